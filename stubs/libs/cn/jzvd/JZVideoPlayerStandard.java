// Stand-in for JiaoZiVideoPlayer 6.x (JZVideoPlayerStandard): the served AAR is resource-heavy and lacks setImageOnLongClickListener; written from this app's callers.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The thumb, the title and a play control; the control plays the video over the thumb. */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;
    private final ImageView startButton;
    private final TextView titleTextView;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> startVideo());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        titleTextView.setText(objects.length > 0 ? String.valueOf(objects[0]) : "");
    }

    @Override
    protected void startVideo() {
        super.startVideo();
        startButton.setVisibility(View.GONE);
        titleTextView.setVisibility(View.GONE);
    }

    @Override
    protected void release() {
        super.release();
        startButton.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
    }

    public void setImageOnLongClickListener(View.OnLongClickListener listener) {
        thumbImageView.setOnLongClickListener(listener);
    }
}
