package com.priviBex.main.background;

import android.content.Context;
import android.content.Intent;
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
import androidx.core.app.JobIntentService;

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
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.CustomStickerProcessFlag;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.PersonalStickersoftheDay;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;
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

/**
 * onHandleWork sets choiceFlag, matrixfacerot, bmOptions, database and fortheDayFlag at the start
 * of each work item. Other fields, such as custStickersList, cresp, prevMaskURL and Uid, are not
 * reset there and keep their values for as long as this service instance lives.
 */
public class CreateStickersJobService extends JobIntentService {
    private static final String TAG = "CustomStickerServiceJOB";
    /**
     * Glide future for the filtered face. Its get() call blocks the calling thread until Glide
     * finishes the transformation.
     */
    private FutureTarget<Drawable> ftarg;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String custpackName;
    private String stickerUrl;
    private File localfile;
    private File destinationFile;
    private Bitmap unfilteredBitmap,filteredBitmap;
    /**
     * Cached user id used to build the developer authentication provider in refreshCredentials.
     * getUid fills it lazily, once per instance.
     */
    public String Uid=null;
    private Bitmap maskforcrop, bmptest;
    /**
     * Retry guard for coreGenerateStickerProcess: a Glide load failure causes one credential
     * refresh and one recursive retry only while this is 0. It goes back to 0 only when the
     * non-overlay path runs to its end.
     */
    private int regencount=0;
    /**
     * Value of the "ChoiceFlag" intent extra. It picks the face filter chain and decides whether
     * the colour tint is added.
     */
    private String choiceFlag;
    /**
     * Face-mask URL of the last mask that was loaded. Together with repeatingMaskBitmap, it lets
     * consecutive stickers that share one mask reuse the already filtered face instead of loading
     * and filtering it again.
     */
    private String prevMaskURL = " ";
    private Boolean repeatingMask = false;
    private Bitmap repeatingMaskBitmap = null;
    /**
     * JobIntentService needs the same job id for all work enqueued for one service class.
     */
    private static final int UNIQUE_JOB_ID = 63;

    private List<CustomSticker> custStickersList;
    private AppDatabase database;
    private FileOutputStream stream;
    /**
     * Created with a count of 1 for each work item. The Rx subscriber counts it down, or the outer
     * catch in handleActionCreateStickers does, which releases onHandleWork.
     */
    private CountDownLatch stickersDone;
    private RequestOptions opns;
    private AmazonS3Client s3Client;

    private CustomStickerResponse cresp;
    /**
     * Shared rotation matrix. overlayFace resets it on every call before adding this sticker's
     * rotation.
     */
    private Matrix matrixfacerot;
    /**
     * Rotation in degrees, read from the sticker's "Rotationangle" entry. A value of 0 makes
     * overlayFace draw the face without building a rotated copy.
     */
    private Float rotationAngle = 0f;
    private int stickcount=0;
    /**
     * faceFirstFlag is true only when "FaceLocation" is exactly "first". createdDir is set when
     * overlayFace has to create a pack directory, and it triggers the one-time 96x96 thumbnail for
     * that pack.
     */
    private Boolean faceFirstFlag = false, createdDir=false;
    private MultiTransformation faceChoiceFilters;
    private ColorFilterTransformation colorFilterTransformation;
    private BitmapFactory.Options bmOptions;

    /**
     * True only when the intent carries FortheDay="Yes" and a non-null HomeFeed. It switches the
     * run to a single sticker built from the home feed, PNG output, and storage in the
     * personal-stickers table.
     */
    private Boolean fortheDayFlag = false;
    private HomeFeeds homeFeedsforpersonalSforDay;
    /**
     * Preferences holding "ChosenGender". This value gates which stickers are inserted and written
     * back to the database.
     */
    private SharedPreferences stickerscustom;

    private File filename, filteredfilename, file96by96;

    /**
     * Static accessors like this one take the service instance and read or write a single field.
     * The Callable in handleActionCreateStickers calls them with CreateStickersJobService.this.
     */
    public static Boolean getFortheDayFlag(CreateStickersJobService args) {
        return args.fortheDayFlag;
    }

    /**
     * The enqueued Intent has no extras, so onHandleWork sees a null ChoiceFlag and takes the
     * database path rather than the for-the-day path.
     */
    public static void enqueueWork(Context context) {
        enqueueWork(context, CreateStickersJobService.class, UNIQUE_JOB_ID, new Intent());
    }

    public static HomeFeeds getHomeFeeds(CreateStickersJobService args) {
        return args.homeFeedsforpersonalSforDay;
    }
    /**
     * Returns the value it assigns. The field it sets names the pack thumbnail that overlayFace
     * writes.
     */
    public static String setCustpackName(CreateStickersJobService args, String cpn) {
        return args.custpackName = cpn;
    }

