package com.jp.mt.widget.specselect;

/**
 * Told which value was picked in which spec group.
 */
public interface OnSelectedListener {
    /**
     * @param title the group's title, e.g. "选择规格一"
     * @param value the value picked
     * @param price the price that goes with it
     */
    void onSelected(String title, String value, int price);
}
