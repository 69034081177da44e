/*
 * Shows the user's shopping cart and shares or downloads it, either as one image per item or as a
 * link to a cart snapshot. initView binds the lists, asks the presenter for the cart and builds
 * three popups; the presenter answers through returnShoppingCartList and returnShoppingCartClone.
 * In image mode, createImages starts a background thread that posts indexed messages to
 * viewHandler on the main thread, which adds rows one at a time, renders each row to a JPEG and
 * then reports, downloads or shares the results. The fields currOperateType, currentShareType and
 * currentShareMode are set by clicks and choose which ending path runs.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.prefs.NoticePrefs;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.util.WeChatShare;
import com.jp.mt.ui.main.adapter.ShoppingCartShareListAdapter;
import com.jp.mt.ui.main.bean.CarClone;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.contract.ShoppingCartContract;
import com.jp.mt.ui.main.model.ShoppingCartModel;
import com.jp.mt.ui.main.presenter.ShoppingCartPresenter;
import com.jp.mt.ui.template.adapter.ShareModeListAdapter;
import com.mt.yuanmai.R;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class ShopingShareActivity extends BaseActivity<ShoppingCartPresenter, ShoppingCartModel> implements ShoppingCartContract.View, View.OnClickListener {

    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;

    @Bind(R.id.rv_mode)
    RecyclerView rv_mode;
    @Bind(R.id.ll_mode)
    LinearLayout ll_mode;
    @Bind(R.id.tv_fold)
    TextView tv_fold;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    private LinearLayoutManager mLinearLayoutManager;
    private ShoppingCartShareListAdapter mAdapter;

    /**
     * Full cart from the server; returnShoppingCartList replaces the reference, so code must read
     * this field and not keep the old list.
     */
    List<ShoppingCart> datas = new ArrayList<>();
    /**
     * Rows shown during an image run; emptied at the start of each run and grown by one item per
     * -1 message.
     */
    List<ShoppingCart> currDatas = new ArrayList<>();

    private AppApplication application;

    /**
     * Page sent to the presenter; nothing here changes it, so only the first page is requested.
     */
    private int mStartPage = 1;

    /**
     * Stores the mode picked in the mode list; handleShareMode reads it later, where 2 means
     * per-item images and any other value means a cart link.
     */
    private ShareModeListAdapter.OnItemClickListener modeOnItemClickListener = new ShareModeListAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, ViewHolderHelper viewHolder, int position, int mode) {
            currentShareMode = mode;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.shopping_cart_share_act;
    }

    /**
     * Opens this screen from activity with fade animations in and out.
     */
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, ShopingShareActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    private com.codingending.popuplayout.PopupLayout popupShareLayout;
    private com.codingending.popuplayout.PopupLayout popupProgressLayout;

    private com.codingending.popuplayout.PopupLayout popupPyqLayout;

    private TextView tv_progress;
    private TextView tv_progress_title;

    private DonutProgress mDonutProgress;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Created on the main thread with no Looper given, so it runs there, and the capture thread
     * reaches the views only through it. what -1 adds a row, 1 captures it, any other value ends
     * the run; for three items the order is -1(0), 1(0), -1(1), 1(1), -1(2), 1(2), 0.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after onDestroy are dropped.
            if (viewDestroyed) {
                return;
            }
            if (msg.what == -1) {
                // Rows are added one at a time, so the row for the message's index is the newest
                // one and gets laid out before message 1 captures it.
                currDatas.add(datas.get(msg.arg1));
                mAdapter.setData(currDatas);
                mAdapter.notifyDataSetChanged();
                if (recyclerView == null) {
                    return;
                }
                // Scrolls so the new last row sits at the top with offset 0, keeping it on screen
                // for the capture that follows.
                mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                mLinearLayoutManager.scrollToPositionWithOffset(currDatas.size() - 1, 0);
                mLinearLayoutManager.setStackFromEnd(false);
            } else if (msg.what == 1) {
                try {
                    // Progress counts from 1: for arg1 0 of three items the ring reads 1/3.
                    mDonutProgress.setText((msg.arg1 + 1) + "/" + datas.size());
                    mDonutProgress.setProgress(msg.arg1 + 1);
                    if (recyclerView == null) {
                        return;
                    }
                    mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // findViewByPosition gives null when the row is not laid out; the call on it
                    // then throws and the catch marks the run failed.
                    View recyclerViewVisibleMask = mLinearLayoutManager.findViewByPosition(msg.arg1);
                    codeView = recyclerViewVisibleMask.findViewById(R.id.ll_image_font);
                    // The file name comes from the item's main goods id, so two items with the
                    // same id write the same file.
                    String imagePath = saveImage(captureView(codeView), datas.get(msg.arg1).getMain_goods_id());
                    if (imagePath == null) {
                        captureFailed = true;
                        return;
                    }
                    listDownloadedImage.add(imagePath);
                    // Asks the media scanner to index the file so it shows in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath))));
                } catch (Exception e) {
                    e.printStackTrace();
                    captureFailed = true;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    captureFailed = true;
                }
            } else {
                popupProgressLayout.b();
                // A single failed item is enough to skip the download notice and sharing for the
                // whole run.
                if (captureFailed) {
                    showTopMsg("部分图片生成失败，请重试");
                    return;
                }
                // currOperateType 0 means a download run and 1 a share run; for sharing, type 0
                // goes through showPyqNotice, while type 1 passes every saved path to
                // WeChatShare.shareImages.
                if (currOperateType == 0) {
                    showTopMsg("图片已下载到相册");
                } else {
                    if (currentShareType == 0) {
                        showPyqNotice();
                    } else {
                        WeChatShare.shareImages(mContext, listDownloadedImage, "", false, 1);
                    }
                }
            }
        }
    };

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size; a view with width or height 0 makes
     * createBitmap throw, which the handler catches.
     */
    public static Bitmap captureView(View v) throws Throwable {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }

    @Override
    public void initView() {
        toolbar.setTitleText("分享推车");
        application = (AppApplication) getApplication();
        StatusBarUtil.setGrayStatusBar(this, toolbar, false);
        initMode();
        /* RecyclerView */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ShoppingCartShareListAdapter(this, datas);
        recyclerView.setAdapter(mAdapter);

        // initProgressView must run before createImages, which uses mDonutProgress and the
        // progress popup; both happen here, before any click can start a run.
        getData();
        initProgressView();
    }

    private void getData() {
        // The presenter answers through returnShoppingCartList.
        mPresenter.GetShoppingCartList(this, mStartPage, application.getUserInfo().getUserId());
    }

    /**
     * Next item to process; only the capture thread advances it, and each message carries its own
     * copy of the index.
     */
    private int codeViewIndex = 0;
    private View codeView;
    /**
     * Set by the handler on any failed item and reset at the start of each run.
     */
    private boolean captureFailed = false;
    /**
     * Set in onDestroy so the handler drops messages that are still in flight.
     */
    private boolean viewDestroyed = false;
    private Thread captureThread;

    /**
     * Resets the run state, shows the progress popup with its max set to the item count, empties
     * the visible rows and starts the thread. Callers check that datas is not empty first: with no
     * items the loop never runs and no end message is sent.
     */
    private void createImages() {
        listDownloadedImage.clear();
        captureFailed = false;
        mDonutProgress.setMax(datas.size());
        mDonutProgress.setText("0/" + datas.size());
        mDonutProgress.setProgress(0);
        popupProgressLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_CENTER);
        mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        codeViewIndex = 0;
        currDatas.clear();
        // The adapter starts empty so each row appears only when its -1 message arrives.
        mAdapter.reset(currDatas);

        // Each item takes about two seconds: one second for the row to lay out after -1, and one
        // for the capture after 1. Ten items take about 20 seconds. Each message carries the
        // index it was sent for, so a late message still handles its own item.
        captureThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    while (codeViewIndex < datas.size()) {
                        sendViewCommand(-1, codeViewIndex);
                        Thread.sleep(1000);
                        sendViewCommand(1, codeViewIndex);
                        Thread.sleep(1000);
                        codeViewIndex++;
                        // The end message is posted after the last item's capture wait, so it is
                        // queued behind the last 1 message.
                        if (codeViewIndex == datas.size()) {
                            sendViewCommand(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };
        captureThread.start();
    }

    /**
     * Sends a message with arg1 0; used for the end message, which needs no index.
     */
    public void sendViewCommand(int action) {
        Message message = viewHandler.obtainMessage();
        message.what = action;
        viewHandler.sendMessage(message);
    }

    /**
     * Packs index into arg1, which the handler uses to pick the item.
     */
    private void sendViewCommand(int action, int index) {
        viewHandler.sendMessage(viewHandler.obtainMessage(action, index, 0));
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so that a message the thread posts between the interrupt and its
        // exit is still dropped; removeCallbacksAndMessages(null) clears everything already
        // queued.
        viewDestroyed = true;
        if (captureThread != null) {
            captureThread.interrupt();
        }
        viewHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows a dialog and asks the server for a cart snapshot; returnShoppingCartClone receives it
     * and stops the dialog on both its paths.
     */
    private void getCatCloneId() {
        startProgressDialog("正在生成购物车快照...");
        mPresenter.createShoppingCartClone(mContext, application.getUserInfo().getUserId());
    }

    /**
     * Set to 1 by iv_wechat and 0 by iv_pyq in the share menu; read at the end of an image run and
     * passed as the target in shareCarURL.
     */
    private int currentShareType = 0;
    private int currentShareMode = 2;// 图片或者推车
    private int currOperateType = 0;// 当前操作 0:下载 1:分享

    /**
     * The listener is attached before activeClick, so any click that activeClick triggers reaches
     * currentShareMode.
     */
    private void initMode() {
        modeAdapter = new ShareModeListAdapter(this);
        modeAdapter.setOnItemClickListener(modeOnItemClickListener);
        rv_mode.setHasFixedSize(true);
        rv_mode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_mode.setAdapter(modeAdapter);
        modeAdapter.setMode(4);
        modeAdapter.activeClick();
    }

    private ShareModeListAdapter modeAdapter;

    /**
     * Builds the progress popup and the two share popups once; their views and listeners last for
     * the activity's lifetime.
     */
    private void initProgressView() {
        View contentView = View.inflate(this, R.layout.layout_progress, null);
        popupProgressLayout = com.codingending.popuplayout.PopupLayout.init(this, contentView);
        popupProgressLayout.b(false);
        tv_progress_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_progress = (TextView) contentView.findViewById(R.id.tv_proress);
        mDonutProgress = (DonutProgress) contentView.findViewById(R.id.donut_progress);
        popupProgressLayout.setDismissListener(new com.codingending.popuplayout.PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });


        View shareMenuContentView = View.inflate(this, R.layout.layout_share_normal, null);
        popupShareLayout = com.codingending.popuplayout.PopupLayout.init(this, shareMenuContentView);
        popupShareLayout.c(false);
        // tv_cancel matches no case and only reaches the call after the switch, which the other
        // two ids also reach after their work.
        View.OnClickListener popMenuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_wechat:
                        currentShareType = 1;
                        handleShareMode();
                        break;
                    case R.id.iv_pyq:
                        currentShareType = 0;
                        handleShareMode();
                        break;
                }
                popupShareLayout.a();
            }
        };
        shareMenuContentView.findViewById(R.id.iv_wechat).setOnClickListener(popMenuClickListener);
        shareMenuContentView.findViewById(R.id.iv_pyq).setOnClickListener(popMenuClickListener);
        shareMenuContentView.findViewById(R.id.tv_cancel).setOnClickListener(popMenuClickListener);

        View menuContentView = View.inflate(this, R.layout.layout_share_menu_notice, null);
        // Each click saves the checkbox state as 1 or 0, which showPyqNotice reads on later runs.
        CheckBox cb_notice = (CheckBox) menuContentView.findViewById(R.id.cb_select);

        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cb_select:
                        if (cb_notice.isChecked()) {
                            NoticePrefs.setNoticeChecked(mContext, 1);
                        } else {
                            NoticePrefs.setNoticeChecked(mContext, 0);
                        }
                        break;
                    case R.id.iv_to_pyq:
                        openWx();
                        popupPyqLayout.a();
                        break;
                    case R.id.tv_cancel:
                        popupPyqLayout.a();
                        break;
                }
            }
        };
        popupPyqLayout = com.codingending.popuplayout.PopupLayout.init(this, menuContentView);
        popupPyqLayout.c(false);
        menuContentView.findViewById(R.id.iv_to_pyq).setOnClickListener(menuClickListener);
        cb_notice.setOnClickListener(menuClickListener);
        menuContentView.findViewById(R.id.tv_cancel).setOnClickListener(menuClickListener);
    }

    /**
     * Mode 2 makes one image per item; any other mode shares a link to a server-side cart
     * snapshot.
     */
    private void handleShareMode() {
        if (currentShareMode == 2) {
            createImages();
        } else {
            getCatCloneId();
        }
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_share, R.id.ll_download, R.id.ll_fold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                // Sharing and downloading both need items; with none, the image loop would never
                // send its end message.
                if (datas.size() <= 0) {
                    showTopMsg("推车中没有商品");
                    return;
                }
                showShareMenu();
                break;
            case R.id.ll_download:
                if (datas.size() <= 0) {
                    showTopMsg("推车中没有商品");
                    return;
                }
                // Marks the run as a download so the end of the run shows the saved notice instead
                // of sharing.
                currOperateType = 0;
                createImages();
                break;
            case R.id.ll_fold:
                foldMode();
                break;
            default:
                break;
        }
    }


    @Override
    public void updateShoppingCartQuantity(String result) {

    }

    @Override
    public void updateShoppingCartSelect(String result) {

    }

    @Override
    public void returnShoppingCartList(String result) {
        try {
            BaseResult<CommonList<ShoppingCart>> returnValue = JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<ShoppingCart>>>() {
            }.getType());
            // The parsed list replaces datas and goes to the adapter; a parse failure or absent
            // data lands in the catch with an empty list.
            datas = returnValue.getData().getList();
            mAdapter.reset(datas);
            if (datas.size() <= 0) {
                showErrorTip("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            datas = new ArrayList<>();
            showErrorTip("");
        }
    }

    @Override
    public void returnDelShoppingCart(String result) {

    }

    @Override
    public void returnShoppingCartClone(String result) {
        try {
            BaseResult<CarClone> returnValue = JsonUtils.fromJson(result, new TypeToken<BaseResult<CarClone>>() {
            }.getType());
            // The snapshot id goes into the share URL; on any failure the dialog from
            // getCatCloneId is stopped so it does not stay on screen.
            shareCarURL(returnValue.getData().getCar_id());
        } catch (Exception e) {
            e.printStackTrace();
            stopProgressDialog();
        }
    }

    @Override
    public void returnSelectShoppingCart(String result) {

    }

    private String qrcode_image_path = "";

    private List<String> listDownloadedImage = new ArrayList<>();

    /**
     * Writes bitmap as a JPEG at quality 90 under AppConstants.IMAGE_DIR and returns the path, or
     * null when external storage is not mounted or the write fails. For goods id 42 the name is
     * qrcode_goods_42.jpg, and an older file with that name is deleted first.
     */
    private String saveImage(Bitmap bitmap, int goods_id) {
        File file = null;
        try {
            // The path is also kept in qrcode_image_path, which each call overwrites.
            qrcode_image_path = AppConstants.IMAGE_DIR + "qrcode_goods_" + goods_id + ".jpg";
            FileUtils.deleteFile(new File(qrcode_image_path));
            // 判断sd卡是否存在
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) {

                // mkdir makes only one level, so each directory is checked and made in turn.
                File destDir = new File(AppConstants.BASE_DIR);
                if (!destDir.exists()) {
                    destDir.mkdir();
                }
                destDir = new File(AppConstants.IMAGE_DIR);
                if (!destDir.exists()) {
                    destDir.mkdir();
                }

                file = new File(qrcode_image_path);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();
                    fos = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The bitmap is recycled once the write ends and must not be used again.
                    bitmap.recycle();
                }
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The path is returned only when the image was written; otherwise null is returned.
        return qrcode_image_path;
    }

    private void shareCarURL(int car_id) {
        stopProgressDialog();
        // Fills the {uid} and {car_id} placeholders of the configured URL template; for user 12
        // and car 5, ...?u={uid}&c={car_id} becomes ...?u=12&c=5.
        String url = application.getAppConfig().getShare_cart().getUrl().replace("{uid}", "" + application.getUserInfo().getUserId()).replace("{car_id}", "" + car_id);
        application.getAppConfig().getShare_cart().getCover_image();
        // The app logo is sent as the thumbnail, and currentShareType is passed first to pick the
        // share target.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_whitebg);
        WeChatShare.shareWebpageBitmap(currentShareType, application.getAppConfig().getShare_cart().getShare_title(), application.getAppConfig().getShare_cart().getDesc(), url, bitmap, application.getAppConfig().getShare_cart().getShare_title_circle());
    }


    private void showPyqNotice() {
        // Once the notice checkbox has been saved as 1, WeChat opens directly and the notice popup
        // is skipped.
        if (NoticePrefs.getNoticeChecked(mContext) == 1) {
            openWx();
        } else {
            popupPyqLayout.c();
        }
    }

    private void showShareMenu() {
        // Setting the operation to sharing here makes image runs started from the menu end in the
        // share path.
        currOperateType = 1;
        popupShareLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_BOTTOM);
    }

    public void launchApp(String packageName) {
        if (packageName != null && !packageName.equals("")) {
            Intent mainIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            // the package may not be installed
            if (mainIntent != null) {
                startActivity(mainIntent);
            }
        }
    }

    @Override
    public void showLoading(String title) {
        // The loading state shows only on a refresh with no rows yet, so a reload over existing
        // rows shows nothing.
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getData().size() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void stopLoading() {
        // loadedTip is null after unbind, so a late callback does nothing.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // msg is ignored, and every error shows the empty state.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    private void foldMode() {
        // Toggles the mode panel and switches the label between its two texts.
        if (ll_mode.getVisibility() == View.GONE) {
            ll_mode.setVisibility(View.VISIBLE);
            tv_fold.setText("收起");
        } else {
            ll_mode.setVisibility(View.GONE);
            tv_fold.setText("展开");
        }
    }

    private void openWx() {
        launchApp("com.tencent.mm");
    }

    private void openWxWinImages(String title) {
        String msg = "图片已下载，文字已复制，\n请前往微信打开朋友圈，\n选择相册中当前产品图片，\n并粘贴当前文本分享！";
        // An empty title keeps the default message and any other title replaces it; the second
        // action hides the dialog and then launches WeChat.
        if (!title.equals("")) {
            msg = title;
        }

        LemonHelloInfo hello = new LemonHelloInfo();
        hello.setTitle("温馨提示");
        hello.setContent(msg);
        hello.setContentFontSize(14);
        hello.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        })});
        hello.addAction(new LemonHelloAction[]{new LemonHelloAction("前往微信", Color.RED, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
                launchApp("com.tencent.mm");
            }
        })});
        hello.show(ShopingShareActivity.this);
    }

}
