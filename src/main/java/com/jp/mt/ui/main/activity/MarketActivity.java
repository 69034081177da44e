/*
 * Shows a market screen: a title bar with a share button, a tab strip over a ViewPager holding one
 * product list fragment per market category, and a cart button whose badge tracks the cart count.
 * initView reads the requested category id, starts the GetMarketList request and wires the
 * listeners; returnData later builds the pages and selects the tab whose id matches.
 * current_sort_id and current_title follow the selected page and fill the share link and texts. On
 * each resume the clipboard is read after a delay, and if it holds a command the server accepts,
 * that goods page is opened.
 */
package com.jp.mt.ui.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.bean.ProductSort;
import com.jp.mt.ui.main.fragment.MarketProductListFrament;
import com.jp.mt.ui.template.bean.ProductCommand;
import com.jp.mt.util.AddCartAnimator;
import com.jp.mt.util.SharePopup;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.util.StringUtils;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖场页面
 */
public class MarketActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "ScanActivity";
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Rebuilt on each returnData with one fragment per entry of list, in the same order, so page
     * index i always corresponds to list.get(i).
     */
    private List<Fragment> mFragmentList;
    private com.jaydenxiao.common.base.BaseFragmentAdapter fragmentAdapter;
    private AppApplication application;
    /**
     * Categories from the last GetMarketList reply; null until that reply arrives, and
     * onPageSelected indexes into it by page position.
     */
    private List<ProductSort> list;
    /**
     * Id of the shown category: starts from the "id" extra (0 when absent), falls back to the
     * first category when returnData finds no match, then follows page changes; it replaces
     * {marketid} in the share link.
     */
    private int current_sort_id = 0;
    /**
     * Name of the shown category, substituted for {market_name} in the share title, description
     * and circle title; empty until categories load.
     */
    private String current_title ="";

    private BGABadgeFloatingActionButton cartFab;

    private AddCartAnimator mShoppingCartManager;
    private SharePopup shareManager;
    /**
     * Whether returnData found current_sort_id in the category list; when it did not, the id is
     * switched to the first category.
     */
    private boolean sort_match = false;

    @Override
    public int getLayoutId() {
        return R.layout.market_activity;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * The intent carries no "id" extra, so initView reads 0 as the category id and returnData
     * falls back to the first category unless one has id 0.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MarketActivity.class);
    }

    @Override
    public void initView() {
        current_sort_id = getIntent().getIntExtra("id",0);
        // Must be set before getSorts and the cart badge below, both of which read from the
        // application object.
        application = (AppApplication) getApplication();
        toolbar.setTitleText("陌推卖场");
        toolbar.setRightImagSrc(R.drawable.icon_share_peach);
        // The request is asynchronous: pages and tabs appear only when the reply reaches
        // returnData, so the listeners set up below are already in place before any page exists.
        getSorts();
        StatusBarUtil.setGrayStatusBar(this, toolbar, true);
        setPageChangeListener();
        shareManager = new SharePopup(this);
        toolbar.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Placeholders are replaced in the configured link; for example category 12 and
                // user 5 turn {marketid} into 12 and {uid} into 5.
                String share_url = application.getAppConfig().getMarket().getUrl().replace("{marketid}",current_sort_id+"");
                share_url = share_url.replace("{uid}",application.getUserInfo().getUserId()+"");
                String resource_url = application.getAppConfig().getMarket().getCover_image();
                String share_title = application.getAppConfig().getMarket().getShare_title();
                String share_desc = application.getAppConfig().getMarket().getDesc();
                String share_title_circle = application.getAppConfig().getMarket().getShare_title_circle();
                share_title = share_title.replace("{market_name}",current_title);
                share_desc = share_desc.replace("{market_name}",current_title);
                share_title_circle = share_title_circle.replace("{market_name}",current_title);


                // An empty cover image url shares the bundled logo resource instead; otherwise the
                // configured image url is shared.
                if (resource_url.equals("")) {
                    shareManager.setShareResource(share_title, share_desc,
                            share_url,
                            R.mipmap.logo_whitebg,share_title_circle);
                }else{
                    shareManager.setShareContent(share_title, share_desc,
                            share_url,
                            resource_url,share_title_circle);
                }
            }
        });
        // 购物车按钮
        cartFab = (BGABadgeFloatingActionButton) findViewById(R.id.fmm);
        // The badge shows the cart count from the application, turned into text by concatenation
        // with an empty string.
        cartFab.showTextBadge(""+application.getCartInfo().getShopping_cart());
        mShoppingCartManager = new AddCartAnimator(this,application,mRxManager);

        // Each SHOPPING_CART_CHANGED event re-reads the count from the application rather than
        // using the event's string.
        mRxManager.on(AppConstants.SHOPPING_CART_CHANGED, new rx.functions.Action1<String>() {
            @Override
            public void call(String s) {
                cartFab.showTextBadge(""+application.getCartInfo().getShopping_cart());
            }
        });

        cartFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopingCartActivity.startAction(MarketActivity.this);
            }
        });
    }


    /**
     * Animates the given product cover toward cartFab; relies on initView having created
     * mShoppingCartManager first.
     */
    public void addShoppingCartView(ImageView cover,int product_id){
        mShoppingCartManager.startFlyAnimation(cover,cartFab,product_id);
    }
    /**
     * Stores the category id in the fragment's arguments under "market_id".
     */
    private MarketProductListFrament createListFragments(int cate_id) {
        MarketProductListFrament fragment = new MarketProductListFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("market_id", cate_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only tv_back is handled, which closes the screen; the binder forwards its clicks here
     * through a debouncing listener.
     */
    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检测是否有口令
        try {
            // The Handler is created on the main thread here, so getPasteString runs on it 1500 ms
            // after each resume.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable(){
                public void run() {
                    getPasteString();
                }
            }, 1500);
         }catch (Exception e){

        }
    }

    private void getPasteString(){
        //获取剪贴版内容
        try {
            // Already on the UI thread when reached from onResume, in which case runOnUiThread
            // runs the block at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager systemService = (ClipboardManager) (getSystemService(CLIPBOARD_SERVICE));
                    ClipData primaryClip = systemService.getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        // Only the first clip item is read; a clip without text yields null and
                        // stops here.
                        CharSequence text = primaryClip.getItemAt(0).getText();
                        if (text == null) {
                            return;
                        }
                        String content = text.toString();
                        // An empty result means no command was found in the text, and no request
                        // is sent.
                        content = StringUtils.extractCommand(content);
                        if (!content.equals("")) {
                            checkCommand(content);
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the command to GetCommand with the user id; a result code of at least 1 with a command
     * StringUtils.isValidCommand accepts opens that goods page, and any exception while parsing or
     * handling the reply is caught and printed.
     */
    private void checkCommand(String content) {
        RequestParams params = new RequestParams();
        params.put("command",content);
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());
        HttpClient.getInstance(this).request(this, "GetCommand", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int requestType) {
                try {
                    BaseResult<ProductCommand> result = (BaseResult<ProductCommand>) JsonUtils.fromJson(content,
                            new TypeToken<BaseResult<ProductCommand>>() {
                            }.getType());
                    if (result.getResultCode() >= 1) {
                        if(StringUtils.isValidCommand(result.getData().getCommand(),true)) {
                            //如果打开的时当前的商品，则不管
                            if(result.getData().getGoods_id()!=application.currentGoodsId){
                                GoodsActivity.startAction(mContext,result.getData().getGoods_id());
                                //清除剪贴板
                                ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Emptying the clipboard keeps the same command from being read
                                // again on the next resume.
                                clipboard.setText("");
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                showShortToast(R.string.login_wx_fail);
            }
        });
    }


    /**
     * Puts the category id under "id", which initView reads back into current_sort_id.
     */
    public static void startAction(Context context,int id) {
        Intent intent = new Intent(context, MarketActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Only a successful reply is acted on, by passing its body to returnData; on failure the pager
     * stays without pages.
     */
    private void getSorts(){
        HttpClient client = HttpClient.getInstance(this);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());
        client.request(this, "GetMarketList", params,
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

                    }
                });
    }

    public void returnData(String content ) {
        // Parsing runs before the try, so an exception thrown while parsing is not caught by it.
        BaseResult<CommonList<ProductSort>> result = (BaseResult<CommonList<ProductSort>>) JsonUtils.fromJson(content,
                new TypeToken<BaseResult<CommonList<ProductSort>>>(){}.getType());
        try {
            mFragmentList = new ArrayList<>();

            list =result.getData().getList();

            List<String> mTitle_s = new ArrayList<>();
            int i=0;
            // The same names go into two containers: the array for the tab strip, the list for the
            // fragment adapter.
            String[] titles = new String[list.size()];
            for ( i=0;i<list.size();i++) {
                ProductSort bean_position = list.get(i);
                titles[i] = bean_position.getName();
                mTitle_s.add(bean_position.getName());
                mFragmentList.add(createListFragments(bean_position.getId()));
                // The first category's name is taken as the title, matching page 0, which the
                // pager shows until a selection changes it.
                if(i==0) {
                    current_title = bean_position.getName();
                }
            }
            fragmentAdapter = new com.jaydenxiao.common.base.BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitle_s);
            viewPager.setAdapter(fragmentAdapter);
            tabLayout.setViewPager(viewPager, titles);

            // Example: ids [3, 7, 9] with current_sort_id 7 select page 1, and setCurrentItem
            // fires onPageSelected, which updates current_title; with current_sort_id 0 nothing
            // matches, page 0 stays, and the id becomes 3.
            for (i=0; i<list.size();i++){
                if(list.get(i).getId() == current_sort_id){
                    viewPager.setCurrentItem(i);
                    tabLayout.setCurrentTab(i);
                    sort_match = true;
                    break;
                }
            }
            if (!sort_match && list.size() > 0) {
                current_sort_id = list.get(0).getId();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps tabs and pager in step both ways: a page change moves the tab and updates the current
     * id and title, and a tab tap moves the pager, which then fires onPageSelected.
     */
    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // Indexing list by page position holds because the fragments were built in list
                // order.
                current_sort_id = list.get(position).getId();
                current_title = list.get(position).getName();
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
}
