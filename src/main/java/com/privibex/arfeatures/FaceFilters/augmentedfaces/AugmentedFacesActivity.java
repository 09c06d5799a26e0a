/*
 * Runs an ARCore front-camera session in 3D face-mesh mode, drawing the camera image and a filter
 * texture on each tracked face from the GL thread. The filter categories and their image URLs
 * arrive as a serialized map in the launching intent. Picking a category or scrolling to a filter
 * downloads that filter's image with Glide and queues a texture swap onto the GL thread, with one
 * download running at a time. The button captures the GL surface with PixelCopy, writes a JPEG,
 * asks the media scanner to index it and records it in the stickers database. After a save it
 * either offers to open the photo or returns its URI to the caller. Setup runs in onCreate only
 * when the filter extra is present, the session is built in onResume, and GL resources are made in
 * onSurfaceCreated before onDrawFrame uses them.
 */
package com.privibex.arfeatures.FaceFilters.augmentedfaces;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.AugmentedFace;
import com.google.ar.core.Camera;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.background.Wrapper;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;
import com.privibex.arfeatures.R;
import com.privibex.arfeatures.common.FiltersAdapter;
import com.privibex.arfeatures.common.FiltersCategoryAdapter;
import com.privibex.arfeatures.common.helpers.CameraPermissionHelper;
import com.privibex.arfeatures.common.helpers.DisplayRotationHelper;
import com.privibex.arfeatures.common.helpers.FullScreenHelper;
import com.privibex.arfeatures.common.helpers.SnackbarHelper;
import com.privibex.arfeatures.common.helpers.TapHelper;
import com.privibex.arfeatures.common.helpers.TrackingStateHelper;
import com.privibex.arfeatures.common.rendering.BackgroundRenderer;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Renders the selected face filter texture on each detected face using the front camera, and
 * lets the user pick filters by category and save snapshots of the result.
 */
