/*
 * One page of team data: head_name, days since joining, the total row count and that page's
 * TeamMember list. Unlike MoneyLogResult, both counts are ints here.
 */
package com.jp.mt.ui.me.bean;

import java.util.List;

public class TeamInfoResult {
	private String head_name;
	private int join_days;
	/**
	 * Unlike list, this is a total count, so it can be larger than list.size().
	 */
	private int rowCount;
	private List<TeamMember> list;
	public String getHead_name() {
		return head_name;
	}
	public int getJoin_days() {
		return join_days;
	}
	public List<TeamMember> getList() {
		return list;
	}
	public int getRowCount() {
		return rowCount;
	}
	public void setHead_name(String head_name) {
		this.head_name = head_name;
	}
	public void setJoin_days(int join_days) {
		this.join_days = join_days;
	}
	public void setList(List<TeamMember> list) {
		this.list = list;
	}
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
}
