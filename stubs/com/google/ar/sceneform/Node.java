/*
 * Stand-in for Sceneform's Node (Sceneform is not served; see ArSceneView.java): a place in the scene
 * tree that holds a renderable and a scale.
 */
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    private NodeParent parent;
    private Renderable renderable;
    private float localScale = 1f;

    public void setParent(NodeParent newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null) {
            newParent.children.add(this);
        }
    }

    public NodeParent getParent() {
        return parent;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setLocalScale(float scale) {
        localScale = scale;
    }

    public float getLocalScale() {
        return localScale;
    }

    public float getWorldScale() {
        return parent instanceof Node ? ((Node) parent).getWorldScale() * localScale : localScale;
    }

    /** Where the node stands, in the camera's space (metres). */
    public Vector3 getWorldPosition() {
        return parent instanceof Node ? ((Node) parent).getWorldPosition() : new Vector3(0f, 0f, 0f);
    }

    public Vector3 getUp() {
        return Vector3.up();
    }

    /** The plain 2D drawing shows every view facing the camera, so the direction changes nothing. */
    public void setLookDirection(Vector3 direction) {
    }

    /** False once the node hangs from a detached anchor. */
    boolean isTracked() {
        return !(parent instanceof Node) || ((Node) parent).isTracked();
    }
}
