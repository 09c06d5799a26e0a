/*
 * Stores and reads MoviesNowDbLocal rows in an SQLite table through Room. On the way in,
 * map-valued fields are turned into strings by the ConvertorsSQLite helpers, and on the way out
 * they are rebuilt into nested maps. Writes go through three statements built once and held in
 * fields: a bulk insert-or-replace, a whole-row update matched on the movie column, and a delete
 * by movie, each run inside a database transaction. Blocking reads run their query once on the
 * calling thread and release the statement straight away. LiveData reads rerun their query
 * whenever the table changes and release the statement only when the LiveData object is finalized.
 * Some reads select all twenty columns and others a subset, so their entities leave the skipped
 * fields unset.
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

/**
 * Implements the MoviesNowDbDao contract against one Room database. All SQL text, placeholder
 * positions and column names here must stay in step with the MoviesNowDbLocal table. Otherwise the
 * bind methods write values into the wrong columns, or the read methods throw when a named column
 * is missing from the cursor.
 */
public final class MoviesNowDbDao_Impl implements MoviesNowDbDao {
  /**
   * Shared handle used for three jobs: opening and closing transactions, running queries, and
   * reaching the invalidation tracker that drives every LiveData read. Every method here goes
   * through this single instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by addMoviesNowDbLocal. Room compiles its INSERT
   * statement on demand and hands it back after each batch, so repeated inserts do not recompile
   * the SQL.
   */
  private final EntityInsertionAdapter<MoviesNowDbLocal> __insertionAdapterOfMoviesNowDbLocal;

  /**
   * Reused by updateMoviesNowDbLocal. Its bind method fills twenty SET values plus one WHERE
   * value, so it needs one more placeholder than the insert adapter.
   */
  private final EntityDeletionOrUpdateAdapter<MoviesNowDbLocal> __updateAdapterOfMoviesNowDbLocal;

