/* Stand-in for Sceneform's TransformableNode (Sceneform is not served; see ../ArSceneView.java): a node the user selects and pinches. */
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

public class TransformableNode extends Node {
    private final TransformationSystem transformationSystem;
    private final ScaleController scaleController = new ScaleController(this);

    public TransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
    }

    public ScaleController getScaleController() {
        return scaleController;
    }

    public boolean select() {
        return transformationSystem.selectNode(this);
    }
}
