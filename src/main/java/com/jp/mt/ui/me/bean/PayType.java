/*
 * One payment option: a numeric pay_id with a display title and an icon string.
 */
package com.jp.mt.ui.me.bean;

public class PayType {
	private int pay_id;
	private String title;
	private String icon;
	public String getIcon() {
		return icon;
	}
	public int getPay_id() {
		return pay_id;
	}
	public String getTitle() {
		return title;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setPay_id(int pay_id) {
		this.pay_id = pay_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
