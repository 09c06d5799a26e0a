/*
 * Reads and writes sticker rows in the MyStickersDb table, each row being a name and a stickerpack
 * string. Writes and the delete run inside transactions on the supplied RoomDatabase, reusing one
 * insert adapter and one compiled delete statement built in the constructor. The two
 * getAllMyStickers variants return LiveData that reruns its query when MyStickersDb is written
 * while observed, whereas the count and random-sample methods query once and return. Every read
 * maps the name and stickerpack columns into the two-argument MyStickersDb constructor.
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

public final class MyStickersDao_Impl implements MyStickersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyStickersDb> __insertionAdapterOfMyStickersDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMyStickers;

  public MyStickersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyStickersDb = new EntityInsertionAdapter<MyStickersDb>(__db) {
      @Override
      public String createQuery() {
        // Two placeholders take name then stickerpack; on a unique or primary key clash the older
        // row is replaced.
        return "INSERT OR REPLACE INTO `MyStickersDb` (`name`,`stickerpack`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyStickersDb value) {
        // Null fields are bound as SQL NULL instead of going through bindString.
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
      }
    };
    this.__preparedStmtOfDeleteMyStickers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM MyStickersDb where name = ?";
        return _query;
      }
    };
  }

  @Override
  public void addMySticker(final MyStickersDb mysticker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyStickersDb.insert(mysticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addMyStickers(final List<MyStickersDb> mysticker) {
    // The whole list goes in one transaction: if any row throws, success is never marked and
    // endTransaction rolls back every row of this call; an empty list commits nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyStickersDb.insert(mysticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMyStickers(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyStickers.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      // The returned count is how many rows matched the name, so 0 means no sticker had it; a null
      // name binds NULL and matches none.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the shared statement is free for the next delete,
      // even after a failure.
      __preparedStmtOfDeleteMyStickers.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MyStickersDb>> getAllMyStickers() {
    final String _sql = "SELECT * FROM MyStickersDb order by name desc";
    // The query is acquired here once and reused for every refresh of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns call() whenever MyStickersDb is invalidated while it has active
    // observers; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyStickersDb"}, false, new Callable<List<MyStickersDb>>() {
      @Override
      public List<MyStickersDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStickerpack = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerpack");
          final List<MyStickersDb> _result = new ArrayList<MyStickersDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyStickersDb _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStickerpack;
            _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
            _item = new MyStickersDb(_tmpName,_tmpStickerpack);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for the next refresh.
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
  public LiveData<List<MyStickersDb>> getAllMyStickers(final String packname) {
    final String _sql = "SELECT * FROM MyStickersDb where stickerpack = ? order by name desc";
    // The pack name is bound once before the LiveData is built, so each LiveData stays tied to
    // that pack and another pack needs another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packname);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyStickersDb"}, false, new Callable<List<MyStickersDb>>() {
      @Override
      public List<MyStickersDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStickerpack = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerpack");
          final List<MyStickersDb> _result = new ArrayList<MyStickersDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyStickersDb _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStickerpack;
            _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
            _item = new MyStickersDb(_tmpName,_tmpStickerpack);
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
  public int getMyStickersCount(final String packname) {
    final String _sql = "SELECT COUNT(name) FROM MyStickersDb where stickerpack = ?";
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
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(name) skips rows whose name is NULL and always returns one row, so a pack with no
        // stickers yields 0 from here rather than from the else branch.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyStickersDb> getRandomMyStickers(final String packname) {
    // RANDOM() reshuffles on each call, so two calls may return different stickers; a pack with
    // fewer than 5 rows returns all of them in random order.
    final String _sql = "SELECT * FROM MyStickersDb where stickerpack = ? order by RANDOM() limit 5";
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
      final List<MyStickersDb> _result = new ArrayList<MyStickersDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyStickersDb _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStickerpack;
        _tmpStickerpack = _cursor.getString(_cursorIndexOfStickerpack);
        _item = new MyStickersDb(_tmpName,_tmpStickerpack);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
