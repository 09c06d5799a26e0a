/*
 * Pulls server-side changes into the local database as a queued background job, one content type
 * per intent. Each intent carries an action string and usually a timestamp extra. onHandleWork
 * first refreshes the shared credentials provider, then dispatches to the feeds, movies, puzzles,
 * custom-sticker or collectible-sticker path. Each path compares the incoming timestamp with one
 * stored locally (a database row or the FirebaseTimeStampPrefs preferences), asks an API client
 * for the changes, and applies adds and removals through the DAOs. It then records the new
 * timestamp, and the feeds, movies and puzzles paths also send a broadcast. Feeds and sticker-pack
 * work run as RxJava Singles on io threads with results observed on the main thread; movies,
 * puzzles and custom stickers run directly on the job thread.
 */
package com.priviBex.main.background;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.regions.Regions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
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
import com.priviBex.main.data.CrossWordsLocal;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.LastUpdateTimeStamp;
import com.priviBex.main.data.MoviesDb;
import com.priviBex.main.data.MoviesDbDelta;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MoviesOlderDbLocal;
import com.priviBex.main.data.MoviesRecentDbLocal;
import com.priviBex.main.data.MoviesRecommendedDao;
import com.priviBex.main.data.MoviesRecommendedPriority;
import com.priviBex.main.data.MoviesdbOlder;
import com.priviBex.main.data.MoviesdbOlderDelta;
import com.priviBex.main.data.MoviesdbRecent;
import com.priviBex.main.data.MoviesdbRecentDelta;
import com.priviBex.main.data.MyFeedsLocal;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import priviBex.backend.GetMoviesSynchClient;
import priviBex.backend.GetMultiFeedClient;
import priviBex.backend.GetStickerPackClient;
import priviBex.backend.model.CrossWordRequest;
import priviBex.backend.model.CrossWordResponseListCrossWordItem;
import priviBex.backend.model.Feedrequest;
import priviBex.backend.model.FeedrequestIdsItem;
import priviBex.backend.model.Feedresponse;
import priviBex.backend.model.FeedresponsePostsListItem;
import priviBex.backend.model.MovieSynchRequest;
import priviBex.backend.model.MovieSynchResponse;
import priviBex.backend.model.PackdetailsResponse;
import priviBex.backend.model.PersonalStickerRequest;
import priviBex.backend.model.PersonalStickerResponse;
import priviBex.backend.model.PersonalStickerResponseCustompackListDeltaItem;
import priviBex.backend.model.StickerPackRequest;

/**
 * Background job that syncs movies, feeds, puzzles, custom stickers and
 * collectible sticker packs into the local database.
 */
public class BackGroundDataRefreshService extends JobIntentService {
    /**
     * JobIntentService expects every enqueue for one service class to use the same job id, so
     * enqueueWork always passes this constant.
     */
    private static final int UNIQUE_JOB_ID = 2008;
    /**
     * Intent extra key whose value picks the branch in onHandleWork: Feeds, Movies, Puzzles,
     * customStickers or Collectibles; any other value matches no case and does nothing.
     */
    public final String EXTRA_BEACTION = "com.privibex.main.extra.BEAction";
    /**
     * Intent extra key for the server change time as a decimal string, read by every branch except
     * Collectibles, which reads an extra named TimeStamp instead.
     */
    public final String EXTRA_TIMESTAMP = "com.privibex.main.extra.timestamp";

    /**
     * User id passed to the developer authentication provider; it is filled once per service
     * instance from preferences or Firebase Auth and then reused on later refreshCredentials
     * calls.
     */
    public String Uid = null;
    private DatabaseReference mMasterStickerPacksChanged;
    private AppDatabase database;
    private DatabaseReference mFeedsData;
    /**
     * Stored collectibles change time, loaded in performcollectiblessync and compared in
     * actionForChildData; only pack children whose time is strictly greater than it are acted on.
     */
    public long dbtime;
    /**
     * Parsed Movies timestamp; performmoviessync does any work only when this is greater than the
     * stored highest time of change.
     */
    private Long extratimeofchange;
    /**
     * Running maximum of the timeofchange values seen across the Now, Recent and Older deltas of
     * one movies run.
     */
    private Long temphighesttimeofchange;
    /**
     * Stored highest time at the start of a movies run; comparing it with the running maximum
     * shows whether any delta moved the timestamp, and it names the row to delete when it did.
     */
    private Long prevhighesttimeofchange;
    private ChildEventListener childEventListener;
    /**
     * Movies timestamp string, written back unchanged under the movies key by
     * updateSharedPrefswithTS after a movies run that changed anything.
     */
    private String stringtimeofchange;
    private String stringtimeofchangecuststick;
    private String stringtimeofchangepuzzles;
    private String stringtimeofchangefeeds;
    private String timeStampStringstickers;
    /**
     * Preferences file holding the last synced timestamp per category (movies, puzzles, feeds,
     * customStickers) and the UpdatingFeeds guard flag; it is loaded lazily, so code that writes
     * to it must check or load it first.
     */
    private SharedPreferences FbTSpreferences;
    /**
     * Count of completed collectible single-value reads, reset to 0 before each read and
     * incremented in its callback.
     */
    private int syncCount;
    /**
     * Set to Yes when the Now delta loop processes at least one entry; the three flags decide
     * whether the MoviesUpdated broadcast is sent and travel with it as extras.
     */
    private String NOW_CHANGES = "No";
    private String RECENT_CHANGES = "No";
    private String OLDER_CHANGES = "No";
    /**
     * Floor for the movies cutoff when the lastupdatetimestamp table has no rows; the first stored
     * row replaces it otherwise.
     */
    private Long highesttimeofchange = 1314546460000L;
    private String TAG = "BackgroundDRefresh";
    /**
     * Parsed Collectibles timestamp, compared with dbtime to decide whether the Firebase node is
     * read at all.
     */
    public long updatets;
    /**
     * Recreated at the start of each actionForChildData call and read by the delete helper's
     * background callable, so it must be assigned before any delete is scheduled.
     */
    private CollectibleIndexingUtil collectibleIndexingUtil;
    /**
     * Feeds value last read from Firebase by checkFeedsSyncNeed when it differed from the stored
     * one.
     */
    private String datasnapshotstring = null;

    /**
     * Queues an intent with no extras. onHandleWork will refresh credentials for it and then
     * return at the null-action check, so this call by itself runs no sync; a sync needs an intent
     * carrying EXTRA_BEACTION.
     */
    public static void enqueueWork(Context context) {
        JobIntentService.enqueueWork(context, BackGroundDataRefreshService.class, UNIQUE_JOB_ID, new Intent());
    }

