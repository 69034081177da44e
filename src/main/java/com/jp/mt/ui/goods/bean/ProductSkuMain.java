/*
 * Groups SKUs under one title with a quantity that is stored on its own, not summed from detail.
 * It is Serializable, like the ProductSku entries it holds.
 */
package com.jp.mt.ui.goods.bean;

import java.io.Serializable;
import java.util.List;

public class ProductSkuMain implements Serializable {
	private String title;
	private List<ProductSku> detail;
	private int quantity;
	public List<ProductSku> getDetail() {
		return detail;
	}
	public int getQuantity() {
		return quantity;
	}
	public String getTitle() {
		return title;
	}
	public void setDetail(List<ProductSku> detail) {
		this.detail = detail;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
