/*
 * Room entity for one phone contact, keyed by its number, holding a starred flag, name, photo URI,
 * contact count, and a uid with its flag. ContactsSyncerDao_Impl builds rows through the empty
 * constructor and setters. The five-argument constructor leaves uid and uidFlag null until
 * updateUid fills them.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ContactsSyncer {
    @NonNull
    @PrimaryKey
     private String number;
    private int starrFlag;
    private String name;
    private String photoURI;
    private int timesContacted;
    private String uid;
    /**
     * Stored as text. It stays null until updateUid sets it to 1, and getNumbersforSync sorts on
     * it.
     */
    private String uidFlag;



    public ContactsSyncer() {
    }

    public ContactsSyncer(@NonNull String number, int starrFlag, String name, String photoURI, int timesContacted) {
        this.number = number;
        this.starrFlag = starrFlag;
        this.name = name;
        this.photoURI = photoURI;
        this.timesContacted = timesContacted;
    }

    @NonNull
    public String getNumber() {
        return number;
    }

    public void setNumber(@NonNull String number) {
        this.number = number;
    }

    public int getStarrFlag() {
        return starrFlag;
    }

    public void setStarrFlag(int starrFlag) {
        this.starrFlag = starrFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoURI() {
        return photoURI;
    }

    public void setPhotoURI(String photoURI) {
        this.photoURI = photoURI;
    }

    public int getTimesContacted() {
        return timesContacted;
    }

    public void setTimesContacted(int timesContacted) {
        this.timesContacted = timesContacted;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUidFlag() {
        return uidFlag;
    }

    public void setUidFlag(String uidFlag) {
        this.uidFlag = uidFlag;
    }
}
