package main.wowTalkies.com.customstickers.common;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** Processes camera frames or still pictures and draws its results on a GraphicOverlay. */
public interface VisionImageProcessor {

    /** A camera frame (NV21). */
    void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay);

    /** A still picture. */
    void process(Bitmap bitmap, GraphicOverlay graphicOverlay);

    void stop();
}
