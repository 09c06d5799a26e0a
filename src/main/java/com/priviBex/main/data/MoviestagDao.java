/*
 * Room access interface for the Moviestag table: batch insert, read all, update, and delete by tag
 * value.
 */
package com.priviBex.main.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MoviestagDao {

    /**
     * REPLACE makes re-adding an existing tag overwrite its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addMoviestag(List<Moviestag> moviestag);


    @Query("SELECT * FROM Moviestag")
    List<Moviestag> getMoviestags();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public void updateMoviestag(Moviestag moviestag);
    @Query("delete from Moviestag where moviestag = :moviestag")
    public void delete(String moviestag);

}
