package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.ShoppingCartContract;

/**
 * The cart presenter sends its requests itself, so the model has nothing to load.
 */
public class ShoppingCartModel implements ShoppingCartContract.Model {
}
