/*
 * Plain data holder for a brand's info: an image root and image url, the brand name, the company
 * description, and two int counts, need_orders and need_members, with getters and setters only.
 */
package com.jp.mt.ui.brand.bean;

public class BrandInfoResult {
	/**
	 * The root and the image url are kept as two fields; nothing here joins them.
	 */
	private String imgUrlRoot;
	private String img_url;
	private String brand_name;
	private String company_desc;
	/**
	 * Both int counts read 0 when never set.
	 */
	private int need_orders;
	private int need_members;
	public String getBrand_name() {
		return brand_name;
	}
	public String getCompany_desc() {
		return company_desc;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getImgUrlRoot() {
		return imgUrlRoot;
	}
	public int getNeed_members() {
		return need_members;
	}
	public int getNeed_orders() {
		return need_orders;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public void setCompany_desc(String company_desc) {
		this.company_desc = company_desc;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setImgUrlRoot(String imgUrlRoot) {
		this.imgUrlRoot = imgUrlRoot;
	}
	public void setNeed_members(int need_members) {
		this.need_members = need_members;
	}
	public void setNeed_orders(int need_orders) {
		this.need_orders = need_orders;
	}
}
