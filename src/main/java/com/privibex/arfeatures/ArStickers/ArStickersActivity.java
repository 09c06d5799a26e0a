/*
 * Shows an AR scene in which the user picks a sticker image from a category row and an item
 * carousel, and taps a detected plane to place it. Each choice is loaded by Glide into an
 * off-screen ImageView that backs one shared ViewRenderable, so every placed node shows the
 * current image. Capture copies the scene view's pixels into a bitmap on a dedicated HandlerThread
 * and writes a JPEG under the app's external files directory. The save is recorded in the stickers
 * database and announced to the media scanner, then either offered for viewing or returned to the
 * caller as the activity result. photoInProgressFlag is shared by the grid switch, the tap handler
 * and the per-frame update listener, and decides whether detected planes are drawn; the static
 * accessors expose fields to that code.
 */
package com.privibex.arfeatures.ArStickers;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.ar.core.Anchor;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.PlaneRenderer;
import com.google.ar.sceneform.rendering.Texture;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.TransformableNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.background.Wrapper;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;
import com.privibex.arfeatures.R;
import com.privibex.arfeatures.common.FiltersAdapter;
import com.privibex.arfeatures.common.FiltersCategoryAdapter;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity that places sticker avatars on detected AR planes and saves snapshots of the scene.
 */
