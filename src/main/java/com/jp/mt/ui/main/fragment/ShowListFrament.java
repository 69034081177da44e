/*
 * Shows a paged two-column grid of shows, and the dataType argument picks which list it requests.
 * A pull-down, or refreshShowListEvent on the RxManager bus, resets paging and fetches page 1.
 * Scrolling near the bottom fetches the next page unless the end was reached. Each fetch goes
 * through ShowPresenter, which answers with returnShowListData carrying a JSON string, or with
 * showErrorTip. The adapter page bean's refresh flag is set before each fetch. It decides whether
 * the results replace the list or extend it, and which refreshLayout call ends the request.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.main.adapter.ShowListAdapter;
import com.jp.mt.ui.main.bean.MtShow;
import com.jp.mt.ui.main.contract.ShowContract;
import com.jp.mt.ui.main.model.ShowModel;
import com.jp.mt.ui.main.presenter.ShowPresenter;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.functions.Action1;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShowListFrament extends BaseFragment<ShowPresenter, ShowModel> implements ShowContract.View, View.OnClickListener{
    @Bind(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @Bind(R.id.irc) RecyclerView irc;
    @Bind(R.id.loadedTip) LoadingTip loadedTip;
    private ShowListAdapter mAdapter;
    private AppApplication application;
    private EndlessRecyclerOnScrollListener endlessScrollListener;
    private List<MtShow> datas= new ArrayList<>();
    //---------------------------------------（标记）---------------------------------------//
    private int mStartPage = 1;//启动时页码
    private boolean isloading = false;//加载标记
    private boolean isEnd = false;//加载尽头标记
    private boolean isfirst = true;
    private int dataType=0;

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override protected int getLayoutResource() {
        return R.layout.show_list_frament;
    }

    @Override public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override protected void initView() {
        application= (AppApplication) getActivity().getApplication();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        irc.setLayoutManager(gridLayoutManager);
        datas.clear();
        mAdapter = new ShowListAdapter(getContext(), datas,this);
        // Read before any fetch, so getData sends the right list kind. It throws if the fragment
        // was created without arguments.
        dataType=this.getArguments().getInt("dataType");
        irc.setAdapter(mAdapter);
        refreshLayout.a(true);
        // Only refresh is handled here. Paging runs through the scroll listener below, so this
        // load-more callback is empty.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        endlessScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Once toEnd has run, scrolling fetches nothing until resetLoading clears isEnd.
                if (isEnd)return;
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };
        irc.addOnScrollListener(endlessScrollListener);
        if(mAdapter.getItemCount()<=0){//判断是否是数据是置空了
            mStartPage=1;
            getData();
        }
        // Other code can post refreshShowListEvent to force a reload from page 1, on the same path
        // as pull-to-refresh.
        mRxManager.on(AppConstants.refreshShowListEvent, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });
    }

    private void getData(){
        showLoading(getString(R.string.loading));
        // Sends the current page, the signed-in user's id and this tab's dataType. mStartPage
        // advances only in returnShowListData.
        mPresenter.GetShowList(this.getContext(),mStartPage,application.getUserInfo().getUserId(),this.dataType);
    }

    @Override public void showLoading(String title) {
        // The full-screen loading tip appears only for a refresh into an empty list. Paging and
        // refreshes over existing items show no tip.
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getItemCount() <= 0){
            if (loadedTip != null) loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override public void stopLoading() {
        if (loadedTip != null)  loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override public void showErrorTip(String msg) {
        // refreshLayout is null once the view is unbound, so a late callback returns here.
        if(refreshLayout==null)return;
        // The page bean's refresh flag picks which refreshLayout call runs, the same split used in
        // returnShowListData.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        showShortToast(msg);
    }

    @Override public void returnShowListData(String reslut) {
        if(refreshLayout==null)return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        // The TypeToken keeps the nested generic type, so Gson can parse the JSON into
        // BaseResult<CommonList<MtShow>>.
        Type type = new TypeToken<BaseResult<CommonList<MtShow>>>() {}.getType();
        BaseResult<CommonList<MtShow>> basedata = (BaseResult<CommonList<MtShow>>) JsonUtils.fromJson(reslut, type);
        // A result code below 1 is dropped without a message, and the list and the page stay as
        // they are.
        if ((basedata.getResultCode() >= 1)) {
            // count is the total number of rows, compared with the adapter size to find the last
            // page. With pages of 10, 10 and 5 rows and a count of 25, the third load brings the
            // adapter to 25 and calls toEnd.
            int count = basedata.getData().getRowCount();
            datas = basedata.getData().getList();
            if(datas!=null){
                // Advanced for any non-null list, including an empty one.
                mStartPage++;//加载成功页码加1
                if (mAdapter.getPageBean().isRefresh()) {//判断是刷新获取的数据
                    mAdapter.reset(datas);
                    // An empty refresh does not mark the end, so scrolling may still request page
                    // 2.
                    if(datas.size()>0&&mAdapter.getItemCount()>= count){//循环结束
                        toEnd();
                    }
                } else {
                    if (datas.size() > 0){
                        mAdapter.addAll(datas);
                        System.out.println("====ad:"+mAdapter.getItemCount()+",all:"+count);
                        if(mAdapter.getItemCount()>= count){//循环结束
                            toEnd();
                        }
                    }else {
                        toEnd();
                    }
                }
            }else {
                if(mAdapter.getPageBean().isRefresh()){
                }
            }
            isfirst = false;
        }
    }

    private void resetLoading(){//重置加载状态
        // Clears the scroll listener's paging state together with isEnd and the page counter, so
        // the next fetch starts at page 1.
        endlessScrollListener.reset(0, true);
        isEnd=false;
        mStartPage=1;
    }
    private void toEnd(){
        // Set here so the scroll listener's onLoadMore returns early until the next resetLoading.
        isEnd=true;
        refreshLayout.b();
    }

}
