/*
 * Refreshes the app's locally stored content in the background: movies in three tiers (Now,
 * Recent, Older), the social feed, crossword puzzles, custom stickers and sticker packs. The
 * content comes from API Gateway clients and the Firebase Realtime Database, and the input string
 * under EXTRA_BEACTION picks which one is refreshed. doWork opens AppDatabase and rebuilds the
 * shared Cognito credentials provider before dispatching to one sync path. Each path compares a
 * server timestamp with one stored locally, applies the changes, records the new timestamp through
 * updateSharedPrefswithTS and may broadcast an intent such as "MoviesUpdated", "FeedsUpdated" or
 * "PuzzlesUpdated". The feed and sticker paths continue on RxJava Singles, Firebase callbacks and
 * further WorkManager jobs after doWork has returned.
 */
package com.priviBex.main.background;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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
 * WorkManager worker whose fields carry state for one run. The input timestamps, the movie
 * high-water marks, the change flags and the cached preferences are written by one method and read
 * by others, so the methods depend on being called in the order doWork and the sync methods use.
 */
public class BackGroundDataRefreshWorker extends Worker{
    private static final int UNIQUE_JOB_ID = 2008;
    /**
     * User id for the Cognito developer identity. refreshCredentials fills it once and reuses it
     * on later calls within the same worker instance.
     */
    public String Uid = null;
    private AppDatabase database;
    /**
     * mFeedsData points at master/feeds and is read by checkFeedsSyncNeed and by
     * updateSharedPrefswithTS. mMasterStickerPacksChanged points at master/StickerPacksChanged and
     * is set only by performcollectiblessync.
     */
    private DatabaseReference mFeedsData,mMasterStickerPacksChanged;
    private ChildEventListener childEventListener;
    /**
     * Replaced with a new instance on each actionForChildData call. The Singles started from that
     * call read this field when they run on the io thread, so they use whichever instance is
     * stored at that moment.
     */
    private CollectibleIndexingUtil cIU;
    /**
     * updatets is the sticker change time passed in the work input, and dbtime is the stickers
     * timestamp stored in the database. actionForChildData reads dbtime after
     * performcollectiblessync has set it, and acts only on children newer than it.
     */
    public long updatets, dbtime;
    /**
     * extratimeofchange is the parsed input timestamp for a movie sync. highesttimeofchange is the
     * stored baseline sent to the server, prevhighesttimeofchange keeps that baseline, and
     * temphighesttimeofchange tracks the newest change seen in any tier. Comparing prev with temp
     * decides whether a new baseline row is written.
     */
    private Long extratimeofchange, highesttimeofchange, prevhighesttimeofchange,temphighesttimeofchange;
    /**
     * Raw timestamp strings taken from the work input for each content type.
     * updateSharedPrefswithTS copies them unchanged into "FirebaseTimeStampPrefs" once the
     * matching sync succeeds, so they must be set before that call.
     */
    private String timeStampStringstickers, datasnapshotstring,stringtimeofchange,stringtimeofchangefeeds,stringtimeofchangecuststick,stringtimeofchangepuzzles;

    /**
     * Handle on "FirebaseTimeStampPrefs". It is loaded on the feed path and in checkFeedsSyncNeed,
     * and updateSharedPrefswithTS loads it if it is still null.
     */
    private SharedPreferences FbTSpreferences;
    /**
     * Counts onDataChange calls of the sticker listener; keepSynced is turned off after the
     * single read completes.
     */
    private int syncCount;


    /**
     * The three tier flags start as "No" and become "Yes" once any delta of that tier is
     * processed. They decide whether the movie broadcast is sent and are passed as its extras.
     */
    private String TAG = "BackgroundDRefresh", NOW_CHANGES = "No", RECENT_CHANGES = "No", OLDER_CHANGES = "No";



    /**
     * Input-data keys: EXTRA_BEACTION selects the sync path in doWork, and EXTRA_TIMESTAMP carries
     * the server change time for every action except "Collectibles", which uses the key
     * "TimeStamp".
     */
    public final String EXTRA_BEACTION = "com.privibex.main.extra.BEAction";
    public final String EXTRA_TIMESTAMP = "com.privibex.main.extra.timestamp";

