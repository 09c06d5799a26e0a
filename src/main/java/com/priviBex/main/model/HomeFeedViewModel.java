/*
 * Builds the home screen feed as one key-ordered map of HomeFeeds blocks and publishes it through
 * LiveData. Two Firebase child listeners, on HomeFeed and HomeFeedAug, push each snapshot into a
 * bounded queue. processQueuedFeeds drains that queue, and evaluateandLoadData dispatches on each
 * block's type code to a loader that fills the block from Firebase, the Room sticker databases, S3
 * downloads or shared preferences. Every loader ends in syncronizedAddtoList, which puts or
 * removes the block under its Firebase key in a static TreeMap, guarded by a lock on that map. It
 * then publishes the map with setValue on the main thread or postValue from worker threads. Public
 * methods let the UI edit the chat, status, ad and premium blocks already in the map.
 */
package com.priviBex.main.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.ar.core.ArCoreApk;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.WhitelistCheck;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.FriendlyMessage;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MyFeedsLocal;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;
import com.priviBex.main.data.PersonalStickersoftheDay;
import com.priviBex.main.data.PostAssets;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

public class HomeFeedViewModel extends AndroidViewModel {

    /**
     * Firebase key of the chat block (type "005"). It is set when that block arrives, or restored
     * from the "ChatPosition" preference, and is read by addChatName, getHomeFeeds and
     * removeChatsfromHomeFeeds.
     */
    public String chatPosition;
    /**
     * App files directory, set by initializeS3Parameters. downloadSticker builds its target paths
     * under it, so it is null until S3 setup has run.
     */
    public String basePath;
    /**
     * The anonymous subclass keeps the generic type, so Firebase can decode a chat snapshot into a
     * map from message key to FriendlyMessage.
     */
    public GenericTypeIndicator<Map<String, FriendlyMessage>> friendlyMessagesType = new GenericTypeIndicator<Map<String, FriendlyMessage>>() {
    };
    /**
     * The "MyPreferences" file, which holds the AddedChat, ChatPosition, ArSupported and Uid keys
     * read or written here.
     */
    public SharedPreferences myPreferences;
    /**
     * Type token used to decode the DailyNewsFeeds node into a list of PostAssets.
     */
    public GenericTypeIndicator<List<PostAssets>> postAssetsListType = new GenericTypeIndicator<List<PostAssets>>() {
    };
    /**
     * Snapshot that processQueuedFeeds is currently handling; the same reference is then used to
     * remove it from the queue.
     */
    public DataSnapshot currentSnapshot;
    /**
     * Holds only the most recent S3 download, because each downloadSticker call overwrites it;
     * every download gets its own listener.
     */
    public TransferObserver transferObserver;
    /**
     * Source of user-chosen StatusName and ChatName values, which override the names delivered
     * with the feed blocks.
     */
    public SharedPreferences customStatusPrefs = getApplication().getSharedPreferences("com.wowt.CustomStatusName", Context.MODE_PRIVATE);
    /**
     * Its "firstrun" flag, which defaults to true, decides whether the top sticker-pack block is
     * built.
     */
    public SharedPreferences stickerPrefs = getApplication().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
    /**
     * Per-pack purchase flag and purchase timestamp, written by updatePremiumStickers.
     */
    public SharedPreferences premiumPrefs = getApplication().getSharedPreferences("com.priviBex.PremiumItems", Context.MODE_PRIVATE);
    /**
     * Built by initializeS3Parameters; downloadSticker needs it to be set first.
     */
    public TransferUtility transferUtility;
    /**
     * Last list decoded from DailyNewsFeeds; each data change replaces it.
     */
    public List<PostAssets> newsFeedsAssets = new ArrayList<>();
    /**
     * Room-backed LiveData of top movies, created in the constructor and handed out unchanged.
     */
    public LiveData<List<MoviesNowDbLocal>> topMoviesLiveData;
    private final String TAG = "HomeFeedViewMod";
    private AmazonS3Client s3Client;
    private Context appContext;
    /**
     * The single LiveData the UI observes. It always carries the same map instance, so edits made
     * without publishing become visible at the next setValue or postValue.
     */
    private MutableLiveData<TreeMap<String, HomeFeeds>> sortedHomeFeedsLiveData = new MutableLiveData<>();
    /**
     * Static, so it is shared by every instance of this ViewModel in the process. Keys are
     * Firebase keys compared as strings, so display order is lexicographic: "10" sorts before "9",
     * while "09" sorts before "10". The ad block uses the fixed key "Ad".
     */
    private static TreeMap<String, HomeFeeds> sortedHomeFeeds = new TreeMap<>();
    private Observer<TreeMap<String, HomeFeeds>> mHomeFeedsObserver;
    private Query mHomeFeeds;
    private Query mHomeFeedsAug;
    /**
     * Key of the status block, remembered so addStatusUpdateName can find it in the map.
     */
    private String statusPos;
    /**
     * Separate channel for the personal-sticker-of-the-day block; loadPersonalStickerforDay posts
     * to it as well as to the main map.
     */
    private MutableLiveData<HomeFeeds> personalStickerDayHomeFeed = new MutableLiveData<>();
    /**
     * Reassigned by evaluateandLoadData for every snapshot. Loaders keep their own reference to
     * the decoded object, so the next snapshot does not disturb them.
     */
    private HomeFeeds homeFeeds = new HomeFeeds();

    /**
     * Cleared after the first HomeFeed child arrives.
     */
    private Boolean firstLoad = true;
    /**
     * Installed, not-installed and top not-installed pack lists. This class only ever appends to
     * them.
     */
    private List<StickerPacksList> installedStickerPacks = new ArrayList<>();
    private List<StickerPacksList> NotinstalledStickerPacks = new ArrayList<>();
    private List<StickerPacksList> NotinstalledStickerPacksTop = new ArrayList<>();
    private List<StickerPacksList> stickerPacks;
    /**
     * Recent-sticker entries and the set of names already added, used to skip duplicates. Both are
     * replaced with empty collections whenever a "009" block arrives.
     */
    private List<StickersInstalled> mrecentStickersList = new ArrayList<>();
    private LinkedHashMap<String, String> mrecentStickersDuplicateChecker = new LinkedHashMap<>();
    private String Uid = null;
    private FirebaseDatabase mFirebaseDatabase;
    private AppDatabase database;   //For stickers
    private MyStickersDatabase myStickersDatabase;   //For created stickers
    private LinkedHashMap lHMap = new LinkedHashMap();
    /**
     * Headline for the recent-stickers block; loadRecentStickers replaces it with the headline of
     * the incoming block.
     */
    private String recentBlockName = "Recent stickers";
    /**
     * Premium block (type "500") and its map key. updatePremiumStickers, updatePremiumIteminDB and
     * the NFT listener all read these, so they must be set before those run.
     */
    private HomeFeeds mHomeFeedsPremium;
    private String mHomeFeedsPremiumKey;
    /**
     * Set by the worker in loadPersonalStickers when at least one sticker category qualifies.
     */
    private Boolean loadedPersonalstickers;
    private LiveData<List<PersonalStickersoftheDay>> personalStickersoftheDayCreated;
    /**
     * The "009" block that finished sticker downloads are added into. It is a field rather than a
     * parameter, so callbacks always fill the latest "009" block.
     */
    private HomeFeeds homeFeedsRecent;

