/*
 * Stand-in for ML Kit's InputImage (ML Kit face detection is not served): an upright ARGB bitmap
 * made from a bitmap or an NV21 camera frame and its rotation, for the FaceDetection stand-in.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.ByteBuffer;

public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        this.bitmap = bitmap;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }

    /** Only NV21 frames (the camera preview format) are read. */
    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        byte[] nv21 = new byte[byteBuffer.remaining()];
        byteBuffer.duplicate().get(nv21);
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(luma + 1.402f * v), g = clamp(luma - 0.344f * u - 0.714f * v), b = clamp(luma + 1.772f * u);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return new InputImage(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888), rotationDegrees);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /** The upright picture the detector reads. */
    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
