/*
 * Seeds the local database and app storage with a built-in sticker catalogue the first time it
 * finds the relevant tables empty. onHandleWork first checks the sticker-pack table. If it is
 * empty, it inserts twelve pack rows, queues Glide disk downloads of pack images, and then calls
 * copyFilesfromAssetstoFolder, which copies bundled sticker and avatar images into internal
 * storage and records each sticker as installed. It then checks the custom-sticker table
 * separately and, if that is empty, inserts fourteen face-mask and emoji definitions built from
 * three reused maps. All file copies go through copyAssetFile, which shares its stream fields with
 * the instance.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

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

/**
 * As a JobIntentService, queued work is delivered to onHandleWork on a background thread, so the
 * blocking DAO calls and file copies below run off the main thread.
 */
public class PreLoadValuesinDB extends JobIntentService {

    /**
     * JobIntentService expects every enqueue for one service class to use the same job id, so
     * enqueueWork always passes this constant.
     */
    private static final int UNIQUE_JOB_ID = 1975;
    /**
     * Obtained lazily in onHandleWork before any DAO call; copyFilesfromAssetstoFolder relies on
     * it already being set, which holds because it is only called from onHandleWork after that
     * assignment.
     */
    private AppDatabase database;
    /**
     * Both directory fields are reassigned for each pack inside copyFilesfromAssetstoFolder, so
     * after a run they point at the last folders used, the saved-stickers folder in the case of
     * avatarDir.
     */
    public File stickerDir;
    public File avatarDir;
    /**
     * Destination files of the most recent copy, overwritten for every sticker; only their paths
     * are handed on to copyAssetFile.
     */
    private File endfile;
    private File avatarFile;
    /**
     * Closed and flushed in the finally block of copyFilesfromAssetstoFolder when it is non-null.
     */
    private FileOutputStream fos;
    private SplitInstallManager splitInstallManager;
    /**
     * Screen width in pixels, set in onHandleWork before any collage download uses it as the
     * target width.
     */
    private int width;

    private final String TAG = "PreLoadService";
    /**
     * Recycled and closed respectively in the finally block of copyFilesfromAssetstoFolder when
     * non-null.
     */
    private Bitmap tempBitmapforSticker = null;
    private InputStream inputStreamSticker = null;
    /**
     * Streams for the copy in progress, held as fields; each copyAssetFile call overwrites them,
     * so they only describe the latest copy.
     */
    public InputStream assetInput = null;
    public OutputStream assetOutput = null;

