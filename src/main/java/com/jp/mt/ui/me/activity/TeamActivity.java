/*
 * Shows the user's team: the referrer's name, member count and days since joining, and a paged
 * list of members. initView wires the list and refresh listener, and getData asks the presenter
 * for page mStartPage, ten members at a time. returnData parses the JSON reply, fills the headers,
 * and replaces or appends the list depending on the adapter's refresh flag. It then advances the
 * page and marks the end once the list holds as many items as the reported row count. Each
 * listener sets that flag before its request, and returnData or showErrorTip reads it back.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.main.activity.ScanActivity;
import com.jp.mt.ui.me.adapter.TeamListAdapter;
import com.jp.mt.ui.me.bean.TeamInfoResult;
import com.jp.mt.ui.me.bean.TeamMember;
import com.jp.mt.ui.me.contract.TeamContract;
import com.jp.mt.ui.me.model.TeamModel;
import com.jp.mt.ui.me.presenter.TeamPresenter;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class TeamActivity extends BaseActivity<TeamPresenter, TeamModel> implements TeamContract.View, View.OnClickListener {


    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    @Bind(R.id.irc)
    RecyclerView irc;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    @Bind(R.id.tv_info1)
    TextView tv_info1;

    @Bind(R.id.tv_info2)
    TextView tv_info2;

    @Bind(R.id.tv_days)
    TextView tv_days;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AppApplication application;

    private TeamListAdapter mAdapter;

    private LinearLayoutManager linearLayoutManager;
    private List<TeamMember> datas = new ArrayList<>();// 团队成员列表
    /**
     * Next page to request; returnData advances it after each reply with a list, and resetLoading
     * puts it back to 1.
     */
    private int mStartPage = 1;
    private String money = "";
    /**
     * Set once every member is loaded; a refresh clears it.
     */
    private boolean isEnd = false;


    public static void startAction(Context context) {
        Intent intent = new Intent(context, TeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_team_act;
    }


    @Override
    public void initView() {

        application = (AppApplication) getApplication();
        StatusBarUtil.setGrayStatusBar(this, null, false);
        ntb.setTitleText(getString(R.string.my_team));
        ntb.setRightTitle(getString(R.string.scan));
        // The right-hand title text opens the scan screen.
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = ScanActivity.createIntent(mContext);
                startActivity(intent);
            }
        });

        mAdapter = new TeamListAdapter(this, datas);
        linearLayoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(linearLayoutManager);
        irc.setAdapter(mAdapter);

        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // Load more keeps the current mStartPage and flags append mode for the reply.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // The flag and resetLoading must come before getData so the request asks for page
                // 1 and the reply replaces the list instead of appending.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });

        // Only the first load, with an empty list, shows the loading tip.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            showLoading("加载中...");
            getData();
        }

    }

    private void getData() {
        UserInfo info = application.getUserInfo();
        // The end test in returnData compares loaded items with the row count, so it does not
        // depend on this page size of 10.
        mPresenter.getDataRequest(mContext, mStartPage, 10, info.getUserId());
    }

    private void resetLoading() {
        isEnd = false;
        mStartPage = 1;
        refreshLayout.e();
    }

    private void toEnd() {
            isEnd = true;
            refreshLayout.b();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_back})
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
    public void returnData(String response) {
        // A reply that arrives after the views were unbound is ignored.
        if (refreshLayout == null) {
            return;
        }
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }

        Type type = new TypeToken<BaseResult<TeamInfoResult>>() {
        }.getType();
        BaseResult result = (BaseResult) JsonUtils.fromJson(response, type);
        // A result code of 1 or more counts as success; otherwise only the refresh layout call
        // above takes effect.
        if (result.getResultCode() >= 1) {
            tv_info1.setText("我的推荐人： " + ((TeamInfoResult) result.getData()).getHead_name());
            tv_info2.setText(((TeamInfoResult) result.getData()).getRowCount()+"");
            tv_days.setText(((TeamInfoResult) result.getData()).getJoin_days()+"");

            // Example with 25 members: a refresh loads 10 and moves to page 2, two load-mores
            // bring 20 then 25, and 25 >= 25 calls toEnd. An empty load-more page also ends
            // paging.
            final int total_items =  ((TeamInfoResult) result.getData()).getRowCount();
            datas = ((TeamInfoResult) result.getData()).getList();
            if (datas != null) {
                // The page advances for every non-null list, even an empty one.
                mStartPage++;
                // 下拉刷新
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.replaceAll(datas);
                    // An empty refresh list does not mark the end, so load more stays possible.
                    if (datas.size() > 0 && mAdapter.getItemCount() >= total_items) {
                        toEnd();
                    }
                } else {
                    // 加载更多
                    if (datas.size() > 0) {
                        mAdapter.addAll(datas);
                        if (mAdapter.getItemCount() >= total_items) {
                            toEnd();
                        }
                    } else {
                        toEnd();
                    }
                }
            } else {
                mAdapter.getPageBean().isRefresh();
            }

        }

    }

    @Override
    public void showErrorTip(String msg) {
        // The tip shows the message, and the refresh layout gets the same call a reply would make
        // in the current mode, while mStartPage stays unchanged.
        if (null != loadedTip) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setTips(msg);
        }
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }

    }

    @Override
    public void showLoading(String msg) {
        if (null != loadedTip) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if (null != loadedTip) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }

    }


}
