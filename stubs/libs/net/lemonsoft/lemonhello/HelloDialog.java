// Stand-in for the HelloDialog dialog (with LemonHello4Android in this app): not served by any registry; written from this app's callers.
package net.lemonsoft.lemonhello;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A message dialog with a header image, title, message and buttons (MeFragment). show(Context)
 * builds and shows it; each button's listener gets the controller to dismiss it.
 */
public class HelloDialog {

    private String title;
    private String message;
    private int messageColor = 0xFF333333;
    private int messageSize = 13;
    private float cornerRadius = 12;
    private Bitmap headerImage;
    private final List<HelloDialogButton> buttons = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
    }

    /** Corner radius of the panel, in dp. */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setHeaderImage(Bitmap headerImage) {
        this.headerImage = headerImage;
    }

    public void addButtons(HelloDialogButton button) {
        buttons.add(button);
    }

    public void show(Context context) {
        final HelloDialogController controller = new HelloDialogController();
        int n = buttons.size();
        String[] labels = new String[n];
        int[] colors = new int[n];
        View.OnClickListener[] clicks = new View.OnClickListener[n];
        for (int i = 0; i < n; i++) {
            final HelloDialogButton button = buttons.get(i);
            labels[i] = button.title;
            colors[i] = button.color;
            clicks[i] = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button.listener != null) {
                        button.listener.onClick(controller, HelloDialog.this, button);
                    }
                }
            };
        }
        controller.dialog = HelloPanel.build(context, headerImage, null, 0, title, message,
                messageColor, messageSize, cornerRadius, labels, colors, clicks);
        controller.dialog.show();
    }
}
