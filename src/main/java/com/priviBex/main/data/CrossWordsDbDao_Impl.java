/*
 * Implements CrossWordsDbDao against one SQLite table, CrossWordsLocal, through Room's
 * RoomDatabase. The constructor builds one insert adapter, one update adapter and three reusable
 * delete statements, all bound to the same database. The write methods bind arguments, run inside
 * a database transaction and hand any shared statement back. The read methods build a one-off
 * query, walk the cursor and copy each column into a new CrossWordsLocal, checking nullable
 * numeric columns before reading them. Every method except the LiveData query runs synchronously
 * on the caller's thread; the LiveData variant re-runs its query whenever Room reports that the
 * table changed.
 */
package com.priviBex.main.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CrossWordsDbDao_Impl implements CrossWordsDbDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CrossWordsLocal> __insertionAdapterOfCrossWordsLocal;

  private final EntityDeletionOrUpdateAdapter<CrossWordsLocal> __updateAdapterOfCrossWordsLocal;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUsingName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteallfromdb;

  public CrossWordsDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes whole rows with INSERT OR REPLACE, so a row whose celebname (the primary key) already
    // exists is replaced, and adding the same celebname twice leaves one row holding the later
    // values.
    this.__insertionAdapterOfCrossWordsLocal = new EntityInsertionAdapter<CrossWordsLocal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CrossWordsLocal` (`celebname`,`available`,`puzzlename`,`puzurl`,`percentcomplete`,`solved`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrossWordsLocal value) {
        if (value.getCelebname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCelebname());
        }
        if (value.getAvailable() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvailable());
        }
        if (value.getPuzzlename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPuzzlename());
        }
        if (value.getPuzurl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPuzurl());
        }
        if (value.getPercentcomplete() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPercentcomplete());
        }
        if (value.getSolved() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSolved());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTime());
        }
      }
    };
    // Updates an existing row matched by celebname. UPDATE never inserts, so a crossword with no
    // stored row is left unchanged; OR REPLACE only decides what happens on a constraint clash.
    this.__updateAdapterOfCrossWordsLocal = new EntityDeletionOrUpdateAdapter<CrossWordsLocal>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `CrossWordsLocal` SET `celebname` = ?,`available` = ?,`puzzlename` = ?,`puzurl` = ?,`percentcomplete` = ?,`solved` = ?,`time` = ? WHERE `celebname` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrossWordsLocal value) {
        if (value.getCelebname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCelebname());
        }
        if (value.getAvailable() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvailable());
        }
        if (value.getPuzzlename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPuzzlename());
        }
        if (value.getPuzurl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPuzurl());
        }
        if (value.getPercentcomplete() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPercentcomplete());
        }
        if (value.getSolved() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSolved());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTime());
        }
        // Position 8 fills the WHERE clause with the object's current celebname, so the row
        // updated is the one whose key equals that value, and the key column is rewritten to the
        // same value.
        if (value.getCelebname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCelebname());
        }
      }
    };
    // Each of these three statements is compiled when first needed and then shared: a caller
    // acquires it, binds its argument, executes it and releases it, so the next call can reuse it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CrossWordsLocal where celebname = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUsingName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CrossWordsLocal where puzzlename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteallfromdb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CrossWordsLocal";
        return _query;
      }
    };
  }

  @Override
  public void addCrossWords(List<CrossWordsLocal> crosswords) {
    // Room's guard against making this blocking call inside a suspending transaction; every other
    // method here except the LiveData query starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCrossWordsLocal.insert(crosswords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String celebname) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (celebname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, celebname);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing inside finally, after endTransaction, hands the shared statement back even when
      // the delete throws; otherwise later calls could not reuse the cached statement.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteUsingName(String puzzlename) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsingName.acquire();
    int _argIndex = 1;
    if (puzzlename == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, puzzlename);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUsingName.release(_stmt);
    }
  }

  @Override
  public void deleteallfromdb() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteallfromdb.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteallfromdb.release(_stmt);
    }
  }

  @Override
  public CrossWordsLocal getCrossWord(String puzzleURL) {
    final String _sql = "SELECT * FROM CrossWordsLocal where puzurl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (puzzleURL == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, puzzleURL);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument uses the cursor as returned rather than copying it, and null means the
    // query gets no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks one of these columns, which happens if the entity and this
      // mapping drift apart.
      final int _cursorIndexOfCelebname = CursorUtil.getColumnIndexOrThrow(_cursor, "celebname");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfPuzzlename = CursorUtil.getColumnIndexOrThrow(_cursor, "puzzlename");
      final int _cursorIndexOfPuzurl = CursorUtil.getColumnIndexOrThrow(_cursor, "puzurl");
      final int _cursorIndexOfPercentcomplete = CursorUtil.getColumnIndexOrThrow(_cursor, "percentcomplete");
      final int _cursorIndexOfSolved = CursorUtil.getColumnIndexOrThrow(_cursor, "solved");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final CrossWordsLocal _result;
      if(_cursor.moveToFirst()) {
        _result = new CrossWordsLocal();
        _result.setCelebname(_cursor.getString(_cursorIndexOfCelebname));
        _result.setAvailable(_cursor.getString(_cursorIndexOfAvailable));
        _result.setPuzzlename(_cursor.getString(_cursorIndexOfPuzzlename));
        _result.setPuzurl(_cursor.getString(_cursorIndexOfPuzurl));
        // Numeric columns are tested with isNull first because getInt reports a stored NULL as a
        // number. For example, a row saved with percentcomplete NULL then reads back as null, not
        // 0.
        final Integer _tmpPercentcomplete;
        if (_cursor.isNull(_cursorIndexOfPercentcomplete)) {
          _tmpPercentcomplete = null;
        } else {
          _tmpPercentcomplete = _cursor.getInt(_cursorIndexOfPercentcomplete);
        }
        _result.setPercentcomplete(_tmpPercentcomplete);
        final Integer _tmpSolved;
        if (_cursor.isNull(_cursorIndexOfSolved)) {
          _tmpSolved = null;
        } else {
          _tmpSolved = _cursor.getInt(_cursorIndexOfSolved);
        }
        _result.setSolved(_tmpSolved);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even if the
      // mapping throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CrossWordsLocal getCrossWordByName(String puzzlename) {
    final String _sql = "SELECT * FROM CrossWordsLocal where puzzlename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (puzzlename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, puzzlename);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCelebname = CursorUtil.getColumnIndexOrThrow(_cursor, "celebname");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfPuzzlename = CursorUtil.getColumnIndexOrThrow(_cursor, "puzzlename");
      final int _cursorIndexOfPuzurl = CursorUtil.getColumnIndexOrThrow(_cursor, "puzurl");
      final int _cursorIndexOfPercentcomplete = CursorUtil.getColumnIndexOrThrow(_cursor, "percentcomplete");
      final int _cursorIndexOfSolved = CursorUtil.getColumnIndexOrThrow(_cursor, "solved");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final CrossWordsLocal _result;
      if(_cursor.moveToFirst()) {
        _result = new CrossWordsLocal();
        _result.setCelebname(_cursor.getString(_cursorIndexOfCelebname));
        _result.setAvailable(_cursor.getString(_cursorIndexOfAvailable));
        _result.setPuzzlename(_cursor.getString(_cursorIndexOfPuzzlename));
        _result.setPuzurl(_cursor.getString(_cursorIndexOfPuzurl));
        final Integer _tmpPercentcomplete;
        if (_cursor.isNull(_cursorIndexOfPercentcomplete)) {
          _tmpPercentcomplete = null;
        } else {
          _tmpPercentcomplete = _cursor.getInt(_cursorIndexOfPercentcomplete);
        }
        _result.setPercentcomplete(_tmpPercentcomplete);
        final Integer _tmpSolved;
        if (_cursor.isNull(_cursorIndexOfSolved)) {
          _tmpSolved = null;
        } else {
          _tmpSolved = _cursor.getInt(_cursorIndexOfSolved);
        }
        _result.setSolved(_tmpSolved);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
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
  public List<CrossWordsLocal> getCrossWords() {
    // Lists unsolved rows before solved ones and, within each group, higher completion first. Rows
    // (solved 0, 40), (solved 0, 90) and (solved 1, 100) come back as 0/90, 0/40, 1/100. SQLite
    // sorts NULL lowest, so a NULL solved comes first overall and a NULL percentcomplete comes
    // last within its group.
    final String _sql = "SELECT * FROM CrossWordsLocal order by solved ASC, percentcomplete DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCelebname = CursorUtil.getColumnIndexOrThrow(_cursor, "celebname");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfPuzzlename = CursorUtil.getColumnIndexOrThrow(_cursor, "puzzlename");
      final int _cursorIndexOfPuzurl = CursorUtil.getColumnIndexOrThrow(_cursor, "puzurl");
      final int _cursorIndexOfPercentcomplete = CursorUtil.getColumnIndexOrThrow(_cursor, "percentcomplete");
      final int _cursorIndexOfSolved = CursorUtil.getColumnIndexOrThrow(_cursor, "solved");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is sized to the row count up front; an empty table returns an empty list, never
      // null.
      final List<CrossWordsLocal> _result = new ArrayList<CrossWordsLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CrossWordsLocal _item;
        _item = new CrossWordsLocal();
        _item.setCelebname(_cursor.getString(_cursorIndexOfCelebname));
        _item.setAvailable(_cursor.getString(_cursorIndexOfAvailable));
        _item.setPuzzlename(_cursor.getString(_cursorIndexOfPuzzlename));
        _item.setPuzurl(_cursor.getString(_cursorIndexOfPuzurl));
        final Integer _tmpPercentcomplete;
        if (_cursor.isNull(_cursorIndexOfPercentcomplete)) {
          _tmpPercentcomplete = null;
        } else {
          _tmpPercentcomplete = _cursor.getInt(_cursorIndexOfPercentcomplete);
        }
        _item.setPercentcomplete(_tmpPercentcomplete);
        final Integer _tmpSolved;
        if (_cursor.isNull(_cursorIndexOfSolved)) {
          _tmpSolved = null;
        } else {
          _tmpSolved = _cursor.getInt(_cursorIndexOfSolved);
        }
        _item.setSolved(_tmpSolved);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CrossWordsLocal>> getLiveDataCrossWords() {
    final String _sql = "SELECT * FROM CrossWordsLocal order by solved ASC, percentcomplete DESC";
    // This statement is acquired once and reused by every run of the Callable, so it is released
    // only in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the tracker watches, and false runs each refresh query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CrossWordsLocal"}, false, new Callable<List<CrossWordsLocal>>() {
      @Override
      public List<CrossWordsLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCelebname = CursorUtil.getColumnIndexOrThrow(_cursor, "celebname");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfPuzzlename = CursorUtil.getColumnIndexOrThrow(_cursor, "puzzlename");
          final int _cursorIndexOfPuzurl = CursorUtil.getColumnIndexOrThrow(_cursor, "puzurl");
          final int _cursorIndexOfPercentcomplete = CursorUtil.getColumnIndexOrThrow(_cursor, "percentcomplete");
          final int _cursorIndexOfSolved = CursorUtil.getColumnIndexOrThrow(_cursor, "solved");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<CrossWordsLocal> _result = new ArrayList<CrossWordsLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CrossWordsLocal _item;
            _item = new CrossWordsLocal();
            _item.setCelebname(_cursor.getString(_cursorIndexOfCelebname));
            _item.setAvailable(_cursor.getString(_cursorIndexOfAvailable));
            _item.setPuzzlename(_cursor.getString(_cursorIndexOfPuzzlename));
            _item.setPuzurl(_cursor.getString(_cursorIndexOfPuzurl));
            final Integer _tmpPercentcomplete;
            if (_cursor.isNull(_cursorIndexOfPercentcomplete)) {
              _tmpPercentcomplete = null;
            } else {
              _tmpPercentcomplete = _cursor.getInt(_cursorIndexOfPercentcomplete);
            }
            _item.setPercentcomplete(_tmpPercentcomplete);
            final Integer _tmpSolved;
            if (_cursor.isNull(_cursorIndexOfSolved)) {
              _tmpSolved = null;
            } else {
              _tmpSolved = _cursor.getInt(_cursorIndexOfSolved);
            }
            _item.setSolved(_tmpSolved);
            final Long _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes its own cursor but keeps the statement for the next refresh.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateCrossWords(CrossWordsLocal crossword) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCrossWordsLocal.handle(crossword);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
