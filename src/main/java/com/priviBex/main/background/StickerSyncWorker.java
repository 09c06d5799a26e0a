/*
 * Installs one sticker pack in the background. The work starts in doWork, which reads the pack
 * name and language from the input data and refreshes the Cognito credentials if needed. callAPI
 * then fetches the pack's metadata from an API Gateway client, and processInstallLogic passes it
 * to downLoadFiles, which pulls each sticker and avatar from S3 into the app's files folder.
 * processInstallLogic waits on a CountDownLatch that the transfer listeners count down, so the
 * field holding the response and this latch are shared across several threads. Results go to Room
 * tables for installed and not-installed stickers and to a timestamp table, while failures are
 * written to the user's profile in the Firebase Realtime Database.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.schedulers.Schedulers;

import priviBex.backend.GetStickerPackClient;
import priviBex.backend.model.PackRequest;
import priviBex.backend.model.StickerpackageResponse;

/**
 * Each run handles one pack named in the input data; doWork fills in the fields below before
 * callAPI reads them.
 */
public class StickerSyncWorker extends Worker {
    private static final int UNIQUE_JOB_ID = 75;
    public long timeStamp;
    private String TAG = StickerSyncWorker.class.getSimpleName();
    /**
     * Starts true and is set true again by every finished or already present sticker; only an
     * exception in downLoadFiles or an empty installed-stickers table turns it false, and
     * processInstallLogic reads this field after the latch wait.
     */
    private Boolean mSuccesfulDownload = true;
    /**
     * Pack response from the backend. The listeners, the retries and updateStickerinDB look up its
     * metadata list by position, so their indices refer to this object.
     */
    private StickerpackageResponse spresp;
    /**
     * Holds one count per metadata entry. The first-attempt listeners and entries already on disk
     * count it down, and the catch in downLoadFiles drains it completely.
     */
    private CountDownLatch latch;
    /**
     * Raw text of the Firebase timestamp, kept so the same string can be stored in
     * SharedPreferences after it has been parsed for Room.
     */
    private String snapshotvalue;
    private AppDatabase database;
    private Bitmap bmptest;
    private SharedPreferences FbTSpreferences;
    private String stickerName;
    private List<StickersNotInstalled> listNotInstalled;
    private StickersNotInstalled stickersNotInstalled;
    public String Uid = null;
    public Thread dbThread;
    public TransferObserver stickerObserver;
    public TransferObserver avatarObserver;
    public TransferUtility transferUtility;
    public String filesDirPath = "";
    private List<StickersNotInstalled> stickersNotInstalledList = new ArrayList<StickersNotInstalled>();
    public Thread notInstalledThread;
    /**
     * Set when the worker runs for the not-installed list rather than for a named pack.
     */
    private Boolean notInstalledFlag = false;
    /**
     * Default pack name; both install branches of doWork replace it from the input data.
     */
    private String stickerpackname ="priviBex exclusive pack";
    /**
     * After doWork runs this is either empty or Tamil. A non-empty value prefixes local file and
     * database names and switches remote keys to the tamilstickers folder.
     */
    private String stickerLang = "";
    /**
     * Pack name plus the language, so Festival with Tamil gives FestivalTamil. It names the local
     * asset folder, the pack field in the database and the whitelist lookup.
     */
    private String stickerpacknamewithLang;
    public TransferObserver retryObserver;
    /**
     * Shared by all callAPI calls of one doWork run and reset only in doWork, so the retry with a
     * rebuilt client happens at most once per run, even across the timed second call.
     */
    public int retryCount = 0;
    /**
     * Cleared by the first timer that fires, so at most one delayed callAPI follows.
     */
    private boolean notsecondRetry = true;




