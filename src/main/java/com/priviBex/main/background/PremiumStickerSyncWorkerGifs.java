/*
 * Downloads a premium sticker pack's GIF files in a WorkManager background job and records how the
 * install went. doWork reads the pack name and optional language from the input data, resolves the
 * user id and Cognito credentials, then callAPI posts to the minting client for the pack's
 * metadata. processInstallLogic downloads each listed file from S3 through TransferUtility and
 * blocks on a CountDownLatch sized to the metadata count. A failed file is retried twice, and if
 * the last try fails its entry is stored as not installed in Room. Results pass between methods
 * and transfer callbacks through shared fields such as spresp, latch and mSuccesfulDownload.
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
import androidx.work.ListenableWorker;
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
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersNotInstalled;
import com.priviBex.main.data.StickersUpdateTimeStamp;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import polygonMint.MintPolygonClient;
import polygonMint.model.NftstickerRequest;
import polygonMint.model.NftstickerResponse;

import rx.Completable;
import rx.schedulers.Schedulers;

/**
 * Worker subclass whose doWork runs on WorkManager's background thread; doWork catches every
 * exception and always reports success, so the outcome is visible only through Room, Firebase and
 * the sticker provider.
 */
public class PremiumStickerSyncWorkerGifs extends Worker {

    private String TAG = "PremiumStickerSyncWorkerGifs";
    private static final int UNIQUE_JOB_ID = 0x000051;

    /**
     * Starts true and is set true on each completed or already present file; it becomes false only
     * when downLoadFiles throws or finds no installed-stickers rows. processInstallLogic reads it
     * after the latch is released.
     */
    private Boolean mSuccesfulDownload = true;
    public TransferUtility transferUtility;
    /**
     * Response from nftstickersPost. It is read by processInstallLogic, by the 7-second follow-up
     * check in doWork, and by the final retry's error handler, which looks up a metadata entry by
     * index.
     */
    private NftstickerResponse spresp;
    private String snapshotvalue;
    /**
     * Parsed from master/collectiblesTS; stays 0 when that node has no value.
     */
    public long stickersTimeOfChange;
    private SharedPreferences FbTSpreferences;
    public String Uid=null;
    private Bitmap bmptest;
    private List<StickersNotInstalled> listNotInstalled;
    /**
     * Created in processInstallLogic with one count per metadata entry. Each entry counts down
     * once: on completion, on its first error, or when its file already exists.
     */
    private CountDownLatch latch;
    private AppDatabase database;
    public TransferObserver downloadObserver;
    public TransferObserver retryObserver;
    /**
     * Set in doWork to the app's files directory; every local download path is built from it.
     */
    public String filesDir="";
    private List<StickersNotInstalled> stickersNotInstalledList = new ArrayList<>();
    /**
     * Set when the job is started for a pack taken from the not-installed list.
     */
    private Boolean notInstalledFlag = false;
    private StickersNotInstalled stickersNotInstalled;
    private String stickerName;
    /**
     * Base pack name, replaced by the input data; it forms the API request and the S3 key prefix,
     * never the language suffix.
     */
    private String stickerpackname="priviBex exclusive pack";
    /**
     * Either empty or "Tamil". When "Tamil", files come from the tamilstickersgif folder and local
     * file names get the "Tamil" prefix.
     */
    private String stickerLang="";
    /**
     * Pack name plus language suffix; it names the local asset directory and is passed to the
     * whitelist check and the sticker provider.
     */
    private String stickerpacknamewithLang;
    public Thread storeThread;
    /**
     * Reset to 0 in doWork. callAPI rebuilds the client and retries only while it is 0, so at most
     * one such rebuild happens per job, the delayed second call included.
     */
    public int retryCount=0;
    /**
     * Makes the delayed follow-up in doWork call callAPI at most once.
     */
    private boolean notsecondRetry=true;

    public PremiumStickerSyncWorkerGifs(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }


