// Stand-in for FlycoTabLayout (SegmentTabLayout): not served by any registry; written from this app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A segmented control: equal-width tabs from setTabData. Tapping a tab selects it and reports it
 * to the OnTabSelectListener; setCurrentTab selects without reporting.
 */
public class SegmentTabLayout extends FrameLayout implements TabStrip.Owner {

    private final TabStrip strip;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context, true, this);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        strip.setTitles(titles);
    }

    public void setCurrentTab(int position) {
        strip.select(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.setListener(listener);
    }

    @Override
    public void onTabTapped(int position) {
        strip.select(position);
    }
}
