/*
 * Robolectric tests of AdDialog on a bare activity: the close icon dismisses it, and with the last
 * constructor flag true its button dismisses it, starts TempletActivity and records a preference.
 */
package com.jp.mt.ui.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jp.mt.ui.template.activity.TempletActivity;
import com.mt.yuanmai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad popup: shown, closed, or opening its template. */
@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {

    @Test
    public void shownThenDismissedByTheCloseIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag passed as false means the button's new-user path is not used here.
        AdDialog dialog = new AdDialog(activity, "http://127.0.0.1:8089/files/", "ad.png", "12", false);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNewUserAdOpensItsTemplateAndIsNotShownAsNewAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDialog dialog = new AdDialog(activity, "http://127.0.0.1:8089/files/", "ad.png", "12", true);
        dialog.show();
        // The button is pressed through its view, the same way the close icon is pressed in the
        // other test.
        dialog.findViewById(R.id.tv_button).performClick();
        assertFalse(dialog.isShowing());
        Intent template = shadowOf(activity).getNextStartedActivity();
        assertEquals(TempletActivity.class.getName(), template.getComponent().getClassName());
        // The "12" passed as a string arrives in the template intent as the int extra goodsId 12.
        assertEquals(12, template.getIntExtra("goodsId", 0));
        // The ad is marked as shown by the "newAdShowed" flag in the "motui" preferences.
        assertTrue(activity.getSharedPreferences("motui", Context.MODE_PRIVATE).getBoolean("newAdShowed", false));
    }
}