    /**
     * Static keys of the background-sticker and poster blocks, read by getBgCrops and getPosters.
     */
    private static String bgstickerPosition, postersPosition;
    /**
     * Filter and avatar groups keyed by their Firebase child key, in arrival order. Each map
     * accumulates across listener events and is attached whole to its block.
     */
    private LinkedHashMap<String, List<ARFilterDetails>> mARFilterDetails = new LinkedHashMap<>();
    private LinkedHashMap<String, List<ARFilterDetails>> mARAvatarDetails = new LinkedHashMap<>();
    /**
     * Capacity 50. ArrayBlockingQueue.add throws IllegalStateException when the queue is full.
     * Each listener callback drains the queue right after adding, so normally only one snapshot
     * waits at a time.
     */
    private final ArrayBlockingQueue<DataSnapshot> queuedHomeFeeds = new ArrayBlockingQueue<>(50);
    /**
     * News posts keyed by their numeric post id, so iteration runs in ascending id order.
     */
    private TreeMap<Integer, PostAssets> newsFeedsSorted = new TreeMap<>();
    private MutableLiveData<TreeMap<Integer, PostAssets>> newsFeedsSortedLiveData = new MutableLiveData<>();
    /**
     * Makes sure the first-run sticker-pack observer is registered at most once per instance.
     */
    private Boolean loadedStickers = false;
    /**
     * Retry counter for the premium write. updatePremiumIteminDB stops after three attempts.
     */
    private int mPremiumUpdateFBCount = 0;
    /**
     * Current NFT listener, kept so checkLogInandAddPremiumEntitlements can detach it before
     * attaching a new one.
     */
    private ValueEventListener mValueEventListener = null;
    /**
     * appContext must be assigned first, because checkArSupported and the database getters use it.
     * The databases are opened before the Firebase listeners start, because block loaders query
     * them as soon as snapshots arrive. Blocks can be published before any UI observes; LiveData
     * keeps the last value, so a late observer still receives the map.
     */
    public HomeFeedViewModel(@NonNull Application application) {
        super(application);
        appContext = application;

        // Besides returning a result that is ignored here, this call records ArSupported="Yes"
        // when AR is available and may schedule re-checks every 200 ms while the answer is
        // transient.
        checkArSupported();
        if (mFirebaseDatabase == null) {
            mFirebaseDatabase = FirebaseDatabase.getInstance();
        }
        if (myStickersDatabase == null) {
            myStickersDatabase = MyStickersDatabase.getDatabase(appContext);
        }
        if (database == null) {
            database = AppDatabase.getDatabase(appContext);
        }
        if (personalStickersoftheDayCreated == null) {
            personalStickersoftheDayCreated = myStickersDatabase.personalStickersoftheDaysDao().getpersonalStickerofDay();
        }
        myPreferences = appContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Both listeners feed the same queue and the same map. A HomeFeedAug key equal to a
        // HomeFeed key therefore replaces that block.
        loadFBHomeFeeds();
        loadFBHomeFeedsAug();

        // Room LiveData runs its query when observed, so this assignment does not block the
        // constructor.
        topMoviesLiveData = database.moviesnowdbDao().getTopMoviesLivedata();

    }

