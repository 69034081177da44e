/*
 * An id and name pair; id has no setter, so only code that writes the field directly can fill it.
 */
package com.jp.mt.ui.order.bean;

public class Express {
	private int id;
	private String name;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
