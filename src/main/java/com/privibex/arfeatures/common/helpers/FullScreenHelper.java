/*
 * Re-applies the immersive system-UI flags whenever the window regains focus, since the caller
 * passes the flag from onWindowFocusChanged; losing focus leaves the current flags untouched.
 */
package com.privibex.arfeatures.common.helpers;

import android.app.Activity;
import android.view.View;

/** Keeps the AR screen immersive: no status or navigation bar while it has focus. */
public final class FullScreenHelper {

    public static void setFullScreenOnWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (hasFocus) {
            // The sticky flag lets a swipe show the bars briefly before they hide again, and the
            // layout flags lay the content out behind the bars.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
