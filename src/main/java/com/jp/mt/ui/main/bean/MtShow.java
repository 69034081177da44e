/*
 * Bean for one show entry: an id and the id of its goods, a status, a view_type, a media url with
 * its cover image, an avatar url, text content, a browse counter and a list of ShareImage. The
 * accessors only store and return these values and do no checks.
 */
package com.jp.mt.ui.main.bean;

import com.jp.mt.ui.template.bean.ShareImage;

import java.util.List;

public class MtShow {
	/**
	 * id and goods_id are separate ints, and each reads 0 when absent.
	 */
	private int id;
	private int goods_id;
	private int status;
	/**
	 * view_type is a free string, and nothing here checks its value or ties it to media_url.
	 */
	private String view_type;
	private String media_url;
	private String cover_img;
	private String headimgurl;
	private String content;
	private int browse_amount;
	/**
	 * img_list is not created by default, so it stays null until set rather than being an empty
	 * list.
	 */
	private List<ShareImage> img_list;
	public int getBrowse_amount() {
		return browse_amount;
	}
	public String getContent() {
		return content;
	}
	public String getCover_img() {
		return cover_img;
	}
	public int getGoods_id() {
		return goods_id;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public int getId() {
		return id;
	}
	public List<ShareImage> getImg_list() {
		return img_list;
	}
	public String getMedia_url() {
		return media_url;
	}
	public int getStatus() {
		return status;
	}
	public String getView_type() {
		return view_type;
	}
	public void setBrowse_amount(int browse_amount) {
		this.browse_amount = browse_amount;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImg_list(List<ShareImage> img_list) {
		this.img_list = img_list;
	}
	public void setMedia_url(String media_url) {
		this.media_url = media_url;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setView_type(String view_type) {
		this.view_type = view_type;
	}
}
