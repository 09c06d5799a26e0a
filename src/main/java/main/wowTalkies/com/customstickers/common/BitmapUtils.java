/*
 * Decodes a whole NV21 buffer pixel by pixel into ARGB ints, then lets Bitmap.createBitmap apply
 * the rotation and front-camera mirror from the frame's metadata.
 */
package main.wowTalkies.com.customstickers.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.ByteBuffer;

/** Turns camera frames into upright bitmaps. */
public class BitmapUtils {

    /**
     * Converts an NV21 frame to an upright ARGB bitmap: rotated by the frame's rotation and, for
     * the front camera, mirrored as the preview shows it.
     */
    public static Bitmap getBitmap(ByteBuffer data, FrameMetadata metadata) {
        int width = metadata.getWidth(), height = metadata.getHeight();
        byte[] nv21 = new byte[data.remaining()];
        // Reading through a duplicate leaves the caller's buffer position unchanged.
        data.duplicate().get(nv21);
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                // NV21 holds the full Y plane, then one interleaved V,U pair per 2×2 block; e.g.
                // width 640, height 480, pixel (5,3): uv = 307200 + 1*640 + 4 = 307844, shared
                // with (4,2), (5,2) and (4,3).
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // Full-range YUV to RGB; results outside 0..255 are clamped, e.g. luma 250 with v
                // = 20 gives red 278, which becomes 255.
                int r = clamp(luma + 1.402f * v), g = clamp(luma - 0.344f * u - 0.714f * v), b = clamp(luma + 1.772f * u);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(metadata.getRotation());
        if (metadata.getCameraFacing() == CameraSource.CAMERA_FACING_FRONT) {
            // postScale after postRotate mirrors the already rotated image.
            matrix.postScale(-1f, 1f);
        }
        Bitmap frame = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        // For rotations of 90 or 270 the result is height × width, e.g. 480×640 from a 640×480
        // frame.
        return Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
