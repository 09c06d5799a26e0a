/*
 * Keeps the local movie tables, and the local feeds table, in step with a backend while the app is
 * not in the foreground. doWork takes a change timestamp either from the work input or from a
 * later update of a Firebase Realtime Database value. When that timestamp is newer than the stored
 * last-change time, performmoviessync fetches New, Recent and Old deltas through AWS API Gateway
 * clients and applies them to three tables. It then rebuilds per-movie section priorities and
 * search listings, and records the newest change time. refreshCredentials puts a credentials
 * provider into a static field that every client built afterwards reads. A CountDownLatch released
 * by processSingleCall keeps doWork waiting up to ten seconds, and SharedPreferences keep the last
 * applied server timestamps and update flags.
 */
package com.priviBex.main.background;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.regions.Regions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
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

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import priviBex.backend.GetMoviesSynchClient;
import priviBex.backend.GetMultiFeedClient;
import priviBex.backend.model.Feedrequest;
import priviBex.backend.model.FeedrequestIdsItem;
import priviBex.backend.model.Feedresponse;
import priviBex.backend.model.FeedresponsePostsListItem;
import priviBex.backend.model.MovieSynchRequest;
import priviBex.backend.model.MovieSynchResponse;

/**
 * Extends the WorkManager Worker, so doWork runs on a background thread and its returned Result
 * ends the run. The instance fields below carry state between doWork, the Firebase listener
 * callbacks and the Rx pipelines of one run.
 */
public class DataSyncWorker  extends Worker {

    public final String EXTRA_BEACTION =
            "com.privibex.main.extra.BEAction";

    public final String EXTRA_TIMESTAMP =
            "com.privibex.main.extra.timestamp";



    /**
     * Filled lazily from the "MyPreferences" store or from the signed-in Firebase user, then
     * reused by refreshCredentials and by the analytics events in performmoviessync.
     */
    public String Uid = null;
    private Intent intent;

    /**
     * Each phase of performmoviessync sets its flag to "Yes" for every applied delta, removals
     * included. Only "Yes" values lead to the "movies" timestamp being saved and a section flag
     * being written.
     */
    private String NOW_CHANGES= "No";
    private String RECENT_CHANGES = "No";
    private String OLDER_CHANGES = "No";

    private AppDatabase database;
    /**
     * Change time that triggered this run, parsed from the work input or from the Firebase value.
     * 0 means no usable input, which selects the listener path. performmoviessync syncs only when
     * this value exceeds the stored last-change time.
     */
    private Long extratimeofchange;

    /**
     * Fallback last-change time, used when the timestamp table is empty. All three delta requests
     * send this value as their lower bound.
     */
    private Long highesttimeofchange = 1314546460000L;
    /**
     * Running maximum of the timeofchange values seen across the New, Recent and Old deltas of one
     * sync.
     */
    private Long temphighesttimeofchange;
    /**
     * Value read from the table before the sync. If the running maximum ends up different from it,
     * its row is replaced.
     */
    private Long prevhighesttimeofchange;
    private String TAG = DataSyncWorker.class.getSimpleName();
    /**
     * Opened lazily on the "FirebaseTimeStampPrefs" store. It keeps the last applied server value
     * per section ("movies", "feeds", "puzzles") and the "UpdatingFeeds" flag.
     */
    private SharedPreferences FbTSpreferences;
    private String stringtimeofchange;
    /**
     * Raw text of the current trigger timestamp. updateSharedPrefswithTS("movies") saves exactly
     * this string, so the next listener comparison sees that value as already applied.
     */
    private String snapshotstring;
    private String stringtimeofchangepuzzles;
    private String stringtimeofchangefeeds;
    private String timeStampStringstickers;
    private String datasnapshotstring = null;
    private NotificationManager nm;
    private PendingIntent pendingIntent;
    private Uri defaultSoundUri;
    private NotificationCompat.Builder builder;

    /**
     * Holds master/movies while the listener is registered. It stays null when the run starts from
     * input data or in the foreground, which lets the cleanup in doWork skip the removal.
     */
    private DatabaseReference mMasterDataMovies;
    private DatabaseReference mFeedsData;
    private ValueEventListener dataListener;
    /**
     * A new latch with a count of one is made for each doWork run. processSingleCall counts it
     * down when the movies sync finishes or fails, which releases the wait in doWork early.
     */
    private CountDownLatch cdLatch;
    /**
     * Number of onDataChange calls so far, used to ignore the first delivery of the listener.
     */
    private int fbsynccount = 0;

