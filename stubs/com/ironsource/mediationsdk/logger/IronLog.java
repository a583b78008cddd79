package com.ironsource.mediationsdk.logger;

import android.util.Log;

/**
 * Stand-in for the IronSource logger; each tag writes its messages to the Android log.
 */
public enum IronLog {
    INTERNAL;

    public void error(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}
