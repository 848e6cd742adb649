/*
 * Click handler that starts a chooser of mail apps with a prefilled feedback subject and body, and
 * shows a short toast if anything along that path throws.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alvaria.archightech.launcher.R;

class FeedbackListener implements View.OnClickListener {
    final Context context;

    FeedbackListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            // ACTION_SENDTO with a mailto data URI limits matches to apps that handle that scheme,
            // while the extras carry the subject and body.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The subject is the feedback string, a colon, and app_name, all read from resources,
            // so it follows the current locale.
            intent.putExtra(Intent.EXTRA_SUBJECT, this.context.getResources().getString(R.string.feedback) + ": " + this.context.getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, this.context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");
            intent.setData(Uri.parse("mailto:feedback@vendor.example"));
            this.context.startActivity(Intent.createChooser(intent, this.context.getResources().getString(R.string.feedback)));
        } catch (Exception e) {
            e.printStackTrace();
            // Shown for any exception raised while building or starting the chooser, not only for
            // a missing mail app.
            Toast.makeText(this.context, R.string.No_default_mail_app_found, Toast.LENGTH_SHORT).show();
        }

    }
}
