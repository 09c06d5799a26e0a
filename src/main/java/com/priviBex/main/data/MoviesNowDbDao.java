/*
 * Declares the Room queries over the MoviesNowDbLocal table. LiveData variants run again and emit
 * each time the table changes. Plain variants return one snapshot, and by default Room rejects
 * them on the main thread.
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
public interface MoviesNowDbDao {
    @Query("SELECT movie FROM MoviesNowDbLocal")
    LiveData<List<String>> getMovienamesLiveData();
    @Query("SELECT movie FROM MoviesNowDbLocal")
    List<String> getMoviesnowOnlyNameString ();
    /**
     * Only the movie column is selected, so each returned object has its name set and every other
     * field null.
     */
    @Query("SELECT movie FROM MoviesNowDbLocal ORDER BY priority DESC")
    List<MoviesNowDbLocal> getMoviesnowOnlyNames();
    @Query("SELECT COUNT(movie) FROM MoviesNowDbLocal")
    int getNumberOfRows();
    /**
     * Rows with a NULL Timespent come first, since SQLite sorts NULL lowest. Ties are broken by
     * newest change time first, so rows (Timespent 2), (5, change 200) and (5, change 100) come
     * out in that order.
     */
    @Query("SELECT * FROM MoviesNowDbLocal ORDER BY Timespent ASC, Timeofchange DESC")
    List<MoviesNowDbLocal> getallmoviesnow();
    /**
     * twitterhash, memes, Timeofchange, Timespent and priority are not selected and come back
     * null.
     */
    @Query("SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages FROM MoviesNowDbLocal ORDER BY Timespent ASC, Timeofchange DESC")
    List<MoviesNowDbLocal> getallmoviesnowtrimmedList();
    @Query("SELECT * FROM MoviesNowDbLocal where movie = :movie")
    MoviesNowDbLocal getMovienow(String movie);

    @Query("SELECT movie, anchor FROM MoviesNowDbLocal ORDER BY  priority DESC LIMIT 3")
    LiveData<List<MoviesNowDbLocal>> getTopMoviesLivedata();

    @Query("SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages, twitterhash, memes FROM MoviesNowDbLocal ORDER BY  priority DESC")
    LiveData<List<MoviesNowDbLocal>> getallmoviesnowLivedata();

    @Query("SELECT movie, anchor, booking, promos, reviews, songs, watch, event, post, asks, buy, offers, play, others, multipleImages FROM MoviesNowDbLocal where movie = :movie")
    LiveData<MoviesNowDbLocal> getMovieNowLiveData(String movie);

    @Query("SELECT * FROM MoviesNowDbLocal where booking IS NOT NULL ORDER BY priority DESC")
    List<MoviesNowDbLocal> getBookmoviesnow();

    @Query("SELECT * FROM MoviesNowDbLocal where reviews IS NOT NULL ORDER BY priority DESC")
    List<MoviesNowDbLocal> getReviewmoviesnow();

    @Query("SELECT * FROM MoviesNowDbLocal where booking IS NOT NULL ORDER BY priority DESC")
    LiveData<List<MoviesNowDbLocal>> getBookmoviesnowLD();

    @Query("SELECT * FROM MoviesNowDbLocal where reviews IS NOT NULL ORDER BY priority DESC")
    LiveData<List<MoviesNowDbLocal>> getReviewmoviesnowLD();

    /**
     * Returns how many rows were removed: 0 when no movie matches, and at most 1 because movie is
     * the primary key.
     */
    @Query("delete from MoviesNowDbLocal where movie = :movie")
    int delete(String movie);

    /**
     * A row whose movie already exists is deleted and replaced whole, so any field left null in
     * the new object overwrites the stored value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addMoviesNowDbLocal(List<MoviesNowDbLocal> moviesNowDbLocalLists);

    /**
     * Matches the row by its movie key and changes nothing when no such row exists.
     */
    @Update (onConflict = OnConflictStrategy.REPLACE)
    void updateMoviesNowDbLocal(MoviesNowDbLocal addMoviesNowDbLocalLists);
}
