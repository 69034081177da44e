/*
 * initView binds the views, routes every click to onClick, subscribes to cart-count and
 * page-change events and asks the presenter for the product; returnProductInfo then stores the
 * product and its raw JSON, builds the detail page and the spec panel. Scroll and page reports
 * from the detail fragments update topAlpha and detailPage, and setTopBar turns those and the
 * shown page into the bar's opacity. The goods id is shared through the application's
 * currentGoodsId, set on start and cleared on destroy only while still this one. Buttons that need
 * the product are ignored until the reply has arrived.
 */
package com.jp.mt.ui.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.goods.bean.ProductSkuMain;
import com.jp.mt.ui.goods.contract.ProductContract;
import com.jp.mt.ui.goods.fragment.GoodsChatFragment;
import com.jp.mt.ui.goods.fragment.GoodsDetailFragment;
import com.jp.mt.ui.goods.fragment.GoodsInfoFragment;
import com.jp.mt.ui.goods.fragment.GoodsSkuFragment;
import com.jp.mt.ui.goods.fragment.GoodsWebFragment;
import com.jp.mt.ui.goods.model.ProductModel;
import com.jp.mt.ui.goods.presenter.ProductPresenter;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.util.AddCartAnimator;
import com.mt.yuanmai.R;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail: the product page (GoodsDetailFragment: info above, web detail below) and its
 * introduction feed (GoodsChatFragment) under a top bar that fades in as the banner scrolls away.
 * The bottom bar adds one unit to the cart or opens the spec panel, whose quantities go on to
 * OrderMultiActivity.
 */
