/*
 * Downloads one sticker pack in the background and records which stickers ended up on the device.
 * doWork loads the Room database and user id, makes sure the shared Cognito credentials provider
 * in PriviBexBaseActivity exists, then callAPI fetches the pack metadata through the API Gateway
 * client and hands off to processInstallLogic. That method checks free space, creates a one-count
 * latch and calls downLoadFiles, which queues an S3 transfer for each missing sticker file;
 * transfer callbacks insert rows into the database and bump completedCount until the latch opens
 * and the worker thread resumes. The fields spresp, latch, completedCount, mSuccesfulDownload and
 * transferUtility are shared between the worker thread and those callbacks, and failures are
 * reported as "Failed" under the user's profile in the Firebase Realtime Database.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.R;
import com.priviBex.main.WhitelistCheck;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.data.StickersNotInstalled;
import com.priviBex.main.data.StickersUpdateTimeStamp;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import priviBex.backend.GetStickerPackClient;
import priviBex.backend.model.PackRequest;
import priviBex.backend.model.StickerpackageResponse;

/**
 * Worker that fetches a sticker pack description, downloads its stickers from S3
 * and records the installed stickers in the local database.
 */
public class CollectibleIndexingUpdateWorker extends Worker {
    /**
     * Last thread started by updateStickerinDB; it is joined there, so each insert finishes before
     * that method returns.
     */
    public Thread  installThread;
    private String TAG = "CollectibleIndexingUpdate";
    /**
     * Set in doWork and reopened in updateStickerinDB if it has been closed.
     */
    private AppDatabase database;
    /**
     * Response from callAPI; the positions in its metadata list are the indices passed to
     * updateStickerinDB and the retry methods.
     */
    private StickerpackageResponse spresp;
    private SharedPreferences FbTSpreferences;
    /**
     * Filled from the Firebase value master/collectiblesTS in the listener registered by
     * downLoadFiles.
     */
    private long updatedtime;
    /**
     * Created in processInstallLogic before downLoadFiles runs, so it must exist before any
     * countCompletion call.
     */
    private CountDownLatch latch;
    private String snapshotvalue;
    private StickersNotInstalled stickersNotInstalled;
    private List<StickersNotInstalled> listNotInstalled;
    public Thread notInstalledThread;
    /**
     * Starts true; set false only by the catch in downLoadFiles or when the installed table is
     * empty, and set back to true by completion callbacks.
     */
    private Boolean mSuccesfulDownload = true;
    private static final int UNIQUE_JOB_ID = 42;
    /**
     * Filled lazily by getUid; while it is null, updateFirebaseonInstall writes nothing.
     */
    public String Uid = null;
    /**
     * Reset to 0 by doWork; callAPI rebuilds the client only while it is still 0, so at most one
     * rebuild happens per run.
     */
    public int retryCount;
    /**
     * Number of metadata entries that have reached a final state in this run; changed only through
     * the synchronized countCompletion.
     */
    public int completedCount;
    public TransferObserver currentDownload;
    public TransferObserver retryDownload;
    /**
     * Built in downLoadFiles; the retry methods reuse it, so they only work after downLoadFiles
     * has run.
     */
    public TransferUtility transferUtility;

    /**
     * Set in doWork to the app's internal files directory; every local download path is built from
     * it.
     */
    public String filesDir = "";
    private List<StickersNotInstalled> stickersNotInstalledList = new ArrayList<>();
    private Boolean notInstalledFlag = false;
    /**
     * Default pack name, replaced by the input value "StickerPack" or "NotInstalledPackName".
     */
    private String stickerpackname = "priviBex exclusive pack";


    public CollectibleIndexingUpdateWorker(@NonNull Context context,@NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        retryCount = 0;
        completedCount = 0;
    }



