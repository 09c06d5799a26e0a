/*
 * Turns a poster, named by URL in the launching intent, into a processed image and hands it to
 * another screen. When the "bgCropper" extra is "Yes", the poster is downloaded and its background
 * cropped. Otherwise the user cuts out a photo through CutOut while the poster and an optional
 * text overlay download, and the cutout is then combined with them. Heavy work runs in RxJava
 * Singles on the IO scheduler, with results delivered on the main thread, which starts the image
 * editor or the fullscreen viewer and finishes this activity. Glide callbacks and background
 * callables share the bitmaps, the output file and one progress dialog through instance fields
 * reached via static accessors.
 */
package com.priviBex.filtereffects;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.gabrielbb.cutout.CutOut;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.ImageFullscreenActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterEffectsMainActivity extends AppCompatActivity {

    private String filename;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult opens the
     * gallery picker when the answer under this code is a grant.
     */
    private static final int PICK_FROM_GALLERY = 1;
    /**
     * Output file of the processor's cropBackground or transferTheme; the onSuccess handlers turn
     * it into a file Uri for the next screen.
     */
    private File photoFile;
    /**
     * Request code for the gallery picker; onActivityResult reads the picked image from the result
     * intent's data, unlike the CutOut result, which is read through CutOut.getUri.
     */
    private static final int REQUEST_CHOOSE_IMAGE_POSTER_THEME = 1005;
    /**
     * Raw value of the "bgCropper" extra; only the exact string "Yes" selects the
     * background-cropping path in onCreate.
     */
    private String bgCropperFlag;
    /**
     * The user's photo, either the CutOut result or the gallery pick, set in onActivityResult and
     * later downloaded through Glide to become selfieBitmap.
     */
    private Uri imageUri;
    /**
     * Filled from the "posterURL" and "posterText" extras; a null textURL skips the text choice
     * dialog.
     */
    private String posterURL, textURL;
    /**
     * Decoded downloads; either stays null if its download fails or decoding returns null, and
     * processing skips the transfer while posterBitmap is null.
     */
    private Bitmap posterBitmap, textBitmap;
    /**
     * Decoded from imageUri once the progress dialog is showing; processthemeTransfer needs it
     * non-null together with posterBitmap.
     */
    private Bitmap selfieBitmap;

    /**
     * Content view of every progress dialog; inflated once in onCreate and reused by each builder
     * below.
     */
    public View dialogView;
    /**
     * Set to the processor singleton just before each background processing step.
     */
    private ProcessImagesForStylesEtc mProcessImagesForStylesEtc;
    /**
     * Created in onCreate, so the null checks elsewhere only rebuild it if that has not happened;
     * shown while downloads and processing run and dismissed by the result handlers.
     */
    public AlertDialog processDialog;
    /**
     * Gives the background callables the activity as a Context through get(); it is created with
     * the activity and never reassigned.
     */
    private WeakReference<FilterEffectsMainActivity> weakActivity = new WeakReference<>(FilterEffectsMainActivity.this);

    /**
     * Downloads the poster, crops its background off the main thread and opens the image editor
     * with the result. The dialog is shown first so it covers both the download and the
     * processing, and the Rx work starts only from the Glide listener, once the file is on disk.
     */
    private   void cropBackground(String bgImage)
    {
        //Crop the background of the downloaded poster
        if(processDialog==null) {
            processDialog = new AlertDialog.Builder(new ContextThemeWrapper(FilterEffectsMainActivity.this, com.priviBex.main.R.style.AppTheme))
                    .setTitle("Processing photo")
                    .setView(dialogView).create();
        }
        processDialog.show();

        // download() fetches the image into a local File, and submit() starts the request without
        // a view target, so the result arrives only through this listener.
        Glide.with(FilterEffectsMainActivity.this).download(bgImage)
                .priority(Priority.IMMEDIATE)
                .listener(new RequestListener<File>() {
                    // A failed download ends the whole flow: the dialog is dismissed, a snackbar
                    // explains, and the activity closes.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                        if (processDialog != null) processDialog.dismiss();

                        Snackbar.make(FilterEffectsMainActivity.this.findViewById(android.R.id.content), "We hit a snag trying to download the poster. Please try again later", Snackbar.LENGTH_LONG).show();
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        // decodeFile returns null for an undecodable file; in that case cropping
                        // below is skipped and photoFile keeps its earlier value.
                        setPosterBitmap(FilterEffectsMainActivity.this, BitmapFactory.decodeFile(file.getAbsolutePath()));


                        // The callable runs on an IO thread and the subscriber on the main thread,
                        // so cropping never blocks the UI while the editor is still started from
                        // the UI thread.
                        Single.fromCallable(new Callable<List<String>>() {
                            @Override
                            public List<String> call() throws Exception {
                                List<String> stringArrayList = new ArrayList<String>();
                                // Any exception from the processor becomes an "Error" entry
                                // instead of an Rx error, so failures still arrive in onSuccess.
                                try {
                                    //Initiate the Processing
                                    if(getPosterBitmap(FilterEffectsMainActivity.this)!=null ) {
                                        setImageProcessor(FilterEffectsMainActivity.this, ProcessImagesForStylesEtc.getInstance());
                                        setPhotoFile(FilterEffectsMainActivity.this, getImageProcessor(FilterEffectsMainActivity.this).cropBackground(getPosterBitmap(FilterEffectsMainActivity.this), (Context) getWeakActivity(FilterEffectsMainActivity.this).get()));

                                    }
                                    stringArrayList.add("Success");

                                } catch (Exception e) {

                                    stringArrayList.add("Error");
                                }

                                return stringArrayList;
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleSubscriber<List<String>>() {
                                    // Reached only by throwables the callable does not catch,
                                    // since it turns every Exception into a list entry.
                                    @Override
                                    public void onError(Throwable error) {
                                        if(processDialog!=null) processDialog.dismiss();

                                        Snackbar.make(findViewById(android.R.id.content), "We hit a snag! Please check your connectivity and try again", Snackbar.LENGTH_LONG).show();
                                        if(FilterEffectsMainActivity.this!=null) FilterEffectsMainActivity.this.finish();
                                    }

                                    @Override
                                    public void onSuccess(List<String> value) {
                                        // The list is not inspected; a null photoFile makes
                                        // Uri.fromFile throw a NullPointerException, which the
                                        // catch below turns into the snackbar and finish.
                                        try {
                                            Uri filetobesent=Uri.fromFile(getPhotoFile(FilterEffectsMainActivity.this));

                                            // The editor is looked up by class name, so a missing
                                            // class throws ClassNotFoundException into the same
                                            // catch.
                                            Intent startEditIntent = new Intent(FilterEffectsMainActivity.this, Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity"));
                                            // Same pair of extras as the non-fullscreen branch of
                                            // processthemeTransfer: a fixed "NA" pack and the file
                                            // Uri as a string.
                                            startEditIntent.putExtra("StickerPack", "NA");
                                            startEditIntent.putExtra("StickerURL", filetobesent.toString());
                                            startActivity(startEditIntent);

                                            FilterEffectsMainActivity.this.finish();

                                            if(processDialog!=null) processDialog.dismiss();


                                        } catch (Exception e) {
                                            Snackbar.make(findViewById(android.R.id.content), "We hit a snag! Please check your connectivity and try again", Snackbar.LENGTH_LONG).show();

                                            if(FilterEffectsMainActivity.this!=null) FilterEffectsMainActivity.this.finish();
                                        }
                                    }
                                });
                        // Returning false lets Glide also deliver the file to the submit() target
                        // in the usual way.
                        return false;
                    }
                }).submit();

    }
    /**
     * Static accessors take the activity explicitly so anonymous listeners and callables can read
     * and write its fields; each setter returns the value it stored.
     */
    public static Bitmap getPosterBitmap(FilterEffectsMainActivity activity) {
        return activity.posterBitmap;
    }

    public static Bitmap setPosterBitmap(FilterEffectsMainActivity activity, Bitmap newVal) {
        activity.posterBitmap = newVal;
        return activity.posterBitmap;
    }

    public static ProcessImagesForStylesEtc getImageProcessor(FilterEffectsMainActivity activity) {
        return activity.mProcessImagesForStylesEtc;
    }
    public static ProcessImagesForStylesEtc setImageProcessor(FilterEffectsMainActivity activity, ProcessImagesForStylesEtc newVal) {
        activity.mProcessImagesForStylesEtc = newVal  ;
        return activity.mProcessImagesForStylesEtc;
    }
    /**
     * photoFile is written on the IO thread and read in onSuccess on the main thread, after the
     * Single has completed.
     */
    public static File getPhotoFile(FilterEffectsMainActivity activity) {
        return activity.photoFile;
    }
    public static File setPhotoFile(FilterEffectsMainActivity activity, File newVal) {
        activity.photoFile = newVal  ;
        return activity.photoFile;
    }

    /**
     * Returns the raw WeakReference; callers cast get() to Context, which is null only if the
     * activity has been collected.
     */
    public static WeakReference getWeakActivity(FilterEffectsMainActivity activity) {
        return activity.weakActivity;
    }
    public static Bitmap getTextBitmap(FilterEffectsMainActivity activity) {
        return activity.textBitmap;
    }
    public static Bitmap setTextBitmap(FilterEffectsMainActivity activity, Bitmap newVal) {
        activity.textBitmap = newVal;
        return activity.textBitmap;
    }

    /**
     * Asks whether to add the text overlay, previewing it from textURl. "Yes" continues with
     * fullscreen true, which passes textBitmap to the processor and ends in the fullscreen viewer;
     * "No" passes null text and ends in the editor. Cancelling the dialog closes the activity.
     */
    private void textChoiceforDialog(String textURl) {


        // Inflated with a null parent because the AlertDialog hosts it through setView.
        View textPoster = getLayoutInflater().inflate(com.priviBex.filtereffects.R.layout.choose_text_for_poster, null);


        final AlertDialog choiceDialog = new AlertDialog.Builder(new ContextThemeWrapper(FilterEffectsMainActivity.this, com.priviBex.main.R.style.AppTheme))
                .setTitle("Would you like us to add text to the poster?")
                .setView(textPoster).create();
        choiceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //Leave the Activity
                if(FilterEffectsMainActivity.this!=null) FilterEffectsMainActivity.this.finish();
            }
        });

        // Preview target for the text image; Glide shows the progress placeholder and a 0.3-scale
        // thumbnail while the full image loads.
        final ImageView textview= (ImageView) textPoster.findViewById(com.priviBex.filtereffects.R.id.textforposter);


        //Load the image here
        Glide.with(FilterEffectsMainActivity.this)
                .load(textURl).fitCenter()
                .thumbnail(0.3f)
                .placeholder(com.priviBex.main.R.drawable.progress_animation)
                .priority(Priority.IMMEDIATE)
                .into(textview);

        // Each button dismisses the choice dialog before starting the transfer, which shows the
        // progress dialog in its place.
        choiceDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }



//Proceed to Initiate it
                initiateTransferProcess(FilterEffectsMainActivity.this,true);

            }
        });

        choiceDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }



//Proceed to Initiate it
                initiateTransferProcess(FilterEffectsMainActivity.this,false);

            }
        });


        choiceDialog.show();

    }
    /**
     * Static entry used by the dialog buttons; it only forwards to the private instance method.
     */
    public static void initiateTransferProcess(FilterEffectsMainActivity activity,Boolean fullscreen){

        activity.initiateProcessforTransfer(fullscreen);
    }

    /**
     * Shows the progress dialog and, once it is visible, downloads imageUri and decodes it as the
     * selfie before starting the combined processing. Attaching the work to the show listener ties
     * the download to the dialog actually appearing.
     */
    private void initiateProcessforTransfer(final Boolean fullscreen)
    {
        try {

            if(processDialog==null) {
                processDialog = new AlertDialog.Builder(new ContextThemeWrapper(FilterEffectsMainActivity.this, com.priviBex.main.R.style.AppTheme))
                        .setTitle("Processing photo")
                        .setView(dialogView).create();
            }
            processDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                    // Glide downloads the content or file Uri to a local File so BitmapFactory can
                    // decode it by path.
                    Glide.with(FilterEffectsMainActivity.this).download(getImageUri(FilterEffectsMainActivity.this))
                            .priority(Priority.IMMEDIATE)
                            .listener(new RequestListener<File>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                                    // On failure only a snackbar is shown; the dialog stays up and
                                    // the activity stays open.
                                    Snackbar.make(FilterEffectsMainActivity.this.findViewById(android.R.id.content), "We hit a snag trying to get the image. Please try again later", Snackbar.LENGTH_LONG).show();

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(final File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                                    setSelfieBitmap(FilterEffectsMainActivity.this, BitmapFactory.decodeFile(file.getAbsolutePath()));

                                    // A null bitmap, such as one from an undecodable file, stops
                                    // here with a snackbar instead of starting processing.
                                    if (getSelfieBitmap(FilterEffectsMainActivity.this) != null ) {
                                        processthemeTransfer(fullscreen);

                                        }
                                    else
                                    {
                                        Snackbar.make(FilterEffectsMainActivity.this.findViewById(android.R.id.content), "We hit a snag trying to get the image. Please try again later", Snackbar.LENGTH_LONG).show();
                                    }
                                    return false;
                                }
                            }).submit();

                }
            });

            // Showing the dialog fires the listener above, which starts the download.
            processDialog.show();
        }
        catch (Exception e)
        {
            // Exceptions while building or showing the dialog are caught here and go no further.
            String temp = " " + e;
        }

    }
    public static Bitmap getSelfieBitmap(FilterEffectsMainActivity activity) {
        return activity.selfieBitmap;
    }
    public static Bitmap setSelfieBitmap(FilterEffectsMainActivity activity, Bitmap newSelfiebitmap) {
          activity.selfieBitmap=newSelfiebitmap;
          return activity.selfieBitmap;
    }
    public static Uri getImageUri(FilterEffectsMainActivity activity) {
        return activity.imageUri;
    }

    /**
     * Starts the CutOut screen for the user's photo and, alongside it, downloads the poster and
     * the optional text image so their bitmaps can be ready when onActivityResult continues. The
     * downloads run independently of the CutOut screen, and processing reads whatever the fields
     * hold when it runs.
     */
    private void posterThemeTransferProcess(String posterURL, String textPoster) {

        // CutOut returns its result to onActivityResult under CutOut.CUTOUT_ACTIVITY_REQUEST_CODE.
        CutOut.activity().start(FilterEffectsMainActivity.this);

        //Load the poster and, if given, the text overlay
        Glide.with(FilterEffectsMainActivity.this).download(posterURL)
                .priority(Priority.IMMEDIATE)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {

                        Snackbar.make(FilterEffectsMainActivity.this.findViewById(android.R.id.content), "We hit a snag trying to download the poster. Please try again later", Snackbar.LENGTH_LONG).show();

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        setPosterBitmap(FilterEffectsMainActivity.this, BitmapFactory.decodeFile(file.getAbsolutePath()));

                        return false;
                    }
                }).submit();


        // textPoster comes from the "posterText" extra; without it textBitmap stays null.
        if(textPoster!=null)
        {
            Glide.with(FilterEffectsMainActivity.this).download(textPoster)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<File>() {
                        // A failed text download shows nothing; textBitmap stays null and a
                        // fullscreen transfer then receives null text.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {


                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                            setTextBitmap(FilterEffectsMainActivity.this, BitmapFactory.decodeFile(file.getAbsolutePath()));

                            return false;
                        }
                    }).submit();
        }

    }

    /**
     * Continues the flow after CutOut or the gallery picker. Any result other than RESULT_OK
     * finishes the activity, and the condition below also requires RESULT_OK, so nothing else runs
     * in that case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode != Activity.RESULT_OK) {
            finish();


        }
        // 368 is the result of the CutOut activity
        if ( (requestCode == REQUEST_CHOOSE_IMAGE_POSTER_THEME || requestCode == CutOut.CUTOUT_ACTIVITY_REQUEST_CODE)  && resultCode ==Activity.RESULT_OK )
        {

            // CutOut returns its Uri through its own helper, while the gallery picker puts it in
            // the intent data. For example, a result under CUTOUT_ACTIVITY_REQUEST_CODE takes
            // CutOut.getUri(intent), and one under 1005 takes intent.getData().
            imageUri = (requestCode == CutOut.CUTOUT_ACTIVITY_REQUEST_CODE ) ? CutOut.getUri(intent) : intent.getData();
            String temp =" immageUri is  " + imageUri;
            if (imageUri != null)
            {
                // With a text URL the user chooses first; without one the transfer starts directly
                // with fullscreen false, so it ends in the editor.
                if (textURL != null) {
                    textChoiceforDialog(textURL);
                } else {
                    initiateProcessforTransfer(false);
                }
            }
            else
            {
                Snackbar.make(findViewById(android.R.id.content), "We couldn't process the request. Please try again", Snackbar.LENGTH_LONG).show();
                finish();
            }


        }

    }

    /**
     * Reads the poster extras and picks a path: background cropping when bgCropper is "Yes",
     * otherwise the cutout-and-transfer flow. With no posterURL, neither path starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Called for its side effect of initialising analytics for this context; the returned
        // instance is not kept.
        FirebaseAnalytics.getInstance(FilterEffectsMainActivity.this);
        // Inflated before any dialog is built, since every processDialog uses it as its view.
        dialogView = getLayoutInflater().inflate(com.priviBex.main.R.layout.image_process_dialog, null);


        processDialog = new AlertDialog.Builder(new ContextThemeWrapper(FilterEffectsMainActivity.this, com.priviBex.main.R.style.AppTheme))
                .setTitle("Processing photo")
                .setView(dialogView).create();
        if(getIntent()!=null) {
            posterURL = getIntent().getStringExtra("posterURL");
            textURL=getIntent().getStringExtra("posterText");

            bgCropperFlag= getIntent().getStringExtra("bgCropper");


        // Requires both the flag and the poster; for example, bgCropper "yes" in lower case fails
        // equals("Yes") and falls through to the transfer path.
        if(bgCropperFlag!=null && bgCropperFlag.equals("Yes") && posterURL != null)
        {
            //Crop the background of the poster
            cropBackground(posterURL);
        }
        else if (posterURL != null) {

                posterThemeTransferProcess(posterURL,textURL);
            }
        }

    }

    /**
     * SplitCompat.installActivity makes code and resources from on-demand feature modules
     * available to this activity, so it runs right after the base context is attached.
     */
    @Override
    public void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        SplitCompat.installActivity(this);
    }

    /**
     * Handles the answer to the storage permission request made in
     * startChoosePosterIntentForResult. An empty grantResults array, which Android delivers when
     * the request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        String temp="permission granted " + requestCode + " " + grantResults;

        switch( requestCode ) {
            case PICK_FROM_GALLERY:

                if( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED  ) {

                    // Same picker intent as in startChoosePosterIntentForResult, wrapped in a
                    // chooser; its result arrives under REQUEST_CHOOSE_IMAGE_POSTER_THEME.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE_POSTER_THEME);
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "We will need access to your Gallery to process your photo for the stickers ", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Opens the gallery picker, first asking for READ_EXTERNAL_STORAGE when it is not granted; in
     * that case the picker is launched later from onRequestPermissionsResult rather than here.
     */
    private void startChoosePosterIntentForResult() {


        if (ContextCompat.checkSelfPermission(FilterEffectsMainActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

                // Fire off an async request to actually get the permission
                // This will show the standard permission request dialog UI
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PICK_FROM_GALLERY);



        }
        else
        {

            if(processDialog==null) {
                processDialog = new AlertDialog.Builder(new ContextThemeWrapper(FilterEffectsMainActivity.this, com.priviBex.main.R.style.AppTheme))
                        .setTitle("Processing photo")
                        .setView(dialogView).create();
            }


            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE_POSTER_THEME);

        }
    }
    /**
     * Combines the poster, the user's cutout and, when fullscreen is true, the text bitmap on an
     * IO thread. On the main thread it then opens the fullscreen viewer (fullscreen) or the
     * sticker editor (not fullscreen) with the saved file, and finishes. Both bitmaps must be
     * non-null for the processor to run; otherwise photoFile keeps its earlier value.
     */
    public void processthemeTransfer(final Boolean fullscreen) {

            //Initiate the Processing

            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    List<String> stringArrayList = new ArrayList<String>();
                    try {
                        //Initiate the Processing
                        if (getSelfieBitmap(FilterEffectsMainActivity.this)!= null && getPosterBitmap(FilterEffectsMainActivity.this)!=null) {
                            setImageProcessor(FilterEffectsMainActivity.this, ProcessImagesForStylesEtc.getInstance());
                            //To combine images to generate the Style Transfer Image

                            if(fullscreen) setPhotoFile(FilterEffectsMainActivity.this, getImageProcessor(FilterEffectsMainActivity.this).transferTheme(getPosterBitmap(FilterEffectsMainActivity.this), getSelfieBitmap(FilterEffectsMainActivity.this), (Context) getWeakActivity(FilterEffectsMainActivity.this).get(), getTextBitmap(FilterEffectsMainActivity.this)));
                            else setPhotoFile(FilterEffectsMainActivity.this, getImageProcessor(FilterEffectsMainActivity.this).transferTheme(getPosterBitmap(FilterEffectsMainActivity.this), getSelfieBitmap(FilterEffectsMainActivity.this), (Context) getWeakActivity(FilterEffectsMainActivity.this).get(), null));

                        }
                        // "Success" is added whether or not the processor ran, since the null
                        // check above may skip it.
                        stringArrayList.add("Success");

                    } catch (Exception e) {
                        stringArrayList.add("Error");
                    }

                    return stringArrayList;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        // Only throwables outside Exception get here, because the callable catches
                        // every Exception.
                        @Override
                        public void onError(Throwable error) {
                            if(processDialog!=null) processDialog.dismiss();
                            Snackbar.make(findViewById(android.R.id.content), "We hit a snag! Please check your connectivity and try again", Snackbar.LENGTH_LONG).show();
                            if(FilterEffectsMainActivity.this!=null) FilterEffectsMainActivity.this.finish();
                        }

                        @Override
                        public void onSuccess(List<String> value) {
                            Uri filetobesent;
                            try {
                                // fullscreen also decides the destination: the viewer gets the Uri
                                // as "url" with fixed labels, and the editor gets it as
                                // "StickerURL".
                                if(fullscreen) {
                                    filetobesent = Uri.fromFile(getPhotoFile(FilterEffectsMainActivity.this));
                                    Intent goFullscreen = new Intent(FilterEffectsMainActivity.this, ImageFullscreenActivity.class);
                                    goFullscreen.putExtra("text","");
                                    goFullscreen.putExtra("url",filetobesent.toString());
                                    goFullscreen.putExtra("Fromchat","Posters");
                                    goFullscreen.putExtra("SmallShare","Yes");
                                    startActivity(goFullscreen);

                                }
                                else
                                {
                                    filetobesent = Uri.fromFile(getPhotoFile(FilterEffectsMainActivity.this));
                                    // Looked up by class name, so a missing editor class throws
                                    // into the catch below.
                                    Intent startEditIntent = new Intent(FilterEffectsMainActivity.this, Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity"));
                                    startEditIntent.putExtra("StickerPack", "NA");
                                    startEditIntent.putExtra("StickerURL", filetobesent.toString());
                                    startActivity(startEditIntent);
                                }

                                FilterEffectsMainActivity.this.finish();

                                if(processDialog!=null) processDialog.dismiss();


                            } catch (Exception e) {
                                // Also reached when photoFile is null, because Uri.fromFile
                                // rejects null with a NullPointerException.
                                Snackbar.make(findViewById(android.R.id.content), "We hit a snag! Please check your connectivity and try again", Snackbar.LENGTH_LONG).show();

                                if(FilterEffectsMainActivity.this!=null) FilterEffectsMainActivity.this.finish();
                            }
                        }
                    });


    }
}