public class GoodsActivity extends BaseActivity<ProductPresenter, ProductModel> implements ProductContract.View,
        View.OnClickListener,
        GoodsDetailFragment.OnFragmentInteractionListener,
        GoodsInfoFragment.OnFragmentInteractionListener,
        GoodsWebFragment.OnFragmentInteractionListener {

    private AppApplication application;
    private int goods_id;
    /**
     * Null until a reply with resultCode 1 arrives; the guarded clicks check it.
     */
    private ProductInfo mProductInfo;
    /**
     * The whole reply, kept to hand to the introduction feed when it is first shown.
     */
    private String productJson;

    private View ll_goods_top;
    private TextView tv_tab_goods;
    private TextView tv_tab_intro;
    private View fl_detail;
    private View fl_chat;
    private View ll_bottom;
    private ImageView iv_add_cart;
    private BGABadgeFloatingActionButton fmm;
    private View ll_price_panel;
    private WebView wv_price;
    private View tv_panel_back;
    private View ll_guige_panel;
    private ImageView sku_panel_iv_image;
    private TextView sku_panel_title;
    private TextView sku_panel_price;
    private SlidingTabLayout sku_panel_tabLayout;
    private ViewPager sku_panel_viewPager;

    /**
     * Made on first showing of the feed; null means it has never been shown.
     */
    private GoodsChatFragment mGoodsChatFragment;
    private AddCartAnimator mShoppingCartManager;
    /**
     * One fragment per spec group, filled in setGuigeInfo; the pager adapter serves pages from
     * this list by index.
     */
    private List<Fragment> mSkuFragments = new ArrayList<>();

    /**
     * Top bar opacity from the last scroll report, and the detail page shown (1 = the web detail).
     */
    private float topAlpha = 0;
    private int detailPage = 0;

    public static void startAction(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsActivity.class);
        // initView reads the id back from this extra, with 0 when it is absent.
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_activity;
    }

    @Override
    public void initPresenter() {
        // Links the presenter with this view and the model so its replies can come back here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        SetTranslanteBar();
        application = (AppApplication) getApplication();
        goods_id = getIntent().getIntExtra("goods_id", 0);
        // Published on the application as the current goods; onDestroy clears it only if it still
        // holds this id.
        application.currentGoodsId = goods_id;

        ll_goods_top = findViewById(R.id.ll_goods_top);
        tv_tab_goods = (TextView) findViewById(R.id.tv_tab_goods);
        tv_tab_intro = (TextView) findViewById(R.id.tv_tab_intro);
        fl_detail = findViewById(R.id.fl_detail);
        fl_chat = findViewById(R.id.fl_chat);
        ll_bottom = findViewById(R.id.ll_bottom);
        iv_add_cart = (ImageView) findViewById(R.id.iv_add_cart);
        fmm = (BGABadgeFloatingActionButton) findViewById(R.id.fmm);
        ll_price_panel = findViewById(R.id.ll_price_panel);
        wv_price = (WebView) findViewById(R.id.wv_price);
        tv_panel_back = findViewById(R.id.tv_panel_back);
        ll_guige_panel = findViewById(R.id.ll_guige_panel);
        sku_panel_iv_image = (ImageView) findViewById(R.id.iv_image);
        sku_panel_title = (TextView) findViewById(R.id.tv_title2);
        sku_panel_price = (TextView) findViewById(R.id.tv_price);
        sku_panel_tabLayout = (SlidingTabLayout) findViewById(R.id.tl_tablayout);
        sku_panel_viewPager = (ViewPager) findViewById(R.id.viewPager2);
        // A limit of 100 pages on each side keeps the fragment of every spec group created as the
        // user swipes between groups.
        sku_panel_viewPager.setOffscreenPageLimit(100);

        // Every id here must exist in the layout, as findViewById would return null and
        // setOnClickListener would throw.
        int[] clickIds = {R.id.iv_back, R.id.tv_tab_goods, R.id.tv_tab_intro, R.id.ll_add_cart, R.id.tv_buy,
                R.id.fmm, R.id.tv_price_close, R.id.tv_panel_back, R.id.tv_top, R.id.tv_ok};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }

        // The bar sits over the status bar: as high as it plus 40dp, its content below it.
        ll_goods_top.getLayoutParams().height = getStatusBarHeight() + dp2px(40);
        ll_goods_top.setPadding(0, getStatusBarHeight(), 0, 0);
        // At start the detail page shows, detailPage is 0 and topAlpha 0, so the bar begins fully
        // transparent.
        setTopBar();

        // The badge shows the application's cart count, and is refreshed from the same count on
        // each EVENT_UPDATE_CART event.
        fmm.showTextBadge("" + application.getCountInfo().getShopping_cart());
        mShoppingCartManager = new AddCartAnimator(this, application, mRxManager);
        mRxManager.on(AppConstants.EVENT_UPDATE_CART, new Action1<String>() {
            @Override
            public void call(String s) {
                fmm.showTextBadge("" + application.getCountInfo().getShopping_cart());
            }
        });
        // 查看全部 under the comments names the tab counted from 1: "2" is the introduction feed.
        mRxManager.on(AppConstants.GOODS_PAGE_CHANGE, new Action1<String>() {
            @Override
            public void call(String page) {
                // The page comes as text counted from 1, e.g. "2" becomes 1, the feed; text that
                // is not a number throws NumberFormatException.
                showPage(Integer.parseInt(page) - 1);
            }
        });

        // The reply comes back through returnProductInfo.
        mPresenter.getProductInfo(this, application.getUserInfo().getUserId(), goods_id);
    }

    /**
     * The pages get the whole reply (BaseResult JSON), as they parse it themselves.
     */
    @Override
    public void returnProductInfo(String json) {
        BaseResult<ProductInfo> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<ProductInfo>>() {
        }.getType());
        // Only code 1 is accepted; any other shows resultDesc and leaves mProductInfo null, so the
        // guarded buttons stay inert.
        if (result.getResultCode() != 1) {
            showShortToast(result.getResultDesc());
            return;
        }
        // Stored before the pages are built, as showPage later gives this same text to the feed.
        productJson = json;
        mProductInfo = result.getData();
        ImageLoaderUtils.display(this, iv_add_cart, mProductInfo.getCover_img());
        // commitAllowingStateLoss lets the page be placed even if the reply lands after the
        // activity saved its state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_detail, GoodsDetailFragment.newInstance(json))
                .commitAllowingStateLoss();
        // Runs last, as it reads mProductInfo set above.
        setGuigeInfo();
    }

    /**
     * One tab and one GoodsSkuFragment per spec group. The first spec of the first group starts at
     * 1, as its picker shows.
     */
    private void setGuigeInfo() {
        ImageLoaderUtils.display(this, sku_panel_iv_image, mProductInfo.getCover_img());
        sku_panel_title.setText(mProductInfo.getTitle());
        sku_panel_price.setText("￥" + mProductInfo.getPrice());

        final List<ProductSkuMain> mains = mProductInfo.getSku();
        String[] titles = new String[mains.size()];
        for (int i = 0; i < mains.size(); i++) {
            titles[i] = mains.get(i).getTitle();
            // The index i is the position the fragment reports back in onChangeTotal, so each
            // total lands on its own tab.
            GoodsSkuFragment fragment = GoodsSkuFragment.newInstance(mains.get(i).getDetail(), i, 0);
            fragment.setOnInputNumberListener(new GoodsSkuFragment.OnInputNumberListener() {
                @Override
                public void onChangeTotal(int position, int total) {
                    // Shows the group's chosen total as a badge on the tab at that position.
                    sku_panel_tabLayout.showMsg(position, total);
                }
            });
            mSkuFragments.add(fragment);
        }
        // Guards against a product with no spec groups or an empty first group; e.g. with a first
        // group of three specs only its first spec becomes 1.
        if (mains.size() > 0 && mains.get(0).getDetail().size() > 0) {
            mains.get(0).getDetail().get(0).setQuantity(1);
        }
        // Pages and tabs match by index: page i is mSkuFragments[i] and its tab reads titles[i].
        sku_panel_viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mSkuFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mSkuFragments.get(position);
            }
        });
        sku_panel_tabLayout.setViewPager(sku_panel_viewPager, titles);
        // Tapping a tab moves the pager to the page at the same index.
        sku_panel_tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                sku_panel_viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Orders the quantities chosen in the spec panel, for one or more recipients.
     */
    private void toOrder() {
        int total = 0;
        // Sums each group's spec quantities into that group and all groups into the total, e.g.
        // group A with 1 and 2 and group B with 3 give A = 3, B = 3, total 6.
        for (ProductSkuMain main : mProductInfo.getSku()) {
            int quantity = 0;
            for (ProductSku sku : main.getDetail()) {
                quantity += sku.getQuantity();
            }
            main.setQuantity(quantity);
            total += quantity;
        }
        mProductInfo.setTotalQuantity(total);
        // The panel is hidden before leaving, so it is closed when the user comes back.
        showGuigePanel(false);
        OrderMultiActivity.startAction(this, mProductInfo, 1);
    }

    private void showGuigePanel(boolean show) {
        // The dimmed back strip and the panel always show and hide together.
        tv_panel_back.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_guige_panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows (or hides) the VIP price page over the goods page.
     */
    public void showPricePanel(boolean show, String url) {
        if (show) {
            // The page loads only when shown; hiding leaves whatever was loaded in place.
            wv_price.loadUrl(url);
        }
        ll_price_panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 = the goods page, 1 = the introduction feed (made when first shown).
     */
    private void showPage(int page) {
        // The feed is created once, from productJson, the first time page 1 is asked for; later
        // calls reuse it.
        if (page == 1 && mGoodsChatFragment == null) {
            mGoodsChatFragment = GoodsChatFragment.newInstance(productJson);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat, mGoodsChatFragment).commitAllowingStateLoss();
        }
        // Page 0 shows the detail, the bottom bar and the cart button; page 1 hides all three and
        // shows the feed.
        fl_detail.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        ll_bottom.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        fmm.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        fl_chat.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        tv_tab_goods.setSelected(page == 0);
        tv_tab_intro.setSelected(page == 1);
        // The bar's opacity depends on which page shows, so it is recomputed here.
        setTopBar();
    }

    private void setTopBar() {
        // Fully opaque when the detail page is hidden or its web detail shows, otherwise it
        // follows the scroll, e.g. topAlpha 0.5 gives alpha 127.
        float alpha = fl_detail.getVisibility() != View.VISIBLE || detailPage == 1 ? 1 : topAlpha;
        // mutate keeps the alpha change on this view's background, not on other views sharing the
        // same drawable state.
        ll_goods_top.getBackground().mutate().setAlpha((int) (alpha * 255));
    }

    /**
     * Scroll reports of the info page ("DetailFragment": rv_scrollY, banner_height) and page
     * changes of the detail page ("DetailTotalFragment": which_page).
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        // The uri's fragment part names which page sent the report.
        if ("DetailFragment".equals(uri.getFragment())) {
            int scrollY = Integer.parseInt(uri.getQueryParameter("rv_scrollY"));
            int bannerHeight = Integer.parseInt(uri.getQueryParameter("banner_height"));
            // E.g. scrollY 300 and bannerHeight 600 give 0.5; scrolls past the banner are capped
            // at 1, and a banner of height 0 gives 1 instead of dividing by zero.
            topAlpha = bannerHeight > 0 ? Math.min(1f, scrollY / (float) bannerHeight) : 1f;
        } else if ("DetailTotalFragment".equals(uri.getFragment())) {
            // A which_page of 1 marks the web detail, which makes the bar opaque.
            detailPage = Integer.parseInt(uri.getQueryParameter("which_page"));
        }
        // Both kinds of report change the bar's inputs, so it is recomputed after either.
        setTopBar();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab_goods:
                showPage(0);
                break;
            case R.id.tv_tab_intro:
                // The feed needs productJson, which is only set together with mProductInfo.
                if (mProductInfo != null) {
                    showPage(1);
                }
                break;
            case R.id.ll_add_cart:
                if (mProductInfo != null) {
                    // The image showing the cover is where the fly-to-cart animation starts; fmm,
                    // the cart button, is where it ends.
                    mShoppingCartManager.addToCart(iv_add_cart, fmm, mProductInfo.getGoods_id());
                }
                break;
            case R.id.tv_buy:
                if (mProductInfo != null) {
                    showGuigePanel(true);
                }
                break;
            case R.id.fmm:
                ShopingCartActivity.startAction(this);
                break;
            case R.id.tv_price_close:
                // The null url is never loaded, as hiding skips loadUrl.
                showPricePanel(false, null);
                break;
            case R.id.tv_panel_back:
            // The back strip and the panel's top area both close the spec panel.
            case R.id.tv_top:
                showGuigePanel(false);
                break;
            case R.id.tv_ok:
                toOrder();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the spec panel first, then the price panel, and only then leaves the screen.
        if (ll_guige_panel.getVisibility() == View.VISIBLE) {
            showGuigePanel(false);
        } else if (ll_price_panel.getVisibility() == View.VISIBLE) {
            showPricePanel(false, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer goods screen may have set its own id since; that id is left in place.
        if (application.currentGoodsId == goods_id) {
            application.currentGoodsId = 0;
        }
        super.onDestroy();
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; gives 0 when it is absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dp2px(int dp) {
        return DisplayUtil.dip2px(dp);
    }
}
