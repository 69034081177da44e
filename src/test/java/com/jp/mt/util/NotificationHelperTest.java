/*
 * Checks that NotificationHelper posts one notification under the id it is given, updates that
 * notification's progress bar and percent label, and removes it on cancel. Robolectric's shadow
 * notification manager records what is posted, so the test reads the notification back by id and
 * builds its views to check them.
 */
package com.jp.mt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mt.yuanmai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The progress notification: posted, updated, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void progressNotificationIsPostedUpdatedAndCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationHelper helper = new NotificationHelper(context);

        // The same id, 7, keys the post, the update, the lookup and the cancel.
        helper.showNotification(context, 7);
        assertEquals(1, manager.size());

        helper.updateProgress(7, 37);
        Notification posted = manager.getNotification(7);
        // contentView is a RemoteViews, so apply builds a real view tree under a throwaway parent,
        // where the bar and the label can be found by id.
        View content = posted.contentView.apply(context, new FrameLayout(context));
        assertEquals(37, ((ProgressBar) content.findViewById(R.id.pBar)).getProgress());
        assertEquals("37%", ((TextView) content.findViewById(R.id.tv_progress)).getText().toString());

        helper.cancelNotification(7);
        // Once cancelled, the shadow manager holds no notification for the id and returns null.
        assertNull(manager.getNotification(7));
    }
}
