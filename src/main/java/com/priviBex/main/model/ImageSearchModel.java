/*
 * Runs a Google Custom Search image query for a term and publishes the result items through
 * LiveData. The constructor subscribes to two Firebase Realtime Database values under
 * master/ForClient, GSCxID and GSKey, which keep the cxid and key fields current for later
 * requests. getImagesSearch reads those fields on an RxJava IO thread, runs the query and stores
 * the items in searchResults. It then switches to the main thread to push them into
 * liveSearchResults, observed through getSearchResultLive. A search started before both Firebase
 * values arrive sends whatever the fields hold at that moment.
 */
package com.priviBex.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.customsearch.v1.Customsearch;
import com.google.api.services.customsearch.v1.model.Result;
import com.google.api.services.customsearch.v1.model.Search;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageSearchModel extends AndroidViewModel {
    private final String TAG = "ImageSearchModel";
    public Customsearch customSearch;
    private String concatenatedSearchTerm;
    private String cxid;
    private String key;
    /**
     * Read by the two Firebase listeners, which set it back to false when it is true and both cxid
     * and key are non-null.
     */
    private Boolean searchCalled = false;
    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds, that is 30 minutes, used as both connect and read
     * timeout of each search request.
     */
    private final int HTTP_REQUEST_TIMEOUT = 30*60*1000;

    /**
     * Overwritten by each successful search on the IO thread and read on the main thread when the
     * result is published.
     */
    public List<Result> searchResults = new ArrayList<>();
    private MutableLiveData<List<Result>> liveSearchResults = new MutableLiveData<>();
    private String searchTerm;

    public ImageSearchModel(@NonNull Application application) {
        super(application);
        searchCalled=false;

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference mReff = database.getReference();
        DatabaseReference mReffChild = mReff.child("master").child("ForClient");
        mReffChild.child("GSCxID").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String snapshot = "snapshot id " + dataSnapshot;
                // A null value, as when the node is absent, keeps the previously loaded cxid
                // instead of clearing it.
                if(dataSnapshot.getValue()!=null){
                    cxid = (String) dataSnapshot.getValue();
                }
                if(searchCalled && cxid != null && key != null){
                    searchCalled=false;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        mReffChild.child("GSKey").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String snapshot = "snapshot key " + dataSnapshot;
                if(dataSnapshot.getValue()!=null){
                    // Same rule as for GSCxID: a null value leaves the last key in place, and the
                    // cast expects the node to hold a string.
                    key = (String) dataSnapshot.getValue();
                }
                String temp = new StringBuilder("getCreds onDataChange GSKey").append(searchCalled).append(" : ").append(cxid).append(" : ").append(key).toString();
                if(searchCalled && cxid != null && key != null){
                    searchCalled=false;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * sm is the raw search term; the work runs asynchronously, so results arrive later through
     * getSearchResultLive rather than as a return value.
     */
    public void getImagesSearch(String sm) {
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                // This list is only a completion token: onSuccess ignores it and publishes
                // searchResults instead.
                List<String> cols = new ArrayList<>();
                cols.add("Success");
                // For example sm = "Tom" gives the query "Tom Actor  HD images ", with two spaces
                // between Actor and HD.
                concatenatedSearchTerm = sm + " Actor " +" HD images ";
                String m = concatenatedSearchTerm;
                try {
                    // A new client is built on every call, and its initializer applies the
                    // 30-minute timeouts to each request the client makes.
                    customSearch= new Customsearch(new NetHttpTransport(), new JacksonFactory(),new HttpRequestInitializer() {
                        public void initialize(HttpRequest httpRequest) {
                            try {
                                httpRequest.setConnectTimeout(HTTP_REQUEST_TIMEOUT);  // 30 minutes connect timeout
                                httpRequest.setReadTimeout(HTTP_REQUEST_TIMEOUT);  // 30 minutes read timeout
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch(Exception e){
                    e.printStackTrace();
                }
                // If anything in this block throws, searchResults keeps the items of the previous
                // search, and because call still returns normally, onSuccess republishes that
                // older list.
                try {
                    Customsearch.Cse.List list = customSearch.cse().list();
                    list.setKey(key);
                    list.setCx(cxid);
                    list.setQ(concatenatedSearchTerm);
                    list.setSearchType("image");
                    list.setSafe("high");//Getting filtered results
                    String temp = list.toString();
                    Search results = list.execute();
                    searchResults = results.getItems();
                    int rSize = searchResults.size();
                } catch (Exception ex) {
                    String jj = "Exception with search " + ex;
                    ex.printStackTrace();
                }
                return cols;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> co) {
                liveSearchResults.setValue(searchResults);
            }

            // Exceptions from the search are caught inside call, so they do not reach this empty
            // callback.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Returned as MutableLiveData, so callers can also set values on it; each completed
     * getImagesSearch call pushes one update to observers.
     */
    public MutableLiveData<List<Result>> getSearchResultLive(){
        return liveSearchResults;
    }
}
