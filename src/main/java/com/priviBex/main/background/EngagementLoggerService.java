/*
 * Records how often each section item of a movie is engaged with, in the local AppDatabase.
 * Callers pass a movie name and a map of section to (id to clicked id) into enqueueWork.
 * enqueueWork packs them into an Intent and queues it on the JobIntentService work queue.
 * onHandleWork unpacks that Intent on a background thread and hands the values to
 * handleActionUpdate. handleActionUpdate inserts a row for each unseen movie, section and id, or
 * raises the stored click count of an existing row by one.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.common.util.helper.AppHelper;

import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.SectionTimeSpentMovies;

import java.util.HashMap;

/**
 * A {@link JobIntentService} subclass that records section engagement for a movie
 * in the local database.
 */
public class EngagementLoggerService extends JobIntentService {

    /**
     * onHandleWork acts only on intents carrying this action and ignores any other action.
     */
    private static final String ACTION_UPDATE = "EngagementDetailsUpdate";
    /**
     * Every enqueue of this service uses this one job id, as JobIntentService expects for all work
     * of the same class.
     */
    private static final int UNIQUE_JOB_ID = 65;

    private String TAG = "EngagementLoggerService";
    private static final String EXTRA_PARAM1 = "Movie";
    private static final String EXTRA_PARAM2 = "EngagedWith";

    /**
     * Passed as-is into each new record, and nothing in this class sets either flag away from
     * false.
     */
    private Boolean multipleflag = false;
    private Boolean clickedall=false;

    public static void enqueueWork(Context context, String movie, HashMap<String, HashMap<String, String>> engagedWith) {
        // The nested HashMap travels as a Serializable extra, so all its keys and values must be
        // serializable; Strings are.
        Intent intent = new Intent(ACTION_UPDATE).putExtra(EXTRA_PARAM1, movie).putExtra(EXTRA_PARAM2, engagedWith);
        enqueueWork(context, EngagementLoggerService.class, UNIQUE_JOB_ID, intent);
    }


    @Override
    public void onHandleWork(Intent intent) {

        // Any exception thrown while reading the extras or handling them is swallowed here without
        // being logged.
        try{

            if (intent != null) {
                final String action = intent.getAction();

                if (ACTION_UPDATE.equals(action)) {
                    final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                    // The raw cast matches what enqueueWork stored; a missing extra yields null,
                    // which handleActionUpdate skips.
                    final HashMap<String, HashMap<String, String>> param2 = (HashMap) intent.getSerializableExtra(EXTRA_PARAM2);
                    handleActionUpdate(param1, param2);
                }
            }

        }catch (Exception e){

        }
    }

    /**
     * Adds or updates a time-spent record for every section and id in the given map.
     * Section keys may carry a " : " suffix, which is stripped.
     */
    private void handleActionUpdate(String movie, HashMap<String, HashMap<String, String>> engagedWith) {
        if (engagedWith != null) {
            try {
                // getDatabase is called again before each write if this instance reports it is
                // closed, so writes go to an open database.
                AppDatabase db = AppDatabase.getDatabase(getApplicationContext());

                db.sectionTimeSpentDao().getTimeSpentforMovie(movie);

                String sectionfullname = "";
                String sectionname;

                String clickedId = "";

                for (String section : engagedWith.keySet()) {
                    // Only the part before the first " : " is kept, so "Trailers : 2" becomes
                    // "Trailers"; a key without it, or starting with it (index 0), is used whole.
                    int start_section_id =section.indexOf(" : ");
                    if(start_section_id>0)
                        sectionfullname=section.substring(0,start_section_id);
                    else
                        sectionfullname=section;

                    sectionname = sectionfullname;

                    // Each id is looked up separately, so every id gets its own row keyed by
                    // movie, section name and id; two keys that strip to the same name share rows.
                    for (String id : engagedWith.get(section).keySet()) {
                        // A null value stores an empty clickedId for this id.
                        if (engagedWith.get(section).get(id) != null)
                            clickedId = engagedWith.get(section).get(id);
                        else
                            clickedId = "";

                        SectionTimeSpentMovies sectionTimeSpentMovies = db.sectionTimeSpentDao().getTimeSpentforMovieAndSection(movie, sectionname, id);
                        // No row yet: insert a new one built from the movie, section name, id and
                        // this clickedId.
                        if (sectionTimeSpentMovies == null) {

                            if (!db.isOpen())
                                db = AppDatabase.getDatabase(getApplicationContext());
                            db.sectionTimeSpentDao().addSectionTimeSpentSingleMovie(new SectionTimeSpentMovies(movie, sectionname,
                                    id,
                                    1, clickedall, "0",multipleflag,1,false, clickedId));

                        } else {

                            // Existing row: only its click count changes, for example 4 becomes 5,
                            // before the row is written back.
                            sectionTimeSpentMovies.setClickedcount(sectionTimeSpentMovies.getClickedcount() + 1);

                            if (!db.isOpen())
                                db = AppDatabase.getDatabase(getApplicationContext());
                            db.sectionTimeSpentDao().updateSectionTimeSpentMovies(sectionTimeSpentMovies);
                        }
                    }
                }
            } catch (Exception e) {

                // Because the try wraps the whole loop, a failure on one entry also stops every
                // entry after it.
                AppHelper.logException(" exception handleActionUpdate ", e);

            }
        }

    }
}
