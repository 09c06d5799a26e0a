/*
 * Seeds the local database the first time it runs and copies bundled sticker and avatar images
 * from the app's assets into its private files directory. WorkManager calls doWork off the main
 * thread. doWork opens the database and reads the screen width. If the pack table is empty, it
 * inserts twelve pack rows, queues Glide downloads for most of their collage images, and then runs
 * copyFilesfromAssetstoFolder, which calls copyAssetFile twice per sticker before adding that
 * sticker's StickersInstalled row. A separate check on the custom sticker table inserts a fixed
 * set of CustomSticker templates, so each half runs only while its own table has no rows.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

// Seeds the sticker pack and custom sticker tables on first run and copies the bundled sticker assets to app storage.
public class PreLoadValuesinDBWorker extends Worker {
    private final static int UNIQUE_JOB_ID = 1975; //app specific unique job id
    private final String TAG = "PreLoadService";
    /**
     * Set lazily in doWork; copyFilesfromAssetstoFolder reads it without checking, so doWork must
     * assign it before that method is called.
     */
    private AppDatabase database;
    /**
     * Screen width in pixels, read in doWork and passed to each downloadStickerCollage call as the
     * target width of the collage image.
     */
    private int width;
    private FileOutputStream fos;
    private File endfile;
    /**
     * Public and reassigned for each pack inside copyFilesfromAssetstoFolder, so after that method
     * finishes these point at the last directories it used rather than at any one pack.
     */
    public File stickersDir;
    public File avatarsDir;
    private File avatarFile;
    private SplitInstallManager splitInstallManager;
    public PreLoadValuesinDBWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Queues image downloads through Glide and returns at once: submit() hands back a future that
     * is never waited on, so the files reach Glide's disk cache later, or not at all, without this
     * worker knowing. Every call repeats the same six fixed requests before the one built from
     * value, so nine calls from doWork issue those six requests nine times each.
     */
    private void downloadStickerCollage(String value, int width, int height) {
        try {
            // IMMEDIATE priority moves these ahead of other queued Glide loads, and FIT_CENTER
            // sets how any resize is done; submit() with no size asks for the image at its
            // original dimensions.
            Glide.with(getApplicationContext()).download("https://firebasestorage.googleapis.com/v0/b/app.example/o/Chatbot%2Favatars%2Fvadivelavatar-min.png?alt=media&token=<FIREBASE_TOKEN>").priority(Priority.IMMEDIATE).downsample(DownsampleStrategy.FIT_CENTER).submit();
            Glide.with(getApplicationContext()).download("https://firebasestorage.googleapis.com/v0/b/app.example/o/Chatbot%2Favatars%2Fgoundamanibotavatar-min.png?alt=media&token=<FIREBASE_TOKEN>").priority(Priority.IMMEDIATE).downsample(DownsampleStrategy.FIT_CENTER).submit();
            Glide.with(getApplicationContext()).download("https://firebasestorage.googleapis.com/v0/b/app.example/o/Chatbot%2Favatars%2FSanthanamBot.png?alt=media&token=<FIREBASE_TOKEN>").priority(Priority.IMMEDIATE).downsample(DownsampleStrategy.FIT_CENTER).submit();
            Glide.with(getApplicationContext()).download("https://firebasestorage.googleapis.com/v0/b/app.example/o/Chatbot%2Favatars%2FVivekbot.png?alt=media&token=<FIREBASE_TOKEN>").priority(Priority.IMMEDIATE).downsample(DownsampleStrategy.FIT_CENTER).submit();
            Glide.with(getApplicationContext()).download("https://firebasestorage.googleapis.com/v0/b/app.example/o/Chatbot%2Favatars%2FSuperStarbot.png?alt=media&token=<FIREBASE_TOKEN>").priority(Priority.IMMEDIATE).downsample(DownsampleStrategy.FIT_CENTER).submit();
            Glide.with(getApplicationContext()).download("https://firebasestorage.googleapis.com/v0/b/app.example/o/Chatbot%2Flogo%2Fwowtround.png?alt=media&token=<FIREBASE_TOKEN>").priority(Priority.IMMEDIATE).downsample(DownsampleStrategy.FIT_CENTER).submit();


            // allowedUrl is the prefix whose length decides where value is cut.
            // substring(allowedUrl.length() + 1) also drops the one character after the prefix, so
            // with a 40-character prefix and a 50-character value only the last 9 characters are
            // appended to the tamil folder path.
            String allowedUrl = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "stickers/";
            // If value is shorter than allowedUrl.length() + 1, substring throws
            // StringIndexOutOfBoundsException. The catch below ends the method, so this last
            // request is not made, but the six requests above it are already queued.
            String difenremURL = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/tamil/" + value.substring(allowedUrl.length() + 1);
            // Unlike the six requests above, this one asks Glide for a target size of the screen
            // width by 150 pixels, for example 1080 by 150 on a 1080-pixel-wide screen.
            Glide.with(getApplicationContext()).download(difenremURL).priority(Priority.IMMEDIATE).downsample(DownsampleStrategy.FIT_CENTER).submit(width, 150);
        } catch (Exception ex) {
            // The message is only built into a local string and nothing is rethrown, so any
            // failure here is silent and doWork moves on to the next pack.
            String error = "Exception with Downloaded collage stickers collage in background " + ex;
        }
    }

    /**
     * Released in the finally block of copyFilesfromAssetstoFolder when they are not null, so
     * anything placed in them is closed or recycled when that method ends.
     */
    private InputStream inputStreamSticker = null;
    private Bitmap tempBitmapforSticker = null;
    /**
     * Public fields shared by every copyAssetFile call. Each call reassigns both, so they refer to
     * the most recently opened pair of streams, which the finally block of that call has already
     * closed.
     */
    public InputStream assetInputStream = null;
    public OutputStream assetOutputStream = null;

    // Method to copy files from assets to your app's folder
    public void copyAssetFile(String assetFileName, String outputFilePath) throws IOException {
        // Reads the asset and writes it to the target path in 1024-byte chunks. A 2500-byte asset
        // is read as 1024, 1024 and 452 bytes, giving three writes, and the next read returns -1
        // and ends the loop.
        try{
            // The asset path is relative to the app's assets root, for example stickers/ plus the
            // file name; a missing asset throws here and nothing is written.
            assetInputStream = getApplicationContext().getAssets().open(assetFileName);
            // FileOutputStream creates the file, or truncates it if it already exists, so running
            // the copy again overwrites earlier output. Its parent directory must already exist,
            // which is why copyFilesfromAssetstoFolder calls mkdirs before any copy into a folder.
            assetOutputStream = new FileOutputStream(outputFilePath);

            byte[] buffer = new byte[1024];
            int length;
            // The loop continues only while read returns a positive count. It stops at end of
            // stream (-1) and also on a zero-length read.
            while ((length = assetInputStream.read(buffer)) > 0) {
                assetOutputStream.write(buffer, 0, length);
            }

        }
        catch(Exception e){
            // Open, read and write errors are caught here and kept only in a local string. Because
            // of this, the IOException in the signature can come only from the close calls in the
            // finally block.
            String error = "Error with file copy "+ e;
        }
        finally {
            // Both streams are closed whether or not the copy succeeded, so no file handle stays
            // open between the many back-to-back copies made by copyFilesfromAssetstoFolder.
            if (assetInputStream != null) {
                assetInputStream.close();
            }
            if (assetOutputStream != null) {
                assetOutputStream.close();
            }
        }
    }


    /**
     * Installs three bundled packs in order: eight stickers, then four, then three. For each
     * sticker it copies the WebP into the pack's sticker folder and the matching PNG into its
     * avatar folder, then inserts one StickersInstalled row, giving fifteen rows. It ends by
     * copying a promotional image that gets no row. Each row is inserted right after its own files
     * are copied, so a failure partway leaves earlier files and rows in place and skips everything
     * after it.
     */
    private void copyFilesfromAssetstoFolder()
    {
        try{
            // With File(File, String), a leading slash in the child still resolves under
            // getFilesDir(). The sticker folder name carries a Tamil suffix that the avatar folder
            // name lacks, and both names contain spaces.
            stickersDir = new File(getApplicationContext().getFilesDir(), "/stickers_asset/priviBex exclusive packTamil");
            avatarsDir = new File(getApplicationContext().getFilesDir(),  "/mystickers/avatars/priviBex exclusive pack");
            // mkdirs is tried only when the folder is missing. If it fails, the IOException jumps
            // to the catch at the end of the method, so no file of this pack or any later pack is
            // copied and no row is added.
            if (!stickersDir.exists())
                if (!stickersDir.mkdirs())
                    throw new IOException("Stickers directory does not exist");
            if (!avatarsDir.exists())
                if (!avatarsDir.mkdirs())
                    throw new IOException("Stickers directory does not exist");
            // One map is passed to every StickersInstalled constructor in this method; before each
            // use its only entry, Name, is replaced with the avatar's base name plus a .webp
            // extension.
            HashMap<String, String> hashmap;
            hashmap = new HashMap<>();
            // endfile and avatarFile are assigned inside the argument expression, so after each
            // pair of copies they hold the files just written. The asset's name is kept unchanged
            // as the target file name.
            copyAssetFile("stickers/TamilwowT0030.webp", (endfile = new File(stickersDir, "TamilwowT0030.webp")).getPath());
            copyAssetFile("avatars/wowT0030.png", (avatarFile = new File(avatarsDir, "wowT0030.png")).getPath());
            // put alone would already replace the old value; after these two lines the map holds
            // exactly one key, Name, for the row built next.
            hashmap.remove("Name");
            hashmap.put("Name", "wowT0030.webp");
            // Arguments are the copied sticker file name, the pack folder name (the same string
            // used for stickersDir), and the map whose Name value points at the avatar.
            StickersInstalled stickerD1 = new StickersInstalled("TamilwowT0030.webp", "priviBex exclusive packTamil", hashmap);
            // Inserted straight after this sticker's two copies. copyAssetFile swallows copy
            // errors, so a row is added even if its files were not written.
            database.stickersInstalledDao().addSticker(stickerD1);

            copyAssetFile("stickers/TamilwowT0029.webp", (endfile = new File(stickersDir, "TamilwowT0029.webp")).getPath());
            copyAssetFile("avatars/wowT0029.png", (avatarFile = new File(avatarsDir, "wowT0029.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "wowT0029.webp");
            StickersInstalled stickerD2 = new StickersInstalled("TamilwowT0029.webp", "priviBex exclusive packTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerD2);

            copyAssetFile("stickers/TamilwowT0026.webp", (endfile = new File(stickersDir, "TamilwowT0026.webp")).getPath());
            copyAssetFile("avatars/wowT0026.png", (avatarFile = new File(avatarsDir, "wowT0026.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "wowT0026.webp");
            StickersInstalled stickerD3 = new StickersInstalled("TamilwowT0026.webp", "priviBex exclusive packTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerD3);

            copyAssetFile("stickers/TamilwowT0052.webp", (endfile = new File(stickersDir, "TamilwowT0052.webp")).getPath());
            copyAssetFile("avatars/wowT0052.png", (avatarFile = new File(avatarsDir, "wowT0052.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "wowT0052.webp");
            StickersInstalled stickerD4 = new StickersInstalled("TamilwowT0052.webp", "priviBex exclusive packTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerD4);

            copyAssetFile("stickers/TamilwowT0051.webp", (endfile = new File(stickersDir, "TamilwowT0051.webp")).getPath());
            copyAssetFile("avatars/wowT0051.png", (avatarFile = new File(avatarsDir, "wowT0051.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "wowT0051.webp");
            StickersInstalled stickerD5 = new StickersInstalled("TamilwowT0051.webp", "priviBex exclusive packTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerD5);

            copyAssetFile("stickers/TamilwowT0050.webp", (endfile = new File(stickersDir, "TamilwowT0050.webp")).getPath());
            copyAssetFile("avatars/wowT0050.png", (avatarFile = new File(avatarsDir, "wowT0050.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "wowT0050.webp");
            StickersInstalled stickerD6 = new StickersInstalled("TamilwowT0050.webp", "priviBex exclusive packTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerD6);

            copyAssetFile("stickers/TamilwowT0049.webp", (endfile = new File(stickersDir, "TamilwowT0049.webp")).getPath());
            copyAssetFile("avatars/wowT0049.png", (avatarFile = new File(avatarsDir, "wowT0049.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "wowT0049.webp");
            StickersInstalled stickerD7 = new StickersInstalled("TamilwowT0049.webp", "priviBex exclusive packTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerD7);

            // Last of the eight stickers in the first pack; the directory fields are switched to
            // the second pack right after this insert.
            copyAssetFile("stickers/TamilwowT0047.webp", (endfile = new File(stickersDir, "TamilwowT0047.webp")).getPath());
            copyAssetFile("avatars/wowT0047.png", (avatarFile = new File(avatarsDir, "wowT0047.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "wowT0047.webp");
            StickersInstalled stickerD8 = new StickersInstalled("TamilwowT0047.webp", "priviBex exclusive packTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerD8);

            // Adding Vadivel stickers
            stickersDir = new File(getApplicationContext().getFilesDir(), "/stickers_asset/VadivelTamil");
            // The second pack reuses the same fields and the same map, so from here on the fields
            // no longer refer to the first pack's folders.
            avatarsDir = new File(getApplicationContext().getFilesDir(),  "/mystickers/avatars/Vadivel");
            if (!stickersDir.exists())
                if (!stickersDir.mkdirs())
                    throw new IOException("Stickers directory does not exist");
            if (!avatarsDir.exists())
                if (!avatarsDir.mkdirs())
                    throw new IOException("Stickers directory does not exist");

            // Four stickers in this pack, each following the same copy, copy, put Name, insert
            // pattern as the first pack, with this pack's folder name as the second constructor
            // argument.
            copyAssetFile("stickers/Tamilvadi0018.webp", (endfile = new File(stickersDir, "Tamilvadi0018.webp")).getPath());
            copyAssetFile("avatars/vadi0018.png", (avatarFile = new File(avatarsDir, "vadi0018.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "vadi0018.webp");
            StickersInstalled stickerV1 = new StickersInstalled("Tamilvadi0018.webp", "VadivelTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerV1);

            copyAssetFile("stickers/Tamilvadi0017.webp", (endfile = new File(stickersDir, "Tamilvadi0017.webp")).getPath());
            copyAssetFile("avatars/vadi0017.png", (avatarFile = new File(avatarsDir, "vadi0017.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "vadi0017.webp");
            StickersInstalled stickerV2 = new StickersInstalled("Tamilvadi0017.webp", "VadivelTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerV2);

            copyAssetFile("stickers/Tamilvadi0016.webp", (endfile = new File(stickersDir, "Tamilvadi0016.webp")).getPath());
            copyAssetFile("avatars/vadi0016.png", (avatarFile = new File(avatarsDir, "vadi0016.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "vadi0016.webp");
            StickersInstalled stickerV3 = new StickersInstalled("Tamilvadi0016.webp", "VadivelTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerV3);

            copyAssetFile("stickers/Tamilvadi0014.webp", (endfile = new File(stickersDir, "Tamilvadi0014.webp")).getPath());
            copyAssetFile("avatars/vadi0014.png", (avatarFile = new File(avatarsDir, "vadi0014.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "vadi0014.webp");
            StickersInstalled stickerV4 = new StickersInstalled("Tamilvadi0014.webp", "VadivelTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerV4);

            //      SanthanamTamil
            stickersDir = new File(getApplicationContext().getFilesDir(), "/stickers_asset/SanthanamTamil");
            // Third pack, three stickers, again reusing the shared directory fields and the shared
            // map.
            avatarsDir = new File(getApplicationContext().getFilesDir(),  "/mystickers/avatars/Santhanam");
            if (!stickersDir.exists())
                if (!stickersDir.mkdirs())
                    throw new IOException("Stickers directory does not exist");
            if (!avatarsDir.exists())
                if (!avatarsDir.mkdirs())
                    throw new IOException("Stickers directory does not exist");

            // The sticker keeps the Tamil prefix in its file name while the avatar name and the
            // Name entry drop it; the Name entry pairs the avatar's base name with a .webp
            // extension.
            copyAssetFile("stickers/Tamilsantha0015.webp", (endfile = new File(stickersDir, "Tamilsantha0015.webp")).getPath());
            copyAssetFile("avatars/santha0015.png", (avatarFile = new File(avatarsDir, "santha0015.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "santha0015.webp");
            StickersInstalled stickerS1 = new StickersInstalled("Tamilsantha0015.webp", "SanthanamTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerS1);

            copyAssetFile("stickers/Tamilsantha0010.webp", (endfile = new File(stickersDir, "Tamilsantha0010.webp")).getPath());
            copyAssetFile("avatars/santha0010.png", (avatarFile = new File(avatarsDir, "santha0010.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "santha0010.webp");
            StickersInstalled stickerS2 = new StickersInstalled("Tamilsantha0010.webp", "SanthanamTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerS2);

            copyAssetFile("stickers/Tamilsantha0009.webp", (endfile = new File(stickersDir, "Tamilsantha0009.webp")).getPath());
            copyAssetFile("avatars/santha0009.png", (avatarFile = new File(avatarsDir, "santha0009.png")).getPath());
            hashmap.remove("Name");
            hashmap.put("Name", "santha0009.webp");
            StickersInstalled stickerS3 = new StickersInstalled("Tamilsantha0009.webp", "SanthanamTamil", hashmap);
            database.stickersInstalledDao().addSticker(stickerS3);

             // avatarsDir is pointed at a saved-stickers folder with no pack name. It keeps this
             // value after the method returns, so the public field then names this folder rather
             // than any pack's avatars.
             avatarsDir = new File(getApplicationContext().getFilesDir(),  "/mystickers/savedstickers");
            if (!avatarsDir.exists())
                if (!avatarsDir.mkdirs())
                    throw new IOException("Stickers directory does not exist");

            // Only a file copy; no database row is written for this image.
            copyAssetFile("promocollage.png", (avatarFile = new File(avatarsDir, "promocollage.png")).getPath());


         }

         catch (Exception ex){
            // Catches mkdirs failures and any database exception. Both are dropped after building
            // a local string, so doWork continues with the custom sticker seeding.
            String error ="Error with bitmap parse "+ ex;
         }
         finally {
            // Releases whatever resource fields are set. Each is checked for null first, and any
            // error while releasing is caught separately so it cannot escape the method.
            try {
                if (inputStreamSticker != null) {
                    inputStreamSticker.close();
                }
                if (tempBitmapforSticker != null) {
                    tempBitmapforSticker.recycle();
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            }
            catch (Exception ex) {
                String error = "Error with bitmap parse " + ex;
            }
         }

    }

    /**
     * Runs on WorkManager's background thread, so the synchronous DAO calls and file copies do not
     * block the UI. The only return is Result.success(); an exception thrown by a DAO call outside
     * copyFilesfromAssetstoFolder is not caught here and propagates to WorkManager.
     */
    @NonNull
    @Override
    public Result doWork() {
        // The database handle is created once and then reused for the rest of this run.
        if (database == null) database = AppDatabase.getDatabase(getApplicationContext());
        // Reads the default display's metrics through WindowManager to get widthPixels for the
        // collage downloads; a 720-pixel-wide screen yields 720 by 150 requests.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;

        // To add pack names to the database list
        if(null == database.stickerPacksListDao().getStickerPacksList() ||database.stickerPacksListDao().getStickerPacksList().size()==0) {
            // First of twelve pack rows, inserted only when getStickerPacksList returns null or an
            // empty list. The fifth constructor argument runs "001" to "012" in insertion order,
            // and the last argument is the pack's Tamil title.
            StickerPacksList stickprop = new StickerPacksList("priviBex exclusive pack", "https://userfiles.example/public/stickers/wowTCollage_26Jan.png", "23", "16,000+", "001", "வாவ்டாக்கீஸ் தொகுப்பு");
            database.stickerPacksListDao().addStickerPack(stickprop);
            StickerPacksList stickprop1 = new StickerPacksList("Vadivel", "https://userfiles.example/public/stickers/vadivelcollage.png", "25", "16,000+", "002", "வடிவேலு");
            database.stickerPacksListDao().addStickerPack(stickprop1);
            StickerPacksList stickprop2 = new StickerPacksList("Santhanam", "https://userfiles.example/public/stickers/SanthanamCollage.png", "10", "14,000+", "003", "சந்தானம்");
            database.stickerPacksListDao().addStickerPack(stickprop2);
            StickerPacksList stickprop3 = new StickerPacksList("Text Stickers", "https://userfiles.example/public/stickers/TextStickerscollage.png", "29", "10,000+", "004", "வார்த்தை ஸ்டிக்கர்ஸ்");
            database.stickerPacksListDao().addStickerPack(stickprop3);
            // Collage downloads are queued for nine of the twelve packs, from this fourth pack
            // onward. The first three packs' collage images are not requested here, and each call
            // also re-queues the six fixed images.
            downloadStickerCollage("https://userfiles.example/public/stickers/TextStickerscollage.png", width, 150);
            StickerPacksList stickprop4 = new StickerPacksList("Greetings", "https://userfiles.example/public/stickers/GreetingsCollage.png", "12", "3,000+", "005", "வாழ்த்துக்கள்");
            database.stickerPacksListDao().addStickerPack(stickprop4);
            downloadStickerCollage("https://userfiles.example/public/stickers/GreetingsCollage.png", width, 150);
            StickerPacksList stickprop5 = new StickerPacksList("Chat Stickers", "https://userfiles.example/public/stickers/collageChatStickers2.png", "16", "2,000+", "006", "அரட்டை ஸ்டிக்கர்ஸ்");
            database.stickerPacksListDao().addStickerPack(stickprop5);
            downloadStickerCollage("https://userfiles.example/public/stickers/collageChatStickers2.png", width, 150);
            StickerPacksList stickprop6 = new StickerPacksList("Vijay pack", "https://userfiles.example/public/stickers/Vijaypackcollage.png", "13", "1,000+", "007", "விஜய் தொகுப்பு");
            database.stickerPacksListDao().addStickerPack(stickprop6);
            downloadStickerCollage("https://userfiles.example/public/stickers/Vijaypackcollage.png", width, 150);
            StickerPacksList stickprop7 = new StickerPacksList("Love Theme", "https://userfiles.example/public/stickers/CollageLoveTheme.png", "17", "6,000+", "008", "காதல் ஸ்டிக்கர்ஸ்");
            database.stickerPacksListDao().addStickerPack(stickprop7);
            downloadStickerCollage("https://userfiles.example/public/stickers/CollageLoveTheme.png", width, 150);
            StickerPacksList stickprop8 = new StickerPacksList("Political", "https://userfiles.example/public/stickers/PoliticalCollage.png", "18", "4,000+", "009", "அரசியல்");
            database.stickerPacksListDao().addStickerPack(stickprop8);
            downloadStickerCollage("https://userfiles.example/public/stickers/PoliticalCollage.png", width, 150);

            // Pack ten of twelve. The insert and download pairing continues unchanged for the
            // remaining packs.
            StickerPacksList stickprop9 = new StickerPacksList("Actors", "https://userfiles.example/public/stickers/actorscollage.png", "19", "10,000+", "010", "நடிகர்கள்");
            database.stickerPacksListDao().addStickerPack(stickprop9);
            downloadStickerCollage("https://userfiles.example/public/stickers/actorscollage.png", width, 150);

            StickerPacksList stickprop10 = new StickerPacksList("Nesamani", "https://userfiles.example/public/stickers/nesamaniCollage.png", "5", "6,000+", "011", "நேசமணி");
            database.stickerPacksListDao().addStickerPack(stickprop10);
            downloadStickerCollage("https://userfiles.example/public/stickers/nesamaniCollage.png", width, 150);

            StickerPacksList stickprop11 = new StickerPacksList("Cartoons", "https://userfiles.example/public/stickers/cartooncollage.png", "4", "7,000+", "012", "கார்ட்டூன்ஸ்");
            database.stickerPacksListDao().addStickerPack(stickprop11);
            downloadStickerCollage("https://userfiles.example/public/stickers/cartooncollage.png", width, 150);
            // Asset copying and the StickersInstalled rows are tied to this empty-pack-table
            // branch, so a run that finds pack rows already present neither copies the files nor
            // adds sticker rows.
            copyFilesfromAssetstoFolder();
         }

        // Checked independently of the pack table, so custom stickers are seeded whenever this
        // table is null or empty, even on a run where the pack seeding was skipped.
        if((database.customstickerDao().customStickersList() == null)||(database.customstickerDao().customStickersList().size()==0))
        {
            // hashmap holds text, face, filter, rotation and sticker-name settings; hashmap1 holds
            // a colour as Alpha, Red, Green and Blue strings; hashmap2 holds a rectangle as draw
            // type plus top, bottom, right and left. The same three instances go to every
            // CustomSticker below.
            HashMap<String, String> hashmap,hashmap1, hashmap2;
            hashmap = new HashMap<String, String>();
            hashmap.clear();
            hashmap1 = new HashMap<String, String>();
            hashmap2 = new HashMap<String, String>();

            // Only hashmap is cleared after each insert. hashmap1 and hashmap2 are refilled with
            // the same keys each time, so their values are overwritten rather than piling up.
            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Text1");
            hashmap.put("FaceLocation", "second");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            // Angles are stored as strings with an f suffix, such as "0f", "15f" or "-15f";
            // turning them into numbers is left to whatever reads the record.
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "vadi0017");
            hashmap.put("zAxisangle", "0f");
            // Rectangle bounds are pixel strings. Here right minus left is 332 - 197 = 135 wide
            // and bottom minus top is 262 - 86 = 176 high.
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "86");
            hashmap2.put("bottom", "262");
            hashmap2.put("right", "332");
            hashmap2.put("left", "197");

            // Colour for this record: alpha 50 with RGB 221, 131, 103. Most records reuse this
            // colour; the fifth and the emoji records set their own.
            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "221");
            hashmap1.put("Green", "131");
            hashmap1.put("Blue", "103");
            // Arguments include category, output file name, mask image URL, source pack, a
            // four-digit id, a Tamil category title, a count string, the three maps, "NA" where no
            // preview URL applies, false, and two nulls.
            CustomSticker customSticker1 = new CustomSticker("Comedy", "Kadupethrar.webp", "https://userfiles.example/public/stickers/facemask/facemaskKadupethrar.png", "Vadivel", "1001", "நடிகர்கள்", "200+", hashmap, hashmap1, hashmap2, "NA",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker1);
            // Clearing here removes every key from hashmap, so the next block must put all eight
            // keys again.
            hashmap.clear();


            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Text1");
            hashmap.put("FaceLocation", "second");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            // Only the rotation, sticker name and rectangle differ from the first record; the
            // rectangle here is 374 - 168 = 206 wide and 358 - 108 = 250 high.
            hashmap.put("Rotationangle","15f");
            hashmap.put("StickerName", "wowT0026");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "108");
            hashmap2.put("bottom", "358");
            hashmap2.put("right", "374");
            hashmap2.put("left", "168");
            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "221");
            hashmap1.put("Green", "131");
            hashmap1.put("Blue", "103");
            CustomSticker customSticker2 = new CustomSticker("Comedy", "varumaana.webp", "https://userfiles.example/public/stickers/facemask/facemaskvarumaana.png", "priviBex exclusive pack", "1002", "நடிகர்கள்", "200+", hashmap, hashmap1, hashmap2, "NA",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker2);
            hashmap.clear();




            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Text1");
            hashmap.put("FaceLocation", "second");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","-15f");
            hashmap.put("StickerName", "vadi0018");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "66");
            hashmap2.put("bottom", "248");
            hashmap2.put("right", "448");
            hashmap2.put("left", "293");

            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "221");
            hashmap1.put("Green", "131");
            hashmap1.put("Blue", "103");
            // Record id "1005" is inserted before "1003"; ids are not written in ascending order.
            CustomSticker customSticker3 = new CustomSticker("Comedy", "BuildingStrong.webp", "https://userfiles.example/public/stickers/facemask/buildingstrong.png", "Vadivel", "1005", "நடிகர்கள்", "200+", hashmap, hashmap1, hashmap2, "NA",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker3);
            hashmap.clear();


            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Text1");
            hashmap.put("FaceLocation", "second");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","7f");
            hashmap.put("StickerName", "vadi0014");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "118");
            hashmap2.put("bottom", "285");
            hashmap2.put("right", "316");
            hashmap2.put("left", "150");

            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "221");
            hashmap1.put("Green", "131");
            hashmap1.put("Blue", "103");
            CustomSticker customSticker4 = new CustomSticker("Comedy", "thakkalichutney.webp", "https://userfiles.example/public/stickers/facemask/facemaskthakkali.png", "Vadivel", "1003", "நடிகர்கள்", "200+", hashmap, hashmap1, hashmap2, "NA",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker4);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Text1");
            hashmap.put("FaceLocation", "second");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","6f");
            hashmap.put("StickerName", "wowT0052");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "55");
            hashmap2.put("bottom", "194");
            hashmap2.put("right", "340");
            hashmap2.put("left", "221");


            // The only record with a different colour: RGB 238, 156, 86 at the same alpha of 50.
            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "238");
            hashmap1.put("Green", "156");
            hashmap1.put("Blue", "86");
            // Id "2001" is also used by the next record and "3001" by two emoji records; what a
            // repeated id does depends on the DAO's insert rule.
            CustomSticker customSticker5 = new CustomSticker("Heroes", "BegilVijayb.webp", "https://userfiles.example/public/stickers/facemask/facemaskBegilVijayBeard.png", "priviBex exclusive pack", "2001", "நடிகர்கள்", "100+", hashmap, hashmap1, hashmap2, "NA",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker5);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Text1");
            hashmap.put("FaceLocation", "second");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","-3f");
            // The sticker name must match a sticker the rest of the app can find; this one is not
            // among the fifteen copied by copyFilesfromAssetstoFolder.
            hashmap.put("StickerName", "wowT0046");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "73");
            hashmap2.put("bottom", "235");
            hashmap2.put("right", "314");
            hashmap2.put("left", "186");

            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "221");
            hashmap1.put("Green", "131");
            hashmap1.put("Blue", "103");
            CustomSticker customSticker6 = new CustomSticker("Heroes", "Kaappaan.webp", "https://userfiles.example/public/stickers/facemask/Kaapaanmask.png", "priviBex exclusive pack", "2001", "நடிகர்கள்", "100+", hashmap, hashmap1, hashmap2, "NA",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker6);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Text1");
            hashmap.put("FaceLocation", "second");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "wowT0044");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "83");
            hashmap2.put("bottom", "260");
            hashmap2.put("right", "318");
            hashmap2.put("left", "165");

            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "221");
            hashmap1.put("Green", "131");
            hashmap1.put("Blue", "103");
            CustomSticker customSticker7 = new CustomSticker("Heroes", "Ajithbilla.webp", "https://userfiles.example/public/stickers/facemask/facemaskAjithbilla2.png", "priviBex exclusive pack", "2015", "நடிகர்கள்", "100+", hashmap, hashmap1, hashmap2, "NA",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker7);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Text1");
            hashmap.put("FaceLocation", "second");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "Actor40050");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "60");
            hashmap2.put("bottom", "271");
            hashmap2.put("right", "326");
            hashmap2.put("left", "172");

            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "221");
            hashmap1.put("Green", "131");
            hashmap1.put("Blue", "103");
            // Uses the pack name Heroes instead of the first or second pack's name used by the
            // records before it.
            CustomSticker customSticker8 = new CustomSticker("Heroes", "Kuruttuthanamana.webp", "https://userfiles.example/public/stickers/facemask/facemaskKuruttuthanamana.png", "Heroes", "2005", "நடிகர்கள்", "100+", hashmap, hashmap1, hashmap2, "NA",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker8);
            hashmap.clear();

            // Emoji records use data2 "Scale", face location "first" and sticker name "NA". Their
            // rectangle is 405 - 109 = 296 wide, and 384 - 85 = 299 high here, 298 high in the
            // later emoji records whose top is 86.
            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Scale");
            hashmap.put("FaceLocation", "first");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "NA");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "85");
            hashmap2.put("bottom", "384");
            hashmap2.put("right", "405");
            hashmap2.put("left", "109");

            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "255");
            hashmap1.put("Green", "235");
            hashmap1.put("Blue", "59");
            // Emoji records carry a preview WebP URL in the ninth argument where the earlier
            // records use "NA", and all of them point to the same mask image URL.
            CustomSticker customSticker9 = new CustomSticker("eMojis", "ROFL.webp", "https://userfiles.example/public/stickers/facemask/set2Angry2.png", "priviBex exclusive pack", "3001", "TesteMojis", "100+", hashmap, hashmap1, hashmap2, "https://userfiles.example/public/stickers/customstickers/uemojies/ROFL.webp",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker9);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Scale");
            hashmap.put("FaceLocation", "first");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "NA");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "86");
            hashmap2.put("bottom", "384");
            hashmap2.put("right", "405");
            hashmap2.put("left", "109");
            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "255");
            hashmap1.put("Green", "235");
            hashmap1.put("Blue", "59");
            CustomSticker customSticker10 = new CustomSticker("eMojis", "Uopensmile.webp", "https://userfiles.example/public/stickers/facemask/set2Angry2.png", "priviBex exclusive pack", "3001", "TesteMojis", "100+", hashmap, hashmap1, hashmap2, "https://userfiles.example/public/stickers/customstickers/uemojies/smile.webp",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker10);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Scale");
            hashmap.put("FaceLocation", "first");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "NA");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "86");
            hashmap2.put("bottom", "384");
            hashmap2.put("right", "405");
            hashmap2.put("left", "109");
            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "255");
            hashmap1.put("Green", "235");
            hashmap1.put("Blue", "59");
            CustomSticker customSticker11 = new CustomSticker("eMojis", "Ulaugh.webp", "https://userfiles.example/public/stickers/facemask/set2Angry2.png", "priviBex exclusive pack", "3002", "TesteMojis", "100+", hashmap, hashmap1, hashmap2, "https://userfiles.example/public/stickers/customstickers/TesteMojis/laugh.webp",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker11);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Scale");
            hashmap.put("FaceLocation", "first");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "NA");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "86");
            hashmap2.put("bottom", "384");
            hashmap2.put("right", "405");
            hashmap2.put("left", "109");
            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "255");
            hashmap1.put("Green", "235");
            hashmap1.put("Blue", "59");
            CustomSticker customSticker12 = new CustomSticker("eMojis", "Uhearts.webp", "https://userfiles.example/public/stickers/facemask/set2Angry2.png", "priviBex exclusive pack", "3003", "TesteMojis", "100+", hashmap, hashmap1, hashmap2, "https://userfiles.example/public/stickers/customstickers/uemojies/hearts.webp", false,null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker12);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Scale");
            hashmap.put("FaceLocation", "first");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "NA");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "86");
            hashmap2.put("bottom", "384");
            hashmap2.put("right", "405");
            hashmap2.put("left", "109");
            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "255");
            hashmap1.put("Green", "235");
            hashmap1.put("Blue", "59");
            // Id "3005" is inserted before "3004" in the next block, so insertion order differs
            // from both the variable numbering and the id order.
            CustomSticker customSticker14 = new CustomSticker("eMojis", "Uemojicool.webp", "https://userfiles.example/public/stickers/facemask/set2Angry2.png", "priviBex exclusive pack", "3005", "TesteMojis", "100+", hashmap, hashmap1, hashmap2, "https://userfiles.example/public/stickers/customstickers/uemojies/glasses.webp",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker14);
            hashmap.clear();

            hashmap.put("data1", "Text1");
            hashmap.put("data2", "Scale");
            hashmap.put("FaceLocation", "first");
            hashmap.put("FilterName", "KuwaharaFilter");
            hashmap.put("Paintformat", "formate1");
            hashmap.put("Rotationangle","0f");
            hashmap.put("StickerName", "NA");
            hashmap.put("zAxisangle", "0f");
            hashmap2.put("drawtype", "rectangle");
            hashmap2.put("top", "86");
            hashmap2.put("bottom", "384");
            hashmap2.put("right", "405");
            hashmap2.put("left", "109");
            hashmap1.put("Alpha", "50");
            hashmap1.put("Red", "255");
            hashmap1.put("Green", "235");
            hashmap1.put("Blue", "59");
            CustomSticker customSticker13 = new CustomSticker("eMojis", "happy.webp", "https://userfiles.example/public/stickers/facemask/set2Angry2.png", "priviBex exclusive pack", "3004", "TesteMojis", "100+", hashmap, hashmap1, hashmap2, "https://userfiles.example/public/stickers/customstickers/uemojies/happy.webp",false, null, null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker13);
        }
        // Reached whether or not the copies and downloads worked, so WorkManager always records
        // this run as successful.
        return Result.success();
    }
}
