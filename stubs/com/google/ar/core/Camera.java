/*
 * Stand-in for ARCore's Camera (ARCore is served but native-only; see Session.java): a fixed camera
 * at the origin looking down -z, with a 60 degree vertical field of view over the display's aspect.
 */
package com.google.ar.core;

public class Camera {
    static final float FIELD_OF_VIEW_Y = 60f;

    private final float aspect;

    Camera(float aspect) {
        this.aspect = aspect;
    }

    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        android.opengl.Matrix.perspectiveM(dest, offset, FIELD_OF_VIEW_Y, aspect, near, far);
    }

    public void getViewMatrix(float[] dest, int offset) {
        android.opengl.Matrix.setIdentityM(dest, offset);
    }
}
