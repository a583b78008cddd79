/*
 * Stores game progress in the private shared-preferences file "com.drasatix.funball": a daily gift
 * counter, a last-day timestamp, the remaining rewarded-video coin claims, the reminder time and a
 * first-open flag. Each getter supplies its own default when a key is absent. Each setter opens an
 * editor and saves with apply, which writes asynchronously. Getters and setters must use the same
 * key strings exactly as written here.
 */
package com.drasatix.funball.resources;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasatix.funball.entity.TimeReminderEntity;

public class GamePrefs {
    public static int getLastDailyGiftClaimed(Context context) {
        // Returns -1 when nothing has been stored yet, so the first increment writes 0.
        return context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).getInt("last_daily_gift_clarmed", -1);
    }

    public static long getLastDay(Context context) {
        // When unset, this returns the current time, so a fresh install reads as if the last day
        // were now.
        return context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).getLong("last_day", System.currentTimeMillis());
    }

    public static int getWatchVideoCoinsAvailable(Context context) {
        return context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).getInt("num_watch_video_geet_coin_available", 3);
    }

    /**
     * The reminder is stored as a JSON string and parsed with Gson. When it is absent, a new
     * TimeReminderEntity(20, 0) is returned and nothing is saved.
     */
    public static TimeReminderEntity getAlarmTime(Context context) {
        String json = context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).getString("alarm_time", null);
        if (json != null) {
            return new Gson().fromJson(json, new TypeToken<TimeReminderEntity>() {
            }.getType());
        }
        return new TimeReminderEntity(20, 0);
    }

    public static boolean isFirstOpen(Context context) {
        return context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).getBoolean("first_open", true);
    }

    public static void markFirstOpenDone(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).edit();
        edit.putBoolean("first_open", false);
        edit.apply();
    }

    public static void incrementDailyGiftClaimed(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).edit();
        // Reads the current count first. With the default of -1, the first call writes 0 and the
        // next call writes 1.
        edit.putInt("last_daily_gift_clarmed", getLastDailyGiftClaimed(context) + 1);
        edit.apply();
    }

    public static void updateLastDay(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).edit();
        edit.putLong("last_day", System.currentTimeMillis());
        edit.apply();
    }

    public static void setWatchVideoCoinsAvailable(Context context, int count) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.drasatix.funball", Context.MODE_PRIVATE).edit();
        edit.putInt("num_watch_video_geet_coin_available", count);
        edit.apply();
    }
}
