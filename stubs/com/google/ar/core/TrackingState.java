/* Stand-in for ARCore's TrackingState (ARCore is served but native-only; see Session.java). */
package com.google.ar.core;

public enum TrackingState {
    TRACKING, STOPPED
}
