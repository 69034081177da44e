/*
 * Shows paged product search results for a keyword passed in the "key" intent extra. initView sets
 * up a recycler view adapter, pull-to-refresh and an endless-scroll listener, and both of the last
 * two call getData. getData asks the presenter for page mStartPage, and the answer arrives in
 * returnTemplateListData, which replaces or appends adapter data depending on the refresh flag in
 * the adapter's page bean. That flag, isEnd and mStartPage are the shared paging state:
 * resetLoading sets them back for a refresh, and toEnd stops further load-more. The activity also
 * keeps a cart badge in step with an RxManager event and offers helpers for favorites, the cart
 * fly animation, brand applications and launching another app.
 */
package com.jp.mt.ui.main.activity;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.service.ImageDownloadThread;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.main.adapter.SearchResultAdapter;
import com.jp.mt.ui.main.contract.SearchResultContract;
import com.jp.mt.ui.main.model.SearchResultModel;
import com.jp.mt.ui.main.presenter.SearchResultPresenter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.util.AddCartAnimator;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import rx.functions.Action1;

public class SearchResultActivity extends BaseActivity<SearchResultPresenter, SearchResultModel> implements SearchResultContract.View, View.OnClickListener{


    /**
     * Set by toEnd once the last page is known; the endless-scroll listener returns early while it
     * is true, and only resetLoading clears it.
     */
    private boolean isEnd= false;
    private boolean isfirst=true;
    /**
     * Given to the adapter at construction; returnTemplateListData later reassigns this field to
     * each received page's list.
     */
    private List<ProductCard> datas=new ArrayList<ProductCard>();

    /**
     * 下载的监听器
     */
    private ImageDownloadThread.OnDownloadListener mDownLoadListener;

