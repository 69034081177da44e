/*
 * Holds one product card of the feeds: goods and brand ids and texts, price and income figures,
 * counters, a layout key and its media, which are an image list, a cover image and a media URL.
 * Every field has a plain getter and setter with no checks. Unset numbers stay zero and strings
 * stay null. ProductListResult carries a page of these cards and TempletResult carries a single
 * one.
 */
package com.jp.mt.ui.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and so is ShareImage, so a card can be written out as one object together with its
 * image list, for example as an Intent extra.
 */
public class ProductCard implements Serializable {
	private int goods_id;
	private int brand_id;
	private String brand_name;
	private String brand_icon;
	private int brand_self;
	private int brand_goods;
	private String title;
	private String mt_doc;
	private String mt_link_title;
	private String mt_icon;
	private String mt_desc;
	private String qrcode_desc;
	private float price;
	private float income;
	private int sales;
	private int forward;
	private int pay_mt;
	private String type;
	/**
	 * Used as the row's view type. The CardListAdapter doc lists 1 as images, 2 as video and 3 as
	 * link, and TemplateListAdapter treats any value other than 2 or 3 as images.
	 */
	private int view_type;
	private String share_type;
	/**
	 * Each entry pairs a thumbnail path with an original path. In the paged feeds the adapter's
	 * imgUrlRoot serves as the prefix for the cards' relative image paths.
	 */
	private List<ShareImage> img_list;
	private String cover_img;
	private String media_url;
	private String sale_url;
	private String sort;
	public int getBrand_goods() {
		return brand_goods;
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
	public int getBrand_self() {
		return brand_self;
	}
	public String getCover_img() {
		return cover_img;
	}
	public int getForward() {
		return forward;
	}
	public int getGoods_id() {
		return goods_id;
	}
	public List<ShareImage> getImg_list() {
		return img_list;
	}
	public float getIncome() {
		return income;
	}
	public String getMedia_url() {
		return media_url;
	}
	public String getMt_desc() {
		return mt_desc;
	}
	public String getMt_doc() {
		return mt_doc;
	}
	public String getMt_icon() {
		return mt_icon;
	}
	public String getMt_link_title() {
		return mt_link_title;
	}
	public int getPay_mt() {
		return pay_mt;
	}
	public float getPrice() {
		return price;
	}
	public String getQrcode_desc() {
		return qrcode_desc;
	}
	public String getSale_url() {
		return sale_url;
	}
	public int getSales() {
		return sales;
	}
	public String getShare_type() {
		return share_type;
	}
	public String getSort() {
		return sort;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public int getView_type() {
		return view_type;
	}
	public void setBrand_goods(int brand_goods) {
		this.brand_goods = brand_goods;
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
	public void setBrand_self(int brand_self) {
		this.brand_self = brand_self;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setForward(int forward) {
		this.forward = forward;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setImg_list(List<ShareImage> img_list) {
		this.img_list = img_list;
	}
	public void setIncome(float income) {
		this.income = income;
	}
	public void setMedia_url(String media_url) {
		this.media_url = media_url;
	}
	public void setMt_desc(String mt_desc) {
		this.mt_desc = mt_desc;
	}
	public void setMt_doc(String mt_doc) {
		this.mt_doc = mt_doc;
	}
	public void setMt_icon(String mt_icon) {
		this.mt_icon = mt_icon;
	}
	public void setMt_link_title(String mt_link_title) {
		this.mt_link_title = mt_link_title;
	}
	public void setPay_mt(int pay_mt) {
		this.pay_mt = pay_mt;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setQrcode_desc(String qrcode_desc) {
		this.qrcode_desc = qrcode_desc;
	}
	public void setSale_url(String sale_url) {
		this.sale_url = sale_url;
	}
	public void setSales(int sales) {
		this.sales = sales;
	}
	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setView_type(int view_type) {
		this.view_type = view_type;
	}
}
