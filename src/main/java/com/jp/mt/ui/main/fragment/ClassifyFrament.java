/*
 * Product-category screen with a category list on the left and a ViewPager of per-category product
 * lists. initView starts an async GetProductSortList request; returnData parses the response and
 * builds one ClassifyProductListFrament per category plus the left adapter. A "classify_product"
 * event selects a category by id, and it is stored in pending_sort_id when it arrives before the
 * list has loaded. current_sort_id and current_title follow list taps and events, and the share
 * button uses them to fill the goods_classify link template from AppVersionResult.
 */
package com.jp.mt.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.AddCartAnimator;
import com.jp.mt.util.SharePopup;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.main.adapter.ClassifyTabAdapter;
import com.jp.mt.ui.main.bean.ProductSort;
import com.mt.yuanmai.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ClassifyFrament extends BaseFragment implements View.OnClickListener {
    private BaseFragmentAdapter fragmentAdapter;
    private List<ProductSort> list;
    /**
     * Tab titles for the pager adapter. returnData appends to it without clearing, so its contents
     * accumulate if returnData runs more than once.
     */
    private final List<String> menus = new ArrayList<>();

    private ClassifyTabAdapter.OnItemClickListener mOnItemClickListener;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.rv_fl_list)
    RecyclerView rv_fl_list;
    private ClassifyTabAdapter adapter;
    private AppApplication application;
    private SharePopup shareManager;
    private BGABadgeFloatingActionButton cartButton;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    private AddCartAnimator mShoppingCartManager;
    /**
     * Category that is shown and shared. It starts from the intent's "id" extra, is overwritten by
     * the first loaded category, and is then updated by taps and events.
     */
    private int current_sort_id=0;
    private String current_title="";//商品分类
    /**
     * Reset to false before each event-driven search so a stale match from an earlier event cannot
     * suppress the refresh.
     */
    private boolean sort_match=false;//判断有没有定位到相应的分类
    /**
     * 0 means no deferred selection; any positive value is replayed once the category list exists.
     */
    private int pending_sort_id=0;

    @Override
    protected int getLayoutResource() {
        return R.layout.classify_frament;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * 根据sort_id生成子分类下商品的fragment
     */
    private ClassifyProductListFrament createListFragments(int sort_id) {
        ClassifyProductListFrament fragment = new ClassifyProductListFrament();
        Bundle bundle = new Bundle();
        // The child fragment reads its category from this "sort_id" argument.
        bundle.putInt("sort_id", sort_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取左端导航栏的分类
     */
    private void getSorts() {
        HttpClient httpClient = HttpClient.getInstance(getActivity());
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // getUserInfo() is dereferenced directly, so user info must already be set on the
        // application.
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("sort_id", "0");
        // The failure, start and finish callbacks are empty. If the request fails, list stays null
        // and every later "classify_product" event is only stored as pending.
        httpClient.request(getActivity(), "GetProductSortList", params, new ResponseCallback(2) {
            @Override
            public void onSuccess(int statusCode, String responseString, int showTip) {
                ClassifyFrament.this.returnData(responseString);
            }

            @Override
            public void onFailure(int statusCode, String errorResponse, Throwable e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void addShoppingCartView(ImageView imgView, int is_footprint) {
        // Needs initView to have run first, because both the animator and cartButton are created
        // there.
        mShoppingCartManager.startFlyAnimation(imgView, cartButton, is_footprint);
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the intent carries no "id" extra; returnData replaces it with the
        // first category anyway.
        current_sort_id = getActivity().getIntent().getIntExtra("id",0);
        application = (AppApplication) getActivity().getApplication();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_fl_list.setLayoutManager(layoutManager);
        getSorts();//读取左侧导航
        StatusBarUtil.applyStatusBarPadding(getContext(), ll_main);
        shareManager = new SharePopup(getActivity());
        cartButton = (BGABadgeFloatingActionButton) rootView.findViewById(R.id.fmm);
        // Created after cartButton so that addShoppingCartView can target the badge button.
        mShoppingCartManager = new AddCartAnimator(getActivity(), application, mRxManager);
        mRxManager.on(AppConstants.REFRESH_SHOPPING_CART, new Action1<String>() {
            @Override
            public void call(String s) {
                // Badge text is the shopping-cart count from the application, refreshed on each
                // REFRESH_SHOPPING_CART event.
                cartButton.showTextBadge(application.getCountInfo().getShopping_cart() + "");
            }
        });
        mRxManager.on("classify_product", new Action1<Object>() {
            @Override
            public void call(Object o) {
                try {
                    // A payload that is not an Integer throws a ClassCastException, which the
                    // empty catch below swallows, so the event has no effect.
                    int sort_id = (int) o;//根据入口页传参进行页面定位
                    // The category list has not arrived yet. The id is kept, and returnData posts
                    // it again once the adapters exist.
                    if (list == null) {
                        pending_sort_id = sort_id;
                        return;
                    }
                    sort_match=false;
                    if(sort_id >0) {
                        //指定分类位置
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == sort_id) {
                                adapter.selectPosition(i);
                                viewPager.setCurrentItem(i);
                                current_sort_id = sort_id;
                                current_title=list.get(i).getName();
                                sort_match=true;
                                // Scrolls to the row above the match so the match is not pinned at
                                // the top edge. For example, a match at i=3 scrolls to row 2, and
                                // a match at i=0 stays at row 0.
                                int p = i - 1;
                                if (p < 0) p = 0;
                                int pos = p;
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_fl_list.getLayoutManager();
                                linearLayoutManager.scrollToPositionWithOffset(pos, 0);
                                linearLayoutManager.setStackFromEnd(false);
                                break;
                            }
                        }
                        // When no category has the id, the list is only redrawn and the current
                        // selection and share target are left unchanged.
                        if(!sort_match){
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else{
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception ex){

                }
            }
        });
        /**
         * 跳转购物车
         */
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopingCartActivity.startAction(getActivity());
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.tv_share})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                SearchActivity.startAction(getActivity());
                break;
            case R.id.tv_share:
                // The template's placeholders are filled from the current state. For example, with
                // current_sort_id 12, "{classifyid}" becomes "12", and "{uid}" becomes the user's
                // id.
                String url = application.getAppVersion().getGoods_classify().getUrl();
                url=url.replace("{classifyid}", "" + current_sort_id);
                url = url.replace("{uid}", application.getUserInfo().getUserId() + "");
                String icon_url = application.getAppVersion().getGoods_classify().getCover_image();
                String title = application.getAppVersion().getGoods_classify().getShare_title();
                String desc = application.getAppVersion().getGoods_classify().getDesc();
                String friend_title = application.getAppVersion().getGoods_classify().getShare_title_circle();

                // All three share texts get the same category name; before any load or tap,
                // current_title is the empty string.
                title = title.replace("{classify_name}", current_title);
                desc = desc.replace("{classify_name}", current_title);
                friend_title = friend_title.replace("{classify_name}", current_title);


                // An empty cover image falls back to the bundled logo resource; otherwise the
                // remote image URL is shared.
                if (icon_url.equals("")) {
                    shareManager.setShareResource(title, desc, url, R.mipmap.logo_whitebg, friend_title);
                } else {
                    shareManager.setShareContent(title, desc, url, icon_url, friend_title);
                }
                break;
        }
    }

    /**
     * 处理导航分类的数据
     *
     * @param data 分类列表接口返回的JSON
     */
    public void returnData(String data) {
        // The TypeToken keeps the nested generic type so the JSON parses into ProductSort items
        // instead of untyped maps.
        Type type = new TypeToken<BaseResult<CommonList<ProductSort>>>() {
        }.getType();
        BaseResult<CommonList<ProductSort>> entity = (BaseResult<CommonList<ProductSort>>) JsonUtils.fromJson(data, type);
        try {
            List<Fragment> fragments = new ArrayList<>();
            // A missing data or list node throws here. The catch prints the stack trace, and the
            // pager and left list stay without adapters.
            list = entity.getData().getList();


            for (int i = 0; i < list.size(); i++) {
                ProductSort item = list.get(i);
                menus.add(item.getName());
                fragments.add(createListFragments(item.getId()));
                // The first category becomes the default selection and share target, replacing any
                // id taken from the intent.
                if(i==0){
                    current_title=list.get(0).getName();
                    current_sort_id=list.get(0).getId();
                }
            }
            fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, menus);
            viewPager.setAdapter(fragmentAdapter);

            //初始化左边导航栏
            adapter = new ClassifyTabAdapter(getActivity(), list);
            mOnItemClickListener = new ClassifyTabAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, int i) {
                    // A tap switches the pager page and records the category so the share button
                    // uses the tapped one.
                    viewPager.setCurrentItem(i);
                    current_sort_id=list.get(i).getId();
                    current_title=list.get(i).getName();

                }
            };
            adapter.setOnItemClickListener(mOnItemClickListener);
            rv_fl_list.setAdapter(adapter);
            // The deferred id is cleared before it is posted, so it is replayed once. Because list
            // is now set, the event handler positions to it immediately.
            if (pending_sort_id > 0) {
                int pending = pending_sort_id;
                pending_sort_id = 0;
                mRxManager.post("classify_product", pending);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
