/*
 * Bean for one goods line inside a cart group: the line id and goods id, title, cover, two spec
 * strings, a price, a user_price and a quantity. It is Serializable so it can travel inside a
 * serialized ShoppingCart.
 */
package com.jp.mt.ui.main.bean;

import java.io.Serializable;

public class ShoppingCartDetail implements Serializable {
	private int id;
	private int goods_id;
	private String title;
	private String cover_img;
	private String goods_spec1;
	private String goods_spec2;
	/**
	 * price and user_price are separate floats; nothing here picks between them or multiplies
	 * either by quantity.
	 */
	private float price;
	private float user_price;
	/**
	 * quantity is an int that defaults to 0, and this class enforces no bound on it.
	 */
	private int quantity;
	public String getCover_img() {
		return cover_img;
	}
	public int getGoods_id() {
		return goods_id;
	}
	public String getGoods_spec1() {
		return goods_spec1;
	}
	public String getGoods_spec2() {
		return goods_spec2;
	}
	public int getId() {
		return id;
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
	public float getUser_price() {
		return user_price;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setGoods_spec1(String goods_spec1) {
		this.goods_spec1 = goods_spec1;
	}
	public void setGoods_spec2(String goods_spec2) {
		this.goods_spec2 = goods_spec2;
	}
	public void setId(int id) {
		this.id = id;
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
	public void setUser_price(float user_price) {
		this.user_price = user_price;
	}
}
