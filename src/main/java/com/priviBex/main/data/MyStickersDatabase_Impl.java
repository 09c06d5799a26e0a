/*
 * Builds the SQLite open helper for a Room database at schema version 3 with three tables:
 * MyStickersDb, PersonalStickersoftheDay and ContactsSyncer. RoomOpenHelper runs the delegate's
 * callbacks. It creates the tables on a first open, checks their shape against the expected
 * columns on later opens, and drops them on a destructive migration. createInvalidationTracker
 * registers the same three tables, so LiveData queries in the DAOs refresh after writes to them.
 * clearAllTables empties all three in one transaction and then compacts the file. Each DAO getter
 * lazily creates one DAO per database instance, and every DAO runs its transactions and
 * invalidation through this database.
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

public final class MyStickersDatabase_Impl extends MyStickersDatabase {
  /**
   * Each DAO field is volatile so the unlocked null check in its getter sees a fully built
   * instance published by another thread.
   */
  private volatile MyStickersDao _myStickersDao;

  private volatile PersonalStickersoftheDayDao _personalStickersoftheDayDao;

  private volatile ContactsSyncerDao _contactsSyncerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. The two strings after the delegate are identity hashes that
    // RoomOpenHelper compares with the one stored in room_master_table to notice a schema change
    // that has no migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types and NOT NULL flags here must match onValidateSchema exactly, or the next open
        // fails validation. `name` is NOT NULL and the primary key, so two rows cannot share a
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyStickersDb` (`name` TEXT NOT NULL, `stickerpack` TEXT, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalStickersoftheDay` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customSticker` TEXT)");
        // `number` is the primary key, so each phone number can appear at most once in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactsSyncer` (`number` TEXT NOT NULL, `starrFlag` INTEGER NOT NULL, `name` TEXT, `photoURI` TEXT, `timesContacted` INTEGER NOT NULL, `uid` TEXT, `uidFlag` TEXT, PRIMARY KEY(`number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row, even when this
        // runs again after a destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ab2387067a280a231c6ae38ee2908d4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MyStickersDb`");
        _db.execSQL("DROP TABLE IF EXISTS `PersonalStickersoftheDay`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactsSyncer`");
        // Callbacks are told only after all three tables are gone. mCallbacks is null when none
        // were registered, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and callbacks run, so they can already use the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are removed before any migration alters tables, so that stale triggers
        // do not fire during the change.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read and
      // stops at the first mismatch. The check runs in the order MyStickersDb,
      // PersonalStickersoftheDay, ContactsSyncer, and the failure message includes both
      // descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMyStickersDb = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, notNull, primary-key position (1 means first key
        // column, 0 means not in the key), default value and origin. For example, `name` is
        // notNull and key column 1.
        _columnsMyStickersDb.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyStickersDb.put("stickerpack", new TableInfo.Column("stickerpack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyStickersDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyStickersDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyStickersDb = new TableInfo("MyStickersDb", _columnsMyStickersDb, _foreignKeysMyStickersDb, _indicesMyStickersDb);
        final TableInfo _existingMyStickersDb = TableInfo.read(_db, "MyStickersDb");
        if (! _infoMyStickersDb.equals(_existingMyStickersDb)) {
          return new RoomOpenHelper.ValidationResult(false, "MyStickersDb(com.priviBex.main.data.MyStickersDb).\n"
                  + " Expected:\n" + _infoMyStickersDb + "\n"
                  + " Found:\n" + _existingMyStickersDb);
        }
        final HashMap<String, TableInfo.Column> _columnsPersonalStickersoftheDay = new HashMap<String, TableInfo.Column>(2);
        _columnsPersonalStickersoftheDay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalStickersoftheDay.put("customSticker", new TableInfo.Column("customSticker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalStickersoftheDay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalStickersoftheDay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalStickersoftheDay = new TableInfo("PersonalStickersoftheDay", _columnsPersonalStickersoftheDay, _foreignKeysPersonalStickersoftheDay, _indicesPersonalStickersoftheDay);
        final TableInfo _existingPersonalStickersoftheDay = TableInfo.read(_db, "PersonalStickersoftheDay");
        if (! _infoPersonalStickersoftheDay.equals(_existingPersonalStickersoftheDay)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalStickersoftheDay(com.priviBex.main.data.PersonalStickersoftheDay).\n"
                  + " Expected:\n" + _infoPersonalStickersoftheDay + "\n"
                  + " Found:\n" + _existingPersonalStickersoftheDay);
        }
        final HashMap<String, TableInfo.Column> _columnsContactsSyncer = new HashMap<String, TableInfo.Column>(7);
        _columnsContactsSyncer.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsSyncer.put("starrFlag", new TableInfo.Column("starrFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsSyncer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsSyncer.put("photoURI", new TableInfo.Column("photoURI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsSyncer.put("timesContacted", new TableInfo.Column("timesContacted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsSyncer.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsSyncer.put("uidFlag", new TableInfo.Column("uidFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsSyncer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsSyncer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactsSyncer = new TableInfo("ContactsSyncer", _columnsContactsSyncer, _foreignKeysContactsSyncer, _indicesContactsSyncer);
        final TableInfo _existingContactsSyncer = TableInfo.read(_db, "ContactsSyncer");
        if (! _infoContactsSyncer.equals(_existingContactsSyncer)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactsSyncer(com.priviBex.main.data.ContactsSyncer).\n"
                  + " Expected:\n" + _infoContactsSyncer + "\n"
                  + " Found:\n" + _existingContactsSyncer);
        }
        // Reached only when all three tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0ab2387067a280a231c6ae38ee2908d4", "5e7c31101fa5f03a9d3c618c2373f26a");
    // The file name comes from the Room configuration, and the callback is the RoomOpenHelper
    // above. The configured factory decides which concrete helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to the tables named here invalidate LiveData queries, so a new entity table must
    // be added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyStickersDb","PersonalStickersoftheDay","ContactsSyncer");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so the tables are either all cleared or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyStickersDb`");
      _db.execSQL("DELETE FROM `PersonalStickersoftheDay`");
      _db.execSQL("DELETE FROM `ContactsSyncer`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws; without setTransactionSuccessful the transaction is rolled
      // back.
      super.endTransaction();
      // A full WAL checkpoint followed by VACUUM shrinks the file. VACUUM cannot run inside a
      // transaction, so it is skipped when this call is nested in an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MyStickersDao myStickersDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. All three getters
    // lock on this database instance.
    if (_myStickersDao != null) {
      return _myStickersDao;
    } else {
      synchronized(this) {
        if(_myStickersDao == null) {
          _myStickersDao = new MyStickersDao_Impl(this);
        }
        return _myStickersDao;
      }
    }
  }

  @Override
  public PersonalStickersoftheDayDao personalStickersoftheDaysDao() {
    if (_personalStickersoftheDayDao != null) {
      return _personalStickersoftheDayDao;
    } else {
      synchronized(this) {
        if(_personalStickersoftheDayDao == null) {
          _personalStickersoftheDayDao = new PersonalStickersoftheDayDao_Impl(this);
        }
        return _personalStickersoftheDayDao;
      }
    }
  }

  @Override
  public ContactsSyncerDao contactsSyncerDao() {
    if (_contactsSyncerDao != null) {
      return _contactsSyncerDao;
    } else {
      synchronized(this) {
        if(_contactsSyncerDao == null) {
          _contactsSyncerDao = new ContactsSyncerDao_Impl(this);
        }
        return _contactsSyncerDao;
      }
    }
  }
}
