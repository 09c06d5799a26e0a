/*
 * Shows a live camera preview and feeds each frame to a face contour processor that draws onto an
 * overlay and is handed the save button and any feed item or day flag passed in the launching
 * intent. onCreate binds the views and analytics, then checks the camera permission: if it is
 * granted, it builds and starts the camera source, and otherwise it requests it and builds the
 * source in the permission callback. onResume restarts the preview and onPause stops it. The
 * facing toggle switches cameras, and the back key marks a pending sticker regeneration request as
 * cancelled before finishing.
 */
package main.wowTalkies.com.customstickers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.annotation.KeepName;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.HomeFeeds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import main.wowTalkies.com.customstickers.common.CameraSource;
import main.wowTalkies.com.customstickers.common.CameraSourcePreview;
import main.wowTalkies.com.customstickers.common.GraphicOverlay;
import main.wowTalkies.com.customstickers.facedetection.FaceContourDetectorProcessor;

/** Live camera preview with face contour detection. */
@KeepName
public final class LivePreviewActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "LivePreviewActivity";
    private static final int PERMISSION_REQUESTS = 1;

    private CameraSource cameraSource = null;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    /**
     * The only model name used, so the FACE_CONTOUR branch is always taken in createCameraSource.
     */
    private String selectedModel = FACE_CONTOUR;
    /**
     * Optional intent extra, left null when absent, and passed unchanged to the face processor.
     */
    private HomeFeeds homeFeedsforpersonalSforDay;
    private String forthedayFlag;
    private FaceContourDetectorProcessor faceContourDetectorProcessor;
    private static final String FACE_CONTOUR = "Face Contour";
    /**
     * Opened lazily on the first back-key press.
     */
    private SharedPreferences stickerscustom;
    private AlertDialog.Builder builder;
    private static Boolean sInitialized = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AlertDialog ad;
    private Button saveFaceButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            if (null != intent.getSerializableExtra("HomeFeed")) {
                homeFeedsforpersonalSforDay = (HomeFeeds) getIntent().getSerializableExtra("HomeFeed");
            }
            if (null != intent.getStringExtra("FortheDay")) {
                forthedayFlag = getIntent().getStringExtra("FortheDay");
            }

        }
        setTheme(R.style.MaterialTheme);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_live_preview);

        preview = (CameraSourcePreview) findViewById(R.id.firePreview);
        graphicOverlay = (GraphicOverlay) findViewById(R.id.fireFaceOverlay);

        // Must be set before setUpFaceCountours, because allPermissionsGranted and
        // createCameraSource log through it.
        if (mFirebaseAnalytics == null){
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }

        // Looked up before setUpFaceCountours, since the processor built there keeps this button.
        saveFaceButton =  findViewById(R.id.faceSave);


        setUpFaceCountours();

        ToggleButton facingSwitch = (ToggleButton) findViewById(R.id.facingSwitch);
        facingSwitch.setOnCheckedChangeListener(this);

        // With a single camera there is nothing to switch to, so the toggle is hidden.
        if (Camera.getNumberOfCameras() == 1) {
            facingSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing while cameraSource is null, for example before camera permission is granted
        // or after a failed start.
        startCameraSource();
    }

    /** Stops the camera. */
    @Override
    public void onPause() {
        super.onPause();
        // Stops only the preview; the camera source is kept for the next onResume and released in
        // onDestroy.
        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (faceContourDetectorProcessor != null) {
            faceContourDetectorProcessor = null;
        }
        if (null != builder) {
            builder = null;
        }
        if (null != ad) {
            ad.dismiss();
            ad = null;
        }
    }

    private void setUpFaceCountours() {
        // Stops any running preview first so the source can be rebuilt and restarted cleanly.
        preview.stop();
        if (allPermissionsGranted()) {
            createCameraSource(selectedModel);
            startCameraSource();
        } else {
            getRuntimePermissions();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before the source exists the facing change is lost, and only the restart below runs, as
        // a no-op.
        if (cameraSource != null) {
            if (isChecked) {
                cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
        }
        // A new facing takes effect only once the preview is stopped and started again.
        preview.stop();
        startCameraSource();
    }

    private void createCameraSource(String model) {
        // If there's no existing cameraSource, create one.
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, graphicOverlay);
            cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }

        try {
            // Both branches install the same processor, so any model string gives the same result.
            switch (model) {
                case FACE_CONTOUR:

                    faceContourDetectorProcessor = new FaceContourDetectorProcessor(saveFaceButton, this, homeFeedsforpersonalSforDay, forthedayFlag);
                    cameraSource.setMachineLearningFrameProcessor(faceContourDetectorProcessor);
                    break;
                default:
                    faceContourDetectorProcessor = new FaceContourDetectorProcessor(saveFaceButton, this, homeFeedsforpersonalSforDay, forthedayFlag);
                    cameraSource.setMachineLearningFrameProcessor(faceContourDetectorProcessor);
            }
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("Sticker_Custom_Camera_Preview",bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() {
        if (cameraSource != null) {
            try {


                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    private boolean allPermissionsGranted() {
        // Only CAMERA can fail this check; other permissions in the manifest are ignored, and an
        // empty list counts as granted.
        for (String permission : getRequiredPermissions()) {
            if (!isPermissionGranted(this, permission)) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    return false;
                }
            }
        }
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Sticker_Custom_Preview_PermiTrue",bundle);
        return true;
    }

    private void getRuntimePermissions() {
        // Collects at most CAMERA, so the request below asks for that one permission or is
        // skipped.
        List<String> allNeededPermissions = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (!isPermissionGranted(this, permission)) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    allNeededPermissions.add(permission);
                }
            }
        }

        if (!allNeededPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this, allNeededPermissions.toArray(new String[0]), PERMISSION_REQUESTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only builds the source; starting it is left to startCameraSource, which onResume calls.
        if (allPermissionsGranted()) {
            createCameraSource(selectedModel);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private String[] getRequiredPermissions() {
        try {
            // Reads the permissions declared in this app's manifest rather than a fixed list.
            PackageInfo info =
                    this.getPackageManager()
                            .getPackageInfo(this.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] ps = info.requestedPermissions;
            // A null or empty declaration, or any lookup failure, yields an empty array, which
            // allPermissionsGranted treats as granted.
            if (ps != null && ps.length > 0) {
                return ps;
            } else {
                return new String[0];
            }
        } catch (Exception e) {
            return new String[0];
        }
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        // Granted only when checkSelfPermission reports PERMISSION_GRANTED; any other result is
        // false.
        if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            try {
                if (stickerscustom == null) {
                    stickerscustom = getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                }
                // A pending regeneration request, stored as "Initiated", is turned into
                // "Cancelled" when the user backs out of the preview.
                if (stickerscustom.getString("regenStickRequest", null) != null) {
                    if (stickerscustom.getString("regenStickRequest", null).equals("Initiated")) {

                        SharedPreferences.Editor editorlocal = stickerscustom.edit();
                        editorlocal.putString("regenStickRequest", "Cancelled");
                        // commit writes synchronously, so the new value is stored before finish()
                        // runs.
                        editorlocal.commit();
                    }
                }

                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("Sticker_Custom_Preview_BackClick",bundle);

            } catch (Exception e) {
                String m = "Exception with activity clean-up " + e;
            }

            // Reached even if the preference or analytics step throws, so back always closes the
            // activity.
            finish();

            // Returning true consumes the back key, so super is not called for it.
            return true;
        }


        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
