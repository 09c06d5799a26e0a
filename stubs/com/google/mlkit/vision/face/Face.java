/*
 * Stand-in for ML Kit's Face (ML Kit face detection is not served): the box and, when contours were
 * asked for, the outline that the FaceDetector stand-in found.
 */
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class Face {
    private final Rect boundingBox;
    private final List<PointF> outline;

    Face(Rect boundingBox, List<PointF> outline) {
        this.boundingBox = boundingBox;
        this.outline = outline;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Only the FACE outline is traced; other contours have no points. */
    public FaceContour getContour(int contourType) {
        return new FaceContour(contourType, contourType == FaceContour.FACE ? outline : Collections.<PointF>emptyList());
    }
}
