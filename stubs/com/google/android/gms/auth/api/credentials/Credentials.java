// Stand-in for the Credentials API of play-services-auth (a sign-in service, taken out of the served
// library): the hint picker client.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public final class Credentials {
    private Credentials() {
    }

    public static CredentialsClient getClient(Activity activity) {
        return new CredentialsClient(activity);
    }
}
