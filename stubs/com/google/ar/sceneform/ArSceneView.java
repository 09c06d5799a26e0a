/*
 * Stand-in for Sceneform's ArSceneView. Sceneform (com.google.ar.sceneform) is not served, and its
 * 3D renderer is not rebuilt: this view runs the AR session's frame loop (about 30 frames a second
 * while resumed), calls the scene's update listeners on each frame, and draws in plain 2D
 * what stands in the scene: dots over the tracked plane while the plane renderer shows it, and each
 * tracked node's ViewRenderable view, its bottom centre at the node's position projected through
 * the session's camera, scaled by the node. A snapshot (PixelCopy) of the view shows that drawing.
 * The other Sceneform stand-ins (scene, nodes, renderables, ux) live beside it in stubs/.
 */
package com.google.ar.sceneform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.google.ar.core.Frame;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.PlaneRenderer;
import com.google.ar.sceneform.rendering.ViewRenderable;

public class ArSceneView extends SurfaceView {
    private static final long FRAME_MILLIS = 33;

    private final Scene scene = new Scene();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Session session;
    private Frame frame;
    private boolean resumed;

    private final Runnable frameLoop = new Runnable() {
        @Override
        public void run() {
            if (!resumed) {
                return;
            }
            doFrame();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public ArSceneView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public Session getSession() {
        return session;
    }

    public void setupSession(Session session) {
        this.session = session;
        if (session != null && getWidth() > 0) {
            session.setDisplayGeometry(0, getWidth(), getHeight());
        }
    }

    /** The session's latest frame, or null before the first one. */
    public Frame getArFrame() {
        return frame;
    }

    public void resume() throws CameraNotAvailableException {
        if (session != null) {
            session.resume();
        }
        if (!resumed) {
            resumed = true;
            handler.post(frameLoop);
        }
    }

    public void pause() {
        resumed = false;
        handler.removeCallbacks(frameLoop);
        if (session != null) {
            session.pause();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (session != null) {
            session.setDisplayGeometry(0, w, h);
        }
    }

    private void doFrame() {
        if (session == null) {
            return;
        }
        try {
            frame = session.update();
        } catch (Exception e) {
            return;
        }
        scene.dispatchUpdate(new FrameTime());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            return;
        }
        Object colour = planeRenderer.getMaterial().join().getParameter("color");
        if (planeRenderer.isEnabled() && planeRenderer.isVisible() && !session.getAllTrackables(Plane.class).isEmpty()) {
            dotPaint.setColor(colour instanceof Color ? ((Color) colour).toArgb() : android.graphics.Color.WHITE);
            for (int y = getHeight() / 3; y < getHeight(); y += 48) {
                for (int x = 24; x < getWidth(); x += 48) {
                    canvas.drawCircle(x, y, 4, dotPaint);
                }
            }
        }
        drawNodes(canvas, scene);
    }

    private void drawNodes(Canvas canvas, NodeParent parent) {
        for (Node node : parent.getChildren()) {
            if (!node.isTracked()) {
                continue;
            }
            if (node.getRenderable() instanceof ViewRenderable) {
                drawView(canvas, ((ViewRenderable) node.getRenderable()).getView(), node);
            }
            drawNodes(canvas, node);
        }
    }

    private void drawView(Canvas canvas, View view, Node node) {
        float[] projection = new float[16];
        frame.getCamera().getProjectionMatrix(projection, 0, 0.1f, 100f);
        Vector3 p = node.getWorldPosition();
        float clipX = projection[0] * p.x + projection[4] * p.y + projection[8] * p.z + projection[12];
        float clipY = projection[1] * p.x + projection[5] * p.y + projection[9] * p.z + projection[13];
        float clipW = projection[3] * p.x + projection[7] * p.y + projection[11] * p.z + projection[15];
        float screenX = (clipX / clipW + 1) / 2 * getWidth();
        float screenY = (1 - clipY / clipW) / 2 * getHeight();
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        float scale = node.getWorldScale();
        int save = canvas.save();
        canvas.translate(screenX, screenY);
        canvas.scale(scale, scale);
        canvas.translate(-view.getWidth() / 2f, -view.getHeight());
        view.draw(canvas);
        canvas.restoreToCount(save);
    }
}