    @Override
    public void reload() {

    }
    Handler viewHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    break;
            }
        }
    };
    private MainService mainService;
    private HttpClient mAbSoapUtil = null;

    private ServiceConnection mConnection = new ServiceConnection(){

        // The cast expects the binder to come from MainService.
        public void onServiceConnected(ComponentName name, IBinder service) {
            MainService.LocalBinder binder = (MainService.LocalBinder)service;
            mainService = binder.getService();
        }

        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Next page to request. It only advances after a non-empty page arrives, so a failed request
     * asks for the same page again.
     */
    private int mStartPage=1;
    private BGABadgeFloatingActionButton shoppingCartFab;//购物车浮动按钮
    private SearchResultAdapter mAdapter;
    private AddCartAnimator mShoppingCartManager;
    private AppApplication application;
    private String key;

    /**
     * The "key" extra carries the search keyword that initView reads back; without the extra, key
     * is null.
     */
    public static void startAction(Context context, String key) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_result_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The generated binder fills these fields by resource id and its unbind clears them, which is
     * why later callbacks check refreshLayout and loadedTip for null.
     */
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EndlessRecyclerOnScrollListener endlessScrollListener;
    @Override
    public void initView() {

        StatusBarUtil.setGrayStatusBar(this, null, false);

        application = (AppApplication) getApplication();
        mAbSoapUtil = HttpClient.getInstance(mContext);
        // key is both the text shown at the top and the query sent with every page request.
        key=getIntent().getStringExtra("key");
        tv_search.setText(key);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        irc.setLayoutManager(layoutManager);
        // Starts empty, so the item-count check below sends the first request.
        datas.clear();
        mAdapter = new SearchResultAdapter(mContext,datas,this);
        irc.setAdapter(mAdapter);

        refreshLayout.a(true);
        refreshLayout.g(false);

        // Pull-to-refresh flags the request as a refresh so the response replaces the list, resets
        // paging to page 1, then requests it; this listener's load-more is empty because the
        // scroll listener drives paging.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshlayout) {
                                ((SearchResultAdapter) mAdapter).getPageBean().setRefresh(true);
                                resetLoading();
                                getData();
                            }

                            @Override
                            public void onLoadMore(RefreshLayout refreshlayout) {
                            }
                        }
        );

        endlessScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's own currentPage is ignored; mStartPage decides which page is
                // fetched.
                if(isEnd==true){
                    return;
                }
                ((SearchResultAdapter) mAdapter).getPageBean().setRefresh(false);
                getData();
            }
        };
        irc.addOnScrollListener(endlessScrollListener);

        if(mAdapter.getItemCount()<=0){
            mStartPage=1;
            getData();
        }

        shoppingCartFab = (BGABadgeFloatingActionButton) findViewById(R.id.fmm);
        // The badge shows the application's cart count, set now if cart data is already loaded and
        // updated again on each SHOPPING_CART_CHANGED event.
        if(application.getCartData()!=null){
            shoppingCartFab.showTextBadge(""+application.getCartData().getShopping_cart());
        }
        mShoppingCartManager = new AddCartAnimator(this,application,mRxManager);
        mRxManager.on(AppConstants.SHOPPING_CART_CHANGED, new Action1<String>() {
            @Override
            public void call(String s) {
                shoppingCartFab.showTextBadge("" + application.getCartData().getShopping_cart());
            }
        });
        shoppingCartFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopingCartActivity.startAction(SearchResultActivity.this);
            }
        });

    }

    /**
     * Sends the current page number, the user id and the keyword; the reply comes back through
     * returnTemplateListData.
     */
    private void getData(){
        showLoading(getString(R.string.loading));
        UserInfo userInfo=application.getUserInfo();
        mPresenter.getTemplateListDataRequest(mContext,mStartPage, userInfo.getUserId(),key);
    }

    /**
     * Inserts the file into the media store's external images table, then updates rows whose _data
     * equals the path with the same values.
     */
    private void refreshImage(String imgFilepath) {
        //通知图库更新
        File file = new File(imgFilepath);
        ContentResolver localContentResolver = getContentResolver();
        ContentValues localContentValues = getImageContentValues(this, file, System.currentTimeMillis());
        localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        localContentResolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues, "_data=?", new String[] { imgFilepath });
    }


    /**
     * One timestamp fills the taken, modified and added dates, title and display name are both the
     * file name, and size is the file's length at call time.
     */
    public static ContentValues getImageContentValues(Context paramContext, File paramFile, long paramLong)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        localContentValues.put(MediaStore.Images.ImageColumns.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Images.ImageColumns.DATA, paramFile.getAbsolutePath());
        localContentValues.put(MediaStore.Images.ImageColumns.SIZE, Long.valueOf(paramFile.length()));

        return localContentValues;
    }

    private void refreshVideo(String videoFilepath) {
        File file = new File(videoFilepath);
        ContentResolver localContentResolver = getContentResolver();
        ContentValues localContentValues = getVideoContentValues(this, file, System.currentTimeMillis());
        localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        localContentResolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues, "_data=?", new String[] { videoFilepath });
    }


    /**
     * Same layout as the image values, but with the MP4 MIME type and the video columns.
     */
    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "video/mp4");
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        localContentValues.put(MediaStore.Video.Media.SIZE, Long.valueOf(paramFile.length()));

        return localContentValues;
    }


    /**
     * On success the clipboard gets the returned content alone when detail is empty, or else
     * detail, a blank line, the store name, two spaces and the content; for example detail "A",
     * store "S" and content "u" give "A\r\n\r\nS  u". Only the empty-detail case shows the prompt
     * dialog.
     */
    private void getShortURL(final String longURL,final String detail,final String storeName){
        // 初始化网络请求参数
        final RequestParams params = new RequestParams();

        params.put("longUrl",longURL);

        mAbSoapUtil.post(mContext,
                "AddShortURL ",
                params,
                new ResponseCallback(0) {
                    @Override
                    public void onFailure(int errorNo, String strMsg,
                                          Throwable t) {

                    }

                    @Override
                    public void onSuccess(int statsCode, String content, int state) {

                        String copyStr="";
                        if(!detail.equals("")){
                           copyStr=detail+"\r\n\r\n"+storeName+"  "+content;
                        }else {
                            copyStr=content;
                        }

                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(copyStr);
                        if(detail.equals("")){
                            showMsg("链接已复制，\n是否前往微信分享给好友！");
                        }
                    }


                    @Override
                    public void onFinish() {

                    }


                    @Override
                    public void onStart() {

                    }
                });
    }

    public void applayDL(String id){
        BrandApplyActivity.startAction(mContext,id);

    }

    /**
     * Nothing happens for a null or empty name, or when the package manager has no launch intent
     * for it, such as when the package is not installed.
     */
    public void launchApp(String packageName){
        if(packageName!=null&&!packageName.equals("")){
            Intent intent= getPackageManager().getLaunchIntentForPackage(packageName);
            if(intent!=null){
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.search_back, R.id.tv_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.tv_search:
                SearchActivity.startAction(mContext);
                finish();
                break;
        }
    }

    @Override
    public void returnSubmitFavoriteResult(String s, int i, int i1) {

    }

    /**
     * Sends the favorite change with the current user's id; the reply reaches
     * returnSubmitFavoriteResult, which does nothing with it.
     */
    public void SubmitFavorite(int productId,int favoriteType,int sourceId,int status) {
        UserInfo userInfo=application.getUserInfo();
        mPresenter.SubmitFavorite(mContext, userInfo.getUserId(),productId,favoriteType,sourceId,status);
    }

    /**
     * Handles one page of results. A result code below 1 shows the empty tip. An empty list shows
     * the empty tip on refresh and ends paging during load-more; both return before mStartPage++.
     */
    @Override
    public void returnTemplateListData(String content) {

        // Stops here if the bound views have already been cleared, for example when the response
        // arrives after unbind.
        if(refreshLayout==null){
            return;
        }
        // The layout call chosen here depends on whether this response answers a refresh or a
        // load-more.
        if (((SearchResultAdapter) mAdapter).getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }

        Type type =new TypeToken<BaseResult<ProductListResult>>(){}.getType();
        // The type token keeps the generic arguments so the body parses into a BaseResult wrapping
        // a ProductListResult.
        BaseResult<ProductListResult> btr= JsonUtils.fromJson(content, type);
        if(btr.getResultCode()<1){
            showErrorTip("");
        }else {
            // rowCount is the total number of matches; paging ends once the adapter holds at least
            // that many items.
            int rowCount=btr.getData().getRowCount();
            datas=btr.getData().getList();
            if(datas!=null){
                if(datas.size()<=0){
                    if (((SearchResultAdapter) mAdapter).getPageBean().isRefresh()) {
                        showErrorTip("");
                    } else {
                        toEnd();
                    }
                    return;
                }
                mStartPage++;
                // A refresh replaces the list; with rowCount 8 and a first page of 8 items the
                // adapter holds 8 >= 8, so toEnd runs and no load-more follows.
                if (((SearchResultAdapter) mAdapter).getPageBean().isRefresh()) {
                    mAdapter.reset(datas);
                    if(datas.size()>0&&mAdapter.getItemCount()>=rowCount){
                        toEnd();
                    }
                } else {
                    // Load-more appends; with rowCount 25, pages of 10, 10 and 5 bring the count
                    // to 10, 20 and 25, and the third page reaches rowCount.
                    if(datas.size()>0){
                        mAdapter.addAll(datas);
                        System.out.println("====ad:"+mAdapter.getItemCount()+",all:"+rowCount);
                        if(mAdapter.getItemCount()>=rowCount){
                            toEnd();
                        }
                    }else{
                        toEnd();
                    }

                }
            }else {
                // A null list shows the empty tip only on refresh; during load-more nothing
                // changes and mStartPage stays put, so the next scroll asks for the same page.
                if (((SearchResultAdapter) mAdapter).getPageBean().isRefresh()) {
                    showErrorTip("");
                }
            }

            isfirst=false;
        }


    }

    /**
     * Paging counts as finished until resetLoading clears isEnd on the next pull-to-refresh.
     */
    private void toEnd(){
        isEnd=true;
        refreshLayout.b();
    }

    /**
     * Resets the scroll listener's counter, clears isEnd and returns to page 1 before each
     * pull-to-refresh request.
     */
    private void resetLoading(){
        endlessScrollListener.reset(0,true);
        isEnd=false;
        mStartPage=1;
        refreshLayout.e();
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or returns -1 when that resource
     * id is not found.
     */
    public int getToolbarHeight() {
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }

    public void addShoppingCartView(final ImageView ad_shopping_cart,int type) {
        mShoppingCartManager.startFlyAnimation(ad_shopping_cart,shoppingCartFab,type);

    }

    /**
     * Posts the type as msg.what to viewHandler; its handleMessage has a case only for 0, and that
     * case does nothing.
     */
    public void sendViewCommand(int type) {

        Message msg = viewHandler.obtainMessage();
        msg.what = type;
        viewHandler.sendMessage(msg);
    }

    @Override
    public void showLoading(String title) {
        // The loading tip appears only for a refresh while the adapter has no items; during
        // load-more or with items on screen nothing is shown.
        if (((SearchResultAdapter) mAdapter).getPageBean().isRefresh()) {
            if(mAdapter.getData().size()<=0){
                if(loadedTip!=null)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }



    @Override
    public void stopLoading() {
        // Clears the loading tip, then makes the same refresh-or-load-more choice on the layout
        // that returnTemplateListData makes.
        if(loadedTip!=null)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if(refreshLayout==null){
            return;
        }
        if (((SearchResultAdapter) mAdapter).getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // Each caller, including an empty first page and a result code below 1, ends in the empty
        // state; msg is never displayed.
        if(loadedTip!=null)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }

    /**
     * The first button only hides the dialog; the second hides it and passes the fixed package
     * name to launchApp.
     */
    public void showMsg(String msg){
        LemonHelloInfo dialog = new LemonHelloInfo();
        dialog.setTitle("温馨提示");
        dialog.setContent(msg);
        dialog.setContentFontSize(14);
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", getResources().getColor(R.color.gray_text), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                        controller.hide();
                    }
                })
        });

        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("前往微信", Color.RED, new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                        controller.hide();
                        launchApp("com.tencent.mm");
                    }
                })
        });
        dialog.show(this);

    }

}
