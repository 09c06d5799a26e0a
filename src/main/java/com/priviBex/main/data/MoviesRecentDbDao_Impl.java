/*
 * Stores and reads MoviesRecentDbLocal rows in the SQLite table of the same name through Room,
 * implementing MoviesRecentDbDao. The constructor builds three write statements once: an
 * insert-or-replace adapter, an update-or-replace adapter keyed on movie, and a shared delete
 * statement. Each write runs in its own transaction on the RoomDatabase held in __db. Reads take a
 * pooled RoomSQLiteQuery, walk a Cursor, and turn the text map columns back into objects through
 * the ConvertorsSQLite from-string counterparts of the converters used when binding. Two reads
 * return LiveData that Room's invalidation tracker re-queries when the table changes, and the rest
 * run once on the calling thread.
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

/**
 * The seven blocking methods call assertNotSuspendingTransaction before touching the database; the
 * two LiveData methods do not, because their queries run later on Room's executor.
 */
@SuppressWarnings("unchecked")
public final class MoviesRecentDbDao_Impl implements MoviesRecentDbDao {
  /**
   * Database that owns the connection, transactions and invalidation tracker; every statement and
   * query in this class runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for a whole entity; used only by
   * addMoviesRecentDbLocal.
   */
  private final EntityInsertionAdapter<MoviesRecentDbLocal> __insertionAdapterOfMoviesRecentDbLocal;

  /**
   * Binds the UPDATE OR REPLACE statement, whose WHERE clause finds the row by movie; used only by
   * updateRecentDbLocal.
   */
  private final EntityDeletionOrUpdateAdapter<MoviesRecentDbLocal> __updateAdapterOfMoviesRecentDbLocal;

