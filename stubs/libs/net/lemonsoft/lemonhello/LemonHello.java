// Stand-in for LemonHello4Android (LemonHello, the ready-made dialogs): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

/**
 * Ready-made dialogs, each a LemonHelloInfo with a title, a text and its own mark. Error,
 * warning (confirmations), success and information dialogs.
 */
public class LemonHello {

    /** Error dialog: a red cross. */
    public static LemonHelloInfo getErrorHello(String title, String content) {
        return make(title, content, "\u2715", 0xFFFF3B30);
    }

    /** Warning dialog: an orange exclamation mark. */
    public static LemonHelloInfo getWarningHello(String title, String content) {
        return make(title, content, "!", 0xFFFF9500);
    }

    /** Success dialog: a green check mark. */
    public static LemonHelloInfo getSuccessHello(String title, String content) {
        return make(title, content, "\u2713", 0xFF4CD964);
    }

    /** Information dialog: a blue "i". */
    public static LemonHelloInfo getInformationHello(String title, String content) {
        return make(title, content, "i", 0xFF007AFF);
    }

    private static LemonHelloInfo make(String title, String content, String mark, int markColor) {
        LemonHelloInfo info = new LemonHelloInfo();
        info.setTitle(title);
        info.setContent(content);
        info.mark = mark;
        info.markColor = markColor;
        return info;
    }
}
