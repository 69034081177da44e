/*
 * Shows the signed-in user's delivery addresses as a paged list, with keyword search, add, edit,
 * delete and set-default actions. getAddressList sends the current page number and search text to
 * the presenter, and returnAddressList receives the JSON reply. The adapter's page-bean refresh
 * flag decides whether that reply replaces the list or is appended to it. Refresh, search and
 * reload all reset the page to 1 and clear the list first. Delete and set-default results are
 * broadcast as REFRESH_ADDRESS_LIST through mRxManager. When the activity is opened with canSelect
 * non-zero, tapping an address posts it as SELECT_ADDRESS and closes the screen.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.me.adapter.AddressListAdapter;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.ui.me.contract.AddressContract;
import com.jp.mt.ui.me.model.AddressModel;
import com.jp.mt.ui.me.presenter.AddressPresenter;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class AddressListActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View, View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    @Bind(R.id.tv_search)
    EditText tv_search;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AddressListAdapter mAdapter;
    private List<UserAddress> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    private AppApplication application;
    /**
     * Read from the intent in initView; 0 means items cannot be picked and selectAddress does
     * nothing.
     */
    private int canSelect = 0;
    /**
     * Next page to request, starting at 1; returnAddressList advances it after every reply that
     * carries a non-null list.
     */
    private int mStartPage = 1;

    /**
     * Pass a non-zero canSelect to open the list in picking mode, where choosing an address
     * returns it and finishes.
     */
    public static void startAction(Context context,int canSelect) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("canSelect",canSelect);
        context.startActivity(intent);
    }

    /**
     * Calls refreshLayout.b() whenever no further page should be fetched: all rows are loaded or a
     * page came back empty.
     */
    private void toEnd() {
        refreshLayout.b();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * canSelect must be read before the adapter is built, because the adapter is constructed with
     * it. refreshLayout.a(true) is called before the listener is set. The first page is requested
     * at once while the loading tip is shown.
     */
    @Override
    public void initView() {
        application = (AppApplication) getApplication();

        canSelect = getIntent().getIntExtra("canSelect", 0);

        ntb.setTitleText(getString(R.string.my_address));
        mAdapter = new AddressListAdapter(this,datas,canSelect);
        linearLayoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(linearLayoutManager);
        irc.setAdapter(mAdapter);
        refreshLayout.a(true);
        // Load-more keeps the list and current page so the reply is appended. Refresh sets the
        // flag to true and restarts from page 1 with an empty list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(false);
                getAddressList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getAddressList();
            }
        });

        showLoading("加载中...");
        getAddressList();
        StatusBarUtil.setGrayStatusBar(this,ntb,false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.me_address_act;
    }

    @Override
    @OnClick({R.id.btn_search,R.id.tv_add,R.id.tv_back })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add:
                AddressEidtActivity.startAction(mContext,"");
                break;
            // Search runs the same reset-and-fetch path as pull-to-refresh, so the current text of
            // tv_search becomes the keyword for page 1.
            case R.id.btn_search:
                // Hiding the keyboard is best effort; any exception is swallowed so the search
                // still runs.
                try{
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(v!=null && imm!=null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }catch (Exception e){}
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getAddressList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Requires application.getUserInfo() to be non-null, since its user id is read without a
     * check. An empty search field sends an empty keyword.
     */
    private void getAddressList() {
        UserInfo userInfo = application.getUserInfo();
        String keyword = tv_search.getText().toString();
        mPresenter.getAddressList(mContext,userInfo.getUserId(),mStartPage,keyword);
    }

    /**
     * The page counter returns to 1 and the adapter's list is emptied and redrawn before the next
     * request, so stale rows never mix with a fresh first page.
     */
    private void resetLoading() {
        mStartPage = 1;
        mAdapter.getAll().clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same sequence as pull-to-refresh: mark refresh mode, reset to page 1, fetch.
     */
    @Override
    public void reload() {
        mAdapter.getPageBean().setRefresh(true);
        resetLoading();
        getAddressList();
    }
    @Override
    public void showLoading(String title) {
        if (loadedTip != null){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip != null){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    /**
     * Besides showing the message, this ends the pending gesture the same way a successful reply
     * does: refreshLayout.c() in refresh mode, refreshLayout.a() in load-more mode.
     */
    @Override
    public void showErrorTip(String msg) {
        if (loadedTip != null){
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
    public void returnAddressList(String data) {
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        }else{
            refreshLayout.a();
        }

        BaseResult<CommonList<UserAddress>> model = JsonUtils.fromJson(data,new TypeToken<BaseResult<CommonList<UserAddress>>>() {}.getType());
        if (model.getResultCode()<1) {
            if (loadedTip != null){
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }else{
            int rowCount = model.getData().getRowCount();
            List<UserAddress> list = model.getData().getList();
            if (list != null) {
                // The page advances on every non-null list, even an empty one. After the first
                // successful reply, mStartPage is 2.
                mStartPage = mStartPage + 1;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.replaceAll(list);
                    if (list.size() > 0) {
                        // Example: rowCount 25 and page 1 returns 20 rows; 20 < 25, so loading
                        // stays open. The next load-more appends 5, making 25 >= 25, and toEnd is
                        // called.
                        if (mAdapter.getItemCount() >= rowCount) {
                            toEnd();
                        }
                    }else{
                        toEnd();
                        // mStartPage equal to 2 here means the empty list was the reply to page 1,
                        // so the user has no matching addresses at all.
                        if (mStartPage == 2){
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        }
                    }
                }else{
                    if (list.size() > 0) {
                        mAdapter.addAll(list);
                        if (mAdapter.getItemCount() >= rowCount) {
                            toEnd();
                        }
                    }else{
                        toEnd();
                    }
                }
            }else{
                // A null list in load-more mode changes nothing; in refresh mode the empty tip is
                // shown unless irc has already been cleared.
                if (mAdapter.getPageBean().isRefresh()) {
                    if (irc == null) {
                        return;
                    }
                    if (loadedTip != null) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                }
            }
        }
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {
        if (userInfo != null){
            application.setUserInfo(userInfo);
        }
    }

    @Override
    public void returnAddAddress(BaseResult baseResult) {

    }

    @Override
    public void returnUpdateAddress(BaseResult baseResult) {

    }

    /**
     * The refresh event is posted whether or not the delete succeeded, so listeners reload the
     * list in both cases. A failure also shows the server's description.
     */
    @Override
    public void returnDeleteAddress(BaseResult baseResult) {
        stopProgressDialog();
        if (baseResult.getResultCode()<1){
            showMsg(baseResult.getResultDesc());
        }
        mRxManager.post(AppConstants.REFRESH_ADDRESS_LIST, "");//refresh
    }

    /**
     * Unlike delete, the refresh event is posted only when the result code is at least 1.
     */
    @Override
    public void returnSetDefaultAddress(BaseResult baseResult) {
        stopProgressDialog();
        if (baseResult.getResultCode()<1){
            showMsg(baseResult.getResultDesc());
        }else{
            mRxManager.post(AppConstants.REFRESH_ADDRESS_LIST, "");//refresh
        }
    }

    public void setDefault(UserAddress addr){
        startProgressDialog();
        mPresenter.setDefaultAddress(mContext, addr.getId(),application.getUserInfo().getUserId());
    }

    /**
     * Ignored unless the screen was opened in picking mode. Otherwise the address goes out as JSON
     * on SELECT_ADDRESS and the screen closes.
     */
    public void selectAddress(UserAddress addr){
        if(canSelect==0)
            return;
        mRxManager.post(AppConstants.SELECT_ADDRESS, JsonUtils.toJson(addr));//选择地址
        finish();
    }

    public void del(UserAddress addr){
        showComfirm(addr.getId());
    }

    public void edit(UserAddress addr){
        String json  = JsonUtils.toJson(addr);
        AddressEidtActivity.startAction(mContext,json);
    }

    /**
     * Builds a four-action dialog: edit, set default, delete and cancel. Each action hides the
     * dialog first. Edit passes the address as JSON to AddressEidtActivity, while delete goes
     * through the same confirmation as del.
     */
    public void showMenu(final UserAddress addr){
        LemonHelloInfo helloDialog = new LemonHelloInfo();
        helloDialog.setTitle("选择操作");
        helloDialog.setContent((String) null);

        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("编辑", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
                String json  = JsonUtils.toJson(addr);
                AddressEidtActivity.startAction(mContext,json);
            }
        })});

        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("设为默认", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
                startProgressDialog();
                mPresenter.setDefaultAddress(mContext, addr.getId(),application.getUserInfo().getUserId());
            }
        })});

        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("删除", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
                showComfirm(addr.getId());
            }
        })});

        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        })});


        helloDialog.show(this);
    }
    public void showMsg(String msg){
        LemonHelloInfo helloDialog = LemonHello.getInformationHello("温馨提示",msg);
        helloDialog.setContentFontSize(14);
        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("确定", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        })});
        helloDialog.show(this);
    }
    /**
     * The confirmation opens 200 ms after the call. new Handler() binds to the calling thread's
     * Looper, so this must be called from a thread that has one, such as the UI thread. Only the
     * confirm action starts the progress dialog and sends the delete request.
     */
    public void showComfirm(final String deleteId){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LemonHelloInfo helloDialog = LemonHello.getWarningHello("温馨提醒","确定要删除这个收货地址吗？");
                helloDialog.setContentFontSize(14);
                helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                        controller.hide();
                    }
                })});
                helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("确定", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                        controller.hide();
                        startProgressDialog();
                        mPresenter.deleteAddress(mContext, deleteId,application.getUserInfo().getUserId());
                    }
                })});
                helloDialog.show(mContext);
            }
        },200);

    }

    /**
     * Delegates unchanged to the base class; back-key handling is the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
