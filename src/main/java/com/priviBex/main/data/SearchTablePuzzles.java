package com.priviBex.main.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Search over the crosswords that the puzzles sync keeps in CrossWordsLocal: a puzzle matches
 * when its name or its celebrity's name, without spaces, contains the search term.
 */
public class SearchTablePuzzles {

    private SupportSQLiteDatabase database;

    public SearchTablePuzzles(Context context) {
        database = AppDatabase.getDatabase(context).getOpenHelper().getReadableDatabase();
    }

    public Cursor getWordMatches(String query, String[] columns) {
        return database.query("SELECT " + TextUtils.join(", ", columns) + " FROM (SELECT celebname AS CELEB_NAME, puzzlename AS PUZZLE_NAME,"
                + " puzurl AS PUZZLE_URL FROM CrossWordsLocal) WHERE REPLACE(PUZZLE_NAME, ' ', '') LIKE ? OR REPLACE(CELEB_NAME, ' ', '') LIKE ?",
                new Object[]{"%" + query + "%", "%" + query + "%"});
    }

    public void close() {
        database = null;
    }
}
