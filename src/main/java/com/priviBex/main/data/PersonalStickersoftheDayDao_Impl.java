/*
 * Carries out the PersonalStickersoftheDay DAO on top of a RoomDatabase. The insert binds an
 * entity into a reusable INSERT OR REPLACE statement inside a database transaction. The query
 * wraps the SELECT in a Callable that the invalidation tracker's LiveData runs again each time the
 * table is written while it is observed.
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

public final class PersonalStickersoftheDayDao_Impl implements PersonalStickersoftheDayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersonalStickersoftheDay> __insertionAdapterOfPersonalStickersoftheDay;

  public PersonalStickersoftheDayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalStickersoftheDay = new EntityInsertionAdapter<PersonalStickersoftheDay>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds id 0 as NULL, so AUTOINCREMENT assigns the next id. For example, a
        // new entity with id 0 gets a fresh row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `PersonalStickersoftheDay` (`id`,`customSticker`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalStickersoftheDay value) {
        // Index 1 is the id placeholder and index 2 is customSticker, in the order of the column
        // list in the query.
        stmt.bindLong(1, value.getId());
        if (value.getCustomSticker() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomSticker());
        }
      }
    };
  }

  @Override
  public void addpersonalStickerofDay(PersonalStickersoftheDay data) {
    // Blocking inserts are refused while a suspending transaction is active on this thread.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonalStickersoftheDay.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PersonalStickersoftheDay>> getpersonalStickerofDay() {
    final String _sql = "SELECT * FROM PersonalStickersoftheDay order by id desc";
    // The statement has no bind arguments. It is taken from Room's pool once and reused on every
    // rerun of the Callable, then returned in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `false` means the query is not run inside a transaction. The LiveData reruns call() whenever
    // the named table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalStickersoftheDay"}, false, new Callable<List<PersonalStickersoftheDay>>() {
      @Override
      public List<PersonalStickersoftheDay> call() throws Exception {
        // Not copied into a new cursor and run without a cancellation signal. The finally block
        // always closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "customSticker");
          // Sized to the row count. An empty table yields an empty list rather than null.
          final List<PersonalStickersoftheDay> _result = new ArrayList<PersonalStickersoftheDay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalStickersoftheDay _item;
            _item = new PersonalStickersoftheDay();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCustomSticker;
            // A NULL customSticker stays null on the entity.
            _tmpCustomSticker = _cursor.getString(_cursorIndexOfCustomSticker);
            _item.setCustomSticker(_tmpCustomSticker);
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
