/*
 * Holds a user's profile as a plain field set: ids, nick_name, avatar URL, mobile, level figures
 * (exp, next_level_exp), four float amounts, a group of ua_ fields for name, mobile, province,
 * city, county and address, and shopping_cart. Each field has a matching getter and setter with no
 * checks. emptyUser clears the same object in place rather than replacing it, so every holder of
 * this reference sees the cleared values at once.
 */
package com.jp.mt.bean;

public class UserInfo {
	/**
	 * Numeric user id; 0 both before it is set and after emptyUser.
	 */
	private int userId;
	private String openid;
	private String nick_name;
	private String headimgurl;
	private String mobile;
	private String user_code;
	private int group_id;
	private int super_user;
	private int exp;
	private int next_level_exp;
	private float amount;
	private float per_income;
	private float tx_amount;
	private float deposit_amount;
	private String wx_money_qrcode;
	private String ua_name;
	private String ua_mobile;
	private String ua_province;
	private String ua_city;
	private String ua_county;
	private String ua_address;
	/**
	 * Integer named shopping_cart; emptyUser sets it back to 0.
	 */
	private int shopping_cart;
	/**
	 * The accessors below only read or write one field each and validate nothing, so null strings
	 * and negative numbers are stored as given.
	 */
	public float getAmount() {
		return amount;
	}
	public float getDeposit_amount() {
		return deposit_amount;
	}
	public int getExp() {
		return exp;
	}
	public int getGroup_id() {
		return group_id;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public String getMobile() {
		return mobile;
	}
	public int getNext_level_exp() {
		return next_level_exp;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getOpenid() {
		return openid;
	}
	public float getPer_income() {
		return per_income;
	}
	public int getShopping_cart() {
		return shopping_cart;
	}
	public int getSuper_user() {
		return super_user;
	}
	public float getTx_amount() {
		return tx_amount;
	}
	public String getUa_address() {
		return ua_address;
	}
	public String getUa_city() {
		return ua_city;
	}
	public String getUa_county() {
		return ua_county;
	}
	public String getUa_mobile() {
		return ua_mobile;
	}
	public String getUa_name() {
		return ua_name;
	}
	public String getUa_province() {
		return ua_province;
	}
	public String getUser_code() {
		return user_code;
	}
	public int getUserId() {
		return userId;
	}
	public String getWx_money_qrcode() {
		return wx_money_qrcode;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public void setDeposit_amount(float deposit_amount) {
		this.deposit_amount = deposit_amount;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNext_level_exp(int next_level_exp) {
		this.next_level_exp = next_level_exp;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	public void setPer_income(float per_income) {
		this.per_income = per_income;
	}
	public void setShopping_cart(int shopping_cart) {
		this.shopping_cart = shopping_cart;
	}
	public void setSuper_user(int super_user) {
		this.super_user = super_user;
	}
	public void setTx_amount(float tx_amount) {
		this.tx_amount = tx_amount;
	}
	public void setUa_address(String ua_address) {
		this.ua_address = ua_address;
	}
	public void setUa_city(String ua_city) {
		this.ua_city = ua_city;
	}
	public void setUa_county(String ua_county) {
		this.ua_county = ua_county;
	}
	public void setUa_mobile(String ua_mobile) {
		this.ua_mobile = ua_mobile;
	}
	public void setUa_name(String ua_name) {
		this.ua_name = ua_name;
	}
	public void setUa_province(String ua_province) {
		this.ua_province = ua_province;
	}
	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setWx_money_qrcode(String wx_money_qrcode) {
		this.wx_money_qrcode = wx_money_qrcode;
	}
	/**
	 * Signs the user out in memory: every field goes back to its empty value.
	 */
	public void emptyUser() {
		// Resets happen on this instance, so code that kept a reference to it (AppApplication's
		// user) sees userId 0 and null strings afterwards; callers that read getNick_name or
		// getMobile after sign-out must therefore expect null.
		userId = 0;
		openid = null;
		nick_name = null;
		headimgurl = null;
		mobile = null;
		user_code = null;
		group_id = 0;
		super_user = 0;
		exp = 0;
		next_level_exp = 0;
		// The four amount fields are floats, so these assignments store 0.0f.
		amount = 0;
		per_income = 0;
		tx_amount = 0;
		deposit_amount = 0;
		wx_money_qrcode = null;
		ua_name = null;
		ua_mobile = null;
		ua_province = null;
		ua_city = null;
		ua_county = null;
		ua_address = null;
		shopping_cart = 0;
	}
}
