package com.jp.mt.ui.goods.bean;

import java.util.List;

/**
 * Describes one group of an order: its main goods id, its recipient as an OrderAddress, the
 * sender, the goods with quantities, a cart id, a message and an express fee. Nothing is
 * defaulted, so unset object fields stay null and numbers stay zero.
 */
public class OrderAddInfo {
	private int main_goods_id;
	private OrderAddress buyer;
	private String sender;
	private List<DataAddCartDetail> goods;
	private int shopcart_id;
	private String message;
	/**
	 * A float, as in ExpreeFee, so a fee can be carried over from there without conversion.
	 */
	private float express_fee;
	public OrderAddress getBuyer() {
		return buyer;
	}
	public float getExpress_fee() {
		return express_fee;
	}
	public List<DataAddCartDetail> getGoods() {
		return goods;
	}
	public int getMain_goods_id() {
		return main_goods_id;
	}
	public String getMessage() {
		return message;
	}
	public String getSender() {
		return sender;
	}
	public int getShopcart_id() {
		return shopcart_id;
	}
	public void setBuyer(OrderAddress buyer) {
		this.buyer = buyer;
	}
	public void setExpress_fee(float express_fee) {
		this.express_fee = express_fee;
	}
	public void setGoods(List<DataAddCartDetail> goods) {
		this.goods = goods;
	}
	public void setMain_goods_id(int main_goods_id) {
		this.main_goods_id = main_goods_id;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public void setShopcart_id(int shopcart_id) {
		this.shopcart_id = shopcart_id;
	}
}
