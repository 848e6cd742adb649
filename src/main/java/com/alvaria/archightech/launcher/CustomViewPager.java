package com.alvaria.archightech.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// Extend ViewPager to allow enabling/disabling swipe gesture
public class CustomViewPager extends ViewPager {

    // Flag to indicate if swipe is enabled
    private boolean pagingEnabled = true;

    // Constructor for the custom view pager
    public CustomViewPager(Context context, AttributeSet attrs) {
        // Paging starts enabled, so the pager behaves like a normal ViewPager until
        // setPagingEnabled(false) is called.
        super(context, attrs);
    }

    // Handle touch events for swipe gesture, only allow if paging is enabled
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Allow swipe only if enabled
        if (pagingEnabled) {
            // Returning false when disabled keeps the pager from stealing gestures from child
            // views.
            return super.onInterceptTouchEvent(event);
        }
        // Return false  block swipe
        return false;
    }

    // Handle touch events for normal interaction
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pass touch events on only if enabled
        if (pagingEnabled) {
            // When disabled the event is reported unhandled, so drags never move the page.
            return super.onTouchEvent(event);
        }
        // Return false  block all touch events
        return false;
    }

    // Set whether paging (swipe) is enabled or not
    public void setPagingEnabled(boolean enabled) {
        // Takes effect on the next touch event; a swipe already in progress is not cancelled.
        pagingEnabled = enabled;
    }
}
