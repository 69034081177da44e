/*
 * Bean for one cart group, the row type of ShoppingCartListAdapter. It holds the brand id, name
 * and icon, a lead goods id with its title, cover, price and sale url, the nested detial list of
 * ShoppingCartDetail, delivery fields, an express fee and the group totals. It is Serializable, as
 * is ShoppingCartDetail, so a group can go through Java serialization together with its nested
 * goods. The accessors only store and return values and compute nothing.
 */
package com.jp.mt.ui.main.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCart implements Serializable {
	private int id;
	private int main_goods_id;
	private int brand_id;
	private String brand_name;
	private String brand_icon;
	/**
	 * selectBuy is held as an int rather than a boolean, so whatever value is set is kept as is.
	 */
	private int selectBuy;
	private String cover_img;
	private String title;
	/**
	 * Prices and amounts are floats, so sums can carry binary rounding; adding 0.1f ten times, for
	 * example, does not give exactly 1.0f.
	 */
	private float price;
	private String sale_url;
	/**
	 * This list holds the nested goods of the group under the spelling detial, so when the group
	 * is read with Gson the JSON key must match that spelling; the list stays null when the key is
	 * absent.
	 */
	private List<ShoppingCartDetail> detial;
	/**
	 * The delivery block is held as plain strings: receiver name, mobile, province, city, county,
	 * address, sender and message.
	 */
	private String user_name;
	private String mobile;
	private String province;
	private String city;
	private String county;
	private String address;
	private String sender;
	private String message;
	/**
	 * express_fee, subAmount, subAmountSale and subQuantity are set from outside and never
	 * recomputed from detial here. After a quantity change they hold the last values set until new
	 * ones are stored.
	 */
	private float express_fee;
	private float subAmount;
	private float subAmountSale;
	private int subQuantity;
	public String getAddress() {
		return address;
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
	public String getCover_img() {
		return cover_img;
	}
	public List<ShoppingCartDetail> getDetial() {
		return detial;
	}
	public float getExpress_fee() {
		return express_fee;
	}
	public int getId() {
		return id;
	}
	public int getMain_goods_id() {
		return main_goods_id;
	}
	public String getMessage() {
		return message;
	}
	public String getMobile() {
		return mobile;
	}
	public float getPrice() {
		return price;
	}
	public String getProvince() {
		return province;
	}
	public String getSale_url() {
		return sale_url;
	}
	public int getSelectBuy() {
		return selectBuy;
	}
	public String getSender() {
		return sender;
	}
	public float getSubAmount() {
		return subAmount;
	}
	public float getSubAmountSale() {
		return subAmountSale;
	}
	public int getSubQuantity() {
		return subQuantity;
	}
	public String getTitle() {
		return title;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setAddress(String address) {
		this.address = address;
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
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setDetial(List<ShoppingCartDetail> detial) {
		this.detial = detial;
	}
	public void setExpress_fee(float express_fee) {
		this.express_fee = express_fee;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMain_goods_id(int main_goods_id) {
		this.main_goods_id = main_goods_id;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setSale_url(String sale_url) {
		this.sale_url = sale_url;
	}
	public void setSelectBuy(int selectBuy) {
		this.selectBuy = selectBuy;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public void setSubAmount(float subAmount) {
		this.subAmount = subAmount;
	}
	public void setSubAmountSale(float subAmountSale) {
		this.subAmountSale = subAmountSale;
	}
	public void setSubQuantity(int subQuantity) {
		this.subQuantity = subQuantity;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
