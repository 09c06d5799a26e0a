/*
 * Declares Room queries over the MoviesOlderDbLocal table, mirroring MoviesNowDbDao. Every ordered
 * query here sorts by Timespent ascending and then by newest Timeofchange, never by priority.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MoviesOlderDbDao {
    @Query("SELECT movie FROM MoviesOlderDbLocal")
    LiveData<List<String>> getMovienamesOlderLiveData();

    @Query("SELECT movie FROM MoviesOlderDbLocal")
    List<String> getMoviesOlderOnlyNamesString ();

    /**
     * Selects only movie, so the other fields of each returned object stay null.
     */
    @Query("SELECT movie FROM MoviesOlderDbLocal ORDER BY Timespent ASC, Timeofchange DESC")
    List<MoviesOlderDbLocal> getMoviesOlderOnlyNames();

    @Query("SELECT * FROM MoviesOlderDbLocal ORDER BY Timespent ASC, Timeofchange DESC")
    List<MoviesOlderDbLocal> getallmoviesOlder();

    /**
     * Rows come back without Timespent and Timeofchange, even though the list is sorted by them.
     */
    @Query("SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages, memes FROM MoviesOlderDbLocal ORDER BY Timespent ASC, Timeofchange DESC")
    LiveData<List<MoviesOlderDbLocal>> getallmoviesolderLivedata();

    @Query("SELECT * FROM MoviesOlderDbLocal where movie = :movie")
    MoviesOlderDbLocal getMovieOlder(String movie);

    /**
     * Unlike the MoviesNowDbDao version, this returns nothing, so a caller cannot tell whether a
     * row matched.
     */
    @Query("delete from MoviesOlderDbLocal where movie = :movie")
    void delete(String movie);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addMoviesOlderDbLocal(List<MoviesOlderDbLocal> addMoviesOlderDbLocalLists);

    @Update (onConflict = OnConflictStrategy.REPLACE)
    void updateOlderDbLocal(MoviesOlderDbLocal moviesOlderDbLocalLists);
}
