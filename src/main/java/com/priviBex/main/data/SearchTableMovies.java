package com.priviBex.main.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Search over the movies of the Now, Recent and Older tables that the movie sync fills. A row
 * matches when its name, without spaces, contains the search term; the image is the anchor
 * picture (the YouTube thumbnail for a video anchor) and the url opens the movie's page.
 */
public class SearchTableMovies {

    private static final String ROWS = "SELECT movie AS MOVIE_NAME, reviews AS MOVIE_REVIEWS, others AS MOVIE_OTHERS, promos AS MOVIE_PROMOS,"
            + " CASE WHEN anchor LIKE '%://%' THEN anchor ELSE 'https://img.youtube.com/vi/' || anchor || '/hqdefault.jpg' END AS ANCHOR_IMAGE,"
            + " 'privibex://movies/' || movie AS MOVIE_URL FROM ";

    private SupportSQLiteDatabase database;

    public SearchTableMovies(Context context) {
        database = AppDatabase.getDatabase(context).getOpenHelper().getReadableDatabase();
    }

    public Cursor getWordMatches(String query, String[] columns) {
        return database.query("SELECT " + TextUtils.join(", ", columns) + " FROM (" + ROWS + "MoviesNowDbLocal UNION ALL "
                + ROWS + "MoviesRecentDbLocal UNION ALL " + ROWS + "MoviesOlderDbLocal) WHERE REPLACE(MOVIE_NAME, ' ', '') LIKE ?",
                new Object[]{"%" + query + "%"});
    }

    public void close() {
        database = null;
    }
}
