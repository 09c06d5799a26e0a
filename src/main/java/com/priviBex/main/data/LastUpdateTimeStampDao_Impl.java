/*
 * Implements LastUpdateTimeStampDao over a RoomDatabase for a table whose only column,
 * TimeofLastchange, is also its primary key. The constructor prepares an INSERT OR REPLACE
 * adapter, an UPDATE OR REPLACE adapter and a shared delete statement. Each write runs in its own
 * transaction that commits only after setTransactionSuccessful. getTS reads every row, newest
 * value first, into LastUpdateTimeStamp objects filled through the setter.
 */
package com.priviBex.main.data;

import android.database.Cursor;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastUpdateTimeStampDao_Impl implements LastUpdateTimeStampDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastUpdateTimeStamp> __insertionAdapterOfLastUpdateTimeStamp;

  private final EntityDeletionOrUpdateAdapter<LastUpdateTimeStamp> __updateAdapterOfLastUpdateTimeStamp;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LastUpdateTimeStampDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUpdateTimeStamp = new EntityInsertionAdapter<LastUpdateTimeStamp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LastUpdateTimeStamp` (`TimeofLastchange`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastUpdateTimeStamp value) {
        // A null value is bound as SQL NULL instead of being unboxed by bindLong.
        if (value.getTimeofLastchange() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTimeofLastchange());
        }
      }
    };
    this.__updateAdapterOfLastUpdateTimeStamp = new EntityDeletionOrUpdateAdapter<LastUpdateTimeStamp>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on the same column that SET writes.
        return "UPDATE OR REPLACE `LastUpdateTimeStamp` SET `TimeofLastchange` = ? WHERE `TimeofLastchange` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastUpdateTimeStamp value) {
        // Both placeholders take the entity's one value. For example, 500 executes SET
        // TimeofLastchange = 500 WHERE TimeofLastchange = 500.
        if (value.getTimeofLastchange() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTimeofLastchange());
        }
        if (value.getTimeofLastchange() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimeofLastchange());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from LastUpdateTimeStamp where TimeofLastchange = ?";
        return _query;
      }
    };
  }

  @Override
  public void addTS(final List<LastUpdateTimeStamp> mMovieDBlocal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is written with INSERT OR REPLACE, so a timestamp already in the table
      // replaces its row instead of failing. All elements commit together in this one transaction.
      __insertionAdapterOfLastUpdateTimeStamp.insert(mMovieDBlocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTS(final LastUpdateTimeStamp mMoviesNowDbLocal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the UPDATE. A value that matches no row leaves the
      // table unchanged.
      __updateAdapterOfLastUpdateTimeStamp.handle(mMoviesNowDbLocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Long ts) {
    __db.assertNotSuspendingTransaction();
    // The acquired shared statement must go back through release in the finally below, or later
    // deletes cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (ts == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // ts is unboxed into the long placeholder. A null ts was already routed to bindNull above.
      _stmt.bindLong(_argIndex, ts);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement returns to the pool even if the
      // delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<LastUpdateTimeStamp> getTS() {
    // The ORDER BY puts the largest value first. For example, stored rows 100, 300 and 200 come
    // back as 300, 200, 100.
    final String _sql = "SELECT * FROM LastUpdateTimeStamp ORDER BY TimeofLastchange DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeofLastchange = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeofLastchange");
      final List<LastUpdateTimeStamp> _result = new ArrayList<LastUpdateTimeStamp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LastUpdateTimeStamp _item;
        // The entity is built with the no-argument constructor and then filled through its setter,
        // because it declares no other constructor.
        _item = new LastUpdateTimeStamp();
        final Long _tmpTimeofLastchange;
        if (_cursor.isNull(_cursorIndexOfTimeofLastchange)) {
          _tmpTimeofLastchange = null;
        } else {
          // The NULL check comes first because getLong would return 0 for NULL, which would turn a
          // missing value into the time 0.
          _tmpTimeofLastchange = _cursor.getLong(_cursorIndexOfTimeofLastchange);
        }
        _item.setTimeofLastchange(_tmpTimeofLastchange);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
