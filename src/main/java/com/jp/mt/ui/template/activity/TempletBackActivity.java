/*
 * Shows one shared post and lets the user copy its text, download its pictures, video or link
 * image and hand them to the com.tencent.mm app, or open the product page to buy. initView binds
 * MainService, asks the presenter for the post by shareTempletId and prepares the download
 * listener. returnTemplateData stores the post and calls getShortURL; its success sets shortUrl
 * and canShare and, for a product picture post, starts building a QR poster. The text and share
 * buttons wait for canShare, then download through mainService. mDownLoadListener either finishes
 * the poster (getQRcodeImage true) or performs the share and logs it, and the poster path is kept
 * in DatabaseHelper so a later visit can reuse the file.
 */
package com.jp.mt.ui.template.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.github.clans.fab.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.service.ImageDownloadThread;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateContract;
import com.jp.mt.ui.template.model.TemplateModel;
import com.jp.mt.ui.template.presenter.TemplatePresenter;
import com.jp.mt.ui.zone.widget.MultiImageView2;
import com.jp.mt.util.BitmapSaver;
import com.jp.mt.util.Crypto;
import com.jp.mt.util.FileUtils2;
import com.jp.mt.util.WeChatShare;
import com.mt.yuanmai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class TempletBackActivity extends BaseActivity<TemplatePresenter, TemplateModel> implements TemplateContract.View, View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv_images)
    MultiImageView2 gv_images;
    /**
     * Bound to the tv_content view. It displays getShareText(), not the post title.
     */
    @Bind(R.id.tv_content)
    TextView tv_title;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_mt_sy)
    TextView tv_mt_sy;
    @Bind(R.id.tv_to_dl)
    TextView tv_to_dl;
    @Bind(R.id.tv_dl_sy)
    TextView tv_dl_sy;
    @Bind(R.id.ll_dl)
    LinearLayout ll_dl;
    @Bind(R.id.ll_mt)
    LinearLayout ll_mt;

    @Bind(R.id.ll_multi_image)
    LinearLayout ll_multi_image;
    @Bind(R.id.ll_image)
    LinearLayout ll_image;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.ll_url)
    LinearLayout ll_url;
    @Bind(R.id.tv_url_title)
    TextView tv_url_title;
    @Bind(R.id.tv_sy)
    TextView tv_sy;
    @Bind(R.id.iv_video_image)
    ImageView iv_video_image;
    @Bind(R.id.iv_play)
    ImageView iv_play;
    @Bind(R.id.iv_url_image)
    ImageView iv_url_image;


    /**
     * fab2 and fab3 act as toggles whose icons onClick swaps. fab1 copies the text, fab4 opens the
     * sale page, and fab5/fab6 share the poster.
     */
    @Bind(R.id.fab1)
    ImageView fab1;
    @Bind(R.id.fab2)
    ImageView fab2;
    @Bind(R.id.fab3)
    ImageView fab3;
    @Bind(R.id.fab4)
    FloatingActionButton fab4;
    @Bind(R.id.fab5)
    FloatingActionButton fab5;
    @Bind(R.id.fab6)
    FloatingActionButton fab6;

    /**
     * Tapping this runs buy().
     */
    @Bind(R.id.llBottomTabTab3)
    LinearLayout llBottomTabTab3;


    private AppApplication application;
    private DatabaseHelper mSQLHelper;
    /**
     * Post body (mt_doc), used as the first part of the share text. The product title lives in
     * strProductTitle.
     */
    private String title;
    private String product_id;
    /**
     * -1 when the intent lacks the extra. It is still sent to the presenter and used in the poster
     * cache key and file name.
     */
    private int shareTempletId;
    private String saleUrl;
    /**
     * -1 when absent. It is passed to BrandApplyActivity and to the share log.
     */
    private int brandId;
    //分享的图片路径
    private List<String> listImage = new ArrayList<>();
    /**
     * Copy of listImage taken just before a multi-picture share with shareType 0.
     */
    private List<String> listImageShare = new ArrayList<>();
    private List<ShareImage> list;
    /**
     * One-element download list reused for the first picture, the video link or the poster's
     * source picture. It is cleared before each use.
     */
    private List<ShareImage> listSigle = new ArrayList<>();
    //分享类型 0分享到朋友圈，1分享到微信
    private int shareType = 0;
    private UserInfo user;
    private String shortUrl = "";
    private HttpClient mAbSoapUtil = null;
    /**
     * Turns true only when the short link arrives. Until then the text and share buttons call
     * getShortURL again and show a notice instead of acting.
     */
    private boolean canShare = false;

    /**
     * Flipped by fab2 and fab3. getShareText leaves out the body when showTitle is false and the
     * link part when showUrl is false.
     */
    private boolean showTitle = true;
    private boolean showUrl = true;

    /**
     * While true, the next completed download becomes the poster's product picture instead of
     * being shared. It starts true, getGetQRcodeImage sets it true, and the two bottom share tabs
     * set it false.
     */
    private boolean getQRcodeImage = true;
    /**
     * Local path of the downloaded picture that CodeImage draws into the poster.
     */
    private String qrcode_product_image = "";
    /**
     * Grid thumbnails and full-size paths kept index-aligned, so tapping grid position i opens
     * big_photos at i. setImages appends the poster path to both lists.
     */
    private List<String> small_photos = new ArrayList<String>();
    private List<String> big_photos = new ArrayList<String>();
    /**
     * Display density. Poster sizes and positions are written for density 3 and multiplied by
     * density / 3.
     */
    private float density = 0;
    //帖子类型：P为产品贴
    private String type = "";
    /**
     * Post kind as the switches read it: 1 shares pictures, 2 downloads media_link and opens a
     * guide dialog, 3 shares media_link as a web page.
     */
    private int view_type = 0;
    private String media_link = "";
    private String mt_link_title = "";
    private String original_path = "";
    private String thumb_path = "";
    private String root;
    /**
     * versionCode of com.tencent.mm, set by getAppVersion in initView; it stays 0 if that package
     * is missing. Above 1340, a multi-picture share with shareType 0 shows a guide dialog instead
     * of calling WeChatShare.shareImages.
     */
    private int WxVersionCode = 0;

    /**
     * Poster texts: the price with a currency sign, the product title and the recommendation line.
     * salePrice and strProductTitle also go into the poster cache record.
     */
    private String strPrice = "";
    private String strProductTitle = "";
    private String strTuijian = "";
    private float salePrice = 0;

    //服务
    private MainService mainService;
    /**
     * Single listener for every download started here. Its behaviour depends on getQRcodeImage,
     * view_type and shareType at the moment the download completes.
     */
    private ImageDownloadThread.OnDownloadListener mDownLoadListener;
    /**
     * Fresh poster path for this visit, unique by templet id and current time. It is used when no
     * poster path is recorded or the recorded one is stale.
     */
    private String newFilePath = "";
    private String codeImageUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.template_act_back;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Binds the service and builds the download listener before any share can start. The presenter
     * request returns later through returnTemplateData, and the loading dialog is shown meanwhile.
     */
    @Override
    public void initView() {

        application = (AppApplication) getApplication();
        mAbSoapUtil = HttpClient.getInstance(this);
        mSQLHelper = new DatabaseHelper(mContext);
        user = application.getUserInfo();
        //初始化显示
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition plays the return transition on API 21 and above; older
                // versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
        initService();

        shareTempletId = getIntent().getIntExtra("shareTempletId", -1);
        brandId = getIntent().getIntExtra("brandId", -1);
        //获取帖子详情;
        mPresenter.getTemplateRequest(mContext, shareTempletId, application.getUserInfo().getUserId());
        showLoading("");

        //下载监听
        initLoadListener();
        getPermissions();

        // Makes the single image square at two thirds of the screen width; for example, a width of
        // 1080 gives 720 x 720.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
        layoutParams.width = AppConstants.SCREEN_WIDTH * 2 / 3;
        layoutParams.height = layoutParams.width;
        iv_image.setLayoutParams(layoutParams);

        density = getResources().getDisplayMetrics().density;
        // Called only for its side effect of setting WxVersionCode.
        getAppVersion("com.tencent.mm", mContext);
        // Must follow the read of shareTempletId so the file name carries the real id.
        newFilePath = AppConstants.IMAGE_DIR + "qrcode_" + shareTempletId + "_" + System.currentTimeMillis() + ".jpg";
    }

    private void initService() {
        // BIND_AUTO_CREATE starts MainService if needed. mainService stays null until
        // onServiceConnected, and showMenu returns early while it is null.
        Intent bindIntent = new Intent().setClass(this, MainService.class);
        bindService(bindIntent, mConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The cast assumes the binder is MainService's in-process LocalBinder.
            MainService.LocalBinder b = (MainService.LocalBinder) binder;
            mainService = b.getService();
        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };

    private void initLoadListener() {
        // onDownLoad runs once per finished file. count == allCount marks the last file of the
        // batch, when listImage holds every path of that batch.
        mDownLoadListener = new ImageDownloadThread.OnDownloadListener() {
            @Override
            public void onDownLoad(int count, int allCount, String path) {
                // Each file is registered in MediaStore, so it appears in the gallery; this
                // happens even after the activity is no longer active.
                if (view_type == AppConstants.VIEW_TYPE_IMAGE) {
                    refreshImage(path);
                }
                if (view_type == AppConstants.VIEW_TYPE_VIDEO) {
                    refreshVideo(path);
                }
                // Once the activity is inactive, paths are neither collected nor shared.
                if (!isActive()) {
                    return;
                }
                // listImage must be cleared before each batch so its size and order match this
                // download.
                listImage.add(path);

                if (count == allCount) {

                    String shareTitle = title + "\r\n";
                    // A poster-source download ends here: its single path becomes the poster
                    // picture, and createProductQRcode draws on a worker thread that also closes
                    // the progress dialog.
                    if (getQRcodeImage) {
                        qrcode_product_image = path;
                        createProductQRcode();
                        return;
                    }
                    stopProgressDialog();
                    // A user id of -1 gets the files but no share and no log.
                    if (user.getUserId() != -1) {
                        String shareString = getShareText();
                        switch (view_type) {
                            case 1:
                                // shareType 0 is the moments share and 1 the friend share,
                                // following the field comment. Only shareType 0 copies listImage
                                // into listImageShare.
                                if (shareType == 0) {
                                    listImageShare.clear();
                                    for (int i = 0; i < listImage.size(); i++) {
                                        listImageShare.add(listImage.get(i));
                                    }
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(shareString);

                                    //分享多图；
                                    if (allCount > 1) {
                                        // On newer versions only the guide dialog appears; the
                                        // text is already on the clipboard and the pictures are in
                                        // the gallery.
                                        if (WxVersionCode > 1340) {
                                            openWxWinImages();
                                        } else {
                                            WeChatShare.shareImages(mContext, listImage, shareString, true, 0);
                                        }
                                    } else {
                                        // With one picture, the same path serves as both image and
                                        // thumbnail.
                                        WeChatShare.shareImage(shareType, shareString, shareString, listImage.get(0), listImage.get(0));
                                    }
                                } else {
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(shareString);

                                    //分享多图；
                                    if (allCount > 1) {
                                        WeChatShare.shareImages(mContext, listImage, shareString, true, 1);
                                    } else {
                                        WeChatShare.shareImage(1, shareString, shareString, listImage.get(0), listImage.get(0));
                                    }
                                }
                                break;
                            // Link post: shares media_link as a web page titled by tv_url_title,
                            // with the first downloaded picture as thumbnail.
                            case 3: {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(shareString);
                                WeChatShare.shareWebpageUrl(shareType, tv_url_title.getText().toString(),
                                        title, media_link, listImage.get(0));
                                break;
                            }
                            case 2: {
                                //复制文字；
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(shareString);
                                //打开微信；
                                openWxWin();

                                break;
                            }
                        }
                        // Runs after any view_type, including values no case matches.
                        uploadShareLogs(shareString);
                    }
                }
            }
        };
    }

    /**
     * Sends the share record through the presenter with the current shareType. If product_id is
     * not an integer, parseInt throws, the exception is swallowed and nothing is sent.
     */
    private void uploadShareLogs(String shareInfo) {

        try {
            int _product_id = Integer.parseInt(product_id);
            mPresenter.submitShareLogs(mContext, user.getUserId(), shareInfo, _product_id, shareTempletId, brandId, shareType, 0);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes back, for example to leave full screen, the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the bindService call made in initService.
        if (mConnection != null) {
            unbindService(mConnection);
        }
    }

    @Override
    @OnClick({R.id.tv_to_dl, R.id.fab1, R.id.fab2, R.id.fab3, R.id.fab4, R.id.fab5, R.id.fab6, R.id.llBottomTabTab3,
            R.id.llBottomTabTab0, R.id.llBottomTabTab1}
    )
    public void onClick(View view) {
        // fab1, fab2, fab3 and both share tabs first need canShare; fab4, fab5, fab6, tv_to_dl and
        // the buy tab do not check it.
        switch (view.getId()) {
            case R.id.tv_to_dl:
                BrandApplyActivity.startAction(mContext, brandId + "");
                break;
            case R.id.fab1:
                // Without the short link the text would lack shortUrl, so the tap requests it
                // again and shows a notice.
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.icon_notice);
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getShareText());
                showMsg("文字已复制，\n是否前往微信分享给好友！");

                break;
            case R.id.fab2:
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.icon_notice);
                    return;
                }
                // The icon shows the new state: normal when the title is turned off, pressed when
                // it is turned on. tv_title is then refreshed with the new text.
                if (showTitle) {
                    fab2.setImageResource(R.drawable.icon_title_normal);
                } else {
                    fab2.setImageResource(R.drawable.icon_title_pressed);
                }
                showTitle = !showTitle;
                tv_title.setText(getShareText());
                break;
            case R.id.fab3:
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.icon_notice);
                    return;
                }
                if (showUrl) {
                    fab3.setImageResource(R.drawable.icon_link_normal);
                } else {
                    fab3.setImageResource(R.drawable.icon_link_pressed);
                }
                showUrl = !showUrl;
                tv_title.setText(getShareText());
                break;
            // Opens the sale page with the user id appended as the u parameter.
            case R.id.fab4:
                //商品信息
                TempletWebActivity.startAction(this, saleUrl + "&u=" + application.getUserInfo().getUserId(), shareTempletId);
                break;
            case R.id.fab5:
            case R.id.fab6:
                // fab5 shares the poster with type 0, fab6 with type 1, using whatever
                // qrcode_image_path currently holds.
                shareQrCode(view.getId() == R.id.fab5 ? 0 : 1);
                break;

            case R.id.llBottomTabTab0://分享给好友
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.icon_notice);
                    return;
                }

                // checkPermissions returns true when read storage is not granted. The tap then
                // only requests the permission, and the user has to tap again.
                if (checkPermissions()) {
                    requestPermissions();
                    return;
                } else {
                    // Clearing getQRcodeImage makes the coming download be shared instead of
                    // turned into a poster.
                    getQRcodeImage = false;
                    shareType = 1;
                    showMenu2();
                }
                break;
            case R.id.llBottomTabTab1://分享到朋友圈

                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.icon_notice);
                    return;
                }
                if (checkPermissions()) {
                    requestPermissions();
                    return;
                } else {
                    getQRcodeImage = false;
                    shareType = 0;
                    showMenu();
                }
                break;

            case R.id.llBottomTabTab3:
                buy();
                break;
        }
    }


    /**
     * Downloads the whole picture list for the moments menu. listImage is cleared first so the
     * listener's final count matches this batch.
     */
    private void startDowloadImageForType() {
        startProgressDialog(getString(R.string.downloading), false);
        listImage.clear();
        mainService.downloadImages(root, list, mDownLoadListener);
        showShortToast(getString(R.string.content_copyed));
    }

    /**
     * Both ids travel as int extras that initView reads back with -1 as the default.
     */
    public static void startAction(Context context, int shareTempletId, int brandId) {
        Intent intent;
        intent = new Intent(context, TempletBackActivity.class);
        intent.putExtra("shareTempletId", shareTempletId);
        intent.putExtra("brandId", brandId);
        context.startActivity(intent);
    }


    /**
     * 购买商品
     */
    private void buy() {
        int userId = application.getUserInfo().getUserId();
        // Token text is "productId|userId"; for example, product 12 and user 5 give "12|5" before
        // encryption. If Crypto.encrypt throws, the unencrypted pair is used.
        String p0 = product_id + "|" + userId;
        try {
            p0 = Crypto.encrypt(p0, "GBK", "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String saleUrl = "http://wx.shop.example/app/productinfo.aspx?t=" + p0 + "&u=" + userId;
        TempletWebActivity.startAction(mContext, saleUrl, shareTempletId);
        // This screen closes once the product page is opened.
        finish();
    }


    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnTemplateList(String list) {
    }

    /**
     * Keeps the post: its text (mt_doc) and link title for the share text, its pictures for the
     * grid and the downloads, its title, price and recommendation for the QR poster. Then asks for
     * the short link, which enables sharing and, for a product post, makes the poster.
     */
    @Override
    public void returnTemplateData(ProductCard data) {
        if (data == null) return;
        title = data.getMt_doc();
        product_id = data.getGoods_id() + "";
        saleUrl = data.getSale_url();
        type = data.getType();
        view_type = data.getView_type();
        media_link = data.getMedia_url();
        mt_link_title = data.getMt_link_title();
        list = data.getImg_list();
        strProductTitle = data.getTitle();
        salePrice = data.getPrice();
        strPrice = "￥" + FormatUtil.formatFloat(salePrice);
        strTuijian = data.getMt_desc();
        // list must not be null here. Each picture adds its thumbnail and original at the same
        // index of the two lists.
        for (ShareImage image : list) {
            small_photos.add(image.getThumb_path());
            big_photos.add(image.getOriginal_path());
        }
        // setImages may also append a poster path already cached for this templet.
        setImages();
        tv_title.setText(getShareText());
        getShortURL(saleUrl);
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void scrolltoTop() {
    }

    @Override
    public void reloadUserInfo(Object data) {
    }

    @Override
    public void returnSubmitOrderSingleResult(String result, String msg) {
    }

    @Override
    public void returnSubmitShareLogsResult(String msg) {
        // Posts EVENT_SHARE_LOG_REFRESH through mRxManager so subscribers learn a share was
        // logged.
        mRxManager.post(AppConstants.EVENT_SHARE_LOG_REFRESH, "");
    }


    /**
     * 生成贴子的二维码
     */
    private void createProductQRcode() {
        // Poster work runs on a new thread: it decodes the bordered logo, encodes saleUrl, draws
        // and saves the poster, then signals the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_border);
                try {
                    // A WriterException skips the poster and the grid refresh, but the dialog
                    // below is still closed.
                    Bitmap qrcode_bitmap = createCode(saleUrl, mBitmap, BarcodeFormat.QR_CODE);
                    CodeImage(qrcode_bitmap);
                    sendViewCommand(0);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                stopProgressDialog();
            }
        }).start();
    }

    /**
     * Passes a command code to viewHandler so grid updates run on the handler's thread. Code 0
     * reruns setImages.
     */
    public void sendViewCommand(int command) {
        Message message = viewHandler.obtainMessage();
        message.what = command;
        viewHandler.sendMessage(message);
    }

    Handler viewHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setImages();
                    break;
            }
        }

    };

    /**
     * Adds the poster to both photo lists when qrcodeImageExits2 finds a current file, then gives
     * the thumbnails to the grid. The lists are not cleared, so each call that finds the file
     * appends the path again.
     */
    private void setImages() {
        if (qrcodeImageExits2()) {
            small_photos.add(qrcode_image_path);
            big_photos.add(qrcode_image_path);
        }

        // A null grid skips both the list and the click listener.
        if (gv_images != null) {
            gv_images.setList(small_photos);
            gv_images.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes big_photos, which stays aligned with the thumbnails shown.
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, big_photos, position);

                }
            });
        }
    }

    /**
     * 获取最短连接
     */
    private void getShortURL(final String longURL) {
        // Posts longUrl to the AddShortURL action; on success the response body is taken as the
        // short link. A failure leaves canShare false, so the next guarded tap retries.
        RequestParams params = new RequestParams();
        params.put("longUrl", longURL);
        mAbSoapUtil.post(this, "AddShortURL ", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int action) {
                shortUrl = content;
                canShare = true;

                // A null tv_title skips the text refresh and the poster step.
                if (tv_title != null) {
                    tv_title.setText(getShareText());
                    // Only product ("P") picture posts get a QR poster. type must already be set
                    // from the loaded post.
                    if (type.equals("P") && view_type == AppConstants.VIEW_TYPE_IMAGE) {
                        getGetQRcodeImage();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * When no current poster file exists, it records the poster first (path, title, price, user),
     * sets getQRcodeImage and downloads only the first picture. The listener then builds the
     * poster. With an empty picture list the record is saved but no poster is made.
     */
    private void getGetQRcodeImage() {
        if (!qrcodeImageExits()) {
            mSQLHelper.saveQrcode("" + shareTempletId, strProductTitle, salePrice, user.getUserId(), qrcode_image_path, codeImageUrl);
            getQRcodeImage = true;

            if (list.size() > 0) {
                startProgressDialog(getString(R.string.creating_product_qrcode));
                listSigle.clear();
                listSigle.add(list.get(0));
                mainService.downloadImages(root, listSigle, mDownLoadListener);
            }
        }
    }

    private boolean qrcodeImageExits() {
        // Uses the recorded path, or newFilePath if none is recorded, and always leaves
        // qrcode_image_path set for saveImage.
        qrcode_image_path = mSQLHelper.getQrcodeImagePath("" + shareTempletId);

        if (qrcode_image_path == null || qrcode_image_path.equals("")) {
            qrcode_image_path = newFilePath;
        }

        //判断本地图片是否存在；
        File file = new File(qrcode_image_path);
        if (!file.exists()) {
            return false;
        }
        //判断本地本地记录是否有变更，
        boolean bl = mSQLHelper.isQrcodeChanged("" + shareTempletId, strProductTitle, salePrice, user.getUserId(), codeImageUrl);

        // When the title, price, user or code URL differ from the record, the old file is deleted
        // and newFilePath is used, so the next poster is written fresh.
        if (bl) {
            //删除图片；
            FileUtils2.deleteFile(qrcode_image_path);
            qrcode_image_path = newFilePath;
            return false;
        }
        return true;
    }


    //判断文件是否存在；
    private boolean qrcodeImageExits2() {
        // Unlike qrcodeImageExits, it has no fallback for an empty record and never deletes a
        // stale file. Instead it checks whether a poster already exists at newFilePath.
        qrcode_image_path = mSQLHelper.getQrcodeImagePath("" + shareTempletId);
        //判断本地图片是否存在；
        File file = new File(qrcode_image_path);
        if (!file.exists()) {
            return false;
        }

        //判断本地本地记录是否有变更，
        boolean bl = mSQLHelper.isQrcodeChanged("" + shareTempletId, strProductTitle, salePrice, user.getUserId(), codeImageUrl);

        if (bl) {
            qrcode_image_path = newFilePath;
            return new File(qrcode_image_path).exists();
        }
        return true;
    }

    /***
     * 获取分享的文字
     */
    private String getShareText() {
        String shareTitle = "";
        // For a product post with both toggles on, the text is title, a blank line, the link
        // title, two spaces and shortUrl; title A, link title B and short u give "A\r\n\r\nB  u".
        // Other posts never carry the link.
        if (showTitle && showUrl) {
            shareTitle = type.equals("P") ? title + "\r\n\r\n" + mt_link_title + "  " + shortUrl : title;
        } else {
            if (showTitle) {
                shareTitle = title;
            } else {
                if (showUrl) {
                    // With both toggles off, or only the link on for a non-product post, the
                    // result is empty.
                    shareTitle = type.equals("P") ? "\r\n\r\n" + mt_link_title + "  " + shortUrl : "";
                }
            }
        }

        return shareTitle;
    }

    /**
     * 打开微信；
     */
    private void openWxWin() {
        // Guide dialog for the video download. Cancel only hides it; the other action hides it and
        // launches com.tencent.mm.
        LemonHelloInfo dialog = new LemonHelloInfo();

        dialog.setTitle("温馨提示");
        dialog.setContent("视频已下载，文字已复制，\n" +
                "请前往微信打开朋友圈，\n选择相册中当前视频，" +
                "\n并粘贴当前文本分享！");
        dialog.setContentFontSize(14);
        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                dialog.hide();
            }
        })});

        // The second argument sets this action's colour to opaque red (0xffff0000).
        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("前往微信", 0xffff0000, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                dialog.hide();
                launchApp("com.tencent.mm");
            }
        })});
        dialog.show(this);
    }

    /**
     * 打开微信；
     */
    private void openWxWinImages() {
        // Same two-action guide as openWxWin with picture wording. It is used for multi-picture
        // shares with shareType 0 when the installed version is above 1340.
        LemonHelloInfo dialog = new LemonHelloInfo();

        dialog.setTitle("温馨提示");
        dialog.setContent("图片已下载，文字已复制，\n" +
                "请前往微信打开朋友圈，\n选择相册中当前产品图片，" +
                "\n并粘贴当前文本分享！");
        dialog.setContentFontSize(14);
        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                dialog.hide();
            }
        })});

        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("前往微信", 0xffff0000, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                dialog.hide();
                launchApp("com.tencent.mm");
            }
        })});
        dialog.show(this);
    }

    /**
     * 获取菜单
     */
    private void showMenu2() {
        // Friend-share entry. A picture post offers pictures or the poster, a link post downloads
        // its first picture, and a video post downloads media_link.
        switch (view_type) {
            case 1:
                LemonHelloInfo dialog2 = new LemonHelloInfo();
                dialog2.setTitle("分享给好友");
                dialog2.setContent((String) null);
                dialog2.addAction(new LemonHelloAction[]{new LemonHelloAction("分享多图", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                        dialog.hide();
                        if (list.size() > 0) {
                            startProgressDialog(getString(R.string.downloading), false);
                            listImage.clear();
                            mainService.downloadImages(root, list, mDownLoadListener);
                            if (list.size() == 1) {
                                showShortToast(getString(R.string.content_copyed));
                            }
                        }
                        showShortToast(getString(R.string.content_copyed));
                    }
                })});

                dialog2.addAction(new LemonHelloAction[]{new LemonHelloAction("分享二维码图片", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                        dialog.hide();
                        // Shares the poster with type 1, the friend share.
                        shareQrCode(1);
                    }
                })});

                dialog2.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                        dialog.hide();
                    }
                })});
                dialog2.show(this);
                break;
            case 3:
                if (list.size() > 0) {
                    startProgressDialog(getString(R.string.downloading), false);
                    listSigle.clear();
                    listSigle.add(list.get(0));
                    mainService.downloadImages(root, listSigle, mDownLoadListener);
                }
                showShortToast(getString(R.string.content_copyed));
                break;
            case 2:
                if (!media_link.equals("")) {
                    startProgressDialog(getString(R.string.downloading), false);
                    listSigle.clear();
                    ShareImage shareImage = new ShareImage();
                    shareImage.setOriginal_path(media_link);
                    listSigle.add(shareImage);
                    // The video download passes an empty root, unlike the picture downloads.
                    mainService.downloadImages("", listSigle, mDownLoadListener);
                }
                break;
        }
    }

    /**
     * 获取菜单
     */
    public void showMenu() {
        // Returns silently while the service is not yet bound.
        if (mainService == null) {
            return;
        }
        switch (view_type) {
            case 1:
                LemonHelloInfo dialog = new LemonHelloInfo();
                dialog.setTitle("分享到朋友圈");
                dialog.setContent((String) null);
                dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("分享多图", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                        // Starts the download while the dialog stays open; this action does not
                        // call hide.
                        startDowloadImageForType();

                    }
                })});

                dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("分享二维码图片", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                        dialog.hide();
                        // Shares the poster with type 0, the moments share.
                        shareQrCode(0);
                    }
                })});
                dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                        dialog.hide();
                    }
                })});
                dialog.show(this);
                break;
            case 3:
                if (list.size() > 0) {
                    startProgressDialog(getString(R.string.downloading), false);
                    listSigle.clear();
                    listSigle.add(list.get(0));
                    mainService.downloadImages(root, listSigle, mDownLoadListener);
                }
                showShortToast(getString(R.string.content_copyed));
                break;

            case 2:
                if (!media_link.equals("")) {
                    startProgressDialog(getString(R.string.downloading), false);
                    listSigle.clear();
                    ShareImage shareImage = new ShareImage();
                    shareImage.setOriginal_path(media_link);
                    listSigle.add(shareImage);
                    mainService.downloadImages("", listSigle, mDownLoadListener);
                }
                break;
        }
    }


    private void shareQrCode(int shareType) {
        // Copies the current share text and sends the poster file as both image and thumbnail. The
        // parameter shadows the field, so the field shareType is not changed.
        String shareTitle = getShareText();

        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareTitle);
        WeChatShare.shareImage(shareType, shareTitle, shareTitle, qrcode_image_path, qrcode_image_path);
    }

    /**
     * Used by fab1 after the text is copied. The confirm action launches com.tencent.mm.
     */
    public void showMsg(final String msg) {
        LemonHelloInfo dialog1 = new LemonHelloInfo();
        dialog1.setTitle("温馨提示");
        dialog1.setContent(msg);
        dialog1.setContentFontSize(14);
        dialog1.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", getResources().getColor(R.color.gray_text), new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                dialog.hide();
            }
        })});

        dialog1.addAction(new LemonHelloAction[]{new LemonHelloAction("前往微信", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                dialog.hide();
                launchApp("com.tencent.mm");
            }
        })});
        dialog1.show(mContext);

    }


    public void launchApp(String packName) {
        // A null or empty name does nothing, and so does a package with no launch intent, such as
        // one that is not installed.
        if (packName == null || packName.equals("")) {
            return;
        }
        Intent mainAppIntent = getPackageManager().getLaunchIntentForPackage(packName);
        if (mainAppIntent != null) {
            startActivity(mainAppIntent);
        }
    }

    /**
     * 动态获取权限
     */
    private void getPermissions() {
        // Only API 23 and above (SDK_INT > 22) ask at run time. The startup request uses request
        // code 1, the same as requestPermissions.
        if (Build.VERSION.SDK_INT > 22) {
            int READ_PHONE_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }


    private boolean checkPermissions() {
        // Returns true when a request is needed: API 23 or above and read storage not granted.
        if (Build.VERSION.SDK_INT > 22) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }


    private void requestPermissions() {
        // Reached only after checkPermissions returned true, so the API level is already 23 or
        // above.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    private void refreshImage(String path) {
        // Inserts a MediaStore row for the file, then updates the rows whose _data matches the
        // path, so the gallery lists it.
        File file = new File(path);
        ContentResolver localContentResolver = getContentResolver();
        ContentValues localContentValues = getImageContentValues(this, file, System.currentTimeMillis());
        localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        localContentResolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues, "_data=?", new String[]{path});
    }

    private void refreshVideo(String path) {
        File file = new File(path);
        ContentResolver localContentResolver = getContentResolver();
        ContentValues localContentValues = getVideoContentValues(this, file, System.currentTimeMillis());
        localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        localContentResolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues, "_data=?", new String[]{path});
    }


    /**
     * Row values for a downloaded file. The mime type is fixed to JPEG whatever the file holds;
     * datetaken gets the timestamp in milliseconds, the other two dates in seconds.
     */
    public static ContentValues getImageContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "image/jpeg");
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong / 1000));
        localContentValues.put("date_added", Long.valueOf(paramLong / 1000));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        return localContentValues;
    }

    /**
     * Same columns as getImageContentValues, but with the mime type fixed to video/mp4.
     */
    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "video/mp4");
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong / 1000));
        localContentValues.put("date_added", Long.valueOf(paramLong / 1000));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        return localContentValues;
    }


    /***************************************微信接口相关************************************************************/

    public String getAppVersion(String appPackageName, Context context) {
        // Returns versionName and, as a side effect, sets WxVersionCode. If the package is missing
        // it returns an empty string and WxVersionCode keeps its old value.
        PackageManager pm = context.getPackageManager();
        String RET = "";
        try {
            PackageInfo pi = pm.getPackageInfo(appPackageName, 0);

            String packageName = pi.packageName;
            WxVersionCode = pi.versionCode;
            String versionName = pi.versionName;
            String appName = pi.applicationInfo.loadLabel(pm).toString();
            RET = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return RET;
    }


    public void CodeImage(Bitmap qrcode_bitmap) {
        // Layout numbers are for density 3. At density 2 the product box is 540 x 640 and the QR
        // code is drawn at (420, 920).
        int QR_WIDTH = (int) (810 * density / 3);
        int QR_HEIGHT = (int) (960 * density / 3);

        int x = 630;
        int y = 1380;
        int dw = (int) (8 * density / 3);
        // The copy makes a mutable bitmap so the Canvas can draw on it.
        Bitmap backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_qrcode2).copy(Bitmap.Config.ARGB_8888, true);
        // qrcode_product_image must already hold the downloaded picture's path.
        Bitmap bitmapProduct = BitmapSaver.loadScaledBitmap(qrcode_product_image, QR_WIDTH, QR_HEIGHT);

        Bitmap newbit = Bitmap.createBitmap(backgroundImage);
        Canvas cv = new Canvas(newbit);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setAlpha(0);

        cv.drawRect(0, 0, (float) backgroundImage.getWidth(), (float) backgroundImage.getHeight(), paint);


        Paint mPaint = new Paint();
        // 画二维码和产品图
        cv.drawBitmap(qrcode_bitmap, (int) (x * density / 3), (int) (y * density / 3), mPaint);
        cv.drawBitmap(bitmapProduct, (int) (82 * density / 3), (int) (202 * density / 3), mPaint);


        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(Math.round(75 * density / 3));
        textPaint.setColor(Color.argb(0xff, 0xd9, 0x3e, 0x5e));

        // Price drawn in the same red that frames the recommendation.
        cv.drawText(strPrice, (int) (70 * density / 3), (int) (1260 * density / 3), textPaint);

        // The recommendation is drawn only when it is longer than 2 characters; the right
        // alignment puts its end at x1.
        if (strTuijian != null && strTuijian.length() > 2) {
            int x1 = (int) (865 * density / 3);
            int y1 = (int) (1240 * density / 3);
            textPaint.setTextSize(Math.round(35 * density / 3));
            //需要右对齐
            textPaint.setTextAlign(Paint.Align.RIGHT);
            cv.drawText(strTuijian, x1, y1, textPaint);
            Rect bounds = new Rect();

            textPaint.getTextBounds(strTuijian, 0, strTuijian.length(), bounds);
            //画边框


            mPaint.setColor(Color.argb(0xff, 0xd9, 0x3e, 0x5e));
//设置画笔是线条样式（默认是充满样式）
            mPaint.setStrokeWidth(2);
//设置成空心（设置成实心的就用FILL）
            mPaint.setStyle(Paint.Style.STROKE);
            // Pads the measured text bounds by dw on every side.
            bounds.left = bounds.left - dw;
            bounds.bottom = bounds.bottom + dw;
            bounds.right = bounds.right + dw;
            bounds.top = bounds.top - dw;
            // ww is the unpadded text width (padded width minus 2*dw). For width 100 and dw 5,
            // bounds run -5..105 and ww is 100.
            int ww = bounds.right - bounds.left - dw * 2;

            // getTextBounds measures from a left origin, so shifting by x1 - ww lays the box over
            // the right-aligned text. The second translate undoes the shift.
            cv.translate(x1 - ww, y1);
            cv.drawRect(bounds, mPaint);
            cv.translate(-(x1 - ww), -y1);
        }

        // The title is wrapped by a StaticLayout 800 units wide at density 3, starting at (80,
        // 1280) scaled.
        TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        titlePaint.setTextSize(Math.round(40 * density / 3));
        titlePaint.setTextAlign(Paint.Align.LEFT);
        titlePaint.setColor(Color.argb(255, 51, 51, 51));
// 宽度随意，只是为了让它换行用
        StaticLayout layout = new StaticLayout(strProductTitle, titlePaint, (int) (800 * density / 3),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
//设置文字开始绘制的位置
        cv.translate((int) (80 * density / 3), (int) (1280 * density / 3));
//开始绘制
        layout.draw(cv);


        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        // saveImage writes to qrcode_image_path, which the cache checks set earlier.
        saveImage(newbit);
        backgroundImage.recycle();
        newbit.recycle();
        bitmapProduct.recycle();
        qrcode_bitmap.recycle();
    }

    /**
     * Poster file path shared by the cache checks, saveImage, setImages and shareQrCode.
     */
    private String qrcode_image_path = "";

    private void saveImage(Bitmap bitmap) {
        // Writes only while external storage is mounted. It creates APP_DIR, then IMAGE_DIR, with
        // mkdir.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(AppConstants.APP_DIR);
            if (!file.exists()) {
                file.mkdir();
            }
            file = new File(AppConstants.IMAGE_DIR);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(qrcode_image_path);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // JPEG at quality 90. Errors are only printed, so the file may be missing
                // afterwards.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Both values are recomputed from density each time createCode runs.
     */
    private int IMAGE_HALFWIDTH = 25;
    private int QR_WIDTH = 300;

    public Bitmap createCode(String str, Bitmap logoBitmap, BarcodeFormat codeType) throws WriterException {

        // At density 3 this gives a 300 px code with a 50 px logo.
        IMAGE_HALFWIDTH = (int) (25 * density / 3);
        QR_WIDTH = (int) (300 * density / 3);
        Matrix matrix = new Matrix();
        matrix.setScale(
                ((float) IMAGE_HALFWIDTH * 2) / (float) logoBitmap.getWidth(),
                ((float) IMAGE_HALFWIDTH * 2) / (float) logoBitmap.getHeight());
        // Scales the logo to exactly 2*IMAGE_HALFWIDTH on each side.
        Bitmap logoBitmapSmall = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, false);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 编码
        // A fixed version limits capacity, so text that does not fit makes encode throw
        // WriterException.
        hst.put(EncodeHintType.QR_VERSION, "7");

        BitMatrix bm = multiFormatWriter.encode(str, codeType, QR_WIDTH, QR_WIDTH, hst);
        int width = bm.getWidth();
        int height = bm.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels strictly inside ±IMAGE_HALFWIDTH of the centre take logo pixels. For a
                // 300 px matrix and half-width 25 that is x and y from 126 to 174, which maps to
                // logo pixels 1 to 49.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = logoBitmapSmall.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    // Set modules become opaque black. The rest stay 0, which is transparent in
                    // ARGB_8888.
                    if (bm.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        logoBitmapSmall.recycle();
        return bitmap;
    }

    /**
     * Returns at most one entry, with the icon, package name, versions and label of
     * com.tencent.mm, or an empty list if it is not installed.
     */
    public ArrayList<HashMap<String, Object>> getItems(Context context) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        PackageManager pm = context.getPackageManager();
        //查询已安装的应用包名
        List<PackageInfo> packinfos = pm.getInstalledPackages(0);
        for (PackageInfo packinfo : packinfos) {
            HashMap<String, Object> map = null;
            if (packinfo.packageName.equals("com.tencent.mm")) {
                map = new HashMap<String, Object>();
                map.put("appimage", packinfo.applicationInfo.loadIcon(pm));
                map.put("packageName", packinfo.packageName);
                map.put("versionCode", packinfo.versionCode);
                map.put("versionName", packinfo.versionName);
                map.put("appName", packinfo.applicationInfo.loadLabel(pm).toString());
                list.add(map);
            }
        }
        return list;
    }


}
