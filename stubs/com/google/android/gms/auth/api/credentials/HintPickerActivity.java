// Stand-in for the Credentials API of play-services-auth (a sign-in service, taken out of the served
// library): the hint picker, which picks the device's phone number (the string standin_phone_number)
// at once, as a user with one number would.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HintPickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String number = getString(getResources().getIdentifier("standin_phone_number", "string", getPackageName()));
        setResult(RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY, new Credential(number)));
        finish();
    }
}
