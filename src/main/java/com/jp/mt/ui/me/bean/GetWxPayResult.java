/*
 * A holder for a pay reply's result code, app id, merchant id, prepay id, nonce, timestamp and
 * aginSign, each a String with a getter and a setter. It has no logic or validation, so each field
 * stays null until it is set.
 */
package com.jp.mt.ui.me.bean;

public class GetWxPayResult {
	private String result_code;
	private String appid;
	private String mch_id;
	private String prepay_id;
	private String nonce_str;
	/**
	 * The timestamp is kept as text, so a caller that needs a number must parse it.
	 */
	private String timestamp;
	private String aginSign;
	public String getAginSign() {
		return aginSign;
	}
	public String getAppid() {
		return appid;
	}
	public String getMch_id() {
		return mch_id;
	}
	public String getNonce_str() {
		return nonce_str;
	}
	public String getPrepay_id() {
		return prepay_id;
	}
	public String getResult_code() {
		return result_code;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setAginSign(String aginSign) {
		this.aginSign = aginSign;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}
	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}
	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}
	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
