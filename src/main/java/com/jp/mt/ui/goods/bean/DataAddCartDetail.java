/*
 * Pairs one goods id with its quantity, stored as given with no range check. DataAddCart and
 * OrderAddInfo carry lists of these.
 */
package com.jp.mt.ui.goods.bean;

public class DataAddCartDetail {
	private int goods_id;
	private int quantity;
	public int getGoods_id() {
		return goods_id;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
