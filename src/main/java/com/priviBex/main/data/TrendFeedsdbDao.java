/*
 * Declares trend feed storage. Inserting replaces any row with the same postid, and the query
 * returns all stored rows in no set order.
 */
package com.priviBex.main.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TrendFeedsdbDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addFeed(TrendFeedsLocal trendFeedsLocal);

    @Query("SELECT * FROM TrendFeedsLocal")
    List<TrendFeedsLocal> gettrendfeeds();

}
