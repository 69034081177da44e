/*
 * Builds the order overview screen. On start it asks the server for tab definitions and sales
 * counts, then fills a ViewPager with one order list per tab and shows four sales totals. Each
 * tab's list fragment gets the tab index as its status filter, with pay and express status both
 * "0". The team link opens the configured team page in a WebActivity. getTabs is public and can be
 * run again to refresh tabs and counts; each run with tabs builds a new pager adapter.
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
import com.jaydenxiao.common.base.TabFragmentAdapter;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.IndexTab;
import com.jp.mt.ui.main.bean.OrderTabs;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyOrderFragment extends BaseFragment {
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
    private TabFragmentAdapter fragmentAdapter;

    private AppApplication application;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.order_my_frament;
    }

    @Override
    protected void initView() {
        // application must be set before getTabs, which reads the user id from it.
        application = (AppApplication) getActivity().getApplication();
        getTabs();
        tv_get_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dev team entry is read from the app config at click time, so the config and
                // its dev team must be non-null.
                String url = application.getAppConfig().getDev_team().getUrl();
                String json = JsonUtils.toJson(application.getAppConfig().getDev_team());
                WebActivity.startAction(getActivity(), url, application.getAppConfig().getDev_team().getTitle(), false, json);
            }
        });

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    public void getTabs() {
        final Context context = getContext();
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", application.getUserInfo().getUserId() + "");

        httpClient.post(context, "GetBrandOrderCountAndTabs", params, new ResponseCallback(1) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String json, int resultCode) {
                // Failures are silent: onFailure does nothing, and any exception that escapes
                // initTabs is dropped here.
                try {
                    initTabs(json);
                } catch (Exception err) {

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {

            }
        });
    }

    private void initTabs(String json) {
        try {
            // If the parsed result or its data is null, the next calls throw. The exception is
            // caught and printed below, and the previous tabs and counts stay as they were.
            BaseResult<OrderTabs> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<OrderTabs>>() {
            }.getType());
            OrderTabs tabData = result.getData();
            List<IndexTab> tabs = tabData.getTabs();

            List<String> tabtitles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();

            // With no tabs the pager keeps its previous adapter, but the four sales counts below
            // are still updated.
            if (tabs != null && tabs.size() > 0) {
                for (int i = 0; i < tabs.size(); i++) {
                    tabtitles.add(tabs.get(i).getName());
                    // A tab with index 2, for example, gets a list filtered by status "2", pay
                    // status "0" and express status "0".
                    fragments.add(createListFragments(tabs.get(i).getIndex() + "", "0", "0"));
                }

                // The child fragment manager ties the page fragments' lifecycles to this fragment.
                fragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, tabtitles);
                viewPager.setAdapter(fragmentAdapter);
                this.tabs.setViewPager(viewPager);
                this.tabs.setCurrentTab(0);
                viewPager.setCurrentItem(0);

                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Badges sit 2 dp to the right of the text's corner with no vertical shift; at
                // density 3 that is 6 px.
                float xOff = dm.density * 2;//右上角原点相对于文字右上角的xOffset
                float yOff = dm.density * 0;//右上角原点相对于文字右上角的yOffset

                for (int i = 0; i < tabs.size(); i++) {
                    // A badge shows the order count only when it is positive; zero or a negative
                    // count hides it.
                    if (tabs.get(i).getOrders() > 0) {
                        this.tabs.showMsg(i, tabs.get(i).getOrders());
                        this.tabs.setMsgMargin(i, xOff, yOff);
                    } else {
                        this.tabs.hideMsg(i);
                    }
                }

            }

            tv_today_me.setText(tabData.getToday_my_sales() + "");
            tv_today_member.setText(tabData.getToday_member_sales() + "");
            tv_history_me.setText(tabData.getHistory_me_sales() + "");
            tv_history_member.setText(tabData.getHistory_member_sales() + "");

        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    /**
     * Passes the three filters in the arguments bundle under the keys status, payStatus and
     * expressStatus.
     */
    private MyOrderListFrament createListFragments(String status, String pay_status, String express_status) {
        MyOrderListFrament defaultFragment = new MyOrderListFrament();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("payStatus", pay_status);
        bundle.putString("expressStatus", express_status);
        defaultFragment.setArguments(bundle);
        return defaultFragment;

    }

}
