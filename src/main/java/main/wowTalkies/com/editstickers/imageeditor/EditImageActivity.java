/*
 * Lets the user edit one sticker image, save it into the My Stickers pack, and share it or return
 * it to a chat screen. onCreate reads the pack, name, position, URL and chat extras from the
 * intent. It builds one PhotoEditor over the view and loads the starting image from a local PNG, a
 * URL through Glide, or a CutOut crop. Every tool, sheet and filter callback then works through
 * that one PhotoEditor. Saving writes a PNG named by the current time in milliseconds, records it
 * through the sticker DAOs on an io thread, and copies it to editedsticker.png. Both the share
 * intent and the chat result read that copy, so they send whatever the latest save put there.
 */
package main.wowTalkies.com.editstickers.imageeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.github.gabrielbb.cutout.CutOut;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.TextEditorDialogFragment;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;
import com.priviBex.main.data.StickerPacksList;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import main.wowTalkies.com.editstickers.R;
import main.wowTalkies.com.editstickers.imageeditor.base.BaseActivity;
import main.wowTalkies.com.editstickers.imageeditor.filters.FilterListener;
import main.wowTalkies.com.editstickers.imageeditor.filters.FilterViewAdapter;
import main.wowTalkies.com.editstickers.imageeditor.tools.EditingToolsAdapter;
import main.wowTalkies.com.editstickers.imageeditor.tools.ToolType;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements each listener interface that the editor, the bottom sheets, the tool adapter and the
 * filter adapter call back into, so one activity instance receives all editing events and keeps
 * all their state.
 */
