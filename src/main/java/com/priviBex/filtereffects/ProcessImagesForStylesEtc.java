/*
 * Turns photos into saved PNG images and writes them under a "posters" folder in the app's files
 * directory. cropBackground asks a SegmentationAndStyleTransferViewModel, fetched through the
 * given activity, to cut the person out of a photo, then saves that bitmap. transferTheme runs the
 * prediction model on a poster to get a style bottleneck tensor, then passes it with a selfie to
 * the transfer model, optionally draws a text bitmap near the bottom, and saves the result.
 * Intermediate results live in public instance fields that each call overwrites. The
 * transferThemeFlow flag set by each entry point decides whether saveBitmapToDisk also inserts a
 * database row.
 */
package com.priviBex.filtereffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.priviBex.filtereffects.ml.MagentaArbitraryImageStylizationV1256Int8Prediction1;
import com.priviBex.filtereffects.ml.MagentaArbitraryImageStylizationV1256Int8Transfer1;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Pair;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class ProcessImagesForStylesEtc {

    public MagentaArbitraryImageStylizationV1256Int8Transfer1 transferModel;
    public TensorImage styleImage;
    public MagentaArbitraryImageStylizationV1256Int8Prediction1 predictionModel;
    public MagentaArbitraryImageStylizationV1256Int8Prediction1.Outputs predictionOutputs;
    public MagentaArbitraryImageStylizationV1256Int8Transfer1.Outputs transferOutputs;
    public TensorBuffer styleBottleneck;
    public TensorImage contentImage, styledImage;
    public Pair<Bitmap,Long> croppedResult;
    public SegmentationAndStyleTransferViewModel segmentationViewModel;

    private final String TAG = "ProcessImagesForStylesEtc";
    public Bitmap compositeBitmap, resultBitmap;
    public File outputFile = null;
    public FileOutputStream outputStream = null;

    /**
     * Set to true by transferTheme and to false by cropBackground before saving; saveBitmapToDisk
     * reads it to decide whether to add a "My Posters" row.
     */
    private boolean transferThemeFlow = false;
    /**
     * Builds filesDir/posters/<yyyyMMddHHmmss>_themetransfer.png; both flows use it, and the name
     * only changes once per second.
     */
    private String generateFilename(Context context){
        String sTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        File tyf = new File(context.getFilesDir(), "posters/"+sTimeStamp +"_themetransfer.png");

        return tyf.toString();
    }

    /**
     * Created eagerly when the class loads and handed out by getInstance; the public constructor
     * still allows other instances.
     */
    private static final ProcessImagesForStylesEtc processImageTransferInstance = new ProcessImagesForStylesEtc();

    private MyStickersDb myStickersDb;
    private MyStickersDatabase myStickersDatabase;

    public ProcessImagesForStylesEtc() {
    }

    public static ProcessImagesForStylesEtc getInstance() {
        return processImageTransferInstance;
    }

    /**
     * The new bitmap copies img's size and config; img is drawn at the origin with an identity
     * matrix, then txt at the computed offsets. The result is also kept in compositeBitmap.
     */
    private Bitmap overlaytextonBitmap(Bitmap img, Bitmap txt){
        compositeBitmap = Bitmap.createBitmap(img.getWidth(), img.getHeight(), img.getConfig());
        Canvas canvas = new Canvas(compositeBitmap);
        canvas.drawBitmap(img, new Matrix(), null);
        canvas.drawBitmap(txt, calculateLeftforText(img,txt), calculateTopforText(img,txt), null);

        return compositeBitmap;
    }



    /**
     * Centres txt horizontally, e.g. img width 1000 and txt width 200 give 400; it goes negative
     * when txt is wider than img.
     */
    public float  calculateLeftforText(Bitmap img, Bitmap txt){
        float lft = img.getWidth()/2f-txt.getWidth()/2f;
        return lft;
    }
    /**
     * Places txt 10 px above the bottom edge, e.g. img height 1000 and txt height 100 give 890.
     */
    public float  calculateTopforText(Bitmap img, Bitmap txt){
        float tp = (float) img.getHeight()- txt.getHeight()-10f;
        return tp;
    }

    /**
     * Creates any missing parent folders, writes bmp as PNG, and in the theme flow stores the path
     * with the label "My Posters". The database handle is fetched on first use and then reused.
     */
    private File saveBitmapToDisk( Bitmap bmp, String fileName, Context context) throws IOException {

            outputFile = new File(fileName);
            //Make sure the parent directory exists.
            if(!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }

            try {
                outputStream = new FileOutputStream(fileName);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                if(transferThemeFlow){
                    myStickersDb = new MyStickersDb(fileName,"My Posters");
                    if(myStickersDatabase == null){
                        myStickersDatabase = MyStickersDatabase.getDatabase(context);
                    }
                    myStickersDatabase.myStickersDao().addMySticker(myStickersDb);

                }
            } catch (IOException e) {
                String msg = "Exception with file save " + e;
                // Rethrows with the original exception as the cause, so callers see a single
                // IOException type.
                throw new IOException("Failed to save bitmap to disk", e);
            }
            finally {
                // The stream is flushed and closed whether or not compress or the database insert
                // succeeded.
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
                if (bmp != null) {
                    // Recycles the caller's bitmap, so the bitmap passed in cannot be drawn after
                    // this returns.
                    bmp.recycle();
                }
            }

        return outputFile;
    }

    public File cropBackground(Bitmap imageProvided, Context ctxt){
        // Any exception is swallowed here, including a ClassCastException when ctxt is not a
        // FragmentActivity, and the method returns null. It also returns null when the crop result
        // or its bitmap is null.
        try{
            transferThemeFlow = false;
            segmentationViewModel = ViewModelProviders.of((FragmentActivity)ctxt).get(SegmentationAndStyleTransferViewModel.class);
            croppedResult = segmentationViewModel.cropPersonFromPhoto(imageProvided);

            segmentationViewModel = null;
            if(croppedResult != null && croppedResult.getFirst() != null ) {
                return saveBitmapToDisk( croppedResult.getFirst(), generateFilename(ctxt),ctxt);
            }
        }
        catch (Exception e){
    }
        return null;
    }

    public File transferTheme(Bitmap posterImg, Bitmap selfieImg, Context ctxt, Bitmap overlayTxtBitmap){

            try {
                transferThemeFlow = true;
                // The poster is reduced to a style bottleneck first, because the transfer step at
                // 155 needs it as its second input. The prediction model is closed before the
                // transfer model is created.
                predictionModel = MagentaArbitraryImageStylizationV1256Int8Prediction1.newInstance(ctxt);
                styleImage = TensorImage.fromBitmap(posterImg);
                predictionOutputs = predictionModel.process(styleImage);
                styleBottleneck = predictionOutputs.getStyleBottleneckAsTensorBuffer();
                predictionModel.close();

                // Runs model inference and gets result.
                transferModel = MagentaArbitraryImageStylizationV1256Int8Transfer1.newInstance(ctxt);
                contentImage = TensorImage.fromBitmap(selfieImg);
                transferOutputs = transferModel.process(contentImage, styleBottleneck);
                styledImage = transferOutputs.getStyledImageAsTensorImage();
                // Converts the styled tensor image back into a bitmap so it can be drawn on and
                // compressed.
                resultBitmap = styledImage.getBitmap();

                transferModel.close();
                // The text overlay is optional; with null the styled bitmap is saved as is.
                if (overlayTxtBitmap != null) {
                    resultBitmap = overlaytextonBitmap(resultBitmap, overlayTxtBitmap);
                }

                return saveBitmapToDisk(resultBitmap, generateFilename(ctxt),ctxt);
            } catch ( IOException e) {
                String msg = "Error with input processing " + e;
                Log.e(TAG, msg, e);
            }

        return null;
    }

}
