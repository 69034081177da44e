/*
 * Holds one group of a multi-address order: its brand, the sender, the recipient's name, phone and
 * address parts, a message, totals and the SKUs in it. Every member is a plain field with a getter
 * and setter, and the only default is address_status. The recipient fields match OrderAddress's
 * six fields one for one, so a group's recipient can be copied across field by field.
 */
package com.jp.mt.ui.goods.bean;

import java.util.List;

public class MutliOrderInfo {
	private int brand_id;
	private String brand_name;
	private String brand_icon;
	private String sender;
	private String user_name;
	private String mobile;
	private String province;
	private String city;
	private String county;
	private String address;
	/**
	 * "check": the recipient's fields are filled in; "paste": a blank recipient, whose address is
	 * pasted whole and parsed by the server (a new recipient starts so).
	 */
	private String address_status = "paste";
	/**
	 * Kept per group, so each group of one order can carry its own message.
	 */
	private String message;
	/**
	 * amount and amountSale are two separate totals, both set by the caller. Neither is computed
	 * from detail here.
	 */
	private float amount;
	private float amountSale;
	/**
	 * Not tied to detail either, so it can differ from the sum of the SKU quantities until a
	 * caller sets it.
	 */
	private int quantity;
	/**
	 * Null until set, because no empty list is created.
	 */
	private List<ProductSku> detail;
	public String getAddress() {
		return address;
	}
	public String getAddress_status() {
		return address_status;
	}
	public float getAmount() {
		return amount;
	}
	public float getAmountSale() {
		return amountSale;
	}
	public String getBrand_icon() {
		return brand_icon;
	}
	public int getBrand_id() {
		return brand_id;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public String getCity() {
		return city;
	}
	public String getCounty() {
		return county;
	}
	public List<ProductSku> getDetail() {
		return detail;
	}
	public String getMessage() {
		return message;
	}
	public String getMobile() {
		return mobile;
	}
	public String getProvince() {
		return province;
	}
	public int getQuantity() {
		return quantity;
	}
	public String getSender() {
		return sender;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAddress_status(String address_status) {
		this.address_status = address_status;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public void setAmountSale(float amountSale) {
		this.amountSale = amountSale;
	}
	public void setBrand_icon(String brand_icon) {
		this.brand_icon = brand_icon;
	}
	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public void setDetail(List<ProductSku> detail) {
		this.detail = detail;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
