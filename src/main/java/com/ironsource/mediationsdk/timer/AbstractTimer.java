/*
 * Runs a one-shot delayed callback: startTimer stores the listener, cancels any pending timer,
 * then schedules onTick once after mDuration milliseconds; a duration of zero or less disables it.
 */
package com.ironsource.mediationsdk.timer;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractTimer<T> {
    private long mDuration;
    private Timer mTimer;
    protected T mListener;

    public AbstractTimer(long delay) {
        this.mDuration = delay;
    }

    protected boolean isDisabled() {
        return mDuration <= 0;
    }

    protected void startTimer(T target) {
        if (isDisabled()) { //Disabled mode
            return;
        }

        // A null target returns before stopTimer, so a timer already pending keeps running.
        if (target == null) {
            return;
        }

        this.mListener = target;

        //Cancel current
        stopTimer();

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the caller's.
                onTick();
            }
        }, mDuration);
    }

    abstract void onTick();

    protected void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
