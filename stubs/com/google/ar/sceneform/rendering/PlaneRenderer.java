/*
 * Stand-in for Sceneform's PlaneRenderer (Sceneform is not served; see ../ArSceneView.java): whether
 * tracked planes are shown, and the material whose "color" the scene view draws their dots in.
 */
package com.google.ar.sceneform.rendering;

import java.util.concurrent.CompletableFuture;

public class PlaneRenderer {
    private final Material material = new Material();
    private boolean enabled = true, visible = true, shadowReceiver = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setShadowReceiver(boolean shadowReceiver) {
        this.shadowReceiver = shadowReceiver;
    }

    public CompletableFuture<Material> getMaterial() {
        return CompletableFuture.completedFuture(material);
    }
}
