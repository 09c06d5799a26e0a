/*
 * Implements CelebsDao on a RoomDatabase. The constructor prepares an insert adapter, an update
 * adapter and a shared delete statement. Each write method runs its statement inside a transaction
 * that is marked successful only if the statement completes, so a thrown error rolls it back.
 * getCelebs reads every row through a cursor into new Celebs objects.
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
public final class CelebsDao_Impl implements CelebsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Celebs> __insertionAdapterOfCelebs;

  private final EntityDeletionOrUpdateAdapter<Celebs> __updateAdapterOfCelebs;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CelebsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On a key conflict the old row is replaced, so adding a list that contains names already
    // stored rewrites those rows rather than failing.
    this.__insertionAdapterOfCelebs = new EntityInsertionAdapter<Celebs>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Celebs` (`celebs`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Celebs value) {
        if (value.getCelebs() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCelebs());
        }
      }
    };
    this.__updateAdapterOfCelebs = new EntityDeletionOrUpdateAdapter<Celebs>(__db) {
      @Override
      public String createQuery() {
        // Both placeholders take the same value from the entity, because the key is the only
        // column: the row is found by its current value and that same value is written back.
        return "UPDATE OR REPLACE `Celebs` SET `celebs` = ? WHERE `celebs` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Celebs value) {
        if (value.getCelebs() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCelebs());
        }
        if (value.getCelebs() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCelebs());
        }
      }
    };
    // One compiled delete statement is reused across calls; delete acquires it and releases it
    // again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Celebs where celebs = ?";
        return _query;
      }
    };
  }

  @Override
  public void addCeleb(List<Celebs> celebs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so either every row is written or none is.
      __insertionAdapterOfCelebs.insert(celebs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCeleb(Celebs updateceleb) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCelebs.handle(updateceleb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String celebs) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL, and = never matches NULL, so no row is deleted.
    if (celebs == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, celebs);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement can be acquired by the next
      // call.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Celebs> getCelebs() {
    final String _sql = "SELECT * FROM Celebs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Finds the column by name and throws if the result set lacks it.
      final int _cursorIndexOfCelebs = CursorUtil.getColumnIndexOrThrow(_cursor, "celebs");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<Celebs> _result = new ArrayList<Celebs>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Celebs _item;
        final String _tmpCelebs;
        _tmpCelebs = _cursor.getString(_cursorIndexOfCelebs);
        _item = new Celebs(_tmpCelebs);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