    /**
     * Draws the mask first, then draws the face stretched over the mask's full bounds with SRC_IN.
     * Each result pixel takes the face's colour and the mask's alpha. For example, a 300x400 mask
     * and a 512x512 face give a 300x400 face shaped like the mask. stickObj and context are not
     * read.
     */
    private static Bitmap createScaledStickerFace(Bitmap targetImage, Bitmap filteredImage, CustomSticker stickObj, Context context) {
        Paint paint = new Paint();

        // The output takes the mask's size, because the face is scaled to fit it.
        Bitmap result = Bitmap.createBitmap(targetImage.getWidth(), targetImage.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(result);
        // paint source bitmap
        c.drawBitmap(targetImage, 0f, 0f, paint);

        // Set Xfer mode to SRC_IN. This mode will paint the original mask image,
        // but the mask's alpha values will be used to cut the new image out
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        //This will scale the face to the bounds of the mask
        c.drawBitmap(filteredImage, null, new RectF(0, 0, targetImage.getWidth(), targetImage.getHeight()), paint);
        return result;
    }

    /**
     * Like createScaledStickerFace, this uses SRC_IN against the mask, but the face is drawn
     * unscaled at the origin. Face pixels beyond the mask's width or height are dropped, and trim
     * then cuts the transparent border from the result.
     */
    private static Bitmap cropOutFilledTransparencyFace(Bitmap mask, Bitmap face) {
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        c.drawColor(0, PorterDuff.Mode.CLEAR);
        c.drawBitmap(mask, 0f, 0f, new Paint());
        c.save();
        // Keep only the parts of the face that fall inside the mask
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(face, 0f, 0f, paint);
        return trim(result);
    }

    /**
     * Returns a GET URL signed for one hour for the given object key. Credentials are refreshed
     * first when there is no shared provider or its refresh threshold is below 10, and a new S3
     * client is built from the shared provider on every call.
     */
    private URL generateSignedURLs(String picturePath){

        URL url = null;
        if(PriviBexBaseActivity.credentialsProvider ==null || PriviBexBaseActivity.credentialsProvider.getRefreshThreshold()<10) {
            refreshCredentials(getApplicationContext());
        }
        s3Client = new AmazonS3Client(PriviBexBaseActivity.credentialsProvider);
        java.util.Date expiration = new java.util.Date();
        long msec = expiration.getTime();
        // 1000 * 60 * 60 = 3,600,000 ms, so the URL expires one hour after this call.
        msec += 1000 * 60 * 60 ;
        expiration.setTime(msec);
        GeneratePresignedUrlRequest generatePresignedUrlRequest = null;

        // Each of the three branches builds a GET request on the same bucket with the same expiry.
        if (picturePath.contains("Bigil") || picturePath.contains("BegilVijayb")) {
            generatePresignedUrlRequest = new GeneratePresignedUrlRequest("sample-sticker-assets", picturePath)
                    .withMethod(HttpMethod.GET).withExpiration(expiration);
        } else if (picturePath.contains("wowT0052")) {
            generatePresignedUrlRequest = new GeneratePresignedUrlRequest("sample-sticker-assets", picturePath)
                    .withMethod(HttpMethod.GET).withExpiration(expiration);
        } else {
            generatePresignedUrlRequest = new GeneratePresignedUrlRequest("sample-sticker-assets", picturePath)
                    .withMethod(HttpMethod.GET).withExpiration(expiration);
        }

        // A presigned URL carries its signature and expiry in the query string, so Glide can load
        // it without credentials of its own.
        url= s3Client.generatePresignedUrl(generatePresignedUrlRequest);
        return url;
    }

    /**
     * Makes up to three backend calls and repeats only when the result is null or has no custom
     * pack items. Exceptions are passed to AppHelper.concat and not rethrown. The answer is also
     * stored in the cresp field. That field is not cleared first, so if every call throws,
     * whatever cresp held before is returned.
     */
    private CustomStickerResponse getCustomStickerDetails(String displayCat, GetMultiFeedClient invokeTBD)  {
        CustomStickerRequest pRequest=new CustomStickerRequest();
        pRequest.setCustompackName(displayCat);
        try {
            cresp = invokeTBD.getcustomstickerPost(pRequest);
        }catch (Exception e) {
            AppHelper.concat(" cresp exception ", e);
        }
        if(cresp==null || cresp.getCustompackList()==null || cresp.getCustompackList().size() == 0)
        {
            try {
                cresp = invokeTBD.getcustomstickerPost(pRequest);
            }catch (Exception e) {
                AppHelper.concat(" cresp exception ", e);
            }
        }
        if(cresp==null || cresp.getCustompackList()==null || cresp.getCustompackList().size() == 0)
        {
            try {
                cresp = invokeTBD.getcustomstickerPost(pRequest);
            }catch (Exception e) {
                AppHelper.concat(" cresp exception ", e);
            }
        }
        return cresp;
    }

    /**
     * Samples the pixel at (width/4, height/10), then one 10 px further right and down if that
     * pixel is exactly transparent, and falls back to black. For a 200x300 bitmap the samples are
     * (50,30) and then (60,40).
     */
    private static int getDominantColor(Bitmap bitmap) {
        int dominantColor = bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 10);
        if(dominantColor == Color.TRANSPARENT) {
            dominantColor = bitmap.getPixel(bitmap.getWidth() / 4 + 10, bitmap.getHeight() / 10 + 10);
        }
        if(dominantColor == Color.TRANSPARENT) {
            dominantColor = Color.BLACK;
        }
        return dominantColor;
    }

    /**
     * Blocks on ftarg.get(), so this must run off the main thread. Choices "1" and "4", and
     * for-the-day runs, add the colour tint after the face filters. Any failure returns the input
     * bitmap unchanged.
     */
    private Bitmap getMaskedFilteredFace(ColorFilterTransformation colorFilterTransformation, Bitmap sfb) {
        try {
            if("1".equals(choiceFlag) || "4".equals(choiceFlag)){
                opns = new RequestOptions()
                        .transform(new MultiTransformation(faceChoiceFilters,colorFilterTransformation));
            }
            else if(fortheDayFlag){
                // A for-the-day run reaches this branch only when choiceFlag is neither "1" nor
                // "4". It builds the same tinted chain as the branch above.
                opns = new RequestOptions()
                        .transform(new MultiTransformation(faceChoiceFilters,colorFilterTransformation));
            }
            else{
                opns = new RequestOptions()
                        .transform(new MultiTransformation(faceChoiceFilters));
            }
            // submit() runs the load and the transformations on Glide's own executors, and this
            // thread waits for them at get().
            ftarg =  Glide.with(getApplicationContext())
                    .load(sfb)
                    .apply(opns)
                    .submit();
            sfb = ((BitmapDrawable) ftarg.get()).getBitmap();
        } catch (Exception e) {
            AppHelper.concat(" Error with getting Filtered Bitmap ", e);
        }
        return sfb;
    }
    /**
     * Handles the sticker at index stickcount; the parameter shadows the field of the same name.
     * Stickers already marked generated are skipped. Each one ends either generated or
     * tried-and-failed, and writeStickerDetailstoDB is called only when the gender gate passes. A
     * sticker whose gender differs from a non-null ChosenGender therefore changes only in memory.
     */
    private void coreGenerateStickerProcess(List<CustomSticker> custStickersList, int stickcount) {

        try {
            if (!custStickersList.get(stickcount).getGenerated()) {
                // When getStickerurl() is null, the stickerUrl field keeps the value it had from
                // the previous sticker.
                if (custStickersList.get(stickcount).getStickerurl() != null) {
                    if (custStickersList.get(stickcount).getStickerurl().equals("NA")) {
                        // "NA" means the artwork is bundled under the Tamil asset folder. For pack
                        // P and StickerName S, the path is
                        // <filesDir>/stickers_asset/PTamil/TamilS.webp.
                        stickerUrl = this.getApplicationContext().getFilesDir() + "/stickers_asset/" + custStickersList.get(stickcount).getPackName()+"Tamil/"+
                                "Tamil"+custStickersList.get(stickcount).getOthers().get("StickerName") +".webp";
                        localfile = new File(stickerUrl);
                        // A bundled file that exists is loaded by Glide straight from its path,
                        // and no URL is signed.
                        if(localfile.exists()){
                            if(stickerUrl.contains("wowT0052")){

                            }

                        }
                        else{
                            // Without the local file, the same sticker is fetched from the
                            // protected S3 key protectedstickerpacks/P/tamilstickers/S.webp
                            // through a one-hour presigned URL.
                            stickerUrl = "protected/stickerpacks/" + custStickersList.get(stickcount).getPackName()+"/tamilstickers/"+
                                    custStickersList.get(stickcount).getOthers().get("StickerName") +".webp";
                            URL url = generateSignedURLs(stickerUrl);
                            stickerUrl = url.toString();
                        }
                    } else {
                        stickerUrl = custStickersList.get(stickcount).getStickerurl();
                    }
                }

                // Output goes to <filesDir>/stickers_asset/<custompackName>/<custStickerName>.
                // overlayFace creates the directory when it is missing.
                destinationFile = new File(getApplicationContext().getFilesDir() + "/stickers_asset/" + custStickersList.get(stickcount).getCustompackName() + "/" + custStickersList.get(stickcount).getCustStickerName());

                // In the "Overlay" mode, the face mask file from the local assets is drawn as it
                // is, with no filtering, no rotation and no paint, on top of the sticker artwork.
                if (custStickersList.get(stickcount).getOthers().get("data1") != null && custStickersList.get(stickcount).getOthers().get("data1").equals("Overlay")) {

                    // Each Glide future get() blocks the Rx io thread until the image loads. A
                    // load failure throws into the catch at the end of this method, where Glide
                    // failures get one retry.
                    Bitmap facemask = ((BitmapDrawable) (Glide.with(getApplicationContext()).load(this.getApplicationContext().getFilesDir() + "/stickers_asset/" + custStickersList.get(stickcount).getFacemaskurl()).submit()).get()).getBitmap();

                    Bitmap sticker = ((BitmapDrawable) (Glide.with(getApplicationContext()).load(stickerUrl).submit()).get()).getBitmap();
                    // Face positions are in units of a 512-wide canvas. Integer.parseInt throws
                    // NumberFormatException on a missing or non-numeric value, which also ends in
                    // the outer catch.
                    overlayFace(facemask, sticker, destinationFile, Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("left")), Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("top")),
                            Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("right")), Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("bottom")), null, false, 0f, false);

