package com.priviBex.main.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * getTS lists the largest value first and gives an empty list when the table is empty. Passing
 * null to delete removes nothing.
 */
@Dao
public interface LastUpdateTimeStampDao {

    // insert time stamps
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addTS (List<LastUpdateTimeStamp> mMovieDBlocal);

    // update time stamp
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateTS (LastUpdateTimeStamp mMoviesNowDbLocal);

    // get all time stamps, newest first
    @Query("SELECT * FROM LastUpdateTimeStamp ORDER BY TimeofLastchange DESC")
    List<LastUpdateTimeStamp> getTS();

    // delete time stamp
    @Query("delete from LastUpdateTimeStamp where TimeofLastchange = :ts")
    void delete (Long ts);

}
