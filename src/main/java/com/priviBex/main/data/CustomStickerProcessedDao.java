/*
 * Room DAO for the CustomStickerProcessFlag table. It offers an observable list of all flag rows,
 * a one-shot read, and an insert that replaces any row with the same flag value.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CustomStickerProcessedDao {

    @Query("SELECT * FROM CustomStickerProcessFlag")
    LiveData<List<CustomStickerProcessFlag>> getgeneratedFlagLiveData();
    /**
     * Returns the first row Room reads, or null when the table is empty; with no ORDER BY, which
     * of several rows comes first is not fixed.
     */
    @Query("SELECT * FROM CustomStickerProcessFlag")
    CustomStickerProcessFlag getgeneratedFlag();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setgeneratedFlag(CustomStickerProcessFlag generatedFlag);

}
