/*
 * Shows an order preview for the shopping-cart groups passed in the launching intent, turns them
 * into an order request, fetches an express fee for each group and submits the order. initView
 * runs setAddress, setOderInfo, recountAmount and then countExpressFee in that order, because each
 * step reads what the previous one filled: first the buyer address, then one order entry per cart
 * group at the same index. Each fee response updates the order entry and the cart group at its
 * index, then redraws the totals. Tapping buy serializes mOrderAdd and posts it. A success code
 * opens payment, and address changes arrive as ADDRESS_SELECT events.
 */
package com.jp.mt.ui.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.goods.adapter.OrderPreviewListAdapter;
import com.jp.mt.ui.goods.bean.DataAddCartDetail;
import com.jp.mt.ui.goods.bean.ExpreeFee;
import com.jp.mt.ui.goods.bean.OrderAdd;
import com.jp.mt.ui.goods.bean.OrderAddInfo;
import com.jp.mt.ui.goods.bean.OrderAddress;
import com.jp.mt.ui.goods.bean.OrderResult;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.PayActivity;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.util.PriceFormatter;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OrderPreviewActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.toolbar) NormalTitleBar toolbar;
	@Bind(R.id.recyclerView) RecyclerView recyclerView;

	@Bind(R.id.tv_total_amount_sale) TextView tv_total_amount_sale;
	@Bind(R.id.tv_total_amount) TextView tv_total_amount;

	@Bind(R.id.tv_name) TextView tv_name;
	@Bind(R.id.tv_phone) TextView tv_phone;
	@Bind(R.id.tv_address) TextView tv_address;
	@Bind(R.id.ll_address) LinearLayout ll_address;

	private AppApplication application;
	private OrderPreviewListAdapter mAdapter;
	private UserInfo user;
	/**
	 * In purchase mode every order entry holds this same instance as its buyer, so changing it
	 * changes the address of every entry.
	 */
	private OrderAddress mOrderAddress = new OrderAddress(); //买方地址
	private OrderAdd mOrderAdd = new OrderAdd(); //订单信息

	/**
	 * Replaced in initView by the list from the intent. Index i here matches index i of
	 * mOrderAdd's order_info.
	 */
	List<ShoppingCart> datas = new ArrayList<>();
	/**
	 * initView also falls back to 1 when the intent carries no order_type.
	 */
	private int order_type = 1; //0是赠送，1是购买

	/**
	 * These totals count only groups whose selectBuy is 1.
	 */
	private int totalQuantity = 0;
	private float totalAmount = 0; //总的 成交价
	private float totalAmountSale = 0;  //总的 市场价

	@Override public int getLayoutId() {
		return R.layout.order_preview_act;
	}

	@Override public void initPresenter() {

	}

	/**
	 * Sends one request per order entry. Responses may arrive in any order; each writes only its
	 * own index and then triggers a full recount.
	 */
	private void countExpressFee() {
		for(int i=0;i<mOrderAdd.getOrder_info().size();i++){
			getExpressFee(i);

		}
	}

	/**
	 * The index must be valid in both order_info and datas. This holds because setOderInfo builds
	 * exactly one entry per datas element, in the same order.
	 */
	private void getExpressFee(final int index) {
		int userId = application.getUserInfo().getUserId();
		// The fee request sends only goods ids and quantities plus the buyer's province, so the
		// fee varies with the destination province.
		String goods = JsonUtils.toJson(mOrderAdd.getOrder_info().get(index).getGoods());
		HttpClient httpClient = HttpClient.getInstance(mContext);
		RequestParams params = new RequestParams();
		params.put("key", "YOUR_API_KEY");
		params.put("userId", userId + "");
		params.put("province", mOrderAdd.getOrder_info().get(index).getBuyer().getProvince() + "");
		params.put("goodsInfo", goods + "");
		httpClient.post(mContext, "GetExpressFee", params, new ResponseCallback(0) {
			@Override public void onSuccess(int statusCode, String response, int requestType) {

				try {
					Type type = new TypeToken<BaseResult<ExpreeFee>>() {
					}.getType();
					BaseResult<ExpreeFee> result = (BaseResult<ExpreeFee>) JsonUtils.fromJson(response, type);

					// The fee is written to the order entry, which is sent with CreateOrder, and
					// to the cart group, which recountAmount and the adapter read.
					mOrderAdd.getOrder_info().get(index).setExpress_fee(result.getData().getExpress_fee());
					datas.get(index).setExpress_fee(result.getData().getExpress_fee());
					mAdapter.notifyDataSetChanged();
					recountAmount();

				} catch (Exception e) {

				}

			}

			@Override public void onFailure(int error_code, String failurMsg, Throwable error) {
				stopProgressDialog();
			}

			@Override public void onFinish() {

			}

			@Override public void onStart() {

			}
		});
	}

	/**
	 * Rebuilds every total from scratch and stores each group's subtotals back on that group.
	 * Express fees are summed for every group, but amounts count only selected groups. For
	 * example, a selected group with 2 units at user_price 10 and price 15 plus 1 unit at 5 and 8
	 * gives a subQuantity of 3, a subAmount of 25 and a subAmountSale of 38. With a fee of 6, the
	 * screen shows 31 and 44.
	 */
	private void recountAmount() {
		totalQuantity = 0;
		totalAmount = 0;
		totalAmountSale = 0;
		float expressFee = 0;
		float subAmount = 0; //合计成交价金额
		float subAmountSale = 0; //合计市场价金额
		int subQuantity = 0; //合计数量
		for (int i = 0; i < datas.size(); i++) {
			subAmountSale = 0;
			subAmount = 0;
			subQuantity = 0;
			for (int j = 0; j < datas.get(i).getDetial().size(); j++) {
				int quantity = datas.get(i).getDetial().get(j).getQuantity();
				float user_price = datas.get(i).getDetial().get(j).getUser_price();
				float price = datas.get(i).getDetial().get(j).getPrice();
				subQuantity = subQuantity + quantity;
				subAmount = subAmount + quantity * user_price;
				subAmountSale = subAmountSale + quantity * price;
			}
			datas.get(i).setSubAmount(subAmount);
			datas.get(i).setSubAmountSale(subAmountSale);
			datas.get(i).setSubQuantity(subQuantity);
			expressFee = expressFee + datas.get(i).getExpress_fee();//运费
			if (datas.get(i).getSelectBuy() == 1) { //如果有选中，要记录选中商品总金额
				totalQuantity = totalQuantity + datas.get(i).getSubQuantity(); //累加总数量
				totalAmount = totalAmount + datas.get(i).getSubAmount(); //累加总金额
				totalAmountSale = totalAmountSale + datas.get(i).getSubAmountSale(); //累加市场价

			}
		}
		// The same summed express fee is added to both the deal total and the market total.
		tv_total_amount.setText(PriceFormatter.format(totalAmount + expressFee) + "");
		tv_total_amount_sale.setText(PriceFormatter.format(totalAmountSale + expressFee) + "");
	}

	//赠送的话，只在后台用
	//订单创建者默认为购买人
	private void setAddress() {
		// Fills the shared buyer address from the user's default address fields in both modes.
		// Only purchase mode shows the address row.
		UserInfo userInfo = application.getUserInfo();
		mOrderAddress.setUser_name(userInfo.getUa_name());
		mOrderAddress.setMobile(userInfo.getUa_mobile());
		mOrderAddress.setProvince(userInfo.getUa_province());
		mOrderAddress.setCity(userInfo.getUa_city());
		mOrderAddress.setCounty(userInfo.getUa_county());
		mOrderAddress.setAddress(userInfo.getUa_address());

		if (order_type == 1) {
			tv_name.setText(userInfo.getUa_name());
			tv_phone.setText(userInfo.getUa_mobile());
			tv_address.setText(userInfo.getUa_province() + userInfo.getUa_city() + userInfo.getUa_county() + userInfo.getUa_address());
			ll_address.setVisibility(View.VISIBLE);
		} else {
			ll_address.setVisibility(View.GONE);
		}
	}

	/**
	 * In purchase mode every entry shares mOrderAddress and gets an empty sender. In gift mode
	 * each entry gets its own buyer, built from the group's recipient fields, and the group's
	 * sender. Goods are reduced to goods_id and quantity. This must run after setAddress.
	 */
	private void setOderInfo() {
		List<OrderAddInfo> order_info = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++) {
			OrderAddInfo info = new OrderAddInfo();
			info.setMain_goods_id(datas.get(i).getMain_goods_id());
			if (order_type == 1) {
				info.setBuyer(mOrderAddress);
				info.setSender("");
			} else {
				OrderAddress buyer = new OrderAddress();
				buyer.setUser_name(datas.get(i).getUser_name());
				buyer.setMobile(datas.get(i).getMobile());
				buyer.setProvince(datas.get(i).getProvince());
				buyer.setCity(datas.get(i).getCity());
				buyer.setCounty(datas.get(i).getCounty());
				buyer.setAddress(datas.get(i).getAddress());
				info.setBuyer(buyer);
				info.setSender(datas.get(i).getSender());
			}
			List<ShoppingCartDetail> detaiList = datas.get(i).getDetial();
			List<DataAddCartDetail> goodsList = new ArrayList<>();
			for (int j = 0; j < detaiList.size(); j++) {
				DataAddCartDetail detail = new DataAddCartDetail();
				detail.setGoods_id(detaiList.get(j).getGoods_id());
				detail.setQuantity(detaiList.get(j).getQuantity());
				goodsList.add(detail);
			}
			info.setGoods(goodsList);
			info.setShopcart_id(datas.get(i).getId());
			info.setMessage(datas.get(i).getMessage());
			order_info.add(info);
		}
		mOrderAdd.setOrder_info(order_info);
	}

	/**
	 * If resultCode is 1, opens PayActivity with "1", the returned order number and the amount as
	 * a string. Any other code shows resultDesc in the top message.
	 */
	private void setOrderResult(String message)

	{
		try {
			Type type = new TypeToken<BaseResult<OrderResult>>() {
			}.getType();
			BaseResult<OrderResult> result = (BaseResult<OrderResult>) JsonUtils.fromJson(message, type);
			if (result.getResultCode() == 1) {
				//支付
				PayActivity.startAction(mContext, "1", result.getData().getOrder_no(), result.getData().getAmount() + "");

			} else {
				showTopMsg(result.getResultDesc());
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Does nothing in gift mode, where each group carries its own recipient. Otherwise it updates
	 * the shared address, reattaches it to every entry and refetches the fees, since the province
	 * may have changed.
	 */
	private void setSelectAddress(final UserAddress info) {
		if (order_type == 1) {
			mOrderAddress.setUser_name(info.getName());
			mOrderAddress.setMobile(info.getMobile());
			mOrderAddress.setProvince(info.getProvince());
			mOrderAddress.setCity(info.getCity());
			mOrderAddress.setCounty(info.getCounty());
			mOrderAddress.setAddress(info.getAddress());

			String address = info.getProvince() + info.getCity() + info.getCounty() + info.getAddress();
			tv_name.setText(info.getName());
			tv_phone.setText(info.getMobile());
			tv_address.setText(address);

			for (int i = 0; i < mOrderAdd.getOrder_info().size(); i++) {
				mOrderAdd.getOrder_info().get(i).setBuyer(mOrderAddress);
			}

			countExpressFee();
		}
	}

	/**
	 * The "list" and "order_type" extras are read back in initView, so both keys must stay in step
	 * with that code.
	 */
	public static void startAction(Activity activity, ArrayList<ShoppingCart> datas, int order_type) {
		Intent intent = new Intent(activity, OrderPreviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", datas);
		intent.putExtras(bundle);
		intent.putExtra("order_type", order_type);
		activity.startActivity(intent);
		//overridePendingTransition进入动画，退出动画
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override public void initView() {
		toolbar.setTitleText("订单预览");
		application = (AppApplication) getApplication();
		// The adapter receives this same list, so fee values written into datas show after
		// notifyDataSetChanged.
		datas = (List<ShoppingCart>) getIntent().getSerializableExtra("list");
		order_type = getIntent().getIntExtra("order_type", 1);

		StatusBarUtil.setGrayStatusBar(this, toolbar, false);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		mAdapter = new OrderPreviewListAdapter(this, datas, order_type);
		recyclerView.setAdapter(mAdapter);
		setAddress();
		setOderInfo();
		recountAmount();

		//重置收货地址
		mRxManager.on(AppConstants.ADDRESS_SELECT, new Action1<String>() {
			@Override public void call(String s) {
				UserAddress info = JsonUtils.fromJson(s.toString(), UserAddress.class);
				setSelectAddress(info);

			}
		});

		// Runs after setOderInfo, because getExpressFee reads the order entries it builds.
		countExpressFee();

	}

	/**
	 * Serializes the whole mOrderAdd, including whatever fees have arrived so far. The same user
	 * id is sent as both userId and salerId.
	 */
	private void toOrder() {
		startProgressDialog("正在下单...");
		String order_info = JsonUtils.toJson(mOrderAdd);
		int userId = application.getUserInfo().getUserId();
		CreateOrder(this, userId, userId, order_info);
	}

	public void CreateOrder(Context context, int userId, int salerId, String order_info) {
		HttpClient httpClient = HttpClient.getInstance(context);
		RequestParams params = new RequestParams();
		params.put("key", "YOUR_API_KEY");
		params.put("userId", userId + "");
		params.put("salerId", salerId + "");
		params.put("order_info", order_info + "");
		httpClient.post(context, "CreateOrder", params, new ResponseCallback(0) {
			@Override public void onSuccess(int statusCode, String response, int requestType) {
				stopProgressDialog();

				try {
					setOrderResult(response);

				} catch (Exception e) {

				}

			}

			@Override public void onFailure(int error_code, String failurMsg, Throwable error) {
				stopProgressDialog();
			}

			@Override public void onFinish() {

			}

			@Override public void onStart() {

			}
		});
	}

	/**
	 * A single handler serves all three bound views and dispatches on the clicked view's id.
	 */
	@OnClick({ R.id.tv_back, R.id.tv_buy, R.id.ll_address }) @Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_buy:
				toOrder();
				break;
			case R.id.ll_address: //我的地址
				// The chosen address comes back through the ADDRESS_SELECT subscription registered
				// in initView.
				AddressListActivity.startAction(mContext, 1);
				break;
		}

	}
}
