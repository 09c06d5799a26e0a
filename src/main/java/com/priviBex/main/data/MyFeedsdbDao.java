/*
 * Room queries over MyFeedsLocal, all ordered or bounded by the text primary key postid.
 */
package com.priviBex.main.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MyFeedsdbDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addFeed(MyFeedsLocal feed);

    @Query("delete from MyFeedsLocal where postid = :postid")
    public void delete(String postid);

    /**
     * MAX and MIN compare postid as text, so "9" ranks above "10"; both return null on an empty
     * table.
     */
    @Query("SELECT MAX(postid) FROM MyFeedsLocal")
    public String getMaxfeedId();

    @Query("SELECT MIN(postid) FROM MyFeedsLocal")
    public String getMinfeedId();

    @Query("SELECT * FROM MyFeedsLocal order by postid DESC")
    List<MyFeedsLocal> getallfeeds();

    /**
     * Same descending order as getallfeeds, capped at six rows.
     */
    @Query("SELECT * FROM MyFeedsLocal order by postid DESC LIMIT 6")
    List<MyFeedsLocal> gettop6feeds();

}
