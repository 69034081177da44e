/*
 * One commission record tied to an order: goods name and price, quantity, order amount, order
 * number, share time, share type and share amount. Every field is a String, including the quantity
 * and the money values, so a caller must parse them before doing any arithmetic.
 */
package com.jp.mt.ui.me.bean;

public class MoneyLog {
	private String good_name;
	private String goods_price;
	private String quantity;
	private String order_amount;
	private String share_time;
	/**
	 * The share type is free text here; no set of allowed values is checked.
	 */
	private String share_type;
	private String order_no;
	private String share_amount;
	public String getGood_name() {
		return good_name;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getShare_amount() {
		return share_amount;
	}
	public String getShare_time() {
		return share_time;
	}
	public String getShare_type() {
		return share_type;
	}
	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setShare_amount(String share_amount) {
		this.share_amount = share_amount;
	}
	public void setShare_time(String share_time) {
		this.share_time = share_time;
	}
	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}
}
