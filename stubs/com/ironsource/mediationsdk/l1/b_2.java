package com.ironsource.mediationsdk.l1;

import android.util.Log;

/**
 * Stand-in for the IronSource logger; each tag writes its messages to the Android log.
 */
public enum b_2 {
    INTERNAL;

    public void b(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}
