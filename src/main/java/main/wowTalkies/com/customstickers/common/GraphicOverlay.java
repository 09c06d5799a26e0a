/*
 * Holds one lock-guarded list of graphics that onDraw paints in insertion order. Because of that
 * lock, add and clear can run off the UI thread while onDraw iterates; clear and setCameraInfo
 * request the redraw with postInvalidate for the same reason. setCameraInfo supplies the image
 * size and facing that each Graphic's translate methods use.
 */
package main.wowTalkies.com.customstickers.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the camera preview that draws graphics in preview-image coordinates: each graphic
 * maps its image points onto the view with translateX / translateY (mirrored for the front
 * camera).
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private int facing = CameraSource.CAMERA_FACING_BACK;

    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float translateX(float x) {
            // Scales by view width over image width, e.g. image 480 wide, view 1080: x = 100 gives
            // 225; before setCameraInfo the width is 0 and x passes through unscaled.
            float scaled = overlay.imageWidth == 0 ? x : x * overlay.getWidth() / overlay.imageWidth;
            // For the front camera the result is mirrored: in a view 1080 wide, 225 becomes 855.
            return overlay.facing == CameraSource.CAMERA_FACING_FRONT ? overlay.getWidth() - scaled : scaled;
        }

        public float translateY(float y) {
            // Same scaling vertically, without mirroring.
            return overlay.imageHeight == 0 ? y : y * overlay.getHeight() / overlay.imageHeight;
        }

        public Context getApplicationContext() {
            return overlay.getContext().getApplicationContext();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate rather than invalidate, so clear works off the UI thread.
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            // No redraw is requested here, so the graphic appears at the next invalidation.
            graphics.add(graphic);
        }
    }

    /** The size of the upright images the graphics' coordinates refer to, and the camera facing. */
    public void setCameraInfo(int imageWidth, int imageHeight, int facing) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Drawn under the lock so a concurrent add or clear cannot change the list
            // mid-iteration; later graphics paint over earlier ones.
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
