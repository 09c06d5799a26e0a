/*
 * Adds newly measured viewing time to the stored running total of a movie row in one of three Room
 * tables, as background work on a JobIntentService. enqueueWork packs a table name and a map of
 * movie id to time spent into an Intent. onHandleWork unpacks them and hands them to
 * handleActionUpdate, which picks the table by name and updates each matching row.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MoviesOlderDbLocal;
import com.priviBex.main.data.MoviesRecentDbLocal;

import java.util.HashMap;

public class TimeSpentLoggerService extends JobIntentService {
    private static final String ACTION_UPDATE = "UpdateTable";

    private static final String EXTRA_PARAM1 = "Table";
    private static final String EXTRA_PARAM2 = "TimeSpent";
    /**
     * Job id passed on every enqueue; JobIntentService expects the same id for all work sent to
     * one service class.
     */
    private static final int UNIQUE_JOB_ID = 55;


    private String TAG = "TimeSpentLog";

    /**
     * The map travels as a Serializable extra, which a HashMap satisfies.
     */
    public static void enqueueWork(Context context, String table, HashMap<String, Long> timeSpent) {
        enqueueWork(context, TimeSpentLoggerService.class, UNIQUE_JOB_ID, new Intent(ACTION_UPDATE).putExtra(EXTRA_PARAM1, table).putExtra(EXTRA_PARAM2, timeSpent));
    }

    /**
     * Each map key is looked up in the chosen table: a row storing 1200 that receives 300 is
     * written back as 1500, a row with no stored total takes 300 as is, and ids with no row are
     * skipped.
     */
    private void handleActionUpdate(String Table, HashMap<String, Long> TimeSpent) {
        // A missing map means there is nothing to add, so no database work is done.
        if (TimeSpent == null) return;
        AppDatabase database = AppDatabase.getDatabase(getApplicationContext());
        try {
            // A table name other than the three cases changes nothing; a null name throws in the
            // switch and is absorbed by the catch.
            switch (Table) {
                case "MoviesNow":
                    for (String id : TimeSpent.keySet()) {
                        Long time = TimeSpent.get(id);
                        MoviesNowDbLocal moviesNowDbLocal = database.moviesnowdbDao().getMovienow(id);
                        if (moviesNowDbLocal != null) {
                            Long timeSpent = moviesNowDbLocal.getTimespent();
                            if (timeSpent != null) {
                                // A null incoming value with a stored total fails on unboxing
                                // here, and the catch then drops the rest of the map.
                                time = timeSpent + time;
                            }
                            // The new total is stored whenever one is known, so short sessions
                            // accumulate.
                            if (time != null) {
                                moviesNowDbLocal.setTimespent(time);
                            }
                            // The database is fetched again if it has been closed, so the write
                            // goes through an open instance.
                            if (!database.isOpen()) {
                                database = AppDatabase.getDatabase(getApplicationContext());
                            }
                            database.moviesnowdbDao().updateMoviesNowDbLocal(moviesNowDbLocal);
                        }
                    }
                    break;
                // MoviesRecent and MoviesOlder follow the same read, add and write steps as
                // MoviesNow on their own DAOs.
                case "MoviesRecent":
                    for (String id : TimeSpent.keySet()) {
                        Long time = TimeSpent.get(id);
                        MoviesRecentDbLocal moviesRecentDbLocal = database.moviesrecentdbDao().getMovieRecent(id);
                        if (moviesRecentDbLocal != null) {
                            Long timeSpent = moviesRecentDbLocal.getTimespent();
                            if (timeSpent != null) {
                                time = timeSpent + time;
                            }
                            if (time != null) {
                                moviesRecentDbLocal.setTimespent(time);
                            }

                            if (!database.isOpen()) {
                                database = AppDatabase.getDatabase(getApplicationContext());
                            }
                            database.moviesrecentdbDao().updateRecentDbLocal(moviesRecentDbLocal);
                        }
                    }
                    break;
                case "MoviesOlder":
                    for (String id : TimeSpent.keySet()) {
                        Long time = TimeSpent.get(id);
                        MoviesOlderDbLocal moviesOlderDbLocal = database.moviesolderdbDao().getMovieOlder(id);
                        if (moviesOlderDbLocal != null) {
                            Long timeSpent = moviesOlderDbLocal.getTimespent();
                            if (timeSpent != null) {
                                time = timeSpent + time;
                            }
                            if (time != null) {
                                moviesOlderDbLocal.setTimespent(time);
                            }
                            if (!database.isOpen()) {
                                database = AppDatabase.getDatabase(getApplicationContext());
                            }
                            database.moviesolderdbDao().updateOlderDbLocal(moviesOlderDbLocal);
                        }
                    }
                    break;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE.equals(action)) {
                final String Table = intent.getStringExtra(EXTRA_PARAM1);
                // The cast matches what enqueueWork stores; an intent that lacks the extra yields
                // null, which handleActionUpdate treats as nothing to do.
                final HashMap<String, Long> TimeSpent = (HashMap<String, Long>) intent.getSerializableExtra(EXTRA_PARAM2);
                handleActionUpdate(Table, TimeSpent);
            }
        }
    }
}
