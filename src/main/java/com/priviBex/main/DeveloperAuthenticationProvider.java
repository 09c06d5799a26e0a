package com.priviBex.main;

import VeldeLin.VeldeLinClient;
import VeldeLin.model.AuthRequest;
import VeldeLin.model.AuthResponse;

import android.content.Context;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.regions.Regions;

import rx.Subscription;

/**
 * Simple wrapper class that wraps the developer authentication logic.
 */
public class DeveloperAuthenticationProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    private static final String TAG = "DevAuth";
    private String token;
    private String identityId;
    private static final String developerProvider = "com.affizio.fan";
    private String uid;
    private String signin;
    private Context context;
    public static String refreshflag = "N";
    public Subscription getIdSubsription;

    /**
     * Constructor. Takes in an <code>accountId</code>, <code>identityPoolId</code>
     * and <code>region</code>, along with the user id that is sent to the
     * auth API when a token is requested.
     */
    public DeveloperAuthenticationProvider(String accountId, String identityPoolId, Regions region, String uid, String signin, Context context) {
        super(accountId, identityPoolId, region);
        this.uid = uid;
        this.signin = signin;
        this.context = context;
        if (getIdSubsription != null && !getIdSubsription.isUnsubscribed()) {
            getIdSubsription.unsubscribe();
        }
    }

    /**
     * This is a developer-provided API to refresh the token. It can be called
     * from the credentials provider to refresh the credentials once the
     * token has expired. The developer API is expected to return a new token
     * from the developer provider if the old token has expired.
     */
    @Override
    public String refresh() {
        // This static flag is set to "Y" on every refresh, whether or not the request that follows
        // succeeds.
        refreshflag = "Y";
        // The token is cleared before the request, so if the call fails or returns nothing,
        // refresh() returns null rather than the previous token.
        setToken(null);
        // Request a new token and identity id from the auth API and wait for the result.
        Runnable runnable = new Runnable() {
            public void run() {
                VeldeLinClient client = new ApiClientFactory().build(VeldeLinClient.class);
                AuthRequest auth = new AuthRequest();
                auth.setUid(uid);
                AuthResponse authresponse = null;
                try {
                    authresponse = client.rootPost(auth);
                } catch (Exception e) {
                    AppHelper.logException(" exception for authresponse api ", e);
                }
                if (authresponse != null) {
                    token = authresponse.getToken();
                    identityId = authresponse.getIdentityId();
                    // The new identity id and token reach the base provider only when a response
                    // arrived; on failure the base keeps its previous values.
                    update(identityId, token);
                }

            }
        };
        // The request runs on its own thread, and join() blocks the caller until it finishes, so
        // the returned token is the one just fetched.
        Thread myThread = new Thread(runnable);
        myThread.start();
        try {
            myThread.join();
        } catch (Exception e) {
            AppHelper.logException("Error authentication", e);
            // If the wait is interrupted, this returns whatever the token field holds at that
            // moment, which may still be null.
            return token;
        }
        return token;
    }

    /**
     * Returns the application provider name (your domain name in reverse).
     *
     * @return The application provider name.
     */
    @Override
    public String getProviderName() {
        return developerProvider;
    }

    /**
     * Returns the cached identity id. When none is cached, a new token and
     * identity id are requested from the auth API on a background thread.
     */
    @Override
    public String getIdentityId() {
        // The identity id cached by the shared credentials provider wins, and the auth API is
        // called only when nothing is cached.
        identityId = PriviBexBaseActivity.credentialsProvider.getCachedIdentityId();
        if (identityId == null) {
            {

                Runnable runnable = new Runnable() {
                    public void run() {
                        VeldeLinClient client = new ApiClientFactory().build(VeldeLinClient.class);
                        AuthRequest auth = new AuthRequest();
                        auth.setUid(uid);
                        AuthResponse authresponse = null;
                        try {
                            authresponse = client.rootPost(auth);
                        } catch (Exception e) {
                            AppHelper.logException(" exception for authresponse api ", e);
                        }
                        if (authresponse != null) {
                            token = authresponse.getToken();
                            // Unlike refresh(), this path only stores the values in fields and
                            // does not call update().
                            identityId = authresponse.getIdentityId();

                        }

                    }
                };
                Thread myThread = new Thread(runnable);
                myThread.start();
                try {
                    myThread.join();
                } catch (Exception e) {
                    AppHelper.logException("Error authentication", e);
                    return identityId;
                }
            }

        }
        // This is null when no id was cached and the request failed.
        return identityId;
    }

}
