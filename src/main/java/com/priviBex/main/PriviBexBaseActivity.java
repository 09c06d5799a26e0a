/*
 * Runs the app's main tabbed screen: it makes sure a Firebase user exists (anonymous sign-in if
 * needed), then builds a four-page pager, starts the first backend data load and sends incoming
 * deep links to the matching page. onCreate opens a Branch session and calls postLogInProcessing,
 * which either signs in (processLogin, then processLogInResult) or goes straight to
 * setUpUIafterLogInSuccess. That setup inflates the layout, registers LiveData observers, attaches
 * Realtime Database timestamp listeners, and either restores saved fragments or starts
 * PerformBECalls. The timestamp listeners compare server values with copies in the
 * "FirebaseTimeStampPrefs" preferences and enqueue BackGroundDataRefreshService work when they
 * differ. processDeepLink and onStart write the chosen movie subsection into "MyPreferences" and
 * broadcast "MoviesUpdated"; onStop clears those keys and logs time spent on a page.
 */
package com.priviBex.main;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.instantapps.InstantApps;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.priviBex.main.background.BackGroundDataRefreshService;
import com.priviBex.main.background.Connectivity;
import com.priviBex.main.background.PerformBECalls;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MoviesOlderDbLocal;
import com.priviBex.main.data.MoviesRecentDbLocal;
import com.priviBex.main.model.AdsViewModel;
import com.priviBex.main.model.MoviesViewModel;
import com.priviBex.main.model.StickersViewModel;
import com.priviBex.main.puzzles.HttpDownloadActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity that owns the pager, the deep-link routing and the data listeners. Several members are
 * public or static so that other classes can read them. Most setup happens only after sign-in, so
 * many view and listener fields are still null during onCreate. Methods that touch them check for
 * null first.
 */
public class PriviBexBaseActivity extends AppCompatActivity {

    /**
     * Built in setUpUIafterLogInSuccess from the four fragment fields below; onDestroy detaches it
     * from the pager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Screen width in pixels, read once in setUpUIafterLogInSuccess and passed as the "width"
     * extra to FanCollageActivity from sticker deep links.
     */
    private int width;
    /**
     * Activity-scoped MoviesViewModel holding the Now, Recent and Older movie lists and their name
     * lists. onSaveInstanceState uses its Now list to decide whether data counts as loaded.
     */
    private MoviesViewModel mNowListModel;
    private AdsViewModel mAdsViewModel;
    private StickersViewModel stickersViewModel;
    public static CognitoCachingCredentialsProvider credentialsProvider;
    public static String AMAZON_S3_USER_FILES_BUCKET_FOLD = "example-userfiles-bucket/public";
    /**
     * Observers kept in fields so onDestroy can remove exactly the instances that setAllObservers
     * registered.
     */
    private Observer<List<MoviesNowDbLocal>> nowlistobserver;
    private Observer<List<MoviesRecentDbLocal>> recentlistobserver;
    private Observer<List<MoviesOlderDbLocal>> olderlistobserver;
    private Observer nownameobserver;
    private Observer oldernameobserver;
    private Observer recentnameobserver;
    public static Boolean shownRatingFlag = false;
    /**
     * Intent extra keys for BackGroundDataRefreshService: which refresh to run and the new server
     * timestamp value.
     */
    public final String EXTRA_BEACTION = "com.privibex.main.extra.BEAction";
    public final String EXTRA_TIMESTAMP = "com.privibex.main.extra.timestamp";
    private SharedPreferences preferences;
    /**
     * User id. setUpUIafterLogInSuccess, refreshCredentials and onResume fill it from
     * "MyPreferences" or FirebaseAuth, but only while it is still null. It is sent with the
     * terms-acceptance analytics events.
     */
    public String Uid = null;
    /**
     * Analytics event name for the page being timed; set by setFESection and read by
     * logFireBaseEvent.
     */
    private String ActiveSection;
    /**
     * Start of the current page-viewing interval in epoch milliseconds. Zero means no interval is
     * open, which makes logFireBaseEvent skip logging.
     */
    private long tStart;
    private long tEnd;
    private long tDiff;
    /**
     * Counts back presses. No shown code resets it, so after the first press every later press
     * goes to the home screen.
     */
    private int backButtonCount = 0;
    private PerformBECalls pbecalls;
    private Observer adsViewObserver;
    private SharedPreferences prefsfirstopen;
    private FloatingActionButton fabinstall;
    /**
     * True until setUpUIafterLogInSuccess runs. While it is true, onStart also opens a Branch
     * session through getBranchLinks.
     */
    private Boolean branchdirectcallswitch = true;
    /**
     * Set when Branch reports an instant-app launch. The timestamp listeners do not enqueue
     * background work while it is set.
     */
    private Boolean isInstantApp = false;
    private String TAG = "AffBaseAct";
    private boolean frageexists = false;
    /**
     * Restored from saved state by restoreFragments and handed to the pager adapter. On a fresh
     * start they stay null and the adapter creates its own instances.
     */
    private CollectiblesMasterFragment collectiblesMasterFragment;
    public MyFeedsFragment feedsFragment;
    private MoviesConsolidatedFragment moviesfragment;
    private CrossWordsFragment xwordFragment;

    public static boolean notifynowchildadapters = false;
    public static boolean notifyrecentchildadapters = false;
    public static boolean notifyolderchildadapters = false;
    /**
     * Movie names per subsection. The name observers or processDeepLink's database read fill them.
     * processDeepLink and onStart look names up here to pick Now, Recent or Older.
     */
    public List<String> nowMovieNames = new ArrayList<>();
    public List<String> recentMovieNames = new ArrayList<>();
    public List<String> olderMovieNames = new ArrayList<>();
    public static Map<String, String> moviessubsectionmapping = new HashMap<>();
    /**
     * Reset when listeners are attached; moviesListener increments it on every callback, including
     * the first read.
     */
    private int listenerCount = 0;
    private DatabaseReference mMasterDataMovies;
    private DatabaseReference mMasterPuzzleMovies;
    private DatabaseReference mMasterFeeds;
    private DatabaseReference mMasterCollectibles;
    private DatabaseReference mMasterCustStickers;
    /**
     * Cached server timestamps keyed by section name ("movies", "puzzles", "feeds",
     * "customStickers", and "stickers" for collectibles). onCreate opens it, and each listener
     * reopens it if it is null.
     */
    private SharedPreferences FbTSpreferences;
    /**
     * onCreate keeps the bundle here so onStart, which receives no bundle, can pass it to
     * processLogin.
     */
    private Bundle savedInstanceStateCached;
    private AnimationDrawable frameAnimation;
    private TextView searchtext;
    private ImageView img;
    private BranchUniversalObject branchmovieObject;
    private Branch.BranchReferralInitListener branchListener1;
    private Branch.BranchReferralInitListener branchListener2;
    /**
     * Referring parameters held by the first Branch listener only while it hands them to
     * processDeepLink. processDeepLink clears this field when it finishes.
     */
    private JSONObject cachedReferringParams = null;
    private JSONObject sessionParams = null;
    /**
     * Set when the first backend load reports an error or its callback throws; wireUpBECalls
     * checks it.
     */
    private Boolean errorflag = false;
    /**
     * Written into the saved bundle as "isDataLoaded". It keeps its previous value when the movies
     * view model is missing.
     */
    private Boolean loadedflag = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Subsection whose extra is set to "Yes" in the "MoviesUpdated" broadcast. It defaults to
     * "Now", so a movie found in no list is sent as Now.
     */
    private String subsectionvalue = "Now";
    private AppEventsLogger logger;

    public TabLayout tabLayout;

    private Subscription getMoviesSubsription;
    /**
     * Custom tabs client received when the service connects. onStart only asks for a warm-up while
     * this is null.
     */
    public CustomTabsClient mCustomTabsClient;
    /**
     * Network type recorded as a user property: "Mobile", "WiFi" or "Unknown", with a finer
     * subtype for mobile.
     */
    public String connectionType;
    public String connectionSubType;
    /**
     * Set true before the first backend load and false once PerformBECalls reports "Success".
     */
    public boolean calltobe;


