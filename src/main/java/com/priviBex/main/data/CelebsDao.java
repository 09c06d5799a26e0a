/*
 * Declares the queries on the Celebs table: delete one row by value, read all rows, insert a list
 * replacing rows that have the same key, and update one row.
 */
package com.priviBex.main.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CelebsDao {

    @Query("delete from Celebs where celebs = :celebs")
    void delete(String celebs);

    @Query("SELECT * FROM Celebs")
    List<Celebs> getCelebs();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addCeleb(List<Celebs> celebs);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCeleb(Celebs updateceleb);

}
