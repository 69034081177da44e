/*
 * One order as shown in the order lists. It holds status and payment and delivery state, the
 * brand, goods totals and amounts, buyer and receiver details, courier details, the goods lines in
 * detail, and a list of BottomAction entries. It has only getters and setters, with no validation.
 */
package com.jp.mt.ui.order.bean;

import com.jp.mt.bean.BottomAction;

import java.util.List;

public class MyOrder {
	/**
	 * Field names mix camelCase and snake_case; each getter and setter follows its own field's
	 * spelling.
	 */
	private String orderNo;
	private String statusTitle;
	/**
	 * A numeric status kept next to statusTitle, which holds its text.
	 */
	private int status;
	private String payment_status;
	private String express_status;
	private String brand_icon;
	private String brand_name;
	/**
	 * Stored apart from detail, so the count can be read without looking at the goods list.
	 */
	private int goods_count;
	private int main_goods_id;
	/**
	 * Money values, including express_fee and share_amount, are kept as text; nothing here adds
	 * them up or checks them.
	 */
	private String payable_amount;
	private String goods_amount;
	private String express_fee;
	private String share_amount;
	/**
	 * Stored as an int rather than a boolean.
	 */
	private int self_buy;
	private String order_time;
	private String payment_time;
	private String payment_type;
	private String receiver;
	private String accept_name;
	private String accept_phone;
	private String accept_address;
	private String express_name;
	private String express_no;
	private String express_url;
	/**
	 * Stays null when it is never set, so code reading the goods lines must handle a missing list.
	 */
	private List<MyOrderDetail> detail;
	/**
	 * A list of BottomAction entries for the order; null when never set.
	 */
	private List<BottomAction> action;
	private String kf_title;
	private String kf_desc;
	private String kf_url;
	public String getAccept_address() {
		return accept_address;
	}
	public String getAccept_name() {
		return accept_name;
	}
	public String getAccept_phone() {
		return accept_phone;
	}
	/**
	 * The getters return the stored lists themselves, so any change a caller makes to them changes
	 * this order.
	 */
	public List<BottomAction> getAction() {
		return action;
	}
	public String getBrand_icon() {
		return brand_icon;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public List<MyOrderDetail> getDetail() {
		return detail;
	}
	public String getExpress_fee() {
		return express_fee;
	}
	public String getExpress_name() {
		return express_name;
	}
	public String getExpress_no() {
		return express_no;
	}
	public String getExpress_status() {
		return express_status;
	}
	public String getExpress_url() {
		return express_url;
	}
	public String getGoods_amount() {
		return goods_amount;
	}
	public int getGoods_count() {
		return goods_count;
	}
	public String getKf_desc() {
		return kf_desc;
	}
	public String getKf_title() {
		return kf_title;
	}
	public String getKf_url() {
		return kf_url;
	}
	public int getMain_goods_id() {
		return main_goods_id;
	}
	public String getOrder_time() {
		return order_time;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getPayable_amount() {
		return payable_amount;
	}
	public String getPayment_status() {
		return payment_status;
	}
	public String getPayment_time() {
		return payment_time;
	}
	public String getPayment_type() {
		return payment_type;
	}
	public String getReceiver() {
		return receiver;
	}
	public int getSelf_buy() {
		return self_buy;
	}
	public String getShare_amount() {
		return share_amount;
	}
	public int getStatus() {
		return status;
	}
	public String getStatusTitle() {
		return statusTitle;
	}
	/**
	 * The setters store values as given, without trimming or checks.
	 */
	public void setAccept_address(String accept_address) {
		this.accept_address = accept_address;
	}
	public void setAccept_name(String accept_name) {
		this.accept_name = accept_name;
	}
	public void setAccept_phone(String accept_phone) {
		this.accept_phone = accept_phone;
	}
	public void setAction(List<BottomAction> action) {
		this.action = action;
	}
	public void setBrand_icon(String brand_icon) {
		this.brand_icon = brand_icon;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public void setDetail(List<MyOrderDetail> detail) {
		this.detail = detail;
	}
	public void setExpress_fee(String express_fee) {
		this.express_fee = express_fee;
	}
	public void setExpress_name(String express_name) {
		this.express_name = express_name;
	}
	public void setExpress_no(String express_no) {
		this.express_no = express_no;
	}
	public void setExpress_status(String express_status) {
		this.express_status = express_status;
	}
	public void setExpress_url(String express_url) {
		this.express_url = express_url;
	}
	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}
	public void setGoods_count(int goods_count) {
		this.goods_count = goods_count;
	}
	public void setKf_desc(String kf_desc) {
		this.kf_desc = kf_desc;
	}
	public void setKf_title(String kf_title) {
		this.kf_title = kf_title;
	}
	public void setKf_url(String kf_url) {
		this.kf_url = kf_url;
	}
	public void setMain_goods_id(int main_goods_id) {
		this.main_goods_id = main_goods_id;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPayable_amount(String payable_amount) {
		this.payable_amount = payable_amount;
	}
	public void setPayment_status(String payment_status) {
		this.payment_status = payment_status;
	}
	public void setPayment_time(String payment_time) {
		this.payment_time = payment_time;
	}
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public void setSelf_buy(int self_buy) {
		this.self_buy = self_buy;
	}
	public void setShare_amount(String share_amount) {
		this.share_amount = share_amount;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatusTitle(String statusTitle) {
		this.statusTitle = statusTitle;
	}
}
