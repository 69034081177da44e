// Stand-in for BGABadgeView (the badge drawing shared by the badge views): the served 1.1.3 lacks BGABadgeFloatingActionButton; written from this app's callers.
package cn.bingoogolapple.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Draws a red rounded badge holding a text at the top right corner of its view. */
class BGABadgeViewHelper {
    private final View view;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    BGABadgeViewHelper(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    void showTextBadge(String text) {
        this.text = text;
        view.invalidate();
    }

    void drawBadge(Canvas canvas) {
        if (text == null) return;
        float height = textPaint.getTextSize() * 1.5f;
        float width = Math.max(height, textPaint.measureText(text) + height / 2);
        float right = view.getWidth() - view.getPaddingRight() / 2f;
        float top = view.getPaddingTop() / 2f;
        canvas.drawRoundRect(right - width, top, right, top + height, height / 2, height / 2, bgPaint);
        float baseline = top + height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, right - width / 2, baseline, textPaint);
    }
}