    /**
     * Builds a request for stickerpackname and calls getpackPost with a client built on the shared
     * credentials provider. If that throws, it calls getpackPost again on whatever client exists;
     * a null client throws and lands in the inner e3 handler. Either path rebuilds the client once
     * while retryCount is 0. Only an exception from that rebuild writes "Failed" and returns;
     * every other path reaches processInstallLogic, which checks spresp itself.
     */
    private void callAPI() {
        PackRequest packRequest = new PackRequest();
        packRequest.setStickerpackename(stickerpackname);
        GetStickerPackClient getStickerPackClient = null;
        try {
            // Use the Amazon Cognito credentials provider.
            ApiClientFactory factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
            packRequest.setStickerpackename(stickerpackname);

            getStickerPackClient = factory.build(GetStickerPackClient.class);

            // Any exception from building the client, the credentials or the network request jumps
            // to the retry logic below.
            spresp = getStickerPackClient.getpackPost(packRequest);

        } catch (Exception e) {
            AppHelper.concat("callAPI Exception is ",e);
            try {
                ApiClientFactory factory;
                spresp = getStickerPackClient.getpackPost(packRequest);
                // A reply with no metadata entries is treated like a failure and triggers the
                // single rebuild.
                if (spresp == null || spresp.getMetadata() == null || spresp.getMetadata().size() == 0) {
                    try {
                        if (retryCount == 0) {
                            retryCount = retryCount + 1;
                            // Use the Amazon Cognito credentials provider.
                            factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                            packRequest.setStickerpackename(stickerpackname);

                            getStickerPackClient = factory.build(GetStickerPackClient.class);

                            spresp = getStickerPackClient.getpackPost(packRequest);
                        }
                    } catch (Exception e2) {
                        String message = "callAPI 2nd try Exception is " + e2;
                        // Returning here skips processInstallLogic, so no download starts after a
                        // failed rebuild.
                        updateFirebaseonInstall("Failed");
                        return;
                    }
                }
            } catch (Exception e3) {
                try {
                    if (retryCount == 0) {
                        retryCount = retryCount + 1;
                        // Use the Amazon Cognito credentials provider.
                        ApiClientFactory factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                        packRequest.setStickerpackename(stickerpackname);

                        getStickerPackClient = factory.build(GetStickerPackClient.class);

                        spresp = getStickerPackClient.getpackPost(packRequest);
                    }
                } catch (Exception e4) {
                    AppHelper.concat("callAPI 2nd try Exception is ",e4);
                    updateFirebaseonInstall("Failed");
                    return;
                }
            }
        }
        // Reached with a good, empty or null spresp; an empty or null reply makes
        // processInstallLogic write "Failed".
        processInstallLogic();
    }

    /**
     * Returns Result.success() whether or not the pack was installed, so WorkManager does not
     * retry; the outcome is reported through Firebase and the local tables instead.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {

            database = AppDatabase.getDatabase(getApplicationContext());
            filesDir = getApplicationContext().getFilesDir().toString();
            getUid();

            // Credentials are rebuilt when no provider exists yet or its refresh threshold is
            // below 10.
            if (PriviBexBaseActivity.credentialsProvider == null) {
                refreshCredentials(getApplicationContext());
            } else {
                if (PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10) {
                    refreshCredentials(getApplicationContext());

                }
            }
            // Try this API call only once and exit if it fails
            retryCount = 0;
            try {
                // "StickerPack" takes precedence; otherwise "NotInstalledList" must equal "Yes",
                // with "NotInstalledPackName" as an optional name. With neither key, no API call
                // is made and the worker just returns success.
                if (getInputData()!= null) {
                    if (getInputData().getString("StickerPack") != null) {
                        stickerpackname = getInputData().getString("StickerPack");
                        callAPI();
                    }
                    else {
                        if (getInputData().getString("NotInstalledList") != null && getInputData().getString("NotInstalledList").equals("Yes")){
                            notInstalledFlag = true;
                            if (getInputData().getString("NotInstalledPackName") != null) {
                                stickerpackname = getInputData().getString("NotInstalledPackName");
                            }
                            callAPI();
                        }
                    }
                }
            } catch (Exception e) {
                // An exception from callAPI or the install steps that escapes them reports
                // "Failed" here.
                String message = " Exception with intent cast " + e;
                updateFirebaseonInstall("Failed");
            }
        } catch (Exception e) {
            String message = " Exception in onHandleWork " + e;
            updateFirebaseonInstall("Failed");
        }
        return Result.success();
    }

    /**
     * A "Uid" stored in MyPreferences wins; otherwise the signed-in Firebase user's uid is used.
     * Once set, it is not read again.
     */
    public void getUid(){
        if (Uid == null){
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            Uid = (prefs.getString("Uid",null)==null)?FirebaseAuth.getInstance().getCurrentUser().getUid():prefs.getString("Uid",null);

        }
    }

