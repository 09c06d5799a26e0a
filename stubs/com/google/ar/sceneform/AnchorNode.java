/* Stand-in for Sceneform's AnchorNode (Sceneform is not served; see ArSceneView.java). */
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.math.Vector3;

/**
 * Uses only the anchor's position, not its rotation, unlike Sceneform's AnchorNode.
 */
public class AnchorNode extends Node {
    private final Anchor anchor;

    public AnchorNode(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    @Override
    public Vector3 getWorldPosition() {
        return new Vector3(anchor.getPose().tx(), anchor.getPose().ty(), anchor.getPose().tz());
    }

    @Override
    boolean isTracked() {
        return anchor.getTrackingState() == TrackingState.TRACKING;
    }
}
