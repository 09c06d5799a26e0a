/*
 * Room table with one text column that is also its primary key, so each tag string is stored at
 * most once.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Moviestag {
    @PrimaryKey
    @NonNull
    private String moviestag;

    public Moviestag(String moviestag) {
        this.moviestag = moviestag;
    }

    @NonNull
    public String getMoviestag() {
        return moviestag;
    }

    public void setMoviestag(@NonNull String moviestag) {
        this.moviestag = moviestag;
    }
}
