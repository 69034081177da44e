/*
 * Lists brands page by page with pull-to-refresh and load-more. initView puts the adapter over
 * datas and registers a SmartRefreshLayout listener, and both gestures go through getData, which
 * requests page mStartPage, 10 items, for the current user. The presenter answers through
 * returnData or showErrorTip. The adapter's page bean refresh flag records whether the pending
 * request is a refresh or a load-more; it decides whether results replace or extend the list and
 * which indicator gets finished. mStartPage grows by one per non-null response and returns to 1
 * only in resetLoading.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.brand.adapter.BrandListAdapter;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.contract.BrandListContract;
import com.jp.mt.ui.brand.model.BrandListModel;
import com.jp.mt.ui.brand.presenter.BrandListPresenter;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BrandListActivity extends BaseActivity<BrandListPresenter, BrandListModel> implements BrandListContract.View , com.aspsine.irecyclerview.OnRefreshListener, com.aspsine.irecyclerview.OnLoadMoreListener, View.OnClickListener{


    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    private BrandListAdapter mAdapter;
    private List<Brand> datas = new ArrayList<Brand>();
    /**
     * Next page to request, 1-based.
     */
    private int mStartPage = 1;
    private AppApplication application;
    public static void startAction(Context _this) {
        Intent intent = new Intent(_this, BrandListActivity.class);
        _this.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brand_list_act;
    }
    @Override
    public void initView() {
        ntb.setTitleText("品牌");
        application= (AppApplication) getApplication();

        //初始化加载数据
        irc.setLayoutManager(new LinearLayoutManager(this));
        datas.clear();
        mAdapter = new BrandListAdapter(this, datas);
        irc.setAdapter(mAdapter);

        refreshLayout.a(true);//是否启用上拉加载功能
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {//设置监听(上下拉刷新)
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more clears the refresh flag but keeps mStartPage, so the following page
                // is fetched and appended.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh sets the flag and resets mStartPage to 1 before fetching, so the first
                // page replaces the list.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });

        //开始加载数据
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        StatusBarUtil.setGrayStatusBar(this,ntb,false);
    }

    private void getData() {
        showLoading(getString(R.string.loading));
        UserInfo userInfo =application.getUserInfo();
        // Page size is fixed at 10 and must agree with how totalCount is compared in returnData.
        mPresenter.getDataRequest(this,mStartPage,10,userInfo.getUserId());//加载数据
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only on a refresh of an empty list. A refresh over
        // existing items, or any load-more, relies on the gesture's own indicator instead.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getSize() > 0) {
                return;
            }
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);//设置加载中..
            }
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);//设置加载完成
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // The error tip replaces the list only when a refresh fails with nothing shown. The
        // indicator for the current mode is finished in every case so the gesture doesn't stay
        // stuck.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getSize() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);//设置错误
                    loadedTip.setTips(msg);
                }
            }
        }
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }

    }

    @Override
    public void returnData(List<Brand> datas, int totalCount, String error) {
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        if (datas != null) {
            // The increment happens even when the returned page is empty.
            mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {//下拉刷新
                mAdapter.replaceAll(datas);//重置数据
                if (datas.size() > 0) {
                    if (mAdapter.getItemCount() >= totalCount) {
                        toEnd();
                    }
                } else {//第一页数据为空
                    toEnd();
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {//上拉加载
                if (datas.size() > 0) {
                    mAdapter.addAll(datas);//追加数据
                    if (mAdapter.getItemCount() >= totalCount) {
                        toEnd();
                    }

                } else {//上拉加载更多时，加载到最后一页
                    toEnd();
                }
            }
        } else {//数据错误 区分下拉刷新还是上拉加载
            if (mAdapter.getPageBean().isRefresh()) {//下拉刷新
                if (irc != null) {
                    if (loadedTip != null) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                }
            }
        }
    }






    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }





    @Override
    public void onBackPressed() {
        // The video player gets the back press first. If it consumes it, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({ R.id.tv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void scrolltoTop() {
    }

    @Override
    public void onLoadMore(View pullView) {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Called before a refresh so the next request starts again at page 1.
     */
    private void resetLoading() {
        mAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
    }

    /**
     * Called once the adapter holds totalCount items or a page comes back empty.
     */
    private void toEnd() {
        refreshLayout.b();
    }
}
