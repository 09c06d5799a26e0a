/*
 * Stores and reads cached feed posts in the MyFeedsLocal table through a RoomDatabase handed in by
 * the caller. The constructor prepares one insert adapter and one reusable delete statement, which
 * addFeed and delete then drive inside their own transactions. Each read method compiles a fresh
 * query, walks its cursor, and closes the cursor and releases the query in a finally block. Ten
 * string columns are mapped one-to-one in both directions, so the column order in the insert SQL,
 * the bind indexes and the MyFeedsLocal constructor arguments must stay aligned.
 */
package com.priviBex.main.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MyFeedsdbDao_Impl implements MyFeedsdbDao {
  /**
   * Database that every statement here runs against; the transactions opened in this class are
   * begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each addFeed call; it writes one whole
   * MyFeedsLocal row per insert.
   */
  private final EntityInsertionAdapter<MyFeedsLocal> __insertionAdapterOfMyFeedsLocal;

  /**
   * Compiled delete-by-postid statement shared across calls; acquire and release must be paired so
   * the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MyFeedsdbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter calls createQuery to compile the SQL and bind to fill its ten placeholders from
    // the entity's getters on each insert.
    this.__insertionAdapterOfMyFeedsLocal = new EntityInsertionAdapter<MyFeedsLocal>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing, so saving the same post twice leaves a single row
        // holding the newer values.
        return "INSERT OR REPLACE INTO `MyFeedsLocal` (`postid`,`celebid`,`posttext`,`contentType`,`multipleurlflag`,`eventtimestamp`,`event`,`eventtype`,`totalReacts`,`assetURL`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFeedsLocal value) {
        // Each field is checked first and a missing one is stored as SQL NULL rather than passed
        // to bindString; indexes 1 to 10 follow the column list in createQuery.
        if (value.getPostid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostid());
        }
        if (value.getCelebid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCelebid());
        }
        if (value.getPosttext() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPosttext());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentType());
        }
        if (value.getMultipleurlflag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMultipleurlflag());
        }
        if (value.getEventtimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventtimestamp());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEvent());
        }
        if (value.getEventtype() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventtype());
        }
        if (value.getTotalReacts() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTotalReacts());
        }
        if (value.getAssetURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAssetURL());
        }
      }
    };
    // Only the single placeholder differs between calls, so the SQL is compiled once and the
    // postid is rebound each time.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from MyFeedsLocal where postid = ?";
        return _query;
      }
    };
  }

  @Override
  public void addFeed(final MyFeedsLocal feed) {
    // Throws if called while a suspending transaction is open, then wraps the insert in a
    // transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyFeedsLocal.insert(feed);
      // Without this mark, endTransaction below rolls the insert back, which is what happens when
      // insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String postId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the release in the finally block hands it back even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null postId is bound as NULL, and since postid = NULL is never true in SQL, such a call
    // deletes no rows.
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting a postid that is not stored passes
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public String getMaxfeedId() {
    // On an empty table the aggregate still yields one row holding NULL, so the method returns
    // null then; the else branch covers a cursor with no rows at all.
    final String _sql = "SELECT MAX(postid) FROM MyFeedsLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's shared pool, so it must not be touched after
      // this point.
      _statement.release();
    }
  }

  @Override
  public String getMinfeedId() {
    // Same path as getMaxfeedId but picks the lowest postid; both read column 0 because the
    // aggregate has no column name to look up.
    final String _sql = "SELECT MIN(postid) FROM MyFeedsLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyFeedsLocal> getallfeeds() {
    // Rows come highest postid first; an empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM MyFeedsLocal order by postid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop, so a missing column throws before any
      // row is read, and SELECT * column order does not matter.
      final int _cursorIndexOfPostid = CursorUtil.getColumnIndexOrThrow(_cursor, "postid");
      final int _cursorIndexOfCelebid = CursorUtil.getColumnIndexOrThrow(_cursor, "celebid");
      final int _cursorIndexOfPosttext = CursorUtil.getColumnIndexOrThrow(_cursor, "posttext");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfMultipleurlflag = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleurlflag");
      final int _cursorIndexOfEventtimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventtimestamp");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfEventtype = CursorUtil.getColumnIndexOrThrow(_cursor, "eventtype");
      final int _cursorIndexOfTotalReacts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReacts");
      final int _cursorIndexOfAssetURL = CursorUtil.getColumnIndexOrThrow(_cursor, "assetURL");
      // getCount sizes the list up front to the exact number of rows.
      final List<MyFeedsLocal> _result = new ArrayList<MyFeedsLocal>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final MyFeedsLocal _item;
        final String _tmpPostid;
        _tmpPostid = _cursor.getString(_cursorIndexOfPostid);
        final String _tmpCelebid;
        _tmpCelebid = _cursor.getString(_cursorIndexOfCelebid);
        final String _tmpPosttext;
        _tmpPosttext = _cursor.getString(_cursorIndexOfPosttext);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpMultipleurlflag;
        _tmpMultipleurlflag = _cursor.getString(_cursorIndexOfMultipleurlflag);
        final String _tmpEventtimestamp;
        _tmpEventtimestamp = _cursor.getString(_cursorIndexOfEventtimestamp);
        final String _tmpEvent;
        _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        final String _tmpEventtype;
        _tmpEventtype = _cursor.getString(_cursorIndexOfEventtype);
        final String _tmpTotalReacts;
        _tmpTotalReacts = _cursor.getString(_cursorIndexOfTotalReacts);
        final String _tmpAssetURL;
        _tmpAssetURL = _cursor.getString(_cursorIndexOfAssetURL);
        // Argument order must match the MyFeedsLocal constructor; since all ten values are
        // strings, a swap would still compile and silently mix fields.
        _item = new MyFeedsLocal(_tmpPostid,_tmpCelebid,_tmpPosttext,_tmpContentType,_tmpMultipleurlflag,_tmpEventtimestamp,_tmpEvent,_tmpEventtype,_tmpTotalReacts,_tmpAssetURL);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyFeedsLocal> gettop6feeds() {
    // Same mapping as getallfeeds, but LIMIT 6 caps the list: with 10 rows it returns the six
    // highest postids, with 4 rows all four, with none an empty list.
    final String _sql = "SELECT * FROM MyFeedsLocal order by postid DESC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPostid = CursorUtil.getColumnIndexOrThrow(_cursor, "postid");
      final int _cursorIndexOfCelebid = CursorUtil.getColumnIndexOrThrow(_cursor, "celebid");
      final int _cursorIndexOfPosttext = CursorUtil.getColumnIndexOrThrow(_cursor, "posttext");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfMultipleurlflag = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleurlflag");
      final int _cursorIndexOfEventtimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventtimestamp");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfEventtype = CursorUtil.getColumnIndexOrThrow(_cursor, "eventtype");
      final int _cursorIndexOfTotalReacts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReacts");
      final int _cursorIndexOfAssetURL = CursorUtil.getColumnIndexOrThrow(_cursor, "assetURL");
      final List<MyFeedsLocal> _result = new ArrayList<MyFeedsLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyFeedsLocal _item;
        final String _tmpPostid;
        _tmpPostid = _cursor.getString(_cursorIndexOfPostid);
        final String _tmpCelebid;
        _tmpCelebid = _cursor.getString(_cursorIndexOfCelebid);
        final String _tmpPosttext;
        _tmpPosttext = _cursor.getString(_cursorIndexOfPosttext);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpMultipleurlflag;
        _tmpMultipleurlflag = _cursor.getString(_cursorIndexOfMultipleurlflag);
        final String _tmpEventtimestamp;
        _tmpEventtimestamp = _cursor.getString(_cursorIndexOfEventtimestamp);
        final String _tmpEvent;
        _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        final String _tmpEventtype;
        _tmpEventtype = _cursor.getString(_cursorIndexOfEventtype);
        final String _tmpTotalReacts;
        _tmpTotalReacts = _cursor.getString(_cursorIndexOfTotalReacts);
        final String _tmpAssetURL;
        _tmpAssetURL = _cursor.getString(_cursorIndexOfAssetURL);
        _item = new MyFeedsLocal(_tmpPostid,_tmpCelebid,_tmpPosttext,_tmpContentType,_tmpMultipleurlflag,_tmpEventtimestamp,_tmpEvent,_tmpEventtype,_tmpTotalReacts,_tmpAssetURL);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
