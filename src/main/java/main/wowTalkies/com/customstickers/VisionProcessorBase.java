package main.wowTalkies.com.customstickers;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;

import main.wowTalkies.com.customstickers.common.BitmapUtils;
import main.wowTalkies.com.customstickers.common.FrameMetadata;
import main.wowTalkies.com.customstickers.common.GraphicOverlay;
import main.wowTalkies.com.customstickers.common.VisionImageProcessor;

/**
 * Abstract base class for ML Kit frame processors. Subclasses need to implement {@link
 * #onSuccessResult(Bitmap, Object, FrameMetadata, GraphicOverlay)} to define what they want to with the detection
 * results and {@link #detectInImage(InputImage)} to specify the detector object.
 *
 * @param <T> The type of the detected feature.
 */
public abstract class VisionProcessorBase<T> implements VisionImageProcessor {

    // To keep the latest images and its metadata.
    @GuardedBy("this")
    private ByteBuffer latestImage;

    @GuardedBy("this")
    private FrameMetadata latestImageMetaData;

    // To keep the images and metadata in process.
    @GuardedBy("this")
    private ByteBuffer processingImage;

    @GuardedBy("this")
    private FrameMetadata processingMetaData;

    /**
     * Bitmaps skip the frame queue and go straight to detection. The rotation comes from the
     * overlay, and the bitmap and metadata are passed as null.
     */
    @Override
    public void process(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        detectInVisionImage(null, InputImage.fromBitmap(bitmap, (int) graphicOverlay.getRotation()), null, graphicOverlay);

    }

    /**
     * Only the newest frame is kept. While a frame is being processed, later frames overwrite each
     * other. Example: if frames B and C arrive during A's detection, B is dropped and C runs next.
     */
    @Override
    public synchronized void process(ByteBuffer data, FrameMetadata frameMetadata ,GraphicOverlay graphicOverlay) {
        latestImage = data;
        latestImageMetaData = frameMetadata;
        if (processingImage == null && processingMetaData == null) {
            processLatestImage(graphicOverlay);
        }


    }

    @Override
    public void stop() {

    }

    /**
     * Moves the pending frame into the processing slot and clears the pending slot. With nothing
     * pending, the processing slot becomes null, so the next process() call starts detection right
     * away.
     */
    private synchronized void processLatestImage(GraphicOverlay graphicOverlay) {
        processingImage = latestImage;
        processingMetaData = latestImageMetaData;
        latestImage = null;
        latestImageMetaData = null;
        if (processingImage != null && processingMetaData != null) {
            processImage(processingImage, processingMetaData, graphicOverlay);
        }

    }

    private void processImage(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {

        Bitmap bitmap = BitmapUtils.getBitmap(data, frameMetadata);
        // The camera buffer is read as NV21 with the frame's size and rotation. The bitmap copy
        // goes only to onSuccessResult.
        detectInVisionImage(bitmap, InputImage.fromByteBuffer(data, frameMetadata.getWidth(), frameMetadata.getHeight(), frameMetadata.getRotation(), ImageFormat.NV21), frameMetadata, graphicOverlay);

    }

    private void detectInVisionImage(Bitmap bitmap, InputImage fromByteBuffer, final FrameMetadata metadata, final GraphicOverlay graphicOverlay) {

        detectInImage(fromByteBuffer).addOnSuccessListener(new OnSuccessListener<T>() {
            @Override
            public void onSuccess(T results) {

                // After the result is delivered, the next pending frame, if any, is taken up.
                onSuccessResult(bitmap, results, metadata, graphicOverlay);

                processLatestImage(graphicOverlay);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                onFailureResult(e);

                processLatestImage(graphicOverlay);
            }
        });
    }

    /**
     * Detects objects in the specified image data.
     */
    public abstract Task<T> detectInImage(InputImage image);

    /**
     * Callback that executes with a successful detection result.
     * <p>
     * @param bitmap the original camera image, or null when processing a bitmap directly.
     */

    public abstract void onSuccessResult(@Nullable Bitmap bitmap,
                                            @NonNull T results,
                                            @NonNull FrameMetadata frameMetadata,
                                            @NonNull GraphicOverlay graphicOverlay);

    public abstract void onFailureResult(@NonNull Exception e);


}
