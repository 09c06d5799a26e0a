/*
 * Stand-in for ML Kit's FaceContour (ML Kit face detection is not served): the outline points that
 * the FaceDetector stand-in traced, in the picture's pixel coordinates.
 */
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.List;

public class FaceContour {
    public static final int FACE = 1;

    private final List<PointF> points;

    FaceContour(List<PointF> points) {
        this.points = points;
    }

    public List<PointF> getPoints() {
        return points;
    }
}
