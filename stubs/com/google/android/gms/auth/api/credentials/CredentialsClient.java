// Stand-in for the Credentials API of play-services-auth (a sign-in service, taken out of the served
// library): hands out the intent of the local hint picker.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

public class CredentialsClient {
    private final Activity activity;

    CredentialsClient(Activity activity) {
        this.activity = activity;
    }

    public PendingIntent getHintPickerIntent(HintRequest request) {
        if (!request.phoneNumber) {
            throw new IllegalArgumentException("The hint request asks for no identifier");
        }
        return PendingIntent.getActivity(activity, 2000, new Intent(activity, HintPickerActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
