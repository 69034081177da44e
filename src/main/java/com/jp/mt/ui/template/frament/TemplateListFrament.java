/*
 * Shows a paged product list inside a SmartRefreshLayout. Pages arrive from the presenter as raw
 * JSON and are parsed here. Pull-to-refresh resets paging and requests page 1; later pages are
 * requested by an EndlessRecyclerOnScrollListener attached to the RecyclerView. The adapter's page
 * bean refresh flag, set before each getData, decides whether returnTemplateListData replaces or
 * appends rows, and isEnd stops scroll-triggered loads once the row count is reached. It also
 * shows a daily new-product count updated through mRxManager and a VIP banner for users in a group
 * below 2, and passes cart and menu actions to the parent IndexFragment.
 */
package com.jp.mt.ui.template.frament;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.TodayGoodsActivity;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.main.fragment.IndexFragment;
import com.jp.mt.ui.template.adapter.TemplateListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateListContract;
import com.jp.mt.ui.template.model.TemplateListModel;
import com.jp.mt.ui.template.presenter.TemplateListPresenter;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class TemplateListFrament extends BaseFragment<TemplateListPresenter, TemplateListModel> implements TemplateListContract.View, View.OnClickListener {


    @Bind(R.id.irc)
    RecyclerView irc;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;


    @Bind(R.id.ll_new_product)
    LinearLayout ll_new_product;


    @Bind(R.id.tv_info1)
    TextView tv_info1;

    @Bind(R.id.fl_vip)
    FrameLayout fl_vip;


    private TemplateListFrament that;
    private TemplateListAdapter mAdapter;

    private List<ProductCard> datas = new ArrayList<>();


    /**
     * Next page to request, counting from 1. resetLoading sets it to 1 and each parsed non-null
     * page adds one.
     */
    private int mStartPage = 1;
    private boolean isloading = false;
    /**
     * Set by toEnd. While it is true the scroll listener returns without requesting, and only
     * resetLoading clears it.
     */
    private boolean isEnd = false;
    private boolean isfirst = true;
    private AppApplication application;
    private int index = -1;
    /**
     * An empty value in the arguments hides the new-product bar in initView.
     */
    private String showNewGoods = "";
    private EndlessRecyclerOnScrollListener endlessScrollListener;


    /**
     * Shows the loading tip only when refreshing an empty list, then requests page mStartPage for
     * the current user. It needs application and mAdapter to be set already.
     */
    private void getData() {
        showLoading(getString(R.string.loading));
        UserInfo user_Info = application.getUserInfo();
        mPresenter.getTemplateListDataRequest(getContext(), mStartPage, user_Info.getUserId(), index);
    }

    /**
     * Prepares paging for a refresh: the scroll listener's own state is reset, isEnd is cleared so
     * scrolling can load again, and the page goes back to 1.
     */
    private void resetLoading() {
        endlessScrollListener.reset(0, true);
        isEnd = false;
        mStartPage = 1;
        refreshLayout.e();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.template_list_frament_main;
    }


    private GoodsBarListener onItemClickListener;

    /**
     * The order matters. endlessScrollListener must exist before any refresh calls resetLoading,
     * and the first getData needs mAdapter because showLoading reads it.
     */
    private void setView() {
        // Passes the tapped image and position to the parent; if the parent is not an
        // IndexFragment, the cast throws ClassCastException.
        onItemClickListener = new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int position, ImageView image) {
                ((IndexFragment) getParentFragment()).addShoppingCartView(image, position);
            }
        };
        mAdapter = new TemplateListAdapter(getContext(), datas, 1, onItemClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        irc.setLayoutManager(manager);
        irc.setAdapter(mAdapter);

        refreshLayout.g(false);
        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {

            // Refresh mode is set first so showLoading and the reply treat the next page as a
            // replacement.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        // The page number this listener passes in is ignored; each request uses mStartPage. Once
        // isEnd is set, no request is made.
        endlessScrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                if (isEnd)
                    return;
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };

        irc.addOnScrollListener(endlessScrollListener);
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        // Each UPDATE_NEW_PRODUCT event rewrites tv_info1 with the count from the application's
        // home data. The payload is ignored, and getHomeData must not be null when the event
        // arrives.
        mRxManager.on(AppConstants.UPDATE_NEW_PRODUCT, new Action1<String>() {
            @Override
            public void call(String s) {
                tv_info1.setText("今日更新" + application.getHomeData().getNew_product() + "件");
            }
        });
        // The home data may have arrived before this page listened.
        if (application.getHomeData() != null) {
            mRxManager.post(AppConstants.UPDATE_NEW_PRODUCT, "");
        }


    }

    @Override
    public void reload() {

    }


    /**
     * Sets isEnd, which makes the scroll listener stop requesting pages.
     */
    private void toEnd() {
        isEnd = true;
        refreshLayout.b();
    }

    public void applayDL(String companyCode) {
        BrandApplyActivity.startAction(getContext(), companyCode);
    }

    public void hideMenu() {
        ((IndexFragment) getParentFragment()).hideMenu();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * application is set before setView because setView's first getData reads the user from it.
     */
    @Override
    protected void initView() {
        that = this;
        Bundle bundle = getArguments();
        application = (AppApplication) getActivity().getApplication();
        if (bundle != null) {
            index = bundle.getInt("index");
            showNewGoods = bundle.getString("showNewGoods");
            if (showNewGoods.equals("")) {
                ll_new_product.setVisibility(View.GONE);
            }
        }
        setView();
        // Users with a group id below 2 see the VIP banner; for everyone else the banner keeps the
        // visibility set in the layout.
        if (application.getUserInfo().getGroup_id() < 2) {
            fl_vip.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Returns at once if the views are already unbound. A result code below 1 leaves the rows and
     * the page unchanged. Otherwise a refresh replaces the rows and a load-more appends them, and
     * toEnd runs once the adapter holds at least rowcount rows or when an appended page is empty.
     * Example with rowcount 25 and 10 rows per page: the refresh shows 10 and the page becomes 2,
     * a scroll shows 20 and the page becomes 3, and the next scroll shows 30, which is at least
     * 25, so isEnd becomes true.
     */
    @Override
    public void returnTemplateListData(String json) {
        if (refreshLayout == null)
            return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }

        BaseResult<ProductListResult> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<ProductListResult>>() {
        }.getType());
        if (result.getResultCode() >= 1) {

            int rowcount = result.getData().getRowCount();
            // From here datas holds only this page, not the adapter's whole list.
            datas = result.getData().getList();
            if (datas != null) {
                // Advances even when the page is empty, because the size checks come after.
                mStartPage++;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.reset(datas);
                    if (datas.size() > 0) {
                        if (mAdapter.getItemCount() >= rowcount) {
                            toEnd();
                        }
                    }
                } else {
                    if (datas.size() > 0) {
                        mAdapter.addAll(datas);
                        if (mAdapter.getItemCount() >= rowcount) {
                            toEnd();
                        }
                    } else {
                        toEnd();
                    }
                }
            } else {
                if (mAdapter.getPageBean().isRefresh()) {

                }
            }
            isfirst = false;
        }
    }

    public void showMenu(String id, String shareTitle, String shareSubtitle, int width, int height, String brandName, List<ShareImage> shareImages
            , int shareType) {

    }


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
     * Releases every JZVideoPlayer video so none keeps playing while this fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Both null checks cover calls that arrive after unbind; the refreshLayout check returns
     * before mAdapter is read.
     */
    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }

        if (refreshLayout == null)
            return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * The full-screen loading tip appears only for a refresh of an empty list; msg is not used.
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
     * Reached through the binder's listeners. iv_vip opens the VIP apply page in WebActivity only
     * when the config has one. tv_vip_close hides the banner until initView runs again.
     * ll_new_product opens TodayGoodsActivity.
     */
    @Override
    @OnClick({R.id.ll_new_product, R.id.iv_vip, R.id.tv_vip_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vip:
                ShareURL url = application.getConfig().getVip_apply();
                if (url != null)
                    WebActivity.startAction(getActivity(), url.getUrl(), url.getTitle(), false, "");
                break;
            case R.id.tv_vip_close:
                fl_vip.setVisibility(View.GONE);
                break;
            case R.id.ll_new_product:
                TodayGoodsActivity.startAction(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }
}
