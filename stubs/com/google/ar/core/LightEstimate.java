/*
 * Stand-in for ARCore's LightEstimate (ARCore is served but native-only; see Session.java). The
 * stand-in device has no camera image to measure, so the correction is neutral at mid intensity.
 */
package com.google.ar.core;

public class LightEstimate {
    public void getColorCorrection(float[] colorCorrection, int offset) {
        colorCorrection[offset] = 1f;
        colorCorrection[offset + 1] = 1f;
        colorCorrection[offset + 2] = 1f;
        colorCorrection[offset + 3] = 0.5f;
    }
}
