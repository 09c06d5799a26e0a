/*
 * Runs as a WorkManager job that installs a premium sticker pack: it resolves the user and AWS
 * credentials, asks an API Gateway client for the pack's sticker metadata, downloads each sticker
 * from an S3 bucket into app storage, and records the outcome in a Room database and Firebase.
 * doWork reads the pack name and language from the input data. callAPI then fetches the metadata
 * and calls processInstallLogic, which sizes a CountDownLatch to the metadata count and blocks
 * until downLoadFiles and its first-attempt listeners have counted it down. Failed transfers are
 * tried twice more, through repeatDownloadattemptonError and thirdtryDownloadattempt, before the
 * sticker is stored as not installed. The response, pack names, latch and success flag live in
 * instance fields shared by these callbacks and by the background threads that write to the
 * database.
 */
package com.priviBex.main.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.PremiumItems;
import com.priviBex.main.R;
import com.priviBex.main.WhitelistCheck;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.StickerPacksList;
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

import polygonMint.MintPolygonClient;
import polygonMint.model.NftstickerRequest;
import polygonMint.model.NftstickerResponse;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PremiumStickerSyncWorker extends Worker {


    private String TAG = "PremiumStickerSyncWorker";
    private static final int UNIQUE_JOB_ID = 81;
    private Context mContext;
    public TransferObserver currentTransfer;
    public TransferUtility transferUtility;
    public long timeStamp;
    public String filesDirPath = "";
    private String snapshotvalue;
    /**
     * Result of the latest download pass: set true as stickers complete or are found on disk, and
     * false when downLoadFiles throws or finds no installed-sticker rows. processInstallLogic
     * reads it after the latch opens.
     */
    private Boolean mSuccesfulDownload = true;
    public String Uid = null;
    /**
     * Response of the most recent nftstickersPost call. Its metadata list sets the latch size,
     * each download key and the maps stored in the database, and later callbacks index into it by
     * position.
     */
    private NftstickerResponse spresp;
    private List<StickersNotInstalled> stickersNotInstalledList = new ArrayList<>();
    private String stickerName;
    private StickersNotInstalled stickersNotInstalled;
    public Thread installThread;
    public Thread notInstalledThread;
    private Bitmap bmptest;
    private Boolean notInstalledFlag = false;
    private AppDatabase database;
    private List<StickersNotInstalled> listNotInstalled;
    private NotificationManager notificationManager;
    /**
     * Counted down once per metadata index, by downLoadFiles or by its first-attempt listeners;
     * processInstallLogic creates it and waits on it.
     */
    private CountDownLatch latch;
    /**
     * Either empty or "Tamil". When set, it prefixes local sticker file names and switches remote
     * keys to the tamilstickers folder.
     */
    private String stickerLang = "";
    /**
     * Base pack name plus any language suffix; for example, "PackA" and "Tamil" give "PackATamil".
     * It names the local directory, the installed-sticker rows and the provider update, while
     * stickerpackname alone builds the remote S3 keys.
     */
    private String stickerpacknamewithLang;
    private String stickerpackname = "priviBex exclusive pack";
    private SharedPreferences FbTSpreferences;
    /**
     * Allows callAPI a single attempt with a freshly built client. It is reset to 0 at the start
     * of doWork and raised to 1 when that attempt is used.
     */
    public int retryCount = 0;
    private boolean notsecondRetry = true;
    public TransferObserver retryTransfer;
    /**
     * The same ID is used when creating the channel on Android O and later and when building the
     * notification, so the two stay matched.
     */
    private String NOTIFICATION_CHANNEL_ID = "11";
    private String NOTIFICATION_CHANNEL_NAME = "Work Service";

    public PremiumStickerSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
    }

    /**
     * Answers WorkManager's request for foreground information with a future that is already
     * completed, built synchronously by getForegroundInfo on the calling thread.
     */
    @NonNull
    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        SettableFuture<ForegroundInfo> future = SettableFuture.create();
        future.set(getForegroundInfo());
        return future;
    }

    @NonNull
    private ForegroundInfo getForegroundInfo() {
        // The five-minute timer in doWork cancels this same ID, which removes the notification.
        int NOTIFICATION_ID = 1337;

        Intent cancelIntent = new Intent(mContext, PremiumItems.class);
        cancelIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Stored in a field so that timer can cancel the notification later; it stays null if
        // WorkManager never asks for foreground information.
        notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel ID passed to the builder.
        if (android.os.Build.VERSION. SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the notification channel
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The content intent wraps an Intent with no component or action, and FLAG_ONE_SHOT allows
        // it to be sent once.
        PendingIntent intent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_ONE_SHOT);

        // The notification is ongoing, at the lowest priority, local to this device and hidden on
        // the lock screen; setOnlyAlertOnce keeps any re-post silent.
        Notification notification = new NotificationCompat.Builder(mContext,NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_star_notification)
                .setContentIntent(intent)
                .setOngoing(true)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentTitle("Downloading premium stickers...")
                .setLocalOnly(true)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .setContentText("Hang tight while we get your premium stickers")
                .build();

        return new ForegroundInfo(NOTIFICATION_ID, notification);
    }

    /**
     * Runs the whole install on the worker thread and always reports success. Every exception is
     * caught inside, so WorkManager never sees a failure result to retry; outcomes show up only in
     * the not-installed table and the Firebase profile flag.
     */
    @Override
    public Result doWork() {

        try {
            // Schedules removal of the foreground notification on the main thread five minutes
            // after doWork starts, whether or not the install has finished by then.
            Completable.timer(5, TimeUnit.MINUTES , AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                       if (notificationManager != null)
                           notificationManager.cancel(1337);
                    });
        }
        catch(Exception ex)
        {
            String strInop = "Exception with timer processing " + ex;
        }
        try {
            // Fetched before any download because the transfer callbacks and the insert threads
            // later use this field.
            database = AppDatabase.getDatabase(getApplicationContext());
            // Absolute app files directory; downLoadFiles builds each sticker path from it.
            filesDirPath = this.getApplicationContext().getFilesDir().toString();
            // Uid must be known before refreshCredentials, which passes it to the developer
            // authentication provider, and before updateFirebaseonInstall, which skips its write
            // while Uid is null.
            getUid();
            // A new shared Cognito provider is built when none exists or its refresh threshold is
            // below 10; otherwise the existing static provider is reused by the S3 client.
            if (PriviBexBaseActivity.credentialsProvider == null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold()<10)
            {
                refreshCredentials(getApplicationContext());
            }
            retryCount = 0;

            try {
                // There are two input modes. A StickerPack entry installs that pack; otherwise
                // NotInstalledList set to "Yes" re-runs the pack named by NotInstalledPackName.
                // With neither, doWork does nothing beyond the setup above.
                if (getInputData() != null && getInputData().getString("StickerPack") != null) {
                    stickerpackname = getInputData().getString("StickerPack");

                    if (getInputData().getString("Language")!= null)
                    {
                        stickerLang = getInputData().getString("Language");
                        // Only "Tamil" counts as a language. Any other value is cleared, so
                        // Language "Hindi", for example, installs the base pack under its plain
                        // name.
                        if (stickerLang.equals("Tamil")) {
                            stickerpacknamewithLang = stickerpackname + stickerLang ;
                        }
                        else {
                            stickerLang = "";
                            stickerpacknamewithLang = stickerpackname ;
                        }
                    }
                    else
                        {
                            stickerLang = "";
                            stickerpacknamewithLang = stickerpackname ;
                        }


                    // Synchronous: it returns after metadata retrieval and processInstallLogic,
                    // which waits on the latch when metadata is present.
                    callAPI();
                    // The timer starts only after the synchronous callAPI above has returned. If
                    // there is still no pack 7 seconds later, callAPI runs once more on an io
                    // thread, and notsecondRetry limits this to one retry per worker instance.
                    Completable.timer(7, TimeUnit.SECONDS , Schedulers.io())
                            .subscribe(() -> {
                                if (spresp == null||spresp.getPack() == null)
                                {
                                    if (notsecondRetry)
                                    {
                                        notsecondRetry = false;
                                        callAPI();
                                    }
                                }
                            });

                    // Adds the pack to the pack list table after callAPI returns, whether or not
                    // the download succeeded. The raw StickerPack value is the name, and the other
                    // constructor arguments are fixed values.
                    StickerPacksList  stkList = new StickerPacksList(getInputData().getString("StickerPack"),"https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/stickerpackanchor%2Fpremiumstickersbanner.gif?alt=media&token=TOKEN_PLACEHOLDER","15"," ","000",getInputData().getString("StickerPack"));
                    {
                        database.stickerPacksListDao().addStickerPack(stkList);
                    }


                }
                else
                {
                    // In this mode the name arrives with any language suffix already attached, so
                    // it is split rather than joined.
                    if (getInputData().getString("NotInstalledList") !=null && getInputData().getString("NotInstalledList").equals("Yes"))
                    {
                        notInstalledFlag = true;
                        if (getInputData().getString("NotInstalledPackName") != null)
                        {
                            stickerpackname = getInputData().getString("NotInstalledPackName");
                            if (stickerpackname != null)
                            {
                                // For "PackATamil", the directory name stays "PackATamil" while
                                // the base name used for S3 keys becomes "PackA"; replaceAll
                                // removes every occurrence of "Tamil".
                                if(stickerpackname.contains("Tamil")){
                                    stickerpacknamewithLang = stickerpackname ;
                                    stickerLang = "Tamil";
                                    // Strip the language suffix to get the base pack name
                                    stickerpackname = stickerpackname.replaceAll(stickerLang,"");
                                }
                                else
                                {
                                    stickerLang = "";
                                    stickerpacknamewithLang = stickerpackname ;
                                }
                            }

                            callAPI();
                            // Same delayed one-time retry as in the StickerPack branch; this mode
                            // adds no pack list row.
                            Completable.timer(7, TimeUnit.SECONDS , Schedulers.io())
                                    .subscribe(() -> {
                                        if (spresp == null||spresp.getPack() == null)
                                        {
                                            if (notsecondRetry)
                                            {
                                                notsecondRetry = false;
                                                callAPI();
                                            }
                                        }
                                    });
                        }
                    }

                }
            }
            catch (Exception ex)
            {
                String strInop = " Exception with input data " + ex;
            }

        }
        catch(Exception ex)
        {
            String strInop = " Exception in doWork " + ex;
        }
        return Result.success();

    }



    /**
     * Fills Uid once. The value saved under "Uid" in MyPreferences wins; otherwise the signed-in
     * Firebase user's ID is used. A non-null Uid is never re-read.
     */
    public void getUid(){
        if (Uid == null) {
            SharedPreferences prefs12 = getApplicationContext().getSharedPreferences(
                    "MyPreferences", Context.MODE_PRIVATE);
            Uid = prefs12.getString("Uid",null);

            if (Uid == null){
                Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            }

            else{
                Uid = prefs12.getString("Uid",null);
            }
        }
    }


    /**
     * Fetches the pack's metadata with up to three calls, then hands over to processInstallLogic.
     * A first exception triggers a second call on the same client. If that call throws or returns
     * empty metadata, one more call with a rebuilt client is made while retryCount is 0. Only an
     * exception from that rebuilt-client call ends the method early, after flagging Failed in
     * Firebase; every other path reaches processInstallLogic, even with a null or empty response.
     */
    private void callAPI()
    {
        MintPolygonClient stickyclient = null;
        NftstickerRequest sticrequest = new NftstickerRequest();
        sticrequest.setStickerpackename(stickerpackname);
        // The request carries the base pack name and the current Firebase user ID rather than the
        // Uid field, which may come from preferences.
        sticrequest.setNftUserid(FirebaseAuth.getInstance().getUid());
        try {
            ApiClientFactory factory = new ApiClientFactory();
            sticrequest.setStickerpackename(stickerpackname);
            sticrequest.setNftUserid(FirebaseAuth.getInstance().getUid());
            stickyclient = factory.build(MintPolygonClient.class);
            spresp = stickyclient.nftstickersPost(sticrequest);
            String str = " response is "+ spresp;


        } catch(Exception ex)
        {
            String strInop = "callAPI Exception is " + ex;

            try {
                // stickyclient is still null if factory.build threw, in which case this call fails
                // and control moves to the outer catch's rebuilt-client attempt.
                spresp = stickyclient.nftstickersPost(sticrequest);

                if (spresp == null || spresp.getMetadata() == null || spresp.getMetadata().size() == 0)
                {
                    try {
                        if (retryCount == 0 )
                        {
                            ++retryCount;
                            ApiClientFactory factory = new ApiClientFactory();
                            sticrequest.setStickerpackename(stickerpackname);
                            sticrequest.setNftUserid(FirebaseAuth.getInstance().getUid());
                            stickyclient = factory.build(MintPolygonClient.class);
                            spresp = stickyclient.nftstickersPost(sticrequest);
                        }
                    } catch(Exception ex5) {
                        String strinop = "callAPI 2nd try Exception is "+ ex5;
                        updateFirebaseonInstall("Failed");
                        return;
                    }
                }

            } catch(Exception ex3) {
                try {
                    if (retryCount == 0 )
                    {
                        ++retryCount;
                        ApiClientFactory factory = new ApiClientFactory();
                        sticrequest.setStickerpackename(stickerpackname);
                        sticrequest.setNftUserid(FirebaseAuth.getInstance().getUid());
                        stickyclient = factory.build(MintPolygonClient.class);
                        spresp = stickyclient.nftstickersPost(sticrequest);
                    }
                } catch(Exception ex4) {
                    String strinop = "callAPI 2nd try Exception is " + ex4;
                    updateFirebaseonInstall("Failed");
                    return;
                }

            }
        }


        processInstallLogic();
    }

    /**
     * Downloads the pack described by spresp on the calling thread, blocks on the latch, then
     * either refreshes the sticker provider or flags the install as Failed.
     */
    public void processInstallLogic()
    {
        // Initialises the transfer library's network-loss handler, which TransferUtility uses to
        // pause and resume transfers when connectivity changes.
        TransferNetworkLossHandler.getInstance(getApplicationContext());
        // Requests are signed with the static Cognito provider set up by doWork or
        // refreshCredentials.
        AmazonS3Client s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);
        // Usable bytes divided by 1,000,000 gives decimal megabytes. For example, 20,000,000 free
        // bytes gives 20.0, which is below 25, so only a toast appears, with no download and no
        // Failed flag.
        double availableMegs =  ((double)getApplicationContext().getFilesDir().getUsableSpace())/1000000;

        if (availableMegs < 25)
        {
            // Toasts need a Looper, so show it on the main thread
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), "We couldn't find sufficient space on your phone to install the stickers. Please try again once more space is available ", Toast.LENGTH_LONG).show());
        }
        else {

            try
            {
                // A null response or null metadata falls through to the Failed flag, while an
                // empty list returns without setting it.
                if (spresp != null && spresp.getMetadata() != null )
                {
                    if (spresp.getMetadata() == null||spresp.getMetadata().size() == 0)
                    {
                        return;

                    }

                    // Released once every sticker of the pack has been handled
                    latch = new CountDownLatch(spresp.getMetadata().size());
                    downLoadFiles(getApplicationContext(), s3Client, spresp);
                    // await has no timeout and returns only after each metadata index completes,
                    // fails its first attempt, or was already on disk, or downLoadFiles threw.
                    // Retries of failed transfers may still be running when it returns.
                    latch.await();
                    // Publishes the collectibles page to the Branch index after every attempt that
                    // got past the latch, whatever its outcome.
                    logFireBaseAppIndex(getApplicationContext(), null, "Collectibles", null, null);
                    if (mSuccesfulDownload) {
                        // The provider's UpdateStickers method is called only for whitelisted pack
                        // names, with the language-suffixed name as its argument.
                        if (WhitelistCheck.isWhitelisted(getApplicationContext(),stickerpacknamewithLang)){
                            getApplicationContext().getContentResolver().call(Uri.parse("content://com.priviBex.main.background.StickerProvider"), "UpdateStickers", stickerpacknamewithLang, null);
                        }
                        return;
                    }
                }
                // Reached when the response lacks metadata or the success flag is false.
                updateFirebaseonInstall("Failed");

            }
            catch(Exception ex)
            {
                try {
                    // Any exception above, including an interrupted wait, records the pack's first
                    // sticker as not installed; the nested catch absorbs a null spresp.
                    updateStickerNotInstalled(new StickersNotInstalled(spresp.getMetadata().get(0).get("Name"), spresp.getPack(), spresp.getMetadata().get(0) ));
                }
                catch(Exception ex1)
                {
                    String strInop = "Exception with updateStickerNotInstalled " + ex;
                }
                String strInop = "Exception with download files 2 " + ex;
            }
        }
    }


    /**
     * Accepts a file only if it decodes to a 512 by 512 bitmap and its size in whole kilobytes is
     * over 5 and under 100. Because of integer division, 5,120 bytes counts as 5 KB and fails,
     * 6,144 bytes passes, and 102,400 bytes counts as 100 KB and fails. An undecodable file gives
     * a null bitmap, whose access throws, so the result is false.
     */
    public boolean isValidImage(File f) {
        boolean bRet = false;
        bmptest = null;
        try {
            bmptest = BitmapFactory.decodeFile(f.getPath());

            if (bmptest.getHeight() == 512 && bmptest.getWidth() == 512)
                bRet = true;
            else
                bRet = false;
            if (!(((f.length()/1024)>5)&&(f.length()/1024)<100))
                bRet = false;
        } catch (Exception ex) {
            bRet = false;
        } finally {
            if (bmptest != null) {
                // Only the dimensions were needed, so the pixel memory is released at once; the
                // shared bmptest field is reset at the start of each call.
                bmptest.recycle();
            }
        }
        return bRet;
    }




    /**
     * Replaces the shared static credentials provider with a Cognito caching provider backed by a
     * developer provider for Uid. The caller joins the thread that builds it, so the static field
     * is set before this method returns unless the join is interrupted.
     */
    public void refreshCredentials(final Context context)
    {
        final Thread[] threadRefresh = new Thread[1];

        if (Uid == null) {
            getUid();
        }
        // The region here and the region given to the caching provider below are both US_EAST_1,
        // and the two must agree.
        DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null,
                "IDENTITY_POOL_ID_PLACEHOLDER",
                Regions.US_EAST_1, Uid, "SignIn", context);
        // The token comes first, as in PerformBECalls: a provider built without it fetches it
        // from inside getCredentials, whose lock the identity-changed callback then waits for.
        developerProvider.refresh();
        threadRefresh[0] = new Thread(new Runnable() {
            @Override
            public void run() {
                // Initialize the Amazon Cognito credentials provider
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        context,
                        developerProvider,
                        Regions.US_EAST_1
                );
            }
        });
        threadRefresh[0].start();
        try {
            threadRefresh[0].join();
        } catch (Exception ex) {

            String strInop = "Error callForCreds" + ex;

        }
    }


    /**
     * Queues one S3 download for each metadata entry whose file is not yet in the pack directory.
     * The latch is counted down once per entry: immediately for files already present, otherwise
     * from the transfer listener. It also queues the pack's tray image and mirrors the
     * collectibles timestamp from Firebase, and it leaves its result in mSuccesfulDownload as well
     * as returning it.
     */
    private Boolean downLoadFiles(Context context, AmazonS3Client s3, NftstickerResponse response)
    {
        try {
            // The directory is filesDir/stickers_asset/ followed by the suffixed name. If it
            // cannot be created, the IOException lands in the catch below, which releases the
            // latch.
            final File stickersDir =
                    new File(getApplicationContext().getFilesDir(), "/stickers_asset/" +stickerpacknamewithLang);
            if (!(stickersDir.exists())) {
                if (!(stickersDir.mkdirs())) {
                    throw new IOException("Stickers directory does not exist");
                }
            }

            transferUtility =
                    TransferUtility.builder()
                            .context(context)
                            .s3Client(s3)
                            .defaultBucket("example-userfiles-bucket")
                            .build();

            // Cancels every transfer the transfer utility has recorded, of any type, before this
            // pack's downloads are queued.
            transferUtility.cancelAllWithType(TransferType.ANY);

            final File stickerPackImg = new File(filesDirPath+"/stickers_asset/" +stickerpacknamewithLang,
                    stickerpacknamewithLang + "96by96.png");
            // The local name uses the suffixed pack name and the remote key uses the base name;
            // for example, PackATamil96by96.png is fetched from PackA/stickers/PackA96by96.png. No
            // listener is attached, so the result affects neither the latch nor the success flag.
            if ((!stickerPackImg.exists()))
            {
                transferUtility.download("protected/stickerpacks/"+ stickerpackname +  "/stickers/" +  stickerpackname + "96by96.png",
                        stickerPackImg
                );
            }


            response.getMetadata().size();
            for (int i = 0; i < response.getMetadata().size(); i++)
            {
                final  String filetype;
                // Names containing .png, .jpg, .gif or .webp anywhere are used as they are; any
                // other name gets .png appended, so "cat" becomes "cat.png".
                if ((response.getMetadata().get(i).get("Name")).contains(".png")||(response.getMetadata().get(i).get("Name")).contains(".jpg")||(response.getMetadata().get(i).get("Name")).contains(".gif")||(response.getMetadata().get(i).get("Name")).contains(".webp"))
                    filetype = "";
                else
                    filetype = ".png";

                String stickeName = response.getMetadata().get(i).get("Name");
                // With a language set, only the local name is prefixed: "Tamilcat.png" locally,
                // while the remote key keeps "cat.png" under the tamilstickers folder.
                if (!stickerLang.equals(""))
                    stickeName = stickerLang + stickeName;
                final File stickerFile = new File(filesDirPath+"/stickers_asset/" +stickerpacknamewithLang,
                        stickeName + filetype);

                if ((!stickerFile.exists()))
                {
                    stickerFile.toString();
                    if (stickerLang.equals(""))
                    {
                        currentTransfer = transferUtility.download("protected/stickerpacks/"+ stickerpackname +  "/stickers/" +  response.getMetadata().get(i).get("Name") + filetype,
                                stickerFile
                        );
                    }
                    else
                        currentTransfer = transferUtility.download("protected/stickerpacks/"+ stickerpackname +  "/tamilstickers/" +  response.getMetadata().get(i).get("Name") + filetype,
                                stickerFile
                        );

                    // Final copies of the index and remote name for the listener, which runs after
                    // the loop has moved on.
                    final int position = i;
                    final String downloadName = (response.getMetadata().get(i).get("Name") + filetype);

                    currentTransfer.setTransferListener(new TransferListener() {

                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            // A completed transfer stores the sticker row, marks the pass
                            // successful and releases one latch count.
                            if (TransferState.COMPLETED == state) {
                                updateStickerinDB(position);
                                mSuccesfulDownload = true;

                                latch.countDown();
                            }
                        }

                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                        }

                        @Override
                        public void onError(int id, Exception ex) {
                            // The latch is counted down after the second attempt is queued. The
                            // retry chain reports only to the database, never to the latch or the
                            // success flag.
                            repeatDownloadattemptonError(stickerFile,downloadName,position);
                            String strInop = " error on download for string " + downloadName + ex;

                            latch.countDown();
                        }

                    });
                }
                else
                {
                    stickerFile.toString();
                    // An existing file counts as handled even when it fails validation; only a
                    // valid one is written to the installed table.
                    if (isValidImage(stickerFile)){
                        updateStickerinDB(i);
                    }

                    mSuccesfulDownload = true;

                    latch.countDown();

                }


            }
            // Independent of the downloads, this reads master/collectiblesTS once and mirrors it
            // into Room and the FirebaseTimeStampPrefs preferences, from a Firebase callback that
            // may arrive after this method returns.
            FirebaseDatabase.getInstance().getReference().child("master").child("collectiblesTS").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        timeStamp = 0;
                        if (dataSnapshot.getValue() != null) {

                            snapshotvalue = dataSnapshot.getValue().toString();
                            // A value that is not a whole number makes parseLong throw, and the
                            // catch then skips both writes. An empty node leaves timeStamp at 0
                            // and snapshotvalue at its earlier value.
                            timeStamp = Long.parseLong(snapshotvalue);


                        }

                        final StickersUpdateTimeStamp stickersUpdateTimeStamp = new StickersUpdateTimeStamp();
                        stickersUpdateTimeStamp.setStickersTimeOfchange(timeStamp);


                        // Firebase delivers this callback on the main thread, where Room refuses
                        // queries by default, so the table update runs on its own thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Keeps a single timestamp row: the existing row is deleted by
                                    // its value before the new one is added.
                                    StickersUpdateTimeStamp stickersTS = database.stickersUpdateTimeStampDao().getStickersTS();
                                    if (stickersTS!= null)
                                    {
                                        long stickersTS2 = stickersTS.getStickersTimeOfchange();
                                        database.stickersUpdateTimeStampDao().delete(stickersTS2);
                                    }

                                    database.stickersUpdateTimeStampDao().addTS(stickersUpdateTimeStamp);

                                    FbTSpreferences = getApplicationContext().getSharedPreferences("FirebaseTimeStampPrefs", Context.MODE_PRIVATE);

                                    SharedPreferences.Editor editor = FbTSpreferences.edit();
                                    // Stores the raw string, which is null on the first run if the
                                    // node had no value.
                                    editor.putString("stickers",snapshotvalue);
                                    editor.apply();



                                } catch (Exception ex) {
                                    String strInop = "Exception with stickersUpdateTimeStamp " + ex;

                                }
                            }
                        }).start();

                    } catch (Exception ex) {
                        String strInop = "Exception with timestamp update " + ex;

                    }


                }
            });
        } catch (Exception ex) {
            // Drains the latch so the await in processInstallLogic returns, then records the first
            // sticker as not installed.
            mSuccesfulDownload = false;
            while (latch.getCount() > 0)
                latch.countDown();

            updateStickerNotInstalled(new StickersNotInstalled(response.getMetadata().get(0).get("Name"), response.getPack(), response.getMetadata().get(0) ));

            String strInop = "Exception with download files 1 " + ex;
        }

        // After a pass without exceptions, the flag still becomes false if the installed-stickers
        // table is empty when queried here, and processInstallLogic then flags Failed.
        if (mSuccesfulDownload&&(database.stickersInstalledDao().getStickersInstalled()==null||database.stickersInstalledDao().getStickersInstalled().size()==0))
        {
            mSuccesfulDownload = false;
        }


        return mSuccesfulDownload;
    }

    /**
     * Second attempt for a sticker whose first transfer failed. It removes any partial file and
     * re-queues the same remote key, choosing the folder by language. Success only writes the
     * database row; another error passes the same arguments to thirdtryDownloadattempt.
     */
    public void repeatDownloadattemptonError(final File file, final String downloadName, final int position)
    {
        try {
            if (file.exists())
            {
                String strInop = "deleting file for repeat download repeat " + file;
                file.delete();
            }

            if (stickerLang.equals(""))
                retryTransfer = transferUtility.download("protected/stickerpacks/"+ stickerpackname +  "/stickers/" +  downloadName,
                        file
                );
            else
                retryTransfer = transferUtility.download("protected/stickerpacks/"+ stickerpackname +  "/tamilstickers/" +  downloadName,
                        file
                );

            retryTransfer.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (TransferState.COMPLETED == state) {
                        updateStickerinDB(position);
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {
                    thirdtryDownloadattempt(file,downloadName,position);
                }

            });
        } catch (Exception ex) {
            String strInop = "repeatDownloadattemptonError exception " + ex;

        }

    }
    /**
     * Last attempt, set up the same way as the second. If it also fails, the partial file is
     * removed and the sticker at that position is stored as not installed.
     */
    public void thirdtryDownloadattempt(final File filedwnld, final String downloadName, final int position)
    {
        try {
            if (filedwnld.exists())
            {
                String strInop = "deleting file for repeat download 3rd try " + filedwnld;
                filedwnld.delete();
            }

            if (stickerLang.equals(""))
                retryTransfer = transferUtility.download("protected/stickerpacks/"+ stickerpackname +  "/stickers/" +  downloadName,
                        filedwnld
                );
            else
                retryTransfer = transferUtility.download("protected/stickerpacks/"+ stickerpackname +  "/tamilstickers/" +  downloadName,
                        filedwnld
                );

            retryTransfer.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (TransferState.COMPLETED == state) {
                        updateStickerinDB(position);
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {
                    if (filedwnld.exists())
                    {
                        String strInop = "deleting file for repeat download on Error loop " + filedwnld;

                        filedwnld.delete();
                    }
                    // Builds the row from spresp at the same position, using the raw name without
                    // the language prefix and the response's pack value.
                    updateStickerNotInstalled(new StickersNotInstalled(spresp.getMetadata().get(position).get("Name"), spresp.getPack(), spresp.getMetadata().get(position) ));
                }

            });
        } catch (Exception ex) {
            String strInop = "thirdtryDownloadattempt exception " + ex;

        }

    }

    /**
     * Inserts a not-installed row on a new thread and ignores null stickers or stickers without a
     * name. The thread is kept in notInstalledThread but not joined, so the caller carries on
     * before the insert finishes.
     */
    public void updateStickerNotInstalled(final StickersNotInstalled sticker) {
        if (sticker == null || sticker.getName() == null)
            return;

        try {
            notInstalledThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    database.stickersNotInstalledDao().addSticker(sticker);

                }
            });
            notInstalledThread.start();
        } catch (Exception ex) {
            String strInop = "Exception with stickersNotInstalledDao " + ex;

        }

    }



    /**
     * Records the sticker at metadata index i as installed, with the language-prefixed name, the
     * suffixed pack name and the full metadata map. The insert, and the removal of any
     * not-installed row with that name, run on a new thread.
     */
    public void updateStickerinDB(final int i)
    {
        try {

            Map<String, String> eachSticker =  spresp.getMetadata().get(i);

            String newStickerName = eachSticker.get("Name");

            if (!stickerLang.equals(""))
                newStickerName = stickerLang + newStickerName;

            // Kept in a field that the insert thread reads to find the not-installed row to
            // delete.
            stickerName = newStickerName;

            final StickersInstalled installed = new  StickersInstalled(newStickerName,stickerpacknamewithLang, eachSticker);

            if (installed.getName() != null)
            {
                // Reopens the shared database instance if it was closed after doWork fetched it.
                if (!database.isOpen())
                    database = AppDatabase.getDatabase(getApplicationContext());

                try {

                    installThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            installed.getName();

                            database.stickersInstalledDao().addSticker(installed);
                            try {
                                // A failing delete is ignored; the installed row above has already
                                // been written by then.
                                database.stickersNotInstalledDao().deleteStickerbyName(stickerName);
                            }
                            catch (Exception ex)
                            {
                            }


                        }
                    });
                    installThread.start();
                } catch (Exception ex) {
                    String strInop = "Update db exception " + ex;

                }

            }
        } catch (Exception ex) {
            String strInop = "Update db exception " + ex +" for meta data "+spresp.getMetadata()+"  for counter value " +i;


        }
        return;
    }


    /**
     * Indexes the collectibles home page with Branch under the canonical ID collectibles/home.
     * Title and description come from string resources and the image is a fixed collage; the page
     * uses public indexing mode and is then listed for Google Search through the SDK.
     */
    private void logFireBaseAppIndex(Context context, String filecountYetToBeInstalled, String category, String stickerversion , String storyversion)
    {

        String imageUrl = "https://s3.amazonaws.com/example-userfiles-bucket/public/stickers/collage.png";
        String desString = context.getResources().getString(R.string.branchstickersdescription);
        String title = context.getResources().getString(R.string.branchstickerstitle);

        BranchUniversalObject pageIndex = new BranchUniversalObject()

                .setCanonicalIdentifier("collectibles/home");
        pageIndex.setTitle(title)
                .setContentDescription(desString)
                .setContentImageUrl(imageUrl)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .listOnGoogleSearch(context);
    }

    /**
     * Writes the result string to profile/<Uid>/sticker in the Firebase Realtime Database and
     * writes nothing while Uid is null. Callers in this class pass only "Failed".
     */
    private void updateFirebaseonInstall(final String result)
    {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        if (databaseReference != null && Uid!= null) {
            databaseReference.child("profile").child(Uid).child("sticker" ).setValue(result);
        }


    }

}
