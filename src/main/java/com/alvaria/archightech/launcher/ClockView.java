package com.alvaria.archightech.launcher;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

/**
 * Text view showing the time in 12-hour "h:mm" form, refreshed once a second while attached.
 */
public class ClockView extends AppCompatTextView {
    Handler handler;
    Runnable tickRunnable;
    Calendar calendar;
    boolean detached = false;
    String timeFormat = "h:mm";

    public ClockView(Context context) {
        super(context);
        initCalendar(context);

    }

    private void initCalendar(Context context) {
        context.getResources();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The flag is cleared before the first tick, or that tick would return immediately.
        detached = false;
        super.onAttachedToWindow();
        handler = new Handler();
        // A new handler and ticker on each attach; the old chain stops on its next run because of
        // the detached flag.
        tickRunnable = new ClockTicker(this);
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No callbacks are removed; the pending tick runs once more and then stops.
        detached = true;
    }

}
