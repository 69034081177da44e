// Stand-in for FlycoTabLayout (the row of tabs both layouts show): not served by any registry; written from this app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A horizontal row of tabs, each a title with an optional message badge. Tapping a tab reports it
 * to the OnTabSelectListener (select, or reselect for the current one) and to the owner.
 */
class TabStrip extends LinearLayout {

    interface Owner {
        void onTabTapped(int position);
    }

    /**
     * Text colours and sizes are fixed here and no indicator is drawn, unlike FlycoTabLayout,
     * which reads its tab styling from tl_ XML attributes and draws an indicator under or behind
     * the current tab.
     */
    private static final int SELECTED = 0xFF333333;
    private static final int UNSELECTED = 0xFF999999;

    private final boolean fill;
    private final Owner owner;
    private OnTabSelectListener listener;
    private int current;

    TabStrip(Context context, boolean fill, Owner owner) {
        super(context);
        this.fill = fill;
        this.owner = owner;
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    void setTitles(CharSequence[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(12), 0, dp(12), 0);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable round = new GradientDrawable();
            round.setColor(0xFFFF2A2A);
            round.setCornerRadius(dp(8));
            badge.setBackground(round);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    dp(16), Gravity.TOP | Gravity.END));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselect = position == current;
                    owner.onTabTapped(position);
                    if (listener != null) {
                        if (reselect) {
                            listener.onTabReselect(position);
                        } else {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(Math.min(current, Math.max(titles.length - 1, 0)));
    }

    void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = title(i);
            // Segments sit on the app's coloured bar: the selected one on a white block, the others white.
            title.setTextColor(i == position ? SELECTED : fill ? Color.WHITE : UNSELECTED);
            title.setBackgroundColor(fill && i == position ? Color.WHITE : Color.TRANSPARENT);
            title.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    int current() {
        return current;
    }

    TextView title(int position) {
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(0);
    }

    TextView badge(int position) {
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }
}
