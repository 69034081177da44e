// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, toasts): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaydenxiao.common.baseapp.BaseApplication;

/**
 * Each call makes a new Toast on the application context. showToastWithImg builds its view in
 * code: a dark, padded, centred column with white text below the image.
 */
public class ToastUitl {
    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** A centred toast with an image above the text. */
    public static void showToastWithImg(String msg, int imgRes) {
        Context context = BaseApplication.getAppContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DisplayUtil.dip2px(16);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xCC000000);
        ImageView image = new ImageView(context);
        image.setImageResource(imgRes);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
