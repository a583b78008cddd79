/*
 * Ends the splash sequence: when the fade ends, the splash view is set to GONE and
 * MainActivity.checkDailyGift runs, while start, cancel and repeat do nothing.
 */
package com.drasatix.funball.activity;

import android.animation.Animator;
import android.view.View;

class SplashFadeListener implements Animator.AnimatorListener {
    final SplashDelayTask delayTask;

    SplashFadeListener(SplashDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    public void onAnimationStart(Animator animation) {

    }

    public void onAnimationEnd(Animator animation) {
        delayTask.task.activity.splashView.setVisibility(View.GONE);
        delayTask.task.activity.checkDailyGift();
    }

    public void onAnimationCancel(Animator animation) {

    }

    public void onAnimationRepeat(Animator animation) {

    }
}
