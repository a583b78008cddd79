package com.drasatix.funball.resources;

import android.content.Context;
import android.content.SharedPreferences;

public class SleepSoundPrefs {
    public static int getCurrentLevel(Context context) {
        // Level defaults to 1 when nothing has been saved yet.
        return context.getSharedPreferences("SleepSound", 0).getInt("current_level", 1);
    }

    public static String getStringValue(Context context, String str) {
        // Missing keys read as an empty string, not null.
        return context.getSharedPreferences("SleepSound", 0).getString(str, "");
    }

    public static void setCurrentLevel(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("SleepSound", 0).edit();
        edit.putInt("current_level", i);
        // apply() writes asynchronously. A read right after still sees the new value in memory.
        edit.apply();
    }

    public static void setStringValue(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("SleepSound", 0).edit();
        edit.putString(str, str2);
        edit.apply();
    }
}
