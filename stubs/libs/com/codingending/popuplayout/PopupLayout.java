// Stand-in for PopupLayout (CodingEnding): not served by any registry; written from this app's callers.
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a content view in a dialog window at the top, centre or bottom of the screen. The
 * DismissListener is called whenever it is dismissed. The one-letter members are called only by
 * these names.
 */
public class PopupLayout {

    public static final int POSITION_TOP = Gravity.TOP;
    public static final int POSITION_CENTER = Gravity.CENTER;
    public static final int POSITION_BOTTOM = Gravity.BOTTOM;

    public interface DismissListener {
        void onDismiss();
    }

    private final Context context;
    private final Dialog dialog;
    private boolean useRadius = true;
    private int width = -1;
    private int height = -1;
    private int position = POSITION_BOTTOM;

    private PopupLayout(Context context, View content) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    public static PopupLayout init(Context context, View content) {
        return new PopupLayout(context, content);
    }

    private int px(int value, boolean dp) {
        return dp ? (int) (value * context.getResources().getDisplayMetrics().density) : value;
    }

    /** Rounded corners on the popup's background. */
    public void setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
    }

    /** Same as setUseRadius (called by this name at 5 sites). */
    public void b(boolean useRadius) {
        setUseRadius(useRadius);
    }

    /** Width of the popup, in dp when dp is true, else in pixels. */
    public void setWidth(int width, boolean dp) {
        this.width = px(width, dp);
    }

    /** Height of the popup, in dp when dp is true, else in pixels. */
    public void a(int height, boolean dp) {
        this.height = px(height, dp);
    }

    /** Whether a touch outside the popup closes it. */
    public void c(boolean closeOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
    }

    /** Whether the screen behind the popup is dimmed. */
    public void a(boolean dim) {
        if (dim) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setDismissListener(final DismissListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
    }

    /** Called when back or a touch outside closes the popup. */
    public void a(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    /** Shows the popup at POSITION_TOP, POSITION_CENTER or POSITION_BOTTOM. */
    public void show(int position) {
        this.position = position;
        Window window = dialog.getWindow();
        window.setGravity(position);
        boolean edge = position != POSITION_CENTER;
        int w = width >= 0 ? width : (edge ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        int h = height >= 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (useRadius) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(px(10, true));
            window.setBackgroundDrawable(background);
        } else {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        window.setLayout(w, h);
    }

    /** Shows the popup again at its last position (the bottom at first). */
    public void c() {
        show(position);
    }

    /** Hides the popup without dismissing it: the DismissListener is not called. */
    public void a() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Same as dismiss (called by this name at 21 sites). */
    public void b() {
        dismiss();
    }
}
