/*
 * Keeps two live Firebase Realtime Database listeners and merges their results into LiveData for
 * the UI. One listener reads the signed-in user's bought premium items, and the other reads the
 * master catalogue of premium item feeds. The bought listener publishes its items under "Bought"
 * and removes them from the catalogue list, while the catalogue listener publishes only unbought
 * entries under "List". Both listeners share listofPremiumItems and listofItemsforBuy, so
 * filtering works whichever callback runs first. updatePremiumStickers records a purchase locally
 * and remotely and then re-registers both listeners, and onCleared detaches them.
 */
package com.priviBex.main.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.common.util.helper.AppHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.priviBex.main.data.HomeFeeds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PremiumItemsViewModel extends AndroidViewModel {

    private final String TAG = PremiumItemsViewModel.class.getSimpleName();
    /**
     * Type token that lets getValue turn a snapshot into a HomeFeeds object.
     */
    public GenericTypeIndicator<HomeFeeds> homeFeedsType = new GenericTypeIndicator<HomeFeeds>() {
    };
    public DatabaseReference premiumItemsRef;
    public DatabaseReference premiumMasterRef;
    private ValueEventListener mValueEventListener1;
    private ValueEventListener mValueEventListener2;
    private Boolean mGotPremiumItems;
    private HomeFeeds mHomeFeedsPremium;
    /**
     * Names of items the user has bought, taken from node keys under the user's PremiumItems node;
     * entries are only ever added, so a bought pack stays hidden from the catalogue while this
     * ViewModel lives.
     */
    private Set<String> listofPremiumItems = new HashSet<String>();
    /**
     * Maps a catalogue pack name to its master node key, so that a purchase seen later can find
     * and drop that entry from sortedHomeFeedsAllItems.
     */
    private Map<String, String> listofItemsforBuy = new HashMap<String, String>();
    private TreeMap<String, HomeFeeds> sortedHomeFeeds = new TreeMap<>();
    private MutableLiveData<TreeMap<String, HomeFeeds>> sortedHomeFeedsLiveData = new MutableLiveData<>();
    /**
     * Holds at most the keys "Bought" and "List"; the same map instance is posted again after each
     * change.
     */
    private Map<String, TreeMap<String, HomeFeeds>> consolidatedHomeFeeds = new TreeMap<>();
    private MutableLiveData<Map<String, TreeMap<String, HomeFeeds>>> consolidatedHomeFeedsLiveData = new MutableLiveData<>();
    private TreeMap<String, HomeFeeds> sortedHomeFeedsAllItems = new TreeMap<>();
    private ValueEventListener mValueEventListener = null;

    public PremiumItemsViewModel(Application app) {
        super(app);
        addlistenersandupdatedata();
    }

    /**
     * Any earlier listeners are detached before new ones are attached, so a re-run from
     * updatePremiumStickers does not leave duplicate callbacks writing into the shared maps.
     */
    private void addlistenersandupdatedata() {
        try {
            if (premiumItemsRef != null && mValueEventListener1 != null) {
                premiumItemsRef.removeEventListener(mValueEventListener1);
            }

            if (premiumMasterRef != null && mValueEventListener2 != null) {
                premiumMasterRef.removeEventListener(mValueEventListener2);
            }
            if (mValueEventListener1 != null)
                mValueEventListener1=null;
            if (mValueEventListener2 !=null)
                mValueEventListener2 = null;
        } catch (Exception e) {
            AppHelper.handleException("Exception with viewmodel clear ", e);
        }
        // Reads the PremiumItems node of the currently signed-in Firebase user, found by getUid().
        premiumItemsRef = FirebaseDatabase.getInstance("https://app-database.example/").getReference().child("PremiumItems").child(FirebaseAuth.getInstance().getUid());
        premiumItemsRef.addValueEventListener(
                (mValueEventListener1 = new ValueEventListener() {
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        String msg = "premium items snapshot error" + databaseError;
                    }

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        Iterator<DataSnapshot> dateItr = dataSnapshot.getChildren().iterator();
                        // Rebuilt from scratch on every change, so the counter keys start again at
                        // 0.
                        sortedHomeFeeds.clear();
                        int listcnt = 0;
                        while (dateItr.hasNext()) {
                            DataSnapshot key = dateItr.next();
                            // Children without a MasterData object that converts to HomeFeeds are
                            // skipped and do not advance listcnt.
                            if (dataSnapshot.child(key.getKey()).child("MasterData").getValue(homeFeedsType) != null) {
                                mHomeFeedsPremium = dataSnapshot.child(key.getKey()).child("MasterData").getValue(homeFeedsType);
                                // The item's node key, which is its pack name, is stored in the
                                // status headline field.
                                mHomeFeedsPremium.setmStatusHeadline(key.getKey());
                                String NFTTokenNum = null;
                                String NFTdetails = null;
                                int num_nft_parts = 1;
                                Iterator<DataSnapshot> dateItrnft = null;
                                // Take the key and value of the first NFT entry
                                if (dataSnapshot.child(key.getKey()).child("NFTDetails") != null) {
                                    dateItrnft = dataSnapshot.child(key.getKey()).child("NFTDetails").getChildren().iterator();
                                    // With num_nft_parts at 1, the loop stops after the first
                                    // child with a non-null key, so only that entry's token number
                                    // and detail string are kept; with no children, both stay
                                    // null.
                                    int i = 0;
                                    while (dateItrnft.hasNext()) {
                                        DataSnapshot keyNFTDetails = dateItrnft.next();
                                        NFTTokenNum = keyNFTDetails.getKey();
                                        // The cast requires each NFTDetails value to be a string.
                                        NFTdetails = (String) keyNFTDetails.getValue();
                                        if (NFTTokenNum != null)
                                            i++;
                                        if (i < num_nft_parts)
                                            continue;
                                        else {
                                            break;
                                        }
                                    }
                                }
                                mHomeFeedsPremium.setNfttokennumber(NFTTokenNum);
                                mHomeFeedsPremium.setNfttxdetails(NFTdetails);
                                // Keys come from the running counter, so entries follow the order
                                // of the snapshot's children.
                                sortedHomeFeeds.put(AppHelper.joinWithInt("", listcnt), mHomeFeedsPremium);
                                listofPremiumItems.add(key.getKey());
                                // The user's node key is matched against catalogue pack names, so
                                // both must use the same string. A match means the catalogue
                                // callback already listed this item, so it is dropped from the
                                // available list and "List" is posted again.
                                if (listofItemsforBuy.keySet().contains(key.getKey())) {
                                    String keyforhome = listofItemsforBuy.get(key.getKey());
                                    listofItemsforBuy.remove(key.getKey());
                                    key.getKey();
                                    sortedHomeFeedsAllItems.remove(keyforhome);
                                    consolidatedHomeFeeds.put("List", sortedHomeFeedsAllItems);
                                    consolidatedHomeFeedsLiveData.setValue(consolidatedHomeFeeds);
                                }
                                listcnt++;
                            }
                        }
                        // When the user has no bought items nothing is posted, and observers keep
                        // the last value they received.
                        if (sortedHomeFeeds != null && sortedHomeFeeds.size() > 0) {
                            consolidatedHomeFeeds.put("Bought", sortedHomeFeeds);
                            sortedHomeFeedsLiveData.setValue(sortedHomeFeeds);
                            consolidatedHomeFeedsLiveData.setValue(consolidatedHomeFeeds);
                        }

                    }
                })
        );
        // Uses the default database instance, unlike the user-items reference above.
        premiumMasterRef = FirebaseDatabase.getInstance().getReference().child("master").child("PremiumMaster").child("PremiumItemFeeds");

        premiumMasterRef.addValueEventListener(
                (mValueEventListener2 = new ValueEventListener() {
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        String msg = "premium items snapshot error" + databaseError;
                    }

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        //Filter items which are already bought and show only the available items
                        Iterator<DataSnapshot> dateItr = dataSnapshot.getChildren().iterator();
                        // Rebuilt on every catalogue change, while listofItemsforBuy is not
                        // cleared here.
                        sortedHomeFeedsAllItems.clear();
                        while (dateItr.hasNext()) {
                            DataSnapshot key = dateItr.next();
                            if (dataSnapshot.child(key.getKey()).getValue(homeFeedsType) != null) {
                                mHomeFeedsPremium = dataSnapshot.child(key.getKey()).getValue(homeFeedsType);
                                //If the premium items are already bought don't publish
                                if (listofPremiumItems.contains(mHomeFeedsPremium.getmPremiumPackName()))
                                    continue;
                                else {
                                    // Recorded so that if the bought-items callback fires later,
                                    // it can remove this entry by its master key.
                                    listofItemsforBuy.put(mHomeFeedsPremium.getmPremiumPackName(), key.getKey());
                                    // Keyed by master node key, so the TreeMap orders the
                                    // available items by those keys.
                                    sortedHomeFeedsAllItems.put(key.getKey(), mHomeFeedsPremium);

                                }

                            }
                        }
                        // An empty catalogue posts nothing.
                        if (sortedHomeFeedsAllItems != null && sortedHomeFeedsAllItems.size() > 0) {
                            consolidatedHomeFeeds.put("List", sortedHomeFeedsAllItems);
                            consolidatedHomeFeedsLiveData.setValue(consolidatedHomeFeeds);

                        }
                    }
                })
        );
    }

    public MutableLiveData<Map<String, TreeMap<String, HomeFeeds>>> getConsolidatedPremiumItemsLiveData() {
        return consolidatedHomeFeedsLiveData;
    }

    public MutableLiveData<TreeMap<String, HomeFeeds>> getPremiumItemsLiveData() {
        return sortedHomeFeedsLiveData;
    }

    /**
     * Marks an item as bought by setting its purchased flag and storing "Yes" plus the purchase
     * time in private SharedPreferences. It then writes the item to the database and re-registers
     * the listeners so both lists refresh; commit waits for each preference write.
     */
    public void updatePremiumStickers(String key, String mVal, HomeFeeds mHomeFeeds) {
        mHomeFeeds.setPremiumPurchasedFlag("Yes");
        SharedPreferences prefs = getApplication().getSharedPreferences("com.priviBex.PremiumItems", Context.MODE_PRIVATE);
        prefs.edit().putString(mVal, "Yes").commit();
        // The timestamp is stored under a key built from mVal and "TS".
        prefs.edit().putLong(AppHelper.joinStrings(mVal, "TS"), System.currentTimeMillis()).commit();

        updatePremiumIteminDB(key, mVal, mHomeFeeds);
        addlistenersandupdatedata();
    }

    private void updatePremiumIteminDB(String key, String mVal, HomeFeeds mHomeFeeds) {
        // key selects the user node under PremiumItems and mVal the item node, and the write goes
        // to MasterData, which the bought-items listener reads back. On error, the completion
        // listener issues the same write again with the same arguments, repeating until one
        // attempt succeeds.
        FirebaseDatabase.getInstance("https://app-database.example").getReference().child("PremiumItems").child(key).child(mVal).child("MasterData").setValue(mHomeFeeds, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                String msg = "Update PremStickers onComplete " + error + " ref is " + ref;
                if (error != null) {
                    updatePremiumIteminDB(key, mVal, mHomeFeeds);
                }
            }
        });
    }

    @Override
    public void onCleared() {
        try {
            if (premiumItemsRef != null && mValueEventListener1 != null) {
                premiumItemsRef.removeEventListener(mValueEventListener1);
            }

            if (premiumMasterRef != null && mValueEventListener2 != null) {
                premiumMasterRef.removeEventListener(mValueEventListener2);
            }
            if (mValueEventListener1 != null)
                mValueEventListener1=null;
            if (mValueEventListener2 !=null)
                mValueEventListener2 = null;
        } catch (Exception e) {
            AppHelper.handleException("Exception with viewmodel clear ", e);
        }
    }
}
