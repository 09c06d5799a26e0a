/*
 * Exposes sticker data from two databases to the UI as LiveData queries, most of them created once
 * in the constructor and returned unchanged by their getters. Installed, not-installed and custom
 * sticker packs come from the app database. The user's own stickers, AR avatars, AR filters and
 * posters come from a separate stickers database, each filtered by a fixed category label. A few
 * getters take a pack name or filter and build a fresh query on every call. The constructor also
 * starts a background load that fills a per-pack map of carousel stickers on the main thread when
 * it finishes.
 */
package com.priviBex.main.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.common.util.helper.AppHelper;

import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.CustomStickerProcessFlag;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.data.StickersNotInstalled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StickersViewModel extends AndroidViewModel {

    private final String TAG = "StickersVModel";

    /**
     * Source of every query except the four category lists, which use myStickersDatabase.
     */
    private AppDatabase appDatabase;

    private LiveData<List<StickersInstalled>> mStickersList;
    /**
     * Written on the io thread during the carousel load, not on the main thread.
     */
    private List<String> packNamesList;
    private LiveData<List<StickersNotInstalled>> mStickersNotInstalledList;
    private LiveData<List<StickerPacksList>> mStickerPackList;
    /**
     * Loaded on a background thread and filled on the main thread when the load ends. The getter
     * returns this same map, so it may be empty until then.
     */
    private HashMap<String, List<StickersInstalled>> mTopStickersInPack = new HashMap<>();
    private LiveData<List<String>> mInstalledStickerPackList;
    private LiveData<List<String>> mNotInstalledStickers;
    private LiveData<List<String>> mCustomStickerPacks;
    private LiveData<List<String>> mAllCustomStickerPacks;
    private LiveData<List<String>> mUnGenCustomStickerPacks;

    private LiveData<List<CustomStickerProcessFlag>> customStickerProcessFlagLiveData;

    private MyStickersDatabase myStickersDatabase;
    private LiveData<List<MyStickersDb>> myStickers;
    private LiveData<List<MyStickersDb>> myArAvatars;
    private LiveData<List<MyStickersDb>> myArFilters;
    private LiveData<List<MyStickersDb>> myPosters;

    /**
     * Builds the long-lived queries once, so every observer of a getter shares the same LiveData
     * for the life of this view model.
     */
    public StickersViewModel(Application application) {
        super(application);

        if(appDatabase == null)
            appDatabase = AppDatabase.getDatabase(application.getApplicationContext());
        // Runs first, but its result arrives asynchronously, so the carousel map can still be
        // empty after the constructor returns.
        setTop10StickersforEachPack();
        if(mStickersNotInstalledList == null)
            mStickersNotInstalledList = appDatabase.stickersNotInstalledDao().getStickersNotInstalledLiveData();
        if(mStickerPackList == null)
            mStickerPackList = appDatabase.stickerPacksListDao().getStickerPacksLiveData();

        if(mInstalledStickerPackList == null){
            mInstalledStickerPackList = appDatabase.stickersInstalledDao().getPackNamesLiveData();
        }
        if(mNotInstalledStickers == null){
            mNotInstalledStickers = appDatabase.stickersNotInstalledDao().getPackNamesStickersNotInstalled();
        }
        if(mCustomStickerPacks == null){
            mCustomStickerPacks = appDatabase.customstickerDao().getcustomStickerPacksLiveData();
        }
        if(mAllCustomStickerPacks == null){
            mAllCustomStickerPacks = appDatabase.customstickerDao().getAllcustomStickerPacksLiveData();
        }
        if(mUnGenCustomStickerPacks == null){
            mUnGenCustomStickerPacks = appDatabase.customstickerDao().getungencustomStickerPackNamesLiveData();
        }
        if(customStickerProcessFlagLiveData == null){
            customStickerProcessFlagLiveData = appDatabase.customStickerProcessedDao().getgeneratedFlagLiveData();
        }

        // Only the first of these four blocks opens myStickersDatabase; the later blocks reuse
        // that instance.
        if(myStickers == null){
            if(myStickersDatabase==null)
                myStickersDatabase = MyStickersDatabase.getDatabase(getApplication());

            // Each category list is the same query with a different label, so a new category needs
            // its own field, block and getter.
            myStickers = myStickersDatabase.myStickersDao().getAllMyStickers("My Stickers");
        }

        if(myArAvatars == null){
            if(myStickersDatabase==null)
                myStickersDatabase = MyStickersDatabase.getDatabase(getApplication());

            myArAvatars = myStickersDatabase.myStickersDao().getAllMyStickers("AR Avatars");
        }

        if(myArFilters == null){
            if(myStickersDatabase==null)
                myStickersDatabase = MyStickersDatabase.getDatabase(getApplication());

            myArFilters = myStickersDatabase.myStickersDao().getAllMyStickers("AR Filters");
        }

        if(myPosters == null){
            if(myStickersDatabase==null)
                myStickersDatabase = MyStickersDatabase.getDatabase(getApplication());

            myPosters = myStickersDatabase.myStickersDao().getAllMyStickers("My Posters");
        }
    }

    public LiveData<List<MyStickersDb>> getAllMyStickers() {
        return myStickers;
    }
    public LiveData<List<CustomStickerProcessFlag>> getCustomStickerProcessFlagLiveData() {
        return customStickerProcessFlagLiveData;
    }

    public LiveData<List<MyStickersDb>> getMyArAvatars(){
        return myArAvatars;
    }

    public LiveData<List<MyStickersDb>> getMyArFilters(){
        return myArFilters;
    }

    public LiveData<List<MyStickersDb>> getMyPosters(){
        return myPosters;
    }

    public LiveData<List<String>> getPackNameforNotInstalled(){
        return mNotInstalledStickers;
    }

    /**
     * Each call replaces mStickersList with a new query for the given pack, so the field only
     * holds the query from the most recent call.
     */
    public LiveData<List<StickersInstalled>> getStickerList(String pack){
        mStickersList = appDatabase.stickersInstalledDao().getStickersInstalledByPackLive(pack);

        return mStickersList;
    }
    /**
     * Returns the live map itself rather than a copy, and nothing notifies callers when it fills,
     * so a caller that reads it too early gets an empty map.
     */
    public HashMap<String,List<StickersInstalled>> getTop10StickersforEachPack(){

        return mTopStickersInPack;
    }
    public LiveData<List<String>> getmAllCustomStickerPacks(){
        return mAllCustomStickerPacks;
    }
    public LiveData<List<String>> getmCustomStickerPacks(){
        return mCustomStickerPacks;
    }
    /**
     * Each call returns a new query that is not cached, so callers should observe the returned
     * instance rather than call this again.
     */
    public LiveData<List<CustomSticker>> getmCustomStickersList(String pack){
        return appDatabase.customstickerDao().getcustomStickersLiveData(pack);
    }
    public LiveData<List<CustomSticker>> getmCustomStickersRecentList(){
        return appDatabase.customstickerDao().getcustomStickersRecentListLD();
    }

    public LiveData<List<CustomSticker>> getmCustomStickerswithGender(String gender,String value){
        return appDatabase.customstickerDao().getcustomStickersforGenderList(gender, value);
    }

    public LiveData<List<String>> getmInstalledStickerPacksList(){
        return mInstalledStickerPackList;
    }
    public LiveData<List<StickerPacksList>> getmStickerPackList() {

        return mStickerPackList;
    }
    public LiveData<List<StickersNotInstalled>> getmStickersNotInstalledList() {
        return mStickersNotInstalledList;
    }
    public LiveData<List<String>> getmUnGenCustomStickerPacks(){
        return mUnGenCustomStickerPacks;
    }
    /**
     * Loads the carousel stickers of each installed pack on an io thread and merges them into
     * mTopStickersInPack on the main thread.
     */
    public void setTop10StickersforEachPack(){
        // The background thread writes only to this local map, so the shared field is changed only
        // on the main thread in onSuccess.
        final HashMap<String, List<StickersInstalled>> loaded = new HashMap<>();
        Single firstSingle = Single.fromCallable(new Callable() {
            @Override
            public List<String> call() throws Exception {
                // The returned list only signals completion, and onSuccess ignores its value.
                ArrayList list = AppHelper.createList("Success");
                // Load the installed pack names and cache the carousel stickers of each pack
                packNamesList = appDatabase.stickersInstalledDao().getPackNames();
                // If there are no pack names, loaded stays empty and the merge in onSuccess leaves
                // the map unchanged.
                if (packNamesList != null && packNamesList.size() > 0) {
                    for (String pack : packNamesList) {
                        // A pack name that appears twice is stored under one key, and the later
                        // query result replaces the earlier one.
                        loaded.put(pack, appDatabase.stickersInstalledDao().getStickersForCarousal(pack));
                    }
                }
                return list;
            }
        });

        firstSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    // A failed load is ignored, so the map keeps its previous contents, which is
                    // empty after the constructor's call.
                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onSuccess(List<String> value) {
                        // Merges instead of replacing, so packs from an earlier call stay in the
                        // map. For example, if one load returns packs A and B and a later load
                        // returns only A, B keeps its old stickers.
                        mTopStickersInPack.putAll(loaded);
                    }
                });
    }


}
