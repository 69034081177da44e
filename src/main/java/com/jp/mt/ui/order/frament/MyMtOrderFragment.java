/*
 * Shows the seller's order tabs and sales totals. initView stores the application object, then
 * getTabs posts the user id to GetSellerOrderCountAndTabs. On success, initTabs parses the reply
 * into OrderTabs and builds one MyMtOrderListFrament per tab for the ViewPager. It then links the
 * sliding tab strip, puts an order-count badge on tabs that have orders, and writes four sales
 * figures into text views. A separate button opens the dev team page in WebActivity using values
 * from the app config. The views come from the generated ViewBinder, so they are usable only after
 * the layout is bound.
 */
package com.jp.mt.ui.order.frament;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.IndexTab;
import com.jp.mt.ui.main.bean.OrderTabs;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

// 订单 --- 销售记录
@SuppressLint("ValidFragment")
public class MyMtOrderFragment extends BaseFragment {
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_today_me)
    TextView tv_today_me;
    @Bind(R.id.tv_today_member)
    TextView tv_today_member;
    @Bind(R.id.tv_history_me)
    TextView tv_history_me;
    @Bind(R.id.tv_history_member)
    TextView tv_history_member;
    @Bind(R.id.tv_get_team)
    TextView tv_get_team;

    /**
     * Created in initTabs and stays null until a tab reply has been parsed.
     */
    private BaseFragmentAdapter fragmentAdapter;

    private AppApplication application;

    public MyMtOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Each list page reads its filters from these argument keys; the tab setup always passes "0"
     * for payStatus and expressStatus.
     */
    private MyMtOrderListFrament createListFragments(String status,String payStatus, String expressStatus) {
        MyMtOrderListFrament listFragments = new MyMtOrderListFrament();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("payStatus", payStatus);
        bundle.putString("expressStatus", expressStatus);
        listFragments.setArguments(bundle);
        return listFragments;
    }

    private void initTabs(String json){
        try{
            TypeToken<BaseResult<OrderTabs>> typeToken = new TypeToken<BaseResult<OrderTabs>>() {
            };
            // The anonymous TypeToken subclass keeps the generic type, so Gson parses the nested
            // OrderTabs data rather than a plain map.
            BaseResult<OrderTabs> r = (BaseResult<OrderTabs>) JsonUtils.fromJson(json,typeToken.getType());

            // This local variable hides the tab strip field, which is why the strip is reached
            // through this.tabs below.
            OrderTabs tabs = r.getData();

            List<IndexTab> tabList = tabs.getTabs();

            List<String> mTitles = new ArrayList<>();
            List<Fragment> mFragments = new ArrayList<>();
            // With no tabs, the pager and strip are left unset, but the sales figures below are
            // still written.
            if(tabList!=null&&tabList.size()>0) {
                for(int i = 0;i<tabList.size();i++){
                    mTitles.add(tabList.get(i).getName());
                    // The tab's index becomes the status argument; for example, index 2 gives a
                    // list page with status "2".
                    mFragments.add(createListFragments(tabList.get(i).getIndex()+"","0","0"));
                }
                fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
                viewPager.setAdapter(fragmentAdapter);
                this.tabs.setViewPager(viewPager);
                // Selects the first tab on both the strip and the pager so they start in step.
                this.tabs.setCurrentTab(0);
                viewPager.setCurrentItem(0);

                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Converts 2 dp to pixels; for example, a density of 3.0 gives a 6 px horizontal
                // badge offset.
                float marginX = 2 * metrics.density;
                float marginY = 0 * metrics.density;

                // Show the order count as a badge on each tab that has orders
                for(int i = 0;i<tabList.size();i++) {
                    if (tabList.get(i).getOrders() > 0) {
                        this.tabs.showMsg(i, tabList.get(i).getOrders());
                        this.tabs.setMsgMargin(i, marginX, marginY);
                    }else{
                        // Tabs with zero orders, or fewer, have their badge hidden.
                        this.tabs.hideMsg(i);
                    }
                }
            }

            tv_today_me.setText(""+tabs.getToday_my_sales());
            tv_today_member.setText(""+tabs.getToday_member_sales());
            tv_history_me.setText(""+tabs.getHistory_me_sales());
            tv_history_member.setText(""+tabs.getHistory_member_sales());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void getTabs(){
        Context context = getContext();

        HttpClient client = HttpClient.getInstance(context);
        RequestParams ps = new RequestParams();
        ps.put("key", "YOUR_API_KEY");
        // Reads the user id from application, which initView assigns before calling this method.
        ps.put("userId",""+application.getUserInfo().getUserId());
        client.post(context,"GetSellerOrderCountAndTabs", ps,
                new ResponseCallback(1) {

                    @Override
                    public void onSuccess(int id, String response, int actionId) {
                        try {
                            // The reply text is passed unchanged to initTabs, which does its own
                            // parsing.
                            initTabs(response);
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void onFailure(int id, String response, Throwable throwable) {
                    }
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    @Override
    protected void initView() {
        // Assigned first because getTabs and the button handler both read the user info and app
        // config from it.
        application = (AppApplication) getActivity().getApplication();
        getTabs();






        tv_get_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String scheme = application.getAppConfig().getDev_team().getUrl();
                // The whole dev team config is serialised to JSON and passed on together with its
                // URL and title.
                String json = JsonUtils.toJson(application.getAppConfig().getDev_team());
                WebActivity.startAction(getActivity(), scheme, application.getAppConfig().getDev_team().getTitle()
                        ,false,json);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.order_my_mt_frament;
    }


    @Override
    public void initPresenter() {

    }
    /**
     * No ids are listed, so no clicks are attached here; the team button is wired in initView
     * instead.
     */
    @OnClick({})
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }


}
