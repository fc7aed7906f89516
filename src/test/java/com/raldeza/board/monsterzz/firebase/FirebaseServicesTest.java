/*
 * Robolectric tests for the two Firebase services. A push message that has a body makes the
 * messaging service post one notification: its title is the app name, its text is the body, and
 * tapping it opens MainActivity. The body is also logged under the service's tag. A token refresh
 * logs the current instance-id token.
 */
package com.raldeza.board.monsterzz.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.raldeza.board.monsterzz.MainActivity;
import com.raldeza.board.monsterzz.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    /**
     * Returns the newest log message for a tag; if nothing was logged under it, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private String lastLog(String tag) {
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void messageWithDataAndBodyShowsANotificationThatOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("monster", "new"), "New sounds!"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A size of 1 means exactly one notification was posted for the message.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(service.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New sounds!", notification.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its shadow exposes the Intent it wraps.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(lastLog("MyFirebaseMsgService").contains("New sounds!"));
    }

    @Test
    public void bodyWithoutDataShowsANotificationToo() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // With an empty data map a notification is still posted, so posting depends on the body,
        // not on the data.
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), "Quiet"));

        assertEquals(1, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertTrue(lastLog("MyFirebaseMsgService").contains("Quiet"));
    }

    @Test
    public void refreshedTokenIsLogged() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // getInstance keeps one instance per process, so this token is the one the service read
        // and logged.
        assertTrue(lastLog("MyFirebaseIIDService").contains(FirebaseInstanceId.getInstance().getToken()));
    }
}