  /**
   * Reusable delete-by-movie statement; each acquire must be paired with a release so later calls
   * can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MoviesRecentDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoviesRecentDbLocal = new EntityInsertionAdapter<MoviesRecentDbLocal>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes in bind below: movie is 1,
        // Timeofchange 11, Timespent 17 and multipleImages 19. OR REPLACE means a row that clashes
        // on a unique or primary key is removed first, so inserting a clashing entity overwrites
        // the whole stored row instead of failing.
        return "INSERT OR REPLACE INTO `MoviesRecentDbLocal` (`movie`,`anchor`,`booking`,`promos`,`reviews`,`songs`,`twitterhash`,`watch`,`event`,`post`,`Timeofchange`,`asks`,`buy`,`memes`,`offers`,`play`,`Timespent`,`others`,`multipleImages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviesRecentDbLocal value) {
        // Each of the 19 parameters is bound as NULL when the value or its converted string is
        // null, because bindString rejects null. Index k here must stay in step with the k-th
        // column in createQuery.
        if (value.getMovie() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovie());
        }
        if (value.getAnchor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnchor());
        }
        // Map-valued fields are stored as text. booking, songs and memes go through fromMap,
        // others goes through fromMapinMapinMap, and the remaining map fields go through
        // fromMapinMap. A null string from a converter becomes SQL NULL.
        final String _tmp = ConvertorsSQLite.fromMap(value.getBooking());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = ConvertorsSQLite.fromMapinMap(value.getPromos());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = ConvertorsSQLite.fromMapinMap(value.getReviews());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = ConvertorsSQLite.fromMap(value.getSongs());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = ConvertorsSQLite.fromMapinMap(value.getTwitterhash());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = ConvertorsSQLite.fromMapinMap(value.getWatch());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = ConvertorsSQLite.fromMapinMap(value.getEvent());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7 = ConvertorsSQLite.fromMapinMap(value.getPost());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        // Timeofchange is a boxed Long. A missing value is stored as NULL; passing it straight to
        // bindLong would unbox null and throw NullPointerException.
        if (value.getTimeofchange() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTimeofchange());
        }
        final String _tmp_8 = ConvertorsSQLite.fromMapinMap(value.getAsks());
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_8);
        }
        final String _tmp_9 = ConvertorsSQLite.fromMapinMap(value.getBuy());
        if (_tmp_9 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_9);
        }
        final String _tmp_10 = ConvertorsSQLite.fromMap(value.getMemes());
        if (_tmp_10 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_10);
        }
        final String _tmp_11 = ConvertorsSQLite.fromMapinMap(value.getOffers());
        if (_tmp_11 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_11);
        }
        final String _tmp_12 = ConvertorsSQLite.fromMapinMap(value.getPlay());
        if (_tmp_12 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_12);
        }
        // Timespent follows the same NULL rule. The ordering queries below sort on it, so a NULL
        // here changes where the row lands.
        if (value.getTimespent() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTimespent());
        }
        // others is the one field written with the three-level converter, so every reader must use
        // fromStringMapinMapinMap on it to match.
        final String _tmp_13 = ConvertorsSQLite.fromMapinMapinMap(value.getOthers());
        if (_tmp_13 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_13);
        }
        final String _tmp_14 = ConvertorsSQLite.fromMapinMap(value.getMultipleImages());
        if (_tmp_14 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_14);
        }
      }
    };
    this.__updateAdapterOfMoviesRecentDbLocal = new EntityDeletionOrUpdateAdapter<MoviesRecentDbLocal>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 19 set every column, movie included, and parameter 20 is the movie used
        // in the WHERE. The row is found by its current movie value and rewritten in full. If no
        // row has that movie, nothing changes; OR REPLACE only matters when the new values clash
        // with another row's unique key.
        return "UPDATE OR REPLACE `MoviesRecentDbLocal` SET `movie` = ?,`anchor` = ?,`booking` = ?,`promos` = ?,`reviews` = ?,`songs` = ?,`twitterhash` = ?,`watch` = ?,`event` = ?,`post` = ?,`Timeofchange` = ?,`asks` = ?,`buy` = ?,`memes` = ?,`offers` = ?,`play` = ?,`Timespent` = ?,`others` = ?,`multipleImages` = ? WHERE `movie` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviesRecentDbLocal value) {
        // The SET bindings repeat the insert adapter's order exactly. A column added to one
        // adapter must also be added to the other adapter and to every reader below.
        if (value.getMovie() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovie());
        }
        if (value.getAnchor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnchor());
        }
        final String _tmp = ConvertorsSQLite.fromMap(value.getBooking());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = ConvertorsSQLite.fromMapinMap(value.getPromos());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = ConvertorsSQLite.fromMapinMap(value.getReviews());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = ConvertorsSQLite.fromMap(value.getSongs());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = ConvertorsSQLite.fromMapinMap(value.getTwitterhash());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = ConvertorsSQLite.fromMapinMap(value.getWatch());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = ConvertorsSQLite.fromMapinMap(value.getEvent());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7 = ConvertorsSQLite.fromMapinMap(value.getPost());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        if (value.getTimeofchange() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTimeofchange());
        }
        final String _tmp_8 = ConvertorsSQLite.fromMapinMap(value.getAsks());
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_8);
        }
        final String _tmp_9 = ConvertorsSQLite.fromMapinMap(value.getBuy());
        if (_tmp_9 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_9);
        }
        final String _tmp_10 = ConvertorsSQLite.fromMap(value.getMemes());
        if (_tmp_10 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_10);
        }
        final String _tmp_11 = ConvertorsSQLite.fromMapinMap(value.getOffers());
        if (_tmp_11 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_11);
        }
        final String _tmp_12 = ConvertorsSQLite.fromMapinMap(value.getPlay());
        if (_tmp_12 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_12);
        }
        if (value.getTimespent() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTimespent());
        }
        final String _tmp_13 = ConvertorsSQLite.fromMapinMapinMap(value.getOthers());
        if (_tmp_13 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_13);
        }
        final String _tmp_14 = ConvertorsSQLite.fromMapinMap(value.getMultipleImages());
        if (_tmp_14 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_14);
        }
        // Index 20 fills the WHERE movie = ? placeholder. With a null movie it binds NULL, and
        // since NULL = NULL is not true in SQL, no row is updated.
        if (value.getMovie() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMovie());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the movie argument varies between calls, so one compiled statement is shared across
        // all delete calls.
        final String _query = "delete from MoviesRecentDbLocal where movie = ?";
        return _query;
      }
    };
  }

  @Override
  public void addMoviesRecentDbLocal(List<MoviesRecentDbLocal> userList) {
    // Room check that refuses this blocking call while a coroutine-bound transaction is open on
    // the database.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls every row back. An empty list commits an empty
    // transaction, and of two entities in the list that clash on a unique key, the later one wins.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMoviesRecentDbLocal.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecentDbLocal(MoviesRecentDbLocal user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; the surrounding transaction makes the write
      // commit or roll back as a single step.
      __updateAdapterOfMoviesRecentDbLocal.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String movie) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on every call, before the transaction opens, so no movie
    // from an earlier call carries over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null movie binds NULL, and movie = NULL matches no row, so delete(null) removes nothing.
    if (movie == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, movie);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release sits in finally, after endTransaction, so the shared statement is handed back even
      // if the delete throws and later calls can reuse it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public MoviesRecentDbLocal getMovieRecent(String movie) {
    final String _sql = "SELECT * FROM MoviesRecentDbLocal where movie = ?";
    // acquire takes a pooled query sized for one argument; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null movie binds NULL, which matches no row, so the method returns null exactly as it does
    // for an unknown movie.
    if (movie == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the result lacks a column.
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
      final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
      final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
      final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfTimeofchange = CursorUtil.getColumnIndexOrThrow(_cursor, "Timeofchange");
      final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
      final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
      final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
      final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
      final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "Timespent");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
      final MoviesRecentDbLocal _result;
      // Only the first row is read and any further rows are ignored. An empty cursor yields null,
      // so callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new MoviesRecentDbLocal();
        _result.setMovie(_cursor.getString(_cursorIndexOfMovie));
        _result.setAnchor(_cursor.getString(_cursorIndexOfAnchor));
        // Each text column is turned back into its map by the ConvertorsSQLite reader that pairs
        // with the writer used in the bind methods.
        _result.setBooking(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking)));
        _result.setPromos(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos)));
        _result.setReviews(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews)));
        _result.setSongs(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs)));
        _result.setTwitterhash(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash)));
        _result.setWatch(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch)));
        _result.setEvent(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent)));
        _result.setPost(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost)));
        final Long _tmpTimeofchange;
        // isNull is checked first because getLong on a NULL column returns 0 on SQLite cursors,
        // which would turn an absent Timeofchange into a real 0.
        if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
          _tmpTimeofchange = null;
        } else {
          _tmpTimeofchange = _cursor.getLong(_cursorIndexOfTimeofchange);
        }
        _result.setTimeofchange(_tmpTimeofchange);
        _result.setAsks(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks)));
        _result.setBuy(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy)));
        _result.setMemes(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes)));
        _result.setOffers(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers)));
        _result.setPlay(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay)));
        final Long _tmpTimespent;
        // Same NULL check for Timespent, so an unset value reads back as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfTimespent)) {
          _tmpTimespent = null;
        } else {
          _tmpTimespent = _cursor.getLong(_cursorIndexOfTimespent);
        }
        _result.setTimespent(_tmpTimespent);
        _result.setOthers(ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers)));
        _result.setMultipleImages(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor close and the statement release are in finally, so they run even if a
      // converter throws during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<String>> getMovienamesRecentLiveData() {
    // No ORDER BY is given, so the names come back in whatever order SQLite returns them, which
    // may differ between emissions.
    final String _sql = "SELECT movie FROM MoviesRecentDbLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the MoviesRecentDbLocal table and re-runs call on a background executor
    // while the LiveData is active and after each change to the table. The false argument means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesRecentDbLocal"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front. Column 0 is movie, because it is the only column
          // selected.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The same pooled query is reused on every re-run, so it is released only when the
        // Callable is finalized by the garbage collector, not after each call.
        _statement.release();
      }
    });
  }

  @Override
  public List<MoviesRecentDbLocal> getMoviesRecentOnlyNames() {
    // Sorts by Timespent smallest first, then by Timeofchange largest first among ties. For
    // example, rows A(Timespent 5, Timeofchange 100), B(5, 200) and C(2, 50) come back as C, B, A.
    // SQLite puts NULL before any number in ASC and after any number in DESC, so a row with no
    // Timespent comes first.
    final String _sql = "SELECT movie FROM MoviesRecentDbLocal ORDER BY Timespent ASC, Timeofchange DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      // Each returned entity has only movie set; every other field keeps its constructor default.
      // Writing one back through updateRecentDbLocal would overwrite the row's other columns with
      // those defaults.
      final List<MoviesRecentDbLocal> _result = new ArrayList<MoviesRecentDbLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesRecentDbLocal _item;
        _item = new MoviesRecentDbLocal();
        _item.setMovie(_cursor.getString(_cursorIndexOfMovie));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getMoviesRecentOnlyNamesString() {
    // Returns the same names as getMovienamesRecentLiveData, but read once, unordered, on the
    // calling thread.
    final String _sql = "SELECT movie FROM MoviesRecentDbLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MoviesRecentDbLocal> getallmoviesrecent() {
    // Full rows in the same order as getMoviesRecentOnlyNames. An empty table gives an empty list,
    // not null.
    final String _sql = "SELECT * FROM MoviesRecentDbLocal ORDER BY Timespent ASC, Timeofchange DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
      final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
      final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
      final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfTimeofchange = CursorUtil.getColumnIndexOrThrow(_cursor, "Timeofchange");
      final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
      final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
      final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
      final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
      final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "Timespent");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
      // Each row is mapped with the same converters and NULL checks as getMovieRecent.
      final List<MoviesRecentDbLocal> _result = new ArrayList<MoviesRecentDbLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesRecentDbLocal _item;
        _item = new MoviesRecentDbLocal();
        _item.setMovie(_cursor.getString(_cursorIndexOfMovie));
        _item.setAnchor(_cursor.getString(_cursorIndexOfAnchor));
        _item.setBooking(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking)));
        _item.setPromos(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos)));
        _item.setReviews(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews)));
        _item.setSongs(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs)));
        _item.setTwitterhash(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash)));
        _item.setWatch(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch)));
        _item.setEvent(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent)));
        _item.setPost(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost)));
        final Long _tmpTimeofchange;
        if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
          _tmpTimeofchange = null;
        } else {
          _tmpTimeofchange = _cursor.getLong(_cursorIndexOfTimeofchange);
        }
        _item.setTimeofchange(_tmpTimeofchange);
        _item.setAsks(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks)));
        _item.setBuy(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy)));
        _item.setMemes(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes)));
        _item.setOffers(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers)));
        _item.setPlay(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay)));
        final Long _tmpTimespent;
        if (_cursor.isNull(_cursorIndexOfTimespent)) {
          _tmpTimespent = null;
        } else {
          _tmpTimespent = _cursor.getLong(_cursorIndexOfTimespent);
        }
        _item.setTimespent(_tmpTimespent);
        _item.setOthers(ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers)));
        _item.setMultipleImages(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MoviesRecentDbLocal>> getallmoviesrecentLivedata() {
    // Selects 16 of the 19 columns, leaving out twitterhash, Timeofchange and Timespent. Those
    // fields stay at their constructor defaults in the emitted objects, even though the rows are
    // still ordered by the two time columns; SQLite allows ORDER BY on columns outside the select
    // list.
    final String _sql = "SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages, memes FROM MoviesRecentDbLocal ORDER BY Timespent ASC, Timeofchange DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesRecentDbLocal"}, false, new Callable<List<MoviesRecentDbLocal>>() {
      @Override
      public List<MoviesRecentDbLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by name, so a select list ordered differently from the table does no
          // harm. Reading a further column here also means adding it to the SELECT, or
          // getColumnIndexOrThrow throws.
          final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
          final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
          final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
          final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
          final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
          final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
          final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
          final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
          final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
          final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
          final List<MoviesRecentDbLocal> _result = new ArrayList<MoviesRecentDbLocal>(_cursor.getCount());
          // The list is rebuilt in full on each table change, so observers receive a new list
          // rather than an edited one.
          while(_cursor.moveToNext()) {
            final MoviesRecentDbLocal _item;
            _item = new MoviesRecentDbLocal();
            _item.setMovie(_cursor.getString(_cursorIndexOfMovie));
            _item.setAnchor(_cursor.getString(_cursorIndexOfAnchor));
            _item.setBooking(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking)));
            _item.setPromos(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos)));
            _item.setReviews(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews)));
            _item.setSongs(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs)));
            _item.setWatch(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch)));
            _item.setEvent(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent)));
            _item.setPost(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost)));
            _item.setAsks(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks)));
            _item.setBuy(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy)));
            _item.setOffers(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers)));
            _item.setPlay(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay)));
            _item.setOthers(ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers)));
            _item.setMultipleImages(ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages)));
            _item.setMemes(ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released on finalization for the same reason as in getMovienamesRecentLiveData: every
        // re-run reuses the query.
        _statement.release();
      }
    });
  }
}
