package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Hashtag {
    /**
     * The hashtag text is the only column and the primary key, so each hashtag is stored once.
     */
    @PrimaryKey@NonNull
    private String hashtag;


    public Hashtag(@NonNull String hashtag) {
        this.hashtag = hashtag;
    }
    @NonNull
    public String getHashtag() {
        return hashtag;
    }
}
