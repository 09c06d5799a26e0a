/*
 * Stand-in for Sceneform's BaseArFragment (Sceneform is not served; see ../ArSceneView.java). It shows
 * an ArSceneView, asks for the camera and any additional permissions, runs an AR session on the back
 * camera while resumed, hands a tap that lands on a tracked plane to its OnTapArPlaneListener, and
 * scales the selected node with a two-finger pinch.
 */
package com.google.ar.sceneform.ux;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.ArSceneView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseArFragment extends Fragment {
    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private static final int PERMISSIONS_REQUEST = 1010;

    private ArSceneView arSceneView;
    private final TransformationSystem transformationSystem = new TransformationSystem();
    private OnTapArPlaneListener onTapArPlaneListener;

    public abstract String[] getAdditionalPermissions();

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) {
        onTapArPlaneListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arSceneView = new ArSceneView(requireContext());
        GestureDetector taps = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e);
                return true;
            }
        });
        ScaleGestureDetector pinches = new ScaleGestureDetector(requireContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (transformationSystem.getSelectedNode() != null) {
                    transformationSystem.getSelectedNode().getScaleController().scaleBy(detector.getScaleFactor());
                }
                return true;
            }
        });
        // Only pinch scaling and plane taps are handled here; Sceneform's fragment also drags and
        // twists the selected node.
        arSceneView.setOnTouchListener((v, event) -> {
            pinches.onTouchEvent(event);
            if (!pinches.isInProgress()) {
                taps.onTouchEvent(event);
            }
            return true;
        });
        return arSceneView;
    }

    private void onTap(MotionEvent event) {
        Frame frame = arSceneView.getArFrame();
        if (frame == null || onTapArPlaneListener == null) {
            return;
        }
        // A hit counts here once its plane is tracking, whereas Sceneform also needs the hit pose
        // to lie inside the plane's polygon.
        for (HitResult hit : frame.hitTest(event)) {
            if (hit.getTrackable() instanceof Plane && hit.getTrackable().getTrackingState() == TrackingState.TRACKING) {
                onTapArPlaneListener.onTapPlane(hit, (Plane) hit.getTrackable(), event);
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> missing = new ArrayList<>();
        List<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.CAMERA);
        for (String permission : getAdditionalPermissions()) {
            wanted.add(permission);
        }
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // No ARCore install check or session config happens here, and a failed session is dropped
        // without a word, where Sceneform asks for ARCore to be installed and reports the failure.
        try {
            if (arSceneView.getSession() == null) {
                arSceneView.setupSession(new Session(requireContext()));
            }
            arSceneView.resume();
        } catch (Exception e) {
            arSceneView.setupSession(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        arSceneView.pause();
    }
}
