/*
 * Bean for one menu option: a title, an icon and a target url, plus a cover image and share text
 * (title, description and a separate share_title_circle). Every field is a String that stays null
 * until set, and the accessors only store and return it.
 */
package com.jp.mt.ui.main.bean;

public class MeMenuOption {
	private String title;
	private String icon;
	private String url;
	/**
	 * The cover image and the three share fields sit beside title and url; none of them falls back
	 * to title when empty.
	 */
	private String cover_image;
	private String share_title;
	private String share_desc;
	/**
	 * share_title_circle is a string independent of share_title; neither is derived from the
	 * other.
	 */
	private String share_title_circle;
	public String getCover_image() {
		return cover_image;
	}
	public String getIcon() {
		return icon;
	}
	public String getShare_desc() {
		return share_desc;
	}
	public String getShare_title() {
		return share_title;
	}
	public String getShare_title_circle() {
		return share_title_circle;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setCover_image(String cover_image) {
		this.cover_image = cover_image;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public void setShare_title_circle(String share_title_circle) {
		this.share_title_circle = share_title_circle;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
