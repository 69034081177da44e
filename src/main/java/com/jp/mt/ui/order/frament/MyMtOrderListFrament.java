/*
 * Shows the user's orders as a paged list, filtered by status, pay status and express status read
 * from the fragment arguments. initView builds the adapter and registers the pull-to-refresh and
 * load-more handlers. getData asks the presenter for page mStartPage, and returnData takes each
 * page of results. The isloading flag lets only one request run at a time. The adapter's page bean
 * refresh flag decides whether a reply replaces the list or extends it. Confirming receipt posts
 * to the server and then fires the "order_list" event, which reloads page 1; a floating menu
 * copies text to the clipboard.
 */
package com.jp.mt.ui.order.frament;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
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
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.order.adapter.MyMtOrderListAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;
import com.jp.mt.ui.order.model.OrderListModel;
import com.jp.mt.ui.order.presenter.MyMtOrderListPresenter;
import com.jp.mt.ui.order.viewholder.MyMtOderListViewHolder;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;
import rx.functions.Action1;

public class MyMtOrderListFrament extends BaseFragment<MyMtOrderListPresenter, OrderListModel> implements OrderListContract.View, View.OnClickListener {


    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.tv_copy)
    TextView tv_copy;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyMtOrderListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared in initView before the adapter is created.
     */
    private List<MyOrder> datas = new ArrayList<>();
    /**
     * Page number for the next request, starting at 1. returnData increments it after every
     * non-null reply, and resetLoading and the "order_list" event set it back to 1.
     */
    private int mStartPage = 1;
    private boolean isPrepared;
    private boolean isVisible;
    /**
     * Filters sent with every request; each stays an empty string when the arguments lack its key.
     */
    private String status = "";
    private String payStatus = "";
    private String expressStatus = "";
    private Bundle argument = null;
    /**
     * True while a request is in flight. getData sets it, stopLoading and returnData clear it, and
     * both refresh handlers back off while it is set.
     */
    private boolean isloading = false;
    private String mNewsType, mNewsId;
    /**
     * Set by toEnd once the last page has arrived and cleared again by resetLoading.
     */
    private boolean isEnd = false;

    private MyMtOderListViewHolder.OnViewClickListener onViewClickListener;//点击事件


    private AppApplication application;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.order_list_frament;
    }


    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();
        argument = getArguments();
        if (argument != null) {
            // getString with a default keeps the empty-string value when the key is missing.
            status = argument.getString("status", status);
            payStatus = argument.getString("payStatus", payStatus);
            expressStatus = argument.getString("expressStatus", expressStatus);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        irc.setLayoutManager(manager);
        datas.clear();
        // setEvent must run before the adapter is built, otherwise the adapter would receive a
        // null click listener.
        setEvent();
        mAdapter = new MyMtOrderListAdapter(getContext(), datas, onViewClickListener);
        irc.setAdapter(mAdapter);
        // Starts the first load from page 1 when the adapter shows no items.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        refreshLayout.a(true);
        //单独地设置加载和刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A load more while another request runs is ignored rather than queued, since
                // getData would drop it anyway.
                if (isloading) {
                    refreshLayout.a();
                    return;
                }
                // Clearing the refresh flag makes returnData append this page; mStartPage already
                // points at the next page.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isloading) {
                    refreshLayout.c();
                    return;
                }
                // Setting the refresh flag and resetting paging makes returnData replace the list
                // with page 1.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                // getParentFragment is cast to MyMtOrderFragment, so this fragment must be a child
                // of that class or the cast throws.
                getData();
                ((MyMtOrderFragment) getParentFragment()).getTabs();
            }
        });

        //注册事件
        mRxManager.on("order_list", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The refresh flag is set so returnData replaces the list with page 1.
                mAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                // If a request is already in flight, getData returns at once and this reload does
                // not happen.
                getData();
            }
        });

    }


    /**
     * Creates the listener the list rows call. onExpress opens the tracking URL in a WebActivity,
     * onMt opens the template screen for the product, and onReceiving asks the user to confirm
     * receipt.
     */
    private void setEvent() {
        onViewClickListener = new MyMtOderListViewHolder.OnViewClickListener() {
            @Override
            public void onExpress(int type, String url) {
                ShareURL share = new ShareURL();
                share.setUrl(url);
                share.setTitle("查看物流");
                share.setShare_title("物流查看");
                share.setShare_title_circle("查看物流");
                share.setDesc("");
                share.setCover_image("");
                // The ShareURL, with an empty description and cover image, is serialized to JSON
                // and passed along with the URL.
                String json = JsonUtils.toJson(share);
                WebActivity.startAction(getContext(), url, "查看物流", false, json);
            }


            @Override
            public void onMt(int order_cid, int product_cid) {
                // Only product_cid is passed on; order_cid is not used here.
                TempletActivity.startAction(getContext(), product_cid, 0);
            }

            @Override
            public void onReceiving(int type, String order_no) {
                showConfirmExpressWin(order_no);
            }
        };
    }


    /**
     * 发出确认收货
     */
    private void ConfirmExpress(final String order_no) {
        startProgressDialog("处理中...", false);
        HttpClient httpClient = HttpClient.getInstance(getContext());
        httpClient = HttpClient.getInstance(getContext());
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("order_no", order_no);
        // The user id is concatenated with "" to send it as a string; getUserInfo must not return
        // null here.
        params.put("userId", application.getUserInfo().getUserId() + "");

        httpClient.post(getContext(), "ConfirmExpress", params, new ResponseCallback(1) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, String json, int resultCode) {
                stopProgressDialog();
                BaseResult result = JsonUtils.fromJson(json, BaseResult.class);
                // A reply with a result code other than 1 shows nothing. Only a reply that parses
                // to null shows the failure toast.
                if (result != null) {
                    if (result.getResultCode() == 1) {
                        showLongToast("已确认收货");
                        // Posting "order_list" triggers the handler registered in initView, which
                        // reloads page 1 so the confirmed order shows its new state.
                        mRxManager.post("order_list", "");
                    }
                } else {
                    showToastWithImg("确认收货失败。", R.drawable.icon_fail);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {
                // A network failure only closes the progress dialog; no message is shown.
                stopProgressDialog();
            }
        });
    }


    private void showConfirmExpressWin(final String orderNo) {
        // Builds a dialog with no title and no icon. "取消" just hides it; "确认" sends ConfirmExpress
        // for this order and then hides it.
        LemonHelloInfo hellodialog_basis = new LemonHelloInfo();
        hellodialog_basis.setTitle("");
        hellodialog_basis.setContent("是否确认收货？");
        hellodialog_basis.setContentFontSize(16);
        hellodialog_basis.setContentColor(getResources().getColor(R.color.gray_font));
        hellodialog_basis.d(AppConstants.DIALOG_WIDTH);
        hellodialog_basis.setIcon((Bitmap) null);

        hellodialog_basis.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", getResources().getColor(R.color.black), new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloDialogController, LemonHelloInfo helloDialog, LemonHelloAction helloDialogButton) {
                helloDialogController.hide();
            }
        })});

        hellodialog_basis.addAction(new LemonHelloAction[]{new LemonHelloAction("确认", getResources().getColor(R.color.font_red), new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloDialogController, LemonHelloInfo helloDialog,
                                LemonHelloAction helloDialogButton) {
                ConfirmExpress(orderNo);
                helloDialogController.hide();
            }
        })});
        hellodialog_basis.show(getContext());
    }

    private void toEnd() {
        // Marks the list as complete; the next pull-to-refresh undoes this through resetLoading.
        isEnd = true;
        refreshLayout.b();
    }

    private void getData() {
        // Calls made while a request runs are dropped. isloading stays true until stopLoading or
        // returnData clears it.
        if (isloading) {
            return;
        }
        isloading = true;
        // showLoading only changes the tip on a refresh of an empty list, so while paging the
        // loaded orders stay visible.
        showLoading(this.getString(R.string.loading));
        UserInfo userInfo = application.getUserInfo();
        mPresenter.getDataRequest(getContext(), mStartPage, userInfo.getUserId(), status, payStatus, expressStatus);
    }


    @Override
    public void stopLoading() {
        // The busy flag is cleared first, so a new request can start even when the views are
        // already gone.
        isloading = false;
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }

        // The ViewBinder's unbind nulls refreshLayout, so a reply arriving after the view is
        // destroyed stops here.
        if (refreshLayout == null) {
            return;
        }
        // The finishing call on refreshLayout depends on whether the request was a refresh or a
        // load more.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // The error tip appears only on a refresh of an empty list; an error while paging leaves
        // the loaded orders on screen with no message.
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getItemCount() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getItemCount() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void reload(Object o) {

    }


    /**
     * Used before a pull-to-refresh: paging restarts at page 1 and the end flag is cleared.
     */
    private void resetLoading() {
        isEnd = false;
        mStartPage = 1;
        refreshLayout.h(false);
    }

    @Override
    public void returnData(List<MyOrder> DataList, int total_page, String status) {
        // Like stopLoading, this clears the busy flag and closes the refresh or load-more state
        // that matches the request.
        isloading = false;
        if (refreshLayout == null) {
            return;
        }
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        if (DataList != null) {
            // The page counter advances on every non-null reply, even an empty one.
            this.mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {
                mAdapter.reset(DataList);
                if (DataList.size() > 0) {
                    // The end is reached once the adapter holds at least total_page items. With
                    // total_page 20, a first page of 10 leaves more to load; a second page that
                    // brings the count to 20 calls toEnd.
                    if (mAdapter.getItemCount() >= total_page) {
                        toEnd();
                    }
                } else {
                    // An empty first page both marks the end and shows the empty tip.
                    toEnd();
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {
                if (DataList.size() > 0) {
                    mAdapter.addAll(DataList);
                    if (mAdapter.getItemCount() >= total_page) {
                        toEnd();
                    }
                } else {
                    // An empty later page means there is nothing more to load.
                    toEnd();
                }
            }

        } else {
            // A null list leaves mStartPage unchanged, so the next load more asks for the same
            // page again. Only a refresh shows the empty tip.
            if (mAdapter.getPageBean().isRefresh()) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            }
        }
    }


    @Override
    public void returnUpdateOrderStatusOrInfo(String status) {

    }


    public void ShowExpress(String url, String tile) {
        // Opens the URL in a WebActivity with the given title and no share data.
        WebActivity.startAction(getContext(), url, tile, true, "");
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }


    /**
     * Returns the system status bar height in pixels, read from the platform's status_bar_height
     * dimension, or -1 when that resource is not found.
     */
    public int getToolbarHeight() {
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Cached by showMenu each time the menu is placed.
     */
    private int statusBarHeight = 0;

    public void hideMenu() {
        ll_menu.setVisibility(View.GONE);
    }

    /**
     * Set by showMenu; text is what the copy button puts on the clipboard.
     */
    private String text = "", url = "";

    public void showMenu(String text, String url, int x, int y) {
        this.text = text;
        this.url = url;
        statusBarHeight = getToolbarHeight();
        // The y position is moved up by the status bar height and down by 20 px. With y at 500 and
        // a 60 px status bar the menu lands at 460; if the height lookup returned -1 it would land
        // at 521.
        ll_menu.setX(x);
        ll_menu.setY(y - statusBarHeight + 20);
        ll_menu.setVisibility(View.VISIBLE);
    }

    /**
     * The ViewBinder wires tv_copy's clicks to this method through its debouncing listener.
     */
    @OnClick({R.id.tv_copy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(text);
                Toast.makeText(getContext(), "买家信息已复制。", Toast.LENGTH_SHORT).show();
                hideMenu();
                break;
        }
    }

}
