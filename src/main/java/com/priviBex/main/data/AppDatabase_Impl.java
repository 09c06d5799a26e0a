/*
 * Defines the concrete Room database for this app: it creates, drops, wipes and checks eighteen
 * tables and hands out eighteen DAO objects. Room calls createOpenHelper with a
 * DatabaseConfiguration and gets back a SupportSQLiteOpenHelper whose RoomOpenHelper callback
 * drives the schema life cycle. That life cycle runs createAllTables on a new file, dropAllTables
 * on a destructive migration, onValidateSchema when the stored shape must be checked, and onOpen
 * every time a connection opens. createInvalidationTracker and clearAllTables name the same
 * eighteen tables, so a table added to the schema has to be added to all of these lists. The DAO
 * getters lazily build each implementation once, using the database instance itself as the shared
 * lock.
 */
package com.priviBex.main.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so new code here gets no such
 * warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, one per getter below, each null until its getter first runs. They are
  // volatile so that a value written inside the synchronized block is seen by the unlocked null
  // check at the top of the getter on other threads. Without volatile, another thread could see a
  // non-null reference to a half-built DAO.
  private volatile CelebsDao _celebsDao;

  private volatile HashtagDao _hashtagDao;

  private volatile MoviestagDao _moviestagDao;

  private volatile MoviesOlderDbDao _moviesOlderDbDao;

  private volatile MoviesRecentDbDao _moviesRecentDbDao;

  private volatile MoviesNowDbDao _moviesNowDbDao;

  private volatile LastUpdateTimeStampDao _lastUpdateTimeStampDao;

  private volatile CrossWordsDbDao _crossWordsDbDao;

  private volatile MyFeedsdbDao _myFeedsdbDao;

  private volatile TrendFeedsdbDao _trendFeedsdbDao;

  private volatile SectionTimeSpentDao _sectionTimeSpentDao;

  private volatile MoviesRecommendedDao _moviesRecommendedDao;

  private volatile StickersInstalledDao _stickersInstalledDao;

  private volatile StickersUpdateTimeStampDao _stickersUpdateTimeStampDao;

  private volatile StickersNotInstalledDao _stickersNotInstalledDao;

  private volatile StickerPacksListDao _stickerPacksListDao;

  private volatile CustomstickerDao _customstickerDao;

  private volatile CustomStickerProcessedDao _customStickerProcessedDao;

  // Lazily builds the CelebsDao implementation with this database as its owner and returns the
  // same object on every later call. It uses double-checked locking. The first read skips the lock
  // once the field is set, and the lock makes sure only one instance is ever stored, even under a
  // race.
  @Override
  public CelebsDao celebsDao() {
    // Fast path with no lock. This is safe to read because the field is volatile.
    if (_celebsDao != null) {
      return _celebsDao;
    } else {
      // Locks on the database object itself. Every DAO getter in this class uses the same monitor,
      // so first-time creations of different DAOs are serialized against each other.
      synchronized(this) {
        // Checks again under the lock. Two threads can both see null at the fast path; without
        // this check the second one would replace the first thread's DAO with a new instance.
        if(_celebsDao == null) {
          _celebsDao = new CelebsDao_Impl(this);
        }
        return _celebsDao;
      }
    }
  }

  // Deletes every row from all eighteen tables inside one transaction, then compacts the file.
  // Observers registered through the invalidation tracker learn of the change when the transaction
  // ends. The tables themselves and the schema version are kept, unlike dropAllTables, which
  // removes the tables.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the builder allowed main-thread
    // queries. A full wipe followed by VACUUM can take long enough to freeze the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through RoomDatabase rather than on _db, so Room's invalidation
      // bookkeeping takes part in it.
      super.beginTransaction();
      // No table declares foreign keys (the validation below expects empty foreign key sets), so
      // the order of these DELETEs does not matter. A failure part-way rolls back every delete
      // already done in this transaction.
      _db.execSQL("DELETE FROM `MoviesNowDbLocal`");
      _db.execSQL("DELETE FROM `MoviesRecentDbLocal`");
      _db.execSQL("DELETE FROM `MoviesOlderDbLocal`");
      _db.execSQL("DELETE FROM `Celebs`");
      _db.execSQL("DELETE FROM `Hashtag`");
      _db.execSQL("DELETE FROM `Moviestag`");
      _db.execSQL("DELETE FROM `LastUpdateTimeStamp`");
      _db.execSQL("DELETE FROM `CrossWordsLocal`");
      _db.execSQL("DELETE FROM `MyFeedsLocal`");
      _db.execSQL("DELETE FROM `TrendFeedsLocal`");
      _db.execSQL("DELETE FROM `SectionTimeSpentMovies`");
      _db.execSQL("DELETE FROM `MoviesRecommendedPriority`");
      _db.execSQL("DELETE FROM `StickersInstalled`");
      _db.execSQL("DELETE FROM `StickersUpdateTimeStamp`");
      _db.execSQL("DELETE FROM `StickersNotInstalled`");
      _db.execSQL("DELETE FROM `StickerPacksList`");
      _db.execSQL("DELETE FROM `CustomSticker`");
      _db.execSQL("DELETE FROM `CustomStickerProcessFlag`");
      // Marks the transaction for commit. If any DELETE above throws, this line is skipped, and
      // endTransaction rolls everything back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed, whether committed or rolled back.
      // Going through RoomDatabase also lets the invalidation tracker refresh and notify observers
      // of the eighteen tables.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint, so the deleted pages are moved into the main
      // file before VACUUM. The returned cursor is closed at once because only the side effect is
      // wanted. This runs even when the deletes failed and were rolled back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction above only ended the nested one, so the VACUUM is skipped rather than
      // allowed to throw.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is returned to the file
        // system instead of staying as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that records which tables were written, so observable queries over them can
  // re-run. Only the names passed here are tracked. A new table needs its name added, or observers
  // of it get no updates.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty, because no table here is a full-text search table with shadow content tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty, because the schema declares no views that would map to underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same eighteen names, in the same order, as clearAllTables and createAllTables. The
    // tracker assigns each name an internal id by its position in this list.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MoviesNowDbLocal","MoviesRecentDbLocal","MoviesOlderDbLocal","Celebs","Hashtag","Moviestag","LastUpdateTimeStamp","CrossWordsLocal","MyFeedsLocal","TrendFeedsLocal","SectionTimeSpentMovies","MoviesRecommendedPriority","StickersInstalled","StickersUpdateTimeStamp","StickersNotInstalled","StickerPacksList","CustomSticker","CustomStickerProcessFlag");
  }

  // Builds the open helper Room uses for every connection. It wraps a RoomOpenHelper.Delegate that
  // knows how to create, drop and check this schema, then hands it to the configured factory.
  // Nothing is opened here; the file is opened later, when Room first asks the helper for a
  // database.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 39 is the schema version. When a stored file has a different version, RoomOpenHelper runs
    // the configured migrations, or, when destructive fallback is allowed, dropAllTables followed
    // by createAllTables. The two strings after the delegate are the identity hash and the legacy
    // hash. On open, the stored room_master_table row is checked against them, and a mismatch with
    // the same version number fails the open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
      // Creates the whole schema on a fresh file, or after a destructive migration has dropped it.
      // IF NOT EXISTS keeps a repeat call from failing on tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // MoviesNowDbLocal is keyed by the movie text and has twenty columns. It has the same
        // columns as the recent and older tables, plus an extra priority column and a different
        // column order. Order is not part of the schema check, because validation compares columns
        // by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoviesNowDbLocal` (`movie` TEXT NOT NULL, `Timeofchange` INTEGER, `anchor` TEXT, `booking` TEXT, `promos` TEXT, `reviews` TEXT, `songs` TEXT, `twitterhash` TEXT, `watch` TEXT, `event` TEXT, `post` TEXT, `asks` TEXT, `buy` TEXT, `memes` TEXT, `offers` TEXT, `priority` INTEGER, `play` TEXT, `Timespent` INTEGER, `others` TEXT, `multipleImages` TEXT, PRIMARY KEY(`movie`))");
        // MoviesRecentDbLocal and MoviesOlderDbLocal below have identical nineteen-column
        // definitions, keyed by movie. A row inserted with an existing movie value conflicts with
        // the key, and the outcome depends on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoviesRecentDbLocal` (`movie` TEXT NOT NULL, `anchor` TEXT, `booking` TEXT, `promos` TEXT, `reviews` TEXT, `songs` TEXT, `twitterhash` TEXT, `watch` TEXT, `event` TEXT, `post` TEXT, `Timeofchange` INTEGER, `asks` TEXT, `buy` TEXT, `memes` TEXT, `offers` TEXT, `play` TEXT, `Timespent` INTEGER, `others` TEXT, `multipleImages` TEXT, PRIMARY KEY(`movie`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoviesOlderDbLocal` (`movie` TEXT NOT NULL, `anchor` TEXT, `booking` TEXT, `promos` TEXT, `reviews` TEXT, `songs` TEXT, `twitterhash` TEXT, `watch` TEXT, `event` TEXT, `post` TEXT, `Timeofchange` INTEGER, `asks` TEXT, `buy` TEXT, `memes` TEXT, `offers` TEXT, `play` TEXT, `Timespent` INTEGER, `others` TEXT, `multipleImages` TEXT, PRIMARY KEY(`movie`))");
        // Celebs, Hashtag and Moviestag are one-column tables, so each stores a set of distinct
        // non-null strings. A duplicate string conflicts with the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Celebs` (`celebs` TEXT NOT NULL, PRIMARY KEY(`celebs`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Hashtag` (`hashtag` TEXT NOT NULL, PRIMARY KEY(`hashtag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Moviestag` (`moviestag` TEXT NOT NULL, PRIMARY KEY(`moviestag`))");
        // The only column is the key, so each distinct timestamp value is its own row. Storing the
        // same value twice conflicts rather than updating.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastUpdateTimeStamp` (`TimeofLastchange` INTEGER NOT NULL, PRIMARY KEY(`TimeofLastchange`))");
        // CrossWordsLocal has one row per celebname. The progress fields (percentcomplete, solved,
        // time) are nullable integers, so a missing value reads back as null, not as 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CrossWordsLocal` (`celebname` TEXT NOT NULL, `available` TEXT, `puzzlename` TEXT, `puzurl` TEXT, `percentcomplete` INTEGER, `solved` INTEGER, `time` INTEGER, PRIMARY KEY(`celebname`))");
        // MyFeedsLocal and TrendFeedsLocal on the next line share one ten-column layout keyed by
        // postid. Even eventtimestamp and totalReacts are stored as TEXT, so any sorting on them
        // in SQL is by string, not by number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyFeedsLocal` (`postid` TEXT NOT NULL, `celebid` TEXT, `posttext` TEXT, `contentType` TEXT, `multipleurlflag` TEXT, `eventtimestamp` TEXT, `event` TEXT, `eventtype` TEXT, `totalReacts` TEXT, `assetURL` TEXT, PRIMARY KEY(`postid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrendFeedsLocal` (`postid` TEXT NOT NULL, `celebid` TEXT, `posttext` TEXT, `contentType` TEXT, `multipleurlflag` TEXT, `eventtimestamp` TEXT, `event` TEXT, `eventtype` TEXT, `totalReacts` TEXT, `assetURL` TEXT, PRIMARY KEY(`postid`))");
        // SectionTimeSpentMovies is keyed by an AUTOINCREMENT integer, so SQLite never reuses a
        // uniquekey value, even after rows are deleted. Only clickedcount and priority are NOT
        // NULL. Inserting a row with either one null fails, while all the other columns accept
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SectionTimeSpentMovies` (`uniquekey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `movie` TEXT, `section` TEXT, `subsection` TEXT, `nextlevel` TEXT, `clickedcount` INTEGER NOT NULL, `clickedall` INTEGER, `timespent` TEXT, `multipleflag` INTEGER, `priority` INTEGER NOT NULL, `newlymodifiedflag` INTEGER)");
        // The composite key allows a movie to appear once per section. For example, rows (A, s1)
        // and (A, s2) can coexist, but a second (A, s1) conflicts. Both key columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoviesRecommendedPriority` (`movie` TEXT NOT NULL, `section` TEXT NOT NULL, `priority` INTEGER NOT NULL, `nextlevlpriority` TEXT, PRIMARY KEY(`movie`, `section`))");
        // StickersInstalled and StickersNotInstalled (two lines down) share the same three-column
        // layout keyed by name, so a name can be present in both tables at once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickersInstalled` (`name` TEXT NOT NULL, `stickerpack` TEXT, `metadata` TEXT, PRIMARY KEY(`name`))");
        // The key is the timestamp itself, as in LastUpdateTimeStamp, so every distinct value adds
        // a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickersUpdateTimeStamp` (`stickersTimeOfchange` INTEGER NOT NULL, PRIMARY KEY(`stickersTimeOfchange`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickersNotInstalled` (`name` TEXT NOT NULL, `stickerpack` TEXT, `metadata` TEXT, PRIMARY KEY(`name`))");
        // StickerPacksList is keyed by packname. The counts and the priority are TEXT here, so
        // numeric comparisons on them need conversion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPacksList` (`packname` TEXT NOT NULL, `collageUrl` TEXT, `stickercount` TEXT, `downloadCount` TEXT, `priority` TEXT, `tamilname` TEXT, PRIMARY KEY(`packname`))");
        // CustomSticker has eighteen columns, keyed by the pair (custompackName, custStickerName).
        // The same sticker name may repeat under different packs. Its integer flag columns are
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomSticker` (`custompackName` TEXT NOT NULL, `custStickerName` TEXT NOT NULL, `facemaskurl` TEXT, `packName` TEXT, `Priority` TEXT, `tamilpackNname` TEXT, `usagecount` TEXT, `stickerurl` TEXT, `colormask` TEXT, `faceposition` TEXT, `triedandFailed` INTEGER, `generated` INTEGER, `recentFlag` INTEGER, `refreshTS` INTEGER, `Gender` TEXT, `Editable` TEXT, `chosenGender` INTEGER, `others` TEXT, PRIMARY KEY(`custompackName`, `custStickerName`))");
        // CustomStickerProcessFlag has a single integer column, which is also the primary key and
        // is left nullable. This matches the notNull false expected during validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomStickerProcessFlag` (`firstParseComplete` INTEGER, PRIMARY KEY(`firstParseComplete`))");
        // Room's bookkeeping table. It holds the identity hash that is checked on every open
        // against the hash passed to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one bookkeeping row under this fixed id. The hash
        // literal must equal the first string passed after the delegate, or the next open reports
        // the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05f9415413c0ea6ede15ec522b76d15e')");
      }

      // Used for destructive migration. It removes all eighteen tables, with all their data, and
      // leaves room_master_table in place for createAllTables to overwrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run on a file where some tables were never created, such as an old
        // version missing a newer table.
        _db.execSQL("DROP TABLE IF EXISTS `MoviesNowDbLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `MoviesRecentDbLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `MoviesOlderDbLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `Celebs`");
        _db.execSQL("DROP TABLE IF EXISTS `Hashtag`");
        _db.execSQL("DROP TABLE IF EXISTS `Moviestag`");
        _db.execSQL("DROP TABLE IF EXISTS `LastUpdateTimeStamp`");
        _db.execSQL("DROP TABLE IF EXISTS `CrossWordsLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `MyFeedsLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `TrendFeedsLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `SectionTimeSpentMovies`");
        _db.execSQL("DROP TABLE IF EXISTS `MoviesRecommendedPriority`");
        _db.execSQL("DROP TABLE IF EXISTS `StickersInstalled`");
        _db.execSQL("DROP TABLE IF EXISTS `StickersUpdateTimeStamp`");
        _db.execSQL("DROP TABLE IF EXISTS `StickersNotInstalled`");
        _db.execSQL("DROP TABLE IF EXISTS `StickerPacksList`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomSticker`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomStickerProcessFlag`");
        // mCallbacks stays null when the builder registered no callbacks. The loop runs by index
        // with a size captured once, and it tells each callback only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once on a new file, after createAllTables has built the tables. It forwards to each
      // callback registered on the builder, in registration order, so they can seed data into the
      // finished schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called every time a connection opens, after version and identity checks pass. It publishes
      // the connection, prepares invalidation tracking, and then tells the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection on RoomDatabase, which treats it as the open database from now on.
        mDatabase = _db;
        // Sets up the invalidation tracker's state on this connection, before user callbacks run,
        // so tracking exists before any callback code sees the connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. It drops any full-text-search sync triggers so that migrations can
      // alter tables without them firing. With no FTS tables in this schema, there are none to
      // drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no FTS triggers to recreate after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks that each of the eighteen tables in the file has exactly the columns, types,
      // nullability and primary key positions this class expects. It builds an expected TableInfo
      // per table, reads the real one with TableInfo.read, and returns at the first table that
      // differs, naming it and showing both shapes. RoomOpenHelper calls this after migrations,
      // among other times, and turns an invalid result into an exception.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 20 matches the twenty columns declared for this table. TableInfo.Column takes
        // name, type affinity, notNull, primary key position, default value, and where the default
        // came from. Position 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsMoviesNowDbLocal = new HashMap<String, TableInfo.Column>(20);
        // notNull true and key position 1 mirror `movie` TEXT NOT NULL, PRIMARY KEY(`movie`) in
        // the CREATE statement. Changing either side alone makes validation fail.
        _columnsMoviesNowDbLocal.put("movie", new TableInfo.Column("movie", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("Timeofchange", new TableInfo.Column("Timeofchange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("anchor", new TableInfo.Column("anchor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("booking", new TableInfo.Column("booking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("promos", new TableInfo.Column("promos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("reviews", new TableInfo.Column("reviews", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("songs", new TableInfo.Column("songs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("twitterhash", new TableInfo.Column("twitterhash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("watch", new TableInfo.Column("watch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("post", new TableInfo.Column("post", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("asks", new TableInfo.Column("asks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("buy", new TableInfo.Column("buy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("memes", new TableInfo.Column("memes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("offers", new TableInfo.Column("offers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only the MoviesNowDbLocal expectation has priority. A migration that copies rows into
        // this table from the recent or older tables has to supply or omit this column.
        _columnsMoviesNowDbLocal.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("play", new TableInfo.Column("play", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("Timespent", new TableInfo.Column("Timespent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("others", new TableInfo.Column("others", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesNowDbLocal.put("multipleImages", new TableInfo.Column("multipleImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets. The table is expected to have none of either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviesNowDbLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviesNowDbLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviesNowDbLocal = new TableInfo("MoviesNowDbLocal", _columnsMoviesNowDbLocal, _foreignKeysMoviesNowDbLocal, _indicesMoviesNowDbLocal);
        // Reads the table's real columns, keys and indices from the open connection for
        // comparison.
        final TableInfo _existingMoviesNowDbLocal = TableInfo.read(_db, "MoviesNowDbLocal");
        // TableInfo equality compares column maps keyed by name. Column order in the file does not
        // matter, but a missing, extra, retyped or re-nullable column does.
        if (! _infoMoviesNowDbLocal.equals(_existingMoviesNowDbLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "MoviesNowDbLocal(com.priviBex.main.data.MoviesNowDbLocal).\n"
                  + " Expected:\n" + _infoMoviesNowDbLocal + "\n"
                  + " Found:\n" + _existingMoviesNowDbLocal);
        }
        // MoviesRecentDbLocal expects nineteen columns, the same as MoviesNowDbLocal minus
        // priority.
        final HashMap<String, TableInfo.Column> _columnsMoviesRecentDbLocal = new HashMap<String, TableInfo.Column>(19);
        _columnsMoviesRecentDbLocal.put("movie", new TableInfo.Column("movie", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("anchor", new TableInfo.Column("anchor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("booking", new TableInfo.Column("booking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("promos", new TableInfo.Column("promos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("reviews", new TableInfo.Column("reviews", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("songs", new TableInfo.Column("songs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("twitterhash", new TableInfo.Column("twitterhash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("watch", new TableInfo.Column("watch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("post", new TableInfo.Column("post", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("Timeofchange", new TableInfo.Column("Timeofchange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("asks", new TableInfo.Column("asks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("buy", new TableInfo.Column("buy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("memes", new TableInfo.Column("memes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("offers", new TableInfo.Column("offers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("play", new TableInfo.Column("play", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("Timespent", new TableInfo.Column("Timespent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("others", new TableInfo.Column("others", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecentDbLocal.put("multipleImages", new TableInfo.Column("multipleImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviesRecentDbLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviesRecentDbLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviesRecentDbLocal = new TableInfo("MoviesRecentDbLocal", _columnsMoviesRecentDbLocal, _foreignKeysMoviesRecentDbLocal, _indicesMoviesRecentDbLocal);
        final TableInfo _existingMoviesRecentDbLocal = TableInfo.read(_db, "MoviesRecentDbLocal");
        if (! _infoMoviesRecentDbLocal.equals(_existingMoviesRecentDbLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "MoviesRecentDbLocal(com.priviBex.main.data.MoviesRecentDbLocal).\n"
                  + " Expected:\n" + _infoMoviesRecentDbLocal + "\n"
                  + " Found:\n" + _existingMoviesRecentDbLocal);
        }
        // MoviesOlderDbLocal expects the identical nineteen columns, so any column change to one
        // of these two tables has to be made to both, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsMoviesOlderDbLocal = new HashMap<String, TableInfo.Column>(19);
        _columnsMoviesOlderDbLocal.put("movie", new TableInfo.Column("movie", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("anchor", new TableInfo.Column("anchor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("booking", new TableInfo.Column("booking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("promos", new TableInfo.Column("promos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("reviews", new TableInfo.Column("reviews", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("songs", new TableInfo.Column("songs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("twitterhash", new TableInfo.Column("twitterhash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("watch", new TableInfo.Column("watch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("post", new TableInfo.Column("post", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("Timeofchange", new TableInfo.Column("Timeofchange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("asks", new TableInfo.Column("asks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("buy", new TableInfo.Column("buy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("memes", new TableInfo.Column("memes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("offers", new TableInfo.Column("offers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("play", new TableInfo.Column("play", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("Timespent", new TableInfo.Column("Timespent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("others", new TableInfo.Column("others", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesOlderDbLocal.put("multipleImages", new TableInfo.Column("multipleImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviesOlderDbLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviesOlderDbLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviesOlderDbLocal = new TableInfo("MoviesOlderDbLocal", _columnsMoviesOlderDbLocal, _foreignKeysMoviesOlderDbLocal, _indicesMoviesOlderDbLocal);
        final TableInfo _existingMoviesOlderDbLocal = TableInfo.read(_db, "MoviesOlderDbLocal");
        if (! _infoMoviesOlderDbLocal.equals(_existingMoviesOlderDbLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "MoviesOlderDbLocal(com.priviBex.main.data.MoviesOlderDbLocal).\n"
                  + " Expected:\n" + _infoMoviesOlderDbLocal + "\n"
                  + " Found:\n" + _existingMoviesOlderDbLocal);
        }
        // Celebs, Hashtag and Moviestag each expect one non-null TEXT column in key position 1.
        final HashMap<String, TableInfo.Column> _columnsCelebs = new HashMap<String, TableInfo.Column>(1);
        _columnsCelebs.put("celebs", new TableInfo.Column("celebs", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCelebs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCelebs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCelebs = new TableInfo("Celebs", _columnsCelebs, _foreignKeysCelebs, _indicesCelebs);
        final TableInfo _existingCelebs = TableInfo.read(_db, "Celebs");
        if (! _infoCelebs.equals(_existingCelebs)) {
          return new RoomOpenHelper.ValidationResult(false, "Celebs(com.priviBex.main.data.Celebs).\n"
                  + " Expected:\n" + _infoCelebs + "\n"
                  + " Found:\n" + _existingCelebs);
        }
        final HashMap<String, TableInfo.Column> _columnsHashtag = new HashMap<String, TableInfo.Column>(1);
        _columnsHashtag.put("hashtag", new TableInfo.Column("hashtag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHashtag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHashtag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHashtag = new TableInfo("Hashtag", _columnsHashtag, _foreignKeysHashtag, _indicesHashtag);
        final TableInfo _existingHashtag = TableInfo.read(_db, "Hashtag");
        if (! _infoHashtag.equals(_existingHashtag)) {
          return new RoomOpenHelper.ValidationResult(false, "Hashtag(com.priviBex.main.data.Hashtag).\n"
                  + " Expected:\n" + _infoHashtag + "\n"
                  + " Found:\n" + _existingHashtag);
        }
        final HashMap<String, TableInfo.Column> _columnsMoviestag = new HashMap<String, TableInfo.Column>(1);
        _columnsMoviestag.put("moviestag", new TableInfo.Column("moviestag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviestag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviestag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviestag = new TableInfo("Moviestag", _columnsMoviestag, _foreignKeysMoviestag, _indicesMoviestag);
        final TableInfo _existingMoviestag = TableInfo.read(_db, "Moviestag");
        if (! _infoMoviestag.equals(_existingMoviestag)) {
          return new RoomOpenHelper.ValidationResult(false, "Moviestag(com.priviBex.main.data.Moviestag).\n"
                  + " Expected:\n" + _infoMoviestag + "\n"
                  + " Found:\n" + _existingMoviestag);
        }
        // Expected as INTEGER, not null, key position 1, matching the one-column CREATE.
        final HashMap<String, TableInfo.Column> _columnsLastUpdateTimeStamp = new HashMap<String, TableInfo.Column>(1);
        _columnsLastUpdateTimeStamp.put("TimeofLastchange", new TableInfo.Column("TimeofLastchange", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUpdateTimeStamp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastUpdateTimeStamp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUpdateTimeStamp = new TableInfo("LastUpdateTimeStamp", _columnsLastUpdateTimeStamp, _foreignKeysLastUpdateTimeStamp, _indicesLastUpdateTimeStamp);
        final TableInfo _existingLastUpdateTimeStamp = TableInfo.read(_db, "LastUpdateTimeStamp");
        if (! _infoLastUpdateTimeStamp.equals(_existingLastUpdateTimeStamp)) {
          return new RoomOpenHelper.ValidationResult(false, "LastUpdateTimeStamp(com.priviBex.main.data.LastUpdateTimeStamp).\n"
                  + " Expected:\n" + _infoLastUpdateTimeStamp + "\n"
                  + " Found:\n" + _existingLastUpdateTimeStamp);
        }
        // CrossWordsLocal expects seven columns. Only celebname is not null; the three integer
        // progress columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsCrossWordsLocal = new HashMap<String, TableInfo.Column>(7);
        _columnsCrossWordsLocal.put("celebname", new TableInfo.Column("celebname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossWordsLocal.put("available", new TableInfo.Column("available", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossWordsLocal.put("puzzlename", new TableInfo.Column("puzzlename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossWordsLocal.put("puzurl", new TableInfo.Column("puzurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossWordsLocal.put("percentcomplete", new TableInfo.Column("percentcomplete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossWordsLocal.put("solved", new TableInfo.Column("solved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossWordsLocal.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrossWordsLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrossWordsLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrossWordsLocal = new TableInfo("CrossWordsLocal", _columnsCrossWordsLocal, _foreignKeysCrossWordsLocal, _indicesCrossWordsLocal);
        final TableInfo _existingCrossWordsLocal = TableInfo.read(_db, "CrossWordsLocal");
        if (! _infoCrossWordsLocal.equals(_existingCrossWordsLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "CrossWordsLocal(com.priviBex.main.data.CrossWordsLocal).\n"
                  + " Expected:\n" + _infoCrossWordsLocal + "\n"
                  + " Found:\n" + _existingCrossWordsLocal);
        }
        // MyFeedsLocal expects ten columns with postid as the sole key. Every other column is
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsMyFeedsLocal = new HashMap<String, TableInfo.Column>(10);
        _columnsMyFeedsLocal.put("postid", new TableInfo.Column("postid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("celebid", new TableInfo.Column("celebid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("posttext", new TableInfo.Column("posttext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("multipleurlflag", new TableInfo.Column("multipleurlflag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("eventtimestamp", new TableInfo.Column("eventtimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("eventtype", new TableInfo.Column("eventtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("totalReacts", new TableInfo.Column("totalReacts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFeedsLocal.put("assetURL", new TableInfo.Column("assetURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyFeedsLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyFeedsLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyFeedsLocal = new TableInfo("MyFeedsLocal", _columnsMyFeedsLocal, _foreignKeysMyFeedsLocal, _indicesMyFeedsLocal);
        final TableInfo _existingMyFeedsLocal = TableInfo.read(_db, "MyFeedsLocal");
        if (! _infoMyFeedsLocal.equals(_existingMyFeedsLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "MyFeedsLocal(com.priviBex.main.data.MyFeedsLocal).\n"
                  + " Expected:\n" + _infoMyFeedsLocal + "\n"
                  + " Found:\n" + _existingMyFeedsLocal);
        }
        // TrendFeedsLocal expects the same ten columns as MyFeedsLocal. A change to one layout
        // does not carry over to the other.
        final HashMap<String, TableInfo.Column> _columnsTrendFeedsLocal = new HashMap<String, TableInfo.Column>(10);
        _columnsTrendFeedsLocal.put("postid", new TableInfo.Column("postid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("celebid", new TableInfo.Column("celebid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("posttext", new TableInfo.Column("posttext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("multipleurlflag", new TableInfo.Column("multipleurlflag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("eventtimestamp", new TableInfo.Column("eventtimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("eventtype", new TableInfo.Column("eventtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("totalReacts", new TableInfo.Column("totalReacts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendFeedsLocal.put("assetURL", new TableInfo.Column("assetURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrendFeedsLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrendFeedsLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrendFeedsLocal = new TableInfo("TrendFeedsLocal", _columnsTrendFeedsLocal, _foreignKeysTrendFeedsLocal, _indicesTrendFeedsLocal);
        final TableInfo _existingTrendFeedsLocal = TableInfo.read(_db, "TrendFeedsLocal");
        if (! _infoTrendFeedsLocal.equals(_existingTrendFeedsLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "TrendFeedsLocal(com.priviBex.main.data.TrendFeedsLocal).\n"
                  + " Expected:\n" + _infoTrendFeedsLocal + "\n"
                  + " Found:\n" + _existingTrendFeedsLocal);
        }
        // Eleven columns are expected. The AUTOINCREMENT key appears only as INTEGER, not null,
        // position 1, because AUTOINCREMENT is not part of what TableInfo compares.
        final HashMap<String, TableInfo.Column> _columnsSectionTimeSpentMovies = new HashMap<String, TableInfo.Column>(11);
        _columnsSectionTimeSpentMovies.put("uniquekey", new TableInfo.Column("uniquekey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("movie", new TableInfo.Column("movie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("subsection", new TableInfo.Column("subsection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("nextlevel", new TableInfo.Column("nextlevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // clickedcount and, further down, priority are expected not null but outside the key,
        // matching their NOT NULL in the CREATE statement.
        _columnsSectionTimeSpentMovies.put("clickedcount", new TableInfo.Column("clickedcount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("clickedall", new TableInfo.Column("clickedall", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("timespent", new TableInfo.Column("timespent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("multipleflag", new TableInfo.Column("multipleflag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionTimeSpentMovies.put("newlymodifiedflag", new TableInfo.Column("newlymodifiedflag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionTimeSpentMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionTimeSpentMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionTimeSpentMovies = new TableInfo("SectionTimeSpentMovies", _columnsSectionTimeSpentMovies, _foreignKeysSectionTimeSpentMovies, _indicesSectionTimeSpentMovies);
        final TableInfo _existingSectionTimeSpentMovies = TableInfo.read(_db, "SectionTimeSpentMovies");
        if (! _infoSectionTimeSpentMovies.equals(_existingSectionTimeSpentMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "SectionTimeSpentMovies(com.priviBex.main.data.SectionTimeSpentMovies).\n"
                  + " Expected:\n" + _infoSectionTimeSpentMovies + "\n"
                  + " Found:\n" + _existingSectionTimeSpentMovies);
        }
        // Key positions 1 and 2 follow the order in PRIMARY KEY(`movie`, `section`). A table whose
        // key was declared the other way round would fail here.
        final HashMap<String, TableInfo.Column> _columnsMoviesRecommendedPriority = new HashMap<String, TableInfo.Column>(4);
        _columnsMoviesRecommendedPriority.put("movie", new TableInfo.Column("movie", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecommendedPriority.put("section", new TableInfo.Column("section", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecommendedPriority.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesRecommendedPriority.put("nextlevlpriority", new TableInfo.Column("nextlevlpriority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviesRecommendedPriority = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviesRecommendedPriority = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviesRecommendedPriority = new TableInfo("MoviesRecommendedPriority", _columnsMoviesRecommendedPriority, _foreignKeysMoviesRecommendedPriority, _indicesMoviesRecommendedPriority);
        final TableInfo _existingMoviesRecommendedPriority = TableInfo.read(_db, "MoviesRecommendedPriority");
        if (! _infoMoviesRecommendedPriority.equals(_existingMoviesRecommendedPriority)) {
          return new RoomOpenHelper.ValidationResult(false, "MoviesRecommendedPriority(com.priviBex.main.data.MoviesRecommendedPriority).\n"
                  + " Expected:\n" + _infoMoviesRecommendedPriority + "\n"
                  + " Found:\n" + _existingMoviesRecommendedPriority);
        }
        // StickersInstalled expects three columns keyed by name. StickersNotInstalled below
        // expects the same three.
        final HashMap<String, TableInfo.Column> _columnsStickersInstalled = new HashMap<String, TableInfo.Column>(3);
        _columnsStickersInstalled.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickersInstalled.put("stickerpack", new TableInfo.Column("stickerpack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickersInstalled.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickersInstalled = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickersInstalled = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickersInstalled = new TableInfo("StickersInstalled", _columnsStickersInstalled, _foreignKeysStickersInstalled, _indicesStickersInstalled);
        final TableInfo _existingStickersInstalled = TableInfo.read(_db, "StickersInstalled");
        if (! _infoStickersInstalled.equals(_existingStickersInstalled)) {
          return new RoomOpenHelper.ValidationResult(false, "StickersInstalled(com.priviBex.main.data.StickersInstalled).\n"
                  + " Expected:\n" + _infoStickersInstalled + "\n"
                  + " Found:\n" + _existingStickersInstalled);
        }
        // Expected as INTEGER, not null, key position 1, as with LastUpdateTimeStamp.
        final HashMap<String, TableInfo.Column> _columnsStickersUpdateTimeStamp = new HashMap<String, TableInfo.Column>(1);
        _columnsStickersUpdateTimeStamp.put("stickersTimeOfchange", new TableInfo.Column("stickersTimeOfchange", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickersUpdateTimeStamp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickersUpdateTimeStamp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickersUpdateTimeStamp = new TableInfo("StickersUpdateTimeStamp", _columnsStickersUpdateTimeStamp, _foreignKeysStickersUpdateTimeStamp, _indicesStickersUpdateTimeStamp);
        final TableInfo _existingStickersUpdateTimeStamp = TableInfo.read(_db, "StickersUpdateTimeStamp");
        if (! _infoStickersUpdateTimeStamp.equals(_existingStickersUpdateTimeStamp)) {
          return new RoomOpenHelper.ValidationResult(false, "StickersUpdateTimeStamp(com.priviBex.main.data.StickersUpdateTimeStamp).\n"
                  + " Expected:\n" + _infoStickersUpdateTimeStamp + "\n"
                  + " Found:\n" + _existingStickersUpdateTimeStamp);
        }
        // StickersNotInstalled has the same three-column expectation as StickersInstalled. The two
        // are checked separately, so each must keep this shape.
        final HashMap<String, TableInfo.Column> _columnsStickersNotInstalled = new HashMap<String, TableInfo.Column>(3);
        _columnsStickersNotInstalled.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickersNotInstalled.put("stickerpack", new TableInfo.Column("stickerpack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickersNotInstalled.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickersNotInstalled = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickersNotInstalled = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickersNotInstalled = new TableInfo("StickersNotInstalled", _columnsStickersNotInstalled, _foreignKeysStickersNotInstalled, _indicesStickersNotInstalled);
        final TableInfo _existingStickersNotInstalled = TableInfo.read(_db, "StickersNotInstalled");
        if (! _infoStickersNotInstalled.equals(_existingStickersNotInstalled)) {
          return new RoomOpenHelper.ValidationResult(false, "StickersNotInstalled(com.priviBex.main.data.StickersNotInstalled).\n"
                  + " Expected:\n" + _infoStickersNotInstalled + "\n"
                  + " Found:\n" + _existingStickersNotInstalled);
        }
        // StickerPacksList expects six columns. All are TEXT, and only packname is not null.
        final HashMap<String, TableInfo.Column> _columnsStickerPacksList = new HashMap<String, TableInfo.Column>(6);
        _columnsStickerPacksList.put("packname", new TableInfo.Column("packname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacksList.put("collageUrl", new TableInfo.Column("collageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacksList.put("stickercount", new TableInfo.Column("stickercount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacksList.put("downloadCount", new TableInfo.Column("downloadCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacksList.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacksList.put("tamilname", new TableInfo.Column("tamilname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPacksList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerPacksList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerPacksList = new TableInfo("StickerPacksList", _columnsStickerPacksList, _foreignKeysStickerPacksList, _indicesStickerPacksList);
        final TableInfo _existingStickerPacksList = TableInfo.read(_db, "StickerPacksList");
        if (! _infoStickerPacksList.equals(_existingStickerPacksList)) {
          return new RoomOpenHelper.ValidationResult(false, "StickerPacksList(com.priviBex.main.data.StickerPacksList).\n"
                  + " Expected:\n" + _infoStickerPacksList + "\n"
                  + " Found:\n" + _existingStickerPacksList);
        }
        // CustomSticker expects eighteen columns, with custompackName at key position 1 and
        // custStickerName at key position 2, both not null.
        final HashMap<String, TableInfo.Column> _columnsCustomSticker = new HashMap<String, TableInfo.Column>(18);
        _columnsCustomSticker.put("custompackName", new TableInfo.Column("custompackName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("custStickerName", new TableInfo.Column("custStickerName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("facemaskurl", new TableInfo.Column("facemaskurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("packName", new TableInfo.Column("packName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table's column is spelled Priority with a capital P. The map key and the SQL
        // declaration use that exact spelling.
        _columnsCustomSticker.put("Priority", new TableInfo.Column("Priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("tamilpackNname", new TableInfo.Column("tamilpackNname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("usagecount", new TableInfo.Column("usagecount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("stickerurl", new TableInfo.Column("stickerurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("colormask", new TableInfo.Column("colormask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("faceposition", new TableInfo.Column("faceposition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("triedandFailed", new TableInfo.Column("triedandFailed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("generated", new TableInfo.Column("generated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("recentFlag", new TableInfo.Column("recentFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("refreshTS", new TableInfo.Column("refreshTS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("Gender", new TableInfo.Column("Gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("Editable", new TableInfo.Column("Editable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("chosenGender", new TableInfo.Column("chosenGender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomSticker.put("others", new TableInfo.Column("others", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomSticker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomSticker = new TableInfo("CustomSticker", _columnsCustomSticker, _foreignKeysCustomSticker, _indicesCustomSticker);
        final TableInfo _existingCustomSticker = TableInfo.read(_db, "CustomSticker");
        if (! _infoCustomSticker.equals(_existingCustomSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomSticker(com.priviBex.main.data.CustomSticker).\n"
                  + " Expected:\n" + _infoCustomSticker + "\n"
                  + " Found:\n" + _existingCustomSticker);
        }
        // The single column is expected nullable with key position 1, the same as the CREATE
        // statement, which omits NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCustomStickerProcessFlag = new HashMap<String, TableInfo.Column>(1);
        _columnsCustomStickerProcessFlag.put("firstParseComplete", new TableInfo.Column("firstParseComplete", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomStickerProcessFlag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomStickerProcessFlag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomStickerProcessFlag = new TableInfo("CustomStickerProcessFlag", _columnsCustomStickerProcessFlag, _foreignKeysCustomStickerProcessFlag, _indicesCustomStickerProcessFlag);
        final TableInfo _existingCustomStickerProcessFlag = TableInfo.read(_db, "CustomStickerProcessFlag");
        if (! _infoCustomStickerProcessFlag.equals(_existingCustomStickerProcessFlag)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomStickerProcessFlag(com.priviBex.main.data.CustomStickerProcessFlag).\n"
                  + " Expected:\n" + _infoCustomStickerProcessFlag + "\n"
                  + " Found:\n" + _existingCustomStickerProcessFlag);
        }
        // Reached only when all eighteen tables matched; the first mismatch returns earlier.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05f9415413c0ea6ede15ec522b76d15e", "67254025710334abcdb872c2da5d0f57");
    // Builds the helper configuration from Room's settings. configuration.name is the database
    // file name, and Room passes null for an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so a custom SQLite implementation can be plugged in
    // here. The returned helper has not opened anything yet.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lazily builds the crossword DAO once, with the same double-checked locking as celebsDao.
  @Override
  public CrossWordsDbDao crossWordsDbDao() {
    if (_crossWordsDbDao != null) {
      return _crossWordsDbDao;
    } else {
      synchronized(this) {
        if(_crossWordsDbDao == null) {
          _crossWordsDbDao = new CrossWordsDbDao_Impl(this);
        }
        return _crossWordsDbDao;
      }
    }
  }

  // Lazily builds CustomStickerProcessedDao_Impl on first call, under the shared database lock.
  @Override
  public CustomStickerProcessedDao customStickerProcessedDao() {
    if (_customStickerProcessedDao != null) {
      return _customStickerProcessedDao;
    } else {
      synchronized(this) {
        if(_customStickerProcessedDao == null) {
          _customStickerProcessedDao = new CustomStickerProcessedDao_Impl(this);
        }
        return _customStickerProcessedDao;
      }
    }
  }

  // Lazily builds CustomstickerDao_Impl. Its field is separate from _customStickerProcessedDao
  // despite the similar names.
  @Override
  public CustomstickerDao customstickerDao() {
    if (_customstickerDao != null) {
      return _customstickerDao;
    } else {
      synchronized(this) {
        if(_customstickerDao == null) {
          _customstickerDao = new CustomstickerDao_Impl(this);
        }
        return _customstickerDao;
      }
    }
  }

  // Returns the single HashtagDao implementation, creating it under the shared lock on the first
  // call only.
  @Override
  public HashtagDao hashtagDao() {
    if (_hashtagDao != null) {
      return _hashtagDao;
    } else {
      synchronized(this) {
        if(_hashtagDao == null) {
          _hashtagDao = new HashtagDao_Impl(this);
        }
        return _hashtagDao;
      }
    }
  }

  // Getter for the LastUpdateTimeStampDao implementation. The method name is all lower case, and
  // callers must use it as spelled.
  @Override
  public LastUpdateTimeStampDao lastupdatetimestampDao() {
    if (_lastUpdateTimeStampDao != null) {
      return _lastUpdateTimeStampDao;
    } else {
      synchronized(this) {
        if(_lastUpdateTimeStampDao == null) {
          _lastUpdateTimeStampDao = new LastUpdateTimeStampDao_Impl(this);
        }
        return _lastUpdateTimeStampDao;
      }
    }
  }

  // Lazily builds MoviesRecommendedDao_Impl once and returns that same instance afterwards.
  @Override
  public MoviesRecommendedDao moviesRecommendedDao() {
    if (_moviesRecommendedDao != null) {
      return _moviesRecommendedDao;
    } else {
      synchronized(this) {
        if(_moviesRecommendedDao == null) {
          _moviesRecommendedDao = new MoviesRecommendedDao_Impl(this);
        }
        return _moviesRecommendedDao;
      }
    }
  }

  // Lazily builds MoviesNowDbDao_Impl. Like the other getters, it does not open the database; the
  // DAO touches it only when a query runs.
  @Override
  public MoviesNowDbDao moviesnowdbDao() {
    if (_moviesNowDbDao != null) {
      return _moviesNowDbDao;
    } else {
      synchronized(this) {
        if(_moviesNowDbDao == null) {
          _moviesNowDbDao = new MoviesNowDbDao_Impl(this);
        }
        return _moviesNowDbDao;
      }
    }
  }

  // Lazily builds MoviesOlderDbDao_Impl under the shared lock, caching it in the volatile field.
  @Override
  public MoviesOlderDbDao moviesolderdbDao() {
    if (_moviesOlderDbDao != null) {
      return _moviesOlderDbDao;
    } else {
      synchronized(this) {
        if(_moviesOlderDbDao == null) {
          _moviesOlderDbDao = new MoviesOlderDbDao_Impl(this);
        }
        return _moviesOlderDbDao;
      }
    }
  }

  // Lazily builds MoviesRecentDbDao_Impl once. A racing second caller receives the instance stored
  // by the first.
  @Override
  public MoviesRecentDbDao moviesrecentdbDao() {
    if (_moviesRecentDbDao != null) {
      return _moviesRecentDbDao;
    } else {
      synchronized(this) {
        if(_moviesRecentDbDao == null) {
          _moviesRecentDbDao = new MoviesRecentDbDao_Impl(this);
        }
        return _moviesRecentDbDao;
      }
    }
  }

  // Returns the cached MoviestagDao implementation, building it the first time it is requested.
  @Override
  public MoviestagDao moviestagDao() {
    if (_moviestagDao != null) {
      return _moviestagDao;
    } else {
      synchronized(this) {
        if(_moviestagDao == null) {
          _moviestagDao = new MoviestagDao_Impl(this);
        }
        return _moviestagDao;
      }
    }
  }

  // Lazily builds MyFeedsdbDao_Impl with this database as owner, reusing it on every later call.
  @Override
  public MyFeedsdbDao myFeedsdbDao() {
    if (_myFeedsdbDao != null) {
      return _myFeedsdbDao;
    } else {
      synchronized(this) {
        if(_myFeedsdbDao == null) {
          _myFeedsdbDao = new MyFeedsdbDao_Impl(this);
        }
        return _myFeedsdbDao;
      }
    }
  }

  // Lazily builds SectionTimeSpentDao_Impl once, with the same lock-then-recheck pattern.
  @Override
  public SectionTimeSpentDao sectionTimeSpentDao() {
    if (_sectionTimeSpentDao != null) {
      return _sectionTimeSpentDao;
    } else {
      synchronized(this) {
        if(_sectionTimeSpentDao == null) {
          _sectionTimeSpentDao = new SectionTimeSpentDao_Impl(this);
        }
        return _sectionTimeSpentDao;
      }
    }
  }

  // Lazily builds StickerPacksListDao_Impl and keeps it for the lifetime of this database object.
  @Override
  public StickerPacksListDao stickerPacksListDao() {
    if (_stickerPacksListDao != null) {
      return _stickerPacksListDao;
    } else {
      synchronized(this) {
        if(_stickerPacksListDao == null) {
          _stickerPacksListDao = new StickerPacksListDao_Impl(this);
        }
        return _stickerPacksListDao;
      }
    }
  }

  // Lazily builds StickersInstalledDao_Impl on first request, under the shared monitor.
  @Override
  public StickersInstalledDao stickersInstalledDao() {
    if (_stickersInstalledDao != null) {
      return _stickersInstalledDao;
    } else {
      synchronized(this) {
        if(_stickersInstalledDao == null) {
          _stickersInstalledDao = new StickersInstalledDao_Impl(this);
        }
        return _stickersInstalledDao;
      }
    }
  }

  // Lazily builds StickersNotInstalledDao_Impl once, cached in its own volatile field.
  @Override
  public StickersNotInstalledDao stickersNotInstalledDao() {
    if (_stickersNotInstalledDao != null) {
      return _stickersNotInstalledDao;
    } else {
      synchronized(this) {
        if(_stickersNotInstalledDao == null) {
          _stickersNotInstalledDao = new StickersNotInstalledDao_Impl(this);
        }
        return _stickersNotInstalledDao;
      }
    }
  }

  // Lazily builds StickersUpdateTimeStampDao_Impl on first call and returns the cached instance
  // afterwards.
  @Override
  public StickersUpdateTimeStampDao stickersUpdateTimeStampDao() {
    if (_stickersUpdateTimeStampDao != null) {
      return _stickersUpdateTimeStampDao;
    } else {
      synchronized(this) {
        if(_stickersUpdateTimeStampDao == null) {
          _stickersUpdateTimeStampDao = new StickersUpdateTimeStampDao_Impl(this);
        }
        return _stickersUpdateTimeStampDao;
      }
    }
  }

  // Lazily builds TrendFeedsdbDao_Impl, the last of the eighteen DAO getters, with the same
  // double-checked locking.
  @Override
  public TrendFeedsdbDao trendFeedsdbDao() {
    if (_trendFeedsdbDao != null) {
      return _trendFeedsdbDao;
    } else {
      synchronized(this) {
        if(_trendFeedsdbDao == null) {
          _trendFeedsdbDao = new TrendFeedsdbDao_Impl(this);
        }
        return _trendFeedsdbDao;
      }
    }
  }
}
