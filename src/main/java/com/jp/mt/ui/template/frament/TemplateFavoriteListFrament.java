/*
 * Shows a paged list of product cards in a pull-to-refresh IRecyclerView and uses its presenter
 * both to load pages and to change favorites. Refresh and load-more both go through getData, which
 * asks for page mStartPage; replies come back through returnTemplateListData, showLoading,
 * stopLoading or showErrorTip. The adapter's page bean refresh flag is set before each request and
 * tells those callbacks whether a reply replaces the list or is appended, and whether the footer
 * or loadedTip shows the state. mStartPage returns to 1 on refresh and grows by one after each
 * non-null page. Scroll and share-menu actions go to the parent fragment, which the casts require
 * to be a NewsMainFragment.
 */
package com.jp.mt.ui.template.frament;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.template.adapter.TemplateFavoriteListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateFavoriteListContract;
import com.jp.mt.ui.template.model.TemplateFavoriteListModel;
import com.jp.mt.ui.template.presenter.TemplateFavoriteListPresenter;
import com.jp.mt.ui.template.viewholder.TemplateFavoriteListViewHolder;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself in initView as the IRecyclerView's refresh and load-more listener, so the list
 * widget calls onRefresh and onLoadMore below.
 */
public class TemplateFavoriteListFrament extends BaseFragment<TemplateFavoriteListPresenter, TemplateFavoriteListModel> implements TemplateFavoriteListContract.View, com.aspsine.irecyclerview.OnRefreshListener, com.aspsine.irecyclerview.OnLoadMoreListener {


    /**
     * Set by the binder's bind and cleared by its unbind, which is why showErrorTip checks it for
     * null.
     */
    @Bind(R.id.irc)
    IRecyclerView irc;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Created in initView. Its page bean's refresh flag is the state shared between the request
     * methods and the result callbacks.
     */
    private TemplateFavoriteListAdapter mAdapter;

    private List<ProductCard> datas = new ArrayList<>();


    /**
     * Filter value sent with every list request. It stays -1 only when the fragment has no
     * arguments; with arguments but no "index" key, Bundle.getInt gives 0.
     */
    private int index = -1;
    /**
     * Next page to request, counting from 1. After a refresh and two successful loads it is 4: the
     * refresh resets it to 1 and each non-null reply adds one.
     */
    private int mStartPage = 1;


    private AppApplication application;


    /**
     * Shows the loading tip only when refreshing an empty list, then requests page mStartPage for
     * the current user; the answer arrives later through returnTemplateListData or showErrorTip.
     * It needs application and mAdapter from initView.
     */
    private void getData() {
        showLoading(getString(R.string.loading));
        UserInfo user_Info = application.getUserInfo();
        mPresenter.getTemplateListDataRequest(getContext(), mStartPage,
                user_Info.getUserId(), index, 0, "", "getMouTuiHomePageByFilter_V3");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.template_list_frament;
    }


    /**
     * onLoadMore refuses to run while the footer is THE_END, so paging stops until onRefresh sets
     * the footer back to GONE.
     */
    private void toEnd() {
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }

    public void applayDL(String companyCode) {
        BrandApplyActivity.startAction(getContext(), companyCode);
    }

    /**
     * returnSubmitFavoriteResult takes a position and action with the same meaning and uses them
     * to update that row.
     */
    public void SubmitFavorite(int id, int position, int action, int state_changed) {

        UserInfo user_Info = application.getUserInfo();
        mPresenter.SubmitFavorite(getContext(), user_Info.getUserId(), id, position, action, state_changed);

    }

    @Override
    public void initPresenter() {
        // getData and SubmitFavorite call mPresenter, so they rely on this link being made first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // application must be set before the first getData below, because getData reads the user
        // from it.
        application = (AppApplication) getActivity().getApplication();
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
        }

        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        // datas is emptied before the adapter is built on it, so the item-count check below
        // normally finds nothing and requests page 1.
        datas.clear();
        mAdapter = new TemplateFavoriteListAdapter(getContext(), datas, this);
        mAdapter.openLoadAnimation(new com.aspsine.irecyclerview.animation.ScaleInAnimation());
        irc.setAdapter(mAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            getData();
        }

