/*
 * Turns ARCore tracking-state updates into the window's keep-screen-on flag, changing the window
 * only when the state differs from the last one seen; the window change itself runs on the UI
 * thread through runOnUiThread.
 */
package com.privibex.arfeatures.common.helpers;

import android.app.Activity;
import android.view.WindowManager;

import com.google.ar.core.TrackingState;

/** Keeps the screen on while the camera tracks, and lets it sleep otherwise. */
public final class TrackingStateHelper {
    private final Activity activity;
    private TrackingState previousTrackingState;

    public TrackingStateHelper(Activity activity) {
        this.activity = activity;
    }

    public void updateKeepScreenOnFlag(TrackingState trackingState) {
        // Repeated states return here, so a call on every frame posts work only on a change; the
        // first non-null state always posts because the field starts null.
        if (trackingState == previousTrackingState) {
            return;
        }
        previousTrackingState = trackingState;
        activity.runOnUiThread(() -> {
            if (trackingState == TrackingState.TRACKING) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
}
