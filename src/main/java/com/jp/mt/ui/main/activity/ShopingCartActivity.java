/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list and keeps running totals for the
 * carts ticked for purchase. initView builds the adapter and refresh listeners and requests page
 * one through the presenter. The presenter answers through the returnX callbacks, which parse the
 * JSON, replace or extend the shared datas list and call recountAmount to rederive per-cart
 * subtotals, the bottom totals and the select-all box. Row actions from the adapter arrive as
 * pipe-separated strings, change local state first and then go to the presenter. The selected
 * carts are handed to the order preview screen on buy.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.PriceFormatter;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.activity.OrderPreviewActivity;
import com.jp.mt.ui.main.adapter.ShoppingCartListAdapter;
import com.jp.mt.ui.main.bean.MessageCount;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.main.contract.ShoppingCartContract;
import com.jp.mt.ui.main.model.ShoppingCartModel;
import com.jp.mt.ui.main.presenter.ShoppingCartPresenter;
import com.jp.mt.ui.main.viewholder.ShoppingCartListViewHolder;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class ShopingCartActivity extends BaseActivity<ShoppingCartPresenter,ShoppingCartModel> implements ShoppingCartContract.View,View.OnClickListener {
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ShoppingCartListAdapter mAdapter;


    /**
     * Backing list of cart entries. It starts as the list given to the adapter, but
     * returnShoppingCartList reassigns it, so the adapter is kept in line through reset, addAll or
     * setData.
     */
    ArrayList<ShoppingCart> datas = new ArrayList<>();

    @Bind(R.id.tv_total_quantity)
    TextView tv_total_quantity;
    @Bind(R.id.tv_total_amount)
    TextView tv_total_amount;
    @Bind(R.id.tv_total_amount_sale)
    TextView tv_total_amount_sale;
    @Bind(R.id.ll_button)
    LinearLayout ll_button;
    @Bind(R.id.ll_count)
    LinearLayout ll_count;
    @Bind(R.id.cb_all)
    CheckBox cb_all;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;


    /**
     * Next page number to request; resetLoading puts it back to 1 and each non-null page response
     * advances it by one.
     */
    private int mStartPage = 1;
    private boolean isloading = false;
    /**
     * Set once every row has been loaded; onLoadMore returns without a request while it is true.
     */
    private boolean isEnd = false;
    private boolean isfirst = true;

    private AppApplication application;

    /**
     * Receives row actions from the list's view holders. A checkbox tap is packed as
     * item|flag|cartId so it goes through the same parser as updateShoppingCartSelect; for
     * example, row 2, flag 1, cart 57 becomes "2|1|57".
     */
    private ShoppingCartListViewHolder.OnItemClickListener onItemClickListener = new ShoppingCartListViewHolder.OnItemClickListener() {
        @Override
        public void onCheckBoxClick(int item_id, int selectFlag, int cartId) {

            updateShoppingCartSelect(item_id+"|"+selectFlag+"|"+cartId);
        }

        @Override
        public void onDeleteButtonClick(int item_id,int cartId) {
            delCart(cartId);
        }

        @Override
        public void onViewClick(int item_id, int goodId) {
            GoodsActivity.startAction(mContext,goodId);
        }

    };

    private void delCart(int cartId){
        String cart_id = cartId+"";
        if(!cart_id.equals("")){
            mPresenter.delShoppingCart(mContext,cart_id,application.getUserInfo().getUserId());
        }
    }
    private void emptyCart(){
        mPresenter.emptyShoppingCart(mContext,application.getUserInfo().getUserId());
    }

    /**
     * Requests page mStartPage for the current user; application must already be assigned, which
     * initView does before its first call.
     */
    private void getData() {
        mPresenter.GetShoppingCartList(this, mStartPage,application.getUserInfo().getUserId());
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, ShopingCartActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shopping_cart_act;
    }

    /**
     * Order matters here. getData reads application, and showLoading and the refresh listeners
     * read mAdapter, so both are set before the first load at the end of this method.
     */
    @Override
    public void initView() {
        toolbar.setTitleText("推车");
        toolbar.setRightTitle("清空");
        toolbar.setRightTitleVisibility(true);
        toolbar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyCart();
            }
        });
        application = (AppApplication) getApplication();
        StatusBarUtil.setDarkStatusBar(ShopingCartActivity.this, toolbar, false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ShoppingCartListAdapter(this, datas,onItemClickListener);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once isEnd is set, load-more gestures send no request.
                if(isEnd){
                    return;
                }
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Marks the coming response as a refresh so returnShoppingCartList replaces the
                // list instead of appending, and restarts paging at page 1.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });
        showLoading("正在加载...");
        getData();
    }

    private void selectCart(String cartId,int isSelect){
        if(!cartId.equals("")){
            mPresenter.selectShoppingCart(mContext,cartId,application.getUserInfo().getUserId(),isSelect);
        }
    }
    /**
     * Joins every loaded cart id with commas and sends one select request for all of them; for
     * example, ids 3, 7 and 9 give "3,7,9". With no carts loaded nothing is sent.
     */
    private void selectALLCart(int isSelect){
        String cartId = "";

        for (int i = 0;i< datas.size();i++){

            if(!cartId.equals("")){
                cartId += ",";
            }
            cartId += datas.get(i).getId();
        }

        if(!cartId.equals("")){
            mPresenter.selectShoppingCart(mContext,cartId,application.getUserInfo().getUserId(),isSelect);
        }
    }
    /**
     * By the time this runs the checkbox has already toggled. Its new state decides whether every
     * row is marked for purchase (1) or cleared (0), both locally and on the server.
     */
    private void selectAll(){
        for(int i = 0;i< mAdapter.getData().size() ;i++){
            if(cb_all.isChecked()){
                mAdapter.getData().get(i).setSelectBuy(1);
            }else{
                mAdapter.getData().get(i).setSelectBuy(0);
            }
            mAdapter.notifyItemChanged(i);
        }
        if(cb_all.isChecked()){
            selectALLCart(1);
        }else{
            selectALLCart(0);
        }
        recountAmount();
    }
    private int totalQuantity = 0;
    private float totalAmount = 0;
    private float totalAmountSale = 0;
    /**
     * Rebuilds each cart's subtotals from its detail lines, then adds only carts with selectBuy 1
     * to the bottom totals. For a cart with lines of qty 2 at user price 10 and sale price 12, and
     * qty 1 at 5 and 6, the cart gets quantity 3, amount 25 and sale amount 30.
     */
    private void recountAmount(){
        totalQuantity = 0;
        totalAmount = 0;
        totalAmountSale = 0;
        for(int i = 0;i < datas.size();i++){
            float s_amount = 0;
            float s_amount_sale = 0;
            int t_quantity = 0;
            for(int j = 0;j<datas.get(i).getDetial().size();j++){
                int quantity = datas.get(i).getDetial().get(j).getQuantity();
                float user_price = datas.get(i).getDetial().get(j).getUser_price();
                float sale_price = datas.get(i).getDetial().get(j).getPrice();

                t_quantity += quantity;
                s_amount += user_price*quantity;
                s_amount_sale += sale_price*quantity;
            }
            datas.get(i).setSubAmount(s_amount);
            datas.get(i).setSubAmountSale(s_amount_sale);
            datas.get(i).setSubQuantity(t_quantity);
            if(datas.get(i).getSelectBuy() == 1){
                totalQuantity += datas.get(i).getSubQuantity();
                totalAmount += datas.get(i).getSubAmount();
                totalAmountSale += datas.get(i).getSubAmountSale();
            }
        }

        tv_total_quantity.setText("共"+totalQuantity+"件");
        tv_total_amount.setText(""+ PriceFormatter.format(totalAmount));
        tv_total_amount_sale.setText("" + PriceFormatter.format(totalAmountSale));
        // The select-all box ends checked only if no cart has selectBuy 0; an empty list leaves it
        // checked.
        for (int i = 0;i < datas.size();i++){
            if(datas.get(i).getSelectBuy() == 0){
                cb_all.setChecked(false);
                return;
            }
        }
        cb_all.setChecked(true);
    }
    /**
     * Also wired per view by the generated binder; all five ids are told apart here.
     */
    @Override
    @OnClick({R.id.cb_all,R.id.tv_back,R.id.tv_del_cart,R.id.tv_share,R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                selectAll();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                ShopingShareActivity.startAction(this);
                break;
            case R.id.tv_buy:
                toOrder();
                break;
            case R.id.tv_del_cart:
                emptyCart();
                break;
        }
    }

    /**
     * Collects carts with selectBuy 1 in list order, passes them to the order preview with the
     * flag 1 and closes this screen. With none selected it only shows a toast.
     */
    private void toOrder(){
        ArrayList<ShoppingCart> list = new ArrayList<ShoppingCart>();
        for(int i = 0;i<datas.size();i++){
            if(datas.get(i).getSelectBuy()==1){
                list.add(datas.get(i));
            }
        }
        if(list.size()<=0){
            showShortToast("请选择要够买的商品");
            return;
        }
        OrderPreviewActivity.startAction(this,list,1);
        finish();
    }
    /**
     * Marks the list complete so later load-more gestures are ignored until resetLoading clears
     * the flag.
     */
    private void toEnd(){
        isEnd = true;
        refreshLayout.g(false);
    }
    private void resetLoading(){
        isEnd = false;
        mStartPage = 1;
        refreshLayout.a(true);
        refreshLayout.g(true);
    }

    /**
     * Handles one page of cart data; any exception, including a failed parse, is printed and
     * otherwise swallowed.
     */
    @Override
    public void returnShoppingCartList(String result) {
        try{
            if(refreshLayout==null) return;
            if (mAdapter.getPageBean().isRefresh()) {
                refreshLayout.c();//完成刷新
            } else {
                refreshLayout.a();//完成加载
            }
            BaseResult<CommonList<ShoppingCart>> response = (BaseResult<CommonList<ShoppingCart>>) JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<ShoppingCart>>>() {
            }.getType());
            // A result code below 1 counts as failure and shows the empty state without touching
            // the list or the page number.
            if(response.getResultCode()<1){
                showErrorTip("");
                return;
            }
            int allCount = response.getData().getRowCount();
            ArrayList<ShoppingCart> list = response.getData().getList();
            if (list != null ) {
                if(mAdapter.getPageBean().isRefresh()){
                    datas = list;
                }else{
                    // Appends into a new copy of datas rather than the old list object; the
                    // adapter gets the new page separately through addAll below.
                    datas = new ArrayList<>(datas);
                    datas.addAll(list);
                }
                // Totals are recomputed before the adapter is updated, so the bottom bar covers
                // the whole list including the new page.
                recountAmount();
                mStartPage++;
                if(mAdapter.getPageBean().isRefresh()){
                    mAdapter.reset(datas);
                    if(datas.size()>0){
                        // Paging stops once the adapter holds at least rowCount rows; for example,
                        // with rowCount 25, a refresh that returns all 25 rows ends paging at
                        // once.
                        if(mAdapter.getItemCount()>=allCount){
                            toEnd();
                        }
                    }else{
                        showErrorTip("");
                    }
                }else{
                    if(list.size()>0){
                        mAdapter.addAll(list);
                        System.out.println("====ad:"+mAdapter.getItemCount()+",all:"+allCount);
                        if(mAdapter.getItemCount()>=allCount){
                            toEnd();
                        }
                    }else{
                        // An empty load-more page also ends paging, even if fewer than rowCount
                        // rows have arrived.
                        toEnd();
                    }
                }
            } else {
                if(mAdapter.getPageBean().isRefresh()) {
                    showErrorTip("");
                }
            }
            isfirst = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void returnShoppingCartClone(String result) {

    }

    /**
     * After a delete or empty-cart call the list reloads from page 1. The cart count from the
     * response is then stored on the application, and a SHOPPING_CART_CHANGED event is posted for
     * other screens.
     */
    @Override
    public void returnDelShoppingCart(String result) {
        mAdapter.getPageBean().setRefresh(true);
        resetLoading();
        getData();
        BaseResult<MessageCount> response = (BaseResult<MessageCount>) JsonUtils.fromJson(result, new TypeToken<BaseResult<MessageCount>>() {}.getType());
        application.getMessageCount().setShopping_cart(response.getData().getShopping_cart());
        mRxManager.post(AppConstants.SHOPPING_CART_CHANGED, "");
    }

    @Override
    public void returnSelectShoppingCart(String result) {

    }

    /**
     * Expects "row|line|json": the first two parts index into datas and that cart's detail list,
     * and the third is a detail object whose id and quantity are used. Local totals and the row
     * update before the quantity is sent to the server; a malformed string is printed and ignored.
     */
    @Override
    public void updateShoppingCartQuantity(String data) {

        try{
            String temp[] = data.split("\\|");

            int item_id = Integer.parseInt(temp[0]);
            int product_id =  Integer.parseInt(temp[1]);
            ShoppingCartDetail detail = JsonUtils.fromJson(temp[2], ShoppingCartDetail.class);
            int cartId = detail.getId();
            int quantity = detail.getQuantity();
            datas.get(item_id).getDetial().get(product_id).setQuantity(quantity);

            recountAmount();
            mAdapter.setData(datas);
            mAdapter.notifyItemChanged(item_id,"part");
            mPresenter.UpdateShoppingCartQuantity(mContext,application.getUserInfo().getUserId(),cartId,quantity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses the "row|flag|cartId" string built by the item listener; flag 1 marks the cart for
     * purchase and any other value clears it. Local state changes at once, and
     * returnSelectShoppingCart ignores the server reply, so the UI never waits for it.
     */
    @Override
    public void updateShoppingCartSelect(String data) {
        String temp[] = data.split("\\|");

        int item_id = Integer.parseInt(temp[0]);
        int selectFlag =  Integer.parseInt(temp[1]);
        int cartId = Integer.parseInt(temp[2]);
        if(selectFlag == 1){
            datas.get(item_id).setSelectBuy(1);
            selectCart(cartId+"",1);
        }else{
            datas.get(item_id).setSelectBuy(0);
            selectCart(cartId+"",0);
        }
        mAdapter.setData(datas);
        recountAmount();
    }

    /**
     * Shows the empty state and picks the same refresh-or-load branch on the refresh layout as
     * returnShoppingCartList does.
     */
    @Override
    public void showErrorTip(String msg) {
        if(loadedTip!=null)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        if(refreshLayout!=null)
            refreshLayout.g(false);
        if(refreshLayout==null) return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }

    }

    /**
     * The title is ignored. The loading tip appears only for a refresh while the adapter holds no
     * rows, so reloads over existing rows keep them visible.
     */
    @Override
    public void showLoading(String title) {
        if(mAdapter.getPageBean().isRefresh()&&mAdapter.getData().size()<=0) {
            if (loadedTip != null)
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if(loadedTip!=null)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }
}
