// Stand-in for FlycoTabLayout (SlidingTabLayout): not served by any registry; written from this app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Scrollable tabs bound to a ViewPager: one tab per page, titled by the given titles or the
 * pager's page titles. Tapping a tab turns the pager and reports it to the OnTabSelectListener;
 * turning the pager selects its tab. A tab can show a message count badge.
 */
public class SlidingTabLayout extends HorizontalScrollView implements TabStrip.Owner, ViewPager.OnPageChangeListener {

    private final TabStrip strip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context, false, this);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        CharSequence[] titles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        bind(viewPager, titles);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        bind(viewPager, titles);
    }

    private void bind(ViewPager viewPager, CharSequence[] titles) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        strip.setTitles(titles);
        strip.select(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        strip.select(position);
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.setListener(listener);
    }

    /** Shows num in the badge of tab position. */
    public void showMsg(int position, int num) {
        TextView badge = strip.badge(position);
        badge.setText(String.valueOf(num));
        badge.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        strip.badge(position).setVisibility(View.GONE);
    }

    /** Moves the badge of tab position left by leftPadding and up by bottomPadding pixels. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = strip.badge(position);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
        lp.rightMargin = (int) leftPadding;
        lp.topMargin = (int) bottomPadding;
        badge.setLayoutParams(lp);
    }

    @Override
    public void onTabTapped(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        strip.select(position);
        View tab = strip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
