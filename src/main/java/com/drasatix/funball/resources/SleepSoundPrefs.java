/*
 * Keeps a level number and arbitrary string values in a separate private preferences file named
 * "SleepSound". The getters return 1 and "" when a key is unset.
 */
package com.drasatix.funball.resources;

import android.content.Context;
import android.content.SharedPreferences;

public class SleepSoundPrefs {
    public static int getCurrentLevel(Context context) {
        return context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE).getInt("current_level", 1);
    }

    public static String getStringValue(Context context, String key) {
        return context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setCurrentLevel(Context context, int level) {
        SharedPreferences.Editor edit = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE).edit();
        edit.putInt("current_level", level);
        edit.apply();
    }

    /**
     * Saved with apply, so the call returns before the file is written; later reads in the same
     * process already see the new value.
     */
    public static void setStringValue(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }
}
