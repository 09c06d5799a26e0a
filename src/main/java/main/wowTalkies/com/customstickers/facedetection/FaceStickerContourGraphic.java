/*
 * Turns one detected face into a cut-out sticker image and hands it to a background job that
 * builds the sticker. draw() traces the face contour into a path, paints the overlay white, crops
 * the source image to that path and keeps the trimmed crop in the static tempBitmap. The click
 * listeners that the constructor installs save that crop to PNG files, enqueue
 * CreateStickersJobService with a filter choice, then free the bitmaps and finish the preview
 * activity. draw() must run before a tap, because the listeners do nothing with the image while
 * tempBitmap is null.
 */
package main.wowTalkies.com.customstickers.facedetection;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.priviBex.main.background.CreateStickersJobService;
import com.priviBex.main.data.HomeFeeds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import main.wowTalkies.com.customstickers.R;
import main.wowTalkies.com.customstickers.common.GraphicOverlay;

/** Graphic instance for rendering face contours graphic overlay view. */
public class FaceStickerContourGraphic extends GraphicOverlay.Graphic {

    private static final float FACE_POSITION_RADIUS = 4.0f;
    private static final float ID_TEXT_SIZE = 30.0f;
    private static final float ID_Y_OFFSET = 80.0f;
    private static final float ID_X_OFFSET = -70.0f;
    private static final float BOX_STROKE_WIDTH = 5.0f;
  private static final String TAG = "FaceStickers";

  private final Paint facePositionPaint;
  private final Paint idPaint;
  private final Paint boxPaint;
    /**
     * Anti-aliased paint used when the source image is drawn into the face clip, so the contour
     * edge is smoothed.
     */
    private Paint copyPaint;
    private Paint paintOverlay;
    private Paint paintClear;

    private FileOutputStream stream;
    private File filename;
    private File tempfilename;
    private File filteredfilename;
    private File customfilteredfilename;
    private Bitmap bMapMerged;
    private Bitmap filteredBitmap;

    private AlertDialog.Builder alert;
  private Activity livePreviewActivity;
  private GraphicOverlay overlay;
  /**
   * Volatile, so a face set on one thread is seen by draw(); draw() returns early while it is
   * null.
   */
  private volatile Face firebaseVisionFace;
  private Bitmap originalImage;
  private AlertDialog dialog;

  private Bitmap croppedFace;
  /**
   * Snapshot of tempBitmap taken at tap time and passed to the file save; launchServiceandCleanUp
   * recycles it and sets it to null.
   */
  private static Bitmap forSavetempBitmap;
  /**
   * Static, so every instance shares the latest trimmed face crop: draw() writes it, the listeners
   * read it, and launchServiceandCleanUp recycles and clears it.
   */
  private static Bitmap tempBitmap;
  private Bitmap sketchfilter1;
  private Bitmap sketchfilter2;
  private Bitmap sketchfilter3;

  private float scaleFactorY = 0.0f;
  private float scaleFactorX = 0.0f;
  private float facescaleFactorY = 0.0f;
  private float facescaleFactorX = 0.0f;
  /**
   * Pixel size of the face path's clip bounds from the last draw(); public and rewritten on every
   * draw where an image is present.
   */
  public int clipWidth = 0;
  public int clipHeight = 0;
  private SharedPreferences stickerschosen;
  private View alertLayout;
  private Button btnforOnClick;
  private HomeFeeds homeFeedsforpersonalSforDay;
  private String forthedayFlag;
  private Bitmap finalBitmap;

  /**
   * Counts draw() calls that reached the crop step, across all instances.
   */
  public static int drawCount = 0;

    private FirebaseAnalytics mFirebaseAnalytics;
    private View.OnClickListener imageListener;
    private DialogInterface.OnClickListener diol;

