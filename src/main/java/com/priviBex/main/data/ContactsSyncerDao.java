/*
 * Declares the contact table's queries. They are a bulk insert that skips numbers already present,
 * an observable list with starred contacts first, the numbers in sync order, and a uid update
 * keyed by number.
 */
package com.priviBex.main.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ContactsSyncerDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void addContactsSyncer(List<ContactsSyncer> contactsSyncerlist);

    @Query("SELECT * FROM ContactsSyncer ORDER BY  starrFlag DESC")
    LiveData<List<ContactsSyncer>> getContactsLiveData();

    /**
     * Only timesContacted sorts descending; uidFlag and starrFlag sort ascending.
     */
    @Query("SELECT number FROM ContactsSyncer ORDER BY uidFlag, starrFlag, timesContacted DESC")
    List<String> getNumbersforSync();

    @Query("UPDATE ContactsSyncer SET uid=:fbaseuid, uidFlag = 1 WHERE number = :pnumber")
    void updateUid(String pnumber,String fbaseuid);

}
