/*
 * Scroll callbacks for the app list that move the shared AppsFragment.touchY and call
 * jumpToSection while touchX and touchY are both non-negative.
 */
package com.alvaria.archightech.launcher.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{

    final AppsFragment screen;
    ScrollGestureListener(AppsFragment screen) {
        this.screen = screen;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the old position minus the new one, so touchY 300 and a 20 px drag down
        // give 320.
        AppsFragment.touchY = AppsFragment.touchY - distanceY;
        if ((AppsFragment.touchX >= 0) && (AppsFragment.touchY >= 0)) {
            AppsFragment.jumpToSection();
        }
        return super.onScroll(e1,e2,distanceX,distanceY);
    }

}
