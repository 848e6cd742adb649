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
        // A new handler and ticker on each attach; the old chain's pending tick was removed on
        // detach.
        tickRunnable = new ClockTicker(this);
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is removed, so a quick re-attach cannot leave it running beside the
        // new chain.
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }

}
