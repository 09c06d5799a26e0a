/* Stand-in for Sceneform's FrameTime (Sceneform is not served; see ArSceneView.java): the app's update listeners read nothing from it. */
package com.google.ar.sceneform;

public class FrameTime {
    FrameTime() {
    }
}
