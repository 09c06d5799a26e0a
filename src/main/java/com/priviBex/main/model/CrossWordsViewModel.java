/*
 * Exposes the crossword rows of the local AppDatabase to UI code: the constructor gets the
 * database instance and asks the crossword DAO once for a LiveData query, and getCrossWordsList
 * hands that same LiveData to every caller.
 */
package com.priviBex.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CrossWordsLocal;

import java.util.List;

//This view model exposes the crosswords of the local database as LiveData, so observers refresh when they change
public class CrossWordsViewModel extends AndroidViewModel {

    private LiveData<List<CrossWordsLocal>> crossWordsList;

    private AppDatabase appDatabase;

    public CrossWordsViewModel(@NonNull Application application) {
        super(application);

        if (appDatabase == null) {
            appDatabase = AppDatabase.getDatabase(application.getApplicationContext());
        }

        // The query is requested once per view model instance, so all observers of this view model
        // share one LiveData instead of starting a query per getter call.
        if (crossWordsList == null) {
            crossWordsList = appDatabase.crossWordsDbDao().getLiveDataCrossWords();
        }
    }

    public LiveData<List<CrossWordsLocal>> getCrossWordsList() {
        return crossWordsList;
    }
}
