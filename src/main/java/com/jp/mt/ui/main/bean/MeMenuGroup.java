/*
 * Bean for a titled group of MeMenuOption items; group_name and items are only stored and
 * returned, and items stays null until set.
 */
package com.jp.mt.ui.main.bean;

import java.util.List;

public class MeMenuGroup {
	private String group_name;
	private List<MeMenuOption> items;
	public String getGroup_name() {
		return group_name;
	}
	public List<MeMenuOption> getItems() {
		return items;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public void setItems(List<MeMenuOption> items) {
		this.items = items;
	}
}