    /**
     * Queues the downloads and returns at once, without waiting; processInstallLogic does the
     * waiting on the latch.
     */
    private Boolean downLoadFiles(Context context, AmazonS3Client s3Client, StickerpackageResponse spResponse) {

        try {
            // The pack name comes from input data and becomes a directory name. The canonical-path
            // check rejects names such as "../other", which resolve to filesDir/other rather than
            // a folder under stickers_asset, by throwing into the catch below.
            File localCollection2 =  new  File(getApplicationContext().getFilesDir(), "/" + "stickers_asset"+"/"+stickerpackname);
            File stickersAssetDir = new File(getApplicationContext().getFilesDir(), "stickers_asset");
            if (!isInsideDirectory(stickersAssetDir, localCollection2)) {
                throw new IOException("Invalid sticker pack name");
            }

            if ( !localCollection2 .exists( ))  {
                if (!localCollection2 .mkdirs())  {
                    throw new IOException("Stickers directory does not exist");
                }
            }

            // Downloads below use keys relative to this default bucket.
            transferUtility =
                    TransferUtility.builder()
                            .context(context)
                            .s3Client(s3Client)
                            .defaultBucket("example-userfiles-bucket")
                            .build();

            // This file goes directly into stickers_asset, not into the pack folder. It has no
            // listener and does not count toward the latch.
            transferUtility.download(
                    "protected/stickerpacks/"+stickerpackname+"/stickers/sticker999.png",
                    new File(filesDir +"/" + "stickers_asset"+"/","sticker999.png"));

            // The pack icon is named pack name plus "96by96.png", goes inside the pack folder and
            // is not counted toward the latch either.
            File packIconFile = new File(filesDir +"/" + "stickers_asset"+"/"+stickerpackname,stickerpackname+"96by96.png");
            if (!isInsideDirectory(localCollection2, packIconFile)) {
                throw new IOException("Invalid sticker pack name");
            }
            transferUtility.download(
                    "protected/stickerpacks/"+stickerpackname+"/stickers/"+stickerpackname+"96by96.png",
                    packIconFile);

            // Reset before the loop because every entry, whether downloaded, skipped or already
            // present, counts once toward the metadata size.
            completedCount = 0;
            for (int i=0; i< spResponse.getMetadata().size(); i++) {
                File f1;
                String endstring;
                // A name containing none of .png, .jpg, .gif or .webp gets ".png" added for both
                // the S3 key and the local file: "heart" becomes "heart.png" and "heart.gif" stays
                // as is. The test uses contains, so "a.png.bak" is also left unchanged.
                if (!((String) ((Map) spResponse.getMetadata().get(i)).get("Name")).contains(".png") && !((String) ((Map) spResponse.getMetadata().get(i)).get("Name")).contains(".jpg") && !((String) ((Map) spResponse.getMetadata().get(i)).get("Name")).contains(".gif") && !((String) ((Map) spResponse.getMetadata().get(i)).get("Name")).contains(".webp")) {
                    endstring = ".png";
                }
                else
                    endstring = "";

                f1 = new File(filesDir +"/"  + "stickers_asset"+"/"+stickerpackname, (String) ((Map) spResponse.getMetadata().get(i)).get("Name")+endstring);

                // An entry whose name leads outside the pack folder is not downloaded, but it is
                // still counted so the latch can open.
                if (!isInsideDirectory(localCollection2, f1)) {
                    countCompletion(spResponse.getMetadata().size());
                    continue;
                }

                // Only missing files are fetched. A file already on disk is recorded as installed
                // and counted right away.
                if (!f1.exists()) {
                    currentDownload = transferUtility.download(
                            "protected/stickerpacks/" + stickerpackname + "/stickers/"+ (String) ((Map) spResponse.getMetadata().get(i)).get("Name")+endstring,
                            f1);
                    String name = (String) ((Map) spResponse.getMetadata().get(i)).get("Name") + endstring;

                    // Effectively final copies let the anonymous listener capture the loop index
                    // and target file.
                    int finalI = i;
                    File finalF = f1;
                    currentDownload.setTransferListener(new TransferListener() {

                        // Only the COMPLETED state inserts the row and counts the entry; other
                        // state changes are ignored here.
                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            if (TransferState.COMPLETED == state) {
                                updateStickerinDB(finalI);
                                        /* Handle completion */
                                mSuccesfulDownload = true;
                                // The latch is released once the count reaches the entry count:
                                // with 10 entries it opens on the 10th completion.
                                countCompletion(spResponse.getMetadata().size());
                            }
                        }
                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        }

                        // Starts the second attempt and counts this entry at once, so the latch
                        // can open before the retry ends. Retry results only update the database
                        // and never touch completedCount.
                        @Override
                        public void onError(int id, Exception ex) {
                            try {
                                repeatDownloadattemptonError(finalF, name, finalI);
                                countCompletion(spResponse.getMetadata().size());
                                String message = " error on download for string "+name+ex;
                            } catch (Exception e) {
                                String message = "repeatDownloadattemptonError " + e;
                            }
                        }
                    });
                }
                else {
                    updateStickerinDB(i);
                    mSuccesfulDownload = true;
                    countCompletion(spResponse.getMetadata().size());
                }
            }

