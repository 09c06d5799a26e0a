/*
 * Gets the user signed in to Firebase and hands off to PriviBexBaseActivity, or forwards an
 * incoming link. A "Link" extra is opened as a view intent and the activity finishes; otherwise an
 * existing Firebase user goes straight to the base activity, and without one an anonymous sign-in
 * starts. A successful sign-in passes through deliverResult into processResult, which records
 * analytics, sets the Branch identity and navigates, after which the instance ID token is saved in
 * the Realtime Database under the user's uid. Each onStart also opens a Branch session and copies
 * referral fields into the "MyPreferences" shared preferences. The returnflag field records
 * whether processResult has run and gates the sign-in retry in onRestart.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.common.util.helper.AppHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {
    /**
     * Declaring all the overall class parameters
     */
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    public FirebaseUser user;
    public String Uid = null;
    private String TAG = "SignUp";
    private Boolean prevnotifyflag;


    /**
     * Starts at "N" and becomes "Y" once processResult runs; while it is "N", onRestart asks for
     * anonymous sign-in again.
     */
    private String returnflag = "N";
    /**
     * Request code that processResult compares against; only a result tagged with it and RESULT_OK
     * leads on to the main screen. Anonymous sign-in reports its outcome under this code through
     * deliverResult.
     */
    private final int RC_SIGN_IN = 123;

    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * These static accessors let the anonymous listener inside showFBAuthUI reach the activity's
     * auth instance, result handling and log tag through its captured self reference.
     */
    public static FirebaseAuth getAuth(SignUpActivity activity) {
        return activity.mAuth;
    }

    /**
     * Forwards to processResult with a null response; processResult never reads the response, so
     * only the request and result codes matter.
     */
    public static void deliverResult(SignUpActivity activity, int RC_Sign_in, int Result, Intent i) {
        activity.processResult(RC_Sign_in, Result, null);
    }

    public static String getLogTag(SignUpActivity activity) {
        return activity.TAG;
    }

    private ProgressBar pb;

    public Calendar calendar;
    public int maxBirthYear;
    public int currentMonth;
    public int currentDay;

    public String fanname;
    public String gender;
    public String dob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            // A "Link" extra short-circuits sign-in: the string is parsed as a URI, opened as a
            // view intent pinned to a browser package in a new task, and this activity finishes
            // without inflating its layout or setting mAuth.
            if ((getIntent().getExtras() != null) && getIntent().getExtras().get("Link") != null) {
            Intent n = new Intent(Intent.ACTION_VIEW, Uri.parse((String) getIntent().getExtras().get("Link")));
            n.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            n.setPackage("com.android.chrome");
            startActivity(n);
            finish();
            } else {
                setContentView(R.layout.activity_sign_up);
                pb = (ProgressBar) findViewById(R.id.progressBarSignUp);
                pb.setVisibility(View.GONE);
                calendar = Calendar.getInstance();
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);
                maxBirthYear = calendar.get(Calendar.YEAR);
                currentMonth = calendar.get(Calendar.MONTH);
                currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                // The birth date limit is today's month and day eighteen years back: with a
                // current year Y, maxBirthYear is Y - 18 and calendar is set to that date.
                maxBirthYear=maxBirthYear-18;

                calendar.set(maxBirthYear,currentMonth,currentDay);
                // fanname, gender and dob are restored from saved state only on recreation; on a
                // first launch they stay null.
                if (savedInstanceState != null) {
                    fanname = savedInstanceState.getString("fanname");
                    gender = savedInstanceState.getString("gender");
                    dob = savedInstanceState.getString("dob");
                }
                mAuth = FirebaseAuth.getInstance();
                // An existing Firebase user skips sign-in: its uid is written to "MyPreferences"
                // under "Uid" and set as the Branch identity, and the main activity starts with
                // flags that clear the task, so back navigation does not return here.
                if (mAuth.getCurrentUser() != null) {
                    user = mAuth.getCurrentUser();
                    Uid = user.getUid();
                    Branch.getInstance().setIdentity(user.getUid());
                    SharedPreferences sp = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edt = sp.edit();
                    edt.putString("Uid", mAuth.getCurrentUser().getUid());
                    edt.apply();
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignupActivity");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "AlreadyLogged-in");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                    Intent i = new Intent(this, PriviBexBaseActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignupActivity");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "InitiateLogin");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                    showFBAuthUI();
                }
            }
        } catch (Exception e) {
            // Any exception thrown during setup is reported as a login analytics event carrying
            // the exception text, and a launch-problem toast is shown; the activity is not
            // finished here.
            String exceptionme = " Exception is : " + e;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignupActivity");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,  "Log in Exception " + e);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
            Toast.makeText(getApplicationContext(),R.string.launch_issue,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Branch session is initialised on every start, so referral parameters are read again
        // each time the activity becomes visible, using the intent last stored by onNewIntent.
        getBranchLinks();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignupActivity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "OnStart " );
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // mAuth is null when the Link branch was taken, so this retry only happens on the sign-in
        // path and only while processResult has not yet run.
        if (mAuth != null && returnflag.equals("N")) {
            showFBAuthUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (returnflag.equals("N")) {
        }
    }

    private void processResult(final int requestCode, final int resultCode,
                               final Intent response) {
        // Marks the result as handled and hides the progress bar, dropping the reference so later
        // calls skip it, before checking codes; any other request code or a non-OK result ends
        // here without leaving the activity.
        returnflag = "Y";
        if (pb != null) {
            pb.setVisibility(View.GONE);
            pb = null;
        }
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                        /* Sign in successful! */
                if(FirebaseAuth.getInstance().getUid()!=null) {
                    // The analytics user id and device language property are set only when a uid
                    // exists.
                    mFirebaseAnalytics.setUserId(FirebaseAuth.getInstance().getUid());
                    mFirebaseAnalytics.setUserProperty("DeviceLanguage", java.util.Locale.getDefault().getDisplayLanguage());
                }
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignupActivity");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Loggedin");
                // Two events are logged with the same bundle: a custom one and the standard login
                // event.
                mFirebaseAnalytics.logEvent("Login_Sucess", bundle);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                user = FirebaseAuth.getInstance().getCurrentUser();
                Branch.getInstance().setIdentity(user.getUid());
                // Same navigation as the already-signed-in path: the main activity opens in a
                // cleared task and this one finishes.
                Intent i = new Intent(this, PriviBexBaseActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        }
    }

    private void showFBAuthUI() {
        final SignUpActivity self = this;

        // The listener is registered with this activity as its scope, so Play services drops it if
        // the activity stops before sign-in completes.
        mAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    getAuth(self).getCurrentUser();
                    // Navigation happens before the token lookup is started; the token callback
                    // below is not tied to the activity and can run after finish().
                    deliverResult(self, RC_SIGN_IN, RESULT_OK, null);
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                    if (!task.isSuccessful()) {
                                        getLogTag(SignUpActivity.this);
                                        task.getException();

                                        return;
                                    }
                                    getLogTag(SignUpActivity.this);
                                    // Get new Instance ID token
                                    String token = task.getResult().getToken();
                                    FirebaseUser fbuser = FirebaseAuth.getInstance().getCurrentUser();
                                    if(fbuser!=null) {
                                        // The instance ID token is stored at TokensMapping/<uid>,
                                        // replacing any earlier value for that user; with no
                                        // signed-in user at that point nothing is written.
                                        FirebaseDatabase.getInstance().getReference().child("TokensMapping").child(fbuser.getUid()).setValue(token);
                                        getLogTag(SignUpActivity.this);

                                    }
                                    getLogTag(SignUpActivity.this);
                                }
                            });
                } else {
                    // Sign in failed
                    getLogTag(SignUpActivity.this);
                    task.getException();
                    // A failed anonymous sign-in shows a network-unavailable toast and closes the
                    // activity.
                    processError();
                }
            }
        });
    }

    public void processError() {
        Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        finish();
    }
    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent() calls, including the link data read in
        // getBranchLinks, see the newest intent.
        setIntent(intent);
    }

    private void getBranchLinks(){
        Branch.BranchReferralInitListener branchListener = new Branch.BranchReferralInitListener(){
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    try {
                        JSONObject result = io.branch.referral.Branch.getInstance().getLatestReferringParams();
                        SharedPreferences sp = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edt = sp.edit();
                        // If any of the three keys is missing, JSONObject.get throws before
                        // apply(), so none of the three values is saved and the exception is
                        // logged instead.
                        edt.putString("Section", result.get("Section").toString());
                        edt.putString("Subsection", result.get("Subsection").toString());
                        edt.putString("Position", result.get("Position").toString());
                        edt.apply();
                    } catch (Exception e) {
                        AppHelper.logException(" exception with branch Json parse ", e);
                    }
                } else {
                    error.getMessage();
                }

            }
        };
        // The session gets the current intent's data URI, which is null when the activity was
        // started without data.
        Branch.getInstance().initSession(branchListener, this.getIntent().getData(), this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
        processResult(requestCode, resultcode, data);
    }
}
