/*
 * After EventTask's 2000 ms delay, fades the splash out over 300 ms and leaves the rest to
 * SplashFadeListener.
 */
package com.drasatix.funball.activity;

import com.drasatix.funball.animation.FadeAnimations;

class SplashDelayTask implements Runnable {
    final EventTask task;

    SplashDelayTask(EventTask task) {
        this.task = task;
    }

    public void run() {
        FadeAnimations.fadeOut(task.activity.splashView, 300L, new SplashFadeListener(this));
    }
}
