/*
 * Loads the goods of the category id taken from the fragment arguments through the
 * GetProductSortGoods request and shows them in a RecyclerView, with a LoadingTip for the loading
 * and empty states. initView wires the list, the pull-to-refresh layout and an endless-scroll
 * listener, then fetches page 1. getData requests mStartPage; its callback closes the loading UI
 * and passes the reply to returnData, which replaces or appends rows and advances the page. The
 * shared state is mStartPage, isEnd and the adapter page bean's refresh flag: a refresh resets
 * them, and toEnd blocks further scroll paging.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.activity.ClassifyActivity;
import com.jp.mt.ui.main.adapter.ClassifyProductListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged goods of one category (the "sort_id" argument), a page of the category tab
 * (ClassifyFrament) and of ClassifyActivity. Pull-to-refresh restarts at page 1, scrolling near
 * the bottom requests the next page.
 */
public class ClassifyProductListFrament extends BaseFragment {
    private LoadingTip loadedTip;
    private RecyclerView irc;
    private SmartRefreshLayout refreshLayout;

    /**
     * datas is replaced by each page's list in returnData; the adapter receives it at construction
     * and afterwards through reset or addAll.
     */
    private List<ProductCard> datas = new ArrayList<>();
    private EndlessRecyclerOnScrollListener endlessScrollListener;
    /**
     * Holds the next page to request, counting from 1; returnData increments it after each
     * accepted page, and resetLoading sets it back to 1.
     */
    private int mStartPage = 1;
    private ClassifyProductListAdapter mAdapter;
    /**
     * Set by toEnd once every row is loaded, so scroll-triggered loads are ignored until a refresh
     * clears it.
     */
    private boolean isEnd = false;
    private AppApplication application;
    /**
     * The category id, read in initView and sent as sort_id on every request.
     */
    private int sort_id = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.classify_product_list_frament;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        loadedTip = (LoadingTip) rootView.findViewById(R.id.loadedTip);
        irc = (RecyclerView) rootView.findViewById(R.id.irc);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // The arguments must be set before the view is built; a bundle without "sort_id" yields 0.
        sort_id = getArguments().getInt("sort_id");
        application = (AppApplication) getActivity().getApplication();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        irc.setLayoutManager(manager);
        GoodsBarListener listener = new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int goodsId, ImageView imageView) {
                // The cart button belongs to the host: the category tab or ClassifyActivity.
                if (getParentFragment() instanceof ClassifyFrament) {
                    ((ClassifyFrament) getParentFragment()).addShoppingCartView(imageView, goodsId);
                } else if (getActivity() instanceof ClassifyActivity) {
                    ((ClassifyActivity) getActivity()).addShoppingCartView(imageView, goodsId);
                }
            }
        };
        mAdapter = new ClassifyProductListAdapter(getContext(), datas, listener);
        irc.setAdapter(mAdapter);
        refreshLayout.g(false);
        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Marks this load as a refresh, so returnData replaces the rows and stopLoading
                // closes the refresh indicator.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }

            // Paging comes from endlessScrollListener.
            @Override
            public void onLoadMore(RefreshLayout layout) {

            }
        });
        // Fires when scrolling nears the bottom and requests mStartPage, which the previous reply
        // has already advanced.
        endlessScrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Once isEnd is set no request goes out, so no page past the last one is fetched.
                if (isEnd) return;
                // A non-refresh load makes returnData append the page instead of replacing the
                // rows.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };
        irc.addOnScrollListener(endlessScrollListener);
        // Starts at page 1 and loads at once, before any scroll or pull.
        mStartPage = 1;
        getData();
    }

    private void getData() {
        // The full-screen loading tip shows only for a refresh into an empty list; later pages,
        // and refreshes over existing rows, do not show it.
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getItemCount() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
        HttpClient client = HttpClient.getInstance(getContext());
        RequestParams params = new RequestParams();
        // Each request sends the key, the user id, the category and the page index as strings.
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("sort_id", "" + sort_id);
        params.put("pageIndex", "" + mStartPage);
        client.request(getContext(), "GetProductSortGoods", params, new ResponseCallback(2) {
            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                // The loading UI closes before parsing, so it closes even when returnData returns
                // early.
                stopLoading();
                returnData(content);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure only the loading UI closes; mStartPage and the rows stay as they
                // were, so the next scroll or pull asks for the same page again.
                stopLoading();
            }
        });
    }

    private void resetLoading() {
        endlessScrollListener.reset(0, true);
        // Clearing isEnd and setting mStartPage back to 1 makes the refresh fetch page 1 and lets
        // scroll paging run again.
        isEnd = false;
        mStartPage = 1;
        refreshLayout.e();
    }

    private void toEnd() {
        // Blocks scroll paging; only resetLoading clears isEnd again.
        isEnd = true;
        refreshLayout.b();
    }

    private void stopLoading() {
        // The tip is set to finish on every reply, whether it succeeded or failed.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // Closes the indicator that this request used, chosen by the same refresh flag that
        // getData saw.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
    }

    /**
     * A page replaces the rows on refresh and is appended otherwise; paging ends once the rows
     * reach rowCount or an appended page is empty. An empty first page shows the empty tip.
     */
    private void returnData(String json) {
        // A reply can arrive after the view is gone.
        if (getView() == null) return;
        BaseResult<ProductListResult> result = JsonUtils.fromJson(json,
                new TypeToken<BaseResult<ProductListResult>>() {
                }.getType());
        // A result code below 1 or a missing list drops the reply without changing the rows or
        // advancing the page.
        if (result.getResultCode() < 1 || result.getData().getList() == null) {
            return;
        }
        // rowCount is the total across all pages and is compared with the adapter's item count to
        // detect the end.
        int all = result.getData().getRowCount();
        datas = result.getData().getList();
        // The page advances on every accepted reply, including an empty one; after a refresh
        // returns page 1, mStartPage becomes 2, so the next scroll requests page 2.
        mStartPage++;
        if (mAdapter.getPageBean().isRefresh()) {
            mAdapter.reset(datas);
            // If pages hold 10 rows and rowCount is 25, page 1 gives 10 rows, page 2 makes 20, and
            // page 3 makes 25, which is at least 25, so toEnd runs.
            if (datas.size() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            } else if (mAdapter.getItemCount() >= all) {
                // If the first page already holds every row, paging stops at once.
                toEnd();
            }
        } else if (datas.size() > 0) {
            mAdapter.addAll(datas);
            if (mAdapter.getItemCount() >= all) {
                toEnd();
            }
        } else {
            // An empty appended page ends paging even when the item count is still below rowCount.
            toEnd();
        }
    }
}
