// Stand-in for LemonHello4Android (LemonHelloAction, one dialog button): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * One button of a LemonHello dialog: its title, its text colour and the delegate its click calls.
 */
public class LemonHelloAction {

    final String title;
    final int titleColor;
    final LemonHelloActionDelegate delegate;

    public LemonHelloAction(String title, LemonHelloActionDelegate delegate) {
        this(title, 0xFF007AFF, delegate);
    }

    public LemonHelloAction(String title, int titleColor, LemonHelloActionDelegate delegate) {
        this.title = title;
        this.titleColor = titleColor;
        this.delegate = delegate;
    }
}
