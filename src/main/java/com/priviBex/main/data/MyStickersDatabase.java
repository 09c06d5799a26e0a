/*
 * Declares the schema-version-3 Room database over the sticker, sticker-of-the-day and contact
 * tables, hands out one shared instance built on first use, and migrates version 1 or 2 files
 * forward.
 */
package com.priviBex.main.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {MyStickersDb.class, PersonalStickersoftheDay.class, ContactsSyncer.class}, version = 3)
@TypeConverters(ConvertorsSQLite.class)
public abstract class MyStickersDatabase extends RoomDatabase {
    public abstract MyStickersDao myStickersDao();

    public abstract PersonalStickersoftheDayDao personalStickersoftheDaysDao();

    public abstract ContactsSyncerDao contactsSyncerDao();


    private static MyStickersDatabase INSTANCE;

    // Uses the application context so the database does not hold the passed context; later calls
    // return the cached instance and ignore their argument.
    public static MyStickersDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            // Room chains the migrations, so a version 1 file runs 1 to 2 then 2 to 3; with no
            // path, fallbackToDestructiveMigration drops and recreates tables, losing data.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), MyStickersDatabase.class, "MyStickersDatabase").addMigrations(MIGRATION_1_2, MIGRATION_2_3).fallbackToDestructiveMigration().build();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static final Migration  MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE ContactsSync (number TEXT PRIMARY KEY NOT NULL,name TEXT, mail TEXT, fav INTEGER, uid TEXT)");
            // Must match the ContactsSyncer entity, since Room checks the migrated schema and
            // throws on a mismatch.
            database.execSQL("CREATE TABLE IF NOT EXISTS `ContactsSyncer` (`number` TEXT NOT NULL, `starrFlag` INTEGER NOT NULL, `name` TEXT, `photoURI` TEXT, `timesContacted` INTEGER NOT NULL, `uid` TEXT, `uidFlag` TEXT, PRIMARY KEY(`number`))");
        }
    };


    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE PersonalStickersoftheDay (id INTEGER PRIMARY KEY NOT NULL,customSticker TEXT)");
        }
    };


    }
