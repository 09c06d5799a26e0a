package com.privibex.arfeatures.common.helpers;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/** Shows an AR error on the screen until the user closes it. */
public final class SnackbarHelper {
    private Snackbar messageSnackbar;

    public void showError(final Activity activity, final String errorMessage) {
        activity.runOnUiThread(() -> {
            messageSnackbar = Snackbar.make(activity.findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_INDEFINITE);
            messageSnackbar.setAction("Close", v -> messageSnackbar.dismiss());
            messageSnackbar.show();
        });
    }
}
