/*
 * Wraps a list of MtMessage that stays null until it is set.
 */
package com.jp.mt.ui.main.bean;

import java.util.List;

public class MtMessageResult {
	private List<MtMessage> list;
	public List<MtMessage> getList() {
		return list;
	}
	public void setList(List<MtMessage> list) {
		this.list = list;
	}
}
