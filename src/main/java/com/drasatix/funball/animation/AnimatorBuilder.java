package com.drasatix.funball.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

/**
 * Plays the added animators together as one AnimatorSet. An AnimatorSet has no repeat of its own,
 * so the repeat settings go to each added ValueAnimator.
 */
public class AnimatorBuilder {
    private AnimatorSet animatorSet = new AnimatorSet();

    public void addAnimator(Animator animator) {
        // Every animator is played from the start of the set, so all run together.
        animatorSet.play(animator);
    }

    public void setDuration(long duration) {
        animatorSet.setDuration(duration);
    }

    public void setRepeatCount(int repeatCount) {
        for (Animator animator : animatorSet.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(repeatCount);
            }
        }
    }

    public void setRepeatMode(int repeatMode) {
        for (Animator animator : animatorSet.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatMode(repeatMode);
            }
        }
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public void start() {
        animatorSet.start();
    }

    public void end() {
        animatorSet.end();
    }
}
