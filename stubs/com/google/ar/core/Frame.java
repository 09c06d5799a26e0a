/*
 * Stand-in for ARCore's Frame (ARCore is served but native-only; see Session.java). A hit test
 * follows the ray through the touched pixel to the session's plane, so every tap lands on it.
 */
package com.google.ar.core;

import android.view.MotionEvent;

import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.List;

public class Frame {
    private final Session session;
    private final long timestamp;
    private final int width, height;
    private final boolean displayGeometryChanged;

    Frame(Session session, long timestamp, int width, int height, boolean displayGeometryChanged) {
        this.session = session;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.displayGeometryChanged = displayGeometryChanged;
    }

    public boolean hasDisplayGeometryChanged() {
        return displayGeometryChanged;
    }

    /** The stand-in camera has the display's size and orientation, so the two spaces differ in scale and y only. */
    public void transformCoordinates2d(Coordinates2d inputType, FloatBuffer input, Coordinates2d outputType, FloatBuffer output) {
        for (int i = 0; i + 1 < input.limit(); i += 2) {
            float u = input.get(i), v = input.get(i + 1);
            if (inputType == Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES) {
                u = (u + 1) / 2;
                v = (1 - v) / 2;
            }
            if (outputType == Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES) {
                u = 2 * u - 1;
                v = 1 - 2 * v;
            }
            output.put(i, u).put(i + 1, v);
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Camera getCamera() {
        return new Camera(width / (float) height);
    }

    public LightEstimate getLightEstimate() {
        return new LightEstimate();
    }

    public List<HitResult> hitTest(MotionEvent motionEvent) {
        return hitTest(motionEvent.getX(), motionEvent.getY());
    }

    public List<HitResult> hitTest(float x, float y) {
        float t = (float) Math.tan(Math.toRadians(Camera.FIELD_OF_VIEW_Y / 2));
        float d = Plane.DISTANCE;
        Pose pose = new Pose((2 * x / width - 1) * t * d * width / height, (1 - 2 * y / height) * t * d, -d);
        return Collections.singletonList(new HitResult(pose, session.plane, session));
    }
}
