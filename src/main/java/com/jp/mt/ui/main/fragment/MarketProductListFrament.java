/*
 * Paged product list for one market, loaded by a POST to GetGoodsByMarket. initView reads
 * market_id from the arguments and sets up the adapter and two triggers: pull-to-refresh resets
 * paging and reloads from page 1, and scrolling to the list's end fetches the next page unless
 * isEnd is set. Both go through getData to getProdcutList, whose response returnTemplateListData
 * parses, replacing or appending items according to the adapter page bean's refresh flag. The end
 * is marked once the adapter holds rowCount items. The refresh flag must be set before each
 * request, because showLoading, stopLoading and the parser all read it.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.activity.MarketActivity;
import com.jp.mt.ui.main.adapter.MarketProductListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MarketProductListFrament extends BaseFragment implements BaseView,
        View.OnClickListener {
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<ProductCard> datas = new ArrayList<>();
    private EndlessRecyclerOnScrollListener endlessScrollListener;
    /**
     * Next page to request. It starts at 1, is reset by resetLoading and is incremented after each
     * successful response with a non-null list.
     */
    private int mStartPage = 1;
    private MarketProductListAdapter mAdapter;
    /**
     * isEnd stops further scroll-triggered loads once every row is held.
     */
    private boolean isloading=false,isEnd=false,isfirst=true;
    private AppApplication application;
    private int market_id=0;
    @Override
    protected int getLayoutResource() {
        return R.layout.classify_product_list_frament;
    }

    @Override
    public void initPresenter() {

    }

    private void getData(){
        showLoading(getString(R.string.loading));
        getProdcutList();
	}

    /**
     * Sends the user id, market id and current page index, all as strings. Every outcome callback
     * calls stopLoading; only success passes the body on for parsing.
     */
    private void getProdcutList(){
        HttpClient client = HttpClient.create(getContext());
        RequestParams params=new RequestParams();
        params.put("key","YOUR_API_KEY");
        params.put("userId",""+application.getUserInfo().getUserId());
        params.put("market_id",""+market_id);
        params.put("pageIndex",""+mStartPage);
        client.doPost(getContext(), "GetGoodsByMarket", params, new ResponseCallback(2) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                stopLoading();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content,int time) {
                stopLoading();
                returnTemplateListData(content);
            }
        });
    }

    /**
     * Returns paging to page 1 before a pull-to-refresh reload, so the next request starts from
     * the top and scroll loading is allowed again.
     */
    private void resetLoading(){
        endlessScrollListener.reset(0, true);
        isEnd = false;
        mStartPage = 1;
        refreshLayout.e();
    }

    private void toEnd(){
        isEnd = true;
        refreshLayout.b();
    }

    @Override
    protected void initView() {
        // getInt yields 0 when the arguments lack market_id.
        market_id=getArguments().getInt("market_id");
        application=(AppApplication)getActivity().getApplication();
        LinearLayoutManager manager= new LinearLayoutManager(getContext());
        irc.setLayoutManager(manager);
        datas.clear();
        // Add-to-cart taps go to the hosting activity, which must be a MarketActivity for this
        // cast to succeed.
        GoodsBarListener listener=new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int position, ImageView imageView) {
                ((MarketActivity)getActivity()).addShoppingCartView(imageView,position);
            }
        };
        mAdapter = new MarketProductListAdapter(getContext(), datas,listener);
        irc.setAdapter(mAdapter);
        refreshLayout.g(false);
        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag is set before getData so the response replaces the list instead of
                // appending to it.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        endlessScrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                //已加载全部数据时不再请求
                if(isEnd)return;
                // Append mode: the next page's items are added after the current ones.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };
        irc.addOnScrollListener(endlessScrollListener);
        // The first page is requested here only when the adapter is empty.
        if(mAdapter.getItemCount()<=0){
            mStartPage=1;
            getData();
        }
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
    /**
     * 解析商品列表数据并更新分页状态
     */
    public void returnTemplateListData(String json) {
        // Returns if the views were already unbound, since the response can arrive after release.
        if(refreshLayout==null)return;
        if(mAdapter.getPageBean().isRefresh()){
            refreshLayout.c();
        }else{
            refreshLayout.a();
        }

        BaseResult<ProductListResult> result= JsonUtils.fromJson(json,
                new TypeToken<BaseResult<ProductListResult>>() {
                }.getType());
        // Only a result code of 1 or more counts as success; otherwise paging and items stay
        // unchanged.
        if(result.getResultCode()>=1){
            // rowCount is the total to compare against. For example, with rowCount 45 and 40 items
            // held after an append, loading continues; once the next page brings the adapter to 45
            // or more, toEnd stops it.
            int all=result.getData().getRowCount();
            datas=result.getData().getList();
            if(datas!=null){
                mStartPage++;
                if(mAdapter.getPageBean().isRefresh()){
                    mAdapter.reset(datas);
                    // On a refresh, an empty first page does not mark the end.
                    if(datas.size()>0&&mAdapter.getItemCount()>=all){
                        toEnd();
                    }
                }else{
                    if(datas.size()>0){
                        mAdapter.addAll(datas);
                        System.out.println("====ad:"+mAdapter.getItemCount()+",all:"+all);
                        if(mAdapter.getItemCount()>=all){
                            toEnd();
                        }
                    }else{
                        // An empty appended page means no rows remain, so the end is marked.
                        toEnd();
                    }
                }
            }else{
                boolean ref=mAdapter.getPageBean().isRefresh();
            }
            isfirst=false;
        }
    }

    @Override
    public void showLoading(String title) {
        // The full loading tip appears only for a refresh into an empty list; page loads and
        // refreshes over existing items leave it hidden.
        if(mAdapter.getPageBean().isRefresh()){
            if(mAdapter.getItemCount()<=0){
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                }
            }
        }
    }

    @Override
    public void stopLoading() {
        // This can run twice per request, since onSuccess and onFinish both call it. The null
        // checks cover views released by unbind.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
        if(refreshLayout==null)return;
        if(mAdapter.getPageBean().isRefresh()){
            refreshLayout.c();
        }else{
            refreshLayout.a();
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }
}
