// Stand-in for Google Sign-In of play-services-auth (a sign-in service, taken out of the served
// library): the screen the sign-in intent opens. It picks the device's account at once, as a user
// with one account would: its name, e-mail and id come from the strings standin_account_name,
// standin_account_email and standin_account_id, and its id token is an unsigned token of those
// claims for the requested client id, which the Firebase Auth stand-in reads.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AccountPickerActivity extends Activity {
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    static final String EXTRA_REQUEST_EMAIL = "requestEmail";
    static final String EXTRA_ID = "id";
    static final String EXTRA_ID_TOKEN = "idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = setting("standin_account_id"), name = setting("standin_account_name"), email = setting("standin_account_email");
        Intent result = new Intent().putExtra(EXTRA_ID, id);
        String clientId = getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (clientId != null) {
            try {
                JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", clientId)
                        .put("sub", id).put("name", name).put("iat", System.currentTimeMillis() / 1000);
                if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
                    claims.put("email", email);
                }
                result.putExtra(EXTRA_ID_TOKEN, encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private String setting(String name) {
        return getString(getResources().getIdentifier(name, "string", getPackageName()));
    }

    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
