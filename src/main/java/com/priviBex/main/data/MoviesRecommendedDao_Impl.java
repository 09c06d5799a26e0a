/*
 * Implements MoviesRecommendedDao over a Room database, storing one MoviesRecommendedPriority row
 * per (movie, section) pair, with an integer priority and a map column that ConvertorsSQLite
 * converts to and from text. The constructor builds three reusable statements: an
 * insert-or-replace, a key-matched update and a delete by movie. The write methods wrap these in a
 * begin, mark-successful, end sequence, so an exception rolls the write back. Read methods bind
 * their arguments into a RoomSQLiteQuery, walk the cursor and rebuild each row through the
 * four-argument constructor. The two LiveData methods keep their query until the returned callable
 * is finalized, and rerun it when Room reports that the table changed.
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
import java.util.Map;
import java.util.concurrent.Callable;

public final class MoviesRecommendedDao_Impl implements MoviesRecommendedDao {
  /**
   * Database that every method here queries or writes through; it is set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Because movie and section form the primary key, inserting a pair that already exists
   * overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<MoviesRecommendedPriority> __insertionAdapterOfMoviesRecommendedPriority;

  /**
   * Used only for updates, and it matches rows on the object's own movie and section.
   */
  private final EntityDeletionOrUpdateAdapter<MoviesRecommendedPriority> __updateAdapterOfMoviesRecommendedPriority;

  /**
   * Shared statement that is acquired and released on each call, so one compiled delete is reused
   * across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelteMovieItems;

  public MoviesRecommendedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoviesRecommendedPriority = new EntityInsertionAdapter<MoviesRecommendedPriority>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MoviesRecommendedPriority` (`movie`,`section`,`priority`,`nextlevlpriority`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviesRecommendedPriority value) {
        // Parameter order must follow the INSERT column list: 1 movie, 2 section, 3 priority, 4
        // the converted map.
        if (value.getMovie() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovie());
        }
        if (value.getSection() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSection());
        }
        stmt.bindLong(3, value.getPriority());
        final String _tmp;
        // The map is stored as whatever string ConvertorsSQLite.fromMap returns, and a null result
        // is written as SQL NULL; the read methods turn it back with ConvertorsSQLite.fromString.
        _tmp = ConvertorsSQLite.fromMap(value.getNextlevlpriority());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__updateAdapterOfMoviesRecommendedPriority = new EntityDeletionOrUpdateAdapter<MoviesRecommendedPriority>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values clash with a unique constraint, SQLite deletes
        // the clashing row instead of aborting.
        return "UPDATE OR REPLACE `MoviesRecommendedPriority` SET `movie` = ?,`section` = ?,`priority` = ?,`nextlevlpriority` = ? WHERE `movie` = ? AND `section` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviesRecommendedPriority value) {
        if (value.getMovie() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovie());
        }
        if (value.getSection() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSection());
        }
        stmt.bindLong(3, value.getPriority());
        final String _tmp;
        _tmp = ConvertorsSQLite.fromMap(value.getNextlevlpriority());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Parameters 5 and 6 are the WHERE key, and they come from the same object as the SET
        // values. The row matched is therefore the one with the object's current movie and
        // section. After setMovie or setSection, an update targets the new pair, not the old row,
        // and changes nothing if that pair is absent.
        if (value.getMovie() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMovie());
        }
        if (value.getSection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSection());
        }
      }
    };
    this.__preparedStmtOfDelteMovieItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every section row stored for one movie.
        final String _query = "DELETE FROM MoviesRecommendedPriority where movie = ?";
        return _query;
      }
    };
  }

  @Override
  public void addMovieSectionPriority(final MoviesRecommendedPriority moviesRecommendedPriority) {
    // Room check that this blocking call is not made inside a suspending transaction; each
    // blocking method here repeats it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if insert returns normally; otherwise
      // endTransaction in finally rolls the insert back.
      __insertionAdapterOfMoviesRecommendedPriority.insert(moviesRecommendedPriority);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delteMovieItems(final String movie) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts, and the statement is returned to the
    // shared pool in finally, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelteMovieItems.acquire();
    int _argIndex = 1;
    // A null movie is bound as SQL NULL, and movie = NULL is never true, so no row is deleted and
    // 0 is returned.
    if (movie == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, movie);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 3 for a movie stored under three sections.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelteMovieItems.release(_stmt);
    }
  }

  @Override
  public List<MoviesRecommendedPriority> getAllItems() {
    // Ascending priority puts the smallest number first; rows with equal priority come back in no
    // defined order.
    final String _sql = "SELECT * FROM MoviesRecommendedPriority order by priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop, and throw if the result lacks one of
      // these columns.
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNextlevlpriority = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevlpriority");
      // getCount only presizes the list; an empty table yields an empty list, not null.
      final List<MoviesRecommendedPriority> _result = new ArrayList<MoviesRecommendedPriority>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesRecommendedPriority _item;
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Map<String, String> _tmpNextlevlpriority;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNextlevlpriority);
        // The stored text is turned back into the map by ConvertorsSQLite.fromString; how a NULL
        // column is handled is up to that converter.
        _tmpNextlevlpriority = ConvertorsSQLite.fromString(_tmp);
        _item = new MoviesRecommendedPriority(_tmpMovie,_tmpSection,_tmpPriority,_tmpNextlevlpriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are released in finally, so an exception while reading still
      // frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MoviesRecommendedPriority>> getAllItemsLiveData() {
    final String _sql = "SELECT * FROM MoviesRecommendedPriority order by priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes should rerun call(); false
    // means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesRecommendedPriority"}, false, new Callable<List<MoviesRecommendedPriority>>() {
      @Override
      public List<MoviesRecommendedPriority> call() throws Exception {
        // Each rerun opens a fresh cursor on the same bound query. Only the cursor is closed here,
        // because the query is needed again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfNextlevlpriority = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevlpriority");
          final List<MoviesRecommendedPriority> _result = new ArrayList<MoviesRecommendedPriority>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoviesRecommendedPriority _item;
            final String _tmpMovie;
            _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
            final String _tmpSection;
            _tmpSection = _cursor.getString(_cursorIndexOfSection);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final Map<String, String> _tmpNextlevlpriority;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfNextlevlpriority);
            _tmpNextlevlpriority = ConvertorsSQLite.fromString(_tmp);
            _item = new MoviesRecommendedPriority(_tmpMovie,_tmpSection,_tmpPriority,_tmpNextlevlpriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query outlives every run of call(), so it is released only when the garbage collector
      // finalizes this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MoviesRecommendedPriority getItemforUpdate(final String movie, final String section) {
    // movie and section are the primary key, so this matches at most one row.
    final String _sql = "SELECT * FROM MoviesRecommendedPriority where movie = ? and section = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (movie == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie);
    }
    _argIndex = 2;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNextlevlpriority = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevlpriority");
      final MoviesRecommendedPriority _result;
      // moveToFirst returns false when no row matches, and null is then returned instead of an
      // entity.
      if(_cursor.moveToFirst()) {
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Map<String, String> _tmpNextlevlpriority;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNextlevlpriority);
        _tmpNextlevlpriority = ConvertorsSQLite.fromString(_tmp);
        _result = new MoviesRecommendedPriority(_tmpMovie,_tmpSection,_tmpPriority,_tmpNextlevlpriority);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query as getItemforUpdate, but it returns a list; given the composite key, that list
   * holds zero or one entry.
   */
  @Override
  public List<MoviesRecommendedPriority> getItems(final String movie, final String section) {
    final String _sql = "SELECT * FROM MoviesRecommendedPriority where movie = ? and section = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (movie == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie);
    }
    _argIndex = 2;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNextlevlpriority = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevlpriority");
      final List<MoviesRecommendedPriority> _result = new ArrayList<MoviesRecommendedPriority>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesRecommendedPriority _item;
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Map<String, String> _tmpNextlevlpriority;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNextlevlpriority);
        _tmpNextlevlpriority = ConvertorsSQLite.fromString(_tmp);
        _item = new MoviesRecommendedPriority(_tmpMovie,_tmpSection,_tmpPriority,_tmpNextlevlpriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MoviesRecommendedPriority> getItemsforMovie(final String movie) {
    // Returns every section of one movie, sorted by priority ascending, which is the default when
    // no direction is given.
    final String _sql = "SELECT * FROM MoviesRecommendedPriority where movie = ? order by priority";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (movie == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfNextlevlpriority = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevlpriority");
      final List<MoviesRecommendedPriority> _result = new ArrayList<MoviesRecommendedPriority>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesRecommendedPriority _item;
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Map<String, String> _tmpNextlevlpriority;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNextlevlpriority);
        _tmpNextlevlpriority = ConvertorsSQLite.fromString(_tmp);
        _item = new MoviesRecommendedPriority(_tmpMovie,_tmpSection,_tmpPriority,_tmpNextlevlpriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MoviesRecommendedPriority>> getItemsforMovieLiveData(final String movie) {
    // Unlike getItemsforMovie, this query has no ORDER BY, so the list comes back in whatever
    // order SQLite returns.
    final String _sql = "SELECT * FROM MoviesRecommendedPriority where movie = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The movie is bound once here, and every rerun of call() uses this same value.
    int _argIndex = 1;
    if (movie == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesRecommendedPriority"}, false, new Callable<List<MoviesRecommendedPriority>>() {
      @Override
      public List<MoviesRecommendedPriority> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfNextlevlpriority = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlevlpriority");
          final List<MoviesRecommendedPriority> _result = new ArrayList<MoviesRecommendedPriority>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoviesRecommendedPriority _item;
            final String _tmpMovie;
            _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
            final String _tmpSection;
            _tmpSection = _cursor.getString(_cursorIndexOfSection);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final Map<String, String> _tmpNextlevlpriority;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfNextlevlpriority);
            _tmpNextlevlpriority = ConvertorsSQLite.fromString(_tmp);
            _item = new MoviesRecommendedPriority(_tmpMovie,_tmpSection,_tmpPriority,_tmpNextlevlpriority);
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

  @Override
  public List<Integer> getOthersPriority(final String movie, final String section) {
    // LIKE ? || '%' matches sections that start with the given text: with section 'trail', both
    // 'trail' and 'trailer' match. SQLite's LIKE ignores ASCII case by default, and a % or _
    // inside section acts as a wildcard. A null section makes the whole pattern NULL, which
    // matches nothing.
    final String _sql = "SELECT priority FROM MoviesRecommendedPriority where movie = ? and section LIKE ? || '%' order by priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (movie == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie);
    }
    _argIndex = 2;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the priority column is selected, so it is read at index 0 without a name lookup.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL priority becomes a null element rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMovieSectionPriority(final MoviesRecommendedPriority moviesRecommendedPriority) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the key-matched UPDATE OR REPLACE; if no row has the object's movie and
      // section, nothing changes and no row is inserted.
      __updateAdapterOfMoviesRecommendedPriority.handle(moviesRecommendedPriority);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatelistMovieSectionPriority(final List<MoviesRecommendedPriority> moviesRecommendedPriority) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple updates each element inside this one transaction, so a failure on any
      // element rolls back all of them; an empty list changes nothing.
      __updateAdapterOfMoviesRecommendedPriority.handleMultiple(moviesRecommendedPriority);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
