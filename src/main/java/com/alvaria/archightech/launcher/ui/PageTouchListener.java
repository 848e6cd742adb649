/*
 * Touch handler for the app list page that shows the alphabet index on finger down and hides it on
 * finger up. It passes every event to the fragment's gestureDetector and returns true, so it
 * consumes the whole gesture.
 */
package com.alvaria.archightech.launcher.ui;

import android.view.MotionEvent;
import android.view.View;

class PageTouchListener implements View.OnTouchListener {

    final AppsFragment screen;

    PageTouchListener(AppsFragment screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            AppsFragment.alphabetIndexLayout.setVisibility(View.INVISIBLE);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppsFragment.alphabetIndexLayout.setVisibility(View.VISIBLE);
        }
        if (screen.gestureDetector.onTouchEvent(event)) {
        }
        return true;
    }
}
