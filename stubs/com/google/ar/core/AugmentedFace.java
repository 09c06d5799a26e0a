/*
 * Stand-in for ARCore's AugmentedFace (ARCore is served but native-only; see Session.java): the face
 * the front camera stand-in tracks, half a metre away, as a 9x9 grid bulging over a 16 x 20 cm
 * oval, with texture coordinates spanning the whole filter image.
 */
package com.google.ar.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Builds one fixed 9x9 grid mesh and hands out duplicates of its buffers, whereas ARCore's face
 * mesh has 468 vertices that follow the real face on each frame.
 */
public class AugmentedFace implements Trackable {
    private static final int N = 9;

    private final FloatBuffer vertices = floats(N * N * 3);
    private final FloatBuffer normals = floats(N * N * 3);
    private final FloatBuffer textureCoordinates = floats(N * N * 2);
    private final ShortBuffer triangleIndices;

    AugmentedFace() {
        for (int j = 0; j < N; j++) {
            for (int i = 0; i < N; i++) {
                float u = i / (N - 1f), v = j / (N - 1f);
                float x = (u - 0.5f) * 2, y = (0.5f - v) * 2;
                float z = (float) Math.sqrt(Math.max(0, 1 - (x * x + y * y) / 2));
                vertices.put(x * 0.08f).put(y * 0.1f).put(z * 0.05f);
                float length = (float) Math.sqrt(x * x + y * y + 1);
                normals.put(x / length).put(y / length).put(1 / length);
                textureCoordinates.put(u).put(v);
            }
        }
        triangleIndices = ByteBuffer.allocateDirect((N - 1) * (N - 1) * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int j = 0; j < N - 1; j++) {
            for (int i = 0; i < N - 1; i++) {
                short a = (short) (j * N + i), b = (short) (a + 1), c = (short) (a + N), d = (short) (c + 1);
                triangleIndices.put(a).put(c).put(b).put(b).put(c).put(d);
            }
        }
        vertices.rewind();
        normals.rewind();
        textureCoordinates.rewind();
        triangleIndices.rewind();
    }

    private static FloatBuffer floats(int count) {
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public Collection<Anchor> getAnchors() {
        return new ArrayList<>();
    }

    /**
     * Fixed half a metre ahead of the camera; ARCore moves this pose with the face.
     */
    public Pose getCenterPose() {
        return new Pose(0f, 0f, -0.5f);
    }

    public FloatBuffer getMeshVertices() {
        return vertices.duplicate();
    }

    public FloatBuffer getMeshNormals() {
        return normals.duplicate();
    }

    public FloatBuffer getMeshTextureCoordinates() {
        return textureCoordinates.duplicate();
    }

    public ShortBuffer getMeshTriangleIndices() {
        return triangleIndices.duplicate();
    }
}
