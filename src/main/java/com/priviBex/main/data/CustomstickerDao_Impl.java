/*
 * Implements CustomstickerDao on a Room database, working on the single table CustomSticker and
 * its eighteen columns. Writes go through three adapters built in the constructor
 * (insert-or-replace, insert-or-ignore and update-or-replace) and two shared delete statements.
 * Each write runs inside a transaction that commits only when setTransactionSuccessful is reached
 * and otherwise rolls back. Reads run a SQL query, look up every column by name and rebuild
 * CustomSticker objects: fourteen values go through the constructor and four through setters, map
 * columns pass through ConvertorsSQLite, and Boolean columns are stored as 0/1 integers. Methods
 * returning LiveData rerun their query whenever the CustomSticker table is invalidated and hold
 * their query object until the callable is finalized; blocking methods release it in a finally
 * block after closing the cursor.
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
 * Suppresses unchecked and deprecation warnings for the whole class, so warnings from code added
 * here will not show either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomstickerDao_Impl implements CustomstickerDao {
  // Database handle shared by every method. Transactions, cursors and the invalidation tracker
  // behind the LiveData queries all go through it, so it must be the database that owns the
  // CustomSticker table.
  private final RoomDatabase __db;

  // Insert adapter with REPLACE conflict handling, used by addcustomSticker and
  // addcustomStickersList. When a new row breaks a uniqueness constraint, SQLite deletes the
  // clashing row and inserts the new one, so columns left null in the passed object end up NULL in
  // the table.
  private final EntityInsertionAdapter<CustomSticker> __insertionAdapterOfCustomSticker;

  // Insert adapter with IGNORE conflict handling, used only by addwoutReplacecustomSticker. A row
  // that clashes with an existing one is skipped without error, so the stored values stay
  // untouched.
  private final EntityInsertionAdapter<CustomSticker> __insertionAdapterOfCustomSticker_1;

  // Update adapter for updcustomSticker. It rewrites all eighteen columns of the row whose
  // custompackName and custStickerName match the passed object.
  private final EntityDeletionOrUpdateAdapter<CustomSticker> __updateAdapterOfCustomSticker;

  // Shared delete statement keyed on pack and sticker name. SharedSQLiteStatement keeps one
  // compiled statement and hands it out through acquire, so every acquire has to be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStickerNameandPack;

  // Shared delete statement keyed on the Gender column, used by deleteByStickerGender, with the
  // same acquire/release pairing as the statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStickerGender;

  // Builds every adapter and shared statement up front from the same database. Their SQL is
  // compiled only when a statement is first acquired, so a typo in a query string surfaces at the
  // first call that uses it, not here.
  public CustomstickerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass pairing the INSERT OR REPLACE text with a bind method that fills its
    // placeholders from one CustomSticker.
    this.__insertionAdapterOfCustomSticker = new EntityInsertionAdapter<CustomSticker>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders in column order. The bind method fills them strictly by position 1
        // to 18, so adding or moving a column means changing this list and the matching step in
        // all three bind methods together.
        return "INSERT OR REPLACE INTO `CustomSticker` (`custompackName`,`custStickerName`,`facemaskurl`,`packName`,`Priority`,`tamilpackNname`,`usagecount`,`stickerurl`,`colormask`,`faceposition`,`triedandFailed`,`generated`,`recentFlag`,`refreshTS`,`Gender`,`Editable`,`chosenGender`,`others`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the eighteen placeholders from the entity. String getters become text or NULL, the
      // three map getters become strings through ConvertorsSQLite.fromMap, Boolean getters become
      // 1, 0 or NULL, and refreshTS becomes a long. The same statement is reused for each entity
      // in a list insert, so every position has to be rebound on each call and none may be
      // skipped.
      @Override
      public void bind(SupportSQLiteStatement stmt, CustomSticker value) {
        // The null check comes first because bindString rejects a null value. A null pack name is
        // therefore stored as SQL NULL rather than causing a failure.
        if (value.getCustompackName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustompackName());
        }
        if (value.getCustStickerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustStickerName());
        }
        if (value.getFacemaskurl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFacemaskurl());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackName());
        }
        // Priority is bound as text even though several queries order by it, so the stored values
        // compare however SQLite compares the type they end up with.
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPriority());
        }
        if (value.getTamilpackNname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTamilpackNname());
        }
        // usagecount is also a String on the entity and is bound as text, not as a number.
        if (value.getUsagecount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsagecount());
        }
        if (value.getStickerurl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStickerurl());
        }
        // The colormask map is written as the string returned by ConvertorsSQLite.fromMap. Reads
        // turn it back with ConvertorsSQLite.fromString, so the two converters have to stay
        // inverse for the map to survive a round trip.
        final String _tmp;
        _tmp = ConvertorsSQLite.fromMap(value.getColormask());
        // fromMap may hand back null, and that case is written as SQL NULL instead of being passed
        // to bindString.
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        // faceposition is stored the same way as colormask: as a converted string in its own
        // column, at position 10.
        _tmp_1 = ConvertorsSQLite.fromMap(value.getFaceposition());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // Boolean columns go through a nullable Integer so that three states survive. For example
        // true is stored as 1, false as 0, and a null Boolean as NULL rather than 0.
        final Integer _tmp_2;
        if (value.getTriedandFailed() == null) {
          _tmp_2 = null;
        } else {
          // Auto-unboxing of the Boolean is reached only after the null check above, so a null
          // triedandFailed never gets here.
          _tmp_2 = value.getTriedandFailed()?1:0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        // generated uses the same 1/0/NULL encoding. The read queries filter on generated = 0 or
        // generated = 1, so a sticker stored with a null generated matches neither filter.
        final Integer _tmp_3;
        if (value.getGenerated() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getGenerated()?1:0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        // recentFlag is encoded as 1/0/NULL. The recent lists select recentFlag = 1, so only a
        // true value puts a sticker into them.
        final Integer _tmp_4;
        if (value.getRecentFlag() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getRecentFlag()?1:0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        // refreshTS is bound with bindLong after unboxing the Long. The recent lists sort on this
        // value in descending order, so a larger number places the sticker earlier.
        if (value.getRefreshTS() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRefreshTS());
        }
        // Gender is free text here; the gender list query later accepts only the exact strings
        // 'Male' and 'Female'.
        if (value.getGender() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGender());
        }
        if (value.getEditable() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEditable());
        }
        // chosenGender takes position 17 with the same Boolean encoding as the other flags.
        final Integer _tmp_5;
        if (value.getChosenGender() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getChosenGender()?1:0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        // The others map is converted like the two other maps and fills the last placeholder,
        // position 18.
        final String _tmp_6;
        _tmp_6 = ConvertorsSQLite.fromMap(value.getOthers());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
      }
    };
    // Second insert adapter, identical to the first except for its conflict clause. Its bind
    // method repeats the same eighteen steps in the same order.
    this.__insertionAdapterOfCustomSticker_1 = new EntityInsertionAdapter<CustomSticker>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE: a row that breaks a uniqueness constraint is dropped without an
        // exception and the existing row is kept.
        return "INSERT OR IGNORE INTO `CustomSticker` (`custompackName`,`custStickerName`,`facemaskurl`,`packName`,`Priority`,`tamilpackNname`,`usagecount`,`stickerurl`,`colormask`,`faceposition`,`triedandFailed`,`generated`,`recentFlag`,`refreshTS`,`Gender`,`Editable`,`chosenGender`,`others`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same positional binding as the REPLACE adapter. A change to the column list or order has
      // to be mirrored here too, or values land in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, CustomSticker value) {
        if (value.getCustompackName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustompackName());
        }
        if (value.getCustStickerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustStickerName());
        }
        if (value.getFacemaskurl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFacemaskurl());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackName());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPriority());
        }
        if (value.getTamilpackNname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTamilpackNname());
        }
        if (value.getUsagecount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsagecount());
        }
        if (value.getStickerurl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStickerurl());
        }
        // colormask is converted through ConvertorsSQLite.fromMap here as well, with a null result
        // stored as NULL.
        final String _tmp;
        _tmp = ConvertorsSQLite.fromMap(value.getColormask());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ConvertorsSQLite.fromMap(value.getFaceposition());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // triedandFailed keeps the nullable 1/0 encoding so this adapter writes the same values as
        // the REPLACE adapter.
        final Integer _tmp_2;
        if (value.getTriedandFailed() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getTriedandFailed()?1:0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getGenerated() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getGenerated()?1:0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getRecentFlag() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getRecentFlag()?1:0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        // refreshTS is bound as a long when present, otherwise as NULL.
        if (value.getRefreshTS() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRefreshTS());
        }
        if (value.getGender() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGender());
        }
        if (value.getEditable() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEditable());
        }
        final Integer _tmp_5;
        if (value.getChosenGender() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getChosenGender()?1:0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        // others is converted and bound at position 18, closing the eighteen placeholders.
        final String _tmp_6;
        _tmp_6 = ConvertorsSQLite.fromMap(value.getOthers());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
      }
    };
    // Update adapter: the SET part rewrites every column and the WHERE part finds the row by its
    // pack and sticker name.
    this.__updateAdapterOfCustomSticker = new EntityDeletionOrUpdateAdapter<CustomSticker>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders: eighteen in SET followed by two in WHERE. SET writes back the same
        // custompackName and custStickerName that WHERE matches, so the matched row keeps those
        // values, and OR REPLACE takes effect only when another uniqueness constraint is broken by
        // the new values.
        return "UPDATE OR REPLACE `CustomSticker` SET `custompackName` = ?,`custStickerName` = ?,`facemaskurl` = ?,`packName` = ?,`Priority` = ?,`tamilpackNname` = ?,`usagecount` = ?,`stickerurl` = ?,`colormask` = ?,`faceposition` = ?,`triedandFailed` = ?,`generated` = ?,`recentFlag` = ?,`refreshTS` = ?,`Gender` = ?,`Editable` = ?,`chosenGender` = ?,`others` = ? WHERE `custompackName` = ? AND `custStickerName` = ?";
      }

      // Binds positions 1 to 18 exactly as the insert adapters do, then rebinds the two key
      // getters at positions 19 and 20 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, CustomSticker value) {
        // Position 1 is the SET value for custompackName; the same getter is read again for the
        // WHERE clause further down.
        if (value.getCustompackName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustompackName());
        }
        if (value.getCustStickerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustStickerName());
        }
        if (value.getFacemaskurl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFacemaskurl());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackName());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPriority());
        }
        if (value.getTamilpackNname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTamilpackNname());
        }
        if (value.getUsagecount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsagecount());
        }
        if (value.getStickerurl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStickerurl());
        }
        // colormask is converted again for the SET clause; each call to fromMap builds its string
        // anew.
        final String _tmp;
        _tmp = ConvertorsSQLite.fromMap(value.getColormask());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ConvertorsSQLite.fromMap(value.getFaceposition());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getTriedandFailed() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getTriedandFailed()?1:0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getGenerated() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getGenerated()?1:0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getRecentFlag() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getRecentFlag()?1:0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        // refreshTS unboxed into the SET clause as a long, or NULL when absent.
        if (value.getRefreshTS() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRefreshTS());
        }
        if (value.getGender() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGender());
        }
        if (value.getEditable() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEditable());
        }
        final Integer _tmp_5;
        if (value.getChosenGender() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getChosenGender()?1:0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = ConvertorsSQLite.fromMap(value.getOthers());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        // Position 19 feeds the WHERE clause. If the pack name is null it is bound as NULL, and
        // since NULL = NULL is not true in SQL, the update then matches no row at all.
        if (value.getCustompackName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustompackName());
        }
        // Position 20 is the sticker name for WHERE, with the same no-match outcome when it is
        // null.
        if (value.getCustStickerName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCustStickerName());
        }
      }
    };
    // Delete statement for one sticker, found by its pack name and sticker name.
    this.__preparedStmtOfDeleteByStickerNameandPack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The two placeholders are bound in the order pack name, then sticker name, and
        // deleteByStickerNameandPack binds them in that order.
        final String _query = "DELETE FROM CustomSticker WHERE custompackName = ? and custStickerName = ?";
        return _query;
      }
    };
    // Delete statement that removes every row carrying a given Gender value.
    this.__preparedStmtOfDeleteByStickerGender = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The double space in the SQL text has no effect on how the statement runs.
        final String _query = "DELETE FROM CustomSticker WHERE  Gender = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces a single sticker. The insert runs inside an explicit transaction, so the
  // write is committed only after setTransactionSuccessful is called.
  @Override
  public void addcustomSticker(final CustomSticker sticker) {
    // Throws if called from inside a suspending Room transaction, since this blocking call would
    // bypass that transaction's thread confinement.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction before the insert so that a failure inside the adapter leaves the
    // table unchanged.
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the sticker, runs the insert and releases
      // the statement again.
      __insertionAdapterOfCustomSticker.insert(sticker);
      // Marks the transaction for commit; it is reached only when insert returned without
      // throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally. Without the success mark an exception above rolls the
      // insert back, and the transaction is closed in both cases.
      __db.endTransaction();
    }
  }

  // Inserts or replaces a whole list in one transaction. If one element fails the earlier inserts
  // in the same call are rolled back too; an empty list runs no insert and commits an empty
  // transaction.
  @Override
  public void addcustomStickersList(final List<CustomSticker> stickersList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert over a collection rebinds and runs the same compiled statement once per element, in
      // list order. With REPLACE, a later duplicate in the list wins over an earlier one.
      __insertionAdapterOfCustomSticker.insert(stickersList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a single sticker unless a clashing row already exists, in which case the call returns
  // normally and nothing changes.
  @Override
  public void addwoutReplacecustomSticker(final CustomSticker sticker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, which is the only difference from addcustomSticker.
      __insertionAdapterOfCustomSticker_1.insert(sticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row matching the sticker's pack and sticker name with all of its values.
  // If no row matches, nothing is written and no error is raised.
  @Override
  public void updcustomSticker(final CustomSticker sticker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the update; the affected-row count it returns is dropped
      // because the method returns void.
      __updateAdapterOfCustomSticker.handle(sticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the sticker found by pack name and sticker name inside a transaction; the deleted-row
  // count is not returned.
  @Override
  public void deleteByStickerNameandPack(final String packName, final String stickerName) {
    // Same guard against use inside a suspending transaction as the write methods.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. If another call already holds it, SharedSQLiteStatement
    // hands out a fresh one, so concurrent calls do not clash on the bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStickerNameandPack.acquire();
    int _argIndex = 1;
    // A null pack name is bound as NULL, which makes the WHERE test false for every row, so the
    // call then deletes nothing.
    if (packName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packName);
    }
    // The index is set explicitly to 2 for the second placeholder, matching the order in the SQL
    // text.
    _argIndex = 2;
    if (stickerName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stickerName);
    }
    // The transaction starts after binding; binding alone does not touch the database.
    __db.beginTransaction();
    try {
      // Runs the DELETE; the number of deleted rows it returns is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, so the statement is not handed to
      // another caller while it still belongs to this transaction.
      __db.endTransaction();
      // Returning the statement in finally keeps it available for later calls even when the delete
      // throws.
      __preparedStmtOfDeleteByStickerNameandPack.release(_stmt);
    }
  }

  // Deletes every sticker whose Gender equals the argument and returns how many rows went. For
  // example, with three 'Male' rows deleteByStickerGender("Male") returns 3; a null argument
  // matches no row and returns 0.
  @Override
  public int deleteByStickerGender(final String gender) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared gender statement; it must be released below on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStickerGender.acquire();
    int _argIndex = 1;
    // Null goes in as SQL NULL, for which Gender = NULL is never true.
    if (gender == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gender);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of rows removed by this statement, which becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      // Marked successful before returning so the deletion is committed by endTransaction in
      // finally.
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the commit and the release both
      // happen before the caller gets the count.
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot after the transaction has ended.
      __preparedStmtOfDeleteByStickerGender.release(_stmt);
    }
  }

  // Returns every stored sticker, generated or not, ordered by priority and then pack name. Runs
  // on the calling thread and returns an empty list when the table is empty.
  @Override
  public List<CustomSticker> customStickersList() {
    // SQLite column names ignore case, so priority here refers to the Priority column.
    final String _sql = "SELECT * FROM CustomSticker order by priority, custompackName";
    // Takes a pooled query object for this SQL with zero arguments. It must be released once the
    // cursor is done, which happens in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against being called from inside a suspending transaction, as the write methods do.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly with no cancellation signal; the returned cursor has to be closed by
    // this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. The lookup throws if a column
      // is missing from the result, so a renamed column fails here instead of reading the wrong
      // field.
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      // The list is sized to the row count up front, and an empty result yields an empty list, not
      // null.
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so every row is
      // visited once.
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        // getString returns null for a NULL cell, so nullable text columns pass straight into the
        // entity.
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        // The stored colormask text is read as is and then turned back into a map by
        // ConvertorsSQLite.fromString.
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        // isNull is checked first because getInt on a NULL cell returns 0, which would turn a
        // missing flag into false.
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        // Any nonzero value reads as true and NULL stays null. For example 1 gives true, 0 gives
        // false and a stored 2 also gives true.
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // The constructor takes fourteen values in its own order, not the column order: others
        // comes before colormask and faceposition, and stickerurl, generated, Gender and Editable
        // follow. Swapping two String arguments here would compile but store values in the wrong
        // fields.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        // triedandFailed is not a constructor argument and is set afterwards through its setter,
        // using the same null-preserving conversion.
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        // Setting after construction overrides whatever the constructor assigned to this field.
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        // recentFlag is read with the same isNull-then-getInt pattern and set through its setter.
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        // refreshTS is read as a Long so that NULL stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        // chosenGender is the fourth and last value applied by setter; together with the fourteen
        // constructor values this covers all eighteen columns.
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // The list is returned from inside try; finally still closes the cursor and releases the
      // query first.
      return _result;
    } finally {
      // The cursor is closed before the query object is released, so the pooled query is not
      // reused while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most thirty stickers with recentFlag = 1, whether generated or not, newest
  // refreshTS first.
  @Override
  public List<CustomSticker> customStickersRecentList() {
    // Ordering example: rows with refreshTS 200, 100 and NULL come out in that order, since SQLite
    // treats NULL as smaller than any value and places it last when sorting descending. Ties on
    // refreshTS fall back to priority ascending, then pack name.
    final String _sql = "SELECT * FROM CustomSticker where recentFlag = 1 order by refreshTS desc, priority, custompackName LIMIT 30";
    // No arguments are bound, since the query text has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the cursor holds at most thirty rows because of the LIMIT.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, as in customStickersList, so the order of columns in the
      // table does not matter.
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        // colormask is converted back through fromString exactly as in the other readers.
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Same fourteen-argument constructor call; the four remaining columns are applied by
        // setters below.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        // Each sticker here had recentFlag = 1 in the table, so this setter receives true.
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        // refreshTS is the value the query sorted on and arrives in the same descending order in
        // the list.
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // The returned list keeps the SQL order: most recent first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every sticker whose generated column is 0, in no declared order since the query has no
  // ORDER BY.
  @Override
  public List<CustomSticker> getnotgeneratedcustomStickers() {
    // Rows with NULL in generated are left out, because NULL = 0 is not true in SQL.
    final String _sql = "SELECT * FROM CustomSticker where generated = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read on the caller's thread, like the other list methods without LiveData.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        // colormask text is passed back through fromString to rebuild the map.
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        // Every row here was selected with generated = 0, so this field comes out false.
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Rebuilds the sticker with the same argument order as the other readers.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // Empty list when no sticker is waiting with generated = 0.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of distinct pack names that still have stickers with generated = 0. It refreshes
  // whenever the CustomSticker table changes.
  @Override
  public LiveData<List<String>> getungencustomStickerPackNamesLiveData() {
    // DISTINCT collapses the many stickers of a pack into one name; packs whose stickers all have
    // generated = 1 or NULL do not appear.
    final String _sql = "SELECT distinct custompackName FROM CustomSticker where generated = 0 order by priority";
    // The query object is created once here and reused on every rerun, so it is released only in
    // finalize below, not after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches the CustomSticker table and runs call on Room's query executor when
    // the LiveData becomes active and again after each change to that table. The false argument
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomSticker"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The query runs on the executor thread rather than the caller's thread, which is why no
        // suspending-transaction assertion is made here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A fresh list is built on every rerun, so observers receive a new list each time rather
          // than a modified old one.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // The result has a single column, so index 0 is read directly without a name lookup.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected, returning the query object to Room's pool
      // once no LiveData can rerun it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking list of stickers in one pack that have generated = 0. A null pack name is bound as
  // NULL and yields an empty list.
  @Override
  public List<CustomSticker> getungencustomStickersList(final String packName) {
    // The pack name is fixed by WHERE, so ordering by custompackName first changes nothing and the
    // rows come out by priority.
    final String _sql = "SELECT * FROM CustomSticker where generated = 0 and custompackName = ? order by custompackName, priority";
    // Acquired for exactly one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before the query runs; NULL here compares false against every row.
    if (packName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread once the pack name is bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        // colormask restored from its stored text as in the other readers.
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Same constructor argument order; these rows all have generated false.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // Returns the pack's waiting stickers, empty when none match.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of the distinct names of every pack in the table, regardless of generated, refreshed
  // on each change to CustomSticker.
  @Override
  public LiveData<List<String>> getAllcustomStickerPacksLiveData() {
    // With no filter, a pack appears as soon as it holds one sticker, including stickers with a
    // NULL generated value.
    final String _sql = "SELECT distinct custompackName FROM CustomSticker order by priority";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the same query object on the query executor after each invalidation of CustomSticker.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomSticker"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Reads the single selected column, the pack name; a NULL pack name would appear in
            // the list as null.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query object only when the callable is collected, since every rerun
      // still needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of distinct pack names that have at least one sticker with generated = 1.
  @Override
  public LiveData<List<String>> getcustomStickerPacksLiveData() {
    // A pack with only some stickers generated still appears here and may also appear in the list
    // of packs with generated = 0.
    final String _sql = "SELECT distinct custompackName FROM CustomSticker where generated = 1 order by priority";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same invalidation-driven rerun as the other pack-name LiveData methods.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomSticker"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Single-column read by index 0, collecting one name per distinct pack.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize is the only place this query object is released.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of the stickers with generated = 1 in one pack, refreshed whenever the CustomSticker
  // table changes.
  @Override
  public LiveData<List<CustomSticker>> getcustomStickersLiveData(final String packName) {
    final String _sql = "SELECT * FROM CustomSticker where generated = 1 and custompackName = ? order by custompackName, priority";
    // The pack name is bound once here and kept by the query object, so every rerun returns the
    // same pack; another pack needs another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null pack name the LiveData always yields an empty list, since NULL matches no row.
    if (packName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packName);
    }
    // The callable rebuilds the whole list on each rerun; observers see the latest full set, not a
    // difference from the last one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomSticker"}, false, new Callable<List<CustomSticker>>() {
      @Override
      public List<CustomSticker> call() throws Exception {
        // Runs on the executor thread using the arguments bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up again on each rerun because each rerun opens a new
          // cursor.
          final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
          final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
          final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
          final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
          final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
          final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
          final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
          final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
          final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
          final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
          final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
          final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
          final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomSticker _item;
            final String _tmpCustompackName;
            _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
            final String _tmpCustStickerName;
            _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
            final String _tmpFacemaskurl;
            _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
            final String _tmpPackName;
            _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            final String _tmpPriority;
            _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
            final String _tmpTamilpackNname;
            _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
            final String _tmpUsagecount;
            _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
            final String _tmpStickerurl;
            _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
            final Map<String, String> _tmpColormask;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfColormask);
            // colormask converted back to a map for each row on every rerun.
            _tmpColormask = ConvertorsSQLite.fromString(_tmp);
            final Map<String, String> _tmpFaceposition;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
            _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
            final Boolean _tmpGenerated;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGenerated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
            }
            _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpEditable;
            _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
            final Map<String, String> _tmpOthers;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
            _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
            // Same fourteen-argument constructor as the blocking readers, so field placement stays
            // consistent between LiveData and direct lists.
            _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
            final Boolean _tmpTriedandFailed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
            }
            _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
            _item.setTriedandFailed(_tmpTriedandFailed);
            final Boolean _tmpRecentFlag;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
            }
            _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
            // recentFlag is restored but not filtered on; this list holds generated stickers of
            // the pack whether recent or not.
            _item.setRecentFlag(_tmpRecentFlag);
            final Long _tmpRefreshTS;
            if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
              _tmpRefreshTS = null;
            } else {
              _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
            }
            _item.setRefreshTS(_tmpRefreshTS);
            final Boolean _tmpChosenGender;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChosenGender)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
            }
            _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
            _item.setChosenGender(_tmpChosenGender);
            _result.add(_item);
          }
          // The list built on this rerun is handed to LiveData as its new value.
          return _result;
        } finally {
          // The cursor is closed after each run; the query object stays open for the next one.
          _cursor.close();
        }
      }

      // Released on garbage collection of the callable, when no further reruns can happen.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of getcustomStickersLiveData: same SQL and ordering, run once on the caller's
  // thread.
  @Override
  public List<CustomSticker> getcustomStickersList(final String packName) {
    // Identical text to the LiveData query, so both methods return the same rows for the same
    // table state.
    final String _sql = "SELECT * FROM CustomSticker where generated = 1 and custompackName = ? order by custompackName, priority";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pack name binds NULL and the result is empty.
    if (packName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs right away, after the suspending-transaction guard above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        // Map column rebuilt by fromString as in every reader.
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Constructor fills fourteen fields; the four setter-only columns follow.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // Returns the pack's generated stickers ordered by priority.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking list of every sticker with generated = 1, across all packs and in no declared order.
  @Override
  public List<CustomSticker> getgeneratedcustomStickersList() {
    // No ORDER BY, so the row order is whatever SQLite produces, and callers must not rely on it.
    final String _sql = "SELECT * FROM CustomSticker where generated = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and reads the full table subset into memory at once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        // colormask text back to a map.
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Same constructor argument order as every other reader in this class.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // Returns all generated stickers; empty when none have generated = 1.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Picks up to five random stickers with generated = 1 from the pack named by the literal
  // 'Heroes' in the SQL.
  @Override
  public List<CustomSticker> getRandomHeroStickers() {
    // ORDER BY RANDOM() shuffles the matching rows and LIMIT 5 keeps the first five, so each call
    // can return a different selection and no row twice. A pack with three generated stickers
    // gives three.
    final String _sql = "SELECT * FROM CustomSticker  where generated = 1 and custompackName = 'Heroes' order by RANDOM() limit 5";
    // No arguments; the pack name is a literal in the SQL, so these random methods differ only in
    // that literal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Each call runs a fresh random ordering on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      // The list holds at most five entries, sized from the cursor count.
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        // colormask rebuilt from text as in the other readers.
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Same fourteen-argument rebuild; the sample order from RANDOM() is kept in the list.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // Returns the sampled stickers in their random order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Up to five random generated stickers from the pack named by the literal 'Chat' in the SQL.
  @Override
  public List<CustomSticker> getRandomChatStickers() {
    // Same random-sample pattern as the 'Heroes' query, with a different pack literal.
    final String _sql = "SELECT * FROM CustomSticker  where generated = 1 and custompackName = 'Chat' order by RANDOM() limit 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; a fresh random order is drawn each time.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        // colormask restored through fromString.
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Rebuilds each sampled sticker with the shared argument order.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // At most five stickers; fewer when the pack has fewer generated ones, and empty when it has
      // none.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Up to five random generated stickers from the pack named by the literal 'eMojis' in the SQL.
  @Override
  public List<CustomSticker> getRandomeMojiStickers() {
    // The = comparison uses the column's collation, so under SQLite's default binary collation the
    // pack name has to match the literal's letter case exactly.
    final String _sql = "SELECT * FROM CustomSticker  where generated = 1 and custompackName = 'eMojis' order by RANDOM() limit 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read with a new random sample on each call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        // colormask rebuilt from its stored string.
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Same constructor call as the other random samplers.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // Returns the sample in random order, at most five long.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Up to five random generated stickers from the pack named by the literal 'Comedy' in the SQL.
  @Override
  public List<CustomSticker> getRandomComedyStickers() {
    // The extra spaces in the query text do not change its meaning; it follows the same
    // random-sample pattern.
    final String _sql = "SELECT * FROM CustomSticker  where generated = 1 and custompackName = 'Comedy'  order by RANDOM() limit 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread like the other random samplers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
      final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
      final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
      final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
      final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
      final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
      final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
      final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
      final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
      final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
      final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
      final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
      final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomSticker _item;
        final String _tmpCustompackName;
        _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
        final String _tmpCustStickerName;
        _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
        final String _tmpFacemaskurl;
        _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTamilpackNname;
        _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
        final String _tmpUsagecount;
        _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
        final String _tmpStickerurl;
        _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
        final Map<String, String> _tmpColormask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColormask);
        // colormask restored from text.
        _tmpColormask = ConvertorsSQLite.fromString(_tmp);
        final Map<String, String> _tmpFaceposition;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
        _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
        final Boolean _tmpGenerated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenerated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
        }
        _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpEditable;
        _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
        final Map<String, String> _tmpOthers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
        // Rebuilds the sticker with the fourteen constructor values; the four remaining fields are
        // set below.
        _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
        final Boolean _tmpTriedandFailed;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
        }
        _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setTriedandFailed(_tmpTriedandFailed);
        final Boolean _tmpRecentFlag;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
        }
        _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setRecentFlag(_tmpRecentFlag);
        final Long _tmpRefreshTS;
        if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
          _tmpRefreshTS = null;
        } else {
          _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
        }
        _item.setRefreshTS(_tmpRefreshTS);
        final Boolean _tmpChosenGender;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfChosenGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
        }
        _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setChosenGender(_tmpChosenGender);
        _result.add(_item);
      }
      // At most five stickers, drawn again on every call.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the distinct Gender values used in one pack, limited to 'Male' and 'Female', whether
  // generated or not. Runs on the calling thread.
  @Override
  public List<String> getcustomStickersGenderList(final String packName) {
    // DISTINCT together with the two allowed values means the list holds at most those two
    // strings. There is no ORDER BY, so their order is not fixed, and a pack with no such stickers
    // gives an empty list.
    final String _sql = "SELECT distinct(Gender) FROM CustomSticker where custompackName = ? and (Gender = 'Male' or Gender = 'Female')";
    // One argument, the pack name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pack name binds NULL and returns no genders.
    if (packName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Results are read from column 0, the only selected column.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed first, then the pooled query is released, as in the other blocking reads.
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of generated stickers in one pack with one exact Gender value, ordered by priority
  // and refreshed on each change to CustomSticker.
  @Override
  public LiveData<List<CustomSticker>> getcustomStickersforGenderList(final String packName,
      final String genderval) {
    // Both pack and gender must match exactly; stickers with a NULL Gender are excluded whatever
    // value is passed.
    final String _sql = "SELECT * FROM CustomSticker where generated = 1 and custompackName = ? and Gender = ? order by priority";
    // Acquired for two arguments to match the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packName);
    }
    // The second placeholder receives the gender value, following the order in the SQL text.
    _argIndex = 2;
    // A null gender binds NULL, so the LiveData then yields an empty list.
    if (genderval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, genderval);
    }
    // Arguments are bound once here; reruns after table changes reuse them on the query executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomSticker"}, false, new Callable<List<CustomSticker>>() {
      @Override
      public List<CustomSticker> call() throws Exception {
        // Runs on the executor thread; the bound pack and gender stay the same for the lifetime of
        // this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
          final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
          final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
          final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
          final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
          final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
          final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
          final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
          final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
          final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
          final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
          final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
          final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomSticker _item;
            final String _tmpCustompackName;
            _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
            final String _tmpCustStickerName;
            _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
            final String _tmpFacemaskurl;
            _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
            final String _tmpPackName;
            _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            final String _tmpPriority;
            _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
            final String _tmpTamilpackNname;
            _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
            final String _tmpUsagecount;
            _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
            final String _tmpStickerurl;
            _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
            final Map<String, String> _tmpColormask;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfColormask);
            // colormask rebuilt on every rerun for each row.
            _tmpColormask = ConvertorsSQLite.fromString(_tmp);
            final Map<String, String> _tmpFaceposition;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
            _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
            final Boolean _tmpGenerated;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGenerated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
            }
            _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpEditable;
            _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
            final Map<String, String> _tmpOthers;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
            _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
            // Same constructor order; all these rows have generated true and the requested Gender.
            _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
            final Boolean _tmpTriedandFailed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
            }
            _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
            _item.setTriedandFailed(_tmpTriedandFailed);
            final Boolean _tmpRecentFlag;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
            }
            _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
            _item.setRecentFlag(_tmpRecentFlag);
            final Long _tmpRefreshTS;
            if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
              _tmpRefreshTS = null;
            } else {
              _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
            }
            _item.setRefreshTS(_tmpRefreshTS);
            final Boolean _tmpChosenGender;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChosenGender)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
            }
            _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
            _item.setChosenGender(_tmpChosenGender);
            _result.add(_item);
          }
          // The rebuilt list becomes the LiveData's next value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The two-argument query object is released only after the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of at most thirty stickers that have both generated = 1 and recentFlag = 1, newest
  // first, refreshed on each change to CustomSticker.
  @Override
  public LiveData<List<CustomSticker>> getcustomStickersRecentListLD() {
    // Unlike customStickersRecentList, this query also requires generated = 1 and breaks refreshTS
    // ties by priority descending instead of ascending. Example: with equal refreshTS the higher
    // priority comes first here, but last in the blocking recent list.
    final String _sql = "SELECT * FROM CustomSticker where generated = 1 and recentFlag = 1 order by refreshTS desc, priority desc, custompackName LIMIT 30";
    // No placeholders, so nothing is bound before the LiveData is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the capped query on the query executor after every invalidation of CustomSticker.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomSticker"}, false, new Callable<List<CustomSticker>>() {
      @Override
      public List<CustomSticker> call() throws Exception {
        // Each rerun opens a new cursor over at most thirty rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustompackName = CursorUtil.getColumnIndexOrThrow(_cursor, "custompackName");
          final int _cursorIndexOfCustStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "custStickerName");
          final int _cursorIndexOfFacemaskurl = CursorUtil.getColumnIndexOrThrow(_cursor, "facemaskurl");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
          final int _cursorIndexOfTamilpackNname = CursorUtil.getColumnIndexOrThrow(_cursor, "tamilpackNname");
          final int _cursorIndexOfUsagecount = CursorUtil.getColumnIndexOrThrow(_cursor, "usagecount");
          final int _cursorIndexOfStickerurl = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerurl");
          final int _cursorIndexOfColormask = CursorUtil.getColumnIndexOrThrow(_cursor, "colormask");
          final int _cursorIndexOfFaceposition = CursorUtil.getColumnIndexOrThrow(_cursor, "faceposition");
          final int _cursorIndexOfTriedandFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "triedandFailed");
          final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "generated");
          final int _cursorIndexOfRecentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "recentFlag");
          final int _cursorIndexOfRefreshTS = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTS");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "Editable");
          final int _cursorIndexOfChosenGender = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenGender");
          final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
          final List<CustomSticker> _result = new ArrayList<CustomSticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomSticker _item;
            final String _tmpCustompackName;
            _tmpCustompackName = _cursor.getString(_cursorIndexOfCustompackName);
            final String _tmpCustStickerName;
            _tmpCustStickerName = _cursor.getString(_cursorIndexOfCustStickerName);
            final String _tmpFacemaskurl;
            _tmpFacemaskurl = _cursor.getString(_cursorIndexOfFacemaskurl);
            final String _tmpPackName;
            _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            final String _tmpPriority;
            _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
            final String _tmpTamilpackNname;
            _tmpTamilpackNname = _cursor.getString(_cursorIndexOfTamilpackNname);
            final String _tmpUsagecount;
            _tmpUsagecount = _cursor.getString(_cursorIndexOfUsagecount);
            final String _tmpStickerurl;
            _tmpStickerurl = _cursor.getString(_cursorIndexOfStickerurl);
            final Map<String, String> _tmpColormask;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfColormask);
            // colormask converted back from text for each recent sticker.
            _tmpColormask = ConvertorsSQLite.fromString(_tmp);
            final Map<String, String> _tmpFaceposition;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFaceposition);
            _tmpFaceposition = ConvertorsSQLite.fromString(_tmp_1);
            final Boolean _tmpGenerated;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGenerated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
            }
            _tmpGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpEditable;
            _tmpEditable = _cursor.getString(_cursorIndexOfEditable);
            final Map<String, String> _tmpOthers;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfOthers);
            _tmpOthers = ConvertorsSQLite.fromString(_tmp_3);
            // Same constructor argument order as every reader, so a change to the CustomSticker
            // constructor has to be applied to each of these calls.
            _item = new CustomSticker(_tmpCustompackName,_tmpCustStickerName,_tmpFacemaskurl,_tmpPackName,_tmpPriority,_tmpTamilpackNname,_tmpUsagecount,_tmpOthers,_tmpColormask,_tmpFaceposition,_tmpStickerurl,_tmpGenerated,_tmpGender,_tmpEditable);
            final Boolean _tmpTriedandFailed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTriedandFailed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfTriedandFailed);
            }
            _tmpTriedandFailed = _tmp_4 == null ? null : _tmp_4 != 0;
            _item.setTriedandFailed(_tmpTriedandFailed);
            final Boolean _tmpRecentFlag;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecentFlag)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfRecentFlag);
            }
            _tmpRecentFlag = _tmp_5 == null ? null : _tmp_5 != 0;
            // The query filters on recentFlag = 1, so this setter receives true for every row
            // here.
            _item.setRecentFlag(_tmpRecentFlag);
            final Long _tmpRefreshTS;
            if (_cursor.isNull(_cursorIndexOfRefreshTS)) {
              _tmpRefreshTS = null;
            } else {
              _tmpRefreshTS = _cursor.getLong(_cursorIndexOfRefreshTS);
            }
            // refreshTS carries the value the rows were sorted on, largest first.
            _item.setRefreshTS(_tmpRefreshTS);
            final Boolean _tmpChosenGender;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChosenGender)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfChosenGender);
            }
            _tmpChosenGender = _tmp_6 == null ? null : _tmp_6 != 0;
            _item.setChosenGender(_tmpChosenGender);
            _result.add(_item);
          }
          // Hands the capped, sorted list to LiveData as its new value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object to Room's pool once the callable is collected and no more reruns
      // can occur.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
