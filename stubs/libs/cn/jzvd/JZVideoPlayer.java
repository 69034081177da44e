// Stand-in for JiaoZiVideoPlayer 6.x (JZVideoPlayer): the served AAR is resource-heavy and lacks setImageOnLongClickListener; written from this app's callers.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/** A player view: plays its url through a VideoView; one player plays at a time. */
public abstract class JZVideoPlayer extends FrameLayout {
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static JZVideoPlayer playing;
    private static JZVideoPlayer fullscreen;

    protected String url;
    private VideoView videoView;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** objects[0], when given, is the title. */
    public void setUp(String url, int screen, Object... objects) {
        release();
        this.url = url;
    }

    protected void startVideo() {
        releaseAllVideos();
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(mp -> release());
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playing = this;
    }

    /** Stops playing; the view shows what it showed before playing. */
    protected void release() {
        if (videoView == null) return;
        videoView.stopPlayback();
        removeView(videoView);
        videoView = null;
        if (playing == this) playing = null;
    }

    /** Leaves the full-screen player if one is open; false when there was none. */
    public static boolean backPress() {
        if (fullscreen == null) return false;
        fullscreen.release();
        ((ViewGroup) fullscreen.getParent()).removeView(fullscreen);
        fullscreen = null;
        return true;
    }

    public static void releaseAllVideos() {
        if (playing != null) playing.release();
    }

    /** Opens a player of the given class over the whole activity and plays url in it. */
    public static void startFullscreen(Context context, Class cls, String url, Object... objects) {
        backPress();
        Context c = context;
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        try {
            fullscreen = (JZVideoPlayer) cls.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls + " is no player view", e);
        }
        fullscreen.setBackgroundColor(Color.BLACK);
        content.addView(fullscreen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        fullscreen.startVideo();
    }
}
