/*
 * Builds and shows the user's personal QR card on a worker thread. The thread loads the avatar and
 * encrypts an identifier made from the user's openid and id. It encodes that identifier as a QR
 * image with the avatar in the centre, lays the image onto a background picture and writes the
 * result to a JPEG file. The worker stores the image in the bitmap field and posts message 0; the
 * main-thread handler then puts it into the image view and closes the progress dialog. The send
 * button shares the saved JPEG from the folder that saveImage left in filePath.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.util.Crypto;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.util.WeChatShare;
import com.mt.yuanmai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

/**
 * 我的二维码页面
 *
 */
public class QrcodeActivity extends BaseActivity implements View.OnClickListener {

    private AppApplication application;

    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;

    /**
     * Read in initView; createCode and CodeImage scale their pixel sizes by density / 3, so the
     * literal sizes are meant for a density of 3.
     */
    private float density = 0.0f;

    /**
     * createCode overwrites this with the density-scaled value, e.g. 45 becomes 30 at density 2.
     */
    private int IMAGE_HALFWIDTH = 45;//中间图片宽度的一半
    /**
     * Requested QR side in pixels, also overwritten by createCode with the scaled size: 600 at
     * density 3, 400 at density 2.
     */
    private int QR_WIDTH = 600;

    /**
     * Written by the worker thread and read by viewHandler on the main thread; it stays null when
     * generation fails before the first assignment.
     */
    private Bitmap bitmap ;
    /**
     * Empty until saveImage runs with storage mounted; onClick builds the share path from it.
     */
    private String filePath = "";

