/*
 * Loads the app's startup data in the background: the constructor refreshes the shared Cognito
 * credentials on an io thread, then postSignInProcess starts sticker installation and the movie
 * load, and a successful movie load goes on to the crossword load. Each stage wraps blocking work
 * in an RxJava Single subscribed on Schedulers.io() and observed on the Android main thread, and
 * results are written to the local AppDatabase held in the database field. Movies come from the
 * backend only when the local movies table is empty, and each fetched movie also seeds
 * section-priority rows, prefetches thumbnails through Glide and is listed for search through
 * Branch. The registered MyBECallListener receives "Success", "Error" or "Failed", and the
 * listenercalledback flag stops the movie path from reporting twice. Anonymous Firebase sign-in
 * leads to processResult, which records analytics and the user id and then runs postSignInProcess
 * again.
 */
package com.priviBex.main.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.regions.Regions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.MyFeedsFragment;
import com.priviBex.main.R;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CrossWords;
import com.priviBex.main.data.CrossWordsLocal;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.LastUpdateTimeStamp;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MoviesRecommendedDao;
import com.priviBex.main.data.MoviesRecommendedPriority;
import com.priviBex.main.data.StickerPacksList;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import priviBex.backend.GetMovieNowClient;
import priviBex.backend.GetMoviesSynchClient;
import priviBex.backend.GetMultiFeedClient;
import priviBex.backend.model.CrossWordRequest;
import priviBex.backend.model.CrossWordResponse;
import priviBex.backend.model.CrossWordResponseListCrossWordItem;
import priviBex.backend.model.CustomStickerRequest;
import priviBex.backend.model.CustomStickerResponse;
import priviBex.backend.model.CustomStickerResponseCustompackListItem;
import priviBex.backend.model.MovieNowRequest;
import priviBex.backend.model.MovieNowResponse;
import priviBex.backend.model.MovieSynchRequest;
import priviBex.backend.model.PackdetailsResponse;
import priviBex.backend.model.StickerPackRequest;

/**
 * Runs the startup backend calls (movies, crosswords and stickers) off the main thread.
 */
public class PerformBECalls {

    /**
     * Used for Glide, preferences, Toasts and the database; anonSignIn and installStickerPacks
     * cast it to Activity, so those paths need an Activity context.
     */
    public Context ctx;
    /**
     * Set to true by postSignInProcess; until then checkBEcalls treats the work as already
     * finished and reports "Success" at once.
     */
    private boolean becall = false;
    public String TAG = "PerformBECalls";
    public FirebaseUser user;
    public String Uid = null;
    /**
     * processXWordsafterMovies starts the crossword load only while this list is empty.
     */
    public List<CrossWords> crossWordscanResult = new ArrayList<>();
    /**
     * Grows by one entry for each Firebase timestamp read, and the whole list is handed to addTS
     * each time, so earlier entries are written again with later ones.
     */
    public List<LastUpdateTimeStamp> timestamps = new ArrayList<>();
    private Subscription getCrossWordsSubscription;
    public Subscription getMoviesDetailsSubscription;
    /**
     * These three flags and crossWordsloaded are only ever set to true in this class, by
     * loadMoviesfromLocal and by the crossword load.
     */
    private boolean moviesnowscanloaded = false;
    private boolean moviesrecentscanloaded = false;
    private boolean moviesolderscanloaded = false;
    private boolean crossWordsloaded = false;
    /*
    limits the number of onDataLoaded calls
     */
    private boolean listenercalledback = false;

    private Long longtimeofchange = 1324546460000L;
    private AppDatabase database;
    /**
     * Holds the last custom sticker response; getCustomStickerDetails overwrites it only when a
     * call succeeds, so a value from an earlier call can survive a failed one.
     */
    private CustomStickerResponse cresp;
    /**
     * Request code that anonSignIn passes to processResult; processResult acts only when it
     * receives this same value.
     */
    private final int RC_SIGN_IN = 123;
    public FirebaseAnalytics mFirebaseAnalytics;
    public DatabaseReference rootRef;
    public DatabaseReference moviesRef;
    public Subscription getMoviesSubsription;
    private FirebaseAuth mAuth;
    private SharedPreferences stickerscollage;
    /**
     * Latest movie response, written by setUpMovieApiCalls; the 7 second retry in
     * postSignInProcess checks it for null to decide whether to run the movie load again.
     */
    private MovieNowResponse mNowresp = null;
    /**
     * Allows a single delayed retry of the movie load across all calls to postSignInProcess on
     * this instance, because the lambda clears it before retrying.
     */
    private boolean firstRetry = true;
    /**
     * Allows one credential refresh in setUpMovieApiCalls after a status 40x error; once cleared,
     * later 40x errors go straight to the plain second attempt.
     */
    private boolean retryCredentials = true;


