/*
 * Bean for one entry of IndexTopData's mc_list, holding an int id, a title and an icon string,
 * read and written through plain accessors.
 */
package com.jp.mt.ui.main.bean;

public class IndexMc {
	private int id;
	private String title;
	private String icon;
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
