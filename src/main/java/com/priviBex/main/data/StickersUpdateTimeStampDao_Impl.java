/*
 * Persists and reads a single nullable long, stickersTimeOfchange, in the StickersUpdateTimeStamp
 * table through Room. The constructor builds three reusable statements on one RoomDatabase: an
 * insert-or-replace, an update whose SET and WHERE both take the entity's value, and a delete by
 * value. Each write method runs its statement inside its own transaction, while getStickersTS
 * reads back only the first row. Every method first asserts that it is not inside a suspending
 * transaction.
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

public final class StickersUpdateTimeStampDao_Impl implements StickersUpdateTimeStampDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<StickersUpdateTimeStamp> __insertionAdapterOfStickersUpdateTimeStamp;

  private final EntityDeletionOrUpdateAdapter<StickersUpdateTimeStamp> __updateAdapterOfStickersUpdateTimeStamp;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public StickersUpdateTimeStampDao_Impl(RoomDatabase database) {
    this.db = database;
    this.__insertionAdapterOfStickersUpdateTimeStamp = new EntityInsertionAdapter<StickersUpdateTimeStamp>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint on this column is removed and
        // the new one written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `StickersUpdateTimeStamp` (`stickersTimeOfchange`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StickersUpdateTimeStamp value) {
        // bindLong takes a primitive long, so the Long is checked before unboxing. A null
        // timestamp is stored as SQL NULL instead of throwing NullPointerException.
        if (value.getStickersTimeOfchange() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getStickersTimeOfchange());
        }
      }
    };
    this.__updateAdapterOfStickersUpdateTimeStamp = new EntityDeletionOrUpdateAdapter<StickersUpdateTimeStamp>(database) {
      @Override
      public String createQuery() {
        // Both placeholders receive the same getter value, so only rows already holding that value
        // match. With a null value the WHERE compares against NULL, which SQL never treats as
        // equal, so nothing is updated.
        return "UPDATE OR REPLACE `StickersUpdateTimeStamp` SET `stickersTimeOfchange` = ? WHERE `stickersTimeOfchange` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StickersUpdateTimeStamp value) {
        if (value.getStickersTimeOfchange() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getStickersTimeOfchange());
        }
        if (value.getStickersTimeOfchange() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getStickersTimeOfchange());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from StickersUpdateTimeStamp where stickersTimeOfchange = ?";
        return _query;
      }
    };
  }

  @Override
  public void addTS(final StickersUpdateTimeStamp stickersTS) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfStickersUpdateTimeStamp.insert(stickersTS);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateTS(final StickersUpdateTimeStamp stickersTS) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfStickersUpdateTimeStamp.handle(stickersTS);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final Long id) {
    db.assertNotSuspendingTransaction();
    // The statement is shared and reused. It is bound before the transaction starts and handed
    // back in the finally block, so it is released even if the delete throws. A null id binds
    // NULL, which matches no row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public StickersUpdateTimeStamp getStickersTS() {
    final String _sql = "SELECT * FROM StickersUpdateTimeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The query has no ORDER BY, so when several rows exist, which one comes first is not defined.
    // An empty table yields null.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfStickersTimeOfchange = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersTimeOfchange");
      final StickersUpdateTimeStamp _result;
      if (_cursor.moveToFirst()) {
        _result = new StickersUpdateTimeStamp();
        final Long _tmpStickersTimeOfchange;
        // A NULL cell is mapped to a null Long, because getLong returns a primitive and cannot
        // express null.
        if (_cursor.isNull(_cursorIndexOfStickersTimeOfchange)) {
          _tmpStickersTimeOfchange = null;
        } else {
          _tmpStickersTimeOfchange = _cursor.getLong(_cursorIndexOfStickersTimeOfchange);
        }
        _result.setStickersTimeOfchange(_tmpStickersTimeOfchange);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every exit path, including a
      // failed column lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
