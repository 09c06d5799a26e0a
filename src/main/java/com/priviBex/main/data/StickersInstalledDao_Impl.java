/*
 * Backs StickersInstalledDao with Room for rows holding a sticker's name, its pack name and a
 * metadata map. The map is stored as a single text column: ConvertorsSQLite.fromMap turns it into
 * text on insert, and fromString rebuilds it for every row read. Writes bind their arguments, run
 * inside a transaction, commit, then end the transaction and hand any shared statement back.
 * One-shot reads run on the calling thread, while the LiveData reads keep their query object alive
 * across re-runs and free it only in finalize.
 */
package com.priviBex.main.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

/**
 * Room data access for the StickersInstalled table. Each write runs in its own transaction; each
 * read builds a new list, and the LiveData reads re-run whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickersInstalledDao_Impl implements StickersInstalledDao {
  // Every statement and query runs against this database, and each write begins and ends its
  // transaction on it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE behind addSticker, so a sticker that clashes on a
  // unique key replaces the stored row instead of adding a second one.
  private final EntityInsertionAdapter<StickersInstalled> __insertionAdapterOfStickersInstalled;

  // Deletes by name alone, so the other fields of the passed object play no part in the match.
  private final EntityDeletionOrUpdateAdapter<StickersInstalled> __deletionAdapterOfStickersInstalled;

  // Shared statements are compiled once and lent out by acquire; each caller releases them in
  // finally so the next call can reuse them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStickers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStickersInAPack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStickerbyName;

  public StickersInstalledDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickersInstalled = new EntityInsertionAdapter<StickersInstalled>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below: 1 is name, 2 is stickerpack, 3 is
        // metadata.
        return "INSERT OR REPLACE INTO `StickersInstalled` (`name`,`stickerpack`,`metadata`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickersInstalled value) {
        // Each column binds NULL when its getter returns null, because bindString does not accept
        // null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getStickerpack() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStickerpack());
        }
        final String _tmp;
        // The metadata map is stored as the text fromMap produces, and a null result is stored as
        // NULL.
        _tmp = ConvertorsSQLite.fromMap(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfStickersInstalled = new EntityDeletionOrUpdateAdapter<StickersInstalled>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StickersInstalled` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickersInstalled value) {
        // A null name binds NULL, and name = NULL is never true in SQL, so no row is deleted.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteStickers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing this empties the table.
        final String _query = "DELETE FROM StickersInstalled";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStickersInAPack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StickersInstalled where stickerpack = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStickerbyName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StickersInstalled where name = ?";
        return _query;
      }
    };
  }

  @Override
  public void addSticker(final StickersInstalled sticker) {
    // Room's check that throws when a blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickersInstalled.insert(sticker);
      // If insert throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSticker(final StickersInstalled sticker) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no stored sticker has that
      // name.
      _total +=__deletionAdapterOfStickersInstalled.handle(sticker);
      __db.setTransactionSuccessful();
      // Returned from inside try; the finally block still ends the transaction before the caller
      // gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStickers() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, in finally, so the statement
    // goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStickers.release(_stmt);
    }
  }

  @Override
  public void deleteStickersInAPack(final String packname) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickersInAPack.acquire();
    int _argIndex = 1;
    // A null pack binds NULL, and stickerpack = NULL matches no row, so the call deletes nothing.
    if (packname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packname);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStickersInAPack.release(_stmt);
    }
  }

  @Override
  public int deleteStickerbyName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickerbyName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the rows removed, which is 0 when no sticker has that name.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStickerbyName.release(_stmt);
    }
  }

  @Override
  public List<StickersInstalled> getStickersInstalled() {
    // Sorted ascending by name, while every other sticker list below sorts descending.
    final String _sql = "SELECT * FROM StickersInstalled order by name ASC";
    // The 0 is the number of ? arguments; acquire can hand back a pooled query object, so the
    // finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal; the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, and a missing column throws
      // at once instead of the wrong data being read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStickerpack = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerpack");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<StickersInstalled> _result = new ArrayList<StickersInstalled>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickersInstalled _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStickerpack;
        _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMetadata);
        // fromString rebuilds each row's metadata map from its stored text.
        _item = new StickersInstalled(_tmpName,_tmpStickerpack,ConvertorsSQLite.fromString(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StickersInstalled>> getStickersInstalledLiveData() {
    // Built once and reused by every re-run of the LiveData, so it is released only in finalize,
    // not after each query.
    final String _sql = "SELECT * FROM StickersInstalled order by name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only StickersInstalled, and false means the query is not wrapped in a transaction.
    // Room calls the Callable while the LiveData is observed and again after each change to the
    // table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickersInstalled"}, false, new Callable<List<StickersInstalled>>() {
      @Override
      public List<StickersInstalled> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStickerpack = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerpack");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final List<StickersInstalled> _result = new ArrayList<StickersInstalled>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StickersInstalled _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStickerpack;
            _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMetadata);
            _item = new StickersInstalled(_tmpName,_tmpStickerpack,ConvertorsSQLite.fromString(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, since releasing the statement would break the next
          // re-run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the Callable is garbage collected, which comes after the
        // LiveData holding it is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public List<StickersInstalled> getStickersForCarousal(final String packname) {
    // Returns at most 10 rows of the pack, the highest names first.
    final String _sql = "SELECT * FROM StickersInstalled where stickerpack = ? order by name DESC Limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pack binds NULL, so the query returns an empty list.
    if (packname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packname);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStickerpack = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerpack");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final List<StickersInstalled> _result = new ArrayList<StickersInstalled>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickersInstalled _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStickerpack;
        _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMetadata);
        _item = new StickersInstalled(_tmpName,_tmpStickerpack,ConvertorsSQLite.fromString(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StickersInstalled> getStickersInstalledByPack(final String packname) {
    // Same filter and order as the query above, but capped at 30 rows instead of 10.
    final String _sql = "SELECT * FROM StickersInstalled where stickerpack = ? order by name DESC limit 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packname);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStickerpack = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerpack");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final List<StickersInstalled> _result = new ArrayList<StickersInstalled>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickersInstalled _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStickerpack;
        _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMetadata);
        _item = new StickersInstalled(_tmpName,_tmpStickerpack,ConvertorsSQLite.fromString(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StickersInstalled>> getStickersInstalledByPackLive(final String packname) {
    // No row cap here, and the pack name bound below stays fixed for the whole life of this
    // LiveData.
    final String _sql = "SELECT * FROM StickersInstalled where stickerpack = ? order by name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packname);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickersInstalled"}, false, new Callable<List<StickersInstalled>>() {
      @Override
      public List<StickersInstalled> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStickerpack = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerpack");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final List<StickersInstalled> _result = new ArrayList<StickersInstalled>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StickersInstalled _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStickerpack;
            _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMetadata);
            _item = new StickersInstalled(_tmpName,_tmpStickerpack,ConvertorsSQLite.fromString(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<String>> getPackNamesLiveData() {
    // DISTINCT leaves one entry per pack; with no ORDER BY, the order is whatever SQLite returns.
    final String _sql = "SELECT DISTINCT stickerpack FROM StickersInstalled";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickersInstalled"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Only one column is selected, so index 0 is read without a name lookup.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getNamesofStickersInstalled(final String packname) {
    // DISTINCT drops repeated names within the pack; a null pack gives an empty list.
    final String _sql = "SELECT DISTINCT name FROM StickersInstalled where stickerpack = ? order by name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packname);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getPackNames() {
    // One-shot form of getPackNamesLiveData: it runs once on the calling thread and is not re-run
    // when the table changes.
    final String _sql = "SELECT DISTINCT stickerpack FROM StickersInstalled";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
