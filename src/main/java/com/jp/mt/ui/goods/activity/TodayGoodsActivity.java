/*
 * Shows a paged list of daily recommended goods, with pull-to-refresh, load-more, a cart badge
 * button and a share action in the title bar. initView must run first: it sets the application
 * reference, the cart button and its listener, and the adapter, and then requests page one. Each
 * request goes through GetTodayGoods, whose success callback passes the JSON to returnData.
 * returnData either replaces or appends items and advances mStartPage. The adapter page bean's
 * refresh flag, set by the refresh and load-more callbacks, is the shared state that decides which
 * indicator and which list update each step uses.
 */
package com.jp.mt.ui.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.SharePopup;
import com.jp.mt.util.AddCartAnimator;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.template.adapter.TemplateListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * description：每日一推列表商品
 */
public class TodayGoodsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Serves as the adapter's initial list in initView; returnData later reassigns it to each
     * page's parsed list.
     */
    private List<ProductCard> datas = new ArrayList<>();
    private TemplateListAdapter mAdapter;
    private AppApplication application;
    private UserInfo user;
    private TemplateListFrament that;
    /**
     * Sent as pageIndex. It starts at 1, is set back to 1 by resetLoading, and goes up by one
     * after each successful response with a non-null list.
     */
    private int mStartPage = 1;
    private boolean isloading = false;
    /**
     * Set by toEnd and cleared by resetLoading.
     */
    private boolean isEnd = false;
    /**
     * Cleared after the first response whose result code is 1 or more.
     */
    private boolean isfirst = true;

    private AddCartAnimator mShoppingCartManager;
    private GoodsBarListener goodsBarListener;
    private BGABadgeFloatingActionButton cartButton;

    private SharePopup shareManager;

    @Override
    public int getLayoutId() {
        return R.layout.today_product_act;
    }

    @Override
    public void initPresenter() {

    }

    private void getData() {
        // showLoading shows the full-screen tip only for a refresh while the adapter is empty, so
        // load-more requests leave the list visible.
        showLoading(getString(R.string.loading));
        // Depends on initView having already set application and mAdapter.
        GetTodayGoods(this, application.getUserInfo().getUserId(), mStartPage);
    }

    /**
     * Must run before the adapter is built, because the adapter receives the goodsBarListener
     * created here.
     */
    private void initShopingCart() {
        cartButton = (BGABadgeFloatingActionButton) findViewById(R.id.fmm);
        cartButton.showTextBadge(application.getCountInfo().getShopping_cart() + "");
        mShoppingCartManager = new AddCartAnimator(this, application, mRxManager);

        goodsBarListener = new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int goodId, ImageView startView) {
                mShoppingCartManager.addToCart(startView, cartButton, goodId);
            }
        };
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopingCartActivity.startAction(TodayGoodsActivity.this);
            }
        });
        // The event payload is ignored; the badge count is read again from the application's count
        // info.
        mRxManager.on(AppConstants.EVENT_UPDATE_CART, new rx.functions.Action1<String>() {
            @Override
            public void call(String catId) {
                cartButton.showTextBadge(application.getCountInfo().getShopping_cart() + "");
            }
        });
    }

    /**
     * Runs before a refresh request, so the next request asks for page 1 and the end flag starts
     * cleared.
     */
    private void resetLoading() {
        isEnd = false;
        mStartPage = 1;
        refreshLayout.e();
    }

    private void returnData(String resultData){
        stopLoading();
        // The view binder's unbind sets refreshLayout to null, so a response that arrives after
        // that returns here before touching any view.
        if (refreshLayout == null) return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }

        Type resultType = new TypeToken<BaseResult<ProductListResult>>() {
        }.getType();
        BaseResult<ProductListResult> cartResult = JsonUtils.fromJson(resultData, resultType);

        // A result code below 1 leaves the list, the page index and isfirst unchanged.
        if (cartResult.getResultCode() >= 1) {
            int maxNub = cartResult.getData().getRowCount();
            datas = cartResult.getData().getList();
            if (datas != null) {
                // The page index advances even when the returned page is empty.
                mStartPage++;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.reset(datas);
                    if (datas.size() > 0) {
                        // Example: rowCount 20 and a refresh that returns 20 items give an item
                        // count of 20, which is at least 20, so toEnd marks the end.
                        if (mAdapter.getItemCount() >= maxNub) {
                            toEnd();
                        }
                    }
                }

                else {
                    if (datas.size() > 0) {
                        mAdapter.addAll(datas);
                        if (mAdapter.getItemCount() >= maxNub) {
                            toEnd();
                        }

                    }
                    else {
                        // An empty load-more page also marks the end, even if fewer than rowCount
                        // items are shown.
                        toEnd();
                    }
                }
            } else {
                mAdapter.getPageBean().isRefresh();
            }

            isfirst = false;
        }
    }

    public static void startAction(Activity ctx){
        ctx.startActivity(new Intent(ctx, TodayGoodsActivity.class));
    }

    @Override
    public void initView() {
        toolbar.setTitleText("每日一推");
        toolbar.setRightImagSrc(R.drawable.icon_share_peach);

        StatusBarUtil.setGrayStatusBar(this, null, false);

        application = (AppApplication) getApplication();
        initShopingCart();
        mAdapter = new TemplateListAdapter(mContext, datas, 1, goodsBarListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        irc.setLayoutManager(linearLayoutManager);
        irc.setAdapter(mAdapter);

        refreshLayout.a(true);
        // Load-more keeps the current page index and appends. Refresh sets the flag first, so
        // showLoading and returnData see it, and then resets to page 1 before requesting.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });
        getData();

        shareManager = new SharePopup(this);
        toolbar.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The {uid} placeholder in the configured share URL is replaced with the current
                // user's id.
                String shareUrl = application.getShareConfig().getShare_day().getUrl().replace("{uid}", application.getUserInfo().getUserId()+"");                //分享链接
                String imgUrl = application.getShareConfig().getShare_day().getCover_image();            //分享的图标
                // An empty cover image falls back to the bundled logo resource; otherwise the
                // image URL is shared.
                if(imgUrl.equals("")){
                    shareManager.setShareResource(application.getShareConfig().getShare_day()
                                    .getShare_title() + " ",
                            application.getShareConfig().getShare_day().getDesc() ,
                            shareUrl, R.mipmap.logo_whitebg,application.getShareConfig().getShare_day().getShare_title_circle());
                }else{
                    shareManager.setShareContent(application.getShareConfig().getShare_day()
                                    .getShare_title() + " ",
                            application.getShareConfig().getShare_day().getDesc() ,
                            shareUrl, imgUrl,application.getShareConfig().getShare_day().getShare_title_circle());
                }


            }
        });
    }

    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View v) {
        // Reached through the binder's debounced listener on tv_back; closing the activity is the
        // only action.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressDialog();
    }

    /**
     * 网络请求
     */
    public void GetTodayGoods(Context context,int userId,int startPage) {
        // Posts the user id, type 1 and the page index as strings; the success path passes the
        // body to returnData.
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        params.put("type", "1");
        params.put("pageIndex", startPage + "");          //页数
        httpClient.post(context, "GetTodayGoods", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int requestType, String resultData, int rowCount) {
                stopProgressDialog();
                System.out.println(resultData);
                // Exceptions thrown from returnData, such as those from unparseable JSON, stop
                // here, and no failure is shown to the user.
                try {
                    returnData( resultData);

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int requestType, String resultData, Throwable e) {
                stopProgressDialog();
                stopLoading();
                // Closes the indicator that matches the refresh flag, as returnData does. The page
                // index is not advanced, so the next load-more asks for the same page again.
                if (refreshLayout != null) {
                    if (mAdapter.getPageBean().isRefresh()) {
                        refreshLayout.c();
                    } else {
                        refreshLayout.a();
                    }
                }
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
     * 到底部了
     */
    private void toEnd() {
        isEnd = true;
        refreshLayout.b();
    }

    public void showLoading(String title) {

        // Example: the first load has the refresh flag on and no items, so the tip shows; a later
        // refresh over an existing list does not show it.
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getData().size() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    public void stopLoading() {
        // Called on both the success and failure paths, so the tip is cleared whatever the
        // outcome.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }
}
