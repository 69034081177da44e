/*
 * Bean for a list of IndexTab tabs plus four sales figures: today's own sales and member sales,
 * and the history own and member sales. The accessors store and return these values unchanged.
 */
package com.jp.mt.ui.main.bean;

import java.util.List;

public class OrderTabs {
	/**
	 * tabs is null until set, because no empty list is created here.
	 */
	private List<IndexTab> tabs;
	/**
	 * The sales figures are kept as Strings, so no number parsing or rounding happens in this
	 * class.
	 */
	private String today_my_sales;
	private String today_member_sales;
	private String history_me_sales;
	private String history_member_sales;
	public String getHistory_me_sales() {
		return history_me_sales;
	}
	public String getHistory_member_sales() {
		return history_member_sales;
	}
	public List<IndexTab> getTabs() {
		return tabs;
	}
	public String getToday_member_sales() {
		return today_member_sales;
	}
	public String getToday_my_sales() {
		return today_my_sales;
	}
	public void setHistory_me_sales(String history_me_sales) {
		this.history_me_sales = history_me_sales;
	}
	public void setHistory_member_sales(String history_member_sales) {
		this.history_member_sales = history_member_sales;
	}
	public void setTabs(List<IndexTab> tabs) {
		this.tabs = tabs;
	}
	public void setToday_member_sales(String today_member_sales) {
		this.today_member_sales = today_member_sales;
	}
	public void setToday_my_sales(String today_my_sales) {
		this.today_my_sales = today_my_sales;
	}
}
