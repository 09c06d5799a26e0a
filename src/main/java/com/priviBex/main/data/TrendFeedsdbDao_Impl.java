/*
 * Implements the trend feed DAO on a RoomDatabase. The constructor prepares one reusable
 * insert-or-replace adapter that binds all ten TrendFeedsLocal columns, and addFeed runs it inside
 * a transaction. gettrendfeeds runs SELECT * and maps each cursor row back through the entity
 * constructor into a list, then closes the cursor and releases the query. Both methods assert that
 * they are not called inside a suspending transaction.
 */
package com.priviBex.main.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TrendFeedsdbDao_Impl implements TrendFeedsdbDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<TrendFeedsLocal> __insertionAdapterOfTrendFeedsLocal;

  public TrendFeedsdbDao_Impl(RoomDatabase database) {
    this.db = database;
    this.__insertionAdapterOfTrendFeedsLocal = new EntityInsertionAdapter<TrendFeedsLocal>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 10 used in bind, so the two
        // must change together. Because postid is the primary key, an existing row with the same
        // postid is replaced.
        return "INSERT OR REPLACE INTO `TrendFeedsLocal` (`postid`,`celebid`,`posttext`,`contentType`,`multipleurlflag`,`eventtimestamp`,`event`,`eventtype`,`totalReacts`,`assetURL`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TrendFeedsLocal value) {
        // Each field is checked so that a null is written as SQL NULL instead of being passed to
        // bindString. postid is checked too, because its @NonNull annotation is not enforced at
        // run time.
        if (value.getPostid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPostid());
        }
        if (value.getCelebid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCelebid());
        }
        if (value.getPosttext() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPosttext());
        }
        if (value.getContentType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getContentType());
        }
        if (value.getMultipleurlflag() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMultipleurlflag());
        }
        if (value.getEventtimestamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEventtimestamp());
        }
        if (value.getEvent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getEvent());
        }
        if (value.getEventtype() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEventtype());
        }
        if (value.getTotalReacts() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getTotalReacts());
        }
        if (value.getAssetURL() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAssetURL());
        }
      }
    };
  }

  @Override
  public void addFeed(final TrendFeedsLocal trendFeedsLocal) {
    db.assertNotSuspendingTransaction();
    // The transaction commits only if insert returns normally. On an exception, endTransaction
    // rolls it back.
    db.beginTransaction();
    try {
      __insertionAdapterOfTrendFeedsLocal.insert(trendFeedsLocal);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<TrendFeedsLocal> gettrendfeeds() {
    final String _sql = "SELECT * FROM TrendFeedsLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the physical column order of
      // SELECT * does not matter. A missing column throws here.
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
      // getCount sizes the list up front. An empty table returns an empty list, never null.
      final List<TrendFeedsLocal> _result = new ArrayList<TrendFeedsLocal>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final TrendFeedsLocal _item;
        final String _tmpPostid;
        // No isNull check is made, unlike for a Long column, because getString hands a NULL cell
        // back as null straight into the String field.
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
        // Values reach the constructor positionally, in the same order as its ten parameters.
        _item = new TrendFeedsLocal(_tmpPostid,_tmpCelebid,_tmpPosttext,_tmpContentType,_tmpMultipleurlflag,_tmpEventtimestamp,_tmpEvent,_tmpEventtype,_tmpTotalReacts,_tmpAssetURL);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled RoomSQLiteQuery run on every exit, including a
      // failed column lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
