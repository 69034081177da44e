/*
 * Declares a generic type parameter T but holds no fields or methods.
 */
package com.jp.mt.bean;

public class BaseObjectResult<T> {
}
