/*
 * Room queries over stickers whose download is pending: add or replace a row by name, delete one,
 * and LiveData streams of all rows and of their pack names.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface StickersNotInstalledDao {

    /**
     * A sticker whose name already exists replaces the old row.
     */
    @Insert(onConflict = REPLACE)
    void addSticker(StickersNotInstalled sticker);

    /**
     * Returns the rows deleted: 0 for an unknown name, otherwise 1, as name is the key.
     */
    @Query("DELETE FROM StickersNotInstalled where name = :name" )
    int deleteStickerbyName(String name);

    @Query("SELECT * FROM StickersNotInstalled order by name DESC")
    LiveData<List<StickersNotInstalled>> getStickersNotInstalledLiveData();

    /**
     * DISTINCT gives each pack once, however many of its stickers are pending.
     */
    @Query("SELECT DISTINCT stickerpack FROM StickersNotInstalled")
    LiveData<List<String>> getPackNamesStickersNotInstalled();
}
