/*
 * Holds a main goods id and the list of goods with quantities that belong to it. It has plain
 * getters and setters and does no checks.
 */
package com.jp.mt.ui.goods.bean;

import java.util.List;

public class DataAddCart {
	private int main_goods_id;
	private List<DataAddCartDetail> goods;
	public List<DataAddCartDetail> getGoods() {
		return goods;
	}
	public int getMain_goods_id() {
		return main_goods_id;
	}
	public void setGoods(List<DataAddCartDetail> goods) {
		this.goods = goods;
	}
	public void setMain_goods_id(int main_goods_id) {
		this.main_goods_id = main_goods_id;
	}
}