    public static void startAction(Context context) {
        Intent intent = new Intent(context, QrcodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.me_qrcode_act;
    }

    private void saveImage(Bitmap bitmap)
    {
        // Nothing is written when external storage is not mounted, and filePath then keeps its
        // earlier value.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
           // mkdir creates a single level, so the app folder is made first in case the image
           // folder sits inside it.
           filePath = AppConstants.APP_DIR;
            File imgf=new File(filePath);
            if(!imgf.exists()){
                imgf.mkdir();
            }

            // filePath is left pointing at the image folder, which is the folder the send button
            // shares from.
            filePath = AppConstants.IMAGE_DIR;
            File imgTest=new File(filePath);
            if(!imgTest.exists()){
                imgTest.mkdir();
            }

            File imgTest2=new File(filePath, "mt_my_qrcode.jpg");
            if(imgTest2.exists()){
                // 文件已经存在
            }
            try
            {
                // Opening the stream replaces any existing file, so each card overwrites the last
                // one; finally closes the stream even if compress throws, and any error is only
                // printed.
                FileOutputStream fos1=new FileOutputStream(imgTest2);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos1);
                    fos1.flush();
                } finally {
                    fos1.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        StatusBarUtil.setGrayStatusBar(this,ntb,false);
        ntb.setTitleText(getString(R.string.qrcode_card));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        startProgressDialog("正在加载二维码...");

        // Glide's blocking get and the pixel loops run here, off the main thread; only the handler
        // touches views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBuilder<Bitmap> requestBuilder =  Glide.with(mContext).asBitmap();
                    requestBuilder.load(application.getUserInfo().getHeadimgurl());
                    // Blocks until the avatar is decoded and center-cropped to 150 x 150; a load
                    // failure jumps to the outer catch.
                    Bitmap  thumbnailBitmap = requestBuilder.apply(new RequestOptions().centerCrop()).submit(150, 150).get();

                    String code = "MORETEAMUSER" + application.getUserInfo().getOpenid() + application.getUserInfo().getUserId();
                    try {
                        // If encryption throws, code keeps its plain value and that is what gets
                        // encoded.
                        code = Crypto.encrypt(code,"GBK","YOUR_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // createCode makes the bare QR with the logo first, then CodeImage places it
                    // on the background and saves the file that sharing uses.
                    bitmap = createCode(code, thumbnailBitmap, BarcodeFormat.QR_CODE);
                    bitmap = CodeImage(bitmap);
                    sendViewCommand(0);

                } catch (Exception e) {
                    // Sends the message on failure too, so the progress dialog is always
                    // dismissed. The handler tells the user when no card was made.
                    sendViewCommand(0);
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public Bitmap CodeImage(Bitmap bitmap1)
    {
        Bitmap a= BitmapFactory.decodeResource(getResources(), R.drawable.bg_myqrcode).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap b=Bitmap.createBitmap(a);
        Canvas canvas=new Canvas(b);

        Paint p = new Paint();
        int width = a.getWidth();
        int height = a.getHeight();
        int bitWidth = bitmap1.getWidth();
        int bitHeight = bitmap1.getHeight();

        p.setColor(Color.TRANSPARENT);
        p.setAlpha(0);
        canvas.drawRect(0, 0, a.getWidth(), a.getHeight(), p);
        Paint paint = new Paint();
        // The QR offset is scaled like the other sizes: (305, 480) at density 3, about (203, 320)
        // at density 2 after int truncation.
        canvas.drawBitmap(bitmap1,(int)(305 * density / 3.0f), (int)(480 * density / 3.0f),  paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);//保存
        canvas.restore();
        // The file is saved before returning, so it exists by the time the handler shows the card.
        saveImage(b);
        return b;
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content         内容
     * @param bitmap         LOGO位图
     * @param format        编码格式
     * @return 二维码位图
     * @throws WriterException 编码失败
     */
    public Bitmap createCode(String content, Bitmap bitmap, BarcodeFormat format)
            throws WriterException {
        // Both fields are overwritten with density-scaled values that the rest of this method
        // uses.
        IMAGE_HALFWIDTH = (int)(IMAGE_HALFWIDTH*density/3.0f);
        QR_WIDTH = (int)(QR_WIDTH*density/3.0f);

        Matrix m = new Matrix();
        // Scale factors that make the avatar 2 * IMAGE_HALFWIDTH square, e.g. 150 px down to 90 px
        // at density 3 is 0.6.
        float sx = (float) 2 * IMAGE_HALFWIDTH / bitmap.getWidth();
        float sy = (float) 2 * IMAGE_HALFWIDTH / bitmap.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        //将logo图片按martix设置的信息缩放
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Fixes UTF-8 and QR version 7; content that does not fit that version makes encode throw
        // WriterException.
        hst.put(EncodeHintType.QR_VERSION,"7");
        BitMatrix matrix = writer.encode(content, format, QR_WIDTH, QR_WIDTH,
                hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Strict bounds give a square of 2 * IMAGE_HALFWIDTH - 1 pixels: at density 3 with
                // a 600 wide matrix, x runs 256 to 344 and reads logo columns 1 to 89 of the 90 px
                // logo, staying in range.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = bitmap.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    // Only dark modules become opaque black; light ones keep the array's default
                    // 0, fully transparent, so the background shows through once drawn.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }

            }
        }

        Bitmap bitmap2 = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap2.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap2;
    }


    @OnClick({R.id.tv_back, R.id.btn_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_send:
                WeChatShare.shareImage(1, "我的二维码", "我的二维码", filePath + "/mt_my_qrcode.jpg", filePath + "/mt_my_qrcode.jpg");

                break;
            default:
                break;
        }
    }

    /**
     * Only what code 0 is handled by viewHandler.
     */
    public void sendViewCommand(int index) {
        // 获取消息
        Message msg = viewHandler.obtainMessage();
        msg.what = index;
        // 放入消息队列
        viewHandler.sendMessage(msg);
    }

    /**
     * Built during construction on the main thread, so this handler runs there and may touch
     * views.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The view may already be unbound if the activity closed while the worker ran.
                if (iv_qrcode != null) {
                    iv_qrcode.setImageBitmap(bitmap);
                }
                stopProgressDialog();
                if (bitmap == null) {
                    showShortToast("二维码生成失败");
                }
            }
        }

    };
}
