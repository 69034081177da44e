/*
 * Carries one express fee as a float through a getter and setter.
 */
package com.jp.mt.ui.goods.bean;

public class ExpreeFee {
	private float express_fee;
	public float getExpress_fee() {
		return express_fee;
	}
	public void setExpress_fee(float express_fee) {
		this.express_fee = express_fee;
	}
}
