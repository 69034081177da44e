/*
 * A template entry: its id, a cover image path and a source title, each with a plain getter and
 * setter. Left unset, the id is zero and the strings are null.
 */
package com.jp.mt.ui.template.bean;

public class TemplateMode {
	private int templateId;
	private String cover_img;
	private String source_title;
	public String getCover_img() {
		return cover_img;
	}
	public String getSource_title() {
		return source_title;
	}
	public int getTemplateId() {
		return templateId;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setSource_title(String source_title) {
		this.source_title = source_title;
	}
	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}
}
