package com.alvaria.archightech.launcher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Same behaviour as ReplayAnimatorListener: when the watched animation ends, the stored animator
 * starts again.
 */
class RestartAnimatorListener extends AnimatorListenerAdapter {

    private final ObjectAnimator animator;

    RestartAnimatorListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Starting again from onAnimationEnd makes an endless chain unless the animator is
        // cancelled elsewhere.
        animator.start();
    }
}
