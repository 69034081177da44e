// Stand-in for the HelloDialog dialog's click callback (with LemonHello4Android in this app): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

public interface HelloButtonClickListener {

    void onClick(HelloDialogController controller, HelloDialog dialog, HelloDialogButton button);
}
