/*
 * Builds a square collage by cutting a person out of a picked photo, rotating the cutout and
 * drawing it onto a downloaded base image, then saves and shares the result. The generate button
 * starts the CutOut screen, and onActivityResult shows a progress dialog and calls processImage.
 * processImage starts two Glide loads, the cutout through getResizedBitmap and the base file
 * through a download. Each load stores its bitmap under the activity lock and calls
 * postImageProcessing, which composites only once both are set. savedFlag and chosenFlag decide
 * whether back asks to save, and sharing saves first so that editedsticker.png holds the current
 * collage.
 */
package com.priviBex.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.gabrielbb.cutout.CutOut;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;
import com.priviBex.main.data.StickerPacksList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FanCollageEditActivity extends AppCompatActivity {


    private final String TAG = "FanCollageEdit";
    private Button btgenerateFanCollage;
    private ImageButton btshareFanCollage;
    private ImageView imagefancollage;
    public  ImageView fanCollageImageView;
    public ImageView resizingImageView;
    private String baseImageUrl;
    private Bitmap bmpFanImage;
    private Bundle bundleEvent;

    private static final int PERMISSION_REQUESTS = 1;
    private boolean mVisible;
    private Bitmap finalresult;
    private int height;
    private int width;
    private MyStickersDatabase myStickersDatabase;

    private int mWidth;
    private int mHeight;
    /**
     * Side in pixels of the square output bitmap, also used as the source and destination
     * rectangle for the base image.
     */
    private int imageDimens = 1024;
    private  Bitmap bmpFanImageScaled;
    /**
     * Set in onCreate from the position extra: the cutout is rotated by rotateDegrees about its
     * centre, and that centre is placed at (positionX, positionY) on the 1024 canvas.
     */
    private float rotateDegrees;
    private float positionX;
    private float positionY;
    private RequestOptions opnssketch1;
    private int stickerType;
    /**
     * Wraps finalresult and is replaced by each processImage call. The base is drawn on it in the
     * download callback and the cutout in postImageProcessing.
     */
    private  Canvas canvas;
    private FileInputStream fileInputStream;
    private Bitmap inputFileBitmap;
    private FileOutputStream stream;

    /**
     * savedFlag is false while the current collage has no saved copy; chosenFlag turns true once a
     * collage has been shown. Together they make back press offer the save dialog.
     */
    private Boolean savedFlag = false;
    private Boolean chosenFlag = false;
    private AlertDialog.Builder builder;
    private AlertDialog saveDialog;

    private AppDatabase appDatabase;
    private MyStickersDb myStickersDb;


    /**
     * Copies the file at inputPath to outputPath in 1024-byte chunks, after making sure the
     * directory named by the second argument exists. Every exception is caught and only its
     * message is read, so the caller gets no sign of failure.
     */
    private void copyFile(String inputPath, String inputFile,String outputPath) {

        InputStream in = null;
        OutputStream out = null;

        try {
            //create output directory if it doesn't exist
            File dir = new File (inputFile);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and only the bytes read are written because the
            // last chunk may be short: a 2500-byte file is written as 1024, 1024 and 452 bytes.
            while ((read = in.read(buffer)) != -1) {
                // write input file data to output file
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file (You have now copied the file)
            out.flush();
            out.close();

        }  catch (FileNotFoundException f) {
            f.getMessage();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }

    }

    /**
     * Non-cancelable progress dialog shown while a collage is built; postImageProcessing or
     * dismissProgressOnFailure closes it.
     */
    private AlertDialog alertInProgress;
    private Runnable runnableforRonMT;
    /**
     * Both Glide callbacks call this after storing their bitmap, so it does nothing until the
     * second of them arrives; that call posts the compositing to the UI thread.
     */
    private void postImageProcessing(){

        if(bmpFanImageScaled!=null&&inputFileBitmap!=null){

            runnableforRonMT = new Runnable() {
                @Override
                public void run() {

                    Paint paint = new Paint();
                    PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
                    paint.setXfermode(porterDuffXfermode);
                    Matrix m1 = new Matrix();
                    m1.reset();

                    // Moves the cutout's centre to the origin so the rotation turns it about its
                    // centre, then moves that centre to the target point. For a 340x327 bitmap the
                    // first shift is (-170, -163), because the int division truncates.
                    m1.postTranslate(-(bmpFanImageScaled.getWidth()) / 2, -(bmpFanImageScaled.getHeight()) / 2);
                    m1.postRotate(rotateDegrees);
                    m1.postTranslate(positionX, positionY);
                    // The base was drawn in the download callback before its call here, so in
                    // either arrival order the cutout lands on top. SRC_OVER keeps the base
                    // visible where the cutout is transparent.
                    canvas.drawBitmap(bmpFanImageScaled, m1, paint);

                    canvas.save();
                    Glide.with(FanCollageEditActivity.this)
                            .load(finalresult)
                            .centerCrop()
                            .thumbnail(0.1f)
                            .skipMemoryCache(true)
                            .into(fanCollageImageView);

                    if (alertInProgress != null) {
                        alertInProgress.dismiss();
                    }

                    // A new collage counts as unsaved, and chosenFlag makes back press ask before
                    // leaving.
                    btshareFanCollage.setVisibility(View.VISIBLE);
                    savedFlag = false;
                    chosenFlag = true;
                    mFirebaseAnalytics.logEvent("Collage_Created",bundleEvent);

                }
            };
            runOnUiThread(runnableforRonMT);

        }

    }

    /**
     * Used from Glide callbacks and catch blocks that may not run on the UI thread, so the
     * dismissal is posted there.
     */
    private void dismissProgressOnFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertInProgress != null) {
                    alertInProgress.dismiss();
                }
            }
        });
    }

    /**
     * Starts one collage: it resets the shared output and inputs, decodes the picked image, and
     * starts the cutout resize and the base download in parallel.
     */
    private void processImage(Uri imageUri){


        try {


            // The view is switched to the progress animation before the previous collage bitmap is
            // recycled.
            if(finalresult!=null) {
                Glide.with(FanCollageEditActivity.this)
                        .load(R.drawable.progress_animation)
                        .fitCenter()
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.progress_animation)
                        .into(fanCollageImageView);
                finalresult.recycle();
            }

            // A fresh transparent 1024x1024 ARGB bitmap receives both layers.
            finalresult = Bitmap.createBitmap(imageDimens, imageDimens, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(finalresult);



            // Both inputs of postImageProcessing are cleared so only this collage's callbacks fill them.
            synchronized (FanCollageEditActivity.this) {
                bmpFanImageScaled = null;
                inputFileBitmap = null;
            }

            // If the stream cannot be decoded, bmpFanImage becomes null. getResizedBitmap then
            // throws on bm.getWidth(), and its catch dismisses the progress dialog.
            InputStream imageStream = this.getContentResolver().openInputStream(imageUri);
            try {
                bmpFanImage = BitmapFactory.decodeStream(imageStream);
            } finally {
                if (imageStream != null) {
                    imageStream.close();
                }
            }


            // Arguments are passed height first, matching the parameter order (newHeight,
            // newWidth).
            getResizedBitmap(bmpFanImage, mHeight, mWidth);

            // download fetches the base URL to a local file without a view target; submit starts
            // the request. Each listener returns false, so Glide still finishes the request
            // normally.
            Glide.with(FanCollageEditActivity.this)
                    .download(baseImageUrl)
                    .skipMemoryCache(true)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            dismissProgressOnFailure();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                fileInputStream = new FileInputStream(resource);
                                // The same lock is taken in getResizedBitmap's callback. Storing a
                                // bitmap and checking both in postImageProcessing therefore happen
                                // as one step, and exactly the later callback triggers the
                                // compositing.
                                synchronized (FanCollageEditActivity.this) {
                                    inputFileBitmap = BitmapFactory.decodeStream(fileInputStream);
                                    // Source and destination are the same 1024 square, so the
                                    // base's top-left 1024x1024 pixels are copied 1:1. A larger
                                    // base image is cut to that square.
                                    canvas.drawBitmap(inputFileBitmap, new Rect(0, 0, imageDimens, imageDimens), new Rect(0, 0, imageDimens, imageDimens), null);
                                    postImageProcessing();
                                }
                            } catch (Exception e) {
                                // the base image could not be decoded or drawn
                                dismissProgressOnFailure();
                            } finally {
                                if (fileInputStream != null) {
                                    try {
                                        fileInputStream.close();
                                    } catch (Exception e) {
                                        fileInputStream = null;
                                    }
                                }
                            }
                            return false;
                        }

                    })
                    .submit();


        }catch (Exception e){
            // the collage could not be created
            dismissProgressOnFailure();
        }

    }



    /**
     * Writes the bitmap as PNG, where the quality value 100 has no effect because PNG is lossless.
     * Only the parent directory one level up is created here. savedFlag and the confirmation
     * Snackbar follow only when no IOException was thrown first.
     */
    private void saveFiletoFolder(File targetLocation, Bitmap bitmap) {


        try {
            if (!targetLocation.exists()) {
                if (!targetLocation.getParentFile().exists()) {
                    targetLocation.getParentFile().mkdir();
                }
                targetLocation.createNewFile();
            }
            stream = new FileOutputStream(targetLocation);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            savedFlag = true;
            Snackbar.make(findViewById(android.R.id.content), "This collage is saved in the My Stickers pack. You can make further edits if required from there.", Snackbar.LENGTH_LONG).show();
        } catch (IOException e) {
            // the sticker file could not be created
        } finally {
            try {
                if(stream!=null) {
                    stream.flush();
                    stream.close();
                }
            }catch (Exception e){}
        }


    }


    /**
     * Saves a collage as a new sticker. It writes a PNG named by the current time in milliseconds,
     * copies it to editedsticker.png for sharing, then records it in the databases off the UI
     * thread.
     */
    private void saveImage(final  Bitmap bitmap) {



        try {

                final     String filename = System.currentTimeMillis() +
                        ".png";
                // A timestamp name gives each save its own file in the saved stickers directory
                // under the app's files dir.
                File targetLocation = new File(getApplicationContext().getFilesDir().toString() + "/mystickers/savedstickers/", filename);
                try {
                    if (!targetLocation.getParentFile().exists()) {
                        if (!targetLocation.getParentFile().mkdirs()) {
                            throw new IOException("Stickers directory does not exist");
                        }
                    }
                } catch (Exception e) {
                    // the stickers directory could not be created
                }
                String filePath = targetLocation.getAbsolutePath();
                targetLocation.createNewFile();
                saveFiletoFolder(targetLocation, bitmap);

                // The fixed name editedsticker.png is the file shareImage's content URI points at,
                // so each save overwrites it with the latest collage. The copy runs synchronously,
                // before this method returns.
                copyFile(targetLocation.getAbsolutePath(),getApplicationContext().getFilesDir().toString() + "/mystickers/savedstickers",getApplicationContext().getFilesDir().toString() + "/mystickers/savedstickers/"+"editedsticker.png");


                    try {


                        Callable<List<String>> listCallable = new Callable<List<String>>() {
                            @Override
                            public List<String> call() throws Exception {
                                List<String> shipListString = AppHelper.newArrayList("Success");

            //Async write to db

            myStickersDb = new MyStickersDb(filename, "My Stickers");

                                // Both databases are opened lazily on the io thread and kept in
                                // fields for later saves.
                                if (myStickersDatabase == null) { myStickersDatabase = MyStickersDatabase.getDatabase(getApplicationContext()); }
                                            myStickersDatabase.myStickersDao().addMySticker(myStickersDb);

                                if (appDatabase == null) { appDatabase = AppDatabase.getDatabase(getApplicationContext()); }
                                // The sticker count is read after the insert, so it includes the
                                // new sticker, and is stored as a string in the My Stickers pack
                                // row.
                                appDatabase.stickerPacksListDao().addStickerPack(new StickerPacksList("My Stickers", " ", String.valueOf(myStickersDatabase.myStickersDao().getMyStickersCount("My Stickers")), "NA", "05", "My Stickers"));
                                return shipListString;
                            }
                        };


                        // The database writes run on the io scheduler. A failed write clears
                        // savedFlag so the collage is offered for saving again.
                        Single.fromCallable(listCallable).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleSubscriber<List<String>>() {
                                               @Override
                                               public void onSuccess(List<String> value) {

                                               }

                                               @Override
                                               public void onError(Throwable e) {
                                                   savedFlag = false;
                                                   Snackbar.make(findViewById(android.R.id.content), "This collage could not be saved. Please try again.", Snackbar.LENGTH_LONG).show();
                                               }
                                           }
                                );

                    } catch (Exception e) {
                        // the database write could not be scheduled
                    }
        }catch (Exception e) {

            AppHelper.concat("Exception with ", e);
        }


    }

    /**
     * Trims and halves the decoded photo, then applies FitCenter and a vignette and scales it to
     * fit within newWidth x newHeight. The result arrives only through the listener, which stores
     * it and calls postImageProcessing; resizingImageView serves as the view target.
     */
    public void getResizedBitmap( final Bitmap bm, final int newHeight, final int newWidth) {

        try {
            if (stickerType == 2) {
                opnssketch1 = new RequestOptions().transform(new FitCenter(), new VignetteFilterTransformation());
            } else {
                opnssketch1 = new RequestOptions().transform(new FitCenter(), new VignetteFilterTransformation());
            }

            // On a null bm these calls throw, and the catch below dismisses the progress dialog.
            bm.getWidth();
            bm.getHeight();
            bm.getWidth();
            bm.getHeight();
            Glide.with(FanCollageEditActivity.this)
                    .asBitmap()
                    .load(trim(bm))
                    .apply(opnssketch1)
                    .skipMemoryCache(true)
                    .override(newWidth, newHeight)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            dismissProgressOnFailure();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            synchronized (FanCollageEditActivity.this) {
                                bmpFanImageScaled=(resource);
                                postImageProcessing();
                            }
                            return false;
                        }
                    })
                    .into(resizingImageView);

        } catch (Exception e) {
            AppHelper.concat("Exception with file processing ", e);
            dismissProgressOnFailure();
        }
    }



    /**
     * Crops to the box of pixels whose int value is not 0 (fully transparent black), then halves
     * both sides without filtering. An 800x600 box becomes 400x300. If every pixel is 0, the box
     * is the whole image. A side narrower than 2 pixels stays 1 pixel.
     */
    private static Bitmap trim(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();
        int[] pixels = new int[imgWidth * imgHeight];
        bmp.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        //TRIM WIDTH - LEFT
        int startWidth = 0;
        leftScan:
        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                // Pixels are stored row by row, so (x, y) sits at imgWidth*y + x; in an 800-wide
                // image, (5, 2) is index 1605.
                if (pixels[imgWidth * y + x] != 0) {
                    startWidth = x;
                    break leftScan;
                }
            }
        }

        //TRIM HEIGHT - TOP
        int startHeight = 0;
        topScan:
        for (int y = 0; y < imgHeight; y++) {
            // Columns left of startWidth are all zero, so the row search starts there.
            for (int x = startWidth; x < imgWidth; x++) {
                if (pixels[imgWidth * y + x] != 0) {
                    startHeight = y;
                    break topScan;
                }
            }
        }

        //TRIM WIDTH - RIGHT
        int endWidth  = imgWidth;
        rightScan:
        for (int x = imgWidth - 1; x >= startWidth; x--) {
            for (int y = imgHeight - 1; y >= startHeight; y--) {
                if (pixels[imgWidth * y + x] != 0) {
                    endWidth = x + 1;
                    break rightScan;
                }
            }
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = imgHeight;
        bottomScan:
        for (int y = imgHeight - 1; y >= startHeight; y--) {
            for (int x = imgWidth - 1; x >= startWidth; x--) {
                if (pixels[imgWidth * y + x] != 0) {
                    endHeight = y + 1;
                    break bottomScan;
                }
            }
        }

        // endWidth and endHeight hold one past the index of the last non-zero column and row, so the
        // width and height are end minus start.
        return Bitmap.createScaledBitmap(Bitmap.createBitmap(bmp, startWidth, startHeight, endWidth - startWidth, endHeight - startHeight), Math.max(1, (endWidth - startWidth)/2), Math.max(1, (endHeight - startHeight)/2), false);
    }



    /**
     * Receives the CutOut result, re-enabling the generate button for every result code because
     * the click disabled it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code used by the CutOut screen
        if (requestCode == CutOut.CUTOUT_ACTIVITY_REQUEST_CODE) {

            btgenerateFanCollage.setEnabled(true);

            switch (resultCode) {
                case RESULT_OK:
                    AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(new ContextThemeWrapper(
                            this, R.style.AppTheme));

                    // The dialog cannot be cancelled by the user and stays until the collage is
                    // shown or a failure path dismisses it.
                    alertInProgress = dialogBuilder1
                            .setTitle("Processing photo")
                            .setCancelable(false)
                            .setView(getLayoutInflater()
                                    .inflate(R.layout.image_process_dialog, null)).create();

                    alertInProgress.show();


                    Uri imageUri = CutOut.getUri(data);

                    processImage(imageUri);

                    break;
                // error result code of the CutOut screen
                case 3680:
                    CutOut.getError(data);
                    Snackbar.make(findViewById(android.R.id.content), "We could not generate the Image. Please try again later", Snackbar.LENGTH_LONG).show();
                    break;

                // Any other result code, including a cancel, leaves the screen unchanged.
                default:
                    System.out.print("User cancelled the CutOut screen");
                    break;

            }
        }
    }

    /**
     * Set in onCreate; the click handlers, back press and collage callbacks all log events through
     * it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onBackPressed() {
        mFirebaseAnalytics.logEvent("Collage_BackClicked",bundleEvent);

        // A shown but unsaved collage triggers the save dialog; before any collage exists, back
        // behaves normally.
        if(savedFlag==false&&chosenFlag==true) {
            showSaveDialog();
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_collage_edit);

        hide();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundleEvent = new Bundle();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        mVisible = true;

        btgenerateFanCollage = (Button) findViewById(R.id.btgenerateFanCollage);
        fanCollageImageView=(ImageView) findViewById(R.id.imagefancollage);
        resizingImageView=(ImageView) findViewById(R.id.imageforresizing);


        btshareFanCollage = (ImageButton) findViewById(R.id.btshareFanCollage);

        // The activity expects an extras bundle with a url entry; the URL is also logged with
        // every analytics event.
        baseImageUrl=getIntent().getExtras().getString("url");
        bundleEvent.putString("CollageName",baseImageUrl);


        if(getIntent().getExtras().getString("position")!=null)
        {
            String position=getIntent().getExtras().getString("position");

            // Odd positions 1 to 7 and even positions 0 to 6 each select one placement, size and
            // rotation for the cutout. Any other or missing value leaves these fields at 0.
            switch (position)
            {
                case "7":
                case "5":
                case "3":
                case "1":
                    stickerType=2;
                    rotateDegrees=(float)3.8;
                    positionX=(float )737;
                    positionY=(float )355;
                    mHeight=484;
                    mWidth=379;
                    break;


                case "6":
                case "4":
                case "2":
                case "0":
                    stickerType=1;
                    rotateDegrees=(float)8.5;
                    positionX=(float )670;
                    positionY=(float )614;
                    mHeight=327;
                    mWidth=340;
                    break;

            }

        }



        // Shows the base image before any collage exists.
        setImageConfig(baseImageUrl,fanCollageImageView,height/2,height/2);

        mVisible = true;


        btshareFanCollage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving first makes editedsticker.png hold the current collage. The file is
                // written before saveImage returns, so the share that follows sends it.
                if (savedFlag == false) {
                    long tsLong = System.currentTimeMillis();
                    saveImage(finalresult);
                    savedFlag = true;
                }
                shareImage(null);
            }
        });


        btgenerateFanCollage.setVisibility(View.VISIBLE);

        btgenerateFanCollage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button stays disabled until onActivityResult, so only one CutOut screen is
                // started at a time.
                CutOut.activity()
                        .start(FanCollageEditActivity.this);
                btgenerateFanCollage.setEnabled(false);
                mFirebaseAnalytics.logEvent("Collage_Generate_Clicked",bundleEvent);
            }
        });

    }

    public void shareImage(View v){

        String shareBody = "FanApp for Fan collage - https://share.example/fancollage";

        Intent sharingIntent = ShareCompat.IntentBuilder.from(FanCollageEditActivity.this)


                .setText(shareBody)
                .setType("image/*")
                .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/personal/mystickers/savedstickers/editedsticker.png"))
                .getIntent();

        startActivity(sharingIntent);
        mFirebaseAnalytics.logEvent("Collage_Shared",bundleEvent);
    }


    /**
     * Loads url into the view with fitCenter, a 10% thumbnail and the progress placeholder; a zero
     * width or height is taken from the view's layout params.
     */
    private void setImageConfig(String url, ImageView imageView,int width, int height) {

        if(width==0)
            width=imageView.getLayoutParams().width;
        if(height==0)
            height=imageView.getLayoutParams().height;

        Glide.with(FanCollageEditActivity.this)
                .load(url)
                .fitCenter()

                .thumbnail(0.1f)
                .placeholder(R.drawable.progress_animation)
                .into(imageView);
    }

    /**
     * Offers three choices: Save stores the collage and keeps the activity open, Cancel closes the
     * dialog, and Discard finishes without saving.
     */
    private void showSaveDialog() {
        mFirebaseAnalytics.logEvent("Collage_Save_Dialog_Shown",bundleEvent);
        builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit without saving image ?");

        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                mFirebaseAnalytics.logEvent("Collage_Save_Dialog_Clicked",bundleEvent);
                saveImage(finalresult);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mFirebaseAnalytics.logEvent("Collage_Save_Dialog_Cancelled",bundleEvent);
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mFirebaseAnalytics.logEvent("Collage_Save_Dialog_Discard",bundleEvent);
                finish();
            }
        });

        saveDialog = builder.create();
        saveDialog.show();

    }

    /**
     * Hides the action bar when the theme provides one.
     */
    private void hide() {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
    }

    /**
     * Dismisses any open dialog so none stays attached after the activity is destroyed, and clears
     * the references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        fanCollageImageView =null;
        if(alertInProgress!=null){alertInProgress.dismiss(); alertInProgress =null;}
        if(builder!=null){builder =null;}
        if(saveDialog!=null){saveDialog.dismiss(); saveDialog =null;}

        if(runnableforRonMT!=null){ runnableforRonMT=null; }

    }

}