public class AugmentedFacesActivity extends AppCompatActivity implements GLSurfaceView.Renderer,
        FiltersCategoryAdapter.OnItemSelected, FiltersAdapter.OnFilterSelected {
    private static final String TAG = AugmentedFacesActivity.class.getSimpleName();

    // Session management.
    private Session session;
    /**
     * Recreated in onResume if null, so error messages can still be shown there.
     */
    private SnackbarHelper messageSnackbarHelper = new SnackbarHelper();

    // Rendering. The Renderers are created here, and initialized when the GL surface is created.
    private GLSurfaceView surfaceView;
    private ImageView backbutton;
    /**
     * Set when requestInstall returns INSTALL_REQUESTED; on the next onResume, !installRequested
     * passes false, so ARCore is not asked to prompt the user again.
     */
    private boolean installRequested;

    /**
     * A new thread is started for each capture to receive the PixelCopy callback; it is quit after
     * each copy and again in onDestroy.
     */
    private  HandlerThread handlerThread;
    /**
     * bitmap is the target of the latest screen capture; textureBitmapChanges holds the last
     * decoded filter image handed to the GL thread, and onDestroy recycles it.
     */
    private Bitmap bitmap, textureBitmapChanges;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FloatingActionButton fab;
    private final TrackingStateHelper trackingStateHelper = new TrackingStateHelper(this);
    private DisplayRotationHelper displayRotationHelper;
    private BackgroundRenderer backgroundRenderer = new BackgroundRenderer();
    /**
     * GL resources are created in onSurfaceCreated; createTexture later swaps its texture through
     * surfaceView.queueEvent.
     */
    private AugmentedFaceRenderer augmentedFaceRenderer = new AugmentedFaceRenderer();
    /**
     * Overwritten on the io thread by each addImagetoDB call.
     */
    public MyStickersDb myStickersEntry;

    private DiscreteScrollView scrollView;
    private RecyclerView mRvFiltersCategory;

    /**
     * Maps each category name to its filters; LinkedHashMap keeps the sender's order, so the first
     * key is the default category.
     */
    private LinkedHashMap<String, List<ARFilterDetails>> mARFilterDetails;

    private List<String> mFilterCategories = new ArrayList<>();
    private FiltersCategoryAdapter mFiltersCategoryAdapter;
    private FiltersAdapter mFiltersAdapter;
    /**
     * Key into mARFilterDetails for the list the scroller shows; onToolSelected changes it, and
     * createTexture reads it to pick the URL.
     */
    private String chosenFilterCategory;
    public MyStickersDatabase stickersDatabase;
    /**
     * A weak reference to this activity, handed to Glide, the helpers, the adapters and the
     * renderer.
     */
    private WeakReference<AugmentedFacesActivity> weakActivity =
            new WeakReference<>(AugmentedFacesActivity.this);
    private File out;
    private  String filename;

    public  FileOutputStream photoOutputStream;
    /**
     * True while a Glide download is in flight; createTexture ignores new requests until the
     * listener clears it, and loadCurrentIfChanged then catches up with any selection made
     * meanwhile.
     */
    private  Boolean initiatedLoadFlag = false;
    /**
     * Reused for every save; galleryAddPic replaces its data URI before each broadcast.
     */
    private Intent mediaScanIntent = new Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

    private TapHelper tapHelper;
    /**
     * Reused for both count events in onDestroy; the second putInt replaces the "Count" value
     * after the first event is logged.
     */
    private Bundle fbcount = new Bundle();
    private  int photoSaveCount = 0, filterChangeCount = 0;
    /**
     * Set from the "PassUriBack" extra; when true, a successful save returns the file URI as the
     * activity result and finishes instead of showing a snackbar.
     */
    private Boolean passuriback = false;
    /**
     * Request code for the storage permission; onRequestPermissionsResult matches it to retry
     * takePhoto.
     */
    private static final int WRITE_TO_GALLERY = 1 ;

    /**
     * Inserts a row pairing the saved file path with the "AR Filters" tag on Schedulers.io, then
     * delivers the result on the main thread. The one-item list exists only to give the Single a
     * value, and both subscriber callbacks do nothing, so a failed insert goes unreported.
     */
    private   void addImagetoDB(final String Filename){
        final String imageFileName = Filename;
        try{
            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    List<String> list = new ArrayList<>();
                    list.add("Success");
                    myStickersEntry = new MyStickersDb(imageFileName,"AR Filters");

                    // The database handle is fetched once and kept in the field for later saves.
                    if(stickersDatabase == null) {
                        stickersDatabase = MyStickersDatabase.getDatabase(getApplicationContext());
                    }
                    stickersDatabase.myStickersDao().addMySticker(myStickersEntry);

                    return list;
                }
            }).subscribeOn(Schedulers.io())
                    // and deliver it by posting to the main thread
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {

                        @Override
                        public void onSuccess(List<String> value) {

                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });

        }catch(Exception e){

        }

    }


    /**
     * MESH3D mode makes the session produce AugmentedFace trackables, which onDrawFrame reads;
     * onResume calls this right after creating the session and before resuming it.
     */
    private void configureSession() {
        Config config = new Config(session);
        config.setAugmentedFaceMode(Config.AugmentedFaceMode.MESH3D);
        session.configure(config);
    }

    @SuppressLint("CheckResult")
    private void createTexture(int position){

        try {

            // Skips when a download is already running or when position is past the end of the
            // current category's list; for a category of 5 filters, position 5 is skipped. Any
            // exception, such as a category absent from the map, lands in the catch below.
            if( initiatedLoadFlag == false
                    && mARFilterDetails.get(chosenFilterCategory).size() > position){

                // Counts started downloads; onDestroy reports it as AR_FFilters_NumberAvatars.
                filterChangeCount += 1;

                initiatedLoadFlag = true;
                // Captured so the listener can tell whether the category changed while this
                // download ran.
                final String loadCategory = chosenFilterCategory;

                // Downloads the image to a file rather than into a view, at IMMEDIATE priority;
                // submit() below starts the request without a target.
                RequestBuilder<File> fileRequestBuilder = Glide.with(weakActivity.get())
                        .download(mARFilterDetails.get(chosenFilterCategory).get(position).getmFilterImageUrl()).priority(Priority.IMMEDIATE);


                fileRequestBuilder.listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                        // Cleared before loadCurrentIfChanged so a catch-up load is not blocked by
                        // this failed one.
                        initiatedLoadFlag = false;
                        Snackbar.make(findViewById(android.R.id.content),"We hit a snag trying to download the filter. Please try again later",Snackbar.LENGTH_SHORT).show();
                        loadCurrentIfChanged(position, loadCategory);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {

                        initiatedLoadFlag = false;
                        // The image is decoded here, but the texture upload is queued onto the GL
                        // thread, since GL calls only work on the thread that owns the context.
                        textureBitmapChanges = BitmapFactory.decodeFile(file.getAbsolutePath());
                        surfaceView.queueEvent(()->{
                            try{
                                augmentedFaceRenderer.updateTexture(weakActivity.get(),textureBitmapChanges);
                                surfaceView.requestRender();
                            }catch(Exception e){
                                Snackbar.make(findViewById(android.R.id.content),"We hit a snag trying to download the filter. Please try again later.",Snackbar.LENGTH_SHORT).show();
                            }
                        });
                        // If the user scrolled from filter 0 to 3 while filter 0 was downloading,
                        // position 0 differs from the current item 3, so filter 3 is loaded next.
                        loadCurrentIfChanged(position, loadCategory);

                        return false;
                    }

                }).submit();

            }

        }catch(Exception e){
            initiatedLoadFlag = false;
        }
    }

    /**
     * Compares the position and category a finished download used with the scroller's current item
     * and chosenFilterCategory, and starts a load for the current item if either differs. Does
     * nothing once onDestroy has cleared scrollView.
     */
    private void loadCurrentIfChanged(int position, String category) {
        if (scrollView != null && (position != scrollView.getCurrentItem()
                || !Objects.equals(category, chosenFilterCategory))) {
            createTexture(scrollView.getCurrentItem());
        }
    }

    /**
     * Broadcasts a media scan request for the saved file so gallery apps can list it.
     */
    private void galleryAddPic(Uri contentUri) {
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * The name is built from local time to the second (yyyyMMddHHmmss) under the app's external
     * "priviBex" folder. Two saves within the same second get the same name.
     */
    private String generateFilename() {
        String date =
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        return new File(getApplicationContext().getExternalFilesDir("priviBex"), date + "_filter" + ".jpg").toString();

    }

    /**
     * Creates the parent folders if missing, writes the bitmap as a quality-100 JPEG, then
     * triggers the media scan and the database insert. An IOException is rethrown with a message;
     * the finally block closes the stream and recycles the bitmap on success and failure alike, so
     * the caller must not use the bitmap afterwards.
     */
    private void saveBitmapToDisk(Bitmap bitmap, String filename) throws IOException {
        File out = new File(filename);
        FileOutputStream photoOutputStream = null;
        if (!out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        try {
            photoOutputStream = new FileOutputStream(filename);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    photoOutputStream);
            galleryAddPic(Uri.fromFile(out));
            addImagetoDB(filename);

        } catch (IOException ex) {
            throw new IOException("Failed to save bitmap to disk", ex);
        } finally {
            if (photoOutputStream != null) {
                photoOutputStream.flush();
                photoOutputStream.close();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Each call is counted, including the repeat call made after storage permission is granted.
     * Without that permission it only requests it; onRequestPermissionsResult calls this again
     * after a grant. Otherwise it copies the surface into a fresh bitmap on a new HandlerThread,
     * saves it there, and reports the result.
     */
    private void takePhoto() {
        photoSaveCount += 1;
        mFirebaseAnalytics.logEvent("AR_FFilters_SaveRequested", new Bundle());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_TO_GALLERY);
        } else {
            Snackbar snackbar =Snackbar.make(findViewById(android.R.id.content),"Saving image... Saved images will be in \"My AR Filter Snaps\" on the Home screen",Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            filename = generateFilename();
            if (bitmap != null) {
                bitmap = null;
            }
            // Sized to the surface at 4 bytes per pixel; a 1080x2160 surface needs 1080 * 2160 * 4
            // = 9,331,200 bytes.
            bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
            // Final copies keep this callback on its own bitmap and filename even if another
            // capture reassigns the fields before it runs.
            final Bitmap photoBitmap = bitmap;
            final String photoFilename = filename;
            handlerThread = new HandlerThread("PixelCopier");
            handlerThread.start();
            final HandlerThread copierThread = handlerThread;
            // PixelCopy reads what the SurfaceView shows, including the GL output, and calls back
            // on the handler built from handlerThread's looper.
            PixelCopy.request(surfaceView, bitmap, (copyResult) -> {
                if (copyResult == PixelCopy.SUCCESS) {
                    try {
                            saveBitmapToDisk(photoBitmap, photoFilename);

                    } catch (IOException e) {

                        snackbar.dismiss();
                        Snackbar.make(findViewById(android.R.id.content),"We could not save the photo. Please try again later.",Snackbar.LENGTH_SHORT).show();

                        // Quit here because the return skips the quitSafely call at the end of the
                        // callback.
                        copierThread.quitSafely();
                        return;
                    }

                    snackbar.dismiss();

                mFirebaseAnalytics.logEvent("AR_FFilters_SaveSuccess", new Bundle());
                // When no URI was requested, a snackbar offers to open the photo; otherwise the
                // file URI goes back to the caller.
                if(!passuriback){
                    Snackbar snackbar1 = Snackbar
                            .make(findViewById(android.R.id.content), "Photo saved", Snackbar.LENGTH_SHORT);
                    snackbar1.setBackgroundTint(getColor(android.R.color.white));
                    snackbar1.setTextColor(getColor(android.R.color.black));
                    snackbar1.setActionTextColor(getColor(com.priviBex.main.R.color.colorPrimary));


                    // Opens the saved file in the full-screen viewer, passing its file URI as the
                    // "url" extra with "Fromchat" set to "AR" and empty "text".
                    snackbar1.setAction("Open", v -> {
                        String url = Uri.fromFile(new File(photoFilename)) + "";
                        Intent intent=new Intent(this, ImageFullscreenActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("Fromchat", "AR");
                        intent.putExtra("text","");
                        startActivity(intent);
                    });

                    snackbar1.show();

                } else{
                    File PhotoFile = new File(photoFilename);
                    Intent intent = new Intent();
                    Uri imageFileUri = Uri.fromFile(PhotoFile);
                    intent.setData(imageFileUri);
                    setResult(RESULT_OK,
                            intent);

                    finish();
                }


                } else {

                        Snackbar.make(findViewById(android.R.id.content),"We could not save the photo. Please try again.",Snackbar.LENGTH_SHORT).show();
                        snackbar.dismiss();
                }
                // Runs on both the saved and the failed-copy paths; quitSafely lets queued
                // messages finish before the looper stops.
                copierThread.quitSafely();
            }, new Handler(handlerThread.getLooper()));
        }
    }

    /**
     * All setup depends on the "FaceFilterValues" extra, a Wrapper whose get() yields the category
     * map. The map must hold at least one category, since the first one becomes the default. The
     * GL surface, the pickers and the first filter download are set up only inside this branch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.augumented_faces);

        if(getIntent() !=null
                && getIntent().getSerializableExtra("FaceFilterValues")  != null){
            mARFilterDetails  =  (LinkedHashMap<String, List<ARFilterDetails>>) ((Wrapper) getIntent().getSerializableExtra("FaceFilterValues")).get();
            int i = 0 ;

            // i always equals the list size here, so add(i, ...) appends categories in map order.
            for(String category :mARFilterDetails.keySet()){
                mFilterCategories.add(i,category);
                i++;
            }

            chosenFilterCategory = mFilterCategories.get(0);

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            surfaceView = findViewById(R.id.surfaceview);
            displayRotationHelper = new DisplayRotationHelper(weakActivity.get());
            tapHelper = new TapHelper(weakActivity.get());
            surfaceView.setOnTouchListener(tapHelper);
            // Keeping the EGL context on pause lets textures survive onPause; the surface asks for
            // OpenGL ES 2.0 with 8-bit RGBA, a 16-bit depth buffer and no stencil.
            surfaceView.setPreserveEGLContextOnPause(true);
            surfaceView.setEGLContextClientVersion(2);
            surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            surfaceView.setRenderer(weakActivity.get());
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            surfaceView.setWillNotDraw(false);

            installRequested = false;

            // Only the exact string "Yes" enables returning the photo URI.
            if(this.getIntent() !=null && this.getIntent().getSerializableExtra("PassUriBack")!=null && this.getIntent().getSerializableExtra("PassUriBack").equals("Yes")){
                passuriback= true;


            }

            backbutton = findViewById(R.id.backbutton);

            scrollView = findViewById(R.id.filterpicker);
            mRvFiltersCategory = findViewById(R.id.rvFilterList);
            fab = findViewById(R.id.fab);

            mFiltersCategoryAdapter = new FiltersCategoryAdapter(weakActivity.get(), mFilterCategories);

            LinearLayoutManager layoutManager = new LinearLayoutManager
                    (weakActivity.get(), LinearLayoutManager.HORIZONTAL, false);
            mRvFiltersCategory.setLayoutManager(layoutManager);

            mRvFiltersCategory.setAdapter(mFiltersCategoryAdapter);

            // Keeps two items built beyond each side of the centre; items scale from 0.8 at the
            // edges to 1.05 at the centre, pivoting at bottom centre.
            scrollView.setOffscreenItems(2);
            scrollView.setItemTransformer(new ScaleTransformer.Builder()
                    .setMaxScale(1.05f)
                    .setMinScale(0.8f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.BOTTOM)
                    .build());


            // The first key's list is the same category chosen as chosenFilterCategory above.
            mFiltersAdapter = new FiltersAdapter(weakActivity.get(),mARFilterDetails.get(mARFilterDetails.keySet().toArray()[0]));
            scrollView.setAdapter(mFiltersAdapter);


            // Each time the scroller settles on a new item, that filter is loaded; createTexture
            // drops the call if a download is already running.
            scrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
                @Override
                public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {

                    createTexture(position);

                }
            });

            // Starts loading the first filter of the default category right away.
            createTexture(0);

            fab.setOnClickListener(v -> {
                takePhoto();
            });

            backbutton.bringToFront();
            backbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });

            mFirebaseAnalytics.logEvent("AR_FFilters_Launched", new Bundle());
        }

    }

    /**
     * Clears view and adapter references, quits the capture thread, logs the save and
     * filter-change counts, recycles the texture bitmap and clears Glide's memory cache.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        surfaceView.setOnTouchListener(null);
        tapHelper = null;

        displayRotationHelper = null;
        scrollView.setAdapter(null);
        mRvFiltersCategory.setAdapter(null);
        scrollView = null;
        mRvFiltersCategory = null;
        mFilterCategories = null;
        mFiltersCategoryAdapter = null;
        mFiltersAdapter = null;
        backbutton = null;
        photoOutputStream = null;
        bitmap = null;
        out = null;

        if(handlerThread!=null) {
            handlerThread.quitSafely();
        }
        fab = null;
        session = null;
        backgroundRenderer = null;
        augmentedFaceRenderer = null;
        // The same bundle is reused, so each logEvent sends the count set just before it.
        fbcount.putInt("Count",photoSaveCount);
        mFirebaseAnalytics.logEvent("AR_FFilters_NumberSaves",fbcount);
        fbcount.putInt("Count",filterChangeCount);
        mFirebaseAnalytics.logEvent("AR_FFilters_NumberAvatars",fbcount);
        if(textureBitmapChanges!=null) {
            textureBitmapChanges.recycle();
            textureBitmapChanges = null;
        }
        Glide.get(weakActivity.get()).clearMemory();
        finish();
    }

    /**
     * Runs on the GL thread for every frame. Until onResume has a session, it only clears the
     * screen. The camera texture id is set before update() because ARCore fills that texture
     * during update(). Any Throwable is swallowed, so a failed frame shows whatever was drawn
     * before the failure.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // Clear screen to notify driver it should not load any pixels from previous frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (session == null) {
            return;
        }
        // Notify ARCore session that the view size changed so that the perspective matrix and
        // the video background can be properly adjusted.
        displayRotationHelper.updateSessionIfNeeded(session);

        try {
            session.setCameraTextureName(backgroundRenderer.getTextureId());

            // Obtain the current frame from ARSession. When the configuration is set to
            // UpdateMode.BLOCKING (it is by default), this will throttle the rendering to the
            // camera framerate.
            Frame frame = session.update();
            Camera camera = frame.getCamera();

            float[] projmtx = new float[16];
            // Near and far clip planes at 0.1 and 100 in ARCore's units of metres.
            camera.getProjectionMatrix(projmtx, 0, 0.1f, 100.0f);

            float[] viewmtx = new float[16];
            camera.getViewMatrix(viewmtx, 0);

            // Compute lighting from average intensity of the image.
            // The first three components are color scaling factors.
            // The last one is the average pixel intensity in gamma space.
            final float[] colorCorrectionRgba = new float[4];
            frame.getLightEstimate().getColorCorrection(colorCorrectionRgba, 0);

            // Draw camera image.
            backgroundRenderer.draw(frame);

            trackingStateHelper.updateKeepScreenOnFlag(camera.getTrackingState());

            // Get faces from this frame's tracked faces.
            Collection<AugmentedFace> faces = session.getAllTrackables(AugmentedFace.class);
            for (AugmentedFace face : faces) {
                // getAllTrackables returns faces in any state, so paused or stopped faces are
                // skipped and only tracked faces get the filter.
                if (face.getTrackingState() != TrackingState.TRACKING) {
                    continue;
                }

                // Face objects use transparency so they must be rendered back to front without depth
                // write.
                GLES20.glDepthMask(false);

                // Render the face mesh with the current filter texture at the face's center pose.
                float[] modelMatrix = new float[16];
                face.getCenterPose().toMatrix(modelMatrix, 0);
                augmentedFaceRenderer.draw(
                        projmtx, viewmtx, modelMatrix, colorCorrectionRgba, face);
            }
        } catch (Throwable t) {
            // Avoid crashing the application due to unhandled exceptions.
        }

        // Restored after the loop, even when there were no faces or an exception, because glClear
        // only clears the depth buffer while depth writes are enabled.
        GLES20.glDepthMask(true);
    }

    /**
     * Tapping another filter scrolls to it and starts its load at once. When the scroll settles,
     * onCurrentItemChanged calls createTexture again, which is dropped while this load runs; after
     * it finishes, loadCurrentIfChanged sees the same position and does nothing. Tapping the
     * centred filter only shows a hint.
     */
    @Override
    public void onFilterSelected(int position) {
        if(position != scrollView.getCurrentItem()) {
            scrollView.smoothScrollToPosition(position);
            try{
                createTexture(position);
            }catch (Exception e){
            }


        }else{
            Snackbar.make(findViewById(android.R.id.content), "Tap the icon above to snap this filter", Snackbar.LENGTH_SHORT).show();

        }
    }

    /**
     * Does nothing until a session exists. The GL surface is paused before the session, so no
     * frame calls update() on a paused session.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (session != null) {
            displayRotationHelper.onPause();
            surfaceView.onPause();
            session.pause();
        }
    }

    /**
     * The camera check runs for every request code, including the storage request, and finishes
     * the activity when camera access is missing. For a storage grant, the timer's first tick
     * shows the snackbar at once, then about a second later onFinish dismisses it and calls
     * takePhoto again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        if (!CameraPermissionHelper.hasCameraPermission(this)) {
            Toast.makeText(
                    this, "Camera permission is needed to run this application", Toast.LENGTH_LONG)
                    .show();
            if (!CameraPermissionHelper.shouldShowRequestPermissionRationale(this)) {
                // Permission denied with checking "Do not ask again".
                CameraPermissionHelper.launchPermissionSettings(this);
            }
            finish();
        }

        if(requestCode == WRITE_TO_GALLERY){
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {

                Snackbar waitSnackbar =Snackbar.make(findViewById(android.R.id.content),"Preparing to save image...",Snackbar.LENGTH_INDEFINITE);

                CountDownTimer countDownTimer = new CountDownTimer(1000,1000) {
                    @Override
                    public void onTick(long l) {
                        waitSnackbar.show();

                    }

                    @Override
                    public void onFinish() {
                        waitSnackbar.dismiss();
                        takePhoto();
                    }
                }.start();

            }else{
                Snackbar.make(findViewById(android.R.id.content),"We will need access to your Storage to save this filter ",Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the session only when none exists. INSTALL_REQUESTED or a missing camera permission
     * returns early, and the next onResume tries again. Each creation failure maps to a message
     * and returns without resuming. The session is resumed before the GL surface, so onDrawFrame
     * finds it running.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The result is not used here; requestInstall below decides whether to proceed.
        ArCoreApk.getInstance().checkAvailability(this);
        if (session == null) {
            String message = null;
            try {
                switch (ArCoreApk.getInstance().requestInstall(this, !installRequested)) {
                    case INSTALL_REQUESTED:
                        installRequested = true;
                        return;
                    case INSTALLED:
                        break;
                }

                // ARCore requires camera permissions to operate. If we did not yet obtain runtime
                // permission on Android M and above, now is a good time to ask the user for it.
                if (!CameraPermissionHelper.hasCameraPermission(this)) {
                    CameraPermissionHelper.requestCameraPermission(this);
                    return;
                }

                // Create the session.
                EnumSet<Session.Feature> features = EnumSet.of(Session.Feature.FRONT_CAMERA);
                // FRONT_CAMERA selects the selfie camera, which the face-mesh mode set in
                // configureSession relies on.
                session = new Session(/* context= */ this,features);
                configureSession();
            } catch (UnavailableArcoreNotInstalledException
                    | UnavailableUserDeclinedInstallationException e) {
                message = "Please install ARCore";
            } catch (UnavailableApkTooOldException e) {
                message = "Please update ARCore";
            } catch (UnavailableSdkTooOldException e) {
                message = "Please update this app";
            } catch (UnavailableDeviceNotCompatibleException e) {
                message = "This device does not support AR";
            } catch (Exception e) {
                message = "Failed to create AR session";
            }

            if (message != null) {
                try{
                    if(messageSnackbarHelper == null){
                        messageSnackbarHelper = new SnackbarHelper();
                    }
                    messageSnackbarHelper.showError(this, message);
                }catch(Exception e){
                }
                return;
            }
        }

        try {
            session.resume();
        } catch (CameraNotAvailableException e) {
            try{
                if(messageSnackbarHelper == null){
                    messageSnackbarHelper = new SnackbarHelper();
                }
                messageSnackbarHelper.showError(this,"Camera not available. Try restarting the app.");
            }catch(Exception ex){
            }

            // Dropping the session makes the next onResume build a new one instead of resuming a
            // failed one.
            session = null;
            return;
        }

        surfaceView.onResume();
        displayRotationHelper.onResume();
    }

    /**
     * The new size reaches the session through updateSessionIfNeeded on the next onDrawFrame; the
     * viewport covers the whole surface.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        displayRotationHelper.onSurfaceChanged(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * Sets a dark grey clear colour and creates both renderers' GL objects on the GL thread. The
     * face renderer starts with a bundled texture until a downloaded filter replaces it. An
     * IOException while loading is swallowed.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        try {
            // Create the texture and pass it to ARCore session to be filled during update().
            backgroundRenderer.createOnGlThread(this);
            augmentedFaceRenderer.createOnGlThread(this, "models/kaidhifulllook5.png");
            augmentedFaceRenderer.setMaterialProperties(0.0f, 1.0f, 0.1f, 6.0f);
        } catch (IOException e) {
        }
    }

    /**
     * Switching category swaps the scroller's list and loads the filter at the current scroll
     * index. If the index is past the end of the new list, createTexture skips it; if a download
     * is running, loadCurrentIfChanged sees the changed category when it ends and loads again.
     */
    @Override
    public void onToolSelected(String name) {
        chosenFilterCategory = name;
        mFiltersAdapter.setmFilterList(mARFilterDetails.get(name));

        createTexture(scrollView.getCurrentItem());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies full-screen mode each time focus changes.
        FullScreenHelper.setFullScreenOnWindowFocusChanged(this, hasFocus);
    }
}
