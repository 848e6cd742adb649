/*
 * Click handler that dismisses the snackbar it was built with. It serves as that snackbar's
 * dismiss action.
 */
package com.alvaria.archightech.launcher;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class SnackbarDismissListener implements View.OnClickListener
{
    final Snackbar snackbar;

    SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public void onClick(View view) {
        this.snackbar.dismiss();
    }
}
