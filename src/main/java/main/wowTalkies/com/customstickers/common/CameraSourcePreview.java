/*
 * The camera starts from whichever event comes second: start() when the surface already exists, or
 * surfaceCreated when start() came first. startRequested and surfaceAvailable hold that handshake,
 * and a successful start clears the request, so a re-created surface does not restart the camera
 * without another start(). Once the camera runs, the overlay gets the upright frame size and
 * facing. Every child is measured and laid out to fill this view.
 */
package main.wowTalkies.com.customstickers.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the camera preview on a SurfaceView with the overlay (its child in the layout) on top.
 * The camera starts once both a start is asked for and the surface exists.
 */
public class CameraSourcePreview extends ViewGroup {
    private final SurfaceView surfaceView;
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Set before startIfReady so a pending request runs now.
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    // The camera could not be opened; the preview stays empty.
                    Log.e("CameraSourcePreview", "Could not start camera source.", e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag changes; the camera stays open until stop() is called.
                surfaceAvailable = false;
            }
        });
        // Index 0 puts the surface beneath children added later from the layout, such as the
        // overlay.
        addView(surfaceView, 0);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.overlay = overlay;
        this.cameraSource = cameraSource;
        // A null source only clears the fields; no start is requested.
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
        // Clearing the request keeps a later surfaceCreated from restarting the camera.
        startRequested = false;
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            // An IOException here leaves startRequested true, so the next surfaceCreated tries
            // again.
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                // Upright size, so a 640×480 preview at rotation 90 tells the overlay 480×640.
                overlay.setCameraInfo(cameraSource.getUprightWidth(), cameraSource.getUprightHeight(), cameraSource.getCameraFacing());
                overlay.clear();
            }
            startRequested = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is forced to exactly this view's measured size; nothing is letterboxed to the
        // camera's aspect ratio.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
