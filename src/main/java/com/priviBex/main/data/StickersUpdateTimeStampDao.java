package com.priviBex.main.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * The table holds the time of the last sticker sync; getStickersTS returns its first row or null.
 */
@Dao
public interface StickersUpdateTimeStampDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addTS(StickersUpdateTimeStamp stickersTS);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateTS(StickersUpdateTimeStamp stickersTS);

    @Query("SELECT * FROM StickersUpdateTimeStamp")
    StickersUpdateTimeStamp getStickersTS();

    @Query("delete from StickersUpdateTimeStamp where stickersTimeOfchange = :id")
    void delete(Long id);
}
