package com.jp.mt.ui.template.viewholder;

/**
 * Tree-view rows: a row's value is an IconTreeItem, its icon (a string resource of the icon font)
 * and its text.
 */
public class IconTreeItemHolder {

    public static class IconTreeItem {
        public int icon;
        public String text;
    }
}
