/*
 * A delivery address owned by a user: recipient name, store name, mobile, province, city, county,
 * street address and postal code. It has only getters and setters, with no validation or
 * formatting.
 */
package com.jp.mt.ui.me.bean;

public class UserAddress {
	/**
	 * Both ids are Strings, so callers compare them as text.
	 */
	private String id;
	private String userId;
	private String name;
	private String store_name;
	private String mobile;
	private String province;
	private String city;
	private String county;
	private String address;
	private String postal_code;
	/**
	 * The default flag is text rather than a boolean; its accepted values are not defined in this
	 * class.
	 */
	private String isdefault;
	public String getAddress() {
		return address;
	}
	public String getCity() {
		return city;
	}
	public String getCounty() {
		return county;
	}
	public String getId() {
		return id;
	}
	public String getIsdefault() {
		return isdefault;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getPostal_code() {
		return postal_code;
	}
	public String getProvince() {
		return province;
	}
	public String getStore_name() {
		return store_name;
	}
	public String getUserId() {
		return userId;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPostal_code(String postal_code) {
		this.postal_code = postal_code;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
