/*
 * Implements ContactsSyncerDao on a RoomDatabase. The constructor prepares an insert adapter and a
 * shared update statement, and addContactsSyncer and updateUid run these inside transactions.
 * getContactsLiveData wraps its query in LiveData that Room reruns when the table changes, and
 * getNumbersforSync reads one column into a list of strings.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsSyncerDao_Impl implements ContactsSyncerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactsSyncer> __insertionAdapterOfContactsSyncer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUid;

  public ContactsSyncerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips a contact whose number already exists. A re-added contact therefore
    // keeps its stored uid and uidFlag and is not overwritten by the new object's nulls.
    this.__insertionAdapterOfContactsSyncer = new EntityInsertionAdapter<ContactsSyncer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ContactsSyncer` (`number`,`starrFlag`,`name`,`photoURI`,`timesContacted`,`uid`,`uidFlag`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsSyncer value) {
        // Placeholders are bound in column order. Each string binds SQL NULL when absent, while
        // the two int fields always bind as longs.
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        stmt.bindLong(2, value.getStarrFlag());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPhotoURI() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoURI());
        }
        stmt.bindLong(5, value.getTimesContacted());
        if (value.getUid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUid());
        }
        if (value.getUidFlag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUidFlag());
        }
      }
    };
    // uidFlag is set to the literal 1 inside the SQL, not bound, so only uid and number take
    // arguments.
    this.__preparedStmtOfUpdateUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ContactsSyncer SET uid=?, uidFlag = 1 WHERE number = ?";
        return _query;
      }
    };
  }

  @Override
  public void addContactsSyncer(List<ContactsSyncer> contactsSyncerlist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactsSyncer.insert(contactsSyncerlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUid(String pnumber, String fbaseuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUid.acquire();
    // The SQL names uid before number, so fbaseuid takes placeholder 1 and pnumber takes
    // placeholder 2, the reverse of the method's parameter order.
    int _argIndex = 1;
    if (fbaseuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fbaseuid);
    }
    _argIndex = 2;
    // A null number binds NULL, which = never matches, so the update changes no row.
    if (pnumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pnumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUid.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ContactsSyncer>> getContactsLiveData() {
    final String _sql = "SELECT * FROM ContactsSyncer ORDER BY  starrFlag DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the invalidation tracker what to watch, and false runs the query
    // outside a transaction. The callable runs again whenever the LiveData is active and the table
    // has changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactsSyncer"}, false, new Callable<List<ContactsSyncer>>() {
      @Override
      public List<ContactsSyncer> call() throws Exception {
        // Every rerun reuses the same _statement, so it is released in finalize rather than here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStarrFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "starrFlag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhotoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "photoURI");
          final int _cursorIndexOfTimesContacted = CursorUtil.getColumnIndexOrThrow(_cursor, "timesContacted");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUidFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "uidFlag");
          final List<ContactsSyncer> _result = new ArrayList<ContactsSyncer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsSyncer _item;
            // Built through the empty constructor and one setter per column, so all seven columns
            // are copied, including uid and uidFlag.
            _item = new ContactsSyncer();
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final int _tmpStarrFlag;
            _tmpStarrFlag = _cursor.getInt(_cursorIndexOfStarrFlag);
            _item.setStarrFlag(_tmpStarrFlag);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhotoURI;
            _tmpPhotoURI = _cursor.getString(_cursorIndexOfPhotoURI);
            _item.setPhotoURI(_tmpPhotoURI);
            final int _tmpTimesContacted;
            _tmpTimesContacted = _cursor.getInt(_cursorIndexOfTimesContacted);
            _item.setTimesContacted(_tmpTimesContacted);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpUidFlag;
            _tmpUidFlag = _cursor.getString(_cursorIndexOfUidFlag);
            _item.setUidFlag(_tmpUidFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing waits until the callable is collected, because the LiveData may rerun the
        // query any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getNumbersforSync() {
    // Null uidFlag sorts before 1 in ascending order, so contacts without a uid come first. Ties
    // then go by starrFlag ascending and timesContacted descending.
    final String _sql = "SELECT number FROM ContactsSyncer ORDER BY uidFlag, starrFlag, timesContacted DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 holds the number, because the query selects that column alone.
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
