/*
 * Room DAO for PersonalStickersoftheDay. The query returns a LiveData list with the highest id
 * first, and the insert overwrites any row whose id already exists.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PersonalStickersoftheDayDao {
    @Query("SELECT * FROM PersonalStickersoftheDay order by id desc")
    LiveData<List<PersonalStickersoftheDay>> getpersonalStickerofDay();

    /**
     * REPLACE deletes the conflicting row and inserts this one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addpersonalStickerofDay(PersonalStickersoftheDay data);

}
