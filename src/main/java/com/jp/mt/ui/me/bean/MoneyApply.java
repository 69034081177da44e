/*
 * One row of a withdrawal application: card number, bank, amount, apply time and status title, all
 * strings. card_no, card_bank and amounts use the same names as the parameters MoneyApplyPresenter
 * sends when submitting an application.
 */
package com.jp.mt.ui.me.bean;

public class MoneyApply {
	private String card_no;
	private String card_bank;
	private String amounts;
	private String apply_time;
	private String status_title;
	public String getAmounts() {
		return amounts;
	}
	public String getApply_time() {
		return apply_time;
	}
	public String getCard_bank() {
		return card_bank;
	}
	public String getCard_no() {
		return card_no;
	}
	public String getStatus_title() {
		return status_title;
	}
	public void setAmounts(String amounts) {
		this.amounts = amounts;
	}
	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}
	public void setCard_bank(String card_bank) {
		this.card_bank = card_bank;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public void setStatus_title(String status_title) {
		this.status_title = status_title;
	}
}
