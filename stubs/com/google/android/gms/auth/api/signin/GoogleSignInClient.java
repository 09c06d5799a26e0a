// Stand-in for Google Sign-In of play-services-auth (a sign-in service, taken out of the served
// library): starts the local account picker.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, AccountPickerActivity.class)
                .putExtra(AccountPickerActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId)
                .putExtra(AccountPickerActivity.EXTRA_REQUEST_EMAIL, options.email);
    }

    /** The picker keeps no session, so there is nothing to end. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
