// Stand-in for Firebase Auth (not served here; a sign-in service): a local account kept in the app's
// shared preferences ("standins.firebase.auth"). Anonymous sign-in makes a new user; a Google
// credential (the id token of the local Google sign-in stand-in, whose account comes from the
// standin_account_* strings) signs in the user of that Google account, made on first use.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.security.SecureRandom;

public class FirebaseAuth {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseAuth instance;

    private final Context context;
    private final SharedPreferences prefs;
    private FirebaseUser currentUser;

    /** The app declares one and registers none. */
    public interface AuthStateListener {
    }

    private FirebaseAuth(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("standins.firebase.auth", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(uid, prefs.getString("googleId", null), prefs.getString("name", null),
                    prefs.getString("email", null), prefs.getString("photo", null));
        }
    }

    /**
     * The instance is rebuilt whenever the running application differs from the one it was made
     * for, unlike Firebase, which keeps one instance per FirebaseApp.
     */
    public static synchronized FirebaseAuth getInstance() {
        Context context = currentApplication();
        if (instance == null || instance.context != context) {
            instance = new FirebaseAuth(context);
        }
        return instance;
    }

    /** The running app (each Robolectric test has its own); FirebaseApp's context otherwise. */
    static Context currentApplication() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (ReflectiveOperationException e) {
            // not on Android's ActivityThread: FirebaseApp's context below
        }
        return FirebaseApp.getInstance().getApplicationContext();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            setUser(new FirebaseUser(newUid(), null, null, null, null));
        }
        return result(currentUser);
    }

    /**
     * The token's signature and expiry are never checked, so any token whose payload has a
     * non-empty sub claim signs in, whereas Firebase verifies the token with its servers.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims;
        try {
            claims = claims(credential);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed: " + e.getMessage()));
        }
        String googleId = claims.optString("sub");
        String uid = prefs.getString("google:" + googleId, null);
        setUser(new FirebaseUser(uid != null ? uid : newUid(), googleId, claims.optString("name", null),
                claims.optString("email", null), claims.optString("picture", null)));
        return result(currentUser);
    }

    /** Links the Google account to user, unless that account already belongs to another user. */
    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        JSONObject claims;
        try {
            claims = claims(credential);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed: " + e.getMessage()));
        }
        String googleId = claims.optString("sub");
        String owner = prefs.getString("google:" + googleId, null);
        if (!user.isAnonymous() || (owner != null && !owner.equals(user.getUid()))) {
            return Tasks.forException(new FirebaseException("This credential is already associated with a different user account."));
        }
        setUser(new FirebaseUser(user.getUid(), googleId, claims.optString("name", null),
                claims.optString("email", null), claims.optString("picture", null)));
        return result(currentUser);
    }

    public void signOut() {
        setUser(null);
    }

    private static JSONObject claims(AuthCredential credential) throws Exception {
        String[] parts = credential.idToken.split("\\.");
        JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
        if (claims.optString("sub").isEmpty()) {
            throw new IllegalArgumentException("no subject");
        }
        return claims;
    }

    /**
     * Accounts live only in this app's shared preferences, not with a server, so they exist only
     * on this device and install.
     */
    private void setUser(FirebaseUser user) {
        currentUser = user;
        SharedPreferences.Editor edit = prefs.edit().remove("uid").remove("googleId").remove("name").remove("email").remove("photo");
        if (user != null) {
            edit.putString("uid", user.uid).putString("googleId", user.googleId).putString("name", user.displayName)
                    .putString("email", user.email).putString("photo", user.photoUrl);
            if (user.googleId != null) {
                edit.putString("google:" + user.googleId, user.uid);
            }
        }
        edit.commit();
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return uid.toString();
    }

    /**
     * Tasks come back already complete, unlike Firebase, whose sign-in tasks finish asynchronously
     * after a server round trip.
     */
    private static Task<AuthResult> result(final FirebaseUser user) {
        return Tasks.forResult((AuthResult) new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
