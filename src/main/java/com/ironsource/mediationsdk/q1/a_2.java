package com.ironsource.mediationsdk.q1;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot delayed callback on a java.util.Timer thread. At most one timer is pending, because
 * each new schedule cancels the previous one.
 */
public abstract class a_2<T> {
    private long b;
    private Timer a;
    protected T c;

    public a_2(long delay) {
        this.b = delay;
    }

    protected boolean a() {
        // A delay of zero or less disables scheduling entirely.
        return b <= 0;
    }

    protected void c(T target) {
        if (a()) { //Disabled mode
            return;
        }

        // Null targets are ignored and any pending timer keeps running.
        if (target == null) {
            return;
        }

        this.c = target;

        //Cancel current
        d();

        a = new Timer();
        a.schedule(new TimerTask() {
            @Override
            public void run() {
                b();
            }
        }, b);
    }

    abstract void b();

    protected void d() {
        if (a != null) {
            a.cancel();
            a = null;
        }
    }
}
