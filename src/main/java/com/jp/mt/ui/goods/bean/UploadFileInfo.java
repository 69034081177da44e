/*
 * Holds the files of an upload as ShareImage entries, with a cover image path and a video path.
 * The ArrayList is stored as handed in, not copied.
 */
package com.jp.mt.ui.goods.bean;

import com.jp.mt.ui.template.bean.ShareImage;

import java.util.ArrayList;

public class UploadFileInfo {
	private ArrayList<ShareImage> files;
	private String cover_img;
	private String video_path;
	public String getCover_img() {
		return cover_img;
	}
	public ArrayList<ShareImage> getFiles() {
		return files;
	}
	public String getVideo_path() {
		return video_path;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setFiles(ArrayList<ShareImage> files) {
		this.files = files;
	}
	public void setVideo_path(String video_path) {
		this.video_path = video_path;
	}
}
