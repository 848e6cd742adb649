/*
 * Click handler that opens a fixed privacy policy web page through an ACTION_VIEW intent.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyPolicyListener implements View.OnClickListener {
    final Context context;

    PrivacyPolicyListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://vendor.example/privacy-policy/"));
            this.context.startActivity(intent);
        } catch (Exception e) {
            // If no app can show the page or starting fails, the exception is printed and nothing
            // else happens; the overlay stays as it is.
            e.printStackTrace();
        }

    }
}
