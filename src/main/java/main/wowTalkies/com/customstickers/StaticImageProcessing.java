/*
 * Loads the photo whose URI arrives in the launching intent, finds faces in it with ML Kit contour
 * detection, and cuts out the first face whose outline has points. The cut-out is trimmed to its
 * visible pixels, saved twice as PNG under the app's files directory (once as is, once over
 * black), and then a sticker job is queued on CreateStickersJobService and the activity finishes.
 * If no face is found, a dialog lets the user cancel or pick another photo; picking goes through a
 * permission check, a chooser, onActivityResult and back into processURLandDetectFace. Bitmaps,
 * the output stream, the file and both dialogs live in fields so callbacks and helpers can reach
 * them.
 */
package main.wowTalkies.com.customstickers;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.priviBex.main.background.CreateStickersJobService;
import com.priviBex.main.data.HomeFeeds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class StaticImageProcessing extends AppCompatActivity {

    private String TAG = "StaticImageProcessing";
    // Request code when picking image from external storage
    private static final int REQUEST_CHOOSE_IMAGE = 9002;
    /**
     * Request code for the storage permission prompt, kept apart from REQUEST_CHOOSE_IMAGE, which
     * is the code for the chooser result.
     */
    private static final int PICK_FROM_GALLERY = 1;
    private Uri imageUri;
    private Bitmap imageBitmap;
    private Bitmap tempimageBitmap;
    /**
     * Latest cropped face. createFaceFiles reads this field, not its parameter, for the
     * black-background copy, so it must be set before that call.
     */
    private Bitmap tempBitmap;
    private File filename;
    /**
     * Shared by saveFiletoFolder, which opens it, and checkandcreateFile, which closes whatever
     * stream was last stored here; closing an already closed FileOutputStream again has no effect.
     */
    private FileOutputStream stream;
    public AlertDialog processingDialog = null;
    public AlertDialog noFaceDialog = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null unless the intent carries "FortheDay". It is passed on to the job unchanged, and
     * while it is null the "stickerschosen" preference is set.
     */
    private String forthedayFlag = null;
    private HomeFeeds homeFeedsforpersonalSforDay;

    private Bitmap finalBitmap;

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The first image comes from the intent; a photo picked later in onActivityResult replaces
        // this field.
        imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));

        if (getIntent().getSerializableExtra("HomeFeed") != null) {
            homeFeedsforpersonalSforDay = (HomeFeeds) getIntent().getSerializableExtra("HomeFeed");
        }
        if (getIntent().getStringExtra("FortheDay") != null) {
            forthedayFlag = getIntent().getStringExtra("FortheDay");
        }

        // Detection starts straight from onCreate, with no content view set, so the dialogs are
        // the only UI shown.
        processURLandDetectFace();

    }


    /**
     * Builds the job intent with choice "1" under two extras, a fixed shade of "100", and the day
     * flag and feed from the launching intent. It then recycles the work bitmaps, including the
     * one detection ran on.
     */
    private void launchServiceandCleanUp(String faceChoice) {

        try {
            Toast.makeText(this, "Creating your personalized sticker ", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            String errorDetail = "Exception with message show " + ex;
        }
        Intent createStikers = new Intent();
        createStikers.putExtra("FaceChoice", faceChoice);
        createStikers.putExtra("ChoiceFlag", faceChoice);
        createStikers.putExtra("ColorShadeValue", "100");
        createStikers.putExtra("FortheDay", forthedayFlag);
        createStikers.putExtra("HomeFeed", homeFeedsforpersonalSforDay);

        // JobIntentService needs the same job id, here 63, for every enqueue of a given service
        // class.
        JobIntentService.enqueueWork(getApplicationContext(), CreateStickersJobService.class, 63, createStikers);

        // Safe to free here because createFaceFiles has already written both PNGs synchronously
        // before this method is called.
        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
        if (tempimageBitmap != null) {
            tempimageBitmap.recycle();
            tempimageBitmap = null;
        }
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }

        if (processingDialog != null) {
            processingDialog = null;
        }
        if (noFaceDialog != null) {
            noFaceDialog = null;
        }

    }


    /**
     * Shows a non-cancelable progress dialog, then runs the detector asynchronously. Its listeners
     * either save a face and finish, show the no-face dialog, or finish on failure, and the
     * detector is closed once any result arrives.
     */
    private void processFaceDetection(Bitmap origBitmap) {
        final Bitmap bitmap = origBitmap;

        LayoutInflater inflater = getLayoutInflater();
        View parentView = inflater.inflate(R.layout.detecing_faces_alert, null);

        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(StaticImageProcessing.this, com.priviBex.main.R.style.AppTheme))
                .setTitle("Processing photo")
                .setCancelable(false)
                .setView(parentView)
                .create();

        processingDialog = alertDialog;
        processingDialog.show();

        // Rotation 0 makes the detector read the bitmap as stored, so contour points are in the
        // bitmap's own pixel coordinates, which createCroppedFace relies on.
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        FaceDetectorOptions options =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .build();
        try {
            final FaceDetector detector = FaceDetection.getClient(options);
            detector.process(image)
                    .addOnSuccessListener(
                            new OnSuccessListener<List<Face>>() {
                                @Override
                                public void onSuccess(List<Face> faces) {

                                    int faceCount = faces.size();
                                    // With zero faces the loop below does not run, so only the
                                    // no-face dialog stays on screen and the activity waits for a
                                    // button.
                                    if (faces.size() == 0) {

                                        mFirebaseAnalytics.logEvent("Sticker_Custom_Image_NoFace_Dialog", new Bundle());

                                        AlertDialog localDialog = new AlertDialog.Builder(
                                                new ContextThemeWrapper(StaticImageProcessing.this, com.priviBex.main.R.style.AppTheme))
                                                .setTitle("No faces found in Photo")
                                                .setMessage("We could not detect faces in the photo. Please choose a Photo with a prominent face")
                                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        try {
                                                            // noFaceDialog is assigned before show(), so it is
                                                            // set by the time any button can be pressed.
                                                            noFaceDialog.dismiss();
                                                        } catch (Exception ex) {

                                                        }
                                                        mFirebaseAnalytics.logEvent("Sticker_Custom_Image_NoFace_Dismisssed", new Bundle());
                                                        StaticImageProcessing.this.finish();
                                                    }
                                                })
                                                .setPositiveButton("Choose Photo", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // The chooser is started before the dialog is
                                                        // dismissed; the activity stays alive so its result
                                                        // comes back to onActivityResult.
                                                        startChooseImageIntentForResult();
                                                        try {
                                                            noFaceDialog.dismiss();
                                                        } catch (Exception ex) {

                                                        }
                                                        mFirebaseAnalytics.logEvent("Sticker_Custom_Image_NoFace_Another_Choi", new Bundle());
                                                    }
                                                })
                                                .setCancelable(false)
                                                .create();

                                        noFaceDialog = localDialog;
                                        noFaceDialog.show();


                                        if (processingDialog != null) {
                                            try {
                                                processingDialog.dismiss();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    }

                                    Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    // Counts the faces passed over before one is saved; since the
                                    // loop stops at the first usable face, it equals that face's
                                    // index.
                                    int fileNamesuffix = 0;
                                    for (Face face : faces) {

                                        FaceContour contour = face.getContour(FaceContour.FACE);
                                        Path fullPath = new Path();
                                        fullPath.reset();
                                        Boolean firstPoint = true;
                                        String contourMessage = " contour points " + contour.getPoints();
                                        // Joins the outline points into one polygon: the first
                                        // point starts the path and each later one adds a straight
                                        // edge. For example, points (10,10), (50,10), (30,40)
                                        // become a triangle once close() adds the edge back to
                                        // (10,10).
                                        for (PointF pointf : contour.getPoints()) {
                                            float mX_ = pointf.x;
                                            float mY_ = pointf.y;

                                            if (firstPoint) {
                                                fullPath.moveTo(mX_, mY_);
                                                firstPoint = false;
                                            } else {
                                                fullPath.lineTo(mX_, mY_);
                                            }
                                        }
                                        fullPath.close();
                                        // A face with an empty outline is skipped; the first face
                                        // with points is saved and the break ends the loop, so at
                                        // most one face is processed per photo.
                                        if (contour.getPoints().size() > 0) {
                                            tempBitmap = createCroppedFace(fullPath, bitmap, paintCircle);
                                            createFaceFiles(tempBitmap, fileNamesuffix);

                                            if (processingDialog != null) {
                                                try {
                                                    processingDialog.dismiss();
                                                } catch (Exception ex) {

                                                }
                                            }
                                            // Only the normal flow marks stickers as chosen;
                                            // commit() writes the preference before the job is
                                            // queued.
                                            if (forthedayFlag == null) {
                                                getSharedPreferences("com.priviBex.stickpreferences", MODE_PRIVATE).edit().putBoolean("stickerschosen", true).commit();
                                            }
                                            // Both PNGs are on disk before this call because
                                            // createFaceFiles runs synchronously just above.
                                            launchServiceandCleanUp("1");
                                            mFirebaseAnalytics.logEvent("Sticker_Custom_Image_Create_Chosen", new Bundle());
                                            StaticImageProcessing.this.finish();
                                            // the source bitmap is recycled at this point
                                            break;
                                        }
                                        fileNamesuffix++;
                                    }
                                    // No face had outline points: nothing was saved or queued.
                                    if (processingDialog != null && processingDialog.isShowing()) {
                                        processingDialog.dismiss();
                                    }
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    String messagExce = "face detection failed " + e;
                                    if (processingDialog != null && processingDialog.isShowing()) {
                                        processingDialog.dismiss();
                                    }
                                    StaticImageProcessing.this.finish();
                                }
                            })
                    .addOnCompleteListener(
                            new OnCompleteListener<List<Face>>() {
                                @Override
                                public void onComplete(@NonNull Task<List<Face>> task) {
                                    // Runs after success or failure, so the detector is released
                                    // on either path.
                                    detector.close();
                                }
                            });
        } catch (Exception exFaceContour) {
            String messageEx = "FaceContourDetectorProcessor exception " + exFaceContour;
            processingDialog.dismiss();
            finish();

        }
    }

    /**
     * If the file is missing, creates its parent directories and an empty file. An IOException is
     * only caught, so a save may still be tried afterwards.
     */
    private void checkandcreateFile(File fileToCheck) {

        if (!fileToCheck.exists()) {
            try {
                if (!fileToCheck.getParentFile().exists())
                    fileToCheck.getParentFile().mkdirs();
                fileToCheck.createNewFile();

            } catch (IOException ioe) {
                String error = "Stickers face file  not created  " + ioe;
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Exception ex) {
                    String errorStreamClose = " stream close issues " + ex;
                }
            }
        }
    }


    /**
     * Both outputs use fixed names, so each run overwrites the previous files; the suffix does not
     * appear in either name.
     */
    private void createFaceFiles(Bitmap imageBitmapl, int suffix) {
        // save face bitmap as PNG
        filename = new File(getApplicationContext().getFilesDir() + "/facefiles/faceasis.png");
        checkandcreateFile(filename);
        saveFiletoFolder(filename, imageBitmapl);

        filename = new File(getApplicationContext().getFilesDir() + "/facefiles/facewithpadding.png");
        checkandcreateFile(filename);
        saveFiletoFolder(filename, fillBitmapFacewithBlackBg(tempBitmap));
    }

    /**
     * Draws the cut-out over a black canvas of the same size. Transparent pixels outside the face
     * outline become black, and opaque face pixels stay as they are.
     */
    private Bitmap fillBitmapFacewithBlackBg(Bitmap bitmapLoc) {
        finalBitmap = Bitmap.createBitmap(bitmapLoc.getWidth(), bitmapLoc.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmapLoc, 0, 0, new Paint());

        return finalBitmap;
    }

    private void saveFiletoFolder(File targetFile, Bitmap bitmapLole) {
        try {
            stream = new FileOutputStream(targetFile);
            // PNG is lossless, so the quality value of 100 is ignored by compress.
            bitmapLole.compress(Bitmap.CompressFormat.PNG, 100, stream);


        } catch (IOException ioe) {
            String error = "Stickers face file  not created  " + ioe;
        } finally {
            try {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Clears a same-size ARGB canvas to transparent, fills the outline with a default (black)
     * paint, clips to the outline and draws the photo 1:1 over it. Only pixels inside the face
     * polygon end up non-transparent, and trim then cuts away the empty margin.
     */
    private static Bitmap createCroppedFace(Path path, Bitmap stickerBitmap, Paint paintCircleTest) {

        Bitmap testBitmap = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(testBitmap);
        backgroundCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        backgroundCanvas.drawPath(path, new Paint());
        backgroundCanvas.clipPath(path);
        backgroundCanvas.save();
        // Source and destination are the same size, so contour coordinates line up exactly with
        // photo pixels.
        backgroundCanvas.drawBitmap(stickerBitmap, null, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), paintCircleTest);

        return trim(testBitmap);

    }

    /**
     * Finds the bounding box of every pixel not equal to Color.TRANSPARENT (ARGB 0) by scanning
     * inward from the left, top, right and bottom, each scan narrowed by the bounds found before
     * it. Example: in a 100x80 bitmap with content only at x 20 to 59 and y 10 to 49, the box is
     * start (20,10), end (60,50), giving a 40x40 result. A fully transparent bitmap keeps the
     * defaults and is returned at full size.
     */
    private static Bitmap trim(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int[] pixels = new int[imgWidth * imgHeight];
        bmp.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        //TRIM WIDTH - LEFT
        int startWidth = 0;
        leftLoop:
        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT) {
                    startWidth = x;
                    break leftLoop;
                }
            }
        }

        //TRIM HEIGHT - TOP
        int startHeight = 0;
        topLoop:
        for (int y = 0; y < imgHeight; y++) {
            // Scanning can start at startWidth because no column to its left has content.
            for (int x = startWidth; x < imgWidth; x++) {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT) {
                    startHeight = y;
                    break topLoop;
                }
            }
        }

        //TRIM WIDTH - RIGHT
        int endWidth = imgWidth;
        rightLoop:
        for (int x = imgWidth - 1; x >= startWidth; x--) {
            for (int y = imgHeight - 1; y >= startHeight; y--) {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT) {
                    // The end bounds are exclusive, which is why one is added to the last
                    // non-transparent column found.
                    endWidth = x + 1;
                    break rightLoop;
                }
            }
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = imgHeight;
        bottomLoop:
        for (int y = imgHeight - 1; y >= startHeight; y--) {
            for (int x = imgWidth - 1; x >= startWidth; x--) {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT) {
                    endHeight = y + 1;
                    break bottomLoop;
                }
            }
        }

        return Bitmap.createBitmap(
                bmp,
                startWidth,
                startHeight,
                endWidth - startWidth,
                endHeight - startHeight
        );

    }

    /**
     * With the permission already granted, the chooser opens at once. Otherwise the permission is
     * requested, and onRequestPermissionsResult opens the same chooser once it is granted.
     */
    private void startChooseImageIntentForResult() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PICK_FROM_GALLERY);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the chooser's request code is handled; any other result
        // leaves the activity as it is.
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            // In this case, imageUri is returned by the chooser, save it.
            imageUri = data.getData();
            if (imageUri != null) {
                // A newly picked photo reruns the whole flow: decode, progress dialog and
                // detection.
                processURLandDetectFace();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PICK_FROM_GALLERY: {

                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE);


                } else {
                    // A denial only shows a message; no chooser is opened.
                    Snackbar.make(getRootView(), "We will need access to your Gallery to process your photo for the stickers ", Snackbar.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * Gives the Snackbar an anchor: the first child of the content frame if there is one,
     * otherwise the window's decor root.
     */
    private View getRootView() {
        ViewGroup rootViewGroup = findViewById(android.R.id.content);
        View rootView = null;
        if (rootViewGroup != null) {
            rootView = rootViewGroup.getChildAt(0);
        }
        if (rootView == null) {
            rootView = getWindow().getDecorView().getRootView();
        }
        return rootView;
    }

    /**
     * Decodes the full image behind imageUri through the content resolver, then starts detection
     * on it. Any exception while loading ends the activity.
     */
    private void processURLandDetectFace() {

        try {
            imageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            int width = imageBitmap.getWidth();
            int height = imageBitmap.getHeight();

            if (imageBitmap != null) {
                processFaceDetection(imageBitmap);
            }
        } catch (Exception ex) {
            String message = " Exception with bitmap processing " + ex;
            finish();
        }

    }


}
