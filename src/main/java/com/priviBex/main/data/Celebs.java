/*
 * Room entity with one column, the celeb string, which is also its primary key, so each value can
 * appear in the table at most once.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Celebs {
    @PrimaryKey@NonNull
    private String celebs;


    public Celebs(String celebs) {
        this.celebs = celebs;
    }
    @NonNull
    public String getCelebs() {
        return celebs;
    }

    public void setCelebs(@NonNull String celebs) {
        this.celebs = celebs;
    }
}
