/*
 * Stores, reads, updates and deletes MoviesOlderDbLocal rows in one SQLite table through a Room
 * database. On the way in, ConvertorsSQLite turns each entity's nested map fields into strings,
 * and on the way out it turns them back into maps. The constructor prepares three reusable write
 * statements once: an insert-or-replace, an update-or-replace that matches on the movie column,
 * and a delete by movie. The write methods bind and run these inside their own transactions. The
 * read methods build a pooled query per call, map cursor columns by name onto new entity objects,
 * and close and release everything in finally blocks. The two LiveData methods instead keep their
 * query alive and re-run it whenever the table changes, and every other method first asserts it is
 * not inside a suspending transaction.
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
public final class MoviesOlderDbDao_Impl implements MoviesOlderDbDao {
  // Database that every statement and query in this class runs against; its transactions wrap each
  // write method, so a failure part way rolls the whole call back.
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE used by addMoviesOlderDbLocal; an entity that collides with an
  // existing row on a unique constraint replaces that row rather than failing.
  private final EntityInsertionAdapter<MoviesOlderDbLocal> __insertionAdapterOfMoviesOlderDbLocal;

  // Prepared UPDATE OR REPLACE used by updateOlderDbLocal; it finds the existing row by its movie
  // value and rewrites every column of it.
  private final EntityDeletionOrUpdateAdapter<MoviesOlderDbLocal> __updateAdapterOfMoviesOlderDbLocal;

  // Single compiled delete-by-movie statement shared across calls; each caller must acquire it,
  // bind, run and release it so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Builds the three write statements up front so each later call only binds values; nothing
  // touches the database until a method runs.
  public MoviesOlderDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds every field of one entity into the INSERT OR REPLACE below, once per list element when
    // insert is given a list.
    this.__insertionAdapterOfMoviesOlderDbLocal = new EntityInsertionAdapter<MoviesOlderDbLocal>(__db) {
      @Override
      public String createQuery() {
        // The nineteen column names fix the order of the ? placeholders, so bind must set
        // parameter 1 to movie through 19 to multipleImages in this same order; adding or moving a
        // column means changing both.
        return "INSERT OR REPLACE INTO `MoviesOlderDbLocal` (`movie`,`anchor`,`booking`,`promos`,`reviews`,`songs`,`twitterhash`,`watch`,`event`,`post`,`Timeofchange`,`asks`,`buy`,`memes`,`offers`,`play`,`Timespent`,`others`,`multipleImages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviesOlderDbLocal value) {
        // movie and anchor are plain strings and need no converter.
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
        // Map-typed fields are stored as text: booking, songs and memes go through fromMap, most
        // others through fromMapinMap, and others through fromMapinMapinMap; every read method
        // must use the matching fromString variant for each column or the text will not parse
        // back.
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
        // Timeofchange and Timespent are boxed Longs, so a null is checked and stored as NULL
        // instead of being unboxed for bindLong, which would throw.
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
        // others is the only column with three levels of nesting and has its own converter pair.
        final String _tmp_13 = ConvertorsSQLite.fromMapinMapinMap(value.getOthers());
        if (_tmp_13 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_13);
        }
        // multipleImages is written with fromMapinMap and read back with fromStringMapinMap.
        final String _tmp_14 = ConvertorsSQLite.fromMapinMap(value.getMultipleImages());
        if (_tmp_14 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_14);
        }
      }
    };
    // Uses the same column set as the insert adapter but overwrites an existing row instead of
    // adding one; handle() runs it for one entity.
    this.__updateAdapterOfMoviesOlderDbLocal = new EntityDeletionOrUpdateAdapter<MoviesOlderDbLocal>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 19 match the SET list and parameter 20 is the WHERE value; because both
        // take getMovie(), the row keeps its movie value. A null movie matches no row, since movie
        // = NULL is never true in SQL.
        return "UPDATE OR REPLACE `MoviesOlderDbLocal` SET `movie` = ?,`anchor` = ?,`booking` = ?,`promos` = ?,`reviews` = ?,`songs` = ?,`twitterhash` = ?,`watch` = ?,`event` = ?,`post` = ?,`Timeofchange` = ?,`asks` = ?,`buy` = ?,`memes` = ?,`offers` = ?,`play` = ?,`Timespent` = ?,`others` = ?,`multipleImages` = ? WHERE `movie` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviesOlderDbLocal value) {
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
        // Parameter 20 picks the row to overwrite by the entity's own movie value; for example, an
        // entity with movie "X" rewrites only the row whose movie is "X".
        if (value.getMovie() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMovie());
        }
      }
    };
    // Holds one compiled delete statement that delete() reuses instead of preparing the SQL on
    // every call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from MoviesOlderDbLocal where movie = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction, so every entity is written or, if any insert
  // throws, none are: setTransactionSuccessful is then skipped and endTransaction rolls back.
  @Override
  public void addMoviesOlderDbLocal(List<MoviesOlderDbLocal> localDB) {
    // Room's guard against running this blocking write from within a suspending transaction; it
    // throws in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMoviesOlderDbLocal.insert(localDB);
      // Marks the batch for commit; this is reached only if every insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded, committing only when the transaction was marked
      // successful.
      __db.endTransaction();
    }
  }

  // Removes the rows whose movie equals the argument; a null argument binds NULL, which matches no
  // row, so nothing is deleted.
  @Override
  public void delete(String movie) {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement must go back after use, which the finally block does even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (movie == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, movie);
    }
    // The delete runs in its own transaction and commits only if executeUpdateDelete returns
    // without throwing; the deleted-row count it returns is ignored.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back so the next delete call can reuse it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Looks up a single entity by movie and returns null when no row matches, including when movie
  // is null, since movie = NULL matches nothing.
  @Override
  public MoviesOlderDbLocal getMovieOlder(String movie) {
    // The value is bound as a parameter, so any text in movie is compared literally rather than
    // parsed as SQL.
    final String _sql = "SELECT * FROM MoviesOlderDbLocal where movie = ?";
    // Pooled query sized for one argument; it is released in the finally block so the pool can
    // hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (movie == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied (false) nor cancellable (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name, so the column order of SELECT * does not matter,
      // but a missing column throws instead of reading the wrong one.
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
      final MoviesOlderDbLocal _result;
      // Only the first row is read; if several rows share a movie value, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MoviesOlderDbLocal();
        _result.setMovie(_cursor.getString(_cursorIndexOfMovie));
        _result.setAnchor(_cursor.getString(_cursorIndexOfAnchor));
        final String _tmp;
        // getString gives null for a NULL column, and that null is passed straight to the
        // converter.
        _tmp = _cursor.getString(_cursorIndexOfBooking);
        _result.setBooking(ConvertorsSQLite.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPromos);
        _result.setPromos(ConvertorsSQLite.fromStringMapinMap(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfReviews);
        _result.setReviews(ConvertorsSQLite.fromStringMapinMap(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSongs);
        _result.setSongs(ConvertorsSQLite.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTwitterhash);
        _result.setTwitterhash(ConvertorsSQLite.fromStringMapinMap(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfWatch);
        _result.setWatch(ConvertorsSQLite.fromStringMapinMap(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfEvent);
        _result.setEvent(ConvertorsSQLite.fromStringMapinMap(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfPost);
        _result.setPost(ConvertorsSQLite.fromStringMapinMap(_tmp_7));
        final Long _tmp_8;
        // getLong cannot tell NULL from zero, so isNull is checked first to keep a missing
        // Timeofchange as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfTimeofchange);
        }
        _result.setTimeofchange(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfAsks);
        _result.setAsks(ConvertorsSQLite.fromStringMapinMap(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfBuy);
        _result.setBuy(ConvertorsSQLite.fromStringMapinMap(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfMemes);
        _result.setMemes(ConvertorsSQLite.fromString(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfOffers);
        _result.setOffers(ConvertorsSQLite.fromStringMapinMap(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfPlay);
        _result.setPlay(ConvertorsSQLite.fromStringMapinMap(_tmp_13));
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfTimespent)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfTimespent);
        }
        _result.setTimespent(_tmp_14);
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfOthers);
        _result.setOthers(ConvertorsSQLite.fromStringMapinMapinMap(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfMultipleImages);
        _result.setMultipleImages(ConvertorsSQLite.fromStringMapinMap(_tmp_16));
      } else {
        // No matching row yields null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a
      // converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData of all movie values with no ORDER BY, so list order is whatever SQLite
  // returns; it refreshes whenever MoviesOlderDbLocal changes while observed.
  @Override
  public LiveData<List<String>> getMovienamesOlderLiveData() {
    final String _sql = "SELECT movie FROM MoviesOlderDbLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches the MoviesOlderDbLocal table and reruns call() each time it is
    // invalidated; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesOlderDbLocal"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity starts at the row count so the list need not grow; an empty table gives an
          // empty list, not null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Index 0 is read directly because the query selects only the movie column.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query serves every rerun of call(), so it is released only when this callable is
      // finalized, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one entity per row with only movie set, ordered by Timespent ascending, then
  // Timeofchange descending; this method sets none of the other fields.
  @Override
  public List<MoviesOlderDbLocal> getMoviesOlderOnlyNames() {
    // Example: rows with (Timespent, Timeofchange) of (5, 100), (5, 200) and (3, 50) come back as
    // (3, 50), (5, 200), (5, 100); SQLite puts NULLs first in an ascending sort and last in a
    // descending one.
    final String _sql = "SELECT movie FROM MoviesOlderDbLocal ORDER BY Timespent ASC, Timeofchange DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      // Only movie is read from each row; an empty table gives an empty list, not null.
      final List<MoviesOlderDbLocal> _result = new ArrayList<MoviesOlderDbLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesOlderDbLocal _item;
        _item = new MoviesOlderDbLocal();
        _item.setMovie(_cursor.getString(_cursorIndexOfMovie));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same names as getMovienamesOlderLiveData, but read once on the calling thread as
  // plain strings.
  @Override
  public List<String> getMoviesOlderOnlyNamesString() {
    // No ORDER BY, so the query leaves row order undefined.
    final String _sql = "SELECT movie FROM MoviesOlderDbLocal";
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

  // Loads every row as a full entity with all 19 fields, in the same Timespent ascending,
  // Timeofchange descending order as getMoviesOlderOnlyNames.
  @Override
  public List<MoviesOlderDbLocal> getallmoviesOlder() {
    final String _sql = "SELECT * FROM MoviesOlderDbLocal ORDER BY Timespent ASC, Timeofchange DESC";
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
      final List<MoviesOlderDbLocal> _result = new ArrayList<MoviesOlderDbLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesOlderDbLocal _item;
        _item = new MoviesOlderDbLocal();
        _item.setMovie(_cursor.getString(_cursorIndexOfMovie));
        _item.setAnchor(_cursor.getString(_cursorIndexOfAnchor));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBooking);
        _item.setBooking(ConvertorsSQLite.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPromos);
        _item.setPromos(ConvertorsSQLite.fromStringMapinMap(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfReviews);
        _item.setReviews(ConvertorsSQLite.fromStringMapinMap(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSongs);
        _item.setSongs(ConvertorsSQLite.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTwitterhash);
        _item.setTwitterhash(ConvertorsSQLite.fromStringMapinMap(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfWatch);
        _item.setWatch(ConvertorsSQLite.fromStringMapinMap(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfEvent);
        _item.setEvent(ConvertorsSQLite.fromStringMapinMap(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfPost);
        _item.setPost(ConvertorsSQLite.fromStringMapinMap(_tmp_7));
        final Long _tmp_8;
        // As in getMovieOlder, isNull keeps a NULL Timeofchange or Timespent as null rather than
        // 0.
        if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfTimeofchange);
        }
        _item.setTimeofchange(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfAsks);
        _item.setAsks(ConvertorsSQLite.fromStringMapinMap(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfBuy);
        _item.setBuy(ConvertorsSQLite.fromStringMapinMap(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfMemes);
        _item.setMemes(ConvertorsSQLite.fromString(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfOffers);
        _item.setOffers(ConvertorsSQLite.fromStringMapinMap(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfPlay);
        _item.setPlay(ConvertorsSQLite.fromStringMapinMap(_tmp_13));
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfTimespent)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfTimespent);
        }
        _item.setTimespent(_tmp_14);
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfOthers);
        _item.setOthers(ConvertorsSQLite.fromStringMapinMapinMap(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfMultipleImages);
        _item.setMultipleImages(ConvertorsSQLite.fromStringMapinMap(_tmp_16));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of entities in Timespent ascending, Timeofchange descending order; the SELECT
  // leaves out twitterhash, Timeofchange and Timespent, so those fields are not set on the
  // returned objects even though the sort uses the last two.
  @Override
  public LiveData<List<MoviesOlderDbLocal>> getallmoviesolderLivedata() {
    final String _sql = "SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages, memes FROM MoviesOlderDbLocal ORDER BY Timespent ASC, Timeofchange DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesOlderDbLocal"}, false, new Callable<List<MoviesOlderDbLocal>>() {
      @Override
      public List<MoviesOlderDbLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name in the explicit column list, so only the 16 selected
          // columns are read; looking up a column not in the SELECT here would throw.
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
          // One entity is added per row, so an empty table yields an empty list rather than null.
          final List<MoviesOlderDbLocal> _result = new ArrayList<MoviesOlderDbLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoviesOlderDbLocal _item;
            _item = new MoviesOlderDbLocal();
            _item.setMovie(_cursor.getString(_cursorIndexOfMovie));
            _item.setAnchor(_cursor.getString(_cursorIndexOfAnchor));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBooking);
            _item.setBooking(ConvertorsSQLite.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPromos);
            _item.setPromos(ConvertorsSQLite.fromStringMapinMap(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReviews);
            _item.setReviews(ConvertorsSQLite.fromStringMapinMap(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSongs);
            _item.setSongs(ConvertorsSQLite.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfWatch);
            _item.setWatch(ConvertorsSQLite.fromStringMapinMap(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfEvent);
            _item.setEvent(ConvertorsSQLite.fromStringMapinMap(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPost);
            _item.setPost(ConvertorsSQLite.fromStringMapinMap(_tmp_6));
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfAsks);
            _item.setAsks(ConvertorsSQLite.fromStringMapinMap(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfBuy);
            _item.setBuy(ConvertorsSQLite.fromStringMapinMap(_tmp_8));
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfOffers);
            _item.setOffers(ConvertorsSQLite.fromStringMapinMap(_tmp_9));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfPlay);
            _item.setPlay(ConvertorsSQLite.fromStringMapinMap(_tmp_10));
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfOthers);
            _item.setOthers(ConvertorsSQLite.fromStringMapinMapinMap(_tmp_11));
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfMultipleImages);
            _item.setMultipleImages(ConvertorsSQLite.fromStringMapinMap(_tmp_12));
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfMemes);
            _item.setMemes(ConvertorsSQLite.fromString(_tmp_13));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the query alive across reruns and releases it only once the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Rewrites the stored row that has the same movie value as localDb, inside a transaction; if no
  // row matches, nothing is written and no row is added.
  @Override
  public void updateOlderDbLocal(MoviesOlderDbLocal localDb) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds localDb to the prepared UPDATE OR REPLACE and runs it; the affected-row count
      // it returns is discarded.
      __updateAdapterOfMoviesOlderDbLocal.handle(localDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
