/*
 * One image as two paths, a thumbnail and an original. The empty constructor leaves both null
 * until the setters fill them, and the other constructor sets both at once. Being Serializable
 * lets the image travel inside a serialized ProductCard.
 */
package com.jp.mt.ui.template.bean;

import java.io.Serializable;

public class ShareImage implements Serializable {
	private String thumb_path;
	private String original_path;
	public ShareImage() {
	}
	public ShareImage(String thumb_path, String original_path) {
		this.thumb_path = thumb_path;
		this.original_path = original_path;
	}
	public String getOriginal_path() {
		return original_path;
	}
	public String getThumb_path() {
		return thumb_path;
	}
	public void setOriginal_path(String original_path) {
		this.original_path = original_path;
	}
	public void setThumb_path(String thumb_path) {
		this.thumb_path = thumb_path;
	}
}