    /**
     * The Single below runs refreshCredentialsandDynamoDb on an io thread, and postSignInProcess
     * runs on the main thread only after that returns.
     */
    public PerformBECalls(Context mCtx) {
        /*
        We should not be doing refresh of DB or Tokens on main thread
         */
        ctx = mCtx;
        Single<List<String>> topBlockCallEst = Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> values = new ArrayList<>();
                // The one-element list is only a completion signal; neither subscriber in this
                // class reads its contents.
                values.add("Success");

                refreshCredentialsandDynamoDb();
                return values;

            }
        });
        // subscribeOn puts the blocking credential refresh on the io pool, and observeOn brings
        // postSignInProcess back to the main thread, where its Rx subscriptions and the 7 second
        // timer are set up.
        topBlockCallEst.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {
                /*
                 Once the credentials are ready, continue with the post sign-in work
                  */
                postSignInProcess(ctx);
            }

            // An exception from the credential refresh ends here, so postSignInProcess is not run
            // and the listener gets no callback from this path.
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Callback for the startup load; in this class it receives "Success", "Error" or "Failed".
     */
    public interface MyBECallListener {
        void onDataLoaded(String some);
    }

    /**
     * May be set at any time through setListener; every call site checks it for null first.
     */
    public MyBECallListener listener;

    /*
    Reports success right away when no backend calls were started
     */
    public void checkBEcalls() {
        // Reports "Success" without touching listenercalledback, so the movie path can still call
        // the listener again later if the backend work starts afterwards.
        if (!becall) {
            if (listener != null) {
                listener.onDataLoaded("Success");
            }
        }
    }

    /**
     * Setting the listener before postSignInProcess has run gives an immediate "Success" through
     * checkBEcalls.
     */
    public void setListener(MyBECallListener listener1) {
        this.listener = listener1;
        checkBEcalls();
    }

    public void fetchProfileImage() {
        // Queues a 50 by 50 Glide download of the profile picture only to warm the cache; the
        // returned target is not waited on, and any exception is ignored.
        try {
            String fileprofilename = "priviBexEditorprofile.jpg";
            String XWORURL = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/profilepics/" + fileprofilename;
            Glide.with(this.ctx)
                    .download(XWORURL)
                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                    .fitCenter()
                    .priority(Priority.HIGH)
                    .submit(50, 50);
        } catch (Exception f) {

        }
    }

    public void refreshCredentials() {
        // The Uid is resolved once per instance: a value stored under "Uid" in MyPreferences wins,
        // and the current Firebase user is used only when nothing is stored, so that case needs a
        // signed-in user because getCurrentUser() returns null otherwise.
        if (Uid == null) {
            SharedPreferences settings;
            settings = (this.ctx.getApplicationContext()).getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            if (settings.getString("Uid", null) == null) {
                Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            } else {
                Uid = settings.getString("Uid", null);
            }


        }

        // Builds the developer identity provider for the identity pool in US_EAST_1 with the
        // resolved Uid.
        DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null, "us-east-1:00000000-0000-0000-0000-000000000000", Regions.US_EAST_1,
                Uid, "SignIn", this.ctx.getApplicationContext());

        // The provider is refreshed here only while its static refreshflag reads "N".
        if (DeveloperAuthenticationProvider.refreshflag.equals("N")) {
            developerProvider.refresh();
        }
        // Replaces the static provider that every ApiClientFactory in this class reads, so API
        // clients built after this line use the new credentials.
        PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(this.ctx.getApplicationContext(), developerProvider, Regions.US_EAST_1);
    }


    public void refreshCredentialsandDynamoDb() {
        // Refreshes only when no provider exists yet or its refresh threshold is below 10;
        // otherwise the existing provider is kept.
        if (PriviBexBaseActivity.credentialsProvider == null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10) {
            refreshCredentials();
        }
    }


    public void processError() {
        // Toast needs a Looper thread; the only caller here is the sign-in completion listener,
        // which runs on the Activity's main thread.
        Toast.makeText(this.ctx, R.string.network_unavailable, Toast.LENGTH_LONG).show();
    }


    public void anonSignIn() {
        // The cast on the next line needs ctx to be an Activity, and the listener is bound to that
        // Activity's lifecycle.
        mAuth = FirebaseAuth.getInstance();
        mAuth.signInAnonymously()
                .addOnCompleteListener((Activity) this.ctx, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            user = mAuth.getCurrentUser();
                            // Passes -1, the value of Activity.RESULT_OK, so processResult takes
                            // its signed-in branch; failure only shows the network Toast.
                            triggerProcessResult(PerformBECalls.this, RC_SIGN_IN, -1, null);
                        } else {
                            processError();
                        }
                    }
                });
    }

    public void postSignInProcess(final Context ctx) {

        // Analytics and the database are set before any background work starts, because the
        // sticker and movie tasks below read both fields.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx.getApplicationContext());
        database = AppDatabase.getDatabase(ctx);
        // From here on checkBEcalls stops reporting immediate success, and the listener is left to
        // the movie path.
        becall = true;
        Single<List<String>> topBlockCallEst = Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> values = new ArrayList<>();
                values.add("Success");

                // The profile image prefetch and sticker installation run together on one io task,
                // so a slow sticker fetch does not delay the movie load started below.
                fetchProfileImage();
                /*
                TRiggering the sticker pack install in the background
                 */
                stickerscollage = PerformBECalls.this.ctx.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                // The custom sticker and avatar path runs only when showcachedstickerscollage is
                // stored as false and packs already exist; with the flag missing (default true),
                // for example on a first run, the full pack install runs instead, and that install
                // sets the flag back to true.
                if (stickerscollage.getBoolean("showcachedstickerscollage", true) == false && !database.stickerPacksListDao().getStickerPacksList().isEmpty()) {
                    /*
                    Custom stickers
                     */
                    ApiClientFactory factory = new ApiClientFactory()
                            .credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                    triggerCustomStickersInstall(PerformBECalls.this, factory);
                    triggerAvatarsInstall(PerformBECalls.this);
                } else
                    triggerStickerPacks(PerformBECalls.this);

                return values;

            }
        });
        // Both callbacks are empty, so an exception thrown by the sticker work is dropped without
        // reaching the listener.
        topBlockCallEst.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
        // Runs at once, alongside the sticker task, without waiting for it.
        processMoviesandXwords(ctx);
        /*
        Retry once after 7 seconds if the movies have not been fetched yet
         */
        if (firstRetry) {
            // The timer fires on the main thread 7 seconds later; it also retries when the movies
            // came from the local DB, because that path leaves mNowresp null.
            Completable c = Completable.timer(7, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
            c.subscribe(() -> {
                if (mNowresp == null && firstRetry) {
                    firstRetry = false;
                    processMoviesandXwords(ctx);
                }
            });
        }
    }

    /*
       Loads the movies in the background (from the backend only when the local DB is empty),
       then reports to the listener and loads the crosswords
        */
    private void processMoviesandXwords(final Context ctx) {

        // The movie decision and any backend call run inside this Single's io task.
        Single<List<String>> moviesSingle = Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> values = new ArrayList<>();
                values.add("Success");
                // BECallsforFeeds is constructed only while the static feeds list is null or
                // empty.
                if (MyFeedsFragment.feedslist == null || MyFeedsFragment.feedslist.isEmpty()) {
                    new BECallsforFeeds(ctx);
                }
                /*
                check if Moviesdatabase is empty and load it only it is empty
                 */
                if (PerformBECalls.getDatabase(PerformBECalls.this).moviesnowdbDao().getNumberOfRows() == 0) {

                    triggerMoviesNetworkCalls(PerformBECalls.this);
                } else {
                    triggerLoadMoviesFromLocal(PerformBECalls.this);
                }
                return values;
            }

        });
        // The subscription is kept in a public field so it can be reached from outside this class.
        getMoviesDetailsSubscription = moviesSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {
                // On the network path the stored-movies write runs in a nested Single, so
                // "Success" can arrive before the rows are stored; if the network path already
                // sent "Failed", the flag suppresses this call.
                if (listener != null && !isListenerCalledBack(PerformBECalls.this)) {
                    setListenerCalledBack(PerformBECalls.this, true);
                    listener.onDataLoaded("Success");
                }

                /*
              Load CrossWords from DB and if DB is empty load from BE ---
               */
                triggerCrossWords(PerformBECalls.this);
            }

            @Override
            public void onError(Throwable error) {

                String message = TAG + " subscription onError scanresult error getMoviesSingle" + error;
                // Reports "Error" once under the same flag, which also blocks any later "Success"
                // or "Failed" from the movie path.
                if (listener != null && !isListenerCalledBack(PerformBECalls.this)) {
                    setListenerCalledBack(PerformBECalls.this, true);
                    listener.onDataLoaded("Error");
                }
            }

        });

    }


    private void installCustomStickers(ApiClientFactory factory) {
        // Any exception, including one from a null response in the loop below, lands in the catch
        // at the end and leaves the stored stickers as they were.
        try {
            /*
            Fetch the custom stickers only when few are stored locally
             */
            if (database.customstickerDao().customStickersList() == null || database.customstickerDao().customStickersList().size() <= 16) {
                GetMultiFeedClient customstickerclient = factory.build(GetMultiFeedClient.class);
                // Each getCustomStickerDetails call already tries up to three times, so these
                // three calls can send up to nine requests before giving up.
                getCustomStickerDetails("All", customstickerclient);
                if (cresp == null || cresp.getCustompackList().size() == 0) {
                    getCustomStickerDetails("All", customstickerclient);
                }
                if (cresp == null || cresp.getCustompackList().size() == 0) {
                    getCustomStickerDetails("All", customstickerclient);
                }
                CustomSticker custlocal = null;
                // The three maps are allocated once and cleared for each item, and each item is
                // written to the DB before the next clear.
                HashMap<String, String> awsdata = new HashMap<String, String>();
                HashMap<String, String> colormask = new HashMap<String, String>();
                HashMap<String, String> faceposition = new HashMap<String, String>();
                for (int i = 0; i < cresp.getCustompackList().size(); i++) {
                    CustomStickerResponseCustompackListItem custpack = cresp.getCustompackList().get(i);
                    awsdata.clear();
                    awsdata.put("data1", custpack.getOthers().getData1());
                    awsdata.put("data2", custpack.getOthers().getData2());
                    awsdata.put("FaceLocation", custpack.getOthers().getFaceLocation());
                    awsdata.put("FilterName", custpack.getOthers().getFilterName());
                    awsdata.put("Paintformat", custpack.getOthers().getPaintformat());
                    awsdata.put("Rotationangle", custpack.getOthers().getRotationangle());
                    awsdata.put("StickerName", custpack.getOthers().getStickerName());
                    awsdata.put("zAxisangle", custpack.getOthers().getZAxisangle());
                    faceposition.clear();
                    faceposition.put("drawtype", custpack.getFaceposition().getDrawtype());
                    faceposition.put("top", custpack.getFaceposition().getTop());
                    faceposition.put("bottom", custpack.getFaceposition().getBottom());
                    faceposition.put("right", custpack.getFaceposition().getRight());
                    faceposition.put("left", custpack.getFaceposition().getLeft());
                    colormask.clear();
                    colormask.put("Alpha", custpack.getColormask().getAlpha());
                    colormask.put("Red", custpack.getColormask().getRed());
                    colormask.put("Green", custpack.getColormask().getGreen());
                    colormask.put("Blue", custpack.getColormask().getBlue());
                    custlocal = new CustomSticker(custpack.getCustompackName(),
                            custpack.getCustStickerName(),
                            custpack.getFacemaskurl(),
                            custpack.getPackName(),
                            custpack.getPriority(),
                            custpack.getTamilpackNname(),
                            custpack.getUsagecount(),
                            awsdata,
                            colormask,
                            faceposition,
                            custpack.getStickerurl(),
                            false,
                            custpack.getGender(),
                            custpack.getEditable());
                    // Writes each sticker as soon as it is built, so a failure partway through
                    // keeps the items already written.
                    database.customstickerDao().addwoutReplacecustomSticker(custlocal);
                }
                ctx.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);

            }
        } catch (Exception f) {
            String message = "Exception with custom sticker processing " + f;
        }

    }


    public static void triggerCustomStickersInstall(PerformBECalls performBECalls, ApiClientFactory factory) {
        // Static wrappers like this one forward to the matching private instance method and are
        // what the anonymous Callables in this class call.
        performBECalls.installCustomStickers(factory);
    }

    public static AppDatabase getDatabase(PerformBECalls performBECalls) {
        // Returns the field as it is; it is null until postSignInProcess has run.
        return performBECalls.database;
    }

    public static void triggerLoadMoviesFromLocal(PerformBECalls performBECalls) {
        performBECalls.loadMoviesfromLocal();
    }

    public static FirebaseAuth getFirebaseAuth(PerformBECalls performBECalls) {
        return performBECalls.mAuth;
    }

    private void processResult(int requestCode, int resultCode, Intent data) {
        // Only the sign-in request code with Activity.RESULT_OK is handled; any other code or
        // result is ignored.
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                // user is signed in!
                if (FirebaseAuth.getInstance().getUid() != null) {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.ctx);
                    mFirebaseAnalytics.setUserId(FirebaseAuth.getInstance().getUid());
                    mFirebaseAnalytics.setUserProperty("DeviceLanguage", Locale.getDefault().getDisplayLanguage());

                }
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignupActivity");
                analyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Loggedin");
                // Relies on mFirebaseAnalytics having been set either just above or by an earlier
                // postSignInProcess call.
                mFirebaseAnalytics.logEvent("Login_Sucess", analyticsBundle);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, analyticsBundle);
                user = FirebaseAuth.getInstance().getCurrentUser();
                // Uses the current Firebase user as the Branch identity, so a signed-in user is
                // required here.
                Branch.getInstance().setIdentity(user.getUid());
                SharedPreferences sharedPreferences =
                        this.ctx.getSharedPreferences("MyPreferences",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stores the uid under "Uid" in MyPreferences, where refreshCredentials reads it
                // before falling back to the current Firebase user.
                editor.putString("Uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
                editor.apply();
                // Starts the whole post sign-in chain again with the new user, sharing firstRetry
                // and listenercalledback with any earlier run.
                postSignInProcess(this.ctx);
            }
        }
    }


    private void processXWordsafterMovies() {
        // Does nothing once the list holds entries.
        if (crossWordscanResult.isEmpty()) {


            Single<List<String>> crossWordsSingle = Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    List<String> values = new ArrayList<>();
                    values.add("Success");
                    // The crossword fetch is blocking and runs on this io task only when the
                    // crossword table is empty; otherwise the crosswords are only marked as
                    // loaded.
                    if (PerformBECalls.getDatabase(PerformBECalls.this).crossWordsDbDao().getCrossWords().isEmpty()) {
                        triggerCrossWordsLoad(PerformBECalls.this);
                    } else {
                        setCrossWordsLoaded(PerformBECalls.this, true);
                    }
                    // Runs after either branch, so the crossword home page is listed for search
                    // even when the backend load fails; the nulls are not read by the "Crossword"
                    // case.
                    triggerAppIndexing(PerformBECalls.this, ctx.getApplicationContext(), null, "Crossword", null, null);
                    return values;
                }

            });
            getCrossWordsSubscription = crossWordsSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
                @Override
                public void onSuccess(List<String> value) {

                }

                @Override
                public void onError(Throwable error) {
                    // Errors that escape the io task, such as one from the search listing, end
                    // here and are not passed to the listener.
                    String message = TAG + " onError getCrossWordsSubscription error message " + error;

                }

            });
        }
    }

    /*
    Tries the crosswords call twice
     */
    private void performloadcrossWordsBE() {
        // An exception from the first attempt triggers exactly one more full attempt, which builds
        // a new client, and a second failure is swallowed.
        try {
            performCrossWordsAPICall();
        } catch (Exception i) {
            try {
                performCrossWordsAPICall();
            } catch (Exception s) {
                String message = "performloadcrossWordsBE exception after 2 tries " + s;
            }
        }
    }

    /*
    Fetches the crosswords, prefetches the celebrity profile images and stores the crosswords in the DB
     */
    private void performCrossWordsAPICall() {
        CrossWordRequest axw = new CrossWordRequest();
        // Asks for at most 100 crosswords; the request takes the count as a string.
        axw.setMaxcount("100");
        ApiClientFactory factorycrossWords = new ApiClientFactory()
                .credentialsProvider(PriviBexBaseActivity.credentialsProvider);
        GetMultiFeedClient crossWordclient = factorycrossWords.build(GetMultiFeedClient.class);

        Boolean usedelta = false;
        CrossWordResponse crossWordResponse = null;
        try {

            // The delta endpoint is tried when this call throws; usedelta records that so the
            // empty-result check below does not call it a second time.
            crossWordResponse = crossWordclient.crosswordsPost(axw);

        } catch (Exception e) {
            try {
                usedelta = true;
                crossWordResponse = crossWordclient.crosswordsdeltaPost(axw);
            } catch (Exception i) {
                String message = "Exception with non-cachedservice all " + i;

            }
        }
        // A null or empty full response falls back to the delta endpoint once; this call is not
        // wrapped, so its exception goes up to performloadcrossWordsBE for the whole retry.
        if (crossWordResponse == null || crossWordResponse.getListCrossWord().size() == 0) {
            if (!usedelta) {
                crossWordResponse = crossWordclient.crosswordsdeltaPost(axw);
            }
        }
        // If both endpoints failed, crossWordResponse is still null here and the exception goes up
        // to performloadcrossWordsBE.
        List<CrossWordResponseListCrossWordItem> cwitem = crossWordResponse.getListCrossWord();
        List<CrossWordsLocal> localcross = new ArrayList<CrossWordsLocal>();
        for (int i = 0; i < cwitem.size(); i++) {

            // Converts each response item to a CrossWordsLocal in the same order, adding at index
            // i of the new list.
            localcross.add(i, new CrossWordsLocal(cwitem.get(i).getCelebname(), cwitem.get(i).getAvailable(), cwitem.get(i).getPuzzlename(), cwitem.get(i).getPuzurl()));
           /*
               Trying to do image download in the background
                */
            try {

                // The image name is the celebrity name followed by "profile.jpg", prefetched at
                // 100 by 100 at normal priority only to fill the Glide cache.
                String anchorprofileimagename = cwitem.get(i).getCelebname() + "profile.jpg";
                String XWORURL = "https://s3.amazonaws.com/example-bucket/public/profilepics/" + anchorprofileimagename;
                Glide.with(this.ctx)
                        .download(XWORURL)
                        .priority(Priority.NORMAL)
                        .downsample(DownsampleStrategy.AT_MOST)
                        .submit(100, 100);

            } catch (Exception p) {
                String message = "Exception with background image download for puzzles " + p;
            }
        }
        // All crosswords are stored in one batch after the loop, and the loaded flag is set only
        // after that write returns.
        database.crossWordsDbDao().addCrossWords(localcross);
        crossWordsloaded = true;

    }

    /*
    Fetches the current movies, stores them and updates the last change timestamp in the background
     */
    private void performBEnetworkcallsmovies() {
        // Runs on the io task of processMoviesandXwords, so the blocking credential refresh and
        // the API calls below stay off the main thread.
        if (PriviBexBaseActivity.credentialsProvider == null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10) {
            refreshCredentials();

        }
        doSyncCognito();

        Gson gson = new Gson();


        try {

            //get results 1 from cached and 2 from non-cached
            String message1 = "MoviesNow before cached api call mNowresp value is "+mNowresp;
            // The cached endpoint is tried first; a null response, a null list or an empty list
            // falls back to the non-cached sync endpoint.
            mNowresp = setUpMovieApiCalls("New");
            String message2 = "MoviesNow after cached api call mNowresp value is "+mNowresp;
            if (mNowresp == null || mNowresp.getListMovieDB() == null || mNowresp.getListMovieDB().size() == 0) {
                mNowresp = setUpMovieApiCallsNonCache("New");
            }
            String message3 = "MoviesNow after non-cached api call mNowresp value is "+mNowresp;
            // The method returns only when the listener is told "Failed". With no listener, or one
            // already called back, execution continues, and the storing step below skips a null
            // response or a response without a list.
            if (mNowresp == null || mNowresp.getListMovieDB() == null) {
                if (listener != null && !listenercalledback) {
                    listenercalledback = true;
                    listener.onDataLoaded("Failed");
                    return;
                }
            }
            String message4 = "MoviesNow after api call mNowresp value is "+mNowresp.getListMovieDB();
        } catch (Exception f) {
            String message6 = "MoviesNow after api call exception is "+f;
        }

        try {
            // Storing runs on its own io task, so this method returns as soon as the task is
            // queued, before any movie is written.
            Single<List<String>> topBlockCallEst = Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    List<String> values = new ArrayList<>();
                    values.add("Success");

                    List<MoviesNowDbLocal> movieslocallist = new ArrayList<>();
                    // Each JsonObject is converted with Gson into a MoviesNowDbLocal and used for
                    // the section priorities, the thumbnail prefetch and the search listing; with
                    // the maximum of 10 movies, thumbnails are prefetched only for positions 0 and
                    // 1.
                    if (mNowresp != null && mNowresp.getListMovieDB() != null) {
                        int i = 0;
                        for (Iterator<JsonObject> iterator = getMNowresp(PerformBECalls.this).getListMovieDB().iterator(); iterator.hasNext(); ) {
                            Object object1 = gson.fromJson(iterator.next(), MoviesNowDbLocal.class);
                            movieslocallist.add((MoviesNowDbLocal) object1);
                            checkRecommendedEntry(PerformBECalls.this, (MoviesNowDbLocal) object1);

                            triggerAnchorImageDownload(PerformBECalls.this, ((MoviesNowDbLocal) object1).getAnchor(), "Now", i);
                            i++;
                            triggerAppIndexing(PerformBECalls.this, PerformBECalls.this.ctx, ((MoviesNowDbLocal) object1).getMovie(), "Movies", "Now", ((MoviesNowDbLocal) object1).getAnchor());


                        }
                        // The movies are inserted in one batch after the loop, and the local list
                        // is cleared afterwards.
                        getDatabase(PerformBECalls.this).moviesnowdbDao().addMoviesNowDbLocal(movieslocallist);
                        movieslocallist.clear();
                    }

                    /*
                    Making Timestamp call to Firebase so that its done in the background thread and is not blocking fetch
                     */

                    rootRef = FirebaseDatabase.getInstance().getReference();
                    // Reads the master/movies node once; its value is parsed as a long and stored
                    // as the last-change timestamp.
                    moviesRef = rootRef.child("master").child("movies");
                    ValueEventListener eventListener = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            try {
                                LastUpdateTimeStamp lts = new LastUpdateTimeStamp();
                                // A missing node gives a null value and a non-numeric one fails
                                // parsing; both are caught below, so no timestamp is added.
                                lts.setTimeofLastchange(Long.parseLong(dataSnapshot.getValue().toString()));
                                timestamps.add(lts);
                                // Firebase delivers onDataChange on the main thread, so the DB
                                // write is moved to another io task.
                                Single<List<String>> topBlockCallEst = Single.fromCallable(new Callable<List<String>>() {
                                    @Override
                                    public List<String> call() throws Exception {
                                        List<String> values = new ArrayList<>();
                                        getDatabase(PerformBECalls.this).lastupdatetimestampDao().addTS(timestamps);
                                        values.add("Success");
                                        return values;

                                    }

                                });
                                topBlockCallEst.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
                                    @Override
                                    public void onSuccess(List<String> value) {

                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        String message = TAG + " subscription onErrorscanresult error getMoviesSingle" + error;

                                    }

                                });
                            } catch (Exception f) {
                                String message = " Timestamp update issue " + f;
                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    };
                    // A single-value listener fires once and is then removed, so the timestamp is
                    // read only once per load.
                    moviesRef.addListenerForSingleValueEvent(eventListener);
                    // Marks the movies as loaded right after queuing the timestamp read, without
                    // waiting for it.
                    triggerLoadMoviesFromLocal(PerformBECalls.this);
                    return values;

                }

            });
            topBlockCallEst.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
                @Override
                public void onSuccess(List<String> value) {

                }

                @Override
                public void onError(Throwable error) {
                    String message = TAG + " subscription onError scanresult error getMoviesRecentOlderSingle" + error;

                }

            });
        } catch (Exception p) {
            /*
            We need to check if we should display a error message to the user there
             */
            String message = "exception with load " + p;
            // Only exceptions thrown while building or subscribing the storing Single arrive here;
            // errors inside it go to its empty onError above.
            if (listener != null && !listenercalledback) {
                listenercalledback = true;
                listener.onDataLoaded("Failed");
            }

        }
    }

    //Marks the movie scans as loaded
    private void loadMoviesfromLocal() {

        // Only sets the three movie flags; no rows are read from the local DB here.
        moviesnowscanloaded = true;
        moviesrecentscanloaded = true;
        moviesolderscanloaded = true;
    }

    /*
            Lists the movie or crossword page on Google Search through Branch
             */
    private void logFireBaseAppIndex(Context ctx1, String movie, String trackcontentType, String type, String channelname) {

        // A String switch throws NullPointerException on a null trackcontentType, and any value
        // other than "Movies" or "Crossword" lists nothing.
        switch (trackcontentType) {
            case "Movies": {
                // In the movie path the channelname argument carries the movie's anchor, which
                // becomes the id in the thumbnail URL.
                BranchUniversalObject buo = new BranchUniversalObject()
                        // For indexing to work, we must define this link as unique, i.e. static
                        .setCanonicalIdentifier("movies/" + movie)
                        .setTitle(movie + ctx1.getResources().getString(R.string.branchtitle))
                        .setContentDescription(ctx1.getResources().getString(R.string.branchdescription) + movie)
                        .setContentImageUrl("https://img.youtube.com/vi/" + channelname + "/hqdefault.jpg")
                        .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
                buo.listOnGoogleSearch(ctx1);
            }
            break;

            case "Crossword": {
                // Every crossword listing uses the same fixed canonical id "puzzles/home",
                // regardless of any puzzle.
                BranchUniversalObject buo = new BranchUniversalObject()
                        // For indexing to work, we must define this link as unique, i.e. static
                        .setCanonicalIdentifier("puzzles/home")
                        .setTitle("CrossWords" + ctx1.getResources().getString(R.string.branchtitle))
                        .setContentDescription(ctx1.getResources().getString(R.string.branchxworddescription))
                        .setContentImageUrl("https://s3.amazonaws.com/example-bucket/public/SuperstarCrossword.jpg")
                        .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
                buo.listOnGoogleSearch(ctx1);
            }
            break;

        }


    }

    public static void triggerCrossWords(PerformBECalls performBECalls) {
        // Forwards to processXWordsafterMovies; called from the movie subscriber's onSuccess on
        // the main thread.
        performBECalls.processXWordsafterMovies();
    }

    public static void triggerMoviesNetworkCalls(PerformBECalls performBECalls) {
        // Forwards to performBEnetworkcallsmovies, which blocks on network calls and so must be
        // called off the main thread.
        performBECalls.performBEnetworkcallsmovies();
    }

    public static void triggerCrossWordsLoad(PerformBECalls performBECalls) {
        performBECalls.performloadcrossWordsBE();
    }

    public static void triggerProcessResult(PerformBECalls performBECalls, int requestCode, int resultCode, Intent data) {
        // The data argument is not forwarded; processResult always receives null.
        performBECalls.processResult(requestCode, resultCode, null);
    }

    public static void triggerAppIndexing(PerformBECalls performBECalls, Context ctx, String moviename, String type, String option, String channelname) {
        // Argument order changes here: type becomes trackcontentType and option is passed on as
        // type.
        performBECalls.logFireBaseAppIndex(ctx, moviename, type, option, channelname);
    }

    public static void triggerAnchorImageDownload(PerformBECalls performBECalls, String anchor, String now, int i) {
        performBECalls.downloadAnchorImage(anchor, now, i);
    }

    public static void checkRecommendedEntry(PerformBECalls performBECalls, MoviesNowDbLocal moviesNowDbLocal) {
        performBECalls.checkEntryinRecommendedDB(moviesNowDbLocal);
    }

    private void downloadAnchorImage(String anchor, String today, int position) {
        // Only the "Now" case with a position below 2 submits a request, so positions 0 and 1 are
        // prefetched and every other call does nothing.
        switch (today) {
            case "Now": {
                if (position < 2) {
                    submitGlideRequest(anchor, Priority.NORMAL);
                }
            }
        }
    }

    public void submitGlideRequest(String anchor, Priority priority) {

        try {
            // Prefetches the thumbnail for this anchor id at 400 by 300 into the Glide cache;
            // exceptions are ignored, so a failed prefetch only means the image is fetched later.
            Glide.with(this.ctx)
                    .download("https://img.youtube.com/vi/" + anchor + "/hqdefault.jpg")
                    .priority(priority)
                    .centerCrop()
                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                    .submit(400, 300);

        } catch (Exception h) {

        }

    }

    private MovieNowResponse setUpMovieApiCalls(String type) {
        try {
            // Every request asks for at most 10 movies with last update time "0L", and the switch
            // picks the endpoint by type.
            MovieNowRequest mreq = new MovieNowRequest();
            mreq.setLastUpdateTime("0L");
            mreq.setMaxCount(10);
            mreq.setMoviedbType(type);
            ApiClientFactory cachedfactory = new ApiClientFactory()
                    .credentialsProvider(PriviBexBaseActivity.credentialsProvider);
            GetMovieNowClient cachedclient = cachedfactory.build(GetMovieNowClient.class);

            // A type other than "New", "Recent" or "Old" sends nothing and returns whatever
            // mNowresp already held.
            switch (type) {
                case "New":
                    mNowresp = cachedclient.movienowPost(mreq);
                    break;
                case "Recent":
                    mNowresp = cachedclient.movierecentPost(mreq);
                    break;
                case "Old":
                    mNowresp = cachedclient.movieoldPost(mreq);
                    break;
            }
        } catch (Exception i) {
            String message = "Exception with moviesnow call making attempt 2 "+i;
            // An exception whose text contains "Status Code: 40", such as status 403, refreshes
            // the credentials once and retries the "New" endpoint through a recursive call,
            // whatever the type; the plain second attempt below then runs as well.
            if (i.toString()!=null && i.toString().contains("Status Code: 40") && retryCredentials) {
                retryCredentials = false;
                refreshCredentials();
                setUpMovieApiCalls("New");
            }
            // The second attempt builds a new factory so it picks up any provider replaced by
            // refreshCredentials.
            try {
                MovieNowRequest mreq = new MovieNowRequest();
                mreq.setLastUpdateTime("0L");
                mreq.setMaxCount(10);
                mreq.setMoviedbType(type);
                ApiClientFactory cachedfactory = new ApiClientFactory()
                        .credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                GetMovieNowClient cachedclient = cachedfactory.build(GetMovieNowClient.class);

                switch (type) {
                    case "New":
                        mNowresp = cachedclient.movienowPost(mreq);
                        break;
                    case "Recent":
                        mNowresp = cachedclient.movierecentPost(mreq);
                        break;
                    case "Old":
                        mNowresp = cachedclient.movieoldPost(mreq);
                        break;
                }
            } catch (Exception e) {
                String failure = "Failed movies fetch after 2 attempts " + e;
            }


        }
        // Returns the shared field, so the result is also visible to the retry check in
        // postSignInProcess.
        return mNowresp;


    }

    private MovieNowResponse setUpMovieApiCallsNonCache(String type) {
        // This local shadows the field, and the returned object is never null; a failed call
        // leaves its lists unset.
        MovieNowResponse mNowresp = new MovieNowResponse();
        try {
            MovieSynchRequest mreq = new MovieSynchRequest();
            mreq.setLastUpdateTime("0L");
            mreq.setMaxCount(10);
            mreq.setMoviedbType(type);
            ApiClientFactory cachedfactory = new ApiClientFactory()
                    .credentialsProvider(PriviBexBaseActivity.credentialsProvider);
            GetMoviesSynchClient cachedclient = cachedfactory.build(GetMoviesSynchClient.class);

            // Only "New" fills ListMovieDB, which the caller checks; "Recent" and "Old" fill the
            // other two lists.
            switch (type) {
                case "New":
                    mNowresp.setListMovieDB(cachedclient.moviesnewPost(mreq).getlistMoviesDbDeleta());
                    break;
                case "Recent":
                    mNowresp.setListMoviesdbRecent(cachedclient.moviesrecentPost(mreq).getListMoviesdbRecentDelta());
                    break;
                case "Old":
                    mNowresp.setListMoviesdbOlder(cachedclient.moviesoldPost(mreq).getListMoviesdbOlderDelta());
                    break;
            }
        } catch (Exception i) {
            // The second attempt repeats the same request once; a second failure is swallowed.
            try {
                MovieSynchRequest mreq = new MovieSynchRequest();
                mreq.setLastUpdateTime("0L");
                mreq.setMaxCount(10);
                mreq.setMoviedbType(type);
                ApiClientFactory cachedfactory = new ApiClientFactory()
                        .credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                GetMoviesSynchClient cachedclient = cachedfactory.build(GetMoviesSynchClient.class);

                switch (type) {
                    case "New":
                        mNowresp.setListMovieDB(cachedclient.moviesnewPost(mreq).getlistMoviesDbDeleta());

                        break;
                    case "Recent":
                        mNowresp.setListMoviesdbRecent(cachedclient.moviesrecentPost(mreq).getListMoviesdbRecentDelta());
                        break;
                    case "Old":
                        mNowresp.setListMoviesdbOlder(cachedclient.moviesoldPost(mreq).getListMoviesdbOlderDelta());
                        break;
                }
            } catch (Exception e) {
                String message = "Failed movies fetch after 2 attempts " + e;
            }


        }
        return mNowresp;


    }


    private void checkEntryinRecommendedDB(MoviesNowDbLocal moviesNowDbLocal) {
        // Runs on the storing io task, so these DAO calls stay off the main thread.
        MoviesRecommendedDao movierecommendeddao = database.moviesRecommendedDao();
        /*
        check if the movie entry already exists
         */
        if (moviesNowDbLocal.getAnchor() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Anchor") == null) {
                // Priorities used by section: Anchor 1, Booking 2, Songs 3, Asks 4, Reviews 5,
                // Promos 6, Events 7, Posts 8, Buy 9, MultipleImages 10, Offers 11, Play 12, Watch
                // 99, Twitter 399.
                MoviesRecommendedPriority mr = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Anchor", 1, null);
                movierecommendeddao.addMovieSectionPriority(mr);

            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Anchor").isEmpty()) {
                    MoviesRecommendedPriority mr = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Anchor", 1, null);
                    movierecommendeddao.addMovieSectionPriority(mr);
                }
            }
        }
        if (moviesNowDbLocal.getEvent() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Events") == null) {
                MoviesRecommendedPriority mRS = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Events", 7, null);
                movierecommendeddao.addMovieSectionPriority(mRS);

            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Events").isEmpty()) {
                    MoviesRecommendedPriority mRS = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Events", 7, null);
                    movierecommendeddao.addMovieSectionPriority(mRS);
                }

            }
        }
        if (moviesNowDbLocal.getPlay() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Play") == null) {
                MoviesRecommendedPriority mrpl = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Play", 12, null);
                movierecommendeddao.addMovieSectionPriority(mrpl);

            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Play").isEmpty()) {
                    MoviesRecommendedPriority mrpl = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Play", 12, null);
                    movierecommendeddao.addMovieSectionPriority(mrpl);
                }
            }
        }
        if (moviesNowDbLocal.getPost() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Posts") == null) {
                MoviesRecommendedPriority mrp = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Posts", 8, null);
                movierecommendeddao.addMovieSectionPriority(mrp);

            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Posts").isEmpty()) {
                    MoviesRecommendedPriority mrp = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Posts", 8, null);
                    movierecommendeddao.addMovieSectionPriority(mrp);
                }
            }
        }
        if (moviesNowDbLocal.getAsks() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Asks") == null) {
                MoviesRecommendedPriority mra = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Asks", 4, null);
                movierecommendeddao.addMovieSectionPriority(mra);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Asks").isEmpty()) {
                    MoviesRecommendedPriority mra = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Asks", 4, null);
                    movierecommendeddao.addMovieSectionPriority(mra);
                }
            }
        }
        if (moviesNowDbLocal.getMultipleImages() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "MultipleImages") == null) {
                MoviesRecommendedPriority mr10 = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "MultipleImages", 10, null);
                movierecommendeddao.addMovieSectionPriority(mr10);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "MultipleImages").isEmpty()) {
                    MoviesRecommendedPriority mr10 = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "MultipleImages", 10, null);
                    movierecommendeddao.addMovieSectionPriority(mr10);
                }
            }
        }
        if (moviesNowDbLocal.getReviews() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Reviews") == null) {
                MoviesRecommendedPriority mrs = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Reviews", 5, null);
                movierecommendeddao.addMovieSectionPriority(mrs);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Reviews").isEmpty()) {
                    MoviesRecommendedPriority mrs = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Reviews", 5, null);
                    movierecommendeddao.addMovieSectionPriority(mrs);
                }
            }
        }
        if (moviesNowDbLocal.getPromos() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Promos") == null) {
                MoviesRecommendedPriority mrpm = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Promos", 6, null);
                movierecommendeddao.addMovieSectionPriority(mrpm);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Promos").isEmpty()) {
                    MoviesRecommendedPriority mrpm = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Promos", 6, null);
                    movierecommendeddao.addMovieSectionPriority(mrpm);
                }
            }
        }
        if (moviesNowDbLocal.getBooking() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Booking") == null) {
                MoviesRecommendedPriority mrpmb = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Booking", 2, null);
                movierecommendeddao.addMovieSectionPriority(mrpmb);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Booking").isEmpty()) {
                    MoviesRecommendedPriority mrpmb = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Booking", 2, null);
                    movierecommendeddao.addMovieSectionPriority(mrpmb);
                }
            }
        }
        if (moviesNowDbLocal.getBuy() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Buy") == null) {
                MoviesRecommendedPriority mrb = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Buy", 9, null);
                movierecommendeddao.addMovieSectionPriority(mrb);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Buy").isEmpty()) {
                    MoviesRecommendedPriority mrb = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Buy", 9, null);
                    movierecommendeddao.addMovieSectionPriority(mrb);
                }
            }

        }
        if (moviesNowDbLocal.getOffers() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Offers") == null) {
                MoviesRecommendedPriority mro = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Offers", 11, null);
                movierecommendeddao.addMovieSectionPriority(mro);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Offers").isEmpty()) {
                    MoviesRecommendedPriority mro = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Offers", 11, null);
                    movierecommendeddao.addMovieSectionPriority(mro);
                }
            }
        }
        if (moviesNowDbLocal.getOthers() != null) {
            // Unlike the other sections, each key of Others is added without the getItems check,
            // as "Others:" plus the key with priority 15 plus its position: keys A and B give
            // "Others:A" 15 and "Others:B" 16, in the map's own iteration order.
            Map<String, Map<String, Map<String, String>>> stmr = moviesNowDbLocal.getOthers();
            Iterator<String> iterator = stmr.keySet().iterator();
            String movieactualgroup;
            for (int m = 0; m < stmr.size(); m++) {
                movieactualgroup = iterator.next();
                MoviesRecommendedPriority mmrgen = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Others:" + movieactualgroup, 15 + m, null);
                movierecommendeddao.addMovieSectionPriority(mmrgen);

            }
        }
        if (moviesNowDbLocal.getSongs() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Songs") == null) {
                MoviesRecommendedPriority mrsg = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Songs", 3, null);
                movierecommendeddao.addMovieSectionPriority(mrsg);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Songs").isEmpty()) {
                    MoviesRecommendedPriority mrsg = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Songs", 3, null);
                    movierecommendeddao.addMovieSectionPriority(mrsg);
                }
            }
        }
        if (moviesNowDbLocal.getWatch() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Watch") == null) {
                MoviesRecommendedPriority mrw = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Watch", 99, null);
                movierecommendeddao.addMovieSectionPriority(mrw);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Watch").isEmpty()) {
                    MoviesRecommendedPriority mrw = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Watch", 99, null);
                    movierecommendeddao.addMovieSectionPriority(mrw);
                }
            }
        }
        if (moviesNowDbLocal.getTwitterhash() != null) {
            if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Twitter") == null) {
                MoviesRecommendedPriority mrt = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Twitter", 399, null);
                movierecommendeddao.addMovieSectionPriority(mrt);
            } else {
                if (movierecommendeddao.getItems(moviesNowDbLocal.getMovie(), "Twitter").isEmpty()) {
                    MoviesRecommendedPriority mrt = new MoviesRecommendedPriority(moviesNowDbLocal.getMovie(), "Twitter", 399, null);
                    movierecommendeddao.addMovieSectionPriority(mrt);
                }
            }
        }
    }

    public static MovieNowResponse getMNowresp(PerformBECalls performBECalls) {
        // Returns the field as it is; it is null until a cached movie call has returned.
        return performBECalls.mNowresp;
    }

    private CustomStickerResponse getCustomStickerDetails(String custompackName, GetMultiFeedClient customstickerclient) {
        // Up to three attempts, each made only when the previous left cresp null, with a null list
        // or with an empty list.
        CustomStickerRequest csr = new CustomStickerRequest();
        csr.setCustompackName(custompackName);
        try {
            // A thrown call leaves cresp as it was, so a non-empty response from an earlier call
            // skips the retries and is returned again.
            cresp = customstickerclient.getcustomstickerPost(csr);
        } catch (Exception g) {
            String message = " cresp exception " + g;
        }
        if (cresp == null || cresp.getCustompackList() == null || cresp.getCustompackList().size() == 0) {
            try {
                /*
                re-try logic 3 times in case of failure
                 */
                cresp = customstickerclient.getcustomstickerPost(csr);

            } catch (Exception g) {
                String message = " cresp exception " + g;
            }
        }
        if (cresp == null || cresp.getCustompackList() == null || cresp.getCustompackList().size() == 0) {
            /*
            3rd and last try
             */
            try {
                cresp = customstickerclient.getcustomstickerPost(csr);

            } catch (Exception g) {
                String message = " cresp exception " + g;
            }
        }
        if (cresp != null && cresp.getCustompackList() != null && cresp.getCustompackList().size() != 0) {
            cresp.getCustompackList().size();
        }
        // Returns the shared field, which installCustomStickers reads directly.
        return cresp;
    }

    /*
    Fetches the sticker pack details, stores them and queues the downloads of the first packs
     */
    private void installStickerPacks() {
        // Runs on the io task of postSignInProcess.
        ApiClientFactory factory = new ApiClientFactory()
                .credentialsProvider(PriviBexBaseActivity.credentialsProvider);
        GetMultiFeedClient client = factory.build(GetMultiFeedClient.class);

        StickerPackRequest spr = new StickerPackRequest();
        spr.setStickerpackename("All");
        PackdetailsResponse packdetails = null;
        try {

            // The first exception triggers one more call that is not wrapped, so a second failure
            // ends the whole method, the custom sticker task at the end included.
            packdetails = client.stickerdetailsPost(spr);
        } catch (Exception e) {
            packdetails = client.stickerdetailsPost(spr);
        }
        // A null response gets one further, wrapped attempt.
        if (packdetails == null) {
            try {
                packdetails = client.stickerdetailsPost(spr);
            } catch (Exception i) {

            }
        }
        if (packdetails != null) {
            /*
            Try downloading the sticker Collage
             */
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) this.ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The screen width in pixels is the width used for the collage prefetches below.
            int target_view_width = displayMetrics.widthPixels;

            // Each pack's collage is prefetched and its row stored, and a Glide request for the
            // bundled engcollage.png asset at screen width by 225 is submitted on each pass.
            for (int i = 0; i < packdetails.getStickerpackList().size(); i++) {

                String packUrl = packdetails.getStickerpackList().get(i).getPackUrl();
                downloadStickerCollage(packUrl, target_view_width, i);
                StickerPacksList packlocal = new StickerPacksList(packdetails.getStickerpackList().get(i).getPackName(), packdetails.getStickerpackList().get(i).getPackUrl(), packdetails.getStickerpackList().get(i).getStickerCount(), packdetails.getStickerpackList().get(i).getViewCount(), packdetails.getStickerpackList().get(i).getPriority(), packdetails.getStickerpackList().get(i).getTamilName());
                database.stickerPacksListDao().addStickerPack(packlocal);
                Glide.with(this.ctx)
                        .download(Uri.parse("file:///android_asset/" + "engcollage" + ".png"))
                        .priority(Priority.IMMEDIATE)
                        .downsample(DownsampleStrategy.FIT_CENTER)
                        .submit(target_view_width, 225);

            }
              /*
           Queue the Tamil sticker pack downloads in Work Manager
            */


            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            // Reads back every stored pack, rows from earlier runs included, and queues a worker
            // only for indices 0 to 5: with 8 packs, packs 6 and 7 get no worker.
            List<StickerPacksList> stickerlist = database.stickerPacksListDao().getStickerPacksList();
            for (int i = 0; i < stickerlist.size(); i++) {
                /*
                Only the first 6 packs are downloaded
                 */
                if (i < 6) {
                    //Define Work Request
                    String stickherpack = stickerlist.get(i).getPackname();
                    Data.Builder builder = new Data.Builder();
                    builder.putString("StickerPack", stickherpack);
                    builder.putString("Language", "Tamil");
                    OneTimeWorkRequest simpleRequest =
                            new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                                    .setInputData(builder.build())
                                    .addTag("StickerPackDownload" + stickherpack + "Tamil")
                                    .setConstraints(constraints)
                                    .build();
                    // Each pack has a unique work name; REPLACE cancels any pending work with that
                    // name and queues this one, which runs only while the network is connected.
                    WorkManager.getInstance()
                            .enqueueUniqueWork("StickerPackDownload" + stickherpack + "Tamil", ExistingWorkPolicy.REPLACE, simpleRequest);
                    Bundle imageparams = new Bundle();
                    imageparams.putString("content", stickerlist.get(i).getPackname());
                    // Relies on mFirebaseAnalytics set by postSignInProcess before this task
                    // started.
                    mFirebaseAnalytics.logEvent("Sticker_Download_BECall", imageparams);

                }
            }
            // Setting the flag to true makes the check in postSignInProcess choose this full pack
            // install again on a later run.
            stickerscollage.edit().putBoolean("showcachedstickerscollage", true).apply();
            stickerscollage.edit().putBoolean("showcachedstickerscollagerunagain", false).apply();

        }
        // Queued whether or not the pack details arrived; it reuses this factory and runs the
        // custom sticker install on its own io task.
        Single<List<String>> stickersfanod = Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> values = new ArrayList<>();
                values.add("Success");
                triggerCustomStickersInstall(PerformBECalls.this, factory);

                return values;
            }

        });
        stickersfanod.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {

            }

            @Override
            public void onError(Throwable error) {

            }

        });


    }

    /*
    Prefetches the Tamil collage of a sticker pack
     */
    private void downloadStickerCollage(String url, int pos, int i) {
        try {
            // Drops the first length of the prefix plus one character from url and appends the
            // rest after a "tamil/" segment; a url that is too short makes substring throw, which
            // is caught below.
            String pathSegment = "stickers/";
            String actualurl = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + pathSegment;
            int stringSize = actualurl.length() + 1;
            String stickerv3relativePathurl = url.substring(stringSize);
            String lang = "tamil";
            String stickerurldownload = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/" + pathSegment + lang + "/" + stickerv3relativePathurl;

            // The pos parameter is used as the target width, and the height is fixed at 150.
            Glide.with(this.ctx)
                    .download(stickerurldownload)
                    .priority(Priority.IMMEDIATE)
                    .downsample(DownsampleStrategy.FIT_CENTER)
                    .submit(pos, 150);


        } catch (Exception f) {
            String message = "Exception with Downloaded collage stickers collage in background " + f;
        }

    }

    private void checkandInstallAvatars() {
        // The avatar download runs only while the network is connected.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest simpleRequest = new OneTimeWorkRequest.Builder(StickerAvatarDownloadWorker.class)
                .addTag("StickerAvatarsDownload")
                .setConstraints(constraints)
                .build();
        // KEEP leaves any pending or running "StickerAvatarsDownload" work in place and drops this
        // request, unlike the REPLACE used for sticker packs.
        WorkManager.getInstance().enqueueUniqueWork("StickerAvatarsDownload", ExistingWorkPolicy.KEEP, simpleRequest);
    }

    public static void triggerStickerPacks(PerformBECalls performBECalls) {
        performBECalls.installStickerPacks();
    }

    public static void triggerAvatarsInstall(PerformBECalls performBECalls) {
        // Forwards to checkandInstallAvatars; called from the sticker task in postSignInProcess.
        performBECalls.checkandInstallAvatars();
    }

    public static SharedPreferences getStickerPrefs(PerformBECalls performBECalls) {
        // Null until postSignInProcess has assigned the sticker preferences.
        return performBECalls.stickerscollage;
    }

    public static SharedPreferences setStickerPrefs(PerformBECalls performBECalls, SharedPreferences sharedPreferences) {
        performBECalls.stickerscollage = sharedPreferences;
        return sharedPreferences;
    }

    public static boolean setCrossWordsLoaded(PerformBECalls performBECalls, boolean b) {
        // Returns the value it stored, so it can be used inline.
        performBECalls.crossWordsloaded = b;
        return b;
    }

    public static boolean isListenerCalledBack(PerformBECalls performBECalls) {
        // Read by the movie subscriber before any report to the listener.
        return performBECalls.listenercalledback;
    }

    public static boolean setListenerCalledBack(PerformBECalls performBECalls, boolean b) {
        // Set to true before each report to the listener, so the next check in the movie path sees
        // the report as already made.
        performBECalls.listenercalledback = b;
        return b;
    }

    private void doSyncCognito() {
        // Uses the same refresh rule as refreshCredentialsandDynamoDb before building the sync
        // manager.
        if (PriviBexBaseActivity.credentialsProvider == null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10) {
            refreshCredentials();
        }
        // The manager is built in US_EAST_1 with the current shared provider and is not stored in
        // any field.
        new CognitoSyncManager(
                this.ctx.getApplicationContext(),
                Regions.US_EAST_1, // Region
                PriviBexBaseActivity.credentialsProvider);
    }

}
