package com.alvaria.archightech.launcher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Restarts the given animator whenever the animation it listens to ends. If that is the same
 * animator, it loops forever.
 */
class ReplayAnimatorListener extends AnimatorListenerAdapter {

    private final ObjectAnimator animator;

    ReplayAnimatorListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The animator starts again inside the end callback, so nothing here ever stops the cycle.
        animator.start();
    }
}
