/*
 * Empty bean with no fields or methods; its instances carry no data.
 */
package com.jp.mt.ui.main.bean;

public class ImUser {
}
