// Stand-in for the HelloDialog dialog's button (with LemonHello4Android in this app): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

/**
 * One HelloDialog button: its title, its text colour and the listener its click calls.
 */
public class HelloDialogButton {

    final String title;
    final int color;
    final HelloButtonClickListener listener;

    public HelloDialogButton(String title, int color, HelloButtonClickListener listener) {
        this.title = title;
        this.color = color;
        this.listener = listener;
    }
}
