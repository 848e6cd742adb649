package com.alvaria.archightech.launcher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Starts the given animator when the animation it listens to ends, so the second half of a flip
 * follows the first.
 */
class StartNextAnimatorListener extends AnimatorListenerAdapter {

    private final ObjectAnimator animator;

    StartNextAnimatorListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // onAnimationEnd also fires after cancel, so a cancelled first half still starts the
        // second.
        animator.start();
    }
}