    public StickerSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }


    /**
     * Fetches the pack description for stickerpackname and, unless the last attempt failed, passes
     * control to processInstallLogic on the same thread. If the first request fails, a second
     * request is made on the same client. If that throws or returns no metadata, one more request
     * on a newly built client follows, but only while retryCount is still zero. If that last
     * request throws, the profile is marked Failed and the install logic is skipped.
     */
    private void callAPI() {
        PackRequest spr = new PackRequest();
        spr.setStickerpackename(stickerpackname);
        GetStickerPackClient client = null;
        try {
            ApiClientFactory factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                    spr.setStickerpackename(stickerpackname);
                    client = factory.build(GetStickerPackClient.class);
                    // When this succeeds, even with an empty response, control goes straight to
                    // processInstallLogic, which handles a null or empty result.
                    spresp = client.getpackPost(spr);
            }catch (Exception e){
            String error = "callAPI Exception is " + e; try {
                // If building the client failed, client is still null here, so this line throws
                // and the inner catch below makes the rebuild attempt.
                spresp = client.getpackPost(spr);
                    if ( spresp == null || spresp.getMetadata() == null ||spresp.getMetadata().size() == 0){
                        try {
                            if (retryCount == 0) {
                                retryCount = retryCount + 1;
                                ApiClientFactory factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                            spr.setStickerpackename(stickerpackname);
                            spresp = factory.build(GetStickerPackClient.class).getpackPost(spr);
                            }
                        }catch (Exception e1) {
                            String error1 = "callAPI 2nd try Exception is " + e1;
                            updateFirebaseonInstall("Failed");
                            return;
                        }

                    }
            }catch (Exception e1){
                try {
                    if (retryCount == 0) {
                        retryCount = retryCount + 1;
                        ApiClientFactory factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                                spr.setStickerpackename(stickerpackname);
                                spresp = factory.build(GetStickerPackClient.class).getpackPost(spr);

                    }
                } catch (Exception e2) {
                    String error2 = "callAPI 2nd try Exception is " + e2;
                    updateFirebaseonInstall("Failed");
                    return;
                }

            }
        }
        // Also reached when a retry was skipped because retryCount was already 1, so spresp may
        // still be null or empty at this point.
        processInstallLogic();
        }


    /**
     * Creates the pack's asset and avatar folders, then starts one S3 download for each metadata
     * entry that is not yet on disk, with a listener that records the sticker and counts the latch
     * down. Entries already on disk are checked and counted down at once. Avatars and the 96by96
     * icon are downloaded without touching the latch. It also starts a one-time read of the
     * Firebase sticker timestamp, and returns mSuccesfulDownload after a final check against the
     * installed-stickers table.
     */
    private Boolean downLoadFiles(Context context, AmazonS3Client s3, StickerpackageResponse sresp) {
        Boolean result = false;
        try {
            // The asset folder uses the pack name with the language suffix, while the avatar
            // folder below and every remote key use the bare pack name.
            File mydir = new File(getApplicationContext().getFilesDir(), ("/stickers_asset/" + stickerpacknamewithLang));
            if (!mydir.exists()) {
                boolean resultofdir = mydir.mkdirs();
                if (!resultofdir) {
                    // Thrown into the outer catch, which drains the latch so that
                    // processInstallLogic stops waiting.
                    throw new IOException("Stickers directory does not exist");
                }
            }
            File mydir1 = new File(getApplicationContext().getFilesDir(), ("/mystickers/avatars/" + stickerpackname));
            if (!mydir1.exists()) {
                boolean resultofdir = mydir1.mkdirs();
                if (!resultofdir) {
                    throw new IOException("Stickers Avatars directory does not exist");
                }
            }

            transferUtility = TransferUtility.builder()
                    .context(context)
                    .s3Client(s3)
                    .defaultBucket("example-userfiles-bucket")
                    .build();
            String temp = "";

            // Pack icon. It is not counted in the latch, so processInstallLogic may go on before
            // it arrives.
            File myfile = new File(filesDirPath + "/stickers_asset/" + stickerpacknamewithLang, (stickerpacknamewithLang) + "96by96" + ".png");
            if (!myfile.exists()) {
                TransferObserver threebyobserver = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickers/" + stickerpackname + "96by96" + ".png", myfile);
            }
            // The loop only starts transfers; their completion is signalled later through the
            // listeners on other threads.
            for (int counter = 0; counter < sresp.getMetadata().size(); counter++) {
                // Names without a known image extension are stored as .png
                if (sresp.getMetadata().get(counter).get("Name").contains(".png") || sresp.getMetadata().get(counter).get("Name").contains(".jpg") || sresp.getMetadata().get(counter).get("Name").contains(".gif")
            || sresp.getMetadata().get(counter).get("Name").contains(".webp")) {
                    temp = "";
                }else{
                    temp = ".png";
                }
                // For example, Name smile with language Tamil gives the local file Tamilsmile.png,
                // while the remote key keeps smile.png under tamilstickers.
                String stickerName = sresp.getMetadata().get(counter).get("Name");
                if(!stickerLang.equals("")){
                    stickerName = stickerLang + stickerName;
                }
                 File myfile1 = new File(filesDirPath + "/stickers_asset/" + stickerpacknamewithLang, (stickerName) + temp);
                if (!myfile1.exists()) {
                    myfile1.toString();
                    // Avatars are skipped for these two packs, matched by exact name.
                    if (!stickerpackname.equals("Text Stickers") && !stickerpackname.equals("Political")) {

                        // The avatar file name drops Tamil and maps .webp to .png but gets no temp
                        // suffix. An entry named smile is therefore saved as smile and fetched
                        // from the avatar folder under the same bare name.
                        File mystickers = new File(filesDirPath + "/mystickers/avatars/" + (stickerpackname), (stickerName).replaceAll("Tamil", "").replaceAll(".webp",".png"));
                         avatarObserver = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/avatar/" + (sresp.getMetadata().get(counter).get("Name")).replaceAll(".webp",".png"), mystickers);
                        avatarObserver.setTransferListener(new TransferListener() {

                            @Override
                            public void onStateChanged(int id, TransferState state) {
                                String TAG1 = StickerSyncWorker.this.TAG;
                                String msg = "Download success " + state;

                            }

                            @Override
                            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                            }

                            @Override
                            public void onError(int id, Exception ex) {
                                String TAG1 = StickerSyncWorker.this.TAG;
                                String msg = "Error with download " + ex + " " + avatarObserver.getKey();

                            }

                        });
                    }
                    // Copied to a local so the listener can capture it; it is the entry's position
                    // in spresp's metadata for updateStickerinDB and the retries.
                    int index = counter;
                    // Remote file name with the suffix, passed on to both retry methods.
                    String stickersstr = sresp.getMetadata().get(counter).get("Name") + temp;
                    TransferListener stickerListener = new TransferListener() {

                        @Override
                        public void onStateChanged(int id, TransferState state) {

                            // Each entry counts the latch down once, whether it completes here,
                            // fails in onError, or already exists on disk. processInstallLogic
                            // blocks on it until every entry has.
                            if (TransferState.COMPLETED == state) {
                                // index is used rather than counter because the callback runs
                                // after the loop has moved on.
                                updateStickerinDB(index);
                                mSuccesfulDownload = true;
                                latch.countDown();
                            }

                        }

                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        }

                        @Override
                        public void onError(int id, Exception ex) {
                            // The retries run on their own listeners and never count the latch.
                            // The count-down below is the only one for a failed entry, so a later
                            // successful retry is written to the database after
                            // processInstallLogic may already have moved on.
                            repeatDownloadattemptonError(myfile1, stickersstr, index);
                            String TAG1 = StickerSyncWorker.this.TAG;
                            String msg = " error on download for string " + stickersstr + ex;
                            latch.countDown();

                        }

                    };
                    // The listener is handed to the download, so a transfer that ends at once still reaches it
                    if(stickerLang.equals("")) {
                        stickerObserver = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickers/" + sresp.getMetadata().get(counter).get("Name") + temp, myfile1, stickerListener);
                    }else{
                        stickerObserver = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/tamilstickers/" + sresp.getMetadata().get(counter).get("Name") + temp, myfile1, stickerListener);
                    }
                } else {
                    myfile1.toString();
                    // A file already present is recorded only if it passes isValidImage. Either
                    // way it is counted down and not downloaded again.
                    if (isValidImage(myfile1)) {
                        updateStickerinDB(counter);
                    }
                    mSuccesfulDownload = true;
                    latch.countDown();
                }


            }

            // Runs on every call that gets this far, whatever the download outcome. Its callback
            // arrives later and does not depend on the latch.
            FirebaseDatabase.getInstance().getReference().child("master").child("collectiblesTS").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        // Stays 0 when the node has no value. A value that is not a whole number
                        // makes parseLong throw into the catch below, so nothing is stored.
                        timeStamp = 0;
                        if (dataSnapshot.getValue() != null) {

                            snapshotvalue = dataSnapshot.getValue().toString();
                            timeStamp = Long.parseLong( snapshotvalue);
                        }

                        StickersUpdateTimeStamp stickerTimeStamps = new StickersUpdateTimeStamp();
                        stickerTimeStamps.setStickersTimeOfchange(timeStamp);

                        Thread timestampthread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // The table is treated as holding one row: the current row is
                                    // deleted by its value before the new one is added.
                                    if (database.stickersUpdateTimeStampDao().getStickersTS() != null) {
                                        String currentTS = String.valueOf(database.stickersUpdateTimeStampDao().getStickersTS().getStickersTimeOfchange());
                                        database.stickersUpdateTimeStampDao().delete(Long.parseLong(currentTS));

                                    }
                                    database.stickersUpdateTimeStampDao().addTS(stickerTimeStamps);
                                    FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = FbTSpreferences.edit();
                                    editor.putString("stickers", snapshotvalue);
                                    editor.apply();
                                } catch (Exception e) {
                                    String errorTAG = StickerSyncWorker.this.TAG;
                                    String error = "Exception with stickersUpdateTimeStamp " + e;
                                }
                            }

                        });
                        // The Room writes run on this new thread; the Firebase callback does not
                        // wait for them.
                        timestampthread.start();

                    }catch (Exception e){
                        String errorTAG = StickerSyncWorker.this.TAG;
                        String error = "Exception with timestamp update " +e;
                    }

                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });

        }catch (Exception e) {
            // The loop below brings the count to zero however many entries had already signalled.
            mSuccesfulDownload = false;
            while (latch.getCount() > 0)
                latch.countDown();
            // Only the first metadata entry is recorded as not installed, whichever entry failed.
            updateStickerNotInstalled(new StickersNotInstalled(sresp.getMetadata().get(0).get("Name"), sresp.getPack(), sresp.getMetadata().get(0)));
            String error = "Exception with download files 1 " +e;

        }

        if (mSuccesfulDownload) {
            // This query runs on the calling worker thread. An empty table turns a run that had no
            // exception into a failure.
            if (database.stickersInstalledDao().getStickersInstalled() == null || database.stickersInstalledDao().getStickersInstalled().size() == 0) {
                mSuccesfulDownload = false;
            }
        }
        return mSuccesfulDownload;
    }



    /**
     * Lists one collectibles entry on Google Search through the Branch SDK. Its identifier, image
     * link and text come from constants and string resources.
     */
    private void logFireBaseAppIndex(Context context, String path, String title, String desc, String s3qualifiedfilename) {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("collectibles/home")
                .setTitle(context.getResources().getString(R.string.branchstickerstitle))
                .setContentDescription(context.getResources().getString(R.string.branchstickersdescription))
                .setContentImageUrl("https://s3.amazonaws.com/example-userfiles-bucket/public/stickers/collage.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        buo.listOnGoogleSearch(context);

    }

    /**
     * Writes the status under profile, then Uid, then sticker in the Realtime Database; nothing is
     * written while Uid is null. Every call in this class passes Failed.
     */
    private void updateFirebaseonInstall(String status){
        DatabaseReference df = FirebaseDatabase.getInstance().getReference();

        if (df != null && Uid != null) {
            df.child("profile").child(Uid).child("sticker").setValue(status);
        }

    }

    /**
     * Sets up the database, the files path, the user id and, if needed, the Cognito credentials,
     * then takes one of two input modes. StickerPack installs a named pack; NotInstalledList set
     * to Yes, together with NotInstalledPackName, installs a pack from the not-installed list. Any
     * other input, or any exception, ends the work with no pack fetched. Every path returns
     * Result.success, so WorkManager never retries this work because of its result.
     */
    @Override
    public Result doWork() {
        try {
           database = AppDatabase.getDatabase(getApplicationContext());
            filesDirPath = getApplicationContext().getFilesDir().toString();
            getUid();

            // Credentials are rebuilt when none exist or the provider's refresh threshold is below
            // 10. refreshCredentials blocks until the shared static provider has been replaced.
            if(PriviBexBaseActivity.credentialsProvider == null ||
                    PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10){
                refreshCredentials(getApplicationContext());
            }
            retryCount = 0;
            Data inputData = null;
            try {
                if (getInputData() != null) {
                    inputData = getInputData();
                    String mPackName = getInputData().getString("StickerPack");
                }else{
                    return Result.success();
                }
            }catch (Exception e){
                String TAG = " Exception with input data " + e;
                return Result.success();
            }

            if (inputData != null && inputData.getString("StickerPack") != null) {
                stickerpackname = getInputData().getString("StickerPack");
        // Only Tamil is kept as a language. Any other value is cleared, so a pack with language
        // Hindi uses the plain pack name and folders.
        if(getInputData().getString("Language") != null){
            stickerLang  =   getInputData().getString("Language");
            if(stickerLang.equals("Tamil")){
                stickerpacknamewithLang = stickerpackname + stickerLang;
            }else{
                stickerLang = "";
                stickerpacknamewithLang = stickerpackname;
            }
        }else{
            stickerLang = "";
            stickerpacknamewithLang = stickerpackname;
        }
                // callAPI runs the whole install, including the latch wait, before it returns, so
                // the timer below starts only afterwards.
                callAPI();
                // After 7 seconds on an io thread, callAPI runs once more if no pack came back.
                // notsecondRetry limits this to a single extra call.
                Completable.timer( 7, TimeUnit.SECONDS, Schedulers.io()).subscribe(() -> {
                    if  ((spresp == null || spresp.getPack() == null) && notsecondRetry){
                        notsecondRetry = false;
                        callAPI();
                    }});

                } else if (inputData != null && inputData.getString("NotInstalledList") != null && getInputData().getString("NotInstalledList").equals("Yes")) {
                    notInstalledFlag = true;
                    // Without a pack name this mode has nothing to install and ends at once.
                    if(getInputData().getString("NotInstalledPackName") == null){
            return Result.success();
                    }
             stickerpackname = getInputData().getString("NotInstalledPackName");
                    if(stickerpackname != null){
                        // A Tamil pack arrives with the language in its name: FestivalTamil
                        // becomes pack Festival with language Tamil and keeps FestivalTamil as the
                        // folder name.
                        if(stickerpackname.contains("Tamil")){
                            stickerpacknamewithLang = stickerpackname;
                            stickerLang = "Tamil";
                            stickerpackname = stickerpackname.replaceAll("Tamil", "");
                        }else{
                            stickerLang = "";
                            stickerpacknamewithLang = stickerpackname;
                        }
                    }
                    callAPI();

                    Completable.timer( 7, TimeUnit.SECONDS, Schedulers.io()).subscribe(() -> {
                        if  ((spresp == null || spresp.getPack() == null) && notsecondRetry){
                            notsecondRetry = false;
                            callAPI();
                    }});
                }
        } catch (Exception e) {
            String error = " Exception in doWork " + e;
        }
        return Result.success();

    }

    /**
     * Uses the Uid saved in MyPreferences and falls back to the signed-in Firebase user. With
     * neither, getCurrentUser returns null and the call throws, which the catch in doWork turns
     * into a success result. The value is cached in the field for the rest of the run.
     */
    public void getUid() {
        if (Uid == null) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            Uid = (prefs.getString("Uid", null) == null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : prefs.getString("Uid", null));
        }
    }
    /**
     * Accepts only a decodable 512 by 512 bitmap whose size in whole kilobytes, by integer
     * division, is strictly between 5 and 100. A 51,200 byte file gives 50 and passes; a 5,120
     * byte file gives 5 and fails. An undecodable file yields a null bitmap whose getHeight
     * throws, so the result stays false.
     */
    public boolean isValidImage(File file) {
        bmptest = null;
        boolean isValid = false;
        try {
            bmptest = BitmapFactory.decodeFile(file.getPath());
            if (bmptest.getHeight() == 512 && bmptest.getWidth()== 512) {
                isValid = true;
            }
            if(file.length()/1024 > 5 && file.length()/1024 < 100){
            }else{
                isValid = false;
            }
        } catch (Exception e) {
        } finally {
            // The bitmap is needed only for its dimensions, so its pixel memory is freed here on
            // every path.
            if (bmptest != null) {
                bmptest.recycle();
            }
        }
        return isValid;
    }

    /**
     * Runs after each fetch. It checks free space, validates the response, downloads through
     * downLoadFiles and waits for every entry. It then adds the search listing and either tells
     * the sticker provider to reload the pack or marks the profile Failed.
     */
    public void processInstallLogic() {

                TransferNetworkLossHandler.getInstance(getApplicationContext());
                AmazonS3Client s3 = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);
                // Usable bytes divided by one million, so 20,000,000 free bytes give 20.0, which
                // is below the limit of 25 and stops the install. This early return writes nothing
                // to Firebase.
                Double apkFreeSize = Double.valueOf(getApplicationContext().getFilesDir().getUsableSpace())/1000000;
                if(apkFreeSize < 25){
                    // Toasts need a Looper, so show it on the main thread
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), "We couldn't find sufficient space on your phone to install the stickers. Please try again once more space is available ", Toast.LENGTH_LONG).show());
                    return;
                }
                try {
                    // A missing response is reported as Failed, while the empty list checked next
                    // returns quietly without a report.
                    if (spresp == null ||  spresp.getMetadata() == null) {
                        updateFirebaseonInstall("Failed");
                        return;
                    }
                    if ( spresp.getMetadata() == null ||  spresp.getMetadata().size() == 0) {
                        return;
                    }
                    // A fresh latch with one count per entry is needed for each run, and it has to
                    // exist before downLoadFiles starts, because the listeners registered there
                    // count it down.
                    latch = new CountDownLatch(spresp.getMetadata().size());
                    // download files

                    downLoadFiles(getApplicationContext(), s3, spresp);
                    // This wait has no timeout. The worker thread stays here until every entry
                    // has signalled, or downLoadFiles threw.
                    latch.await();
                    logFireBaseAppIndex(getApplicationContext(),
                            null,
                            "Collectibles",
                            null,
                            null);

                    if (mSuccesfulDownload) {
                        // Only whitelisted packs trigger the provider's UpdateStickers method,
                        // with the pack name that carries the language suffix as its argument.
                        if(WhitelistCheck.isWhitelisted(getApplicationContext(),stickerpacknamewithLang)){
                            getApplicationContext().getContentResolver().call(
                                    Uri.parse("content://com.priviBex.main.background.StickerProvider"),
                                    "UpdateStickers", stickerpacknamewithLang,null);
                        }
                    } else {
                        updateFirebaseonInstall("Failed");
                    }

                } catch (Exception e) {
                    try {
                        // Any exception in the download, the wait or the steps after it records
                        // the pack's first entry as not installed. If spresp itself cannot be
                        // read, that attempt fails silently in the inner catch.
                        updateStickerNotInstalled(new StickersNotInstalled(spresp.getMetadata().get(0).get("Name"), spresp.getPack(), spresp.getMetadata().get(0)));
                    }catch (Exception ex){
                        String error = "Exception with updateStickerNotInstalled " + e;
                    }
                    String error = "Exception with download files 2 " + e;
                }
    }

    /**
     * Builds a developer-authenticated identity for the current Uid and creates the shared
     * CognitoCachingCredentialsProvider from it. callAPI and processInstallLogic then read that
     * provider from the static field.
     */
    public void refreshCredentials(Context context)
    {

        if(Uid == null){
            getUid();
        }
            final DeveloperAuthenticationProvider developerProvider = new
                   DeveloperAuthenticationProvider(null, "YOUR_COGNITO_IDENTITY_POOL_ID",Regions.US_EAST_1,Uid, "SignIn",context);
            // The token comes first, as in PerformBECalls: a provider built without it fetches it
            // from inside getCredentials, whose lock the identity-changed callback then waits for.
            developerProvider.refresh();

            // The provider is created on a separate thread and join makes the caller wait for it,
            // so the static field is set before this method returns unless the wait is
            // interrupted.
            Thread credsThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(context, developerProvider, Regions.US_EAST_1);
                }
            });
            credsThread.start();
            try {
                credsThread.join();
            }  catch (Exception e){
                String error = "Error callForCreds" + e;
            }
    }

    /**
     * Second attempt for a sticker whose first download failed. It removes any partial file and
     * downloads the same key again. Success records the sticker, failure passes on to
     * thirdtryDownloadattempt, and the latch is never touched.
     */
    public void repeatDownloadattemptonError(File myfile1, String stickersstrbarcode, int counter) {
        try {
            if(myfile1.exists()){
                myfile1.delete();
            }
            if(stickerLang.equals("")) {
                retryObserver = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickers/" +stickersstrbarcode, myfile1);
            }else{
                retryObserver = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/tamilstickers/" +stickersstrbarcode, myfile1);
            }
            retryObserver.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {

                    if (TransferState.COMPLETED == state) {
                        updateStickerinDB(counter);
                    }

                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    thirdtryDownloadattempt(myfile1, stickersstrbarcode, counter);
                }

            });
        } catch (Exception e) {
            String error = "repeatDownloadattemptonError exception " + e;
        }
    }

        /**
         * Last attempt, built like the second. On a third failure the partial file is deleted and
         * the entry at counterint is stored as not installed.
         */
        public void thirdtryDownloadattempt(File myfile1, String stickersstr, int counterint){

        try {
            if(myfile1.exists()){
                myfile1.delete();
            }
            if(stickerLang.equals("")) {
                retryObserver = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickers/" +stickersstr, myfile1);
            }else{
                retryObserver = transferUtility.download("protected/stickerpacks/" + stickerpackname + "/tamilstickers/" +stickersstr, myfile1);
            }
            retryObserver.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {

                    if (TransferState.COMPLETED == state) {
                        updateStickerinDB(counterint);
                    }

                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    if(myfile1.exists()){
                        myfile1.delete();
                    }
                    updateStickerNotInstalled(new StickersNotInstalled(spresp.getMetadata().get(counterint).get("Name"), spresp.getPack(), spresp.getMetadata().get(counterint)));
                }

            });
        } catch (Exception e) {
            String error = "thirdtryDownloadattempt exception " + e;
        }

    }


    /**
     * Ignores a null entry or one without a name. The insert runs on a new thread, and this method
     * returns without waiting for it.
     */
    public void updateStickerNotInstalled(StickersNotInstalled notInstalled) {
            if(notInstalled!= null && notInstalled.getName() != null) {
                try {
                    notInstalledThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            database.stickersNotInstalledDao().addSticker(notInstalled);
                        }
                    });
                    notInstalledThread.start();
                    }catch (Exception e) {
            String error = "Exception with stickersNotInstalledDao " + e;
                }
            }
    }

    /**
     * Builds an installed record from the metadata entry at counter, using the sticker name with
     * the language prefix and the pack name with the language suffix. A new thread then inserts
     * the record and removes any not-installed row of the same name. An index outside the metadata
     * list throws into the outer catch, so nothing is written.
     */
    public void updateStickerinDB(final int counter) {
        try {
            Map<String, String> map = spresp.getMetadata().get(counter);
            stickerName = map.get("Name");
            if (!stickerLang.equals("")) {
                stickerName = stickerLang + stickerName;
            }
            final StickersInstalled installed = new StickersInstalled(stickerName, stickerpacknamewithLang, map);
            if (installed.getName() != null) {
                    // Reopens the database if it has been closed, because the insert thread uses
                    // this field.
                    if(!database.isOpen()){
                        database = AppDatabase.getDatabase(getApplicationContext());
                    }
                    try {
                        dbThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String tag = StickerSyncWorker.this.TAG;
                                String installedName = installed.getName();
                                database.stickersInstalledDao().addSticker(installed);
                                try {
                                    database.stickersNotInstalledDao().deleteStickerbyName(stickerName);
                                }catch (Exception e){
                                    String errorTag = StickerSyncWorker.this.TAG;

                                }
                            }
                        });
                        dbThread.start();
                    }catch (Exception e){
                        String TAG = "Update db exception " +e;
                    }
              }
        }catch (Exception e){
            String TAG = "Update db exception " +e + " for meta data " + spresp.getMetadata() + "  for counter value " + counter;
        }
    }


}
