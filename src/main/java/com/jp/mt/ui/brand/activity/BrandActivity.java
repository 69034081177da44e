/*
 * Shows one brand's profile, passed in as JSON through the launching Intent, above a paged list of
 * its products with a floating cart button. initView fills the header from that JSON, builds the
 * cart listener, then the list adapter, and asks the presenter for page 1. Pull-to-refresh and
 * load-more send the same request after setting the adapter's refresh flag. The presenter answers
 * through returnData or showErrorTip, which read that flag to replace or append rows, while
 * mStartPage carries the next page between requests.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;
import cn.jzvd.JZVideoPlayer;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.AddCartAnimator;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.contract.BrandContract;
import com.jp.mt.ui.brand.model.BrandModel;
import com.jp.mt.ui.brand.presenter.BrandPresenter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.template.adapter.TemplateListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Describe: 品牌介绍页面
 */
public class BrandActivity extends BaseActivity<BrandPresenter, BrandModel> implements BrandContract.View, View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar titleBar;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.irc)
    RecyclerView productList;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_intro)
    TextView tv_intro;
    @Bind(R.id.tv_goods_count)
    TextView tv_goods_count;
    @Bind(R.id.tv_huigou)
    TextView tv_huigou;
    private LinearLayoutManager linearLayoutManager;
    private TemplateListAdapter mAdapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AppApplication application;
    /**
     * Next page to request: starts at 1, is reset to 1 by resetLoading and advances after each
     * page whose list is non-null.
     */
    private int mStartPage = 1;
    private List<ProductCard> datas = new ArrayList<ProductCard>();
    private boolean isEnd = false;
    private GoodsBarListener goodsBarListener;
    private Brand brand;
    private BGABadgeFloatingActionButton cartButton;
    private AddCartAnimator mShoppingCartManager;

    @Override
    public int getLayoutId() {
        return R.layout.brand_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setGrayStatusBar(this,null,false);
        titleBar.setTitleText("品牌介绍");
        application = (AppApplication) getApplication();
        // initData must run before any getData call, because getData reads brand.getBrand_id().
        initData();
        productList.setLayoutManager(new LinearLayoutManager(mContext));
        datas.clear();
        // Must come before the adapter is built, since it creates goodsBarListener; in the other
        // order the adapter would receive null.
        initShopingCart();
        mAdapter = new TemplateListAdapter(mContext, datas, 0, goodsBarListener);
        linearLayoutManager = new LinearLayoutManager(this);
        productList.setLayoutManager(linearLayoutManager);
        productList.setAdapter(mAdapter);
        //刷新
        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The refresh flag is set before each request so that returnData and showErrorTip
                // know whether this answer belongs to a refresh or a load-more.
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
        // The list was just cleared, so on creation this always requests page 1.
        if (mAdapter.getItemCount() <= 0) {//刷新数据
            mStartPage = 1;
            getData();
        }
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void initData() {
        // The "data" extra must parse into a Brand; the result is dereferenced below without a
        // null check.
        brand = (Brand) JsonUtils.fromJson(getIntent().getStringExtra("data"), Brand.class);
        tv_intro.setText(brand.getCompany_desc());
        tv_name.setText(brand.getBrand_name());
        tv_company.setText(brand.getCompany());
        // A count of 0 or less hides the label; a count of 12 shows "12商品在售".
        if (brand.getGoods_count() <= 0) {
            tv_goods_count.setVisibility(View.GONE);
        } else {
            tv_goods_count.setText(brand.getGoods_count() + "商品在售");
        }
        // A null buy-back value hides the label; otherwise the value is appended to "回购率".
        if (brand.getBuy_back() == null) {
            tv_huigou.setVisibility(View.GONE);
        } else {
            tv_huigou.setText("回购率" + brand.getBuy_back());
        }
        ImageLoaderUtils.displayRound(mContext, iv_icon, brand.getLogo());
    }

    private void getData() {
        // Reads the user id from the application's user info, so a logged-in user must be present.
        mPresenter.getDataRequest(mContext, application.getUserInfo().getUserId(),
                mStartPage, brand.getBrand_id());
    }

    private void initShopingCart() {
        cartButton = (BGABadgeFloatingActionButton) findViewById(R.id.fmm);
        // The badge is read from the application's counts here and again on each
        // SHOPPING_CART_CHANGED event.
        cartButton.showTextBadge("" + application.getUserCounts().getShopping_cart());
        //初始化购物车动画
        mShoppingCartManager = new AddCartAnimator(this, application, mRxManager);
        //商品列表响应回调接口
        goodsBarListener = new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int type, ImageView imageView) {
                mShoppingCartManager.startFlyAnimation(imageView, cartButton, type);
            }
        };
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopingCartActivity.startAction(BrandActivity.this);//跳转购物车
            }
        });
        mRxManager.on(AppConstants.SHOPPING_CART_CHANGED, new Action1<String>() {
            @Override
            public void call(String o) {
                cartButton.showTextBadge("" + application.getUserCounts().getShopping_cart());
            }
        });
    }

    /**
     * Returns paging to page 1 and clears isEnd before a pull-to-refresh reloads the list.
     */
    private void resetLoading() {
        isEnd = false;
        mStartPage = 1;
        refreshLayout.e();
    }

    @Override
    public void scrolltoTop() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Returns early once unbind has cleared the bound fields, so a late presenter answer does
        // nothing.
        if (refreshLayout == null) {
            return;
        }
        // Ends the indicator matching the request mode, chosen by the refresh flag, before the
        // message is shown.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void returnData(String response) {
        if (refreshLayout == null) {
            return;
        }
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        // A non-null result with resultCode 1 or more counts as success; anything else leaves the
        // list as it was.
        BaseResult result = (BaseResult) JsonUtils.fromJson(response, new TypeToken<BaseResult<CommonList<ProductCard>>>() {
        }.getType());
        if (result != null && result.getResultCode() >= 1) {
            // Example: with total 25 and pages of 10, refresh loads 10 and moves mStartPage to 2,
            // load-more brings the adapter to 20, then a page of 5 makes 25, which reaches total
            // and calls toEnd.
            int total = ((CommonList) result.getData()).getRowCount();
            datas = ((CommonList) result.getData()).getList();
            if (datas != null) {
                mStartPage++;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.reset(datas);
                    // On refresh the rows are replaced, and the end is marked when a non-empty
                    // page already holds at least total rows.
                    if (datas.size() > 0 && mAdapter.getItemCount() >= total) {
                        toEnd();
                    }
                } else {
                    if (datas.size() > 0) {
                        mAdapter.addAll(datas);
                        if (mAdapter.getItemCount() >= total) {
                            toEnd();
                        }
                    } else {
                        // An empty load-more page also marks the end, even if the adapter holds
                        // fewer rows than total.
                        toEnd();
                    }
                }
            } else {
                mAdapter.getPageBean().isRefresh();
            }
        }
    }

    private void toEnd() {
        isEnd = true;
        refreshLayout.b();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showLoading(String string) {
        // The full-screen loading tip is shown only for a refresh while the list is empty, so
        // reloading keeps existing rows visible.
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getData().size()<=0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }

    }

    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * data must be a Brand serialized as JSON, because initData parses it from the "data" extra.
     */
    public static void startAction(Context context, String data) {
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
}
