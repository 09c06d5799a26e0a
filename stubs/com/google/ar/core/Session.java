/*
 * Stand-in for ARCore's Session. ARCore (com.google.ar:core) is served but runs only in native code
 * on an AR-capable phone, and this host has neither; the app's AR screens need a device that tracks
 * surfaces and faces. This stand-in device tracks one plane (one metre in front of the back camera,
 * where every hit test lands) or, with the FRONT_CAMERA feature and augmented faces configured, one
 * face; it keeps the anchors placed on them. It has no camera image and renders nothing.
 */
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class Session {
    public enum Feature {
        FRONT_CAMERA
    }

    final List<Anchor> anchors = new ArrayList<>();
    final Plane plane = new Plane();
    private final AugmentedFace face = new AugmentedFace();
    private final boolean frontCamera;
    private Config config = new Config(this);
    private boolean resumed;
    private int width = 1080, height = 1920;
    private boolean displayGeometryChanged = true;

    public Session(Context context) throws UnavailableArcoreNotInstalledException, UnavailableApkTooOldException,
            UnavailableSdkTooOldException, UnavailableDeviceNotCompatibleException {
        this(context, EnumSet.noneOf(Feature.class));
    }

    public Session(Context context, Set<Feature> features) throws UnavailableArcoreNotInstalledException,
            UnavailableApkTooOldException, UnavailableSdkTooOldException, UnavailableDeviceNotCompatibleException {
        frontCamera = features.contains(Feature.FRONT_CAMERA);
    }

    public void configure(Config config) {
        this.config = config;
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
        anchors.clear();
    }

    public void setCameraTextureName(int textureId) {
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
        if (widthPx > 0 && heightPx > 0) {
            displayGeometryChanged |= width != widthPx || height != heightPx;
            width = widthPx;
            height = heightPx;
        }
    }

    public Frame update() throws CameraNotAvailableException {
        if (!resumed) {
            throw new IllegalStateException("The session is paused");
        }
        Frame frame = new Frame(this, System.nanoTime(), width, height, displayGeometryChanged);
        displayGeometryChanged = false;
        return frame;
    }

    public <T extends Trackable> Collection<T> getAllTrackables(Class<T> type) {
        List<T> trackables = new ArrayList<>();
        if (!frontCamera && type.isAssignableFrom(Plane.class)) {
            trackables.add(type.cast(plane));
        }
        if (frontCamera && config.augmentedFaceMode == Config.AugmentedFaceMode.MESH3D && type.isAssignableFrom(AugmentedFace.class)) {
            trackables.add(type.cast(face));
        }
        return trackables;
    }

    public Collection<Anchor> getAllAnchors() {
        return new ArrayList<>(anchors);
    }
}
