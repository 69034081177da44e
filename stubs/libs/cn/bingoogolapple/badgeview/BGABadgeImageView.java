// Stand-in for BGABadgeView (BGABadgeImageView): the served 1.1.3 lacks the FAB class, so the pair is stood in together; written from this app's callers.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BGABadgeImageView extends ImageView {
    private final BGABadgeViewHelper badge = new BGABadgeViewHelper(this);

    public BGABadgeImageView(Context context) {
        super(context);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTextBadge(String badgeText) {
        badge.showTextBadge(badgeText);
    }

    public void hiddenBadge() {
        badge.showTextBadge(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badge.drawBadge(canvas);
    }
}