    public FaceStickerContourGraphic(
      GraphicOverlay overlay, Face firebaseVisionFace,
      Bitmap originalImage, Button btnConfirm, Activity livePreviewActivity,HomeFeeds homeFeedsforpersonalSforDay, String forthedayFlag) {

    super(overlay);
      this.homeFeedsforpersonalSforDay=homeFeedsforpersonalSforDay;
      this.forthedayFlag=forthedayFlag;

      this.overlay = overlay;
    this.firebaseVisionFace = firebaseVisionFace;
    this.originalImage=originalImage;
      this.livePreviewActivity=livePreviewActivity;

    facePositionPaint = new Paint();
    facePositionPaint.setColor(Color.WHITE);

    idPaint = new Paint();
    idPaint.setColor(Color.WHITE);
    idPaint.setTextSize(ID_TEXT_SIZE);

    boxPaint = new Paint();
    boxPaint.setColor(Color.WHITE);
    boxPaint.setStyle(Paint.Style.STROKE);
    boxPaint.setStrokeWidth(BOX_STROKE_WIDTH);

        copyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Setup paint to draw the Mask
        paintOverlay = new Paint();
        paintOverlay.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));

        paintClear = new Paint();
        paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // The button must be stored before addListeners() runs, since addListeners() reads
        // btnforOnClick.
        this.btnforOnClick=btnConfirm;
        addListeners();
        // Analytics comes from the overlay's context; the listeners fetch it again through
        // getFirebaseAnalytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(overlay.getContext());
    }

    /**
     * Lets other classes read the latest face crop without an instance.
     */
    public static Bitmap getTempBitmap(){
      return tempBitmap;
  }

    /**
     * Builds a listener for filter choices; it is only stored in imageListener, and
     * launchServiceandCleanUp sets that field back to null.
     */
    private void addFaceChoiceListeners(){
        imageListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen-filter file path is recorded before any launch, whichever view was
                // tapped.
                setCustomFilteredFile(FaceStickerContourGraphic.this, new File(getApplicationContext().getFilesDir() + "/facefiles/" + "chosenfilteredface.png"));
                // Only the view with id sketch1 starts the job, with filter "1"; a failure to
                // start it is swallowed.
                if (v.getId() == R.id.sketch1) {
                        try {
                            startStickerService(FaceStickerContourGraphic.this, "1");
                        }
                        catch (Exception ex){

                        }
                        try {
                            if(getFirebaseAnalytics(FaceStickerContourGraphic.this)==null){
                                FirebaseAnalytics.getInstance(getLivePreviewActivity(FaceStickerContourGraphic.this));
                            }
                            Bundle bundle = new Bundle();

                            // Call .logEvent() method to log the event
                            getFirebaseAnalytics(FaceStickerContourGraphic.this).logEvent("Sticker_Custom_Face_Choice_1", bundle);
                        }
                        catch (Exception exception){
                            Log.e(TAG, "Exception with FirebaseAnalytics "+exception);
                        }
                }

            }
        };
    }

    private void addListeners(){

        // A listener is added only when none is present, so the first graphic's listener stays in
        // place and keeps pointing at that instance, while the static tempBitmap holds whatever
        // the latest draw produced.
        if(!overlay.hasOnClickListeners()) {

            overlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Saving and the service start have their own try. If either throws, the
                    // tapped view is enabled again so the user can retry.
                    try {
                        // With no crop yet, nothing is saved, but the tap is still logged.
                        if(tempBitmap!=null){
                            forSavetempBitmap = getTempBitmap();
                            // Disabled so repeat taps cannot save or enqueue twice; it is
                            // re-enabled only if the save or the launch throws.
                            v.setEnabled(false);
                            try {
                                // Saving must come first, because the launch recycles the bitmap
                                // being saved and finishes the activity; the overlay tap sends
                                // filter "3".
                                saveFaceFiles(FaceStickerContourGraphic.this, forSavetempBitmap);
                                startStickerService(FaceStickerContourGraphic.this, "3");
                            }
                            catch (Exception ex){
                                Log.e(TAG, "Exception saving face or starting sticker job "+ex);
                                v.setEnabled(true);
                            }
                        }

                        if(getFirebaseAnalytics(FaceStickerContourGraphic.this)==null){
                            FirebaseAnalytics.getInstance(getLivePreviewActivity(FaceStickerContourGraphic.this));
                        }
                        Bundle bundle = new Bundle();

                        // Call .logEvent() method to log the event
                        getFirebaseAnalytics(FaceStickerContourGraphic.this).logEvent("Sticker_Custom_Face_Tapped", bundle);
                    }
                    catch (Exception exception){
                        Log.e(TAG, "Exception with FirebaseAnalytics "+exception);
                    }

                }
            });
        }

        // Same guard as the overlay: the confirm button gets a listener only if it has none, and
        // it sends filter "1".
        if(!btnforOnClick.hasOnClickListeners()){
            btnforOnClick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if(getFirebaseAnalytics(FaceStickerContourGraphic.this)==null){
                            FirebaseAnalytics.getInstance(getLivePreviewActivity(FaceStickerContourGraphic.this));
                        }
                        Bundle bundle = new Bundle();

                        // Call .logEvent() method to log the event
                        getFirebaseAnalytics(FaceStickerContourGraphic.this).logEvent("Sticker_Custom_Face_Snapped", bundle);
                    }
                    catch (Exception exception){
                        Log.e(TAG, "Exception with FirebaseAnalytics "+exception);
                    }
                    // Unlike the overlay tap, the button logs analytics before saving, and any
                    // exception from the save or the launch is not caught here.
                    if(tempBitmap!=null){
                        forSavetempBitmap = getTempBitmap();
                        v.setEnabled(false);
                        saveFaceFiles(FaceStickerContourGraphic.this, forSavetempBitmap);
                        startStickerService(FaceStickerContourGraphic.this, "1");
                    }

                }
            });
        }
    }

    public static Bitmap getForSavetempBitmap() {
        return forSavetempBitmap;
    }

    /**
     * Replaces the shared snapshot and returns the value it was given.
     */
    public static Bitmap setForSavetempBitmap(Bitmap forSavetempBitmap) {
        FaceStickerContourGraphic.forSavetempBitmap = forSavetempBitmap;
        return forSavetempBitmap;
    }

    /**
     * Returns a new bitmap of the same size and config in which each pixel exactly equal to
     * colorToReplace, alpha included, becomes colorThatWillReplace; all other pixels are copied
     * unchanged.
     */
    private Bitmap changeColor (Bitmap src, int colorToReplace, int colorThatWillReplace) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, src.getConfig());

        for(int i = 0; i < height; i++) {
            for(int j = 0; j < width; j++) {
                if(pixels[j+i*width] == colorToReplace) {
                    // Splitting and rebuilding with argb gives back the same int as
                    // colorThatWillReplace.
                    int A = Color.alpha(colorThatWillReplace);
                    int R = Color.red(colorThatWillReplace);
                    int G = Color.green(colorThatWillReplace);
                    int B = Color.blue(colorThatWillReplace);
                    pixels[j+i*width] = Color.argb(A, R, G, B);
                }
            }
        }

        // create a Bitmap with the modified pixels
        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return resultBitmap;
    }

    /**
     * Creates the file, and its parent folder if needed, only when the file is missing; an IO
     * error is logged and not rethrown.
     */
    private void checkandcreateFile(File filename){
        if (!filename.exists()) {
            try {
                if(!filename.getParentFile().exists()) {
                    // mkdir creates only the last folder level, so the parent of facefiles must
                    // already exist.
                    filename.getParentFile().mkdir();
                }
                filename.createNewFile(); // if file already exists will do nothing

            } catch (IOException e) {
                Log.e(TAG,"Stickers face file  not created  " + e);
            }
            finally {
                // Closes whatever stream the shared field still holds from an earlier save; close
                // errors are only logged.
                try {
                    if(stream!=null){
                        stream.close();
                    }
                }
                catch (Exception ex){
                    Log.e(TAG," stream close issues " + ex);
                }
            }
        }
    }

    //Crops out facebitmap alone leaving others as trasparent
    private static Bitmap createCroppedFace(Canvas c, Path clipPath, Bitmap originalImage,Paint paint) {
        // Returns a canvas-sized image, trimmed to its opaque area, in which only the pixels
        // inside clipPath hold the source image and everything else is transparent.
        Bitmap getCroppedImage;
        // ARGB_8888 keeps an alpha channel, so the area outside the path can stay transparent.
        Bitmap b = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cs = new Canvas(b);

        // IMPORTANT! Make all Transparent
        cs.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Draw and clip the path for sharp edges
        Paint paints = new Paint();
        // The path is filled with a default paint (opaque black) under the image, so any
        // transparent source pixels inside the face show black instead of being trimmed away.
        cs.drawPath(clipPath, paints);
        cs.clipPath(clipPath);

        cs.save();
        // The source is stretched to the whole canvas rectangle, so path coordinates in canvas
        // space line up with the same spots in the image.
        cs.drawBitmap(originalImage,null,new Rect(0,0,c.getWidth(),c.getHeight()),paint);
        getCroppedImage = trim(b);
        return (getCroppedImage);
    }

    /**
     * Writes two PNGs under the app's files folder, facefiles/faceasis.png with the crop as is and
     * facewithpadding.png with its transparent parts filled black. Existing files are overwritten.
     */
    private void createFaceFiles(Bitmap tempBitmap){
        //creating files for face with as is
        filename = new File(getApplicationContext().getFilesDir() + "/facefiles/" + "faceasis.png");
        checkandcreateFile(filename);
        saveFiletoFolder(filename,tempBitmap);

        filename = new File(getApplicationContext().getFilesDir() + "/facefiles/" + "facewithpadding.png");
        checkandcreateFile(filename);
        // The padded copy is made from the static tempBitmap, not the argument; the listeners pass
        // a snapshot of that same bitmap, so both files hold the same face.
        saveFiletoFolder(filename,fillBitmapFacewithBlackBg(FaceStickerContourGraphic.tempBitmap));



    }

    //Crops out facebitmap filled area in background to crop background and this face from  background to be selected by the user
    private static Bitmap cropOutFilledTransparencyFace(Bitmap background, Bitmap foreground) {

        // Output is the size of background, drawn first; foreground is then kept only where
        // background is opaque, and the result is trimmed.
        Bitmap bmOverlay = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);

        // IMPORTANT! Make all Transparent
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


        Paint paints = new Paint();
        canvas.drawBitmap(background, 0, 0, paints);

        canvas.save();

        // SRC_IN multiplies the source by the destination alpha, so foreground pixels over
        // transparent background are dropped.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        Paint paintCenterBitmap = new Paint();
        paintCenterBitmap.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(foreground, 0, 0, paintCenterBitmap);


        bmOverlay = trim(bmOverlay);

        return (bmOverlay);
    }

    /**
     * Static entry point so the anonymous listeners can run the instance save.
     */
    public static void saveFaceFiles(FaceStickerContourGraphic cls,Bitmap tempBitmap){
        cls.createFaceFiles(tempBitmap);
    }

    /**
     * Builds, but does not attach, a dialog listener that dismisses the dialog and enables v
     * again.
     */
    private void dialogOnClick(View v){
        diol = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                v.setEnabled(true);
            }
        };


    }


    /**
     * Static entry point used by the listeners; the filter string goes through to the job extras.
     */
    public static void startStickerService(FaceStickerContourGraphic cls,String chosenFilter){
        cls.launchServiceandCleanUp(chosenFilter);
    }

    public static FirebaseAnalytics getFirebaseAnalytics(FaceStickerContourGraphic cls){
        return cls.mFirebaseAnalytics;
    }


    /**
     * Same size as the input; because black is painted first, transparent pixels around the face
     * come out black. The result is also kept in finalBitmap.
     */
    private Bitmap fillBitmapFacewithBlackBg(Bitmap bitmap){
        finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c =new Canvas(finalBitmap);
        c.drawColor(Color.BLACK);
        Paint paint = new Paint();
        c.drawBitmap(bitmap,0,0,paint);
        return finalBitmap;
    }

    public static Activity getLivePreviewActivity(FaceStickerContourGraphic cls){
        return cls.livePreviewActivity;
    }

    /**
     * Scaling to 2x2 with filtering roughly averages each quarter of the image; only the top-left
     * pixel, the quarter starting at (0,0), is returned.
     */
    public static int getImageDominantColor(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 2,2, true);
        final int color1 = newBitmap.getPixel(0, 0);
        final int color2 = newBitmap.getPixel(1, 1);
        newBitmap.recycle();
        return color1;
    }


    /**
     * Each call opens a new stream in the shared field; an IO error is logged and close errors are
     * ignored, so a failed save ends quietly.
     */
    private void saveFiletoFolder(File filename,Bitmap filledTempBitmap){
        try {
            stream = new FileOutputStream(filename);
            // PNG is lossless, so the quality value 100 has no effect.
            filledTempBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        } catch (IOException e) {
            Log.e(TAG,"Stickers face file  not created  "+e);
        }
        finally {
            try {
                if(stream!=null){
                    stream.flush();
                    stream.close();
                }
            }
            catch (Exception ex){
            }
        }
    }

    public static File setCustomFilteredFile(FaceStickerContourGraphic cls, File customfilteredfilename) {
        cls.customfilteredfilename = customfilteredfilename;
        return customfilteredfilename;
    }

    /**
     * Enqueues the sticker job, frees the bitmaps, detaches the listeners, stores the preference
     * and closes the preview. It relies on the face files having been saved already, because it
     * recycles the source bitmaps.
     */
    private void launchServiceandCleanUp(String sketchFliterNo){

        try {
            Toast.makeText(getApplicationContext(),"Creating your personalized sticker ", Toast.LENGTH_SHORT).show();
        }
        catch (Exception ex){
            Log.e(TAG,"Exception with message show "+ex);
        }



        Intent serviceIntent = new Intent();

        // FaceChoice and ChoiceFlag both carry the same filter number, such as "1" or "3".
        serviceIntent.putExtra("FaceChoice",sketchFliterNo);
        serviceIntent.putExtra("ChoiceFlag",sketchFliterNo);
        serviceIntent.putExtra("ColorShadeValue","100");

        serviceIntent.putExtra("FortheDay",forthedayFlag);
        serviceIntent.putExtra("HomeFeed",this.homeFeedsforpersonalSforDay);

        // JobIntentService needs the same job id on each enqueue for one service class, so this
        // fixed id must not change between calls.
        JobIntentService.enqueueWork(getApplicationContext(), CreateStickersJobService.class,63, serviceIntent);

        if(sketchfilter1!=null) {
            sketchfilter1.recycle();
        }
        if(sketchfilter2!=null) {
            sketchfilter2.recycle();
        }
        if(sketchfilter3!=null) {
            sketchfilter3.recycle();
        }
        // Recycling and nulling the static crop means a later tap finds tempBitmap null and skips
        // saving.
        if(forSavetempBitmap!=null){
            forSavetempBitmap.recycle();
            forSavetempBitmap = null;
        }
        if(tempBitmap!=null){
            tempBitmap.recycle();
            tempBitmap = null;
        }
        if(dialog!=null) {
            dialog.dismiss();
            dialog = null;
        }
        if(diol!=null) {
            diol = null;
        }
        if(imageListener!=null){
            imageListener = null;
        }
        if(alertLayout!=null){
            alertLayout = null;
        }
        if(alert!=null){
            alert = null;
        }
        // Clearing both listeners stops any further tap on this screen from enqueuing the job
        // again.
        try {
            if (overlay != null) {
                overlay.setOnClickListener(null);
            }
            if (btnforOnClick != null) {
                btnforOnClick.setOnClickListener(null);
            }
        }
        catch (Exception ex){
            Log.e(TAG,"Issue with glide clear "+ex);
        }

        stickerschosen = livePreviewActivity.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);

        // The chosen flag is stored only when no for-the-day flag came in; commit() writes it
        // synchronously before the activity closes.
        if(forthedayFlag==null) {
            stickerschosen.edit().putBoolean("stickerschosen", true).commit();
        }

        // Finishes any activity this one started for result with request code 801, then this
        // activity itself.
        livePreviewActivity.finishActivity(801);
        livePreviewActivity.finish();
    }

    /**
     * Crops bmp to the smallest rectangle holding every pixel not equal to Color.TRANSPARENT (int
     * 0). Example: in a 10x10 image whose only such pixels are at (3,4) and (6,7), the result is
     * the 4x4 area from x 3 to 6 and y 4 to 7.
     */
    private static Bitmap trim(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();
        int[] pixels = new int[imgWidth * imgHeight];
        bmp.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        //TRIM WIDTH - LEFT
        int startWidth = 0;
        // Column by column from the left; the first column with such a pixel gives startWidth.
        leftScan:
        for(int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT) {
                    startWidth = x;
                    break leftScan;
                }
            }
        }

        //TRIM HEIGHT - TOP
        int startHeight = 0;
        // The top scan starts at startWidth, because every column left of it is already known to
        // be empty.
        topScan:
        for(int y = 0; y < imgHeight; y++) {
            for (int x = startWidth; x < imgWidth; x++) {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT) {
                    startHeight = y;
                    break topScan;
                }
            }
        }

        //TRIM WIDTH - RIGHT
        int endWidth = imgWidth;
        // Scans stay inside the bounds already found, and the end values are exclusive (x + 1), so
        // the width and height below come out right.
        rightScan:
        for(int x = imgWidth - 1; x >= startWidth; x--) {
            for (int y = imgHeight - 1; y >= startHeight; y--) {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT) {
                    endWidth = x + 1;
                    break rightScan;
                }
            }
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = imgHeight;
        bottomScan:
        for(int y = imgHeight - 1; y >= startHeight; y--) {
            for (int x = imgWidth - 1; x >= startWidth; x--) {
                if (pixels[imgWidth * y + x] != Color.TRANSPARENT) {
                    endHeight = y + 1;
                    break bottomScan;
                }
            }
        }

        // A fully transparent image leaves the start values at 0 and the end values at the full
        // size, so the whole bitmap comes back.
        return Bitmap.createBitmap(
                bmp,
                startWidth,
                startHeight,
                endWidth - startWidth,
                endHeight - startHeight
        );
    }

  @Override
  public void draw(Canvas canvas) {
      // No face means nothing is drawn and tempBitmap keeps its last value.
      if (firebaseVisionFace == null) {
          return;
      }

    Path path = new Path();
    path.reset();
    Boolean loop = true;
    FaceContour faceContour =
            firebaseVisionFace.getContour(FaceContour.FACE);
      // Contour points are mapped into overlay coordinates; the first point starts the path and
      // each later point adds a straight edge.
      for (PointF point : faceContour.getPoints()) {
          float pointX = translateX(point.x);
          float pointY = translateY(point.y);
          if (loop) {
              path.moveTo(pointX, pointY);
              loop = false;
          } else {
              path.lineTo(pointX, pointY);
          }
      }
      // Closing the path adds the edge from the last point back to the first, so the face outline
      // can be used as a clip.
      path.close();

    // Create bitmap of pixels using clip rect
    if(originalImage!=null) {
      try {
          // The clip is applied only to read the path's bounding box in pixels, and is undone by
          // restoreToCount before any drawing.
          int save = canvas.save();
          canvas.clipPath(path);
          clipHeight=canvas.getClipBounds().bottom - canvas.getClipBounds().top;
          clipWidth=canvas.getClipBounds().right - canvas.getClipBounds().left;
          int canvasClipusedY=canvas.getClipBounds().top;
          int canvasClipusedX=canvas.getClipBounds().left;

          canvas.restoreToCount(save);

          // The whole overlay is filled white, so the live preview is covered and only the cropped
          // face drawn below shows.
          canvas.drawColor(Color.WHITE);

          // Integer division runs first: a 1080-wide canvas gives 1080/512 = 2, so with clipWidth
          // 400 the result is 0.005; a zero clip size gives Infinity, not an exception.
          facescaleFactorY= (float) (canvas.getWidth()/512)/clipWidth;
          facescaleFactorX= (float) (canvas.getHeight()/512)/clipHeight;

          drawCount++;
          // The crop is made at canvas size, so the face keeps its on-screen position before
          // trim() removes the empty border.
          tempBitmap = createCroppedFace(canvas, path, originalImage, copyPaint);

          // For a 1080-wide canvas this is 1080/512 ≈ 2.11; both factors use the width.
          scaleFactorY= (float) canvas.getWidth()/512;
          scaleFactorX= (float) canvas.getWidth()/512;

          Matrix matrix = new Matrix();

          matrix.reset();
          Paint filler = new Paint();

          // Both offsets use the width in integer division, so on a 1080-wide canvas the crop's
          // top-left corner sits at (360, 360).
          canvas.drawBitmap(tempBitmap,canvas.getWidth()/3,canvas.getWidth()/3,filler);

          matrix.postTranslate(226*scaleFactorX,67*scaleFactorY);
          canvas.save();

      }
      catch (Exception ex){
          Log.e(TAG,"Exception with cropped bitmap "+ex);
      }

    }

  }
}
