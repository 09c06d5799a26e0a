/*
 * Stand-in for ARCore's Plane (ARCore is served but native-only; see Session.java): the one surface
 * the stand-in session tracks, one metre in front of the camera, which every hit test lands on.
 */
package com.google.ar.core;

import java.util.ArrayList;
import java.util.Collection;

public class Plane implements Trackable {
    public enum Type {
        HORIZONTAL_UPWARD_FACING, VERTICAL
    }

    static final float DISTANCE = 1f;

    final Collection<Anchor> anchors = new ArrayList<>();

    public Type getType() {
        return Type.HORIZONTAL_UPWARD_FACING;
    }

    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public Collection<Anchor> getAnchors() {
        return new ArrayList<>(anchors);
    }
}
