/*
 * Carries one goods comment: its content, nick_name and headimgurl, together with a comment_count.
 * It implements Serializable, so it can be put into an Intent or Bundle as it is.
 */
package com.jp.mt.ui.goods.bean;

import java.io.Serializable;

public class ProductComment implements Serializable {
	private int comment_count;
	private String content;
	private String nick_name;
	private String headimgurl;
	public int getComment_count() {
		return comment_count;
	}
	public String getContent() {
		return content;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
}
