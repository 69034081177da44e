/*
 * Bean for one message row: an icon, a title, a time, content, a new_msg counter, a msg_type and a
 * url. The accessors only store and return these values, so no parsing or checking happens here.
 */
package com.jp.mt.ui.main.bean;

public class MtMessage {
	private String icon;
	private String title;
	/**
	 * time is kept as a String and is never parsed into a date here.
	 */
	private String time;
	private String content;
	/**
	 * new_msg is an int, so a missing value reads as 0.
	 */
	private int new_msg;
	private String msg_type;
	private String url;
	public String getContent() {
		return content;
	}
	public String getIcon() {
		return icon;
	}
	public String getMsg_type() {
		return msg_type;
	}
	public int getNew_msg() {
		return new_msg;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}
	public void setNew_msg(int new_msg) {
		this.new_msg = new_msg;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