    /**
     * Copies fifteen bundled stickers across three packs (eight, four and three) plus one promo
     * image from the APK assets into the app's files directory, and adds one installed-sticker row
     * per sticker. Each sticker follows the same three steps: copy the webp from "stickers/", copy
     * the matching png from "avatars/", then insert a StickersInstalled row. Any exception stops
     * the remaining steps, and rows already inserted stay in the database.
     */
    private void copyFilesfromAssetstoFolder() {
        try {
            // The sticker folder name is the pack name with "Tamil" appended, and the same
            // suffixed string is later passed as the pack of each StickersInstalled row; the
            // avatar folder uses the pack name without the suffix.
            stickerDir = new File(getApplicationContext()
                    .getFilesDir(), "/stickers_asset/priviBex exclusive packTamil");
            avatarDir = new File(getApplicationContext()
                    .getFilesDir(), "/mystickers/avatars/priviBex exclusive pack");

            // exists() is checked first because mkdirs() returns false for a folder that is
            // already there; without it a second run would throw here and copy nothing.
            if (!stickerDir.exists() && !stickerDir.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }
            if (!avatarDir.exists() && !avatarDir.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }

            // One map is reused for every installed-sticker row; only its "Name" entry changes
            // between stickers.
            HashMap<String, String> metaData=new HashMap<>();
            // Asset names in "stickers/" carry a "Tamil" prefix, while the matching avatar in
            // "avatars/" has the bare name with a png extension, e.g. "TamilwowT0030.webp" pairs
            // with "wowT0030.png".
            String stickerNameFull = "stickers/TamilwowT0030.webp";
            endfile = new File(stickerDir, "TamilwowT0030.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            String stickerNameFull_Avatar = "avatars/wowT0030.png";
            avatarFile = new File(avatarDir, "wowT0030.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            // The "Name" value is the sticker file name with the "Tamil" prefix removed:
            // "TamilwowT0030.webp" gives "wowT0030.webp".
            metaData.remove("Name");
            metaData.put("Name","wowT0030.webp");
            // Arguments are the copied file name, the pack folder name used for stickerDir, and
            // the metadata map.
            StickersInstalled stickersInstalled=new StickersInstalled("TamilwowT0030.webp","priviBex exclusive packTamil",metaData);
            // The row is added even if either copy above failed to open or read its asset, because
            // copyAssetFile absorbs those errors itself; only a failure while closing its streams
            // reaches this method and skips the insert.
            database.stickersInstalledDao().addSticker(stickersInstalled);

            stickerNameFull = "stickers/TamilwowT0029.webp";
            endfile = new File(stickerDir, "TamilwowT0029.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/wowT0029.png";
            avatarFile = new File(avatarDir, "wowT0029.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","wowT0029.webp");
            StickersInstalled stickersInstalled1=new StickersInstalled("TamilwowT0029.webp","priviBex exclusive packTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled1);

            stickerNameFull = "stickers/TamilwowT0026.webp";
            endfile = new File(stickerDir, "TamilwowT0026.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/wowT0026.png";
            avatarFile = new File(avatarDir, "wowT0026.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","wowT0026.webp");
            StickersInstalled stickersInstalled2=new StickersInstalled("TamilwowT0026.webp","priviBex exclusive packTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled2);

            stickerNameFull = "stickers/TamilwowT0052.webp";
            endfile = new File(stickerDir, "TamilwowT0052.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/wowT0052.png";
            avatarFile = new File(avatarDir, "wowT0052.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","wowT0052.webp");
            StickersInstalled stickersInstalled3=new StickersInstalled("TamilwowT0052.webp","priviBex exclusive packTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled3);

            stickerNameFull = "stickers/TamilwowT0051.webp";
            endfile = new File(stickerDir, "TamilwowT0051.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/wowT0051.png";
            avatarFile = new File(avatarDir, "wowT0051.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","wowT0051.webp");
            StickersInstalled stickersInstalled4=new StickersInstalled("TamilwowT0051.webp","priviBex exclusive packTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled4);

            stickerNameFull = "stickers/TamilwowT0050.webp";
            endfile = new File(stickerDir, "TamilwowT0050.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/wowT0050.png";
            avatarFile = new File(avatarDir, "wowT0050.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","wowT0050.webp");
            StickersInstalled stickersInstalled5=new StickersInstalled("TamilwowT0050.webp","priviBex exclusive packTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled5);

            stickerNameFull = "stickers/TamilwowT0049.webp";
            endfile = new File(stickerDir, "TamilwowT0049.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/wowT0049.png";
            avatarFile = new File(avatarDir, "wowT0049.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","wowT0049.webp");
            StickersInstalled stickersInstalled6=new StickersInstalled("TamilwowT0049.webp","priviBex exclusive packTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled6);

            stickerNameFull = "stickers/TamilwowT0047.webp";
            endfile = new File(stickerDir, "TamilwowT0047.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/wowT0047.png";
            avatarFile = new File(avatarDir, "wowT0047.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","wowT0047.webp");
            StickersInstalled stickersInstalled7=new StickersInstalled("TamilwowT0047.webp","priviBex exclusive packTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled7);


            //Vadivel
            stickerDir = new File(getApplicationContext()
                    .getFilesDir(), "/stickers_asset/VadivelTamil");
            avatarDir = new File(getApplicationContext()
                    .getFilesDir(), "/mystickers/avatars/Vadivel");

            // Second pack: the same create-if-missing check on fresh sticker and avatar folders,
            // followed by four stickers.
            if (!stickerDir.exists() && !stickerDir.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }
            if (!avatarDir.exists() && !avatarDir.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }

            // Each sticker here uses the "vadi" naming, so "Tamilvadi0018.webp" is stored with
            // "Name" set to "vadi0018.webp" and its avatar copied as "vadi0018.png".
            stickerNameFull = "stickers/Tamilvadi0018.webp";
            endfile = new File(stickerDir, "Tamilvadi0018.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/vadi0018.png";
            avatarFile = new File(avatarDir, "vadi0018.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","vadi0018.webp");
            StickersInstalled stickersInstalled8=new StickersInstalled("Tamilvadi0018.webp","VadivelTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled8);

            stickerNameFull = "stickers/Tamilvadi0017.webp";
            endfile = new File(stickerDir, "Tamilvadi0017.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/vadi0017.png";
            avatarFile = new File(avatarDir, "vadi0017.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","vadi0017.webp");
            StickersInstalled stickersInstalled9=new StickersInstalled("Tamilvadi0017.webp","VadivelTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled9);

            stickerNameFull = "stickers/Tamilvadi0016.webp";
            endfile = new File(stickerDir, "Tamilvadi0016.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/vadi0016.png";
            avatarFile = new File(avatarDir, "vadi0016.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","vadi0016.webp");
            StickersInstalled stickersInstalled10=new StickersInstalled("Tamilvadi0016.webp","VadivelTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled10);

            stickerNameFull = "stickers/Tamilvadi0014.webp";
            endfile = new File(stickerDir, "Tamilvadi0014.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/vadi0014.png";
            avatarFile = new File(avatarDir, "vadi0014.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","vadi0014.webp");
            StickersInstalled stickersInstalled11=new StickersInstalled("Tamilvadi0014.webp","VadivelTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled11);

            //Santhanam
            stickerDir = new File(getApplicationContext()
                    .getFilesDir(), "/stickers_asset/SanthanamTamil");
            avatarDir = new File(getApplicationContext()
                    .getFilesDir(), "/mystickers/avatars/Santhanam");

            // Third pack: new folders again, then three stickers using the "santha" naming.
            if (!stickerDir.exists() && !stickerDir.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }
            if (!avatarDir.exists() && !avatarDir.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }

            stickerNameFull = "stickers/Tamilsantha0015.webp";
            endfile = new File(stickerDir, "Tamilsantha0015.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/santha0015.png";
            avatarFile = new File(avatarDir, "santha0015.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","santha0015.webp");
            StickersInstalled stickersInstalled12=new StickersInstalled("Tamilsantha0015.webp","SanthanamTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled12);

            stickerNameFull = "stickers/Tamilsantha0010.webp";
            endfile = new File(stickerDir, "Tamilsantha0010.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/santha0010.png";
            avatarFile = new File(avatarDir, "santha0010.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","santha0010.webp");
            StickersInstalled stickersInstalled13=new StickersInstalled("Tamilsantha0010.webp","SanthanamTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled13);

            stickerNameFull = "stickers/Tamilsantha0009.webp";
            endfile = new File(stickerDir, "Tamilsantha0009.webp");
            copyAssetFile(stickerNameFull, endfile.getPath());

            stickerNameFull_Avatar = "avatars/santha0009.png";
            avatarFile = new File(avatarDir, "santha0009.png");
            copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());

            metaData.remove("Name");
            metaData.put("Name","santha0009.webp");
            StickersInstalled stickersInstalled14=new StickersInstalled("Tamilsantha0009.webp","SanthanamTamil",metaData);
            database.stickersInstalledDao().addSticker(stickersInstalled14);

            // The final copy goes into "mystickers/savedstickers" and, unlike the stickers above,
            // gets no database row; the asset is read from the root of assets rather than a
            // subfolder.
            avatarDir = new File(getApplicationContext()
                    .getFilesDir(), "/mystickers/savedstickers");
            if (!avatarDir.exists() && !avatarDir.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }
                stickerNameFull_Avatar = "promocollage.png";
                avatarFile = new File(avatarDir, "promocollage.png");
                copyAssetFile(stickerNameFull_Avatar, avatarFile.getPath());



        }catch (Exception e){
            // Reached on the first failure of any step, including a folder that cannot be created
            // or a close error raised by copyAssetFile; later stickers are then neither copied nor
            // recorded.
            String error = "Error with bitmap parse " + e;
        }finally {

            // Runs whether or not the copies succeeded, releasing whichever of the three fields is
            // non-null; errors raised while closing are caught below so they do not leave this
            // method.
            try {
                if(inputStreamSticker!=null){
                    inputStreamSticker.close();
                }

                if(tempBitmapforSticker!=null){
                    tempBitmapforSticker.recycle();
                }

                if(fos!=null){
                    fos.flush();
                    fos.close();
                }


            }catch (Exception e){
                String error = "Error with bitmap parse " + e;
            }

        }
    }

    /**
     * Queues a Glide download of a collage image into Glide's cache, sized to fit the given width
     * and height, without waiting for it. The returned future is dropped, so the result is only
     * reused through the cache by later Glide loads of the same URL.
     */
    private void downloadStickerCollage(String stickerlocationURL,int collageWidth,int collageHeight){
        try {
            // Drops the first (prefix length + 1) characters of the given URL, where the prefix is
            // the S3 base address plus PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD plus
            // "stickers/"; the remainder is used as the file name. If the URL is shorter than that
            // cut, substring throws and the catch below means nothing is queued.
            String stickerIntroPackName = stickerlocationURL.substring((("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD)+"stickers/").length()+1);
            // Rebuilds the address under a "/stickers/tamil/" folder of the same bucket path, so
            // the download may target a different URL from the one stored in the pack row.
            String stickersURL ="https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/tamil/" +stickerIntroPackName;
            // FIT_CENTER downsampling with the given bounds keeps the aspect ratio while fitting
            // inside collageWidth by collageHeight.
            Glide.with(getApplicationContext()).download(stickersURL).priority(Priority.IMMEDIATE)
                    .downsample(DownsampleStrategy.FIT_CENTER)
                     .submit(collageWidth, collageHeight);
        }catch (Exception e){
            // Any failure in building the URL or starting the request ends here, and the method
            // returns without a download.
            String error = "Exception with Downloaded collage stickers collage in background " + e;
        }
    }

    /**
     * Entry point for callers: queues one run of this service with an empty Intent, since
     * onHandleWork reads nothing from it.
     */
    public static void enqueueWork(Context context) {
        enqueueWork(context, PreLoadValuesinDB.class, UNIQUE_JOB_ID, new Intent());
    }

    /**
     * Seeds two independent tables, each only when it is currently null or empty, so running it
     * again after a successful seed adds nothing; the intent is not read.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {

        // Lazily fetches the database once per service instance, before either seeding block uses
        // it.
        if (database == null) {
            database = AppDatabase.getDatabase(getApplicationContext());
        }

        // Reads the default display's pixel width; every collage download below uses it as the
        // width bound with a fixed height of 150.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        // Seed the sticker packs only when none are stored yet
        if (database.stickerPacksListDao().getStickerPacksList() == null
                || database.stickerPacksListDao().getStickerPacksList().size() == 0) {
            // Pack rows take a name, a collage image URL, three short string values and a label in
            // Tamil script; the fifth argument runs "001" to "012" in insertion order across the
            // twelve packs.
            StickerPacksList stickerPacksListvalue= new StickerPacksList("priviBex exclusive pack",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/wowTCollage_26Jan.png",
                    "23", "16,000+", "001",
                    "வாவ்டாக்கீஸ் தொகுப்பு");
            // Each pack is stored straight after it is built, so the single stickerPacksListvalue
            // variable can be reused for the next one.
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            stickerPacksListvalue= new StickerPacksList("Vadivel",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/vadivelcollage.png",
                    "25", "16,000+", "002",
                    "வடிவேலு");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            stickerPacksListvalue= new StickerPacksList("Santhanam",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/SanthanamCollage.png",
                    "10", "14,000+", "003",
                    "சந்தானம்");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            stickerPacksListvalue= new StickerPacksList("Text Stickers",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/TextStickerscollage.png",
                    "29", "10,000+", "004",
                    "வார்த்தை ஸ்டிக்கர்ஸ்");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);

            // Preloads a webp named after each of the first four packs; submit() with no size
            // requests the original size, and nothing waits for the results.
            Glide.with(getApplicationContext()).download("https://s3.amazonaws.com/sticker-media/public/stickers/priviBex exclusive pack.webp").priority(Priority.IMMEDIATE)
                    .downsample(DownsampleStrategy.FIT_CENTER).submit();
            Glide.with(getApplicationContext()).download("https://s3.amazonaws.com/sticker-media/public/stickers/Vadivel.webp").priority(Priority.IMMEDIATE)
                    .downsample(DownsampleStrategy.FIT_CENTER).submit();
            Glide.with(getApplicationContext()).download("https://s3.amazonaws.com/sticker-media/public/stickers/Santhanam.webp").priority(Priority.IMMEDIATE)
                    .downsample(DownsampleStrategy.FIT_CENTER).submit();
            Glide.with(getApplicationContext()).download("https://s3.amazonaws.com/sticker-media/public/stickers/Text Stickers.webp").priority(Priority.IMMEDIATE)
                    .downsample(DownsampleStrategy.FIT_CENTER).submit();

            // Only from the fourth pack on is the collage also preloaded through
            // downloadStickerCollage; the first three collage URLs are stored without a preload.
            downloadStickerCollage("https://s3.amazonaws.com/sticker-media/public/stickers/TextStickerscollage.png",width,150);
            // Packs five to twelve each follow the pattern insert then preload collage at (width,
            // 150).
            stickerPacksListvalue= new StickerPacksList("Greetings",
                    "https://sticker-media.example/public/stickers/GreetingsCollage.png",
                    "12", "3,000+", "005",
                    "வாழ்த்துக்கள்");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            downloadStickerCollage("https://sticker-media.example/public/stickers/GreetingsCollage.png",width,150);

            stickerPacksListvalue= new StickerPacksList("Chat Stickers",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/collageChatStickers2.png",
                    "16", "2,000+", "006",
                    "அரட்டை ஸ்டிக்கர்ஸ்");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            downloadStickerCollage("https://s3.amazonaws.com/sticker-media/public/stickers/collageChatStickers2.png",width,150);

            stickerPacksListvalue= new StickerPacksList("Vijay pack",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/Vijaypackcollage.png",
                    "13", "1,000+", "007",
                    "விஜய் தொகுப்பு");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            downloadStickerCollage("https://s3.amazonaws.com/sticker-media/public/stickers/Vijaypackcollage.png",width,150);

            stickerPacksListvalue= new StickerPacksList("Love Theme",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/CollageLoveTheme.png",
                    "17", "6,000+", "008",
                    "காதல் ஸ்டிக்கர்ஸ்");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            downloadStickerCollage("https://s3.amazonaws.com/sticker-media/public/stickers/CollageLoveTheme.png",width,150);

            stickerPacksListvalue= new StickerPacksList("Political",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/PoliticalCollage.png",
                    "18", "4,000+", "009",
                    "அரசியல்");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            downloadStickerCollage("https://s3.amazonaws.com/sticker-media/public/stickers/PoliticalCollage.png",width,150);

            stickerPacksListvalue= new StickerPacksList("Actors",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/actorscollage.png",
                    "19", "10,000+", "010",
                    "நடிகர்கள்");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            downloadStickerCollage("https://s3.amazonaws.com/sticker-media/public/stickers/actorscollage.png",width,150);

            stickerPacksListvalue= new StickerPacksList("Nesamani",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/nesamaniCollage.png",
                    "5", "6,000+", "011",
                    "நேசமணி");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            downloadStickerCollage("https://s3.amazonaws.com/sticker-media/public/stickers/nesamaniCollage.png",width,150);

            stickerPacksListvalue= new StickerPacksList("Cartoons",
                    "https://s3.amazonaws.com/sticker-media/public/stickers/cartooncollage.png",
                    "4", "7,000+", "012",
                    "கார்ட்டூன்ஸ்");
            database.stickerPacksListDao().addStickerPack(stickerPacksListvalue);
            downloadStickerCollage("https://s3.amazonaws.com/sticker-media/public/stickers/cartooncollage.png",width,150);

            // Because this call sits inside the empty-table branch, asset copies and
            // installed-sticker rows are only created on a run where the pack table was empty.
            copyFilesfromAssetstoFolder();
        }


        // Seed the custom face-mask stickers only when none are stored yet
        if (database.customstickerDao().customStickersList() == null
                || database.customstickerDao().customStickersList().size() == 0
        ) {

            // Three maps are reused for all fourteen custom stickers: data holds text, filter,
            // rotation and the linked sticker name; drag holds a rectangle; rgbdata holds a colour
            // with alpha.
            HashMap<String, String> data = new HashMap<String, String>();
            HashMap<String, String> rgbdata = new HashMap<String, String>();
            HashMap<String, String> drag = new HashMap<String, String>();
            // Only data is cleared before each entry; drag and rgbdata are not, but every entry
            // rewrites all of their keys, so no value from the previous entry survives in them.
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Text1");
            data.put("FaceLocation","second");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","vadi0017");
            data.put("zAxisangle","0f");
            // The rectangle is given as four pixel bounds in strings; here left 197, right 332,
            // top 86, bottom 262 give a box 135 wide and 176 tall.
            drag.put("drawtype","rectangle");
            drag.put("top","86");
            drag.put("bottom","262");
            drag.put("right","332");
            drag.put("left","197");
            // Channel values are strings within 0 to 255; this entry and most others use alpha 50
            // with the same red, green and blue.
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","221");
            rgbdata.put("Green","131");
            rgbdata.put("Blue","103");
            // Arguments include a category ("Comedy" here), an output file name, a face-mask image
            // URL, a pack name, an id string, a label and a count string, then the three maps,
            // "NA" where emoji entries give a URL, false and two nulls.
            CustomSticker customSticker = new CustomSticker("Comedy","Kadupethrar.webp",
                    "https://sticker-media.example/public/stickers/facemask/facemaskKadupethrar.png",
                    "Vadivel","1001","நடிகர்கள்","200+",data,rgbdata,drag,
                    "NA", false,null,null);
            // Each definition is inserted immediately after construction, before the maps are
            // refilled for the next one.
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
                data.put("data2","Text1");
            data.put("FaceLocation","second");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            // Rotation is stored as a string with an "f" suffix, positive or negative, e.g. "15f"
            // here and "-15f" two entries later.
            data.put("Rotationangle","15f");
            // The first five entries name stickers whose avatars copyFilesfromAssetstoFolder
            // copies, e.g. "wowT0026" matches the avatar "wowT0026.png".
            data.put("StickerName","wowT0026");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","108");
            drag.put("bottom","358");
            drag.put("right","374");
            drag.put("left","168");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","221");
            rgbdata.put("Green","131");
            rgbdata.put("Blue","103");
            customSticker = new CustomSticker("Comedy","varumaana.webp",
                    "https://sticker-media.example/public/stickers/facemask/facemaskvarumaana.png",
                    "priviBex exclusive pack","1002","நடிகர்கள்","200+",data,rgbdata,drag,
                    "NA", false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Text1");
            data.put("FaceLocation","second");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","-15f");
            data.put("StickerName","vadi0018");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","66");
            drag.put("bottom","248");
            drag.put("right","448");
            drag.put("left","293");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","221");
            rgbdata.put("Green","131");
            rgbdata.put("Blue","103");
            customSticker = new CustomSticker("Comedy","BuildingStrong.webp",
                    "https://sticker-media.example/public/stickers/facemask/buildingstrong.png",
                    "Vadivel","1005","நடிகர்கள்","200+",data,rgbdata,drag,
                    "NA", false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Text1");
            data.put("FaceLocation","second");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","7f");
            data.put("StickerName","vadi0014");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","118");
            drag.put("bottom","285");
            drag.put("right","316");
            drag.put("left","150");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","221");
            rgbdata.put("Green","131");
            rgbdata.put("Blue","103");
            customSticker = new CustomSticker("Comedy","thakkalichutney.webp",
                    "https://sticker-media.example/public/stickers/facemask/facemaskthakkali.png",
                    "Vadivel","1003","நடிகர்கள்","200+",data,rgbdata,drag,
                    "NA", false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Text1");
            data.put("FaceLocation","second");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","6f");
            data.put("StickerName","wowT0052");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","55");
            drag.put("bottom","194");
            drag.put("right","340");
            drag.put("left","221");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","238");
            rgbdata.put("Green","156");
            rgbdata.put("Blue","86");
            // The "Heroes" entries start here; this one differs from the rest in its colour
            // channels (238, 156, 86).
            customSticker = new CustomSticker("Heroes","BegilVijayb.webp",
                    "https://sticker-media.example/public/stickers/facemask/facemaskBegilVijayBeard.png",
                    "priviBex exclusive pack","2001","நடிகர்கள்","100+",data,rgbdata,drag,
                    "NA", false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Text1");
            data.put("FaceLocation","second");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","-3f");
            data.put("StickerName","wowT0046");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","73");
            drag.put("bottom","235");
            drag.put("right","314");
            drag.put("left","186");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","221");
            rgbdata.put("Green","131");
            rgbdata.put("Blue","103");
            customSticker = new CustomSticker("Heroes","Kaappaan.webp",
                    "https://sticker-media.example/public/stickers/facemask/Kaapaanmask.png",
                    "priviBex exclusive pack","2001","நடிகர்கள்","100+",data,rgbdata,drag,
                    "NA", false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Text1");
            data.put("FaceLocation","second");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","wowT0044");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","83");
            drag.put("bottom","260");
            drag.put("right","318");
            drag.put("left","165");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","221");
            rgbdata.put("Green","131");
            rgbdata.put("Blue","103");
            customSticker = new CustomSticker("Heroes","Ajithbilla.webp",
                    "https://sticker-media.example/public/stickers/facemask/facemaskAjithbilla2.png",
                    "priviBex exclusive pack","2015","நடிகர்கள்","100+",data,rgbdata,drag,
                    "NA", false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Text1");
            data.put("FaceLocation","second");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","Actor40050");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","60");
            drag.put("bottom","271");
            drag.put("right","326");
            drag.put("left","172");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","221");
            rgbdata.put("Green","131");
            rgbdata.put("Blue","103");
            customSticker = new CustomSticker("Heroes","Kuruttuthanamana.webp",
                    "https://sticker-media.example/public/stickers/facemask/facemaskKuruttuthanamana.png",
                    "Heroes","2005","நடிகர்கள்","100+",data,rgbdata,drag,
                    "NA", false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            // The six emoji entries differ from the face-mask ones: data2 is "Scale", the face
            // location is "first", no sticker is linked ("NA"), and the rectangle is larger, 296
            // wide and 298 or 299 tall.
            data.put("data2","Scale");
            data.put("FaceLocation","first");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","NA");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","85");
            drag.put("bottom","384");
            drag.put("right","405");
            drag.put("left","109");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","255");
            rgbdata.put("Green","235");
            rgbdata.put("Blue","59");
            // For emojis the eleventh argument is a webp URL instead of "NA", while every emoji
            // entry shares the same face-mask image URL.
            customSticker = new CustomSticker("eMojis","ROFL.webp",
                    "https://sticker-media.example/public/stickers/facemask/set2Angry2.png",
                    "priviBex exclusive pack","3001","TesteMojis","100+",data,rgbdata,drag,
                    "https://sticker-media.example/public/stickers/customstickers/uemojies/ROFL.webp"
                    , false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Scale");
            data.put("FaceLocation","first");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","NA");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","86");
            drag.put("bottom","384");
            drag.put("right","405");
            drag.put("left","109");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","255");
            rgbdata.put("Green","235");
            rgbdata.put("Blue","59");
            customSticker = new CustomSticker("eMojis","Uopensmile.webp",
                    "https://sticker-media.example/public/stickers/facemask/set2Angry2.png",
                    "priviBex exclusive pack","3001","TesteMojis","100+",data,rgbdata,drag,
                    "https://sticker-media.example/public/stickers/customstickers/uemojies/smile.webp"
                    , false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Scale");
            data.put("FaceLocation","first");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","NA");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","86");
            drag.put("bottom","384");
            drag.put("right","405");
            drag.put("left","109");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","255");
            rgbdata.put("Green","235");
            rgbdata.put("Blue","59");
            customSticker = new CustomSticker("eMojis","Ulaugh.webp",
                    "https://sticker-media.example/public/stickers/facemask/set2Angry2.png",
                    "priviBex exclusive pack","3002","TesteMojis","100+",data,rgbdata,drag,
                    "https://sticker-media.example/public/stickers/customstickers/TesteMojis/laugh.webp"
                    , false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Scale");
            data.put("FaceLocation","first");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","NA");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","86");
            drag.put("bottom","384");
            drag.put("right","405");
            drag.put("left","109");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","255");
            rgbdata.put("Green","235");
            rgbdata.put("Blue","59");
            customSticker = new CustomSticker("eMojis","Uhearts.webp",
                    "https://sticker-media.example/public/stickers/facemask/set2Angry2.png",
                    "priviBex exclusive pack","3003","TesteMojis","100+",data,rgbdata,drag,
                    "https://sticker-media.example/public/stickers/customstickers/uemojies/hearts.webp"
                    , false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Scale");
            data.put("FaceLocation","first");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","NA");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","86");
            drag.put("bottom","384");
            drag.put("right","405");
            drag.put("left","109");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","255");
            rgbdata.put("Green","235");
            rgbdata.put("Blue","59");
            customSticker = new CustomSticker("eMojis","Uemojicool.webp",
                    "https://sticker-media.example/public/stickers/facemask/set2Angry2.png",
                    "priviBex exclusive pack","3005","TesteMojis","100+",data,rgbdata,drag,
                    "https://sticker-media.example/public/stickers/customstickers/uemojies/glasses.webp"
                    , false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
            data.clear();
            data.put("data1","Text1");
            data.put("data2","Scale");
            data.put("FaceLocation","first");
            data.put("FilterName","KuwaharaFilter");
            data.put("Paintformat","formate1");
            data.put("Rotationangle","0f");
            data.put("StickerName","NA");
            data.put("zAxisangle","0f");
            drag.put("drawtype","rectangle");
            drag.put("top","86");
            drag.put("bottom","384");
            drag.put("right","405");
            drag.put("left","109");
            rgbdata.put("Alpha","50");
            rgbdata.put("Red","255");
            rgbdata.put("Green","235");
            rgbdata.put("Blue","59");
            customSticker = new CustomSticker("eMojis","happy.webp",
                    "https://sticker-media.example/public/stickers/facemask/set2Angry2.png",
                    "priviBex exclusive pack","3004","TesteMojis","100+",data,rgbdata,drag,
                    "https://sticker-media.example/public/stickers/customstickers/uemojies/happy.webp"
                    , false,null,null);
            database.customstickerDao().addwoutReplacecustomSticker(customSticker);
        }

    }
    /**
     * Copies one asset to a file path in 1024-byte chunks, overwriting any existing file. Open and
     * read errors are absorbed inside, so a missing asset leaves the destination absent or partly
     * written and the call still returns; only an IOException while closing propagates to the
     * caller.
     */
    public void copyAssetFile(String sourcePath, String destPath) throws IOException {
        try {

            // Asset paths are relative to the assets root, e.g. "stickers/TamilwowT0030.webp"; the
            // output stream is only opened once the asset has opened.
            assetInput = getApplicationContext().getAssets().open(sourcePath);
            assetOutput = new FileOutputStream(destPath);

            byte[] buffer = new byte[1024];
            int length;
            // read() returns -1 at end of stream, ending the loop; with a non-empty buffer it does
            // not return 0, so the > 0 test stops only at the end.
            while ((length = assetInput.read(buffer)) > 0) {
                assetOutput.write(buffer, 0, length);
            }
        }catch (Exception e) {
            // The message is built and then dropped, so the caller gets no signal that this copy
            // failed.
            String error = "Error with file copy "+ e;
        }
        finally {
            // Closing streams.
            if (assetInput != null) {
                // Closing happens in finally so both streams are released even after a failed
                // read; if closing the input throws, the output close below is skipped and the
                // exception reaches the caller.
                assetInput.close();
            }
            if (assetOutput != null) {
                assetOutput.close();
            }

        }

    }
}
