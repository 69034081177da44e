/*
 * Bean for one entry of IndexTopData's tj_list, holding a goods id, title, price, income and cover
 * image.
 */
package com.jp.mt.ui.main.bean;

public class RecommendProduct {
	private int goods_id;
	private String title;
	/**
	 * price is a String while income is an int, so the two do not share a numeric type, and no
	 * conversion between them happens here.
	 */
	private String price;
	private int income;
	private String cover_img;
	public String getCover_img() {
		return cover_img;
	}
	public int getGoods_id() {
		return goods_id;
	}
	public int getIncome() {
		return income;
	}
	public String getPrice() {
		return price;
	}
	public String getTitle() {
		return title;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setIncome(int income) {
		this.income = income;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
