/*
 * Declares the queries Room runs on the StickersInstalled table: inserts that replace on conflict,
 * deletes by row, name, pack or all, and reads of stickers or distinct pack names, some as
 * LiveData that refresh when the table changes.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface StickersInstalledDao {

    @Insert(onConflict = REPLACE)
    void addSticker(StickersInstalled sticker);

    /**
     * Matches the row by its primary key, name, and returns how many rows were removed, or 0 if
     * none matched.
     */
    @Delete
    int deleteSticker(StickersInstalled sticker);

    @Query("DELETE FROM StickersInstalled" )
    void deleteStickers();


    @Query("DELETE FROM StickersInstalled where stickerpack = :packname" )
    void deleteStickersInAPack(String  packname);

    @Query("DELETE FROM StickersInstalled where name = :name" )
    int deleteStickerbyName(String name);

    @Query("SELECT * FROM StickersInstalled order by name ASC")
    List<StickersInstalled> getStickersInstalled();

    @Query("SELECT * FROM StickersInstalled order by name DESC")
    LiveData<List<StickersInstalled>> getStickersInstalledLiveData();

    /**
     * Uses the same filter as the next query but keeps at most 10 rows; for a pack with 12
     * stickers, the two names that sort last in descending order are left out.
     */
    @Query("SELECT * FROM StickersInstalled where stickerpack = :packname order by name DESC Limit 10")
    List<StickersInstalled> getStickersForCarousal(String packname);

    @Query("SELECT * FROM StickersInstalled where stickerpack = :packname order by name DESC limit 30")
    List<StickersInstalled> getStickersInstalledByPack(String packname);

    @Query("SELECT * FROM StickersInstalled where stickerpack = :packname order by name DESC")
    LiveData<List<StickersInstalled>> getStickersInstalledByPackLive(String packname);

    /**
     * DISTINCT gives one entry per pack, and rows with no pack are folded into a single null
     * entry.
     */
    @Query("SELECT DISTINCT stickerpack FROM StickersInstalled")
    LiveData<List<String>> getPackNamesLiveData();

    @Query("SELECT DISTINCT name FROM StickersInstalled where stickerpack = :packname order by name DESC")
    List<String> getNamesofStickersInstalled(String packname);

    @Query("SELECT DISTINCT stickerpack FROM StickersInstalled")
    List<String>  getPackNames();
}
