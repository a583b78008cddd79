package com.drasatix.funball.resources;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drasatix.funball.entity.TimeReminderEntity;
import com.drasatix.funball.receiver.AlarmReceiver;

import java.util.Calendar;

public class ReminderScheduler {
    public static void scheduleDailyReminder(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        TimeReminderEntity alarmTime = GamePrefs.getAlarmTime(context);

        // Request code 16 with flag 0 returns the same matching PendingIntent, so rescheduling
        // replaces the earlier alarm.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 16, new Intent(context, AlarmReceiver.class), 0);

        Calendar firstAlarm = Calendar.getInstance();
        firstAlarm.setTimeInMillis(System.currentTimeMillis());

        // If today's reminder time has already passed, start tomorrow
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At 20:30 with an alarm at 20:00, the first alarm is tomorrow. At exactly 20:00, it is
        // today.
        if (currentHour > alarmTime.getHour() || (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == alarmTime.getHour() && Calendar.getInstance().get(Calendar.MINUTE) > alarmTime.getMinute())) {
            firstAlarm.add(Calendar.DAY_OF_YEAR, 1);
        }

        firstAlarm.set(Calendar.HOUR_OF_DAY, alarmTime.getHour());
        firstAlarm.set(Calendar.MINUTE, alarmTime.getMinute());
        firstAlarm.set(Calendar.SECOND, 0);
        // Repeats every day. Inexact delivery lets the system shift the firing time.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstAlarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
    }
}
