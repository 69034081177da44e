/*
 * Lists the orders that match a search keyword for the signed-in user's id, one page at a time.
 * initView reads the keyword from the intent, builds the adapter with the row handlers from
 * setEvent and requests page one. Pull-to-refresh resets paging and reloads, while the endless
 * scroll listener appends the next page. Each request runs through getData and then searchOrder,
 * and its response ends in returnData or finishLoad. mStartPage, isEnd, isloading and mRequestSeq
 * are the paging state these steps share.
 */
package com.jp.mt.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.service.ImageDownloadThread;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.order.adapter.MyMtOrderListAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.viewholder.MyMtOderListViewHolder;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.util.StatusBarUtil;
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

public class OrderSearchResultActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.tv_search)
    TextView tv_search;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private AppApplication application;
    private MainService mainService;

    /**
     * Next page to request, starting at 1; returnData advances it only when a page brings rows,
     * and resetLoading puts it back to 1.
     */
    private int mStartPage = 1;
    private String key;

    private MyMtOrderListAdapter mAdapter;
    private MyMtOderListViewHolder.OnViewClickListener onViewClickListener;
    private EndlessRecyclerOnScrollListener endlessScrollListener;
    /**
     * Set by toEnd once the adapter holds at least the server's row count; while it is true the
     * scroll listener requests nothing.
     */
    private boolean isEnd = false;

    private boolean isfirst = true;
    private List<MyOrder> datas = new ArrayList<>();
    private ImageDownloadThread.OnDownloadListener mDownLoadListener;


    @Override
    public int getLayoutId() {
        return R.layout.order_search_result_act;
    }

    @Override
    public void initPresenter() {

    }


    public static void startAction(Context mContent, String key) {
        Intent intent = new Intent(mContent, OrderSearchResultActivity.class);
        intent.putExtra("key", key);
        mContent.startActivity(intent);
    }


    private void toEnd() {
        isEnd = true;
        refreshLayout.b();
    }


    private HttpClient mAbSoapUtil = null;

    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

        }
    };

    @Override
    public void initView() {
        StatusBarUtil.setGrayStatusBar(this, null, false);
        application = (AppApplication) getApplication();
        mAbSoapUtil = HttpClient.getInstance(mContext);

        key = getIntent().getStringExtra("key");

        // setEvent must run before the adapter is built, because the adapter receives
        // onViewClickListener at construction and would otherwise get null.
        setEvent();
        tv_search.setText(key);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        irc.setLayoutManager(manager);

        datas.clear();
        mAdapter = new MyMtOrderListAdapter(mContext, datas, onViewClickListener);
        irc.setAdapter(mAdapter);


        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh mode makes returnData replace rows instead of appending them, and makes
                // finishLoad call c() rather than a().
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                // Clearing the flag lets a refresh start even while a page load is in flight; the
                // older response is then dropped by the sequence check in searchOrder.
                isloading = false;
                getData();
            }

            // Left empty: further pages come from the endless scroll listener on the list.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        endlessScrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (isEnd) {
                    return;
                }
                if (isloading) {
                    return;
                }
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };
        irc.addOnScrollListener(endlessScrollListener);
        showLoading("正在加载...");
        // The first page is requested only while the adapter has no rows.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

    }


    public void launchApp(String packageName) {
        //通过包名获取要跳转的app，创建intent对象
        if (packageName != null && !packageName.equals("")) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            // null when the app is not installed
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    @OnClick({R.id.search_back, R.id.tv_search})
    public void onClick(View v) {
        // tv_search opens a fresh search screen and closes this one, so a new query replaces this
        // result list instead of stacking on top of it.
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.tv_search:
                OrderSearchActivity.startAction(mContext);
                finish();
                break;


        }
    }

    private boolean isloading = false;
    /**
     * Counts the requests made by searchOrder; each callback compares its own number with this so
     * that only the latest request's response is handled.
     */
    private int mRequestSeq = 0;

    /**
     * Allows one request at a time. The flag is cleared in returnData, or in finishLoad when a
     * request fails or its response cannot be used.
     */
    private void getData() {
        if (isloading) {
            return;
        }
        isloading = true;
        searchOrder(application.getUserInfo().getUserId(), mStartPage, key);
    }

    private void finishLoad() {
        isloading = false;
        // The binder's unbind sets refreshLayout to null, so a response that arrives after that
        // skips the stop calls.
        if (refreshLayout == null) return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
    }

    /**
     * Sends the next request back to page 1 with isEnd cleared, and resets the scroll listener and
     * the refresh layout alongside.
     */
    private void resetLoading() {
        endlessScrollListener.reset(0, true);
        isEnd = false;
        mStartPage = 1;
        refreshLayout.e();
    }

    /**
     * 查询订单
     */
    private void searchOrder(int userId, final int pageindex, String key) {


        RequestParams params = new RequestParams();

        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        params.put("pageIndex", pageindex + "");
        params.put("keyword", key);

        // Example: a page load takes number 3, then a pull-to-refresh takes 4; when the reply to 3
        // arrives, 3 ≠ 4, so it returns before touching the tip, the rows or the flags.
        final int requestSeq = ++mRequestSeq;
        mAbSoapUtil.request(mContext, "GetSellerOrderSearchList", params, new ResponseCallback(0) {

            @Override
            public void onSuccess(int code, String content, int total) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                stopLoading();
                try {
                    // A null result, or any exception while parsing or while reading getData(),
                    // goes to finishLoad and leaves the shown rows as they were.
                    BaseResult<CommonList<MyOrder>> result = (BaseResult<CommonList<MyOrder>>) JsonUtils.fromJson(content, new TypeToken<BaseResult<CommonList<MyOrder>>>() {
                    }.getType());
                    if (result != null) {
                        int rowcount = result.getData().getRowCount();
                        ArrayList<MyOrder> products = result.getData().getList();
                        // returnData compares rowcount with the adapter's row count to decide when
                        // paging ends.
                        returnData(products, rowcount, "");
                    } else {
                        finishLoad();
                    }
                } catch (Exception e) {
                    finishLoad();
                }

            }


            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int errCode, String content, Throwable error) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // The page number is left as it was, so the next scroll load asks for the same
                // page again.
                finishLoad();
                stopLoading();
                showErrorTip("数据加载错误！");
            }
        });

    }


    private void setEvent() {
        // onExpress opens the content as a URL in WebActivity, together with a ShareURL built from
        // it and serialized to JSON. onMt opens TempletActivity for the row's id, and onReceiving
        // only shows a toast.
        onViewClickListener = new MyMtOderListViewHolder.OnViewClickListener() {
            @Override
            public void onExpress(int position, String content) {
                ShareURL shareURL = new ShareURL();
                shareURL.setUrl(content);
                shareURL.setTitle("查看物流");
                shareURL.setShare_title("物流查看");
                shareURL.setShare_title_circle("查看物流");
                shareURL.setDesc("");
                shareURL.setCover_image("");
                String shareUrl = JsonUtils.toJson(shareURL);
                WebActivity.startAction(mContext, content, "查看物流", false, shareUrl);
            }

            @Override
            public void onMt(int position, int id) {
                TempletActivity.startAction(mContext,id,0);
            }

            @Override
            public void onReceiving(int position, String content) {
                showShortToast("收货");

            }
        };


    }


    //接口回调数据
    public void returnData(List<MyOrder> list, int count, String msg) {
        // The flag and the refresh layout are settled before the list is examined, so every path
        // below leaves loading finished.
        isloading = false;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        if (list != null) {
            if (list.size() > 0) {
                // Advancing only on a non-empty page means an empty reply never skips a page
                // number.
                mStartPage++;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.reset(list);
                    if (list.size() > 0) {
                        // On refresh the first page replaces all rows; if it already covers count,
                        // for example 8 rows with count 8, paging ends at once.
                        if (mAdapter.getItemCount() >= count) {
                            toEnd();
                        }
                    } else {
                        toEnd();
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                } else {
                    if (list.size() > 0) {
                        mAdapter.addAll(list);
                        // Example: with count 25 and pages of up to 10, loads bring the adapter to
                        // 10, 20, then 25 rows, and only the third reaches 25 ≥ 25 and calls
                        // toEnd.
                        if (mAdapter.getItemCount() >= count) {
                            toEnd();
                        }
                    } else {
                        toEnd();
                    }
                }
            } else {
                // A non-null but empty list leaves isEnd false. On the refresh path it clears the
                // rows and shows the empty tip.
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.reset(list);
                    showErrorTip("没有查到订单");
                }
            }
        } else {
            // A null list only matters on refresh, where the tip turns empty while any existing
            // rows stay in the adapter and isEnd is left unchanged.
            if (mAdapter.getPageBean().isRefresh()) {
                if (loadedTip != null) loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }


    public void sendViewCommand(int viewId) {
        Message msg = viewHandler.obtainMessage();
        msg.what = viewId;
        viewHandler.sendMessage(msg);
    }


    /**
     * 显示加载失败界面
     */
    public void showErrorTip(String msg) {
        // Both a failed request and a search that finds no orders end here, in the tip's empty
        // state.
        if (loadedTip != null) loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }


    /**
     * show loading view
     */
    public void showLoading(String msg) {
        // The loading tip appears only for a refresh into an empty list, so loading more pages
        // below existing rows does not cover them.
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getData().size() <= 0) {
            if (loadedTip != null) loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }

    }

    /**
     * stop loading view
     */
    public void stopLoading() {
        // Called for every response that passes the sequence check; on failure, showErrorTip then
        // replaces this state with the empty state.
        if (loadedTip != null) loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }


    /**
     * Builds a two-button dialog with msg as its body: the first button only closes it, and the
     * second closes it and calls launchApp with a fixed package name.
     */
    public void showMsg(String msg) {
        LemonHelloInfo helloDialog = new LemonHelloInfo();
        helloDialog.setTitle("温馨提示");
        helloDialog.setContent(msg);
        helloDialog.setContentFontSize(14);
        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", getResources().getColor(R.color.gray_text), new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        })});
        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("前往微信", Color.RED, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
                launchApp("com.tencent.mm");
            }

        })});
        helloDialog.show(this);

    }
}
