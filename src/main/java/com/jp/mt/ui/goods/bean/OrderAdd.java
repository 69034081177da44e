/*
 * Wraps a list of OrderAddInfo entries, one per group of an order.
 */
package com.jp.mt.ui.goods.bean;

import java.util.List;

public class OrderAdd {
	private List<OrderAddInfo> order_info;
	public List<OrderAddInfo> getOrder_info() {
		return order_info;
	}
	public void setOrder_info(List<OrderAddInfo> order_info) {
		this.order_info = order_info;
	}
}