    /**
     * JobIntentService calls this on a background thread, one intent at a time. Every branch uses
     * the database field, so it is assigned before dispatch.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {
            final String action = intent.getStringExtra(EXTRA_BEACTION);
            database = AppDatabase.getDatabase(getApplicationContext());

            // Runs before the action check and the switch because every API client built later
            // reads PriviBexBaseActivity.credentialsProvider, which this call sets. It blocks
            // until the provider exists.
            refreshCredentials();
            if (action == null) {
                return;
            }
            switch (action) {

                case "Feeds":
                    try {
                        FbTSpreferences = this.getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
                        // Guard against overlapping feed syncs. The sync proceeds only when
                        // UpdatingFeeds is absent or No. It is set to Yes before the asynchronous
                        // Rx chain starts and reset to No in that chain's callbacks, so a second
                        // Feeds intent that arrives while the first request is in flight is
                        // skipped.
                        if (FbTSpreferences == null || (FbTSpreferences.getString("UpdatingFeeds", null) == null || FbTSpreferences.getString("UpdatingFeeds", null).equals("No"))) {
                            stringtimeofchangefeeds = intent.getStringExtra(EXTRA_TIMESTAMP);
                            // commit writes synchronously, so the Yes flag is on disk before
                            // performfeedssync schedules its background work.
                            FbTSpreferences.edit().putString("UpdatingFeeds", "Yes").commit();
                            performfeedssync();
                        }
                    } catch (Exception ignored) {

                    }

                    break;
                case "Movies":
                    // The raw string is kept for updateSharedPrefswithTS and the parsed value for
                    // the comparison. A null or non-numeric extra makes parseLong throw, and the
                    // break skips the whole movies sync, leaving stored data and timestamps
                    // untouched.
                    final String stringtimeofchange1 = intent.getStringExtra(EXTRA_TIMESTAMP);
                    stringtimeofchange = stringtimeofchange1;
                    try {
                        extratimeofchange = Long.parseLong(stringtimeofchange1);
                    } catch (Exception e) {
                        AppHelper.logException("Error parsing intent extra time stamp value ", e);
                        break;
                    }
                    performmoviessync();

                    break;
                case "Puzzles":
                    // The puzzles timestamp is only stored afterwards; performpuzzlessync does not
                    // compare it, so every Puzzles intent fetches the full list.
                    stringtimeofchangepuzzles = intent.getStringExtra(EXTRA_TIMESTAMP);
                    performpuzzlessync();
                    break;
                case "customStickers":
                    // Kept as a string and parsed inside performcustSticksync, which compares it
                    // with the stored customStickers value.
                    stringtimeofchangecuststick = intent.getStringExtra(EXTRA_TIMESTAMP);
                    performcustSticksync();
                    break;
                case "Collectibles":
                    // This branch reads the TimeStamp extra rather than EXTRA_TIMESTAMP, so
                    // senders of Collectibles intents must use that key.
                    timeStampStringstickers = intent.getStringExtra("TimeStamp");
                    performcollectiblessync(timeStampStringstickers);
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the child listener when the service is torn down.
        childEventListener = null;
    }

    /**
     * Deletes installed stickers on an io thread in one of three modes chosen by the arguments.
     * With stickerInstalled null it removes every sticker and pack; with key null it removes one
     * sticker by name in both language variants; otherwise it removes every sticker in pack key
     * and pack key plus Tamil. For example, actionForChildData passes a non-null sticker and key P
     * for an All change, which deletes packs P and PTamil.
     */
    private void singleForStickersDBDeletes(StickersInstalled stickerInstalled, String key, DataSnapshot dataSnapshot1, DataSnapshot dataSnapshot) {
        {

            Single.fromCallable(new java.util.concurrent.Callable<List<String>>() {

                @Override
                public List<String> call() {
                    // Do some background work
                    List<String> packlist = AppHelper.listOf("Success");
                    if (stickerInstalled == null) {
                        // Delete all stickers and sticker packs
                        database.stickersInstalledDao().deleteStickers();
                        database.stickerPacksListDao().deleteAllStickerPacks();
                    } else if (key == null) {
                        // Deletes by the .webp name built by the caller; x is the deleted row
                        // count, and the app-index entry is cleared only when a row was actually
                        // removed.
                        int x = database.stickersInstalledDao().deleteStickerbyName(stickerInstalled.getName());
                        if (x != 0) {
                            // The app-index entry is named by the child key plus .webp and scoped
                            // to the pack key taken from the parent snapshot, so both snapshots
                            // must be non-null in this mode.
                            collectibleIndexingUtil.clearStickers(getApplicationContext(), FirebaseAppIndex.getInstance(), dataSnapshot1.getKey() + ".webp",dataSnapshot.getKey());

                        }
                        // The Tamil copy of a sticker uses the same name with a Tamil prefix and
                        // lives in the pack whose key has a Tamil suffix, so it is deleted and
                        // unindexed separately.
                        int y = database.stickersInstalledDao().deleteStickerbyName(AppHelper.builderOf("Tamil").append(stickerInstalled.getName()).toString());
                        if (y != 0) {
                            collectibleIndexingUtil.clearStickers(getApplicationContext(), FirebaseAppIndex.getInstance(), AppHelper.builderOf("Tamil").append(dataSnapshot1.getKey()).append(".webp").toString(),dataSnapshot.getKey()+"Tamil");

                        }
                    } else {
                        database.stickersInstalledDao().deleteStickersInAPack(key);
                        database.stickersInstalledDao().deleteStickersInAPack(key + "Tamil"); //DELETE TAMIL PACK TOO
                    }
                    return packlist;
                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {

                @Override
                public void onSuccess(List<String> stringList) {

                }

                @Override
                public void onError(Throwable error) {
                }
            });
        }

    }

    /**
     * Handles one pack node from master/StickerPacksChanged. Its children are keyed by sticker
     * name or by All, and each value is a change time. An All child newer than dbtime triggers a
     * full pack refresh; a named child newer than dbtime deletes just that sticker.
     */
    private void actionForChildData(DataSnapshot dataSnapshot) {


        // The delete helper reads this field from its background callable, so it is created here,
        // before any delete is scheduled for this pack.
        collectibleIndexingUtil = new CollectibleIndexingUtil();

        Iterable<DataSnapshot> packslistalone = dataSnapshot.getChildren();

        try {

            for (DataSnapshot dataSnapshot1 : packslistalone) {
                // A value that is not a number throws here; the catch sits outside the loop, so
                // the remaining children of this pack are skipped.
                long timeofchange = Long.parseLong(dataSnapshot1.getValue().toString());
                // Example: pack P has child All with value 200 and dbtime is 150. The index for P
                // and PTamil is cleared, every sticker in P and PTamil is deleted, and the pack
                // row is refetched. A value of 150 or less is ignored.
                if (dataSnapshot1.getKey().equals("All")) {
                    if (timeofchange > dbtime) {
                        // Passing a null sticker name clears the whole pack's app-index entries
                        // rather than one sticker's.
                        collectibleIndexingUtil.clearStickers(getApplicationContext(), FirebaseAppIndex.getInstance(), null,dataSnapshot.getKey()); //CLEAR THE APP INDEX ALSO
                        collectibleIndexingUtil.clearStickers(getApplicationContext(), FirebaseAppIndex.getInstance(), null,dataSnapshot.getKey()+"Tamil"); //CLEAR THE APP INDEX ALSO
                        // Only non-nullness of this object matters to the delete helper; passing
                        // the pack key selects the whole-pack delete mode.
                        StickersInstalled stickerInstalled = new StickersInstalled(dataSnapshot1.getKey(), dataSnapshot.getKey(), null);
                        singleForStickersDBDeletes(stickerInstalled, dataSnapshot.getKey(), null, null);
                        // Scheduled right after the delete. Both run on io threads independently,
                        // so their order is not guaranteed.
                        singleForStickerPackUpdate(dataSnapshot.getKey());
                    }
                } else if (timeofchange > dbtime) {
                    // Installed sticker rows are named with a .webp suffix, so the child key gets
                    // one to match; the null key selects the per-sticker delete mode.
                    StickersInstalled stickerInstalled = new StickersInstalled(dataSnapshot1.getKey() + ".webp", dataSnapshot.getKey(), null);
                    singleForStickersDBDeletes(stickerInstalled, null, dataSnapshot1,dataSnapshot);
                }

            }
        }
        catch (Exception e)
        {
            AppHelper.logException("Excpetion process sticker pack update ",e);
        }
        // Clears the listener reference after each pack node is handled.
        childEventListener = null;
    }
    /**
     * Rebuilds one sticker pack on an io thread. It deletes the pack and its Tamil variant from
     * the local table and from the sticker content provider, fetches details for all packs from
     * the backend, and re-adds the pack whose name equals key. The pack's collage image is then
     * prefetched.
     */
    private void singleForStickerPackUpdate(String key) {


        Single.fromCallable(new java.util.concurrent.Callable<List<String>>() {
            PackdetailsResponse response = null;
            @Override
            public List<String> call() {
                // Do some background work
                List<String> packlist = AppHelper.listOf("Success");

                database.stickerPacksListDao().deleteStickerPack(key);
                ContentResolver cR = getApplicationContext().getContentResolver(); //Fetch stickerpackresponse and update stickerpacktable in db
                String URL = "content://com.priviBex.main.background.StickerProvider";
                Uri uri = Uri.parse(URL);
                // Asks the StickerProvider content provider to run its DeleteStickers method with
                // the pack name as the argument; the returned bundle is not read.
                Bundle bundle = cR.call(uri, "DeleteStickers", key, null);
                // The Tamil variant is removed in its own try block, so a failure there does not
                // stop the refetch below.
                try {
                    database.stickerPacksListDao().deleteStickerPack(key + "Tamil");
                    cR.call(uri, "DeleteStickers", key + "Tamil", null);
                } catch (Exception e) {
                    String errorMessage = "Exception with Tamil pack delete " + e;
                }

                // The client is built inside the callable so it uses whatever provider
                // refreshCredentials most recently stored.
                GetMultiFeedClient apiClient = new ApiClientFactory()
                        .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                        .build(GetMultiFeedClient.class);
                StickerPackRequest packRequest = new StickerPackRequest();
                // Asking for All returns every pack, and the loop below picks the one matching
                // key.
                packRequest.setStickerpackename("All");
                // Up to three requests are made. A failure goes straight to a second attempt, and
                // a null result gets one more attempt. If the second attempt throws, the exception
                // leaves the callable and ends in the empty onError.
                try{
                    response = apiClient.stickerdetailsPost(packRequest);
                }
                catch (Exception e)
                {
                    response = apiClient.stickerdetailsPost(packRequest);
                }

                if (response == null) {
                    try{
                        response = apiClient.stickerdetailsPost(packRequest);
                    }
                    catch (Exception e)
                    {
                    }

                }
                if (response != null) {


                    // Only an exact name match is re-added. Example: key P with packs P and Q in
                    // the response inserts P's name, URL, counts, priority and Tamil name, then
                    // prefetches P's collage. If nothing matches, the pack stays deleted.
                    for (int i = 0; i < response.getStickerpackList().size(); i++) {
                        if (response.getStickerpackList().get(i).getPackName().equals(key)) {
                            StickerPacksList stickerPack = new StickerPacksList(response.getStickerpackList().get(i).getPackName(), response.getStickerpackList().get(i).getPackUrl(), response.getStickerpackList().get(i).getStickerCount(), response.getStickerpackList().get(i).getViewCount(), response.getStickerpackList().get(i).getPriority(), response.getStickerpackList().get(i).getTamilName());
                            database.stickerPacksListDao().addStickerPack(stickerPack);
                            downloadStickerCollage(response.getStickerpackList().get(i).getPackUrl());
                        }
                    }

                }
                return packlist;

            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {

            @Override
            public void onSuccess(List<String> stringList) {

            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }


    private void clearAllandInstall() {

    }

    /**
     * Starts a Glide download of the collage at IMMEDIATE priority so the image is in Glide's
     * cache when a screen shows it. submit returns a future that is not waited on, so this returns
     * at once; only errors thrown while starting the request are logged.
     */
    private void downloadStickerCollage(String packUrl) {
        try {
            Glide.with(getApplicationContext())
                    .download(packUrl)
                    .priority(Priority.IMMEDIATE)
                    .submit(100, 300);
        } catch (Exception e) {
            AppHelper.logException("Exception with download stickers collage in background ", e);
        }

    }

    /**
     * Queues two StickerSyncWorker jobs for the pack, one with Language English and one with
     * Tamil, each needing a connected network. It then logs a Sticker_Download_BECall analytics
     * event carrying the pack name.
     */
    private void launchCollectiblesService(String packName) {
        Constraints mConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data.Builder datab = new Data.Builder();
        datab.putString("StickerPack", packName);
        datab.putString("Language", "English");
        // The work is tagged and named StickerPackUpdate plus the pack name, so each pack has its
        // own unique-work slot.
        OneTimeWorkRequest stickerSyncWorkRequest = new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                .setInputData(datab.build())
                .addTag("StickerPackUpdate" + packName)
                .setConstraints(mConstraints)
                .build();
        // REPLACE cancels a pending or running job with the same name and queues this one, so
        // repeated calls for one pack leave only the newest request.
        WorkManager.getInstance().enqueueUniqueWork("StickerPackUpdate" + packName, ExistingWorkPolicy.REPLACE, stickerSyncWorkRequest);

        Data.Builder databTamil = new Data.Builder();
        databTamil.putString("StickerPack", packName);
        databTamil.putString("Language", "Tamil");
        OneTimeWorkRequest stickerSyncWorkRequestTamil = new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                .setInputData(databTamil.build())
                .addTag("StickerPackUpdate" + packName + "Tamil")
                .setConstraints(mConstraints)
                .build();
        // The Tamil job gets its own name with a Tamil suffix, so replacing the English job never
        // cancels it.
        WorkManager.getInstance().enqueueUniqueWork("StickerPackUpdate" + packName + "Tamil", ExistingWorkPolicy.REPLACE, stickerSyncWorkRequestTamil);

        Bundle bundle = new Bundle();
        bundle.putString("content", packName);
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("Sticker_Download_BECall", bundle);
    }

    /**
     * Fills Uid if needed, then builds a developer-authenticated Cognito caching provider and
     * stores it in the static PriviBexBaseActivity.credentialsProvider. Every API client in this
     * service reads that field.
     */
    public void refreshCredentials() {
        // Uid is looked up only once per instance: the Uid stored in MyPreferences is used first,
        // then the current Firebase Auth user.
        if (Uid == null) {
            SharedPreferences sharedPreferencesMp = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            if (sharedPreferencesMp != null && sharedPreferencesMp.getString("Uid", null) != null) {
                Uid = sharedPreferencesMp.getString("Uid", null);
            } else {
                Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            }
        }
        // The provider is built on a new thread, but join blocks the caller until that thread
        // finishes, so callers see the new provider as soon as this method returns. An interrupt
        // during join is only logged.
        Thread t = new Thread(new Runnable() {
            public void run() {
                String idPoolId = "YOUR_COGNITO_IDENTITY_POOL_ID";
                Regions regionNew = Regions.US_EAST_1;
                // The developer provider receives the user id and the SignIn string together with
                // the pool id and region, and the caching provider wraps it for the same region.
                DeveloperAuthenticationProvider developerProvider1 = new DeveloperAuthenticationProvider(null, idPoolId, regionNew, Uid, "SignIn", getApplicationContext());
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        getApplicationContext(),
                        developerProvider1,
                        regionNew // Region
                );

            }
        });
        t.start();
        try {
            t.join();
        } catch (Exception e) {
            AppHelper.logException("Error callForCreds", e);
        }
    }

    /**
     * Syncs the three movie tables (Now, Recent, Older) from one shared cutoff. Each table gets a
     * delta request. Non-REMOVE entries are saved, REMOVE entries are deleted, and the highest
     * timeofchange seen is recorded as the new cutoff. A MoviesUpdated broadcast reports which
     * tables changed. Any exception goes to an analytics event.
     */
    private void performmoviessync() {
        try {

            // The first stored row, if any, replaces the default floor as the cutoff for this run.
            List<LastUpdateTimeStamp> updateTSList = database.lastupdatetimestampDao().getTS();
            if (updateTSList != null && updateTSList.size() > 0) {
                highesttimeofchange = updateTSList.get(0).getTimeofLastchange();
            }

            // Both start at the cutoff. temp climbs as deltas arrive, while prev keeps the
            // starting value for the change check and for deleting the old row.
            temphighesttimeofchange = highesttimeofchange;
            prevhighesttimeofchange = highesttimeofchange;

            // Example: stored 100 and incoming 120 runs the sync; incoming 100 or 90 does nothing,
            // so a repeated notification with the same time makes no requests.
            if (extratimeofchange > highesttimeofchange) {

                LastUpdateTimeStamp lastUpdateTimeStamp = new LastUpdateTimeStamp();
                Gson gson = new Gson();
                // setUpMovieApiCalls already tries twice on exceptions, and a null result is
                // retried once more here, so up to four requests are made per table. All three
                // tables use the unchanged cutoff highesttimeofchange, not the running maximum.
                MovieSynchResponse moviesNewResponse = setUpMovieApiCalls("New", highesttimeofchange.toString());

                if (moviesNewResponse == null) {
                    moviesNewResponse = setUpMovieApiCalls("New", highesttimeofchange.toString());
                }

                // Each delta arrives as a raw JsonObject and is mapped to MoviesDbDelta by Gson; a
                // missing list leaves this empty, which skips the Now section.
                ArrayList<MoviesDbDelta> moviesDbDeltas = new ArrayList<MoviesDbDelta>();
                if (moviesNewResponse != null && moviesNewResponse.getlistMoviesDbDeleta() != null) {
                    for (JsonObject mn : moviesNewResponse.getlistMoviesDbDeleta()) {
                        MoviesDbDelta m = gson.fromJson(mn, MoviesDbDelta.class);
                        moviesDbDeltas.add(m);
                    }
                }

                if (moviesDbDeltas.size() > 0) {
                    ArrayList<MoviesNowDbLocal> moviesNowDbLocals = new ArrayList<MoviesNowDbLocal>();
                    for (MoviesDbDelta delta : moviesDbDeltas) {

                        // Example: cutoff 100 and deltas at 130 then 120 leave temp at 130.
                        if (temphighesttimeofchange < delta.getTimeofchange()) {
                            temphighesttimeofchange = delta.getTimeofchange();
                        }
                        // Any transaction other than REMOVE is treated as an add or update and
                        // queued. A REMOVE takes the movie out of the pending list, deletes its
                        // Now row and recommended-section rows, and drops it from the subsection
                        // map.
                        if (!delta.getTransaction().equals("REMOVE")) {
                            moviesNowDbLocals.add(new MoviesNowDbLocal(delta.getMovie(), delta.getAnchor(), delta.getBooking(), delta.getPromos(), delta.getReviews(), delta.getSongs(), delta.getTwitterhash(), delta.getWatch(), delta.getEvent(), delta.getPost(), delta.getTimeofchange(), delta.getAsks(), delta.getBuy(), delta.getMemes(), delta.getOffers(), delta.getPlay(), delta.getOthers(),delta.getMultipleImages(),delta.getPriority()));
                        } else {
                            // Pruning the pending list matters because the whole list is written
                            // again after every delta; without it a movie added earlier in this
                            // loop would be written back after being deleted.
                            for (Iterator<MoviesNowDbLocal> nowIterator = moviesNowDbLocals.iterator(); nowIterator.hasNext(); ) {
                                if (delta.getMovie().equals(nowIterator.next().getMovie())) {
                                    nowIterator.remove();
                                }
                            }
                            database.moviesnowdbDao().delete(delta.getMovie());
                            database.moviesRecommendedDao().delteMovieItems(delta.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(delta.getMovie());
                        }
                        // Called after every delta with the whole accumulated list. Example: ADD A
                        // then REMOVE A writes A after the first delta, then deletes A and writes
                        // the now-empty list after the second, so A ends up absent.
                        database.moviesnowdbDao().addMoviesNowDbLocal(moviesNowDbLocals);
                        NOW_CHANGES = "Yes";
                    }

                    // get the updated data from local database
                    ArrayList<MoviesDb> moviesdblist = new ArrayList<MoviesDb>();

                    // Reads every Now row, not just the changed ones, converts each to MoviesDb,
                    // and makes sure each movie's sections have recommended-priority rows.
                    for (MoviesNowDbLocal movienow : database.moviesnowdbDao().getallmoviesnow()) {

                        MoviesDb moviesdb = new MoviesDb();
                        moviesdb.setMovie(movienow.getMovie());
                        moviesdb.setAnchor(movienow.getAnchor());
                        moviesdb.setBooking(movienow.getBooking());
                        moviesdb.setPromos(movienow.getPromos());
                        moviesdb.setReviews(movienow.getReviews());
                        moviesdb.setSongs(movienow.getSongs());
                        moviesdb.setTwitterhash(movienow.getTwitterhash());
                        moviesdb.setWatch(movienow.getWatch());
                        moviesdb.setEvent(movienow.getEvent());
                        moviesdb.setPost(movienow.getPost());
                        moviesdb.setTimeofchange(movienow.getTimeofchange());
                        moviesdb.setAsks(movienow.getAsks());
                        moviesdb.setMultipleImages(movienow.getMultipleImages());
                        moviesdb.setBuy(movienow.getBuy());
                        moviesdb.setMemes(movienow.getMemes());
                        moviesdb.setOffers(movienow.getOffers());
                        moviesdb.setPlay(movienow.getPlay());
                        moviesdb.setOthers(movienow.getOthers());
                        moviesdb.setPriority(movienow.getPriority());
                        moviesdblist.add(moviesdb);
                        checkEntryinRecommendedDB(moviesdb);

                    }

                    // Sorts newest first by timeofchange. A null time is set to 0 on the object
                    // itself, so such movies sort last. Example: times 9, null, 5 sort as 9, 5, 0.
                    Collections.sort(moviesdblist, new Comparator<MoviesDb>() {
                        @Override
                        public int compare(MoviesDb o1, MoviesDb o2) {
                            if (o1.getTimeofchange() == null) {
                                o1.setTimeofchange(0L);
                            }
                            if (o2.getTimeofchange() == null) {
                                o2.setTimeofchange(0L);
                            }
                            return o2.getTimeofchange().compareTo(o1.getTimeofchange());
                        }
                    });

                    // Marks every current Now movie as Now in the shared subsection map and
                    // submits it for search indexing, in the sorted order.
                    for (MoviesDb moviesdb : moviesdblist) {

                        PriviBexBaseActivity.moviessubsectionmapping.put(moviesdb.getMovie(), "Now");
                        logFireBaseAppIndex(getApplicationContext(), moviesdb.getMovie(), "Movies", "Now", moviesdb.getAnchor());

                    }
                }

                // Same fetch-with-retry as Now, for the Recent table with the same cutoff.
                MovieSynchResponse moviesRecentResponse = setUpMovieApiCalls("Recent", highesttimeofchange.toString());
                if (moviesRecentResponse == null) {
                    moviesRecentResponse = setUpMovieApiCalls("Recent", highesttimeofchange.toString());
                }


                ArrayList<MoviesdbRecentDelta> moviesdbRecentDeltas = new ArrayList<MoviesdbRecentDelta>();
                if (moviesRecentResponse != null && moviesRecentResponse.getListMoviesdbRecentDelta() != null) {
                    for (JsonObject mn : moviesRecentResponse.getListMoviesdbRecentDelta()) {
                        MoviesdbRecentDelta m = gson.fromJson(mn, MoviesdbRecentDelta.class);
                        moviesdbRecentDeltas.add(m);

                    }
                }


                if (moviesdbRecentDeltas.size() > 0) {
                    ArrayList<MoviesRecentDbLocal> moviesRecentDbLocals = new ArrayList<MoviesRecentDbLocal>();
                    for (MoviesdbRecentDelta delta : moviesdbRecentDeltas) {

                        if (temphighesttimeofchange < delta.getTimeofchange()) {
                            temphighesttimeofchange = delta.getTimeofchange();
                        }
                        // A Recent REMOVE deletes the Recent row and the map entry; unlike Now, it
                        // leaves the recommended-section rows in place.
                        if (!delta.getTransaction().equals("REMOVE")) {
                            moviesRecentDbLocals.add(new MoviesRecentDbLocal(delta.getMovie(), delta.getAnchor(), delta.getBooking(), delta.getPromos(), delta.getReviews(), delta.getSongs(), delta.getTwitterhash(), delta.getWatch(), delta.getEvent(), delta.getPost(), delta.getTimeofchange(), delta.getAsks(), delta.getBuy(), delta.getMemes(), delta.getOffers(), delta.getPlay(), delta.getOthers(),delta.getMultipleImages()));
                        } else {
                            for (Iterator<MoviesRecentDbLocal> recentIterator = moviesRecentDbLocals.iterator(); recentIterator.hasNext(); ) {
                                if (delta.getMovie().equals(recentIterator.next().getMovie())) {
                                    recentIterator.remove();
                                }
                            }
                            database.moviesrecentdbDao().delete(delta.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(delta.getMovie());
                        }
                        // As in the Now loop, the whole pending list is written after every delta,
                        // so the pruning above keeps removed movies out.
                        database.moviesrecentdbDao().addMoviesRecentDbLocal(moviesRecentDbLocals);
                        RECENT_CHANGES = "Yes";

                    }
                    // get the updated data from local database
                    ArrayList<MoviesdbRecent> moviesdbRecentList = new ArrayList<MoviesdbRecent>();

                    // Rebuilt from all Recent rows only to submit each movie for indexing under
                    // Recent.
                    for (MoviesRecentDbLocal moviesRecentDbLocal : database.moviesrecentdbDao().getallmoviesrecent()) {

                        MoviesdbRecent moviesdbRecent = new MoviesdbRecent();
                        moviesdbRecent.setMovie(moviesRecentDbLocal.getMovie());
                        moviesdbRecent.setAnchor(moviesRecentDbLocal.getAnchor());
                        moviesdbRecent.setBooking(moviesRecentDbLocal.getBooking());
                        moviesdbRecent.setPromos(moviesRecentDbLocal.getPromos());
                        moviesdbRecent.setReviews(moviesRecentDbLocal.getReviews());
                        moviesdbRecent.setSongs(moviesRecentDbLocal.getSongs());
                        moviesdbRecent.setTwitterhash(moviesRecentDbLocal.getTwitterhash());
                        moviesdbRecent.setWatch(moviesRecentDbLocal.getWatch());
                        moviesdbRecent.setEvent(moviesRecentDbLocal.getEvent());
                        moviesdbRecent.setPost(moviesRecentDbLocal.getPost());
                        moviesdbRecent.setTimeofchange(moviesRecentDbLocal.getTimeofchange());
                        moviesdbRecent.setAsks(moviesRecentDbLocal.getAsks());
                        moviesdbRecent.setBuy(moviesRecentDbLocal.getBuy());
                        moviesdbRecent.setMemes(moviesRecentDbLocal.getMemes());
                        moviesdbRecent.setOffers(moviesRecentDbLocal.getOffers());
                        moviesdbRecent.setPlay(moviesRecentDbLocal.getPlay());

                        moviesdbRecentList.add(moviesdbRecent);
                    }
                    for (MoviesdbRecent moviesdbRecent : moviesdbRecentList) {

                        logFireBaseAppIndex(getApplicationContext(), moviesdbRecent.getMovie(), "Movies", "Recent", moviesdbRecent.getAnchor());

                    }
                }


                // Same fetch-with-retry for the Older table, using the Old request type.
                MovieSynchResponse moviesOlderResponse = setUpMovieApiCalls("Old", highesttimeofchange.toString());
                if (moviesOlderResponse == null) {
                    moviesOlderResponse = setUpMovieApiCalls("Old", highesttimeofchange.toString());
                }

                ArrayList<MoviesdbOlderDelta> moviesdbOlderDeltas = new ArrayList<MoviesdbOlderDelta>();
                if (moviesOlderResponse != null && moviesOlderResponse.getListMoviesdbOlderDelta() != null) {
                    if (moviesOlderResponse.getListMoviesdbOlderDelta() != null) {
                        for (JsonObject mo : moviesOlderResponse.getListMoviesdbOlderDelta()) {
                            MoviesdbOlderDelta o = gson.fromJson(mo, MoviesdbOlderDelta.class);
                            moviesdbOlderDeltas.add(o);

                        }
                    }
                }


                if (moviesdbOlderDeltas.size() > 0) {
                    ArrayList<MoviesOlderDbLocal> moviesOlderDbLocals = new ArrayList<MoviesOlderDbLocal>();

                    for (MoviesdbOlderDelta delta : moviesdbOlderDeltas) {

                        if (temphighesttimeofchange < delta.getTimeofchange()) {
                            temphighesttimeofchange = delta.getTimeofchange();
                        }
                        // Non-REMOVE entries are queued; a REMOVE prunes the pending list and
                        // deletes the Older row and the map entry.
                        if (!delta.getTransaction().equals("REMOVE")) {
                            moviesOlderDbLocals.add(new MoviesOlderDbLocal(delta.getMovie(), delta.getAnchor(), delta.getBooking(), delta.getPromos(), delta.getReviews(), delta.getSongs(), delta.getTwitterhash(), delta.getWatch(), delta.getEvent(), delta.getPost(), delta.getTimeofchange(), delta.getAsks(), delta.getBuy(), delta.getMemes(), delta.getOffers(), delta.getPlay(), delta.getOthers(),delta.getMultipleImages()));
                        } else {
                            for (Iterator<MoviesOlderDbLocal> olderIterator = moviesOlderDbLocals.iterator(); olderIterator.hasNext(); ) {
                                if (delta.getMovie().equals(olderIterator.next().getMovie())) {
                                    olderIterator.remove();
                                }
                            }
                            database.moviesolderdbDao().delete(delta.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(delta.getMovie());
                        }
                        database.moviesolderdbDao().addMoviesOlderDbLocal(moviesOlderDbLocals);
                        OLDER_CHANGES = "Yes";

                    }
                    ArrayList<MoviesdbOlder> moviesdbOlderList = new ArrayList<MoviesdbOlder>();
                    // Rebuilt from all Older rows only to submit each movie for indexing under
                    // Older.
                    for (MoviesOlderDbLocal moviesOlderDbLocal : database.moviesolderdbDao().getallmoviesOlder()) {

                        MoviesdbOlder moviesdbOlder = new MoviesdbOlder();
                        moviesdbOlder.setMovie(moviesOlderDbLocal.getMovie());
                        moviesdbOlder.setAnchor(moviesOlderDbLocal.getAnchor());
                        moviesdbOlder.setBooking(moviesOlderDbLocal.getBooking());
                        moviesdbOlder.setPromos(moviesOlderDbLocal.getPromos());
                        moviesdbOlder.setReviews(moviesOlderDbLocal.getReviews());
                        moviesdbOlder.setSongs(moviesOlderDbLocal.getSongs());
                        moviesdbOlder.setTwitterhash(moviesOlderDbLocal.getTwitterhash());
                        moviesdbOlder.setWatchNow(moviesOlderDbLocal.getWatch());
                        moviesdbOlder.setEvent(moviesOlderDbLocal.getEvent());
                        moviesdbOlder.setPost(moviesOlderDbLocal.getPost());
                        moviesdbOlder.setTimeofchange(moviesOlderDbLocal.getTimeofchange());
                        moviesdbOlder.setAsks(moviesOlderDbLocal.getAsks());
                        moviesdbOlder.setBuy(moviesOlderDbLocal.getBuy());
                        moviesdbOlder.setMemes(moviesOlderDbLocal.getMemes());
                        moviesdbOlder.setPlay(moviesOlderDbLocal.getPlay());
                        moviesdbOlder.setOffers(moviesOlderDbLocal.getOffers());
                        moviesdbOlderList.add(moviesdbOlder);
                    }
                    for (MoviesdbOlder moviesdbOlder : moviesdbOlderList) {

                        logFireBaseAppIndex(getApplicationContext(), moviesdbOlder.getMovie(), "Movies", "Older", moviesdbOlder.getAnchor());
                    }
                }
                // if timeofchange altered then add current max value timestamp
                if (!prevhighesttimeofchange.equals(temphighesttimeofchange)) {

                    // The old row is deleted first, then the new value is written through both
                    // updateTS and addTS.
                    database.lastupdatetimestampDao().delete(prevhighesttimeofchange);
                    lastUpdateTimeStamp.setTimeofLastchange(temphighesttimeofchange);
                    database.lastupdatetimestampDao().updateTS(lastUpdateTimeStamp);
                    ArrayList<LastUpdateTimeStamp> lastUpdateTimeStampList = new ArrayList<LastUpdateTimeStamp>();
                    lastUpdateTimeStampList.add(lastUpdateTimeStamp);
                    database.lastupdatetimestampDao().addTS(lastUpdateTimeStampList);
                }
                // Sent when any of the three loops processed at least one delta; the stored movies
                // preference is updated first, and receivers get Yes or No for each table.
                if (OLDER_CHANGES.equals("Yes") || NOW_CHANGES.equals("Yes") || RECENT_CHANGES.equals("Yes")) {
                    updateSharedPrefswithTS("movies");
                    Intent intent1 = new Intent("MoviesUpdated");
                    intent1.putExtra("Now", NOW_CHANGES);
                    intent1.putExtra("Recent", RECENT_CHANGES);
                    intent1.putExtra("Older", OLDER_CHANGES);
                    sendBroadcast(intent1);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null delta field, lands here and is reported as an
            // ExceptionBackGroundDRefresh analytics event. If it happens before the timestamp
            // step, the cutoff is unchanged and the next run requests the same range again.
            String errorMessage = " exception is " + e;
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundlederror = new Bundle();
            bundlederror.putString("ErrorMessage", e.toString());
            mFirebaseAnalytics.logEvent("ExceptionBackGroundDRefresh", bundlederror);

        }
    }

    /**
     * For each section the movie has, this adds a row to the recommended table with a fixed
     * priority unless one is already present. A row is added when getItems returns null or when
     * AppHelper.needsPriorityEntry says one is needed. Fixed priorities are Anchor 1, Booking 2,
     * Songs 3, Asks 4, Reviews 5, Promos 6, Events 7, Posts 8, Buy 9, MultipleImages 10, Offers
     * 11, Play 12, Watch 99 and Twitter 399; Others sections get free numbers from 15 up.
     */
    private void checkEntryinRecommendedDB(MoviesDb moviesdb)
    {
        // Adds a recommended-section priority entry for each section present on the movie
        MoviesRecommendedDao moviesRecommendedDao = database.moviesRecommendedDao();

        if(moviesdb.getAnchor() != null)
        {
            // A null result means the movie has no Anchor row yet, so one is created with priority
            // 1.
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Anchor") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Anchor",1,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else{

                // When rows exist, the AppHelper check decides whether another Anchor row is still
                // needed.
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Anchor"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Anchor",1,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }
        if(moviesdb.getEvent() != null)
        {


            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Events") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Events",7,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {

                // Written as the negated test with the insert in the else branch, so an Events row
                // with priority 7 is added exactly when needsPriorityEntry returns true, as for
                // the other sections.
                if(!AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Events"))
                {
                        int size1 = moviesRecommendedDao.getItems(moviesdb.getMovie(), "Events").size();
                        int size2 = moviesdb.getEvent().size();

                }
                else{
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Events",7,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }

        }

        if(moviesdb.getPlay() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Play") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Play",12,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Play"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Play",12,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }
        if(moviesdb.getPost() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Posts") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Posts",8,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Posts"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Posts",8,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }
        if(moviesdb.getAsks() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Asks") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Asks",4,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Asks"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Asks",4,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }

        if(moviesdb.getMultipleImages() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"MultipleImages") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"MultipleImages",10,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"MultipleImages"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"MultipleImages",10,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }

        if(moviesdb.getReviews() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Reviews") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Reviews",5,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Reviews"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Reviews",5,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }


        if(moviesdb.getPromos() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Promos") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Promos",6,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Promos"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Promos",6,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }

        if(moviesdb.getBooking() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Booking") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Booking",2,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Booking"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Booking",2,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }

        if(moviesdb.getBuy() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Buy") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Buy",9,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Buy"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Buy",9,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }

        }

        if(moviesdb.getOffers() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Offers") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Offers",11,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Offers"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Offers",11,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }

        // Each key of the Others map becomes its own section named Others: plus the key. Keys are
        // read from one iterator, and the loop runs once per map entry.
        if(moviesdb.getOthers() != null)
        {
            Map<String,Map<String,Map<String,String>>> moviesOthers = moviesdb.getOthers();
            Iterator<String> keysIterator = moviesOthers.keySet().iterator();

            // Candidate priority shared by all Others keys of this movie; it only increases, so
            // two new keys never get the same number in one call.
            int priority = 15;
            for(int i = 0 ; i < moviesOthers.size() ; i++)
            {
                String othersSonSectionName = keysIterator.next().toString();
                if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Others:"+othersSonSectionName) == null)
                {
                    // Fetches the priorities already used by this movie's Others rows and steps
                    // the candidate past any in use. Example: existing 15 and 16 give 17 to the
                    // new key, and the next candidate becomes 18.
                    List<Integer> numlist = moviesRecommendedDao.getOthersPriority(moviesdb.getMovie(),"Others:");
                    Boolean numlistflag = true;
                    while(numlistflag) {
                        if (numlist.contains(priority)) {
                            priority++;
                        }
                        else
                            numlistflag = false;
                    }
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Others:"+othersSonSectionName,priority,null);

                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                    priority++;

                }
                else if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Others:"+othersSonSectionName).isEmpty()){

                    Boolean numlistflag = true;

                    List<Integer> numlist = moviesRecommendedDao.getOthersPriority(moviesdb.getMovie(),"Others");
                    while(numlistflag) {
                        if (numlist.contains(priority)) {
                            priority++;
                        }
                        else
                            numlistflag = false;
                    }
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Others:"+othersSonSectionName,priority,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);

                    priority++;
                }

            }

        }

        if(moviesdb.getSongs() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Songs") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Songs",3,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Songs"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Songs",3,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }

        if(moviesdb.getWatch() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Watch") == null)
            {
                // Watch gets 99 and Twitter gets 399, so both sit after the fixed sections and
                // after any Others sections up to those numbers.
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Watch",99,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Watch"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Watch",99,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }

        if(moviesdb.getTwitterhash() != null)
        {
            if(moviesRecommendedDao.getItems(moviesdb.getMovie(),"Twitter") == null)
            {
                MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Twitter",399,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }
            else {
                if(AppHelper.needsPriorityEntry(moviesdb,moviesRecommendedDao,"Twitter"))
                {
                    MoviesRecommendedPriority moviesRecommendedPriority = new MoviesRecommendedPriority(moviesdb.getMovie(),"Twitter",399,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }

    }

    /**
     * Fetches feed posts newer than the newest stored post and stores them. It then trims the
     * table below 50 rows and refills the static MyFeedsFragment.feedslist from the database. All
     * of this happens in a Single on an io thread; the main-thread subscriber broadcasts
     * FeedsUpdated and clears the UpdatingFeeds guard.
     */
    private void performfeedssync()
    {
        try {

            Single.fromCallable(new java.util.concurrent.Callable<List<String>>() {

                @Override
                public List<String> call() {
                    // Do some background work
                    List<String> feedslist = new ArrayList<String>();
                    // A null max id means no feeds are stored yet. The callable then returns an
                    // empty list without any request, but onSuccess still broadcasts and resets
                    // the guard.
                    String gethighestfeedidindb = database.myFeedsdbDao().getMaxfeedId();
                    if (gethighestfeedidindb != null) {
                        feedslist.add("Success");
                        GetMultiFeedClient apiClient = new ApiClientFactory()
                                .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                                .build(GetMultiFeedClient.class);
                        Feedrequest myFeedRequest = new Feedrequest();
                        FeedrequestIdsItem celebId = new FeedrequestIdsItem();
                        celebId.setCelebid("All");
                        ArrayList<FeedrequestIdsItem> allCelebList = new ArrayList<FeedrequestIdsItem>();
                        allCelebList.add(celebId);
                        myFeedRequest.setIds(allCelebList);
                        // Up to 50 posts are requested, with the cutoff taken from the first 12
                        // characters of the newest post id. Example: max id 123456789012345 gives
                        // 123456789012. A shorter id throws in substring, and the error reaches
                        // onError, which still resets the guard.
                        myFeedRequest.setCount(50);
                        myFeedRequest.setTopostid(Long.parseLong(gethighestfeedidindb.substring(0, 12)));

                        Feedresponse feedslistresult = null;

                        try {
                            feedslistresult = apiClient.feedsdeltaPost(myFeedRequest);
                            // Calling size forces an exception when the response or its list is
                            // null, so the catch treats both cases as a failed request.
                            feedslistresult.getPostsList().size();
                            MyFeedsFragment.feedslist = feedslistresult.getPostsList();
                        } catch (Exception e) {
                            String errorMessage = " exception for myfeeds api response " + e;
                            feedslistresult = null;
                        }
                        if (feedslistresult != null) {
                            feedslist.add("Success");
                            // Each returned post becomes a MyFeedsLocal row; the timestamp is
                            // stored only when the response was usable.
                            for (int j = 0; j < MyFeedsFragment.feedslist.size(); j++) {
                                MyFeedsLocal myFeedsLocal = new MyFeedsLocal(MyFeedsFragment.feedslist.get(j).getPostid(), MyFeedsFragment.feedslist.get(j).getCelebid(), MyFeedsFragment.feedslist.get(j).getPosttext(), MyFeedsFragment.feedslist.get(j).getContentType(), MyFeedsFragment.feedslist.get(j).getMultipleurlflag(), MyFeedsFragment.feedslist.get(j).getEventtimestamp(), MyFeedsFragment.feedslist.get(j).getEvent(), MyFeedsFragment.feedslist.get(j).getEventtype(), MyFeedsFragment.feedslist.get(j).getTotalReacts(), MyFeedsFragment.feedslist.get(j).getAssetURL());
                                database.myFeedsdbDao().addFeed(myFeedsLocal);
                            }
                            updateSharedPrefswithTS("feeds");

                            try {
                                // Deletes the oldest post by smallest id until fewer than 50 rows
                                // remain. Example: 53 rows lose 4 and leave 49. A failure here is
                                // caught so the list rebuild below still runs.
                                if (database.myFeedsdbDao().getallfeeds().size() >= 50) {
                                    do {
                                        database.myFeedsdbDao().delete(database.myFeedsdbDao().getMinfeedId());
                                    } while (database.myFeedsdbDao().getallfeeds().size() >= 50);
                                }
                            } catch (Exception e) {
                                String errorMessage = "Exception with deleting post Feeds db delete " + e;
                            }
                        } else {
                            feedslist.add("Error");
                        }
                        // The shared list is cleared, or created if null, and then refilled from
                        // the database. This runs even when the request failed, so the fragment
                        // always sees what is stored locally.
                        if (MyFeedsFragment.feedslist == null) {
                            MyFeedsFragment.feedslist = new ArrayList<FeedresponsePostsListItem>();
                        } else {
                            MyFeedsFragment.feedslist.clear();
                        }
                        // Each getter re-queries getallfeeds, and an exception on one row skips
                        // just that row.
                        for (int i = 0; i < database.myFeedsdbDao().getallfeeds().size(); i++) {
                            try {
                                FeedresponsePostsListItem list = new FeedresponsePostsListItem();
                                list.setPostid(database.myFeedsdbDao().getallfeeds().get(i).getPostid());
                                list.setCelebid(database.myFeedsdbDao().getallfeeds().get(i).getCelebid());
                                list.setPosttext(database.myFeedsdbDao().getallfeeds().get(i).getPosttext());
                                list.setContentType(database.myFeedsdbDao().getallfeeds().get(i).getContentType());
                                list.setMultipleurlflag(database.myFeedsdbDao().getallfeeds().get(i).getMultipleurlflag());
                                list.setEventtimestamp(database.myFeedsdbDao().getallfeeds().get(i).getEventtimestamp());
                                list.setEvent(database.myFeedsdbDao().getallfeeds().get(i).getEvent());
                                list.setEventtype(database.myFeedsdbDao().getallfeeds().get(i).getEventtype());
                                list.setTotalReacts(database.myFeedsdbDao().getallfeeds().get(i).getTotalReacts());
                                list.setAssetURL(database.myFeedsdbDao().getallfeeds().get(i).getAssetURL());
                                MyFeedsFragment.feedslist.add(list);

                            } catch (Exception e) {
                                String s = " myFeedsdbDao Feeds " + " local list iterator end " + i + " exception is " + e;
                            }
                        }
                    }
                    return feedslist;

                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {

                // Runs on the main thread after the callable finishes, even when the request
                // failed inside it, so listeners reload and the guard returns to No.
                @Override
                public void onSuccess(List<String> stringList) {
                    Intent feedsupdatedintent = new Intent("FeedsUpdated");
                    sendBroadcast(feedsupdatedintent);
                    try {
                        FbTSpreferences.edit().putString("UpdatingFeeds", "No").apply();
                    } catch (Exception ignored) {

                    }
                }

                // An exception that escaped the callable skips the broadcast but still resets the
                // guard, so the next Feeds intent is not blocked.
                @Override
                public void onError(Throwable error) {
                    String errorMessage = " onError getFeedssubscription error message " + error;
                    try {
                        FbTSpreferences.edit().putString("UpdatingFeeds", "No").apply();
                    } catch (Exception ignored) {

                    }
                }
            });
        }
        catch (Exception e)
        {
            // Catches failures while setting up the Single and resets the guard for the same
            // reason.
            AppHelper.logException("Exception with Feeds Sync ",e);
            try {
                FbTSpreferences.edit().putString("UpdatingFeeds", "No").apply();
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * Fetches up to 100 crosswords and replaces the whole local crossword table with them. It
     * records the puzzles timestamp and broadcasts PuzzlesUpdated. A request failure is logged and
     * neither stores nor broadcasts anything.
     */
    private void performpuzzlessync() {


        try {
            CrossWordRequest crossReq = new CrossWordRequest();
            crossReq.setMaxcount("100");

            // connect to the endpoint to fetch the crosswords
            GetMultiFeedClient apiClientsticker = new ApiClientFactory()
                    .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                    .build(GetMultiFeedClient.class);

            // A null response or list throws here, which goes to the outer catch.
            List<CrossWordResponseListCrossWordItem> crosswordList = apiClientsticker.crosswordsPost(crossReq).getListCrossWord();
            ArrayList<CrossWordsLocal> list = new ArrayList<>();
            for (int i = 0; i < crosswordList.size(); i++) {
                CrossWordsLocal crossWordsLocal = new CrossWordsLocal(crosswordList.get(i).getCelebname(), crosswordList.get(i).getAvailable(), crosswordList.get(i).getPuzzlename(), crosswordList.get(i).getPuzurl());
                list.add(i, crossWordsLocal);

            }
            // An empty response leaves the stored puzzles and timestamp untouched, yet the
            // broadcast below is still sent.
            if (list.size() > 0) {
                database.crossWordsDbDao().deleteallfromdb();
                database.crossWordsDbDao().addCrossWords(list);
                updateSharedPrefswithTS("puzzles");
            }
            Intent intent1 = new Intent("PuzzlesUpdated");
            sendBroadcast(intent1);
        }
        catch (Exception e)
        {
           AppHelper.logException(" API gateway exception ",e);
        }
    }

    /**
     * Runs the custom-sticker delta only when a stored customStickers timestamp exists and is not
     * after the incoming one. The stored value is passed as the time to fetch changes from.
     * Example: stored 100 and incoming 120 fetch changes since 100; stored 130 does nothing. With
     * nothing stored, no request is made. A bad number is logged.
     */
    private void performcustSticksync() {
        SharedPreferences FbTSpreferences = getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
        if (FbTSpreferences.getString("customStickers", null) != null) {
            try {
                if (Long.parseLong(FbTSpreferences.getString("customStickers", null)) <= Long.parseLong(stringtimeofchangecuststick)) {
                    processCustStickersDelta(FbTSpreferences.getString("customStickers", null));
                }
            } catch (Exception e) {
                AppHelper.logException("Exception with parse int", e);

            }
        }
    }

    /**
     * Builds a sticker-pack client with the current provider and asks for changes to all custom
     * packs since the given time; exceptions propagate to the caller's retry.
     */
    private PersonalStickerResponse apiCallforSticks(String lastUpdateTimeStamp, PersonalStickerResponse personalStickerResponse) {
        GetStickerPackClient apiClientcust = new ApiClientFactory()
                .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                .build(GetStickerPackClient.class);
        PersonalStickerRequest personalStickerRequest = new PersonalStickerRequest();
        personalStickerRequest.setCustompackName("All");
        personalStickerRequest.setUpdateTime(lastUpdateTimeStamp);
        return apiClientcust.getcustompackPost(personalStickerRequest);
    }

    /**
     * Applies custom-sticker deltas: REMOVE entries are deleted and the rest are saved as recent
     * stickers. Stickers of the gender not chosen are deleted. When anything was added, a
     * CreateStickersJobWorker is queued, and the customStickers timestamp is recorded. Every
     * failure is logged by the outer catch.
     */
    private void processCustStickersDelta(String lastUpdateTimeStamp) {
        try {
        Boolean customstickerflag = false;
        // Credentials are refreshed first when no provider exists or its refresh threshold is
        // below 10.
        if(PriviBexBaseActivity.credentialsProvider == null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10)
        {
            refreshCredentials();
        }

        PersonalStickerResponse personalStickerResponse;

        // One retry. A failed call refreshes the credentials and tries again, and a second failure
        // goes to the outer catch.
        try {

            personalStickerResponse = apiCallforSticks(lastUpdateTimeStamp, null);
        } catch (Exception e) {
            refreshCredentials();
            personalStickerResponse = apiCallforSticks(lastUpdateTimeStamp, null);
        }
                if (personalStickerResponse != null) {
                    // An empty delta list skips all database work but still reaches the timestamp
                    // update below.
                    if (personalStickerResponse.getCustompackListDelta().size() >= 1) {
                        if (database == null) {
                            database = AppDatabase.getDatabase(getApplicationContext());
                        }
                        for (PersonalStickerResponseCustompackListDeltaItem customPackDatumDelta : personalStickerResponse.getCustompackListDelta()) {

                            // The match ignores case, so remove and REMOVE both delete. Entries
                            // missing a pack or sticker name are skipped.
                            if (customPackDatumDelta.getTransaction() != null && customPackDatumDelta.getTransaction().equalsIgnoreCase("REMOVE")) {

                                if (customPackDatumDelta.getCustompackName() != null && customPackDatumDelta.getCustStickerName() != null) {
                                    database.customstickerDao().deleteByStickerNameandPack(customPackDatumDelta.getCustompackName(), customPackDatumDelta.getCustStickerName());

                                }

                            } else {

                                // Any other transaction, including a null one, is saved; entries
                                // missing a pack or sticker name are skipped.
                                if (customPackDatumDelta.getCustompackName() != null && customPackDatumDelta.getCustStickerName() != null) {
                                    Map<String, String> others = new HashMap<>();
                                    Map<String, String> colormask = new HashMap<>();
                                    Map<String, String> faceposition = new HashMap<>();
                                    others.clear();

                                    others.put("data1", customPackDatumDelta.getOthers().getData1());
                                    others.put("data2", customPackDatumDelta.getOthers().getData2());
                                    others.put("FaceLocation", customPackDatumDelta.getOthers().getFaceLocation());
                                    others.put("FilterName", customPackDatumDelta.getOthers().getFilterName());
                                    others.put("Paintformat", customPackDatumDelta.getOthers().getPaintformat());
                                    others.put("Rotationangle", customPackDatumDelta.getOthers().getRotationangle());
                                    others.put("StickerName", customPackDatumDelta.getOthers().getStickerName());
                                    others.put("zAxisangle", customPackDatumDelta.getOthers().getZAxisangle());

                                    faceposition.clear();
                                    faceposition.put("drawtype", customPackDatumDelta.getFaceposition().getDrawtype());
                                    faceposition.put("top", customPackDatumDelta.getFaceposition().getTop());
                                    faceposition.put("bottom", customPackDatumDelta.getFaceposition().getBottom());
                                    faceposition.put("right", customPackDatumDelta.getFaceposition().getRight());
                                    faceposition.put("left", customPackDatumDelta.getFaceposition().getLeft());

                                    colormask.clear();
                                    // A sticker without a color mask is saved with all four
                                    // channels set to 0.
                                    if (customPackDatumDelta.getColormask() != null) {
                                        colormask.put("Alpha", customPackDatumDelta.getColormask().getAlpha());
                                        colormask.put("Red", customPackDatumDelta.getColormask().getRed());
                                        colormask.put("Green", customPackDatumDelta.getColormask().getGreen());
                                        colormask.put("Blue", customPackDatumDelta.getColormask().getBlue());
                                    } else {
                                        colormask.put("Alpha", "0");
                                        colormask.put("Red", "0");
                                        colormask.put("Green", "0");
                                        colormask.put("Blue", "0");
                                    }
                                    CustomSticker customSticker;

                                    customSticker = new CustomSticker(customPackDatumDelta.getCustompackName(), customPackDatumDelta.getCustStickerName(), customPackDatumDelta.getFacemaskurl(), customPackDatumDelta.getPackName(), customPackDatumDelta.getPriority(), customPackDatumDelta.getTamilpackNname(), customPackDatumDelta.getUsagecount(), others, colormask, faceposition, customPackDatumDelta.getStickerurl(), false, customPackDatumDelta.getGender(), customPackDatumDelta.getEditable());
                                    customstickerflag = true;
                                    // Marked recent; the count of recent stickers decides below
                                    // whether showRecentStickers is turned on.
                                    customSticker.setRecentFlag(true);
                                    // The change time is stored on the sticker when present; a
                                    // non-numeric value throws and the outer catch stops the
                                    // remaining deltas.
                                    if (customPackDatumDelta.getTimeofchange() != null) {
                                        customSticker.setRefreshTS(Long.parseLong(customPackDatumDelta.getTimeofchange()));
                                    }
                                    String debug = customSticker.getCustStickerName();
                                    database.customstickerDao().addcustomSticker(customSticker);

                                }


                            }

                        }
                        // When a gender has been chosen, stickers of the other gender are deleted
                        // after the deltas are applied; any other value leaves them all.
                        SharedPreferences stickerpreferences = getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                        if (stickerpreferences.getString("ChosenGender", null) != null) {
                            switch (stickerpreferences.getString("ChosenGender", null)) {
                                case "Female":
                                    database.customstickerDao().deleteByStickerGender("Male");
                                    break;
                                case "Male":
                                    database.customstickerDao().deleteByStickerGender("Female");
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Only an added or updated sticker triggers the creation worker, and it
                        // waits for a connected network.
                        if (customstickerflag) {
                            Constraints mConstraints = new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build();
                            Data.Builder datab = new Data.Builder();
                            datab.putString("FaceChoice", "3");
                            datab.putString("ChoiceFlag", "3");
                            datab.putString("ColorShadeValue","100");
                            OneTimeWorkRequest custCreateWorkRequest = new OneTimeWorkRequest.Builder(CreateStickersJobWorker.class)
                                    .setInputData(datab.build())
                                    .addTag("CustomStickersCreate")
                                    .setConstraints(mConstraints)
                                    .build();
                            // KEEP means that while a CustomStickersCreate job is pending or
                            // running, this new request is dropped rather than queued again.
                            WorkManager.getInstance().enqueueUniqueWork("CustomStickersCreate", ExistingWorkPolicy.KEEP, custCreateWorkRequest);
                            // Set once: when no value exists and at least 5 recent stickers are
                            // stored, showRecentStickers becomes Yes, written synchronously.
                            if (stickerpreferences.getString("showRecentStickers", null) == null) {
                                if (database.customstickerDao().customStickersRecentList().size() >= 5) {
                                    stickerpreferences.edit().putString("showRecentStickers", "Yes").commit();
                                }
                            }

                        }
                    }
                    // Recorded whenever a response arrived, even with no deltas, so the next run
                    // starts from the incoming timestamp.
                    updateSharedPrefswithTS("customStickers");
                }
        } catch (Exception e) {

            AppHelper.logException("Error with personal stickers request ",e);
        }
    }

        /**
         * Checks master/StickerPacksChanged in the Firebase Realtime Database when the incoming
         * time is newer than the stored stickers timestamp, and hands each pack node to
         * actionForChildData. Nothing happens when no stored timestamp row exists. A bad timestamp
         * string is logged.
         */
        private void performcollectiblessync(String timeStamp)
        {
                try {
                    if (database.stickersUpdateTimeStampDao().getStickersTS() != null) {
                        dbtime = database.stickersUpdateTimeStampDao().getStickersTS().getStickersTimeOfchange();
                        updatets = Long.parseLong(timeStamp);
                        // Example: stored 150 and incoming 200 read the node; incoming 150 or
                        // lower does nothing.
                        if (updatets > dbtime)
                        {
                            mMasterStickerPacksChanged = FirebaseDatabase.getInstance().getReference().child("master").child("StickerPacksChanged");
                            if (mMasterStickerPacksChanged != null) {
                                // keepSynced asks the Firebase client to keep this node synced
                                // locally; it is switched off again in the read callback.
                                mMasterStickerPacksChanged.keepSynced(true);
                                try {
                                    // The job thread blocks here for 10 seconds after keepSynced,
                                    // before the one-time read is registered.
                                    Thread.sleep(10000); // wait 10 seconds
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                syncCount = 0;
                                // addListenerForSingleValueEvent delivers one snapshot and then
                                // detaches. Its callback arrives after this method has returned,
                                // so this job does not wait for the pack processing.
                                mMasterStickerPacksChanged.addListenerForSingleValueEvent(new ValueEventListener() {


                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        if (!dataSnapshot.exists()) {
                                            clearAllandInstall();
                                        } else {

                                            // Every child of the node is one pack, processed in
                                            // snapshot order against the same dbtime.
                                            Iterable<DataSnapshot> packslist = dataSnapshot.getChildren();
                                            for (DataSnapshot dataSnapshot1 : packslist) {
                                                actionForChildData(dataSnapshot1);


                                            }
                                        }
                                        if (mMasterStickerPacksChanged != null) {
                                            mMasterStickerPacksChanged.keepSynced(false);
                                        }
                                        syncCount++;

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        //nothing to be done
                                    }
                                });
                                if (mMasterStickerPacksChanged.getKey().isEmpty()) {

                                    clearAllandInstall();
                                }

                            } else {

                                clearAllandInstall();
                            }
                        }
                    }
                } catch (Exception e) {
                    AppHelper.logException(" Number format exception for timestamp ", e);
                }

        }

    /**
     * Builds a delta request (cutoff, at most 10 items, type) and sends it to the endpoint chosen
     * by the type: New, Recent or Old. An exception triggers one rebuilt attempt, a second failure
     * is logged, and null is returned then. A type outside those three sends nothing and returns
     * null.
     */
    private MovieSynchResponse setUpMovieApiCalls(String recent, String timeStamp) {
        MovieSynchResponse response = null;

        try {
            MovieSynchRequest movieSynchRequest = new MovieSynchRequest();
            movieSynchRequest.setLastUpdateTime(timeStamp);
            movieSynchRequest.setMaxCount(10);
            movieSynchRequest.setMoviedbType(recent);

            // connect to the endpoint to call the movies Now/recent/older
            GetMoviesSynchClient apiClientNow = new ApiClientFactory()
                    .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                    .build(GetMoviesSynchClient.class);
            switch(recent) {
                     case "New":
                        response = apiClientNow.moviesnewPost(movieSynchRequest);
                        break;
                    case "Recent":
                    response = apiClientNow.moviesrecentPost(movieSynchRequest);
                        break;
                    case "Old":
                    response = apiClientNow.moviesoldPost(movieSynchRequest);
                        break;
            }
        } catch (Exception e) {
            // The retry builds the request and client again, so a provider swapped in since the
            // first attempt is used.
            try {
                MovieSynchRequest movieSynchRequest = new MovieSynchRequest();
                movieSynchRequest.setLastUpdateTime(timeStamp);
                movieSynchRequest.setMaxCount(10);
                movieSynchRequest.setMoviedbType(recent);

                // connect to the endpoint to call the movies Now/recent/older
                GetMoviesSynchClient apiClientNow = new ApiClientFactory()
                        .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                        .build(GetMoviesSynchClient.class);

                switch(recent) {
                    case "New":
                        response = apiClientNow.moviesnewPost(movieSynchRequest);
                        break;
                    case "Recent":
                        response = apiClientNow.moviesrecentPost(movieSynchRequest);
                        break;
                    case "Old":
                        response = apiClientNow.moviesoldPost(movieSynchRequest);
                        break;
                }

            } catch (Exception ee) {
                AppHelper.logException("Failed movies fetch after 2 attempts ",ee);
            }
        }
        return response;
    }

    /**
     * Describes a movie for search indexing with Branch. The canonical id is movies/ plus the
     * movie, the title and description come from string resources joined with the movie name, and
     * the image URL is a video thumbnail built from the anchor. Indexing mode is public, and
     * listOnGoogleSearch submits it. The movies and nowValue parameters are not used here.
     */
    private void logFireBaseAppIndex(Context applicationContext,String movie,String movies, String nowValue,String anchor) {

        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("movies" + "/" + movie)
                .setTitle(AppHelper.builderOf(movie).append(getResources().getString(R.string.branchtitle)).toString())
                .setContentDescription(getResources().getString(R.string.branchdescription) + movie)
                .setContentImageUrl("https://img.youtube.com/vi/" + anchor + "/hqdefault.jpg")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        buo.listOnGoogleSearch(applicationContext);
    }
    /**
     * Stores the last synced timestamp for one category in FirebaseTimeStampPrefs, loading the
     * preferences first if needed. movies, puzzles and customStickers write the string taken from
     * their intent extra. Any other name writes nothing.
     */
    private void updateSharedPrefswithTS(@NonNull String whichTS)
    {
        if(FbTSpreferences == null)
        {
            FbTSpreferences = getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = FbTSpreferences.edit();
        switch(whichTS)
        {
            case "movies":
                editor.putString("movies",stringtimeofchange);
                break;
            case "puzzles":
                editor.putString("puzzles",stringtimeofchangepuzzles);
                break;
            case "feeds":
                // With a feeds extra present, that value is stored. Otherwise the current value of
                // master/feeds is read from Firebase and written in the callback, so it lands
                // later, or never if the node is empty.
                if(stringtimeofchangefeeds != null)
                {
                    editor.putString("feeds",stringtimeofchangefeeds);
                }
                else{
                    if(mFeedsData == null)
                    {
                        mFeedsData = FirebaseDatabase.getInstance().getReference().child("master").child("feeds");
                    }
                    mFeedsData.addListenerForSingleValueEvent(new ValueEventListener() {
                                                     @Override
                                                     public void onCancelled(DatabaseError databaseError) {
                                                     }

                                                     @Override
                                                     public void onDataChange(DataSnapshot dataSnapshot) {
                                                         if(dataSnapshot != null && dataSnapshot.getValue() != null) {
                                                             editor.putString("feeds", dataSnapshot.getValue().toString());
                                                             editor.apply();
                                                         }
                                                     }
                    });
                    // Returns early because the feeds write is applied inside the Firebase
                    // callback, not here.
                    return;
                }
                break;
            case "customStickers":
                editor.putString("customStickers",stringtimeofchangecuststick);
                break;
            default:
                    return;
        }
        editor.apply();
    }


  /**
   * Reads master/feeds from Firebase and starts a feed sync when the stored feeds value exists and
   * differs, ignoring case. Example: stored A1 and remote a1 do nothing; stored A1 and remote B2
   * set UpdatingFeeds to Yes and sync. With no stored value, nothing runs.
   */
  private void checkFeedsSyncNeed() {
      try {
          FbTSpreferences = this.getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
          mFeedsData = FirebaseDatabase.getInstance().getReference().child("master").child("feeds");
          mFeedsData.addListenerForSingleValueEvent(new ValueEventListener() {
              @Override
              public void onCancelled(DatabaseError databaseError) {

              }

              @Override
              public void onDataChange(DataSnapshot dataSnapshot) {
                  if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                      if (FbTSpreferences.getString("feeds", null) != null && !FbTSpreferences.getString("feeds", null).equalsIgnoreCase(dataSnapshot.getValue().toString())) {
                          datasnapshotstring = dataSnapshot.getValue().toString();

                          // The guard is set synchronously before the sync starts, matching the
                          // Feeds branch, so performfeedssync's callbacks can reset it.
                          FbTSpreferences.edit().putString("UpdatingFeeds", "Yes").commit();
                          performfeedssync();
                      }
                  }
              }
          });
      }
      catch (Exception e)
      {

      }
  }


}
