/*
 * Listens for display changes between onResume and onPause, and onSurfaceChanged also marks the
 * geometry dirty. updateSessionIfNeeded then passes the current rotation and the last surface size
 * to the session once and clears the flag.
 */
package com.privibex.arfeatures.common.helpers;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.google.ar.core.Session;

/**
 * Tells the AR session the display's rotation and the surface size whenever either changes, so
 * its projection and camera image fit the screen.
 */
public final class DisplayRotationHelper implements DisplayManager.DisplayListener {
    private boolean viewportChanged;
    private int viewportWidth;
    private int viewportHeight;
    private final Display display;
    private final DisplayManager displayManager;

    public DisplayRotationHelper(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public void onResume() {
        // With a null handler, display callbacks arrive on the looper of the thread that called
        // onResume.
        displayManager.registerDisplayListener(this, null);
    }

    public void onPause() {
        displayManager.unregisterDisplayListener(this);
    }

    public void onSurfaceChanged(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
        viewportChanged = true;
    }

    public void updateSessionIfNeeded(Session session) {
        if (viewportChanged) {
            // The rotation is read at this point rather than when the change was seen, so any
            // later rotation before this call is still picked up.
            session.setDisplayGeometry(display.getRotation(), viewportWidth, viewportHeight);
            viewportChanged = false;
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Only the rotation can have changed here, so the stored surface size is reused.
        viewportChanged = true;
    }
}
