/* Stand-in for ARCore's Config (ARCore is served but native-only; see Session.java). */
package com.google.ar.core;

public class Config {
    public enum AugmentedFaceMode {
        DISABLED, MESH3D
    }

    AugmentedFaceMode augmentedFaceMode = AugmentedFaceMode.DISABLED;

    public Config(Session session) {
    }

    public Config setAugmentedFaceMode(AugmentedFaceMode mode) {
        augmentedFaceMode = mode;
        return this;
    }
}