  /**
   * Compiled delete statement shared across calls to delete. While one call holds it through
   * acquire, Room gives a concurrent caller a separate statement instead of the cached one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only wires up the three statement holders with their SQL and binding logic. No SQL runs here,
   * so building the DAO is cheap and cannot fail on a missing table.
   */
  public MoviesNowDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoviesNowDbLocal = new EntityInsertionAdapter<MoviesNowDbLocal>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder indices 1 to 20 in this exact order, and bind below
        // must use the same numbers. With OR REPLACE, a row that breaks a uniqueness constraint,
        // such as an existing key, is deleted and the new row inserted in its place, instead of
        // the insert failing.
        return "INSERT OR REPLACE INTO `MoviesNowDbLocal` (`movie`,`Timeofchange`,`anchor`,`booking`,`promos`,`reviews`,`songs`,`twitterhash`,`watch`,`event`,`post`,`asks`,`buy`,`memes`,`offers`,`priority`,`play`,`Timespent`,`others`,`multipleImages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviesNowDbLocal value) {
        // SQLite statements cannot take a Java null through bindString, so a null movie is bound
        // as SQL NULL instead.
        if (value.getMovie() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovie());
        }
        // Timeofchange is a boxed Long, so the null test comes first; unboxing a null into
        // bindLong would throw a NullPointerException.
        if (value.getTimeofchange() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimeofchange());
        }
        if (value.getAnchor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnchor());
        }
        // The converter is chosen by nesting depth. A flat map of strings goes through fromMap, a
        // map of maps through fromMapinMap, and a three-level map through fromMapinMapinMap. If a
        // converter returns null, the column gets SQL NULL rather than text.
        final String _tmp = ConvertorsSQLite.fromMap(value.getBooking());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // promos, and most other two-level fields below, use fromMapinMap. Only booking, songs and
        // memes are flat maps, and only others is three levels deep.
        final String _tmp_1 = ConvertorsSQLite.fromMapinMap(value.getPromos());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = ConvertorsSQLite.fromMapinMap(value.getReviews());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = ConvertorsSQLite.fromMap(value.getSongs());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = ConvertorsSQLite.fromMapinMap(value.getTwitterhash());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5 = ConvertorsSQLite.fromMapinMap(value.getWatch());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6 = ConvertorsSQLite.fromMapinMap(value.getEvent());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final String _tmp_7 = ConvertorsSQLite.fromMapinMap(value.getPost());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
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
        // priority is another nullable Long. Whether it is stored as NULL or as a number decides
        // where the row lands in the priority-ordered reads further down.
        if (value.getPriority() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getPriority());
        }
        final String _tmp_12 = ConvertorsSQLite.fromMapinMap(value.getPlay());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        // Timespent is the third nullable Long, and getallmoviesnow sorts rows by it first.
        if (value.getTimespent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTimespent());
        }
        // others is the only three-level map, so it is the only field serialized with
        // fromMapinMapinMap. The read side must use the matching fromStringMapinMapinMap.
        final String _tmp_13 = ConvertorsSQLite.fromMapinMapinMap(value.getOthers());
        if (_tmp_13 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_13);
        }
        // multipleImages fills the twentieth and last insert placeholder, which closes the column
        // list in the INSERT text above.
        final String _tmp_14 = ConvertorsSQLite.fromMapinMap(value.getMultipleImages());
        if (_tmp_14 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_14);
        }
      }
    };
    // Update adapter whose bind writes all twenty columns again, so any field left null on the
    // entity overwrites the stored value with NULL. This is a whole-row replacement, not a partial
    // update.
    this.__updateAdapterOfMoviesNowDbLocal = new EntityDeletionOrUpdateAdapter<MoviesNowDbLocal>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 20 feed the SET list in the same order as the insert, and placeholder
        // 21 feeds the WHERE clause. With OR REPLACE, if the new values break a uniqueness
        // constraint, SQLite deletes the conflicting rows instead of aborting the update.
        return "UPDATE OR REPLACE `MoviesNowDbLocal` SET `movie` = ?,`Timeofchange` = ?,`anchor` = ?,`booking` = ?,`promos` = ?,`reviews` = ?,`songs` = ?,`twitterhash` = ?,`watch` = ?,`event` = ?,`post` = ?,`asks` = ?,`buy` = ?,`memes` = ?,`offers` = ?,`priority` = ?,`play` = ?,`Timespent` = ?,`others` = ?,`multipleImages` = ? WHERE `movie` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviesNowDbLocal value) {
        if (value.getMovie() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovie());
        }
        if (value.getTimeofchange() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimeofchange());
        }
        if (value.getAnchor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnchor());
        }
        final String _tmp = ConvertorsSQLite.fromMap(value.getBooking());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = ConvertorsSQLite.fromMapinMap(value.getPromos());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = ConvertorsSQLite.fromMapinMap(value.getReviews());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = ConvertorsSQLite.fromMap(value.getSongs());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = ConvertorsSQLite.fromMapinMap(value.getTwitterhash());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5 = ConvertorsSQLite.fromMapinMap(value.getWatch());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6 = ConvertorsSQLite.fromMapinMap(value.getEvent());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final String _tmp_7 = ConvertorsSQLite.fromMapinMap(value.getPost());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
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
        if (value.getPriority() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getPriority());
        }
        final String _tmp_12 = ConvertorsSQLite.fromMapinMap(value.getPlay());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        if (value.getTimespent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTimespent());
        }
        final String _tmp_13 = ConvertorsSQLite.fromMapinMapinMap(value.getOthers());
        if (_tmp_13 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_13);
        }
        final String _tmp_14 = ConvertorsSQLite.fromMapinMap(value.getMultipleImages());
        if (_tmp_14 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_14);
        }
        // The entity's own movie is bound again as the match key. Because index 1 gets the same
        // value, the key column is rewritten with what it already holds. If movie is null, the
        // clause becomes movie = NULL, which SQL never counts as true, so no row is updated.
        if (value.getMovie() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMovie());
        }
      }
    };
    // Holds the delete-by-movie SQL. The statement is compiled the first time acquire is called
    // and then cached for later calls.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single placeholder for the movie value to remove. Every row whose movie equals it is
        // deleted, so two rows with the same movie would both be removed.
        final String _query = "delete from MoviesNowDbLocal where movie = ?";
        return _query;
      }
    };
  }

  @Override
  public void addMoviesNowDbLocal(final List<MoviesNowDbLocal> MoviesNowDbLocalListNow) {
    // Room throws here if the caller is already inside a transaction started from a suspending
    // coroutine block, since a blocking transaction would not join that one.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole batch also means SQLite syncs to disk once for the batch
    // instead of once per row.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT OR REPLACE once per list element. Later elements
      // with the same key replace earlier ones. For example, two entities with movie "A" leave
      // only the second one stored.
      __insertionAdapterOfMoviesNowDbLocal.insert(MoviesNowDbLocalListNow);
      // Reached only if every insert returned without throwing. Skipping it is what makes
      // endTransaction roll the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws. It commits if the transaction was marked successful and
      // rolls back otherwise, so the transaction is never left open on the connection.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String name) {
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled statement. It must be given back in the finally block below, or
    // later calls would keep compiling new statements.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // SQL placeholders are numbered from 1, and this statement has only the one.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // The transaction is opened after binding because binding touches only the statement object,
    // not the database.
    __db.beginTransaction();
    try {
      // Returns the count of rows SQLite reports as changed by this DELETE.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The count is computed before the finally block commits. A failure inside endTransaction
      // would still throw out of the method rather than return the count.
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is free for the next caller only once the
      // delete is committed or rolled back.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<MoviesNowDbLocal> getBookmoviesnow() {
    // booking IS NOT NULL tests the stored text, so what counts as having a booking depends on
    // whether the converter wrote NULL for that entity's map. In descending order SQLite puts NULL
    // priorities after all numeric ones. For example, priorities 5, NULL and 9 come back as 9, 5,
    // NULL.
    final String _sql = "SELECT * FROM MoviesNowDbLocal where booking IS NOT NULL ORDER BY priority DESC";
    // Takes a query object from Room's shared pool with room for zero bound arguments. It has to
    // go back to the pool with release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read throws if called from inside a transaction started by a suspending
    // coroutine block.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no result copying and no cancellation signal.
    // The returned cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query instead of once per row.
      // getColumnIndexOrThrow throws if the SELECT result lacks the column, which catches a table
      // and query that have drifted apart.
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfTimeofchange = CursorUtil.getColumnIndexOrThrow(_cursor, "Timeofchange");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
      final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
      final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
      final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
      final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
      final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
      final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "Timespent");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
      // getCount sizes the list to the exact row count, so the list does not grow while rows are
      // added. An empty result gives an empty list, never null.
      final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so the loop
      // visits each row exactly once and skips an empty cursor.
      while(_cursor.moveToNext()) {
        final MoviesNowDbLocal _item;
        // A fresh entity per row; fields are then filled one column at a time through its setters.
        _item = new MoviesNowDbLocal();
        final String _tmpMovie;
        // String columns are read directly, and a NULL movie is handed to the setter as the cursor
        // reports it.
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        _item.setMovie(_tmpMovie);
        final Long _tmpTimeofchange;
        // getLong on a NULL column gives a primitive 0, not null. Checking isNull first keeps a
        // NULL Timeofchange as a null Long, so it is not read as 0.
        if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
          _tmpTimeofchange = null;
        } else {
          _tmpTimeofchange = _cursor.getLong(_cursorIndexOfTimeofchange);
        }
        _item.setTimeofchange(_tmpTimeofchange);
        final String _tmpAnchor;
        _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
        _item.setAnchor(_tmpAnchor);
        final Map<String, String> _tmpBooking;
        // The read side of fromMap. booking's stored text is parsed back into a flat map of
        // strings. What a NULL column turns into is up to fromString.
        _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
        _item.setBooking(_tmpBooking);
        final Map<String, Map<String, String>> _tmpPromos;
        // Two-level fields are parsed with fromStringMapinMap, which must match the fromMapinMap
        // used when the row was written.
        _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
        _item.setPromos(_tmpPromos);
        final Map<String, Map<String, String>> _tmpReviews;
        _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
        _item.setReviews(_tmpReviews);
        final Map<String, String> _tmpSongs;
        _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
        _item.setSongs(_tmpSongs);
        final Map<String, Map<String, String>> _tmpTwitterhash;
        _tmpTwitterhash = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash));
        _item.setTwitterhash(_tmpTwitterhash);
        final Map<String, Map<String, String>> _tmpWatch;
        _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
        _item.setWatch(_tmpWatch);
        final Map<String, Map<String, String>> _tmpEvent;
        _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
        _item.setEvent(_tmpEvent);
        final Map<String, Map<String, String>> _tmpPost;
        _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
        _item.setPost(_tmpPost);
        final Map<String, Map<String, String>> _tmpAsks;
        _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
        _item.setAsks(_tmpAsks);
        final Map<String, Map<String, String>> _tmpBuy;
        _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
        _item.setBuy(_tmpBuy);
        final Map<String, String> _tmpMemes;
        _tmpMemes = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes));
        _item.setMemes(_tmpMemes);
        final Map<String, Map<String, String>> _tmpOffers;
        _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
        _item.setOffers(_tmpOffers);
        final Long _tmpPriority;
        // Same NULL guard as Timeofchange, so a row inserted with a null priority reads back as
        // null, not as 0.
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final Map<String, Map<String, String>> _tmpPlay;
        _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
        _item.setPlay(_tmpPlay);
        final Long _tmpTimespent;
        if (_cursor.isNull(_cursorIndexOfTimespent)) {
          _tmpTimespent = null;
        } else {
          _tmpTimespent = _cursor.getLong(_cursorIndexOfTimespent);
        }
        _item.setTimespent(_tmpTimespent);
        final Map<String, Map<String, Map<String, String>>> _tmpOthers;
        // Three-level others is rebuilt with fromStringMapinMapinMap, the inverse of
        // fromMapinMapinMap on the write side.
        _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
        _item.setOthers(_tmpOthers);
        final Map<String, Map<String, String>> _tmpMultipleImages;
        _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
        _item.setMultipleImages(_tmpMultipleImages);
        // The entity is added only after all twenty setters have run, so the list never holds
        // half-filled rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor frees its memory window. It happens in finally so that a converter
      // throwing midway does not leak it.
      _cursor.close();
      // Returns the query object to Room's pool. After this it may be reused by another query, so
      // it must not be touched again here.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MoviesNowDbLocal>> getBookmoviesnowLD() {
    final String _sql = "SELECT * FROM MoviesNowDbLocal where booking IS NOT NULL ORDER BY priority DESC";
    // This statement is captured by the Callable below and reused on every rerun, so it cannot be
    // released at the end of the method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers interest in the MoviesNowDbLocal table only. Any insert, update or delete on it
    // marks the query stale, even if the changed row would not pass the booking filter. The false
    // flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesNowDbLocal"}, false, new Callable<List<MoviesNowDbLocal>>() {
      @Override
      public List<MoviesNowDbLocal> call() throws Exception {
        // No transaction assertion here, because this runs on Room's executor rather than on the
        // caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
          final int _cursorIndexOfTimeofchange = CursorUtil.getColumnIndexOrThrow(_cursor, "Timeofchange");
          final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
          final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
          final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
          final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
          final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
          final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
          final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
          final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
          final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
          final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "Timespent");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
          // Each rerun builds a brand-new list, so observers receive a new object on every change
          // instead of an in-place update.
          final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoviesNowDbLocal _item;
            _item = new MoviesNowDbLocal();
            final String _tmpMovie;
            _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
            _item.setMovie(_tmpMovie);
            final Long _tmpTimeofchange;
            if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
              _tmpTimeofchange = null;
            } else {
              _tmpTimeofchange = _cursor.getLong(_cursorIndexOfTimeofchange);
            }
            _item.setTimeofchange(_tmpTimeofchange);
            final String _tmpAnchor;
            _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
            _item.setAnchor(_tmpAnchor);
            final Map<String, String> _tmpBooking;
            _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
            _item.setBooking(_tmpBooking);
            final Map<String, Map<String, String>> _tmpPromos;
            _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
            _item.setPromos(_tmpPromos);
            final Map<String, Map<String, String>> _tmpReviews;
            _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
            _item.setReviews(_tmpReviews);
            final Map<String, String> _tmpSongs;
            _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
            _item.setSongs(_tmpSongs);
            final Map<String, Map<String, String>> _tmpTwitterhash;
            _tmpTwitterhash = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash));
            _item.setTwitterhash(_tmpTwitterhash);
            final Map<String, Map<String, String>> _tmpWatch;
            _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
            _item.setWatch(_tmpWatch);
            final Map<String, Map<String, String>> _tmpEvent;
            _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
            _item.setEvent(_tmpEvent);
            final Map<String, Map<String, String>> _tmpPost;
            _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
            _item.setPost(_tmpPost);
            final Map<String, Map<String, String>> _tmpAsks;
            _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
            _item.setAsks(_tmpAsks);
            final Map<String, Map<String, String>> _tmpBuy;
            _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
            _item.setBuy(_tmpBuy);
            final Map<String, String> _tmpMemes;
            _tmpMemes = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes));
            _item.setMemes(_tmpMemes);
            final Map<String, Map<String, String>> _tmpOffers;
            _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
            _item.setOffers(_tmpOffers);
            final Long _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
            }
            _item.setPriority(_tmpPriority);
            final Map<String, Map<String, String>> _tmpPlay;
            _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
            _item.setPlay(_tmpPlay);
            final Long _tmpTimespent;
            if (_cursor.isNull(_cursorIndexOfTimespent)) {
              _tmpTimespent = null;
            } else {
              _tmpTimespent = _cursor.getLong(_cursorIndexOfTimespent);
            }
            _item.setTimespent(_tmpTimespent);
            final Map<String, Map<String, Map<String, String>>> _tmpOthers;
            _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
            _item.setOthers(_tmpOthers);
            final Map<String, Map<String, String>> _tmpMultipleImages;
            _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
            _item.setMultipleImages(_tmpMultipleImages);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must stay valid for the next rerun.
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
  public LiveData<MoviesNowDbLocal> getMovieNowLiveData(final String name) {
    // Selects fifteen columns and leaves out Timeofchange, twitterhash, memes, priority and
    // Timespent. Those five fields on the emitted entity get no setter call from this read.
    final String _sql = "SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages FROM MoviesNowDbLocal where movie = ?";
    // Capacity 1 for the single movie argument, which is bound once here and then reused by every
    // rerun of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Invalidation is per table, not per row. A write to a different movie's row still reruns this
    // query and emits a fresh object for the same movie.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesNowDbLocal"}, false, new Callable<MoviesNowDbLocal>() {
      @Override
      public MoviesNowDbLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the fifteen selected columns are looked up. Asking for Timeofchange here would
          // throw, because the cursor does not contain it.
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
          final MoviesNowDbLocal _result;
          // moveToFirst returns false on an empty result, which selects the null branch. If
          // several rows share the movie value, only the first one the cursor returns is used.
          if(_cursor.moveToFirst()) {
            _result = new MoviesNowDbLocal();
            final String _tmpMovie;
            _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
            _result.setMovie(_tmpMovie);
            final String _tmpAnchor;
            _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
            _result.setAnchor(_tmpAnchor);
            final Map<String, String> _tmpBooking;
            _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
            _result.setBooking(_tmpBooking);
            final Map<String, Map<String, String>> _tmpPromos;
            _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
            _result.setPromos(_tmpPromos);
            final Map<String, Map<String, String>> _tmpReviews;
            _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
            _result.setReviews(_tmpReviews);
            final Map<String, String> _tmpSongs;
            _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
            _result.setSongs(_tmpSongs);
            final Map<String, Map<String, String>> _tmpWatch;
            _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
            _result.setWatch(_tmpWatch);
            final Map<String, Map<String, String>> _tmpEvent;
            _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
            _result.setEvent(_tmpEvent);
            final Map<String, Map<String, String>> _tmpPost;
            _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
            _result.setPost(_tmpPost);
            final Map<String, Map<String, String>> _tmpAsks;
            _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
            _result.setAsks(_tmpAsks);
            final Map<String, Map<String, String>> _tmpBuy;
            _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
            _result.setBuy(_tmpBuy);
            final Map<String, Map<String, String>> _tmpOffers;
            _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
            _result.setOffers(_tmpOffers);
            final Map<String, Map<String, String>> _tmpPlay;
            _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
            _result.setPlay(_tmpPlay);
            final Map<String, Map<String, Map<String, String>>> _tmpOthers;
            _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
            _result.setOthers(_tmpOthers);
            final Map<String, Map<String, String>> _tmpMultipleImages;
            _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
            _result.setMultipleImages(_tmpMultipleImages);
          } else {
            // No matching row: LiveData emits null, so observers must handle a null entity, for
            // example right after delete removes the movie.
            _result = null;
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
  public LiveData<List<String>> getMovienamesLiveData() {
    // Without ORDER BY, SQLite makes no promise about row order, so observers should not rely on
    // the order of names.
    final String _sql = "SELECT movie FROM MoviesNowDbLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesNowDbLocal"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Read by position 0, because the query returns exactly one column. A NULL movie value
            // appears in the list as null.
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
        _statement.release();
      }
    });
  }

  @Override
  public MoviesNowDbLocal getMovienow(final String name) {
    final String _sql = "SELECT * FROM MoviesNowDbLocal where movie = ?";
    // One argument slot, filled at index 1 below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The bound argument travels with the pooled statement, and release in finally clears it from
    // the pool copy.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfTimeofchange = CursorUtil.getColumnIndexOrThrow(_cursor, "Timeofchange");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
      final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
      final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
      final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
      final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
      final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
      final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "Timespent");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
      final MoviesNowDbLocal _result;
      // Reads only the first matching row, so a lookup never returns more than one entity.
      if(_cursor.moveToFirst()) {
        _result = new MoviesNowDbLocal();
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        _result.setMovie(_tmpMovie);
        final Long _tmpTimeofchange;
        if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
          _tmpTimeofchange = null;
        } else {
          _tmpTimeofchange = _cursor.getLong(_cursorIndexOfTimeofchange);
        }
        _result.setTimeofchange(_tmpTimeofchange);
        final String _tmpAnchor;
        _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
        _result.setAnchor(_tmpAnchor);
        final Map<String, String> _tmpBooking;
        _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
        _result.setBooking(_tmpBooking);
        final Map<String, Map<String, String>> _tmpPromos;
        _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
        _result.setPromos(_tmpPromos);
        final Map<String, Map<String, String>> _tmpReviews;
        _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
        _result.setReviews(_tmpReviews);
        final Map<String, String> _tmpSongs;
        _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
        _result.setSongs(_tmpSongs);
        final Map<String, Map<String, String>> _tmpTwitterhash;
        _tmpTwitterhash = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash));
        _result.setTwitterhash(_tmpTwitterhash);
        final Map<String, Map<String, String>> _tmpWatch;
        _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
        _result.setWatch(_tmpWatch);
        final Map<String, Map<String, String>> _tmpEvent;
        _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
        _result.setEvent(_tmpEvent);
        final Map<String, Map<String, String>> _tmpPost;
        _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
        _result.setPost(_tmpPost);
        final Map<String, Map<String, String>> _tmpAsks;
        _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
        _result.setAsks(_tmpAsks);
        final Map<String, Map<String, String>> _tmpBuy;
        _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
        _result.setBuy(_tmpBuy);
        final Map<String, String> _tmpMemes;
        _tmpMemes = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes));
        _result.setMemes(_tmpMemes);
        final Map<String, Map<String, String>> _tmpOffers;
        _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
        _result.setOffers(_tmpOffers);
        final Long _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
        }
        _result.setPriority(_tmpPriority);
        final Map<String, Map<String, String>> _tmpPlay;
        _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
        _result.setPlay(_tmpPlay);
        final Long _tmpTimespent;
        if (_cursor.isNull(_cursorIndexOfTimespent)) {
          _tmpTimespent = null;
        } else {
          _tmpTimespent = _cursor.getLong(_cursorIndexOfTimespent);
        }
        _result.setTimespent(_tmpTimespent);
        final Map<String, Map<String, Map<String, String>>> _tmpOthers;
        _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
        _result.setOthers(_tmpOthers);
        final Map<String, Map<String, String>> _tmpMultipleImages;
        _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
        _result.setMultipleImages(_tmpMultipleImages);
      } else {
        // Returning null instead of an empty entity lets callers tell "not stored" apart from
        // "stored with empty fields".
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getMoviesnowOnlyNameString() {
    final String _sql = "SELECT movie FROM MoviesNowDbLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Position 0 is the only column in this result.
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
  public List<MoviesNowDbLocal> getMoviesnowOnlyNames() {
    final String _sql = "SELECT movie FROM MoviesNowDbLocal ORDER BY priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only movie is looked up, because asking for any other column would throw on this
      // one-column cursor.
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesNowDbLocal _item;
        // Every other field on these entities is left at whatever MoviesNowDbLocal's constructor
        // sets.
        _item = new MoviesNowDbLocal();
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        _item.setMovie(_tmpMovie);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberOfRows() {
    final String _sql = "SELECT COUNT(movie) FROM MoviesNowDbLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY yields one row even on an empty table, where the count is 0.
      // The 0 fallback covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MoviesNowDbLocal> getReviewmoviesnow() {
    // reviews IS NOT NULL checks the serialized text, so an entity whose reviews converter output
    // was NULL is excluded. The priority ordering and the NULL-last placement match the booking
    // query.
    final String _sql = "SELECT * FROM MoviesNowDbLocal where reviews IS NOT NULL ORDER BY priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfTimeofchange = CursorUtil.getColumnIndexOrThrow(_cursor, "Timeofchange");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
      final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
      final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
      final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
      final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
      final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
      final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "Timespent");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
      // Same full-row mapping as the other SELECT * reads. A column added to the table needs an
      // index lookup and setter call in each of these copies.
      final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesNowDbLocal _item;
        _item = new MoviesNowDbLocal();
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        _item.setMovie(_tmpMovie);
        final Long _tmpTimeofchange;
        if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
          _tmpTimeofchange = null;
        } else {
          _tmpTimeofchange = _cursor.getLong(_cursorIndexOfTimeofchange);
        }
        _item.setTimeofchange(_tmpTimeofchange);
        final String _tmpAnchor;
        _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
        _item.setAnchor(_tmpAnchor);
        final Map<String, String> _tmpBooking;
        _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
        _item.setBooking(_tmpBooking);
        final Map<String, Map<String, String>> _tmpPromos;
        _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
        _item.setPromos(_tmpPromos);
        final Map<String, Map<String, String>> _tmpReviews;
        _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
        _item.setReviews(_tmpReviews);
        final Map<String, String> _tmpSongs;
        _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
        _item.setSongs(_tmpSongs);
        final Map<String, Map<String, String>> _tmpTwitterhash;
        _tmpTwitterhash = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash));
        _item.setTwitterhash(_tmpTwitterhash);
        final Map<String, Map<String, String>> _tmpWatch;
        _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
        _item.setWatch(_tmpWatch);
        final Map<String, Map<String, String>> _tmpEvent;
        _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
        _item.setEvent(_tmpEvent);
        final Map<String, Map<String, String>> _tmpPost;
        _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
        _item.setPost(_tmpPost);
        final Map<String, Map<String, String>> _tmpAsks;
        _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
        _item.setAsks(_tmpAsks);
        final Map<String, Map<String, String>> _tmpBuy;
        _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
        _item.setBuy(_tmpBuy);
        final Map<String, String> _tmpMemes;
        _tmpMemes = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes));
        _item.setMemes(_tmpMemes);
        final Map<String, Map<String, String>> _tmpOffers;
        _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
        _item.setOffers(_tmpOffers);
        final Long _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final Map<String, Map<String, String>> _tmpPlay;
        _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
        _item.setPlay(_tmpPlay);
        final Long _tmpTimespent;
        if (_cursor.isNull(_cursorIndexOfTimespent)) {
          _tmpTimespent = null;
        } else {
          _tmpTimespent = _cursor.getLong(_cursorIndexOfTimespent);
        }
        _item.setTimespent(_tmpTimespent);
        final Map<String, Map<String, Map<String, String>>> _tmpOthers;
        _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
        _item.setOthers(_tmpOthers);
        final Map<String, Map<String, String>> _tmpMultipleImages;
        _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
        _item.setMultipleImages(_tmpMultipleImages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MoviesNowDbLocal>> getReviewmoviesnowLD() {
    final String _sql = "SELECT * FROM MoviesNowDbLocal where reviews IS NOT NULL ORDER BY priority DESC";
    // Held for the LiveData's lifetime and released in finalize, the same as the booking LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesNowDbLocal"}, false, new Callable<List<MoviesNowDbLocal>>() {
      @Override
      public List<MoviesNowDbLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
          final int _cursorIndexOfTimeofchange = CursorUtil.getColumnIndexOrThrow(_cursor, "Timeofchange");
          final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
          final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
          final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
          final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
          final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
          final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
          final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
          final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
          final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
          final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "Timespent");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
          final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoviesNowDbLocal _item;
            _item = new MoviesNowDbLocal();
            final String _tmpMovie;
            _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
            _item.setMovie(_tmpMovie);
            final Long _tmpTimeofchange;
            if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
              _tmpTimeofchange = null;
            } else {
              _tmpTimeofchange = _cursor.getLong(_cursorIndexOfTimeofchange);
            }
            _item.setTimeofchange(_tmpTimeofchange);
            final String _tmpAnchor;
            _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
            _item.setAnchor(_tmpAnchor);
            final Map<String, String> _tmpBooking;
            _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
            _item.setBooking(_tmpBooking);
            final Map<String, Map<String, String>> _tmpPromos;
            _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
            _item.setPromos(_tmpPromos);
            final Map<String, Map<String, String>> _tmpReviews;
            _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
            _item.setReviews(_tmpReviews);
            final Map<String, String> _tmpSongs;
            _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
            _item.setSongs(_tmpSongs);
            final Map<String, Map<String, String>> _tmpTwitterhash;
            _tmpTwitterhash = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash));
            _item.setTwitterhash(_tmpTwitterhash);
            final Map<String, Map<String, String>> _tmpWatch;
            _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
            _item.setWatch(_tmpWatch);
            final Map<String, Map<String, String>> _tmpEvent;
            _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
            _item.setEvent(_tmpEvent);
            final Map<String, Map<String, String>> _tmpPost;
            _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
            _item.setPost(_tmpPost);
            final Map<String, Map<String, String>> _tmpAsks;
            _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
            _item.setAsks(_tmpAsks);
            final Map<String, Map<String, String>> _tmpBuy;
            _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
            _item.setBuy(_tmpBuy);
            final Map<String, String> _tmpMemes;
            _tmpMemes = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes));
            _item.setMemes(_tmpMemes);
            final Map<String, Map<String, String>> _tmpOffers;
            _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
            _item.setOffers(_tmpOffers);
            final Long _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
            }
            _item.setPriority(_tmpPriority);
            final Map<String, Map<String, String>> _tmpPlay;
            _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
            _item.setPlay(_tmpPlay);
            final Long _tmpTimespent;
            if (_cursor.isNull(_cursorIndexOfTimespent)) {
              _tmpTimespent = null;
            } else {
              _tmpTimespent = _cursor.getLong(_cursorIndexOfTimespent);
            }
            _item.setTimespent(_tmpTimespent);
            final Map<String, Map<String, Map<String, String>>> _tmpOthers;
            _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
            _item.setOthers(_tmpOthers);
            final Map<String, Map<String, String>> _tmpMultipleImages;
            _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
            _item.setMultipleImages(_tmpMultipleImages);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, whether it succeeds or throws.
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
  public LiveData<List<MoviesNowDbLocal>> getTopMoviesLivedata() {
    // LIMIT 3 caps the list at three. With two rows in the table it holds two, and with none it is
    // empty. Rows with NULL priority appear only when fewer than three rows have a numeric
    // priority.
    final String _sql = "SELECT movie, anchor FROM MoviesNowDbLocal ORDER BY  priority DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesNowDbLocal"}, false, new Callable<List<MoviesNowDbLocal>>() {
      @Override
      public List<MoviesNowDbLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
          final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
          // getCount here is already capped by the LIMIT, so the list is sized to at most three.
          final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoviesNowDbLocal _item;
            // Only movie and anchor are set on each entity; the other eighteen fields get no
            // setter call.
            _item = new MoviesNowDbLocal();
            final String _tmpMovie;
            _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
            _item.setMovie(_tmpMovie);
            final String _tmpAnchor;
            _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
            _item.setAnchor(_tmpAnchor);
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
  public List<MoviesNowDbLocal> getallmoviesnow() {
    // In ascending order SQLite puts NULL Timespent first. Equal Timespent values are then ordered
    // newest Timeofchange first. For example, (Timespent 2, Timeofchange 10), (2, 30) and (1, 5)
    // come back as (1,5), (2,30), (2,10).
    final String _sql = "SELECT * FROM MoviesNowDbLocal ORDER BY Timespent ASC, Timeofchange DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovie = CursorUtil.getColumnIndexOrThrow(_cursor, "movie");
      final int _cursorIndexOfTimeofchange = CursorUtil.getColumnIndexOrThrow(_cursor, "Timeofchange");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
      final int _cursorIndexOfPromos = CursorUtil.getColumnIndexOrThrow(_cursor, "promos");
      final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
      final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
      final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
      final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
      final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
      final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
      final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
      final int _cursorIndexOfTimespent = CursorUtil.getColumnIndexOrThrow(_cursor, "Timespent");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
      // Unlike the priority-ordered reads, this one has no WHERE filter, so every row in the table
      // is mapped.
      final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesNowDbLocal _item;
        _item = new MoviesNowDbLocal();
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        _item.setMovie(_tmpMovie);
        final Long _tmpTimeofchange;
        if (_cursor.isNull(_cursorIndexOfTimeofchange)) {
          _tmpTimeofchange = null;
        } else {
          _tmpTimeofchange = _cursor.getLong(_cursorIndexOfTimeofchange);
        }
        _item.setTimeofchange(_tmpTimeofchange);
        final String _tmpAnchor;
        _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
        _item.setAnchor(_tmpAnchor);
        final Map<String, String> _tmpBooking;
        _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
        _item.setBooking(_tmpBooking);
        final Map<String, Map<String, String>> _tmpPromos;
        _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
        _item.setPromos(_tmpPromos);
        final Map<String, Map<String, String>> _tmpReviews;
        _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
        _item.setReviews(_tmpReviews);
        final Map<String, String> _tmpSongs;
        _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
        _item.setSongs(_tmpSongs);
        final Map<String, Map<String, String>> _tmpTwitterhash;
        _tmpTwitterhash = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash));
        _item.setTwitterhash(_tmpTwitterhash);
        final Map<String, Map<String, String>> _tmpWatch;
        _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
        _item.setWatch(_tmpWatch);
        final Map<String, Map<String, String>> _tmpEvent;
        _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
        _item.setEvent(_tmpEvent);
        final Map<String, Map<String, String>> _tmpPost;
        _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
        _item.setPost(_tmpPost);
        final Map<String, Map<String, String>> _tmpAsks;
        _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
        _item.setAsks(_tmpAsks);
        final Map<String, Map<String, String>> _tmpBuy;
        _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
        _item.setBuy(_tmpBuy);
        final Map<String, String> _tmpMemes;
        _tmpMemes = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes));
        _item.setMemes(_tmpMemes);
        final Map<String, Map<String, String>> _tmpOffers;
        _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
        _item.setOffers(_tmpOffers);
        final Long _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final Map<String, Map<String, String>> _tmpPlay;
        _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
        _item.setPlay(_tmpPlay);
        final Long _tmpTimespent;
        if (_cursor.isNull(_cursorIndexOfTimespent)) {
          _tmpTimespent = null;
        } else {
          _tmpTimespent = _cursor.getLong(_cursorIndexOfTimespent);
        }
        _item.setTimespent(_tmpTimespent);
        final Map<String, Map<String, Map<String, String>>> _tmpOthers;
        _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
        _item.setOthers(_tmpOthers);
        final Map<String, Map<String, String>> _tmpMultipleImages;
        _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
        _item.setMultipleImages(_tmpMultipleImages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MoviesNowDbLocal>> getallmoviesnowLivedata() {
    // Selecting fewer columns means less text to read and parse per rerun. Since priority is only
    // used for ordering, the emitted entities do not carry it.
    final String _sql = "SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages, twitterhash, memes FROM MoviesNowDbLocal ORDER BY  priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoviesNowDbLocal"}, false, new Callable<List<MoviesNowDbLocal>>() {
      @Override
      public List<MoviesNowDbLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // twitterhash and memes come last in this SELECT, but columns are found by name, so
          // their position in the list does not affect the mapping.
          final int _cursorIndexOfTwitterhash = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterhash");
          final int _cursorIndexOfMemes = CursorUtil.getColumnIndexOrThrow(_cursor, "memes");
          final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoviesNowDbLocal _item;
            _item = new MoviesNowDbLocal();
            final String _tmpMovie;
            _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
            _item.setMovie(_tmpMovie);
            final String _tmpAnchor;
            _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
            _item.setAnchor(_tmpAnchor);
            final Map<String, String> _tmpBooking;
            _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
            _item.setBooking(_tmpBooking);
            final Map<String, Map<String, String>> _tmpPromos;
            _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
            _item.setPromos(_tmpPromos);
            final Map<String, Map<String, String>> _tmpReviews;
            _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
            _item.setReviews(_tmpReviews);
            final Map<String, String> _tmpSongs;
            _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
            _item.setSongs(_tmpSongs);
            final Map<String, Map<String, String>> _tmpWatch;
            _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
            _item.setWatch(_tmpWatch);
            final Map<String, Map<String, String>> _tmpEvent;
            _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
            _item.setEvent(_tmpEvent);
            final Map<String, Map<String, String>> _tmpPost;
            _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
            _item.setPost(_tmpPost);
            final Map<String, Map<String, String>> _tmpAsks;
            _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
            _item.setAsks(_tmpAsks);
            final Map<String, Map<String, String>> _tmpBuy;
            _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
            _item.setBuy(_tmpBuy);
            final Map<String, Map<String, String>> _tmpOffers;
            _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
            _item.setOffers(_tmpOffers);
            final Map<String, Map<String, String>> _tmpPlay;
            _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
            _item.setPlay(_tmpPlay);
            final Map<String, Map<String, Map<String, String>>> _tmpOthers;
            _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
            _item.setOthers(_tmpOthers);
            final Map<String, Map<String, String>> _tmpMultipleImages;
            _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
            _item.setMultipleImages(_tmpMultipleImages);
            final Map<String, Map<String, String>> _tmpTwitterhash;
            // Restored with the same converters as in the full-row reads: two levels for
            // twitterhash, flat for memes.
            _tmpTwitterhash = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfTwitterhash));
            _item.setTwitterhash(_tmpTwitterhash);
            final Map<String, String> _tmpMemes;
            _tmpMemes = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfMemes));
            _item.setMemes(_tmpMemes);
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
  public List<MoviesNowDbLocal> getallmoviesnowtrimmedList() {
    // The ORDER BY uses Timespent and Timeofchange even though neither is selected. SQLite allows
    // sorting on table columns that are absent from the result.
    final String _sql = "SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages FROM MoviesNowDbLocal ORDER BY Timespent ASC, Timeofchange DESC";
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
      final int _cursorIndexOfWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "watch");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfAsks = CursorUtil.getColumnIndexOrThrow(_cursor, "asks");
      final int _cursorIndexOfBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "buy");
      final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
      final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfMultipleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleImages");
      // Sized from getCount like the others, so an empty table returns an empty list.
      final List<MoviesNowDbLocal> _result = new ArrayList<MoviesNowDbLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviesNowDbLocal _item;
        _item = new MoviesNowDbLocal();
        final String _tmpMovie;
        _tmpMovie = _cursor.getString(_cursorIndexOfMovie);
        _item.setMovie(_tmpMovie);
        final String _tmpAnchor;
        _tmpAnchor = _cursor.getString(_cursorIndexOfAnchor);
        _item.setAnchor(_tmpAnchor);
        final Map<String, String> _tmpBooking;
        _tmpBooking = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfBooking));
        _item.setBooking(_tmpBooking);
        final Map<String, Map<String, String>> _tmpPromos;
        _tmpPromos = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPromos));
        _item.setPromos(_tmpPromos);
        final Map<String, Map<String, String>> _tmpReviews;
        _tmpReviews = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfReviews));
        _item.setReviews(_tmpReviews);
        final Map<String, String> _tmpSongs;
        _tmpSongs = ConvertorsSQLite.fromString(_cursor.getString(_cursorIndexOfSongs));
        _item.setSongs(_tmpSongs);
        final Map<String, Map<String, String>> _tmpWatch;
        _tmpWatch = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfWatch));
        _item.setWatch(_tmpWatch);
        final Map<String, Map<String, String>> _tmpEvent;
        _tmpEvent = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfEvent));
        _item.setEvent(_tmpEvent);
        final Map<String, Map<String, String>> _tmpPost;
        _tmpPost = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPost));
        _item.setPost(_tmpPost);
        final Map<String, Map<String, String>> _tmpAsks;
        _tmpAsks = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfAsks));
        _item.setAsks(_tmpAsks);
        final Map<String, Map<String, String>> _tmpBuy;
        _tmpBuy = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfBuy));
        _item.setBuy(_tmpBuy);
        final Map<String, Map<String, String>> _tmpOffers;
        _tmpOffers = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfOffers));
        _item.setOffers(_tmpOffers);
        final Map<String, Map<String, String>> _tmpPlay;
        _tmpPlay = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfPlay));
        _item.setPlay(_tmpPlay);
        final Map<String, Map<String, Map<String, String>>> _tmpOthers;
        _tmpOthers = ConvertorsSQLite.fromStringMapinMapinMap(_cursor.getString(_cursorIndexOfOthers));
        _item.setOthers(_tmpOthers);
        final Map<String, Map<String, String>> _tmpMultipleImages;
        _tmpMultipleImages = ConvertorsSQLite.fromStringMapinMap(_cursor.getString(_cursorIndexOfMultipleImages));
        _item.setMultipleImages(_tmpMultipleImages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMoviesNowDbLocal(final MoviesNowDbLocal MoviesNowDbLocalListNow) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE, returning the changed-row count, which this
      // method discards. A missing row fails silently instead of throwing.
      __updateAdapterOfMoviesNowDbLocal.handle(MoviesNowDbLocalListNow);
      // Marked successful only after handle returns, so an exception from a converter or from
      // SQLite rolls the update back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing when it was marked successful and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }
}
