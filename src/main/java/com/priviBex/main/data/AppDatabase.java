/*
 * Declares the Room database for the local tables, listing every entity class and one DAO accessor
 * per table, and hands out a single shared instance. The ConvertorsSQLite converters let entity
 * fields that hold nested string maps be stored as JSON text.
 */
package com.priviBex.main.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@ TypeConverters(ConvertorsSQLite.class)
@Database(entities = {MoviesNowDbLocal.class, MoviesRecentDbLocal.class,MoviesOlderDbLocal.class, Celebs.class,
        Hashtag.class, Moviestag.class, LastUpdateTimeStamp.class, CrossWordsLocal.class,
        MyFeedsLocal.class, TrendFeedsLocal.class, SectionTimeSpentMovies.class,
        MoviesRecommendedPriority.class, StickersInstalled.class, StickersUpdateTimeStamp.class,
        StickersNotInstalled.class, StickerPacksList.class, CustomSticker.class, CustomStickerProcessFlag.class
}, version = 39)
public abstract class AppDatabase extends RoomDatabase {
    public abstract MoviesNowDbDao moviesnowdbDao();
    public abstract MoviesRecentDbDao moviesrecentdbDao();
    public abstract MoviesOlderDbDao moviesolderdbDao();
    public abstract CelebsDao celebsDao();
    public abstract HashtagDao hashtagDao();
    public abstract MoviestagDao moviestagDao();
    public abstract LastUpdateTimeStampDao lastupdatetimestampDao();
    public abstract CrossWordsDbDao crossWordsDbDao();
    public abstract MyFeedsdbDao myFeedsdbDao();
    public abstract TrendFeedsdbDao trendFeedsdbDao();
    public abstract SectionTimeSpentDao sectionTimeSpentDao();
    public abstract MoviesRecommendedDao moviesRecommendedDao();
    public abstract StickersInstalledDao stickersInstalledDao();
    public abstract StickersUpdateTimeStampDao stickersUpdateTimeStampDao();
    public abstract StickersNotInstalledDao stickersNotInstalledDao();
    public abstract StickerPacksListDao stickerPacksListDao();
    public abstract CustomstickerDao customstickerDao();
    public abstract CustomStickerProcessedDao customStickerProcessedDao();


    // Volatile, so a thread sees the instance once another thread has assigned it; getDatabase
    // sets it and destroyInstance clears it.
    private static volatile AppDatabase INSTANCE;


    // Synchronized, so two first calls cannot each build a database. The application context is
    // kept rather than the caller's, so no short-lived context stays referenced. Destructive
    // fallback means that when the stored schema differs from version 39 and no migration is
    // supplied, Room drops and recreates the tables, and local data is lost.
    public static synchronized AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "appdatabase")
                    .fallbackToDestructiveMigration().build();


        }
        return INSTANCE;
    }

    // Only drops the reference; the next getDatabase call builds a new instance.
    public static void destroyInstance() {
        INSTANCE = null;
    }

}
