// Stand-in for LemonHello4Android (LemonHelloInfo, the dialog description): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What one dialog shows: title, content, content size and colour, corner radius, icon and its
 * actions. show(Context) builds and shows it. The code calls the corner-radius
 * setter only by its short name d(float).
 */
public class LemonHelloInfo {

    String title;
    String content;
    int contentFontSize = 13;
    int contentColor = 0xFF333333;
    float cornerRadius = 12;
    Bitmap icon;
    String mark;
    int markColor;
    final List<LemonHelloAction> actions = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentFontSize(int contentFontSize) {
        this.contentFontSize = contentFontSize;
    }

    /** Content colour. */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    /** Corner radius of the panel, in dp. */
    public void d(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /** Icon above the title; null shows none. */
    public void setIcon(Bitmap icon) {
        this.icon = icon;
        this.mark = null;
    }

    public void addAction(LemonHelloAction... actions) {
        Collections.addAll(this.actions, actions);
    }

    public void show(Context context) {
        new LemonHelloView(this).show(context);
    }
}
