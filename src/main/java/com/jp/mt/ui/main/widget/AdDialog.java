/*
 * Shows a popup that cannot be cancelled, with a remote image, a close icon and an action button.
 * Tapping the image or the button opens a template screen for the given id; tapping close only
 * dismisses. The constructor inflates the layout first, then sizes the window and image, then
 * loads the image and wires the clicks, because both later steps look up views in the inflated
 * content. When isNew is set, the button gets different text and opening the template also records
 * in shared preferences that the popup was shown.
 */
package com.jp.mt.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.mt.yuanmai.R;

public class AdDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String root;
    private String imagePath;
    private String id;
    private boolean isNew;

    public AdDialog(Context context, String root, String imagePath, String id, boolean isNew) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.root = root;
        this.imagePath = imagePath;
        this.id = id;
        this.isNew = isNew;
        // Back presses and outside touches do not dismiss the dialog, so only the close icon or
        // opening the template ends it.
        setCancelable(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_ad, null));
        initWindowParams();
        initView();
    }

    private void initView() {
        ImageView iv_image = (ImageView) findViewById(R.id.iv_image);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        TextView tv_button = (TextView) findViewById(R.id.tv_button);
        // The image URL is root and imagePath joined as they are, with no separator added between
        // them.
        ImageLoaderUtils.display(mContext, iv_image, root + imagePath);
        iv_image.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_button.setOnClickListener(this);
        if (isNew) {
            tv_button.setText("我要试推");
        }
    }

    private void initWindowParams() {
        Window w = getWindow();
        WindowManager m = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(17);
        w.setAttributes(lp);
        ImageView iv_image = (ImageView) findViewById(R.id.iv_image);
        LinearLayout ll_main = (LinearLayout) findViewById(R.id.ll_main);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
        // Width is 80% of the display width and height is 1.25 times that width, e.g. a display
        // 1080 px wide gives an image of 864 x 1080.
        layoutParams.width = (int) (d.getWidth() * 0.8);
        layoutParams.height = (int) (layoutParams.width * 1.25);
        iv_image.setLayoutParams(layoutParams);
    }

    private void openTemplate() {
        if (isNew) {
            // Stores newAdShowed=true in the motui preferences, using commit so the flag is
            // written synchronously before the template screen starts.
            SharedPreferences.Editor sp = mContext.getSharedPreferences("motui", Context.MODE_PRIVATE).edit();
            sp.putBoolean("newAdShowed", true);
            sp.commit();
        }
        // id must hold a decimal integer, otherwise parseInt throws NumberFormatException before
        // the screen opens or the dialog is dismissed.
        int id = Integer.parseInt(this.id);
        TempletActivity.startAction(mContext, id, 0);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The image and the button fall through to the same action.
            case R.id.iv_image:
            case R.id.tv_button:
                openTemplate();
                break;
            default:
                break;
        }
    }
}
