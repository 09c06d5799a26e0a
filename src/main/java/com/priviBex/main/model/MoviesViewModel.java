/*
 * Gives UI code LiveData views of three local movie tables, now, recent and older, from
 * AppDatabase. The constructor asks each table's DAO for a full-row query and a names query, six
 * LiveData in all, and the matching getters return those same objects on every call. The bookings
 * and reviews getters instead query the now-table DAO each time they are called and replace their
 * stored field with the result.
 */
package com.priviBex.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MoviesOlderDbLocal;
import com.priviBex.main.data.MoviesRecentDbLocal;

import java.util.List;

public class MoviesViewModel extends AndroidViewModel {

    /**
     * Assigned only inside getmoviesBookingsValid, so it stays null until that getter is first
     * called; moviesReviewsValid follows the same rule with its own getter.
     */
    private LiveData<List<MoviesNowDbLocal>> moviesBookingsValid;

    private LiveData<List<MoviesNowDbLocal>> moviesReviewsValid;

    private AppDatabase appDatabase;

    private LiveData<List<MoviesNowDbLocal>> moviesNowList;

    private LiveData<List<MoviesRecentDbLocal>> moviesRecentList;

    private LiveData<List<MoviesOlderDbLocal>> moviesOlderList;

    private LiveData<List<String>> moviesNowNamesList;

    private LiveData<List<String>> moviesRecentNamesList;

    private LiveData<List<String>> moviesOlderNamesList;

    public MoviesViewModel(@NonNull Application application) {
        super(application);

        if (appDatabase == null) {
            appDatabase = AppDatabase.getDatabase(application.getApplicationContext());
        }

        // Each query is requested once per view model instance, so repeated getter calls reuse the
        // same LiveData and its observers.
        if (moviesNowList == null) {
            moviesNowList = appDatabase.moviesnowdbDao().getallmoviesnowLivedata();
        }

        if (moviesRecentList == null) {
            moviesRecentList = appDatabase.moviesrecentdbDao().getallmoviesrecentLivedata();
        }

        if (moviesOlderList == null) {
            moviesOlderList = appDatabase.moviesolderdbDao().getallmoviesolderLivedata();
        }

        if (moviesNowNamesList == null) {
            moviesNowNamesList = appDatabase.moviesnowdbDao().getMovienamesLiveData();
        }

        if (moviesRecentNamesList == null) {
            moviesRecentNamesList = appDatabase.moviesrecentdbDao().getMovienamesRecentLiveData();
        }

        if (moviesOlderNamesList == null) {
            moviesOlderNamesList = appDatabase.moviesolderdbDao().getMovienamesOlderLiveData();
        }
    }

    public LiveData<List<MoviesNowDbLocal>> getMoviesNowList() {
        return moviesNowList;
    }

    public LiveData<List<MoviesOlderDbLocal>> getMoviesOlderList() {
        return moviesOlderList;
    }

    public LiveData<List<MoviesRecentDbLocal>> getMoviesRecentList() {
        return moviesRecentList;
    }

    /**
     * Unlike the getters above, this queries the DAO on every call and overwrites the field, so
     * each call yields whatever LiveData the DAO returns at that moment.
     */
    public LiveData<List<MoviesNowDbLocal>> getmoviesBookingsValid() {
        moviesBookingsValid = appDatabase.moviesnowdbDao().getBookmoviesnowLD();
        return moviesBookingsValid;
    }

    public LiveData<List<String>> getmoviesNowNamesList() {
        return moviesNowNamesList;
    }

    public LiveData<List<String>> getmoviesOlderNamesList() {
        return moviesOlderNamesList;
    }

    public LiveData<List<String>> getmoviesRecentNamesList() {
        return moviesRecentNamesList;
    }

    /**
     * Same per-call pattern as getmoviesBookingsValid, using the review query of the now-table
     * DAO.
     */
    public LiveData<List<MoviesNowDbLocal>> getmoviesReviewsValid() {
        moviesReviewsValid = appDatabase.moviesnowdbDao().getReviewmoviesnowLD();
        return moviesReviewsValid;
    }
}
