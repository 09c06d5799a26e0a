/*
 * Room data access for the MoviesRecentDbLocal table, keyed by movie. Several reads sort by
 * Timespent ascending and then Timeofchange descending.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface MoviesRecentDbDao {

    /**
     * REPLACE deletes any row with the same movie before inserting, so each list item overwrites
     * its existing row.
     */
    @Insert(onConflict = REPLACE)
    void addMoviesRecentDbLocal(List<MoviesRecentDbLocal> moviesRecentDbLocalAdds);

    @Update(onConflict = REPLACE)
    void updateRecentDbLocal(MoviesRecentDbLocal moviesRecentDbLocal);

    @Query("SELECT * FROM MoviesRecentDbLocal where movie = :movie")
    MoviesRecentDbLocal getMovieRecent(String movie);

    /**
     * Only the movie column is read, so every other field in the returned objects is null.
     * Example: rows (Timespent 3), (5, Timeofchange 200) and (5, 100) come back in that order.
     */
    @Query("SELECT movie FROM MoviesRecentDbLocal ORDER BY Timespent ASC, Timeofchange DESC")
    List<MoviesRecentDbLocal> getMoviesRecentOnlyNames();

    @Query("SELECT movie FROM MoviesRecentDbLocal")
    LiveData<List<String>> getMovienamesRecentLiveData();

    @Query("SELECT movie FROM MoviesRecentDbLocal")
    List<String> getMoviesRecentOnlyNamesString();



    @Query("SELECT * FROM MoviesRecentDbLocal ORDER BY Timespent ASC, Timeofchange DESC")
    List<MoviesRecentDbLocal> getallmoviesrecent();


    @Query("DELETE FROM MoviesRecentDbLocal where movie = :movie")
    void delete(String movie);

    /**
     * twitterhash, Timeofchange and Timespent are not selected, so they stay null in emitted
     * objects. The LiveData re-queries whenever the table changes.
     */
    @Query("SELECT movie, anchor, booking, promos, reviews, songs, " +
            "watch, event, post, asks, buy, offers, play, others, multipleImages, memes FROM MoviesRecentDbLocal ORDER BY Timespent ASC, Timeofchange DESC")
    LiveData<List<MoviesRecentDbLocal>> getallmoviesrecentLivedata();

}
