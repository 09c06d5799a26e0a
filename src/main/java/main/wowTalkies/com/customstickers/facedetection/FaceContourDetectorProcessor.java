/*
 * Runs ML Kit face detection in fast mode with every contour enabled and redraws the overlay with
 * a sticker graphic for a detected face. detectInImage returns the detection task, and
 * onSuccessResult casts the task's result to a face list and hands it to drawFaces. The detector
 * is built in the constructors, closed and nulled by stop, and rebuilt from detectorOptions on the
 * next detectInImage call, so stop does not end detection for good. The snackbar and analytics
 * client are created on the first frame that contains a face and then reused.
 */
package main.wowTalkies.com.customstickers.facedetection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.priviBex.main.data.HomeFeeds;

import java.util.List;

import main.wowTalkies.com.customstickers.VisionProcessorBase;
import main.wowTalkies.com.customstickers.common.CameraImageGraphic;
import main.wowTalkies.com.customstickers.common.FrameMetadata;
import main.wowTalkies.com.customstickers.common.GraphicOverlay;

/** Detects face contours and draws sticker graphics over the detected face. */
public class FaceContourDetectorProcessor extends VisionProcessorBase {

  private static final String TAG = "FaceContourDetectorProc";

  /**
   * Null after stop, or if client creation failed in the four-argument constructor; detectInImage
   * then recreates it from detectorOptions, which both constructors assign before building the
   * client.
   */
  private FaceDetector detector;
  private FaceStickerContourGraphic faceGraphic;
  /**
   * Stays null until the first frame with at least one face; once set, it keeps the hint and the
   * analytics event from repeating on later frames.
   */
  public Snackbar snackbar;
  public View snackbarView;
  public LinearLayout.LayoutParams layoutParams;
  private FirebaseAnalytics mFirebaseAnalytics;
  private Face face;
  private Button btnforOnClick;
  private Activity livePreviewActivity;
  private HomeFeeds homeFeedsforpersonalSforDay;
  private String forthedayFlag;


  /**
   * This leaves the activity fields null.
   */
  public FaceContourDetectorProcessor() {
    FaceDetectorOptions options =
        new FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .build();

    detectorOptions = options;
    detector = FaceDetection.getClient(options);
  }

  public FaceDetectorOptions detectorOptions;



  public FaceContourDetectorProcessor(Button btnforOnClick,Activity livePreviewActivity, HomeFeeds homeFeedsforpersonalSforDay,String forthedayFlag) {
    detectorOptions = new FaceDetectorOptions.Builder()
          .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
          .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
          .build();
    this.btnforOnClick = btnforOnClick;
    this.livePreviewActivity = livePreviewActivity;
    this.homeFeedsforpersonalSforDay = homeFeedsforpersonalSforDay;
    this.forthedayFlag = forthedayFlag;
    // If getClient throws here, the exception is swallowed and detector stays null, so the first
    // detectInImage call tries again.
    try{
      detector = FaceDetection.getClient(detectorOptions);
    }catch (Exception e){
      String message = "FaceContourDetectorProcessor exception "+e;
    }
  }


  @Override
  public void stop() {
    // If close throws, for example when stop runs twice and detector is already null, the
    // assignments below are skipped and both fields keep their current values.
    try {
      detector.close();
      faceGraphic = null;
      detector = null;
    } catch (Exception e) {
      String message = "Exception thrown while trying to close Face Contour Detector: " + e;
    }
  }

  @Override
  public Task<List<Face>> detectInImage(InputImage image) {

    if(detector == null){
      detector = FaceDetection.getClient(detectorOptions);
    }
    return detector.process(image);
  }

  @Override
  public void onSuccessResult(
          @Nullable Bitmap originalCameraImage,
          @NonNull Object results,
          @NonNull FrameMetadata frameMetadata,
          @NonNull GraphicOverlay graphicOverlay) {
    // The cast is unchecked, so results must be the List<Face> produced by the task from
    // detectInImage.
    drawFaces(originalCameraImage, (List<Face>) results, graphicOverlay);
  }

  public void drawFaces(@Nullable Bitmap originalCameraImage, @NonNull List<Face> faces, @NonNull GraphicOverlay graphicOverlay){

    graphicOverlay.clear();
    if (originalCameraImage != null) {
      //draws the camera frame on the overlay
      CameraImageGraphic imageGraphic = new CameraImageGraphic(graphicOverlay, originalCameraImage);
      graphicOverlay.add(imageGraphic);
    }

    // An empty list skips the loop, leaving at most the camera frame on the overlay.
    for (int i = 0; i < faces.size(); ++i) {

      graphicOverlay.clear();

      if(snackbar == null){
        snackbar = Snackbar.make(graphicOverlay, "Tap the face or Snap button to create stickers", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Close", new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Reads the field at click time, so it dismisses whichever snackbar the field then
            // holds.
            snackbar.dismiss();
          }
        });
        snackbar.setActionTextColor(graphicOverlay.getResources().getColor(android.R.color.holo_red_light));
        snackbarView = snackbar.getView();
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        snackbarView.setLayoutParams(layoutParams);
        snackbar.show();
        // Created lazily from the overlay's context and kept for the life of this processor.
        if(mFirebaseAnalytics == null){
          mFirebaseAnalytics = FirebaseAnalytics.getInstance(graphicOverlay.getContext());
        }
        // Sits inside the snackbar null check, so each processor logs this event at most once.
        mFirebaseAnalytics.logEvent("Sticker_Custom_Face_Detected",new Bundle());

      }

      //only the first detected face gets a sticker graphic
      face = faces.get(0);

      faceGraphic =
              new FaceStickerContourGraphic(graphicOverlay, face,originalCameraImage,btnforOnClick,livePreviewActivity,homeFeedsforpersonalSforDay,forthedayFlag);

      graphicOverlay.add(faceGraphic);

    }
    // postInvalidate is the View method that schedules a redraw and may be called off the UI
    // thread.
    graphicOverlay.postInvalidate();
  }


  /**
   * Nothing here touches the overlay, so after a failed frame it keeps whatever the last
   * successful frame drew.
   */
  @Override
  public void onFailureResult(@NonNull Exception e) {
    String message = "Face detection failed " + e;
  }
}
