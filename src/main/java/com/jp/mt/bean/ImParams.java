/*
 * Holds one integer, im_open, read and set through plain accessors.
 */
package com.jp.mt.bean;

public class ImParams {
	private int im_open;
	public int getIm_open() {
		return im_open;
	}
	public void setIm_open(int im_open) {
		this.im_open = im_open;
	}
}
