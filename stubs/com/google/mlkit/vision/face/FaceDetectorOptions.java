/*
 * Stand-in for ML Kit's FaceDetectorOptions (ML Kit face detection is not served). The stand-in
 * detector always traces the face outline; it reports contours only when they are asked for.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;

    final int contourMode;

    private FaceDetectorOptions(int contourMode) {
        this.contourMode = contourMode;
    }

    public static class Builder {
        private int contourMode = CONTOUR_MODE_NONE;

        /** The stand-in detector works the same way in every mode. */
        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(contourMode);
        }
    }
}