    /**
     * Here dataSnapshot is one child of the AR node. Each of its children becomes a group entry
     * keyed by that child's key, holding one ARFilterDetails per grandchild, built from the
     * grandchild's string value and key. The avatarFilters flag picks which shared map receives
     * the groups. The whole map is then attached to the block and published with setValue; if the
     * map is still empty, nothing is published.
     */
    private void ARevaluateandLoadData(final DataSnapshot dataSnapshot, Boolean avatarFilters, String position, HomeFeeds homeFeedsTemp) {
        ArrayList<ARFilterDetails> mARFilterDetailsList;
        if (dataSnapshot != null) {
            try {
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    mARFilterDetailsList = new ArrayList<>();
                    for (DataSnapshot dataSnapshot2 : dataSnapshot1.getChildren()) {
                        // A grandchild whose value is not a String throws ClassCastException here.
                        // The catch below logs it, and groups stored before it stay in the map.
                        ARFilterDetails mARFilterDetails1 = new ARFilterDetails((String) dataSnapshot2.getValue(), dataSnapshot2.getKey());
                        mARFilterDetailsList.add(mARFilterDetails1);
                        // Starts a Glide download so the asset is in cache before the user opens
                        // it; the returned future is not awaited.
                        Glide.with(getApplication()).download((String) dataSnapshot2.getValue()).submit();     //To Cache AR Assets
                    }
                    if (avatarFilters) {
                        mARAvatarDetails.put(dataSnapshot1.getKey(), mARFilterDetailsList);
                    } else {
                        mARFilterDetails.put(dataSnapshot1.getKey(), mARFilterDetailsList);
                    }
                }
                Boolean addtoTop = false, addtoBottom = false;
                if (avatarFilters) {
                    if (mARAvatarDetails != null && mARAvatarDetails.size() > 0) {
                        homeFeedsTemp.setmARAvatarDetails(mARAvatarDetails);
                        addtoBottom = true;
                        addtoTop = true;
                    } else {
                        return;
                    }
                } else {
                    if (mARFilterDetails != null && mARFilterDetails.size() > 0) {
                        homeFeedsTemp.setmARFilterDetails(mARFilterDetails);
                        addtoBottom = true;
                        addtoTop = true;
                    } else {
                        return;
                    }

                }

                // Uses setValue, which relies on the Firebase callback running on the main thread.
                syncronizedAddtoList(addtoBottom, false, addtoTop, false, homeFeedsTemp, position);
            } catch (Exception error) {
                AppHelper.logError(" Exception with arFilters serialization ", error);
            }

        }

    }

    /**
     * Adds one recent-sticker entry per distinct name and publishes the "009" block once five or
     * more are collected. For the arrivals a, b, a, c, d, e, the second a is skipped and the first
     * publish happens at e, the fifth distinct name; every later distinct name publishes again.
     * postValue is used because callers run on worker threads or in transfer callbacks.
     */
    private void addRecentStickerstoList(String position, HomeFeeds homeFeedsTemp, String stickerName) {
        if (!mrecentStickersDuplicateChecker.keySet().contains(stickerName)) {   //To avoid duplicates

            // The entry's file name is stickerName with ".webp" attached, under the "Recent"
            // category.
            mrecentStickersList.add(new StickersInstalled(AppHelper.withSuffix(stickerName, ".webp"), "Recent", null));
            mrecentStickersDuplicateChecker.put(stickerName, "Yes");
            if (mrecentStickersList != null && mrecentStickersList.size() >= 5) {
                homeFeedsTemp.setMrecentStickersList(mrecentStickersList);
                homeFeedsTemp.setmType("009");
                homeFeedsTemp.setmStatusHeadline(recentBlockName);
                syncronizedAddtoList(true, false, false, true, homeFeedsTemp, position);
            }
        }
    }

    /**
     * The target file is basePath/stickers_asset/Recent/<name>.webp. If it already exists, the
     * sticker is added at once without downloading. Otherwise an S3 download starts and the
     * sticker is added when the transfer reports COMPLETED. The listener's onError is empty, so a
     * failed transfer adds no entry. initializeS3Parameters must run first to set basePath and
     * transferUtility.
     */
    private void downloadSticker(String sourceKey, final String stickerFileName1, String position) {
        final File newfile = new File(basePath + "/stickers_asset/" + "Recent" + "/" + stickerFileName1 + ".webp");
        // Creates the Recent folder on first use, so the download has a directory to write into.
        if (!newfile.getParentFile().exists()) {
            newfile.getParentFile().mkdirs();
        }
        if (!newfile.exists()) {
            transferObserver = transferUtility.download(
                    sourceKey
                    , newfile
            );

            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // The listener may be called for intermediate states; only COMPLETED leads to
                    // an add.
                    if (TransferState.COMPLETED == state) {
                        // The file's presence is checked again before it is listed.
                        if (newfile.exists()) {
                            addRecentStickerstoList(position, homeFeedsRecent, stickerFileName1);
                        }
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }


                @Override
                public void onError(int id, Exception ex) {

                }
            });
        } else {
            newfile.getName();
            // A cached file counts toward the five-sticker threshold exactly like a fresh
            // download.
            addRecentStickerstoList(position, homeFeedsRecent, stickerFileName1);
        }
    }


    /**
     * Decodes one feed snapshot into a HomeFeeds and dispatches on its mType code. Each case calls
     * a loader that fills and publishes the block under the snapshot key. A code with no case is
     * never added to the map. Any exception is caught and the block is skipped.
     */
    private void evaluateandLoadData(final DataSnapshot dataSnapshot) {

        try {
            // Builds the top sticker-pack block only while "firstrun" is unset or true.
            // loadedStickers keeps it to one observer per instance.
            if (stickerPrefs.getBoolean("firstrun", true) && !loadedStickers) {
                loadedStickers = true;
                // The key "00" sorts before keys such as "01" or "001", so this block leads the
                // feed.
                loadStickerPacksLive("00",new HomeFeeds());
            }
            GenericTypeIndicator<HomeFeeds> homeFeedsType = new GenericTypeIndicator<HomeFeeds>() {
            };
            if (dataSnapshot != null) {
                homeFeeds = dataSnapshot.getValue(homeFeedsType);
                homeFeeds.getmType();
                homeFeeds.getmStatusHeadline();
                        if (homeFeeds != null) {
                    // A null mType makes this switch throw NullPointerException, which the outer
                    // catch absorbs, so that block is skipped.
                    switch (homeFeeds.getmType()) {
                        case "500":
                            // The premium block is published first as delivered.
                            // checkLogInandAddPremiumEntitlements then depends on
                            // mHomeFeedsPremium being set here and may republish it with NFT
                            // details.
                            mHomeFeedsPremium = homeFeeds;
                            mHomeFeedsPremiumKey = dataSnapshot.getKey();
                            syncronizedAddtoList(true,false,true,false,homeFeeds, dataSnapshot.getKey());
                            checkLogInandAddPremiumEntitlements();
                            break;
                        case "001":
                            loadStatusUpdate(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "005":
                            // Remembered so the UI can later rename, reload or clear the chat
                            // block.
                            chatPosition = dataSnapshot.getKey();
                            loadChatMessage(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "009":
                            // The list and the duplicate checker are reset before downloads start,
                            // so a changed "009" block is rebuilt from scratch instead of merged
                            // with the old one.
                            homeFeedsRecent = homeFeeds;
                            mrecentStickersList = new ArrayList<>();
                            mrecentStickersDuplicateChecker = new LinkedHashMap<>();
                            loadRecentStickers(dataSnapshot.getKey(), homeFeedsRecent);
                            break;
                        case "020":
                            loadSpecialBlockData(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "025":
                            loadPersonalStickerforDay(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "035":
                            loadTrendingFeeds(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "045":
                            loadTrendingSongs(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "048":
                            loadNotInstalledStickers(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "050":
                            loadInstalledStickers(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "060":
                            loadMyStickersLive(dataSnapshot.getKey(), homeFeeds, "My Stickers");
                            break;
                        case "065":
                            loadPersonalStickers(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "070":
                            loadARAvatars(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "072":
                            loadArCreatedAvatars(dataSnapshot.getKey(), homeFeeds, "AR Avatars");
                            break;
                        case "075":
                            loadFacefilters(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "076":
                            loadArCreatedFilters(dataSnapshot.getKey(), homeFeeds, "AR Filters");
                            break;
                        case "081":
                            // Both "081" and "090" store their key statically for getPosters or
                            // getBgCrops, then publish the block unchanged.
                            postersPosition = dataSnapshot.getKey();
                            loadPostersTransferData(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "082":
                            loadMyPosters(dataSnapshot.getKey(), homeFeeds, "My Posters");
                            break;
                        case "090":
                            bgstickerPosition = dataSnapshot.getKey();
                            loadPostersTransferData(dataSnapshot.getKey(), homeFeeds);
                            break;
                        case "095":
                            // Blocks of type "095" need no extra data and are published as
                            // delivered.
                            syncronizedAddtoList(true, false, true, false, homeFeeds, dataSnapshot.getKey());
                            break;
                    }
                }
            }
        } catch (Exception error) {
            String message = " Exception with homeFeeds serialization " + error + " " + homeFeeds.getmType();
        }

    }


    /**
     * Prepares S3 access for the recent-sticker downloads. When the shared Cognito provider is
     * missing or its refresh threshold is below 10, refreshCredentials replaces it first and
     * blocks until that is done. It then sets basePath and builds a TransferUtility on an S3
     * client made from the provider. It runs on the worker thread started by loadRecentStickers.
     */
    private void initializeS3Parameters() {
        CognitoCredentialsProvider credentialsProvider = PriviBexBaseActivity.credentialsProvider;
        if (credentialsProvider == null || credentialsProvider.getRefreshThreshold() < 10) {
            refreshCredentials(appContext);
        }
        // The network-loss handler instance is obtained before the TransferUtility is built.
        TransferNetworkLossHandler.getInstance(appContext);
        // Reads the static provider again, so a replacement made by refreshCredentials just above
        // is used.
        AmazonS3Client sS3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);
        basePath = appContext.getFilesDir().toString();
        transferUtility =
                TransferUtility.builder()
                        .context(appContext)
                        .s3Client(sS3Client)
                        .defaultBucket("example-userfiles-bucket")
                        .build();


    }

    /**
     * Loads the AR avatars from Firebase when ARCore is supported.
     *
     * @param positionLoc record ordering from the FB
     * @param homeFeeds   HomeFeed object associated with this feeds
     */
    private void loadARAvatars(final String positionLoc, final HomeFeeds homeFeeds) {
        // The listener is attached only if AR is supported at the moment of the call. A result
        // that is still transient at that moment leaves the avatar block unloaded.
        if (checkArSupported()) {
            mFirebaseDatabase.getReference().child("master").child("ArAvatars")
                    .orderByKey()
                    .addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                            // Added and changed children go through the same merge, so a changed
                            // group overwrites its entry by key.
                            ARevaluateandLoadData(dataSnapshot, true, positionLoc, homeFeeds);
                        }

                        @Override
                        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                            ARevaluateandLoadData(dataSnapshot, true, positionLoc, homeFeeds);
                        }

                        @Override
                        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                            // Removal deletes the removed child's group keys from the avatar map
                            // and republishes, even when the map ends up empty.
                            if (dataSnapshot.getChildren() != null) {
                                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                                    mARAvatarDetails.remove(dataSnapshot1.getKey());
                                }

                                homeFeeds.setmARAvatarDetails(mARAvatarDetails);
                                syncronizedAddtoList(true, false, true, false, homeFeeds, positionLoc);
                            }

                        }

                        @Override
                        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                            String key = dataSnapshot.getKey();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            String message = "onCancelled " + databaseError;
                        }
                    });
        }
    }

    //To load arAvatars created
    private void loadArCreatedAvatars(String positionLoc, HomeFeeds homeFeeds, String type) {
        // Created-avatar rows from Room, selected by the type string. The observer is registered
        // with observeForever and is not removed in this class, so every change to those rows
        // republishes the block. An empty list publishes nothing and leaves the earlier list on
        // the block.
        Observer<List<MyStickersDb>> mystickerObserver = new Observer<List<MyStickersDb>>() {
            @Override
            public void onChanged(@Nullable List<MyStickersDb> myStickersDbs) {
                Boolean synchronizedaddList = false, setNow = false;
                myStickersDbs.size();
                if (myStickersDbs.size() > 0) {
                    homeFeeds.setListofArAvatarsCreated(myStickersDbs);
                    synchronizedaddList = true;
                    setNow = true;
                }
                if (synchronizedaddList) {

                    // postValue is used here; the update arrives asynchronously on the main
                    // thread.
                    syncronizedAddtoList(true, false, false, true, homeFeeds, positionLoc);
                }
            }
        };
        // Works like loadArCreatedAvatars but for created AR filters; rows are selected by type
        // and only a non-empty list is published.
        myStickersDatabase.myStickersDao().getAllMyStickers(type).observeForever(mystickerObserver);
    }

    //To load arFilters created
    private void loadArCreatedFilters(String positionLoc, HomeFeeds homeFeeds, String type) {

        // Same pattern as loadArCreatedAvatars, storing the rows as created AR filters.
        Observer<List<MyStickersDb>> mystickerObserver = new Observer<List<MyStickersDb>>() {
            @Override
            public void onChanged(@Nullable List<MyStickersDb> myStickersDbs) {
                Boolean synchronizedaddList = false, setNow = false;
                myStickersDbs.size();
                if (myStickersDbs.size() > 0) {
                    homeFeeds.setListofArFiltersCreated(myStickersDbs);
                    synchronizedaddList = true;
                    setNow = true;
                }
                if (synchronizedaddList) {

                    syncronizedAddtoList(true, false, false, true, homeFeeds, positionLoc);
                }
            }
        };
        myStickersDatabase.myStickersDao().getAllMyStickers(type).observeForever(mystickerObserver);


    }

    /**
     * Listens to the HomeFeed node in key order. Added and changed children are queued and drained
     * at once; a removed child deletes its key from the map and republishes. The null check keeps
     * one listener per instance.
     */
    private void loadFBHomeFeeds() { //FireBase obtained values

        if (mHomeFeeds == null) {
            mHomeFeeds = mFirebaseDatabase.getReference().child("master").child("HomeFeed")
                    .orderByKey();
            mHomeFeeds.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    String message = " onChildAdded " + s + "snapshot is " + dataSnapshot;

                    // Firebase delivers callbacks one at a time on the main thread, so the queue
                    // is drained before the next callback is handled.
                    queuedHomeFeeds.add(dataSnapshot);
                    processQueuedFeeds();
                    firstLoad = false;

                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    queuedHomeFeeds.add(dataSnapshot);
                    processQueuedFeeds();

                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                    if (dataSnapshot.getKey() != null && sortedHomeFeeds != null) {
                        String key = dataSnapshot.getKey();
                        // With add false and removeorAdd true, the block under this key is
                        // removed, and setValue publishes the shorter map.
                        syncronizedAddtoList(false, true, true, false, null, key);
                    }
                }


                @Override
                public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                    String key = dataSnapshot.getKey();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    String message = "onCancelled " + databaseError;
                }


            });
        }
    }

    /**
     * Mirrors loadFBHomeFeeds for the HomeFeedAug node and shares its queue and map. An exception
     * while attaching is logged and leaves the node without a listener.
     */
    private void loadFBHomeFeedsAug() { //FireBase obtained values
        try {
            if (mHomeFeedsAug == null && mFirebaseDatabase.getReference().child("master").child("HomeFeedAug") != null) {
                mHomeFeedsAug = mFirebaseDatabase.getReference().child("master").child("HomeFeedAug")
                        .orderByKey();
                mHomeFeedsAug.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        String key = dataSnapshot.getKey();
                        queuedHomeFeeds.add(dataSnapshot);
                        processQueuedFeeds();
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        String key = dataSnapshot.getKey();
                        queuedHomeFeeds.add(dataSnapshot);
                        processQueuedFeeds();

                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        String key = dataSnapshot.getKey();
                        if (dataSnapshot.getKey() != null && sortedHomeFeeds != null) {
                            key = dataSnapshot.getKey();
                            syncronizedAddtoList(false, true, true, false, null, key);
                        }
                    }


                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                        String key = dataSnapshot.getKey();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        String message = "onCancelled " + databaseError;
                    }


                });
            }
        } catch (Exception error) {
            AppHelper.logError("Exception with HomeFeedsAug launch ", error);
        }
    }

    /**
     * Same flow as loadARAvatars, but groups go into the face-filter map (avatarFilters false) and
     * onto setmARFilterDetails.
     */
    private void loadFacefilters(final String positionLoc, final HomeFeeds homeFeeds) {
        if (checkArSupported()) {
            mFirebaseDatabase.getReference().child("master").child("ArFaceFilters")
                    .orderByKey()
                    .addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                            ARevaluateandLoadData(dataSnapshot, false, positionLoc, homeFeeds);
                        }

                        @Override
                        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                            ARevaluateandLoadData(dataSnapshot, false, positionLoc, homeFeeds);
                        }

                        @Override
                        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.getChildren() != null) {
                                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                                    // Removing a child deletes the keys of its groups from the
                                    // filter map; the remaining groups are then republished.
                                    mARFilterDetails.remove(dataSnapshot1.getKey());
                                }

                                homeFeeds.setmARFilterDetails(mARFilterDetails);
                                syncronizedAddtoList(true, false, true, false, homeFeeds, positionLoc);
                            }

                        }

                        @Override
                        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                            String key = dataSnapshot.getKey();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            String message = "onCancelled " + databaseError;
                        }
                    });
        }
    }

    /**
     * Room queries must run off the main thread, so a new thread does the work. It keeps the packs
     * that WhitelistCheck accepts under the pack name with the suffix appended. Each accepted
     * pack's suffixed name is mapped to its carousel stickers, and the block is published with
     * postValue. Nothing is published when no pack is accepted.
     */
    private void loadInstalledStickers(String position, HomeFeeds homeFeedsTemp) {
        homeFeedsTemp.getmType();
        new Thread(new Runnable() {
            public void run() {
                //To collect the installed stickers from the whitelisted packs.
                for (StickerPacksList packname : database.stickerPacksListDao().getStickerPacksList()) {
                    if (WhitelistCheck.isWhitelisted(getApplication().getApplicationContext(), packname.getPackname() + "Tamil")) {
                        packname.getPackname();
                        installedStickerPacks.add(packname);
                    }
                }
                try {

                    if (installedStickerPacks != null && installedStickerPacks.size() > 0) {
                        HashMap<String, List<StickersInstalled>> hMapofTopStickers = new HashMap<>();
                        for (StickerPacksList stickerPack : installedStickerPacks) {
                            // The map key is the suffixed pack name, the same string that was
                            // passed to the whitelist check.
                            hMapofTopStickers.put(stickerPack.getPackname() + "Tamil", database.stickersInstalledDao().getStickersForCarousal(stickerPack.getPackname() + "Tamil"));
                        }
                        homeFeedsTemp.setInstalledStickerPacks(installedStickerPacks);
                        homeFeedsTemp.sethMapofTopStickers(hMapofTopStickers);
                        syncronizedAddtoList(true, false, false, true, homeFeedsTemp, position);
                    }
                } catch (Exception e) {
                    AppHelper.logError("Exception with stickers data load ", e);
                }
            }
        }).start();

    }

    private void loadMoviesInfo(String position, HomeFeeds feedsTemp) {
    }

    /**
     * The postersPosition parameter hides the static field of the same name, so the block is
     * stored under the key passed in. Poster rows of the given type are observed forever, and only
     * a non-empty list is published.
     */
    private void loadMyPosters(String postersPosition, HomeFeeds feedsTemp, String typeofsticker) {
        Observer<List<MyStickersDb>> mystickerObserver = new Observer<List<MyStickersDb>>() {
            @Override
            public void onChanged(@Nullable List<MyStickersDb> myStickersDbs) {
                Boolean synchronizedaddList = false, setNow = false;
                myStickersDbs.size();
                if (myStickersDbs.size() > 0) {
                    feedsTemp.setListMyPosters(myStickersDbs);
                    synchronizedaddList = true;
                    setNow = true;
                }
                if (synchronizedaddList) {

                    syncronizedAddtoList(true, false, false, true, feedsTemp, postersPosition);
                }
            }
        };
        myStickersDatabase.myStickersDao().getAllMyStickers(typeofsticker).observeForever(mystickerObserver);


    }

    /**
     * On a worker thread, fills the block with stickers from the given pack only when the pack
     * holds at least three, then posts the map.
     */
    private void loadMyStickers(String positionLoc, HomeFeeds feedsTemp, String stickerPack) {

        new Thread(new Runnable() {
            public void run() {

                if (myStickersDatabase.myStickersDao().getMyStickersCount(stickerPack) >= 3) {
                    List<MyStickersDb> myStickersDbList;
                    myStickersDbList = myStickersDatabase.myStickersDao().getRandomMyStickers(stickerPack);
                    myStickersDbList.size();
                    feedsTemp.setlMystickers(myStickersDbList);
                    syncronizedAddtoList(true, false, false, true, feedsTemp, positionLoc);
                }
            }
        }).start();

    }

    /**
     * Live version of loadMyStickers. Every change to the pack's rows republishes the block, as
     * long as the list is non-empty.
     */
    private void loadMyStickersLive(String positionLoc, HomeFeeds feedsTemp, String stickerPack) {

        Observer<List<MyStickersDb>> mystickerObserver = new Observer<List<MyStickersDb>>() {
            @Override
            public void onChanged(@Nullable List<MyStickersDb> myStickersDbs) {
                Boolean synchronizedaddList = false, setNow = false;
                myStickersDbs.size();

                if (myStickersDbs != null && (myStickersDbs.size() > 0)) {
                    feedsTemp.setlMystickers(myStickersDbs);
                    synchronizedaddList = true;
                    setNow = true;
                }
                if (synchronizedaddList) {

                    syncronizedAddtoList(true, false, false, true, feedsTemp, positionLoc);
                }
            }
        };
        myStickersDatabase.myStickersDao().getAllMyStickers(stickerPack).observeForever(mystickerObserver);

    }

    /**
     * Inverse of loadInstalledStickers: it keeps the packs that fail the whitelist check and
     * builds the same suffixed-name-to-stickers map for them.
     */
    private void loadNotInstalledStickers(String position, HomeFeeds homeFeedsTemp) {
        new Thread(new Runnable() {
            public void run() {
                //To collect the packs that are not whitelisted.
                for (StickerPacksList packname : database.stickerPacksListDao().getStickerPacksList()) {
                    if (!WhitelistCheck.isWhitelisted(getApplication().getApplicationContext(), packname.getPackname() + "Tamil")) {
                        NotinstalledStickerPacks.add(packname);
                    }
                }
                if (NotinstalledStickerPacks != null && NotinstalledStickerPacks.size() > 0) {
                    HashMap<String, List<StickersInstalled>> hMapofTopStickers = new HashMap<>();
                    for (StickerPacksList stickerPack : NotinstalledStickerPacks) {
                        hMapofTopStickers.put(stickerPack.getPackname() + "Tamil", database.stickersInstalledDao().getStickersForCarousal(stickerPack.getPackname() + "Tamil"));
                    }
                    homeFeedsTemp.setNotinstalledStickerPacks(NotinstalledStickerPacks);
                    homeFeedsTemp.sethMapofTopStickers(hMapofTopStickers);
                    syncronizedAddtoList(true, false, false, true, homeFeedsTemp, position);
                }
            }
        }).start();

    }

    /**
     * Publishes the block unchanged into the feed and also posts it to personalStickerDayHomeFeed
     * for that block's own observer. Both are postValue calls, so the block reaches each observer
     * asynchronously.
     */
    private void loadPersonalStickerforDay(String positionLoc, HomeFeeds feedsTemp) {
        new Thread(new Runnable() {
            public void run() {

                syncronizedAddtoList(true, false, false, true, feedsTemp, positionLoc);
                personalStickerDayHomeFeed.postValue(feedsTemp);
            }
        }).start();
    }

    /**
     * Each of the three sticker categories is set on the block only when its query returns at
     * least three stickers, and the block is published if any category qualifies. For example,
     * with comedy 5, hero 2 and chat 0, only the comedy list is set and the block is published.
     */
    private void loadPersonalStickers(String position, HomeFeeds feeds) {
        loadedPersonalstickers = false;

        new Thread(new Runnable() {
            public void run() {

                // The query runs once for the size check and again for the list that is stored.
                if (database.customstickerDao().getRandomComedyStickers().size() >= 3) {
                    List<CustomSticker> comedyStickers = database.customstickerDao().getRandomComedyStickers();
                    feeds.setlComedystickers(comedyStickers);
                    loadedPersonalstickers = true;
                }
                if (database.customstickerDao().getRandomHeroStickers().size() >= 3) {
                    List<CustomSticker> heroStickers = database.customstickerDao().getRandomHeroStickers();
                    feeds.setlHerostickers(heroStickers);
                    loadedPersonalstickers = true;
                }
                if (database.customstickerDao().getRandomChatStickers().size() >= 3) {
                    List<CustomSticker> chatStickers = database.customstickerDao().getRandomChatStickers();
                    feeds.setlChatstickers(chatStickers);
                    loadedPersonalstickers = true;
                }
                if (loadedPersonalstickers) {
                    syncronizedAddtoList(true, false, false, true, feeds, position);
                }
            }
        }).start();
    }

    /**
     * Poster and background blocks carry their data from Firebase, so they are published as
     * delivered.
     */
    private void loadPostersTransferData(String position, HomeFeeds feedsTemp) { //FireBase obtained values

        syncronizedAddtoList(true, false, true, false, feedsTemp, position);
    }

    /**
     * Stores the block's headline, then on a worker thread sets up S3 and starts a download for
     * each of the ten sticker slots that is present. Each slot is a map with PackName and
     * StickerName; the S3 key is built from those under protected/stickerpacks, and a missing slot
     * is skipped. The block appears only once five distinct stickers are on disk, as counted by
     * addRecentStickerstoList.
     */
    private void loadRecentStickers(String position, HomeFeeds feeds) { //FireBase obtained values

        recentBlockName = feeds.getmStatusHeadline();

        new Thread(new Runnable() {
            public void run() {

                // Must come before any downloadSticker call, because it sets basePath and
                // transferUtility.
                initializeS3Parameters();
                if (feeds.getSticker1() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker1().get("PackName")).append("/tamilstickers/"), feeds.getSticker1().get("StickerName"), ".webp"), feeds.getSticker1().get("StickerName"), position);
                }
                if (feeds.getSticker2() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker2().get("PackName")).append("/tamilstickers/"), feeds.getSticker2().get("StickerName"), ".webp"), feeds.getSticker2().get("StickerName"), position);
                }
                if (feeds.getSticker3() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker3().get("PackName")).append("/tamilstickers/"), feeds.getSticker3().get("StickerName"), ".webp"), feeds.getSticker3().get("StickerName"), position);
                }
                if (feeds.getSticker4() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker4().get("PackName")).append("/tamilstickers/"), feeds.getSticker4().get("StickerName"), ".webp"), feeds.getSticker4().get("StickerName"), position);
                }
                if (feeds.getSticker5() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker5().get("PackName")).append("/tamilstickers/"), feeds.getSticker5().get("StickerName"), ".webp"), feeds.getSticker5().get("StickerName"), position);
                }
                if (feeds.getSticker6() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker6().get("PackName")).append("/tamilstickers/"), feeds.getSticker6().get("StickerName"), ".webp"), feeds.getSticker6().get("StickerName"), position);
                }
                if (feeds.getSticker7() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker7().get("PackName")).append("/tamilstickers/"), feeds.getSticker7().get("StickerName"), ".webp"), feeds.getSticker7().get("StickerName"), position);
                }
                if (feeds.getSticker8() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker8().get("PackName")).append("/tamilstickers/"), feeds.getSticker8().get("StickerName"), ".webp"), feeds.getSticker8().get("StickerName"), position);
                }
                if (feeds.getSticker9() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker9().get("PackName")).append("/tamilstickers/"), feeds.getSticker9().get("StickerName"), ".webp"), feeds.getSticker9().get("StickerName"), position);
                }
                if (feeds.getSticker10() != null) {
                    downloadSticker(AppHelper.buildPath(AppHelper.startBuilder("protected/stickerpacks/").append(feeds.getSticker10().get("PackName")).append("/tamilstickers/"), feeds.getSticker10().get("StickerName"), ".webp"), feeds.getSticker10().get("StickerName"), position);
                }
            }
        }).start();
    }

    /**
     * Special blocks need no extra loading and are published as delivered.
     */
    private void loadSpecialBlockData(String position, HomeFeeds curDataSnapshot) {


        syncronizedAddtoList(true, false, true, false, curDataSnapshot, position);
    }


    /**
     * A status name saved in customStatusPrefs replaces the one from Firebase. The key is kept in
     * statusPos so addStatusUpdateName can edit this block later.
     */
    private void loadStatusUpdate(String pos, HomeFeeds homeFeedsLocal) {

        if (customStatusPrefs != null && customStatusPrefs.getString("StatusName", null) != null) {
            homeFeedsLocal.setStatusName(customStatusPrefs.getString("StatusName", null));
        }
        String inputText = homeFeedsLocal.getStatusName();
        statusPos = pos;
        syncronizedAddtoList(true, false, true, false, homeFeedsLocal, statusPos);
    }

    /**
     * Runs the observer on every emission of the pack list. Packs that fail the whitelist check
     * are appended to NotinstalledStickerPacksTop, which is not cleared between emissions. When
     * that list is non-empty, the block is tagged "999", given the current recent-stickers list
     * and headline, and posted.
     */
    private void loadStickerPacksLive(String position, HomeFeeds feeds) {

        Observer<List<StickerPacksList>> stickerPackObserver = stickerPacksList -> {
            for (StickerPacksList packname : stickerPacksList) {
                if (!WhitelistCheck.isWhitelisted(getApplication().getApplicationContext(), packname.getPackname() + "Tamil")) {
                    NotinstalledStickerPacksTop.add(packname);
                }
            }
            if (NotinstalledStickerPacksTop != null && NotinstalledStickerPacksTop.size() > 0) {
                feeds.setNotinstalledStickerPacks(NotinstalledStickerPacksTop);
                feeds.setMrecentStickersList(mrecentStickersList);
                feeds.setmType("999");
                feeds.setmStatusHeadline(recentBlockName);
                syncronizedAddtoList(true, false, false, true, feeds, position);

            }
        };
        database.stickerPacksListDao().getStickerPacksLiveData().observeForever(stickerPackObserver);

    }

    /**
     * Combines two sources on one block. A listener on DailyNewsFeeds rebuilds the id-sorted news
     * map on each change and publishes it. The worker thread also reads the local top feeds and
     * publishes them only when at least six exist. The two publishes can come in either order, and
     * each carries whatever the block already holds.
     */
    private void loadTrendingFeeds(String position, HomeFeeds feedsTemp) { //FireBase obtained values
        new Thread(new Runnable() {
            public void run() {

                mFirebaseDatabase.getReference().child("master").child("DailyNewsFeeds").addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot newsFeedsSnapshot) {
                        try {

                            // A missing node decodes to null, and the loop below then throws; the
                            // outer catch logs it.
                            newsFeedsAssets = newsFeedsSnapshot.getValue(postAssetsListType);
                            newsFeedsSorted.clear();
                            for (PostAssets singleFeedAsset : newsFeedsAssets) {

                                try {
                                    // Posts are keyed by their post id parsed as an int. For the
                                    // ids "3", "12" and "x", the map holds 3 and 12 in that order,
                                    // and "x" is dropped by the NumberFormatException caught here.
                                    newsFeedsSorted.put(Integer.parseInt(singleFeedAsset.getPostid()), singleFeedAsset);
                                } catch (Exception e) {
                                    String message = " newsFeeds Exception with feeds processing " + e;

                                }

                            }
                            if (newsFeedsSorted != null && newsFeedsSorted.size() > 0) {

                                feedsTemp.setNewsFeeds(newsFeedsSorted);
                                // setValue is used because this Firebase callback runs on the main
                                // thread, even though the listener was attached from the worker
                                // thread.
                                newsFeedsSortedLiveData.setValue(newsFeedsSorted);

                                syncronizedAddtoList(true, false, false, true, feedsTemp, position);
                            }
                        } catch (Exception e) {
                            AppHelper.logError(" newsFeeds Exception with feeds processing ", e);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
                List<MyFeedsLocal> top6feeds;

                top6feeds = database.myFeedsdbDao().gettop6feeds();
                if (top6feeds != null && top6feeds.size() >= 6) {
                    feedsTemp.setTopFeeds(top6feeds);
                    syncronizedAddtoList(true, false, false, true, feedsTemp, position);
                }
            }
        }).start();

    }

    /**
     * Trending songs carry their data in the block, so it is published as delivered.
     */
    private void loadTrendingSongs(String position, HomeFeeds curDataSnapshot) {


        syncronizedAddtoList(true, false, true, false, curDataSnapshot, position);
    }

    /**
     * Drains the queue from the head. iterator().next() returns the oldest snapshot, and remove
     * drops its first occurrence after handling. evaluateandLoadData never enqueues, so the loop
     * ends once the queue is empty.
     */
    private void processQueuedFeeds() {

        while (queuedHomeFeeds.iterator().hasNext()) {
            currentSnapshot = queuedHomeFeeds.iterator().next();
            evaluateandLoadData(currentSnapshot);

            queuedHomeFeeds.remove(currentSnapshot);
            currentSnapshot.getKey();
        }
    }

    // add puts the feed at position, removeorAdd removes it; setnow publishes with setValue, postNow with postValue
    private void syncronizedAddtoList(Boolean add, Boolean removeorAdd, Boolean setnow, Boolean postNow, HomeFeeds homeFeedsLocal, String position) {
        // Every block change goes through here under the lock on the static map. The first true
        // branch wins: add puts the block, else removeorAdd removes the key, else a position equal
        // to the "Ad" literal stores the ad block. Publishing then uses setValue if setnow is
        // true, else postValue if postNow is true, else nothing. setValue off the main thread
        // throws, and that exception is caught and dropped here.
        if (sortedHomeFeeds != null) {
            synchronized (sortedHomeFeeds) {
                try {
                    if (add) {
                        // A null block can be stored; TreeMap permits null values.
                        sortedHomeFeeds.put(position, homeFeedsLocal);
                    } else if (removeorAdd) {
                        sortedHomeFeeds.remove(position);
                    } else if (position == "Ad") {
                        sortedHomeFeeds.put("Ad", homeFeedsLocal);
                    }

                    if (setnow) {
                        sortedHomeFeedsLiveData.setValue(sortedHomeFeeds);

                    } else if (postNow) {
                        sortedHomeFeedsLiveData.postValue(sortedHomeFeeds);
                    }
                } catch (Exception e) {
                    String message = "Exception with syncronized list  " + e;
                }
            }
        }
    }

    /**
     * Writes the premium block to PremiumItems/<user>/<pack>/MasterData and calls itself again
     * whenever the write reports an error. The counter is raised before the check, so after
     * updatePremiumStickers resets it to 0, calls 1 to 3 write and the fourth stops.
     */
    private void updatePremiumIteminDB(String premUser) {
        mPremiumUpdateFBCount++;
        if (mPremiumUpdateFBCount < 4) {
            FirebaseDatabase mFirebaseDatabase;
            mFirebaseDatabase = FirebaseDatabase.getInstance("https://realtime-db.example");
            mFirebaseDatabase.getReference().child("PremiumItems").child(premUser).child(mHomeFeedsPremium.getmPremiumPackName()).child("MasterData")
                    .setValue(mHomeFeedsPremium, new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                            String message = "Update PremStickers onComplete " + databaseError + " ref is " + databaseReference;
                            if (databaseError != null) {
                                updatePremiumIteminDB(premUser);
                            }
                        }
                    });
        }
    }

    /**
     * Asks ARCore whether the device supports AR. While the answer is transient, a re-check is
     * posted every 200 ms on the calling thread's Handler, which needs a Looper; the constructor's
     * call runs on the main thread. A supported device has ArSupported="Yes" written with commit,
     * which writes synchronously. Transient, unsupported and unknown results all return false.
     */
    public Boolean checkArSupported() {
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(appContext);

        if (availability.isTransient()) {
            // Continue to query availability at 5Hz while compatibility is checked in the background.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkArSupported();
                }
            }, 200);
        }
        if (availability.isSupported()) {
            SharedPreferences.Editor prefEditor;
            prefEditor = appContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit();
            prefEditor.putString("ArSupported", "Yes").commit();
            return true;
        } else { // The device is unsupported or unknown.
            return false;
        }
    }

    /**
     * Wraps the ads in a new block under the fixed "Ad" key, replacing any earlier ad block.
     * Because setValue is used, call this on the main thread.
     */
    public void addAdstoFeeds(HashMap<String,UnifiedNativeAd> nativeAdHashMap) {
        HomeFeeds homeFeedsAd = new HomeFeeds();
        homeFeedsAd.setmUnifiedNativeAds(nativeAdHashMap);
        syncronizedAddtoList(false, false, true, false, homeFeedsAd, "Ad");
    }

    /**
     * Renames the chat block, or creates a new "005" block when no block is stored under
     * chatPosition, then publishes at once. It relies on chatPosition having been set by the "005"
     * block or restored from preferences.
     */
    public void addChatName(String nameFromUI) { //adding chat name to the respective position
        if (sortedHomeFeeds.get(chatPosition) != null) {
            HomeFeeds homeFeedsChat = sortedHomeFeeds.get(chatPosition);
            // The stored block is changed in place, so the map already holds the new name before
            // it is republished.
            homeFeedsChat.setStatusName(nameFromUI);
            syncronizedAddtoList(true, false, true, false, homeFeedsChat, chatPosition);
            AppHelper.startBuilder(" inputText value is from model ").append(sortedHomeFeeds.get(chatPosition)).toString();
        } else {
            HomeFeeds homeFeedsChat = new HomeFeeds();
            homeFeedsChat.setmType("005");
            homeFeedsChat.setStatusName(nameFromUI);
            syncronizedAddtoList(true, false, true, false, homeFeedsChat, chatPosition);
            AppHelper.startBuilder(" inputText value is from model ").append(sortedHomeFeeds.get("005")).toString();
        }
    }

    /**
     * Does nothing until the status block has loaded and set statusPos; then it renames that block
     * in place and republishes.
     */
    public void addStatusUpdateName(String nameFromUI) {
        if (statusPos != null) {
            sortedHomeFeeds.get(statusPos).setStatusName(nameFromUI);
            syncronizedAddtoList(true, false, true, false, sortedHomeFeeds.get(statusPos), statusPos);
        }
    }

    /**
     * Runs only for a signed-in, non-anonymous user and needs mHomeFeedsPremium. Any earlier NFT
     * listener is detached first so only one stays active. A new listener on that pack's
     * NFTDetails copies the first child's key and value onto the premium block and republishes it.
     */
    public void checkLogInandAddPremiumEntitlements() {
        if (FirebaseAuth.getInstance().getCurrentUser()!=null && !FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
            FirebaseDatabase mFirebaseDatabase;
            if (mValueEventListener != null) {
                mFirebaseDatabase = FirebaseDatabase.getInstance("https://realtime-db.example");
                mFirebaseDatabase.getReference().child("PremiumItems").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(mHomeFeedsPremium.getmPremiumPackName()).child("NFTDetails").removeEventListener(mValueEventListener);
            }
            // The reference is cleared before the new listener is built, so a failure between
            // these steps cannot leave a detached listener stored here.
            mValueEventListener = null;
            mValueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot != null) {
                        int count = 0;
                        String nfttxnumber = null;
                        String nfttxdetails = null;
                        // count reaches 1 on the first child with a non-null key, so only the
                        // first child in key order is used.
                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                            nfttxnumber = data.getKey();
                            // The child's value is expected to be a String; another type throws
                            // ClassCastException inside the callback.
                            nfttxdetails = (String) data.getValue();
                            if (nfttxnumber != null) {
                                count++;
                            }
                            if (count >= 1) {
                                break;
                            }
                        }
                        if (nfttxnumber != null) {
                            mHomeFeedsPremium.setNfttokennumber(nfttxnumber);
                            mHomeFeedsPremium.setNfttxdetails(nfttxdetails);
                            syncronizedAddtoList(true, false, true, false, mHomeFeedsPremium, mHomeFeedsPremiumKey);
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            };
            mFirebaseDatabase = FirebaseDatabase.getInstance("https://realtime-db.example");
            mFirebaseDatabase.getReference().child("PremiumItems").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(mHomeFeedsPremium.getmPremiumPackName()).child("NFTDetails").addValueEventListener(mValueEventListener);
        }

    }

    /**
     * Returns null until a "090" block has set bgstickerPosition.
     */
    public HomeFeeds getBgCrops() {
        return bgstickerPosition == null ? null : sortedHomeFeeds.get(bgstickerPosition);
    }


    /**
     * Before returning the LiveData, it reloads the chat if the user has added one
     * (AddedChat="Yes") and the stored chat block has no messages. The reload uses a fresh "005"
     * block, named from ChatName when one is saved.
     */
    public MutableLiveData<TreeMap<String, HomeFeeds>> getHomeFeeds() {
        if (myPreferences.getString("AddedChat", null) != null && myPreferences.getString("AddedChat", null).equals("Yes") && (chatPosition != null && sortedHomeFeeds.get(chatPosition) != null && sortedHomeFeeds.get(chatPosition).getmFriendlyMessageList() == null)) {
            HomeFeeds homeFeeds = new HomeFeeds();
            homeFeeds.setmType("005");
            if (customStatusPrefs != null && customStatusPrefs.getString("ChatName", null) != null) {
                homeFeeds.setStatusName(customStatusPrefs.getString("ChatName", null));
            }
            loadChatMessage(chatPosition, homeFeeds);
        }

        if (sortedHomeFeeds != null) {
            AppHelper.startBuilder("total home feeds size ").append(sortedHomeFeeds.size()).append(" : ").append(sortedHomeFeeds.keySet()).toString();
        } else {
            AppHelper.startBuilder("total home feeds size is null ").append(sortedHomeFeeds).toString();
        }
        return sortedHomeFeedsLiveData;

    }

    /**
     * LiveData of the id-sorted news posts, updated by the DailyNewsFeeds listener.
     */
    public MutableLiveData<TreeMap<Integer, PostAssets>> getNewsFeeds() {
        return newsFeedsSortedLiveData;
    }

    /**
     * Returns null until an "081" block has set postersPosition.
     */
    public HomeFeeds getPosters() {

        AppHelper.startBuilder(" sortedHomeFeeds ").append(sortedHomeFeeds).append(" postersPosition ").append(postersPosition).toString();
        return postersPosition == null ? null : sortedHomeFeeds.get(postersPosition);
    }

    public LiveData<List<MoviesNowDbLocal>> getTopMoviesLiveData() {
        return topMoviesLiveData;
    }

    /**
     * Fills the Uid field only when it is null, and returns nothing. It prefers the Uid
     * preference, then the signed-in Firebase user's id, then a random UUID with its dashes
     * removed, which leaves 32 of the 36 characters. A generated value is not written back to
     * preferences here.
     */
    public void getUid() {
        if (Uid == null) {
            SharedPreferences preferences = appContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            if (preferences.getString("Uid", null) == null) {
                String uid = null;
                if (FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().getUid() != null) {
                    uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                } else {
                    uid = UUID.randomUUID().toString().replaceAll("-", "");
                }

                Uid = uid;
            } else {
                Uid = preferences.getString("Uid", null);
            }
        }
    }

    /**
     * Room LiveData for today's personal sticker, created in the constructor.
     */
    public LiveData<List<PersonalStickersoftheDay>> getpersonalStickerDayCreated() {
        return personalStickersoftheDayCreated;
    }

    /**
     * Fed only by loadPersonalStickerforDay.
     */
    public MutableLiveData<HomeFeeds> getpersonalStickerDayHomeFeed() {
        return personalStickerDayHomeFeed;
    }


    /**
     * Saves the chat position to preferences and publishes the block with its message list
     * cleared. If a user id is available, it then listens to the five chats with the latest lastTS
     * for that user. On each change it rebuilds the list ordered by lastTS and republishes the
     * block as "005". Without a user id, it republishes the empty block.
     */
    public void loadChatMessage(String position, HomeFeeds feedsTemp) { //FireBase obtained values

        if (myPreferences == null) {
            myPreferences = appContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        }
        myPreferences.edit().putString("ChatPosition", position).apply();
        feedsTemp.setmFriendlyMessageList(null);
        syncronizedAddtoList(true, false, true, false, feedsTemp, position);

        // The chat path needs a Firebase uid. The second alternative implies a signed-in user, so
        // getUid() is non-null whenever the condition passes.
        if ((FirebaseAuth.getInstance() != null && (FirebaseAuth.getInstance().getUid() != null)) || (FirebaseAuth.getInstance().getCurrentUser() != null && !FirebaseAuth.getInstance().getCurrentUser().isAnonymous())) {
            FirebaseDatabase chatsDatabase = FirebaseDatabase.getInstance("https://realtime-db.example");
            chatsDatabase.getReference().child("ChatsData/ChatsOrder").child(FirebaseAuth.getInstance().getUid())
                    .orderByChild("lastTS")
                    .limitToLast(5)
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            AppHelper.startBuilder("processing 005 snapshotresponse").append(dataSnapshot.getValue()).toString();
                            LinkedList<FriendlyMessage> lFM = new LinkedList<>();
                            TreeMap<String, FriendlyMessage> hashMaptemp = new TreeMap<>();
                            if (dataSnapshot.getValue(friendlyMessagesType) != null) {
                                for (Map.Entry<String, FriendlyMessage> entry : dataSnapshot.getValue(friendlyMessagesType).entrySet()) {
                                    FriendlyMessage fMsg = entry.getValue();
                                    // The Firebase key becomes the message id, so the UI can
                                    // identify each chat.
                                    fMsg.setId(entry.getKey());
                                    // Keyed by the lastTS string, so messages with equal
                                    // timestamps collapse to the last one seen. Ordering is
                                    // lexicographic, which matches time order only for timestamps
                                    // of equal length.
                                    hashMaptemp.put(entry.getValue().getLastTS(), fMsg);

                                }
                                for (FriendlyMessage friendlyMessage : hashMaptemp.values()) {
                                    lFM.add(friendlyMessage);
                                }

                                if (lFM.size() > 0) {
                                    feedsTemp.setmType("005");
                                    feedsTemp.setmFriendlyMessageList(lFM);
                                    syncronizedAddtoList(true, false, true, false, feedsTemp, position);
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            String message = "Error with db process for chats " + error;

                        }
                    });
        } else {
            feedsTemp.setmFriendlyMessageList(null);
            syncronizedAddtoList(true, false, true, false, feedsTemp, position);

        }
    }

    /**
     * Makes sure Uid is set, builds a developer authentication provider for it and refreshes it.
     * It then replaces the shared caching credentials provider, blocking the caller until that is
     * done. initializeS3Parameters calls it from a worker thread.
     */
    public void refreshCredentials(Context context) {
        if (Uid == null) {
            getUid();
        }
        DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null, "IDENTITY_POOL_ID", Regions.US_EAST_1, Uid, "SignIn", context);
        developerProvider.refresh();
        // The caching provider is created on its own thread, and join makes the caller wait until
        // PriviBexBaseActivity.credentialsProvider has been replaced. An interrupt is logged,
        // and the caller goes on with whatever provider is set.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(appContext,
                        developerProvider,
                        Regions.US_EAST_1);
            }
        });
        th.start();
        try {
            th.join();

        } catch (Exception e) {
            AppHelper.logError("Error callForCreds", e);
        }

    }

    /**
     * Restores the chat key from preferences if needed, then replaces the chat block with an empty
     * "005" block and publishes it. Without a saved key, nothing changes.
     */
    public void removeChatsfromHomeFeeds() {
        if (chatPosition == null) {
            if (myPreferences == null) {
                myPreferences = appContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            }
            if (myPreferences.getString("ChatPosition", null) != null) {
                chatPosition = myPreferences.getString("ChatPosition", null);
            }
        }
        if (chatPosition != null) {
            HomeFeeds homeFeedsChat = new HomeFeeds();
            homeFeedsChat.setmType("005");
            homeFeedsChat.setmFriendlyMessageList(null);
            syncronizedAddtoList(true, false, true, false, homeFeedsChat, chatPosition);
        }
    }

    /**
     * Marks the premium block as purchased and publishes it. It stores the purchase flag and a
     * timestamp, under the pack name and the pack name with "TS" attached, using synchronous
     * commits. It then resets the retry counter and writes the block to Firebase. A "500" block
     * must have arrived first.
     */
    public void updatePremiumStickers(String premUser, String premPackName) {
        mHomeFeedsPremium.setPremiumPurchasedFlag("Yes");
        syncronizedAddtoList(true, false, true, false, mHomeFeedsPremium, mHomeFeedsPremiumKey);
        premiumPrefs.edit().putString(premPackName, "Yes").commit();
        premiumPrefs.edit().putLong(AppHelper.withSuffix(premPackName, "TS"), System.currentTimeMillis()).commit();
        mPremiumUpdateFBCount = 0;
        updatePremiumIteminDB(premUser);
    }

}
