/* Stand-in for Sceneform's ScaleController (Sceneform is not served; see ../ArSceneView.java): pinch scaling within bounds. */
package com.google.ar.sceneform.ux;

public class ScaleController {
    private final TransformableNode node;
    private float minScale = 0.75f, maxScale = 1.75f;

    ScaleController(TransformableNode node) {
        this.node = node;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    void scaleBy(float factor) {
        node.setLocalScale(Math.max(minScale, Math.min(maxScale, node.getLocalScale() * factor)));
    }
}
