/*
 * Click handler for the status page weather block that starts WeatherActivity through the context
 * passed in, which StatusFragment supplies as Launcher.appContext.
 */
package com.alvaria.archightech.launcher.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaria.archightech.launcher.weatheractivity.WeatherActivity;

class WeatherClickListener implements View.OnClickListener {

    final Context context;

    WeatherClickListener(Context appContext) {
        context = appContext;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
