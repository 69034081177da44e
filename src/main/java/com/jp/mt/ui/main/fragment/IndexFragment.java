/*
 * Home-screen fragment with three pages in a ViewPager kept in step with a segmented tab strip,
 * plus badges for the message and shopping-cart counts. initView builds the pages, wires the
 * adapter and both sync listeners, then asks the presenter for message counts using the current
 * user's id. The presenter answers through returnMessageCount, which parses the JSON, updates the
 * badges, stores the counts on the application and posts an update event. Later cart refresh
 * events re-read the cart count stored on the application. addShoppingCartView hands an item image
 * and its position to the cart animator, which aims at the cart button.
 */
package com.jp.mt.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;
import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.util.AddCartAnimator;
import com.jp.mt.ui.main.activity.MessageActivity;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.main.bean.MessageCount;
import com.jp.mt.ui.main.contract.NewsMainContract;
import com.jp.mt.ui.main.model.NewsMainModel;
import com.jp.mt.ui.main.presenter.NewsMainPresenter;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.mt.yuanmai.R;

import java.util.ArrayList;

public class IndexFragment extends BaseFragment<NewsMainPresenter, NewsMainModel>implements NewsMainContract.View {
    @Bind(R.id.tl_1)
    SegmentTabLayout tabLayout;
    @Bind(R.id.vp_1)
    ViewPager viewPager;

    /**
     * Titles are matched to pages by index, so this array must keep the same length and order as
     * the fragments added in initView. Both setTabData and getPageTitle read it.
     */
    private String[] mTitles = {"发现", "品牌","已发"};
    private UserInfo user;
    /**
     * Filled once in initView; the order of the pages here is the order of the tabs.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private AddCartAnimator mShoppingCartManager;
    private DatabaseHelper mSQLHelper;
    private AppApplication application;
    private BGABadgeFloatingActionButton cartFab;
    private BGABadgeImageView iv_message;

    /**
     * Builds a template list page whose arguments carry the index and the showNewGoods value.
     * initView passes (1, "1") for the first tab and (2, "") for the third.
     */
    private TemplateListFrament createListFragments(int index,String showNewGoods){
        TemplateListFrament frament=new TemplateListFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("showNewGoods",showNewGoods);
        frament.setArguments(bundle);
        return frament;
    }

    /**
     * 设置ViewPager监听
     */
    private void setPageChangeListener() {
        // The two listeners mirror each other: a swipe selects the matching tab and a tab tap
        // moves the pager. Both widgets therefore need the same page count.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
               tabLayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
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

    /**
     * mShoppingCartManager is only created near the end of initView, so this works only after the
     * view has been initialized.
     */
    public void addShoppingCartView(final ImageView view,int position){
        mShoppingCartManager.addToCart(view, cartFab,position);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.index_fragment;
    }

    @Override
    protected void initView() {
        // user must be read here, before the getMessageCount call below that takes its user id.
        application=(AppApplication)getActivity().getApplication();
        mSQLHelper = new DatabaseHelper(getContext());
        user=application.getUserInfo();

        tabLayout.setTabData(mTitles);
        mFragments.add(createListFragments(1,"1"));
        mFragments.add(new GoodsFragment());
        mFragments.add(createListFragments(2,""));

        // These badge views are looked up by hand; the view binder binds iv_message only for its
        // click handler.
        iv_message=(BGABadgeImageView) rootView.findViewById(R.id.iv_message);
        cartFab=(BGABadgeFloatingActionButton) rootView.findViewById(R.id.fmm);
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setPageChangeListener();
        cartFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopingCartActivity.startAction(getActivity());
            }
        });
        mPresenter.getMessageCount(getContext(),user.getUserId());
        mShoppingCartManager=new AddCartAnimator(getActivity(),application,mRxManager);

        // On each REFRESH_SHOPPING_CART event, the cart badge shows the cart count held on the
        // application, which returnMessageCount stores.
        mRxManager.on(AppConstants.REFRESH_SHOPPING_CART, new rx.functions.Action1<String>() {
            @Override
            public void call(String s) {
                cartFab.showTextBadge(""+application.getMessageCount().getShopping_cart());
            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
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
    /**
     * One handler serves both icons; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_search,R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_search:
                SearchActivity.startAction(getContext());
                break;
            case R.id.iv_message:
                MessageActivity.startAction(getContext());
                break;
        }
    }

    @Override
    public void returnMessageCount(String json) {
        try {
            BaseResult<MessageCount> result= JsonUtils.fromJson(json,
                    new TypeToken<BaseResult<MessageCount>>() {
                    }.getType());
            // A badge is set only when its count is above zero, so a zero count leaves the
            // existing badge unchanged.
            if(result.getData().getAll_msg()>0){
                iv_message.showTextBadge("" + result.getData().getAll_msg());
            }
            if(result.getData().getShopping_cart()>0){
                cartFab.showTextBadge("" + result.getData().getShopping_cart());
            }
            // The counts are stored before MESSAGE_COUNT_UPDATED is posted, so listeners reading
            // the application see the new values. The cart refresh listener above reads the same
            // stored object.
            application.setMessageCount(result.getData());
            mRxManager.post(AppConstants.MESSAGE_COUNT_UPDATED,"");
        }catch (Exception e){

        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void hideMenu(){

    }
}
