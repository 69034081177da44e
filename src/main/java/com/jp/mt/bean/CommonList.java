package com.jp.mt.bean;

import java.util.ArrayList;

/**
 * One page of a list: rowCount is the total over all pages.
 */
public class CommonList<T> {
	private int rowCount;
	private ArrayList<T> list;
	public ArrayList<T> getList() {
		return list;
	}
	public int getRowCount() {
		return rowCount;
	}
	public void setList(ArrayList<T> list) {
		this.list = list;
	}
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
}
