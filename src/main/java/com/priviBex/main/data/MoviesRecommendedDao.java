/*
 * Room data access for MoviesRecommendedPriority rows, addressed by movie and section and ordered
 * by an integer priority. Sorted reads return the lowest priority first, either once or as
 * LiveData that re-runs the query when the table changes.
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
public interface MoviesRecommendedDao {

    @Insert(onConflict = REPLACE)
    void addMovieSectionPriority(MoviesRecommendedPriority moviesRecommendedPriority);

    @Update(onConflict = REPLACE)
    void updateMovieSectionPriority(MoviesRecommendedPriority moviesRecommendedPriority);

    @Update(onConflict = REPLACE)
    void updatelistMovieSectionPriority(List<MoviesRecommendedPriority> moviesRecommendedPriorities);

    @Query("SELECT * FROM MoviesRecommendedPriority order by priority ASC")
    List<MoviesRecommendedPriority> getAllItems();

    @Query("SELECT * FROM MoviesRecommendedPriority order by priority ASC")
    LiveData<List<MoviesRecommendedPriority>> getAllItemsLiveData();

    /**
     * Returns the first matching row, or null when none matches. getItems uses the same filter but
     * returns every match.
     */
    @Query("SELECT * FROM MoviesRecommendedPriority where movie = :movie and section = :section")
    MoviesRecommendedPriority getItemforUpdate(String movie, String section);

    @Query("SELECT * FROM MoviesRecommendedPriority where movie = :movie and section = :section")
    List<MoviesRecommendedPriority> getItems(String movie, String section);

    /**
     * Prefix match: section "promo" also matches "promos" and "promo2". SQLite LIKE ignores ASCII
     * case, and a % or _ inside the argument acts as a wildcard.
     */
    @Query("SELECT priority FROM MoviesRecommendedPriority where movie = :movie and section LIKE :section || '%' order by priority ASC")
    List<Integer> getOthersPriority(String movie, String section);

    @Query("SELECT * FROM MoviesRecommendedPriority where movie = :movie order by priority")
    List<MoviesRecommendedPriority> getItemsforMovie(String movie);


    /**
     * There is no ORDER BY here, unlike getItemsforMovie, so SQLite decides the order.
     */
    @Query("SELECT * FROM MoviesRecommendedPriority where movie = :movie")
    LiveData<List<MoviesRecommendedPriority>> getItemsforMovieLiveData(String movie);


    /**
     * Returns the number of rows deleted, or 0 when the movie has none.
     */
    @Query("DELETE FROM MoviesRecommendedPriority where movie = :movie")
    int delteMovieItems(String movie);

}
