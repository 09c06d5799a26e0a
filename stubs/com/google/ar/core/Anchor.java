/*
 * Stand-in for ARCore's Anchor (ARCore is served but native-only; see Session.java): a pose held by
 * the session and the trackable it was placed on, until it is detached.
 */
package com.google.ar.core;

public class Anchor {
    private final Pose pose;
    private final Session session;
    private final Trackable trackable;
    private TrackingState state = TrackingState.TRACKING;

    Anchor(Pose pose, Session session, Trackable trackable) {
        this.pose = pose;
        this.session = session;
        this.trackable = trackable;
    }

    public Pose getPose() {
        return pose;
    }

    public TrackingState getTrackingState() {
        return state;
    }

    public void detach() {
        state = TrackingState.STOPPED;
        session.anchors.remove(this);
        ((Plane) trackable).anchors.remove(this);
    }
}
