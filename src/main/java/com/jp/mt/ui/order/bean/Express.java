package com.jp.mt.ui.order.bean;

public class Express {
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
