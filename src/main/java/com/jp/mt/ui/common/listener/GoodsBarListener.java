package com.jp.mt.ui.common.listener;

import android.widget.ImageView;

/**
 * Told when a goods row's "add to cart" is tapped; view is the goods image (the start of the
 * fly-to-cart animation).
 */
public interface GoodsBarListener {
    void onAddShoppingCart(int goodsId, ImageView view);
}
