/*
 * Shows a paged list of product cards in a pull-to-refresh, load-more recycler view and renders
 * the presenter's results into it. initView builds the adapter and asks for page 1; onRefresh,
 * onLoadMore and reload each funnel into getData, which requests five cards for the current page
 * and user. The presenter answers through returnTemplateListData, showErrorTip, showLoading and
 * stopLoading. The refresh flag in the adapter's page bean, set by onRefresh and onLoadMore,
 * decides whether a response replaces the list or extends it. mStartPage is the shared cursor: it
 * is reset to 1 on refresh or reload and advanced after every non-null response.
 */
package com.jp.mt.ui.template.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.template.adapter.TemplateShareListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateShareListContract;
import com.jp.mt.ui.template.model.TemplateShareListModel;
import com.jp.mt.ui.template.presenter.TemplateShareListPresenter;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateShareListFrament extends BaseFragment<TemplateShareListPresenter, TemplateShareListModel> implements TemplateShareListContract.View, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.irc)
    IRecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    private boolean isPrepared;
    private boolean isVisible;

    /**
     * Backing list handed to the adapter at construction; initView clears it before building the
     * adapter.
     */
    private List<ProductCard> datas = new ArrayList<ProductCard>();
    private TemplateShareListAdapter mAdapter;
    /**
     * Page index sent with the next request, where 1 is the first page.
     */
    private int mStartPage = 1;

    private AppApplication application;

    @Override
    protected int getLayoutResource() {
        return R.layout.template_list_frament;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // The cast needs the host application to be AppApplication; getData later reads the
        // current user from it.
        application = (AppApplication) getActivity().getApplication();

        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        datas.clear();
        mAdapter = new TemplateShareListAdapter(getContext(), datas,this);
        mAdapter.openLoadAnimation(new com.aspsine.irecyclerview.animation.ScaleInAnimation());

        irc.setAdapter(mAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // Page 1 is requested only while the adapter holds no items, so the list fills on first
        // display.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }
        // Both callbacks cast the parent to NewsMainFragment, so this fragment must be nested in
        // one; any scroll state change or movement hides the parent's menu.
        irc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((NewsMainFragment)getParentFragment()).hideMenu();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((NewsMainFragment)getParentFragment()).hideMenu();
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Skips a new request while one is loading or after the last page was reached, so the same
        // page is not appended twice.
        if (irc.getStatus() == LoadMoreFooterView.Status.LOADING || irc.getStatus() == LoadMoreFooterView.Status.THE_END)
            return;
        // Marks the coming response as an append rather than a replacement.
        mAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        getData();
    }

    @Override
    public void onRefresh() {
        // Marks the coming response as a replacement. Setting the footer to GONE clears any
        // THE_END state, so load more works again after a refresh.
        mAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        getData();
    }

    @Override
    public void reload() {
        // Restarts at page 1 but leaves the page bean's refresh flag as the last refresh or load
        // more set it, so the response is handled in that mode.
        mStartPage = 1;
        getData();
    }


    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }


    public void getData() {
        // showLoading acts only when refreshing an empty list.
        showLoading(getString(R.string.loading));
        UserInfo userInfo= application.getUserInfo();
        // The page size is fixed at 5, and userInfo must be non-null here.
        mPresenter.getTemplateListDataRequest(getContext(),5,mStartPage,userInfo.getUserId());
    }


    @Override
    public void returnTemplateListData(List<ProductCard> data, int rowCount,String imgUrlRoot) {
        // Set before any rows change so the adapter has the image root for the new rows.
        mAdapter.setImgUrlRoot(imgUrlRoot);
        if (data != null) {
            // Any non-null answer advances the page, even an empty one.
            mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                mAdapter.reset(data);
                if (data.size() > 0) {
                    // Example with rowCount 12: page 1 resets the list to 5 items, page 2 appends
                    // to 10 and page 3 appends to 12. Since 12 >= 12, THE_END is set and
                    // onLoadMore stops asking.
                    if (mAdapter.getItemCount() >= rowCount) {
                        toEnd();
                    }
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (data.size() > 0) {
                    mAdapter.addAll(data);
                    if (mAdapter.getItemCount() >= rowCount) {
                        toEnd();
                    }
                } else {
                    // An empty appended page is treated as the end of the list.
                    toEnd();
                }
            }
        } else {
            // Null data leaves mStartPage unchanged, so the next request asks for the same page
            // again.
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            }
        }

    }

    private void toEnd() {
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void showErrorTip(String msg) {
        // On refresh, the error tip replaces the list only when it is empty; on load more, the
        // footer shows ERROR instead. The view fields are null-checked because unbind clears them
        // and the answer can arrive afterward.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getData().size() <= 0 && loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            if (irc != null) {
                irc.setRefreshing(false);
            }
        } else {
            if (irc != null) {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // The full-screen loading tip appears only for a refresh of an empty list; load more
        // relies on the footer.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getData().size() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                }
            }
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }


    /**
     * Opens BrandApplyActivity with the given shopDl value.
     */
    public void applayDL(String shopDl) {
        BrandApplyActivity.startAction(getContext(),shopDl);
    }

    /**
     * Forwards all arguments unchanged to the parent NewsMainFragment, which must be the parent.
     */
    public void showMenu(String appSalesleaderText, String appId, String topicId, int isDiy, int salesId, String model, List<ShareImage> shareImages, int shareType) {
        ((NewsMainFragment)getParentFragment()).showMenu(appSalesleaderText,appId,topicId,isDiy,salesId,model,shareImages,shareType);
    }

}
