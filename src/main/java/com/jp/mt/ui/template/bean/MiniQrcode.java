/*
 * Holds one qrcode string with a plain getter and setter.
 */
package com.jp.mt.ui.template.bean;

public class MiniQrcode {
	private String qrcode;
	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
}
