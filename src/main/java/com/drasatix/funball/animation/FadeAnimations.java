package com.drasatix.funball.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimations {
    /**
     * Fades the view from opaque to transparent over the given time; the listener hears the end.
     */
    public static void fadeOut(View view, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setDuration(duration);
        animator.addListener(listener);
        animator.start();
    }
}
