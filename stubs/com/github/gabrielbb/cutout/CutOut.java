// Stand-in for CutOut (not served here): starts CutOutActivity, which lets the user pick a picture and
// returns it with its background cut away, under request code 368.
package com.github.gabrielbb.cutout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CutOut {
    public static final int CUTOUT_ACTIVITY_REQUEST_CODE = 368;
    public static final int CUTOUT_ACTIVITY_RESULT_ERROR_CODE = 3680;
    static final String CUTOUT_EXTRA_RESULT = "CUTOUT_EXTRA_RESULT";
    static final String CUTOUT_EXTRA_ERROR = "CUTOUT_EXTRA_ERROR";

    private CutOut() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static Uri getUri(Intent data) {
        return data != null ? (Uri) data.getParcelableExtra(CUTOUT_EXTRA_RESULT) : null;
    }

    public static Exception getError(Intent data) {
        return data != null ? (Exception) data.getSerializableExtra(CUTOUT_EXTRA_ERROR) : null;
    }

    public static final class ActivityBuilder {
        private ActivityBuilder() {
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CutOutActivity.class), CUTOUT_ACTIVITY_REQUEST_CODE);
        }
    }
}
