/*
 * Declares the sticker queries on the MyStickersDb table: replace-on-conflict inserts, delete by
 * name, observable listings sorted by name descending, a random sample and a per-pack count.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MyStickersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void addMySticker(MyStickersDb mysticker);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void addMyStickers(List<MyStickersDb> mysticker);

    @Query("delete FROM MyStickersDb where name = :name")
    public int deleteMyStickers(String name);

    @Query("SELECT * FROM MyStickersDb order by name desc")
    public LiveData<List<MyStickersDb>> getAllMyStickers();

    /**
     * Overload narrowed to one stickerpack; like the unfiltered version it returns LiveData that
     * refreshes as the table changes.
     */
    @Query("SELECT * FROM MyStickersDb where stickerpack = :packname order by name desc")
    public  LiveData<List<MyStickersDb>> getAllMyStickers(String packname);

    @Query("SELECT * FROM MyStickersDb where stickerpack = :packname order by RANDOM() limit 5")
    public List<MyStickersDb> getRandomMyStickers(String packname);

    @Query("SELECT COUNT(name) FROM MyStickersDb where stickerpack = :packname")
    public int getMyStickersCount(String packname);
}
