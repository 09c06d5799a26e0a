/*
 * Immutable value that CameraSource builds once per preview frame and passes with the frame to the
 * processor; width and height are the frame's before rotation, and CameraSource supplies rotation
 * in 0–359.
 */
package main.wowTalkies.com.customstickers.common;

/** Size, rotation (degrees) and camera facing of one camera frame. */
public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;
    private final int cameraFacing;

    public FrameMetadata(int width, int height, int rotation, int cameraFacing) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.cameraFacing = cameraFacing;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }
}
