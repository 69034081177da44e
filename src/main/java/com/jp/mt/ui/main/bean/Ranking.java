/*
 * Bean for one entry of IndexTopData's top_list, holding a title, a cover image, a description and
 * a sort_id.
 */
package com.jp.mt.ui.main.bean;

public class Ranking {
	private String title;
	private String cover_img;
	private String desc;
	/**
	 * sort_id is an int, so it reads 0 when absent.
	 */
	private int sort_id;
	public String getCover_img() {
		return cover_img;
	}
	public String getDesc() {
		return desc;
	}
	public int getSort_id() {
		return sort_id;
	}
	public String getTitle() {
		return title;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setSort_id(int sort_id) {
		this.sort_id = sort_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
