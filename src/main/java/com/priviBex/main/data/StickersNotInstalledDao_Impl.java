/*
 * Turns StickersNotInstalled objects into rows and back, with the metadata map stored as one text
 * column. ConvertorsSQLite.fromMap produces that text on insert, and fromString turns it back into
 * a map on read. The constructor builds one insertion adapter and one delete statement, and every
 * call reuses them. Each read query is acquired once, when its LiveData is created. The
 * InvalidationTracker re-runs that same query whenever StickersNotInstalled changes.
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

/**
 * Room data access for the StickersNotInstalled table. Each write runs in its own transaction;
 * both reads are LiveData that re-run whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickersNotInstalledDao_Impl implements StickersNotInstalledDao {
  // Database the statements run against; it also supplies the invalidation tracker that the
  // LiveData reads subscribe to.
  private final RoomDatabase __db;

  // Holds one compiled insert that every addSticker call reuses instead of preparing the SQL
  // again.
  private final EntityInsertionAdapter<StickersNotInstalled> __insertionAdapterOfStickersNotInstalled;

  // Acquired and released on each delete call, so the compiled statement is reused rather than
  // prepared every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStickerbyName;

  public StickersNotInstalledDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickersNotInstalled = new EntityInsertionAdapter<StickersNotInstalled>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StickersNotInstalled` (`name`,`stickerpack`,`metadata`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickersNotInstalled value) {
        // Indices 1 to 3 follow the column order in createQuery. A null field binds SQL NULL,
        // because bindString rejects null.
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
        // fromMap packs the metadata map into a single string, and a null result is bound as NULL.
        _tmp = ConvertorsSQLite.fromMap(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteStickerbyName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StickersNotInstalled where name = ?";
        return _query;
      }
    };
  }

  @Override
  public void addSticker(final StickersNotInstalled sticker) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickersNotInstalled.insert(sticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteStickerbyName(final String name) {
    __db.assertNotSuspendingTransaction();
    // The name is bound before the transaction starts. The delete runs inside the transaction, and
    // its row count is returned only after setTransactionSuccessful.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickerbyName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs before release, so the statement goes back for reuse only after its
      // work is committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteStickerbyName.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StickersNotInstalled>> getStickersNotInstalledLiveData() {
    final String _sql = "SELECT * FROM StickersNotInstalled order by name DESC";
    // Takes no bind arguments, and every re-run of call() reuses this same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the StickersNotInstalled table; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickersNotInstalled"}, false, new Callable<List<StickersNotInstalled>>() {
      @Override
      public List<StickersNotInstalled> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, so the mapping holds whatever order
          // SELECT * returns the columns in.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStickerpack = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerpack");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final List<StickersNotInstalled> _result = new ArrayList<StickersNotInstalled>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StickersNotInstalled _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStickerpack;
            _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMetadata);
            // fromString turns the stored text back into the metadata map, reversing fromMap in
            // the insert adapter.
            _item = new StickersNotInstalled(_tmpName,_tmpStickerpack,ConvertorsSQLite.fromString(_tmp));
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
  public LiveData<List<String>> getPackNamesStickersNotInstalled() {
    final String _sql = "SELECT DISTINCT stickerpack FROM StickersNotInstalled";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"StickersNotInstalled"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only column. A NULL stickerpack becomes a null entry, and DISTINCT
            // folds all such rows into one.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
}
