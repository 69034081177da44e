/*
 * Holds an order's total amount as a float and its order number, set and read only through plain
 * accessors.
 */
package com.jp.mt.ui.goods.bean;

public class OrderResult {
	//总价
	private float amount;
	private String order_no;
	public float getAmount() {
		return amount;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	
}
