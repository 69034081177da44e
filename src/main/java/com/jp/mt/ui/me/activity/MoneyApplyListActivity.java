/*
 * Shows the user's withdrawal applications as a paged list, ten rows per request. mStartPage holds
 * the next page number. A pull to refresh resets it to 1 and sets the adapter's refresh flag,
 * while load more clears the flag and keeps the page. returnListData reads that flag to either
 * replace or append the rows, and it advances the page after each response that carries a list. It
 * stops further loading once the adapter holds rowCount items or a page comes back empty.
 * showErrorTip uses the same flag to pick which refresh-layout call ends the indicator before
 * showing a toast.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.MoneyApplyListAdapter;
import com.jp.mt.ui.me.bean.MoneyApply;
import com.jp.mt.ui.me.contract.MoneyApplyContract;
import com.jp.mt.ui.me.model.MoneyApplyModel;
import com.jp.mt.ui.me.presenter.MoneyApplyPresenter;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MoneyApplyListActivity extends BaseActivity<MoneyApplyPresenter, MoneyApplyModel> implements MoneyApplyContract.View, View.OnClickListener {
    public static void startAction(Context context) {
        Intent intent = new Intent(context, MoneyApplyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_money_apply_list_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Picks the refresh-layout call by the same isRefresh flag that returnListData uses, then
     * shows msg as a short toast. mStartPage is left unchanged, so the next attempt asks for the
     * same page.
     */
    @Override
    public void showErrorTip(String msg) {
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        showShortToast(msg);
    }

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter receives this list in initView, and later pages go through the adapter's
     * replaceAll and addAll.
     */
    private List<MoneyApply> datas = new ArrayList<>();
    private MoneyApplyListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private AppApplication application;

    @Override
    public void initView() {
        StatusBarUtil.setGrayStatusBar(this, null, false);
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        ntb.setTitleText(getString(R.string.apply_money_logs));
        mAdapter = new MoneyApplyListAdapter(this, datas);
        linearLayoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(linearLayoutManager);
        irc.setAdapter(mAdapter);
        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag must be set before loadList, because returnListData reads it when the
                // answer arrives to decide between replace and append.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                loadList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(false);
                loadList();
            }
        });
        loadList();
    }

    private UserInfo user;

    /**
     * Each request asks for page mStartPage with 10 rows for the current user id. The user is read
     * from the application again on every call.
     */
    private void loadList() {
        UserInfo user = application.getUserInfo();
        mPresenter.getListRequest(mContext, mStartPage, 10, user.getUserId());
    }

    /**
     * Next page to request. It starts at 1, is reset by resetLoading on refresh, and is advanced
     * only in returnListData.
     */
    private int mStartPage = 1;

    private void resetLoading() {
        mStartPage = 1;
    }

    /**
     * Called once no more rows are expected: the adapter holds rowCount items or a page returned
     * no rows.
     */
    private void toEnd() {
        refreshLayout.b();
    }


    @OnClick({R.id.tv_back})
    @Override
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
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void returnListData(String result) {
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();//完成动画
        } else {
            refreshLayout.a();//完成动画
        }
        // The TypeToken keeps the nested generic type, so the data is parsed into MoneyApply rows
        // instead of untyped maps.
        BaseResult<CommonList<MoneyApply>> baseResult = (BaseResult<CommonList<MoneyApply>>) JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<MoneyApply>>>() {
        }.getType());
        // A result code of 1 or higher counts as success. Otherwise only the indicator call above
        // has any effect.
        if (baseResult.getResultCode() >= 1) {
            int rowCount = baseResult.getData().getRowCount();
            List<MoneyApply> rows = baseResult.getData().getList();
            if (rows != null) {
                // For example, with rowCount 25, a refresh loads page 1 (10 items) and two
                // load-mores bring pages 2 and 3. mStartPage ends at 4, and after page 3 the item
                // count of 25 reaches rowCount, so toEnd runs.
                mStartPage++;//每次请求成功,请求页加1
                if (mAdapter.getPageBean().isRefresh()) {
                    //首次加载,刷新
                    mAdapter.replaceAll(rows);
                    if (rows.size() > 0) {
                        if (mAdapter.getItemCount() >= rowCount) {
                            toEnd();
                        }
                    } else {
                        toEnd();
                        //显示空界面
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                } else {
                    //加载更多
                    if (rows.size() > 0) {
                        mAdapter.addAll(rows);
                        if (mAdapter.getItemCount() >= rowCount) {
                            toEnd();
                        }
                    } else {
                        toEnd();
                    }
                }
            } else {
                // A null list only changes the screen on a refresh, where it shows the empty tip.
                // During load more it is ignored, and the page number is not advanced.
                if (mAdapter.getPageBean().isRefresh()) {
                    if (irc != null) {
                        if (loadedTip != null) {
                            //显示空界面
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void returnSubmitMoneyApply(String resultCode, String resultMsg) {
        stopProgressDialog();
    }
}
