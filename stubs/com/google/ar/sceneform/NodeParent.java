/* Stand-in for Sceneform's NodeParent (Sceneform is not served; see ArSceneView.java). */
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeParent {
    final List<Node> children = new ArrayList<>();

    public List<Node> getChildren() {
        return new ArrayList<>(children);
    }
}
