/*
 * Handles incoming Firebase messages. For any message that carries a notification part, it posts a
 * system notification with the app name as title and the message body as text. Tapping the
 * notification opens MainActivity.
 */
package com.raldeza.board.monsterzz.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raldeza.board.monsterzz.MainActivity;
import com.raldeza.board.monsterzz.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Shown and logged for every message with a notification part, with or without data. A
            // data-only message has no text to show.
            showNotification(remoteMessage.getNotification().getBody());
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * Create notification
     *
     * @param message message send by server
     */
    private void showNotification(String message) {

        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed and it comes
        // to the front instead of a new copy starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes this pending intent usable once, so only the first tap launches the
        // activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Every notification uses the fixed ID 0, so a new message replaces the one still shown
        // instead of adding a second one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
