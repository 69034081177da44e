/*
 * Hosts a web page in an X5 web view and lets that page drive native screens through a JavaScript
 * bridge registered as "Android". The page can go back or close the screen, open goods or cash
 * screens, read the app version, and ask for photos. A photo request opens a camera or album menu,
 * the picked files are uploaded one at a time to COS storage, and the resulting URLs go back to
 * the page as JSON. Bridge calls and upload listeners reach the UI through MyHandler messages,
 * while current_upload_type and uploadFileInfo record which upload step is running.
 */
package com.jp.mt.ui.common.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.config.CosConfig;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.cloud.CosUploadHelper;
import com.jp.mt.util.BitmapSaver;
import com.jp.mt.util.FileUtils3;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.common.bean.OpenPhotoParam;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.bean.UploadFileInfo;
import com.jp.mt.ui.me.activity.WalletGetMoneyActivity;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.widget.X5WebView;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.mt.yuanmai.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WebFragment extends BaseFragment {
    /**
     * Request code for the system image chooser started by choosePicture; onActivityResult matches
     * it to answer the page's pending file-input callback.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final String FILE_DIR_NAME = AppConstants.APP_DIR;
    /**
     * Subfolder name placed under FILE_DIR_NAME when building the path of a saved thumbnail image.
     */
    public static final String FILE_IMG_NAME = "mediaTemp/";
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.wvWebView)
    X5WebView wvWebView;
    @Bind(R.id.pbWebView)
    ProgressBar pbWebView;
    @Bind(R.id.rl_main)
    RelativeLayout rl_main;
    /**
     * Upper bound on images the album picker may return. APP_OpenPhoto overwrites it from the
     * page, and because it is static the last value is shared by every instance.
     */
    public static int IMAGE_SIZE = 9;

    /**
     * Returns the platform status_bar_height dimension after the density adjustment below, or 0
     * when the resource is not found.
     */
    public int getStatusBarHeight() {
        return getInternalDimensionSize("status_bar_height");
    }

    /**
     * Rounds to the nearest pixel using the system density, e.g. 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28.0, which becomes 28.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Looks the key up in the "android" package, then scales the pixel size by system density over
     * app density. For example, 72 px with system density 3.0 and app density 2.0 gives 216 / 2 =
     * 108. It stays 0 when the id is unknown or the lookup throws.
     */
    private int getInternalDimensionSize(String key) {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                float sizeOne = Resources.getSystem().getDisplayMetrics().density;
                float sizeTwo = getResources().getDisplayMetrics().density;
                float sizeOneDp = getResources().getDimensionPixelSize(resourceId) * sizeOne;
                result = Math.round(sizeOneDp / sizeTwo);
            }
        } catch (Resources.NotFoundException ignored) {
        }
        return result;
    }

    /**
     * Makes tv_tips as tall as the status bar but INVISIBLE rather than GONE, so it still takes
     * its space and pushes the content below the bar.
     */
    private void setTopPaddingHeight() {
        layoutParams = tv_tips.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        tv_tips.setLayoutParams(layoutParams);
        tv_tips.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initView() {
        // The "url" argument is the page to show; its host is later compared against every link
        // the page opens.
        url = getArguments().getString("url");
        // "paddingTop" defaults to true, so the status-bar padding on rl_main is applied unless
        // the caller turns it off.
        if (getArguments().getBoolean("paddingTop", true)) {
            StatusBarUtil.applyStatusBarPadding(getContext(), rl_main);
        }

        // The content-padding flag is read under this exact key and defaults to false.
        if (getArguments().getBoolean("conetentPaddingTop", false)) {
            setTopPaddingHeight();
        }
        // versionName must be filled before the page can call GetAppVersionName, and user_id is
        // needed later to build upload paths.
        getVersion();
        application = (AppApplication) getActivity().getApplication();
        user_id = application.getUserInfo().getUserId();
        mSQLHelper = new DatabaseHelper(getContext());
        user = application.getUserInfo();
        wvWebView.requestFocus();
        wvWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (pbWebView != null)
                    pbWebView.setProgress(newProgress);
                // At 100 the static loading listener is notified, if one is set, on each progress
                // callback that reports 100.
                if (newProgress >= 100) {
                    if (null != webviewLoadingListener)
                        webviewLoadingListener.onLoadingComplete();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept so onActivityResult can answer it. Returning true tells the
                // web view that the app will deliver the chosen file itself.
                mFilePathCallback = filePathCallback;
                choosePicture();
                return true;
            }

            // The older openFileChooser forms open the same chooser, but they store no callback,
            // so only mFilePathCallback is answered.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                choosePicture();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                choosePicture();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                choosePicture();
            }
        });
        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is shown in onPageStarted and hidden here, so it is visible only while a
                // page loads.
                if (pbWebView != null)
                    pbWebView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pbWebView != null)
                    pbWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose host differs from the starting url's host are handed to the system
                // with ACTION_VIEW; if no app can open them, the click is ignored. Same-host links
                // are loaded in this web view, and returning true means the web view never loads a
                // link on its own.
                if (!Uri.parse(WebFragment.this.url).getHost().equals(Uri.parse(url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else if (wvWebView != null)
                    wvWebView.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = wvWebView.getSettings();
        // JavaScript must be on for the "Android" bridge to be callable, and DOM storage for pages
        // that use localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wvWebView.addJavascriptInterface(new JavaScriptInterface(), "Android");
        // Tags the request as coming from Android, e.g. "/page?a=1" becomes "/page?a=1&p=android"
        // and "/page" becomes "/page?p=android". An empty or null url is loaded unchanged.
        if (null != url && !url.equals("")) {
            if (url.indexOf("?") != -1) {
                url = url + "&p=android";
            } else {
                url = url + "?p=android";
            }
        }
        wvWebView.loadUrl(url);
        // The popups and the image lists are created here, after the first load call.
        // APP_OpenPhoto depends on them, so the bridge is usable for photos only once initView has
        // finished.
        initBottomMenu();
    }

    private void choosePicture() {
        // Limits the chooser to openable image content; the result comes back to onActivityResult
        // under FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择照片"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wvWebView != null) {
            // Pauses the page and its JavaScript timers while the fragment is not visible;
            // onResume resumes them.
            wvWebView.onPause();
            wvWebView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wvWebView != null) {
            wvWebView.resumeTimers();
            wvWebView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Any upload still running is cancelled and its progress popup closed before the web view
        // is torn down.
        if (cosxmlUploadTask != null) {
            cosxmlUploadTask.cancel();
            showProgress(false);
        }
        if (wvWebView != null) {
            wvWebView.destroy();
            // Clearing the field lets the null checks in the web callbacks and handleUploadEnd
            // skip a destroyed view.
            wvWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.web_view_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({})
    public void onClick(View view) {
        int id = view.getId();
    }

    public interface WebviewLoadingListener {
        public void onLoadingComplete();
    }

    /**
     * Static, so one listener is shared by every WebFragment and stays set until replaced.
     */
    private static WebviewLoadingListener webviewLoadingListener;

    private AppApplication application;
    private UserInfo user;
    private String url = "";

    private int user_id;
    private int versionCode;
    private String versionName;
    private DatabaseHelper mSQLHelper;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Set only between onShowFileChooser and the matching chooser result, then cleared.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity response = getActivity();
        // The page's callback is answered before the RESULT_OK check, so a cancelled chooser still
        // gets a null answer instead of being left waiting.
        if (requestCode == FILECHOOSER_RESULTCODE && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK ? new Uri[]{data.getData()} : null);
            mFilePathCallback = null;
        }
        if (resultCode != Activity.RESULT_OK)
            return;

        // 1001 is the request code both openPhoto and openAlbum give the picker. Each returned
        // path is also kept in uploadoriginImages, and only this batch is uploaded.
        if (requestCode == 1001) {//从相机或相册返回的照片
            List<MediaDataBean> datas = data.getParcelableArrayListExtra("ImageBeans");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                uploadoriginImages.add(datas.get(i).getMediaPath());
                list.add(datas.get(i).getMediaPath());
            }
            checkUpload(list);
        }

    }


    final class JavaScriptInterface {
        @JavascriptInterface
        public void APP_WebViewBack(int webviewToRoot) {
            // arg1 carries webviewToRoot: 0 means step back one page if possible, any other value
            // closes the screen.
            sendHandlerMsg(5, webviewToRoot, 0);
        }

        @JavascriptInterface
        public String GetAppVersionName() {
            // Null if getVersion could not read the package info.
            return versionName;
        }

        @JavascriptInterface
        public void APP_OpenGoodsInfo(int goods_id) {
            GoodsActivity.startAction(getContext(), goods_id);
        }

        @JavascriptInterface
        public void OpenCashApply() {
            WalletGetMoneyActivity.startAction(getContext());
        }

        /**
         * If the page's argument is not an OpenPhotoParam, the cast fails silently and IMAGE_SIZE
         * keeps its previous value.
         */
        @JavascriptInterface
        public void APP_OpenPhoto(Object maxPic) {
            try {
                IMAGE_SIZE = ((OpenPhotoParam) maxPic).getMaxPicNum();
            } catch (Exception e) {
            }
            // Posting to myHandler runs the list reset and the popup on the handler's looper
            // thread rather than on the bridge call's thread.
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadoriginImages.clear();
                    showPhotoMenu();
                }
            });
        }
    }

    /**
     * Reads this app's own package info; on failure versionCode and versionName keep their
     * defaults.
     */
    private void getVersion() {
        PackageManager manager = getActivity().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Paths picked since the last APP_OpenPhoto; their count is subtracted from IMAGE_SIZE to cap
     * further album picks.
     */
    private ArrayList<String> uploadoriginImages;
    private ArrayList<String> dragImages;
    private PopupLayout popupPhotoLayout;
    private PopupLayout popupProgressLayout;

    private DonutProgress mDonutProgress;

    /**
     * Builds two popups: an upload-progress popup with a cancel button, and a photo menu whose
     * album and camera entries close the menu and then start the picker. The shared click listener
     * tells them apart by view id.
     */
    private void initBottomMenu() {
        View progress = View.inflate(getContext(), R.layout.layout_progress, null);
        popupProgressLayout = PopupLayout.init(getContext(), progress);
        popupProgressLayout.b(false);
        tv_progress_title = (TextView) progress.findViewById(R.id.tv_title);
        tv_progress_title.setText("正在上传");
        tv_progress = (TextView) progress.findViewById(R.id.tv_proress);
        mDonutProgress = (DonutProgress) progress.findViewById(R.id.donut_progress);
        popupProgressLayout.setDismissListener(new PopupLayout.DismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        View.OnClickListener popListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_image: {
                        popupPhotoLayout.b();
                        openAlbum();
                        break;
                    }
                    case R.id.tv_photo: {
                        popupPhotoLayout.b();
                        openPhoto();
                        break;
                    }
                    case R.id.ll_main: {
                        popupPhotoLayout.b();
                        break;
                    }
                    // Cancelling stops the current COS task, so its result listener does not
                    // advance to the next file.
                    case R.id.tv_cancel_download: {
                        if (cosxmlUploadTask != null)
                            cosxmlUploadTask.cancel();
                        showProgress(false);
                        break;
                    }
                }
            }
        };
        progress.findViewById(R.id.tv_cancel_download).setOnClickListener(popListener);
        View photoMenuView = View.inflate(getContext(), R.layout.layout_select_photo_image, null);
        popupPhotoLayout = PopupLayout.init(getContext(), photoMenuView);
        popupPhotoLayout.b(false);
        popupPhotoLayout.a(false);
        popupPhotoLayout.a(AppConstants.screenHeight - DisplayUtil.dip2px(48), false);
        photoMenuView.findViewById(R.id.tv_photo).setOnClickListener(popListener);
        photoMenuView.findViewById(R.id.tv_image).setOnClickListener(popListener);
        photoMenuView.findViewById(R.id.ll_main).setOnClickListener(popListener);
        // Created here, so uploadoriginImages is non-null only after initView has run.
        uploadoriginImages = new ArrayList<>();
        dragImages = new ArrayList<>();
        popupPhotoLayout.a(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                popupPhotoLayout.b();
            }
        });
    }

    private void showPhotoMenu() {
        popupPhotoLayout.show(PopupLayout.POSITION_CENTER);
    }

    private boolean isVideo = false;
    private String videoPath = "", video_JPG_Path = "";
    private List<String> listToUploadImage;
    private TextView tv_progress_title, tv_progress;

    private void checkVideo(ArrayList<String> list, boolean isOriginal) {
        if ((isOriginal ? uploadoriginImages : list).size() == (isOriginal ? 2 : 1)) {
            String url = ((isOriginal ? uploadoriginImages : list).get(0));
            String ext = MimeTypeMap.getFileExtensionFromUrl(url);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null && (type.contains("video"))) {
                this.videoPath = (isOriginal ? uploadoriginImages : list).get(0);
                this.video_JPG_Path = getJPG(videoPath);
                this.isVideo = true;
            } else {
                this.isVideo = false;
            }
        } else {
            this.isVideo = false;
        }
    }

    private String getJPG(String videoPath) {
        Bitmap bm = ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Images.Thumbnails.MINI_KIND);
        String image_path = FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("video_img_%d.jpg", System.currentTimeMillis());
        if (bm != null)
            BitmapSaver.saveBitmap(bm, image_path, Bitmap.CompressFormat.JPEG, true);
        return image_path;
    }

    /**
     * Starts a fresh result for every batch. With isVideo set, the cover is uploaded first (type
     * 1); otherwise each path is copied for image upload (type 0) and the donut's maximum is set
     * to the image count.
     */
    private void checkUpload(ArrayList<String> list) {
        uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.setFiles(new ArrayList<ShareImage>());
        uploadFileInfo.setVideo_path("");
        uploadFileInfo.setCover_img("");
        //检查上传
        if (isVideo) {
            current_upload_type = 1;
        } else {//图片上传
            current_upload_type = 0;
            listToUploadImage = new ArrayList<>();
            int length = list.size();
            for (int j = 0; j < length; j++) {
                listToUploadImage.add(list.get(j));
            }
            mDonutProgress.setText("0/" + listToUploadImage.size());
            mDonutProgress.setMax(listToUploadImage.size());
        }
        // showProgress(true) replaces the "0/n" text with "0%", and the first progress message
        // then overwrites it.
        this.showProgress(true);
        UploadFiles();
    }

    /**
     * true resets the donut to 0 and shows the progress popup centred; false resets the text and
     * calls b on the popup.
     */
    private void showProgress(boolean status) {
        if (status) {
            mDonutProgress.setText("0%");
            mDonutProgress.setProgress(0);
            popupProgressLayout.show(PopupLayout.POSITION_CENTER);

        } else {
            mDonutProgress.setText("0%");
            popupProgressLayout.b();
        }
    }

    /**
     * Codes handled by MyHandler: 3 upload finished, 4 upload progress, 5 go back, 6 upload
     * failed.
     */
    private void sendHandlerMsg(int what, int arg1, int arg2) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        myHandler.sendMessage(msg);
    }

    private void openPhoto() {
        int size = IMAGE_SIZE;
        if (uploadoriginImages != null) {
            size -= uploadoriginImages.size();
        }
        // Camera-only pick with no maxNum limit; the photo returns through request 1001.
        new ImagePicker.Builder()
                .pickType(ImagePickType.ONLY_CAMERA)
                .cachePath(AppConstants.IMAGE_CACHE_DIR)
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(false)
                .build()
                .start(this, 1001, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Remaining quota, e.g. IMAGE_SIZE 9 with 2 already picked lets the album return at most 7.
     */
    private void openAlbum() {
        int size = IMAGE_SIZE;
        if (uploadoriginImages != null) {
            size -= uploadoriginImages.size();
        }
        new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)
                .maxNum(size)
                .needCamera(false)
                .cachePath(AppConstants.IMAGE_CACHE_DIR)
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(false)
                .build()
                .start(this, 1001, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private int current_upload_type;//0=图片;1=视频图片;2=视频
    /**
     * Overwritten at every upload step; they describe only the file currently being sent.
     */
    private String cosPath, srcPath, ext;

    /**
     * Uploads one file per call and relies on its success listener to call it again. For type 0
     * that means one image after another; for type 1 it means the cover and then the video (type
     * 2). Each step sets srcPath and a timestamped cosPath under UPLOAD_DIR/<user_id>/.
     */
    private void UploadFiles() {
        if (current_upload_type == 1) {//上传封面
            srcPath = video_JPG_Path;
            ext = FileUtils3.getExtension(srcPath);
            cosPath = CosConfig.UPLOAD_DIR + user_id + "/"
                    + String.format("video_img_%d." + ext, System.currentTimeMillis());

        } else if (current_upload_type == 2) {//上传视频
            srcPath = videoPath;
            ext = FileUtils3.getExtension(srcPath);
            cosPath = CosConfig.UPLOAD_DIR + user_id + "/"
                    + String.format("video_%d." + ext, System.currentTimeMillis());

        } else if (current_upload_type == 0) {
            // The count of files already uploaded is the index of the next one, so the upload
            // order follows listToUploadImage.
            int index = uploadFileInfo.getFiles().size();
            srcPath = listToUploadImage.get(index);
            ext = FileUtils3.getExtension(srcPath);
            // For example, user 42 uploading a .jpg gets a key of UPLOAD_DIR +
            // "42/img_<millis>.jpg".
            cosPath = CosConfig.UPLOAD_DIR + user_id + "/"
                    + String.format("img_%d." + ext, System.currentTimeMillis());
        }
        mCosXmlProgressListener = new CosXmlProgressListener() {

            @Override
            public void onProgress(long progress, long max) {
                // Byte progress is reported only for the video; image batches report a per-file
                // count from onSuccess instead.
                if (current_upload_type == 2) {//上传视频
                    sendHandlerMsg(4, (int) progress, (int) max);
                }
            }

        };

        mCosXmlResultListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                System.out.println("==cos=complete:" + result.accessUrl);
                if (current_upload_type == 1) {//上传封面成功
                    uploadFileInfo.setCover_img(result.accessUrl);
                    // Switching the type before calling UploadFiles again makes the next step
                    // upload the video.
                    current_upload_type = 2;
                    UploadFiles();
                } else if (current_upload_type == 2) {//上传视频成功
                    uploadFileInfo.setVideo_path(result.accessUrl);
                    sendHandlerMsg(3, 0, 0);
                } else if (current_upload_type == 0) {//上传图片成功
                    ShareImage model = new ShareImage(result.accessUrl, result.accessUrl);
                    uploadFileInfo.getFiles().add(model);
                    int index = uploadFileInfo.getFiles().size();
                    // With 3 images, the first success sends progress 1 of 3 and uploads image 2.
                    // After the third, index equals 3 and message 3 finishes the batch.
                    sendHandlerMsg(4, index, listToUploadImage.size());
                    if (index < listToUploadImage.size()) {
                        UploadFiles();
                    } else {
                        sendHandlerMsg(3, 0, 0);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Any failure ends the whole batch; URLs already collected are not sent to the
                // page.
                sendHandlerMsg(6, 0, 0);
            }

        };
        cosxmlUploadTask = CosUploadHelper.upload2(getContext(), CosConfig.REGION, CosConfig.BUCKET, cosPath, srcPath);
        // Listeners are attached to the task that upload2 returns, and this task is the one
        // onDestroyView and the cancel button cancel.
        cosxmlUploadTask.setCosXmlProgressListener(mCosXmlProgressListener);
        cosxmlUploadTask.setCosXmlResultListener(mCosXmlResultListener);
    }

    private UploadFileInfo uploadFileInfo;
    private COSXMLUploadTask cosxmlUploadTask;
    private CosXmlProgressListener mCosXmlProgressListener;
    private CosXmlResultListener mCosXmlResultListener;

    /**
     * Closes the progress popup and passes every collected URL to the page's
     * CallBack_OpenPhoto_Android as a JSON string in single quotes.
     */
    private void handleUploadEnd() {
        showProgress(false);
        if (uploadFileInfo != null && wvWebView != null) {
            String json = JsonUtils.toJson(uploadFileInfo);
            wvWebView.loadUrl("javascript:CallBack_OpenPhoto_Android('" + json + "')");
        }
    }

    /**
     * Built when the fragment object is created, with whatever getActivity() returns at that
     * moment.
     */
    private MyHandler myHandler = new MyHandler(getActivity());

    /**
     * Handler created with the no-argument constructor, so it runs messages on the looper of the
     * thread that creates the fragment.
     */
    private class MyHandler extends android.os.Handler {

        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                case 1: {
                    break;
                }
                case 3: {//upload complete
                    handleUploadEnd();
                    break;
                }
                case 6: {//upload failed
                    showProgress(false);
                    showShortToast("上传失败");
                    break;
                }
                case 5: {//the page asks to go back: one page, or close the screen (none left, or asked to the root)
                    if (msg.arg1 == 0 && wvWebView.canGoBack()) {
                        wvWebView.goBack();
                    } else {
                        getActivity().finish();
                    }
                    break;
                }
                case 4: {//upload progress
                    // For image batches arg1/arg2 is files done over file count; for video it is
                    // bytes sent over total, cast to int.
                    mDonutProgress.setMax((int) msg.arg2);
                    mDonutProgress.setProgress((int) msg.arg1);
                    // For example, 1 of 3 gives 33.33, which FormatUtil turns into the shown
                    // percentage.
                    float result = (float) msg.arg1 / (float) msg.arg2 * 100;
                    mDonutProgress.setText(FormatUtil.formatInt(result) + "%");
                    break;
                }
            }
        }

    }
}