public class ArStickersActivity extends AppCompatActivity
    implements FiltersCategoryAdapter.OnItemSelected, FiltersAdapter.OnFilterSelected {
  private static final String TAG = ArStickersActivity.class.getSimpleName();
  /**
   * Compared with the parsed GLES version string: "3.2" gives 3.2 and passes, while "2.0" fails
   * and closes the activity.
   */
  private static final double MIN_OPENGL_VERSION = 3.0;
  /**
   * Category names in the intent map's key order; index 0 is the category shown first.
   */
  private List<String> mFilterCategories = new ArrayList<>();
  /**
   * Request code for the storage permission, matched again in onRequestPermissionsResult.
   */
  private static final int WRITE_TO_GALLERY = 1;
  private ArFragmentPermis arFragment;
  private PlaneRenderer planeRenderer;
  private ImageView avatarImage;
  /**
   * Stays null until avatarFuture completes; the tap listener ignores taps while it is null.
   */
  private ViewRenderable avatarRenderable;
  /**
   * Built once from avatarViewHolder; changing the avatar swaps the held image instead of building
   * a new renderable.
   */
  private CompletableFuture avatarFuture;
  private View avatarViewHolder;
  private RecyclerView mRvFiltersCategory;
  private String chosenFilterCategory;
  private FiltersAdapter mFiltersAdapter;
  private FiltersCategoryAdapter mFiltersCategoryAdapter;
  private DiscreteScrollView scrollView;
  private ImageView backbutton;
  private ImageView infobutton;
  private Snackbar snackBar;
  private Bitmap bitmap;
  private File out;
  private String filename;
  private FloatingActionButton fab;
  private TransformableNode avatarNode;

  /**
   * Maps a category name to its filter list; the list for chosenFilterCategory is indexed by the
   * carousel's adapter position.
   */
  public LinkedHashMap<String, List<ARFilterDetails>> filtersByCategory;

  private Anchor anchor;
  private AnchorNode anchorNode;
  /**
   * When true, the frame listener disables and hides the plane renderer; the grid switch and a
   * successful tap both write it.
   */
  private Boolean photoInProgressFlag = false;
  private Boolean avatarChangeInProgressFlag = false;

  private Switch switchGrid;
  private CompletableFuture<Texture> trigrid;
  private Texture.Sampler sampler;
  /**
   * Channel bytes divided by 255 into the 0..1 range, e.g. 224/255 ≈ 0.878, and written to the
   * plane material's "color" every frame.
   */
  private Color colorPlaneDots = new Color(224.0f / 255, 63.0f / 255, 105.0f / 255, 1f);
  /**
   * Used as the Context throughout; get() returns null once the activity is collected, which the
   * renderable callback checks before touching fields.
   */
  private WeakReference<ArStickersActivity> weakActivity = new WeakReference<>(this);

  private LinearLayoutManager llmTools;
  private HandlerThread handlerThread;
  public FileOutputStream outputStream;
  /**
   * Counts capture requests; this and filterChangeCount are logged as "Count" events in onDestroy.
   */
  private int photoSaveCount = 0;
  private int filterChangeCount = 0;
  private MyStickersDatabase myStickersDatabase;
  public Bundle eventParams = new Bundle();
  private MyStickersDb myStickersDb;

  /**
   * One intent reused for every scan; galleryAddPic only swaps its data URI before each broadcast.
   */
  private Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
  /**
   * Becomes true on the first successful tap and gates the capture button.
   */
  private Boolean avatarPlaced = false;
  /**
   * Upper bound handed to the placed node's scale controller, so pinching stops at three times
   * size.
   */
  private final Long maxscale = 3L;
  /**
   * Set only when the "PassUriBack" extra equals "Yes"; a successful save then returns the file
   * URI and finishes instead of showing a snackbar.
   */
  private Boolean passuriback = false;



  /**
   * Static entry used by the carousel's item-changed listener.
   */
  public static void requestAvatar(ArStickersActivity activity, int position) {
    activity.createAvatar(position);
  }



  /**
   * Runs the insert on Schedulers.io() so the database is never touched on the main thread. The
   * database is created on first use and kept in the field. The emitted list always holds just
   * "Success", and errors reach onError, which does nothing.
   */
  private void addImagetoDB(String Loc)
  {
    try {
      Single.fromCallable(new Callable<List<String>>() {
        @Override
        public List<String> call() {
          final List<String> returnmessage = new ArrayList<String>();
          returnmessage.add("Success");

          // Each save replaces the field with an entry for the file path under the label "AR
          // Avatars".
          myStickersDb = new MyStickersDb(Loc, "AR Avatars");
          if(myStickersDatabase==null) {
            myStickersDatabase = MyStickersDatabase.getDatabase(getApplicationContext());
          }
          myStickersDatabase.myStickersDao().addMySticker(myStickersDb);

          return returnmessage;

        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
        @Override
        public void onSuccess(List<String> value) {

        }

        @Override
        public void onError(Throwable error) {



        }
      });
    }
    catch(Exception e)
    {

    }


  }

  /**
   * Looks up the filter at this position in the chosen category and loads its image URL at
   * IMMEDIATE priority. submit() has no view target, so the image arrives only through the
   * listener. A missing category or an out-of-range position throws inside the try, and the
   * current avatar is left as it was.
   */
  private void createAvatar(int position) {
    // Loads the chosen avatar image into the view that backs the avatar renderable
    try {
      filterChangeCount = filterChangeCount+1;

      Glide.with(weakActivity.get())
              .load(filtersByCategory.get(chosenFilterCategory).get(position).getmFilterImageUrl())
              .priority(Priority.IMMEDIATE).listener(new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          // Returning false keeps Glide's default failure handling; the user sees no message.
          return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          try {
            // The listener can run off the main thread, so the view change is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                avatarChangeInProgressFlag = true;
                // Changing the drawable changes what the existing ViewRenderable shows, because
                // that renderable was built from avatarViewHolder.
                avatarImage.setImageDrawable(resource);
                // Runs as soon as the build future completes, or at once if it already has; the
                // first image load is therefore what makes taps possible.
                avatarFuture.thenAccept(
                        characterRenderable -> {

                          AppCompatActivity context = weakActivity.get();
                          if (context == null) {
                            return;
                          }
                          avatarRenderable = null;
                          avatarRenderable = (ViewRenderable) characterRenderable;
                          arFragment.getArSceneView().refreshDrawableState();

                        })

                        .exceptionally(error -> {
                                      // Reached only if building the renderable failed; returning
                                      // null completes the derived stage normally.
                                      Snackbar.make(findViewById(android.R.id.content), "Unable to load the Avatar. Please check your connectivity or try again later", Snackbar.LENGTH_LONG).show();

                            return null;

                            });

              }
            });

          } catch (Exception f) {
          }
          // False lets Glide finish the request normally after this callback.
          return false;
        }
      }).submit();

    } catch (Exception h) {
    }
  }

  public static Boolean getPhotoInProgressFlag(ArStickersActivity activity) {

    return activity.photoInProgressFlag;
  }

  public static Boolean setAvatarChangeInProgressFlag(ArStickersActivity activity, Boolean avatarChangeInProgressFlag) {

    return activity.avatarChangeInProgressFlag = avatarChangeInProgressFlag;
  }

  public static Boolean setPhotoInProgressFlag(ArStickersActivity activity, Boolean photoInProgressFlag) {

    return activity.photoInProgressFlag = photoInProgressFlag;
  }

  public static ImageView getAvatarImage(ArStickersActivity activity) {

    return activity.avatarImage;
  }


  public static CompletableFuture getAvatarFuture(ArStickersActivity activity) {

    return activity.avatarFuture;
  }


  public static String getChosenFilterCategory(ArStickersActivity activity) {

    return activity.chosenFilterCategory;
  }


  private FirebaseAnalytics mFirebaseAnalytics;


  /**
   * Points the reused scanner intent at the saved file so the gallery picks it up.
   */
  private void galleryAddPic(Uri contentUri) {

    mediaScanIntent.setData(contentUri);
    sendBroadcast(mediaScanIntent);


  }

  /**
   * Timestamp to the second, so a save at 14:05:09 ends the stem in 140509 before "_filter.jpg".
   * Two saves in the same second produce the same path.
   */
  private String generateFilename() {
    String date =
            new SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(new Date());
    return new File(getApplicationContext().getExternalFilesDir("priviBex"), date + "_filter.jpg")
            .toString();
  }


  public static ViewRenderable setAvatarRenderable(ArStickersActivity activity, ViewRenderable avatarRenderable) {

    return activity.avatarRenderable = avatarRenderable;
  }


  public static MyStickersDb getMyStickersDb(ArStickersActivity activity) {
    return activity.myStickersDb;
  }

  public static MyStickersDb setMyStickersDb(ArStickersActivity activity, MyStickersDb myStickersDb) {
    return activity.myStickersDb = myStickersDb;
  }

  public static MyStickersDatabase getMyStickersDatabase(ArStickersActivity activity) {
    return activity.myStickersDatabase;
  }

  public static MyStickersDatabase setMyStickersDatabase(ArStickersActivity activity, MyStickersDatabase myStickersDatabase) {
    return activity.myStickersDatabase = myStickersDatabase;
  }

  public static PlaneRenderer getPlaneRenderer2(ArStickersActivity activity) {

    return activity.planeRenderer;
  }

  public static PlaneRenderer setPlaneRenderer(ArStickersActivity activity, PlaneRenderer planeRenderer) {

    return activity.planeRenderer = planeRenderer;
  }


  public static ArFragmentPermis getArFragment(ArStickersActivity activity) {

    return activity.arFragment;
  }

  public static CompletableFuture getTrigrid(ArStickersActivity activity) {

    return activity.trigrid;
  }

  public static Color getColorPlaneDots(ArStickersActivity activity) {

    return activity.colorPlaneDots;
  }

  public static Snackbar getSnackBar(ArStickersActivity activity) {

    return activity.snackBar;
  }

  public static WeakReference getWeakActivity(ArStickersActivity activity) {

    return activity.weakActivity;
  }


  /**
   * Creates missing parent directories, then writes the JPEG at quality 100 and queues the
   * database insert and media scan. The finally block closes the stream and recycles the bitmap
   * whether or not the write succeeded, so callers must not use the bitmap afterwards. An
   * IOException is rethrown wrapped with a message.
   */
  private void saveBitmapToDisk(Bitmap bitmap, String filename) throws IOException {

    File out = new File(filename);
    FileOutputStream outputStream = null;
    if (!out.getParentFile().exists()) {
      out.getParentFile().mkdirs();
    }
    try {
      outputStream = new FileOutputStream(filename);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
      addImagetoDB(filename);
      galleryAddPic(Uri.fromFile(out));

    } catch (IOException ex) {
      throw new IOException("Failed to save bitmap to disk", ex);

    } finally {
      if (outputStream != null) {
        outputStream.flush();
        outputStream.close();

      }
      if (bitmap != null) {
        bitmap.recycle();
      }
    }
  }

  /**
   * Lets the permission countdown start a capture through the activity reference.
   */
  public static void invokeTakePhoto(ArStickersActivity activity) {

    activity.takePhoto();
  }



  /**
   * Counts the request first. Without storage permission it only asks and returns; the capture
   * then restarts from onRequestPermissionsResult. Otherwise it sizes a bitmap to the scene view
   * and starts a new "PixelCopier" thread, whose looper receives the PixelCopy callback, so saving
   * to disk runs off the main thread.
   */
  private void takePhoto() {
    photoSaveCount = photoSaveCount+1;
    mFirebaseAnalytics.logEvent("AR_Avatars_SaveRequested", new Bundle());

    if (ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(
              new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_TO_GALLERY);
    } else {
      // This local snackbar shadows the field; the copy callback dismisses this local one.
      Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), "Saving image... Saved images will be in \"My AR Avatar Snaps\" on the Home screen", Snackbar.LENGTH_INDEFINITE);
      snackBar.show();
      filename = generateFilename();
      if(bitmap!=null)
      {
        bitmap = null;
      }
      // ARGB_8888 uses 4 bytes per pixel, so a 1080×2340 view takes 1080×2340×4 ≈ 10.1 MB.
      bitmap =
              Bitmap.createBitmap(
                      arFragment.getArSceneView().getWidth(),
                      arFragment.getArSceneView().getHeight(),
                      Bitmap.Config.ARGB_8888);
      handlerThread = new HandlerThread("PixelCopier");
      handlerThread.start();
      // Final locals capture this request's bitmap, path and thread, so a later takePhoto that
      // reassigns the fields cannot change what this callback writes or which thread it quits.
      final Bitmap photoBitmap = bitmap;
      final String photoFilename = filename;
      final HandlerThread photoThread = handlerThread;
      if (arFragment.getArSceneView() != null) {
        PixelCopy.request(
                arFragment.getArSceneView(),
                photoBitmap,
                (copyResult) -> {
                  // Only a SUCCESS result saves; any other result shows the retry message.
                  if (copyResult == PixelCopy.SUCCESS) {
                    try {
                      saveBitmapToDisk(photoBitmap, photoFilename);
                    } catch (IOException e) {
                      // The early return skips the quitSafely at the end, so the thread is stopped
                      // here too.
                      snackBar.dismiss();
                      Snackbar.make(
                              findViewById(android.R.id.content),
                              "We could not save the photo. Please try again later.",
                              Snackbar.LENGTH_LONG)
                              .show();
                      photoThread.quitSafely();
                      return;
                    }
                    snackBar.dismiss();
                    // Default path: a styled snackbar whose "Open" action launches the fullscreen
                    // viewer with the file URI, "Fromchat" set to "AR" and empty text.
                    if(!passuriback) {
                      Snackbar saveSuccess =
                              Snackbar.make(findViewById(android.R.id.content), "Photo saved", Snackbar.LENGTH_LONG);
                      mFirebaseAnalytics.logEvent("AR_Avatars_SaveSuccess", new Bundle());
                      saveSuccess.setBackgroundTint(this.getColor(android.R.color.white));
                      saveSuccess.setTextColor(this.getColor(android.R.color.black));
                      saveSuccess.setActionTextColor(this.getColor(com.priviBex.main.R.color.colorPrimary));
                      saveSuccess.setAction("Open", v -> {
                        Uri selectedImage = Uri.fromFile(new File(photoFilename));
                        Intent intentimagefull = new Intent(this, ImageFullscreenActivity.class);
                        intentimagefull.putExtra("url", selectedImage.toString());
                        intentimagefull.putExtra("Fromchat", "AR");
                        intentimagefull.putExtra("text", "");
                        startActivity(intentimagefull);
                      });
                      saveSuccess.show();
                    }
                    else
                    {
                      // Caller-result path: the file URI becomes the result data, Glide's memory
                      // cache is cleared on the main thread, and the activity finishes.
                      Uri passuri = Uri.fromFile(new File(photoFilename));

                      Intent returnAvatar = new Intent();
                      returnAvatar.setData(passuri);
                      setResult(RESULT_OK, returnAvatar);
                      runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          Glide.get(weakActivity.get()).clearMemory();
                        }
                      });
                      finish();
                    }
                  } else {
                    Snackbar.make(
                            findViewById(android.R.id.content),
                            "We could not save the photo. Please try again.",
                            Snackbar.LENGTH_LONG)
                            .show();
                    snackBar.dismiss();
                  }
                  // Reached after the success path and the non-SUCCESS path; quitSafely lets
                  // queued messages finish before the thread ends.
                  photoThread.quitSafely();
                },
                new Handler(photoThread.getLooper()));
      }
    }
  }


  public static String getLogTag() {
    return TAG;
  }

  /**
   * Returns false and displays an error message if Sceneform can not run, true if Sceneform can run
   * on this device.
   *
   * <p>Finishes the activity if Sceneform can not run
   */
  public boolean checkIsSupportedDeviceOrFinish(final Activity activity) {
    // Reads the GLES version the device reports and parses it as a double for the comparison
    // below.
    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    String openGlVersionString = am.getDeviceConfigurationInfo().getGlEsVersion();
    double openGlVersion = Double.parseDouble(openGlVersionString);
    if (openGlVersion < MIN_OPENGL_VERSION) {
      Toast.makeText(activity, "Sceneform requires OpenGL ES 3.0 or later", Toast.LENGTH_LONG).show();
      activity.finish();
      return false;
    }
    return true;
  }

  /**
   * Order matters: the device check, the layout, the fragment lookup and the avatar view must
   * exist before the renderable future is built. All pickers, listeners and plane settings are
   * wired only when the "AvatarDetails" extra is present.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!checkIsSupportedDeviceOrFinish(weakActivity.get())) {
      return;
    }
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(weakActivity.get());


    weakActivity.get().setContentView(R.layout.ar_sticker_avatars);
    arFragment =
            (ArFragmentPermis) weakActivity.get().getSupportFragmentManager().findFragmentById(R.id.avatar_fragment);
    // Inflated with no parent, so the view never joins the layout; it only serves as the
    // renderable's source.
    avatarViewHolder =
            weakActivity.get().getLayoutInflater().inflate(R.layout.stickerimageholder, null);
    avatarImage = avatarViewHolder.findViewById(R.id.imageavatar);
    infobutton = findViewById(R.id.infobutton);



    avatarFuture =
            ViewRenderable.builder().setView(weakActivity.get(), avatarViewHolder).build();


    if (getIntent() != null && getIntent().getSerializableExtra("AvatarDetails")!=null) {
      // The Wrapper's content is cast unchecked to the category map.
      filtersByCategory = (LinkedHashMap<String, List<ARFilterDetails>>) ((Wrapper) getIntent().getSerializableExtra("AvatarDetails")).get();

      int i = 0;
      // The map keeps insertion order, and i always equals the list size, so add(i, key) appends
      // keys in map order.
      for (String key : filtersByCategory.keySet()) {
        mFilterCategories.add(i, key);

        i++;
      }
      // An empty map leaves the list empty, and get(0) then throws here.
      chosenFilterCategory = mFilterCategories.get(0);
      createAvatar(0);


      // Only an extra equal to exactly "Yes" switches saving to return-to-caller mode.
      if (getIntent() != null && getIntent().getSerializableExtra("PassUriBack")!=null && getIntent().getSerializableExtra("PassUriBack").equals("Yes")) {
        passuriback = true;
      }

      backbutton = (ImageView) weakActivity.get().findViewById(R.id.backbutton);
      scrollView = (DiscreteScrollView) weakActivity.get().findViewById(R.id.filterpicker);
      mRvFiltersCategory = (RecyclerView) weakActivity.get().findViewById(R.id.rvFilterList);
      fab = (FloatingActionButton) weakActivity.get().findViewById(R.id.fab);

      mFiltersCategoryAdapter = new FiltersCategoryAdapter(weakActivity.get(), mFilterCategories);
      llmTools = new LinearLayoutManager(weakActivity.get(), LinearLayoutManager.HORIZONTAL, false);
      mRvFiltersCategory.setLayoutManager(llmTools);
      mRvFiltersCategory.setAdapter(mFiltersCategoryAdapter);
      // Keeps two items rendered beyond each side of the carousel; the centred item scales to 1.05
      // and side items shrink toward 0.8, pivoting on the bottom centre.
      scrollView.setOffscreenItems(2);
      scrollView.setItemTransformer(
              new ScaleTransformer.Builder()
                      .setMaxScale(1.05f)
                      .setMinScale(0.8f)
                      .setPivotX(Pivot.X.CENTER)
                      .setPivotY(Pivot.Y.BOTTOM)
                      .build());

      // The carousel starts on the first category's list; onToolSelected swaps the list later.
      mFiltersAdapter = new FiltersAdapter(weakActivity.get(), filtersByCategory.get(mFilterCategories.get(0)));
      scrollView.setAdapter(mFiltersAdapter);
      // Each time a new item settles at the centre, the avatar for that position is loaded.
      scrollView.addOnItemChangedListener(
              new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
                @Override
                public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                  requestAvatar(ArStickersActivity.this, adapterPosition);
                }
              }
      );

      backbutton.bringToFront();
      backbutton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });




      arFragment.getArSceneView().getPlaneRenderer().setShadowReceiver(false);
      planeRenderer =
              arFragment.getArSceneView().getPlaneRenderer();

      // Create the texture used for the plane grid.
      sampler =
              Texture.Sampler.builder().setMinFilter(Texture.Sampler.MinFilter.LINEAR).setMagFilter(
                      Texture.Sampler.MagFilter.LINEAR).setWrapMode(Texture.Sampler.WrapMode.REPEAT).build();

      // The texture's only role here is as the second future in thenAcceptBoth, so material
      // updates wait until it has loaded.
      trigrid =
              Texture.builder().setSource(weakActivity.get(), R.drawable.trigrid).setSampler(sampler).build();
      switchGrid = (Switch) findViewById(R.id.switchgrid);
      switchGrid.setOnCheckedChangeListener(
              new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(
                        CompoundButton compoundButton,
                        boolean isChecked) {
                  // Inverted: checked gives false, so planes are shown, and unchecked gives true,
                  // so planes are hidden.
                  photoInProgressFlag = isChecked ? false : true;

                }
              }
      );



      // Runs every frame: it re-reads the plane renderer and applies the current flag, so switch
      // changes take effect on the next frame.
      arFragment.getArSceneView().getScene().addOnUpdateListener(
              (FrameTime frameTime) -> {
                setPlaneRenderer(this, getArFragment(this).getArSceneView().getPlaneRenderer());
                if (getPhotoInProgressFlag(this)) {
                  getPlaneRenderer2(this).setEnabled(false);
                  getPlaneRenderer2(this).setVisible(false);
                } else {
                  // Waits for both the plane material and the grid texture, then sets the dot
                  // colour and a radius of 1000.0; this is queued again every frame while planes
                  // are shown.
                  getPlaneRenderer2(this).getMaterial().thenAcceptBoth(getTrigrid(this), (material, trigrid1) -> {
                    material.setFloat3("color", getColorPlaneDots(this));
                    material.setFloat("radius", 1000.0f * 1.0f);
                  });
                  getPlaneRenderer2(this).setEnabled(true);
                  getPlaneRenderer2(this).setVisible(true);
                }
              }
      );


      mFirebaseAnalytics.logEvent("AR_Avatars_Launched", new Bundle());
      fab.setOnClickListener(
              v -> {

                // Capture is allowed only after at least one avatar has been placed.
                if (avatarPlaced) {
                  takePhoto();
                } else {
                  Snackbar.make(findViewById(android.R.id.content),
                          "Tap a point to place avatar before taking photo", Snackbar.LENGTH_SHORT).show();
                }
              });

      // Guidance stays up until the "Close" action dismisses it.
      snackBar = Snackbar.make(findViewById(android.R.id.content), "Move the phone around well lit places to help detect any flat surfaces", Snackbar.LENGTH_INDEFINITE);
      snackBar.setBackgroundTint(this.getColor(android.R.color.white));
      snackBar.setTextColor(this.getColor(android.R.color.black));
      snackBar.setActionTextColor(this.getColor(com.priviBex.main.R.color.colorPrimary));
      snackBar.setAction("Close", new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          getSnackBar(ArStickersActivity.this).dismiss();
        }
      });
      snackBar.show();
      infobutton.bringToFront();
      infobutton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Builds a new help dialog on every tap from the how-to layout.
          AlertDialog.Builder howtoDialog = new AlertDialog.Builder((Context) getWeakActivity(ArStickersActivity.this).get());
          View ltView = ((ArStickersActivity)getWeakActivity(ArStickersActivity.this).get()).getLayoutInflater().inflate(R.layout.avatars_howto, null);
          ImageView imghelp;
          imghelp = (ImageView)ltView.findViewById(R.id.imghelp);
          howtoDialog.setView(ltView);
          AlertDialog dialog1 = howtoDialog.create();
          dialog1.show();
        }
      });

      // Taps do nothing until the renderable exists. A tap first detaches every anchor already on
      // the tapped plane, so each plane holds at most one avatar, while avatars on other planes
      // stay. It then anchors a new selectable node at the hit point.
      arFragment.setOnTapArPlaneListener(
              (HitResult hitResult, Plane plane, MotionEvent motionEvent) -> {


                if (avatarRenderable == null) {
                  return;
                } else {
                  // Clear previous anchors on the tapped plane

                  avatarRenderable.setShadowCaster(false);
                  avatarRenderable.setShadowReceiver(false);
                  if (plane.getAnchors().size() > 0) {
                    for (Anchor anchor : plane.getAnchors()) {
                      // Clearing the fields drops references to the old nodes; detaching the
                      // anchor removes them from tracking.
                      anchorNode = null;
                      avatarNode = null;
                      anchor.detach();
                    }
                  }

                  anchor = hitResult.createAnchor();
                  anchorNode = new AnchorNode(anchor);

                  anchorNode.setParent(arFragment.getArSceneView().getScene());
                  avatarNode = new TransformableNode(arFragment.getTransformationSystem());
                  avatarNode.setParent(anchorNode);

                  avatarNode.setRenderable(avatarRenderable);

                  // Caps pinch scaling at maxscale for this node.
                  avatarNode.getScaleController().setMaxScale(maxscale);
                  avatarPlaced = true;
                  if(plane.getType().equals(Plane.Type.VERTICAL)) {

                    // On a wall, facing along the anchor's up vector turns the sticker to face out
                    // from the surface.
                    avatarNode.setLookDirection(anchorNode.getUp());
                  }
                  avatarNode.select();
                  // Hides the plane grid after placement; unchecking the switch keeps it
                  // consistent with the flag.
                  photoInProgressFlag = avatarPlaced;

                  switchGrid.setChecked(false);

                }


              });


    }
  }

  /**
   * Detaches all session anchors and closes the session, ignoring errors so the rest of the
   * cleanup still runs. It then drops view, adapter and AR references, stops the capture thread,
   * logs the counters and clears Glide's memory cache.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      if (arFragment.getArSceneView().getSession() != null && arFragment.getArSceneView().getSession().getAllAnchors() != null) {

        for (Anchor currentAnchor : arFragment.getArSceneView().getSession().getAllAnchors()) {
          currentAnchor.detach();
        }
        arFragment.getArSceneView().getSession().close();
        arFragment.getArSceneView().setupSession(null);
      }
    } catch (Exception e) {
    }
    snackBar = null;
    arFragment = null;
    avatarRenderable = null;
    filtersByCategory = null;
    avatarImage = null;
    avatarViewHolder = null;
    // Adapters are detached before their references are cleared.
    if (scrollView != null) {
      scrollView.setAdapter(null);
    }
    if (mRvFiltersCategory != null) {
      mRvFiltersCategory.setAdapter(null);
    }
    scrollView = null;
    mRvFiltersCategory = null;
    mFilterCategories = null;
    mFiltersCategoryAdapter = null;
    mFiltersAdapter = null;
    backbutton = null;
    outputStream = null;
    bitmap = null;
    out = null;
    if (handlerThread != null) {
      handlerThread.quitSafely();
    }
    fab = null;
    avatarNode = null;
    anchor = null;
    anchorNode = null;
    avatarFuture = null;
    planeRenderer = null;

    switchGrid = null;

    filtersByCategory = null;
    sampler = null;
    trigrid = null;


    // Analytics is not set up when the device check finished the activity early
    if (mFirebaseAnalytics != null) {
      // The same Bundle is reused; the second putInt overwrites "Count" only after the first event
      // has been logged, so each event carries its own count.
      eventParams.putInt("Count", photoSaveCount);
      mFirebaseAnalytics.logEvent("AR_Avatars_NumberSaves", eventParams);

      eventParams.putInt("Count", filterChangeCount);
      mFirebaseAnalytics.logEvent("AR_Avatars_NumberAvatars", eventParams);
    }

    llmTools = null;
    Glide.get(weakActivity.get()).clearMemory();
    finish();

  }


  /**
   * Choosing a different item scrolls the carousel there and loads that avatar; choosing the
   * centred item only shows a placement hint.
   */
  @Override
  public void onFilterSelected(int currentPosition) {
    if (currentPosition != scrollView.getCurrentItem()) {
      scrollView.smoothScrollToPosition(currentPosition);
      try {

        createAvatar(currentPosition);


      } catch (Exception e) {
      }
    } else {

      Snackbar.make(findViewById(android.R.id.content),
              "Tap on a point to add this sticker avatar",
              Snackbar.LENGTH_SHORT).show();
    }
  }

  /**
   * On grant, a one-second CountDownTimer whose tick equals its length shows "Preparing" once,
   * then runs the capture in onFinish. On denial it shows why access is needed.
   */
  @Override
  public void onRequestPermissionsResult(
          final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == WRITE_TO_GALLERY) {
      if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        Snackbar saveRequested = Snackbar.make(findViewById(android.R.id.content), "Preparing to save image...", Snackbar.LENGTH_INDEFINITE);
        CountDownTimer saveReqCountDown = new CountDownTimer(1000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            saveRequested.show();

          }

          @Override
          public void onFinish() {
            saveRequested.dismiss();
            invokeTakePhoto(ArStickersActivity.this);
          }
        };
        saveReqCountDown.start();
      } else {
        Snackbar.make(findViewById(android.R.id.content),
                "We will need access to your Gallery to save this filter ",
                Snackbar.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Switches category, swaps the carousel's list and reloads at the current carousel position; if
   * the new list is shorter than that position, the lookup in createAvatar fails and the avatar
   * stays unchanged.
   */
  @Override
  public void onToolSelected(String Tooltype) {
    chosenFilterCategory = Tooltype;
    mFiltersAdapter.setmFilterList(filtersByCategory.get(chosenFilterCategory));
    createAvatar(scrollView.getCurrentItem());
  }
}
