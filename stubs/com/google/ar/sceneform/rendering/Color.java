/* Stand-in for Sceneform's Color (Sceneform is not served; see ../ArSceneView.java): components 0-1. */
package com.google.ar.sceneform.rendering;

public class Color {
    public float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /** As an Android ARGB int; components outside 0-1 are clamped. */
    public int toArgb() {
        return android.graphics.Color.argb(part(a), part(r), part(g), part(b));
    }

    private static int part(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255);
    }
}
