/*
 * Room queries for the sticker packs table: add or replace one pack, delete one pack or every
 * pack, and read all packs ordered by priority text, either once or as LiveData.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface StickerPacksListDao {

    /**
     * A pack whose name already exists replaces the old row.
     */
    @Insert(onConflict = REPLACE)
    void addStickerPack(StickerPacksList sticker);

    @Query("DELETE FROM StickerPacksList where packname = :pack")
    void deleteStickerPack(String  pack);

    @Query("DELETE FROM StickerPacksList")
    void deleteAllStickerPacks();

    @Query("SELECT * FROM StickerPacksList order by priority ASC")
    List<StickerPacksList> getStickerPacksList();

    /**
     * Same query as above, but Room re-runs it and emits a fresh list whenever StickerPacksList
     * changes.
     */
    @Query("SELECT * FROM StickerPacksList order by priority ASC")
    LiveData<List<StickerPacksList>> getStickerPacksLiveData();
}
