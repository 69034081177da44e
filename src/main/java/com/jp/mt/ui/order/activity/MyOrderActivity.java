/*
 * Shows the user's orders in five tabs, each a MyOrderListFrament set up with three status codes,
 * inside a ViewPager linked to a TabLayout under a title bar. startAction launches it with a tab
 * index, which initView reads to pick the page shown first. The bound fields ntb, tabs and
 * viewPager must already be set when initView uses them. The back view finishes the activity.
 */
package com.jp.mt.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.order.frament.MyOrderListFrament;
import com.jp.mt.util.TabLayoutHelper;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private com.jaydenxiao.common.base.BaseFragmentAdapter fragmentAdapter;


    private AppApplication application;

    /**
     * Builds one list page whose arguments carry the three codes under the keys status, payStatus
     * and expressStatus. The file parameter fills payStatus and json fills expressStatus, so the
     * fragment must read them by those keys.
     */
    private MyOrderListFrament createListFragments(String status, String file, String json) {
        MyOrderListFrament listFragment = new MyOrderListFrament();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("payStatus", file);
        bundle.putString("expressStatus", json);
        listFragment.setArguments(bundle);
        return listFragment;
    }


    /**
     * The tab to open travels as the index extra. When it is absent, initView falls back to 0, the
     * first tab.
     */
    public static void startAction(Context context, int index) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_my_act;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        int index = getIntent().getIntExtra("index", 0);
        application = (AppApplication) getApplication();
        ntb.setTitleText(getString(R.string.my_order));

        // Five tab titles, in the same order as the fragments built below. The adapter pairs
        // titles and fragments by position, so both lists must keep the same length and order.
        List<String> titleList = new ArrayList<>();
        titleList.add("\u5168\u90e8\u8ba2\u5355");
        titleList.add("\u672a\u652f\u4ed8");
        titleList.add("\u5f85\u53d1\u8d27");
        titleList.add("\u5f85\u6536\u8d27");
        titleList.add("\u5df2\u5b8c\u6210");
        List<Fragment> fragments = new ArrayList<>();
        // Each position gets its own status, pay and express codes. For example, position 1 gets
        // 1, 1, 1, and position 4 gets 3, 2, 2.
        for (int i = 0; i < titleList.size(); i++) {
            switch (i) {
                case 0:
                    fragments.add(createListFragments("0", "0", "0"));
                    break;
                case 1:
                    fragments.add(createListFragments("1", "1", "1"));
                    break;
                case 2:
                    fragments.add(createListFragments("2", "2", "1"));
                    break;
                case 3:
                    fragments.add(createListFragments("2", "2", "2"));
                    break;
                case 4:
                    fragments.add(createListFragments("3", "2", "2"));
                    break;
            }
        }

        fragmentAdapter = new com.jaydenxiao.common.base.BaseFragmentAdapter(getSupportFragmentManager(), fragments, titleList);
        viewPager.setAdapter(fragmentAdapter);
        // The start page is chosen before setupWithViewPager, so the tab strip selects that page
        // when it links to the pager.
        viewPager.setCurrentItem(index);
        tabs.setupWithViewPager(viewPager);
        // Runs last because the tabs only exist after setupWithViewPager has filled them from the
        // adapter.
        TabLayoutHelper.adjustIndicator(tabs);
    }

    @OnClick(R.id.tv_back)
    @Override
    public void onClick(View v) {
        // Only tv_back is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
