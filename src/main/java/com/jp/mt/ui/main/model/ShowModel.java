/*
 * Empty implementation of ShowContract.Model, with no state and no methods.
 */
package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.ShowContract;

public class ShowModel implements ShowContract.Model {
}
