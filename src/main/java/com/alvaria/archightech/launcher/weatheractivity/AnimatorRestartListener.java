package com.alvaria.archightech.launcher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Restarts the held animator whenever an animation ends, so it loops until this listener is
 * removed.
 */
class AnimatorRestartListener extends AnimatorListenerAdapter {
	final ObjectAnimator animator;

	AnimatorRestartListener(ObjectAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Restarting on every end means a cancel also ends in a restart.
		animator.start();
	}
}
