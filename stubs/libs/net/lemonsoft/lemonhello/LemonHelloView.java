// Stand-in for LemonHello4Android (LemonHelloView, the shown dialog): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The dialog on screen for one LemonHelloInfo. It is handed to each action's delegate, which calls
 * hide() to close it.
 */
public class LemonHelloView {

    private final LemonHelloInfo info;
    private Dialog dialog;

    LemonHelloView(LemonHelloInfo info) {
        this.info = info;
    }

    void show(Context context) {
        int n = info.actions.size();
        String[] labels = new String[n];
        int[] colors = new int[n];
        View.OnClickListener[] clicks = new View.OnClickListener[n];
        for (int i = 0; i < n; i++) {
            final LemonHelloAction action = info.actions.get(i);
            labels[i] = action.title;
            colors[i] = action.titleColor;
            clicks[i] = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.delegate != null) {
                        action.delegate.onClick(LemonHelloView.this, info, action);
                    }
                }
            };
        }
        dialog = HelloPanel.build(context, info.icon, info.mark, info.markColor, info.title,
                info.content, info.contentColor, info.contentFontSize, info.cornerRadius, labels,
                colors, clicks);
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
