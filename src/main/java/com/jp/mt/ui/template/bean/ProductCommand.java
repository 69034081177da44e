/*
 * Holds a command string, its command_desc text and the goods_id they belong to, each with a plain
 * getter and setter.
 */
package com.jp.mt.ui.template.bean;

public class ProductCommand {
	private String command;
	private String command_desc;
	private int goods_id;
	public String getCommand() {
		return command;
	}
	public String getCommand_desc() {
		return command_desc;
	}
	public int getGoods_id() {
		return goods_id;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setCommand_desc(String command_desc) {
		this.command_desc = command_desc;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
}
