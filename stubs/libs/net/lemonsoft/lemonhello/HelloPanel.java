// Stand-in for LemonHello4Android (dialog panel): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the dialog both the LemonHello and the HelloDialog names show: an optional icon (a bitmap
 * or a coloured mark), a title, a message and a row of buttons (stacked when more than two).
 */
final class HelloPanel {

    private HelloPanel() {
    }

    static Dialog build(Context context, Bitmap icon, String mark, int markColor, String title,
                        String message, int messageColor, int messageSizeSp, float cornerRadius,
                        String[] labels, int[] colors, View.OnClickListener[] clicks) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(0, pad, 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(cornerRadius * density);
        panel.setBackground(background);

        if (icon != null) {
            ImageView image = new ImageView(context);
            image.setImageBitmap(icon);
            panel.addView(image, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        } else if (mark != null) {
            TextView markView = new TextView(context);
            markView.setText(mark);
            markView.setTextColor(markColor);
            markView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            markView.setGravity(Gravity.CENTER);
            panel.addView(markView);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, 0, pad, pad / 2);
            panel.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(messageColor);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSizeSp);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, 0, pad, pad);
            panel.addView(messageView);
        }

        LinearLayout buttons = new LinearLayout(context);
        boolean stacked = labels.length > 2;
        buttons.setOrientation(stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < labels.length; i++) {
            TextView button = new TextView(context);
            button.setText(labels[i]);
            button.setTextColor(colors[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            button.setOnClickListener(clicks[i]);
            buttons.addView(button, stacked
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel, new ViewGroup.LayoutParams((int) (270 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
