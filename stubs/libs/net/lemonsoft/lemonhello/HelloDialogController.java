// Stand-in for the HelloDialog dialog's controller (with LemonHello4Android in this app): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

import android.app.Dialog;

/**
 * Handle on a shown HelloDialog, handed to button listeners so they can close it.
 */
public class HelloDialogController {

    Dialog dialog;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
