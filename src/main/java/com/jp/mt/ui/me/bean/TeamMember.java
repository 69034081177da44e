/*
 * One team member as shown in the team list: nickname, join time, avatar and last share time as
 * strings, with sales and share counts as ints.
 */
package com.jp.mt.ui.me.bean;

public class TeamMember {
	private String nick_name;
	private String join_time;
	private String avatar;
	/**
	 * Numeric fields default to 0 when they are never set.
	 */
	private int sales;
	private int shares;
	private String last_share_time;
	public String getAvatar() {
		return avatar;
	}
	public String getJoin_time() {
		return join_time;
	}
	public String getLast_share_time() {
		return last_share_time;
	}
	public String getNick_name() {
		return nick_name;
	}
	public int getSales() {
		return sales;
	}
	public int getShares() {
		return shares;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}
	public void setLast_share_time(String last_share_time) {
		this.last_share_time = last_share_time;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setSales(int sales) {
		this.sales = sales;
	}
	public void setShares(int shares) {
		this.shares = shares;
	}
}
