/*
 * Click handler that opens a fixed web page with an ACTION_VIEW intent, leaving the choice of app
 * to the system.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EulaListener implements View.OnClickListener {
    final Context context;

    EulaListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://vendor.example/eula/"));
            this.context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as ActivityNotFoundException when nothing can show the page, is
            // only printed; the overlay is not touched here.
            e.printStackTrace();
        }

    }
}
