/*
 * Runs the main screen: a toolbar with scan and search actions, two tabbed list fragments in a
 * pager, and a floating pop-up menu for copying a title, copying a shortened link, or downloading
 * images or videos. showMenu receives an item's text, link, images and screen position and saves
 * them in fields, and the menu buttons then act on those saved values. Downloads go through the
 * activity's service and report each file to mDownLoadListener. That listener registers the file
 * in the media store and, on the last file, copies the text with a short link via getShortURL.
 * Several paths end in showMsg, whose second button opens another app by package name.
 */
package com.jp.mt.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.service.ImageDownloadThread;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.ScanActivity;
import com.jp.mt.ui.main.activity.ScanResultActivity;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.jp.mt.ui.main.contract.NewsMainContract;
import com.jp.mt.ui.main.model.NewsMainModel;
import com.jp.mt.ui.main.presenter.NewsMainPresenter;
import com.jp.mt.ui.news.activity.NewsChannelActivity;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.jp.mt.ui.template.frament.TemplateShareListFrament;
import com.mt.yuanmai.R;

import java.io.File;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class NewsMainFragment extends BaseFragment<NewsMainPresenter, NewsMainModel> implements NewsMainContract.View {
    public static final String RESULT_QRCODE_STRING = "RESULT_QRCODE_STRING";


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.add_channel_iv)
    ImageView addChannelIv;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.abl_bar)
    AppBarLayout abl_bar;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.tv_copy)
    TextView tv_copy;
    @Bind(R.id.tv_copy_link)
    TextView tv_copy_link;
    @Bind(R.id.tv_download)
    TextView tv_download;

    @Bind(R.id.tv_line1)
    TextView tv_line1;
    @Bind(R.id.tv_line2)
    TextView tv_line2;

    private BaseFragmentAdapter fragmentAdapter;

    private String text = "";//复制的内容
    private String url = "";//复制的内容
    private String mt_link_title = "";//复制的文章标题
    private int statusBarHeight = 0;
    private AppApplication application;
    /**
     * Images of the item whose menu is open, passed as is to the download service; it is null
     * until showMenu first opens the menu.
     */
    private List<ShareImage> listImage = null;
    private ImageDownloadThread.OnDownloadListener mDownLoadListener;//下载回调函数
    /**
     * Media kind from the latest showMenu call. The download listener reads it to choose image or
     * video registration and the closing message, so a showMenu call during a download changes how
     * the remaining files are handled.
     */
    private int view_type = 0;
    /**
     * Shared HTTP client set in initView; getShortURL uses it, so it must not run before initView.
     */
    private HttpClient mAbSoapUtil = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.app_bar_news;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public void hideMenu() {
        ll_menu.setVisibility(View.GONE);
    }

    /**
     * Contract callbacks left empty: errors and message counts are not shown by this screen.
     */
    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void returnMessageCount(String count) {
    }

    @Override
    public void initView() {
        toolbar.setLogo(R.mipmap.icon_logo_round);
        mAbSoapUtil = HttpClient.getInstance(getActivity());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        application = (AppApplication) getActivity().getApplication();
        // Tabs follow list order: position 0 is the favourites list (given index 0) and position 1
        // the shared list, and the two titles pair with them by position.
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), java.util.Arrays.<android.support.v4.app.Fragment>asList(createFavoriteFragments(0), createTempFragments()), java.util.Arrays.asList("关注", "已分享"));
        viewPager.setAdapter(fragmentAdapter);
        tabs.setupWithViewPager(viewPager);
        setPageChangeListener();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is only broadcast as an event keyed by FAB_CLICK; subscribers to that
                // key decide what happens.
                mRxManager.post(AppConstants.FAB_CLICK, "");
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the saved item text on the clipboard, not the link title.
                clipboard.setText(text);
                showMsg("标题已复制，\n是否前往微信分享给好友！");
                hideMenu();
            }
        });
        tv_copy_link.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Empty title and link title make getShortURL copy only the link and show its own
                // prompt.
                getShortURL(url, "", "");

                hideMenu();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Not cancelable; it is stopped only by the download listener once currentCount
                // reaches maxCount.
                startProgressDialog(getString(R.string.downloading), false);
                ((MainActivity) getActivity()).getMainService().startDownload("", listImage, mDownLoadListener);
                hideMenu();
            }
        });

        // Built at the end of initView but before any tap can start a download, since tv_download
        // passes this listener.
        initLoadListener();
    }

    public int getToolbarHeight() {
        // Returns the system status bar height in pixels, read from the platform dimen resource,
        // or -1 when that resource does not exist.
        int statusHei = 0;
        int idt = getResources().getIdentifier("status_bar_height", "dimen", "android");// 获得状态栏的高度
        if (idt > 0) {
            statusHei = getResources().getDimensionPixelSize(idt);
        } else {
            statusHei = -1;
        }
        return statusHei;
    }

    private void setPageChangeListener() {
//  页卡选中改变事件监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Bound both by this annotation and by the view binder; opens the channel screen.
     */
    @OnClick(R.id.add_channel_iv)
    public void clickAdd() {
        NewsChannelActivity.startAction(getContext());
    }

    public void launchApp(String packageName) {
        // Null or empty names return at once without querying the package manager.
        if (packageName == null || packageName.equals("")) {
            return;
        }
        Intent intent = getActivity().getPackageManager()
                .getLaunchIntentForPackage(packageName);
        // 应用未安装时没有启动Intent
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫一扫返回结果
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            ScanResultActivity.startAction(getActivity(), data.getStringExtra("result_string"));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items already in the menu from appearing beside the scan and search
        // items.
        menu.clear();//清空菜单
        //添加新的菜单
        inflater.inflate(R.menu.menu_scanl, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //扫一扫
            case R.id.action_scan:
                // checkPermissions is true while the camera permission is missing. In that case
                // this tap only asks for it and returns false, and the user has to tap scan again
                // once it is granted.
                if (checkPermissions()) {
                    //没有权限，申请权限
                    requestPermissions();
                    return false;
                }
                startActivityForResult(new Intent(getContext(), ScanActivity.class), 0);
                return true;
            case R.id.action_search:
                SearchActivity.startAction(getContext());
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 检查权限
     */
    private boolean checkPermissions() {
        // True only on API 23 and later with camera not granted. Older versions grant permissions
        // at install, so there it is always false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // Requested through the activity with code 1, so the result goes to the activity's
        // callback, not this fragment's.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
    }

    private TemplateListFrament createListFragments(int i, String type) {
        TemplateListFrament listFragment = new TemplateListFrament();
        Bundle data = new Bundle();
        data.putInt("index", i);
        data.putString("menu", type);
        listFragment.setArguments(data);
        return listFragment;
    }

    private TemplateFavoriteListFrament createFavoriteFragments(int i) {
        // Only index goes into the arguments; the shared-list fragment below is created with none.
        TemplateFavoriteListFrament listFragment = new TemplateFavoriteListFrament();
        Bundle data = new Bundle();
        data.putInt("index", i);
        listFragment.setArguments(data);
        return listFragment;
    }

    // 生成已共享列表
    private TemplateShareListFrament createTempFragments() {
        TemplateShareListFrament listFragment = new TemplateShareListFrament();
        return listFragment;
    }

    /**
     * 显示复制、下载菜单，再次调用时隐藏
     */
    public void showMenu(String text, String mt_link_title, String url, int offset, int y, String type,
                         List<ShareImage> listImage, int view_type) {
        // Stored before the toggle check, so even a call that only hides the menu changes
        // view_type for a running download.
        this.view_type = view_type;
        // A full menu shows all four views, and any other type keeps only the copy item. Within
        // full, image and video relabel the download item, and the no-link type hides the link
        // item and tv_line2. Other view types keep the label set by an earlier call.
        if (type.equals(AppConstants.MENU_TYPE_FULL)) {
            tv_copy_link.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.VISIBLE);
            tv_line1.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.VISIBLE);
            if (view_type == AppConstants.VIEW_TYPE_IMAGE) {
                tv_download.setText("下载图片");
            } else if (view_type == AppConstants.VIEW_TYPE_VIDEO) {
                tv_download.setText("下载视频");
            } else if (view_type == AppConstants.VIEW_TYPE_NO_LINK) {
                tv_copy_link.setVisibility(View.GONE);
                tv_line2.setVisibility(View.GONE);
            }
        } else {
            tv_copy_link.setVisibility(View.GONE);
            tv_download.setVisibility(View.GONE);
            tv_line1.setVisibility(View.GONE);
            tv_line2.setVisibility(View.GONE);
        }

        // Acts as a toggle. A hidden menu saves the new item and opens; an open menu closes, and
        // the arguments are dropped except view_type and the visibility changes above.
        if (ll_menu.getVisibility() == View.GONE) {
            this.text = text;
            this.url = url;
            this.mt_link_title = mt_link_title;
            this.listImage = listImage;
            int statusHeight = getToolbarHeight();
            // Right-aligns the menu: with a screen width of 1080 and a menu 300 pixels wide, x is
            // 780.
            ll_menu.setX(AppConstants.screenWidth - ll_menu.getWidth());
            // Places the menu relative to the touch y: with y 600 and a 72-pixel status bar it
            // sits at 576, and when the bar height is -1 it sits at y + 49.
            ll_menu.setY(y - statusHeight + 48);
            ll_menu.setVisibility(View.VISIBLE);
        } else {
            hideMenu();
        }
    }

    /**
     * 获取短链接并复制到剪贴板
     * @param longURL
     * @param title
     * @param mt_link_title
     */
    private void getShortURL(final String longURL, final String title, final String mt_link_title) {
        RequestParams params = new RequestParams();
        params.put("longUrl", longURL);// 参数
        // On success the short link arrives in sign. onFailure feeds the long URL into onSuccess,
        // so a link is copied either way.
        mAbSoapUtil.request(getActivity(), "AddShortURL ", params,
                new ResponseCallback(0) {
                    @Override
                    public void onSuccess(int code, final String sign, int index) {
                        String copy = sign;
                        // With a title, the clip is built from the title, two CRLFs, the link
                        // title, two spaces, then the link. For example, T, L and S give T CRLF
                        // CRLF L, two spaces, S.
                        if (!title.equals("")) {
                            copy = title + "\r\n\r\n" + mt_link_title + "  " + copy;
                        }
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(copy);
                        // Only the link-only case prompts here; the download path shows its own
                        // message.
                        if (title.equals("")) {
                            showMsg("链接已复制，\n是否前往微信分享给好友！");
                        }
                    }

                    @Override
                    public void onFailure(int code, String sign, Throwable paramThrowable) {
                        // Without a short link the original link is copied instead.
                        onSuccess(code, longURL, 0);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onStart() {
                    }
                });

    }

    /**
     * 初始化下载监听
     */
    private void initLoadListener() {
        // Called once per downloaded file. Each file is registered in the media store as an image
        // or video according to view_type, and other types register nothing.
        mDownLoadListener = new ImageDownloadThread.OnDownloadListener() {
            @Override
            public void onDownLoad(int currentCount, int maxCount, String path) {
                if (view_type == AppConstants.VIEW_TYPE_IMAGE) {
                    refreshImage(path);
                } else if (view_type == AppConstants.VIEW_TYPE_VIDEO) {
                    refreshVideo(path);
                }
                // On the last file (for example the call with currentCount 3 when maxCount is 3),
                // this closes the progress dialog, starts copying the text with link title and
                // short link, and prompts. The copy finishes asynchronously, possibly after the
                // prompt appears.
                if (currentCount == maxCount) {
                    stopProgressDialog();
                    getShortURL(url, text, mt_link_title);
                    if (view_type == AppConstants.VIEW_TYPE_IMAGE) {
                        showMsg("文字已复制，图片下载完成，\n是否前往微信分享给好友！");
                    } else if (view_type == AppConstants.VIEW_TYPE_VIDEO) {
                        showMsg("文字已复制，视频下载完成，\n是否前往微信分享给好友！");
                    }
                }
            }
        };
    }

    // 将下载的图片登记到系统媒体库
    private void refreshImage(String filePath) {
        // Inserts a new media row, then updates every row whose DATA equals the path with the same
        // values, which covers the row just inserted and any earlier row for that file.
        File file = new File(filePath);
        ContentResolver resolver = getActivity().getContentResolver();
        final long nowTime = System.currentTimeMillis();
        final ContentValues values = getImageContentValues(getActivity(), file, nowTime);

        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        resolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Images.Media.DATA + "=?", new String[] { filePath });
    }

    // 将下载的视频登记到系统媒体库
    private void refreshVideo(String filePath) {
        // Same insert-then-update steps as refreshImage, against the video table.
        File file = new File(filePath);
        ContentResolver resolver = getActivity().getContentResolver();
        final long nowTime = System.currentTimeMillis();
        final ContentValues values = getVideoContentValues(getActivity(), file, nowTime);
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        resolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Video.Media.DATA + "=?", new String[] { filePath });
    }

    /**
     * 需要更新的字段
     */

    public static ContentValues getImageContentValues(Context paramContext, File paramFile, long paramLong) {
        // The MIME type is fixed at image/jpeg. SIZE comes from File.length, which is 0 for a file
        // that does not exist. For example, 12345 ms gives 12 seconds, since integer division
        // drops the remainder.
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Images.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The caller passes milliseconds; DATE_TAKEN uses them as is, the other two dates use seconds.
        localContentValues.put(MediaStore.Images.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Images.Media.DATE_MODIFIED, paramLong / 1000);
        localContentValues.put(MediaStore.Images.Media.DATE_ADDED, paramLong / 1000);
        localContentValues.put(MediaStore.Images.Media.DATA, paramFile.getAbsolutePath());
        localContentValues.put(MediaStore.Images.Media.SIZE, paramFile.length());
        return localContentValues;
    }

    /**
     * 需要更新的字段
     */
    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        // Same fields as getImageContentValues with the type fixed at video/mp4 and the same
        // millisecond and second split for the dates.
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong / 1000);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong / 1000);
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }

    /**
     * Two-button prompt. The first button only hides it; the second hides it and launches a fixed
     * package, doing nothing if that app is not installed.
     */
    public void showMsg(String msg) {
        LemonHelloInfo dialog = new LemonHelloInfo();
        dialog.setTitle("温馨提示");

        dialog.setContentFontSize(14);
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", getResources().getColor(R.color.gray_text), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog, LemonHelloAction button) {
                        dialogController.hide();//关闭弹窗
                    }
                })
        });
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("前往微信", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog, LemonHelloAction button) {
                        dialogController.hide();//关闭弹窗
                        launchApp("com.tencent.mm");
                    }
                })
        });
        dialog.setContent(msg);
        dialog.show(getContext());
    }

    /**
     * Contract loading callbacks are left empty; downloads use the progress dialog instead.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
