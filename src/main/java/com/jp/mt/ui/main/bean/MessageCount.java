/*
 * Two counters, all_msg and shopping_cart, which the view parses from the GetMessageCount reply;
 * each reads 0 when absent.
 */
package com.jp.mt.ui.main.bean;

public class MessageCount {
	private int all_msg;
	private int shopping_cart;
	public int getAll_msg() {
		return all_msg;
	}
	public int getShopping_cart() {
		return shopping_cart;
	}
	public void setAll_msg(int all_msg) {
		this.all_msg = all_msg;
	}
	public void setShopping_cart(int shopping_cart) {
		this.shopping_cart = shopping_cart;
	}
}