@SuppressWarnings("ALL")
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener,
        View.OnClickListener,
        PropertiesBSFragment.Properties,
        EmojiBSFragment.EmojiListener,
        StickerBSFragment.StickerListener, EditingToolsAdapter.OnItemSelected, FilterListener {

    private static final int CAMERA_REQUEST = 52;
    private static final int PICK_REQUEST = 53;
    private static final String TAG = EditImageActivity.class.getSimpleName();
    public static final String EXTRA_IMAGE_PATHS = "extra_image_paths";
    /**
     * Assigned in initViews. Its source ImageView holds the base image, and PhotoEditor places its
     * added text, emoji and image views over it.
     */
    private PhotoEditorView mPhotoEditorView;
    private PropertiesBSFragment mPropertiesBSFragment;
    private EmojiBSFragment mEmojiBSFragment;
    private StickerBSFragment mStickerBSFragment;
    private TextView mTxtCurrentTool;
    /**
     * Static accessor taking the activity as a parameter. The anonymous listeners below reach this
     * field through it; the other static get, set and trigger methods that follow play the same
     * role for their fields.
     */
    public static PhotoEditor getPhotoEditor(EditImageActivity received) {
        return received.mPhotoEditor;
    }

    /**
     * Built in onCreate only after initViews has found mPhotoEditorView, because the builder needs
     * that view.
     */
    private PhotoEditor mPhotoEditor;
    private String packName;
    private String stickerName;
    /**
     * Set only for avatar packs and for My Stickers. For Background Stickers and NA it stays null,
     * so the local decode step in onCreate is skipped.
     */
    private File imgFile;
    /**
     * Absolute path of the app's internal files directory. Every mystickers folder used here,
     * including savedstickers, lives under it.
     */
    private String mFilePath;
    private String sharetoChat;
    /**
     * One of five extra sticker sheets made in onCreate, each bound to its own pack name.
     * onToolSelected opens them and onDestroy dismisses them.
     */
    private StickerBSFragment mAjithBSFragment;
    private StickerBSFragment mVijayBSFragment;
    private StickerBSFragment mRajiniBSFragment;
    private StickerBSFragment mVadiveluBSFragment;
    private StickerBSFragment mSanthanamBSFragment;
    /**
     * Decoded from imgFile in onCreate. It is null when the file can't be decoded, and the
     * getHeight call then throws into that method's catch.
     */
    private Bitmap myBitmap;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One Bundle reused for every analytics event. The share dialog adds a stickerName key to it,
     * so that key also travels with every event logged afterwards.
     */
    private Bundle bundleEvent;
    /**
     * Kept so that the save callback can check isShowing before opening another share dialog, and
     * so that onDestroy can dismiss it.
     */
    private AlertDialog shareDialog;
    public static TextView getTxtCurrentTool(EditImageActivity received) {
        return received.mTxtCurrentTool;
    }

    public static AlertDialog getShareDialog(EditImageActivity received) {
        return received.shareDialog;
    }

    private RecyclerView mRvTools, mRvFilters;
    /**
     * Reused by each showFilter call, which clones the root's current constraints into it before
     * changing only the filter row's visibility.
     */
    private ConstraintSet mConstraintSet = new ConstraintSet();
    private ConstraintLayout mRootView;
    /**
     * Read by onBackPressed, where a visible filter row is closed first, before any save prompt.
     */
    private boolean mIsFilterVisible;
    private AppDatabase appDatabase;
    private PhotoFilter photoFilter;

    private AlertDialog.Builder builder;
    /**
     * Starts false. onFilterSelected only records the first selection, and every selection after
     * that is applied to the image.
     */
    private Boolean filterSaved = false;
    /**
     * The position extra. In onCreate, "6" and "7" launch CutOut instead of loading a URL. In
     * onActivityResult, "6" makes the crop the base image, and any other value adds it trimmed as
     * an overlay.
     */
    private String stickerPos;
    /**
     * Holds the crop bitmap decoded in onActivityResult. onDestroy recycles it when it is set.
     */
    private Bitmap bitmapfromPhoto;
    private MyStickersDb myStickersDb;
    public static MyStickersDb getMyStickersDb(EditImageActivity received) {
        return received.myStickersDb;
    }

    /**
     * Each setter stores the value and returns it. saveImage's background callable uses these to
     * cache the new row and the lazily opened databases on the activity.
     */
    public static MyStickersDb setMyStickersDb(EditImageActivity received, MyStickersDb stickersDb) {
        received.myStickersDb = stickersDb;
        return received.myStickersDb;
    }

    private MyStickersDatabase myStickersDatabase;

    public static MyStickersDatabase getMyStickersDatabase(EditImageActivity received) {
        return received.myStickersDatabase;
    }

    public static MyStickersDatabase setMyStickersDatabase(EditImageActivity received, MyStickersDatabase stickersDb) {
        received.myStickersDatabase = stickersDb;
        return received.myStickersDatabase;
    }

    public static AppDatabase getAppDatabase(EditImageActivity received) {
        return received.appDatabase;
    }

    public static AppDatabase setAppDatabase(EditImageActivity received, AppDatabase stickersDb) {
        received.appDatabase = stickersDb;
        return received.appDatabase;
    }

    public static String getFilePath(EditImageActivity received) {
        return received.mFilePath;
    }

    /**
     * Created at field initialisation with this activity as its selection listener, so taps on the
     * tool row arrive in onToolSelected.
     */
    private EditingToolsAdapter mEditingToolsAdapter = new EditingToolsAdapter(this);
    public ImageView undoView;
    public ImageView redoView;
    public ImageView shareView;
    /**
     * True only when the SharetoChat extra is exactly "Yes". It decides whether the share dialog's
     * Share button opens a share intent or returns the file to the caller.
     */
    private Boolean sharetoChatFlag = false;
    public static String getStickerName(EditImageActivity received) {
        return received.stickerName;
    }

    /**
     * Display size in pixels, filled in onCreate. Used as Glide's override size and as the bounds
     * for scaling portrait stickers.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    public static Boolean getSharetoChatFlag(EditImageActivity received) {
        return received.sharetoChatFlag;
    }

    public static FirebaseAnalytics getFirebaseAnalytics(EditImageActivity received) {
        return received.mFirebaseAnalytics;
    }

    public static Bundle getBundleEvent(EditImageActivity received) {
        return received.bundleEvent;
    }

    /**
     * Each flag becomes true once its sheet has been opened through onToolSelected. onDestroy
     * dismisses only the sheets whose flag is set.
     */
    private Boolean mLatestClicked = false;
    private Boolean mAjithClicked = false;
    private Boolean mVijayClicked = false;
    private Boolean mRajiniClicked = false;
    private Boolean mVadiveluClicked = false;
    private Boolean mSanthanamClicked = false;
    /**
     * Last permission check result for external write, stored by saveImage before it is passed to
     * checkPermissiontoWrite.
     */
    private int permissionWriteExternal;
    private static final int PERMISSION_REQUESTS = 1;
    public static PhotoEditorView getPhotoEditorView(EditImageActivity received) {
        return received.mPhotoEditorView;
    }
    /**
     * Static wrappers that let the save callback and the dialogs call the private copy, save and
     * share-dialog methods.
     */
    public static void copyStickerFile(EditImageActivity received, String src, String dstPath, String dstFile) {
        received.copyFile(src, dstPath, dstFile);
    }
    public static void triggerSaveImage(EditImageActivity received) {
        received.saveImage();
    }
    public static String getLogTag() {
        return TAG;
    }
    public static void triggerShareDialog(EditImageActivity received) {received.showShareDialog();}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
        setContentView(R.layout.activity_edit_image);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundleEvent = new Bundle();
        // Read once, here, before any sheet or path below uses it.
        mFilePath = getApplicationContext().getFilesDir().toString();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics for the default display. Its pixel width and height become mWidth
        // and mHeight.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); // create the display metrics
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;
        if (getIntent() != null){
            packName = getIntent().getStringExtra("StickerPack");
            stickerName = getIntent().getStringExtra("StickerName");
            stickerPos = getIntent().getStringExtra("position");
            sharetoChat = getIntent().getStringExtra("SharetoChat");
            // The null check comes first, so a missing extra gives false instead of throwing.
            sharetoChatFlag = sharetoChat != null && sharetoChat.equals("Yes");
        }
        // Pass Sticker Name to Firebase
        bundleEvent.putString("StickerName", stickerName);
        mFirebaseAnalytics.logEvent("Edit_Sticker_Opened", bundleEvent);
        // Must run before the adapters are attached and the editor is built, since it assigns
        // mRvTools, mRvFilters and mPhotoEditorView.
        initViews(packName, stickerName);
        // This asset font becomes the editor's default typeface for added text.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"arimamaduraiblack.ttf");
        mPropertiesBSFragment = new PropertiesBSFragment();
        mEmojiBSFragment = new EmojiBSFragment();
        mStickerBSFragment = new StickerBSFragment();
        // Each sticker sheet gets a pack name and the files directory. The STICKER and Latest
        // tools both open this same sheet.
        mStickerBSFragment.setPackName("wowTalkies exclusive pack",mFilePath);
        mStickerBSFragment.setStickerListener(this);
        mAjithBSFragment = new StickerBSFragment();
        mAjithBSFragment.setPackName("Thala Ajith pack",mFilePath);
        mAjithBSFragment.setStickerListener(this);
        mVijayBSFragment = new StickerBSFragment();
        mVijayBSFragment.setPackName("Vijay pack",mFilePath);
        mVijayBSFragment.setStickerListener(this);
        mRajiniBSFragment = new StickerBSFragment();
        mRajiniBSFragment.setPackName("Super Star pack",mFilePath);
        mRajiniBSFragment.setStickerListener(this);
        mVadiveluBSFragment = new StickerBSFragment();
        mVadiveluBSFragment.setPackName("Vadivel",mFilePath);
        mVadiveluBSFragment.setStickerListener(this);
        mSanthanamBSFragment = new StickerBSFragment();
        mSanthanamBSFragment.setPackName("Santhanam",mFilePath);
        mSanthanamBSFragment.setStickerListener(this);
        mEmojiBSFragment.setEmojiListener(this);
        mPropertiesBSFragment.setPropertiesChangeListener(this);
        LinearLayoutManager llmTools = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvTools.setLayoutManager(llmTools);
        mRvTools.setAdapter(mEditingToolsAdapter);
        mRvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvFilters.setAdapter(new FilterViewAdapter(this));
        // Pinch scaling lets added text be resized with two fingers. The editor reports view and
        // text events back to this activity through the listener set below.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setDefaultTextTypeface(myCustomFont)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk
        mPhotoEditor.setOnPhotoEditorListener(this);
        if (getIntent() != null) {
            String sticker_pack = getIntent().getStringExtra("StickerPack");
            stickerName = getIntent().getStringExtra("StickerName");
            String url = getIntent().getStringExtra("url");
            String sticker_url = getIntent().getStringExtra("StickerURL");
            // Picks the source by pack. Any pack other than My Stickers, Background Stickers and
            // NA reads mystickers/avatars/<pack>/<name>.png. For example, pack "P" and name
            // "a.webp" give avatars/P/a.png.
            if (!sticker_pack.equals("My Stickers") && !sticker_pack.equals("Background Stickers") && !sticker_pack.equals("NA")) {
                // Avatar packs are stored per pack name
                imgFile = new File(mFilePath+"/mystickers/avatars/"+sticker_pack+"/" + stickerName.replaceAll(".webp", ".png"));
            } else if (!sticker_pack.equals("My Stickers")) {
                // For Background Stickers and NA, a StickerURL extra wins. Otherwise the position
                // decides between CutOut and the url extra. With neither, the url extra loads
                // without Glide's memory cache.
                if (sticker_url != null){
                    RequestBuilder<Drawable> mGlide = Glide.with(this).load(sticker_url).fitCenter().override(mWidth,mHeight).priority(Priority.IMMEDIATE);
                    mGlide.into(mPhotoEditorView.getSource());
                } else if (stickerPos != null){
                    if (stickerPos.equals("6") || stickerPos.equals("7")){
                        // CutOut opens its own activity, and the crop comes back through
                        // onActivityResult.
                        CutOut.activity()
                                .start(this);
                    } else {
                        RequestBuilder<Drawable> mGlide = Glide.with(this).load(url).fitCenter().override(mWidth,mHeight).priority(Priority.IMMEDIATE);
                        mGlide.into(mPhotoEditorView.getSource());
                    }
                } else {
                    RequestBuilder<Drawable> mGlide = Glide.with(this).load(url).skipMemoryCache(true).fitCenter().override(mWidth,mHeight).priority(Priority.IMMEDIATE);
                    mGlide.into(mPhotoEditorView.getSource());
                }
            } else {
                // Load from the saved stickers of the My Stickers pack
                imgFile = new File(mFilePath+"/mystickers/savedstickers/" + stickerName.replaceAll(".webp", ".png"));
            }
            // Any failure in this block is caught. That includes decodeFile returning null for
            // an unreadable file, which fails at getHeight, and it leaves the source view empty
            // and shows a message.
            try {
                if (imgFile != null && imgFile.exists()) {
                    myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    // Only avatar stickers reach the scaling below. Background stickers never get
                    // here because imgFile is null, and My Stickers bitmaps are shown unscaled.
                    if (!sticker_pack.equals("My Stickers") && !sticker_pack.equals("Background Stickers")) {
                        if (myBitmap.getHeight() > myBitmap.getWidth()) {
                            mPhotoEditorView.getSource().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            // For a portrait bitmap, the scale is the smaller of these two ratios.
                            // With a 1080x1920 screen and a 500x800 bitmap, that is min(2.4,
                            // 2.16) = 2.16, giving 1080x1728, which fits the screen.
                            float scale = Math.min(
                                    (float) mHeight / (float) myBitmap.getHeight(),
                                    (float) mWidth / (float) myBitmap.getWidth()
                            );
                            // first check which scale fits and then scale the bigger edge
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            // The bitmap is already fitted by the matrix, so the request has no
                            // fitCenter step. It still caps the size at the screen dimensions.
                            RequestBuilder<Drawable> mGlide = Glide.with(this).load(Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true)).skipMemoryCache(true).override(mWidth,mHeight).priority(Priority.IMMEDIATE);
                            mGlide.into(mPhotoEditorView.getSource());
                        } else {
                            // A landscape or square avatar is left to Glide's fitCenter within the
                            // screen size, instead of a manual matrix.
                            RequestBuilder<Drawable> mGlide = Glide.with(this).load(myBitmap).fitCenter().skipMemoryCache(true).override(mWidth,mHeight).priority(Priority.IMMEDIATE);
                            mGlide.into(mPhotoEditorView.getSource());
                        }
                    } else {
                        if (sticker_pack.equals("My Stickers")) {
                            mPhotoEditorView.getSource().setImageBitmap(myBitmap);
                        }
                    }
                }
            } catch (Exception e) {
                showToast("Unable to load the sticker");
            }
        }
    }
    /**
     * Only WRITE_EXTERNAL_STORAGE counts here. It returns true when that permission is granted or
     * isn't declared, even if other declared permissions are denied.
     */
    private boolean allPermissionsGranted() {
        for (String permission : getRequiredPermissions()) {
            if (!isPermissionGranted(this, permission)) {
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Requests WRITE_EXTERNAL_STORAGE under request_code when the check result passed in isn't
     * PERMISSION_GRANTED. Otherwise it does nothing.
     */
    private void checkPermissiontoWrite(int writePermissionRecieved, int request_code) {
        ArrayList<String> allNeededPermissions = new ArrayList<>();
        if (writePermissionRecieved != PackageManager.PERMISSION_GRANTED) {
            allNeededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!allNeededPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this, allNeededPermissions.toArray(new String[allNeededPermissions.size()]), request_code);
        }
    }
    /**
     * Returns the permissions the app's manifest requests. It returns an empty array when there
     * are none or when the package lookup throws, so callers can loop without null checks.
     */
    private String[] getRequiredPermissions() {
        try {
            PackageInfo info =
                    getPackageManager()
                            .getPackageInfo(this.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] ps = info.requestedPermissions;
            if (ps != null && ps.length > 0) {
                return ps;
            } else {
                return new String[0];
            }
        } catch (Exception e) {
            return new String[0];
        }
    }
    /**
     * Asks, under PERMISSION_REQUESTS, only for WRITE_EXTERNAL_STORAGE, and only when the manifest
     * declares it and it isn't granted yet.
     */
    private void getRuntimePermissions() {
        ArrayList<String> allNeededPermissions = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (!isPermissionGranted(this, permission)) {
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    allNeededPermissions.add(permission);
                }
            }
        }
        if (!allNeededPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this, allNeededPermissions.toArray(new String[0]), PERMISSION_REQUESTS);
        }
    }
    /**
     * Static two-argument helper. It is a separate overload from the one-flag isPermissionGranted
     * callback further down, which does nothing.
     */
    private static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Creates the destination folder if needed and copies in 1 KB chunks. dstFile is a full path,
     * not a name inside dstPath. On any error the destination is removed and a message is
     * shown.
     */
    private void copyFile(String src, String dstPath, String dstFile) {
        int byteread = 0;
        try {
            File dstFolder = new File(dstPath);
            if (!dstFolder.exists()) {
                // If the folder can't be made, opening dstFile below throws FileNotFoundException,
                // and the catch handles it.
                dstFolder.mkdirs();
            }
            // Try-with-resources closes both streams even when a read or write throws.
            try (InputStream inStream = new FileInputStream(src);
                 // read sticker file
                 FileOutputStream fs = new FileOutputStream(dstFile)) {
                byte[] buffer = new byte[1024];
                // read returns -1 at end of file, and only the bytes actually read are written. A
                // 2500-byte file goes out as 1024, 1024 and 452.
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                fs.flush();
            }
        } catch (FileNotFoundException e) {
            // Removes a partial or empty destination, so the share paths never pick up a
            // half-written editedsticker.png.
            new File(dstFile).delete();
            showToast("Unable to prepare the sticker for sharing");
        } catch (Exception e) {
            new File(dstFile).delete();
            showToast("Unable to prepare the sticker for sharing");
        }
    }
    /**
     * Wires the undo, redo, share, save, close and gallery buttons to onClick. The camera button
     * is hidden and the gallery button is always shown.
     */
    private void initViews(String packName, final String stickerName) {
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mTxtCurrentTool = findViewById(R.id.txtCurrentTool);
        mRvTools = findViewById(R.id.rvConstraintTools);
        mRvFilters = findViewById(R.id.rvFilterView);
        mRootView = findViewById(R.id.rootView);
        undoView = findViewById(R.id.imgUndo);
        undoView.setOnClickListener(this);
        redoView = findViewById(R.id.imgRedo);
        redoView.setOnClickListener(this);
        shareView = findViewById(R.id.imgShare);
        shareView.setOnClickListener(this);
        ImageView imgCamera = findViewById(R.id.imgCamera);
        ImageView imgGallery = findViewById(R.id.imgGallery);
        imgGallery.setVisibility(View.VISIBLE);
        imgCamera.setVisibility(View.GONE);
        imgGallery.setOnClickListener(this);
        ImageView imgSave = findViewById(R.id.imgSave);
        imgSave.setOnClickListener(this);
        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);
    }
    @SuppressLint("MissingPermission")
    private void saveImage() {
        // Continues only when BaseActivity's requestPermission returns true.
        if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionWriteExternal = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            checkPermissiontoWrite(permissionWriteExternal, 1);
            // If write access is still missing, it requests it again and this call ends without
            // saving.
            if (!allPermissionsGranted()) {
                getRuntimePermissions();
            } else {
                showProgress("Saving...");
                // Named by the current time in milliseconds plus .png. Two saves in the same
                // millisecond would target the same file.
                final String fileName = System.currentTimeMillis() + ".png";
                final File file = new File( mFilePath + "/mystickers/savedstickers/", fileName);
                try {
                    // The braceless outer if guards the inner one, so mkdirs runs only when the
                    // folder is missing. A failed mkdirs throws an IOException that the catch
                    // below shows as a toast.
                    if (!file.getParentFile().exists())
                            if (!file.getParentFile().mkdirs()) {
                        throw new IOException("Stickers directory does not exist");
                    }
                    file.createNewFile();
                    // Clears the editor's added views once the file is written and keeps
                    // transparency, so the PNG keeps its alpha.
                    SaveSettings saveSettings = new SaveSettings.Builder()
                            .setClearViewsEnabled(true)
                            .setTransparencyEnabled(true)
                            .build();
                    mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override
                        public void onSuccess(@NonNull String imagePath) {
                            hideProgress();
                            showToast("Sticker Saved Successfully. You will find the sticker in the My Stickers pack");
                            // Because the added views were cleared, the saved PNG becomes the new
                            // base image, so the result stays on screen and later edits build on
                            // it.
                            getPhotoEditorView(EditImageActivity.this).getSource().setImageURI(Uri.fromFile(new File(imagePath)));
                            // The tag holds the saved file's name. The share button appears only
                            // after a successful save.
                            shareView.setTag(fileName);
                            shareView.setVisibility(View.VISIBLE);
                            // Opens the share dialog unless one is already showing, so repeated
                            // saves don't stack dialogs.
                            if ((getShareDialog(EditImageActivity.this) == null || !getShareDialog(EditImageActivity.this).isShowing())) {
                                triggerShareDialog(EditImageActivity.this);
                            }
                            // Register the saved sticker in the My Stickers pack off the main thread
                            try {
                                // The database work runs on the io scheduler. Errors reach
                                // onError, which tells the user the sticker could not be added
                                // to My Stickers.
                                Single.fromCallable(new Callable<List<String>>() {
                                    @Override
                                    public List<String> call() throws Exception {
                                        List<String> dataList = new ArrayList<>();
                                        dataList.add("Success");
                                        // Builds the row for this file under My Stickers. The
                                        // databases are opened lazily on the first save and cached
                                        // on the activity.
                                        setMyStickersDb(EditImageActivity.this, new MyStickersDb(fileName, "My Stickers"));
                                        if (getMyStickersDatabase(EditImageActivity.this) == null) {
                                            setMyStickersDatabase(EditImageActivity.this, MyStickersDatabase.getDatabase(getApplicationContext()));
                                        }
                                        getMyStickersDatabase(EditImageActivity.this).myStickersDao().addMySticker(getMyStickersDb(EditImageActivity.this));
                                        if (getAppDatabase(EditImageActivity.this) == null) {
                                            setAppDatabase(EditImageActivity.this, AppDatabase.getDatabase(getApplicationContext()));
                                        }
                                        // Adds the My Stickers pack entry with the current sticker
                                        // count as a string. The count is read after the insert
                                        // above, so it includes the new sticker.
                                        getAppDatabase(EditImageActivity.this).stickerPacksListDao().addStickerPack(new StickerPacksList("My Stickers", " ", String.valueOf(getMyStickersDatabase(EditImageActivity.this).myStickersDao().getMyStickersCount("My Stickers")), "NA", "05", "My Stickers"));
                                        return dataList;
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
                                    @Override
                                    public void onSuccess(List<String> dataList) {
                                    }
                                    @Override
                                    public void onError(Throwable error) {
                                        showToast("Sticker could not be added to My Stickers");
                                    }
                                });
                            } catch (Exception e) {
                            }
                            // Copies the saved PNG to the fixed editedsticker.png in
                            // savedstickers, the file that shareImage and the chat return both
                            // read.
                            copyStickerFile(EditImageActivity.this, imagePath, getFilePath(EditImageActivity.this) + "/mystickers/savedstickers", getFilePath(EditImageActivity.this) + "/mystickers/savedstickers" + "/editedsticker.png");
                        }
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            hideProgress();
                            showToast("Failed to save Image");
                        }
                    });
                } catch (IOException e) {
                    // Covers the createNewFile failure and the thrown "Stickers directory does not
                    // exist" case, showing that message to the user.
                    e.printStackTrace();
                    hideProgress();
                    showToast(e.getMessage());
                }
            }
        }
    }
    @Override
    public void onEditTextChangeListener(final View rootView, String text, int colorCode) {
        TextEditorDialogFragment textEditorDialogFragment =
                TextEditorDialogFragment.show(this, text, colorCode);
        textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
            @Override
            public void onDone(String inputText, int colorCode) {
                getPhotoEditor(EditImageActivity.this).editText(rootView, inputText, colorCode);
                getTxtCurrentTool(EditImageActivity.this).setText(R.string.label_text);
            }
        });
    }
    /**
     * These OnPhotoEditorListener callbacks need no handling here.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
    }
    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
    }
    @Override
    public void onStartViewChangeListener(ViewType viewType) {
    }
    @Override
    public void onStopViewChangeListener(ViewType viewType) {
    }
    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }
    @Override
    public void onBackPressed() {
        mFirebaseAnalytics.logEvent("Edit_BackClicked", bundleEvent);
        if (mIsFilterVisible) {
            showFilter(false);
            mTxtCurrentTool.setText(R.string.app_name);
        } else if (!mPhotoEditor.isCacheEmpty()) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Save starts saveImage, Cancel only closes the prompt, and Discard finishes the activity
     * without saving. Each choice logs its own analytics event.
     */
    private void showSaveDialog() {
        mFirebaseAnalytics.logEvent("Edit_Save_Dialog_Shown", bundleEvent);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit without saving image ?");
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getFirebaseAnalytics(EditImageActivity.this).logEvent("Edit_Save_Dialog_Clicked", getBundleEvent(EditImageActivity.this));
                triggerSaveImage(EditImageActivity.this);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getFirebaseAnalytics(EditImageActivity.this).logEvent("Edit_Save_Dialog_Cancelled", getBundleEvent(EditImageActivity.this));
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getFirebaseAnalytics(EditImageActivity.this).logEvent("Edit_Save_Dialog_Discard", getBundleEvent(EditImageActivity.this));
                finish();
            }
        });
        builder.create().show();
    }
    /**
     * Acts only on "hide" or "show" when both buttons exist. Any other value leaves them
     * unchanged.
     */
    private void hideshowDoButtons(String hideshowDO) {
        switch (hideshowDO) {
            case "hide":
                if ((undoView != null) && (redoView != null)) {
                    undoView.setVisibility(View.GONE);
                    redoView.setVisibility(View.GONE);
                } else {
                    break;
                }
                break;
            case "show":
                if ((undoView != null) && (redoView != null)) {
                    undoView.setVisibility(View.VISIBLE);
                    redoView.setVisibility(View.VISIBLE);
                } else {
                    break;
                }
                break;
        }
    }
    /**
     * Used on CutOut crops added as overlays. It cuts away border rows and columns whose pixels
     * are all zero, then halves the result.
     */
    private static Bitmap trim(Bitmap bmp) {
        // Trim the fully transparent borders of the image and halve its size
        int smallX = 0;
        int largeX = bmp.getWidth();
        int smallY = 0;
        int largeY = bmp.getHeight();
        int i, j;
        // Pixels are laid out row by row, so pixel (i, j) is at index width * j + i. A pixel
        // counts as content when its packed ARGB value isn't 0.
        int[] pixelColors = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(
                pixelColors,
                0, bmp.getWidth(),
                0, 0,
                bmp.getWidth(),
                bmp.getHeight());
        // Scans columns left to right, each from top to bottom. The first column that holds
        // content gives smallX.
        Label:
        for (i = 0; i < bmp.getWidth(); i++) {
            for (j = 0; j < bmp.getHeight(); j++) {
                if (pixelColors[ bmp.getWidth()* j + i] != 0) {
                    smallX = i;
                    break Label;
                }
            }
        }
        // Scans rows from the top, starting at column smallX. The first row that holds content
        // gives smallY.
        Label:
        for (j = 0; j < bmp.getHeight(); j++) {
            for (i = smallX; i < bmp.getWidth(); i++) {
                if (pixelColors[ bmp.getWidth()* j + i] != 0) {
                    smallY = j;
                    break Label;
                }
            }
        }
        // Scans columns right to left, down to smallX. largeX is one past the last content column,
        // so largeX - smallX is the width.
        Label:
        for (i = bmp.getWidth() - 1; i >=smallX; i--) {
            for (j = bmp.getHeight() - 1; j >=smallY; j--) {
                if (pixelColors[ bmp.getWidth()* j + i] != 0) {
                    largeX = i + 1;
                    break Label;
                }
            }
        }
        // Scans rows bottom to top, down to smallY. largeY is one past the last content row.
        Label:
        for (j = bmp.getHeight() - 1; j >=smallY; j--) {
            for (i = bmp.getWidth() - 1; i >=smallX; i--) {
                if (pixelColors[ bmp.getWidth()* j + i] != 0) {
                    largeY = j + 1;
                    break Label;
                }
            }
        }
        // If no pixel is non-zero, the bounds stay at 0, 0, width and height, and the whole bitmap
        // is kept. For example, on a 400x300 bitmap with content in columns 100 to 299 and rows 50
        // to 249, the crop starts at (100, 50) and is 200 wide and 200 high.
        Bitmap bmpnew = Bitmap.createBitmap(bmp, smallX, smallY,
                largeX - smallX, largeY - smallY);
        // Integer halving, so 200x200 becomes 100x100. A crop 1 pixel wide or high halves to 0, and
        // createScaledBitmap rejects a size of 0.
        bmpnew = bmpnew.createScaledBitmap(bmpnew, bmpnew.getWidth()/2, bmpnew.getHeight()/2, false);
        return bmpnew;
    }
    @Override
    public void onColorChanged(int colorCode) {
        mPhotoEditor.setBrushColor(colorCode);
        mTxtCurrentTool.setText(R.string.label_brush);
    }
    @Override
    public void onOpacityChanged(int opacity) {
        mPhotoEditor.setOpacity(opacity);
        mTxtCurrentTool.setText(R.string.label_brush);
    }
    @Override
    public void onBrushSizeChanged(int brushSize) {
        mPhotoEditor.setBrushSize(brushSize);
        mTxtCurrentTool.setText(R.string.label_brush);
    }
    @Override
    public void onEmojiClick(String emojiUnicode) {
        // The emoji string from the emoji sheet is added as a new movable view.
        mPhotoEditor.addEmoji(emojiUnicode);
        mTxtCurrentTool.setText(R.string.label_emoji);
    }
    @Override
    public void onStickerClick(Bitmap bitmap) {
        // The bitmap picked in any sticker sheet is added as a new movable image view over the
        // base image.
        mPhotoEditor.addImage(bitmap);
        mTxtCurrentTool.setText(R.string.label_sticker);
    }
    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
    }
    @Override
    public void onToolSelected(ToolType toolType) {
        DialogFragment diagramFragment = null;
        switch (toolType) {
            case BRUSH:
                mFirebaseAnalytics.logEvent("Edit_Brush", bundleEvent);
                // Brush mode stays on until another tool changes it. The properties sheet opens so
                // color, opacity and size can be set.
                mPhotoEditor.setBrushDrawingMode(true);
                mTxtCurrentTool.setText(R.string.label_brush);
                mPropertiesBSFragment.show(getSupportFragmentManager(), mPropertiesBSFragment.getTag());
                hideshowDoButtons("show");
                break;
            case TEXT:
                mFirebaseAnalytics.logEvent("Edit_Text", bundleEvent);
                hideshowDoButtons("show");
                // The text dialog starts empty. Its onDone adds a new text view in the chosen
                // color.
                TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this);
                textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode) {
                        getPhotoEditor(EditImageActivity.this).addText(inputText, colorCode);
                        getTxtCurrentTool(EditImageActivity.this).setText(R.string.label_text);
                    }
                });
                break;
            case ERASER:
                mFirebaseAnalytics.logEvent("Edit_Erase", bundleEvent);
                mPhotoEditor.brushEraser();
                hideshowDoButtons("show");
                mTxtCurrentTool.setText(R.string.label_eraser);
                break;
            case FILTER:
                mFirebaseAnalytics.logEvent("Edit_Filter", bundleEvent);
                mTxtCurrentTool.setText(R.string.label_filter);
                // The filter row slides in. onBackPressed closes it before doing anything else.
                showFilter(true);
                hideshowDoButtons("hide");
                break;
            case EMOJI:
                mFirebaseAnalytics.logEvent("Edit_Emoji", bundleEvent);
                diagramFragment = mEmojiBSFragment;
                diagramFragment.show(getSupportFragmentManager(), mEmojiBSFragment.getTag());
                break;
            case STICKER:
                mFirebaseAnalytics.logEvent("Edit_Sticker", bundleEvent);
                diagramFragment = mStickerBSFragment;
                diagramFragment.show(getSupportFragmentManager(), mStickerBSFragment.getTag());
                break;
            case Ajith:
                mFirebaseAnalytics.logEvent("Edit_Avatar_Ajith", bundleEvent);
                // Each of the five pack sheets sets its clicked flag, which onDestroy checks
                // before dismissing that sheet.
                diagramFragment = mAjithBSFragment;
                diagramFragment.show(getSupportFragmentManager(), mAjithBSFragment.getTag());
                mAjithClicked= true;
                break;
            case Vijay:
                mFirebaseAnalytics.logEvent("Edit_Avatar_Vijay", bundleEvent);
                diagramFragment = mVijayBSFragment;
                diagramFragment.show(getSupportFragmentManager(), mVijayBSFragment.getTag());
                mVijayClicked = true;
                break;
            case Rajini:
                mFirebaseAnalytics.logEvent("Edit_Avatar_Rajini", bundleEvent);
                diagramFragment = mRajiniBSFragment;
                diagramFragment.show(getSupportFragmentManager(), mRajiniBSFragment.getTag());
                mRajiniClicked = true;
                break;
            case Vadivelu:
                mFirebaseAnalytics.logEvent("Edit_Avatar_Vadivel", bundleEvent);
                diagramFragment = mVadiveluBSFragment;
                diagramFragment.show(getSupportFragmentManager(), mVadiveluBSFragment.getTag());
                mVadiveluClicked = true;
                break;
            case Santhanam:
                mFirebaseAnalytics.logEvent("Edit_Avatar_Santhanam", bundleEvent);
                diagramFragment = mSanthanamBSFragment;
                diagramFragment.show(getSupportFragmentManager(), mSanthanamBSFragment.getTag());
                mSanthanamClicked = true;
                break;
            // Opens the same sheet as STICKER, but only this path sets mLatestClicked, so
            // onDestroy dismisses that sheet only after it was opened here.
            case Latest:
                mFirebaseAnalytics.logEvent("Edit_Avatar_Latest", bundleEvent);
                diagramFragment = mStickerBSFragment;
                diagramFragment.show(getSupportFragmentManager(), mStickerBSFragment.getTag());
                mLatestClicked = true;
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the CutOut activity
                case 368:
                    try {
                        // With position "6", the crop replaces the base image.
                        if (stickerPos != null && stickerPos.equals("6")){
                            Uri resultUri = CutOut.getUri(data);
                            bitmapfromPhoto = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                            mPhotoEditorView.getSource().setImageBitmap(bitmapfromPhoto);
                        } else {
                            // Every other case, including crops started from the gallery button,
                            // trims the crop and adds it as a movable image over the base.
                            Uri resultUri = CutOut.getUri(data);
                            bitmapfromPhoto = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                            mPhotoEditor.addImage(trim(bitmapfromPhoto));
                        }
                    } catch (Exception e) {
                        showToast("Unable to add the picked image");
                    }
                    break;
            }
        }
    }
    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        this.photoFilter = photoFilter;
        if (!filterSaved){
            filterSaved = true;
        } else {
            mPhotoEditor.setFilterEffect(photoFilter);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                mFirebaseAnalytics.logEvent("Edit_Close", bundleEvent);
                onBackPressed();
                break;
            case R.id.imgGallery:
                mFirebaseAnalytics.logEvent("Edit_Gallery", bundleEvent);
                // The gallery button goes through CutOut too, so the picked image returns via
                // onActivityResult and is added as an overlay unless the position is "6".
                CutOut.activity()
                        .start(this);
                break;
            case R.id.imgSave:
                mFirebaseAnalytics.logEvent("Edit_Save", bundleEvent);
                saveImage();
                break;
            case R.id.imgShare:
                mFirebaseAnalytics.logEvent("Edit_Share", bundleEvent);
                shareImage(view);
                break;
            case R.id.imgUndo:
                mFirebaseAnalytics.logEvent("Edit_Undo", bundleEvent);
                mPhotoEditor.undo();
                break;
            case R.id.imgRedo:
                mFirebaseAnalytics.logEvent("Edit_Redo", bundleEvent);
                mPhotoEditor.redo();
                break;
        }
    }
    /**
     * The dialog is built anew on each call and stored in shareDialog. The save callback checks
     * that field to avoid opening a second dialog.
     */
    private void showShareDialog() {
        mFirebaseAnalytics.logEvent("Edit_Share_Dialog_Shown", bundleEvent);
        builder = new AlertDialog.Builder(this);
        builder.setTitle("Share Sticker");
        builder.setMessage("This sticker is saved in My Stickers pack and can be accessed from the Home screen. \nWould you like to share this sticker?");
        builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Outside the chat flow, Share opens the system share intent for editedsticker.png
                // and logs the event with the sticker name added to the shared bundle.
                if (!getSharetoChatFlag(EditImageActivity.this)){
                    shareImage(null);
                    hideProgress();
                    getBundleEvent(EditImageActivity.this).putString("stickerName",getStickerName(EditImageActivity.this));
                    getFirebaseAnalytics(EditImageActivity.this).logEvent("Edit_Share_Dialog_Clicked", getBundleEvent(EditImageActivity.this));
                } else {
                    // Return the edited sticker to the calling chat screen
                    File editedStickerFile = new File(
                            getFilePath(EditImageActivity.this) + "/mystickers/savedstickers"
                            + "/editedsticker.png");
                    Intent returnIntent = new Intent();
                    Uri editedStickerUri = Uri.fromFile(editedStickerFile);
                    returnIntent.setData(editedStickerUri);
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getFirebaseAnalytics(EditImageActivity.this).logEvent("Edit_Share_Dialog_Cancel", getBundleEvent(EditImageActivity.this));
                hideProgress();
                dialog.dismiss();
            }
        });
        shareDialog = builder.create();
        shareDialog.show();
    }
    /**
     * Shares editedsticker.png through a content provider URI along with a text message. The view
     * argument isn't read, so the dialog calls this with null.
     */
    public void shareImage(View view) {
        final String shareMessage = "Created using the StickerStudio app https://stickerstudio.example/s/share";
        Uri newuri = Uri.parse("content://com.priviBex.main.background.StickerProvider/personal/mystickers/savedstickers/editedsticker.png");
        final Intent shareIntent = ShareCompat.IntentBuilder.from(EditImageActivity.this).setText(shareMessage).setType("image/*").setStream(newuri).getIntent();
        startActivity(shareIntent);
        SharedPreferences prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // Increments the stored share count. With no stored value, the default 0 takes the else
        // branch and stores 1, which equals 0 + 1, so both branches add one.
        int mTotalCount = prefs.getInt("StickersSharedCount", 0); //0 is the default value.
        if (mTotalCount != 0) {
            prefs.edit().putInt("StickersSharedCount", 1 + mTotalCount).apply();
        } else {
            prefs.edit().putInt("StickersSharedCount", 1).apply();
        }
    }
    /**
     * Records the new state for onBackPressed, then changes the filter row's visibility inside a
     * delayed transition.
     */
    public void showFilter(boolean isVisible) {
        mIsFilterVisible = isVisible;
        // Cloning first makes the set match the layout's current constraints, so applying it
        // changes only the filter row.
        mConstraintSet.clone(mRootView);
        Transition transition = new ChangeBounds();
        transition.setDuration(350);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // Must start before applyTo, so the ChangeBounds transition animates the change over 350
        // ms with a slight overshoot.
        TransitionManager.beginDelayedTransition(mRootView, transition);
        mConstraintSet.setVisibility(mRvFilters.getId(), isVisible ? View.VISIBLE : View.GONE);
        mConstraintSet.applyTo(mRootView);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (mEmojiBSFragment != null) {
            mEmojiBSFragment.setEmojiListener(null);
        }
        if (mPropertiesBSFragment != null) {
            mPropertiesBSFragment.setPropertiesChangeListener(null);
        }
        if (mStickerBSFragment != null) {
            mStickerBSFragment.setStickerListener(null);
        }
        if (bitmapfromPhoto != null){
            bitmapfromPhoto.recycle();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        // Each sheet is dismissed in its own try, so a throwing dismiss doesn't stop the others.
        // Only sheets whose clicked flag is set are dismissed.
        try {
            if ((mStickerBSFragment != null) && mLatestClicked) {
                mStickerBSFragment.setStickerListener(null);
                mStickerBSFragment.dismiss();
            }
        } catch (Exception e){
        }
        try {
            if ((mAjithBSFragment != null) && mAjithClicked) {
                mAjithBSFragment.dismiss();
            }
        } catch (Exception e){
        }
        try {
            if ((mVijayBSFragment != null) && mVijayClicked) {
                mVijayBSFragment.dismiss();
            }
        } catch (Exception e){
        }
        try {
            if ((mRajiniBSFragment != null) && mRajiniClicked) {
                mRajiniBSFragment.dismiss();
            }
        } catch (Exception e){
        }
        try {
            if ((mVadiveluBSFragment != null) && mVadiveluClicked) {
                mVadiveluBSFragment.dismiss();
            }
        } catch (Exception e){
        }
        try {
            if ((mSanthanamBSFragment != null) && mSanthanamClicked) {
                mSanthanamBSFragment.dismiss();
            }
        } catch (Exception e){
        }
        // Drops all six sheet references once they are dismissed.
        mStickerBSFragment = null;
        mAjithBSFragment = null;
        mVijayBSFragment = null;
        mRajiniBSFragment = null;
        mVadiveluBSFragment = null;
        mSanthanamBSFragment = null;
    }
}
