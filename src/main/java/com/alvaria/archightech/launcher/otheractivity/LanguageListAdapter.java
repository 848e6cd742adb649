/*
 * Array adapter for the language list that keeps the default row view and only restyles it with
 * black text sized from the screen width.
 */
package com.alvaria.archightech.launcher.otheractivity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alvaria.archightech.launcher.LauncherUtils;

import java.util.List;

class LanguageListAdapter extends ArrayAdapter<String> {
    final LanguageActivity activity;

    LanguageListAdapter(LanguageActivity activity, Context context, int res, List items) {
        super(context, res, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(Color.BLACK);
        // Reads the static width set in LanguageActivity.onCreate; with 1080 pixels the size is
        // 1080 / 25 = 43 after integer division.
        LauncherUtils.applyTextStyle(activity.context, LanguageActivity.screenWidth / 25, view, false);
        return view;
    }
}
