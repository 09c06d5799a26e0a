/*
 * Implements HashtagDao over a RoomDatabase for a table with a single text column, hashtag. The
 * constructor prepares three reusable objects: an insert adapter, an update adapter and a shared
 * delete statement. Each write method wraps its statement in its own transaction, which commits
 * only after setTransactionSuccessful. getHashtags maps every row into a new Hashtag.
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
public final class HashtagDao_Impl implements HashtagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Hashtag> __insertionAdapterOfHashtag;

  // Runs UPDATE OR REPLACE keyed on the same hashtag column it sets.
  private final EntityDeletionOrUpdateAdapter<Hashtag> __updateAdapterOfHashtag;

  // The delete SQL is compiled once and lent out through acquire. Each acquire has to be matched
  // by a release so the statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public HashtagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHashtag = new EntityInsertionAdapter<Hashtag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Hashtag` (`hashtag`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hashtag value) {
        // A null hashtag is bound as SQL NULL instead of failing on bindString.
        if (value.getHashtag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHashtag());
        }
      }
    };
    this.__updateAdapterOfHashtag = new EntityDeletionOrUpdateAdapter<Hashtag>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Hashtag` SET `hashtag` = ? WHERE `hashtag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hashtag value) {
        // Both placeholders come from getHashtag(). For example, Hashtag("x") executes SET hashtag
        // = 'x' WHERE hashtag = 'x'.
        if (value.getHashtag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHashtag());
        }
        if (value.getHashtag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashtag());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Hashtag where hashtag = ?";
        return _query;
      }
    };
  }

  @Override
  public void addHashtag(final List<Hashtag> hashtagList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so either every row commits or, if any
      // insert throws, none do. An empty list commits an empty transaction.
      __insertionAdapterOfHashtag.insert(hashtagList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHashtag(final Hashtag hashtag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the UPDATE. A row whose hashtag matches no existing
      // row changes nothing.
      __updateAdapterOfHashtag.handle(hashtag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String hashtag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Placeholders are numbered from 1, matching the single ? in the delete SQL.
    int _argIndex = 1;
    if (hashtag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hashtag);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement goes back to the
      // pool even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Hashtag> getHashtags() {
    final String _sql = "SELECT * FROM Hashtag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHashtag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtag");
      final List<Hashtag> _result = new ArrayList<Hashtag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Hashtag _item;
        final String _tmpHashtag;
        // getString gives null for a NULL column, so a Hashtag can come back with a null value.
        _tmpHashtag = _cursor.getString(_cursorIndexOfHashtag);
        _item = new Hashtag(_tmpHashtag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
