/* Stand-in for Sceneform's TransformationSystem (Sceneform is not served; see ../ArSceneView.java): which node gestures act on. */
package com.google.ar.sceneform.ux;

public class TransformationSystem {
    private TransformableNode selectedNode;

    public boolean selectNode(TransformableNode node) {
        selectedNode = node;
        return true;
    }

    public TransformableNode getSelectedNode() {
        return selectedNode;
    }
}
