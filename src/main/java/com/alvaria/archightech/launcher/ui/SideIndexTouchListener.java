/*
 * Records each touch on the side index into AppsFragment.touchX and touchY, shows the alphabet
 * index and jumps there; returning false leaves the event unconsumed.
 */
package com.alvaria.archightech.launcher.ui;

import android.view.MotionEvent;
import android.view.View;

class SideIndexTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppsFragment.touchX = event.getX();
        AppsFragment.touchY = event.getY();
        AppsFragment.alphabetIndexLayout.setVisibility(View.VISIBLE);
        AppsFragment.jumpToSection();
        return false;
    }
}
