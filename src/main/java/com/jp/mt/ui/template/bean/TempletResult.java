/*
 * Wraps a single ProductCard in the field data, with a getter and setter.
 */
package com.jp.mt.ui.template.bean;

public class TempletResult {
	private ProductCard data;
	public ProductCard getData() {
		return data;
	}
	public void setData(ProductCard data) {
		this.data = data;
	}
}
