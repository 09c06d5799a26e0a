/* Stand-in for ARCore's HitResult (ARCore is served but native-only; see Session.java). */
package com.google.ar.core;

/**
 * Offers no getHitPose or getDistance, unlike ARCore's HitResult.
 */
public class HitResult {
    private final Pose pose;
    private final Trackable trackable;
    private final Session session;

    HitResult(Pose pose, Trackable trackable, Session session) {
        this.pose = pose;
        this.trackable = trackable;
        this.session = session;
    }

    public Trackable getTrackable() {
        return trackable;
    }

    public Anchor createAnchor() {
        Anchor anchor = new Anchor(pose, session, trackable);
        session.anchors.add(anchor);
        ((Plane) trackable).anchors.add(anchor);
        return anchor;
    }
}
