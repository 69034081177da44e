/*
 * Shows a paged list of the user's orders, filtered by the status, payStatus and expressStatus
 * arguments, inside a pull-to-refresh layout. Pages are fetched through MyOrderListPresenter and
 * shown with MyOrderListAdapter. initView reads the arguments, builds the adapter, starts the
 * first request and hooks refresh and load-more. getData requests mStartPage, and returnData,
 * stopLoading and showErrorTip handle the answer. The adapter's page bean carries the
 * refresh-or-append flag that each callback reads, and isloading blocks overlapping requests.
 * LemonHello dialogs confirm order status changes, and a floating menu copies buyer text to the
 * clipboard.
 */
package com.jp.mt.ui.order.frament;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.order.activity.OrderExpressActivity;
import com.jp.mt.ui.order.adapter.MyOrderListAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;
import com.jp.mt.ui.order.model.OrderListModel;
import com.jp.mt.ui.order.presenter.MyOrderListPresenter;
import com.jp.mt.ui.order.viewholder.MyOderListViewHolder;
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
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * Serves as the contract view for the presenter and as the click listener that
 * MyOrderListFrament$$ViewBinder attaches to tv_copy.
 */
public class MyOrderListFrament extends BaseFragment<MyOrderListPresenter, OrderListModel> implements OrderListContract.View, View.OnClickListener {
    private String mNewsId;
    private String mNewsType;
    @Bind(R.id.irc)
    RecyclerView irc;
    // 进度显示
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter when it is built; initView clears it first.
     */
    private List<MyOrder> datas = new ArrayList<>();
    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 on refresh and goes up
     * by one after each non-null response. For example, the first load asks for page 1, and a
     * successful return moves it to 2 for the next load-more.
     */
    private int mStartPage = 1;
    private MyOrderListAdapter mAdapter;
    /**
     * Filters read from the fragment arguments in initView; each keeps its initial value when the
     * argument is absent. All three are passed unchanged with every data request.
     */
    private String status = "";
    private String payStatus = "";
    private String expressStatus = "";
    private Bundle argument = null;
    private AppApplication application;
    /**
     * Set by getData and cleared by returnData or stopLoading. While it is true, getData returns
     * at once and refresh or load-more gestures are closed without a request.
     */
    private boolean isloading = false;
    /**
     * Set by toEnd once every record is loaded and cleared by resetLoading on refresh.
     */
    private boolean isEnd = false;
    private boolean isVisible;
    private boolean isPrepared;

    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.tv_copy)
    TextView tv_copy;

    /**
     * Row callbacks created in setEvent; they must exist before initView builds the adapter, which
     * receives them.
     */
    private MyOderListViewHolder.OnViewClickListener onViewClickListener;

    /**
     * Text and link saved by showMenu; the tv_copy click copies text.
     */
    private String text = "";
    private String url="";
    private int statusBarHeight = 0;
    /**
     * Builds the row callbacks. onExpress opens the given url in WebActivity with a share payload
     * serialized from a ShareURL, and onSend opens OrderExpressActivity for the order number.
     * Neither uses position.
     */
    private void setEvent() {

        onViewClickListener=new MyOderListViewHolder.OnViewClickListener() {

            @Override
            public void onExpress(int position, String url) {
                ShareURL shareURL = new ShareURL();
                shareURL.setUrl(url);
                shareURL.setTitle("\u67e5\u770b\u7269\u6d41");
                shareURL.setShare_title("\u7269\u6d41\u67e5\u770b");
                shareURL.setShare_title_circle("\u67e5\u770b\u7269\u6d41");
                shareURL.setDesc("");
                shareURL.setCover_image("");
                // WebActivity gets the url twice: once directly and once inside the JSON share
                // payload.
                String share_Json = JsonUtils.toJson(shareURL);
                WebActivity.startAction(getContext(), url, "\u67e5\u770b\u7269\u6d41", false, share_Json);
            }

            @Override
            public void onSend(int position, String orderNo) {

                OrderExpressActivity.startAction(getContext(),orderNo);

            }

        };

    }

    /**
     * Copies buyInfo to the clipboard before asking, then shows a two-button warning dialog.
     * Cancel only hides the dialog. Confirm hides it, shows a progress dialog and sends the
     * order_ordered status for orderNo; returnUpdateOrderStatusOrInfo later closes that progress
     * dialog.
     */
    public void showOrderedWin(String orderNo,String buyInfo){
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(buyInfo);
        LemonHelloInfo helloDialog_one_button = LemonHello.getWarningHello(null,"\u4e70\u5bb6\u4fe1\u606f\u5df2\u590d\u5236\uff0c\u662f\u5426\u786e\u8ba4\u4e0b\u5355\uff1f");
        helloDialog_one_button.addAction(new LemonHelloAction[]{new LemonHelloAction("\u53d6\u6d88", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloDialogController, LemonHelloInfo helloDialog, LemonHelloAction button) {
                helloDialogController.hide();
            }
        })});
        helloDialog_one_button.addAction(new LemonHelloAction[]{new LemonHelloAction("\u786e\u8ba4\u4e0b\u5355", Color.RED, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloDialogController, LemonHelloInfo helloDialog, LemonHelloAction button) {

                helloDialogController.hide();
                startProgressDialog(getString(R.string.data_commiting));
                UpdateOrderStatusOrInfo(orderNo,"order_ordered");
            }
        })});
        helloDialog_one_button.show(getContext());

    }

    /**
     * Opens the express screen for orderNo, the same action as the row onSend callback.
     */
    public void OrderExpress(String orderNo){
        OrderExpressActivity.startAction(getContext(),orderNo);
    }
    /**
     * Opens url in WebActivity with no share payload; the flag passed here is true, where
     * onExpress passes false.
     */
    public void ShowExpress(String url,String title){
        WebActivity.startAction(getContext(), url, title, true, "");
    }

    /**
     * Picks the dialog text from editType. order_complete and order_delete each get their own
     * prompt and button, and any other value keeps the default text. On confirm, editType is sent
     * unchanged as the status: order_delete shows the delete prompt and then requests order_delete
     * for orderNo. editType must not be null, because equals is called on it.
     */
    public void showUpdateOrderWin(String orderNo,String editType){
        String desc = "\u786e\u8ba4\u53d1\u8d27\u5417\uff1f";
        String btnTxt = "\u786e\u8ba4\u53d1\u8d27";
        if(editType.equals("order_complete")){
            desc = "\u786e\u8ba4\u6536\u8d27\u5417\uff1f";
            btnTxt = "\u786e\u8ba4\u6536\u8d27";
        }
        else if (editType.equals("order_delete")){
            desc = "\u5220\u9664\u8ba2\u5355\u540e\u65e0\u6cd5\u518d\u67e5\u770b\u5f53\u524d\u8ba2\u5355\uff0c\n\u786e\u8ba4\u5220\u9664\u8ba2\u5355\u5417\uff1f";
            btnTxt = "\u786e\u8ba4\u5220\u9664";
        }
        LemonHelloInfo helloDialog_one_button = LemonHello.getWarningHello(null,desc);
        helloDialog_one_button.addAction(new LemonHelloAction[]{new LemonHelloAction("\u53d6\u6d88", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloDialogController, LemonHelloInfo helloDialog, LemonHelloAction button) {
                helloDialogController.hide();
            }
        })});
        // The confirm action closes the dialog first, then shows progress and sends the update.
        helloDialog_one_button.addAction(new LemonHelloAction[]{new LemonHelloAction(btnTxt, Color.RED, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloDialogController, LemonHelloInfo helloDialog, LemonHelloAction button) {

                helloDialogController.hide();
                startProgressDialog(getString(R.string.data_commiting));
                UpdateOrderStatusOrInfo(orderNo,editType);
            }
        })});
        helloDialog_one_button.show(getContext());
    }






    /**
     * Handles the copy item of the floating menu. It copies the text last given to showMenu, shows
     * a short toast and hides the menu. If showMenu has not run yet, the field's initial text is
     * copied.
     */
    @Override
    @OnClick(R.id.tv_copy)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                Toast.makeText(getContext(), "\u4e70\u5bb6\u4fe1\u606f\u5df2\u590d\u5236\u3002", Toast.LENGTH_SHORT).show();
                hideMenu();
                break;
        }
    }


    /**
     * Places the menu at x and at y shifted up by the status bar height and down by 20 pixels.
     * With y = 500 and a 60-pixel status bar, the top is 460. When getToolbarHeight returns -1,
     * the top works out to y + 21.
     */
    public void showMenu(String text,String url,int x, int y) {
        this.text=text;
        this.url=url;
        int statusBarHeight = getToolbarHeight();
        ll_menu.setX(x);
        ll_menu.setY(y-statusBarHeight+20);
        ll_menu.setVisibility(View.VISIBLE);


    }


    public void hideMenu() {

        ll_menu.setVisibility(View.GONE);

    }


    /**
     * Reads the platform status_bar_height dimension in pixels, looked up by name in the android
     * package; returns -1 when that resource id is not found.
     */
    public int getToolbarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
            return result;
        }
        return -1;
    }


    /**
     * Gives the inherited presenter this view and the inherited model, so later presenter calls
     * can report back through the contract methods here.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.order_list_frament;
    }

    /**
     * Shows the error in the loading tip only during a refresh of an empty list. On a load-more,
     * or when rows are already shown, the message is not displayed.
     */
    @Override
    public void showErrorTip(String msg) {
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getItemCount() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }
        }
    }


    /**
     * Closes the pull state that matches the request type, then merges the page: a refresh
     * replaces the rows and a load-more appends them. Reaching rescount total rows, or getting an
     * empty page, calls toEnd. With rescount 25 and 10-row pages, the third page brings the
     * adapter to 25 rows and toEnd runs. A null list changes no rows and shows the empty tip only
     * on a refresh.
     */
    @Override
    public void returnData(List<MyOrder> mlist, int rescount, String restatus) {
        isloading = false;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        if (mlist != null) {


            // The page advances on any non-null list, including an empty one.
            mStartPage++;


            if (mAdapter.getPageBean().isRefresh()) {
                mAdapter.reset(mlist);

                if (mlist.size() > 0) {
                    // Compares the adapter's full row count, not just this page, against the
                    // server total.
                    if (mAdapter.getItemCount() >= rescount) {
                        toEnd();
                    }
                } else {

                    // An empty first page both ends paging and shows the empty state.
                    toEnd();
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);

                }

            } else {
                if (mlist.size() > 0) {
                    mAdapter.addAll(mlist);
                    if (mAdapter.getItemCount() >= rescount) {
                        toEnd();
                    }
                } else {

                    toEnd();
                }
            }

        } else {
            if (mAdapter.getPageBean().isRefresh()) {
                if (loadedTip != null)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }

    /**
     * Only closes the progress dialog opened by the confirm actions; msg is not used and the list
     * is not reloaded here.
     */
    @Override
    public void returnUpdateOrderStatusOrInfo(String msg) {
        stopProgressDialog();

    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }


    /**
     * Records that paging is finished and tells the refresh layout.
     */
    private void toEnd() {
        isEnd = true;
        refreshLayout.b();
    }

    /**
     * Shows the loading tip only for a refresh while the list is empty, so loading more pages
     * keeps the current rows visible; title is not used.
     */
    @Override
    public void showLoading(String title) {
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getItemCount() <= 0) {
                if (loadedTip != null)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    /**
     * Clears isloading so a later gesture can request again. The tip is set to finish even when
     * the method then returns early because refreshLayout is no longer bound.
     */
    @Override
    public void stopLoading() {
        isloading = false;
        if (loadedTip != null)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (refreshLayout == null)
            return;

        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
    }

    @Override
    public void reload(Object o) {

    }


    /**
     * Sends the status change for orderNo under the current user's id; getUserInfo must return a
     * user, since getUserId is called on it directly.
     */
    private void UpdateOrderStatusOrInfo(String orderNo, String status) {
        UserInfo user = application.getUserInfo();
        mPresenter.UpdateOrderStatusOrInfo(getContext(), user.getUserId(), orderNo, status);
    }

    /**
     * The isloading guard keeps only one page request in flight. The flag is set before the
     * request and cleared by returnData or stopLoading.
     */
    private void getData() {
        if(isloading){
            return;
        }
        isloading=true;
        showLoading(getString(R.string.loading));
        UserInfo user = application.getUserInfo();
        mPresenter.getDataRequest(getContext(), mStartPage, user.getUserId(), status, payStatus,expressStatus);
    }

    /**
     * Restarts paging at page 1 and clears isEnd. The refresh listener sets the refresh flag
     * before calling this and calls getData after it.
     */
    private void resetLoading() {

        isEnd = false;
        mStartPage = 1;
        refreshLayout.h(false);
    }

    /**
     * Order matters here. application and the filters must be set before getData runs, and
     * setEvent must run before the adapter is built because the adapter takes onViewClickListener.
     */
    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();
        argument = this.getArguments();
        if (argument != null) {
            status = argument.getString("status", status);
            payStatus = argument.getString("payStatus", payStatus);
            expressStatus = argument.getString("expressStatus", expressStatus);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        irc.setLayoutManager(layoutManager);
        datas.clear();
        setEvent();
        mAdapter = new MyOrderListAdapter(getContext(), datas,onViewClickListener);
        irc.setAdapter(mAdapter);
        // The adapter was just built from the cleared list, so this always starts the first page
        // load.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        refreshLayout.a(true);
        // Refresh resets paging, reloads page 1 and then calls getTabs on the parent; the cast
        // requires this fragment to sit inside a MyOrderFragment. Load-more requests the next page
        // with the current mStartPage. Either gesture made while a request is running is closed at
        // once without a new request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isloading) {
                    refreshLayout.c();
                    return;
                }
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
                ((MyOrderFragment) getParentFragment()).getTabs();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isloading) {
                    refreshLayout.a();
                    return;
                }
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        });
    }





}
