/*
 * Stores and reads SectionTimeSpentMovies rows in one SQLite table through Room, mapping each
 * object to eleven columns and back. The constructor builds three entity adapters and two reusable
 * delete statements. The adapters insert-or-replace, delete by key and update by key. Every write
 * method wraps its work in a transaction that commits only if no exception escapes. Read methods
 * bind their string arguments into pooled queries, walk the cursor, and turn nullable 0/1 integers
 * back into Boolean values. They then rebuild each object and set its key afterwards. All calls
 * run synchronously on the caller's thread and share the one database handle.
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

/**
 * Implements SectionTimeSpentDao on one RoomDatabase; apart from that handle, it holds only the
 * adapters and statements built once in the constructor and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionTimeSpentDao_Impl implements SectionTimeSpentDao {
  // Database handle used to open transactions and run queries; it also owns every adapter and
  // shared statement below.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE; both add methods go through it.
  private final EntityInsertionAdapter<SectionTimeSpentMovies> __insertionAdapterOfSectionTimeSpentMovies;

  // Deletes entities matched by uniquekey alone; the other fields of the passed objects play no
  // part.
  private final EntityDeletionOrUpdateAdapter<SectionTimeSpentMovies> __deletionAdapterOfSectionTimeSpentMovies;

  // Rewrites all eleven columns of the row whose uniquekey equals the entity's key.
  private final EntityDeletionOrUpdateAdapter<SectionTimeSpentMovies> __updateAdapterOfSectionTimeSpentMovies;

  // Reusable statement that deletes every row for one movie; its single placeholder is bound again
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement without placeholders that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public SectionTimeSpentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionTimeSpentMovies = new EntityInsertionAdapter<SectionTimeSpentMovies>(__db) {
      @Override
      public String createQuery() {
        // A uniquekey of 0 reaches SQLite as NULL through nullif, while a key of 7 is stored as 7.
        // OR REPLACE makes a row that clashes on a unique or primary key constraint replace the
        // existing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `SectionTimeSpentMovies` (`uniquekey`,`movie`,`section`,`subsection`,`nextlevel`,`clickedcount`,`clickedall`,`timespent`,`multipleflag`,`priority`,`newlymodifiedflag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionTimeSpentMovies value) {
        // Placeholders follow the column order of the INSERT text. Position 1 is the key and 2 to
        // 5 are the text columns. Then come 6 clickedcount, 7 clickedall, 8 timespent, 9
        // multipleflag, 10 priority and 11 newlymodifiedflag. Reordering either side breaks the
        // mapping.
        stmt.bindLong(1, value.getUniquekey());
        // Absent text is bound with bindNull rather than passed to bindString, so it is stored as
        // SQL NULL.
        if (value.getMovie() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovie());
        }
        if (value.getSection() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSection());
        }
        if (value.getSubsection() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubsection());
        }
        if (value.getNextlevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNextlevel());
        }
        stmt.bindLong(6, value.getClickedcount());
        // A nullable Boolean becomes a nullable integer: null to NULL, true to 1, false to 0, so
        // all three states survive the round trip through the table.
        final Integer _tmp;
        if (value.getClickedall() == null) {
          _tmp = null;
        } else {
          _tmp = value.getClickedall()?1:0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getTimespent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimespent());
        }
        final Integer _tmp_1;
        if (value.getMultipleflag() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMultipleflag()?1:0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // Priority and clickedcount are plain ints and are always bound as numbers, never as NULL.
        stmt.bindLong(10, value.getPriority());
        final Integer _tmp_2;
        if (value.getNewlymodifiedflag() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getNewlymodifiedflag()?1:0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfSectionTimeSpentMovies = new EntityDeletionOrUpdateAdapter<SectionTimeSpentMovies>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; an object whose key matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `SectionTimeSpentMovies` WHERE `uniquekey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionTimeSpentMovies value) {
        stmt.bindLong(1, value.getUniquekey());
      }
    };
    this.__updateAdapterOfSectionTimeSpentMovies = new EntityDeletionOrUpdateAdapter<SectionTimeSpentMovies>(__db) {
      @Override
      public String createQuery() {
        // The key appears in SET and in WHERE, both taken from the same getter, so the row keeps
        // its key. OR REPLACE turns a constraint clash caused by the new values into replacement
        // of the clashing row.
        return "UPDATE OR REPLACE `SectionTimeSpentMovies` SET `uniquekey` = ?,`movie` = ?,`section` = ?,`subsection` = ?,`nextlevel` = ?,`clickedcount` = ?,`clickedall` = ?,`timespent` = ?,`multipleflag` = ?,`priority` = ?,`newlymodifiedflag` = ? WHERE `uniquekey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionTimeSpentMovies value) {
        // Positions 1 to 11 mirror the insert binding exactly, including the Boolean encoding.
        stmt.bindLong(1, value.getUniquekey());
        if (value.getMovie() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovie());
        }
        if (value.getSection() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSection());
        }
        if (value.getSubsection() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubsection());
        }
        if (value.getNextlevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNextlevel());
        }
        stmt.bindLong(6, value.getClickedcount());
        final Integer _tmp;
        if (value.getClickedall() == null) {
          _tmp = null;
        } else {
          _tmp = value.getClickedall()?1:0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getTimespent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimespent());
        }
        final Integer _tmp_1;
        if (value.getMultipleflag() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMultipleflag()?1:0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        stmt.bindLong(10, value.getPriority());
        final Integer _tmp_2;
        if (value.getNewlymodifiedflag() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getNewlymodifiedflag()?1:0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        // Position 12 feeds the WHERE clause; if no row has this key, the update changes nothing.
        stmt.bindLong(12, value.getUniquekey());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With movie = ?, a NULL argument matches no row, because NULL never compares equal in
        // SQL.
        final String _query = "delete from SectionTimeSpentMovies where movie = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "delete from SectionTimeSpentMovies";
        return _query;
      }
    };
  }

  @Override
  public void addSectionTimeSpentMovies(final List<SectionTimeSpentMovies> sectionTimeSpentMovies) {
    // Guards against being called from inside a suspending transaction before any work is started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If any element fails, endTransaction
      // runs without the success mark, and the earlier inserts from the same list roll back too.
      __insertionAdapterOfSectionTimeSpentMovies.insert(sectionTimeSpentMovies);
      // Must come after all work and before endTransaction; without it, endTransaction rolls the
      // changes back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addSectionTimeSpentSingleMovie(final SectionTimeSpentMovies sectionTimeSpentMovies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing pattern for one entity; the row id the insert produces is not returned
      // to the caller.
      __insertionAdapterOfSectionTimeSpentMovies.insert(sectionTimeSpentMovies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally, so it returns
    // for reuse even when the delete throws; it must not be touched after release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell an empty table from a full
      // one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public void delete(final String stringvalue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null movie name is bound as NULL, which makes the delete match nothing rather than throw.
    if (stringvalue == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, stringvalue);
    }
    __db.beginTransaction();
    try {
      // Removes every row of the named movie, however many sections or levels it has.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, so the statement is never handed back while its
      // transaction is still open.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteusinglist(final List<SectionTimeSpentMovies> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed DELETE once per element, and the count it returns is
      // dropped. An empty list simply commits an empty transaction.
      __deletionAdapterOfSectionTimeSpentMovies.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SectionTimeSpentMovies> getAllMovies() {
    // Yields one entity per distinct movie value, with one entity for all rows whose movie is
    // NULL, since GROUP BY puts NULLs in one group. The other columns of each result come from
    // some row of its group, and the query does not fix which one.
    final String _sql = "SELECT * FROM SectionTimeSpentMovies GROUP BY movie";
    // Zero bind arguments; the pooled query object is handed back in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread and returns a cursor that this method must
    // close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query rather than per row. A missing column throws
      // before any row is read.
      final int _cursorIndexOfUniquekey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquekey");
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfSubsection = CursorUtil.getColumnIndexOrThrow(_cursor, "subsection");
      final int _cursorIndexOfNextlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevel");
      final int _cursorIndexOfClickedcount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedcount");
      final int _cursorIndexOfClickedall = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedall");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "timespent");
      final int _cursorIndexOfMultipleflag = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleflag");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNewlymodifiedflag = CursorUtil.getColumnIndexOrThrow(_cursor, "newlymodifiedflag");
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<SectionTimeSpentMovies> _result = new ArrayList<SectionTimeSpentMovies>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SectionTimeSpentMovies _item;
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final String _tmpSubsection;
        _tmpSubsection = _cursor.getString(_cursorIndexOfSubsection);
        final String _tmpNextlevel;
        _tmpNextlevel = _cursor.getString(_cursorIndexOfNextlevel);
        final int _tmpClickedcount;
        _tmpClickedcount = _cursor.getInt(_cursorIndexOfClickedcount);
        final Boolean _tmpClickedall;
        final Integer _tmp;
        // A NULL column stays null. Any stored non-zero integer, for example 2, reads as true, and
        // only 0 reads as false.
        if (_cursor.isNull(_cursorIndexOfClickedall)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickedall);
        }
        if (_tmp == null) {
          _tmpClickedall = null;
        } else {
          _tmpClickedall = _tmp != 0;
        }
        final String _tmpTimespent;
        _tmpTimespent = _cursor.getString(_cursorIndexOfTimespent);
        final Boolean _tmpMultipleflag;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipleflag)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipleflag);
        }
        if (_tmp_1 == null) {
          _tmpMultipleflag = null;
        } else {
          _tmpMultipleflag = _tmp_1 != 0;
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Boolean _tmpNewlymodifiedflag;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNewlymodifiedflag)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNewlymodifiedflag);
        }
        if (_tmp_2 == null) {
          _tmpNewlymodifiedflag = null;
        } else {
          _tmpNewlymodifiedflag = _tmp_2 != 0;
        }
        // The constructor takes nextlevel last and has no key parameter, so its argument order
        // differs from the column order. The key is set right after through setUniquekey.
        _item = new SectionTimeSpentMovies(_tmpMovie,_tmpSection,_tmpSubsection,_tmpClickedcount,_tmpClickedall,_tmpTimespent,_tmpMultipleflag,_tmpPriority,_tmpNewlymodifiedflag,_tmpNextlevel);
        final int _tmpUniquekey;
        _tmpUniquekey = _cursor.getInt(_cursorIndexOfUniquekey);
        _item.setUniquekey(_tmpUniquekey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both success and exception. The released
      // query returns to Room's pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SectionTimeSpentMovies> getDetailsforMovieAndNextlevel(final String moviename,
      final String nextlevelname) {
    // Only rows whose movie and nextlevel equal the arguments are returned. Section values are
    // bound as strings, so they sort as text: for example, '10' comes before '9'.
    final String _sql = "SELECT * FROM SectionTimeSpentMovies where movie = ? and nextlevel = ? ORDER BY section ASC";
    // Two placeholders, filled by position with the movie first; a null argument matches nothing
    // and yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (moviename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moviename);
    }
    _argIndex = 2;
    if (nextlevelname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nextlevelname);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniquekey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquekey");
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfSubsection = CursorUtil.getColumnIndexOrThrow(_cursor, "subsection");
      final int _cursorIndexOfNextlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevel");
      final int _cursorIndexOfClickedcount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedcount");
      final int _cursorIndexOfClickedall = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedall");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "timespent");
      final int _cursorIndexOfMultipleflag = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleflag");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNewlymodifiedflag = CursorUtil.getColumnIndexOrThrow(_cursor, "newlymodifiedflag");
      // A list sized to the row count; no match leaves it empty rather than null.
      final List<SectionTimeSpentMovies> _result = new ArrayList<SectionTimeSpentMovies>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SectionTimeSpentMovies _item;
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final String _tmpSubsection;
        _tmpSubsection = _cursor.getString(_cursorIndexOfSubsection);
        final String _tmpNextlevel;
        _tmpNextlevel = _cursor.getString(_cursorIndexOfNextlevel);
        final int _tmpClickedcount;
        _tmpClickedcount = _cursor.getInt(_cursorIndexOfClickedcount);
        final Boolean _tmpClickedall;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfClickedall)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickedall);
        }
        if (_tmp == null) {
          _tmpClickedall = null;
        } else {
          _tmpClickedall = _tmp != 0;
        }
        final String _tmpTimespent;
        _tmpTimespent = _cursor.getString(_cursorIndexOfTimespent);
        final Boolean _tmpMultipleflag;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipleflag)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipleflag);
        }
        if (_tmp_1 == null) {
          _tmpMultipleflag = null;
        } else {
          _tmpMultipleflag = _tmp_1 != 0;
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Boolean _tmpNewlymodifiedflag;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNewlymodifiedflag)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNewlymodifiedflag);
        }
        if (_tmp_2 == null) {
          _tmpNewlymodifiedflag = null;
        } else {
          _tmpNewlymodifiedflag = _tmp_2 != 0;
        }
        // Each row becomes a new object with its key copied in afterwards, as in the other read
        // methods.
        _item = new SectionTimeSpentMovies(_tmpMovie,_tmpSection,_tmpSubsection,_tmpClickedcount,_tmpClickedall,_tmpTimespent,_tmpMultipleflag,_tmpPriority,_tmpNewlymodifiedflag,_tmpNextlevel);
        final int _tmpUniquekey;
        _tmpUniquekey = _cursor.getInt(_cursorIndexOfUniquekey);
        _item.setUniquekey(_tmpUniquekey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SectionTimeSpentMovies> getDetailsforMovieAndSection(final String moviename,
      final String sectionname) {
    // Rows for one movie and section, ordered by priority from lowest to highest. Rows with equal
    // priority have no guaranteed order among themselves.
    final String _sql = "SELECT * FROM SectionTimeSpentMovies where movie = ? and section = ? ORDER BY priority ASC";
    // The movie goes to placeholder 1 and the section to placeholder 2, matching their order in
    // the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (moviename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moviename);
    }
    _argIndex = 2;
    if (sectionname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionname);
    }
    __db.assertNotSuspendingTransaction();
    // Executes synchronously; the caller's thread waits for the full result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniquekey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquekey");
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfSubsection = CursorUtil.getColumnIndexOrThrow(_cursor, "subsection");
      final int _cursorIndexOfNextlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevel");
      final int _cursorIndexOfClickedcount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedcount");
      final int _cursorIndexOfClickedall = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedall");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "timespent");
      final int _cursorIndexOfMultipleflag = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleflag");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNewlymodifiedflag = CursorUtil.getColumnIndexOrThrow(_cursor, "newlymodifiedflag");
      final List<SectionTimeSpentMovies> _result = new ArrayList<SectionTimeSpentMovies>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SectionTimeSpentMovies _item;
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final String _tmpSubsection;
        _tmpSubsection = _cursor.getString(_cursorIndexOfSubsection);
        final String _tmpNextlevel;
        _tmpNextlevel = _cursor.getString(_cursorIndexOfNextlevel);
        final int _tmpClickedcount;
        _tmpClickedcount = _cursor.getInt(_cursorIndexOfClickedcount);
        final Boolean _tmpClickedall;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfClickedall)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickedall);
        }
        if (_tmp == null) {
          _tmpClickedall = null;
        } else {
          _tmpClickedall = _tmp != 0;
        }
        final String _tmpTimespent;
        _tmpTimespent = _cursor.getString(_cursorIndexOfTimespent);
        final Boolean _tmpMultipleflag;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipleflag)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipleflag);
        }
        if (_tmp_1 == null) {
          _tmpMultipleflag = null;
        } else {
          _tmpMultipleflag = _tmp_1 != 0;
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Boolean _tmpNewlymodifiedflag;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNewlymodifiedflag)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNewlymodifiedflag);
        }
        if (_tmp_2 == null) {
          _tmpNewlymodifiedflag = null;
        } else {
          _tmpNewlymodifiedflag = _tmp_2 != 0;
        }
        // Rebuilding uses the same field order as the other queries, so a schema change must be
        // applied in every copy of this mapping.
        _item = new SectionTimeSpentMovies(_tmpMovie,_tmpSection,_tmpSubsection,_tmpClickedcount,_tmpClickedall,_tmpTimespent,_tmpMultipleflag,_tmpPriority,_tmpNewlymodifiedflag,_tmpNextlevel);
        final int _tmpUniquekey;
        _tmpUniquekey = _cursor.getInt(_cursorIndexOfUniquekey);
        _item.setUniquekey(_tmpUniquekey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SectionTimeSpentMovies> getTimeSpentforMovie(final String moviename) {
    // Every row of one movie across all sections and levels, ordered by priority from lowest to
    // highest.
    final String _sql = "SELECT * FROM SectionTimeSpentMovies where movie = ? ORDER BY priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moviename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moviename);
    }
    __db.assertNotSuspendingTransaction();
    // A null movie name binds NULL and returns an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniquekey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquekey");
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfSubsection = CursorUtil.getColumnIndexOrThrow(_cursor, "subsection");
      final int _cursorIndexOfNextlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevel");
      final int _cursorIndexOfClickedcount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedcount");
      final int _cursorIndexOfClickedall = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedall");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "timespent");
      final int _cursorIndexOfMultipleflag = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleflag");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNewlymodifiedflag = CursorUtil.getColumnIndexOrThrow(_cursor, "newlymodifiedflag");
      // The list holds one entity per matching row, in the order the ORDER BY gives.
      final List<SectionTimeSpentMovies> _result = new ArrayList<SectionTimeSpentMovies>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SectionTimeSpentMovies _item;
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final String _tmpSubsection;
        _tmpSubsection = _cursor.getString(_cursorIndexOfSubsection);
        final String _tmpNextlevel;
        _tmpNextlevel = _cursor.getString(_cursorIndexOfNextlevel);
        final int _tmpClickedcount;
        _tmpClickedcount = _cursor.getInt(_cursorIndexOfClickedcount);
        final Boolean _tmpClickedall;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfClickedall)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickedall);
        }
        if (_tmp == null) {
          _tmpClickedall = null;
        } else {
          _tmpClickedall = _tmp != 0;
        }
        final String _tmpTimespent;
        _tmpTimespent = _cursor.getString(_cursorIndexOfTimespent);
        final Boolean _tmpMultipleflag;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipleflag)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipleflag);
        }
        if (_tmp_1 == null) {
          _tmpMultipleflag = null;
        } else {
          _tmpMultipleflag = _tmp_1 != 0;
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Boolean _tmpNewlymodifiedflag;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNewlymodifiedflag)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNewlymodifiedflag);
        }
        if (_tmp_2 == null) {
          _tmpNewlymodifiedflag = null;
        } else {
          _tmpNewlymodifiedflag = _tmp_2 != 0;
        }
        _item = new SectionTimeSpentMovies(_tmpMovie,_tmpSection,_tmpSubsection,_tmpClickedcount,_tmpClickedall,_tmpTimespent,_tmpMultipleflag,_tmpPriority,_tmpNewlymodifiedflag,_tmpNextlevel);
        final int _tmpUniquekey;
        _tmpUniquekey = _cursor.getInt(_cursorIndexOfUniquekey);
        // The key comes from the table, so the returned objects can be passed back to update or
        // deleteusinglist.
        _item.setUniquekey(_tmpUniquekey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SectionTimeSpentMovies getTimeSpentforMovieAndSection(final String mymoviename,
      final String mysectionname, final String mynextlevelname) {
    // Returns at most one entity: the first row by ascending priority among those that meet all
    // three conditions, or null when none do. Further matches are skipped.
    final String _sql = "SELECT * FROM SectionTimeSpentMovies where movie = ? and subsection = ? and section = ? ORDER BY priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (mymoviename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mymoviename);
    }
    // Placeholder 2 receives mynextlevelname and is tested against subsection; placeholder 3
    // receives mysectionname and is tested against section.
    _argIndex = 2;
    if (mynextlevelname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mynextlevelname);
    }
    _argIndex = 3;
    if (mysectionname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mysectionname);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniquekey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquekey");
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfSubsection = CursorUtil.getColumnIndexOrThrow(_cursor, "subsection");
      final int _cursorIndexOfNextlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevel");
      final int _cursorIndexOfClickedcount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedcount");
      final int _cursorIndexOfClickedall = CursorUtil.getColumnIndexOrThrow(_cursor, "clickedall");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "timespent");
      final int _cursorIndexOfMultipleflag = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleflag");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNewlymodifiedflag = CursorUtil.getColumnIndexOrThrow(_cursor, "newlymodifiedflag");
      final SectionTimeSpentMovies _result;
      // moveToFirst reads only the first row, so the ORDER BY decides which match wins: among
      // matches with priorities 3 and 1, the priority-1 row is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final String _tmpSubsection;
        _tmpSubsection = _cursor.getString(_cursorIndexOfSubsection);
        final String _tmpNextlevel;
        _tmpNextlevel = _cursor.getString(_cursorIndexOfNextlevel);
        final int _tmpClickedcount;
        _tmpClickedcount = _cursor.getInt(_cursorIndexOfClickedcount);
        final Boolean _tmpClickedall;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfClickedall)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickedall);
        }
        if (_tmp == null) {
          _tmpClickedall = null;
        } else {
          _tmpClickedall = _tmp != 0;
        }
        final String _tmpTimespent;
        _tmpTimespent = _cursor.getString(_cursorIndexOfTimespent);
        final Boolean _tmpMultipleflag;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipleflag)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipleflag);
        }
        if (_tmp_1 == null) {
          _tmpMultipleflag = null;
        } else {
          _tmpMultipleflag = _tmp_1 != 0;
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Boolean _tmpNewlymodifiedflag;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNewlymodifiedflag)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNewlymodifiedflag);
        }
        if (_tmp_2 == null) {
          _tmpNewlymodifiedflag = null;
        } else {
          _tmpNewlymodifiedflag = _tmp_2 != 0;
        }
        _result = new SectionTimeSpentMovies(_tmpMovie,_tmpSection,_tmpSubsection,_tmpClickedcount,_tmpClickedall,_tmpTimespent,_tmpMultipleflag,_tmpPriority,_tmpNewlymodifiedflag,_tmpNextlevel);
        final int _tmpUniquekey;
        _tmpUniquekey = _cursor.getInt(_cursorIndexOfUniquekey);
        _result.setUniquekey(_tmpUniquekey);
      } else {
        // No matching row yields null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSectionTimeSpentMovies(final SectionTimeSpentMovies sectionTimeSpentMovies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the keyed UPDATE. The changed-row count it returns is
      // discarded, so an entity whose key is absent from the table goes unreported.
      __updateAdapterOfSectionTimeSpentMovies.handle(sectionTimeSpentMovies);
      // Marks success only after the update returns; an exception skips this, and endTransaction
      // then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
