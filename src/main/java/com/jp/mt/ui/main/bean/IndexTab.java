/*
 * Bean for one tab with a name, an index and an orders value; OrderTabs holds a list of these, and
 * the accessors only store and return.
 */
package com.jp.mt.ui.main.bean;

public class IndexTab {
	private String name;
	private int index;
	private int orders;
	public int getIndex() {
		return index;
	}
	public String getName() {
		return name;
	}
	public int getOrders() {
		return orders;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrders(int orders) {
		this.orders = orders;
	}
}
