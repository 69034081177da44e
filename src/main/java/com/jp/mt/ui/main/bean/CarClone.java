/*
 * Holds a single int car_id, stored and returned through plain accessors.
 */
package com.jp.mt.ui.main.bean;

public class CarClone {
	private int car_id;
	public int getCar_id() {
		return car_id;
	}
	public void setCar_id(int car_id) {
		this.car_id = car_id;
	}
}
