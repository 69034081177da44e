/*
 * Shows the message center: a RecyclerView of messages inside a pull-to-refresh layout. initView
 * builds the list and adapter and loads once; each pull-to-refresh marks the adapter's page state
 * as a refresh and requests GetMessage again. returnData calls the refresh layout's c() or a()
 * depending on that state, then replaces the whole list with the server's, so nothing is appended.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.service.ImageDownloadThread;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.main.adapter.MessageAdapter;
import com.jp.mt.ui.main.bean.MtMessage;
import com.jp.mt.ui.main.bean.MtMessageResult;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private String key;
    private AppApplication application ;


    /**
     * Handed to the adapter in initView, then replaced by the server's list on each successful
     * reply and passed to mAdapter.reset.
     */
    private List<MtMessage> datas  = new ArrayList<>();
    private MessageAdapter mAdapter;
    private MainService mainService;
    private ImageDownloadThread.OnDownloadListener mDownLoadListener;
    Handler viewHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
            }

        }
    };

    /**
     * Requests GetMessage for the current user; success goes to returnData, while failure calls
     * c() when the page state marks a refresh and a() otherwise, then shows the error message as a
     * toast.
     */
    private void getData() {
        HttpClient client = HttpClient.getInstance(this);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());
        client.request(this, "GetMessage", params,
                new ResponseCallback(2) {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(int statusCode, String content, int requestType) {
                        returnData(content);
                    }
                    @Override
                    public void onFinish() {

                    }
                    @Override
                    public void onFailure(int statusCode, String errorMsg, Throwable error) {
                        // The reply can arrive after the views were unbound; refreshLayout is then
                        // null and nothing is touched.
                        if(refreshLayout==null){
                            return;
                        }
                        if (mAdapter.getPageBean().isRefresh()) {
                            refreshLayout.c();
                        } else {
                            refreshLayout.a();
                        }
                        Toast.makeText(MessageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_act;
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context,MessageActivity.class);
        context.startActivity(intent);
    }

    private void resetLoading(){
    }

    private void toEnd(){
        refreshLayout.b();
    }
    /**
     * 初始化View
     */
    @Override
    public void initView() {
        //设置状态栏样式
        StatusBarUtil.setGrayStatusBar(this,null,false);
        toolbar.setTitleText("消息中心");
        application = (AppApplication)getApplication();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        irc.setLayoutManager(manager);
        // Cleared before the adapter is built, so the item count check below sees 0 and the first
        // load runs.
        datas.clear();
        mAdapter  = new MessageAdapter(mContext,datas,MessageActivity.this);
        irc.setAdapter(mAdapter);
        refreshLayout.a(true);
        refreshLayout.b();
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Marks the coming reply as a refresh, so both returnData and the failure callback
                // call c() rather than a().
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        // Loads only when the adapter is empty; after the clear above, that holds whenever
        // initView runs.
        if(mAdapter.getItemCount()<=0) {
            getData();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    @OnClick({R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public void returnData(String content ) {
        // Same guard as in the failure callback: a reply arriving after unbind is dropped before
        // parsing.
        if(refreshLayout==null){
            return;
        }
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        BaseResult<MtMessageResult> result = (BaseResult<MtMessageResult>) JsonUtils.fromJson(content,
                new TypeToken<BaseResult<MtMessageResult>>(){}.getType());

        // A result code below 1 leaves the shown list unchanged; the refresh layout call above
        // happens in either case.
        if(result.getResultCode()>=1){
            datas = result.getData().getList();
            mAdapter.reset(datas);
        }
    }



    /**
     * Passes the command as msg.what to viewHandler, whose handleMessage receives it on the
     * handler's looper.
     */
    public void sendViewCommand(int command){
        Message message = viewHandler.obtainMessage();
        message.what=command;
        viewHandler.sendMessage(message);
    }
}