                    // isValidImage accepts only a 512x512 file between 6 KB and 99 KB. This check
                    // alone decides between generated and tried-and-failed.
                    if (isValidImage(destinationFile)) {
                        custStickersList.get(stickcount).setGenerated(true);
                        // Gender gate: the sticker is written when no ChosenGender is stored, when
                        // the sticker has no gender, or when the two match. The same gate recurs
                        // in every outcome branch below.
                        if (stickerscustom.getString("ChosenGender", null) != null) {
                            if (custStickersList.get(stickcount).getGender() != null) {
                                if (stickerscustom.getString("ChosenGender", null).equals(custStickersList.get(stickcount).getGender())) {
                                    writeStickerDetailstoDB(custStickersList.get(stickcount));
                                }
                            } else
                                writeStickerDetailstoDB(custStickersList.get(stickcount));

                        } else
                            writeStickerDetailstoDB(custStickersList.get(stickcount));

                    }
                    else {
                        custStickersList.get(stickcount).setTriedandFailed(true);
                        if (stickerscustom.getString("ChosenGender", null) != null) {
                            if (custStickersList.get(stickcount).getGender() != null) {
                                if (stickerscustom.getString("ChosenGender", null).equals(custStickersList.get(stickcount).getGender())) {
                                    writeStickerDetailstoDB(custStickersList.get(stickcount));

                                }
                            } else
                                writeStickerDetailstoDB(custStickersList.get(stickcount));
                        } else
                            writeStickerDetailstoDB(custStickersList.get(stickcount));
                    }

                } else {
                    // Builds the tint from the Colormask strings as ARGB channels, each expected
                    // in 0–255. For-the-day runs without a colour filter get Alpha 0, Red 238,
                    // Green 156, Blue 84.
                    colorFilterTransformation = new ColorFilterTransformation(Color.argb(Integer.parseInt(custStickersList.get(stickcount).getColormask().get("Alpha")),
                            Integer.parseInt(custStickersList.get(stickcount).getColormask().get("Red")), Integer.parseInt(custStickersList.get(stickcount).getColormask().get("Green")),
                            Integer.parseInt(custStickersList.get(stickcount).getColormask().get("Blue"))));

                    if (custStickersList.get(stickcount).getOthers().get("Rotationangle") != null)
                        rotationAngle = Float.parseFloat(custStickersList.get(stickcount).getOthers().get("Rotationangle"));
                    else
                        rotationAngle = 0f;

                    if (custStickersList.get(stickcount).getOthers().get("FaceLocation") != null)
                        faceFirstFlag = custStickersList.get(stickcount).getOthers().get("FaceLocation").equals("first") ? true : false;
                    else
                        faceFirstFlag = false;

                    // Without a mask, the whole padded face is filtered.
                    // cropOutFilledTransparencyFace then uses the unfiltered face as its own mask,
                    // so filtered pixels survive only where the original face had alpha, and the
                    // result is trimmed.
                    if (custStickersList.get(stickcount).getFacemaskurl() == null || custStickersList.get(stickcount).getFacemaskurl().equals("NA")) {
                        Bitmap filteredBitmap = null;
                        filteredBitmap = getMaskedFilteredFace(colorFilterTransformation, unfilteredBitmap);
                        Bitmap sticker = ((BitmapDrawable) (Glide.with(getApplicationContext()).load(stickerUrl).priority(Priority.IMMEDIATE).submit()).get()).getBitmap();
                        // A default Paint is passed here, where the masked branch passes null.
                        overlayFace(cropOutFilledTransparencyFace(unfilteredBitmap, filteredBitmap), sticker, destinationFile, Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("left")), Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("top")),
                                Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("right")), Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("bottom")), new Paint(), faceFirstFlag, rotationAngle, false);
                        if (isValidImage(destinationFile)) {
                            custStickersList.get(stickcount).setGenerated(true);
                            if (stickerscustom.getString("ChosenGender", null) != null) {
                                if (custStickersList.get(stickcount).getGender() != null) {
                                    if (stickerscustom.getString("ChosenGender", null).equals(custStickersList.get(stickcount).getGender())) {
                                        writeStickerDetailstoDB(custStickersList.get(stickcount));
                                    }
                                } else
                                    writeStickerDetailstoDB(custStickersList.get(stickcount));

                            } else
                                writeStickerDetailstoDB(custStickersList.get(stickcount));
                        }
                        else {
                            custStickersList.get(stickcount).setTriedandFailed(true);
                            if (stickerscustom.getString("ChosenGender", null) != null) {
                                if (custStickersList.get(stickcount).getGender() != null) {
                                    if (stickerscustom.getString("ChosenGender", null).equals(custStickersList.get(stickcount).getGender())) {
                                        writeStickerDetailstoDB(custStickersList.get(stickcount));

                                    }
                                } else
                                    writeStickerDetailstoDB(custStickersList.get(stickcount));
                            } else
                                writeStickerDetailstoDB(custStickersList.get(stickcount));
                        }
                    } else {
                        // Consecutive stickers with the same mask URL reuse the cached filtered
                        // face. For example, if A and B share mask M, A loads, scales and filters
                        // M once, and B goes straight to compositing.
                        if (custStickersList.get(stickcount).getFacemaskurl().equals(prevMaskURL) && repeatingMaskBitmap != null)
                            repeatingMask = true;
                        else {
                            repeatingMask = false;
                            prevMaskURL = custStickersList.get(stickcount).getFacemaskurl();
                            // The cache is cleared before loading. If the load or filter throws,
                            // it stays null, and the check below returns without compositing.
                            repeatingMaskBitmap = null;
                            try {
                                maskforcrop = ((BitmapDrawable) (Glide.with(getApplicationContext()).load(custStickersList.get(stickcount).getFacemaskurl()).priority(Priority.IMMEDIATE).submit()).get()).getBitmap();
                                // The face is stretched into the mask's bounds before filtering,
                                // so the cached bitmap has the mask's size.
                                Bitmap sfb = createScaledStickerFace(maskforcrop, unfilteredBitmap, custStickersList.get(stickcount), this.getApplicationContext());
                                repeatingMaskBitmap = getMaskedFilteredFace(colorFilterTransformation, sfb);
                            }catch (Exception e)
                            {
                                // Mask load or filter failures are recorded here and not rethrown,
                                // so control continues to the null check below.
                                custStickersList.get(stickcount).setTriedandFailed(true);
                                if (stickerscustom.getString("ChosenGender", null) != null) {
                                    if (custStickersList.get(stickcount).getGender() != null) {
                                        if (stickerscustom.getString("ChosenGender", null).equals(custStickersList.get(stickcount).getGender())) {
                                            writeStickerDetailstoDB(custStickersList.get(stickcount));

                                        }
                                    } else
                                        writeStickerDetailstoDB(custStickersList.get(stickcount));
                                } else
                                    writeStickerDetailstoDB(custStickersList.get(stickcount));

                            }
                        }
                        // Even on a cache hit, the mask itself is loaded again through Glide for
                        // the crop step.
                        if (repeatingMaskBitmap != null) {
                            Bitmap facemask = ((BitmapDrawable) (Glide.with(getApplicationContext()).load(custStickersList.get(stickcount).getFacemaskurl()).priority(Priority.IMMEDIATE).submit()).get()).getBitmap();
                            Bitmap sticker = ((BitmapDrawable) (Glide.with(getApplicationContext()).load(stickerUrl).priority(Priority.IMMEDIATE).submit()).get()).getBitmap();
                            overlayFace(cropOutFilledTransparencyFace(facemask, repeatingMaskBitmap), sticker, destinationFile, Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("left")), Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("top")),
                                    Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("right")), Integer.parseInt(custStickersList.get(stickcount).getFaceposition().get("bottom")), null, faceFirstFlag, rotationAngle, false);
                            if (isValidImage(destinationFile)) {
                                custStickersList.get(stickcount).setGenerated(true);
                                if (stickerscustom.getString("ChosenGender", null) != null) {
                                    if (custStickersList.get(stickcount).getGender() != null) {
                                        if (stickerscustom.getString("ChosenGender", null).equals(custStickersList.get(stickcount).getGender())) {
                                            writeStickerDetailstoDB(custStickersList.get(stickcount));
                                        }
                                    } else
                                        writeStickerDetailstoDB(custStickersList.get(stickcount));

                                } else
                                    writeStickerDetailstoDB(custStickersList.get(stickcount));
                            }
                            else {
                                custStickersList.get(stickcount).setTriedandFailed(true);
                                if (stickerscustom.getString("ChosenGender", null) != null) {
                                    if (custStickersList.get(stickcount).getGender() != null) {
                                        if (stickerscustom.getString("ChosenGender", null).equals(custStickersList.get(stickcount).getGender())) {
                                            writeStickerDetailstoDB(custStickersList.get(stickcount));
                                        }
                                    } else
                                        writeStickerDetailstoDB(custStickersList.get(stickcount));
                                } else
                                    writeStickerDetailstoDB(custStickersList.get(stickcount));
                            }
                        } else {
                            // Returning here also skips the regencount reset below.
                            return;
                        }
                    }
                    // Only a sticker that reaches this point clears the retry counter, so the next
                    // Glide failure gets its own retry.
                    regencount=0;
                }
            }

        }catch (Exception e) {
                String exception = "Exception with sticker creation is "+e;
            // Only a Glide load failure on the first attempt is handled. It records the failure,
            // refreshes the shared credentials and processes the same index once more. Since
            // regencount is now 1, a second failure is not retried, and other exceptions are
            // dropped with the sticker unchanged.
            if(e.getMessage().contains("GlideException: Failed to load resource") && regencount==0)
            {
                custStickersList.get(stickcount).setTriedandFailed(true);
                if (stickerscustom.getString("ChosenGender", null) != null) {
                    if (custStickersList.get(stickcount).getGender() != null) {
                        if (stickerscustom.getString("ChosenGender", null).equals(custStickersList.get(stickcount).getGender())) {
                            writeStickerDetailstoDB(custStickersList.get(stickcount));
                        }
                    } else
                        writeStickerDetailstoDB(custStickersList.get(stickcount));
                } else
                    writeStickerDetailstoDB(custStickersList.get(stickcount));
                regencount++;
                refreshCredentials(this.getApplicationContext());
                coreGenerateStickerProcess(custStickersList,stickcount);
            }
        }
    }

    public static void runCoreGenerateStickerProcess(CreateStickersJobService args, List custStickersList,int stickcount) {
        args.coreGenerateStickerProcess(custStickersList, stickcount);
    }

    /**
     * Runs the preparation on the calling thread, then starts the whole sticker build on
     * Schedulers.io and returns at once. The caller waits on stickersDone, which the subscriber
     * counts down after the Callable finishes.
     */
    private void handleActionCreateStickers(String param1, int param2) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        if(fortheDayFlag) {
            mFirebaseAnalytics.logEvent("Sticker_Custom_BEServfortheday_Launch", new Bundle());
        }else
            mFirebaseAnalytics.logEvent("Sticker_Custom_BEService_Launch", new Bundle());
        stickerscustom = getSharedPreferences("com.priviBex.stickpreferences",MODE_PRIVATE);
        try {

            // BitmapFactory.decodeFile returns null, rather than throwing, when the file is
            // missing or cannot be decoded, so that case does not reach this catch.
            unfilteredBitmap = BitmapFactory.decodeFile(this.getApplicationContext().getFilesDir() + "/facefiles/facewithpadding.png", bmOptions);
            // setFaceChoiceFilter assigns its default chain before it reads param. Even when
            // param1 is null and the call throws into this catch, the default chain is in place.
            setFaceChoiceFilter(param1);
        } catch (Exception e) {
            String exceptionMessage = "Bitmap  not created  " + e;
            Bundle bundle = new Bundle();
            bundle.putString("ExceptionMessage", "GetfaceandChoice : " + e);

            mFirebaseAnalytics.logEvent("Sticker_Custom_BEService_Exception", bundle);
        }

        try {
            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() {

                    // Both return paths give back this same one-element list. The subscriber does
                    // not read it.
                    List<String> resultList = AppHelper.listOf("Success");

                    try {
                        String flagValueMessage = "fortheDayFlag value " + getFortheDayFlag(CreateStickersJobService.this);
                        // A for-the-day run builds one CustomSticker from the home feed. Its data1
                        // is "Text1", so it never takes the "Overlay" mode.
                        if(getFortheDayFlag(CreateStickersJobService.this)){
                            Map<String, String> stickdetails = new HashMap<>();
                            stickdetails.put("Rotationangle", getHomeFeeds(CreateStickersJobService.this).getMrotationAngle());
                            stickdetails.put("StickerName", getHomeFeeds(CreateStickersJobService.this).getmPersonalStickerName());
                            stickdetails.put("data1", "Text1");
                            stickdetails.put("FaceLocation", getHomeFeeds(CreateStickersJobService.this).getFaceLocation());

                            Map<String, String> cm = new HashMap<>();
                            if(getHomeFeeds(CreateStickersJobService.this).getmColorFilter()==null){
                                cm.put("Alpha","0");
                                cm.put("Red","238");
                                cm.put("Green","156");
                                cm.put("Blue","84");
                            }
                            else {
                                cm=getHomeFeeds(CreateStickersJobService.this).getmColorFilter();
                            }
                            // A filter choice in the home feed replaces the chain chosen from
                            // choiceFlag.
                            if(getHomeFeeds(CreateStickersJobService.this).getmFilterChoice()!=null)
                                applyFaceChoiceFilter(CreateStickersJobService.this,getHomeFeeds(CreateStickersJobService.this).getmFilterChoice());
                            // The argument order matches the constructor call in the backend loop
                            // below. The custom pack is "CustomfortheDay", the home feed's image
                            // is the sticker URL, generated is false, and gender is null, so the
                            // gender gate always passes for it.
                            CustomSticker customSticker = new CustomSticker("CustomfortheDay",getHomeFeeds(CreateStickersJobService.this).getmPersonalStickerName(),getHomeFeeds(CreateStickersJobService.this).getMfaceMaskURL(),
                                    "CustomfortheDay","001","xyz","001",stickdetails,cm,
                                    getHomeFeeds(CreateStickersJobService.this).getmPositionPersonalSticker(),
                                    getHomeFeeds(CreateStickersJobService.this).getmImagePersonalStickerDay(),false,null,null);
                            // An existing list is kept, so entries from earlier work on this
                            // instance stay ahead of the new sticker. Entries already marked
                            // generated are skipped by coreGenerateStickerProcess.
                            if(getCustStickersList(CreateStickersJobService.this) == null) {
                                setCustStickersList(CreateStickersJobService.this, new ArrayList<>());
                            }
                            getCustStickersList(CreateStickersJobService.this).add(customSticker);
                            String ifLoopMessage = "fortheDayFlag if loop " + getFortheDayFlag(CreateStickersJobService.this);

                        }
                        else {
                            // The database path loads every stored custom sticker, generated or
                            // not, and coreGenerateStickerProcess skips the generated ones.
                            setCustStickersList(CreateStickersJobService.this, getDatabase(CreateStickersJobService.this).customstickerDao().customStickersList());
                            String elseLoopMessage = "fortheDayFlag else loop " + getFortheDayFlag(CreateStickersJobService.this);

                        }
                        getCustStickersList(CreateStickersJobService.this).size();
                        // Nothing stored locally yet: fetch the sticker definitions from the backend
                        if (getCustStickersList(CreateStickersJobService.this) == null || getCustStickersList(CreateStickersJobService.this).size() == 0) {
                            try {
                                // Credentials are refreshed under the same rule as in
                                // generateSignedURLs: no provider yet, or a refresh threshold
                                // below 10.
                                if (PriviBexBaseActivity.credentialsProvider != null) {
                                    if (PriviBexBaseActivity.credentialsProvider.getRefreshThreshold() < 10) {
                                        refreshCredentials(CreateStickersJobService.this.getApplicationContext());
                                    }
                                }
                                else {
                                    refreshCredentials(CreateStickersJobService.this.getApplicationContext());
                                }
                                // The API client signs its requests with whatever provider is
                                // shared at this moment, so the refresh above must finish first.
                                GetMultiFeedClient invokeTBD = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider).build(GetMultiFeedClient.class);
                                // Each of these calls already makes up to three attempts, so three
                                // calls here mean at most nine backend requests for the "All" pack
                                // list.
                                fetchCustomStickerDetails(CreateStickersJobService.this, "All", invokeTBD);
                                if(getCresp(CreateStickersJobService.this) == null || getCresp(CreateStickersJobService.this).getCustompackList().size()==0)
                                {
                                    fetchCustomStickerDetails(CreateStickersJobService.this, "All", invokeTBD);
                                }
                                if(getCresp(CreateStickersJobService.this) == null || getCresp(CreateStickersJobService.this).getCustompackList().size()==0)
                                {
                                    fetchCustomStickerDetails(CreateStickersJobService.this, "All", invokeTBD);
                                }

                                // These three maps are created once and cleared and refilled for
                                // every response item before being handed to that item's
                                // CustomSticker.
                                HashMap<String, String> stickdetails = new HashMap<>();
                                HashMap<String, String> ColorMask = new HashMap<>();
                                HashMap<String, String> Faceposition = new HashMap<>();

                                for (int p = 0; p < getCresp(CreateStickersJobService.this).getCustompackList().size(); p++) {
                                    CustomStickerResponseCustompackListItem cr = getCresp(CreateStickersJobService.this).getCustompackList().get(p);
                                    stickdetails.clear();
                                    stickdetails.put("data1", cr.getOthers().getData1());
                                    stickdetails.put("data2", cr.getOthers().getData2());
                                    stickdetails.put("FaceLocation", cr.getOthers().getFaceLocation());
                                    stickdetails.put("FilterName", cr.getOthers().getFilterName());
                                    stickdetails.put("Paintformat", cr.getOthers().getPaintformat());
                                    stickdetails.put("Rotationangle", cr.getOthers().getRotationangle());
                                    stickdetails.put("StickerName", cr.getOthers().getStickerName());
                                    stickdetails.put("zAxisangle", cr.getOthers().getZAxisangle());
                                    Faceposition.clear();
                                    Faceposition.put("drawtype", cr.getFaceposition().getDrawtype());
                                    Faceposition.put("top", cr.getFaceposition().getTop());
                                    Faceposition.put("bottom", cr.getFaceposition().getBottom());
                                    Faceposition.put("right", cr.getFaceposition().getRight());
                                    Faceposition.put("left", cr.getFaceposition().getLeft());
                                    ColorMask.clear();
                                    ColorMask.put("Alpha", cr.getColormask().getAlpha());
                                    ColorMask.put("Red", cr.getColormask().getRed());
                                    ColorMask.put("Green", cr.getColormask().getGreen());
                                    ColorMask.put("Blue", cr.getColormask().getBlue());

                                    CustomSticker customSticker = new CustomSticker(cr.getCustompackName(), cr.getCustStickerName(), cr.getFacemaskurl(), cr.getPackName(), cr.getPriority(), cr.getTamilpackNname(), cr.getUsagecount(), stickdetails,
                                            ColorMask, Faceposition, cr.getStickerurl(), false, cr.getGender(),cr.getEditable());
                                    // The gender gate also applies to insertion, so stickers for a
                                    // different chosen gender never enter the database.
                                    if(stickerscustom.getString("ChosenGender", null) != null) {
                                        if(customSticker.getGender() != null) {
                                            if (stickerscustom.getString("ChosenGender", null).equals(customSticker.getGender())) {
                                                getDatabase(CreateStickersJobService.this).customstickerDao().addwoutReplacecustomSticker(customSticker);
                                            }
                                        }
                                        else
                                            getDatabase(CreateStickersJobService.this).customstickerDao().addwoutReplacecustomSticker(customSticker);
                                    }
                                    else
                                        getDatabase(CreateStickersJobService.this).customstickerDao().addwoutReplacecustomSticker(customSticker);
                                }

                                // Reloading from the database means the loop below sees only the
                                // stickers that were actually inserted.
                                setCustStickersList(CreateStickersJobService.this, getDatabase(CreateStickersJobService.this).customstickerDao().customStickersList());

                            } catch (Exception e) {
                                String exceptionMessage = "Exception with custom sticker processing " + e;
                                Bundle bundle = new Bundle();
                                bundle.putString("ExceptionMessage", "BEcallforCustomStickers : " + e);

                                getMFirebaseAnalytics(CreateStickersJobService.this).logEvent("Sticker_Custom_BEService_Exception", bundle);
                            }
                        }

                        Bundle bundle2 = new Bundle();
                        // Counts the stickers before generation. The number of generated stickers
                        // is added to the same bundle at the end.
                        bundle2.putInt("CustStickersInDb",getCustStickersList(CreateStickersJobService.this).size());
                        getMFirebaseAnalytics(CreateStickersJobService.this).logEvent("Sticker_Custom_BEService_Init", bundle2);

                        // Stickers are processed strictly in index order. The stickcount and
                        // custpackName fields are set first because overlayFace uses custpackName
                        // for the pack thumbnail, and a failure on one sticker is logged without
                        // stopping the others.
                        for (int si=0;si<getCustStickersList(CreateStickersJobService.this).size(); si++) {
                            try {
                                setStickcount(CreateStickersJobService.this,si);
                                setCustpackName(CreateStickersJobService.this,((CustomSticker) getCustStickersList(CreateStickersJobService.this).get(si)).getCustompackName());
                                runCoreGenerateStickerProcess(CreateStickersJobService.this,getCustStickersList(CreateStickersJobService.this),getStickcount(CreateStickersJobService.this));
                            }
                            catch (Exception e) {
                                String exceptionMessage2 = "Error processing custom sticker " + e;
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("ExceptionMessage", "GenerateSticksProcess : " + e);

                                getMFirebaseAnalytics(CreateStickersJobService.this).logEvent("Sticker_Custom_BEService_Exception", bundle3);
                            }
                        }

                        setStickerscustom(CreateStickersJobService.this,getSharedPreferences("com.priviBex.stickpreferences",MODE_PRIVATE));
                        // getBoolean defaults to true here. A missing key is therefore written as
                        // true, while a stored false fails this check and stays false. For-the-day
                        // runs skip this step.
                        if (!getFortheDayFlag(CreateStickersJobService.this) && getStickerscustom(CreateStickersJobService.this).getBoolean("customStickersFirstProcessComplete", true)){
                            SharedPreferences.Editor edit = getStickerscustom(CreateStickersJobService.this).edit();
                            edit.putBoolean("customStickersFirstProcessComplete", true);
                            edit.apply();
                        }

                        // A missing flag row is always created as complete, even in a for-the-day
                        // run. An existing incomplete flag is marked complete only in a normal
                        // run.
                        CustomStickerProcessFlag customStickerProcessFlag = getDatabase(CreateStickersJobService.this).customStickerProcessedDao().getgeneratedFlag();
                        if((customStickerProcessFlag == null || (!getDatabase(CreateStickersJobService.this).customStickerProcessedDao().getgeneratedFlag().getFirstParseComplete() && !getFortheDayFlag(CreateStickersJobService.this)))){
                            if(customStickerProcessFlag==null)
                                customStickerProcessFlag = new CustomStickerProcessFlag(true);
                            else
                                customStickerProcessFlag.setFirstParseComplete(true);
                            getDatabase(CreateStickersJobService.this).customStickerProcessedDao().setgeneratedFlag(customStickerProcessFlag);
                        }

                        bundle2.putInt("CustStickersGene",getDatabase(CreateStickersJobService.this).customstickerDao().getgeneratedcustomStickersList().size());

                        getMFirebaseAnalytics(CreateStickersJobService.this).logEvent("Sticker_Custom_BEService_End", bundle2);

                        return resultList;
                    }
                    catch (Exception e)
                    {
                        // Exceptions thrown by the steps above are logged and still produce a
                        // success result, so onError is reached only by throwables that are not
                        // Exceptions.
                        String exceptionMessage3 = "Exception with bitmap overlay" + e;
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("ExceptionMessage", "GenericStickProcess : " + e);

                        getMFirebaseAnalytics(CreateStickersJobService.this).logEvent("Sticker_Custom_BEService_Exception", bundle3);

                        return resultList;
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> resultList) {
                            // Bitmaps are recycled only after a successful result, and the latch
                            // is released afterwards. The error path releases the latch without
                            // recycling.
                            recycleBitmaps(CreateStickersJobService.this);
                            stickersDone.countDown();
                        }
                        @Override
                        public void onError(Throwable error) {
                            String ex = "Error with stickerfilter creation "+error;
                            stickersDone.countDown();
                        }
                    });
        } catch (Exception e) {
            AppHelper.concat("Exception with fiteredBitmap is ", e);
            stickersDone.countDown();
        }
    }

    public static void recycleBitmaps(CreateStickersJobService args) {
        args.recycleBitmapsetc();
    }

    public static void applyFaceChoiceFilter(CreateStickersJobService args, String filterChoice) {
        args.setFaceChoiceFilter(filterChoice);
    }

    public static List getCustStickersList(CreateStickersJobService args) {
        return args.custStickersList;
    }

    public static List setCustStickersList(CreateStickersJobService args, List custStickersList1) {
        return args.custStickersList = custStickersList1;
    }

    public static AppDatabase getDatabase(CreateStickersJobService args) {
        return args.database;
    }

    public static CustomStickerResponse fetchCustomStickerDetails(CreateStickersJobService args, String displayCat, GetMultiFeedClient invokeTBD) {
        return args.getCustomStickerDetails(displayCat, invokeTBD);
    }
    public static CustomStickerResponse getCresp(CreateStickersJobService args) {
        return args.cresp;
    }

    /**
     * Composites the face sfb with the sticker nocomp on a canvas the size of the sticker, then
     * writes the result to destfile, as PNG at quality 100 for for-the-day runs and WEBP at
     * quality 80 otherwise. Positions are given in 512 units and scaled by canvas width / 512, so
     * on a 1024-wide sticker left=100 becomes 200 px. The returned bitmap has already been
     * recycled in the finally block, so its pixels must not be used.
     */
    private Bitmap overlayFace(Bitmap sfb, Bitmap nocomp, File destfile, int left, int top, int right, int bottom, Paint colorFilter,Boolean faceFirst,float rotationAngle,Boolean setDominantColor) {
        Bitmap combinedBitmap = Bitmap.createBitmap(nocomp.getWidth(), nocomp.getHeight(), nocomp.getConfig());

        Canvas canvas = new Canvas(combinedBitmap);

        // The matrix field is shared across calls, so it is cleared here before this sticker's
        // rotation is added.
        matrixfacerot.reset();
        if (setDominantColor) {

            //Fill the area behind the face with the face's dominant color
            Paint bgpaint = new Paint();
            bgpaint.setColor(getDominantColor(sfb));
            // The background rectangle spans (100+120, 36+43) to (150+182, 72+85) in 512 units. On
            // a 512-wide canvas that is 220,79 to 332,157.
            RectF dominantRect = new RectF(((float)canvas.getWidth()/512) * 100 + ((float)canvas.getWidth()/512) * 120, ((float)canvas.getWidth()/512) * 36 + ((float)canvas.getWidth()/512) * 43, ((float)canvas.getWidth()/512) * 150 + ((float)canvas.getWidth()/512) * 182, ((float)canvas.getWidth()/512) * 72 + ((float)canvas.getWidth()/512) * 85);
            canvas.drawRect(dominantRect, bgpaint);
            matrixfacerot.postRotate(rotationAngle, 0, sfb.getHeight() / 2);
        }
        else {
            matrixfacerot.postRotate(rotationAngle);
        }
        //With faceFirst the face is drawn before the sticker, otherwise the sticker is drawn first and the face over it
        if (faceFirst) {
            // Without rotation, the face is drawn with a null paint in this branch, while the
            // rotated face below uses the given paint.
            if(rotationAngle==0f) {
                canvas.drawBitmap(sfb, null, new RectF(((float)canvas.getWidth()/512) * left, ((float)canvas.getWidth()/512) * top, ((float)canvas.getWidth()/512) * right, ((float)canvas.getWidth()/512) * bottom), null);
            }
            else
            {
                // Creating the bitmap with a rotation matrix gives a copy sized to the rotated
                // bounds, and it is then squeezed into the same target rectangle. A 100x100 face
                // rotated 45° becomes about 142x142 and so looks smaller.
                Bitmap rotsfb = Bitmap.createBitmap(sfb,0,0,sfb.getWidth(),sfb.getHeight(),matrixfacerot,true);
                canvas.drawBitmap(rotsfb, null, new RectF(((float)canvas.getWidth()/512) * left, ((float)canvas.getWidth()/512) * top, ((float)canvas.getWidth()/512) * right, ((float)canvas.getWidth()/512) * bottom), colorFilter);
            }
            // The sticker is drawn into a square of canvas width by canvas width, so for a 512x512
            // sticker it fills the canvas exactly.
            canvas.drawBitmap(nocomp, null, new Rect(0, 0, canvas.getWidth(), canvas.getWidth()), colorFilter);
        }
        else {
            canvas.drawBitmap(nocomp, null, new Rect(0, 0, canvas.getWidth(), canvas.getWidth()), null);
            if(rotationAngle==0f) {
                // The source rectangle skips 1 px on the left, top and right but none at the
                // bottom. For a 200x300 face it is (1,1) to (199,300).
                Rect src = new Rect(1, 1, sfb.getWidth() - 1, sfb.getHeight() );
                RectF draw = new RectF(((float)canvas.getWidth()/512) * left, ((float)canvas.getWidth()/512) * top, ((float)canvas.getWidth()/512) * right, ((float)canvas.getWidth()/512) * bottom);
                canvas.drawBitmap(sfb, src, draw, colorFilter);
            }
            else{
                Bitmap rotsfb = Bitmap.createBitmap(sfb,0,0,sfb.getWidth(),sfb.getHeight(),matrixfacerot,true);
                canvas.drawBitmap(rotsfb, null, new RectF(((float)canvas.getWidth()/512) * left, ((float)canvas.getWidth()/512) * top, ((float)canvas.getWidth()/512) * right, ((float)canvas.getWidth()/512) * bottom), colorFilter);
            }
        }
        try
        {
            // createdDir is set only when the pack directory is made here, so the thumbnail step
            // runs once for the first sticker written into a new directory.
            if(!destfile.exists())
            {
                if(!destfile.getParentFile().exists()) {
                    destfile.getParentFile().mkdirs();
                    createdDir=true;
                }
                destfile.createNewFile();
            }
            // The stream is a field. The finally block closes whichever stream was opened last.
            stream = new FileOutputStream(destfile);
            if(fortheDayFlag) {
                combinedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            else {
                combinedBitmap.compress(Bitmap.CompressFormat.WEBP, 80, stream);
            }
            stream.close();

            if(createdDir) {
                createdDir=false;
                // The thumbnail is <pack>/<pack>96by96.png, built from the first sticker written
                // into that pack's new directory. An existing thumbnail is left alone.
                String fname = custpackName+"/"+custpackName+"96by96.png";
                try {
                    file96by96 = new File(this.getApplicationContext().getFilesDir() + "/stickers_asset/" + fname);

                    if (!file96by96.exists()) {
                        file96by96.createNewFile();
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(combinedBitmap, 96, 96, true);
                        stream = new FileOutputStream(file96by96);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        scaledBitmap.recycle();
                    }
                }catch (Exception e) {
                    String exMess = "bmp96by96 creation error "+e;
                }
            }
        }
        catch (Exception e)
        {
            String message="Exception with file creation  "+e;
        }
        finally
        {
            // The stream is closed here after each sticker.
            try {
                if(stream != null)
                {
                    stream.close();
                }
            }catch (Exception e) {
                AppHelper.concat("Exception with stream close  ", e);
            }
            if(combinedBitmap != null) {
                combinedBitmap.recycle();
            }
        }
        return combinedBitmap;
    }
    public static SharedPreferences getStickerscustom(CreateStickersJobService args) {
        return args.stickerscustom;
    }
    public static SharedPreferences setStickerscustom(CreateStickersJobService args, SharedPreferences sc) {
        return args.stickerscustom = sc;
    }
    public static FirebaseAnalytics getMFirebaseAnalytics(CreateStickersJobService args) {
        return args.mFirebaseAnalytics;
    }

    /**
     * Clears repeatingMaskBitmap as well as recycling it. prevMaskURL is kept, but the mask-reuse
     * check in coreGenerateStickerProcess needs a non-null cache, so the next run loads the mask
     * again.
     */
    private void recycleBitmapsetc() {

        try {
            if(filteredBitmap != null)
                filteredBitmap.recycle();
            if(repeatingMaskBitmap != null)
                repeatingMaskBitmap.recycle();
            repeatingMaskBitmap = null;
            if(stream != null)
                stream.close();
        }catch (Exception e) {
            AppHelper.concat("Exception with recycle ", e);
        }

    }

    public static int getStickcount(CreateStickersJobService args) {
        return args.stickcount;
    }

    /**
     * Default and "2" give Kuwahara. "3" gives Brightness, "4" gives Brightness then Toon, and "5"
     * and "6" give Contrast, Toon and Sepia. "1" and any other value keep the default, and
     * getMaskedFilteredFace adds the tint for "1" and "4". param is dereferenced after the default
     * is set, so a null value throws with the default already assigned.
     */
    private void setFaceChoiceFilter(String param) {

        //Default filter
        faceChoiceFilters = new MultiTransformation<>(new KuwaharaFilterTransformation());

        if (param.equals("2")) {
            faceChoiceFilters = new MultiTransformation<>(new KuwaharaFilterTransformation());
        } else if (param.equals("3")) {
            faceChoiceFilters = new MultiTransformation<>(new BrightnessFilterTransformation());
        } else if (param.equals("4")) {
            faceChoiceFilters = new MultiTransformation<>(new BrightnessFilterTransformation(), new ToonFilterTransformation());
        } else if (param.equals("5")) {
            faceChoiceFilters = new MultiTransformation<>(new ContrastFilterTransformation(), new ToonFilterTransformation(), new SepiaFilterTransformation());
        } else if (param.equals("6")) {
            faceChoiceFilters = new MultiTransformation<>(new ContrastFilterTransformation(), new ToonFilterTransformation(), new SepiaFilterTransformation());
        }
    }

    public static int setStickcount(CreateStickersJobService args, int v) {
        return args.stickcount = v;
    }


    /**
     * Crops away fully transparent borders. Only pixels whose value is exactly Color.TRANSPARENT
     * (0) count as empty, so a pixel with alpha 0 but non-zero RGB is kept as content. If the
     * whole bitmap is transparent, the bounds stay at (0, 0, width, height) and the full bitmap is
     * returned. Example: on a 100x100 bitmap with content only in columns 10–19 and rows 30–39,
     * firstX=10, firstY=30, lastX=20, lastY=40, so the crop starts at (10,30) and is 10 by 10.
     */
    private static Bitmap trim(Bitmap source) {
        int firstX = 0, firstY = 0;
        int lastX = source.getWidth();
        int lastY = source.getHeight();
        // Reads the whole bitmap at once. A 512x512 source needs 262,144 ints, which is about 1
        // MB.
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(),
                source.getHeight());
        // Scans column by column from the left for the first column with any non-transparent
        // pixel.
        loop:
        for (int x = 0; x < source.getWidth(); x++) {
            for (int y = 0; y < source.getHeight(); y++) {
                if (pixels[x + y * source.getWidth()] != Color.TRANSPARENT) {
                    firstX = x;
                    break loop;
                }
            }
        }
        // Starting each row at firstX is enough, because no content lies left of that column.
        loop:
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = firstX; x < source.getWidth(); x++) {
                if (pixels[x + y * source.getWidth()] != Color.TRANSPARENT) {
                    firstY = y;
                    break loop;
                }
            }
        }
        // Scans from the right and stops at firstX. lastX is stored as one past the found column.
        loop:
        for (int x = source.getWidth() - 1; x >= firstX; x--) {
            for (int y = source.getHeight() - 1; y >= firstY; y--) {
                if (pixels[x + y * source.getWidth()] != Color.TRANSPARENT) {
                    lastX = x + 1;
                    break loop;
                }
            }
        }
        // Scans from the bottom within the columns and rows already bounded. lastY is stored as
        // one past the found row.
        loop:
        for (int y = source.getHeight() - 1; y >= firstY; y--) {
            for (int x = source.getWidth() - 1; x >= firstX; x--) {
                if (pixels[x + y * source.getWidth()] != Color.TRANSPARENT) {
                    lastY = y + 1;
                    break loop;
                }
            }
        }
        // The width is lastX - firstX and the height is lastY - firstY, lastX and lastY being one
        // past the last content column and row.
        return Bitmap.createBitmap(source, firstX, firstY, lastX - firstX, lastY
                - firstY);
    }


    /**
     * Normal runs store the whole sticker through customstickerDao. For-the-day runs store only
     * the sticker's name as a PersonalStickersoftheDay row in MyStickersDatabase.
     */
    private void writeStickerDetailstoDB(CustomSticker cs){
        AppHelper.newBuilder("writeStickerDetailstoDB fortheDayFlag is ").append(fortheDayFlag).append(" name is ").append(cs.getCustStickerName()).toString();
        if(!fortheDayFlag) {
            database.customstickerDao().addcustomSticker(cs);
        }
        else{
            cs.getCustStickerName();
            PersonalStickersoftheDay pr = new PersonalStickersoftheDay();
            pr.setCustomSticker(cs.getCustStickerName());
            MyStickersDatabase.getDatabase(this.getApplicationContext()).personalStickersoftheDaysDao().addpersonalStickerofDay(pr);
        }
    }

    /**
     * Android creates the service through this public no-argument constructor.
     */
    public CreateStickersJobService() {
        super();
    }

    /**
     * JobIntentService calls this on a background thread, and the work counts as finished when
     * this method returns. That is why it waits on the latch until the Rx pipeline has finished.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {

            choiceFlag = intent.getStringExtra("ChoiceFlag");
            matrixfacerot = new Matrix();
            bmOptions = new BitmapFactory.Options();
            database = AppDatabase.getDatabase(this.getApplicationContext());

            fortheDayFlag = false;

            // Both extras are needed: FortheDay must equal "Yes" and HomeFeed must be present.
            // Otherwise fortheDayFlag stays false for this work item.
            if (intent.getStringExtra("FortheDay") != null && intent.getStringExtra("FortheDay").equals("Yes") &&
                        intent.getSerializableExtra("HomeFeed") != null ){
                    homeFeedsforpersonalSforDay = (HomeFeeds) intent.getSerializableExtra("HomeFeed");
                    if(homeFeedsforpersonalSforDay != null)
                        fortheDayFlag = true;
            }

            // A CountDownLatch cannot be reset, so every work item gets a new one.
            stickersDone = new CountDownLatch(1);
            handleActionCreateStickers(choiceFlag, 0);
            try {
                stickersDone.await();
            } catch (InterruptedException ie) {
                // Restores the interrupt status and lets onHandleWork return without waiting for
                // the pipeline.
                Thread.currentThread().interrupt();
            }
        }

        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
    }
    /**
     * Prefers the "Uid" stored in MyPreferences, and otherwise reads the uid of the current
     * FirebaseAuth user, which needs a signed-in user. The result is cached in the Uid field.
     */
    public void getUid() {
        if(Uid==null ) {

            SharedPreferences pnref = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            if (pnref.getString("Uid", null) == null)
                Uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            else {
                Uid = pnref.getString("Uid", null);
            }
        }

    }
    /**
     * Valid only when the file decodes to exactly 512x512 and its size in whole KB lies between 6
     * and 99. Because the canvas takes the sticker's size, only 512x512 sticker artwork can pass.
     * For example, 6,144 bytes gives 6 and passes, 5,119 bytes gives 4 and fails, and 102,400
     * bytes gives 100 and fails.
     */
    public boolean isValidImage(File fname){
        boolean validity = false;
        bmptest = null;
        try {
            // decodeFile returns null for a missing or unreadable file, and the getHeight call
            // then throws into the catch, which leaves validity false.
            bmptest = BitmapFactory.decodeFile(fname.getPath());
            if (bmptest.getHeight() == 512 && bmptest.getWidth() == 512) {
                validity = true;
            }
            if (fname.length() / 1024 <= 5 || fname.length() / 1024 >= 100) {
                validity = false;
            }
            return validity;
        } catch (Exception e) {
        } finally {
            if (bmptest != null)
                bmptest.recycle();
        }

        return validity;
    }

    /**
     * Builds a developer authentication provider for Uid and refreshes it. It then creates a new
     * shared CognitoCachingCredentialsProvider on a separate thread and joins that thread at once,
     * so the caller blocks until the static provider has been replaced. generateSignedURLs and the
     * API client both read that provider.
     */
    public void refreshCredentials(Context cont) {
        if(Uid==null) {
            getUid();
        }
        DeveloperAuthenticationProvider developerProvider = new DeveloperAuthenticationProvider(null, "IDENTITY_POOL_ID_PLACEHOLDER", Regions.US_EAST_1, Uid, "SignIn", cont);
        developerProvider.refresh();
        Thread callCreds= new Thread(new Runnable() {
            @Override
            public void run() {
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        CreateStickersJobService.this.getApplicationContext(),
                        developerProvider,
                        Regions.US_EAST_1);
            }
        });
        callCreds.start();
        try {
            callCreds.join();
        }
        catch (Exception e) {
            AppHelper.concat("Error callForCreds", e);
        }
    }
}
