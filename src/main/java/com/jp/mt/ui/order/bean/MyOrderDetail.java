/*
 * Holds one item of an order: title, price, image URL, two spec strings and quantity. Each is read
 * and written through a plain getter and setter with no checks and no derived values. Unset fields
 * keep Java defaults: null for the strings, zero for price and quantity.
 */
package com.jp.mt.ui.order.bean;

public class MyOrderDetail {
	private String title;
	private float price;
	private String imgUrl;
	private String goods_spec1;
	private String goods_spec2;
	private int quantity;
	public String getGoods_spec1() {
		return goods_spec1;
	}
	public String getGoods_spec2() {
		return goods_spec2;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public float getPrice() {
		return price;
	}
	public int getQuantity() {
		return quantity;
	}
	public String getTitle() {
		return title;
	}
	public void setGoods_spec1(String goods_spec1) {
		this.goods_spec1 = goods_spec1;
	}
	public void setGoods_spec2(String goods_spec2) {
		this.goods_spec2 = goods_spec2;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
