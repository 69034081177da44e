/*
 * Shows the paged brand list with pull-to-refresh and load-more. initView builds the adapter over
 * datas and requests page 1. getData asks the presenter for page mStartPage with size 10 for the
 * current user, and the presenter answers through returnData or showErrorTip. The adapter's
 * page-bean refresh flag, set by onRefresh or onLoadMore, tells returnData whether to replace or
 * append, and tells the error and loading handlers where to show state.
 */
package com.jp.mt.ui.brand.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.github.clans.fab.FloatingActionMenu;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.activity.SupplierApplyActivity;
import com.jp.mt.ui.brand.adapter.BrandListAdapter;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.contract.BrandListContract;
import com.jp.mt.ui.brand.model.BrandListModel;
import com.jp.mt.ui.brand.presenter.BrandListPresenter;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌馆
 */
public class BrandListFrament extends BaseFragment<BrandListPresenter, BrandListModel> implements BrandListContract.View, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * This is the list the adapter was built on; it is cleared before the adapter is created so a
     * recreated view starts empty.
     */
    private List<Brand>             datas      = new ArrayList<>();
    @Bind(R.id.irc)
    IRecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip    loadedTip;

    @Bind(R.id.menu_red)
    FloatingActionMenu menuRed;

    /**
     * Next page to request, counting from 1. It is reset on refresh and advanced after each
     * non-null page arrives.
     */
    private int                 mStartPage = 1;

    /**
     * Set in initView; getData reads the user from it, so getData must not run before initView.
     */
    private AppApplication        application;

    private BrandListAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.brand_list_frament;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();
        //设置加载格式
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        datas.clear();
        mAdapter = new BrandListAdapter(getContext(), datas);
        //RecyclerView的条目加载动画
        mAdapter.openLoadAnimation(new com.aspsine.irecyclerview.animation.ScaleInAnimation());
        irc.setAdapter(mAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // The first load runs only when the adapter reports no items.
        if(mAdapter.getItemCount()<=0){
            mStartPage=1;
            getData();
        }
    }

    private void getData() {
        showLoading(getString(R.string.loading));
        // Load-more stays off while a request is in flight so a second page request cannot overlap
        // it. returnData, or a load-more error, turns it back on.
        irc.setLoadMoreEnabled(false);
        //presenter层会对我们的数据加工后把结果回调到这里
        UserInfo info=application.getUserInfo();
        mPresenter.getDataRequest(getContext(), mStartPage, 10,info.getUserId());
    }

    private void toEnd() {
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        irc.setLoadMoreEnabled(false);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        //下一页
        mAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        getData();
    }

    @Override
    public void onRefresh() {
        //刷新
        mAdapter.getPageBean().setRefresh(true);
        // Restarting at page 1 makes the response replace the whole list.
        mStartPage = 1;
        irc.setRefreshing(true);
        irc.setLoadMoreEnabled(true);
        getData();
    }

    @Override
    public void returnData(List<Brand> datas,int total,String imgRoot) {
        //已加载条数达到总数时说明已是最后一页，禁止再次加载更多
        mAdapter.setImgUrlRoot(imgRoot);
        // A null list changes nothing: the page counter, the list, the spinner and the load-more
        // state all stay as they were.
        if (datas != null) {
            // For example, after page 1 arrives mStartPage becomes 2, so the next load-more asks
            // for page 2.
            mStartPage = mStartPage + 1;
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                mAdapter.replaceAll(datas);

                // Paging ends once the adapter count reaches the server total. For example, with a
                // total of 8, a first page of 8 shows the end footer at once.
                if(mAdapter.getItemCount()>=total){
                    toEnd();
                } else {
                    irc.setLoadMoreEnabled(true);
                }
            } else {
                if (datas.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mAdapter.addAll(datas);
                    if(mAdapter.getItemCount()>=total){
                        toEnd();
                    } else {
                        irc.setLoadMoreEnabled(true);
                    }
                } else {
                    // An empty page during load-more also ends paging, even if total was not
                    // reached.
                    toEnd();
                }
            }
        }
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }

    @Override
    public void showErrorTip(String msg) {
        // On refresh, the error shows full-screen only when the list is empty; otherwise only the
        // spinner stops. On load-more, the footer shows the error and load-more is re-enabled so
        // the user can pull again to retry.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getSize() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }if(irc!=null) {
                irc.setRefreshing(false);
            }
        } else {
            if(irc!=null) {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
                irc.setLoadMoreEnabled(true);
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // The full-screen loading tip appears only for a refresh of an empty list; load-more
        // relies on the footer status set in onLoadMore.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getSize() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                }
            }
        }
    }

    @Override
    public void stopLoading() {
        // Hides the full-screen tip whatever state it was showing.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    @OnClick({R.id.fab1, R.id.ll_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab1://入驻申请
                SupplierApplyActivity.startAction(getContext());
                break;
            case R.id.ll_search://搜索
                SearchActivity.startAction(getContext());
                break;
        }
    }
}
