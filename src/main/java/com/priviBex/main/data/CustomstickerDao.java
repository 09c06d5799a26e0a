package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Queries filtered on generated = 1 and generated = 0 see disjoint sets, and a row with NULL
 * generated matches neither. The random-pick queries return at most 5 rows, or fewer when the pack
 * has fewer generated stickers.
 */
@Dao
public interface CustomstickerDao {

    // add custom stickers to db
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addcustomSticker(CustomSticker customSticker);

    // custom stickers - update custom sticker list
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addcustomStickersList(List<CustomSticker> customstickers);

    // add custom sticker without replacing an existing one
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void addwoutReplacecustomSticker(CustomSticker customSticker);

    /**
     * Only the row with the same primary key changes, and nothing happens if none matches. REPLACE
     * lets a uniqueness clash remove the other row instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updcustomSticker(CustomSticker customSticker);

    // delete all custom stickers with this Gender
    @Query("DELETE FROM CustomSticker WHERE  Gender = :stickGender")
    int deleteByStickerGender(String stickGender);

    // delete custom stickers with this sticker name, pack
    @Query("DELETE FROM CustomSticker WHERE custompackName = :custompackName and custStickerName = :custStickerName")
    void deleteByStickerNameandPack(String custompackName, String custStickerName);

    // get unique list of all un-generated stickerpack names - sort by priority
    @Query("SELECT distinct custompackName FROM CustomSticker where generated = 0 order by priority")
    LiveData<List<String>> getungencustomStickerPackNamesLiveData();

    // get unique list of all stickerpack names - sort by priority
    @Query("SELECT distinct custompackName FROM CustomSticker order by priority")
    LiveData<List<String>> getAllcustomStickerPacksLiveData();

    // get unique list of all  stickerpack names - sort by priority - and generate value is true
    @Query("SELECT distinct custompackName FROM CustomSticker where generated = 1 order by priority")
    LiveData<List<String>> getcustomStickerPacksLiveData();

    // get recent custom stickers livedata
    @Query("SELECT * FROM CustomSticker where generated = 1 and recentFlag = 1 order by refreshTS desc, priority desc, custompackName LIMIT 30")
    LiveData<List<CustomSticker>> getcustomStickersRecentListLD();

    /**
     * Unlike getcustomStickersRecentListLD, this has no generated = 1 filter and sorts priority
     * ascending, so the two can return different stickers. It returns at most 30 rows, with the
     * latest refreshTS first.
     */
    @Query("SELECT * FROM CustomSticker where recentFlag = 1 order by refreshTS desc, priority, custompackName LIMIT 30")
    List<CustomSticker> customStickersRecentList();



    // get all custom stickers, sorted by priority and custom pack-name
    @Query("SELECT * FROM CustomSticker order by priority, custompackName")
    List<CustomSticker> customStickersList();

    // get the Male/Female genders present in a sticker pack
    @Query("SELECT distinct(Gender) FROM CustomSticker where custompackName = :custompackName and (Gender = 'Male' or Gender = 'Female')")
    List<String> getcustomStickersGenderList(String custompackName);

    // get custom stickers for specific pack
    @Query("SELECT * FROM CustomSticker where generated = 1 and custompackName = :packName order by custompackName, priority")
    List<CustomSticker> getcustomStickersList(String packName);

    // get un-generated custom stickers for specific pack
    @Query("SELECT * FROM CustomSticker where generated = 0 and custompackName = :packName order by custompackName, priority")
    List<CustomSticker> getungencustomStickersList(String packName);

    // get generated custom stickers for specific pack livedata
    @Query("SELECT * FROM CustomSticker where generated = 1 and custompackName = :packName order by custompackName, priority")
    LiveData<List<CustomSticker>> getcustomStickersLiveData(String packName);

    // get generated custom stickers for specific pack and gender
    @Query("SELECT * FROM CustomSticker where generated = 1 and custompackName = :custompackName and Gender = :gender order by priority")
    LiveData<List<CustomSticker>> getcustomStickersforGenderList(String custompackName, String gender);

    // get all custom stickers with gen true
    @Query("SELECT * FROM CustomSticker where generated = 1")
    List<CustomSticker> getgeneratedcustomStickersList();

    // get all custom stickers with gen false
    @Query("SELECT * FROM CustomSticker where generated = 0")
    List<CustomSticker> getnotgeneratedcustomStickers();

    // get random stickers - heroes
    @Query("SELECT * FROM CustomSticker  where generated = 1 and custompackName = 'Heroes' order by RANDOM() limit 5")
    List<CustomSticker> getRandomHeroStickers();

    // get random stickers - comedy
    @Query("SELECT * FROM CustomSticker  where generated = 1 and custompackName = 'Comedy'  order by RANDOM() limit 5")
    List<CustomSticker> getRandomComedyStickers();

    // get random stickers - eMojis
    @Query("SELECT * FROM CustomSticker  where generated = 1 and custompackName = 'eMojis' order by RANDOM() limit 5")
    List<CustomSticker> getRandomeMojiStickers();

    // get random stickers - chat, sorted randomly
    @Query("SELECT * FROM CustomSticker  where generated = 1 and custompackName = 'Chat' order by RANDOM() limit 5")
    List<CustomSticker> getRandomChatStickers();

}
