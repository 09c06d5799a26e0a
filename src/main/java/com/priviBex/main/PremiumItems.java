/*
 * Shows the signed-in user's premium collectibles in an Epoxy list. onCreate closes the screen for
 * a missing or anonymous user. Otherwise it finds the views and builds the observer through
 * homeFeedsObservor before subscribing it to the view model's consolidated LiveData. Each emission
 * either creates the PremiumItemsController or refreshes it in place. A runnable posted for 15
 * seconds later writes a "no collectibles" message, and onDestroy cancels it and ends the
 * controller's billing connection.
 */
package com.priviBex.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import app.common.util.helper.AppHelper;
import app.download.listeners.ScanResultCallback;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.priviBex.main.chatbot.ContactsAdapter;
import com.priviBex.main.data.FriendlyMessage;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.holder.PremiumItemsController;
import com.priviBex.main.model.PremiumItemsViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PremiumItems extends AppCompatActivity {
    private static final String TAG = "PremiumItems";

    private Handler tvhandler;
    private DatabaseReference mFirebaseDatabaseReference;
    private Map<String, FriendlyMessage> friendlyMessageMap;
    private Map<String, String> referralParams;
    public PremiumItemsController mPremiumItemsController;
    private PremiumItemsViewModel mPremiumItemsViewModel;
    private LinearLayoutManager mLayoutManager;

    private EpoxyRecyclerView mPremiumItemsRecyclerView;

    private DatabaseReference friendsInvited,dialofnodeRef;

    private Observer<Map<String, TreeMap<String, HomeFeeds>>> mHomeFeedsObserver;

    private String mPhoneNumberText;

    private TextView chooseContact, tvnopremium;
    private ProgressBar mProgressBar;
    private RecyclerView contactsRecyclerView;
    private int prevContactsSize = 0;

    private String invitedNumber = null;

    private String fromID, frompic, fromname;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Registered while the activity is being constructed, since registerForActivityResult must be
     * called before the activity reaches STARTED. Scan results are delivered to a
     * ScanResultCallback bound to this activity.
     */
    public final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(), new ScanResultCallback(this));

    private ContactsAdapter mContactsAdapter;

    private Map<String, String> chatidNameMapping = new HashMap<>(), chatidNPhotoURLMapping = new HashMap<String, String>();

    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;

    private SharedPreferences sharedPreferencesSecure;
    private SharedPreferences.Editor editorchatPrefs;

    private Runnable mNoneMessageRunnable;

    /**
     * Holds the layout manager state between the save and restore calls in the observer's refresh
     * branch.
     */
    private Parcelable recylerViewState;

    /**
     * The runnable reads tvnopremium and mProgressBar, which are assigned only in onCreate, so it
     * must not run before they are found. onCreate posts it only after that. It sets text only and
     * never changes visibility, so once the observer has hidden the label, the message stays
     * hidden.
     */
    public PremiumItems() {
        new Bundle();
        tvhandler = new Handler();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(PremiumItems.this);
        mNoneMessageRunnable = new Runnable() {
            @Override
            public void run() {
                tvnopremium.setText("The account you have logged in from - " + FirebaseAuth.getInstance().getCurrentUser().getEmail() + " - doesn't have any Premium collectibles.\n" +
                        "If you bought collectibles with ReelChat from a different account, logout using the pop-up menu on the Home screen & switch the email account");
                mProgressBar.setVisibility(View.GONE);
            }
        };
    }

    /**
     * MasterKeys.getOrCreate runs on every call, before the cache check. The first successful call
     * creates and caches the encrypted preferences, and later calls return the cached instance. If
     * anything throws, the exception is logged and null is returned, and the field stays null, so
     * the next call tries again.
     */
    public SharedPreferences getSecureSharedPrefs() {
        final String masterKeyAlias;
        try {
            masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

            if (sharedPreferencesSecure != null) {
                return sharedPreferencesSecure;
            }
            // Keys use deterministic AES256_SIV so the same key name always encrypts to the same
            // stored key and lookups work. Values use AES256_GCM.
            sharedPreferencesSecure = EncryptedSharedPreferences.create(
                    "com.wowt.confs",
                    masterKeyAlias,
                    this,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            return sharedPreferencesSecure;
        } catch (Exception e) {
            AppHelper.logException("Exception with SharedPs create ", e);
            return null;
        }
    }

    /**
     * Only builds the observer and does not subscribe it. onCreate must call this before
     * observe(), or a null observer would be passed.
     */
    public void homeFeedsObservor() {
        mHomeFeedsObserver =
                new Observer<Map<String, TreeMap<String, HomeFeeds>>>() {
                    @Override
                    public void onChanged(@Nullable Map<String, TreeMap<String, HomeFeeds>> data) {
                        data.size();
                        tvnopremium.setVisibility(View.GONE);
                        // Each emission takes one of three paths. The first non-empty map builds
                        // the controller. Any later map, even an empty one, refreshes the existing
                        // controller. An empty map before any controller exists only hides the
                        // label and progress bar. For example, sizes 0 then 2 give nothing on the
                        // first emission and the controller on the second.
                        if (data.size() > 0 && mPremiumItemsController == null) {
                            mPremiumItemsController = new PremiumItemsController(PremiumItems.this, mPremiumItemsViewModel);
                            mPremiumItemsRecyclerView.setAdapter(mPremiumItemsController.getAdapter());
                            mPremiumItemsController.setData(data);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(PremiumItems.this, LinearLayoutManager.VERTICAL, false);
                            mPremiumItemsRecyclerView.setLayoutManager(layoutManager);
                            try {
                                mPremiumItemsRecyclerView.scrollToPosition(0);
                            } catch (Exception e) {
                                AppHelper.logException(" ", e);
                            }
                        } else if (mPremiumItemsController != null) {
                            // Keep the scroll position while refreshing the existing list
                            data.size();
                            // The layout manager is non-null here because the first branch set it
                            // before the controller existed.
                            recylerViewState = mPremiumItemsRecyclerView.getLayoutManager().onSaveInstanceState();
                            mPremiumItemsController.setData(data);
                            mPremiumItemsRecyclerView.getLayoutManager().onRestoreInstanceState(recylerViewState);
                        }

                        // Runs after either branch, so the spinner is cleared on every emission,
                        // including the empty one before a controller exists.
                        mProgressBar.setVisibility(View.GONE);
                    }
                };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_items);

        // Runs when there is no connection: the snackbar warns the user, and the screen still
        // continues so cached data can be shown.
        if(!CheckConnectivity.isNetworkConnected(getApplicationContext()))
            Snackbar.make(findViewById(android.R.id.content), "Please check your internet connectivity. You are currently viewing offline data.", Snackbar.LENGTH_LONG).show();

        // Initialize Firebase Auth
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle("Premium Collectibles");
        }

        // Returns before any view is looked up, so the timeout runnable is never posted and the
        // observer is never registered for signed-out or anonymous users.
        if (mFirebaseUser == null || (mFirebaseUser != null && mFirebaseUser.isAnonymous())) {
            Snackbar.make(findViewById(android.R.id.content), "Please log-in to continue", Snackbar.LENGTH_LONG).show();
            finish();
            return;
        }

        tvnopremium=findViewById(R.id.tvnopremium);
        mProgressBar=findViewById(R.id.progressBarChatHome);
        mPremiumItemsRecyclerView = findViewById(R.id.recyclerviewpremiumitems);

        // The view model is scoped to this activity, and observing with the activity as lifecycle
        // owner stops callbacks once it is destroyed.
        mPremiumItemsViewModel = new ViewModelProvider(PremiumItems.this).get(PremiumItemsViewModel.class);

        homeFeedsObservor();
        mPremiumItemsViewModel.getConsolidatedPremiumItemsLiveData().observe(PremiumItems.this, mHomeFeedsObserver);

        FirebaseAuth.getInstance().getCurrentUser().getEmail();
        // 15000 ms gives data 15 seconds to arrive before the "no collectibles" text is written.
        tvnopremium.postDelayed(mNoneMessageRunnable, 15000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // tvnopremium is null when onCreate returned early for a missing user, which is why it
            // is checked before removing the callback.
            if(tvnopremium!=null)  tvnopremium.removeCallbacks(mNoneMessageRunnable);

            // The controller owns the billing client. Ending the connection and clearing the
            // reference releases it with the activity, and the purchase listener reference is
            // cleared too.
            if(mPremiumItemsController!=null) {
                if (mPremiumItemsController.billingClient != null) {
                    mPremiumItemsController.billingClient.endConnection();
                    mPremiumItemsController.billingClient = null;
                }

                if (mPremiumItemsController.purchasesUpdatedListener != null) {
                    mPremiumItemsController.purchasesUpdatedListener = null;
                }
            }
        }catch (Exception e){
            AppHelper.logException(" Exception in ondestroy ",e);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as back. Sign-out logs an analytics event, signs out of
        // Firebase and closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.sign_out_menu:
                // called when menu item selected
                AppHelper.logEvent(mFirebaseAnalytics, "Premium_SignOut_Clicked");
                mFirebaseAuth.signOut();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * onPause, onResume and onStart only delegate to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
