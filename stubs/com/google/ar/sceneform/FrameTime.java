/* Stand-in for Sceneform's FrameTime (Sceneform is not served; see ArSceneView.java). */
package com.google.ar.sceneform;

public class FrameTime {
    private final float startSeconds, deltaSeconds;

    FrameTime(float startSeconds, float deltaSeconds) {
        this.startSeconds = startSeconds;
        this.deltaSeconds = deltaSeconds;
    }

    public float getStartSeconds() {
        return startSeconds;
    }

    public float getDeltaSeconds() {
        return deltaSeconds;
    }
}
