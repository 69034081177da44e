/*
 * Lets a user split one product's purchase across several recipient entries, each with its own
 * address and SKU quantities, and then sends them to the order preview screen. The list in datas
 * is the shared state: the recycler adapter renders it, the row callbacks edit it in place, and
 * recountAmount folds its quantities and prices into the totals at the bottom. A tabbed SKU panel
 * edits the quantities held on mProductInfo. The panel is loaded from the entry being edited when
 * it opens, and its quantities are copied back into that entry only when the user confirms.
 * Addresses come from an ADDRESS_SELECTED bus message, a server lookup or the area picker, and
 * toOrder validates every entry before building cart objects for the preview.
 */
package com.jp.mt.ui.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.goods.adapter.OrderMutliListAdapter;
import com.jp.mt.ui.goods.bean.MutliOrderInfo;
import com.jp.mt.ui.goods.bean.OrderAdd;
import com.jp.mt.ui.goods.bean.OrderAddress;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.goods.bean.ProductSkuMain;
import com.jp.mt.ui.goods.fragment.GoodsSkuFragment;
import com.jp.mt.ui.goods.viewholder.OrderMutliListViewHolder;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.util.AnimationUtils;
import com.jp.mt.util.PriceFormatter;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.util.StringUtils;
import com.mt.yuanmai.R;
import com.ywp.addresspickerlib.AddressPickerView;

import java.util.ArrayList;
import java.util.List;

