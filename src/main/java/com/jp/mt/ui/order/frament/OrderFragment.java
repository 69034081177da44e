/*
 * Hosts two order lists in a ViewPager with a segmented tab bar above it. initView fills the tab
 * titles and the fragment list in the same order, then attaches a pager adapter over that list.
 * The pager and tabs are linked both ways, so selecting one moves the other. The search icon opens
 * OrderSearchActivity.
 */
package com.jp.mt.ui.order.frament;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.ui.order.activity.OrderSearchActivity;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {
    @Bind(R.id.tl_1)
    SegmentTabLayout tabLayout;
    @Bind(R.id.vp_1)
    ViewPager viewPager;
    /**
     * Titles by page index. This array must keep the same length and order as mFragments, because
     * getPageTitle indexes it with pager positions.
     */
    private String[] mTitles = {"\u63a8\u624b", "\u5546\u5bb6"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private AppApplication application;
    @Bind(R.id.rl_main)
    RelativeLayout rl_main;

    private DatabaseHelper mSQLHelper;

    private UserInfo user;


    @Override
    public void initPresenter() {

    }


    /**
     * Serves the prebuilt fragments from mFragments by position; getCount bounds the positions the
     * pager asks for.
     */
    private class MyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.order_fragment;
    }

    /**
     * Two-way sync: a swiped page selects its tab and a tapped tab selects its page. Reselecting
     * the current tab does nothing.
     */
    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @OnClick({R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                OrderSearchActivity.startAction(getContext());
                break;
        }
    }

    public void hideMenu() {

    }

    /**
     * Fragments are added in the same order as mTitles, so index 0 pairs with the first title. The
     * adapter uses the child fragment manager because these pages are nested inside this fragment.
     * rl_main gets status bar padding after the pager is set up.
     */
    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();
        mSQLHelper = new DatabaseHelper(this.getContext());
        user = this.application.getUserInfo();

        tabLayout.setTabData(mTitles);
        mFragments.add(new MyMtOrderFragment());

        mFragments.add(new MyOrderFragment());

        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setPageChangeListener();
        StatusBarUtil.applyStatusBarPadding(getContext(),rl_main);
    }

}
