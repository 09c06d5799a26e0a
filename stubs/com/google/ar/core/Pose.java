/*
 * Stand-in for ARCore's Pose (ARCore is served but native-only; see Session.java): a position in
 * the stand-in camera's space, without rotation.
 */
package com.google.ar.core;

public class Pose {
    private final float x, y, z;

    Pose(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float tx() {
        return x;
    }

    public float ty() {
        return y;
    }

    public float tz() {
        return z;
    }

    /** Column-major 4x4 matrix, as OpenGL reads it. */
    public void toMatrix(float[] dest, int offset) {
        android.opengl.Matrix.setIdentityM(dest, offset);
        dest[offset + 12] = x;
        dest[offset + 13] = y;
        dest[offset + 14] = z;
    }
}
