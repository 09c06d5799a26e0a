// Stand-in for the Instant Apps API (not served here; a host service): the app runs installed, so the
// install prompt opens the given intent, or the referrer link when there is none.
package com.google.android.instantapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode, String referrer) {
        Intent intent = postInstallIntent != null ? postInstallIntent
                : new Intent(Intent.ACTION_VIEW, Uri.parse(referrer));
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
