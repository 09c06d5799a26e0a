/* Stand-in for ARCore's Trackable (ARCore is served but native-only; see Session.java). */
package com.google.ar.core;

import java.util.Collection;

public interface Trackable {
    TrackingState getTrackingState();

    Collection<Anchor> getAnchors();
}
