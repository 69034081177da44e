/*
 * A Tencent X5 WebView with nothing added; both constructors pass straight through, so it can be
 * built in code or inflated from XML.
 */
package com.jp.mt.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view (Tencent X5).
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
