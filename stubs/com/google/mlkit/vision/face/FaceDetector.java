/*
 * Stand-in for ML Kit's face detector (ML Kit face detection is not served, and its models run in
 * native code). It finds the subject against the picture's background: the background is the mean
 * colour of the picture's border, the subject the largest connected group of pixels that differ
 * from it clearly. A subject taller than a face keeps its top part (1.3 times as tall as it is
 * wide: a head above the shoulders) as the face. The FACE contour is the subject's outline, traced
 * along 36 rays from the face's centre. A picture without such a subject yields no face. Detection
 * runs on the calling thread; the result comes as a completed Task, as the app listens for it.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceDetector {
    private static final int GRID = 96;
    private static final int OUTLINE_POINTS = 36;
    private static final double MIN_COLOUR_DISTANCE = 48;

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forResult(detect(image.getBitmapInternal()));
    }

    public void close() {
    }

    private List<Face> detect(Bitmap picture) {
        float scale = Math.min(1f, GRID / (float) Math.max(picture.getWidth(), picture.getHeight()));
        int w = Math.max(1, Math.round(picture.getWidth() * scale));
        int h = Math.max(1, Math.round(picture.getHeight() * scale));
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(picture, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);

        double[] border = new double[3];
        int borderCount = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                border[0] += Color.red(pixels[i]);
                border[1] += Color.green(pixels[i]);
                border[2] += Color.blue(pixels[i]);
                borderCount++;
            }
        }
        boolean[] subject = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            double dr = Color.red(pixels[i]) - border[0] / borderCount;
            double dg = Color.green(pixels[i]) - border[1] / borderCount;
            double db = Color.blue(pixels[i]) - border[2] / borderCount;
            subject[i] = Color.alpha(pixels[i]) > 0 && Math.sqrt(dr * dr + dg * dg + db * db) > MIN_COLOUR_DISTANCE;
        }

        boolean[] region = largestRegion(subject, w, h);
        int left = w, top = h, right = -1, bottom = -1, size = 0;
        for (int i = 0; i < region.length; i++) {
            if (region[i]) {
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
                size++;
            }
        }
        if (size < pixels.length / 50) {
            return Collections.emptyList();
        }
        bottom = Math.min(bottom, top + Math.round(1.3f * (right - left + 1)) - 1);

        float cx = 0, cy = 0;
        int inFace = 0;
        for (int i = 0; i < region.length; i++) {
            if (region[i] && i / w <= bottom) {
                cx += i % w;
                cy += i / w;
                inFace++;
            }
        }
        cx /= inFace;
        cy /= inFace;

        List<PointF> outline = new ArrayList<>();
        for (int k = 0; k < OUTLINE_POINTS; k++) {
            double angle = 2 * Math.PI * k / OUTLINE_POINTS;
            float reach = 0;
            for (float r = 0; ; r += 0.5f) {
                int x = Math.round(cx + r * (float) Math.cos(angle));
                int y = Math.round(cy + r * (float) Math.sin(angle));
                if (x < left || x > right || y < top || y > bottom) {
                    break;
                }
                if (region[y * w + x]) {
                    reach = r;
                }
            }
            outline.add(new PointF((cx + reach * (float) Math.cos(angle) + 0.5f) / scale,
                    (cy + reach * (float) Math.sin(angle) + 0.5f) / scale));
        }
        boolean contours = options.contourMode == FaceDetectorOptions.CONTOUR_MODE_ALL;
        return Collections.singletonList(new Face(contours ? outline : Collections.<PointF>emptyList()));
    }

    /** The largest 4-connected group of marked cells. */
    private static boolean[] largestRegion(boolean[] marked, int w, int h) {
        int[] label = new int[marked.length];
        int best = 0, bestSize = 0, next = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < marked.length; start++) {
            if (!marked[start] || label[start] != 0) {
                continue;
            }
            int size = 0;
            label[start] = ++next;
            queue.add(start);
            while (!queue.isEmpty()) {
                int i = queue.poll();
                size++;
                int x = i % w, y = i / w;
                int[] neighbours = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int n : neighbours) {
                    if (n >= 0 && marked[n] && label[n] == 0) {
                        label[n] = next;
                        queue.add(n);
                    }
                }
            }
            if (size > bestSize) {
                bestSize = size;
                best = next;
            }
        }
        boolean[] region = new boolean[marked.length];
        for (int i = 0; i < marked.length; i++) {
            region[i] = best != 0 && label[i] == best;
        }
        return region;
    }
}
