/*
 * Declares Room operations on the Hashtag table: a list insert and a single update that both
 * replace on conflict, a read of all rows, and a delete by hashtag text. HashtagDao_Impl
 * implements them.
 */
package com.priviBex.main.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface HashtagDao {

    // insert hashtag
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addHashtag (List<Hashtag>  hashtagList);

    // update hashtag
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateHashtag (Hashtag hashtag);

    // get all hashtag
    @Query("SELECT * FROM Hashtag")
    List<Hashtag> getHashtags();

    // delete hashtag
    @Query("delete from Hashtag where hashtag = :hashtag")
    void delete (String hashtag);

}
