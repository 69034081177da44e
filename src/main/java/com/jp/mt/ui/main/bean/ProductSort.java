/*
 * Bean pairing an int category id with its name, both only stored and returned.
 */
package com.jp.mt.ui.main.bean;

public class ProductSort {
	private int id;
	private String name;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
