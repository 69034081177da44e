/*
 * Holds a reply's short_url string with a plain getter and setter.
 */
package com.jp.mt.ui.template.bean;

public class ShortUrlResult {
	private String short_url;
	public String getShort_url() {
		return short_url;
	}
	public void setShort_url(String short_url) {
		this.short_url = short_url;
	}
}
