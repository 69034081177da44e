/*
 * Shows the signed-in user's wallet: a header with balance, deposit, nickname and avatar above a
 * paged list of money-log entries. Each refresh, from onResume or pull-to-refresh, resets the page
 * to 1 and asks the presenter for user info. returnUserInfo fills the header and then requests the
 * first log page, so on a refresh the list loads only after the user-info reply. returnData
 * replaces the rows on a refresh and appends them on a load-more, choosing by the adapter page
 * bean's refresh flag. It sets the footer to THE_END once the adapter holds at least total items.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.MoneyLogListAdapter;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.me.contract.WalletContract;
import com.jp.mt.ui.me.model.WalletModel;
import com.jp.mt.ui.me.presenter.WalletPresenter;
import com.jp.mt.ui.me.widget.WalletHeaderView;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity<WalletPresenter, WalletModel> implements WalletContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.irc)
    IRecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.circleEt)
    EditText circleEt;
    @Bind(R.id.sendIv)
    ImageView sendIv;

    /**
     * Backing list handed to the adapter; replaceAll and addAll change its rows.
     */
    private List<MoneyLog> datas = new ArrayList<>();
    private MoneyLogListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request, starting at 1; loadUserInfo resets it and each non-null returnData
     * reply increments it.
     */
    private int mStartPage = 1;

    private AppApplication application;
    WalletHeaderView mWalletHeaderView;
    /**
     * Balance from the last user-info reply, kept as a float.
     */
    private float money = 0;

    private void loadMoneyLogsData() {
        UserInfo userInfo = application.getUserInfo();
        // Asks for a page of 10 entries at mStartPage for the current user; the reply arrives in
        // returnData.
        mPresenter.getDataRequest(mContext, mStartPage, 10, userInfo.getUserId());
    }

    private void loadUserInfo() {
        UserInfo userInfo = application.getUserInfo();
        // Paging restarts here because every refresh passes through this method before
        // returnUserInfo reloads the list.
        mStartPage = 1;
        mPresenter.getUserInfoRequest(mContext, userInfo.getUserId());
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }


    private void toEnd() {
        // THE_END makes the load-more guard in initView ignore further scroll-to-bottom events.
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_wallet_act;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model, so its replies come back to returnData and
        // returnUserInfo.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The cast gives access to getUserInfo, which both loaders call.
        application = (AppApplication) getApplication();

        ntb.setTitleText(getString(R.string.my_wallet));
        ntb.setRightTitle(getString(R.string.get_money));
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               WalletGetMoneyActivity.startAction(WalletActivity.this.mContext);
            }
        });

        // The header belongs to the recycler view, not the adapter; returnUserInfo fills it.
        mWalletHeaderView = new WalletHeaderView(this);
        irc.addHeaderView(mWalletHeaderView);

        mAdapter = new MoneyLogListAdapter(this, datas);
        mAdapter.openLoadAnimation(new ScaleInAnimation());
        linearLayoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(linearLayoutManager);
        irc.setAdapter(mAdapter);

        //监听下拉刷新
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh flag tells returnData to replace the list rather than append to it.
                mAdapter.getPageBean().setRefresh(true);
                irc.setRefreshing(true);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                loadUserInfo();
            }
        });

        irc.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(View loadMoreView) {
                // Skipping while LOADING avoids a second request for the same page; skipping at
                // THE_END stops requests once total has been reached.
                if ((irc.getStatus() != LoadMoreFooterView.Status.LOADING) && (irc.getStatus() != LoadMoreFooterView.Status.THE_END)) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mAdapter.getPageBean().setRefresh(false);
                    loadMoneyLogsData();
                }
            }
        });

        irc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Math.abs(dy);
                ViewConfiguration.getTouchSlop();
            }
        });


    }

    @Override
    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after coming back from
        // WalletGetMoneyActivity, so the header and first page reload each time.
        this.showLoading(getString(R.string.loading));
        mAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        loadUserInfo();
    }


    @Override
    public void returnData(List<MoneyLog> datas,int total) {
         if (datas != null) {
            // Incremented even for an empty list, so the next load-more asks for the following
            // page.
            mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                mAdapter.replaceAll(datas);
                if (datas.size() > 0) {//请求到了数据
                    if (mAdapter.getItemCount() >= total) {
                        toEnd();
                    }
                } else {//无数据
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }

            } else {
                // Leaving LOADING lets a later load-more pass the guard, unless toEnd then sets
                // THE_END.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (datas.size() > 0) {
                    mAdapter.addAll(datas);
                    if (mAdapter.getItemCount() >= total) {
                        toEnd();
                    }
                } else {//没有数据了，显示底部"没有更多数据"
                    toEnd();
                }
            }
        } else {//如果为空，且是刷新状态，说明没有数据，显示无数据状态界面
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {
        // On null the header keeps its previous values, but the log request below is still sent.
        if(userInfo!=null) {
            // The right title button appears only after user data has arrived.
            ntb.setRightTitleVisibility(true);
            money = (float)userInfo.getAmount();
            mWalletHeaderView.setData( ""+userInfo.getAmount() , ""+userInfo.getDeposit_amount(),userInfo.getNick_name(), userInfo.getHeadimgurl() );

        }
        loadMoneyLogsData();
    }

    @Override
    public void reloadUserInfo(){

    }


    @Override
    public void showErrorTip(String msg) {
        // loadedTip is null after unbind clears it, so each tip update checks it first.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setTips(msg);
        }
    }

    @Override
    public void showLoading(String msg) {
        // Only the loading state is set; msg is not displayed.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

}
