/*
 * Posts one notification that opens MainActivity when tapped. From Android 8 on it first makes
 * sure the daily_reminder channel exists and builds the notification on that channel. Older
 * versions use the channel-less builder.
 */
package com.drasatix.funball.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.drasatix.funball.R;
import com.drasatix.funball.activity.MainActivity;

/**
 * Fired by the daily alarm of ReminderScheduler: posts a notification that opens the game.
 */
public class AlarmReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "daily_reminder";
    /**
     * A fixed id, so each new reminder replaces an earlier one that is still showing instead of
     * adding another.
     */
    static final int NOTIFICATION_ID = 16;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist only from API 26 (O). On those versions a notification must
        // name a channel to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // it is fine for this to run on every alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Request code 0 together with FLAG_UPDATE_CURRENT reuses the same PendingIntent each time
        // and refreshes it.
        PendingIntent openGame = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // With auto cancel on, tapping the notification opens the game and also removes the
        // notification.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(openGame)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
