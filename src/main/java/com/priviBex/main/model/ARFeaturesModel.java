/*
 * ViewModel that subscribes to two Firebase Realtime Database lists, master/ArFaceFilters and
 * master/ArAvatars, as soon as it is constructed. Both listeners feed evaluateandLoadData, whose
 * Boolean flag picks the avatar map (true) or the face-filter map (false). That method turns each
 * snapshot's children into group key to ARFilterDetails list entries, prefetches each leaf URL
 * with Glide and posts the whole map to the matching LiveData. Removals drop keys from the same
 * maps and post them again, and onCleared detaches both listeners.
 */
package com.priviBex.main.model;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.ARFilters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ARFeaturesModel extends AndroidViewModel {
    /**
     * Each query is set only once, so a non-null value means its listener is already attached.
     */
    private Query mARFaceFilters, mARAvatars;
    /**
     * LinkedHashMap keeps groups in the order they were first put; putting an existing key again
     * replaces its list in place.
     */
    private LinkedHashMap<String ,List<ARFilterDetails>> mARFilterDetails = new LinkedHashMap<>();
    private LinkedHashMap<String ,List<ARFilterDetails>> mARAvatarDetails = new LinkedHashMap<>();

    /**
     * Observers always get the same map instance, which is changed in place between posts.
     */
    private MutableLiveData<LinkedHashMap<String ,List<ARFilterDetails>>> sortedarFilterLiveData = new MutableLiveData<>();
    private MutableLiveData<LinkedHashMap<String ,List<ARFilterDetails>>> sortedarAvatarsLiveData = new MutableLiveData<>();

    private FirebaseDatabase mFirebaseDatabase;
    private ChildEventListener mFaceFiltersListener, mAvatarsListener;
    private final String TAG = "ARFeaturesModel";

    private ARFilters arFilters = new ARFilters();
    public ARFeaturesModel(@NonNull Application application) {
        super(application);
        if (mFirebaseDatabase == null) {
            mFirebaseDatabase = FirebaseDatabase.getInstance();
        }

        // Both subscriptions start in the constructor, so loading begins before any observer
        // attaches to getArFilters or getArAvatars.
        loadARFaceFilters();
        loadARAvatars();
    }

    private void loadARAvatars() {
        if(mARAvatars==null) {
        mARAvatars = mFirebaseDatabase.getReference().child("master").child("ArAvatars").orderByKey();
        mAvatarsListener = mARAvatars
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        // true routes added or changed avatar children into mARAvatarDetails.
                        evaluateAndLoadFor(ARFeaturesModel.this, snapshot, true);
                    }
                    @Override
                    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        evaluateAndLoadFor(ARFeaturesModel.this, snapshot, true);
                    }
                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                        // Every group key under the removed child is dropped, and the reduced map
                        // is posted again even when it becomes empty.
                        if(snapshot.getChildren()!=null) {
                            for (DataSnapshot ds : snapshot.getChildren()) {
                                getArAvatarDetails(ARFeaturesModel.this).remove(ds.getKey());
                            }
                            getSortedArAvatarsLiveData(ARFeaturesModel.this).setValue(getArAvatarDetails(ARFeaturesModel.this));
                        }

                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
        }

    }


    private void loadARFaceFilters() {
        if(mARFaceFilters==null) {
        mARFaceFilters = mFirebaseDatabase.getReference().child("master").child("ArFaceFilters").orderByKey();
        mFaceFiltersListener = mARFaceFilters
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        // false routes face-filter children into mARFilterDetails.
                        evaluateAndLoadFor(ARFeaturesModel.this, snapshot, false);
                    }
                    @Override
                    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        evaluateAndLoadFor(ARFeaturesModel.this, snapshot, false);
                    }
                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                        if(snapshot.getChildren()!=null) {
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            getArFilterDetails(ARFeaturesModel.this).remove(ds.getKey());
                        }
                        getSortedArFilterLiveData(ARFeaturesModel.this).setValue(getArFilterDetails(ARFeaturesModel.this));
                        }

                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
        }

    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing the listeners stops Firebase callbacks from writing to this model after it is
        // cleared.
        if (mARFaceFilters != null && mFaceFiltersListener != null) {
            mARFaceFilters.removeEventListener(mFaceFiltersListener);
        }
        if (mARAvatars != null && mAvatarsListener != null) {
            mARAvatars.removeEventListener(mAvatarsListener);
        }
    }

    /**
     * Static helpers that let the anonymous listeners reach this instance's maps and LiveData.
     */
    public static void evaluateAndLoadFor(ARFeaturesModel arFeaturesModel, DataSnapshot snapshot, Boolean aBoolean) {
            arFeaturesModel.evaluateandLoadData(snapshot,  aBoolean);
    }

    public static LinkedHashMap getArFilterDetails(ARFeaturesModel arFeaturesModel) {
        return arFeaturesModel.mARFilterDetails;
    }
    public static LinkedHashMap getArAvatarDetails(ARFeaturesModel arFeaturesModel) {
        return arFeaturesModel.mARAvatarDetails;
    }
    public static MutableLiveData getSortedArAvatarsLiveData(ARFeaturesModel arFeaturesModel) {
        return arFeaturesModel.sortedarAvatarsLiveData;
    }
    public static MutableLiveData getSortedArFilterLiveData(ARFeaturesModel arFeaturesModel) {
        return arFeaturesModel.sortedarFilterLiveData;
    }

    public MutableLiveData<LinkedHashMap<String ,List<ARFilterDetails>>> getArAvatars(){
        return sortedarAvatarsLiveData;
    }

    public MutableLiveData<LinkedHashMap<String ,List<ARFilterDetails>>> getArFilters(){
        return sortedarFilterLiveData;
    }

    /**
     * Example: a snapshot with child "g1" holding {"a":"u1","b":"u2"} puts "g1" mapped to
     * [ARFilterDetails("u1","a"), ARFilterDetails("u2","b")] into the map chosen by aBoolean.
     */
    private void evaluateandLoadData(DataSnapshot snapshot, Boolean aBoolean) {
        if(snapshot!=null)
            try{
                for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                    List<ARFilterDetails> mArFilterDetails= new ArrayList<>();
                    for (DataSnapshot snapshot2 : snapshot1.getChildren()) {
                        // A leaf that is not a String throws ClassCastException on this cast,
                        // which the catch below handles.
                        mArFilterDetails.add(new ARFilterDetails((String) snapshot2.getValue(), snapshot2.getKey()));
                        // submit() starts the download into Glide's cache and the result is never
                        // awaited, so parsing does not wait for images.
                        Glide.with(getApplication()).download((String) snapshot2.getValue()).submit();

                    }
                    if(aBoolean){
                        mARAvatarDetails.put(snapshot1.getKey(),mArFilterDetails);
                    }else
                        mARFilterDetails.put(snapshot1.getKey(),mArFilterDetails);
                }

                // An empty map is never posted here. setValue must run on the main thread, which
                // is where Firebase delivers these callbacks by default.
                if(aBoolean) {
                    if(mARAvatarDetails!=null&& mARAvatarDetails.size()>0)
                        sortedarAvatarsLiveData.setValue(mARAvatarDetails);
                }
                else if(mARFilterDetails!=null&& mARFilterDetails.size()>0)
                    sortedarFilterLiveData.setValue(mARFilterDetails);

            }catch (Exception e){
                // Groups stored before the exception stay in the map and are still posted below
                // when it is not empty.
                String message = " Exception with arFilters serialization "+e+" "+arFilters.getmFilter1();
                Log.e(TAG, message, e);
                if(aBoolean) {
                    if(mARAvatarDetails.size()>0)
                        sortedarAvatarsLiveData.setValue(mARAvatarDetails);
                }
                else if(mARFilterDetails.size()>0)
                    sortedarFilterLiveData.setValue(mARFilterDetails);

            }
    }
}
