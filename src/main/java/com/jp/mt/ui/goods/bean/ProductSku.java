/*
 * Describes one purchasable SKU: its id, titles, cover image, price and user_price, stock and a
 * chosen quantity. It implements Serializable, so it can travel in an Intent. The copy constructor
 * lets a screen change quantity on a copy without touching the original.
 */
package com.jp.mt.ui.goods.bean;

import java.io.Serializable;

public class ProductSku implements Serializable {
	private int goods_id;
	private String title;
	private String full_title;
	private String cover_img;
	private float price;
	private float user_price;
	private int stock;
	private int quantity;
	public ProductSku() {
	}
	/**
	 * Copies field by field. Numbers are copied, and the strings are shared, which is harmless
	 * because String is immutable. Setting quantity on the copy leaves other unchanged, and a null
	 * other throws NullPointerException.
	 */
	public ProductSku(ProductSku other) {
		this.goods_id = other.goods_id;
		this.title = other.title;
		this.full_title = other.full_title;
		this.cover_img = other.cover_img;
		this.price = other.price;
		this.user_price = other.user_price;
		this.stock = other.stock;
		this.quantity = other.quantity;
	}
	public String getCover_img() {
		return cover_img;
	}
	public String getFull_title() {
		return full_title;
	}
	public int getGoods_id() {
		return goods_id;
	}
	public float getPrice() {
		return price;
	}
	public int getQuantity() {
		return quantity;
	}
	public int getStock() {
		return stock;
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
	public void setFull_title(String full_title) {
		this.full_title = full_title;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUser_price(float user_price) {
		this.user_price = user_price;
	}
}