        //滚动状态监听
        irc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every scroll state change and every scroll movement hides the parent's menu. If the
            // parent is not a NewsMainFragment, the cast throws ClassCastException.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((NewsMainFragment) getParentFragment()).hideMenu();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((NewsMainFragment) getParentFragment()).hideMenu();
            }
        });

    }

    /**
     * Behaves exactly like a pull-to-refresh; returnSubmitFavoriteResult also calls it after a
     * successful change.
     */
    @Override
    public void reload() {
        onRefresh();
    }

    /**
     * On refresh the rows replace the list; on load-more they are appended. In both cases the
     * footer switches to the end once the adapter holds at least rowcount items. Example with
     * rowcount 25 and 10 rows per page: the refresh shows 10 and mStartPage becomes 2, the next
     * load shows 20 and mStartPage becomes 3, and the load after that shows 30, which is at least
     * 25, so toEnd runs. A null list leaves mStartPage unchanged.
     */
    @Override
    public void returnTemplateListData(List<ProductCard> datas, int rowcount, String imgUrlRoot) {
        mAdapter.setImgUrlRoot(imgUrlRoot);
        if (datas != null) {
            // This runs before any size check, so an empty but non-null page still advances the
            // page number.
            mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                mAdapter.reset(datas);
                if (datas.size() > 0) {
                    if (mAdapter.getItemCount() >= rowcount) {
                        toEnd();
                    }
                } else {
                    // A refresh that returns no rows hides the footer and shows the empty state in
                    // loadedTip.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {
                // Moves the footer out of LOADING so onLoadMore can run again; toEnd below may
                // then set it to THE_END.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (datas.size() > 0) {
                    mAdapter.addAll(datas);
                    if (mAdapter.getItemCount() >= rowcount) {
                        toEnd();
                    }
                } else {
                    // An appended page with no rows ends paging even when rowcount has not been
                    // reached.
                    toEnd();
                }
            }
        } else {
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            }
        }
    }

    /**
     * Passes every share parameter unchanged to the parent NewsMainFragment.
     */
    public void showMenu(String id, String shareTitle, String shareSubtitle, int width, int height, String brandName, List<ShareImage> shareImages
            , int shareType) {
        ((NewsMainFragment) getParentFragment()).showMenu(id, shareTitle, shareSubtitle, width, height, brandName, shareImages, shareType);
    }


    /**
     * Queues a message carrying only what on viewHandler, which receives it later on the looper of
     * the thread that created this fragment.
     */
    public void sendViewCommand(int what) {
        Message msg = viewHandler.obtainMessage();
        msg.what = what;
        viewHandler.sendMessage(msg);
    }

    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };

    /**
     * Only resets loadedTip; returnTemplateListData and showErrorTip handle the refresh spinner
     * and the footer.
     */
    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    /**
     * A failed refresh shows the error and msg in loadedTip only when the list is empty, so rows
     * already on screen stay visible, and the spinner stops in either case. A failed load-more
     * sets the footer to ERROR; onLoadMore does not block ERROR, so the next attempt retries the
     * same mStartPage.
     */
    @Override
    public void showErrorTip(String msg) {
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getData().size() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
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

    /**
     * The full-screen loading tip appears only for a refresh of an empty list, such as the first
     * load; msg is not used.
     */
    @Override
    public void showLoading(String msg) {
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getData().size() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                }
            }
        }
    }

    /**
     * The guard stops duplicate requests while one is LOADING and stops requests after THE_END;
     * GONE and ERROR pass. Setting refresh to false makes the reply append.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        if (irc.getStatus() != LoadMoreFooterView.Status.LOADING && irc.getStatus() != LoadMoreFooterView.Status.THE_END) {
            mAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            getData();
        }
    }

    /**
     * Refresh mode is set before the page resets to 1, so the reply replaces the list. Hiding the
     * footer also clears any THE_END left from earlier paging.
     */
    @Override
    public void onRefresh() {
        mAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        getData();
    }


    /**
     * Only msg "1" counts as success; any other value changes nothing. The row is updated only
     * while it is bound on screen, because findViewHolderForAdapterPosition otherwise returns
     * null. Action 1 shows the selected icon and sets the mark to "1"; any other action shows the
     * normal icon and sets the mark to "0".
     */
    @Override
    public void returnSubmitFavoriteResult(String msg, final int position, int action) {
        if (msg.equals("1")) {

            RecyclerView.ViewHolder viewHolder = irc.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof TemplateFavoriteListViewHolder) {
                TemplateFavoriteListViewHolder holder = (TemplateFavoriteListViewHolder) viewHolder;
                if (action == 1) {
                    holder.iv_favorite.setImageResource(R.drawable.icon_favorite_selected);
                    holder.tv_favorite.setText("取消关注");
                    holder.tv_favorite.setTextColor(getResources().getColor(R.color.font_gray_light));
                    holder.tv_favorite_mark.setText("1");
                } else {

                    holder.iv_favorite.setImageResource(R.drawable.icon_favorite_normal);
                    holder.tv_favorite.setText("点击关注");
                    holder.tv_favorite.setTextColor(getResources().getColor(R.color.main_color));
                    holder.tv_favorite_mark.setText("0");
                }

                // The list reload and the delayed EVENT_REFRESH_FAVORITE post (empty payload, one
                // second later) both happen only when the row was found on screen.
                reload();
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRxManager.post(AppConstants.EVENT_REFRESH_FAVORITE, "");
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }
}
