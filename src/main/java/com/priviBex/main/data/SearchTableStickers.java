package com.priviBex.main.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Search over the installed stickers of StickersInstalled: a sticker matches when its name, its
 * meta data or its pack name, without spaces, contains the search term.
 */
public class SearchTableStickers {

    private SupportSQLiteDatabase database;

    public SearchTableStickers(Context context) {
        database = AppDatabase.getDatabase(context).getOpenHelper().getReadableDatabase();
    }

    public Cursor getWordMatches(String query, String[] columns) {
        return database.query("SELECT " + TextUtils.join(", ", columns) + " FROM (SELECT name AS STICKER_NAME, metadata AS STICKER_META_DATA,"
                + " stickerpack AS STICKER_PACK_NAME FROM StickersInstalled) WHERE REPLACE(STICKER_NAME, ' ', '') LIKE ?"
                + " OR REPLACE(STICKER_META_DATA, ' ', '') LIKE ? OR REPLACE(STICKER_PACK_NAME, ' ', '') LIKE ?",
                new Object[]{"%" + query + "%", "%" + query + "%", "%" + query + "%"});
    }

    public void close() {
        database = null;
    }
}