    /**
     * Fetches the pack metadata, then hands off to processInstallLogic. A first failure is retried
     * at once with the same client; if that throws or returns no metadata, the factory and client
     * are rebuilt once. Only when the rebuilt attempt throws is "Failed" written and
     * processInstallLogic skipped.
     */
    private void callAPI()  {
        NftstickerRequest request=new NftstickerRequest();
        request.setStickerpackename(stickerpackname);
        request.setNftUserid(FirebaseAuth.getInstance().getUid());
        MintPolygonClient client = null;

        try  {

            // Requests are signed with the shared Cognito provider, which doWork refreshes first
            // when it is missing.
            ApiClientFactory factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
            request.setStickerpackename(stickerpackname);
            request.setNftUserid(FirebaseAuth.getInstance().getUid());
            client = factory.build(MintPolygonClient.class);


            spresp = client.nftstickersPost(request);
             String resp=" response is "+spresp;


        }catch (Exception exception){
            AppHelper.log("callAPI Exception is ",exception);
            try {
                // If building the client threw, client is still null here, so this call throws and
                // control goes straight to the rebuild path below.
                spresp = client.nftstickersPost(request);
                // A null response or empty metadata is treated like a failure and triggers the
                // single rebuild.
                if(spresp==null||spresp.getMetadata()==null||spresp.getMetadata().size()==0) {
                    try {
                        if(retryCount==0) {
                            retryCount = retryCount + 1;
                            ApiClientFactory factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                            request.setStickerpackename(stickerpackname);
                            request.setNftUserid(FirebaseAuth.getInstance().getUid());
                            client = factory.build(MintPolygonClient.class);
                            spresp = client.nftstickersPost(request);
                        }
                    }catch (Exception exception3){
                        String str="callAPI 2nd try Exception is "+exception3;
                        // Returning here skips processInstallLogic, so no download and no latch
                        // are created.
                        updateFirebaseonInstall("Failed");
                        return;
                    }
                }

            }catch (Exception exception2){
                try {
                    if(retryCount==0) {
                        retryCount = retryCount + 1;
                        ApiClientFactory factory = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider);
                        request.setStickerpackename(stickerpackname);
                        request.setNftUserid(FirebaseAuth.getInstance().getUid());
                        client = factory.build(MintPolygonClient.class);
                        spresp = client.nftstickersPost(request);
                    }
                }catch (Exception exception3){
                    AppHelper.log("callAPI 2nd try Exception is ",exception3);
                    updateFirebaseonInstall("Failed");
                    return;
                }
            }

        }

