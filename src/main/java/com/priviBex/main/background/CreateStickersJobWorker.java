/*
 * Runs as a WorkManager job that builds custom sticker images by compositing the user's face
 * picture onto sticker artwork and writing each result as a WebP file under the app's files
 * directory. doWork starts an Rx chain through handleActionCreateStickers on an io thread, then
 * blocks on a CountDownLatch that the subscriber releases on success or error. The chain reads
 * CustomSticker rows from the app database and asks a backend API for sticker definitions when
 * there are 16 or fewer rows. It then calls coreGenerateStickerProcess for each row in turn; that
 * method loads images through Glide, composes them with overlayFace and marks the row generated or
 * tried-and-failed. Instance fields such as the cached mask bitmap, the output stream, the current
 * pack name and the retry counter carry state from one row to the next, and the credentials
 * provider lives in a static field of PriviBexBaseActivity.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.util.helper.AppHelper;

import com.amazonaws.HttpMethod;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.CustomStickerProcessFlag;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import priviBex.backend.GetMultiFeedClient;
import priviBex.backend.model.CustomStickerRequest;
import priviBex.backend.model.CustomStickerResponse;
import priviBex.backend.model.CustomStickerResponseCustompackListItem;

public class CreateStickersJobWorker extends Worker {

    private static final int UNIQUE_JOB_ID = 63;
    private static final String TAG = "CustomStickerServiceJOB";
    private Bitmap filteredBitmap;
    private Bitmap unfilteredBitmap;
    private Bitmap bmptest;
    private String choiceFlag;
    private String stickerUrl;
    private File filteredfilename;
    private File destinationFile;
    private File file96by96;
    /**
     * Shared by overlayFace and recycleBitmapsetc. overlayFace reassigns it for the sticker file
     * and for the 96x96 icon, and recycleBitmapsetc closes it once more after the whole pass.
     */
    private FileOutputStream stream;
    /**
     * Face-in-mask composite built for the last facemask URL. Consecutive rows with the same mask
     * URL reuse it instead of loading and compositing the mask again.
     */
    private Bitmap repeatingMaskBitmap;
    private FutureTarget<Drawable> ftarg;
    private MultiTransformation faceChoiceFilters;
    private Bitmap maskforcrop;
    private BitmapFactory.Options bmOptions;
    private File localfile;
    private AmazonS3Client s3Client;
    private SharedPreferences stickerscustom;
    private Boolean faceFirstFlag = false;
    private Matrix matrixfacerot;
    private Float rotationAngle = 0f;
    private ColorFilterTransformation colorFilterTransformation;
    private File filename;
    private List<CustomSticker> custStickersList;
    private String custpackName;
    private AppDatabase database;
    public String Uid = null;
    private CustomStickerResponse cresp;
    /**
     * Credential-refresh retries for the current sticker. The catch in coreGenerateStickerProcess
     * retries only while this is 0 and then raises it to 1, so there is one retry until a finished
     * non-overlay sticker sets it back to 0.
     */
    private int regencount = 0;
    /**
     * URL of the last facemask loaded. It is compared with each row's facemask URL to decide
     * whether repeatingMaskBitmap can be reused.
     */
    private String prevMaskURL = " ";
    private Boolean repeatingMask = false;
    /**
     * Index of the row being processed, copied from the loop in handleActionCreateStickers so the
     * static getter reports the current position.
     */
    private int stickcount=0;
    /**
     * Set only when overlayFace had to create the pack's directory. That marks the first sticker
     * written for a pack, and the 96x96 PNG icon is made from it.
     */
    private Boolean createdDir=false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RequestOptions opns;
    /**
     * Count of 1. doWork waits on it, and it is counted down once by onSuccess or onError, or by
     * the outer catch if building the chain throws.
     */
    private final CountDownLatch stickersDone = new CountDownLatch(1);

    public CreateStickersJobWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Waits until the Rx chain below has finished its pass before returning success. The Result
     * still says nothing about whether any sticker was produced.
     */
    @NonNull
    @Override
    public Result doWork() {

        if (getInputData() != null) {
            // Only ChoiceFlag is read from the input data. The matrix, decode options and database
            // must be set before the chain starts, because the io-thread code and overlayFace use
            // them without checking for null.
            choiceFlag = getInputData().getString("ChoiceFlag");
            matrixfacerot = new Matrix();
            bmOptions = new BitmapFactory.Options();
            database = AppDatabase.getDatabase(getApplicationContext());
            handleActionCreateStickers(choiceFlag, 0);
            try {
                // Keeps the worker thread blocked while stickers are still being composed on the
                // io thread. Without this wait, doWork would return success at once and the job
                // could end while the work is still running.
                stickersDone.await();
            } catch (InterruptedException ie) {
                // Restores the interrupt flag for the caller and asks WorkManager to run the job
                // again later.
                Thread.currentThread().interrupt();
                return Result.retry();
            }
        }

        if(mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

        return Result.success();
    }

    /**
     * Resolves Uid lazily. It first reads the "Uid" key from the "MyPreferences" preferences and,
     * if that is absent, uses the signed-in Firebase user's id. Once Uid is set, later calls do
     * nothing.
     */
    public void getUid(){

            if (Uid == null) {
                SharedPreferences initId = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                Uid = initId.getString("Uid", null);
                if (Uid == null) {
                    // Get the user's ID
                    FirebaseAuth mAuth = FirebaseAuth.getInstance();
                    FirebaseUser user = mAuth.getCurrentUser();
                    Uid = user.getUid();
                } else {
                    Uid = initId.getString("Uid", null);
                }
            }
    }

    public boolean isValidImage(File file){
        bmptest=null;
        boolean validfile=false;
        try {
            bmptest = BitmapFactory.decodeFile( file.getPath());
            // A sticker counts as valid only if it decodes to exactly 512 by 512 pixels.
            boolean bmsolid=bmptest.getHeight()==512 && bmptest.getWidth()==512;
           // Integer division gives whole KiB, and the size must be strictly between 5 and 100.
           // For example, a 6143-byte file gives 5 and fails, 6144 bytes gives 6 and passes, and
           // 102400 bytes gives 100 and fails.
           long filesizeInt = file.length()/1024;
            validfile = bmsolid && filesizeInt > 5 && filesizeInt < 100;
        } catch (Exception e) {
            // A decode failure or missing file leaves validfile false, so the caller marks the row
            // tried-and-failed.
            if (bmptest != null) {
                bmptest.recycle();
            }

        } finally {
            if (bmptest != null) {
                bmptest.recycle();
            }
        }

        return validfile;
    }

    public void refreshCredentials(final Context context) {
        // Uid must be resolved first because the identity provider below is built for that user
        // id.
        getUid();
        final DeveloperAuthenticationProvider provider=new DeveloperAuthenticationProvider(null,
                "us-east-1:YOUR_IDENTITY_POOL_ID",
                Regions.US_EAST_1,
                Uid,
                "SignIn",context);

        // The provider is refreshed on the calling thread before the caching credentials provider
        // is built on top of it.
        provider.refresh();
        // Initialize the Amazon Cognito credentials provider
        Thread cognitothread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Initialize the Amazon Cognito credentials provider
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        getApplicationContext(),
                        provider,
                        Regions.US_EAST_1);
            }
        });
        // The join makes this method return only after the static credentialsProvider has been
        // replaced, so callers can build API and S3 clients from it right away.
        cognitothread.start();
        try {
            cognitothread.join();
        } catch (Exception e) {
            AppHelper.logException( "Error callForCreds",e);
        }
    }

    private static Bitmap createScaledStickerFace(Bitmap face, Bitmap sticker, CustomSticker cstick, Context mctx) {

        // The output has the face bitmap's dimensions, whatever size the sticker has.
        Bitmap bmOverlay = Bitmap.createBitmap(face.getWidth(), face.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cs = new Canvas(bmOverlay);


        Paint p = new Paint();
        cs.drawBitmap(face, 0, 0, p);
        // With SRC_IN, the second bitmap shows only where the first one already has alpha, so the
        // result keeps the face's outline.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The second bitmap is scaled to fill the whole first bitmap. For example, a 512x512
        // source drawn onto a 256x256 mask is shrunk by half before clipping.
        cs.drawBitmap(sticker, null, new RectF(0f, 0f, face.getWidth(), face.getHeight()), p);
        return bmOverlay;
    }

    /**
     * Keeps bmOverlayinter only inside the opaque area of mcom, both drawn unscaled from the
     * origin. It then trims away the fully transparent border, so the result is only as large as
     * the remaining content's bounding box.
     */
    private static Bitmap cropOutFilledTransparencyFace(Bitmap mcom, Bitmap bmOverlayinter) {
        Bitmap result = Bitmap.createBitmap(mcom.getWidth(), mcom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint pfaced = new Paint();
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(mcom, 0, 0, pfaced);
        canvas.save();
        pfaced.reset();
        pfaced.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmOverlayinter, 0, 0, pfaced);

        return trim(result);
    }

    private void coreGenerateStickerProcess(List<CustomSticker> sticklist, int stickcount) {
        try {
              // Rows already marked generated are skipped entirely, so running the job again only
              // works on rows that have no good file yet.
              if (sticklist.get(stickcount).getGenerated() == false) {
                if (sticklist.get(stickcount).getStickerurl() != null) {
                    // "NA" means the sticker art is a bundled WebP under stickers_asset. If that
                    // local file is missing, a presigned S3 GET URL for the same sticker name is
                    // used instead, and Glide later loads either form.
                    if (sticklist.get(stickcount).getStickerurl().equals("NA")) {
                        stickerUrl = getApplicationContext().getFilesDir() + "/stickers_asset/" + sticklist.get(stickcount).getPackName() + "Tamil/Tamil" + sticklist.get(stickcount).getOthers().get("StickerName") + ".webp";
                        localfile = new File(stickerUrl);

                        if (!localfile.exists()) {
                            URL pathStr = generateSignedURLs("protected/stickerpacks/" + sticklist.get(stickcount).getPackName() + "/tamilstickers/" + sticklist.get(stickcount).getOthers().get("StickerName") + ".webp");
                            stickerUrl = pathStr.toString();
                        }

                    } else {
                        stickerUrl = sticklist.get(stickcount).getStickerurl();
                    }
                }

                // Output path is stickers_asset/<custom pack name>/<custom sticker name>;
                // overlayFace creates the parent directory if needed.
                destinationFile = new File(getApplicationContext().getFilesDir() + "/stickers_asset/" + sticklist.get(stickcount).getCustompackName() + "/" + sticklist.get(stickcount).getCustStickerName());

                    // data1 equal to "Overlay" selects the simplest path. The facemask file under
                    // stickers_asset is used as the face as it is, with no colour mask and no
                    // rotation, and it is drawn over the sticker.
                    if (sticklist.get(stickcount).getOthers().get("data1") != null && sticklist.get(stickcount).getOthers().get("data1").equals("Overlay")) {
                        Bitmap unfilteredBitmap = null;
                        unfilteredBitmap = ((BitmapDrawable) Glide.with(getApplicationContext()).load(getApplicationContext().getFilesDir() + "/stickers_asset/" + sticklist.get(stickcount).getFacemaskurl()).submit().get()).getBitmap();

                        Bitmap ftargstick = ((BitmapDrawable) Glide.with(getApplicationContext()).load(stickerUrl).submit().get()).getBitmap();
                        // The faceposition values are in a 512-unit square and are scaled by
                        // overlayFace. A missing or non-numeric value throws
                        // NumberFormatException, which the outer catch ignores because it is not a
                        // Glide load failure.
                        overlayFace(unfilteredBitmap, ftargstick, destinationFile, Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("left")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("top")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("right")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("bottom")), null,false,0f,false);
                        // The result file is checked after writing. Either outcome is saved back
                        // through addcustomSticker, so a failed row keeps generated false and is
                        // attempted again on a later run.
                        if(isValidImage(destinationFile)){
                                    sticklist.get(stickcount).setGenerated(true);
                                    database.customstickerDao().addcustomSticker(sticklist.get(stickcount));
                               }else{
                            sticklist.get(stickcount).setTriedandFailed(true);
                            database.customstickerDao().addcustomSticker(sticklist.get(stickcount));
                        }
                    } else {

                        // Builds the colour filter from the row's colormask strings. Each channel
                        // is parsed with Integer.parseInt, so a missing key throws and the row is
                        // left unchanged by the outer catch.
                        colorFilterTransformation = new ColorFilterTransformation(
                                Color.argb(Integer.parseInt(sticklist.get(stickcount).getColormask().get("Alpha")),
                                        Integer.parseInt(sticklist.get(stickcount).getColormask().get("Red")),
                                        Integer.parseInt(sticklist.get(stickcount).getColormask().get("Green")),
                                        Integer.parseInt(sticklist.get(stickcount).getColormask().get("Blue"))));
                        // A missing Rotationangle means 0, and overlayFace then draws the face
                        // without making a rotated copy.
                        rotationAngle = sticklist.get(stickcount).getOthers().get("Rotationangle") != null ? Float.parseFloat(sticklist.get(stickcount).getOthers().get("Rotationangle")) : 0f;

                        // FaceLocation "first" makes overlayFace draw the face beneath the
                        // sticker. A missing key or any other value draws the face on top.
                        if(sticklist.get(stickcount).getOthers().get("FaceLocation")!=null)
                            faceFirstFlag=sticklist.get(stickcount).getOthers().get("FaceLocation").equals("first");
                        else
                            faceFirstFlag=false;

                        if (sticklist.get(stickcount).getFacemaskurl() != null && !sticklist.get(stickcount).getFacemaskurl().equals("NA")) {
                            // The mask composite is rebuilt only when the mask URL differs from
                            // the previous row's or nothing is cached. Two rows in a row with the
                            // same mask URL load it once, and the second row takes the else
                            // branch.
                            if (!sticklist.get(stickcount).getFacemaskurl().equals(prevMaskURL) || repeatingMaskBitmap == null) {
                                repeatingMask = false;
                                prevMaskURL = sticklist.get(stickcount).getFacemaskurl();
                                repeatingMaskBitmap = null;
                                try {
                                    maskforcrop = ((BitmapDrawable) Glide.with(getApplicationContext()).load(sticklist.get(stickcount).getFacemaskurl()).priority(Priority.IMMEDIATE).submit().get()).getBitmap();
                                    // The face decoded from facewithpadding.png is scaled into the
                                    // mask's size and kept only where the mask is opaque; this
                                    // composite is cached for the following rows.
                                    repeatingMaskBitmap = getMaskedFilteredFace(colorFilterTransformation, createScaledStickerFace(maskforcrop, unfilteredBitmap, sticklist.get(stickcount), getApplicationContext()));

                                } catch (Exception e) {
                                    // A mask that cannot be loaded marks the row failed here.
                                    // repeatingMaskBitmap stays null, so the check below returns
                                    // before anything is drawn.
                                    sticklist.get(stickcount).setTriedandFailed(true);
                                    database.customstickerDao().addcustomSticker(sticklist.get(stickcount));
                                }
                            } else {
                                repeatingMask = true;
                            }
                            if (repeatingMaskBitmap == null) {
                                return;
                            }

                            int maskforcropheight = repeatingMaskBitmap.getHeight();
                            int maskforcropwidth = repeatingMaskBitmap.getWidth();

                            Bitmap unfilteredBitmap = null;
                            // The mask is loaded again to act as the shape in
                            // cropOutFilledTransparencyFace. The composite is clipped to it and
                            // trimmed to its opaque bounds before it is placed on the sticker.
                            unfilteredBitmap = ((BitmapDrawable) Glide.with(getApplicationContext()).load(sticklist.get(stickcount).getFacemaskurl()).priority(Priority.IMMEDIATE).submit().get()).getBitmap();

                            Bitmap repeatingMaskBitmapcr = null;
                            repeatingMaskBitmapcr = cropOutFilledTransparencyFace(unfilteredBitmap, repeatingMaskBitmap);

                            Bitmap ftargstick = ((BitmapDrawable) Glide.with(getApplicationContext()).load(stickerUrl).priority(Priority.IMMEDIATE).submit().get()).getBitmap();
                            overlayFace(repeatingMaskBitmapcr, ftargstick, destinationFile, Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("left")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("top")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("right")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("bottom")), null,faceFirstFlag,rotationAngle,false);

                            if(isValidImage(destinationFile)){
                                  sticklist.get(stickcount).setGenerated(true);
                                  database.customstickerDao().addcustomSticker(sticklist.get(stickcount));
                               }else{
                                sticklist.get(stickcount).setTriedandFailed(true);
                                database.customstickerDao().addcustomSticker(sticklist.get(stickcount));
                            }

                        } else {

                            Bitmap filteredBitmapcropped = null;
                            // With no mask, the face clips itself: it is drawn with SRC_IN over
                            // itself and then trimmed to its own non-transparent bounding box.
                            filteredBitmapcropped = cropOutFilledTransparencyFace(unfilteredBitmap, getMaskedFilteredFace(colorFilterTransformation, unfilteredBitmap));

                            Bitmap ftargstick = ((BitmapDrawable) Glide.with(getApplicationContext()).load(stickerUrl).priority(Priority.IMMEDIATE).submit().get()).getBitmap();

                            overlayFace(filteredBitmapcropped, ftargstick, destinationFile, Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("left")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("top")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("right")), Integer.parseInt(sticklist.get(stickcount).getFaceposition().get("bottom")), new Paint(),faceFirstFlag,rotationAngle,false);
                            if(isValidImage(destinationFile)){
                                sticklist.get(stickcount).setGenerated(true);
                                database.customstickerDao().addcustomSticker(sticklist.get(stickcount));
                            }else{
                                sticklist.get(stickcount).setTriedandFailed(true);
                                database.customstickerDao().addcustomSticker(sticklist.get(stickcount));
                            }

                        }
                        // A sticker that reached the end of the colour-mask path gives the next
                        // sticker a fresh credential-refresh retry.
                        regencount = 0;
                    }
                }
        } catch (Exception allthrowableexception) {
            String debughere = "Exception with sticker creation is " + allthrowableexception;
            // Only exceptions whose message contains Glide's load-failure text lead to a retry.
            // The row is first saved as tried-and-failed, then credentials are refreshed and the
            // same index is processed again through a recursive call. Any other exception is
            // swallowed and leaves the row's stored state as it was.
            if(allthrowableexception.getMessage().contains("GlideException: Failed to load resource") && regencount==0){
                sticklist.get(stickcount).setTriedandFailed(true);
                database.customstickerDao().addcustomSticker(sticklist.get(stickcount));
                regencount++;
                refreshCredentials(getApplicationContext());
                coreGenerateStickerProcess(sticklist,stickcount);
            }

        }
    }

    private void handleActionCreateStickers(String choiceFlag, final int stickCount) {
        if(mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        // Logged on every run, before the face bitmap is decoded or any row is read.
        AppHelper.logEvent(mFirebaseAnalytics,"Sticker_Custom_BEService_Launch");

        try {
            // BitmapFactory.decodeFile returns null when the file is absent or cannot be decoded.
            // The face is decoded once here and shared by every row of this run.
            unfilteredBitmap = BitmapFactory.decodeFile(getApplicationContext().getFilesDir() + "/facefiles/facewithpadding.png", bmOptions);
            // A null ChoiceFlag makes setFaceChoiceFilter throw, and the catch below only logs it,
            // so the run goes on.
            setFaceChoiceFilter(choiceFlag);
        } catch (Exception e) {
            AppHelper.logException("Bitmap  not created  ",e);
        }

        try {

            // Runs on the io scheduler. The returned list always holds "Success", because
            // exceptions inside are caught. The list says nothing about how many stickers were
            // made, and onSuccess ignores it.
            Single.fromCallable(new Callable<List<String>>() {
                    @Override
                    public List<String> call() {

                        ArrayList<String> suclist = AppHelper.listOf("Success");
                        try {
                            custStickersList = database.customstickerDao().customStickersList();
                            // The backend is asked for definitions only when the table has 16 or
                            // fewer rows or the query returned null. Otherwise only the rows
                            // already stored are processed.
                            if (custStickersList == null || custStickersList.size() <= 16) {
                                try {
                                    if (PriviBexBaseActivity.credentialsProvider != null) {
                                        // A new provider is built when none exists or its refresh
                                        // threshold reads below 10.
                                        if (PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10)
                                            refreshCredentials(getApplicationContext());
                                    } else {
                                        refreshCredentials(getApplicationContext());
                                    }


                                    GetMultiFeedClient mods = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider).build(GetMultiFeedClient.class);
                                    // fetchCustomStickerDetails itself tries up to three requests,
                                    // and the two checks below call it up to twice more. While the
                                    // response stays empty, that makes up to nine requests in
                                    // total.
                                    fetchCustomStickerDetails(CreateStickersJobWorker.this, "All", mods);

                                    if(cresp == null || cresp.getCustompackList().size() == 0)
                                        fetchCustomStickerDetails(CreateStickersJobWorker.this, "All", mods);
                                    if(cresp == null || cresp.getCustompackList().size() == 0)
                                        fetchCustomStickerDetails(CreateStickersJobWorker.this, "All", mods);

                                    // These maps are allocated once and cleared before each
                                    // backend item fills them.
                                    HashMap<String, String> customstickerothers = new HashMap<String, String>();

                                    HashMap<String, String> customstickercolormask = new HashMap<String, String>();
                                    HashMap<String, String> customstickerfaceposition = new HashMap<String, String>();

                                    for (int csrl = 0; csrl < cresp.getCustompackList().size(); csrl++) {
                                        CustomStickerResponseCustompackListItem citem = cresp.getCustompackList().get(csrl);

                                        customstickerothers.clear();
                                        customstickerothers.put("data1", citem.getOthers().getData1());
                                        customstickerothers.put("data2", citem.getOthers().getData2());
                                        customstickerothers.put("FaceLocation", citem.getOthers().getFaceLocation());
                                        customstickerothers.put("FilterName", citem.getOthers().getFilterName());
                                        customstickerothers.put("Paintformat", citem.getOthers().getPaintformat());
                                        customstickerothers.put("Rotationangle", citem.getOthers().getRotationangle());
                                        customstickerothers.put("StickerName", citem.getOthers().getStickerName());
                                        customstickerothers.put("zAxisangle", citem.getOthers().getZAxisangle());

                                        customstickerfaceposition.clear();
                                        customstickerfaceposition.put("drawtype", citem.getFaceposition().getDrawtype());
                                        customstickerfaceposition.put("top", citem.getFaceposition().getTop());
                                        customstickerfaceposition.put("bottom", citem.getFaceposition().getBottom());
                                        customstickerfaceposition.put("right", citem.getFaceposition().getRight());
                                        customstickerfaceposition.put("left", citem.getFaceposition().getLeft());

                                        customstickercolormask.clear();
                                        customstickercolormask.put("Alpha", citem.getColormask().getAlpha());
                                        customstickercolormask.put("Red", citem.getColormask().getRed());
                                        customstickercolormask.put("Green", citem.getColormask().getGreen());
                                        customstickercolormask.put("Blue", citem.getColormask().getBlue());
                                        // A new row starts with generated false, so the loop below
                                        // attempts it in this same run.
                                        CustomSticker cstick = new CustomSticker( citem.getCustompackName(), citem.getCustStickerName(), citem.getFacemaskurl(), citem.getPackName(), citem.getPriority(), citem.getTamilpackNname(), citem.getUsagecount(), customstickerothers, customstickercolormask, customstickerfaceposition, citem.getStickerurl(), false, citem.getGender(),citem.getEditable());

                                        // Each backend item is stored first, and the list is read
                                        // again afterwards so the loop works only on what the
                                        // database holds.
                                        database.customstickerDao().addwoutReplacecustomSticker(cstick);

                                    }
                                    custStickersList = database.customstickerDao().customStickersList();

                                } catch (Exception pridepathrecoveryexceptin) {
                                    String debughere=   "Exception with custom sticker processing "+pridepathrecoveryexceptin;
                                }

                            }

                            // The same bundle is sent twice: the Init event carries the row count,
                            // and the End event also carries the generated count added later.
                            final Bundle bfirst = new Bundle();
                            bfirst.putInt("CustStickersInDb",custStickersList.size());
                            mFirebaseAnalytics.logEvent("Sticker_Custom_BEService_Init",bfirst);
                            // The loop variable shadows the field. It is copied into the field on
                            // each pass so the static getter reflects the current index.
                            for (int stickcount = 0; stickcount < custStickersList.size(); stickcount++) {
                                try{
                                    CreateStickersJobWorker.this.stickcount = stickcount;
                                    // Set before each row because overlayFace names the pack's
                                    // 96x96 icon file after custpackName.
                                    custpackName = custStickersList.get(stickcount).getCustompackName();
                                    // Rows are processed one at a time on this io thread. An
                                    // exception thrown out of one row is swallowed so the rest of
                                    // the list still runs.
                                    runCoreGenerateStickerProcess(CreateStickersJobWorker.this, custStickersList, CreateStickersJobWorker.this.stickcount);
                                }catch(Exception perpackex){
                                    String internalex = "Error processing custom sticker "+perpackex;
                                }
                            }

                            stickerscustom = getApplicationContext().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                            // With a default of true, this writes true whenever the key is missing
                            // or already true. A stored false is left as it is.
                            boolean firstCustomprocess=stickerscustom.getBoolean("customStickersFirstProcessComplete", true);
                            if(firstCustomprocess){
                                stickerscustom.edit().putBoolean("customStickersFirstProcessComplete",true).apply();
                            }

                            final CustomStickerProcessFlag stick = database.customStickerProcessedDao().getgeneratedFlag();

                            // The process flag is written only when no flag row exists or
                            // firstParseComplete is false. A new flag row is created with the
                            // value true, and an existing one is switched to true.
                            if (stick == null || !stick.getFirstParseComplete()) {
                                CustomStickerProcessFlag csp = database.customStickerProcessedDao().getgeneratedFlag();
                                if (csp == null) {
                                    csp = new CustomStickerProcessFlag(true);
                                } else
                                    csp.setFirstParseComplete(true);
                                database.customStickerProcessedDao().setgeneratedFlag(csp);
                            }

                            // Counts the rows that are marked generated once the whole pass has
                            // finished.
                            bfirst.putInt("CustStickersGene",database.customstickerDao().getgeneratedcustomStickersList().size());
                            mFirebaseAnalytics.logEvent("Sticker_Custom_BEService_End",bfirst);
                        } catch (Exception exdb) {
                            AppHelper.logException("Exception with bitmap overlay",exdb);
                        }

                        return suclist;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<List<String>>() {
                @Override
                public void onError(Throwable e) {
                    String debughere=    "Error with stickerfilter creation "+e;
                    stickersDone.countDown();
                }

                @Override
                public void onSuccess(List<String> value) {
                      // Cached bitmaps are recycled and the stream closed before the latch is
                      // released. onError does not do this.
                      recycleBitmaps(CreateStickersJobWorker.this);
                      stickersDone.countDown();
                }
            });

        } catch (Exception e) {
            AppHelper.logException("Exception with fiteredBitmap is ",e);
            // If building or subscribing to the chain throws at once, the latch is released here
            // so doWork does not wait forever.
            stickersDone.countDown();
        }
    }

    private Bitmap overlayFace(Bitmap s, Bitmap sSticker, File dfl, int left, int top, int right, int bottom, Paint sp, Boolean MFaceLocation, float rotangle, Boolean who) {
        // The output bitmap has the sticker's size and config. All placement values are in a
        // 512-unit square scaled by canvas width; for a 1024-pixel-wide sticker, left 100 becomes
        // 200 px. Height is scaled by width too, and the sticker is drawn into a square of side
        // equal to its width.
        Bitmap cs = Bitmap.createBitmap(sSticker.getWidth(), sSticker.getHeight(), sSticker.getConfig());
        Canvas canvas = new Canvas(cs);
        matrixfacerot.reset();
        // When who is true, a rectangle from (220,79) to (332,157) in 512 units is filled with a
        // colour sampled from the face, and rotation is about the face's left middle. Every call
        // in this class passes false.
        if(who){
            Paint bluePaint=new Paint();
            bluePaint.setColor(getDominantColor(s));
            canvas.drawRect(new RectF(canvas.getWidth()/512f*220,canvas.getWidth()/512f*79,canvas.getWidth()/512f*332,canvas.getWidth()/512f*157),bluePaint);
            matrixfacerot.postRotate(rotangle, 0, s.getHeight() / 2);
        }else
            matrixfacerot.postRotate(rotangle);

        // False puts the sticker down first and the face over it. True draws the face first and
        // the sticker over it with sp.
        if (!MFaceLocation) {
            canvas.drawBitmap(sSticker, null, new Rect(0, 0, canvas.getWidth(), canvas.getWidth()), null);
            if(rotangle==0f){
                // The source rectangle drops the first column, the last column and the top row of
                // the face before it is scaled into place.
                canvas.drawBitmap(s,new Rect (1,1,s.getWidth()-1,s.getHeight()),new RectF(canvas.getWidth()/512f*left,canvas.getWidth()/512f*top,canvas.getWidth()/512f*right,canvas.getWidth()/512f*bottom),sp);
            }else {
                Bitmap rotatedBitmap = Bitmap.createBitmap(s, 0, 0, s.getWidth(),s.getHeight(), matrixfacerot, true);
                canvas.drawBitmap(rotatedBitmap, null, new RectF(canvas.getWidth()/512f*left,canvas.getWidth()/512f*top,canvas.getWidth()/512f*right, canvas.getWidth()/512f*bottom), sp);
            }

        } else {
            if(rotangle==0f)
                canvas.drawBitmap(s, null, new RectF(canvas.getWidth()/512f*left,canvas.getWidth()/512f*top,canvas.getWidth()/512f*right,canvas.getWidth()/512f*bottom), null);
            else {
                Bitmap rotatedBitmap = Bitmap.createBitmap(s, 0, 0, s.getWidth(),s.getHeight(), matrixfacerot, true);
                canvas.drawBitmap(rotatedBitmap, null, new RectF(canvas.getWidth()/512f*left,canvas.getWidth()/512f*top,canvas.getWidth()/512f*right,canvas.getWidth()/512f*bottom), sp);
            }
            canvas.drawBitmap(sSticker, null, new Rect(0, 0, canvas.getWidth(), canvas.getWidth()), sp);
        }


        try {
            // createdDir becomes true only when this call had to create the pack directory.
            if (!dfl.exists()) {
                if (!dfl.getParentFile().exists()){
                    dfl.getParentFile().mkdirs();
                    createdDir=true;
                }
                dfl.createNewFile();
            }
            stream = new FileOutputStream(dfl);
            // The sticker is saved as WebP at quality 80; isValidImage later checks its decoded
            // size and file size.
            cs.compress(Bitmap.CompressFormat.WEBP, 80, stream);
            stream.close();

            // Done only on the call that created the pack directory. It writes <pack>96by96.png,
            // scaled from this sticker, if that file does not exist yet.
            if(createdDir) {
                createdDir=false;
                try {
                    file96by96 = new File(getApplicationContext().getFilesDir() + "/stickers_asset/" + custpackName + "/" + custpackName + "96by96.png");
                    if (!file96by96.exists()) {
                        file96by96.createNewFile();
                        Bitmap gen96By96 = Bitmap.createScaledBitmap(cs, 96, 96, true);
                        // The stream field now points at the icon file, and it is closed in the
                        // finally block below.
                        stream = new FileOutputStream(file96by96);
                        gen96By96.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        gen96By96.recycle();
                    }
                }catch (Exception allex){
                    String debughere=    "bmp96by96 creation error "+allex;
                }

            }
        } catch (Exception ioe) {
            String debughere=    "Exception with file creation  "+ioe;
        }finally{
            // stream is a field. It is closed here after each sticker.
            try {
                if(stream!=null)
                    stream.close();
            } catch (Exception flex) {
                AppHelper.logException("Exception with stream close  ",flex);
            }
            if(cs!=null) {
                cs.recycle();
            }
        }

        return cs;

    }

    /**
     * These static helpers take a worker instance and read or write its private fields or call its
     * private methods. The Rx callable calls runCoreGenerateStickerProcess and
     * fetchCustomStickerDetails through them, and the subscriber calls recycleBitmaps.
     */
    public static String setCustpackName(CreateStickersJobWorker createStickersJobWorker, String custpackName1) {
        return   createStickersJobWorker.custpackName=custpackName1;
    }

    public static void runCoreGenerateStickerProcess(CreateStickersJobWorker createStickersJobWorker, List sl, int sc) {
        createStickersJobWorker.coreGenerateStickerProcess(sl,sc);
    }

    public static SharedPreferences getStickerscustom(CreateStickersJobWorker createStickersJobWorker) {
        return createStickersJobWorker.stickerscustom;
    }

    public static SharedPreferences setStickerscustom(CreateStickersJobWorker createStickersJobWorker, SharedPreferences stickerscustom) {
        return createStickersJobWorker.stickerscustom=stickerscustom;
    }

    public static void recycleBitmaps(CreateStickersJobWorker createStickersJobWorker) {
        createStickersJobWorker.recycleBitmapsetc();
    }

    public static CustomStickerResponse getCresp(CreateStickersJobWorker createStickersJobWorker) {
        return createStickersJobWorker.cresp;
    }

    /**
     * Runs after the whole pass, from onSuccess only. It recycles the cached bitmaps and closes
     * the shared stream.
     */
    private void recycleBitmapsetc() {

            try {
                if (filteredBitmap != null) {
                    filteredBitmap.recycle();
                }
                if (repeatingMaskBitmap != null) {
                    repeatingMaskBitmap.recycle();
                }
                if (stream != null)
                stream.close();
            } catch (Exception e) {
                AppHelper.logException("Exception with recycle ",e);
            }
    }

    public static List getCustStickersList(CreateStickersJobWorker createStickersJobWorker) {
        return createStickersJobWorker.custStickersList;
    }

    public static List setCustStickersList(CreateStickersJobWorker createStickersJobWorker, List custStickersList) {
        return createStickersJobWorker.custStickersList=custStickersList;
    }

    public static AppDatabase getDatabase(CreateStickersJobWorker createStickersJobWorker) {
        return createStickersJobWorker.database;
    }

    public static FirebaseAnalytics getFirebaseAnalytics(CreateStickersJobWorker createStickersJobWorker) {
        return createStickersJobWorker.mFirebaseAnalytics;
    }

    public static CustomStickerResponse fetchCustomStickerDetails(CreateStickersJobWorker createStickersJobWorker, String custpackName, GetMultiFeedClient mods) {
        return createStickersJobWorker.getCustomStickerDetails(custpackName, mods);
    }

    /**
     * Sends the request with the given pack name, which the caller passes as "All". It sends up to
     * three requests and stops once the response has a non-empty pack list. A request that throws
     * is logged and leaves cresp at its previous value. The caller reads the result through the
     * cresp field as well as the return value.
     */
    private CustomStickerResponse getCustomStickerDetails(String custpackName, GetMultiFeedClient mods) {
        CustomStickerRequest csr = new CustomStickerRequest();

        csr.setCustompackName(custpackName);
        try {
            cresp = mods.getcustomstickerPost(csr);
        } catch (Exception vcex) {
            AppHelper.logException(" cresp exception ",vcex);
        }

                if (cresp==null || cresp.getCustompackList()==null || cresp.getCustompackList().size() == 0) {
                    try {
                        cresp = mods.getcustomstickerPost(csr);
                    } catch (Exception vcex) {
                        AppHelper.logException(" cresp exception ",vcex);
                    }
                }
                if(cresp ==null || cresp.getCustompackList()==null || cresp.getCustompackList().size()==0){
                    try {
                        cresp = mods.getcustomstickerPost(csr);
                    } catch (Exception vcex) {
                        AppHelper.logException(" cresp exception ",vcex);
                    }
                }


        return cresp;
    }

    public static int getStickcount(CreateStickersJobWorker createStickersJobWorker) {
        return createStickersJobWorker.stickcount;
    }

    public static int setStickcount(CreateStickersJobWorker createStickersJobWorker, int stickcount) {
        return createStickersJobWorker.stickcount=stickcount;
    }

    private void setFaceChoiceFilter(String choiceFlag) {
        // Any flag other than "2" to "6" keeps this single Kuwahara filter.
        faceChoiceFilters = new MultiTransformation<Bitmap>(new KuwaharaFilterTransformation());

        if (choiceFlag.equals("2"))
            faceChoiceFilters = new MultiTransformation<Bitmap>(new BrightnessFilterTransformation(), new GrayscaleTransformation(), new KuwaharaFilterTransformation());
        else if (choiceFlag.equals("3"))
            faceChoiceFilters = new MultiTransformation<Bitmap>(new BrightnessFilterTransformation());
        else if (choiceFlag.equals("4"))
            faceChoiceFilters = new MultiTransformation<Bitmap>(new BrightnessFilterTransformation(), new ToonFilterTransformation());
        else if (choiceFlag.equals("5"))
            faceChoiceFilters = new MultiTransformation<Bitmap>(new ContrastFilterTransformation(), new ToonFilterTransformation(), new SepiaFilterTransformation());
        else if (choiceFlag.equals("6"))
            faceChoiceFilters = new MultiTransformation<Bitmap>(new ContrastFilterTransformation(), new ToonFilterTransformation(), new SepiaFilterTransformation());
    }

    private Bitmap getMaskedFilteredFace(ColorFilterTransformation f, Bitmap b) {

        return b;
    }

    private static int getDominantColor(Bitmap bitmap) {
        // Samples the pixel at a quarter of the width and a tenth of the height; on a 512x512 face
        // that is (128,51).
        int centerPixel = bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 10);
        // A value of 0, fully transparent black, triggers a second sample 10 pixels right and
        // down, at (138,61) in the same example. If that is also 0, opaque black is used.
        if(centerPixel==0)
            centerPixel= bitmap.getPixel(bitmap.getWidth() / 4+10, bitmap.getHeight() / 10+10);
        if(centerPixel==0){//choose black if everything fails
            centerPixel=0xFF000000;
        }
        return centerPixel;
    }

    /**
     * Crops the bitmap to the bounding box of pixels that are not exactly 0 (Color.TRANSPARENT). A
     * pixel with zero alpha but non-zero colour bits still counts as content. For example, a 10x10
     * image with content only from (3,4) to (5,6) gives startWidth 3, startHeight 4, endWidth 6
     * and endHeight 7, a 3x3 crop.
     */
    private static Bitmap trim(Bitmap bmp)
    {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();
        int[] pixels = new int[imgHeight * imgWidth];
        bmp.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        //TRIM WIDTH - LEFT
        int startWidth = 0;
        leftScan:
        for(int x = 0; x < imgWidth; x++)
        {
            for(int y = 0; y < imgHeight; y++)
            {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT)
                {
                    startWidth = x;
                    break leftScan;
                }
            }
        }

        //TRIM HEIGHT - TOP
        int startHeight = 0;
        topScan:
        for(int y = 0; y < imgHeight; y++)
        {
            // Columns left of startWidth are already known to be empty, so this scan starts there.
            for(int x = startWidth; x < imgWidth; x++)
            {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT)
                {
                    startHeight = y;
                    break topScan;
                }
            }
        }

        //TRIM WIDTH - RIGHT
        int endWidth = imgWidth;
        rightScan:
        for(int x = imgWidth - 1; x >= startWidth; x--)
        {
            for(int y = imgHeight - 1; y >= startHeight; y--)
            {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT)
                {
                    endWidth = x + 1;
                    break rightScan;
                }
            }
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = imgHeight;
        bottomScan:
        for(int y = imgHeight - 1; y >= startHeight; y--)
        {
            for(int x = imgWidth - 1; x >= startWidth; x--)
            {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT)
                {
                    endHeight = y + 1;
                    break bottomScan;
                }
            }
        }

        // The crop width is endWidth minus startWidth, because each end value is one past the last
        // column or row that has content.
        return Bitmap.createBitmap( bmp , startWidth, startHeight, endWidth - startWidth, endHeight - startHeight) ;
    }

    private URL generateSignedURLs(String matchFilenameStr){
        // The shared credentials provider is rebuilt first when it is missing or its refresh
        // threshold is below 10.
        if (PriviBexBaseActivity.credentialsProvider ==null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold()<10 ) {
            refreshCredentials(getApplicationContext());
        }
        s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);
        //Set the pre-signed URL to expire after one hour
        java.util.Date expiration =  new java.util.Date();
        long msec = expiration.getTime();
        // 60*60*1000 is 3,600,000 ms, which fits in an int before it is added to the long.
        msec += 60 * 60 * 1000;
        expiration.setTime(msec);
        // Generate the pre-signed URL
        GeneratePresignedUrlRequest generatePresignedUrlRequest =  new GeneratePresignedUrlRequest("sample-sticker-storage", matchFilenameStr).withMethod(HttpMethod.GET).withExpiration(expiration);
        URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
        return url;
    }
}
