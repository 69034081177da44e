/*
 * Browses products by category. After initView, getSorts fetches the category list, and returnData
 * builds one product-list fragment per category in the ViewPager plus a vertical tab list in
 * rv_fl_list that switches pages. If an "id" extra names a category, that tab and page are
 * selected and scrolled into view. current_sort_id and current_title follow the chosen category,
 * and the toolbar's share button fills its URL and text templates from them. A floating cart
 * button shows the cart count, refreshes on an Rx event and is the target of the add-to-cart fly
 * animation.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.main.adapter.ClassifyTabAdapter;
import com.jp.mt.ui.main.bean.ProductSort;
import com.jp.mt.ui.main.fragment.ClassifyProductListFrament;
import com.jp.mt.util.AddCartAnimator;
import com.jp.mt.util.SharePopup;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ClassifyActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "ScanActivity";
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    /**
     * Tab titles, appended in returnData in the same order as the fragments. They are never
     * cleared, so a second returnData call would add titles after the existing ones.
     */
    private final List<String> menus = new ArrayList<>();
    @Bind(R.id.rv_fl_list)
    RecyclerView rv_fl_list;

    /**
     * This intent carries no "id" extra, so initView reads 0 and no category is preselected.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ClassifyActivity.class);
    }

    /**
     * Reads the application field, so it must run after initView assigns it. A failed request is
     * ignored, which leaves the screen with no tabs or pages.
     */
    private void getSorts(){
        HttpClient mAbSoapUtil = HttpClient.getInstance(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", "YOUR_API_KEY");
        requestParams.put("userId", "" + application.getUserInfo().getUserId());
        requestParams.put("sort_id", "0");
        mAbSoapUtil.post(this, "GetProductSortList", requestParams, new ResponseCallback(2) {
            @Override
            public void onSuccess(int statusCode, String content, int position) {
                returnData(content);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {}

            @Override public void onStart() {}
            @Override public void onFinish() {}
        });
    }

    /**
     * Each fragment receives its category id under the argument key "sort_id".
     */
    private ClassifyProductListFrament createListFragments(int sort_id) {
        ClassifyProductListFrament tabNewsFragment = new ClassifyProductListFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("sort_id",sort_id);
        tabNewsFragment.setArguments(bundle);
        return tabNewsFragment;
    }

    private com.jaydenxiao.common.base.BaseFragmentAdapter fragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.classify_activity;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * current_sort_id and current_title name the category the share button describes. Tab clicks
     * and the preselection in returnData update them.
     */
    private int current_sort_id = 0;
    private String current_title = "";
    public static void startAction(Context context,int sort_id) {
        Intent intent = new Intent(context, ClassifyActivity.class);
        intent.putExtra("id", sort_id);
        context.startActivity(intent);
    }

    private SharePopup shareManager;
    private ClassifyTabAdapter.OnItemClickListener mOnItemClickListener;
    // 购物车动画
    private AddCartAnimator mShoppingCartManager;
    private AppApplication application;
    @Override
    public void initView() {
        // A missing extra gives 0, which returnData treats as no preselection.
        current_sort_id = getIntent().getIntExtra("id", 0);
        application = (AppApplication) getApplication();

        toolbar.setTitleText("商品分类");
        toolbar.setRightImagSrc(R.drawable.icon_share_peach);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_fl_list.setLayoutManager(linearLayoutManager);
        // Called only after application is set, because the request reads the user id from it.
        getSorts();

        StatusBarUtil.setGrayStatusBar(this,toolbar,true);
        shareManager = new SharePopup(this);
        toolbar.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL template's {classifyid} and {uid} placeholders are replaced with the
                // current category and user ids. For example, category 12 and user 7 fill those
                // two spots with 12 and 7.
                String url = application.getShareConfig().getGoods_classify().getUrl().replace("{classifyid}", "" + current_sort_id).replace("{uid}", "" + application.getUserInfo().getUserId());
                String cover_image = application.getShareConfig().getGoods_classify().getCover_image();
                String share_title = application.getShareConfig().getGoods_classify().getShare_title();
                String desc = application.getShareConfig().getGoods_classify().getDesc();
                String share_title_circle =application.getShareConfig().getGoods_classify().getShare_title_circle();

                // {classify_name} is replaced with current_title in the title, the description and
                // the circle title alike.
                share_title = share_title.replace("{classify_name}",current_title);
                desc = desc.replace("{classify_name}",current_title);
                share_title_circle = share_title_circle.replace("{classify_name}",current_title);
                // An empty cover image falls back to the bundled logo resource. Otherwise the
                // cover image URL is shared.
                if (cover_image.equals("")){
                    shareManager.setShareResource(share_title,desc,url,R.mipmap.logo_whitebg,share_title_circle);
                }else {
                    shareManager.setShareContent(share_title,desc,url,cover_image,share_title_circle);
                }
            }
        });



        // 设置购物车数量
        shoppingCartButton = (BGABadgeFloatingActionButton) findViewById(R.id.fmm);
        // The initial badge shows the cart count held by the application. The UPDATE_SHOPPING_CART
        // subscription below redraws it from the same source.
        shoppingCartButton.showTextBadge("" + application.getCountInfo().getShopping_cart());
        mShoppingCartManager = new AddCartAnimator(this, application, mRxManager);

        mRxManager.on(AppConstants.UPDATE_SHOPPING_CART, new Action1<String>() {
            @Override
            public void call(String s) {
                //填充底部购物车按钮的内容
                shoppingCartButton.showTextBadge("" + application.getCountInfo().getShopping_cart());
            }
        });

        shoppingCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopingCartActivity.startAction(ClassifyActivity.this);
            }
        });
    }

    /**
     * Animates from the given image to the cart button. It depends on mShoppingCartManager and
     * shoppingCartButton, both set in initView.
     */
    public void addShoppingCartView(ImageView add_cart_imgeview,int count){
        mShoppingCartManager.startFlyAnimation(add_cart_imgeview,shoppingCartButton,count);
    }

    @OnClick(R.id.tv_back)
    @Override
    public void onClick(View v) {
        // tv_back is the only id handled here.
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        }
    }

    /**
     * Becomes true only when the preselected id is found in the fetched list. returnData reads it
     * to decide whether to fall back to the first category.
     */
    private boolean sort_match = false;
    /**
     * 获取成功返回
     *
     * @param res
     */
    public void returnData(String res) {
        // Parsing happens outside the try block. Reading the data and building the views happen
        // inside it, so a reply without a list prints the stack trace and leaves the pager and
        // tabs empty.
        BaseResult<CommonList<ProductSort>> user = (BaseResult<CommonList<ProductSort>>) JsonUtils.fromJson(res, new TypeToken<BaseResult<CommonList<ProductSort>>>() {
        }.getType());
        try {
            List<Fragment> list = new ArrayList<>();
            final List<ProductSort> data = user.getData().getList();
            // Titles, fragments and tabs are all built from data in one order, so index i means
            // the same category in the tab list, the pager and data.
            for (int i = 0; i < data.size(); i++) {
                ProductSort productSort = data.get(i);
                menus.add(productSort.getName());
                list.add(createListFragments(productSort.getId()));
                // The first category's name is the default share title until a preselection or a
                // tab click changes it.
                if(i ==0){
                    current_title = data.get(0).getName();
                }
            }

            fragmentAdapter = new com.jaydenxiao.common.base.BaseFragmentAdapter(getSupportFragmentManager(), list, menus);
            viewPager.setAdapter(fragmentAdapter);

            final ClassifyTabAdapter adapter = new ClassifyTabAdapter(this, data);
            // A tab click moves the pager to the same index and records that category's id and
            // name for sharing.
            mOnItemClickListener = new ClassifyTabAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, int position) {
                    viewPager.setCurrentItem(position);
                    current_sort_id = data.get(position).getId();
                    current_title = data.get(position).getName();
                }
            };
            adapter.setOnItemClickListener(mOnItemClickListener);
            rv_fl_list.setAdapter(adapter);

            // Searches for the requested id. For example, an id found at index 3 selects tab 3,
            // shows page 3 and scrolls the tab list so index 2 sits at the top, leaving the
            // previous tab visible.
            if (current_sort_id>0){
                for (int i = 0;i<data.size();i++){
                    ProductSort productSort = data.get(i);
                    if (productSort.getId()==current_sort_id){
                        adapter.selectPosition(i);
                        viewPager.setCurrentItem(i);
                        sort_match = true;
                        current_title = productSort.getName();
                        if (i>0){
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)rv_fl_list.getLayoutManager();
                            linearLayoutManager.scrollToPositionWithOffset(i-1,0);
                            linearLayoutManager.setStackFromEnd(false);
                        }
                        break;
                    }
                }

                // The list is refreshed here only when no match was found. The matched case has
                // already called selectPosition.
                if (!sort_match){
                    adapter.notifyDataSetChanged();
                }
            }else {
                adapter.notifyDataSetChanged();
            }
            // Without a match, including when no id was passed, the share target becomes the first
            // category's id. An empty list leaves the previous value unchanged.
            if (!sort_match && data.size() > 0) {
                current_sort_id = data.get(0).getId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Assigned in initView through findViewById, not through a binding annotation.
     */
    private BGABadgeFloatingActionButton shoppingCartButton;


}
