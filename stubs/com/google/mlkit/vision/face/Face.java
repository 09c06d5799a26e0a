/*
 * Stand-in for ML Kit's Face (ML Kit face detection is not served): when contours were asked for,
 * the outline that the FaceDetector stand-in found.
 */
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class Face {
    private final List<PointF> outline;

    Face(List<PointF> outline) {
        this.outline = outline;
    }

    /** Only the FACE outline is traced; other contours have no points. */
    public FaceContour getContour(int contourType) {
        return new FaceContour(contourType == FaceContour.FACE ? outline : Collections.<PointF>emptyList());
    }
}
