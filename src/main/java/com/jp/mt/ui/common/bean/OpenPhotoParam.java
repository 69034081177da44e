/*
 * Holds one setting, maxPicNum, with its getter and setter.
 */
package com.jp.mt.ui.common.bean;

public class OpenPhotoParam {
	private int maxPicNum;
	public int getMaxPicNum() {
		return maxPicNum;
	}
	public void setMaxPicNum(int maxPicNum) {
		this.maxPicNum = maxPicNum;
	}
}