        // Also reached when a retry returned nothing usable; processInstallLogic handles a null or
        // empty response by writing "Failed".
        processInstallLogic();

    }


    /**
     * Starts one download per metadata entry and returns without waiting for them. The caller
     * waits on latch, which each entry's outcome counts down, and a failure here releases.
     */
    private Boolean downLoadFiles(Context context, AmazonS3Client s3Client, NftstickerResponse response) {
        try {

            // Local layout is files/stickers_asset/<pack+language>/. If mkdirs fails, the
            // IOException lands in the catch below, which drains the latch.
            File stickersAssetDirectory = new File(getApplicationContext().getFilesDir(), "/stickers_asset/"+stickerpacknamewithLang);

            if (!stickersAssetDirectory.exists()) {
                boolean result = stickersAssetDirectory.mkdirs();

                if (!result) {
                    throw new IOException("Stickers directory does not exist");

                }
            }

            // Built on each call and kept in a field because the retry methods reuse it for their
            // downloads.
            transferUtility = TransferUtility.builder()
                    .context(context)
                    .s3Client(s3Client)
                    .defaultBucket("example-userfiles-bucket")
                    .build();



            // The pack icon is fetched only when missing. It has no listener and no latch count,
            // so its outcome never affects success.
            File file = new File(filesDir + "/" + "stickers_asset/"+stickerpacknamewithLang, stickerpacknamewithLang+"96by96.png");
            if (!file.exists()) {
                transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickers/" + stickerpackname +"96by96.png", file);
            }


            for (int i = 0; i < response.getMetadata().size(); i++) {
                File file2;
                String finalExtensionName;
                // Names without an image extension get ".gif" appended: "cat" becomes "cat.gif". A
                // name like "cat.webp" keeps an empty suffix and the replacement below turns it
                // into "cat.gif".
                if (!response.getMetadata().get(i).get("Name").contains(".png") &&
                        !response.getMetadata().get(i).get("Name").contains(".jpg") &&
                        !response.getMetadata().get(i).get("Name").contains(".gif") && !response.getMetadata().get(i).get("Name").contains(".webp")) {
                    finalExtensionName = ".gif";
                }else{
                    finalExtensionName = "";
                }

                String stickerNameWebp = response.getMetadata().get(i).get("Name").replaceAll(".webp", ".gif");
                if(!stickerLang.equals("")) {
                    // Only the local name carries the language prefix, for example "Tamilcat.gif";
                    // the remote key below uses the name without it.
                    stickerNameWebp = stickerLang + stickerNameWebp;
                }
                file2 = new File(filesDir + "/" + "stickers_asset/"+stickerpacknamewithLang, stickerNameWebp +finalExtensionName);

                // Existing files are not downloaded again. They still count as done for the latch.
                if (!file2.exists()) {
                    file2.toString();

                    // The language picks the S3 folder: stickersgif by default, tamilstickersgif
                    // for Tamil. The key is the metadata name with .webp replaced and the suffix
                    // added.
                    downloadObserver = stickerLang.equals("") ? transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickersgif/" + response.getMetadata().get(i).get("Name").replaceAll(".webp", ".gif") + finalExtensionName, file2) : transferUtility.download("protected/stickerpacks/" + stickerpackname + "/tamilstickersgif/" + response.getMetadata().get(i).get("Name").replaceAll(".webp", ".gif") + finalExtensionName, file2);
                    final int index = i;
                    File finalTempFile2 = file2;
                    // Captured for the retries: str keeps the original name plus suffix, and the
                    // retries apply the .webp replacement themselves, which gives the same key as
                    // here; index later finds the metadata entry for a not-installed record.
                    final String str = (response.getMetadata().get(i).get("Name") + finalExtensionName);

                    downloadObserver.setTransferListener(new TransferListener() {

                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            // Only COMPLETED counts down here; errors count down in onError, so
                            // each entry releases the latch once.
                            if (TransferState.COMPLETED == state) {
                                mSuccesfulDownload = true;
                                latch.countDown();
                            }
                        }

                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                        }

                        @Override
                        public void onError(int id, Exception ex) {

                            // Starts the retry chain without waiting for it. The latch is
                            // counted down below regardless of how the retries end.
                            repeatDownloadattemptonError(finalTempFile2, str, index);
                            String str1 = " error on download for string " + str +ex;
                            latch.countDown();
                        }
                    });
                } else {
                    file2.toString();
                    isValidImage(file2);
                    mSuccesfulDownload = true;
                    latch.countDown();
                }
            }

            // Registered as soon as the downloads are queued, not after they finish. It reads
            // master/collectiblesTS once and stores it in Room and in shared preferences.
            FirebaseDatabase.getInstance().getReference().child("master").child("collectiblesTS").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        stickersTimeOfChange = 0;
                        if (dataSnapshot.getValue() != null) {
                            snapshotvalue = dataSnapshot.getValue().toString();
                            stickersTimeOfChange = Long.parseLong(snapshotvalue);
                        }

                        final StickersUpdateTimeStamp stamp = new StickersUpdateTimeStamp();
                        stamp.setStickersTimeOfchange(stickersTimeOfChange);

                        // Room rejects queries on the main thread, where Firebase delivers this
                        // callback, so the write runs on its own thread.
                        Thread thread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                try {

                                    // Deletes the current row by its value before adding the new
                                    // one, so one timestamp row is kept.
                                    if(database.stickersUpdateTimeStampDao().getStickersTS() !=null){
                                        long timeStamp=database.stickersUpdateTimeStampDao().getStickersTS().getStickersTimeOfchange();
                                        database.stickersUpdateTimeStampDao().delete(timeStamp);
                                    }

                                    database.stickersUpdateTimeStampDao().addTS(stamp);
                                    FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = FbTSpreferences.edit();
                                    // snapshotvalue is written even when the node was empty; it
                                    // then still holds the value from an earlier read, or null on
                                    // the first.
                                    editor.putString("stickers", snapshotvalue);
                                    editor.apply();
                                } catch (Exception e) {
                                    String str1 = "Exception with stickersUpdateTimeStamp " + e;
                                }
                            }
                        });
                        thread.start();
                    } catch (Exception e) {
                        String str = "Exception with timestamp update " + e;
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {
            // Any failure while queueing marks the job unsuccessful and drains the latch so the
            // await in processInstallLogic returns. The first metadata entry is recorded as not
            // installed.
            mSuccesfulDownload = false;
            while (latch.getCount() > 0)
                latch.countDown();
            StickersNotInstalled stickersNotInstalled=new StickersNotInstalled(response.getMetadata().get(0).get("Name"), response.getPack(),response.getMetadata().get(0));
            updateStickerNotInstalled(stickersNotInstalled);
            String str="Exception with download files 1 " +e;
        }

        // Runs as soon as the downloads are queued, not after they finish. It clears the flag when
        // the installed-stickers table returns null or is empty.
        if(mSuccesfulDownload && (database.stickersInstalledDao().getStickersInstalled()==null || database.stickersInstalledDao().getStickersInstalled().size()==0)){
            mSuccesfulDownload=false;
        }
        return mSuccesfulDownload;
    }


    /**
     * Publishes one fixed Branch content object for the collectibles home to public search
     * indexing. The title and description come from string resources and the image URL is fixed.
     */
    private void logFireBaseAppIndex(Context mCtx, String mBroadcastId, String name, String description, String thumbnailUrl) {
        String canonicalIdentifier = "collectibles/home";
        String collectiblessTitle=mCtx.getResources().getString(R.string.branchstickerstitle);
        String collectibleDescription=mCtx.getResources().getString(R.string.branchstickersdescription);
        String collectibleUrl="https://s3.amazonaws.com/example-userfiles-bucket/public/" + "stickers/collage.png";

        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(canonicalIdentifier)
                .setTitle(collectiblessTitle)
                .setContentDescription(collectibleDescription)
                .setContentImageUrl(collectibleUrl)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        branchUniversalObject.listOnGoogleSearch(mCtx);

    }

    /**
     * Writes the status under profile/<Uid>/sticker. Nothing is written while Uid is null; doWork
     * sets it through getUid before any call here.
     */
    private void updateFirebaseonInstall(String status){
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        if (databaseReference != null && Uid != null) {
            databaseReference.child("profile").child(Uid).child("sticker").setValue(status);
        }
    }

    /**
     * Sets up the database, files directory, user id and credentials, then takes one of two paths.
     * "StickerPack" starts a new install. "NotInstalledList" equal to "Yes" with
     * "NotInstalledPackName" retries a pack recorded as not installed. callAPI runs on this thread
     * and includes the latch wait.
     */
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        try {
            database = AppDatabase.getDatabase(getApplicationContext());
            filesDir = getApplicationContext().getFilesDir().toString();
            getUid();
            // Credentials are rebuilt when there is no shared provider or its refresh threshold is
            // below 10.
            if(PriviBexBaseActivity.credentialsProvider==null||PriviBexBaseActivity.credentialsProvider.getRefreshThreshold()<10){
                refreshCredentials(getApplicationContext());
            }
            // Cleared before any callAPI, so the one-rebuild limit applies per job.
            retryCount =0;

            try {

                if(getInputData()!=null && getInputData().getString("StickerPack")!=null) {
                    stickerpackname = getInputData().getString("StickerPack");

                    /**If there is a language type selected, use that type to download **/
                    String langPlusPack=stickerpackname;
                    // Only "Tamil" is kept; any other language is cleared and the default folder
                    // is used. For example, StickerPack "Cats" with Language "Tamil" gives
                    // stickerpacknamewithLang "CatsTamil".
                    if(getInputData().getString("Language")!=null){
                        stickerLang = getInputData().getString("Language");
                        if(stickerLang.equals("Tamil")){
                            langPlusPack = stickerpackname + stickerLang;
                        }else{
                            stickerLang="";
                        }
                    }else {
                        stickerLang="";
                    }

                    stickerpacknamewithLang=langPlusPack;
                    callAPI();
                    // Runs on an io thread 7 seconds later, after doWork has returned. It calls
                    // the API again only if the first run produced no pack.
                    Completable c2 = Completable.timer(7, TimeUnit.SECONDS, Schedulers.io());
                    c2.subscribe(() -> {

                        if((spresp == null || spresp.getPack() == null)&&notsecondRetry) {
                            notsecondRetry=false;
                            callAPI();

                        }
                    });

                    // Added after callAPI has returned, that is after the downloads finished or
                    // were skipped. The pack name fills both the first and last fields.
                    StickerPacksList stickerPack = new StickerPacksList(getInputData().getString("StickerPack"),
                            "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/stickerpackanchor%2Fpremiumstickersbanner.gif?alt=media&token=YOUR_DOWNLOAD_TOKEN", "15", " ", "000",getInputData().getString("StickerPack"));
                    database.stickerPacksListDao().addStickerPack(stickerPack);

                }else if(getInputData().getString("NotInstalledList")!=null && getInputData().getString("NotInstalledList").equals("Yes")){
                    notInstalledFlag=true;
                    if(getInputData().getString("NotInstalledPackName")!=null) {
                        stickerpackname = getInputData().getString("NotInstalledPackName");

                        if(stickerpackname!=null) {
                            // For example, "CatsTamil" gives the local name "CatsTamil", the
                            // language "Tamil" and the base name "Cats" for S3 keys. replaceAll
                            // removes every "Tamil" in the name.
                            if (stickerpackname.contains("Tamil")) {
                                stickerpacknamewithLang = stickerpackname;
                                stickerLang = "Tamil";
                                stickerpackname = stickerpackname.replaceAll(stickerLang, "");
                            }else{
                                stickerLang = "";
                                stickerpacknamewithLang = stickerpackname;

                            }
                        }

                        // Unlike the first path, no StickerPacksList row is added here.
                        callAPI();
                        Completable c2 = Completable.timer(7, TimeUnit.SECONDS, Schedulers.io());
                        c2.subscribe(() -> {

                            if((spresp == null || spresp.getPack() == null)&&notsecondRetry) {
                                notsecondRetry=false;
                                callAPI();

                            }
                        });
                    }
                }
            }catch (Exception e){
                String str=" Exception with input data "+e;
            }



        } catch (Exception e) {
            AppHelper.log(" Exception in doWork ",e);

        }
        return ListenableWorker.Result.success();
    }

    /**
     * Prefers the "Uid" stored in MyPreferences and falls back to the signed-in Firebase user.
     * With neither, getCurrentUser() returns null and the call throws, which doWork catches,
     * ending the job.
     */
    public void getUid(){

        if (Uid == null) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
            Uid = preferences.getString("Uid", null) ==null? FirebaseAuth.getInstance().getCurrentUser().getUid() : preferences.getString("Uid", null);
        }

    }

    /**
     * True only for a 512 by 512 bitmap whose size is more than 5 and less than 100 KiB. If
     * decoding fails, the bitmap is null, the exception is caught and the result is false; the
     * bitmap is always recycled.
     */
    public boolean isValidImage(File file) {
        boolean mResult = false;
        bmptest = null;
        try {
            bmptest = BitmapFactory.decodeFile(file.getPath());
            mResult = (bmptest.getHeight() == 512) && (bmptest.getWidth() == 512);

            // Uses integer KiB: 6144 bytes gives 6 and passes, 102400 bytes gives 100 and fails,
            // 5119 bytes gives 4 and fails.
            if(!((file.length()/1024)>5 && (file.length()/1024)<100)){
                mResult=false;
            }
        } catch (Exception e) {
            // unreadable image counts as invalid
        } finally {
            if(bmptest!=null)
                bmptest.recycle();
        }

        return mResult ;
    }


    /**
     * Needs at least 25 MB (10^6 bytes each) of usable space, then downloads and waits. For
     * example, 24,500,000 usable bytes gives 24.5, so only a toast is shown; no "Failed" status is
     * written and no download starts.
     */
    public void processInstallLogic()  {
        // TransferUtility needs this handler set up before transfers start; it pauses and resumes
        // transfers when the network changes.
        TransferNetworkLossHandler.getInstance(getApplicationContext());
        AmazonS3Client s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);

        Double usableMBspace=getApplicationContext().getFilesDir().getUsableSpace()/(double)1000000;


        if (usableMBspace < 25) {
            // Toasts need a Looper, so show it on the main thread
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(),"We couldn't find sufficient space on your phone to install the stickers. Please try again once more space is available ",Toast.LENGTH_LONG).show());
        } else {
            try {

                if (spresp != null && spresp.getMetadata() != null) {
                    if (spresp.getMetadata() != null && spresp.getMetadata().size() != 0) {
                        // One count per metadata entry; the pack icon download is not counted.
                        latch = new CountDownLatch(spresp.getMetadata().size());
                        downLoadFiles(getApplicationContext(), s3Client, spresp);
                        // Blocks this worker thread until each metadata entry completes, fails or
                        // is already present, or downLoadFiles throws.
                        latch.await();

                        // Runs after every wait, whatever the download outcome.
                        logFireBaseAppIndex(getApplicationContext(), null, "Collectibles", null, null);

                        if (mSuccesfulDownload) {
                            if(WhitelistCheck.isWhitelisted(getApplicationContext(),stickerpacknamewithLang)) {// Ask the sticker provider to reload this pack
                                // Calls the provider's "UpdateStickers" method with the pack name
                                // as its argument, so the provider reloads that pack.
                                getApplicationContext().getContentResolver().call(Uri.parse("content://com.priviBex.main.background.StickerProvider"), "UpdateStickers", stickerpacknamewithLang, null);
                            }
                        } else {
                            updateFirebaseonInstall("Failed");
                        }
                    } else {
                        updateFirebaseonInstall("Failed");
                    }
                } else {
                    updateFirebaseonInstall("Failed");
                }
            } catch (Exception e) {
                try {
                    // Records the first metadata entry as not installed. If spresp is null, this
                    // throws and the inner catch only logs.
                    StickersNotInstalled stickersNotInstalled = new StickersNotInstalled(spresp.getMetadata().get(0).get("Name"), spresp.getPack(), spresp.getMetadata().get(0));
                    updateStickerNotInstalled(stickersNotInstalled);
                } catch (Exception e2){
                    AppHelper.log("Exception with updateStickerNotInstalled ",e);
                }

                AppHelper.log("Exception with download files 2 ",e);
            }

        }

    }



    /**
     * Builds a developer-authenticated provider for the current Uid, then creates the shared
     * caching credentials provider on a new thread.
     */
    public void refreshCredentials(Context context) {
        if (Uid == null) {
            getUid();
        }
        final DeveloperAuthenticationProvider developerProvider;

        developerProvider = new DeveloperAuthenticationProvider(null, "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.US_EAST_1, Uid, "SignIn", context);
        // The token comes first, as in PerformBECalls: a provider built without it fetches it
        // from inside getCredentials, whose lock the identity-changed callback then waits for.
        developerProvider.refresh();

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(context, developerProvider, Regions.US_EAST_1);
            }
        });
        t.start();
        try {
            // join makes the caller wait, so the static provider is set before doWork continues.
            // If the wait is interrupted, the error is logged and the worker goes on with whatever
            // provider is present.
            t.join();

        } catch (Exception ex) {
            AppHelper.log("Error callForCreds", ex);

        }

    }


    /**
     * Second attempt for one file: deletes any partial file and downloads the same key again. On
     * error it moves to the third attempt. The latch was already counted down by the first error,
     * so this chain does not affect it.
     */
    public void repeatDownloadattemptonError(File finalTempFile, String str, int index) {
        try {
            if (finalTempFile.exists()) {
                finalTempFile.delete();
            }

            retryObserver = stickerLang.equals("") ? transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickersgif/" + str.replaceAll(".webp", ".gif"), finalTempFile) : transferUtility.download("protected/stickerpacks/" + stickerpackname + "/tamilstickersgif/" + str.replaceAll(".webp", ".gif"), finalTempFile);
            retryObserver.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (TransferState.COMPLETED == state) {

                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {


                    thirdtryDownloadattempt(finalTempFile, str, index);
                }
            });

        } catch (Exception e) {
            AppHelper.log("repeatDownloadattemptonError exception ", e);

        }
    }



    /**
     * Final attempt, with the same key and target as before. If it fails, the partial file is
     * removed and the entry at index is stored as not installed, so a later job with
     * NotInstalledList can retry it.
     */
    public void thirdtryDownloadattempt(File finalTempFile, String str, int index) {
        try {
            if (finalTempFile.exists()) {
                finalTempFile.delete();
            }

            retryObserver = stickerLang.equals("") ? transferUtility.download("protected/stickerpacks/" + stickerpackname + "/stickersgif/" + str.replaceAll(".webp", ".gif"), finalTempFile) : transferUtility.download("protected/stickerpacks/" + stickerpackname + "/tamilstickersgif/" + str.replaceAll(".webp", ".gif"), finalTempFile);
            retryObserver.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (TransferState.COMPLETED == state) {

                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {
                    if (finalTempFile.exists()) {
                        finalTempFile.delete();
                    }
                    // index is the loop position from downLoadFiles, so it points to the same
                    // entry in spresp's metadata.
                    StickersNotInstalled stickersNotInstalled = new StickersNotInstalled(spresp.getMetadata().get(index).get("Name"), spresp.getPack(), spresp.getMetadata().get(index));
                    updateStickerNotInstalled(stickersNotInstalled);

                }
            });

        } catch (Exception e) {
            AppHelper.log("thirdtryDownloadattempt exception ", e);

        }
    }


    /**
     * Skips null stickers and stickers without a name. The insert runs on a new thread, not the
     * caller's thread, which may be a transfer callback.
     */
    public void updateStickerNotInstalled(StickersNotInstalled sticker){
        if(sticker==null || sticker.getName()==null)
            return;

        try {
            storeThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    database.stickersNotInstalledDao().addSticker(sticker);
                }
            });

            // The thread is not joined, so the worker can return before the insert finishes;
            // storeThread holds only the most recent one.
            storeThread.start();

        } catch (Exception e) {
            AppHelper.log("Exception with stickersNotInstalledDao ", e);
        }

    }

}
