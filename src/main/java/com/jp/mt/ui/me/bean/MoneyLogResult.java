/*
 * One page of MoneyLog rows, with rowCount kept as a String.
 */
package com.jp.mt.ui.me.bean;

import java.util.List;

public class MoneyLogResult {
	private String rowCount;
	private List<MoneyLog> list;
	public List<MoneyLog> getList() {
		return list;
	}
	public String getRowCount() {
		return rowCount;
	}
	public void setList(List<MoneyLog> list) {
		this.list = list;
	}
	public void setRowCount(String rowCount) {
		this.rowCount = rowCount;
	}
}
