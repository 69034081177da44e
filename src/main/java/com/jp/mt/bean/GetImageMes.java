/*
 * Reply holding a result code, its description and an image URL, each a plain field with a getter
 * and setter; unlike BaseResult, resultCode here is a String, so callers compare it as text.
 */
package com.jp.mt.bean;

public class GetImageMes {
	private String resultCode;
	private String resultDesc;
	private String imgUrl;
	public String getImgUrl() {
		return imgUrl;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultDesc() {
		return resultDesc;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
}
