/*
 * Declares a class with no fields and no methods beyond the default.
 */
package com.jp.mt.bean;

public class NewsSummary {
}
