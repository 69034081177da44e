/*
 * Turns a picked picture into code text. pickPicture opens a single-image selector, and
 * onActivityResult decodes the chosen file at a reduced size, shows it and runs decode on its
 * pixels. When text is found, this screen hands it on and closes. A picture with no readable code
 * keeps the screen open with a message, so the user can pick again.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.Hashtable;
import java.util.List;

/**
 * 扫一扫. There is no camera to scan with: the code is read from a picture the user picks. Started
 * for a result, the text goes back as the "result_string" extra; otherwise ScanResultActivity
 * opens with it.
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onActivityResult handles only this request code and returns right after super for any other.
     */
    private static final int REQUEST_CODE = 1;

    private ImageView iv_picture;
    private TextView tv_msg;

    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, ScanActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        NormalTitleBar ntb = (NormalTitleBar) findViewById(R.id.ntb);
        ntb.setTitleText(getString(R.string.scan));
        StatusBarUtil.setGrayStatusBar(this, ntb, false);
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        findViewById(R.id.tv_select).setOnClickListener(this);
        // Opens the selector at once, and the tv_select button reopens it after a failed read.
        pickPicture();
    }

    @Override
    public void onClick(View v) {
        pickPicture();
    }

    private void pickPicture() {
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                .multiSelect(false)
                .title(getString(R.string.scan_pick))
                .needCrop(false)
                .needCamera(false)
                .maxNum(1)
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // A cancelled selector may return null data, so data is checked before the "result" list
        // is read.
        List<String> result = data == null ? null : data.getStringArrayListExtra("result");
        if (resultCode != RESULT_OK || result == null || result.size() == 0) {
            // Nothing picked ends the scan, as closing the camera would.
            finish();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.get(0), options);
        int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side, divided by it, fits the screen's longer
        // side. For example, an 8000x6000 picture on a 1080x2340 screen has max 2340: 8000 and
        // 4000 are too big, and 8000/4 = 2000 fits, so the picture decodes at 2000x1500. An
        // unreadable file reports -1 sizes and leaves the loop at 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(result.get(0), options);
        iv_picture.setImageBitmap(bitmap);
        // A file that cannot be decoded gives a null bitmap and, like a picture without a code,
        // ends at the not-found message.
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            tv_msg.setText(getString(R.string.scan_not_found));
            return;
        }
        // getCallingActivity is non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("result_string", text));
        } else {
            ScanResultActivity.startAction(this, text);
        }
        finish();
    }

    /**
     * The text of the first code ZXing finds in the picture, or null when there is none.
     */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel. A 2000x1500 bitmap needs 3,000,000 ints, about 12 MB, and
        // the downsampling above keeps that bounded by the screen size.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        // TRY_HARDER trades speed for a more thorough search, and UTF-8 is the charset used to
        // read the code's bytes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // HybridBinarizer turns luminance into black and white block by block, which copes
            // with uneven light in photos. With no format hint given, MultiFormatReader tries
            // every format it supports.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            // Any exception, including ZXing's NotFoundException when no code is present, gives
            // null.
            return null;
        }
    }
}
