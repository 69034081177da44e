// Stand-in for BGABadgeView (BGABadgeFloatingActionButton): the served 1.1.3 lacks this class; written from this app's callers.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class BGABadgeFloatingActionButton extends FloatingActionButton {
    private final BGABadgeViewHelper badge = new BGABadgeViewHelper(this);

    public BGABadgeFloatingActionButton(Context context) {
        super(context);
    }

    public BGABadgeFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTextBadge(String badgeText) {
        badge.showTextBadge(badgeText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badge.drawBadge(canvas);
    }
}
