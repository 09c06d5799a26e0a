/* Stand-in for Sceneform's Renderable (Sceneform is not served; see ../ArSceneView.java). */
package com.google.ar.sceneform.rendering;

public class Renderable {
    private boolean shadowCaster = true, shadowReceiver = true;

    public void setShadowCaster(boolean shadowCaster) {
        this.shadowCaster = shadowCaster;
    }

    public void setShadowReceiver(boolean shadowReceiver) {
        this.shadowReceiver = shadowReceiver;
    }
}