            // After the loop queues the downloads, it reads master/collectiblesTS once and stores
            // it as the local stickers timestamp. A missing value stores 0 and leaves
            // snapshotvalue unchanged, and a non-numeric value throws NumberFormatException,
            // caught below.
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            DatabaseReference myRef = firebaseDatabase.getReference();
            myRef.child("master").child("collectiblesTS").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                        }

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            try {
                                updatedtime = 0;
                                if (dataSnapshot.getValue() != null) {
                                    snapshotvalue = dataSnapshot.getValue().toString();
                                    updatedtime = Long.parseLong(snapshotvalue);
                                }
                                StickersUpdateTimeStamp stickersUpdateTimeStamp = new StickersUpdateTimeStamp();
                                stickersUpdateTimeStamp.setStickersTimeOfchange(updatedtime);
                                    // Firebase delivers this callback on the main thread, and Room
                                    // queries are run off it, so the write happens on a new
                                    // thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The old row is deleted before the insert, so the
                                                // table holds a single timestamp.
                                                if (database.stickersUpdateTimeStampDao().getStickersTS() != null) {
                                                    long timestamp = database.stickersUpdateTimeStampDao().getStickersTS().getStickersTimeOfchange();
                                                    database.stickersUpdateTimeStampDao().delete(timestamp);
                                                }
                                                database.stickersUpdateTimeStampDao().addTS(stickersUpdateTimeStamp);

                                                FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor;
                                                editor = FbTSpreferences.edit();
                                                editor.putString("stickers", snapshotvalue);
                                                editor.apply();

                                            } catch (Exception e) {
                                                String message = "Exception with stickersUpdateTimeStamp " + e;
                                            }
                                        }
                                    }).start();
                            } catch (Exception e) {
                                String message = "Exception with timestamp update " + e;
                            }
                        }
                    });

        } catch (Exception e) {
            // Any setup failure, such as a bad path, a failed mkdirs or a TransferUtility error,
            // opens the latch immediately so the worker stops waiting, and records the first
            // metadata entry as not installed.
            mSuccesfulDownload = false;
            latch.countDown();
            updateStickerNotInstalled(new StickersNotInstalled((String) ((Map) spResponse.getMetadata().get(0)).get("Name"),spResponse.getPack(), (Map) spResponse.getMetadata().get(0)));
            String message = "Exception with download files 1 " + e;
        }
        // The installed table is read as this method returns, which can be before queued transfers
        // finish; processInstallLogic ignores this return value and reads the mSuccesfulDownload
        // field after the wait.
        if  (mSuccesfulDownload){
            if (database.stickersInstalledDao().getStickersInstalled() == null || database.stickersInstalledDao().getStickersInstalled().size() == 0)
                mSuccesfulDownload = false;
        }
        return mSuccesfulDownload;
    }


    /**
     * Canonical paths resolve ".." and symbolic links. The added separator keeps a sibling such as
     * stickers_asset2/x from matching base stickers_asset, and it means the base directory itself
     * is not counted as inside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Synchronized because the download loop on the worker thread and the transfer callbacks both
     * call it. With total 3, the first two calls only increment and the third opens the latch.
     */
    private synchronized void countCompletion(int total) {
        if (++completedCount >= total)
            latch.countDown();
    }

    /**
     * Runs after callAPI; it blocks the worker thread until every metadata entry has been counted
     * or setup has failed.
     */
    public void processInstallLogic(){
        // The SDK's network-loss handler is set up before any TransferUtility is built in
        // downLoadFiles.
        TransferNetworkLossHandler.getInstance(getApplicationContext());
        // The S3 client uses the same static credentials provider that doWork refreshed.
        AmazonS3Client s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);
        // Usable bytes divided by 1,000,000 give megabytes: 20,000,000 bytes gives 20.0, which is
        // below 25, so only the toast is shown. That branch neither downloads nor writes "Failed".
        if ( Double.valueOf(Long.valueOf(getApplicationContext().getFilesDir().getUsableSpace()).longValue()/1000000.0)< 25.0)
            // Toasts need a Looper, so show it on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),"We couldn't find sufficient space on your phone to install the stickers. Please try again once more space is available ",Toast.LENGTH_LONG).show();
                }
            });
        else {
            try {
                // Without metadata there is nothing to download, so the else branch reports
                // "Failed".
                if (spresp != null && spresp.getMetadata() != null && this.spresp.getMetadata().size() != 0) {
                    // A latch of one is enough because every path releases it once it is done.
                    // Extra countDown calls after it opens do nothing.
                    latch = new CountDownLatch(1);
                    downLoadFiles(getApplicationContext(), s3Client, this.spresp);
                    // await has no timeout, so the worker waits until countCompletion or the catch
                    // in downLoadFiles opens the latch.
                    latch.await();
                    // The search listing is published after every wait, whether or not the
                    // download succeeded.
                    logFireBaseAppIndex(getApplicationContext(), null, "Collectibles", null, null);
                    if (mSuccesfulDownload){
                        // Only packs that pass WhitelistCheck are handed to the StickerProvider
                        // content provider through its "UpdateStickers" method, with the pack name
                        // as the argument.
                        if (WhitelistCheck.isWhitelisted(getApplicationContext(),stickerpackname)){
                            getApplicationContext()
                                    .getContentResolver()
                                    .call(Uri.parse("content://com.priviBex.main.background.StickerProvider"), "UpdateStickers", stickerpackname, null);
                        }
                    }
                    else
                        updateFirebaseonInstall("Failed");
                }
                else
                    updateFirebaseonInstall("Failed");
            } catch (Exception e) {
                // An error while waiting or notifying records the first metadata entry as not
                // installed.
                updateStickerNotInstalled(new StickersNotInstalled((String) ((Map) this.spresp.getMetadata().get(0)).get("Name"),this.spresp.getPack(), (Map) this.spresp.getMetadata().get(0)));
                String message = "Exception with download files 2 " + e;
            }
        }
    }

    /**
     * Only context is read; the other parameters are ignored. It lists a fixed collectibles entry,
     * with title and description from string resources, for public search indexing.
     */
    private void logFireBaseAppIndex(Context context, String phoneNumber, String contentType, String address, String source) {

        BranchUniversalObject universalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("collectibles/home")
                .setTitle(getApplicationContext().getResources().getString(R.string.branchstickerstitle))
                .setContentDescription(getApplicationContext().getResources().getString(R.string.branchstickersdescription))
                .setContentImageUrl("https://s3.amazonaws.com/example-userfiles-bucket/public/stickers/collage.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        universalObject.listOnGoogleSearch(context);

    }


    /**
     * Writes value at profile/<Uid>/sticker. The write is asynchronous and its result is not
     * checked.
     */
    private void updateFirebaseonInstall( String value) {
        // Write to the Firebase Realtime Database
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference();
        if (myRef != null && Uid != null) {
            myRef.child("profile").child(Uid).child("sticker").setValue(value);
        }

    }


    /**
     * Builds the developer authentication provider for the current user and refreshes it on the
     * calling thread. It then creates the caching provider on another thread and joins it, so
     * PriviBexBaseActivity.credentialsProvider is set before this method returns.
     */
    public void refreshCredentials(final Context context) {
        if (Uid == null){
            getUid();
        }
        final DeveloperAuthenticationProvider credentialProvider1 = new DeveloperAuthenticationProvider(null, "us-east-1:YOUR_IDENTITY_POOL_ID",
                Regions.US_EAST_1,Uid,"SignIn",context);
        credentialProvider1.refresh();

        Thread createCredProvider = new Thread(new Runnable() {
            @Override
            public void run() {
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        context,
                        credentialProvider1,
                        Regions.US_EAST_1
                );
            }

        });
        createCredProvider.start();
        try {
            createCredProvider.join();
        } catch (Exception e) {
            AppHelper.concat("Error callForCreds",e);
        }
    }



    // Attempts for a second time in case there any exceptions raised.
    public void repeatDownloadattemptonError(File file, String name, int finalI) {

        // A partly written file is deleted before the second download. Success only inserts the
        // row, because the first failure already counted this entry; another error moves on to the
        // third attempt.
        try {
            if (file.exists())
                file.delete();
            retryDownload = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickers/" + name, file);
            int finalR = finalI;
            retryDownload.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (TransferState.COMPLETED == state) {
                        updateStickerinDB(finalR);
                    }
                }
                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    try {
                        thirdtryDownloadattempt(file, name, finalR);
                    } catch (Exception e) {
                        String message = "thirdtryDownloadattempt " + e;
                    }
                }
            });
        } catch (Exception e) {
            AppHelper.concat("repeatDownloadattemptonError exception ", e);
        }
    }



    // Attempts for a third and final time in case there any exceptions raised.
    public void thirdtryDownloadattempt(File file, String name, int finalI) {

        // Same as the second attempt, except that a final error deletes the file and records entry
        // finalI as not installed instead of trying again.
        try {
            if (file.exists())
                file.delete();
            retryDownload = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickers/" + name, file);
            int finalRr = finalI;
            retryDownload.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (TransferState.COMPLETED == state) {
                        updateStickerinDB(finalRr);
                    }
                }
                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    try {
                        if (file.exists())
                            file.delete();
                        // Looks up the entry by its position in spresp metadata, the same index
                        // used for the installed row.
                        updateStickerNotInstalled(new StickersNotInstalled((String) ((Map) spresp.getMetadata().get(finalRr)).get("Name"),spresp.getPack(), (Map) spresp.getMetadata().get(finalRr)));
                    } catch (Exception e2) {
                        String message = "Exception with onError process " + e2;
                    }
                }
            });
        } catch (Exception e) {
            AppHelper.concat("thirdtryDownloadattempt exception ", e);
        }
    }


    /**
     * Ignores a null sticker or one without a name. The insert runs on a new thread that is not
     * joined, so the caller does not wait for it.
     */
    public void updateStickerNotInstalled(StickersNotInstalled stickersNotInstalled) {
        if (stickersNotInstalled != null && stickersNotInstalled.getName() != null) {
            try {
                notInstalledThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        database.stickersNotInstalledDao().addSticker(stickersNotInstalled);
                    }
                });
                notInstalledThread.start();

            } catch (Exception e) {
                AppHelper.concat("Exception with stickersNotInstalledDao ", e);
            }
        }
    }




    /**
     * Reads entry i from spresp and stores it as installed. The insert runs on its own thread and
     * is joined, so it completes before the transfer callback returns. Any not-installed row with
     * the same name is then removed, and an error from that delete is ignored.
     */
    public void updateStickerinDB(int i) {
        try {
            Map<String, String> map = (Map) spresp.getMetadata().get(i);
            String name = map.get("Name");
            StickersInstalled installed  = new StickersInstalled(name,spresp.getPack(),map);
            if (installed.getName() != null) {
                if (!database.isOpen())
                    database = AppDatabase.getDatabase(getApplicationContext());
                try {
                    installThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            database.stickersInstalledDao().addSticker(installed);
                            try {
                                database.stickersNotInstalledDao().deleteStickerbyName(name); //Just in case there was an issue earlier and sticker now exists.
                            }
                            catch (Exception ex){
                            }
                        }
                    });
                    installThread.start();
                    installThread.join();
                } catch (Exception e) {
                    String message = "Update db exception " + e;
                }
            }
        } catch (Exception e) {
            String message = "Update db exception " + e + "  for counter value " + i;
        }
    }

}
