/*
 * A Serializable wrapper around a list of MoviesNowDbLocal. The SerializedName annotation makes
 * Gson read and write it under the JSON key "listMovieDB" whatever the field is named.
 */
package com.priviBex.main.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListMoviesNowDb implements Serializable {
    @SerializedName("listMovieDB")
    public List<MoviesNowDbLocal> listMovieDB;

    public List<MoviesNowDbLocal> getListMovieDB() {
        return listMovieDB;
    }

    public void setListMovieDB(List<MoviesNowDbLocal> listMovieDB) {
        this.listMovieDB = listMovieDB;
    }
    
}
