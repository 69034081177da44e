/*
 * Holds a recipient as six strings: user_name, mobile, province, city, county and the detailed
 * address. They mirror the recipient fields of MutliOrderInfo, and each is stored as given with no
 * format or null check.
 */
package com.jp.mt.ui.goods.bean;

public class OrderAddress {
	private String user_name;
	private String mobile;
	private String province;
	private String city;
	private String county;
	private String address;
	public String getAddress() {
		return address;
	}
	public String getCity() {
		return city;
	}
	public String getCounty() {
		return county;
	}
	public String getMobile() {
		return mobile;
	}
	public String getProvince() {
		return province;
	}
	public String getUser_name() {
		return user_name;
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
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
