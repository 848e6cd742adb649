/*
 * Empties the search box. SearchTextWatcher sees that change, resets the filter to all apps and
 * hides this cancel icon.
 */
package com.alvaria.archightech.launcher.bindappactivity;

import android.view.View;
import android.widget.EditText;

import com.alvaria.archightech.launcher.R;

class ClearSearchListener implements View.OnClickListener {
    final BindAppActivity activity;

    ClearSearchListener(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText searchEditText = (EditText) this.activity.findViewById(R.id.bindappsearch);
        searchEditText.setText("");
    }
}