    /**
     * Builds one of two Branch session listeners, chosen by the string "1" or "2"; any other value
     * creates nothing. Listener "1" runs from onCreate and passes parameters on only when they
     * carry both Section and Position. Listener "2" runs from getBranchLinks and passes on every
     * error-free result. processDeepLink itself falls back to Branch's latest referring parameters
     * when the keys are missing.
     */
    private void createBranchListener(String branchListener) {

        switch (branchListener) {
            case "1": {
                branchListener1 = new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject referringParams, BranchError error) {
                        // executes for deep link and regular launch
                        cachedReferringParams = null;
                        // Errors and launches without link data leave cachedReferringParams null
                        // and route nothing.
                        if (error == null) {
                            if (referringParams != null) {
                                if (referringParams.has("Section") && referringParams.has("Position")) {
                                    cachedReferringParams = referringParams;
                                    processDeepLink(cachedReferringParams);
                                }
                            }
                        }
                    }
                };
            }
            break;

            case "2": {
                branchListener2 = new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject linkProperties, BranchError error) {
                        // Errors are not routed. A null parameter object would make
                        // processDeepLink throw, and its own catch handles that.
                        if (error == null) {
                            processDeepLink(linkProperties);
                        } else {
                            String s = TAG + error.getMessage();
                        }
                    }
                };
                break;
            }
        }
    }

    /**
     * Opens a second Branch session with the current intent's data, creating listener "2" on first
     * use. onStart calls it only while branchdirectcallswitch is true, so it stops once the UI has
     * been set up.
     */
    private void getBranchLinks() {

        if (branchListener2 == null) {
            createBranchListener("2");
        }

        Branch.getInstance().initSession(branchListener2, this.getIntent().getData(), this);
    }

    /**
     * Entry from onCreate. With no signed-in user, it sets both cached-collage flags to true,
     * starts anonymous sign-in and logs a registration event; UI setup then waits for the sign-in
     * callback. With an existing user, it builds the UI immediately.
     */
    private void postLogInProcessing(Bundle savedInstanceState) {

        if (FirebaseAuth.getInstance().getUid() == null) {
            SharedPreferences prefs = getSharedPreferences("com.priviBex.stickpreferences", MODE_PRIVATE);
            prefs.edit().putBoolean("showcachedstickerscollage", true).apply();
            prefs.edit().putBoolean("showcachedstickerscollagerunagain", true).apply();
            processLogin(savedInstanceState);
            logger = AppEventsLogger.newLogger(this);
            logger.logEvent("fb_mobile_complete_registration");
        } else {
            setUpUIafterLogInSuccess(savedInstanceState);
        }
    }

    /**
     * Called when anonymous sign-in fails: shows the network message and closes the activity,
     * because the screen cannot be built without a user.
     */
    private void processLogInError() {
        Toast.makeText(PriviBexBaseActivity.this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Only RESULT_OK does anything; requestCode and data are not read. It records the user id and
     * device language as analytics properties, logs the login events, ties the Branch identity to
     * the Firebase uid, and then builds the UI.
     */
    private void processLogInResult(int requestCode, int resultCode, Intent data, Bundle savedInstanceState) {

        // Sign in succeeded, set up UI
        if (resultCode == RESULT_OK) {

            if (FirebaseAuth.getInstance().getUid() != null) {
                mFirebaseAnalytics.setUserId(FirebaseAuth.getInstance().getUid());
                mFirebaseAnalytics.setUserProperty("DeviceLanguage", Locale.getDefault().getDisplayLanguage());
            }

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignupActivity");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Loggedin");
            mFirebaseAnalytics.logEvent("Login_Sucess", params);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);

            // Called only after a successful anonymous sign-in, so getCurrentUser is expected to
            // return the new user here.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            Branch.getInstance().setIdentity(user.getUid());
            setUpUIafterLogInSuccess(savedInstanceState);
        }
    }

    /**
     * Starts anonymous sign-in with the callback bound to this activity, so the Tasks API drops it
     * if the activity stops before completion. Success passes the fixed request code 123 and
     * RESULT_OK to processLogInResult; failure closes the activity through processLogInError.
     */
    private void processLogin(Bundle savedInstanceState) {

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {

                if (task.isSuccessful()) {
                    FirebaseUser user = mAuth.getCurrentUser();
                    processLogInResult(123, RESULT_OK, null, savedInstanceState);
                } else {
                    task.getException();
                    processLogInError();
                }
            }
        });
    }

    /**
     * Builds the whole screen once a user exists, in this order: layout, stored uid, observers,
     * analytics, database listeners, then fragment restore or backend load. After that come the
     * pager, install button, connection properties, the offline check and the terms dialog. Views
     * exist only from this point, which is why other methods check mViewPager for null.
     */
    private void setUpUIafterLogInSuccess(Bundle savedInstanceState) {

        // The layout is inflated here rather than in onCreate, so findViewById returns null before
        // sign-in completes.
        setContentView(R.layout.activity_privibex_base);
        preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("Uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
        edit.apply();
        // Stops onStart from opening the second Branch session; the session from onCreate already
        // covers this launch.
        branchdirectcallswitch = false;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        width = metrics.widthPixels; // get the width of screen
        // Observers are registered before any data load, so the name lists fill as soon as the
        // view model publishes them.
        setAllObservers();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

        mFirebaseAnalytics.setCurrentScreen(this, "Transition", "PriviBexBaseActivity");
        calltobe = true;

        // Timestamp listeners are attached only for installed apps. Instant apps only record the
        // flag, so no background refresh is scheduled there.
        if (!Branch.isInstantApp(this)) {
            attachDataListeners();
        } else {
            isInstantApp = true;
        }

        frageexists = false;
        if (getSupportFragmentManager().getFragments() != null) {
            frageexists = true;
        }

        Branch.setPlayStoreReferrerCheckTimeout(1000);
        // Example: after a rotation while the Now list held 12 movies, onSaveInstanceState stored
        // isDataLoaded = true. Fragments are then restored and the backend calls are skipped. A
        // fresh start, or an empty list, takes the else branch and reloads through wireUpBECalls.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isDataLoaded")) {

            savedInstanceState.getBoolean("isDataLoaded");
            try {
                restoreFragments(savedInstanceState);
            } catch (Exception e) {
                AppHelper.logException("savedInstanceState restore exception ", e);
            }

            AppHelper.logEvent(mFirebaseAnalytics, "Intial_BE_Calls_Skipped");

        } else {

            if (savedInstanceState != null) {
                savedInstanceState.getBoolean("isDataLoaded");
            }

            wireUpBECalls();
        }

        mViewPager = (ViewPager) findViewById(R.id.container);
        // The fragment fields are null on a fresh start; the adapter then creates its own
        // instances lazily in getItem.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), moviesfragment, xwordFragment, feedsFragment, collectiblesMasterFragment);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        searchtext = (TextView) findViewById(R.id.searchtext);
        searchtext.setOnClickListener(v -> onSearchRequested());

        // The default action opens this app's store listing in the store app, named by package.
        fabinstall = (FloatingActionButton) findViewById(R.id.fabinstall);
        fabinstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent appStore = new Intent(Intent.ACTION_VIEW);
                appStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.priviBex.main"));
                appStore.setPackage("com.android.vending");
                startActivity(appStore);
            }
        });

        // For instant apps the button is shown and its listener replaced. The install prompt uses
        // a link and request code (0, 100, 200, 300) chosen by the current page. A missing pager
        // or any exception falls back to the page-1 link with code 0. Installed apps hide the
        // button.
        if (Branch.isInstantApp(this)) {

            fabinstall.show();
            fabinstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mViewPager != null) {
                            int position = mViewPager.getCurrentItem();
                            switch (position) {
                                case 0: {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/gU8r0kpbbT"));
                                    InstantApps.showInstallPrompt(PriviBexBaseActivity.this, intent, 0, "https://share.example/gU8r0kpbbT");
                                    break;
                                }

                                case 1: {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/LVOCL5E8aT"));
                                    InstantApps.showInstallPrompt(PriviBexBaseActivity.this, intent, 100, "https://share.example/LVOCL5E8aT");
                                    break;
                                }

                                case 2: {

                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/r3xJ5Kr8aT"));
                                    InstantApps.showInstallPrompt(PriviBexBaseActivity.this, intent, 200, "https://share.example/r3xJ5Kr8aT");
                                    break;
                                }

                                case 3: {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/KfwCFQZ7aT"));
                                    InstantApps.showInstallPrompt(PriviBexBaseActivity.this, intent, 300, "https://share.example/KfwCFQZ7aT");
                                    break;
                                }

                            }
                        } else {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/LVOCL5E8aT"));
                            InstantApps.showInstallPrompt(PriviBexBaseActivity.this, intent, 0, "https://share.example/LVOCL5E8aT");
                        }

                    } catch (Exception ex) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/LVOCL5E8aT"));
                        InstantApps.showInstallPrompt(PriviBexBaseActivity.this, intent, 0, "https://share.example/LVOCL5E8aT");
                    }

                }
            });
        } else {
            fabinstall.hide();
        }

        try {
            if (FirebaseAuth.getInstance().getUid() != null) {
                mFirebaseAnalytics.setUserId(FirebaseAuth.getInstance().getUid());
                mFirebaseAnalytics.setUserProperty("DeviceLanguage", Locale.getDefault().getDisplayLanguage());

                // Mobile is checked before Wi-Fi, so a device reported as both is recorded as
                // "Mobile" with its subtype. Any exception in this block is swallowed, so these
                // properties are simply not set.
                if (Connectivity.isConnectedMobile(this)) {
                    connectionType = "Mobile";
                    connectionSubType = Connectivity.connectionSubType(this);
                } else if (Connectivity.isConnectedWifi(this)) {
                    connectionType = "WiFi";
                    connectionSubType = "WiFi";
                } else {
                    connectionType = "Unknown";
                    connectionSubType = "Unknown";
                }
                mFirebaseAnalytics.setUserProperty("ConnectionType", connectionType);
                mFirebaseAnalytics.setUserProperty("ConnSubType", connectionSubType);
            }
        } catch (Exception e) {

        }


        try {
            if (Uid == null) {
                // Prefers the uid stored moments earlier in "MyPreferences" and falls back to
                // FirebaseAuth. The uid is then logged under the "FirebaseJobDispatcherService"
                // event.
                final SharedPreferences prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
                Uid = (prefs.getString("Uid", null) == null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : prefs.getString("Uid", null));
            }

            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle params = new Bundle();
            params.putString("Uid", Uid);
            analytics.logEvent("FirebaseJobDispatcherService", params);
        } catch (Exception e) {
            AppHelper.logException("Exception with FirebaseJobDispatcher ", e);
        }

        // Offline on first run (the "firstrun" flag not yet cleared by onResume): shows a message
        // and closes, returning before the terms dialog. On later runs it only shows the message,
        // and cached content stays usable.
        if (!CheckConnectivity.isNetworkConnected(getApplicationContext())) {
            prefsfirstopen = getSharedPreferences("com.priviBex.stickpreferences", MODE_PRIVATE);
            boolean firstrun = prefsfirstopen.getBoolean("firstrun", true);
            if (firstrun) {
                Toast.makeText(PriviBexBaseActivity.this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                finish();
                return;

            } else {
                Toast.makeText(PriviBexBaseActivity.this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            }
        }

        if (preferences == null) {
            preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        }

        // The terms dialog appears until "AcceptTandC" is stored and cannot be dismissed by
        // tapping outside. Accept stores "Yes" and logs an event. Decline logs and closes the
        // activity without storing anything, so the dialog returns on the next launch.
        if (preferences.getString("AcceptTandC", null) == null) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));

            final String message = "\nThe app permisions we request are to provide you with a better experience. \n\nA full list of T&C and Privacy Policy is available in the links below.\n\nT&C - https://bit.ly/2VNaTb0 \nPrivacy Policy - https://bit.ly/2MKC8ij \n\nPlease accept to proceed";
            final SpannableString builder = new SpannableString(message);
            // Linkify turns the two URLs in the message into spans; the movement method set after
            // show() makes them tappable.
            Linkify.addLinks(builder, Linkify.WEB_URLS);

            alertDialog.setTitle("Accept T & C");
            alertDialog.setMessage(builder);
            alertDialog.setCancelable(false);

            final Bundle a = new Bundle();
            a.putString("TandC", Uid);
            alertDialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    preferences.edit().putString("AcceptTandC", "Yes").apply();
                    mFirebaseAnalytics.logEvent("TandCAccepted", a);
                    dialog.dismiss();
                }
            });

            alertDialog.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    mFirebaseAnalytics.logEvent("TandCDeclined", a);
                    finish();
                    String s = TAG + " finish flag calld for Decline";
                }
            });

            AlertDialog dialog = alertDialog.create();
            dialog.show();
            // Make the textview clickable. Must be called after show()
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_privibex_base, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }


    /**
     * Routes a deep link by its "Section" value: Movies, Notification, Puzzles, Collectibles or
     * Feeds; other values do nothing. Any JSON or runtime exception ends handling silently.
     * Parameters come from either Branch listener and stay in sessionParams while this runs. The
     * Notification branch is the only one that sets sessionParams to null.
     */
    public void processDeepLink(JSONObject referringParams) {

        try {
            sessionParams = referringParams;
            // Parameters without Section and Position are replaced with Branch's latest referring
            // parameters, unless those mark a non-Branch link. The Branch user session is then
            // reset so the same parameters are not returned to later readers.
            if (!(sessionParams.has("Section") && sessionParams.has("Position"))) {

                if (Branch.getInstance().getLatestReferringParams().has("+non_branch_link")) {

                } else {
                    sessionParams = Branch.getInstance().getLatestReferringParams();
                    Branch.getInstance().resetUserSession();
                }
            }
            if (sessionParams.has("Section") && sessionParams.has("Position")) {
                // Movies links store Section, Subsection and Position in "MyPreferences". The
                // editor is applied later, once the subsection has been matched against the name
                // lists. onStop removes these three keys again.
                if (sessionParams.get("Section").toString().equals("Movies")) {

                    preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
                    final SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("Section", sessionParams.get("Section").toString());
                    // JSONObject.get throws when a key is missing, so a Movies link without
                    // Subsection ends in the outer catch with nothing stored.
                    edit.putString("Subsection", sessionParams.get("Subsection").toString());
                    edit.putString("Position", sessionParams.get("Position").toString());
                    subsectionvalue = "Now";
                    if (nowMovieNames == null || nowMovieNames.isEmpty() || nowMovieNames.size() == 0) {
                        // Movie name lists are not loaded yet, read them from the local database first
                        Single.fromCallable(new Callable<List<String>>() {
                            @Override
                            public List<String> call() throws Exception {
                                List<String> sList = AppHelper.createList("Success");

                                nowMovieNames = AppDatabase.getDatabase(getApplicationContext()).moviesnowdbDao().getMoviesnowOnlyNameString();
                                recentMovieNames = AppDatabase.getDatabase(getApplicationContext()).moviesrecentdbDao().getMoviesRecentOnlyNamesString();
                                olderMovieNames = AppDatabase.getDatabase(getApplicationContext()).moviesolderdbDao().getMoviesOlderOnlyNamesString();

                                // The checks run in the order Now, Recent, Older and each match
                                // overwrites the previous one, so a name in several lists resolves
                                // to the last, e.g. one in both Now and Older gives "Older". As in
                                // the branch below, the link's values are stored with no match too
                                // (a first start has no lists yet; the pages read them once loaded).
                                if (nowMovieNames.contains(sessionParams.get("Position"))) {
                                    edit.putString("Subsection", "Now");
                                    subsectionvalue = "Now";
                                    edit.apply();
                                }
                                if (recentMovieNames.contains(sessionParams.get("Position"))) {
                                    edit.putString("Subsection", "Recent");
                                    subsectionvalue = "Recent";
                                    edit.apply();

                                }

                                if (olderMovieNames.contains(sessionParams.get("Position"))) {
                                    edit.putString("Subsection", "Older");
                                    subsectionvalue = "Older";
                                    edit.apply();
                                }
                                edit.apply();

                                return sList;
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleSubscriber<List<String>>() {
                                    @Override
                                    public void onSuccess(List<String> value) {
                                        // All three extras start as "No", then the matched
                                        // subsection is overwritten to "Yes". Example: a Position
                                        // found only in the Recent list gives Now=No, Recent=Yes,
                                        // Older=No. onError does nothing, so a failed read sends
                                        // no broadcast.
                                        Intent intent = new Intent("MoviesUpdated");
                                        intent.putExtra("Now", "No");
                                        intent.putExtra("Recent", "No");
                                        intent.putExtra("Older", "No");
                                        intent.putExtra(subsectionvalue, "Yes");
                                        sendBroadcast(intent);

                                    }

                                    @Override
                                    public void onError(Throwable error) {


                                    }
                                });
                    }else {

                        // The lists are already in memory here, so matching runs on the calling
                        // thread. The same last-match-wins order applies: Now, then Recent, then
                        // Older.
                        if (nowMovieNames.contains(sessionParams.get("Position"))) {
                            edit.putString("Subsection", "Now");
                            subsectionvalue = "Now";
                        }
                        if (recentMovieNames.contains(sessionParams.get("Position"))) {
                            edit.putString("Subsection", "Recent");
                            subsectionvalue = "Recent";
                        }
                        if (olderMovieNames.contains(sessionParams.get("Position"))) {
                            edit.putString("Subsection", "Older");
                            subsectionvalue = "Older";
                        }

                        // commit writes synchronously, so the stored subsection is on disk before
                        // the broadcast goes out.
                        edit.commit();

                        Intent intent = new Intent("MoviesUpdated");
                        intent.putExtra("Now", "No");
                        intent.putExtra("Recent", "No");
                        intent.putExtra("Older", "No");
                        intent.putExtra(subsectionvalue, "Yes");
                        sendBroadcast(intent);
                    }


                    if (mViewPager != null) {
                        // Position 2 in the pager adapter is the movies fragment.
                        mViewPager.setCurrentItem(2);
                    }


                } else if (sessionParams.get("Section").toString().equals("Notification")) {

                    // Notification links open CustomNotifications with the link's subsection.
                    // Clearing the "Link" extra on this activity's intent keeps onStart from
                    // restarting the activity for that link.
                    Intent intent = new Intent(getApplicationContext(), CustomNotifications.class);
                    intent.putExtra("Section", "Notification");
                    intent.putExtra("Subsection", sessionParams.get("Subsection").toString());
                    getIntent().putExtra("Link", "");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    sessionParams = null;

                } else if (sessionParams.get("Section").toString().equals("Puzzles")) {

                    // "NA" opens pager position 3, the crosswords fragment. A subsection
                    // containing "http" opens HttpDownloadActivity with that value as "puzurl".
                    // Any other value does nothing.
                    if (sessionParams.get("Subsection").toString() != null) {
                        if (sessionParams.get("Subsection").toString().equals("NA")) {
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(3);
                            }
                        } else if (sessionParams.get("Subsection").toString().contains("http")) {

                            Intent intent = new Intent(getApplicationContext(), HttpDownloadActivity.class);
                            intent.putExtra("puzurl", sessionParams.get("Subsection").toString());
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    }
                } else if (sessionParams.get("Section").toString().equals("Collectibles")) {

                    // Collectibles links always switch to position 0 when the pager exists; the
                    // pack name is handled only in that case. Because JSONObject.get throws for a
                    // missing key, a link without Packname ends in the inner catch after the page
                    // switch.
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(0);

                        try {

                            if (sessionParams.get("Packname") != null && sessionParams.get("Packname").toString() != null) {
                                // "Fan Collage" opens FanCollageActivity. "Sticker Maker" opens
                                // the same activity with "SetBackground" = "Yes". Each logs its
                                // own analytics event.
                                if (sessionParams.get("Packname").toString().equals("Fan Collage")) {
                                    Intent detailsIntent1 = new Intent(this, FanCollageActivity.class);
                                    detailsIntent1.putExtra("width", width);
                                    startActivity(detailsIntent1);

                                    mFirebaseAnalytics.logEvent("Sticker_FanCollage_FromDeepLink", new Bundle());
                                } else if (sessionParams.get("Packname").toString().equals("Sticker Maker")) {
                                    Intent detailsIntent1 = new Intent(this, FanCollageActivity.class);
                                    detailsIntent1.putExtra("width", width);
                                    detailsIntent1.putExtra("SetBackground", "Yes");
                                    startActivity(detailsIntent1);

                                    mFirebaseAnalytics.logEvent("Sticker_Maker_FromDeepLink", new Bundle());

                                } else {
                                    // For other pack names, the grid opens at position 0.
                                    // SINGLE_TOP with REORDER_TO_FRONT reuses an existing grid
                                    // instance instead of stacking a new one. The activity is
                                    // started only when the link also carries both Language and
                                    // Tamilname.
                                    Intent intent = new Intent(this, StickersGridActivity.class);

                                    intent.putExtra("StickerPack", sessionParams.get("Packname").toString());
                                    intent.putExtra("Position", 0);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    if (sessionParams.get("Language") != null && sessionParams.get("Language").toString() != null) {
                                        intent.putExtra("Language", sessionParams.get("Language").toString());
                                        if (sessionParams.get("Tamilname") != null) {
                                            intent.putExtra("Tamilname", sessionParams.get("Tamilname").toString());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            String s = "Exception with sticker pack deep link " + e;
                        }
                    }

                } else if (sessionParams.get("Section").toString().equals("Feeds")) {

                    // Feeds links open pager position 1, the feeds fragment.
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(1);
                    }
                }

            }
        } catch (Exception e) {

            String s = TAG + " exception with branch Json parse " + e;
        }
        cachedReferringParams = null;
    }

    /**
     * Fills Uid from "MyPreferences" only when it is null and a stored value exists; an existing
     * Uid is never replaced.
     */
    public void refreshCredentials() {
        preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        if (Uid == null && preferences.getString("Uid", null) != null) {
            Uid = preferences.getString("Uid", null);
        }
    }

    /**
     * Runs after onStart when the system restores state. restoreFragments fills only fields that
     * are still null, so fragments found during setUpUIafterLogInSuccess are kept.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        restoreFragments(savedInstanceState);
    }

    /**
     * Saves whether movie data is loaded, plus every fragment the activity holds, under that
     * fragment's class name. putFragment throws when a fragment is not attached to the fragment
     * manager; the catch logs it and the rest of the bundle is still passed to super. Example: a
     * Now list of 12 entries stores true, while an empty or null list stores false.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {

            if (mNowListModel != null) {
                loadedflag = (mNowListModel.getMoviesNowList().getValue() != null && mNowListModel.getMoviesNowList().getValue().size() > 0 ? true : false);
            }
            String s = "onSaveInstanceState added " + loadedflag;
            outState.putBoolean("isDataLoaded", loadedflag);


            if (moviesfragment != null) {
                getSupportFragmentManager().putFragment(outState, MoviesConsolidatedFragment.class.getName(), moviesfragment);
            }

            if (xwordFragment != null) {
                getSupportFragmentManager().putFragment(outState, CrossWordsFragment.class.getName(), xwordFragment);
            }

            if (feedsFragment != null) {
                getSupportFragmentManager().putFragment(outState, MyFeedsFragment.class.getName(), feedsFragment);
            }

            if (collectiblesMasterFragment != null) {
                getSupportFragmentManager().putFragment(outState, CollectiblesMasterFragment.class.getName(), collectiblesMasterFragment);
            }

        } catch (Exception e) {
            AppHelper.logException("onSaveInstanceState exception ", e);

        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads fragments back under the class-name keys written by onSaveInstanceState, filling only
     * null fields. A bundle without those keys leaves the fields null, and the adapter then
     * creates new fragments.
     */
    public void restoreFragments(Bundle savedInstanceState) {

        if (moviesfragment == null && getSupportFragmentManager().getFragment(savedInstanceState, MoviesConsolidatedFragment.class.getName()) != null) {
            moviesfragment = (MoviesConsolidatedFragment) getSupportFragmentManager().getFragment(savedInstanceState, MoviesConsolidatedFragment.class.getName());
        }


        if (xwordFragment == null && getSupportFragmentManager().getFragment(savedInstanceState, CrossWordsFragment.class.getName()) != null) {
            xwordFragment = (CrossWordsFragment) getSupportFragmentManager().getFragment(savedInstanceState, CrossWordsFragment.class.getName());
        }

        if (feedsFragment == null && getSupportFragmentManager().getFragment(savedInstanceState, MyFeedsFragment.class.getName()) != null) {
            feedsFragment = (MyFeedsFragment) getSupportFragmentManager().getFragment(savedInstanceState, MyFeedsFragment.class.getName());
        }

        if (collectiblesMasterFragment == null && getSupportFragmentManager().getFragment(savedInstanceState, CollectiblesMasterFragment.class.getName()) != null) {
            collectiblesMasterFragment = (CollectiblesMasterFragment) getSupportFragmentManager().getFragment(savedInstanceState, CollectiblesMasterFragment.class.getName());
        }
    }

    /**
     * Attaches value listeners to five children under "master" in the Realtime Database. Each
     * listener fires once with the current value and again on every change until onDestroy removes
     * it. Any exception is logged and leaves the remaining listeners unattached.
     */
    public void attachDataListeners() {

        try {

            mMasterDataMovies = FirebaseDatabase.getInstance().getReference().child("master").child("movies");
            listenerCount = 0;

            mMasterPuzzleMovies = FirebaseDatabase.getInstance().getReference().child("master").child("puzzles");
            mMasterFeeds = FirebaseDatabase.getInstance().getReference().child("master").child("feeds");
            mMasterCollectibles = FirebaseDatabase.getInstance().getReference().child("master").child("collectiblesTS");
            mMasterCustStickers = FirebaseDatabase.getInstance().getReference().child("master").child("customStickers");

            if (mMasterDataMovies != null) {
                mMasterDataMovies.addValueEventListener(moviesListener);
            }

            if (mMasterPuzzleMovies != null) {
                mMasterPuzzleMovies.addValueEventListener(puzzlesListener);
            }

            if (mMasterCollectibles != null) {
                mMasterCollectibles.addValueEventListener(collectiblesListener);
            }

            if (mMasterFeeds != null) {
                mMasterFeeds.addValueEventListener(feedsListener);
            }

            if (mMasterCustStickers != null) {
                mMasterCustStickers.addValueEventListener(customStickersListener);
            }

        } catch (Exception e) {

            AppHelper.logException(" Exception with adding listeners ", e);
        }

    }

    // Each listener caches the server timestamp on first read and schedules a background
    // refresh whenever the server timestamp differs from the cached one.
    public ValueEventListener customStickersListener = new ValueEventListener() {
        // On the first read it stores the server value as the baseline. After that, a value that
        // differs case-insensitively from the stored one enqueues a "customStickers" refresh with
        // the new value. This listener does not rewrite the stored value, so it remains the
        // baseline for later comparisons. Example: stored "100", server "105" gives one enqueue
        // carrying "105".
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

            if (FbTSpreferences == null){
                FbTSpreferences = getSharedPreferences("FirebaseTimeStampPrefs", MODE_PRIVATE);
            }
            if (FbTSpreferences.getString("customStickers", null) == null) {
                SharedPreferences.Editor editor = FbTSpreferences.edit();
                editor.putString("customStickers", dataSnapshot.getValue().toString());
                editor.apply();
            } else {

                Intent serviceIntent = new Intent(getApplicationContext(), BackGroundDataRefreshService.class);

                // A snapshot's key is the last segment of its reference path, so for this
                // reference the case always matches.
                switch (dataSnapshot.getKey()) {
                    case "customStickers":
                        String s = TAG;
                        try {
                            if (!FbTSpreferences.getString("customStickers", null).equalsIgnoreCase(dataSnapshot.getValue().toString())) {
                                serviceIntent.putExtra(EXTRA_BEACTION, "customStickers");
                                serviceIntent.putExtra(EXTRA_TIMESTAMP, dataSnapshot.getValue().toString());

                                if (!isInstantApp) {

                                    // All five listeners enqueue under job id 2008 with the same
                                    // service class. JobIntentService requires that pairing to
                                    // stay consistent for a given id.
                                    int jobId = 2008;
                                    String s1 = TAG;
                                    JobIntentService.enqueueWork(PriviBexBaseActivity.this, BackGroundDataRefreshService.class, jobId, serviceIntent);
                                }

                            }
                        } catch (Exception e) {
                            String s1 = TAG + "Exception wit startForegroundService" + e;
                        }
                        break;
                }
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /**
     * Same pattern as customStickersListener: a first read stores "feeds", and later differing
     * values enqueue a "Feeds" refresh with the new value.
     */
    public ValueEventListener feedsListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

            if (FbTSpreferences == null){
                FbTSpreferences = getSharedPreferences("FirebaseTimeStampPrefs", MODE_PRIVATE);
            }

            if (FbTSpreferences.getString("feeds", null) == null) {
                SharedPreferences.Editor editor = FbTSpreferences.edit();
                editor.putString("feeds", dataSnapshot.getValue().toString());
                editor.apply();
            } else {

                Intent serviceIntent = new Intent(getApplicationContext(), BackGroundDataRefreshService.class);

                switch (dataSnapshot.getKey()) {
                    case "feeds":
                        try {
                            if (!FbTSpreferences.getString("feeds", null).equalsIgnoreCase(dataSnapshot.getValue().toString())) {
                                serviceIntent.putExtra(EXTRA_BEACTION, "Feeds");
                                serviceIntent.putExtra(EXTRA_TIMESTAMP, dataSnapshot.getValue().toString());

                                if (!isInstantApp) {

                                    int jobId = 2008;
                                    JobIntentService.enqueueWork(PriviBexBaseActivity.this, BackGroundDataRefreshService.class, jobId, serviceIntent);
                                }
                            }
                        } catch (Exception e) {
                            String s1 = TAG + "Exception wit startForegroundService" + e;
                        }
                        break;
                }
            }

        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /**
     * Same pattern for "puzzles", enqueuing a "Puzzles" refresh. Here the comparison sits outside
     * the try, so only the enqueue call is guarded.
     */
    public ValueEventListener puzzlesListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

            if (FbTSpreferences == null){
                FbTSpreferences = getSharedPreferences("FirebaseTimeStampPrefs", MODE_PRIVATE);
            }
            if (FbTSpreferences.getString("puzzles", null) == null) {
                SharedPreferences.Editor editor = FbTSpreferences.edit();
                editor.putString("puzzles", dataSnapshot.getValue().toString());
                editor.apply();
            } else {

                Intent serviceIntent = new Intent(getApplicationContext(), BackGroundDataRefreshService.class);

                switch (dataSnapshot.getKey()) {
                    case "puzzles":

                        if (!FbTSpreferences.getString("puzzles", null).equalsIgnoreCase(dataSnapshot.getValue().toString())) {
                            serviceIntent.putExtra(EXTRA_BEACTION, "Puzzles");
                            serviceIntent.putExtra(EXTRA_TIMESTAMP, dataSnapshot.getValue().toString());

                            try {
                                if (!isInstantApp) {
                                    int jobId = 2008;
                                    JobIntentService.enqueueWork(PriviBexBaseActivity.this, BackGroundDataRefreshService.class, jobId, serviceIntent);
                                }
                            } catch (Exception e) {

                                String s = TAG + " Jobdispatcher Exception !!!";
                            }


                        }
                        break;
                }
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /**
     * Unlike the other listeners, it never stores a baseline. It acts only when a "stickers" value
     * already exists in the timestamp preferences, compares that value with the "collectiblesTS"
     * node, and passes the new value under the extra key "TimeStamp" rather than EXTRA_TIMESTAMP.
     */
    public ValueEventListener collectiblesListener = new ValueEventListener() {

        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

            if (FbTSpreferences == null){
                FbTSpreferences = getSharedPreferences("FirebaseTimeStampPrefs", MODE_PRIVATE);
            }

            if (FbTSpreferences.getString("stickers", null) != null) {

                Intent serviceIntent = new Intent(getApplicationContext(), BackGroundDataRefreshService.class);
                switch (dataSnapshot.getKey()) {
                    case "collectiblesTS":
                        try {
                            if (!FbTSpreferences.getString("stickers", null).equalsIgnoreCase(dataSnapshot.getValue().toString())) {
                                serviceIntent.putExtra(EXTRA_BEACTION, "Collectibles");
                                serviceIntent.putExtra("TimeStamp", dataSnapshot.getValue().toString());

                                try {
                                    if (!isInstantApp) {
                                        int jobId = 2008;
                                        JobIntentService.enqueueWork(PriviBexBaseActivity.this, BackGroundDataRefreshService.class, jobId, serviceIntent);
                                    }
                                } catch (Exception e) {
                                    String s = TAG + " Jobdispatcher Exception !!!";
                                }
                            }
                        } catch (Exception e) {

                            String s = TAG + "Exception wit startForegroundService" + e;
                        }

                        break;

                }
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /**
     * Same pattern for "movies", enqueuing a "Movies" refresh. It also increments listenerCount on
     * every callback, the first read included.
     */
    public ValueEventListener moviesListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {

            if (FbTSpreferences == null){
               FbTSpreferences = getSharedPreferences("FirebaseTimeStampPrefs", MODE_PRIVATE);
            }
            if (FbTSpreferences.getString("movies", null) == null) {
                SharedPreferences.Editor editor = FbTSpreferences.edit();
                editor.putString("movies", dataSnapshot.getValue().toString());
                editor.apply();
            } else {

                Intent serviceIntent = new Intent(getApplicationContext(), BackGroundDataRefreshService.class);

                switch (dataSnapshot.getKey()) {
                    case "movies":

                        if (!FbTSpreferences.getString("movies", null).equalsIgnoreCase(dataSnapshot.getValue().toString())) {
                            serviceIntent.putExtra(EXTRA_BEACTION, "Movies");
                            serviceIntent.putExtra(EXTRA_TIMESTAMP, dataSnapshot.getValue().toString());

                            try {
                                if (!isInstantApp) {

                                    int jobId = 2008;
                                    JobIntentService.enqueueWork(PriviBexBaseActivity.this, BackGroundDataRefreshService.class, jobId, serviceIntent);
                                }

                            } catch (Exception e) {

                                String s = TAG + "Exception wit startForegroundService" + e;
                            }


                        }
                        break;
                }
            }

            listenerCount++;
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    /**
     * Starts the first backend data load through PerformBECalls. A "Success" callback clears
     * calltobe and logs an event. Any other event type shows a message, sets errorflag and closes
     * the activity. An exception inside the callback sets errorflag and logs, but leaves the
     * activity open.
     */
    public void wireUpBECalls() {

        pbecalls = new PerformBECalls(PriviBexBaseActivity.this);

        AppHelper.logEvent(mFirebaseAnalytics, "Inital_BE_Calls_Initiated");

        pbecalls.setListener(new PerformBECalls.MyBECallListener() {
            @Override
            public void onDataLoaded(String eventType) {
                try {
                    if (eventType.equals("Success")) {
                        calltobe = false;

                        mFirebaseAnalytics.logEvent("Inital_BE_Calls_Success", new Bundle());

                    } else {
                        String s1 = TAG + " on Data Loaded with error";
                        Toast.makeText(getApplicationContext(), R.string.unknown_dataload, Toast.LENGTH_LONG).show();
                        errorflag = true;
                        finish();
                        String s = TAG + " finish flag calld for Error";
                        Bundle params = new Bundle();
                        params.putString("Exception", "onDataLoaded Error");
                        mFirebaseAnalytics.logEvent("Inital_BE_Calls_Error", params);
                    }

                } catch (Exception e) {
                    String s1 = TAG + " error after call back from BE listener " + e;
                    errorflag = true;
                    Bundle params = new Bundle();
                    params.putString("Exception", e + "");
                    mFirebaseAnalytics.logEvent("Inital_BE_Calls_Exception", params);
                }

            }

        });

        // This check runs right after the listener is registered, so it acts only if errorflag is
        // already true at this point. In that case it shows the message, logs "ExceptionDataLoad"
        // and closes.
        if (errorflag) {
            try {
                Toast.makeText(getApplicationContext(), R.string.unknown_dataload, Toast.LENGTH_LONG).show();
                Bundle params = new Bundle();
                params.putString("ExceptionDataLoad", "Error from PerformBECalls");
                if (mFirebaseAnalytics == null) {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                }
                mFirebaseAnalytics.logEvent("ExceptionDataLoad", params);
                finish();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Gets activity-scoped view models, so they survive configuration changes. The three list
     * observers have empty bodies; they only keep those LiveData objects active while the activity
     * is started. The name observers copy each published list into the matching field, and a null
     * value replaces the field with null. Finally it asks the stickers view model to prepare its
     * top-10 sticker sets.
     */
    public void setAllObservers() {

        mNowListModel = new ViewModelProvider(this).get(MoviesViewModel.class);
        nowlistobserver = new Observer<List<MoviesNowDbLocal>>() {
            @Override
            public void onChanged(@Nullable List<MoviesNowDbLocal> moviesNowDbLocals) {

            }
        };
        mNowListModel.getMoviesNowList().observe(this, nowlistobserver);


        recentlistobserver = new Observer<List<MoviesRecentDbLocal>>() {
            @Override
            public void onChanged(@Nullable List<MoviesRecentDbLocal> moviesRecentDbLocals) {

            }

        };
        mNowListModel.getMoviesRecentList().observe(this, recentlistobserver);

        olderlistobserver = new Observer<List<MoviesOlderDbLocal>>() {
            @Override
            public void onChanged(@Nullable List<MoviesOlderDbLocal> moviesOlderDbLocals) {

            }

        };
        mNowListModel.getMoviesOlderList().observe(this, olderlistobserver);

        nownameobserver = new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> nowMovieNames) {
                PriviBexBaseActivity.this.nowMovieNames = nowMovieNames;

            }
        };
        mNowListModel.getmoviesNowNamesList().observe(this, nownameobserver);


        recentnameobserver = new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> recentMovieNames) {
                PriviBexBaseActivity.this.recentMovieNames = recentMovieNames;

            }
        };
        mNowListModel.getmoviesRecentNamesList().observe(this, recentnameobserver);


        oldernameobserver = new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> olderMovieNames) {
                PriviBexBaseActivity.this.olderMovieNames = olderMovieNames;

            }
        };
        mNowListModel.getmoviesOlderNamesList().observe(this, oldernameobserver);

        mAdsViewModel = new ViewModelProvider(this).get(AdsViewModel.class);
        stickersViewModel = new ViewModelProvider(this).get(StickersViewModel.class);
        stickersViewModel.setTop10StickersforEachPack();

    }

    /**
     * Opens a page-timing interval. onStart calls it, and logFireBaseEvent closes the interval in
     * onStop.
     */
    public void initializeFirebaseVars() {
        tStart = System.currentTimeMillis();
        setFESection();
    }

    /**
     * Maps the pager position to an analytics event name. Positions outside 0 to 3, or a missing
     * pager, leave ActiveSection unchanged.
     */
    public void setFESection() {

        if (mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            switch (position) {
                case 0: {
                    ActiveSection = "L01_Stickers";
                    break;
                }
                case 1: {
                    ActiveSection = "L01_Movies";
                    break;
                }
                case 2: {
                    ActiveSection = "L01_XWords";
                    break;
                }
                case 3: {
                    ActiveSection = "L01_Feeds";
                    break;
                }
            }
        }
    }

    /**
     * The position argument is not read; the section comes from ActiveSection, which was set when
     * the interval began. Time is logged in whole seconds through integer division. Example:
     * tStart 10,000 and tEnd 73,500 give 63. It logs nothing when tStart is 0 or not earlier than
     * tEnd. It then starts a new interval for the current page.
     */
    public void logFireBaseEvent(int position) {

        try {
            tEnd = System.currentTimeMillis();
            if (tStart > 0 && (tStart < tEnd)) {
                tDiff = (tEnd - tStart) / 1000;
                Bundle bundle = new Bundle();
                bundle.putString("Section", ActiveSection);
                bundle.putLong(FirebaseAnalytics.Param.VALUE, tDiff);
                mFirebaseAnalytics.logEvent(ActiveSection, bundle);
            }
            tStart = System.currentTimeMillis();
            setFESection();
        } catch (Exception e) {
            AppHelper.logException(" Exception with Firebase event log AffBaseAct : ", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            SharedPreferences prefs = getSharedPreferences("com.priviBex.stickpreferences", MODE_PRIVATE);
            // postLogInProcessing sets both flags to true on sign-in, so this leaves
            // "showcachedstickerscollage" on until "showcachedstickerscollagerunagain" has been
            // turned off.
            if (prefs.getBoolean("showcachedstickerscollage", true) && !prefs.getBoolean("showcachedstickerscollagerunagain", false)) {
                prefs.edit().putBoolean("showcachedstickerscollage", false).apply();
            }

            if (preferences == null) {
                preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
            }
            // Clears the deep-link target keys so a later start does not reopen the same movie.
            if (preferences.getString("Section", null) != null) {
                preferences.edit().remove("Section").remove("Subsection").remove("Position").apply();
            }

            if (mViewPager != null) {
                logFireBaseEvent(mViewPager.getCurrentItem());
            }
            // Zero marks the interval as closed, so a logFireBaseEvent call before the next
            // onStart logs nothing.
            tStart = 0;
        } catch (Exception e) {

            AppHelper.logException("Exception with onStop ", e);

        }

    }


    @Override
    public void onResume() {

        super.onResume();

        // FirebaseAuth may still have no user here while sign-in is pending; Uid then stays null.
        if (Uid == null) {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            if (auth != null) {
                Uid = auth.getUid();
            }
        }


        if (preferences == null) {
            preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        }
        int visitcount = preferences.getInt("VisitFrequency", 0);
        SharedPreferences prefs = getSharedPreferences("com.priviBex.stickpreferences", MODE_PRIVATE);
        // On the first run with a known uid, it writes "Installed" under profile/<uid>/sticker and
        // clears "firstrun" synchronously with commit. Without a uid the flag stays set, so the
        // write is retried on the next resume.
        if (prefs.getBoolean("firstrun", true)) {
            DatabaseReference mDBreference = FirebaseDatabase.getInstance().getReference();
            if (mDBreference != null && Uid != null) {
                DatabaseReference mUserReference = mDBreference.child("profile").child(Uid).child("sticker");
                mUserReference.setValue("Installed");
                prefs.edit().putBoolean("firstrun", false).commit();
            }
        }

        try {
            // Both branches increment: 0 becomes 1, and for example 4 becomes 5. The new count is
            // stored and set as a user property.
            visitcount = (visitcount == 0 ? 1 : ++visitcount);
            preferences.edit().putInt("VisitFrequency", visitcount).apply();
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            }
            mFirebaseAnalytics.setUserProperty("VisitFrequency", String.valueOf(visitcount));
        } catch (Exception e) {
            AppHelper.logException("Error with visit frequency logging ", e);
        }

    }

    /**
     * Moderate pressure only logs an event. Low pressure logs and trims Glide's memory use.
     * Critical pressure logs and clears Glide's memory cache entirely.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
                AppHelper.logEvent(mFirebaseAnalytics, "App_Memory_Moderate");
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                if (mFirebaseAnalytics == null) {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                }
                mFirebaseAnalytics.logEvent("App_Memory_Low", new Bundle());
                Glide.get(getApplicationContext()).onLowMemory();
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                mFirebaseAnalytics.logEvent("App_Memory_Critical", new Bundle());
                Glide.get(getApplicationContext()).clearMemory();
                break;
        }
    }

    @Override
    public void onDestroy() {

        try {

            if (branchListener2 != null) {
                branchListener2 = null;
            }

            if (branchListener1 != null) {
                branchListener1 = null;
            }

            // Database listeners are removed before their fields are set to null further down; the
            // reverse order would leave them attached with no way to remove them.
            if (getMoviesSubsription != null && !getMoviesSubsription.isUnsubscribed()) {
                getMoviesSubsription.unsubscribe();
            }

            if (moviesListener != null && mMasterDataMovies != null) {
                mMasterDataMovies.removeEventListener(moviesListener);
            }

            if (pbecalls != null) {
                pbecalls = null;
            }

            if (puzzlesListener != null && mMasterPuzzleMovies != null) {
                mMasterPuzzleMovies.removeEventListener(puzzlesListener);
            }

            if (feedsListener != null && mMasterFeeds != null) {
                mMasterFeeds.removeEventListener(feedsListener);
            }

            if (customStickersListener != null && mMasterCustStickers != null) {
                mMasterCustStickers.removeEventListener(customStickersListener);


            }
            if (collectiblesListener != null && mMasterCollectibles != null) {
                mMasterCollectibles.removeEventListener(collectiblesListener);
            }


            if (moviesfragment != null) {
                moviesfragment = null;
            }
            if (xwordFragment != null) {
                xwordFragment = null;
            }

            if (feedsFragment != null) {
                feedsFragment = null;
            }

            if (collectiblesMasterFragment != null) {
                collectiblesMasterFragment = null;
            }

            if (mViewPager != null) {
                mViewPager.setAdapter(null);
            }

            if (searchtext != null) {
                searchtext.setOnClickListener(null);
                searchtext = null;
            }


            // Removes the same observer instances that setAllObservers registered, then drops the
            // view model and name lists.
            if (mNowListModel != null) {
                mNowListModel.getMoviesNowList().removeObserver(nowlistobserver);
                mNowListModel.getMoviesRecentList().removeObserver(recentlistobserver);
                mNowListModel.getMoviesOlderList().removeObserver(olderlistobserver);
                mNowListModel.getmoviesNowNamesList().removeObserver(nownameobserver);
                mNowListModel.getmoviesRecentNamesList().removeObserver(recentnameobserver);
                mNowListModel.getmoviesOlderNamesList().removeObserver(oldernameobserver);

                mNowListModel = null;
                nowMovieNames = null;
                recentMovieNames = null;
                olderMovieNames = null;
            }

            // Clears the ad objects held by the activity-scoped ads view model before dropping the
            // reference.
            if (mAdsViewModel != null) {

                mAdsViewModel.nativeFBAdLarge = null;
                mAdsViewModel.mInterstitialAd = null;
                mAdsViewModel.mAdView = null;
                mAdsViewModel.adRequest = null;
                mAdsViewModel = null;
            }

            moviesListener = null;
            puzzlesListener = null;
            feedsListener = null;
            collectiblesListener = null;
            customStickersListener = null;
        } catch (Exception e) {

            AppHelper.logException(" Exception with onDestroy ", e);
        }

        // super.onDestroy runs in its own try, so a failure during cleanup above cannot prevent
        // it.
        try {
            super.onDestroy();
        } catch (Exception e) {

            AppHelper.logException(" Exception with onDestroy", e);
        }
    }

    /**
     * The first press only counts and does nothing else. Later presses send the user to the home
     * screen without finishing this activity, because super is not called.
     */
    @Override
    public void onBackPressed() {
        if (backButtonCount >= 1) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {

            backButtonCount++;
        }
    }

    /**
     * Replaces the stored intent so onStart, which reads getIntent(), sees the newest launch data
     * (ShowMovie action, VIEW data, or "Link" extra).
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Saves the bundle for onStart, sets the theme before super.onCreate so it applies to this
     * activity, opens the timestamp preferences and starts Branch with listener "1". It then hands
     * control to the sign-in flow, which builds the UI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.savedInstanceStateCached = savedInstanceState;
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);

        FbTSpreferences = getSharedPreferences("FirebaseTimeStampPrefs" , MODE_PRIVATE);

        if (branchListener1 == null) {
            createBranchListener("1");
        }
        Branch.getInstance().initSession(branchListener1, this.getIntent().getData(), this);

        Window w = getWindow();
        w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        postLogInProcessing(savedInstanceState);

    }

    /**
     * Each start first re-checks sign-in. Then it opens a page-timing interval, warms custom tabs,
     * handles the intent (ShowMovie, sticker VIEW link, pending "Link") and possibly opens the
     * second Branch session. Any exception in the outer block triggers another anonymous sign-in.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();

            if (FirebaseAuth.getInstance().getUid() == null) {

                if (prefsfirstopen == null) {
                    prefsfirstopen = getSharedPreferences("com.priviBex.stickpreferences", MODE_PRIVATE);
                }

                // Repeats anonymous sign-in only when no user exists and the app has run before,
                // then returns and skips the rest of onStart. On the first run the sign-in already
                // started in onCreate covers it.
                if ((FirebaseAuth.getInstance() == null || FirebaseAuth.getInstance().getCurrentUser() == null || FirebaseAuth.getInstance().getCurrentUser().getUid() == null) && !prefsfirstopen.getBoolean("firstrun", true)) {
                    SharedPreferences prefs = getSharedPreferences("com.priviBex.stickpreferences", MODE_PRIVATE);
                    prefs.edit().putBoolean("showcachedstickerscollage", true).apply();
                    prefs.edit().putBoolean("showcachedstickerscollagerunagain", true).apply();
                    processLogin(savedInstanceStateCached);
                    logger = AppEventsLogger.newLogger(this);
                    logger.logEvent("fb_mobile_complete_registration");
                    return;
                }
            }

            initializeFirebaseVars();
            if (mCustomTabsClient == null) {
                preWarmCustomTabs();
            }

            try {
                if (getIntent() != null && getIntent().getAction() != null) {
                    // The "ShowMovie" action opens pager position 2 and sends a "MoviesUpdated"
                    // broadcast. With a "Name" extra, the first list containing the name (Now,
                    // Recent, Older) gets "Yes" and is stored as the subsection. A name in no list
                    // sends none of the three flags. Without "Name", the Now, Recent and Older
                    // extras are copied through unchanged. An intent without extras throws here
                    // and is caught below.
                    if (getIntent().getAction().equals("ShowMovie")) {

                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(2);
                        }
                        Intent intent = new Intent("MoviesUpdated");
                        preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences.edit();
                        if (getIntent().getExtras().getString("Name") != null) {

                            if (nowMovieNames.contains(getIntent().getExtras().getString("Name"))) {
                                intent.putExtra("Now", "Yes");
                                intent.putExtra("Recent", "No");
                                intent.putExtra("Older", "No");
                                edit.putString("Subsection", "Now");
                            } else if (recentMovieNames.contains(getIntent().getExtras().getString("Name"))) {
                                intent.putExtra("Now", "No");
                                intent.putExtra("Recent", "Yes");
                                intent.putExtra("Older", "No");
                                edit.putString("Subsection", "Recent");
                            } else if (olderMovieNames.contains(getIntent().getExtras().getString("Name"))) {
                                intent.putExtra("Now", "No");
                                intent.putExtra("Recent", "No");
                                intent.putExtra("Older", "Yes");
                                edit.putString("Subsection", "Older");
                            } else {
                                String s = getIntent().getExtras().getString("Name");

                            }
                        } else {
                            intent.putExtra("Now", getIntent().getExtras().getString("Now"));
                            intent.putExtra("Recent", getIntent().getExtras().getString("Recent"));
                            intent.putExtra("Older", getIntent().getExtras().getString("Older"));

                        }
                        edit.commit();
                        intent.putExtra("Name", getIntent().getExtras().getString("Name"));
                        sendBroadcast(intent);

                    }
                    if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                        Uri data = getIntent().getData();
                        // Only VIEW data whose scheme contains "privibex" and whose host contains
                        // "sticker" switches to position 0.
                        if (data != null && data.getScheme().contains("privibex") && data.getHost().contains("sticker")) {
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(0);
                            }
                        }
                    }

                    // A pending share link restarts the activity. The link moves into the "branch"
                    // extra with "branch_force_new_session" set so Branch opens a fresh session
                    // for it, and "Link" is blanked so the restarted activity does not loop.
                    if (getIntent().getStringExtra("Link") != null && getIntent().getStringExtra("Link").contains("https://share.example")) {

                        // Restart the activity so that Branch handles the link in a new session
                        Intent intent = getIntent();
                        intent.putExtra("branch", getIntent().getStringExtra("Link"));
                        intent.putExtra("branch_force_new_session", true);
                        intent.putExtra("Link", "");
                        finish();
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                }
            } catch (Exception e) {
                String s = " Exception in getIntent " + e;
            }

            if (branchdirectcallswitch) {
                getBranchLinks();
            }
        } catch (Exception e) {
            AppHelper.logException(" Exception calling SignUp again ", e);
            processLogin(savedInstanceStateCached);
        }
    }


    /**
     * Pager adapter with a fixed four pages: 0 collectibles, 1 feeds, 2 movies, 3 crosswords. It
     * holds its own fragment references, separate from the activity's fields. Fragments created
     * here are never written back to the activity, so the activity saves only fragments it
     * received through restoreFragments.
     */
    public static class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public MoviesConsolidatedFragment moviesFragment;
        public CrossWordsFragment crossWordsFragment;
        public MyFeedsFragment feedsFragment;
        public CollectiblesMasterFragment collectiblesFragment;
        public String logTag = "Affbaseact";


        public SectionsPagerAdapter(@NonNull FragmentManager fm, MoviesConsolidatedFragment moviesFragment, CrossWordsFragment crossWordsFragment, MyFeedsFragment feedsFragment, CollectiblesMasterFragment collectiblesFragment) {
            super(fm);
            this.moviesFragment = moviesFragment;
            this.crossWordsFragment = crossWordsFragment;
            this.feedsFragment = feedsFragment;
            this.collectiblesFragment = collectiblesFragment;
        }

        /**
         * Returns the stored fragment for a position, creating and keeping it on first request.
         * Any position outside 0 to 3 falls back to the collectibles fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    if (collectiblesFragment == null) {
                        collectiblesFragment = new CollectiblesMasterFragment();
                    }
                    return collectiblesFragment;
                }
                case 1: {
                    if (feedsFragment == null) {
                        feedsFragment = new MyFeedsFragment();
                    }
                    return feedsFragment;
                }
                case 2: {
                    if (moviesFragment == null) {
                        moviesFragment = new MoviesConsolidatedFragment();
                    }
                    return moviesFragment;
                }
                case 3: {
                    if (crossWordsFragment == null) {
                        crossWordsFragment = new CrossWordsFragment();
                    }
                    return crossWordsFragment;
                }

            }
            if (collectiblesFragment == null) {
                collectiblesFragment = new CollectiblesMasterFragment();
            }
            return collectiblesFragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles exist for positions 0 to 3.
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
                case 3:
                    return "SECTION 4";
            }
            return null;
        }
    }

    /**
     * Binds to the custom tabs service of the browser package named in the call. When connected,
     * it keeps the client and asks for a warm-up with no flags. onStart calls this again on every
     * start until the connection callback has set mCustomTabsClient.
     */
    public void preWarmCustomTabs() {

        CustomTabsServiceConnection mCustomTabsServiceConnection = new CustomTabsServiceConnection() {


            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {

                String s1 = "Prewarming commencing";
                mCustomTabsClient = customTabsClient;
                customTabsClient.warmup(0L);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                String s1 = "Prewarming interrupted";
            }
        };
        CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", mCustomTabsServiceConnection);

    }


}
