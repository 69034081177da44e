package com.jp.mt.bean;

/**
 * Reply envelope: resultCode 1 (or above) is success; below 1 resultDesc says why.
 */
public class BaseResult<T> {
	private int resultCode;
	private String resultDesc;
	private T data;
	public T getData() {
		return data;
	}
	public int getResultCode() {
		return resultCode;
	}
	public String getResultDesc() {
		return resultDesc;
	}
	public void setData(T data) {
		this.data = data;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
}
