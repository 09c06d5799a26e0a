/*
 * Downloads a PNG avatar for each installed sticker from S3 into the app's files directory, as a
 * WorkManager job. doWork reads the installed stickers from the Room database and makes sure the
 * shared Cognito credentials provider in PriviBexBaseActivity exists. It then builds a
 * TransferUtility on that provider and queues one download per missing avatar. getUid must fill
 * Uid before refreshCredentials builds the developer identity provider, because that provider is
 * given Uid. Any exception inside doWork ends the pass early, and the worker reports success
 * either way.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.firebase.auth.FirebaseAuth;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.StickersInstalled;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class StickerAvatarDownloadWorker extends Worker {


    public TransferUtility transferUtility;
    public TransferObserver transferObserver;
    public AppDatabase database;
    public String filesDirPath = "";
    private static final int UNIQUE_JOB_ID = 83;
    public String downloadTag = "AvatarDownload";

    /**
     * User id sent to the developer identity provider; getUid fills it once and it is kept for the
     * life of this worker instance.
     */
    public String Uid = null;

    public StickerAvatarDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            database = AppDatabase.getDatabase(getApplicationContext());
            filesDirPath = getApplicationContext().getFilesDir().toString();
            getUid();

            // Credentials are rebuilt when the shared provider is missing or its refresh threshold
            // is under 10; otherwise the existing provider is reused.
            if (PriviBexBaseActivity.credentialsProvider == null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10) {
                refreshCredentials(getApplicationContext());
            }
            //initialize the Transfer Utility
            TransferNetworkLossHandler.getInstance(getApplicationContext());
            // The S3 client reads the static provider, so this must come after any refresh above.
            AmazonS3Client s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);
            filesDirPath = getApplicationContext().getFilesDir().toString();
            transferUtility = TransferUtility.builder().context(getApplicationContext()).s3Client(s3Client).defaultBucket("example-userfiles-bucket").build();
            List<StickersInstalled> list = database.stickersInstalledDao().getStickersInstalled();
            String stickerPack = "";
            list.size();
            for (StickersInstalled stickerInstalled : list) {
                // The directory check runs once per run of consecutive entries from the same pack;
                // a pack seen again later just finds its directory already there.
                if (!stickerInstalled.getStickerpack().equals(stickerPack)) {
                    stickerPack = stickerInstalled.getStickerpack();
                    File file_fetchstickers_avatar = new File(getApplicationContext().getFilesDir(), "/mystickers" + "/avatars/" + stickerInstalled.getStickerpack().replaceAll("Tamil", ""));
                    if (!file_fetchstickers_avatar.exists() && !file_fetchstickers_avatar.mkdirs()) {
                        throw new IOException("Stickers Avatars directory does not exist");
                    }
                    stickerInstalled.getStickerpack().replaceAll("Tamil", "");

                }
                // Entries in the "Text Stickers" and "Political" packs get a directory but no
                // avatar download.
                if (!stickerInstalled.getStickerpack().equals("Text Stickers") && !stickerInstalled.getStickerpack().equals("Political")) {

                    // The local path and the S3 key share one pattern, with "Tamil" stripped and
                    // .webp swapped for .png: pack "TamilLove" with name "TamilHeart.webp" gives
                    // avatars/Love/Heart.png locally and
                    // protected/stickerpacks/Love/avatar/Heart.png in the bucket.
                    File sticker_pack_file = new File(filesDirPath + "/mystickers" + "/avatars/" + stickerInstalled.getStickerpack().replaceAll("Tamil", ""), stickerInstalled.getName().replaceAll("Tamil", "").replaceAll(".webp", ".png"));
                    // Existing files are skipped, so a rerun only fetches avatars that are still
                    // missing.
                    if (!sticker_pack_file.exists()) {
                        transferObserver = transferUtility.download("protected/stickerpacks/" + stickerInstalled.getStickerpack().replaceAll("Tamil", "") + "/avatar/" + stickerInstalled.getName().replaceAll("Tamil", "").replaceAll(".webp", ".png"), sticker_pack_file);

                        final TransferListener listener = new TransferListener() {

                            @Override
                            public void onStateChanged(int id, TransferState state) {
                            }

                            @Override
                            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                            }

                            @Override
                            public void onError(int id, Exception ex) {
                            }

                        };
                        // The listener's callbacks are empty and nothing waits on the observer, so
                        // doWork returns once each download is queued.
                        transferObserver.setTransferListener(listener);
                    }
                }
            }
        } catch (Exception e) {

        }

        return Result.success();
        // Indicate whether the work finished successfully with the Result
    }

    /**
     * Prefers the id saved under "Uid" in MyPreferences and falls back to the signed-in Firebase
     * user; with neither available the Firebase call throws, and doWork's catch turns that into an
     * early exit.
     */
    public void getUid() {
        SharedPreferences share;
        if (Uid == null) {

            share = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            Uid = share.getString("Uid", null) == null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : share.getString("Uid", null);
        }

    }

    /**
     * Replaces the static credentials provider shared through PriviBexBaseActivity, building it
     * from a developer identity provider tied to Uid.
     */
    public void refreshCredentials(Context context) {

        if (Uid == null) {
            getUid();
        }

        final DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null, "us-east-1:00000000-0000-0000-0000-000000000000", Regions.US_EAST_1, Uid, "SignIn", context);
        // The token comes first, as in PerformBECalls: a provider built without it fetches it
        // from inside getCredentials, whose lock the identity-changed callback then waits for.
        developerProvider.refresh();
        // The caching provider is constructed on its own thread, but the join below blocks the
        // caller, so the static field is set before this method returns; if the join is
        // interrupted, the error is logged.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        context,
                        developerProvider,
                        Regions.US_EAST_1 // Region
                );
            }
        });
        thread.start();

        try {
            thread.join();
        } catch (Exception s) {

            AppHelper.logError("Error callForCreds", s);

        }

    }


}
