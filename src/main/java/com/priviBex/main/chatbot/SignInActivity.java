/*
 * Signs the user in with Google, exchanges that account for a Firebase Authentication session,
 * seeds the user's chat records, and then opens ChatHome. Sign-in starts when the button is
 * clicked, or at creation when the intent carries ShowSignIn set to "Yes". onActivityResult turns
 * the returned account into an ID-token credential and hands it to
 * processwithoutwithoutlinkingCreds. On success, that method sets a preferences flag and stores
 * the messaging token locally and under TokensMapping. It also marks the bot friend as accepted
 * and seeds a welcome message only when the chat's lastTS is absent. The linking branch and the
 * plain sign-in branch repeat the same success steps.
 */
package com.priviBex.main.chatbot;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.common.util.helper.AppHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.priviBex.main.R;
import com.priviBex.main.background.TrueTimeSingleton;
import com.priviBex.main.data.FriendlyMessage;

public class SignInActivity extends AppCompatActivity implements
        View.OnClickListener{

    private static final String TAG = "SignInActivity";
    /**
     * Ties the Google sign-in intent started in signIn to its handling in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Created lazily in the auth success handlers and then read by the token callback, which runs
     * later.
     */
    private SharedPreferences preferences;

    private static final int REQUEST_NUMBER = 2244;

    /**
     * Built in onCreate with the ID-token options; signIn must not run before that.
     */
    private GoogleSignInClient mSignInClient;
    private SignInButton mSignInButton;
    private FirebaseAuth mFirebaseAuth;
    /**
     * Set from the Firebase user after auth succeeds; every seeded database path is keyed by it.
     */
    private String accountID = "";
    /**
     * A field so that the anonymous listener can detach itself from the same reference; each
     * successful sign-in reassigns it.
     */
    private DatabaseReference chatsRef;

    /**
     * Photo URL passed into the seeded welcome message.
     */
    private String mPhotoUrlforBot = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/Chatbot%2Flogo%2Fwowtround.png?alt=media&token=YOUR_STORAGE_TOKEN";

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_sign_in);

        // Button listeners
        mSignInButton = (SignInButton) findViewById(R.id.sign_in_button);
        mSignInButton.setOnClickListener(this);
        // requestIdToken is what makes acct.getIdToken() return a token later; without it the
        // Firebase credential would be built from a null token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mSignInClient = GoogleSignIn.getClient(this, gso);

        // Initialize FirebaseAuth
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseAnalytics.logEvent("Chats_SignIn_Screen", new Bundle());
        // The null checks let an intent without the extra fall through, and only the exact value
        // "Yes" starts sign-in at once.
        if (getIntent() != null && getIntent().getStringExtra("ShowSignIn") != null && getIntent().getStringExtra("ShowSignIn").equals("Yes")){
            signIn();
        }
    }

    private void signIn() {
        // Start the Google SignIn flow, start activity for the result

        Intent signInIntent = mSignInClient.getSignInIntent();
        // The result comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are only passed to super.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign-In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Bundle bundle = new Bundle();
                bundle.putString("SignInErroe", e.toString());
                mFirebaseAnalytics.logEvent("Chats_SignIn_Failed", bundle );
            }
        }
    }

    /**
     * Builds the credential from the ID token alone, with a null access token, and always takes
     * the plain sign-in path.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {

        String id = acct.getId();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        processwithoutwithoutlinkingCreds(credential, false);

    }

    /**
     * With doLinking true, the credential is linked to the account already signed in, and a
     * failure falls back to the plain path. With false, it signs in with the credential directly.
     * firebaseAuthWithGoogle passes false.
     */
    private void processwithoutwithoutlinkingCreds(final AuthCredential credential, Boolean doLinking){
        if (doLinking) {
            mFirebaseAuth.getCurrentUser().linkWithCredential(credential).addOnCompleteListener(SignInActivity.this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (!task.isSuccessful()) {
                        // Linking failed, fall back to a plain sign-in with the same credential
                        processwithoutwithoutlinkingCreds(credential, false);
                        // The fallback sign-in runs asynchronously, so this failure is logged
                        // while it is still in progress.
                        Bundle bundle = new Bundle();
                        bundle.putString("SignInException", task.getException().toString());
                        mFirebaseAnalytics.logEvent("Chats_SignIn_Failed2", bundle);
                    } else {
                        accountID = mFirebaseAuth.getCurrentUser().getUid();
                        if (preferences == null) preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

                        // Records that a chat account exists; the "AddedChat" key is read
                        // elsewhere under the same preferences name.
                        preferences.edit().putString("AddedChat", "Yes").apply();
                        mFirebaseAnalytics.logEvent("Chats_SignIn_Success", new Bundle());

                        // The token fetch is asynchronous and independent of the database seeding
                        // below. Navigation and finish() do not wait for it.
                        FirebaseInstanceId.getInstance().getInstanceId()
                                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                        // If the fetch fails, no token is saved locally or
                                        // remotely, and nothing retries.
                                        if (!task.isSuccessful()) {
                                            return;
                                        }

                                        // Get new Instance ID token
                                        String token = task.getResult().getToken();
                                        preferences.edit().putString("FBToken", token).apply();
                                        // The current user is read again, because this callback
                                        // may run after the auth state has changed.
                                        FirebaseUser mcurrentUser = FirebaseAuth.getInstance().getCurrentUser();
                                        if (mcurrentUser != null) {
                                            FirebaseDatabase mTokenDB = FirebaseDatabase.getInstance(
                                                    "https://chat-app-db.example");
                                            mTokenDB.getReference().child("TokensMapping").child(mcurrentUser.getUid()).setValue(token);
                                        }
                                    }
                                });
                        FirebaseDatabase database = FirebaseDatabase
                                .getInstance("https://chat-app-db.example");
                        DatabaseReference mFriendsReference = database.getReference();
                        // For uid "abc" this writes "Accepted" at
                        // ChatsData/Friends/abc/abc007/007, and it rewrites the same value on
                        // every sign-in.
                        mFriendsReference.child("ChatsData").child("Friends").child(accountID).child(accountID + "007").child("007").setValue("Accepted");
                        String accID = accountID;
                        // The empty appends add nothing. For uid "abc" the path is
                        // "ChatsData/ChatsOrder/abc/abc007/lastTS", the field the seeded message keeps. The
                        // "007" suffix must match the keys written under Friends and ChatMessages.
                        chatsRef = mFriendsReference.child(  AppHelper.newBuilder("ChatsData/ChatsOrder/").append(accID).append("").append("/").append(accID).append("").append("007/lastTS").toString());
                        // The listener removes itself on its first callback in every branch, so it
                        // works as a single read of lastTS that decides whether to seed.
                        chatsRef.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // A stored lastTS means the welcome message was already seeded, so
                                // nothing is written.
                                if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                                    chatsRef.removeEventListener(this);
                                } else {
                                    // This single timestamp string becomes the lastTS value, the
                                    // message key under ChatMessages, and the message's own last
                                    // argument.
                                    String uid = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                    Snackbar.make(findViewById(android.R.id.content), "Adding node to Firebase ", Snackbar.LENGTH_LONG).show();

                                    // adding the chat bot welcome message....
                                    FriendlyMessage friendlyMessage = new FriendlyMessage( "Hello, I am wowTBuddy, you can invoke me in your chats with friends.\n\nJust use the voice button titled wowTBuddy & quote your favourite dialog to get wowTBuddy responses! ", "wowTBuddy", mPhotoUrlforBot , null, uid );
                                    // Detaching before the writes keeps the local setValue below
                                    // from firing this listener a second time.
                                    chatsRef.removeEventListener(this);
                                    chatsRef.setValue( uid );
                                    Snackbar.make(findViewById(android.R.id.content), "CONFIRMED Added node to Firebase ", Snackbar.LENGTH_LONG).show();

                                    // This writes the whole message object at the parent of
                                    // lastTS, so the message's fields replace everything stored in
                                    // that node.
                                    mFriendsReference.child( AppHelper.newBuilder("ChatsData/ChatsOrder/").append(accID).append("").append("/").append(accID).append("").append("007").toString()).setValue(friendlyMessage);
                                    // For uid "abc" the message lands at
                                    // ChatsData/ChatMessages/abc007/messages/<timestamp>.
                                    mFriendsReference.child( "ChatsData").child("ChatMessages").child(accID+ "007").child("messages").child(uid).setValue(friendlyMessage);

                                }

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                // If the read is cancelled, the listener detaches and nothing is
                                // seeded on this sign-in.
                                chatsRef.removeEventListener(this);

                            }
                        });

                        // Launch ChatHome
                        startActivity(new Intent(SignInActivity.this, ChatHome.class));
                        // The writes above are still asynchronous at this point. finish() removes
                        // the sign-in screen from the back stack, so Back from ChatHome does not
                        // return here.
                        finish();

                    }
                }
            });
        }
        else {

            // Plain sign-in; a change to any key or path in this success branch must be matched in
            // the linking branch above.
            mFirebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener(SignInActivity.this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {

                            // On failure the exception is logged and a toast is shown; the
                            // activity stays open so the user can press the button again.
                            if (!task.isSuccessful()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("SignInException", task.getException().toString());
                                mFirebaseAnalytics.logEvent("Chats_SignIn_Failed2", bundle );
                                Toast.makeText(SignInActivity.this, "Authentication failed.",
                                        Toast.LENGTH_SHORT).show();

                            } else {
                                // From here the steps match the linking branch: preferences flag,
                                // token upload, accepted bot friend, a one-time seed check, then
                                // ChatHome.
                                accountID = mFirebaseAuth.getCurrentUser().getUid();
                                if (preferences == null) preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

                                preferences.edit().putString("AddedChat", "Yes").apply();
                                mFirebaseAnalytics.logEvent("Chats_SignIn_Success", new Bundle());

                                FirebaseInstanceId.getInstance().getInstanceId()
                                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                            @Override
                                            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                                if (!task.isSuccessful()) {
                                                    return;
                                                }

                                                // Get new Instance ID token
                                                String token = task.getResult().getToken();
                                                preferences.edit().putString("FBToken", token).apply();
                                                FirebaseUser mcurrentUser = FirebaseAuth.getInstance().getCurrentUser();
                                                if (mcurrentUser != null) {
                                                    FirebaseDatabase mTokenDB = FirebaseDatabase.getInstance(
                                                            "https://chat-app-db.example");
                                                    mTokenDB.getReference().child("TokensMapping").child(mcurrentUser.getUid()).setValue(token);
                                                }
                                            }
                                        });
                                FirebaseDatabase database = FirebaseDatabase
                                        .getInstance("https://chat-app-db.example");
                                DatabaseReference mFriendsReference = database.getReference();
                                mFriendsReference.child("ChatsData").child("Friends").child(accountID).child(accountID + "007").child("007").setValue("Accepted");
                                String accID = accountID;
                                // Same lastTS path as the linking branch, which is
                                // ChatsData/ChatsOrder/<uid>/<uid>007/lastTS.
                                chatsRef = mFriendsReference.child( AppHelper.newBuilder("ChatsData/ChatsOrder/").append(accID).append("").append("/").append(accID).append("").append("007/lastTS").toString());
                                chatsRef.addValueEventListener(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                                            chatsRef.removeEventListener(this);
                                        } else {
                                            String uid = String.valueOf(TrueTimeSingleton.getInstance().getCurrentTime());
                                            Snackbar.make( findViewById(android.R.id.content), "Adding node to Firebase ", Snackbar.LENGTH_LONG).show();
                                            // adding the chat bot welcome message....
                                            FriendlyMessage friendlyMessage = new FriendlyMessage( "Hello, I am wowTBuddy, you can invoke me in your chats with friends. \n\nJust use the voice button titled wowTBuddy & quote your favourite dialog to get wowTBuddy responses! ", "wowTBuddy", mPhotoUrlforBot , null, uid );
                                            // Removed before writing, for the same reason as in
                                            // the linking branch: the write must not re-enter this
                                            // listener.
                                            chatsRef.removeEventListener(this);
                                            chatsRef.setValue( uid );
                                            Snackbar.make(findViewById(android.R.id.content), "CONFIRMED Added node to Firebase ", Snackbar.LENGTH_LONG).show();
                                            // Replaces the ChatsOrder node with the message
                                            // object, exactly as in the linking branch.
                                            mFriendsReference.child( AppHelper.newBuilder("ChatsData/ChatsOrder/").append(accID).append("").append("/").append(accID).append("").append("007").toString()).setValue(friendlyMessage);
                                            mFriendsReference.child( "ChatsData").child("ChatMessages").child(accID+ "007").child("messages").child(uid).setValue(friendlyMessage);
                                        }

                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        // On cancellation the listener detaches and no welcome
                                        // message is written.
                                        chatsRef.removeEventListener(this);
                                    }
                                });

                                // Opens ChatHome without waiting for the seeding writes or the
                                // token upload to finish.
                                startActivity(new Intent(SignInActivity.this, ChatHome.class));
                                finish();
                            }

                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the sign-in button is routed here; the click is logged after the Google intent has
        // been started.
        if (view.getId() == R.id.sign_in_button) {
            signIn();
            AppHelper.logEvent(mFirebaseAnalytics, "Chats_SignIn_Clicked");
        }
    }
}
