package com.priviBex.filtereffects;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.priviBex.filtereffects.ml.LiteModelDeeplabv31Metadata2;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

import java.io.IOException;

import kotlin.Pair;

/**
 * Runs the DeepLab segmentation model on a photo to cut the person out of its background.
 */
public class SegmentationAndStyleTransferViewModel extends AndroidViewModel {

    /**
     * Index of "person" in the model's label map (the Pascal VOC classes, "background" first).
     */
    private static final int PERSON_CLASS = 15;

    public SegmentationAndStyleTransferViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the photo with every pixel that the model does not label as a person made
     * transparent, paired with the milliseconds the segmentation took. Returns null when the model
     * cannot be loaded.
     */
    public Pair<Bitmap, Long> cropPersonFromPhoto(Bitmap photo) {
        long start = SystemClock.uptimeMillis();
        TensorBuffer masks;
        try {
            LiteModelDeeplabv31Metadata2 model = LiteModelDeeplabv31Metadata2.newInstance(getApplication());
            masks = model.process(TensorImage.fromBitmap(photo)).getSegmentationMasksAsTensorBuffer();
            model.close();
        } catch (IOException e) {
            return null;
        }
        // The masks hold one score per class for every pixel: [1, height, width, classes].
        int[] shape = masks.getShape();
        int height = shape[1], width = shape[2], classes = shape[3];
        float[] scores = masks.getFloatArray();
        int[] maskPixels = new int[width * height];
        for (int p = 0; p < width * height; p++) {
            int best = 0;
            for (int c = 1; c < classes; c++) {
                if (scores[p * classes + c] > scores[p * classes + best]) {
                    best = c;
                }
            }
            maskPixels[p] = best == PERSON_CLASS ? Color.WHITE : Color.TRANSPARENT;
        }
        Bitmap mask = Bitmap.createScaledBitmap(
                Bitmap.createBitmap(maskPixels, width, height, Bitmap.Config.ARGB_8888),
                photo.getWidth(), photo.getHeight(), true);

        Bitmap person = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(person);
        canvas.drawBitmap(photo, 0, 0, null);
        Paint keepMasked = new Paint();
        keepMasked.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, keepMasked);
        mask.recycle();
        return new Pair<>(person, SystemClock.uptimeMillis() - start);
    }
}