public class OrderMultiActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_image_top)
    ImageView iv_image_top;
    @Bind(R.id.tv_product_title)
    TextView tv_product_title;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_total_amount_sale)
    TextView tv_total_amount_sale;

    /**
     * Cast from getApplication in initView; it supplies the logged-in user for the first entry and
     * the user id for address lookups.
     */
    private AppApplication application;
    private UserInfo user;

    @Bind(R.id.ll_guige_panel)
    RelativeLayout ll_guige_panel;

    /**
     * Product from the intent. Its SKU quantities double as the SKU panel's working state and are
     * overwritten each time the panel opens.
     */
    private ProductInfo mProductInfo;

    private OrderAddress mOrderAddress = new OrderAddress();
    private OrderAdd mOrderAdd = new OrderAdd();

    /**
     * Assigned in initEvent, which initView runs before building the adapter. The adapter is
     * constructed with whatever this field holds at that moment.
     */
    private OrderMutliListViewHolder.OnItemClickListener mOnItemClickListener;
    private OrderMutliListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * One entry per recipient, indexed the same as the adapter's rows. It starts with a single
     * entry built in initData.
     */
    private List<MutliOrderInfo> datas = new ArrayList<>();

    private int order_type = 1;

    @Bind(R.id.tv_panel_back)
    TextView tv_panel_back;

    private ImageView sku_panel_iv_image;
    private SlidingTabLayout sku_panel_tabLayout;
    private ViewPager sku_panel_viewPager;
    private TextView sku_panel_title;
    private TextView sku_panel_price;


    /**
     * Index into datas of the entry that the SKU panel, address list result, area picker or
     * address lookup applies to. Callbacks set it before opening the related UI, and delAddress
     * resets it to 0.
     */
    private int currentEditPostion = 0;

    private int totalQuantity = 0;
    /**
     * totalAmount is summed from each SKU's user_price, while totalAmountSale is summed from its
     * price. recountAmount rebuilds both from scratch.
     */
    private float totalAmount = 0;
    private float totalAmountSale = 0;

    /**
     * mSkuFragments and skuFragments receive the same fragments, one per SKU group, in group
     * order. The first list feeds the pager adapter, and the second lets setGuigeValue reach each
     * fragment by group index.
     */
    private ArrayList<Fragment> mSkuFragments = new ArrayList<>();
    private List<GoodsSkuFragment> skuFragments = new ArrayList<>();

    /**
     * Tab titles, parallel to the fragment lists.
     */
    private String[] skuTitles;


    /**
     * Called by a SKU fragment when a group's total changes. It updates that tab's badge and
     * recomputes the quantities on mProductInfo, but leaves datas alone until tv_ok confirms.
     */
    private GoodsSkuFragment.OnInputNumberListener mOnInputNumberListener =
            new GoodsSkuFragment.OnInputNumberListener() {
                @Override
                public void onChangeTotal(int groupIndex, int quantity) {
                    sku_panel_tabLayout.showMsg(groupIndex, quantity);
                    recountGuigeAmount();
                }
            };

    @Override
    public void initView() {
        toolbar.setTitleText("填写订单");
        application = (AppApplication) this.getApplication();
        this.user = application.getUserInfo();

        // Defaults to 1 when the intent carries no order_type.
        order_type = getIntent().getIntExtra("order_type", 1);

        StatusBarUtil.setGrayStatusBar(this, null, false);
        initBottomMenu();
        initData();
        setOrderInfo();
        initEvent();

        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new OrderMutliListAdapter(this, datas, mOnItemClickListener);
        recyclerView.setAdapter(mAdapter);

        // Sizes the blank spacer to the status bar height. The cast requires the spacer's parent
        // to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_address_blank.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        tv_address_blank.setLayoutParams(layoutParams);
    }

    /**
     * Builds the first entry. Brand fields come from the product, recipient fields come from the
     * user's saved address, and detail holds a new ProductSku made from each panel SKU that has a
     * positive quantity.
     */
    private void initData() {
        mProductInfo = (ProductInfo) getIntent().getSerializableExtra("mProductInfo");

        MutliOrderInfo info = new MutliOrderInfo();
        info.setBrand_id(mProductInfo.getBrand_id());
        info.setBrand_name(mProductInfo.getBrand_name());
        info.setBrand_icon(mProductInfo.getBrand_icon());

        info.setUser_name(user.getUa_name());
        info.setMobile(user.getUa_mobile());
        info.setProvince(user.getUa_province());
        info.setCity(user.getUa_city());
        info.setCounty(user.getUa_county());
        info.setAddress(user.getUa_address());

        // This is the same "check" status that handleAddress and setSelectAddress set after
        // filling an address; onUnCheckAddress switches an entry to "paste".
        info.setAddress_status("check");

        List<ProductSkuMain> mains = mProductInfo.getSku();
        List<ProductSku> details = new ArrayList<>();
        for (int i = 0; i < mains.size(); i++) {
            ProductSkuMain main = mains.get(i);
            // A group whose total is 0 is skipped entirely, and within a kept group only SKUs
            // above 0 are taken. For example, groups totalling 3 and 0, with the first group's
            // SKUs at 2, 1 and 0, yield two details.
            if (main.getQuantity() > 0) {
                List<ProductSku> detail = mains.get(i).getDetail();
                for (int j = 0; j < detail.size(); j++) {
                    ProductSku detailClone = new ProductSku(detail.get(j));
                    if (detailClone.getQuantity() > 0) {
                        details.add(detailClone);
                    }

                }
            }

        }
        info.setDetail(details);

        datas.add(info);

        // Computes the entry's amounts and the bottom totals before the list is first shown.
        recountAmount();

        // Builds the panel tabs and fragments once; later panel openings only reset the fragments'
        // data.
        setGuigeInfo();

    }


    /**
     * Caches the SKU panel's views by id. Offscreen limit 100 keeps up to 100 pages on each side
     * of the current one attached.
     */
    private void initBottomMenu() {
        sku_panel_iv_image = (ImageView) findViewById(R.id.iv_image);
        sku_panel_title = (TextView) findViewById(R.id.tv_title2);
        sku_panel_price = (TextView) findViewById(R.id.tv_price);
        sku_panel_tabLayout = (SlidingTabLayout) findViewById(R.id.tl_tablayout);
        sku_panel_viewPager = (ViewPager) findViewById(R.id.viewPager2);
        sku_panel_viewPager.setOffscreenPageLimit(100);
    }


    @Override
    public int getLayoutId() {
        return R.layout.order_mutli_act;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * The product goes in as a Serializable extra, which initData reads back under the same key.
     */
    public static void startAction(Activity activity, ProductInfo mProductInfo, int order_type) {
        Intent intent = new Intent(activity, OrderMultiActivity.class);
        intent.putExtra("order_type", order_type);
        intent.putExtra("mProductInfo", mProductInfo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_top, R.id.tv_ok, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_ok:
                setBuyQuantity();
                recountCurrAddressCount(currentEditPostion);
                showGuigePanel(false);
                break;
            case R.id.tv_top:
                showGuigePanel(false);
                break;
            case R.id.tv_buy:
                toOrder();
                break;
        }
    }

    /**
     * Fills the panel header and creates one fragment per SKU group together with its tab title.
     * Each call appends to the fragment lists, so this must run once. Any exception is printed and
     * swallowed, which can leave the panel partly built.
     */
    public void setGuigeInfo() {
        try {
            ImageLoaderUtils.display(this, sku_panel_iv_image, mProductInfo.getCover_img());
            sku_panel_title.setText(mProductInfo.getTitle());
            sku_panel_price.setText("￥" + mProductInfo.getPrice());

            List<ProductSkuMain> skuMains = mProductInfo.getSku();
            skuTitles = new String[skuMains.size()];
            for (int i = 0; i < skuMains.size(); i++) {
                String t = skuMains.get(i).getTitle();
                skuTitles[i] = t;
                mSkuFragments.add(createSkuFragment(skuMains.get(i).getDetail(), i));
            }

            sku_panel_viewPager.setAdapter(new OrderMultiActivity.MyPagerAdapter(getSupportFragmentManager()));
            sku_panel_tabLayout.setViewPager(sku_panel_viewPager, skuTitles);
            // Tab and pager both start at group 0, and the tab listener below moves the pager when
            // a tab is tapped.
            sku_panel_tabLayout.setCurrentTab(0);
            sku_panel_viewPager.setCurrentItem(0);

            sku_panel_tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    sku_panel_viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the fragment the shared quantity listener and records it in skuFragments under its
     * group index.
     */
    private Fragment createSkuFragment(List<ProductSku> product, int groupIndex) {
        GoodsSkuFragment fragment = GoodsSkuFragment.newInstance(product, groupIndex, 1);
        fragment.setOnInputNumberListener(mOnInputNumberListener);
        skuFragments.add(fragment);
        return fragment;
    }

    /**
     * Serves the fragments and titles built by setGuigeInfo. The count comes from mSkuFragments
     * and the titles from skuTitles, so both must have the same length.
     */
    private class MyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mSkuFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mSkuFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return skuTitles[position];
        }

    }

    /**
     * Sums each group's SKU quantities into that group's quantity, and all groups into the product
     * total. For example, group A with 2 and 3 and group B with 1 gives 5, 1 and a total of 6. The
     * group totals matter because initData and setBuyQuantity skip groups whose total is 0.
     */
    private void recountGuigeAmount() {
        int totalQuality = 0;
        for (int i = 0; i < mProductInfo.getSku().size(); i++) {
            int itemQuantity = 0;
            for (int kk = 0; kk < mProductInfo.getSku().get(i).getDetail().size(); kk++) {
                itemQuantity = itemQuantity + mProductInfo.getSku().get(i).getDetail().get(kk).getQuantity();
            }
            mProductInfo.getSku().get(i).setQuantity(itemQuantity);
            totalQuality = totalQuality + itemQuantity;
        }
        mProductInfo.setTotalQuantity(totalQuality);
    }


    /**
     * Sets one entry's quantity from its details, then calls recountAmount, which recomputes every
     * entry and the totals. Finally it redraws only that row with the "part" payload.
     */
    private void recountCurrAddressCount(int position) {
        int totalQuantity = 0;
        for (int i = 0; i < datas.get(position).getDetail().size(); i++) {
            totalQuantity = totalQuantity + datas.get(position).getDetail().get(i).getQuantity();
        }
        datas.get(position).setQuantity(totalQuantity);

        recountAmount();

        mAdapter.setData(datas);
        mAdapter.notifyItemChanged(position, "part");
    }

    /**
     * For each entry, sums quantity, quantity × user_price into amount, and quantity × price into
     * amountSale, then adds these to the totals. For example, 2 units at user_price 10 and price
     * 12 plus 1 unit at 8 and 9 give amount 28 and amountSale 33.
     */
    private void recountAmount() {
        // Reset first because this runs repeatedly and must rebuild the totals from datas alone.
        this.totalQuantity = 0;
        this.totalAmount = 0;
        this.totalAmountSale = 0;

        for (int i = 0; i < datas.size(); i++) {
            float amount = 0;
            float amountSale = 0;
            int quantity = 0;
            for (int j = 0; j < datas.get(i).getDetail().size(); j++) {
                int quantityTemp = datas.get(i).getDetail().get(j).getQuantity();
                float price = datas.get(i).getDetail().get(j).getUser_price();
                float priceSale = datas.get(i).getDetail().get(j).getPrice();
                quantity = quantity + quantityTemp;
                amount = amount + quantityTemp * price;
                amountSale = amountSale + quantityTemp * priceSale;
            }
            datas.get(i).setAmount(amount);
            datas.get(i).setAmountSale(amountSale);
            datas.get(i).setQuantity(quantity);

            totalQuantity = totalQuantity + quantity;
            totalAmount = totalAmount + amount;
            totalAmountSale = totalAmountSale + amountSale;
        }

        tv_amount.setText("" + PriceFormatter.format(totalAmount));
        tv_total_amount_sale.setText("" + PriceFormatter.format(totalAmountSale));
    }

    /**
     * Loads the current entry into the panel and runs when the panel's show animation ends. It
     * zeroes every SKU in mProductInfo, copies the quantity of each entry detail onto the SKU with
     * the same goods_id in any group, recomputes group totals, then pushes each group's list and
     * badge to its fragment and tab. Zeroing first makes SKUs absent from this entry show 0
     * instead of values left over from another entry.
     */
    private void setGuigeValue() {
        List<ProductSku> items = datas.get(currentEditPostion).getDetail();
        List<ProductSkuMain> mains = mProductInfo.getSku();

        for (int i = 0; i < mains.size(); i++) {
            List<ProductSku> detail = mains.get(i).getDetail();
            for (int j = 0; j < detail.size(); j++) {
                detail.get(j).setQuantity(0);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < mains.size(); j++) {
                List<ProductSku> detail = mains.get(j).getDetail();
                for (int k = 0; k < detail.size(); k++) {
                    if (detail.get(k).getGoods_id() == items.get(i).getGoods_id()) {
                        detail.get(k).setQuantity(items.get(i).getQuantity());
                    }
                }
            }
        }

        recountGuigeAmount();

        // Uses the group index to pick from skuFragments, relying on setGuigeInfo having created
        // one fragment per group in group order.
        for (int i = 0; i < mains.size(); i++) {
            skuFragments.get(i).resetData(mains.get(i).getDetail());
            sku_panel_tabLayout.showMsg(i, mains.get(i).getQuantity());
        }

    }

    /**
     * Replaces the current entry with a new MutliOrderInfo. The new entry keeps the old one's
     * brand, sender, message, recipient fields and address status, but takes its detail from the
     * panel using the same positive-quantity filter as initData. Amount and quantity are not set
     * here; onClick's following recountCurrAddressCount fills them in.
     */
    private void setBuyQuantity() {
        MutliOrderInfo info = datas.get(currentEditPostion);
        MutliOrderInfo infoClone = new MutliOrderInfo();
        infoClone.setBrand_icon(info.getBrand_icon());
        infoClone.setBrand_name(info.getBrand_name());
        infoClone.setBrand_id(info.getBrand_id());

        infoClone.setSender(info.getSender());
        infoClone.setMessage(info.getMessage());

        infoClone.setUser_name(info.getUser_name());
        infoClone.setMobile(info.getMobile());
        infoClone.setProvince(info.getProvince());
        infoClone.setCity(info.getCity());
        infoClone.setCounty(info.getCounty());
        infoClone.setAddress_status(info.getAddress_status());
        infoClone.setAddress(info.getAddress());

        List<ProductSkuMain> mains = mProductInfo.getSku();
        List<ProductSku> details = new ArrayList<>();
        for (int i = 0; i < mains.size(); i++) {
            ProductSkuMain main = mains.get(i);
            if (main.getQuantity() > 0) {
                List<ProductSku> detail = mains.get(i).getDetail();
                for (int j = 0; j < detail.size(); j++) {
                    ProductSku detailClone = new ProductSku(detail.get(j));
                    if (detailClone.getQuantity() > 0) {
                        details.add(detailClone);
                    }

                }
            }

        }

        infoClone.setDetail(details);

        datas.set(currentEditPostion, infoClone);
        mAdapter.setData(datas);
        mAdapter.notifyItemChanged(currentEditPostion);
    }


    /**
     * Shows or hides the backdrop and the SKU panel. When showing, setGuigeValue runs in the
     * animation's end callback, so the panel's contents are reloaded only after the slide-in
     * finishes.
     */
    private void showGuigePanel(boolean show) {
        if (show) {
            tv_panel_back.setVisibility(View.VISIBLE);
            AnimationUtils.fadeIn(tv_panel_back, 500);

            ll_guige_panel.setVisibility(View.VISIBLE);
            ll_guige_panel.setAnimation(AnimationUtils.showAnimation(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setGuigeValue();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            }));
        } else {
            tv_panel_back.setVisibility(View.GONE);
            AnimationUtils.fadeOut(tv_panel_back, 500);

            ll_guige_panel.setVisibility(View.GONE);
            ll_guige_panel.setAnimation(AnimationUtils.hideAnimation());
        }
    }

    /**
     * Shows the product title and cover image at the top of the screen.
     */
    private void setOrderInfo() {
        tv_product_title.setText(mProductInfo.getTitle());
        ImageLoaderUtils.display(this, iv_image_top, mProductInfo.getCover_img());
        if (order_type == 2) {
        }
    }


    /**
     * Set by selectAddress and read by setSelectAddress when a chosen address arrives. 0 routes
     * the address to the sender text, and any other value fills the recipient fields.
     */
    private int currentAddressType = 0;

    /**
     * Turns each entry into a ShoppingCart tied to the product's goods_id. Each cart carries the
     * entry's recipient, sender, message, brand, amount and quantity, plus one ShoppingCartDetail
     * per SKU with its full title as spec1 and the product title. The preview opens, with mode 2,
     * only if checkOrder passes.
     */
    private void toOrder() {
        ArrayList<ShoppingCart> shops = new ArrayList<>();

        ArrayList<ShoppingCart> selectShops = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ShoppingCart shopGoodsEntity = new ShoppingCart();
            MutliOrderInfo info = datas.get(i);

            ShoppingCart shopInfo = new ShoppingCart();
            shopInfo.setMain_goods_id(mProductInfo.getGoods_id());

            shopInfo.setSender(info.getSender());

            shopInfo.setUser_name(info.getUser_name());
            shopInfo.setProvince(info.getProvince());
            shopInfo.setCity(info.getCity());
            shopInfo.setCounty(info.getCounty());
            shopInfo.setMobile(info.getMobile());
            shopInfo.setAddress(info.getAddress());
            // The subtotal is the entry's amount, which recountAmount computes from user_price
            // rather than price.
            shopInfo.setSubAmount(info.getAmount());
            shopInfo.setSubQuantity(info.getQuantity());

            shopInfo.setBrand_id(info.getBrand_id());
            shopInfo.setBrand_name(info.getBrand_name());
            shopInfo.setBrand_icon(info.getBrand_icon());
            shopInfo.setMessage(info.getMessage());

            shopInfo.setSelectBuy(1);// 标记为已选中

            List<ShoppingCartDetail> shopDetails = new ArrayList<>();
            for (int j = 0; j < info.getDetail().size(); j++) {
                ProductSku sku = info.getDetail().get(j);
                ShoppingCartDetail detail = new ShoppingCartDetail();
                detail.setQuantity(sku.getQuantity());
                detail.setGoods_id(sku.getGoods_id());
                detail.setCover_img(sku.getCover_img());
                detail.setGoods_spec1(sku.getFull_title());
                detail.setGoods_spec2("");
                detail.setPrice(sku.getPrice());
                detail.setUser_price(sku.getUser_price());
                detail.setTitle(mProductInfo.getTitle());
                shopDetails.add(detail);
            }
            shopInfo.setDetial(shopDetails);

            shops.add(shopInfo);
        }

        if (checkOrder(shops)) {

            OrderPreviewActivity.startAction(this, shops, 2);
        }

    }

    /**
     * Checks the entries in list order and stops at the first failure: recipient name, then
     * mobile, then province, city and county together, then the street address. On failure it
     * shows a toast and flags the entry. Index i matches the datas index because toOrder builds
     * shops in datas order.
     */
    private boolean checkOrder(ArrayList<ShoppingCart> shops) {
        for (int i = 0; i < shops.size(); i++) {
            ShoppingCart shop = shops.get(i);
            if (!StringUtils.isValid(shop.getUser_name(), true)) {
                showShortToast("收件人不能为空！");
                this.noticeEmptyAddress(i);
                return false;
            }
            if (!StringUtils.isValid(shop.getMobile(), true)) {
                showShortToast("收件人电话不能为空！");
                this.noticeEmptyAddress(i);
                return false;
            }
            if (!StringUtils.isValid(shop.getProvince(), true)
                    || !StringUtils.isValid(shop.getCity(), true)
                    || !StringUtils.isValid(shop.getCounty(), true)) {
                showShortToast("收件人区域不能为空！");
                this.noticeEmptyAddress(i);
                return false;
            }
            if (!StringUtils.isValid(shop.getAddress(), true)) {
                showShortToast("详细地址不能为空！");
                this.noticeEmptyAddress(i);
                return false;
            }
        }
        return true;
    }

    /**
     * Resets the entry's status to "check" and redraws its row.
     */
    private void noticeEmptyAddress(int i) {
        datas.get(i).setAddress_status("check");
        mAdapter.notifyItemChanged(i);
    }

    @Bind(R.id.tv_address_blank)
    TextView tv_address_blank;

    /**
     * Yields 0 when the platform has no such dimension.
     */
    public int getStatusBarHeight() {
        return getInternalDimensionSize("status_bar_height");
    }

    /**
     * Looks up a platform dimen by name and scales its pixel size by the system density divided by
     * the app's density. For example, 72 px at densities 3 and 3 stays 72, while 72 px with system
     * 3 and app 2 becomes 108.
     */
    private int getInternalDimensionSize(String key) {
        int result = 0;
        try {
            int resourceId = this.getResources().getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                float sizeOne = Resources.getSystem().getDisplayMetrics().density;
                float sizeTwo = this.getResources().getDisplayMetrics().density;
                float sizeOnePixel = this.getResources().getDimensionPixelSize(resourceId) * sizeOne;
                result = Math.round(sizeOnePixel / sizeTwo);
            }
        } catch (Resources.NotFoundException e) {
            return 0;
        }
        return result;
    }


    @Bind(R.id.apvAddress)
    AddressPickerView apvAddress;
    @Bind(R.id.ll_address_view)
    LinearLayout ll_address_view;

    /**
     * Records which entry and which side the pick is for, then opens the address list. The result
     * arrives later through the ADDRESS_SELECTED subscription in initEvent, and it is applied to
     * whatever these two fields hold at that time.
     */
    public void selectAddress(int position, int addressType) {
        currentEditPostion = position;
        currentAddressType = addressType;

        // addressType:0:from;1:to
        AddressListActivity.startAction(this.mContext, 1);
    }

    /**
     * For type 0, builds a sender string of the name, mobile and address joined by commas. The
     * address part concatenates province, city, county and street with no separators, e.g.
     * "A,123,P C D S" written without the spaces. Any other type copies the fields into the
     * recipient side and marks the entry "check".
     */
    private void setSelectAddress(UserAddress address) {
        if (currentAddressType == 0) {
            String fromAddress = address.getName() + "," + address.getMobile() + "," + address.getProvince() + address.getCity() + address.getCounty() + address.getAddress();
            datas.get(currentEditPostion).setSender(fromAddress);
        } else {
            MutliOrderInfo info = datas.get(currentEditPostion);
            info.setUser_name(address.getName());
            info.setMobile(address.getMobile());
            info.setProvince(address.getProvince());
            info.setCity(address.getCity());
            info.setCounty(address.getCounty());
            info.setAddress(address.getAddress());
            info.setAddress_status("check");

            datas.set(currentEditPostion, info);
        }
        mAdapter.setData(datas);
        mAdapter.notifyItemChanged(currentEditPostion, "part");
    }

    /**
     * Points the panel at this row's entry, and the show animation then loads that entry's
     * quantities.
     */
    public void selectGuige(int position) {
        currentEditPostion = position;
        showGuigePanel(true);
    }

    /**
     * Registers the three routes by which entries are edited: the address bus subscription, the
     * area picker, and the row listener handed to the adapter.
     */
    private void initEvent() {
        mRxManager.on(AppConstants.ADDRESS_SELECTED, new rx.functions.Action1<String>() {
            @Override
            public void call(String userAddress) {
                // The bus payload is a JSON string parsed into a UserAddress.
                UserAddress address = JsonUtils.fromJson(userAddress.toString(), UserAddress.class);

                setSelectAddress(address);
            }
        });


        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String county) {
                // Expects the picker's combined text to hold province, city and county as the
                // first three parts, separated by single spaces.
                String[] addressArr = address.split(" ");
                MutliOrderInfo info = datas.get(currentEditPostion);

                info.setProvince(addressArr[0]);
                info.setCity(addressArr[1]);
                info.setCounty(addressArr[2]);

                mAdapter.notifyItemChanged(currentEditPostion);
                // Closes the picker after applying, the same way onBackPressed closes it.
                ll_address_view.setVisibility(View.GONE);
            }
        });

        // Every row callback receives its row's position. The callbacks that open other UI store
        // it in currentEditPostion first, so later results apply to that row.
        mOnItemClickListener = new OrderMutliListViewHolder.OnItemClickListener() {
            @Override
            public void onDeleteItem(int position) {
                delAddress(position);
            }

            @Override
            public void onSelectAddress(int position, int addressType) {
                selectAddress(position, addressType);
            }

            @Override
            public void onSelectGuige(int position) {
                selectGuige(position);
            }

            // Blanks the entry's recipient fields and switches its status to "paste".
            @Override
            public void onUnCheckAddress(int position) {
                currentEditPostion = position;

                MutliOrderInfo m = datas.get(currentEditPostion);
                m.setUser_name("");
                m.setMobile("");
                m.setProvince("");
                m.setCity("");
                m.setCounty("");
                m.setAddress("");
                m.setAddress_status("paste");

                mAdapter.notifyItemChanged(currentEditPostion);
            }

            @Override
            public void onCheckAddress(int position, String address) {
                currentEditPostion = position;
                getAddress(OrderMultiActivity.this.mContext, application.getUserInfo().getUserId(), address);
            }

            @Override
            public void onAreaSelect(int position) {
                currentEditPostion = position;
                ll_address_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAddNewAddress(int position) {
                addNewAddress(position);
            }

            // The name, mobile, address, message and sender callbacks write straight into the
            // entry, with no recount or redraw.
            @Override
            public void onNameChanged(int position, String content) {
                MutliOrderInfo info = datas.get(position);
                info.setUser_name(content);
            }

            @Override
            public void onMobileChanged(int position, String content) {
                MutliOrderInfo info = datas.get(position);
                info.setMobile(content);
            }

            @Override
            public void onAddressChanged(int position, String content) {
                MutliOrderInfo info = datas.get(position);
                info.setAddress(content);
            }

            // A quantity edit in a row changes that detail, then recounts that entry and all the
            // totals.
            @Override
            public void onTextChanged(int position, int detialIndex, int quantity) {
                MutliOrderInfo info = datas.get(position);
                ProductSku detialInfo = info.getDetail().get(detialIndex);
                detialInfo.setQuantity(quantity);
                recountCurrAddressCount(position);
            }

            @Override
            public void onMessageChanged(int position, String content) {
                MutliOrderInfo info = datas.get(position);
                info.setMessage(content);
            }

            @Override
            public void onSenderChanged(int position, String content) {
                MutliOrderInfo info = datas.get(position);
                info.setSender(content);
            }
        };
    }


    /**
     * Unwraps the UserAddress from a BaseResult JSON response and copies it into the current entry
     * as the recipient, marked "check". Parse errors and a missing data object surface as
     * exceptions, which onSuccess's try block absorbs.
     */
    private void handleAddress(String result) {
        BaseResult<UserAddress> baseResult = JsonUtils.fromJson(result, new TypeToken<BaseResult<UserAddress>>() {
        }.getType());
        UserAddress address = baseResult.getData();
        MutliOrderInfo info = datas.get(currentEditPostion);
        info.setUser_name(address.getName());
        info.setMobile(address.getMobile());
        info.setProvince(address.getProvince());
        info.setCity(address.getCity());
        info.setCounty(address.getCounty());
        info.setAddress(address.getAddress());
        info.setAddress_status("check");
        mAdapter.notifyItemChanged(currentEditPostion);
    }

    /**
     * Posts a "GetAddress" request with key, userId and the typed address, all sent as strings.
     * Only the success callback acts, passing the body to handleAddress.
     */
    public void getAddress(final Context context, int userId, String address) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("address", "" + address);

        client.request(context, "GetAddress", params, new ResponseCallback(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String responseBody, int method) {
                try {
                    handleAddress(responseBody);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse, Throwable e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Removes the entry and resets the edit index to 0. It redraws the whole list because every
     * later row's position shifts down by one.
     */
    private void delAddress(int position) {
        currentEditPostion = 0;
        datas.remove(position);
        mAdapter.setData(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends an entry that has the product's brand and new ProductSku objects built from entry
     * 0's details with their quantities, but no recipient fields. It needs datas to be non-empty.
     * It then recounts, redraws and scrolls so the new last row is at the top.
     */
    private void addNewAddress(int position) {
        MutliOrderInfo info = new MutliOrderInfo();
        info.setBrand_id(mProductInfo.getBrand_id());
        info.setBrand_name(mProductInfo.getBrand_name());
        info.setBrand_icon(mProductInfo.getBrand_icon());
        List<ProductSku> details = new ArrayList<>();
        for (int j = 0; j < datas.get(0).getDetail().size(); j++) {
            details.add(new ProductSku(datas.get(0).getDetail().get(j)));
        }
        info.setDetail(details);

        datas.add(info);

        recountAmount();

        mAdapter.setData(datas);
        mAdapter.notifyDataSetChanged();
        mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mLinearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
        mLinearLayoutManager.setStackFromEnd(false);
    }

    @Override
    public void onBackPressed() {
        if (ll_guige_panel != null && ll_guige_panel.getVisibility() == View.VISIBLE) {
            showGuigePanel(false);
        } else if (ll_address_view != null && ll_address_view.getVisibility() == View.VISIBLE) {
            ll_address_view.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
