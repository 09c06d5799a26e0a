/*
 * Stores and reads rows of the StickerPacksList table through one Room database handle. The
 * constructor builds an insert adapter and two reusable delete statements over that database, and
 * each write method opens a transaction, runs one of them and commits. Reads select every row
 * ordered by priority and build a StickerPacksList from six string columns looked up by name. The
 * LiveData variant wraps the same mapping in a callable that runs again whenever the table is
 * invalidated. All six columns are handled as strings, and null values pass through unchanged in
 * both directions.
 */
package com.priviBex.main.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StickerPacksListDao_Impl implements StickerPacksListDao {
    /**
     * The database that every statement and transaction here runs against; the adapters built in
     * the constructor are bound to it too.
     */
    private final RoomDatabase __db;

    /**
     * Binds a StickerPacksList into the six-column INSERT OR REPLACE below; only addStickerPack
     * uses it.
     */
    private final EntityInsertionAdapter<StickerPacksList> __insertionAdapterOfStickerPacksList;

    /**
     * Compiled once and handed out by acquire; every caller must release it afterwards so the next
     * call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteStickerPack;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllStickerPacks;

    public StickerPacksListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStickerPacksList = new EntityInsertionAdapter<StickerPacksList>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that clashes on a unique or primary key deletes the
                // old row and takes its place instead of failing.
                return "INSERT OR REPLACE INTO `StickerPacksList` (`packname`,`collageUrl`,`stickercount`,`downloadCount`,`priority`,`tamilname`) VALUES (?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list in the query, so getPackname
            // goes to 1 and getTamilname to 6; reordering either side shifts values into the wrong
            // columns, and any null getter value is stored as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, StickerPacksList value) {
                if (value.getPackname() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackname());
                }
                if (value.getCollageUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCollageUrl());
                }
                if (value.getStickercount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStickercount());
                }
                if (value.getDownloadCount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownloadCount());
                }
                if (value.getPriority() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPriority());
                }
                if (value.getTamilname() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTamilname());
                }
            }
        };
        this.__preparedStmtOfDeleteStickerPack = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM StickerPacksList where packname = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllStickerPacks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM StickerPacksList";
                return _query;
            }
        };
    }

    @Override
    public void addStickerPack(StickerPacksList sticker) {
        // Refuses to run inside a suspending transaction, then wraps the single insert in its own
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStickerPacksList.insert(sticker);
            // Marking success before endTransaction makes it commit; if insert throws, this line
            // is skipped and endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteStickerPack(String  pack) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts, and it is released in
        // finally after endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickerPack.acquire();
        int _argIndex = 1;
        // A null pack binds NULL, and packname = NULL is never true in SQL, so that call deletes
        // no rows.
        if (pack == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pack);
        }
        __db.beginTransaction();
        try {
            // The returned count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteStickerPack.release(_stmt);
        }
    }

    @Override
    public void deleteAllStickerPacks() {
        __db.assertNotSuspendingTransaction();
        // Follows the same acquire, transaction and release order as deleteStickerPack, but binds
        // no parameter.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStickerPacks.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllStickerPacks.release(_stmt);
        }
    }

    @Override
    public List<StickerPacksList> getStickerPacksList() {
        final String _sql = "SELECT * FROM StickerPacksList order by priority ASC";
        // The 0 is the number of bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false asks for no cursor copy, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order from SELECT * does not matter; a
            // column missing from the table throws here.
            final int _cursorIndexOfPackname = CursorUtil.getColumnIndexOrThrow(_cursor, "packname");
            final int _cursorIndexOfCollageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "collageUrl");
            final int _cursorIndexOfStickercount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickercount");
            final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfTamilname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilname");
            // Sized to the row count up front; an empty table gives an empty list, never null.
            final List<StickerPacksList> _result = new ArrayList<StickerPacksList>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StickerPacksList _item;
                final String _tmpPackname;
                _tmpPackname = _cursor.getString(_cursorIndexOfPackname);
                final String _tmpCollageUrl;
                _tmpCollageUrl = _cursor.getString(_cursorIndexOfCollageUrl);
                final String _tmpStickercount;
                _tmpStickercount = _cursor.getString(_cursorIndexOfStickercount);
                final String _tmpDownloadCount;
                _tmpDownloadCount = _cursor.getString(_cursorIndexOfDownloadCount);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                final String _tmpTamilname;
                _tmpTamilname = _cursor.getString(_cursorIndexOfTamilname);
                // Arguments must follow the StickerPacksList constructor's parameter order, since
                // all six are plain strings and a swap would still compile.
                _item = new StickerPacksList(_tmpPackname,_tmpCollageUrl,_tmpStickercount,_tmpDownloadCount,_tmpPriority,_tmpTamilname);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees them even when reading a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<StickerPacksList>> getStickerPacksLiveData() {
        final String _sql = "SELECT * FROM StickerPacksList order by priority ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells the invalidation tracker which table's writes should rerun
        // the callable, and false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"StickerPacksList"}, false, new Callable<List<StickerPacksList>>() {
            @Override
            public List<StickerPacksList> call() throws Exception {
                // Runs when the LiveData needs data and again after each invalidation of the
                // table, using the same _statement every time.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackname = CursorUtil.getColumnIndexOrThrow(_cursor, "packname");
                    final int _cursorIndexOfCollageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "collageUrl");
                    final int _cursorIndexOfStickercount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickercount");
                    final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfTamilname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilname");
                    final List<StickerPacksList> _result = new ArrayList<StickerPacksList>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final StickerPacksList _item;
                        final String _tmpPackname;
                        _tmpPackname = _cursor.getString(_cursorIndexOfPackname);
                        final String _tmpCollageUrl;
                        _tmpCollageUrl = _cursor.getString(_cursorIndexOfCollageUrl);
                        final String _tmpStickercount;
                        _tmpStickercount = _cursor.getString(_cursorIndexOfStickercount);
                        final String _tmpDownloadCount;
                        _tmpDownloadCount = _cursor.getString(_cursorIndexOfDownloadCount);
                        final String _tmpPriority;
                        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                        final String _tmpTamilname;
                        _tmpTamilname = _cursor.getString(_cursorIndexOfTamilname);
                        _item = new StickerPacksList(_tmpPackname,_tmpCollageUrl,_tmpStickercount,_tmpDownloadCount,_tmpPriority,_tmpTamilname);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement must stay usable for
                    // later reruns.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only in finalize, since the callable may run any
                // number of times before then.
                _statement.release();
            }
        });
    }
}
