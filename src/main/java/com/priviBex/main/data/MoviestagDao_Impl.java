/*
 * Implements MoviestagDao on a RoomDatabase. The constructor builds three reusable statement
 * helpers (insert, update, delete), and each write method runs one of them inside its own
 * transaction. getMoviestags runs a cursor query and turns each row into a Moviestag. Every method
 * first asserts it is not inside a suspending transaction.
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
public final class MoviestagDao_Impl implements MoviestagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Moviestag> __insertionAdapterOfMoviestag;

  private final EntityDeletionOrUpdateAdapter<Moviestag> __updateAdapterOfMoviestag;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MoviestagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoviestag = new EntityInsertionAdapter<Moviestag>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE follows the REPLACE conflict strategy: a duplicate tag replaces the
        // existing row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `Moviestag` (`moviestag`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Moviestag value) {
        // Placeholder 1 is the only column; a null value is bound as SQL NULL, because bindString
        // is not given null.
        if (value.getMoviestag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMoviestag());
        }
      }
    };
    this.__updateAdapterOfMoviestag = new EntityDeletionOrUpdateAdapter<Moviestag>(__db) {
      @Override
      public String createQuery() {
        // Both placeholders take the entity's tag (see bind below), so the row found by its key is
        // rewritten with that same key.
        return "UPDATE OR REPLACE `Moviestag` SET `moviestag` = ? WHERE `moviestag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Moviestag value) {
        if (value.getMoviestag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMoviestag());
        }
        if (value.getMoviestag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMoviestag());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Moviestag where moviestag = ?";
        return _query;
      }
    };
  }

  @Override
  public void addMoviestag(List<Moviestag> moviestag) {
    // insert(list) runs the prepared insert once per element. Doing it in one transaction makes
    // the batch all or nothing: if the third of five tags fails, the first two roll back too.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMoviestag.insert(moviestag);
      // Reached only after every insert returns; an exception skips it, so endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMoviestag(final Moviestag moviestag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMoviestag.handle(moviestag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String moviestag) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It is handed back in the finally block so that later
    // delete calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (moviestag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, moviestag);
    }
    __db.beginTransaction();
    try {
      // A tag with no matching row changes nothing and does not throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Moviestag> getMoviestags() {
    final String _sql = "SELECT * FROM Moviestag";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Finds the column by name and throws if the result lacks it, instead of reading the wrong
      // column.
      final int _cursorIndexOfMoviestag = CursorUtil.getColumnIndexOrThrow(_cursor, "moviestag");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<Moviestag> _result = new ArrayList<Moviestag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Moviestag _item;
        final String _tmpMoviestag;
        _tmpMoviestag = _cursor.getString(_cursorIndexOfMoviestag);
        _item = new Moviestag(_tmpMoviestag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
