/*
 * Carries a product's detail data on top of the card fields inherited from ProductCard: status, a
 * ProductComment, a list of ProductSkuMain entries, several URLs, text blocks, two spec labels and
 * kf_name and kf_id. Every field is set and read only through a plain getter or setter with no
 * checks, so whatever is given, including null, is stored as is.
 */
package com.jp.mt.ui.goods.bean;

import com.jp.mt.ui.template.bean.ProductCard;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, the whole object serializes only if the comment, the sku list and its
 * entries can be serialized as well.
 */
public class ProductInfo extends ProductCard implements Serializable{
	private int status;
	private ProductComment comment;
	/**
	 * Stays null until setSku is called; getSku hands back this same list, so changes made to it
	 * by a caller change this object.
	 */
	private List<ProductSkuMain> sku;
	//商品详情 url
	private String detail_url;
	private String introduce;
	private String remind;
	private String service;
	private String deliver_time;
	private String note;
	//价格栏url
	private String price_url;
	private int exist_intro;//是否存在介绍图文
	private String intro_url;
	private String intro_share_title;
	/**
	 * Starts at 0 and changes only through setTotalQuantity; nothing here derives it from the sku
	 * list.
	 */
	private int totalQuantity=0;
	//商品规格
	private String goods_spce1;
	/**
	 * Second spec label, stored and returned separately from goods_spce1.
	 */
	private String goods_spce2;
	private String kf_name;
	/**
	 * Kept as a String like kf_name, so any id format is stored unchanged.
	 */
	private String kf_id;
	public ProductComment getComment() {
		return comment;
	}
	public String getDeliver_time() {
		return deliver_time;
	}
	public String getDetail_url() {
		return detail_url;
	}
	public int getExist_intro() {
		return exist_intro;
	}
	public String getGoods_spce1() {
		return goods_spce1;
	}
	public String getGoods_spce2() {
		return goods_spce2;
	}
	public String getIntro_share_title() {
		return intro_share_title;
	}
	public String getIntro_url() {
		return intro_url;
	}
	public String getIntroduce() {
		return introduce;
	}
	public String getKf_id() {
		return kf_id;
	}
	public String getKf_name() {
		return kf_name;
	}
	public String getNote() {
		return note;
	}
	public String getPrice_url() {
		return price_url;
	}
	public String getRemind() {
		return remind;
	}
	public String getService() {
		return service;
	}
	public List<ProductSkuMain> getSku() {
		return sku;
	}
	public int getStatus() {
		return status;
	}
	public int getTotalQuantity() {
		return totalQuantity;
	}
	public void setComment(ProductComment comment) {
		this.comment = comment;
	}
	public void setDeliver_time(String deliver_time) {
		this.deliver_time = deliver_time;
	}
	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}
	public void setExist_intro(int exist_intro) {
		this.exist_intro = exist_intro;
	}
	public void setGoods_spce1(String goods_spce1) {
		this.goods_spce1 = goods_spce1;
	}
	public void setGoods_spce2(String goods_spce2) {
		this.goods_spce2 = goods_spce2;
	}
	public void setIntro_share_title(String intro_share_title) {
		this.intro_share_title = intro_share_title;
	}
	public void setIntro_url(String intro_url) {
		this.intro_url = intro_url;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setKf_id(String kf_id) {
		this.kf_id = kf_id;
	}
	public void setKf_name(String kf_name) {
		this.kf_name = kf_name;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setPrice_url(String price_url) {
		this.price_url = price_url;
	}
	public void setRemind(String remind) {
		this.remind = remind;
	}
	public void setService(String service) {
		this.service = service;
	}
	public void setSku(List<ProductSkuMain> sku) {
		this.sku = sku;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTotalQuantity(int totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
}