    public DataSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }



    /**
     * Always returns success, so WorkManager treats the work as finished and does not retry it;
     * failures only reach the log. Nothing is synced while the app is in the foreground.
     */
    @Override
    public Result doWork() {
        try {
            intent = new Intent();
            if(!Foreground.get().isForeground()) {

                // The database handle is kept in a field because performmoviessync and
                // performfeedssync use it from scheduler threads.
                database = AppDatabase.getDatabase(getApplicationContext());
                // Reset so that a missing or unparsable "TimeStamp" input falls through to the
                // listener path below.
                extratimeofchange = 0L;
                try {
                    // A missing key leaves extratimeofchange at 0. A value that does not parse is
                    // logged and also leaves it at 0.
                    if (getInputData() != null && getInputData().getString("TimeStamp") != null) {
                        // Kept as text as well, because a successful sync stores this exact string
                        // as the "movies" timestamp.
                        snapshotstring = getInputData().getString("TimeStamp");
                        extratimeofchange = Long.parseLong(snapshotstring);
                    }
                } catch (Exception e) {
                    Log.v(TAG, "Error with processing input data " + e);
                }
                // A fresh latch for each run. The await below gives the asynchronous sync up to 10
                // seconds before doWork returns.
                cdLatch = new CountDownLatch(1);
                // With an input timestamp the sync starts at once. Otherwise the worker listens on
                // master/movies and starts a sync only when that value changes while the wait
                // lasts.
                if (extratimeofchange != 0L) {
                    // Returns right away because the sync moves to the io scheduler, so doWork
                    // goes straight on to the await below.
                    processSingleCall();
                } else {
                    mMasterDataMovies = FirebaseDatabase.getInstance().getReference().child("master").child("movies");
                    dataListener = new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // The first callback only delivers the current value, later ones are changes
                            if (fbsynccount > 0) {
                                if (dataSnapshot.getValue() != null) {
                                    snapshotstring = dataSnapshot.getValue().toString();
                                }
                                // The preferences are opened on first use, since this callback can
                                // fire before any other code has opened them.
                                if (FbTSpreferences == null) {
                                    FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
                                }
                                if (FbTSpreferences != null) {
                                    String moviestimestamp = FbTSpreferences.getString("movies", null);

                                    // Seeding "0" keeps the getString below non-null, so any
                                    // server value other than "0" counts as a change and triggers
                                    // a sync.
                                    if (moviestimestamp == null) {
                                        SharedPreferences.Editor editor = FbTSpreferences.edit();
                                        editor.putString("movies", "0");
                                        editor.apply();
                                    }

                                        try {
                                            // Case-insensitive text comparison of the stored value
                                            // with the new one. Example: stored "1500" and
                                            // snapshot "1600" parses 1600 and syncs, while
                                            // snapshot "1500" does nothing.
                                            if (!FbTSpreferences.getString("movies", null).equalsIgnoreCase(dataSnapshot.getValue().toString())) {
                                                stringtimeofchange = dataSnapshot.getValue().toString();
                                                try {
                                                    // A non-numeric value is logged, leaves
                                                    // extratimeofchange as it was and skips the sync.
                                                    extratimeofchange = Long.parseLong(stringtimeofchange);
                                                    // Called from the listener callback; the sync itself
                                                    // runs on the io scheduler, and each further change
                                                    // starts another sync.
                                                    processSingleCall();
                                                } catch (Exception e) {
                                                    Log.v(TAG, "Error parsing intent extra time stamp value " + e);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.v(TAG, " Exception with FbTSpreferences comparison" + e);
                                        }

                                }
                            }
                            // Incremented on every callback, the skipped first one included, so
                            // only later deliveries can start a sync.
                            fbsynccount++;
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                        }
                    };
                    if (mMasterDataMovies != null) {
                        mMasterDataMovies.addValueEventListener(dataListener);
                    }
                }
                try {
                    // Returns after countDown or after 10 seconds, whichever comes first. A
                    // timeout does not stop a sync already running on the io scheduler.
                    cdLatch.await(10000, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    Log.v(TAG, "cdLatch exception " + e);
                }
            }

            // Runs even after a timeout, so the listener stops starting new syncs once this run
            // ends. In the input-data and foreground cases the reference is null and nothing is
            // removed.
            if(mMasterDataMovies != null){
                mMasterDataMovies.removeEventListener(dataListener);
            }

        } catch (Exception e) {
            // An exception thrown earlier in this block is only logged, and the listener removal
            // above is then skipped.
            Log.v(TAG, "Exception with DataSyncWorker " + e);
        }
        return Result.success();

    }

    /**
     * Adds the section priorities of the given movie that are missing from the recommended db.
     *
     * @param myFeedsdb entry
     */
    private void checkEntryinRecommendedDB(MoviesDb myFeedsdb) {
        // For each section the movie carries, a row is added only when getItems returns null or an
        // empty list, so existing rows keep their priorities. Fixed values are Anchor 1, Booking
        // 2, Songs 3, Asks 4, Reviews 5, Promos 6, Events 7, Posts 8, Buy 9, MultipleImages 10,
        // Offers 11, Play 12, Watch 99 and Twitter 399. Keys of the Others map get values from 15
        // up.
        MoviesRecommendedDao moviesRecommendedDao = database.moviesRecommendedDao();
        MoviesRecommendedPriority moviesRecommendedPriority;
        Boolean resultBool;

        if(myFeedsdb.getAnchor() != null){
            //If there are no anchors for the particular movie in the db check for anchors
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Anchor")==null){
                //First Add the movie Anchor to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Anchor",1,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored anchor items list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Anchor").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Anchor",1,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
            }
        }
        if(myFeedsdb.getEvent() != null){
            //If there are no event posts for the particular movie in the db check for events
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Events")==null){
                //First Add the movie event post to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Events",7,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored event posts list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Events").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Events",7,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }
                else{
                    List<MoviesRecommendedPriority> listitems = moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Events");
                    int listitemssize = listitems.size();
                    int eventssize = myFeedsdb.getEvent().size();
                }
            }
        }
        if(myFeedsdb.getPlay() != null){
            //If there are no play posts for the particular movie in the db check for play posts
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Play")==null){
                //First Add the movie play post to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Play",12,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored play posts list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Play").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Play",12,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getPost() != null){
            //If there are no posts for the particular movie in the db check for posts
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Posts")==null){
                //First Add the movie post post to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Posts",8,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored posts list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Posts").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Posts",8,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getAsks() != null){
            //If there are no posts for the particular movie in the db check for posts
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Asks")==null){
                //First Add the movie asks post to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Asks",4,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored asks list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Asks").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Asks",4,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getMultipleImages() != null){
            //If there are no MultipleImages for the particular movie in the db check for MultipleImages
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"MultipleImages")==null){
                //First Add the movie MultipleImages post to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"MultipleImages",10,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored MultipleImages list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"MultipleImages").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"MultipleImages",10,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getReviews() != null){
            //If there are no Reviews posts for the particular movie in the db check for Reviews posts
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Reviews")==null){
                //First Add the movie Reviews post to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Reviews",5,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored Reviews list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Reviews").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Reviews",5,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getPromos() != null){
            //If there are no Promos posts for the particular movie in the db check for Promos posts
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Promos")==null){
                //First Add the movie Promos post to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Promos",6,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored Promos list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Promos").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Promos",6,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getBooking() != null){
            //If there are no Booking events for the particular movie in the db check for Booking events
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Booking")==null){
                //First Add the movie Booking event to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Booking",2,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored Booking events list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Booking").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Booking",2,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getBuy() != null){
            //If there are no Buy events for the particular movie in the db check for Buy events
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Buy")==null){
                //First Add the movie Buy event to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Buy",9,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored Buy events list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Buy").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Buy",9,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getOffers() != null){
            //If there are no Offers for the particular movie in the db check for Offers
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Offers")==null){
                //First Add the movie Offers to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Offers",11,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored Offers list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Offers").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Offers",11,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getOthers() != null){
            // Each key of the Others map becomes its own section, named "Others:" plus the key.
            // Its priority is 15 or more and skips values already stored for the movie.
            Map<String, Map<String, Map<String, String>>> othersMap = myFeedsdb.getOthers();
            String key;
            Iterator<String> mapIterator = othersMap.keySet().iterator();
            int newpriority = 15;
            // Runs othersMap.size() times over one key iterator, so each key is visited once.
            for(int i=0;i<othersMap.size();i++){
                key=mapIterator.next();
                //If there are no Others posts for the particular movie in the db check for Others posts
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Others:"+key)==null){
                    // The priorities in use are read once per key, before the insert, so the row
                    // added for this key is not in the list. The increment at the end of the loop
                    // keeps the next key from reusing that value.
                    List<Integer> othersPriorityItems = moviesRecommendedDao.getOthersPriority(myFeedsdb.getMovie(),"Others:");
                    resultBool = true;
                    // Moves newpriority up to the first value not taken. Example: with stored
                    // priorities [15, 16] and two new keys, the first key skips 15 and 16 and gets
                    // 17. newpriority then becomes 18, and the second key gets 18.
                    while(resultBool){
                        if(othersPriorityItems.contains(newpriority)){
                            newpriority+=1;
                        }
                        else{
                            resultBool = false;
                        }
                    }
                    //First Add the movie Others posts to the Db
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Others:"+key,newpriority,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }//Else add it when the stored Others posts list is empty
                else{
                    if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Others:"+key).isEmpty()){
                        List<Integer> othersPriorityItems = moviesRecommendedDao.getOthersPriority(myFeedsdb.getMovie(),"Others");
                        resultBool = true;
                        while(resultBool){
                            if(othersPriorityItems.contains(newpriority)){
                                newpriority+=1;
                            }
                            else{
                                resultBool = false;
                            }
                        }
                        moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Others:"+key,newpriority,null);
                        moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                    }
                    else{
                        // A key whose section already has items keeps its priority. continue also
                        // skips the increment below, so the next key starts its search from the
                        // same value.
                        continue;
                    }
                }
                newpriority+=1;
            }
        }
        if(myFeedsdb.getSongs() != null){
            //If there are no Songs events for the particular movie in the db check for Songs events
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Songs")==null){
                //First Add the movie Songs events to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Songs",3,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored Songs events list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Songs").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Songs",3,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        // Watch and Twitter get 99 and 399, well above the other fixed priorities.
        if(myFeedsdb.getWatch() != null){
            //If there are no Watch events for the particular movie in the db check for Watch events
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Watch")==null){
                //First Add the movie Watch events to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Watch",99,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored Watch events list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Watch").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Watch",99,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
        if(myFeedsdb.getTwitterhash() != null){
            //If there are no Twitter hashes for the particular movie in the db check for Twitter hashes
            if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Twitter")==null){
                //First Add the movie Twitter hashes to the Db with priority
                moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Twitter",399,null);
                moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
            }//Else add it when the stored Twitter hashes list is empty
            else{
                if(moviesRecommendedDao.getItems(myFeedsdb.getMovie(),"Twitter").isEmpty()){
                    moviesRecommendedPriority = new MoviesRecommendedPriority(myFeedsdb.getMovie(),"Twitter",399,null);
                    moviesRecommendedDao.addMovieSectionPriority(moviesRecommendedPriority);
                }

            }
        }
    }

    /**
     * Starts a feeds sync when the feeds timestamp on the server differs from the stored one.
     */
    private void checkFeedsSyncNeed() {
        // Reads master/feeds once. If nothing is stored under "feeds" yet, no sync starts. Any
        // exception while registering the listener is dropped without logging.
        try {
            FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
            mFeedsData = FirebaseDatabase.getInstance().getReference().child("master").child("feeds");
            mFeedsData.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot != null && dataSnapshot.getValue() != null
                            && FbTSpreferences.getString("feeds", null) != null
                            && !FbTSpreferences.getString("feeds", null).equalsIgnoreCase(dataSnapshot.getValue().toString())) {
                        datasnapshotstring = dataSnapshot.getValue().toString();
                        // commit writes the flag synchronously, so it is in place before the sync
                        // starts. The sync resets it to "No" when it succeeds or fails.
                        FbTSpreferences.edit().putString("UpdatingFeeds", "Yes").commit();
                        performfeedssync();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Runs the feed request on the io scheduler and handles the outcome on the main thread. The
     * subscriber does not read the result list; it only resets "UpdatingFeeds".
     */
    private void performfeedssync() {
        try {
            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    List<String> resultarray = new ArrayList<String>();
                    // The highest stored feed id anchors the delta request. With an empty table it
                    // is null, and the callable returns an empty list without a request or a
                    // rebuild of the list.
                    String maxfeedId = database.myFeedsdbDao().getMaxfeedId();
                    if (maxfeedId != null) {
                        resultarray.add("Success");
                        GetMultiFeedClient feedClient = new ApiClientFactory()
                                .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                                .build(GetMultiFeedClient.class);
                        Feedrequest feedrequest = new Feedrequest();
                        FeedrequestIdsItem idsItem = new FeedrequestIdsItem();
                        idsItem.setCelebid("All");
                        ArrayList<FeedrequestIdsItem> idsList = new ArrayList<FeedrequestIdsItem>();
                        idsList.add(idsItem);
                        feedrequest.setIds(idsList);
                        // Asks for 50 posts, using a single id entry "All".
                        feedrequest.setCount(50);
                        // The first 12 characters of the max id are sent as a number. Example:
                        // "123456789012abc" gives 123456789012. An id shorter than 12 characters,
                        // or with non-digits in that prefix, throws and ends the callable in
                        // onError.
                        feedrequest.setTopostid(Long.parseLong(maxfeedId.substring(0, 12)));
                        Feedresponse feedresponse = null;
                        try {
                            feedresponse = feedClient.feedsdeltaPost(feedrequest);
                            // Fails here when the response has no posts list
                            feedresponse.getPostsList().size();
                            // The static list shared with MyFeedsFragment is replaced by the
                            // response list here. It is cleared and refilled from the table below,
                            // so it ends up mirroring the stored feeds.
                            MyFeedsFragment.feedslist = feedresponse.getPostsList();
                        } catch (Exception e) {
                            Log.v(TAG, " exception for myfeeds api response " + e);
                            feedresponse = null;
                        }
                        // A null response, from a thrown request, a null return or a missing posts
                        // list, marks Error and skips storing. The list is still rebuilt from the table.
                        if (feedresponse != null) {
                            resultarray.add("Success");
                            // Each response post is stored as a MyFeedsLocal row with the same ten
                            // fields.
                            for (FeedresponsePostsListItem postsListItem : MyFeedsFragment.feedslist) {
                                MyFeedsLocal myFeedsLocal = new MyFeedsLocal(postsListItem.getPostid(), postsListItem.getCelebid(),
                                        postsListItem.getPosttext(), postsListItem.getContentType(), postsListItem.getMultipleurlflag(),
                                        postsListItem.getEventtimestamp(), postsListItem.getEvent(), postsListItem.getEventtype(),
                                        postsListItem.getTotalReacts(), postsListItem.getAssetURL());
                                database.myFeedsdbDao().addFeed(myFeedsLocal);
                            }
                            // Saved only after every post has been added, so an exception while
                            // storing leaves the old feeds timestamp in place.
                            updateSharedPrefswithTS("feeds");
                            try {
                                // Keep fewer than 50 feeds locally, dropping the oldest first
                                while (database.myFeedsdbDao().getallfeeds().size() >= 50) {
                                    database.myFeedsdbDao().delete(database.myFeedsdbDao().getMinfeedId());
                                }
                            } catch (Exception e) {
                                Log.v(TAG, "Exception with deleting post Feeds db delete " + e);
                            }
                        } else {
                            // "Error" only goes into the result list, which the subscriber
                            // ignores, so a failed request shows up only in the log.
                            resultarray.add("Error");
                        }
                        // A null static list is replaced by a new empty one. An existing list is
                        // cleared in place, so every holder of that same list object sees the new
                        // contents.
                        List<FeedresponsePostsListItem> feedslist = MyFeedsFragment.feedslist;
                        if (feedslist == null) {
                            MyFeedsFragment.feedslist = new ArrayList<FeedresponsePostsListItem>();
                        } else {
                            feedslist.clear();
                        }
                        // getallfeeds is read again on each pass and for each element. A row that
                        // fails is logged and skipped instead of aborting the rebuild.
                        for (int intcount = 0; intcount < database.myFeedsdbDao().getallfeeds().size(); intcount++) {
                            try {
                                MyFeedsLocal feedLocal = database.myFeedsdbDao().getallfeeds().get(intcount);
                                FeedresponsePostsListItem postsListItem = new FeedresponsePostsListItem();
                                postsListItem.setPostid(feedLocal.getPostid());
                                postsListItem.setCelebid(feedLocal.getCelebid());
                                postsListItem.setPosttext(feedLocal.getPosttext());
                                postsListItem.setContentType(feedLocal.getContentType());
                                postsListItem.setMultipleurlflag(feedLocal.getMultipleurlflag());
                                postsListItem.setEventtimestamp(feedLocal.getEventtimestamp());
                                postsListItem.setEvent(feedLocal.getEvent());
                                postsListItem.setEventtype(feedLocal.getEventtype());
                                postsListItem.setTotalReacts(feedLocal.getTotalReacts());
                                postsListItem.setAssetURL(feedLocal.getAssetURL());
                                MyFeedsFragment.feedslist.add(postsListItem);
                            } catch (Exception e) {
                                Log.v(TAG, " myFeedsdbDao Feeds  local list iterator end " + intcount + " exception is " + e);
                            }
                        }
                    }
                    return resultarray;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> resultarray) {
                            try {
                                // Both outcomes reset the flag set by checkFeedsSyncNeed, so a
                                // finished or failed run leaves it at "No".
                                FbTSpreferences.edit().putString("UpdatingFeeds", "No").apply();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            Log.v(TAG, " onError getFeedssubscription error message " + error);
                            try {
                                FbTSpreferences.edit().putString("UpdatingFeeds", "No").apply();
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached only if building the pipeline itself throws; failures inside the callable go
            // to onError instead.
            Log.v(TAG, "Exception with Feeds Sync " + e);
            try {
                FbTSpreferences.edit().putString("UpdatingFeeds", "No").apply();
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Runs performmoviessync on the io scheduler and counts the latch down on the main thread in
     * both outcomes, which ends the wait in doWork before its 10-second limit. performmoviessync
     * catches its own Exceptions, so onError sees only throwables that escape that handling. Extra
     * countDown calls on a released latch have no effect.
     */
    public void processSingleCall(){
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> resultarray = new ArrayList<String>();
                resultarray.add("Success");
                // A synchronous call. The returned list holds only "Success", and the subscriber
                // does not read it.
                performmoviessync();
                return resultarray;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> resultarray) {
                        if(cdLatch != null) {
                            cdLatch.countDown();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (cdLatch != null) {
                            cdLatch.countDown();
                        }
                        // The toast text is that fixed prefix followed by the error's toString.
                        Toast.makeText(getApplicationContext(), "2131886209 " + error.toString(), Toast.LENGTH_LONG).show();
                        Log.v(TAG, " Issue with backgroundmoviessync " + error);
                    }
                });
    }

    /**
     * Publishes a public Branch content object for one movie and lists it on Google Search. The
     * canonical id is "movies/" plus the title. The title and description join the movie title
     * with string resources, and the image URL is built from the value passed as youtubevideoid,
     * which every caller here fills with the movie's anchor.
     */
    private void logFireBaseAppIndex(Context mContext,String movietitle,String gridSection,String posterSection, String youtubevideoid) {
        BranchUniversalObject branchUniversalObject;

        branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("movies/" + movietitle)
                .setTitle(new StringBuilder().append(movietitle).append(getApplicationContext().getResources().getString(R.string.branchtitle)).toString())
                .setContentDescription(getApplicationContext().getResources().getString(R.string.branchdescription) + movietitle)
                .setContentImageUrl("https://img.youtube.com/vi/" + youtubevideoid + "/hqdefault.jpg")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        branchUniversalObject.listOnGoogleSearch(mContext);

    }

    /**
     * Resolves Uid from the "MyPreferences" store and falls back to the signed-in Firebase user,
     * so a user must be signed in when no Uid is stored. It then builds a new caching credentials
     * provider into the static PriviBexBaseActivity.credentialsProvider. join blocks until that
     * assignment is done, so the API clients built afterwards use it.
     */
    public void refreshCredentials() {
        // Skipped once Uid is set, so the lookup runs at most once per worker instance unless it
        // yields null.
        if(Uid == null) {
            // Stored Uid, else the signed-in Firebase user
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            Uid = pref.getString("Uid", null);
            if(Uid == null) {
                // getCurrentUser returns null when nobody is signed in. getUid then throws a
                // NullPointerException, which the catch in performmoviessync logs as the
                // "ExceptionBackGroundDRefresh" event.
                Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            }
            else{
                Uid = pref.getString("Uid", null);
            }
        }

        Thread credsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The region is fixed to US_EAST_1 for both the developer provider and the caching
                // provider.
                Regions defaultRegion = Regions.US_EAST_1;
                DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null,
                        "us-east-1:00000000-0000-0000-0000-000000000000",defaultRegion,Uid,"SignIn",getApplicationContext());

                // The result goes into a static field that setUpMovieApiCalls and performfeedssync
                // read when they build clients, so every client built after this point uses the
                // new provider.
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        getApplicationContext(),
                        developerProvider,
                        defaultRegion // Region
                );
            }
        });
        credsThread.start();

        try {
            credsThread.join();
        } catch (Exception e) {
            Log.v(TAG, "Error callForCreds" + e);
        }
    }

    /**
     * Called only through processSingleCall, so it runs on an io scheduler thread. The steps run
     * in order: credentials first, then the stored last-change time, the New, Recent and Old
     * phases, the timestamp row, the preference updates and an analytics event. Any Exception
     * skips the remaining steps and is logged as "ExceptionBackGroundDRefresh", while changes
     * already written stay in the tables.
     */
    private void performmoviessync() {
        MovieSynchResponse movieSynchResponse = null;
        List<MoviesDb> moviesdbList = null;
        MoviesDb moviesDb = null;
        MoviesNowDbLocal moviesNowDbLocal = null;
        MoviesdbRecent moviesdbRecent = null;
        MoviesRecentDbLocal moviesRecentDbLocal;
        MoviesdbOlder moviesdbOlder = null;
        MoviesOlderDbLocal moviesOlderDbLocal;
        int intcount;
        int listsize;
        try {
            refreshCredentials();
            List<MoviesNowDbLocal> movieDbLocalList;

            List<MoviesOlderDbLocal> movieOlderDbLocals;
            List<MoviesdbOlder> moviesolderlist;

            List<MoviesRecentDbLocal> movieRecentDbLocals;

            // Only the first row is read. The block near the end replaces it after a sync that saw
            // newer changes.
            List<LastUpdateTimeStamp> tslist = database.lastupdatetimestampDao().getTS();
            if(tslist!=null && tslist.size()>0){
                highesttimeofchange = tslist.get(0).getTimeofLastchange();

            }
            // Both copies start from the stored value. temp grows with each delta seen, while prev
            // stays fixed so the end of the sync can tell whether anything newer arrived.
            temphighesttimeofchange = highesttimeofchange;
            prevhighesttimeofchange = highesttimeofchange;

            // Example: with stored 1000 and trigger 1200 the sync runs. With a trigger of 1000 or
            // lower, only the "NotificationDataNOTUpdated" event is logged and no request is made.
            if(extratimeofchange > highesttimeofchange){
                LastUpdateTimeStamp lastUpdateTimeStamp = new LastUpdateTimeStamp();
                Gson gson = new Gson();
                ArrayList<MoviesDbDelta> mdb = new ArrayList<MoviesDbDelta>();
                // A null result gets one more call. setUpMovieApiCalls already retries once on an
                // exception, so a phase can make up to four requests. All three phases send the
                // stored time, not the running maximum.
                movieSynchResponse = setUpMovieApiCalls("New",highesttimeofchange.toString());
                if(movieSynchResponse == null){
                    movieSynchResponse = setUpMovieApiCalls("New",highesttimeofchange.toString());
                }
                if(movieSynchResponse!=null && movieSynchResponse.getlistMoviesDbDeleta()!=null){
                    // Entries are Gson JsonObjects, converted one by one into delta objects. An
                    // entry of another type fails the cast and ends the sync in the catch below.
                    Iterator iter = movieSynchResponse.getlistMoviesDbDeleta().iterator();
                    while(iter.hasNext()){
                        JsonObject jsonObject = (JsonObject) iter.next();
                        MoviesDbDelta moviesDbDelta = gson.fromJson(jsonObject,MoviesDbDelta.class);
                        mdb.add(moviesDbDelta);
                    }
                }

                if(mdb != null && mdb.size()>0){
                    listsize = mdb.size();
                    ArrayList<MoviesNowDbLocal> mldb = new ArrayList<MoviesNowDbLocal>();
                    moviesNowDbLocal = null;
                    MoviesDbDelta moviesDbDelta;
                    for (intcount = 0; intcount < listsize; intcount++) {
                        moviesDbDelta = mdb.get(intcount);
                        // Tracks the newest change time across all three phases; it becomes the
                        // next stored last-change time.
                        if(temphighesttimeofchange<moviesDbDelta.getTimeofchange())
                            temphighesttimeofchange = moviesDbDelta.getTimeofchange();

                        // Any transaction other than "REMOVE" is treated as an upsert and added to
                        // the batch mldb.
                        if(!moviesDbDelta.getTransaction().equals("REMOVE")) {
                            moviesNowDbLocal = new MoviesNowDbLocal(moviesDbDelta.getMovie(), moviesDbDelta.getAnchor(), moviesDbDelta.getBooking(), moviesDbDelta.getPromos(), moviesDbDelta.getReviews(),
                                    moviesDbDelta.getSongs(), moviesDbDelta.getTwitterhash(), moviesDbDelta.getWatch(), moviesDbDelta.getEvent(), moviesDbDelta.getPost(),
                                    moviesDbDelta.getTimeofchange(), moviesDbDelta.getAsks(), moviesDbDelta.getBuy(), moviesDbDelta.getMemes(),
                                    moviesDbDelta.getOffers(), moviesDbDelta.getPlay(), moviesDbDelta.getOthers(), moviesDbDelta.getMultipleImages(), moviesDbDelta.getPriority());
                            mldb.add(moviesNowDbLocal);
                        }
                        else{
                            // The whole batch is written after every delta, so earlier rows for a
                            // removed movie must leave the batch, or the next write would put the
                            // deleted movie back. Example: deltas "A add, B add, A remove" write
                            // [A], then [A, B], then delete A and write [B].
                            for (Iterator<MoviesNowDbLocal> nowIterator = mldb.iterator(); nowIterator.hasNext(); ) {
                                if (moviesDbDelta.getMovie().equals(nowIterator.next().getMovie())) {
                                    nowIterator.remove();
                                }
                            }
                            database.moviesnowdbDao().delete(moviesDbDelta.getMovie());

                            // Removing a Now movie also deletes its section priority rows and its
                            // entry in the static section mapping. The Recent and Old phases
                            // delete only the table row and the mapping entry.
                            database.moviesRecommendedDao().delteMovieItems(moviesDbDelta.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(moviesDbDelta.getMovie());
                        }

                        // Runs once per delta, inside the loop, with the whole batch gathered so
                        // far.
                        database.moviesnowdbDao().addMoviesNowDbLocal(mldb);
                        // Set for removals as well as additions.
                        NOW_CHANGES = "Yes";

                    }
                    moviesdbList = new ArrayList<MoviesDb>();

                    // The whole Now table is read back, not only the changed rows, so every stored
                    // movie is checked again for missing section priorities and listed again for
                    // search.
                    movieDbLocalList = database.moviesnowdbDao().getallmoviesnow();
                    listsize = movieDbLocalList.size();
                    for (intcount = 0; intcount < listsize; intcount++) {
                        moviesDb = new MoviesDb();
                        moviesDb.setMovie(movieDbLocalList.get(intcount).getMovie());
                        moviesDb.setAnchor(movieDbLocalList.get(intcount).getAnchor());
                        moviesDb.setBooking(movieDbLocalList.get(intcount).getBooking());
                        moviesDb.setPromos(movieDbLocalList.get(intcount).getPromos());
                        moviesDb.setReviews(movieDbLocalList.get(intcount).getReviews());
                        moviesDb.setSongs(movieDbLocalList.get(intcount).getSongs());
                        moviesDb.setTwitterhash(movieDbLocalList.get(intcount).getTwitterhash());
                        moviesDb.setWatch(movieDbLocalList.get(intcount).getWatch());
                        moviesDb.setEvent(movieDbLocalList.get(intcount).getEvent());
                        moviesDb.setPost(movieDbLocalList.get(intcount).getPost());
                        moviesDb.setTimeofchange(movieDbLocalList.get(intcount).getTimeofchange());
                        moviesDb.setAsks(movieDbLocalList.get(intcount).getAsks());
                        moviesDb.setMultipleImages(movieDbLocalList.get(intcount).getMultipleImages());
                        moviesDb.setBuy(movieDbLocalList.get(intcount).getBuy());
                        moviesDb.setMemes(movieDbLocalList.get(intcount).getMemes());
                        moviesDb.setOffers(movieDbLocalList.get(intcount).getOffers());
                        moviesDb.setPlay(movieDbLocalList.get(intcount).getPlay());
                        moviesDb.setOthers(movieDbLocalList.get(intcount).getOthers());
                        moviesDb.setPriority(movieDbLocalList.get(intcount).getPriority());
                        moviesdbList.add(moviesDb);

                        // Adds missing priority rows for this movie's sections; existing rows keep
                        // their values.
                        checkEntryinRecommendedDB(moviesDb);
                    }
                    // Newest change first
                    Collections.sort(moviesdbList, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            MoviesDb p1 = (MoviesDb) o1;
                            MoviesDb p2 = (MoviesDb) o2;
                            // A null timeofchange is set to 0 on the object itself, so such movies
                            // sort last and keep 0 afterwards. Example: times 5, null and 9 sort
                            // as 9, 5, 0.
                            if (p2.getTimeofchange() == null)                {
                                p2.setTimeofchange(0l);
                            }
                            if (p1.getTimeofchange() == null)                {
                                p1.setTimeofchange(0l);
                            }

                            return p2.getTimeofchange().compareTo(p1.getTimeofchange());
                        }
                    });
                    for (MoviesDb movieobj : moviesdbList) {
                        // Every Now movie is mapped to "Now", in sorted order. This method only
                        // removes Recent and Older movies from the mapping and never adds them.
                        PriviBexBaseActivity.moviessubsectionmapping.put(movieobj.getMovie(),"Now");
                        logFireBaseAppIndex(getApplicationContext(), movieobj.getMovie(),"Movies","Now",movieobj.getAnchor());
                    }

                }
                // The Recent phase runs even when the New phase returned nothing, with the same
                // stored time as its lower bound.
                movieSynchResponse = setUpMovieApiCalls("Recent",highesttimeofchange.toString());
                if(movieSynchResponse == null){
                    movieSynchResponse = setUpMovieApiCalls("Recent",highesttimeofchange.toString());
                }
                ArrayList<MoviesdbRecentDelta> mrdb = new ArrayList<MoviesdbRecentDelta>();
                if(movieSynchResponse!=null && movieSynchResponse.getListMoviesdbRecentDelta()!=null){
                    Iterator iter = movieSynchResponse.getListMoviesdbRecentDelta().iterator();
                    while(iter.hasNext()){
                        JsonObject jsonObject = (JsonObject) iter.next();
                        MoviesdbRecentDelta movierecentDelta = gson.fromJson(jsonObject,MoviesdbRecentDelta.class);
                        mrdb.add(movierecentDelta);
                    }
                }

                if(mrdb != null && mrdb.size()>0){
                    listsize = mrdb.size();
                    ArrayList<MoviesRecentDbLocal> mldb = new ArrayList<MoviesRecentDbLocal>();
                    moviesRecentDbLocal = null;
                    MoviesdbRecentDelta moviesdbRecentDelta;

                    // Handled like the Now phase: each delta raises the running maximum, upserts
                    // are batched, and the batch is written again after every delta.
                    for (intcount = 0; intcount < listsize; intcount++) {
                        moviesdbRecentDelta = mrdb.get(intcount);
                        if(temphighesttimeofchange<moviesdbRecentDelta.getTimeofchange())
                            temphighesttimeofchange = moviesdbRecentDelta.getTimeofchange();

                        if(!moviesdbRecentDelta.getTransaction().equals("REMOVE")) {
                            moviesRecentDbLocal = new MoviesRecentDbLocal(moviesdbRecentDelta.getMovie(), moviesdbRecentDelta.getAnchor(), moviesdbRecentDelta.getBooking(), moviesdbRecentDelta.getPromos(), moviesdbRecentDelta.getReviews(),
                                    moviesdbRecentDelta.getSongs(), moviesdbRecentDelta.getTwitterhash(), moviesdbRecentDelta.getWatch(), moviesdbRecentDelta.getEvent(), moviesdbRecentDelta.getPost(),
                                    moviesdbRecentDelta.getTimeofchange(), moviesdbRecentDelta.getAsks(), moviesdbRecentDelta.getBuy(), moviesdbRecentDelta.getMemes(),
                                    moviesdbRecentDelta.getOffers(), moviesdbRecentDelta.getPlay(), moviesdbRecentDelta.getOthers(), moviesdbRecentDelta.getMultipleImages());
                            mldb.add(moviesRecentDbLocal);
                        }
                        else{
                            for (Iterator<MoviesRecentDbLocal> recentIterator = mldb.iterator(); recentIterator.hasNext(); ) {
                                if (moviesdbRecentDelta.getMovie().equals(recentIterator.next().getMovie())) {
                                    recentIterator.remove();
                                }
                            }
                            database.moviesrecentdbDao().delete(moviesdbRecentDelta.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(moviesdbRecentDelta.getMovie());
                        }
                        database.moviesrecentdbDao().addMoviesRecentDbLocal(mldb);
                        RECENT_CHANGES = "Yes";
                    }
                    // Rebuilt only to feed the search listing; Recent movies add no priority rows
                    // or mapping entries.
                    ArrayList<MoviesdbRecent> movieslist = new ArrayList<MoviesdbRecent>();

                    movieRecentDbLocals = database.moviesrecentdbDao().getallmoviesrecent();
                    listsize = movieRecentDbLocals.size();
                    for (intcount = 0; intcount < listsize; intcount++) {
                        moviesdbRecent = new MoviesdbRecent();
                        moviesdbRecent.setMovie(movieRecentDbLocals.get(intcount).getMovie());
                        moviesdbRecent.setAnchor(movieRecentDbLocals.get(intcount).getAnchor());
                        moviesdbRecent.setBooking(movieRecentDbLocals.get(intcount).getBooking());
                        moviesdbRecent.setPromos(movieRecentDbLocals.get(intcount).getPromos());
                        moviesdbRecent.setReviews(movieRecentDbLocals.get(intcount).getReviews());
                        moviesdbRecent.setSongs(movieRecentDbLocals.get(intcount).getSongs());
                        moviesdbRecent.setTwitterhash(movieRecentDbLocals.get(intcount).getTwitterhash());
                        moviesdbRecent.setWatch(movieRecentDbLocals.get(intcount).getWatch());
                        moviesdbRecent.setEvent(movieRecentDbLocals.get(intcount).getEvent());
                        moviesdbRecent.setPost(movieRecentDbLocals.get(intcount).getPost());
                        moviesdbRecent.setTimeofchange(movieRecentDbLocals.get(intcount).getTimeofchange());
                        moviesdbRecent.setAsks(movieRecentDbLocals.get(intcount).getAsks());
                        moviesdbRecent.setBuy(movieRecentDbLocals.get(intcount).getBuy());
                        moviesdbRecent.setMemes(movieRecentDbLocals.get(intcount).getMemes());
                        moviesdbRecent.setOffers(movieRecentDbLocals.get(intcount).getOffers());
                        moviesdbRecent.setPlay(movieRecentDbLocals.get(intcount).getPlay());
                        movieslist.add(moviesdbRecent);
                    }
                    for (MoviesdbRecent movieobj : movieslist) {
                        logFireBaseAppIndex(getApplicationContext(), movieobj.getMovie(),"Movies","Recent",movieobj.getAnchor());
                    }

                }
                ArrayList<MoviesdbOlderDelta> movieOlderdb = new ArrayList<MoviesdbOlderDelta>();
                movieSynchResponse = setUpMovieApiCalls("Old",highesttimeofchange.toString());
                if(movieSynchResponse == null){
                    movieSynchResponse = setUpMovieApiCalls("Old",highesttimeofchange.toString());
                }
                if(movieSynchResponse!=null && movieSynchResponse.getListMoviesdbOlderDelta() !=null && movieSynchResponse.getListMoviesdbOlderDelta()!=null){
                    Iterator iter = movieSynchResponse.getListMoviesdbOlderDelta().iterator();
                    while(iter.hasNext()){
                        JsonObject jsonObject = (JsonObject) iter.next();
                        MoviesdbOlderDelta movieolderDelta = gson.fromJson(jsonObject,MoviesdbOlderDelta.class);
                        movieOlderdb.add(movieolderDelta);
                    }
                }

                if(movieOlderdb != null && movieOlderdb.size()>0){
                    listsize = movieOlderdb.size();
                    ArrayList<MoviesOlderDbLocal> moldb = new ArrayList<MoviesOlderDbLocal>();
                    moviesOlderDbLocal = null;
                    MoviesdbOlderDelta moviesdbOlderDelta;

                    for (intcount = 0; intcount < listsize; intcount++) {
                        moviesdbOlderDelta = movieOlderdb.get(intcount);
                        if(temphighesttimeofchange<moviesdbOlderDelta.getTimeofchange())
                            temphighesttimeofchange = moviesdbOlderDelta.getTimeofchange();

                        // The removal branch comes first here, but the handling matches the other
                        // phases.
                        if(moviesdbOlderDelta.getTransaction().equals("REMOVE")) {
                            for (Iterator<MoviesOlderDbLocal> olderIterator = moldb.iterator(); olderIterator.hasNext(); ) {
                                if (moviesdbOlderDelta.getMovie().equals(olderIterator.next().getMovie())) {
                                    olderIterator.remove();
                                }
                            }
                            database.moviesolderdbDao().delete(moviesdbOlderDelta.getMovie());
                            PriviBexBaseActivity.moviessubsectionmapping.remove(moviesdbOlderDelta.getMovie());
                        }

                        else {
                            moviesOlderDbLocal = new MoviesOlderDbLocal(moviesdbOlderDelta.getMovie(), moviesdbOlderDelta.getAnchor(), moviesdbOlderDelta.getBooking(), moviesdbOlderDelta.getPromos(), moviesdbOlderDelta.getReviews(),
                                    moviesdbOlderDelta.getSongs(), moviesdbOlderDelta.getTwitterhash(), moviesdbOlderDelta.getWatch(), moviesdbOlderDelta.getEvent(), moviesdbOlderDelta.getPost(),
                                    moviesdbOlderDelta.getTimeofchange(), moviesdbOlderDelta.getAsks(), moviesdbOlderDelta.getBuy(), moviesdbOlderDelta.getMemes(),
                                    moviesdbOlderDelta.getOffers(), moviesdbOlderDelta.getPlay(), moviesdbOlderDelta.getOthers(), moviesdbOlderDelta.getMultipleImages());
                            moldb.add(moviesOlderDbLocal);
                        }
                        database.moviesolderdbDao().addMoviesOlderDbLocal(moldb);
                        OLDER_CHANGES = "Yes";
                    }
                    moviesolderlist = new ArrayList<MoviesdbOlder>();
                    movieOlderDbLocals = database.moviesolderdbDao().getallmoviesOlder();
                    listsize = movieOlderDbLocals.size();
                    for (intcount = 0; intcount < listsize; intcount++) {
                        moviesdbOlder = new MoviesdbOlder();
                        moviesdbOlder.setMovie(movieOlderDbLocals.get(intcount).getMovie());
                        moviesdbOlder.setAnchor(movieOlderDbLocals.get(intcount).getAnchor());
                        moviesdbOlder.setBooking(movieOlderDbLocals.get(intcount).getBooking());
                        moviesdbOlder.setPromos(movieOlderDbLocals.get(intcount).getPromos());
                        moviesdbOlder.setReviews(movieOlderDbLocals.get(intcount).getReviews());
                        moviesdbOlder.setSongs(movieOlderDbLocals.get(intcount).getSongs());
                        moviesdbOlder.setTwitterhash(movieOlderDbLocals.get(intcount).getTwitterhash());
                        // The Older table's watch value goes into setWatchNow on the MoviesdbOlder
                        // object.
                        moviesdbOlder.setWatchNow(movieOlderDbLocals.get(intcount).getWatch());
                        moviesdbOlder.setEvent(movieOlderDbLocals.get(intcount).getEvent());
                        moviesdbOlder.setPost(movieOlderDbLocals.get(intcount).getPost());
                        moviesdbOlder.setTimeofchange(movieOlderDbLocals.get(intcount).getTimeofchange());
                        moviesdbOlder.setAsks(movieOlderDbLocals.get(intcount).getAsks());
                        moviesdbOlder.setBuy(movieOlderDbLocals.get(intcount).getBuy());
                        moviesdbOlder.setMemes(movieOlderDbLocals.get(intcount).getMemes());
                        moviesdbOlder.setPlay(movieOlderDbLocals.get(intcount).getPlay());
                        moviesdbOlder.setOffers(movieOlderDbLocals.get(intcount).getOffers());
                        moviesolderlist.add(moviesdbOlder);
                    }
                    for (MoviesdbOlder movieobj : moviesolderlist) {
                        logFireBaseAppIndex(getApplicationContext(), movieobj.getMovie(),"Movies","Older",movieobj.getAnchor());
                    }

                }

                // Only a newer change among the deltas moves the stored time. Example: stored 1000
                // with deltas at 1100 and 1050 deletes row 1000 and writes 1100. With no deltas
                // the row is kept, and the next sync asks from the same time.
                if(!prevhighesttimeofchange.equals(temphighesttimeofchange)){
                    database.lastupdatetimestampDao().delete(prevhighesttimeofchange);
                    lastUpdateTimeStamp.setTimeofLastchange(temphighesttimeofchange);
                    database.lastupdatetimestampDao().updateTS(lastUpdateTimeStamp);
                    tslist = new ArrayList<LastUpdateTimeStamp>();
                    tslist.add(lastUpdateTimeStamp);
                    database.lastupdatetimestampDao().addTS(tslist);

                }

                // The server timestamp and a section flag are saved only when some phase applied a
                // delta. With all phases empty, the stored "movies" value is left as it was.
                if(OLDER_CHANGES.equals("Yes")
                        || NOW_CHANGES.equals("Yes")
                        || RECENT_CHANGES.equals("Yes")) {
                    try {
                        // Saves snapshotstring, the trigger text from the input data or the
                        // listener, not temphighesttimeofchange.
                        updateSharedPrefswithTS("movies");
                        updateSharedPrefswithMoviesSection(NOW_CHANGES,RECENT_CHANGES,OLDER_CHANGES);
                    }
                    catch (Exception e){
                        Log.v(TAG,"Exception with send broadcast " + e);
                    }
                }

                // Normally already set by refreshCredentials at the start, so this lookup runs
                // only if that left Uid null.
                if(Uid == null) {
                    // Stored Uid, else the signed-in Firebase user
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                    Uid = pref.getString("Uid", null);
                    if(Uid == null) {
                        Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    }
                    else{
                        Uid = pref.getString("Uid", null);
                    }
                }
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                Bundle bundle = new Bundle();
                bundle.putString("Uid",Uid);
                // Logged whenever the trigger was newer than the stored time, whether or not any
                // deltas arrived.
                mFirebaseAnalytics.logEvent("NotificationDataUpdated",bundle);



            }
            else{
                if(Uid == null) {
                    // Stored Uid, else the signed-in Firebase user
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                    Uid = pref.getString("Uid", null);
                    if(Uid == null) {
                        Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    }
                    else{
                        Uid = pref.getString("Uid", null);
                    }
                }
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                Bundle bundle = new Bundle();
                bundle.putString("Uid",Uid);
                mFirebaseAnalytics.logEvent("NotificationDataNOTUpdated",bundle);
            }
        }  catch (Exception e) {
            Log.v(TAG, " exception is " + e);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putString("ErrorMessage",e.toString());
            mFirebaseAnalytics.logEvent("ExceptionBackGroundDRefresh",bundle);
        }
    }

    /**
     * Writes one "Yes" flag to "MoviesUpdatedBackGround", chosen in the order Now, then Recent,
     * then Older. Example: Now "No", Recent "Yes" and Older "Yes" write only "Recent"="Yes". No
     * key is set to "No" here, and with no change the method returns before writing.
     */
    private void updateSharedPrefswithMoviesSection(String now_changes, String recent_changes, String older_changes) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MoviesUpdatedBackGround", Context.MODE_PRIVATE).edit();
        if(now_changes.equals("Yes")){
            editor.putString("Now","Yes");
        }
        else{
            if(recent_changes.equals("Yes")){
                editor.putString("Recent","Yes");
            }
            else{
                if(older_changes.equals("Yes")){
                    editor.putString("Older","Yes");
                }
                else{
                    return;
                }
            }
        }
        editor.apply();
        editor.commit();
    }

    /**
     * Sends one movies delta request of the given type, with the last update time as text and a
     * max count of 10, on a new client built from the static credentials provider. "New", "Recent"
     * and "Old" choose the endpoint, and any other type returns null without a request. A call
     * that returns null is not retried here.
     */
    private MovieSynchResponse setUpMovieApiCalls(String moviedbType,String lastUpdateTime) {
        MovieSynchResponse movieSynchResponse1 = null;
        try {
            MovieSynchRequest movieSynchRequest = new MovieSynchRequest();
            movieSynchRequest.setLastUpdateTime(lastUpdateTime);
            movieSynchRequest.setMaxCount(10);
            movieSynchRequest.setMoviedbType(moviedbType);

            GetMoviesSynchClient synchClient = new ApiClientFactory()
                    .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                    .build(GetMoviesSynchClient.class);

            switch (moviedbType){
                case "New":
                    movieSynchResponse1 = synchClient.moviesnewPost(movieSynchRequest);
                    break;

                case "Recent":
                    movieSynchResponse1 = synchClient.moviesrecentPost(movieSynchRequest);
                    break;

                case "Old":
                    movieSynchResponse1 = synchClient.moviesoldPost(movieSynchRequest);
                    break;

                default:
                    break;

            }

        } catch (Exception e) {
            // The retry sends an identical request on a new client built from the provider as it
            // is at that moment.
            try {
                MovieSynchRequest movieSynchRequest = new MovieSynchRequest();
                movieSynchRequest.setLastUpdateTime(lastUpdateTime);
                movieSynchRequest.setMaxCount(10);
                movieSynchRequest.setMoviedbType(moviedbType);

                GetMoviesSynchClient synchClient = new ApiClientFactory()
                        .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                        .build(GetMoviesSynchClient.class);

                switch (moviedbType){
                    case "New":
                        movieSynchResponse1 = synchClient.moviesnewPost(movieSynchRequest);
                        break;

                    case "Recent":
                        movieSynchResponse1 = synchClient.moviesrecentPost(movieSynchRequest);
                        break;

                    case "Old":
                        movieSynchResponse1 = synchClient.moviesoldPost(movieSynchRequest);
                        break;

                    default:
                        break;

                }

            } catch (Exception ee) {
                // Only this second failure is logged; the first exception is dropped, and null is
                // returned.
                Log.v(TAG, "Failed movies fetch after 2 attempts " + ee);
            }
        }
        return movieSynchResponse1;
    }

    /**
     * Saves a server timestamp string per section in "FirebaseTimeStampPrefs". "movies" and
     * "puzzles" write their fields at once. "feeds" writes its field when it is set; otherwise it
     * reads master/feeds once and writes that value later, in the callback. Other section names
     * write nothing.
     */
    private void updateSharedPrefswithTS(String _section) {
        if(FbTSpreferences==null){
            FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
        }
        // Final so that the feeds callback can reuse the editor after this method has returned.
        final SharedPreferences.Editor editor = FbTSpreferences.edit();
        switch (_section) {
            case "movies":
                editor.putString(_section,snapshotstring);
                editor.apply();
                break;
            case "puzzles":
                editor.putString(_section,stringtimeofchangepuzzles);
                editor.apply();
                break;
            case "feeds":
                if(stringtimeofchangefeeds==null){
                    if(mFeedsData == null){
                        mFeedsData = FirebaseDatabase.getInstance().getReference().child("master").child("feeds");
                    }
                    mFeedsData.addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // A missing server value leaves the stored feeds timestamp
                                    // unchanged.
                                    if(dataSnapshot != null && dataSnapshot.getValue()!=null ) {
                                        editor.putString(_section,dataSnapshot.getValue().toString());
                                        editor.apply();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else {
                    editor.putString(_section,stringtimeofchangefeeds);
                    editor.apply();
                }
                break;
            default:
        }
    }

}
