/*
 * Reads and updates per-movie, per-section recommendation priorities through the DAO of the app's
 * local database. Write methods run on the RxJava io scheduler and only log failures. The two
 * loadMoviesSectionPriority overloads also query on io, but make the caller wait on a
 * CountDownLatch and pass the result back through the fields moviesPriority and
 * listmoviesPriority, so concurrent calls share those fields.
 */
package com.priviBex.main.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import app.common.util.helper.AppHelper;

import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesRecommendedPriority;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriorityViewModel extends AndroidViewModel {

    /**
     * Holds the row from the last single-section load; callers can also set it directly.
     */
    private MoviesRecommendedPriority moviesPriority;

    private List<MoviesRecommendedPriority> listmoviesPriority;

    private AppDatabase appDatabase;

    public MoviesRecommendedPriority getMoviesPriority() {
        return moviesPriority;
    }

    public void setMoviesPriority(MoviesRecommendedPriority moviesPriority) {
        this.moviesPriority = moviesPriority;
    }

    public PriorityViewModel(Application application) {
        // The database handle comes from AppDatabase.getDatabase using the application context.
        super(application);
        if (appDatabase == null)
            appDatabase = AppDatabase.getDatabase(application.getApplicationContext());
    }

    /**
     * Returns at once while the update runs on io; the "Success" list is not used, and failures
     * are only logged in onError. The outer catch covers only exceptions thrown while building and
     * subscribing the Single.
     */
    public void updateMoviesPriority(MoviesRecommendedPriority moviesRecommendedPriority) {
        try {
            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() {
                    List<String> list = AppHelper.listWith("Success");
                    appDatabase.moviesRecommendedDao().updateMovieSectionPriority(moviesRecommendedPriority);
                    return list;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> strings) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("PriorityViewModel", "Exception with update PriorityViewModel ", e);
                        }
                    });
        } catch (Exception e) {
            AppHelper.handleException("Exception with update PriorityViewModel ", e);
        }

    }

    /**
     * For each section in sectionset, loads the row for mid and raises any priority below 40 by
     * 40, then writes all changed rows in one bulk update. For example, 15 becomes 55 and 39
     * becomes 79, while 40 or more is left alone. An exception inside the loop goes to onError
     * before the bulk update runs, so nothing is written.
     */
    public void updateMoviesPrioritylist(String mid, Set<String> sectionset) {
        try {
            // Filled on the io thread inside the callable.
            List<MoviesRecommendedPriority> listTobeUpdated = new ArrayList<>();
            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() {
                    List<String> list = AppHelper.listWith("Success");

                    for(String section:sectionset) {
                        MoviesRecommendedPriority item = appDatabase.moviesRecommendedDao().getItemforUpdate(mid, section);
                        if (item.getPriority() < 40) {
                            item.setPriority(item.getPriority() + 40);
                            listTobeUpdated.add(item);
                        }
                    }
                    // The DAO is skipped when no row needed raising.
                    if(listTobeUpdated != null && !listTobeUpdated.isEmpty())
                        appDatabase.moviesRecommendedDao().updatelistMovieSectionPriority(listTobeUpdated);
                    return list;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> strings) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("PriorityViewModel", "Exception with update list PriorityViewModel ", e);
                        }
                    });
        } catch (Exception e) {
        }

    }

     /**
      * The calling thread waits until the query has run. The latch of count 1 is released in
      * call() right after the field is assigned, so await returns with the new value; if the query
      * throws first, onError releases it. On failure or interruption, the method returns whatever
      * moviesPriority held before.
      */
     public MoviesRecommendedPriority loadMoviesSectionPriority(String mid, String section) {
        try {
            CountDownLatch latch = new CountDownLatch(1);
            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() {
                    List<String> list = AppHelper.listWith("Success");
                    moviesPriority = appDatabase.moviesRecommendedDao().getItemforUpdate(mid, section);
                    latch.countDown();
                    return list;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> strings) {
                            latch.countDown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            latch.countDown();
                        }
                    });
            latch.await();
        } catch (Exception e) {
        }
        return moviesPriority;
    }

    /**
     * Same blocking pattern for all section rows of mid, with the result returned through
     * listmoviesPriority and the previous list kept on failure.
     */
    public List<MoviesRecommendedPriority> loadMoviesSectionPriority(String mid) {
        try {
            CountDownLatch latch = new CountDownLatch(1);
            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() {
                    List<String> list = AppHelper.listWith("Success");
                    listmoviesPriority = appDatabase.moviesRecommendedDao().getItemsforMovie(mid);
                    latch.countDown();
                    return list;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> strings) {
                            latch.countDown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            latch.countDown();
                        }
                    });
            latch.await();
        } catch (Exception e) {
        }
        return listmoviesPriority;
    }
}
