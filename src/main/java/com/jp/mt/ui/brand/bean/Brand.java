/*
 * Plain data holder for one brand: its id, name, logo, company and company description, a goods
 * count and buy_back, each with a getter and a setter and no other logic.
 */
package com.jp.mt.ui.brand.bean;

public class Brand {
	private String brand_id;
	private String brand_name;
	private String logo;
	private String company;
	private String company_desc;
	/**
	 * The only numeric field, so a brand never given a count reads 0 rather than null.
	 */
	private int goods_count;
	private String buy_back;
	public String getBrand_id() {
		return brand_id;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public String getBuy_back() {
		return buy_back;
	}
	public String getCompany() {
		return company;
	}
	public String getCompany_desc() {
		return company_desc;
	}
	public int getGoods_count() {
		return goods_count;
	}
	public String getLogo() {
		return logo;
	}
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public void setBuy_back(String buy_back) {
		this.buy_back = buy_back;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setCompany_desc(String company_desc) {
		this.company_desc = company_desc;
	}
	public void setGoods_count(int goods_count) {
		this.goods_count = goods_count;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
}