    public BackGroundDataRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        // Fallback baseline for the movie sync. It is used only when the LastUpdateTimeStamp table
        // has no rows, so a first run asks the server for every change after this value.
        highesttimeofchange = 1314546460000L;


    }
    /**
     * Opens the database, rebuilds credentials and runs one sync path chosen by the action string.
     * Parse and API failures inside the paths are caught there, so WorkManager sees success and
     * schedules no retry. The feed and sticker paths hand their work to asynchronous Singles or
     * Firebase listeners, so those may still be running after this returns.
     */
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        if(getInputData()!=null){
            // The database must be open before any sync method runs, because they all use this
            // field.
            database =AppDatabase.getDatabase(this.getApplicationContext());

            String action =getInputData().getString(EXTRA_BEACTION);

            // Blocks until PriviBexBaseActivity.credentialsProvider has been rebuilt, so every API
            // client created later in this run picks up the new provider.
            refreshCredentials();

            // The action must not be null, because a switch on a null String throws
            // NullPointerException. An action that matches no case does nothing and still returns
            // success.
            switch (action) {
                case "Movies":
                    stringtimeofchange = getInputData().getString(EXTRA_TIMESTAMP);
                    try {
                        // A missing or non-numeric timestamp makes parseLong throw. The worker
                        // then returns success without syncing, so a bad input is dropped rather
                        // than retried.
                        extratimeofchange = Long.parseLong(stringtimeofchange);
                    }catch (Exception e){
                        e = new Exception("Error parsing intent extra time stamp value "+e);
                        return ListenableWorker.Result.success();
                    }
                    // extratimeofchange is set just above. performmoviessync needs it to compare
                    // with the stored baseline.
                    performmoviessync();

                    break;
                case "Collectibles":
                    // Stored in a field as well as passed along; performcollectiblessync parses it
                    // against the database stickers timestamp.
                    timeStampStringstickers = getInputData().getString("TimeStamp");

                    performcollectiblessync(timeStampStringstickers);

                    break;
                case "Feeds":
                    try {

                        // Skip when a feeds update is already running
                        FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
                        // "UpdatingFeeds" is set to "Yes" here and in checkFeedsSyncNeed and reset to
                        // "No" when performfeedssync finishes or fails. A null value counts as
                        // idle.
                        if (FbTSpreferences.getString("UpdatingFeeds", null) == null ||
                                FbTSpreferences.getString("UpdatingFeeds", null).equals("No")) {
                            // Stored first so that updateSharedPrefswithTS("feeds") can record
                            // this exact value after the sync succeeds.
                            stringtimeofchangefeeds = getInputData().getString(EXTRA_TIMESTAMP);
                            // commit writes synchronously, so the busy flag is on disk before the
                            // asynchronous feed sync starts. A second worker started meanwhile
                            // sees "Yes" and skips.
                            FbTSpreferences.edit().putString("UpdatingFeeds","Yes").commit();
                            performfeedssync();
                        }
                    } catch (Exception e) {
                    }

                    break;

                case "Puzzles":
                    // performpuzzlessync does not read this value; updateSharedPrefswithTS stores
                    // it after a non-empty puzzle list replaces the table.
                    stringtimeofchangepuzzles = getInputData().getString(EXTRA_TIMESTAMP);
                    performpuzzlessync();

                    break;
                case "customStickers":

                    // performcustSticksync compares this value with the stored "customStickers"
                    // timestamp before it asks for deltas.
                    stringtimeofchangecuststick = getInputData().getString(EXTRA_TIMESTAMP);
                    performcustSticksync();
                    break;
            }



        }

        return Result.success();
    }

    /**
     * Brings the three movie tables up to date with server deltas newer than the stored baseline.
     * The tiers are handled in turn, New, Recent, then Old, with the same steps: fetch, apply ADD
     * and REMOVE deltas, re-read the table and index each movie. After all three it saves the
     * newest change time seen as the new baseline, and it broadcasts "MoviesUpdated" if any tier
     * changed. Any exception skips the rest and is logged as the analytics event
     * "ExceptionBackGroundDRefresh".
     */
    private void performmoviessync() {
        // perform moviessync

        try{
            //First get the last Update timestamp and compare the time stamp;
            List<LastUpdateTimeStamp> lastUpdateTimeStampList = database.lastupdatetimestampDao().getTS();
            // Only the first row is used as the baseline. An empty table keeps the constructor's
            // fallback value.
            if(lastUpdateTimeStampList!=null && lastUpdateTimeStampList.size()>0){
                highesttimeofchange = lastUpdateTimeStampList.get(0).getTimeofLastchange();

            }
            // Both copies start at the baseline. temp only grows as deltas are read, so after the
            // three tiers temp differs from prev exactly when some delta was newer.
            prevhighesttimeofchange = temphighesttimeofchange = highesttimeofchange;
            // The sync runs only when the pushed change time is newer. Example: stored 1600 and
            // input 1700 runs the sync, while input 1600 or lower does nothing and sends no
            // broadcast.
            if(extratimeofchange>highesttimeofchange){

                LastUpdateTimeStamp lastUpdateTimeStampObject = new LastUpdateTimeStamp();
                Gson gson = new Gson();
                MovieSynchResponse movieSynchResponse;
                // setUpMovieApiCalls already makes two attempts, so together with this retry a
                // tier can issue up to four requests before it is treated as empty.
                movieSynchResponse = setUpMovieApiCalls("New",highesttimeofchange.toString());

                // Retry

                if(movieSynchResponse==null){
                    movieSynchResponse = setUpMovieApiCalls("New",highesttimeofchange.toString());

                }

                ArrayList<MoviesDbDelta> moviesDbDeltaarraylist = new ArrayList<>();


                // Each delta arrives as a raw JsonObject and is mapped with Gson. A missing list
                // or a null response leaves the list empty, and the tier is then skipped.
                if(movieSynchResponse!=null && movieSynchResponse.getlistMoviesDbDeleta()!=null){
                    for(JsonObject element : movieSynchResponse.getlistMoviesDbDeleta()){
                        MoviesDbDelta moviesDbDeltaLocal = gson.fromJson(element,MoviesDbDelta.class);
                        moviesDbDeltaarraylist.add(moviesDbDeltaLocal);
                    }

                }

                if(moviesDbDeltaarraylist.size()>0 ){

                    ArrayList<MoviesNowDbLocal> moviesNowArray = new ArrayList<>();

                    MoviesNowDbLocal moviesNowDbLocal;

                    // Now list new items

                    ArrayList<MoviesDb>nowdbArray= new ArrayList<>();

                    for(MoviesDbDelta moviesDbDeltaobject : moviesDbDeltaarraylist){
                        // Keeps the running maximum across all tiers. Example: baseline 1600 with
                        // deltas at 1650 and 1620 leaves temp at 1650.
                        if(temphighesttimeofchange < moviesDbDeltaobject.getTimeofchange()){
                            temphighesttimeofchange = moviesDbDeltaobject.getTimeofchange();
                        }
                        // Any transaction other than "REMOVE" is treated as an add or update and
                        // queued in the pending batch.
                        if(!moviesDbDeltaobject.getTransaction().equals("REMOVE")){
                            //Add to the database

                            moviesNowDbLocal = new MoviesNowDbLocal(moviesDbDeltaobject.getMovie(),moviesDbDeltaobject.getAnchor(),moviesDbDeltaobject.getBooking(),
                                    moviesDbDeltaobject.getPromos(),moviesDbDeltaobject.getReviews(),moviesDbDeltaobject.getSongs(),moviesDbDeltaobject.getTwitterhash(),
                                    moviesDbDeltaobject.getWatch(),moviesDbDeltaobject.getEvent(),moviesDbDeltaobject.getPost(),moviesDbDeltaobject.getTimeofchange(),
                                    moviesDbDeltaobject.getAsks(),moviesDbDeltaobject.getBuy(),moviesDbDeltaobject.getMemes(),moviesDbDeltaobject.getOffers(),
                                    moviesDbDeltaobject.getPlay(),moviesDbDeltaobject.getOthers(),moviesDbDeltaobject.getMultipleImages(),moviesDbDeltaobject.getPriority());

                            moviesNowArray.add(moviesNowDbLocal);

                        }else if(moviesDbDeltaobject.getTransaction().equals("REMOVE")){
                            //remove from the database
                            for(Iterator<MoviesNowDbLocal> nowIterator = moviesNowArray.iterator(); nowIterator.hasNext();){
                                if(moviesDbDeltaobject.getMovie().equals(nowIterator.next().getMovie())){
                                    nowIterator.remove();
                                }
                            }

                            // A removed movie also loses its recommended-section rows and its
                            // entry in the shared section mapping, so screens reading either stop
                            // showing it.
                            database.moviesnowdbDao().delete(moviesDbDeltaobject.getMovie());
                            database.moviesRecommendedDao().delteMovieItems(moviesDbDeltaobject.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(moviesDbDeltaobject.getMovie());

                        }
                        // The pending batch is written after every delta, not once at the end.
                        // Each removal therefore also has to delete the row from the table,
                        // because earlier writes may have stored it already.
                        database.moviesnowdbDao().addMoviesNowDbLocal(moviesNowArray);
                        NOW_CHANGES ="Yes";



                    }
                    // Re-reads the whole Now table, so the recommended entries, sort and mapping
                    // below cover every stored movie, not just the changed ones.
                    List<MoviesNowDbLocal> updatednowArrayList = database.moviesnowdbDao().getallmoviesnow();

                    for(MoviesNowDbLocal moviesNowDbLocal1 : updatednowArrayList ){
                        MoviesDb moviesDbobject= new MoviesDb();
                        moviesDbobject.setMovie(moviesNowDbLocal1.getMovie());
                        moviesDbobject.setAnchor(moviesNowDbLocal1.getAnchor());
                        moviesDbobject.setBooking(moviesNowDbLocal1.getBooking());
                        moviesDbobject.setPromos(moviesNowDbLocal1.getPromos());
                        moviesDbobject.setReviews(moviesNowDbLocal1.getReviews());
                        moviesDbobject.setSongs(moviesNowDbLocal1.getSongs());
                        moviesDbobject.setTwitterhash(moviesNowDbLocal1.getTwitterhash());
                        moviesDbobject.setWatch(moviesNowDbLocal1.getWatch());
                        moviesDbobject.setEvent(moviesNowDbLocal1.getEvent());
                        moviesDbobject.setPost(moviesNowDbLocal1.getPost());
                        moviesDbobject.setTimeofchange(moviesNowDbLocal1.getTimeofchange());
                        moviesDbobject.setAsks(moviesNowDbLocal1.getAsks());
                        moviesDbobject.setMultipleImages(moviesNowDbLocal1.getMultipleImages());
                        moviesDbobject.setBuy(moviesNowDbLocal1.getBuy());
                        moviesDbobject.setMemes(moviesNowDbLocal1.getMemes());
                        moviesDbobject.setOffers(moviesNowDbLocal1.getOffers());
                        moviesDbobject.setPlay(moviesNowDbLocal1.getPlay());
                        moviesDbobject.setOthers(moviesNowDbLocal1.getOthers());
                        moviesDbobject.setPriority(moviesNowDbLocal1.getPriority());
                        nowdbArray.add(moviesDbobject);
                        //Check and add into the entry into the database;

                        checkEntryinRecommendedDB(moviesDbobject);
                    }

                    // Newest first. A null change time is set to 0 on the object itself before
                    // comparing. Example: 1700, null and 1650 sort to 1700, 1650, 0.
                    Collections.sort(nowdbArray, new Comparator<MoviesDb>(){
                        // Newest change first; missing timestamps count as 0
                        public int compare(MoviesDb s1, MoviesDb s2) {
                            MoviesDb pr1,pr2;
                            pr1 = s1;
                            pr2 = s2;
                            if (pr2.getTimeofchange()==null)
                                pr2.setTimeofchange((long)0);
                            if (pr1.getTimeofchange()==null)
                                pr1.setTimeofchange((long)0);
                            return (pr2.getTimeofchange()).compareTo(pr1.getTimeofchange());

                        }});




                    for(MoviesDb moviesDb:nowdbArray) {
                        // Marks each Now movie in the shared static mapping, which other screens
                        // read to find the tier a movie belongs to.
                        PriviBexBaseActivity.moviessubsectionmapping.put(moviesDb.getMovie(), "Now");
                        // Publishes each movie for search indexing. The last argument is the
                        // movie's anchor and becomes the thumbnail's video id.
                        logFireBaseAppIndex(getApplicationContext(), moviesDb.getMovie(), "Movies", "Now", moviesDb.getAnchor());

                    }
                }

                // Recent deltas and movies db

                movieSynchResponse = setUpMovieApiCalls("Recent",highesttimeofchange.toString());

                // Retry
                if(movieSynchResponse==null){
                    movieSynchResponse=setUpMovieApiCalls("Recent",highesttimeofchange.toString());
                }
                ArrayList<MoviesdbRecentDelta> moviesRecentDeltaarraylist = new ArrayList<>();

                // The Recent tier reads its own delta list from the response and ignores the other
                // tiers' lists.
                if(movieSynchResponse!=null && movieSynchResponse.getListMoviesdbRecentDelta()!=null){

                    for(JsonObject element : movieSynchResponse.getListMoviesdbRecentDelta()){
                        MoviesdbRecentDelta moviesRecentDeltaLocal = gson.fromJson(element,MoviesdbRecentDelta.class);
                        moviesRecentDeltaarraylist.add(moviesRecentDeltaLocal);
                    }
                }

                if(moviesRecentDeltaarraylist.size()>0){

                    ArrayList<MoviesRecentDbLocal> moviesRecentArray = new ArrayList<>();
                    MoviesRecentDbLocal moviesRecentDbLocal;

                    ArrayList<MoviesdbRecent>recentdbArray= new ArrayList<>();


                    for(MoviesdbRecentDelta moviesdbRecentDeltaobject : moviesRecentDeltaarraylist){
                        if(temphighesttimeofchange < moviesdbRecentDeltaobject.getTimeofchange()){
                            temphighesttimeofchange = moviesdbRecentDeltaobject.getTimeofchange();
                        }
                        if(!moviesdbRecentDeltaobject.getTransaction().equals("REMOVE")){
                            //Add to the database

                            moviesRecentDbLocal = new MoviesRecentDbLocal(moviesdbRecentDeltaobject.getMovie(),moviesdbRecentDeltaobject.getAnchor(),moviesdbRecentDeltaobject.getBooking(),
                                    moviesdbRecentDeltaobject.getPromos(),moviesdbRecentDeltaobject.getReviews(),moviesdbRecentDeltaobject.getSongs(),moviesdbRecentDeltaobject.getTwitterhash(),
                                    moviesdbRecentDeltaobject.getWatch(),moviesdbRecentDeltaobject.getEvent(),moviesdbRecentDeltaobject.getPost(),moviesdbRecentDeltaobject.getTimeofchange(),
                                    moviesdbRecentDeltaobject.getAsks(),moviesdbRecentDeltaobject.getBuy(),moviesdbRecentDeltaobject.getMemes(),moviesdbRecentDeltaobject.getOffers(),
                                    moviesdbRecentDeltaobject.getPlay(),moviesdbRecentDeltaobject.getOthers(),moviesdbRecentDeltaobject.getMultipleImages());
                            // Recent rows are built without a priority argument, unlike Now rows.
                            moviesRecentArray.add(moviesRecentDbLocal);
                        }else if(moviesdbRecentDeltaobject.getTransaction().equals("REMOVE")){
                            //remove from the database
                            for(Iterator<MoviesRecentDbLocal> recentIterator = moviesRecentArray.iterator(); recentIterator.hasNext();){
                                if(moviesdbRecentDeltaobject.getMovie().equals(recentIterator.next().getMovie())){
                                    recentIterator.remove();
                                }
                            }

                            // Recent removals clear the table row and the mapping entry only; they
                            // do not touch the recommended table.
                            database.moviesrecentdbDao().delete(moviesdbRecentDeltaobject.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(moviesdbRecentDeltaobject.getMovie());

                        }

                        database.moviesrecentdbDao().addMoviesRecentDbLocal(moviesRecentArray);
                        RECENT_CHANGES="Yes";
                    }


                    // Recent movies are indexed but neither added to the section mapping nor given
                    // recommended entries here.
                    List<MoviesRecentDbLocal> updatedrecentArrayList = database.moviesrecentdbDao().getallmoviesrecent();

                    for(MoviesRecentDbLocal moviesRecentDbLocal1 : updatedrecentArrayList ){
                        MoviesdbRecent moviesDbobject= new MoviesdbRecent();
                        moviesDbobject.setMovie(moviesRecentDbLocal1.getMovie());
                        moviesDbobject.setAnchor(moviesRecentDbLocal1.getAnchor());
                        moviesDbobject.setBooking(moviesRecentDbLocal1.getBooking());
                        moviesDbobject.setPromos(moviesRecentDbLocal1.getPromos());
                        moviesDbobject.setReviews(moviesRecentDbLocal1.getReviews());
                        moviesDbobject.setSongs(moviesRecentDbLocal1.getSongs());
                        moviesDbobject.setTwitterhash(moviesRecentDbLocal1.getTwitterhash());
                        moviesDbobject.setWatch(moviesRecentDbLocal1.getWatch());
                        moviesDbobject.setEvent(moviesRecentDbLocal1.getEvent());
                        moviesDbobject.setPost(moviesRecentDbLocal1.getPost());
                        moviesDbobject.setTimeofchange(moviesRecentDbLocal1.getTimeofchange());
                        moviesDbobject.setAsks(moviesRecentDbLocal1.getAsks());
                        moviesDbobject.setBuy(moviesRecentDbLocal1.getBuy());
                        moviesDbobject.setMemes(moviesRecentDbLocal1.getMemes());
                        moviesDbobject.setOffers(moviesRecentDbLocal1.getOffers());
                        moviesDbobject.setPlay(moviesRecentDbLocal1.getPlay());
                        recentdbArray.add(moviesDbobject);
                    }
                    for(MoviesdbRecent moviesdbRecent:recentdbArray) {
                        logFireBaseAppIndex(getApplicationContext(), moviesdbRecent.getMovie(), "Movies", "Recent", moviesdbRecent.getAnchor());

                    }

                }

                //Old deltas and movies db

                movieSynchResponse = setUpMovieApiCalls("Old",highesttimeofchange.toString());

                // Retry
                if(movieSynchResponse==null){
                    movieSynchResponse=setUpMovieApiCalls("Old",highesttimeofchange.toString());
                }
                ArrayList<MoviesdbOlderDelta> moviesOlderDeltaarraylist = new ArrayList<>();

                // A null response or a missing Older list leaves the list empty and skips the
                // tier.
                if(movieSynchResponse!=null &&  movieSynchResponse.getListMoviesdbOlderDelta()!=null ){
                    if(movieSynchResponse.getListMoviesdbOlderDelta()!=null){
                        for(JsonObject element : movieSynchResponse.getListMoviesdbOlderDelta()){
                            MoviesdbOlderDelta moviesOlderDeltaLocal = gson.fromJson(element,MoviesdbOlderDelta.class);
                            moviesOlderDeltaarraylist.add(moviesOlderDeltaLocal);
                        }
                    }



                }

                if(moviesOlderDeltaarraylist.size()>0){
                    ArrayList<MoviesOlderDbLocal> moviesOlderArray = new ArrayList<>();
                    MoviesOlderDbLocal moviesOlderDbLocal;

                    ArrayList<MoviesdbOlder>olderdbArray= new ArrayList<>();


                    for(MoviesdbOlderDelta moviesdbOlderDeltaobject : moviesOlderDeltaarraylist){
                        if(temphighesttimeofchange < moviesdbOlderDeltaobject.getTimeofchange()){
                            temphighesttimeofchange = moviesdbOlderDeltaobject.getTimeofchange();
                        }

                        if(!moviesdbOlderDeltaobject.getTransaction().equals("REMOVE")){
                            //Add to the database

                            moviesOlderDbLocal = new MoviesOlderDbLocal(moviesdbOlderDeltaobject.getMovie(),moviesdbOlderDeltaobject.getAnchor(),moviesdbOlderDeltaobject.getBooking(),
                                    moviesdbOlderDeltaobject.getPromos(),moviesdbOlderDeltaobject.getReviews(),moviesdbOlderDeltaobject.getSongs(),moviesdbOlderDeltaobject.getTwitterhash(),
                                    moviesdbOlderDeltaobject.getWatch(),moviesdbOlderDeltaobject.getEvent(),moviesdbOlderDeltaobject.getPost(),moviesdbOlderDeltaobject.getTimeofchange(),
                                    moviesdbOlderDeltaobject.getAsks(),moviesdbOlderDeltaobject.getBuy(),moviesdbOlderDeltaobject.getMemes(),moviesdbOlderDeltaobject.getOffers(),
                                    moviesdbOlderDeltaobject.getPlay(),moviesdbOlderDeltaobject.getOthers(),moviesdbOlderDeltaobject.getMultipleImages());
                            moviesOlderArray.add(moviesOlderDbLocal);

                        }else if(moviesdbOlderDeltaobject.getTransaction().equals("REMOVE")){
                            //remove from the database
                            for(Iterator<MoviesOlderDbLocal> olderIterator = moviesOlderArray.iterator(); olderIterator.hasNext();){
                                if(moviesdbOlderDeltaobject.getMovie().equals(olderIterator.next().getMovie())){
                                    olderIterator.remove();
                                }
                            }

                            // Older removals also clear only the table row and the mapping entry.
                            database.moviesolderdbDao().delete(moviesdbOlderDeltaobject.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(moviesdbOlderDeltaobject.getMovie());


                        }
                        database.moviesolderdbDao().addMoviesOlderDbLocal(moviesOlderArray);
                        OLDER_CHANGES="Yes";

                    }


                    List<MoviesOlderDbLocal> updatedOlderArrayList = database.moviesolderdbDao().getallmoviesOlder();

                    for(MoviesOlderDbLocal moviesOlderDbLocal1 : updatedOlderArrayList ){
                        MoviesdbOlder moviesDbobject= new MoviesdbOlder();
                        moviesDbobject.setMovie(moviesOlderDbLocal1.getMovie());
                        moviesDbobject.setAnchor(moviesOlderDbLocal1.getAnchor());
                        moviesDbobject.setBooking(moviesOlderDbLocal1.getBooking());
                        moviesDbobject.setPromos(moviesOlderDbLocal1.getPromos());
                        moviesDbobject.setReviews(moviesOlderDbLocal1.getReviews());
                        moviesDbobject.setSongs(moviesOlderDbLocal1.getSongs());
                        moviesDbobject.setTwitterhash(moviesOlderDbLocal1.getTwitterhash());
                        // This type names the watch field setWatchNow, while the local row's
                        // getter is getWatch.
                        moviesDbobject.setWatchNow(moviesOlderDbLocal1.getWatch());
                        moviesDbobject.setEvent(moviesOlderDbLocal1.getEvent());
                        moviesDbobject.setPost(moviesOlderDbLocal1.getPost());
                        moviesDbobject.setTimeofchange(moviesOlderDbLocal1.getTimeofchange());
                        moviesDbobject.setAsks(moviesOlderDbLocal1.getAsks());
                        moviesDbobject.setBuy(moviesOlderDbLocal1.getBuy());
                        moviesDbobject.setMemes(moviesOlderDbLocal1.getMemes());
                        moviesDbobject.setPlay(moviesOlderDbLocal1.getPlay());
                        moviesDbobject.setOffers(moviesOlderDbLocal1.getOffers());
                        olderdbArray.add(moviesDbobject);
                    }
                    for(MoviesdbOlder moviesdbOlder:olderdbArray) {
                        // Older movies are indexed under the "Older" label and, like Recent ones,
                        // are not added to the mapping.
                        logFireBaseAppIndex(getApplicationContext(), moviesdbOlder.getMovie(), "Movies", "Older", moviesdbOlder.getAnchor());

                    }

                }
                // A new baseline is written only when some delta was newer. The old row is deleted
                // by its value, then the new one is written through updateTS and addTS, so the
                // table keeps one current row that the next run reads as its baseline.
                if(!prevhighesttimeofchange.equals(temphighesttimeofchange)){

                    database.lastupdatetimestampDao().delete(prevhighesttimeofchange);

                    lastUpdateTimeStampObject.setTimeofLastchange(temphighesttimeofchange);

                    database.lastupdatetimestampDao().updateTS(lastUpdateTimeStampObject);

                    ArrayList<LastUpdateTimeStamp>lastupdatelist= new ArrayList<>();
                    lastupdatelist.add(lastUpdateTimeStampObject);

                    database.lastupdatetimestampDao().addTS(lastupdatelist);

                }
                // A broadcast goes out when any delta was processed, even one that only removed
                // items. The preference stores the pushed input string, not the newest delta time
                // saved in the table.
                if(OLDER_CHANGES.equals("Yes") || NOW_CHANGES.equals("Yes") || RECENT_CHANGES.equals("Yes")) {
                    updateSharedPrefswithTS("movies");
                    Intent brintent = new Intent("MoviesUpdated");

                    brintent.putExtra("Now", NOW_CHANGES);
                    brintent.putExtra("Recent", RECENT_CHANGES);
                    brintent.putExtra("Older", OLDER_CHANGES);

                    getApplicationContext().sendBroadcast(brintent);
                }
            }


        }catch (Exception e)
        {
            String exceptionMessage = " exception is "+ e;
            // Failures are reported only as an analytics event carrying the exception text.
            // Nothing is rethrown, so doWork still returns success.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putString("ErrorMessage",e.toString());
            mFirebaseAnalytics.logEvent("ExceptionBackGroundDRefresh", bundle);
        }

    }
    /**
     * Adds a recommended-section row for each non-null section of a movie that has no row yet. A
     * null result and an empty list from getItems are both treated as missing. The priorities are
     * fixed: Anchor 1, Booking 2, Songs 3, Asks 4, Reviews 5, Promos 6, Events 7, Posts 8, Buy 9,
     * MultipleImages 10, Offers 11, Play 12, Watch 99, Twitter 399. Each "Others" category gets
     * the next free value from 15 up. Existing rows are never changed.
     */
    private void checkEntryinRecommendedDB(MoviesDb moviesDbobject) {
        int p =15;
        MoviesRecommendedDao moviesRecommendedDB =database.moviesRecommendedDao();
        if(moviesDbobject.getAnchor()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Anchor")==null) {
                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Anchor",1,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Anchor").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Anchor",1,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }
        if(moviesDbobject.getEvent()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Events")==null){

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Events",7,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Events").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Events",7,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }else{
                    (moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Events")).size();

                    (moviesDbobject.getEvent()).size();
                }
            }
        }
        if(moviesDbobject.getPlay()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Play")==null){

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Play",12,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Play").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Play",12,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }
        if(moviesDbobject.getPost()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Posts")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Posts",8,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Posts").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Posts",8,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }

        if(moviesDbobject.getAsks()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Asks")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Asks",4,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Asks").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Asks",4,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }

        if(moviesDbobject.getMultipleImages()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"MultipleImages")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"MultipleImages",10,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"MultipleImages").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"MultipleImages",10,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }

        if(moviesDbobject.getReviews()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Reviews")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Reviews",5,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Reviews").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Reviews",5,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }

        if(moviesDbobject.getPromos()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Promos")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Promos",6,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Promos").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Promos",6,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }

        if(moviesDbobject.getBooking()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Booking")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Booking",2,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Booking").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Booking",2,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }

        if(moviesDbobject.getBuy()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Buy")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Buy",9,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Buy").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Buy",9,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }
        if(moviesDbobject.getOffers()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Offers")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Offers",11,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Offers").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Offers",11,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }
        // Every key of the Others map becomes its own section named "Others:" plus the key, so one
        // movie can hold several Others rows with different priorities.
        if(moviesDbobject.getOthers()!=null){

            Map<String,Map<String,Map<String,String>>>othersArray= moviesDbobject.getOthers();
            Iterator<String> othersItertor = othersArray.keySet().iterator();
            // p starts at 15 for each movie and is shared across the categories in this loop, so
            // categories added in one call get increasing priorities.
            p=15;

            // The count loop advances the key iterator once per pass; since both run over the same
            // map, each key is visited exactly once.
            for(int othersCount=0;othersCount<othersArray.size();othersCount++){

                String categoryKey =othersItertor.next().toString();
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Others:"+categoryKey)==null) {

                    List<Integer>othersPriorityKeysList = moviesRecommendedDB.getOthersPriority(moviesDbobject.getMovie(),"Others:");

                    Boolean isSet = true;

                    // Find the next free priority slot
                    do{
                        if(othersPriorityKeysList.contains(p)){
                            p++;
                        }else{
                            isSet =false;
                        }

                    }while(isSet);

                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Others:"+categoryKey,p,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);
                    // Moves past the value just assigned, so the next category in this loop does
                    // not reuse it even though the list read above does not include it.
                    p++;

                }else{
                    if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Others:"+categoryKey).isEmpty()){


                        Boolean isSet = true;

                        // Same free-slot search as in the null branch, used when getItems returns
                        // an empty list rather than null.
                        List<Integer>othersPriorityKeysList = moviesRecommendedDB.getOthersPriority(moviesDbobject.getMovie(),"Others");


                        do{
                            if(othersPriorityKeysList.contains(p)){
                                p++;
                            }else{
                                isSet =false;
                            }

                        }while(isSet);
                        MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Others:"+categoryKey,p,null);
                        moviesRecommendedDB.addMovieSectionPriority(movierecommended);
                        p++;


                    }

                }
            }

        }
        if(moviesDbobject.getSongs()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Songs") ==null){

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Songs",3,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Songs").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Songs",3,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }
        if(moviesDbobject.getWatch()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Watch")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Watch",99,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Watch").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Watch",99,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }
        if(moviesDbobject.getTwitterhash()!=null){
            if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Twitter")==null) {

                MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Twitter",399,null);
                moviesRecommendedDB.addMovieSectionPriority(movierecommended);
            }else{
                if(moviesRecommendedDB.getItems(moviesDbobject.getMovie(),"Twitter").isEmpty()){
                    MoviesRecommendedPriority movierecommended = new MoviesRecommendedPriority(moviesDbobject.getMovie(),"Twitter",399,null);
                    moviesRecommendedDB.addMovieSectionPriority(movierecommended);

                }
            }
        }

    }
    /**
     * Reads master/feeds once and starts a feed sync only when a stored "feeds" value exists and
     * differs from the server value, ignoring case. With no stored value nothing happens. The busy
     * flag is set before the sync, as in doWork.
     */
    private void checkFeedsSyncNeed(){

        try {

            FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);

            mFeedsData = FirebaseDatabase.getInstance().getReference().child("master").child("feeds");

            mFeedsData.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot!=null && dataSnapshot.getValue()!=null){
                        if(FbTSpreferences.getString("feeds",null)!=null){
                            if(!FbTSpreferences.getString("feeds",null).equalsIgnoreCase(dataSnapshot.getValue().toString())){
                                //Start the feeds refresh

                                datasnapshotstring = dataSnapshot.getValue().toString();

                                // commit makes the busy flag visible to other runs before the
                                // asynchronous sync starts.
                                FbTSpreferences.edit().putString("UpdatingFeeds","Yes").commit();

                                performfeedssync();

                            }
                        }

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }catch(Exception e){

        }
    }
    /**
     * Fetches up to 50 feed posts newer than the newest local post, stores them, trims the table
     * and rebuilds MyFeedsFragment.feedslist from the database. The work runs on the io scheduler
     * and the result is delivered on the main thread, so doWork returns before it finishes.
     * Success and error both reset "UpdatingFeeds" to "No", so the flag does not stay stuck on
     * "Yes".
     */
    private void performfeedssync(){

        try {


            Single.fromCallable(new Callable<List<String>>() {

                @Override
                public List<String> call() {
                    List<String> result = new ArrayList<>();


                    // With an empty local table there is no newest id, so no request is made and
                    // the static list is left as it was. onSuccess still broadcasts and clears the
                    // busy flag.
                    String topostid = database.myFeedsdbDao().getMaxfeedId();
                    if(topostid!=null) {
                        result.add("Success");


                        GetMultiFeedClient feedsapi = new ApiClientFactory()
                                .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                                .build(GetMultiFeedClient.class);
                        Feedrequest feedrequest = new Feedrequest();
                        List<FeedrequestIdsItem> idsarray = new ArrayList<>();
                        FeedrequestIdsItem idsitem = new FeedrequestIdsItem();
                        idsitem.setCelebid("All");
                        idsarray.add(idsitem);
                        feedrequest.setIds(idsarray);
                        feedrequest.setCount(50);
                        // The newest post id is cut to its first 12 characters and parsed as a
                        // long for the request. An id shorter than 12 characters throws outside
                        // the inner try, which ends the Single in onError.
                        feedrequest.setTopostid(Long.parseLong(topostid.substring(0,12)));

                        Feedresponse response = null;

                        try {

                            // The response list replaces the shared static feed list straight
                            // away. A null posts list fails in the size call and is caught, and
                            // response is then treated as null.
                            response = feedsapi.feedsdeltaPost(feedrequest);
                            int feedsize = response.getPostsList().size();
                            MyFeedsFragment.feedslist = response.getPostsList();


                        } catch (Exception e) {

                            e = new Exception(" exception for myfeeds api response "+ e);
                            response = null;
                        }
                        if (response != null) {
                            result.add("Success");
                            for (FeedresponsePostsListItem feeditem : MyFeedsFragment.feedslist) {


                                MyFeedsLocal currentFeed = new MyFeedsLocal(feeditem.getPostid(),
                                        feeditem.getCelebid(),
                                        feeditem.getPosttext(),
                                        feeditem.getContentType(),
                                        feeditem.getMultipleurlflag(),
                                        feeditem.getEventtimestamp(),
                                        feeditem.getEvent(),
                                        feeditem.getEventtype(),
                                        feeditem.getTotalReacts(),
                                        feeditem.getAssetURL()
                                );

                                // Adding Feed to db once we have new

                                database.myFeedsdbDao().addFeed(currentFeed);

                            }

                            // The timestamp is recorded only after a successful response. When the
                            // sync came from checkFeedsSyncNeed there is no input timestamp, and
                            // the current server value is fetched instead.
                            updateSharedPrefswithTS("feeds");
                            try {

                                // Keep fewer than 50 feeds in the local db
                                while(database.myFeedsdbDao().getallfeeds().size()>=50){
                                    database.myFeedsdbDao().delete(database.myFeedsdbDao().getMinfeedId());
                                }

                            }catch(Exception e){
                                e = new Exception("Exception with deleting post Feeds db delete "+e);
                            }
                        }else{
                            result.add("Error");

                        }




                        // The shared list is cleared and refilled from the database, so screens
                        // see the trimmed local set rather than only the fresh response.
                        if (MyFeedsFragment.feedslist == null) {
                            MyFeedsFragment.feedslist = new ArrayList<>();
                        } else {
                            MyFeedsFragment.feedslist.clear();
                        }


                        FeedresponsePostsListItem currentFeed;
                        // Rebuilds each entry field by field from the stored rows in the order
                        // getallfeeds returns. A failure on one row skips only that row.
                        for (int i = 0; i < database.myFeedsdbDao().getallfeeds().size(); i++) {
                            try {
                                currentFeed = new FeedresponsePostsListItem();

                                currentFeed.setPostid(database.myFeedsdbDao().getallfeeds().get(i).getPostid());
                                currentFeed.setCelebid(database.myFeedsdbDao().getallfeeds().get(i).getCelebid());
                                currentFeed.setPosttext(database.myFeedsdbDao().getallfeeds().get(i).getPosttext());
                                currentFeed.setContentType(database.myFeedsdbDao().getallfeeds().get(i).getContentType());
                                currentFeed.setMultipleurlflag(database.myFeedsdbDao().getallfeeds().get(i).getMultipleurlflag());
                                currentFeed.setEventtimestamp(database.myFeedsdbDao().getallfeeds().get(i).getEventtimestamp());
                                currentFeed.setEvent(database.myFeedsdbDao().getallfeeds().get(i).getEvent());
                                currentFeed.setEventtype(database.myFeedsdbDao().getallfeeds().get(i).getEventtype());
                                currentFeed.setTotalReacts(database.myFeedsdbDao().getallfeeds().get(i).getTotalReacts());
                                currentFeed.setAssetURL(database.myFeedsdbDao().getallfeeds().get(i).getAssetURL());

                                MyFeedsFragment.feedslist.add(currentFeed);
                            } catch (Exception e) {
                                e = new Exception(" myFeedsdbDao Feeds  local list iterator end "+ i +" exception is "+ e);
                            }
                        }


                    }


                    return result;
                }


            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> stringListitem) {

                            // Sent on the main thread whether or not the API call worked, so
                            // listeners refresh from whatever the database now holds.
                            Intent brintent = new Intent("FeedsUpdated");


                            getApplicationContext().sendBroadcast(brintent);

                            try {
                                // Clears the busy flag so the next "Feeds" run in doWork or
                                // checkFeedsSyncNeed can start.
                                FbTSpreferences.edit().putString("UpdatingFeeds","No").apply();
                            }catch(Exception e){

                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // On error no broadcast is sent; only the busy flag is cleared.
                            error = new Exception(" onError getFeedssubscription error message "+ error);
                            try {
                                FbTSpreferences.edit().putString("UpdatingFeeds","No").apply();
                            }catch(Exception e){

                            }
                        }
                    });

        }catch(Exception e){

            // Covers failures while the Single is being set up, so the flag is reset on this path
            // too.
            e = new Exception("Exception with Feeds Sync "+e);
            try {
                FbTSpreferences.edit().putString("UpdatingFeeds","No").apply();
            }catch(Exception e2){

            }
        }


    }
    /**
     * Queues two StickerSyncWorker jobs for a pack, one with Language "English" and one with
     * "Tamil", each needing a connected network. The unique names "StickerPackUpdate"+pack and
     * "StickerPackUpdate"+pack+"Tamil" use REPLACE, so a job already pending for the same pack and
     * language is cancelled and replaced by the new one. Every call also logs the analytics event
     * "Sticker_Download_BECall" with the pack name.
     */
    private void launchCollectiblesService(String packname) {

        // Specify the network needed
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString("StickerPack",packname);
        dataBuilder.putString("Language","English");

        Data stickerpackData = dataBuilder.build();

        // Create the OneTimeWorkRequest
        OneTimeWorkRequest collectiblesWork =
                new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                        .setInputData(stickerpackData)
                        .addTag("StickerPackUpdate"+packname)
                        .setConstraints(constraints)
                        .build();


        // Post work straight to WorkManager
        WorkManager
                .getInstance()
                .enqueueUniqueWork("StickerPackUpdate"+packname,
                        ExistingWorkPolicy.REPLACE, collectiblesWork);
        Data.Builder dataBuilder1 = new Data.Builder();
        dataBuilder1.putString("StickerPack",packname);
        dataBuilder1.putString("Language","Tamil");

        Data stickerpackData1 = dataBuilder1.build();

        // Create the OneTimeWorkRequest
        OneTimeWorkRequest collectiblesWork1 =
                new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                        .setInputData(stickerpackData1)
                        .addTag("StickerPackUpdate"+packname+"Tamil")
                        .setConstraints(constraints)
                        .build();


        // Post work straight to WorkManager
        WorkManager
                .getInstance()
                .enqueueUniqueWork("StickerPackUpdate"+packname+"Tamil",
                        ExistingWorkPolicy.REPLACE, collectiblesWork1);



        Bundle params = new Bundle();
        params.putString("content",packname);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
        mFirebaseAnalytics.logEvent("Sticker_Download_BECall",params);



    }

    /**
     * Builds a BranchUniversalObject whose canonical id is "movies/" plus the movie name. Its
     * title and description combine the name with string resources, and its image URL is built
     * from the anchor video id. The object is listed for public indexing, so each call republishes
     * the movie's search entry.
     */
    private void logFireBaseAppIndex(Context mContext,String moviename, String category, String anchor, String anchorvideoid) {

        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("movies/"+moviename)
                .setTitle(moviename +
                        this.getApplicationContext().getResources().getString(R.string.branchtitle))
                        .setContentDescription(this.getApplicationContext().getResources().getString(R.string.branchdescription)+moviename)
                .setContentImageUrl("https://img.youtube.com/vi/"+anchorvideoid+"/hqdefault.jpg")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        buo.listOnGoogleSearch(mContext);

    }

    /**
     * Requests custom-sticker deltas only when a stored "customStickers" timestamp exists and is
     * not newer than the pushed one. Example: stored 500 and input 500 still runs, while stored
     * 600 and input 500 does not. The request asks for changes since the stored value, not the
     * pushed one. Without a stored value nothing is requested.
     */
    private void performcustSticksync() {
        SharedPreferences FbTSSharedpref = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
        if(FbTSSharedpref.getString("customStickers",null)!=null){
            // CustomStickers timestamping check
            try {


                if(Long.parseLong(FbTSSharedpref.getString("customStickers",null))<=Long.parseLong(stringtimeofchangecuststick)) {

                    //Start for new stickers
                    processCustStickersDelta(FbTSSharedpref.getString("customStickers",null));

                }
            } catch (Exception e) {
                // A missing or non-numeric timestamp on either side is caught here and the sync is
                // skipped.
                e = new Exception("Exception with parse int"+e);
            }

        }
    }

    /**
     * Applies custom-sticker deltas changed after timestamp. REMOVE entries delete a sticker, and
     * other entries with both names set are stored as recent stickers. Stickers of the gender not
     * chosen are then pruned. If anything was added, a CreateStickersJobWorker run is queued and
     * the recent tab may be turned on. The stored timestamp moves forward only when the whole
     * response was processed without an exception.
     */
    private void processCustStickersDelta(String timestamp) {

        try {

            // Credentials are rebuilt when no provider exists or its refresh threshold is below
            // 10; doWork has already rebuilt them once for this run.
            if (PriviBexBaseActivity.credentialsProvider == null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10) {
                //refresh credentials

                refreshCredentials();
            }

            PersonalStickerResponse response = null;

            try {
                // The first failure rebuilds credentials and tries once more. A second failure
                // escapes to the outer catch, so nothing is applied and the timestamp stays
                // unchanged.
                response = apiCallforSticks(timestamp,response);

            } catch (Exception e) {
                // Retry the API
                refreshCredentials();
                response = apiCallforSticks(timestamp,response);
            }

            if (response != null) {
                // An empty delta list skips processing but still reaches the timestamp update
                // below. A null list throws and is caught by the outer handler.
                if(response.getCustompackListDelta().size()>=1){

                    if (database == null) {
                        database = AppDatabase.getDatabase(this.getApplicationContext());
                    }
                    Boolean newstickerFlag =false;
                    for(PersonalStickerResponseCustompackListDeltaItem custompackEntity : response.getCustompackListDelta()) {
                        if (custompackEntity.getTransaction()!=null && custompackEntity.getTransaction().equalsIgnoreCase("REMOVE")){
                            // We have to delete all the items;
                            if(custompackEntity.getCustompackName()!=null && custompackEntity.getCustStickerName()!=null) {
                                database.customstickerDao().deleteByStickerNameandPack(custompackEntity.getCustompackName(), custompackEntity.getCustStickerName());
                            }
                        }else if(custompackEntity.getCustompackName()!=null && custompackEntity.getCustStickerName()!=null){
                            //Add item to the master database

                            HashMap<String,String>others,colormask,faceposition;
                            others= new HashMap<>();
                            colormask = new HashMap<>();
                            faceposition= new HashMap<>();

                            others.clear();

                            // others and faceposition are read without null checks; a missing one
                            // throws, ends the loop through the outer catch and leaves the
                            // timestamp unchanged.
                            others.put("data1",custompackEntity.getOthers().getData1());
                            others.put("data2",custompackEntity.getOthers().getData2());
                            others.put("FaceLocation",custompackEntity.getOthers().getFaceLocation());
                            others.put("FilterName",custompackEntity.getOthers().getFilterName());
                            others.put("Paintformat",custompackEntity.getOthers().getPaintformat());
                            others.put("Rotationangle",custompackEntity.getOthers().getRotationangle());
                            others.put("StickerName",custompackEntity.getOthers().getStickerName());
                            others.put("zAxisangle",custompackEntity.getOthers().getZAxisangle());

                            faceposition.clear();

                            faceposition.put("drawtype",custompackEntity.getFaceposition().getDrawtype());
                            faceposition.put("top",custompackEntity.getFaceposition().getTop());
                            faceposition.put("bottom",custompackEntity.getFaceposition().getBottom());
                            faceposition.put("right",custompackEntity.getFaceposition().getRight());
                            faceposition.put("left",custompackEntity.getFaceposition().getLeft());

                            colormask.clear();

                            // A missing color mask is stored as "0" for all four channels, so
                            // later code always finds the four keys.
                            if(custompackEntity.getColormask()!=null) {
                                colormask.put("Alpha", custompackEntity.getColormask().getAlpha());
                                colormask.put("Red", custompackEntity.getColormask().getRed());
                                colormask.put("Green", custompackEntity.getColormask().getGreen());
                                colormask.put("Blue", custompackEntity.getColormask().getBlue());
                            }else{
                                //Set default face mask value

                                colormask.put("Alpha", "0");
                                colormask.put("Red", "0");
                                colormask.put("Green", "0");
                                colormask.put("Blue", "0");

                            }

                            CustomSticker customStickerItem = new CustomSticker(custompackEntity.getCustompackName(),
                                    custompackEntity.getCustStickerName(),
                                    custompackEntity.getFacemaskurl(),
                                    custompackEntity.getPackName(),
                                    custompackEntity.getPriority(),
                                    custompackEntity.getTamilpackNname(),
                                    custompackEntity.getUsagecount(),
                                    others,colormask,faceposition,
                                    custompackEntity.getStickerurl(),Boolean.FALSE,
                                    custompackEntity.getGender(),
                                    custompackEntity.getEditable());

                            //Set the type to Recent

                            newstickerFlag=Boolean.TRUE;
                            customStickerItem.setRecentFlag(newstickerFlag);
                            if(custompackEntity.getTimeofchange()!=null){
                                // The entry's change time is stored as a long; a non-numeric value
                                // throws to the outer catch.
                                customStickerItem.setRefreshTS(Long.parseLong(custompackEntity.getTimeofchange()));
                            }
                            customStickerItem.getCustStickerName();
                            database.customstickerDao().addcustomSticker(customStickerItem);

                        }

                    }
                    SharedPreferences androidPreferences = this.getApplicationContext().getSharedPreferences("com.priviBex.stickpreferences",Context.MODE_PRIVATE);

                    // The opposite gender's stickers are deleted after the whole batch, including
                    // ones just added. With no chosen gender or another value, nothing is pruned.
                    if(androidPreferences.getString("ChosenGender",null)!=null){
                        switch(androidPreferences.getString("ChosenGender",null)){
                            case "Male":

                                //Clear all Female Stickers
                                database.customstickerDao().deleteByStickerGender("Female");
                                break;
                            case "Female":
                                //Clear all male stickers
                                database.customstickerDao().deleteByStickerGender("Male");
                                break;
                        }

                    }
                    if(newstickerFlag){
                        // Specify the network needed
                        Constraints constraints = new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build();

                        Data.Builder dataBuilder = new Data.Builder();
                        // Fixed input values for the sticker creation worker, passed as strings.
                        dataBuilder.putString("FaceChoice","3");
                        dataBuilder.putString("ChoiceFlag","3");
                        dataBuilder.putString("ColorShadeValue","100");

                        Data stickerpackData = dataBuilder.build();

                        // Create the OneTimeWorkRequest
                        OneTimeWorkRequest collectiblesWork =
                                new OneTimeWorkRequest.Builder(CreateStickersJobWorker.class)
                                        .setInputData(stickerpackData)
                                        .addTag("CustomStickersCreate")
                                        .setConstraints(constraints)
                                        .build();


                        // Post work straight to WorkManager
                        WorkManager
                                .getInstance()
                                .enqueueUniqueWork("CustomStickersCreate",
                                        ExistingWorkPolicy.KEEP, collectiblesWork);

                        // The recent tab is turned on once, when the flag has never been set and
                        // at least five recent stickers exist. After that the flag stays "Yes" and
                        // the count is not checked again.
                        if(androidPreferences.getString("showRecentStickers",null)==null && (database.customstickerDao().customStickersRecentList().size()) >=5){
                            //Show the main recent tab
                            androidPreferences.edit().putString("showRecentStickers","Yes").commit();


                        }
                    }
                }
                //Done inserting / updating / deleting the new sticker packs

                updateSharedPrefswithTS("customStickers");

            }

        } catch (Exception e) {
            e = new Exception("Error with personal stickers request " + e);

        }

    }

    /**
     * Builds a sticker client with the current shared provider and asks for changes to every
     * custom pack since updatetimestamp. The response argument is only overwritten, and exceptions
     * reach the caller.
     */
    private PersonalStickerResponse apiCallforSticks(String updatetimestamp,PersonalStickerResponse response) {

        GetStickerPackClient stickersapi = new ApiClientFactory()
                .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                .build(GetStickerPackClient.class);

        PersonalStickerRequest custreq = new PersonalStickerRequest();
        custreq.setCustompackName("All");
        custreq.setUpdateTime(updatetimestamp);
        response = stickersapi.getcustompackPost(custreq);
        return response;
    }

    /**
     * Runs only when the database holds a stickers timestamp and the pushed one is newer. Example:
     * stored 1000 and pushed 1200 runs, while a pushed 1000 does nothing. The node
     * master/StickerPacksChanged is kept synced for a 10-second sleep on the worker thread, then
     * read once. Each child pack is passed to actionForChildData, and the node's sync is turned
     * off after the read.
     */
    private void performcollectiblessync(String timeStampStringstickers) {


        try {

            if (database.stickersUpdateTimeStampDao().getStickersTS() != null) {
                dbtime = database.stickersUpdateTimeStampDao().getStickersTS().getStickersTimeOfchange();
                // A null or non-numeric pushed value throws here and is caught below, so nothing
                // is synced.
                updatets = Long.parseLong(timeStampStringstickers);
                if (updatets > dbtime) {

                    mMasterStickerPacksChanged = FirebaseDatabase.getInstance().getReference()
                            .child("master").child("StickerPacksChanged");
                    if (mMasterStickerPacksChanged != null) {
                        // keepSynced asks Firebase to keep a local copy of this node up to date;
                        // the sleep gives that sync time before the single-value read, which may
                        // otherwise answer from stale cache.
                        mMasterStickerPacksChanged.keepSynced(true);
                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        syncCount = 0;
                        // Runs on Firebase's callback thread after doWork may have returned; the
                        // work it starts is queued as Singles and WorkManager jobs.
                        ValueEventListener valueEventListener = new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {

                                // Each child is one pack, and its own children carry change times,
                                // so packs are handled independently.
                                if (!dataSnapshot.exists()) {
                                    clearAllandInstall();
                                } else {
                                    for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {

                                        actionForChildData(childDataSnapshot);

                                    }

                                }
                                if (mMasterStickerPacksChanged != null) {
                                    // Turned off once the read has delivered, so the node is not
                                    // kept in sync after this run.
                                    mMasterStickerPacksChanged.keepSynced(false);
                                }
                                syncCount++;

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }

                        };

                        mMasterStickerPacksChanged.addListenerForSingleValueEvent(valueEventListener);

                        if (mMasterStickerPacksChanged.getKey().isEmpty()) {
                            clearAllandInstall();
                        }
                    } else {
                        clearAllandInstall();
                    }
                }
            }
        } catch (Exception e) {
            // Number format or Nullpointer exceptions
            e = new Exception(" Number format exception for timestamp " + e);
        }



    }
    /**
     * Handles one changed pack. The snapshot key is the pack name, and each child maps "All" or a
     * sticker name to a change time. Only children newer than dbtime are acted on. Example: pack P
     * with All 1800 and smile 1700, and dbtime 1750, handles All and skips smile. A non-numeric
     * change time throws and skips the pack's remaining children.
     */
    private void actionForChildData(DataSnapshot childDataSnapshot){

        // A new instance per pack; the Singles started below read the field, not this local value.
        cIU = new CollectibleIndexingUtil();

        Iterable<DataSnapshot> allChildrenDataSnapshot = childDataSnapshot.getChildren();


        try {

            for (DataSnapshot eachChildDataSnapshot :allChildrenDataSnapshot) {

                long stickerTimeStamp = Long.parseLong(eachChildDataSnapshot.getValue().toString());
                if (eachChildDataSnapshot.getKey().equals("All")) {
                 //Delete Entire Sticker Pack
                    if(stickerTimeStamp>dbtime) {
                        // An "All" entry clears the pack's search index entries, for both the base
                        // pack and its "Tamil" variant, before the database rows go.
                        cIU.clearStickers(this.getApplicationContext(), FirebaseAppIndex.getInstance(), null, childDataSnapshot.getKey());
                        cIU.clearStickers(this.getApplicationContext(), FirebaseAppIndex.getInstance(), null, childDataSnapshot.getKey()+"Tamil");
                        // A non-null pack name selects the whole-pack delete branch in
                        // singleForStickersDBDeletes.
                        singleForStickersDBDeletes(new StickersInstalled(eachChildDataSnapshot.getKey(), childDataSnapshot.getKey(), null), childDataSnapshot.getKey(),null,null);


                        // Reloads the pack's details and queues new downloads.
                        // singleForStickersDBDeletes also queues the pack's sync jobs, and because
                        // those use REPLACE the job enqueued last is the one that runs.
                        singleForStickerPackUpdate(childDataSnapshot.getKey());


                    }


                } else {
                    //Delete Specific Stickers
                    if(stickerTimeStamp>dbtime) {
                        // The ".webp" suffix makes the name match the installed sticker file name.
                        // A null pack name selects the single-sticker branch, which needs both
                        // snapshots.
                        singleForStickersDBDeletes(new StickersInstalled(eachChildDataSnapshot.getKey() + ".webp", childDataSnapshot.getKey(), null),
                                null,eachChildDataSnapshot, childDataSnapshot );

                    }

                }
            }
        }catch(Exception e){
            e =new Exception("Excpetion process sticker pack update "+e);
        }

        childEventListener = null;

    }

    private void clearAllandInstall() {

    }

    /**
     * On the io scheduler, removes a pack and its Tamil variant from the pack list table and from
     * the sticker content provider. It then fetches details for all packs, re-adds the matching
     * pack, queues its sync jobs and prefetches its collage image. Both subscriber callbacks are
     * empty, so failures end silently.
     */
    private void singleForStickerPackUpdate(String packname) {

        Single.fromCallable(new Callable<List<String>>() {

            @Override
            public List<String> call() {
                List<String> result = new ArrayList<>();
                result.add("Success");

                //Delete StickerPack from localdb

                database.stickerPacksListDao().deleteStickerPack(packname);

                ContentResolver resolver = getApplicationContext().getContentResolver();

                Uri uri = Uri.parse("content://com.priviBex.main.background.StickerProvider");

                // Asks the sticker content provider, by its authority URI, to run its
                // "DeleteStickers" method for this pack.
                Bundle response = resolver.call(uri, "DeleteStickers", packname,null);

                try{
                    // The Tamil variant is deleted separately, and a failure here does not stop
                    // the base pack from being reloaded.
                    database.stickerPacksListDao().deleteStickerPack(packname+"Tamil");

                    response = resolver.call(uri,"DeleteStickers",packname+"Tamil",null);
                }catch(Exception e){
                    e = new Exception("Exception with Tamil pack delete "+e);
                }



                PackdetailsResponse packdetailsresponse =null;

                GetMultiFeedClient stickersapi = new ApiClientFactory()
                        .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                                    .build(GetMultiFeedClient.class);

                                    StickerPackRequest packDetailRequest = new StickerPackRequest();

                                    packDetailRequest.setStickerpackename("All");
                                    try {

                                        // The retry inside the catch is not wrapped. If it also
                                        // throws, the callable stops with the pack already
                                        // deleted, and the error reaches the empty onError.
                                        packdetailsresponse = stickersapi.stickerdetailsPost(packDetailRequest);
                                    } catch (Exception e) {
                                        //Sticker retry
                                        packdetailsresponse = stickersapi.stickerdetailsPost(packDetailRequest);
                                    }

                                    // A third attempt runs only when a call returned null without
                                    // throwing; its exception is ignored.
                                    if (packdetailsresponse == null) {
                                        //Sticker retry
                                        try {
                                            packdetailsresponse = stickersapi.stickerdetailsPost(packDetailRequest);
                                        } catch (Exception e) {
                                            //Sticker retry

                                        }

                                    }

                                    if (packdetailsresponse != null) {



                                        for (int packdetailIterator = 0; packdetailIterator < packdetailsresponse.getStickerpackList().size(); packdetailIterator++) {
                                            // Exact name match. A pack missing from the server
                                            // list stays deleted and gets no sync jobs.
                                            if (packdetailsresponse.getStickerpackList().get(packdetailIterator).getPackName().equals(packname)) {
                                                StickerPacksList stickerpackentityitem = new StickerPacksList(
                                                        packdetailsresponse.getStickerpackList().get(packdetailIterator).getPackName(),
                                                        packdetailsresponse.getStickerpackList().get(packdetailIterator).getPackUrl(),
                                                        packdetailsresponse.getStickerpackList().get(packdetailIterator).getStickerCount(),
                                                        packdetailsresponse.getStickerpackList().get(packdetailIterator).getViewCount(),
                                                        packdetailsresponse.getStickerpackList().get(packdetailIterator).getPriority(),
                                                        packdetailsresponse.getStickerpackList().get(packdetailIterator).getTamilName());

                                                database.stickerPacksListDao().addStickerPack(stickerpackentityitem);
                                                launchCollectiblesService(packname);
                                                // Starts the collage image download straight after
                                                // the pack is re-added and its sync jobs are queued.
                                                downloadStickerCollage(packdetailsresponse.getStickerpackList().get(packdetailIterator).getPackUrl());

                                            }
                                        }
                                    }
                                    return result;
                                }

                            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> stringListitem) {
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
                }

    /**
     * On the io scheduler, deletes installed-sticker rows in one of three modes. A null item
     * deletes every installed sticker and pack. A null pack name deletes one sticker and its
     * "Tamil"-prefixed twin, clearing each index entry only when a row was deleted. Otherwise it
     * deletes every sticker in the pack and its Tamil variant. A non-null item also requeues sync
     * jobs for its pack.
     */
    private void singleForStickersDBDeletes(StickersInstalled installedstickeritem, String packname,DataSnapshot stickerpacknamepiece,
                                            DataSnapshot stickerpackname) {


        Single.fromCallable(new Callable<List<String>>() {

            @Override
            public List<String> call() {
                List<String> result = new ArrayList<>();
                result.add("Success");

                //do database processing for stickers installed

                if(installedstickeritem==null){

                    database.stickersInstalledDao().deleteStickers();
                    //Only for clearall and install
                    database.stickerPacksListDao().deleteAllStickerPacks();

                }else if(packname ==null){
                    //Update is for a single sticker
                    if(database.stickersInstalledDao().deleteStickerbyName(installedstickeritem.getName())!=0) {
                        // deleteStickerbyName returns a deleted-row count; zero means the sticker
                        // was not installed, so there is no index entry to clear.
                        cIU.clearStickers(getApplicationContext(), FirebaseAppIndex.getInstance(), stickerpacknamepiece.getKey() + ".webp", stickerpackname.getKey());

                    }
                    // Tamil stickers are stored with a "Tamil" name prefix under a pack name
                    // ending in "Tamil".
                    if(database.stickersInstalledDao().deleteStickerbyName("Tamil" + installedstickeritem.getName())!=0) {
                        cIU.clearStickers(getApplicationContext(), FirebaseAppIndex.getInstance(), "Tamil" + stickerpacknamepiece.getKey()
                                + ".webp", stickerpackname.getKey()+"Tamil");
                    }

                }else{
                    // Sticker pack was updated
                    database.stickersInstalledDao().deleteStickersInAPack(packname);
                    //Tamil update
                    database.stickersInstalledDao().deleteStickersInAPack(packname+"Tamil");


                }



                if(installedstickeritem!=null){
                    // Sync jobs are requeued for the item's pack, so deleted stickers are
                    // downloaded again in their changed form.
                    launchCollectiblesService(installedstickeritem.getStickerpack());
                }

                return result;
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> stringListitem) {


                    }

                    @Override
                    public void onError(Throwable error) {


                    }
                });
            }

    /**
     * Starts a Glide download of the collage at IMMEDIATE priority and a 100 by 300 size target;
     * the returned future is not waited on, so the call only starts the fetch. Exceptions are
     * caught and dropped.
     */
    private void downloadStickerCollage(String stickerpackcollage) {
        try {

            Glide.with(this.getApplicationContext())
                    .download(stickerpackcollage)
                    .priority(Priority.IMMEDIATE)
                    .submit(100,300);

        } catch (Exception e) {
            e = new Exception("Exception with download stickers collage in background " + e);
        }

    }

    /**
     * Replaces the crossword table with up to 100 puzzles from the server. An empty list keeps the
     * old puzzles and does not record a timestamp. "PuzzlesUpdated" is broadcast after a
     * successful call even when the list was empty, but not when the call or mapping throws.
     */
    private void performpuzzlessync(){

        try {
            CrossWordRequest crossWordRequest = new CrossWordRequest();

            crossWordRequest.setMaxcount("100");


                    GetMultiFeedClient crosswordapi = new ApiClientFactory()
                            .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                            .build(GetMultiFeedClient.class);

                    // A null response or list throws here and skips the broadcast.
                    List<CrossWordResponseListCrossWordItem>CrossWordList = crosswordapi.crosswordsPost(crossWordRequest).getListCrossWord();

                    ArrayList<CrossWordsLocal>crosswordarray= new ArrayList<>();

                    for(int i=0;i<CrossWordList.size();i++ ){
                        CrossWordsLocal  tempCrosswordItem = new CrossWordsLocal(CrossWordList.get(i).getCelebname(),
                                CrossWordList.get(i).getAvailable(),
                                CrossWordList.get(i).getPuzzlename(),
                                CrossWordList.get(i).getPuzurl());
                        crosswordarray.add(i,tempCrosswordItem);
                    }

                    if(crosswordarray.size()>0){
                        // Delete then insert, so puzzles no longer returned by the server
                        // disappear.
                        database.crossWordsDbDao().deleteallfromdb();
                        database.crossWordsDbDao().addCrossWords(crosswordarray);

                        updateSharedPrefswithTS("puzzles");
                    }



            Intent brintent = new Intent("PuzzlesUpdated");

            getApplicationContext().sendBroadcast(brintent);
        } catch (Exception e) {

            e= new Exception(" API gateway exception "+e);
        }
    }

    /**
     * Builds a request for changes after lasttimestamp, at most 10 items, for one tier, and calls
     * that tier's endpoint. "New", "Recent" and "Old" choose the endpoint; any other value returns
     * null without a call. A failure rebuilds the client from the current shared provider and
     * tries once more. After two failures it returns null, which callers treat as an empty tier.
     */
    private MovieSynchResponse setUpMovieApiCalls(String timestamptype, String lasttimestamp) {

        GetMoviesSynchClient moviesnewapi = null;
        MovieSynchResponse response = null;
        try {


            MovieSynchRequest movieSynchRequest = new MovieSynchRequest();
            movieSynchRequest.setLastUpdateTime(lasttimestamp);
            movieSynchRequest.setMaxCount(10);

            movieSynchRequest.setMoviedbType(timestamptype);

            moviesnewapi = new ApiClientFactory()
                    .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                    .build(GetMoviesSynchClient.class);


            switch(timestamptype){
                case "New":
                    response = moviesnewapi.moviesnewPost(movieSynchRequest);
                    break;
                case "Recent":
                    response = moviesnewapi.moviesrecentPost(movieSynchRequest);
                    break;
                case "Old":
                    response = moviesnewapi.moviesoldPost(movieSynchRequest);
                    break;
            }
        } catch (Exception e) {
            // Second attempt
            try {
                MovieSynchRequest movieSynchRequest = new MovieSynchRequest();
                movieSynchRequest.setLastUpdateTime(lasttimestamp);
                movieSynchRequest.setMaxCount(10);

                movieSynchRequest.setMoviedbType(timestamptype);

                moviesnewapi = new ApiClientFactory()
                        .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                        .build(GetMoviesSynchClient.class);


                switch(timestamptype){
                    case "New":
                        response = moviesnewapi.moviesnewPost(movieSynchRequest);
                        break;
                    case "Recent":
                        response = moviesnewapi.moviesrecentPost(movieSynchRequest);
                        break;
                    case "Old":
                        response = moviesnewapi.moviesoldPost(movieSynchRequest);
                        break;
                }
            }catch(Exception e1){
                e1= new Exception("Failed movies fetch after 2 attempts "+ e1);
            }
        }
        return response;
    }

    /**
     * Records the pushed timestamp string for one content type in "FirebaseTimeStampPrefs", under
     * a key equal to the type name. For "feeds" without a pushed value, master/feeds is read and
     * its value stored when the callback arrives, after this method returns. An unknown type
     * writes nothing. For the other types a null string is passed to putString, which Android
     * treats as removing the key.
     */
    private void updateSharedPrefswithTS(String requestedpref) {

        // Update the timestamp in the sharedpreferences

        if(FbTSpreferences==null){
            FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
        }
        // The same editor is used by the asynchronous feeds callback, which applies it later.
        SharedPreferences.Editor editor = FbTSpreferences.edit();

        String timestamptoenter =null;
        switch(requestedpref){
            case "feeds":
                timestamptoenter = stringtimeofchangefeeds;
                if(timestamptoenter==null){
                    if(mFeedsData==null) {
                        mFeedsData = FirebaseDatabase.getInstance().getReference().child("master").child("feeds");
                    }
                    mFeedsData.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if(dataSnapshot!=null && dataSnapshot.getValue()!=null){

                                // Stores the server's current feeds value so checkFeedsSyncNeed
                                // compares against it next time.
                                editor.putString(requestedpref, dataSnapshot.getValue().toString() );
                                editor.apply();

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }else{
                    editor.putString(requestedpref,timestamptoenter);
                    editor.apply();
                }

                break;
            case "movies":
                timestamptoenter = stringtimeofchange;
                editor.putString(requestedpref,timestamptoenter);

                editor.apply();
                break;
            case "puzzles":
                timestamptoenter = stringtimeofchangepuzzles;
                editor.putString(requestedpref,timestamptoenter);
                editor.apply();
                break;
            case "customStickers":
                timestamptoenter = stringtimeofchangecuststick;
                editor.putString(requestedpref,timestamptoenter);
                editor.apply();
                break;
        }


    }

    /**
     * Uid is resolved once per worker: from "MyPreferences" if present, otherwise from the
     * signed-in Firebase user, who must exist. The shared static provider in
     * PriviBexBaseActivity is replaced on every call.
     */
    public void refreshCredentials() {


        if(Uid ==null ){


            SharedPreferences gsharedpref = this.getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            if (gsharedpref.getString("Uid", null) != null) {
                Uid = gsharedpref.getString("Uid", null);
            } else {
                Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            }

        }


        // Builds a developer-identity provider for Uid and installs a new caching Cognito provider
        // as the shared static. The join makes the caller wait, so the provider is in place before
        // any API client is built.
        Thread t = new Thread(new Runnable() {
            public void run() {
                // a potentially time consuming task

                DeveloperAuthenticationProvider FirebaseUser = new DeveloperAuthenticationProvider(null,
                        "us-east-1:00000000-0000-0000-0000-000000000000", Regions.US_EAST_1,
                        Uid,"SignIn",getApplicationContext());

                // Initialize the Amazon Cognito credentials provider

                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        getApplicationContext(),
                        FirebaseUser,
                        Regions.US_EAST_1 // Region
                );


            }
        });

        t.start();
        try {
            // If the wait is interrupted, the exception is only wrapped and dropped. The caller
            // then continues and may build clients before the new provider is set.
            t.join();
        } catch (Exception e) {
            e= new Exception("Error callForCreds"+e);
        }

    }
}
