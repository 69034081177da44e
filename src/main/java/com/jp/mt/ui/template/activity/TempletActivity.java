/*
 * Builds a share screen for one goods item: it loads the item's templates, creates one fragment
 * per share mode for the chosen template, and saves that mode's media to the gallery or shares it
 * to WeChat with the edited text and a short link. The contract callbacks returnTemplateList and
 * returnTemplateData receive the loaded data, FileDownloader listeners report download progress,
 * and worker threads reach the UI through sendViewCommand and viewHandler. currentShareMode,
 * currentFragmentIndex, currOperateType and currentShareType are shared state that selects the
 * branch in each flow, and download, copy and share wait until getShortURL has set shortUrl.
 */
package com.jp.mt.ui.template.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.codingending.popuplayout.PopupLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.prefs.NoticePrefs;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.adapter.ShareModeListAdapter;
import com.jp.mt.ui.template.adapter.TemplateSelectListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductCommand;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.bean.ShortUrlResult;
import com.jp.mt.ui.template.bean.TemplateMode;
import com.jp.mt.ui.template.contract.TemplateContract;
import com.jp.mt.ui.template.frament.TSBaseFragment;
import com.jp.mt.ui.template.frament.TSFourFragment;
import com.jp.mt.ui.template.frament.TSLinkFragment;
import com.jp.mt.ui.template.frament.TSMiniFragment;
import com.jp.mt.ui.template.frament.TSMultiFragment;
import com.jp.mt.ui.template.frament.TSSingleFragment;
import com.jp.mt.ui.template.frament.TSVideoFragment;
import com.jp.mt.ui.template.model.TemplateModel;
import com.jp.mt.ui.template.presenter.TemplatePresenter;
import com.jp.mt.util.AppLauncher;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.util.StringUtils;
import com.jp.mt.util.WeChatShare;
import com.kyleduo.switchbutton.SwitchButton;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mt.yuanmai.R;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TempletActivity extends BaseActivity<TemplatePresenter, TemplateModel> implements TemplateContract.View, View.OnClickListener {
    /**
     * goodsId is read back in initView with a default of 0, so a caller that leaves it out makes
     * the screen request templates for goods 0.
     */
    public static void startAction(Context context, int goodsId,int brandId) {
        Intent intent = new Intent(context, TempletActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("brandId", brandId);
        context.startActivity(intent);
    }

    private AppApplication application;
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    private TemplateSelectListAdapter mTemplateSelectListAdapter;
    private ShareModeListAdapter modeAdapter;
    /**
     * Starts as the six placeholder entries built by initData, so the selector row has items
     * before the server list arrives; returnTemplateList swaps in the real list and hands it to
     * the adapter.
     */
    private List<TemplateMode> tj_datas = new ArrayList<TemplateMode>();
    @Bind(R.id.rv_template_list)
    RecyclerView rv_template_list;
    @Bind(R.id.ll_mode)
    LinearLayout ll_mode;
    @Bind(R.id.ll_share_content)
    LinearLayout ll_share_content;
    @Bind(R.id.tv_fold)
    TextView tv_fold;
    @Bind(R.id.rv_mode)
    RecyclerView rv_mode;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.sb_image_font)
    SwitchButton sb_image_font;
    @Bind(R.id.tv_show_font)
    TextView tv_show_font;
    @Bind(R.id.ll_download)
    LinearLayout ll_download;
    @Bind(R.id.tv_short_url)
    TextView tv_short_url;
    @Bind(R.id.tv_mode_source)
    TextView tv_mode_source;

    /**
     * Shared by initView and initFrament for their remove and add batches; SwitchTo uses its own
     * local transaction instead.
     */
    private FragmentTransaction transaction;
    /**
     * Fragments for the current template, in the order initFrament created them.
     * currentFragmentIndex and the positions reported by the mode row are indexes into this list.
     */
    private List<Fragment> listFrame = new ArrayList<Fragment>();

    private int goodsId = 0;
    private int currentTemplateId = 0;//当前模板ID
    private int currentFragmentIndex = 0;//当前切换的Fragment索引
    /**
     * Uses the same numbers as createTsFragment's viewType, so 4 means the video fragment and 5
     * the link fragment, and handleShareMode switches on it.
     */
    private int currentShareMode = 1;//当前分享类型,1-6
    private int currentShareType = 0;//当前分享状态，0=朋友圈，1=微信群


    private String currShowText = "";//当前选中的文本内容
    private String currLinkText = "";//当前显示的链接文本（短链接）
    /**
     * Also decides what cancelDownloads pauses: every task in taskList for 0, or downloadVideoId
     * for 1.
     */
    private int currDownloadType = 0;//当前下载类型，0-多图，1=视频
    /**
     * With 0, the completion callbacks only report a saved file; with 1 they hand the file to
     * WeChat. downloadMedia, showShareMenu and showPhotoMenu set it before the flow starts.
     */
    private int currOperateType = 0;//当前操作类型 0=下载，1-一键分享
    /**
     * Read only for mode 1 in handleShareMode, where true makes it screenshot the fragment instead
     * of downloading the cover image.
     */
    private boolean showQRCode = false;//是否显示二维码
    private ProductCard template = null;//模板数据
    /**
     * Refilled by returnTemplateData with at most the first nine images of the template.
     */
    private List<ShareImage> listDownloadImage = new ArrayList<ShareImage>();//下载的图片
    private List<String> listDownloadedImage = new ArrayList<String>();//下载成功的图片
    /**
     * Written on the main thread in beforDownload, used by the worker thread that deletes the
     * folder, then read by viewHandler case 4 to clear the matching gallery rows.
     */
    private String deletePath = "";//要删除的文件夹路径
    /**
     * initView returns at once while this is false; onPause clears it and onResume sets it again.
     */
    private boolean isActive = true;//当前页面是否处于激活状态
    private String productSaleUrl = "";//商品销售链接

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_act;
    }

    @Override
    public void initView() {
        // When the screen is not active, no views, adapters or requests are set up.
        if (!isActive) return;
        mAbSoapUtil = HttpClient.getInstance(this);
        application = (AppApplication) getApplication();
        // Fragments tagged mode_0, mode_1 and so on by an earlier initFrament can be restored by
        // the fragment manager. They are removed here so they do not sit in fl_body beside the set
        // built later. The loop stops at the first missing tag, so a gap in the numbering leaves
        // the later tags in place.
        transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; getSupportFragmentManager().findFragmentByTag("mode_" + i) != null; i++) {
            transaction.remove(getSupportFragmentManager().findFragmentByTag("mode_" + i));
        }
        transaction.commit();
        toolbar.setTitleText("转发");
        StatusBarUtil.setGrayStatusBar(this, toolbar, false);

        // Must run before the adapter is created, because the adapter is handed the placeholder
        // list built here.
        initData();

        //设置推荐模板数据适配器
        mTemplateSelectListAdapter = new TemplateSelectListAdapter(tj_datas);
        // Tapping a template stops any playing video, shows its source title and requests its
        // details with a new loading dialog. The fragments are rebuilt only when
        // returnTemplateData arrives.
        mTemplateSelectListAdapter.setOnItemClickListener(new TemplateSelectListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, int position) {
                stopVideo();
                TemplateMode mode = tj_datas.get(position);
                currentTemplateId = mode.getTemplateId();
                tv_mode_source.setText(mode.getSource_title());
                getTemplateData(true);
            }
        });
        rv_template_list.setHasFixedSize(true);
        rv_template_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_template_list.setAdapter(mTemplateSelectListAdapter);
        rv_template_list.setNestedScrollingEnabled(false);//停止滑动

        //设置分享模式数据适配器
        modeAdapter = new ShareModeListAdapter(this);
        modeAdapter.setOnItemClickListener(modeOnItemClickListener);
        rv_mode.setHasFixedSize(true);
        rv_mode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_mode.setAdapter(modeAdapter);


        goodsId = 488;
        goodsId = getIntent().getIntExtra("goodsId", 0);
        startProgressDialog(getString(R.string.loading));
        // This dialog is closed by returnTemplateList when no template can be loaded, or by hideLoading
        // once returnTemplateData runs.
        mPresenter.GetTemplateByGoodsId(this, goodsId, application.getUserInfo().getUserId());

        initBottomMenu();//初始化弹出层ui
        // The switch listener indexes listFrame with currentFragmentIndex, so toggling the switch
        // relies on initFrament having created the fragments first.
        setSwitchListener();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    // 初始化占位模板数据
    private void initData() {
        // A new list is created, not the field's initial one, and each of the six entries has only
        // a cover image set.
        tj_datas = new ArrayList<TemplateMode>();
        for (int i = 0; i < 6; i++) {
            TemplateMode mode = new TemplateMode();
            mode.setCover_img("https://cbu01.alicdn.com/img/ibank/2018/381/729/8534927183_1624557761.jpg");
            tj_datas.add(mode);
        }
    }

    /**
     * The position from the mode row is used directly as the index into listFrame, and model is
     * the share mode number. Both must describe the same fragment, otherwise the switch, the
     * screenshot and the link share act on a fragment other than the visible one.
     */
    private ShareModeListAdapter.OnItemClickListener modeOnItemClickListener = new ShareModeListAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, int position, int model) {
            stopVideo();
            currentFragmentIndex = position;
            currentShareMode = model;
            SwitchTo(currentFragmentIndex);
            // Passing true makes the switch take on the shown fragment's own font state, but only
            // for modes 1 and 3. It also hides the switch for every other mode.
            setSwitchButton(currentShareMode, true);

            //链接模式下禁用下载
            if (currentShareMode == 5) {
                ll_download.setEnabled(false);
            } else {
                ll_download.setEnabled(true);
            }
        }
    };

    //初始化模板视图
    private void initFrament(ProductCard template) {
        // SwitchTo(0) shows the first fragment at the end, so the index is reset to match it
        // before anything reads it.
        currentFragmentIndex = 0;
        transaction = getSupportFragmentManager().beginTransaction();
        // The old fragments are removed and committed in their own transaction before a second
        // transaction adds the new set.
        if (listFrame != null && listFrame.size() > 0) {
            for (int i = 0; i < listFrame.size(); i++) {
                transaction.remove(listFrame.get(i));
            }
            transaction.commit();
        }

        transaction = getSupportFragmentManager().beginTransaction();
        listFrame.clear();

        //设置分享文本
        et_content.setText(template.getMt_doc());

        //显示相应的模板
        switch (template.getView_type()) {
            // The first fragment created for each view type is the one SwitchTo(0) shows, so
            // currentShareMode is set to that fragment's mode. For example, view type 2 builds
            // video, single, link and mini fragments, and index 0 is mode 4.
            case 1://多图模式
                currentShareMode = 1;
                createTsFragment(template, 1);
                createTsFragment(template, 2);
                createTsFragment(template, 3);
                createTsFragment(template, 5);
                createTsFragment(template, 6);
                break;
            case 2://视频模式
                currentShareMode = 4;
                createTsFragment(template, 4);
                createTsFragment(template, 1);
                createTsFragment(template, 5);
                createTsFragment(template, 6);
                break;
            case 3://链接模式
                currentShareMode = 5;
                createTsFragment(template, 5);
                createTsFragment(template, 1);
                createTsFragment(template, 6);
                break;
        }

        // Tags follow list order as mode_0, mode_1 and so on, which are exactly the tags initView
        // looks for. A view type other than 1, 2 or 3 leaves the list empty, nothing is added, and
        // SwitchTo returns without showing a fragment.
        for (int i = 0; i < listFrame.size(); i++) {
            transaction.add(R.id.fl_body, listFrame.get(i), "mode_" + i);
        }
        transaction.commit();
        SwitchTo(0);
    }

    //更新图片下载进度
    private void refreshImageProgress() {
        // The label and ring show finalCounts + 1 over totalCounts. For example, finalCounts 2
        // with totalCounts 5 makes both labels read "3/5" and puts the ring at 3 of the maximum of
        // 5 set in downloadImages.
        tv_progress.setText(finalCounts + 1 + "/" + totalCounts);
        mDonutProgress.setText(finalCounts + 1 + "/" + totalCounts);
        mDonutProgress.setProgress(finalCounts + 1);
    }

    /**
     * 创建并加入一个Fragment
     *
     * @param template 商品卡片数据
     * @param viewType 1=单图模板，2=多图模板，3=四图模板，4=视频模板，5=链接模板，6=迷你模板
     */
    private void createTsFragment(ProductCard template, int viewType) {
        // Every fragment receives the same ProductCard, serialized under the key "product". A
        // viewType outside 1 to 6 adds nothing to listFrame.
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", template);

        switch (viewType) {
            case 1:
                TSSingleFragment singleFragment = new TSSingleFragment();
                singleFragment.setArguments(bundle);
                listFrame.add(singleFragment);
                break;
            case 2:
                TSMultiFragment multiFragment = new TSMultiFragment();
                multiFragment.setArguments(bundle);
                listFrame.add(multiFragment);
                break;
            case 3:
                TSFourFragment fourFragment = new TSFourFragment();
                fourFragment.setArguments(bundle);
                listFrame.add(fourFragment);
                break;
            case 4:
                TSVideoFragment videoFragment = new TSVideoFragment();
                videoFragment.setArguments(bundle);
                listFrame.add(videoFragment);
                break;
            case 5:
                TSLinkFragment linkFragment = new TSLinkFragment();
                linkFragment.setArguments(bundle);
                listFrame.add(linkFragment);
                break;
            case 6:
                TSMiniFragment miniFragment = new TSMiniFragment();
                miniFragment.setArguments(bundle);
                listFrame.add(miniFragment);
                break;
        }
    }

    // Fragment 切换方法
    private void SwitchTo(int index) {
        // Returns early when no fragment exists, for example before the first template has loaded
        // or after an unknown view type.
        if (listFrame == null || listFrame.size() <= 0) {
            return;
        }

        // Hiding all fragments and showing one keeps every fragment attached, so switching modes
        // does not recreate them. commitAllowingStateLoss lets a switch that runs after the state
        // was saved go through instead of throwing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < listFrame.size(); i++) {
            transaction.hide(listFrame.get(i));
        }
        transaction.show(listFrame.get(index));
        transaction.commitAllowingStateLoss();
    }

    private PopupLayout popupProgressLayout, popupShareLayout, popupPyqLayout, popupPhotoLayout;
    private TextView tv_progress_title, tv_progress;
    private DonutProgress mDonutProgress;

    //初始化底部菜单
    private void initBottomMenu() {
        /*进度条*/
        View progressView = View.inflate(this, R.layout.layout_progress, null);
        popupProgressLayout = PopupLayout.init(this, progressView);
        popupProgressLayout.b(false);
        tv_progress_title = (TextView) progressView.findViewById(R.id.tv_title);
        tv_progress = (TextView) progressView.findViewById(R.id.tv_proress);
        mDonutProgress = (DonutProgress) progressView.findViewById(R.id.donut_progress);
        // Dismissing the progress popup pauses the running downloads, so closing it stops the
        // transfer instead of letting it continue in the background.
        popupProgressLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                cancelDownloads();
            }
        });

        /*分享*/
        View shareMenuView = View.inflate(this, R.layout.layout_share_menu, null);
        popupShareLayout = PopupLayout.init(this, shareMenuView);
        popupShareLayout.c(false);

        // One listener serves the share menu, the photo menu and the progress popup's cancel
        // button. The two WeChat choices record the target (1 for the group chat, 0 for Moments,
        // per the field's comment) and then start the clear-download-share flow. Every click,
        // including tv_cancel, which has no case of its own, ends by calling popupShareLayout.a().
        View.OnClickListener menuClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_wechat:
                        currentShareType = 1;
                        beforDownload();
                        break;
                    case R.id.iv_pyq:
                        currentShareType = 0;
                        beforDownload();
                        break;
                    case R.id.tv_photo:
                        popupPhotoLayout.b();
                        choosePhoto();
                        break;
                    case R.id.tv_image:
                        popupPhotoLayout.b();
                        chooseImage();
                        break;
                    case R.id.tv_cancel_download:
                        cancelDownloads();
                        popupProgressLayout.b();
                        break;
                }

                popupShareLayout.a();
            }
        };
        progressView.findViewById(R.id.tv_cancel_download).setOnClickListener(menuClick);
        shareMenuView.findViewById(R.id.iv_wechat).setOnClickListener(menuClick);
        shareMenuView.findViewById(R.id.iv_pyq).setOnClickListener(menuClick);
        shareMenuView.findViewById(R.id.tv_cancel).setOnClickListener(menuClick);
        popupShareLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        /*--------- 朋友圈提示 Start---------*/
        View noticePyqView = View.inflate(this, R.layout.layout_share_menu_notice, null);
        final CheckBox cb_notice = (CheckBox) noticePyqView.findViewById(R.id.cb_select);
        // cb_select stores 1 when checked and 0 otherwise. Once 1 is stored, showPyqNotice opens
        // WeChat directly instead of showing this popup again.
        View.OnClickListener noticeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_to_pyq:
                        AppLauncher.openWeChat(mContext);
                        popupPyqLayout.a();
                        break;
                    case R.id.tv_cancel:
                        popupPyqLayout.a();
                        break;
                    case R.id.cb_select:
                        if (cb_notice.isChecked()) {//打开
                            NoticePrefs.setNoticeState(mContext, 1);
                        } else {
                            NoticePrefs.setNoticeState(mContext, 0);
                        }
                        break;
                }
            }
        };
        popupPyqLayout = PopupLayout.init(this, noticePyqView);
        popupPyqLayout.c(false);
        noticePyqView.findViewById(R.id.iv_to_pyq).setOnClickListener(noticeClickListener);
        cb_notice.setOnClickListener(noticeClickListener);
        noticePyqView.findViewById(R.id.tv_cancel).setOnClickListener(noticeClickListener);
        /*--------- 朋友圈提示 End---------*/

        /*--------- 选择拍照还是选择图片 Start---------*/

        View photoView = View.inflate(this, R.layout.layout_select_photo_image, null);
        popupPhotoLayout = PopupLayout.init(this, photoView);
        popupPhotoLayout.a(AppConstants.screenHeight - DisplayUtil.dip2px(48), false);
        photoView.findViewById(R.id.tv_photo).setOnClickListener(menuClick);
        photoView.findViewById(R.id.tv_image).setOnClickListener(menuClick);
        /*--------- 选择拍照还是选择图片 End---------*/
    }

    //设置Switch监听
    private void setSwitchListener() {
        // The fragment at currentFragmentIndex is told to switch, and showQRCode records the
        // choice for handleShareMode. The label text is swapped between its two strings to match
        // the new state.
        sb_image_font.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TSBaseFragment curFragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                curFragment.switchImageFont(isChecked);
                if (isChecked) {
                    showQRCode = true;
                    tv_show_font.setText("只显示图片");
                } else {
                    showQRCode = false;
                    tv_show_font.setText("显示二维码");
                }

            }
        });
    }

    /**
     * 根据当前分享模式，显示或隐藏Switch
     *
     * @param currShareMode           当前分享模式
     * @param autoElevateImageVisible 是否同步当前模板的显示状态
     */
    private void setSwitchButton(int currShareMode, boolean autoElevateImageVisible) {
        // Only modes 1 and 3 show the switch. INVISIBLE rather than GONE keeps their space, so the
        // row does not shift between modes.
        switch (currShareMode) {
            case 1:
            case 3:
                sb_image_font.setVisibility(View.VISIBLE);
                tv_show_font.setVisibility(View.VISIBLE);
                // When syncing, the switch copies the current fragment's getShowFont state. Any
                // exception from the lookup or cast is ignored and the switch keeps its current
                // state.
                if (autoElevateImageVisible) {
                    try {
                        TSBaseFragment curFragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                        sb_image_font.setChecked(curFragment.getShowFont());
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                sb_image_font.setVisibility(View.INVISIBLE);
                tv_show_font.setVisibility(View.INVISIBLE);
                break;
        }
    }

    //下载图片
    private void downloadMedia() {
        // Marks the flow as a plain download, then goes through the same preparation path the
        // WeChat share choices use.
        currOperateType = 0;
        beforDownload();
    }

    //下载前置检查
    private void beforDownload() {

        //判断当前下载设置
        deletePath = AppConstants.IMAGE_DOWNLOAD_DIR;//默认为图片目录
        // Only the video mode clears its own folder. Every other mode, including link mode 5,
        // which downloads nothing, uses the image folder.
        switch (currentShareMode) {
            case 1:
            case 2:
            case 3:
            case 6://图片类，判断进行下载
                deletePath = AppConstants.IMAGE_DOWNLOAD_DIR;
                break;
            case 5://链接类，直接走分享流程，无需下载图片
                deletePath = AppConstants.IMAGE_DOWNLOAD_DIR;
                break;
            case 4://视频类，使用视频目录
                deletePath = AppConstants.VIDEO_DOWNLOAD_DIR;
                break;
        }

        //开始删除文件夹下载的内容
        if (currentShareMode == 5) {
            // Link mode shares straight away and clears no files.
            handleShareMode();
        } else {
            // Deletion runs off the main thread; message 4 then continues on the main thread with
            // updateFileFromDatabase and handleShareMode. If deleting throws, message 4 is never
            // sent and the flow stops with only a logged stack trace.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {

                        FileUtils.deleteFolder(new File(deletePath));
                        sendViewCommand(4);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    //下载当前选中的图片
    private void downloadCoverImage() {
        // Used for mode 1 without the QR code. The same listener serves both download and share,
        // and currOperateType decides which at completion.
        tv_progress_title.setText("下载图片");
        mDonutProgress.setText("0.00%");
        mDonutProgress.setProgress(0);
        showDownLoadProgress();

        String download_path = AppConstants.IMAGE_DOWNLOAD_DIR;
        String allFileName = template.getCover_img();
        // The saved name is the last "/" segment of the cover URL. For example, a URL ending in
        // /a/b/x.jpg is saved as IMAGE_DOWNLOAD_DIR plus x.jpg. setPath with false treats it as a
        // file path rather than a folder.
        String[] fileNames = allFileName.split("/");
        final String savePath = download_path + fileNames[fileNames.length - 1];

        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFar, int total) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFar, int total) {
                // Converts bytes to a percentage: 512 of 2048 gives 0.25, which becomes 25 and is
                // shown through formatFloat. The ring's maximum is reset to the byte total on each
                // callback, so setProgress(soFar) draws the same fraction.
                float rate = (float) soFar / (float) total;
                rate = rate * 100;
                tv_progress.setText(FormatUtil.formatFloat(rate) + "%");
                mDonutProgress.setMax(total);
                mDonutProgress.setProgress(soFar);
                mDonutProgress.setText(FormatUtil.formatFloat(rate) + "%");

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                popupProgressLayout.b();

                // The media scanner broadcast makes the saved file appear in the gallery before
                // the saved message or the WeChat share runs.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
                if (currOperateType == 0) {
                    sendViewCommand(3);//下载完成
                } else {
                    WeChatShare.shareImage(currentShareType, currShowText, currShowText, savePath, savePath);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFar, int total) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                popupProgressLayout.b();
                showTopMsg(e.getMessage());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        };

        BaseDownloadTask task = FileDownloader.getImpl().create(template.getCover_img());
        task.setPath(savePath, false);
        task.setListener(listener);
        currDownloadType = 0;
        // The single task replaces taskList, with currDownloadType set to 0 just above, so
        // cancelDownloads pauses this task.
        taskList.clear();
        taskList.add(task);
        task.start();
    }

    //下载当前模板的图片
    private int totalCounts = 0;
    private int finalCounts = 0;
    final List<BaseDownloadTask> taskList = new ArrayList<>();

    private void downloadImages() {
        tv_progress_title.setText("下载图片");
        currDownloadType = 0;
        // With no images, nothing is queued and no popup appears, so a mode 2 action on a template
        // without images ends after the text copy.
        if (listDownloadImage.size() <= 0) {
            return;
        }
        mDonutProgress.setMax(listDownloadImage.size());
        mDonutProgress.setText("1/" + listDownloadImage.size());
        taskList.clear();
        listDownloadedImage.clear();
        showDownLoadProgress();

        /*循环下载图片*/
        finalCounts = 0;
        // finalCounts counts finished tasks, whether they succeeded or failed. The queue listener
        // compares it against totalCounts to detect the last one.
        totalCounts = listDownloadImage.size();
        tv_progress.setText(finalCounts + 1 + "/" + totalCounts);

        FileDownloadListener queueTarget = createListener();
        String download_path = AppConstants.IMAGE_DOWNLOAD_DIR;

        String allFileName = "";
        String[] fileNames = {};
        for (int i = 0; i < totalCounts; i++) {
            allFileName = listDownloadImage.get(i).getOriginal_path();
            fileNames = allFileName.split("/");
            // The file name is the last "/" segment of the original path, so two images whose
            // paths end in the same name are written to the same file.
            String saveFullPath = download_path + fileNames[fileNames.length - 1];//只获取最后一个（文件名）,如:ad2dcc10sacsdc.jpg

            BaseDownloadTask task = FileDownloader.getImpl().create(allFileName);
            task.setPath(saveFullPath, false);
            // Each task is tagged with its index in listDownloadImage.
            task.setTag(Integer.valueOf(i));
            taskList.add(task);
        }

        // downloadTogether runs the tasks in parallel, each retried once automatically, and all of
        // them report to the single listener built by createListener.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadTogether(taskList);
        queueSet.start();
    }

    //执行视频下载
    private int downloadVideoId = 0;

    private void downloadVideo(String videoUrl) {
        tv_progress_title.setText("下载视频");
        tv_progress.setText("0.00%");
        mDonutProgress.setProgress(0);
        currDownloadType = 1;
        showDownLoadProgress();

        String download_path = AppConstants.VIDEO_DOWNLOAD_DIR;
        String[] fileNames = videoUrl.split("/");
        String saveFullPath = download_path + fileNames[fileNames.length - 1];//只获取最后一个（文件名）,如:ad2dcc10sacsdc.jpg

        BaseDownloadTask task = FileDownloader.getImpl().create(videoUrl);
        task.setPath(saveFullPath, false);
        // Progress callbacks are limited in number and the speed is sampled at an interval, so the
        // popup's text does not update on every received chunk.
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setTag(Integer.valueOf(currentTemplateId));

        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                float rate = (float) soFarBytes / (float) totalBytes;
                rate = rate * 100;
                tv_progress.setText(FormatUtil.formatFloat(rate) + "%");
                mDonutProgress.setMax(totalBytes);
                mDonutProgress.setProgress(soFarBytes);
                mDonutProgress.setText(FormatUtil.formatFloat(rate) + "%");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                popupProgressLayout.b();
                showTopMsg("视频下载失败");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // A plain download shows a saved message. A share shows a dialog asking the user
                // to post the gallery video with the text by hand; copyDoc already put that text
                // on the clipboard in handleShareMode.
                popupProgressLayout.b();
                if (currOperateType == 0) {
                    showTopMsg("视频已下载到相册");
                } else {
                    AppLauncher.showWeChatDialog(mContext, "视频已下载，文字已复制，\n请前往微信打开朋友圈，\n选择相册中当前视频，\n并粘贴当前文本分享！");
                }

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }
        });

        // start returns the id that cancelDownloads later passes to pause while currDownloadType
        // is 1.
        downloadVideoId = task.start();
    }

    private void stopVideo() {
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 更新系统相册
     *
     * @param filePath 要删除相册记录的目录路径
     */
    public static void updateFileFromDatabase(Context context, String filePath) {
        // LIKE with a trailing % matches every image and video row whose stored path starts with
        // filePath. After beforDownload has emptied that folder, this removes gallery entries for
        // files that no longer exist.
        String where = MediaStore.Images.Media.DATA + " like ?";
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{filePath + "%"});
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, new String[]{filePath + "%"});
    }

    //显示进度条
    private void showDownLoadProgress() {
        popupProgressLayout.show(PopupLayout.POSITION_CENTER);

    }

    //显示分享菜单
    private void showShareMenu() {
        // Setting 1 before the menu opens makes the completion callbacks share instead of only
        // reporting a saved file.
        currOperateType = 1;
        popupShareLayout.show(PopupLayout.POSITION_BOTTOM);
    }

    private void showPhotoMenu() {
        // Also sets 1, although the photo menu leads to the image picker rather than the download
        // flow.
        currOperateType = 1;
        popupPhotoLayout.show(PopupLayout.POSITION_CENTER);
    }

    //显示朋友圈提示
    private void showPyqNotice() {
        // A stored 1 (set through the notice's checkbox) skips the notice popup and opens WeChat
        // at once.
        if (NoticePrefs.getNoticeState(mContext) == 1) {
            AppLauncher.openWeChat(mContext);
        } else {
            popupPyqLayout.c();
        }
    }

    //折叠转发模板
    private void foldMode() {
        if (ll_mode == null) {
            return;
        }
        // Toggles the mode row between GONE and VISIBLE and changes the fold label to match. It
        // returns early if the view was never bound.
        if (ll_mode.getVisibility() == View.GONE) {
            ll_mode.setVisibility(View.VISIBLE);
            tv_fold.setText("收起");
        } else {
            ll_mode.setVisibility(View.GONE);
            tv_fold.setText("展开");
        }
    }

    //停止所有下载
    private void cancelDownloads() {
        // Uses the type of the last started download: it pauses every image task queued in
        // taskList, or the video by its id.
        if (currDownloadType == 0) {
            for (int i = 0; i < taskList.size(); i++) {
                FileDownloader.getImpl().pause(taskList.get(i).getId());
            }
        } else {
            FileDownloader.getImpl().pause(downloadVideoId);
        }
    }

    //设置显示的内容高度
    public void setShowContentHeghit(int height) {
        TSSingleFragment singleFragment = (TSSingleFragment) listFrame.get(0);

        // The cast requires the share content container's layout params to be LinearLayout params;
        // only the height is changed.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_share_content.getLayoutParams();
        params.height = height;
        ll_share_content.setLayoutParams(params);
    }

    //处理下载和分享
    private void handleShareMode() {
        // Runs first so that currShowText and the clipboard hold the current text before any
        // branch below uses it as a caption.
        copyDoc();//先复制文案到剪切板

        switch (currentShareMode) {
            case 1://单图
                if (showQRCode) {
                    createCurrQrCode();
                } else {
                    downloadCoverImage();
                }
                break;
            case 2://多图
                downloadImages();
                break;
            case 3://四图
                createCurrQrCode();
                break;
            case 6:
                createCurrQrCode();
                break;
            case 5://链接分享
                // Link mode needs no file: it shares the fragment's link text and bitmap together
                // with the template's sale URL at once.
                TSBaseFragment curFragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                currLinkText = curFragment.getLinkText();
                WeChatShare.shareWebpageBitmap(currentShareType, currLinkText, currLinkText, template.getSale_url(), curFragment.getLinkBitmap(), currLinkText);
                break;
            case 4:
                downloadVideo(template.getMedia_url());
                break;
        }

        // The log is sent when the flow starts, not when it ends, so a download or share that
        // later fails or is cancelled is still recorded. Plain downloads are logged too, with
        // whichever currentShareType was set last.
        uploadShareLogs();//上传分享日志
    }

    //生成当前模板截图
    private String qrcode_image_path = "";
    /**
     * Stays empty until getShortURL succeeds. onClick and returnTemplateData test it against the
     * empty string.
     */
    private String shortUrl = "";//获取短链接

    private void createCurrQrCode() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    TSBaseFragment singleFragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                    // Message 1 opens the dialog and hides the fragment's refresh icon. The 500 ms
                    // sleep gives the main thread time to apply that before the view is drawn, so
                    // the icon is left out of the capture.
                    sendViewCommand(1);
                    Thread.sleep(500);
                    Bitmap bitmap = captureView(singleFragment.getImageView());
                    qrcode_image_path = saveImage(bitmap);
                    // Message 2 brings the icon back and closes the dialog one second later
                    // through hideLoading; it is sent even when saving failed.
                    sendViewCommand(2);
                    // Nothing was written, so nothing is shared or reported as saved.
                    if (qrcode_image_path == null) return;

                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(qrcode_image_path))));
                    if (currOperateType == 0) {
                        sendViewCommand(3);  //完成
                    } else {
                        WeChatShare.shareImage(currentShareType, currShowText, currShowText, qrcode_image_path, qrcode_image_path);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 保存截图进文件中
     *
     * @param qrValue 要保存的图片
     */
    private String saveImage(Bitmap qrValue) {
        // The path is fixed per template and mode, so a new capture replaces the last one. For
        // example, template 12 in mode 3 gives IMAGE_DOWNLOAD_DIR plus qrcode_12_3.jpg. The old
        // file is deleted first, and a failed delete is only logged.
        qrcode_image_path = AppConstants.IMAGE_DOWNLOAD_DIR + "qrcode_" + currentTemplateId + "_" + currentShareMode + ".jpg";

        try {
            FileUtils.deleteFile(new File(qrcode_image_path));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Nothing is written unless external storage is mounted; null is returned instead. mkdir
        // creates a single level, so the root folder has to exist before the image folder inside
        // it is made.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File rootFile = new File(AppConstants.ROOT_DIR);
            if (!rootFile.exists()) {
                rootFile.mkdir();
            }

            File imageDir = new File(AppConstants.IMAGE_DOWNLOAD_DIR);
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }

            File pictrueFile = new File(qrcode_image_path);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(pictrueFile);
                qrValue.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                // The bitmap is recycled on both the success and the failure path, so callers must
                // not use it after this call.
                qrValue.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (out != null) out.close();
                } catch (IOException ignored) {
                }
                qrValue.recycle();
                return null;
            }
        } else {
            return null;
        }
        return qrcode_image_path;
    }

    //获取View的截图
    public static Bitmap captureView(View view) throws Throwable {
        // The bitmap takes the view's current size. A view not yet laid out has width or height 0,
        // createBitmap then throws, and createCurrQrCode catches the error and logs it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    //延迟关闭Loading
    private void hideLoading() {
        // The one-second delay runs on a worker thread, and message 0 then closes the dialog on
        // the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendViewCommand(0);
            }
        }.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so every message, including
     * those sent from worker threads, is handled on the main thread. Cases 1 and 2 index listFrame
     * with currentFragmentIndex, so they need fragments to exist.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://关闭Loading视图
                    stopProgressDialog();
                    break;
                case 1://开启loading视图
                    startProgressDialog("生成图片");
                    TSBaseFragment singleFragment = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                    singleFragment.setRefreshIconVisibility(false);
                    break;
                case 2://关闭loading视图
                    TSBaseFragment imageView = (TSBaseFragment) listFrame.get(currentFragmentIndex);
                    imageView.setRefreshIconVisibility(true);
                    hideLoading();
                    break;
                case 3:
                    showTopMsg("图片已下载到相册");
                    break;
                case 4:
                    updateFileFromDatabase(mContext, deletePath);
                    handleShareMode();
                    break;
            }
        }
    };

    //发送界面指令
    public void sendViewCommand(int type) {
        // Can be called from any thread. The work runs later on viewHandler's thread, not during
        // this call.
        Message message = viewHandler.obtainMessage();
        message.what = type;
        viewHandler.sendMessage(message);
    }

    //── API START
    //获取模板详情
    private void getTemplateData(boolean showLoading) {
        // returnTemplateList passes false because the dialog opened in initView is still showing.
        if (showLoading) {
            startProgressDialog(getString(R.string.loading));
        }
        mPresenter.getTemplateRequest(this, currentTemplateId, application.getUserInfo().getUserId());
    }

    //获取模板数据
    @Override
    public void returnTemplateList(String result) {
        // Result code 1 with a non-empty list replaces the placeholders and loads the first
        // template. An empty list, another code or a parse failure only closes the dialog, and
        // only a code other than 1 shows the server's description.
        try {
            BaseResult<CommonList<TemplateMode>> response = JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<TemplateMode>>>() {
            }.getType());
            if (response.getResultCode() == 1) {
                List<TemplateMode> dataList = response.getData().getList();
                if (dataList != null && dataList.size() > 0) {
                    tj_datas = dataList;
                    currentTemplateId = tj_datas.get(0).getTemplateId();
                    mTemplateSelectListAdapter.setData(tj_datas);

                    getTemplateData(false);//加载首个模板数据
                } else {
                    stopProgressDialog();
                }
            } else {
                stopProgressDialog();
                showTopMsg(response.getResultDesc());
            }
        } catch (Exception e) {
            stopProgressDialog();
        }
    }

    //获取某个模板数据
    @Override
    public void returnTemplateData(ProductCard pCard) {
        // The dialog closes one second after this call through message 0, not right away.
        hideLoading();

        template = pCard;
        // Cleared even when pCard is null, so a failed load leaves nothing to download.
        listDownloadImage.clear();
        if (template != null) {
            if (template.getImg_list() != null) {
                for (int i = 0; i < template.getImg_list().size(); i++) {
                    // Only the first nine images are kept; a template with 12 images queues nine
                    // downloads.
                    if (i < 9) {
                        listDownloadImage.add(template.getImg_list().get(i));
                    }
                }
            }

            //设置分享模式
            modeAdapter.setMode(pCard.getView_type());
            //设置模板视图相关
            initFrament(pCard);
            sb_image_font.setChecked(false);
            // View type 1 starts in mode 1, which shows the switch; any other type passes 2 only
            // to hide it. Passing false keeps the unchecked state just set.
            if (pCard.getView_type() == 1) {
                setSwitchButton(1, false);
            } else {
                setSwitchButton(2, false);
            }

            productSaleUrl = pCard.getSale_url();

            // The short link is requested once per screen. After shortUrl is set, later templates
            // reuse it, and reGet false means no dialog is shown.
            if (shortUrl.equals("")) {
                this.getShortURL(productSaleUrl, false);
            }
            modeAdapter.activeClick();
        }
    }

    @Override
    public void returnSubmitShareLogsResult(String msg) {
        // Posts SHARE_LOG_SUBMITTED with an empty payload through mRxManager; msg is not passed
        // on.
        mRxManager.post(AppConstants.SHARE_LOG_SUBMITTED, "");
    }

    @Override
    public void returnSubmitOrderSingleResult(String result, String orderNo) {

    }

    @Override
    public void scrolltoTop() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {
        try {
            stopProgressDialog();
        } catch (Exception e) {
        }
    }

    @Override
    @OnClick({R.id.ll_fold, R.id.tv_share, R.id.ll_download, R.id.tv_back, R.id.iv_add, R.id.tv_copy, R.id.tv_copy_command})
    public void onClick(View v) {
        // Download, copy and share first need shortUrl. While it is empty, the tap only starts a
        // new request with a dialog, and the user has to tap again after it returns.
        switch (v.getId()) {
            case R.id.ll_download://下载
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                } else {
                    downloadMedia();
                }
                break;
            case R.id.ll_fold://折叠
                foldMode();
                break;
            case R.id.tv_copy://复制
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                } else {
                    copyDoc();
                    AppLauncher.showWeChatDialog(mContext, "推广文案已复制\n是否前往微信");
                }
                break;
            case R.id.tv_copy_command://复制商品口令
                // Copying the product command does not depend on shortUrl.
                copyProductCommand();
                break;
            case R.id.tv_share://分享
                if (shortUrl.equals("")) {
                    getShortURL(productSaleUrl, true);
                } else {
                    showShareMenu();//打开分享弹框
                }
                break;
            case R.id.iv_add://添加文案
                showPhotoMenu();
                break;
            case R.id.tv_back://返回
                finish();

                break;
        }
    }

    //复制推广文案
    private void copyDoc() {
        // Builds the caption from the edited text, a blank line, the link title and the short URL.
        // For example, text "Hi", title "T:" and short URL "s" give "Hi\n\nT:s". The result stays
        // in currShowText and serves as the caption for image shares.
        currShowText = et_content.getText().toString();
        currShowText = currShowText + "\n\n" + template.getMt_link_title() + shortUrl;
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(currShowText);
    }

    //复制口令
    private String productCommand = "";

    private void copyProductCommand() {
        // A command that was already fetched and passes the check is copied at once. Otherwise it
        // is requested, and the copy happens when the response arrives.
        if (StringUtils.isValidCommand(productCommand, false)) {
            copyCommand();
        } else {
            getProductCommand();//获取口令
        }
    }

    private void copyCommand() {
        // Recording the goods id lets checkCommand skip this command when it reads it back from
        // the clipboard on a later resume.
        application.lastCopiedGoodsId = goodsId;
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(productCommand);
        AppLauncher.showWeChatDialog(mContext, "商品口令已复制\n是否前往微信");
    }

    /**
     * 上传用户分享日志
     */
    private void uploadShareLogs() {
        try {
            // Any exception, for example from a null template, is swallowed, so a logging failure
            // does not interrupt the download or share.
            mPresenter.submitShareLogs(mContext, application.getUserInfo().getUserId(), template.getTitle(), goodsId, currentTemplateId, template.getBrand_id(), currentShareType, currentShareMode);
        } catch (Exception ex) {
        }
    }


    //获取商品口令
    private void getProductCommand() {
        startProgressDialog("正在获取商品口令...");
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsId + "");
        params.put("userId", application.getUserInfo().getUserId()+"");
        params.put("key", "YOUR_API_KEY");
        mAbSoapUtil.post(this, "GetProductCommand", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int id) {
                try {
                    BaseResult<ProductCommand> data = JsonUtils.fromJson(content,
                            new TypeToken<BaseResult<ProductCommand>>() {
                            }.getType());
                    // A response without data throws here, is caught and logged, and nothing is
                    // copied. The dialog is still closed after the catch.
                    productCommand = data.getData().getCommand_desc();
                    copyCommand();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                stopProgressDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });

    }

    //获取短链接
    private void getShortURL(String productUrl, final boolean reGet) {
        // reGet marks a user tap. Only then is a dialog opened, and each outcome handled below
        // closes it again.
        if (reGet) {
            startProgressDialog("请在加载资源后重试...");
        }

        RequestParams params = new RequestParams();
        params.put("longUrl", productUrl);
        params.put("userId", application.getUserInfo().getUserId()+"");
        params.put("key", "YOUR_API_KEY");
        mAbSoapUtil.post(this, "GetShortUrl", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int id) {
                try {
                    BaseResult<ShortUrlResult> data = JsonUtils.fromJson(content,
                            new TypeToken<BaseResult<ShortUrlResult>>() {
                            }.getType());

                    // Setting shortUrl lets onClick proceed with download, copy and share, and the
                    // label shows the full link line.
                    shortUrl = data.getData().getShort_url();
                    canShare = true;
                    tv_short_url.setText((template.getMt_link_title() + shortUrl));
                    if (reGet) stopProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (reGet) stopProgressDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if (reGet) stopProgressDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    //检查剪切板中是否有口令
    private void checkCommand(String command) {
        RequestParams params = new RequestParams();
        params.put("command", command);
        params.put("key", "YOUR_API_KEY");
        params.put("userId", application.getUserInfo().getUserId()+"");
        HttpClient.getInstance(this).post(this, "GetCommand", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int id) {
                try {
                    BaseResult<ProductCommand> data = JsonUtils.fromJson(content,
                            new TypeToken<BaseResult<ProductCommand>>() {
                            }.getType());
                    // Acts only on result code 1 or above, with a command that passes the check
                    // and belongs to a goods item other than the one last copied on this screen.
                    if (data.getResultCode() >= 1) {
                        if (StringUtils.isValidCommand(data.getData().getCommand(), true)) {

                            if (data.getData().getGoods_id() != application.lastCopiedGoodsId) {//自己复制的商品口令不处理
                                //跳转商品详情
                                GoodsActivity.startAction(mContext, data.getData().getGoods_id());
                                // Clearing the clipboard after opening the goods page stops the
                                // same text from being matched again on the next resume.
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText("");
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                showShortToast(R.string.login_wx_fail);
            }
        });
    }

    private boolean canShare = false;

    //── API End
    @Override
    public void onBackPressed() {
        // Downloads are paused before the video player receives the press. When backPress returns
        // true, the player has handled it and the screen stays open.
        cancelDownloads();
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is released whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        try {
            // The clipboard check runs 1.5 seconds after every resume, including the first one
            // after creation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPasteString();
                }
            }, 1500);
        } catch (Exception ex) {
        }
    }

    /**
     * 获取剪切板内容是否符合淘口令规则
     */
    private void getPasteString() {
        //获取剪切板内容是否符合淘口令规则
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();
                    //剪切板可能为空，或内容不是文本
                    if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                        String prefString = clip.getItemAt(0).getText().toString();  //获取剪切板最近复制过的内容
                        prefString = StringUtils.trimText(prefString);
                        // Only a non-empty string returned by trimText is sent to checkCommand, so
                        // an empty clipboard text makes no request.
                        if (!prefString.equals("")) {
                            checkCommand(prefString);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListDownloadImage(List<ShareImage> listDownloadImage) {
        // Replaces the list reference. returnTemplateData later clears and refills whichever list
        // was set here.
        this.listDownloadImage = listDownloadImage;
    }

    /**
     * Listener for the image queue. isInvalid returns isFinishing() so a finishing screen stops
     * receiving updates. The popup closes once completed plus failed tasks reach totalCounts. The
     * message or share runs in completed, or in error when the last task to finish fails and at
     * least one image downloaded.
     */
    private FileDownloadListener createListener() {
        return new FileDownloadListener() {

            @Override
            protected boolean isInvalid() {
                return isFinishing();
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Each success records its path and scans it into the gallery before the count
                // check. By the time the last task completes, listDownloadedImage holds every
                // image that succeeded.
                finalCounts++;//下载完成个数
                listDownloadedImage.add(task.getPath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));//更新系统相册

                refreshImageProgress();
                if (finalCounts == totalCounts) {
                    popupProgressLayout.b();

                    if (currOperateType == 0) {//下载
                        showTopMsg("图片已下载到相册");
                    } else {//分享
                        // For Moments, the images stay in the gallery and showPyqNotice follows.
                        // For a chat, the successful paths are passed to WeChatShare.shareImages.
                        if (currentShareType == 0) {
                            showPyqNotice();
                        } else {
                            WeChatShare.shareImages(mContext, listDownloadedImage, "", false, 1);
                        }
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable throwable) {
                // A failure counts toward totalCounts too, which lets the queue finish even with
                // failures; >= covers the count going past the target.
                finalCounts++;
                refreshImageProgress();
                if (finalCounts >= totalCounts) {
                    popupProgressLayout.b();
                    // When every task failed, the list is empty and nothing is reported beyond the
                    // popup call.
                    if (listDownloadedImage.size() > 0) {
                        if (currOperateType == 0) {//下载
                            showTopMsg("图片已下载到相册");
                        } else if (currentShareType == 0) {
                            showPyqNotice();
                        } else {
                            WeChatShare.shareImages(mContext, listDownloadedImage, "", false, 1);
                        }
                    }
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }
        };
    }

    /**
     * Activity中处理回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK, so a cancelled picker or camera is ignored.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case 1001://相册选择的图片
                // 1001 is the request code both chooseImage and choosePhoto use, so this one case
                // handles picked and captured media. The paths go with goodsId and the current
                // text to PostImagesActivity, and an empty selection opens nothing.
                List<MediaDataBean> fileList = data.getParcelableArrayListExtra("ImageBeans");
                ArrayList<String> imgArr = new ArrayList<String>();
                if (fileList != null && fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        imgArr.add(fileList.get(i).getMediaPath());
                    }
                    PostImagesActivity.startPostActivity(this, imgArr, goodsId, et_content.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void reloadUserInfo(Object result) {

    }


    /**
     * 选择多图
     */
    protected void chooseImage() {
        // Picks several items, at most nine, with videos allowed and no camera entry.
        ImagePicker imagePicker = new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)
                .maxNum(9)
                .needCamera(false)
                .cachePath(AppConstants.IMAGE_CACHE_DIR)
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(true)
                .build();
        imagePicker.start(this, 1001, -1);
    }

    /**
     * 拍照
     */
    protected void choosePhoto() {
        // Same settings as chooseImage, but camera only; its result arrives under the same request
        // code 1001.
        ImagePicker imagePicker = new ImagePicker.Builder()
                .pickType(ImagePickType.ONLY_CAMERA)
                .maxNum(9)
                .needCamera(false)
                .cachePath(AppConstants.IMAGE_CACHE_DIR)
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(true)
                .build();
        imagePicker.start(this, 1001, -1);
    }

    /**
     * Set in initView and used by getProductCommand and getShortURL; checkCommand fetches its own
     * instance from HttpClient.
     */
    private HttpClient mAbSoapUtil = null;

}
