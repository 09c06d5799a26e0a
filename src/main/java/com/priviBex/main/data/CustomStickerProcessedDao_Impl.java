/*
 * Stores and reads a table of CustomStickerProcessFlag rows, each holding one nullable boolean,
 * firstParseComplete, through Room. The constructor builds one insertion adapter that turns the
 * Boolean into an SQLite integer (1, 0 or NULL), and setgeneratedFlag runs it inside a
 * transaction. The two readers turn the integer back into a Boolean. getgeneratedFlag returns just
 * the first row or null, while getgeneratedFlagLiveData returns every row as an observable list.
 * All three methods share the RoomDatabase passed to the constructor.
 */
package com.priviBex.main.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomStickerProcessedDao_Impl implements CustomStickerProcessedDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its INSERT OR REPLACE means a
  // conflicting row is replaced instead of raising a constraint error.
  private final EntityInsertionAdapter<CustomStickerProcessFlag> __insertionAdapterOfCustomStickerProcessFlag;

  public CustomStickerProcessedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomStickerProcessFlag = new EntityInsertionAdapter<CustomStickerProcessFlag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CustomStickerProcessFlag` (`firstParseComplete`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomStickerProcessFlag value) {
        final Integer _tmp;
        // Maps true to 1 and false to 0, and keeps null as null, so an unset flag is stored as SQL
        // NULL instead of failing on unboxing.
        _tmp = value.getFirstParseComplete() == null ? null : (value.getFirstParseComplete() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
      }
    };
  }

  @Override
  public void setgeneratedFlag(final CustomStickerProcessFlag CustomStickerProcessFlag) {
    // Room throws here if the thread is inside a suspending (coroutine) transaction, because this
    // method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomStickerProcessFlag.insert(CustomStickerProcessFlag);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CustomStickerProcessFlag getgeneratedFlag() {
    final String _sql = "SELECT * FROM CustomStickerProcessFlag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFirstParseComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "firstParseComplete");
      final CustomStickerProcessFlag _result;
      // Only the first row is read and any others are ignored. An empty table yields null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        final Boolean _tmpFirstParseComplete;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfFirstParseComplete)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFirstParseComplete);
        }
        // Any nonzero stored integer reads as true. For example, 1 gives true, 0 gives false and
        // NULL gives null.
        _tmpFirstParseComplete = _tmp == null ? null : _tmp != 0;
        _result = new CustomStickerProcessFlag(_tmpFirstParseComplete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and returning the pooled query in finally keeps them from leaking when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CustomStickerProcessFlag>> getgeneratedFlagLiveData() {
    final String _sql = "SELECT * FROM CustomStickerProcessFlag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the Callable whenever the CustomStickerProcessFlag table is invalidated, so
    // observers get a fresh list after each setgeneratedFlag.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomStickerProcessFlag"}, false, new Callable<List<CustomStickerProcessFlag>>() {
      @Override
      public List<CustomStickerProcessFlag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFirstParseComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "firstParseComplete");
          final List<CustomStickerProcessFlag> _result = new ArrayList<CustomStickerProcessFlag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomStickerProcessFlag _item;
            final Boolean _tmpFirstParseComplete;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFirstParseComplete)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFirstParseComplete);
            }
            _tmpFirstParseComplete = _tmp == null ? null : _tmp != 0;
            _item = new CustomStickerProcessFlag(_tmpFirstParseComplete);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same _statement is reused by every run of call(), so it is released only when this
      // Callable is finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
