/*
 * Turns each incoming Firebase message into a system notification whose text is the data payload's
 * "message" entry and whose title is fixed; tapping it opens MainActivity through a task stack.
 * Each call builds the channel, intents and notification afresh, so no state is kept between
 * messages.
 */
package com.jalrovex.sandeep.aksips123;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE) ;

            // Notification channels exist only from Android 8.0 (API 26). Creating a channel whose
            // id already exists adds no second one, so running this on every message is harmless.
            // The builder below must use the same "channel-01" id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The content text is read from the data map, not from a notification payload, so a
            // message without a "message" key shows no text.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(getApplicationContext(), "channel-01")
                            .setSmallIcon(R.drawable.icon_launch)
                            .setContentTitle("Greenfield Public School")
                            .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext()
                                    .getResources(), R.mipmap.icon_launch))
                            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                            .setContentText(remoteMessage.getData().get("message"))
                            .setAutoCancel(true)
                            .setSound(notificationSound)
                            .setContentIntent(pendingIntent);
            //////////*************Navigate the Notification to Another Activity**************//////////////

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent1 = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
            // This replaces the content intent set on the builder above, so a tap uses this
            // PendingIntent, which starts MainActivity on the task stack built from the same
            // intent.
            notificationBuilder.setContentIntent(pendingIntent1);
            // Casting the millisecond clock to int keeps its low 32 bits, so each message gets its
            // own id and stacks instead of replacing the last one. Two messages in the same
            // millisecond share an id, and the second replaces the first.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());

        }



    }
