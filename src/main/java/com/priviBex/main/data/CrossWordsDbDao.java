/*
 * Declares the queries on the CrossWordsLocal table. They cover deletes by puzzle name, by celeb
 * name or of every row, a replace-on-conflict update and bulk insert, and lookups by URL or by
 * puzzle name.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CrossWordsDbDao {

    @Query("delete from CrossWordsLocal where puzzlename = :puzname")
    void deleteUsingName(String puzname);

    @Query("delete from CrossWordsLocal where celebname = :celeb")
    void delete(String celeb);

    @Query("delete from CrossWordsLocal")
    void deleteallfromdb();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCrossWords(CrossWordsLocal update);

    /**
     * Sorts ascending on solved, then on percentcomplete from highest to lowest within each solved
     * value. The LiveData variant returns the same order and emits again when the table changes.
     */
    @Query("SELECT * FROM CrossWordsLocal order by solved ASC, percentcomplete DESC")
    List<CrossWordsLocal> getCrossWords();

    @Query("SELECT * FROM CrossWordsLocal order by solved ASC, percentcomplete DESC")
    LiveData<List<CrossWordsLocal>> getLiveDataCrossWords();

    /**
     * Returns one row; when nothing matches, Room returns null.
     */
    @Query("SELECT * FROM CrossWordsLocal where puzurl = :url")
    CrossWordsLocal getCrossWord(String url);

    @Query("SELECT * FROM CrossWordsLocal where puzzlename = :name")
    CrossWordsLocal getCrossWordByName(String name);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addCrossWords(List<CrossWordsLocal> crossWord);
}
