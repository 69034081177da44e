/*
 * One page of product cards from a reply: the card list, a rowCount and an imgUrlRoot string, each
 * with a plain getter and setter. The list stays null until it is set.
 */
package com.jp.mt.ui.template.bean;

import java.util.List;

public class ProductListResult {
	private int rowCount;
	private List<ProductCard> list;
	private String imgUrlRoot;
	public String getImgUrlRoot() {
		return imgUrlRoot;
	}
	public List<ProductCard> getList() {
		return list;
	}
	public int getRowCount() {
		return rowCount;
	}
	public void setImgUrlRoot(String imgUrlRoot) {
		this.imgUrlRoot = imgUrlRoot;
	}
	public void setList(List<ProductCard> list) {
		this.list = list;
	}
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
}
