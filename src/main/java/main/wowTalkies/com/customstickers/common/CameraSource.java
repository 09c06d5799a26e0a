/*
 * start picks the first camera with the requested facing, sets an NV21 preview size near 640×480,
 * works out the upright rotation and starts a processing HandlerThread. Each preview frame is
 * wrapped with its metadata and posted to that thread, where the current processor handles it and
 * the byte array goes back to the camera. With a single callback buffer, the camera has nowhere to
 * put another frame until that return. start, stop and the processor swap hold this object's lock,
 * and the processing thread takes it briefly to read the processor and return the buffer.
 */
package main.wowTalkies.com.customstickers.common;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Runs the device camera's preview and hands every frame (NV21) to the frame processor on a
 * processing thread, one frame at a time.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * A target only; start chooses the supported size closest to it.
     */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    private Camera camera;
    private int facing = CAMERA_FACING_BACK;
    private int previewWidth;
    private int previewHeight;
    private int rotation;
    private VisionImageProcessor frameProcessor;
    private HandlerThread processingThread;
    private Handler processingHandler;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
        graphicOverlay.clear();
    }

    /** Takes effect the next time the preview starts. */
    public synchronized void setFacing(int facing) {
        this.facing = facing;
    }

    public int getCameraFacing() {
        return facing;
    }

    public synchronized void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        // Queued frames read the field when they run, so after the swap they reach the new
        // processor.
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
        frameProcessor = processor;
    }

    /** Width of the upright frames, as the graphics see them. */
    public int getUprightWidth() {
        // E.g. a 640×480 preview at rotation 90 reports width 480 and height 640, matching the
        // bitmaps BitmapUtils rotates.
        return rotation % 180 == 0 ? previewWidth : previewHeight;
    }

    public int getUprightHeight() {
        return rotation % 180 == 0 ? previewHeight : previewWidth;
    }

    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        // A second start while running does nothing, so a new facing takes effect only after stop
        // and start.
        if (camera != null) {
            return this;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        // Only the first camera with the requested facing is used; finding none throws
        // IOException.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0) {
            throw new IOException("No camera faces that way");
        }
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // Distance is the sum of width and height differences; against 640×480, 720×480 scores
            // 80 and 640×360 scores 120, so 720×480 wins, and a tie keeps the earlier size.
            if (best == null || Math.abs(size.width - PREVIEW_WIDTH) + Math.abs(size.height - PREVIEW_HEIGHT)
                    < Math.abs(best.width - PREVIEW_WIDTH) + Math.abs(best.height - PREVIEW_HEIGHT)) {
                best = size;
            }
        }
        previewWidth = best != null ? best.width : PREVIEW_WIDTH;
        previewHeight = best != null ? best.height : PREVIEW_HEIGHT;
        parameters.setPreviewSize(previewWidth, previewHeight);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);

        // How far the sensor image must turn to stand upright on the current display.
        int degrees = 90 * activity.getWindowManager().getDefaultDisplay().getRotation();
        // Front: sensor orientation 270 with the display at 90 gives rotation (270+90)%360 = 0 and
        // display orientation 0, the sign reversed because the preview is mirrored. Back:
        // orientation 90 with the display at 0 gives 90.
        if (facing == CAMERA_FACING_FRONT) {
            rotation = (info.orientation + degrees) % 360;
            camera.setDisplayOrientation((360 - rotation) % 360);
        } else {
            rotation = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(rotation);
        }

        // A fresh thread per start; stop quits it and clears the handler, which makes processFrame
        // drop later frames.
        processingThread = new HandlerThread("FrameProcessing");
        processingThread.start();
        processingHandler = new Handler(processingThread.getLooper());
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera previewCamera) {
                processFrame(data);
            }
        });
        // One NV21 frame is width × height bytes of Y plus half as many of interleaved VU, e.g.
        // 640×480 gives 460800 bytes.
        camera.addCallbackBuffer(new byte[previewWidth * previewHeight * 3 / 2]);
        camera.startPreview();
        return this;
    }

    private void processFrame(final byte[] data) {
        // Captured when the frame arrives, so it carries the size, rotation and facing it was
        // taken with.
        final FrameMetadata metadata = new FrameMetadata(previewWidth, previewHeight, rotation, facing);
        final Handler handler = processingHandler;
        // Null after stop; the frame is dropped and its array is not handed back to the camera.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                VisionImageProcessor processor;
                synchronized (CameraSource.this) {
                    processor = frameProcessor;
                }
                if (processor != null) {
                    // ByteBuffer.wrap shares the array, which returns to the camera right after
                    // process, so the processor has to finish with the bytes before it returns.
                    processor.process(ByteBuffer.wrap(data), metadata, graphicOverlay);
                }
                synchronized (CameraSource.this) {
                    // Hands the array back only while the camera is open; after stop it is simply
                    // discarded.
                    if (camera != null) {
                        camera.addCallbackBuffer(data);
                    }
                }
            }
        });
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
        }
        if (processingThread != null) {
            // quitSafely still runs frame tasks already due; they find camera null and keep their
            // arrays.
            processingThread.quitSafely();
            processingThread = null;
            processingHandler = null;
        }
    }

    public void release() {
        // stop takes the lock itself; only the processor's stop runs in this method's own locked
        // block.
        stop();
        synchronized (this) {
            if (frameProcessor != null) {
                frameProcessor.stop();
            }
        }
    }
}
