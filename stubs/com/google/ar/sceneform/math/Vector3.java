/* Stand-in for Sceneform's Vector3 (Sceneform is not served; see ../ArSceneView.java). */
package com.google.ar.sceneform.math;

public class Vector3 {
    public final float x, y, z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector3 up() {
        return new Vector3(0f, 1f, 0f);
    }
}
