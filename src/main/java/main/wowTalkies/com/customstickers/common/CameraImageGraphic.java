/*
 * Stretches one frame bitmap over the full canvas at draw time, with no aspect-ratio fit and
 * without the overlay's translate mapping; the bitmap is held by reference.
 */
package main.wowTalkies.com.customstickers.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** Draws the camera frame over the whole overlay. */
public class CameraImageGraphic extends GraphicOverlay.Graphic {

    private final Bitmap bitmap;

    public CameraImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
    }
}
