/*
 * Shows a template page in an X5 web view with a buy bar and a spec panel, and lets the user buy
 * the page's goods or share the page through WeChatShare. initView loads the url from the intent,
 * binds MainService and asks the presenter for the template data. returnTemplateData keeps the
 * goods id, text and images and requests a short link, whose success sets canShare. A share tap
 * then has the service download the images, and the download listener sends the share once every
 * image has been tried. File inputs in the page go through choosePicture and onActivityResult.
 */
package com.jp.mt.ui.template.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.WeChatShare;
import com.jp.mt.service.ImageDownloadThread;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.me.activity.InfoEditActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateContract;
import com.jp.mt.ui.template.model.TemplateModel;
import com.jp.mt.ui.template.presenter.TemplatePresenter;
import com.jp.mt.widget.X5WebView;
import com.jp.mt.widget.specselect.OnSelectedListener;
import com.jp.mt.widget.specselect.ShoppingSelectView;
import com.mt.yuanmai.R;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

/**
 * The class is its own View.OnClickListener, so onClick serves both the bound views and any view
 * it is handed to.
 */
public class TempletWebActivity extends BaseActivity<TemplatePresenter, TemplateModel> implements TemplateContract.View, View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.wvWebView)
    X5WebView wvWebView;
    @Bind(R.id.pbWebView)
    ProgressBar pbWebView;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.tv_price_old)
    TextView tv_price_old;
    @Bind(R.id.tv_product_title)
    TextView tv_product_title;
    @Bind(R.id.tv_spce)
    TextView tv_spce;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_buy_spec)
    TextView tv_buy_spec;
    @Bind(R.id.ssv_spec)
    ShoppingSelectView ssv_spec;
    @Bind(R.id.ll_menu_spec)
    LinearLayout ll_menu_spec;
    @Bind(R.id.tv_spce_close)
    ImageView tv_spce_close;
    @Bind(R.id.iv_product_image)
    ImageView iv_product_image;

    /**
     * title and desc come from returnTemplateData and become the share's title and description.
     */
    private String title;
    private String desc;

    private String webTitle = "";
    private String url = "";
    /**
     * Stays null until the service connection delivers it; the share tap calls downloadImages on
     * it.
     */
    private MainService mainService;
    private UserInfo user;

    private HttpClient mAbSoapUtil = null;
    private AppApplication application;
    /**
     * Set only when the short-link request succeeds; it gates the share tap.
     */
    private boolean canShare = false;
    private String shortUrl = "";
    private String share_image_url = "";
    private String share_image_url_thumbnail = "";
    /**
     * Above 1, the buy tap opens the spec panel instead of buying the single SKU.
     */
    private int sku_count = 0;
    /**
     * The two spec values are concatenated into tv_spce.
     */
    private String default_spec1 = "";
    private String default_spec2 = "";
    /**
     * Static, so one listener is shared by every instance of this activity; when set, it is called
     * once progress reaches 100.
     */
    private static WebviewLoadingListener webviewLoadingListener;
    private String saleUrl;
    /**
     * Images handed to downloadImages when sharing.
     */
    private List<ShareImage> list;
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending answer for the page's file input. It is kept only between onShowFileChooser and
     * onActivityResult.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Holds -1 when the intent carries no template id.
     */
    private int shareTempletId;
    private String sku_id;
    private String root;
    private String product_id;


    /**
     * BIND_AUTO_CREATE creates MainService if it is not running. The LocalBinder cast at connect
     * needs the service in this process.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            mainService = ((MainService.LocalBinder) service).getService();
        }

        public void onServiceDisconnected(ComponentName className) {
            // 当开启的服务出现异常被终止时被调用
        }
    };

    private void initService() {
        Intent service_temp = new Intent().setClass(this, MainService.class);
        bindService(service_temp,
                mConnection, Context.BIND_AUTO_CREATE);

    }


    /**
     * The listener reports each image tried. Sharing runs once the last one was tried
     * (succ == total). The user is reread at that moment, and a user id of -1 skips the share.
     */
    private void initLoadListener() {
        mDownLoadListener = new ImageDownloadThread.OnDownloadListener() {

            @Override
            public void onDownLoad(int succ, int total, String imgRoot) {
                if (succ == total) {
                    user = application.getUserInfo();
                    stopProgressDialog();
                    if (user.getUserId() != -1) {
                        WeChatShare.shareWebpageUrl(1, title, desc, shortUrl, imgRoot);
                    }
                }
            }
        };
    }


    /**
     * The extras use the keys initView reads back, and the template id goes in as an int.
     */
    public static void startAction(Context context, String url, int template_id) {
        Intent intent = new Intent(context, TempletWebActivity.class);
        intent.putExtra("shareTempletId", template_id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so later presenter callbacks such as
        // returnTemplateData reach this activity.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_web_view_activity;
    }


    /**
     * Called from onProgressChanged when the page reports full progress.
     */
    public interface WebviewLoadingListener {

        void onLoadingComplete();
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        mAbSoapUtil = HttpClient.getInstance(this);
        url = getIntent().getStringExtra("url");
        shareTempletId = getIntent().getIntExtra("shareTempletId", -1);
        wvWebView.requestFocus();
        wvWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvWebView.setWebChromeClient(new WebChromeClient() {
            // Keeps the callback, then opens the picker. Returning true tells the web view the app
            // will answer later through onActivityResult.
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                choosePicture();
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                choosePicture();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                choosePicture();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg){
                choosePicture();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // ntb is null-checked because a late callback can arrive after unbind cleared the
                // field.
                webTitle = title;
                if (ntb != null) ntb.setTitleText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (pbWebView != null) pbWebView.setProgress(newProgress);
                if (newProgress >= 100 && webviewLoadingListener != null) {
                    webviewLoadingListener.onLoadingComplete();
                }
            }
        });
        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same view, and returning true keeps it from opening
                // elsewhere.
                wvWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbWebView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar shows while a page loads and hides in onPageFinished.
                pbWebView.setVisibility(View.VISIBLE);
            }
        });

        // Scripts and DOM storage are on, and the bridge is exposed as "Android", so the page can
        // call Android.APP_WebViewBack to close the activity.
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.getSettings().setDomStorageEnabled(true);
        wvWebView.addJavascriptInterface(new JavaScriptInterface(), "Android");
        // Loading comes after the clients and bridge are set, so the first page already gets them.
        wvWebView.loadUrl(url);

        tv_price_old.getPaint().setAntiAlias(true);
        tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ssv_spec.setOnSelectedListener(mOnSelectedListener);
        // The service binds asynchronously. The download listener is built before any share tap,
        // and getData runs last.
        initService();
        initLoadListener();
        getData();

    }

    private ImageDownloadThread.OnDownloadListener mDownLoadListener;

    private void getData() {
        // The dialog opened here closes in showErrorTip or in the short-link callbacks.
        showLoading("数据加载中...");
        // Sends the current user's id with the template id.
        mPresenter.getTemplateRequest(mContext, shareTempletId, application.getUserInfo().getUserId());


    }


    /**
     * The request is sent with request number 0. On success it stores the short link and enables
     * sharing. On failure the loading dialog closes and a toast says so; canShare stays false, so
     * the share tap does nothing.
     */
    private void getShortURL(String url) {
        RequestParams rpIn = new RequestParams();
        rpIn.put("longUrl", url);

        // Request number 0 is passed to the callback; onStart and onFinish do nothing.
        mAbSoapUtil.sendRequest(TempletWebActivity.this, "AddShortURL", rpIn, new ResponseCallback(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }


            @Override
            public void onSuccess(int code, String response, int requestNo) {// 请求成功后
                // The response body is taken as the short link as it stands.
                shortUrl = response;
                canShare = true;
                stopProgressDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                stopProgressDialog();
                showShortToast("获取链接失败");
            }
        });

    }

    @OnClick({R.id.tv_back, R.id.tv_spce_close, R.id.tv_buy_spec, R.id.tv_share, R.id.ll_menu_spec, R.id.tv_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Closes the page.
                finish();
                break;
            case R.id.tv_spce_close:
                // Hides the spec panel without changing the chosen specs.
                ll_menu_spec.setVisibility(View.GONE);
                break;
            case R.id.tv_buy_spec:
                // sku_id is null until the template data arrives; "0" marks a spec change whose
                // SKU lookup has not returned yet (set in onSelected).
                if (sku_id == null || sku_id.equals("0")) {
                    showMsg("商品信息获取错误，请重新选择规格！", 0);
                } else {
                    // Here sku_id is the goods id the template data gave, a decimal integer.
                    int product_id = Integer.parseInt(sku_id);
                    TempletBuyActivity.startAction(mContext, product_id, shareTempletId);
                }
                break;

            case R.id.tv_buy:
                // With more than one SKU, the spec panel opens so the user picks one. Otherwise
                // the single SKU is bought directly, once the template data has given it (before
                // that, or when its request failed, the tap does nothing).
                if (sku_count > 1) {
                    ll_menu_spec.setVisibility(View.VISIBLE);

                } else if (sku_id != null) {
                    int product_id = Integer.parseInt(sku_id);
                    TempletBuyActivity.startAction(mContext, product_id, shareTempletId);
                }

                break;

            case R.id.tv_share:
                if (canShare) {
                    // The dialog closes in the download listener once succ equals total.
                    startProgressDialog(getString(R.string.downloading));
                    mainService.downloadImages(root, list, mDownLoadListener);
                }
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // Closes the loading dialog opened by getData before showing the error.
        stopProgressDialog();
        showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        if (wvWebView != null) {
            // The view is hidden and destroyed before super.onDestroy runs.
            wvWebView.setVisibility(View.GONE);
            wvWebView.destroy();
        }
        super.onDestroy();
    }

    final class JavaScriptInterface {
        @JavascriptInterface
        public void APP_WebViewBack(int i) {
            finish();
        }
    }

    @Override
    public void showLoading(String noticeMsg) {
        startProgressDialog(noticeMsg);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void scrolltoTop() {

    }

    /**
     * flag 0 keeps the first confirm label and the button only closes the dialog. Any other flag
     * switches the label. Flag 1 opens InfoEditActivity with 2, flag 2 opens it with 3, and other
     * values only close it.
     */
    public void showMsg(String message, final int flag) {
        String button0Text = "确定";
        if (flag != 0) {
            button0Text = "去设置";
        }
        LemonHelloInfo helloDialog = net.lemonsoft.lemonhello.LemonHello.getWarningHello("温馨提醒", message);

        helloDialog
                .addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloDialogController, LemonHelloInfo helloDialog, LemonHelloAction helloDialogButton) {
                        helloDialogController.hide();
                    }
                })});
        helloDialog
                .addAction(new LemonHelloAction[]{new LemonHelloAction(button0Text, getResources().getColor(R.color.font_orange), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloDialogController, LemonHelloInfo helloDialog, LemonHelloAction helloDialogButton) {
                        helloDialogController.hide();
                        if (flag == 1) {
                            InfoEditActivity.startAction(mContext, 2, "");
                        }
                        if (flag == 2) {
                            InfoEditActivity.startAction(mContext, 3, "");
                        }
                    }
                })});
        helloDialog.show(this);

    }

    public void getSkuProductInfoRequest(Context context, String product_id, int user_id, String spec_id_1, String spec_id_2, String tn) {

    }

    private OnSelectedListener mOnSelectedListener = new OnSelectedListener() {
        @Override
        public void onSelected(String title, String value, int price) {
            // Only the exact first-spec title sets default_spec1, and any other title sets
            // default_spec2. For example, choosing "Red" and then "L" shows "RedL".
            if (title.equals("选择规格一")) {
                default_spec1 = value;
            } else {
                default_spec2 = value;
            }
            tv_spce.setText(default_spec1 + default_spec2);
            getSkuProductInfoRequest(mContext, product_id, application.getUserInfo().getUserId(), default_spec1, default_spec2, "getSkuProductInfo");
            sku_id = "0";
            // The spec buy button is disabled together with the "0" mark, so a tap during the
            // lookup is blocked.
            tv_buy_spec.setEnabled(false);
        }
    };


    @Override
    public void returnTemplateList(String resp) {

    }

    @Override
    public void reloadUserInfo(Object o) {

    }

    @Override
    public void returnSubmitShareLogsResult(String resp) {

    }

    @Override
    public void returnSubmitOrderSingleResult(String orderSN, String orderID) {

    }

    /**
     * Keeps the page's goods: its id is the sku bought straight away (sku_count stays 0, one sku),
     * its text and pictures are what the share sends. The short link then enables sharing.
     */
    @Override
    public void returnTemplateData(ProductCard model) {
        // A null model leaves sku_id null and canShare false, so both the buy and share taps do
        // nothing.
        if (model == null) return;
        // The numeric goods id becomes a string: 1024 gives "1024", which the buy taps parse back
        // to 1024.
        product_id = sku_id = model.getGoods_id() + "";
        title = model.getTitle();
        desc = model.getMt_doc();
        list = model.getImg_list();
        // The short link is requested for the long page url from the intent.
        getShortURL(url);
    }

    private void choosePicture() {
        // Asks for any openable image through a chooser, and the result returns under
        // FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择照片"), FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers only the file-chooser request, and only while a page callback is waiting.
        if (requestCode == FILECHOOSER_RESULTCODE && mFilePathCallback != null) {
            // The page must always get an answer: the chosen image on RESULT_OK, or null for a
            // cancel.
            mFilePathCallback.onReceiveValue(resultCode == RESULT_OK ? new Uri[]{data.getData()} : null);
            // Cleared so a later result cannot answer the same callback twice.
            mFilePathCallback = null;
        }
    }


}
