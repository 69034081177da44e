/*
 * Models one introduction post. setText, setImage and setVideo each set the type code together
 * with the fields that type uses, so a post built through them gets a matching type. Fields used
 * by a previous type are never cleared, so readers must go by type to know which fields count.
 */
package com.jp.mt.ui.goods.bean;

/**
 * One post of a goods introduction: type "T" text (content), "P" image (img_url),
 * "V" video (img_url = its thumbnail, media_url = the video). uploading/progress are
 * the local upload state of a post being added.
 */
public class ProductIntroductItem {
	private int id;
	private String type;
	private String content;
	private String img_url;
	private String media_url;
	/**
	 * width and height stay 0 unless a caller sets them.
	 */
	private int width;
	private int height;
	private boolean uploading;
	private float progress;
	public String getContent() {
		return content;
	}
	public int getHeight() {
		return height;
	}
	public int getId() {
		return id;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getMedia_url() {
		return media_url;
	}
	public float getProgress() {
		return progress;
	}
	public String getType() {
		return type;
	}
	public boolean isUploading() {
		return uploading;
	}
	public int getWidth() {
		return width;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setMedia_url(String media_url) {
		this.media_url = media_url;
	}
	public void setProgress(float progress) {
		this.progress = progress;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUploading(boolean uploading) {
		this.uploading = uploading;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	/**
	 * img_url and media_url keep whatever they held before, so a reused item may still carry old
	 * paths behind type "T".
	 */
	public void setText(String text) {
		this.type = "T";
		this.content = text;
	}
	public void setImage(String path) {
		this.type = "P";
		this.img_url = path;
	}
	/**
	 * content is left as it was, so an item switched from text to video still holds its old text.
	 */
	public void setVideo(String thumbPath, String videoPath) {
		this.type = "V";
		this.img_url = thumbPath;
		this.media_url = videoPath;
	}
}
