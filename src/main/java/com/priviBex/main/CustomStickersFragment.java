/*
 * Runs the custom sticker screen: onCreateView picks the pager layout or the create layout from
 * the "customStickersAvailable" flag, and three observers on one fragment-scoped StickersViewModel
 * drive the rest. When the pack list arrives and "stickerschosen" is set, the pack observer adds
 * the pager layout into the holder, builds CustomStickersTabAdapter and writes
 * "customStickersAvailable", so later views open straight on the tabs. Photos and selfies go by
 * startActivityForResult to activities in the CustomStickers module. onActivityResult then
 * rebuilds the tabs, enqueues the unique "CustomStickersCreate" WorkManager job, or re-enables the
 * create controls. Module download runs through a Play Core session listener and a seven-second
 * timer, which share the last recorded status and the session id.
 */
package com.priviBex.main;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallHelper;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.viewpagerindicator.CirclePageIndicator;
import com.priviBex.main.background.CreateStickersJobWorker;
import com.priviBex.main.background.Foreground;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.CustomStickerProcessFlag;
import com.priviBex.main.model.StickersViewModel;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows either the create screen or, once custom stickers exist, a tabbed pager of packs. It also
 * drives the on-demand download of the CustomStickers module, launches the image chooser and live
 * preview, and queues background generation for ungenerated stickers. State kept across launches
 * lives in the "com.priviBex.stickpreferences" preferences.
 */
public class CustomStickersFragment extends Fragment {
    private String TAG = "CustomStickersFrag";

    /**
     * Argument keys that newInstance writes and onCreate reads back. The values are kept in
     * mParam1 and mParam2 only.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Parent passed to onCreateView. inflateViews uses it only for layout params, since every
     * inflate here uses attachToRoot false.
     */
    public ViewGroup container;
    /**
     * LinearLayout from the create layout. inflateViews adds the pager layout into it, so the tabs
     * can appear inside a view that was built as the create screen.
     */
    public LinearLayout stickersHolder;
    public Button createStickersButton;

    public ImageView customStickerAnchor;

    public RelativeLayout createStickersLayout;
    public RelativeLayout downloadModuleLayout;

    /**
     * Handle to the "com.priviBex.stickpreferences" file. Several methods re-fetch it when it is
     * null, because callbacks can run before onCreateView sets it.
     */
    public SharedPreferences preferences;

    /**
     * Per-instance bump that prepandLaunchLivePreview adds to the stored "stickerVersion". It
     * grows by one on each regeneration, so the stored value rises by 1, then 2, then 3 within one
     * fragment instance.
     */
    private int stickerVersion = 0;

    /**
     * Timer started by onInstallStarted. cancelTimer stops it on DOWNLOADING, INSTALLED, a new
     * install request and onDestroy, so its onFinish only acts when none of these came first.
     */
    public CountDownTimer installTimer = null;
    /**
     * Same value as PERMISSION_ALL in startChooseImageIntentForResult, so the storage permission
     * result lands in this case of onRequestPermissionsResult.
     */
    private static final int PICK_FROM_GALLERY = 1;

    /**
     * Result code of the gallery chooser. onActivityResult turns a picked image into a launch of
     * StaticImageProcessing under request code 8081.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 1002;

    /**
     * Created only in the create-screen branch of onCreateView and set to null in onDestroy. The
     * install methods depend on that branch having run.
     */
    private SplitInstallManager splitInstallManager;
    private SplitInstallRequest request;

    private TextView textdownloadstatus;
    private Button btdownloadCustomModule;

    /**
     * Static, so one value is shared by every instance of this fragment. onInstallStarted sets it,
     * and the timer's onFinish passes it to cancelInstall.
     */
    private static int mySessionId = 0;

    /**
     * Reset to zero on each create click and raised by one on each PENDING session update.
     */
    private int trycounter = 0;

    public View rootView;

    private ViewPager customPager;

    private StickersViewModel mCustomStickerListModel;

    /**
     * Latest pack list from the observer, with "Recent" possibly prepended. The
     * regenerate-one-pack dialog builds its choices from it.
     */
    private List<String> mPacknames;
    private List<String> customPacksList;
    private Observer<List<String>> customStickerPacklistobserver;

    /**
     * Non-null once the pager layout has been added to stickersHolder. The pack observer checks it
     * so that it clears and re-adds the layout only when nothing is there yet.
     */
    private View customstickgenView;

    private StickersViewModel munGenCustomStickerListModel;

    private SplitInstallStateUpdatedListener listener;

    private static int downloadStatus = 999;

    private View alertLayout;

    private CirclePageIndicator customstickerstitle;
    private SmoothProgressBar smoothprogressbar;
    private FloatingActionButton fabrefresh;

    private AlertDialog regenStickersDialog;

    /**
     * Last "stickerVersion" read from preferences. It is passed to the adapter as a string so that
     * pages can tell regenerated stickers from old ones.
     */
    private int currentCount;

    /**
     * Null until the first non-empty pack list arrives, and reset to null in onDestroyView. The
     * pack observer, onActivityResult and the regeneration callback all branch on whether it
     * exists.
     */
    private CustomStickersTabAdapter mCustomAdapter;

    private TextView textviewprogressbar;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Shared analytics parameters, always carrying "content". Handlers put extra keys in it just
     * before an event and remove them right after, so that they do not leak into later events.
     */
    private Bundle bundlecustom;

    /**
     * Download progress dialog. installCustomStickersModule builds it once, handleSessionState
     * shows it on the first DOWNLOADING update, and it is dismissed and nulled on INSTALLED or
     * CANCELED.
     */
    private AlertDialog alertdialog;

    /**
     * Reused by installCustomStickersModule when non-null. setFabrefresh also reassigns it for the
     * refresh dialogs.
     */
    private AlertDialog.Builder builder;

    /**
     * Makes the one-off "generate card" refresh in the ungenerated-pack observer happen at most
     * once per fragment instance.
     */
    private Boolean changedData = false;

    private Uri imageUri;

    /**
     * Built from the refresh-options builder. The Cancel button calls dismiss on this instance.
     */
    private AlertDialog customStickersDialog;

    /**
     * Obtained lazily inside the IO-thread callables of triggerUngeneratedStickers and
     * prepandLaunchLivePreview.
     */
    private AppDatabase database;

    /**
     * Pack count when the tabs were last built or refreshed. A new list of the same size makes the
     * pack observer return without touching the adapter.
     */
    private int prevPacksize;

    /**
     * Watches the process-flag rows. When the first parse is complete, it starts generation and
     * reveals the refresh button.
     */
    private Observer<List<CustomStickerProcessFlag>> mStickerProcessFlagObserver;
    private StickersViewModel mStickerProcessFlagModel;

    // Define the pic max w/h
    private Integer imageMaxWidth;
    private Integer imageMaxHeight;

    /**
     * A simple {@link Fragment} subclass.
     * Use the {@link CustomStickersFragment#newInstance} factory method to
     * create an instance of this fragment.
     */
    public CustomStickersFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CustomStickersFragment.
     */
    public static CustomStickersFragment newInstance(String param1, String param2) {
        CustomStickersFragment fragment = new CustomStickersFragment();
        // Arguments go into a Bundle so that the framework can hand them back after it recreates
        // the fragment. onCreate reads them under the same keys.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor instead of
        // newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
        // A fresh bundle per fragment instance, holding the "content" value that every analytics
        // event here sends.
        bundlecustom = new Bundle();
        bundlecustom.putString("content", "CustomStickers");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        this.container = container;
        // Cleared so the branch below always supplies a new root for this view.
        rootView = null;

        preferences = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);

        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        }

        // The flag is written by the pack observer once tabs have been built. With it set, the
        // pager layout is the root; without it, the create screen is shown and the pager may be
        // added into it later.
        if (preferences.getBoolean("customStickersAvailable", false)) {
            rootView = inflater.inflate(R.layout.custom_stickers_list, container, false);
            customPager = rootView.findViewById(R.id.pagercustomstickerpacks);
        } else {
            rootView = inflater.inflate(R.layout.fragment_custom_stickers, container, false);

            customStickerAnchor = rootView.findViewById(R.id.customstickeranchor);
            createStickersButton = rootView.findViewById(R.id.btcreateCustomStickers);
            stickersHolder = rootView.findViewById(R.id.linlaycuststickersholder);

            // Glide first shows a 10% size thumbnail and then the full collage scaled to fit the
            // anchor view.
            Glide.with(this).load(R.drawable.customstickercollage).fitCenter().thumbnail(0.1f).into(customStickerAnchor);

            createStickersLayout = rootView.findViewById(R.id.rellaycuststickersview);

            // Both the layout and the button open the photo-or-selfie dialog. Any exception, such
            // as a missing activity, is caught and dropped so that a click cannot crash the
            // screen.
            createStickersLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFirebaseAnalytics.logEvent("Sticker_Custom_Create_Now_Reques", bundlecustom);
                    trycounter = 0;
                    try {
                        chooseImageorSelfie();

                    } catch (Exception e) {
                        String message = "Error with Module launch " + e;
                    }

                }
            });
            createStickersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFirebaseAnalytics.logEvent("Sticker_Custom_Create_Now_Reques", bundlecustom);
                    trycounter = 0;
                    try {
                        // Makes the split-installed module's code and resources reachable from
                        // this context before the chooser leads into module activities.
                        SplitCompat.install(getContext());

                        chooseImageorSelfie();
                    } catch (Exception e) {
                        String message = "Error with Module launch " + e;
                    }

                }
            });

            // The manager exists only when the create screen is built. The pager-layout branch
            // never creates it.
            if (splitInstallManager == null) {
                splitInstallManager = SplitInstallManagerFactory.create(getContext());
            }

            // This branch records the module state as "Installed" every time the create screen is
            // built, whatever the real install state is.
            preferences.edit().putString("StickerInstalledState", "Installed").apply();

            // The create controls are shown and enabled, and the download panel is hidden.
            downloadModuleLayout = rootView.findViewById(R.id.rellaydownloadcustommodule);
            createStickersLayout.setVisibility(View.VISIBLE);
            downloadModuleLayout.setVisibility(View.GONE);
            createStickersLayout.setEnabled(true);
            createStickersButton.setEnabled(true);
            createStickersButton.setVisibility(View.VISIBLE);
        }

        // Runs for both layouts. The observer blocks are guarded, so a later call from
        // onActivityResult does not add duplicate observers.
        attachObservors();
        // Queues background generation when ungenerated stickers exist. The database check runs
        // off the main thread.
        triggerUngeneratedStickers();

        return rootView;
    }

    /**
     * Decodes the picked image once through MediaStore and throws the bitmap away. It returns
     * early when no image was picked, and any IOException is swallowed.
     */
    private void tryReloadAndDetectInImage() {
        try {
            if (imageUri == null) {
                return;
            }

            MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);

        } catch (IOException e) {
        }
    }

    private void startChooseImageIntentForResult() {
        // When the permission is missing, this call only requests it. The picker then opens from
        // onRequestPermissionsResult, because this request code equals PICK_FROM_GALLERY.
        int PERMISSION_ALL = 1;

        String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE};

        if (!(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(PERMISSIONS, PERMISSION_ALL);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE);
        }
    }

    /**
     * Shows a two-choice dialog. Gallery goes through the permission check to the image picker.
     * Selfie starts LivePreviewActivity directly under request code 801 and disables the create
     * controls until onActivityResult re-enables them.
     */
    private void chooseImageorSelfie() {
        mFirebaseAnalytics.logEvent("Sticker_Custom_Image_Photo_Dialog", bundlecustom);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        alertLayout = inflater.inflate(R.layout.choose_photo_or_selfie, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        alert.setTitle("Would you like to use a photo or click a selfie?");
        alert.setView(alertLayout);
        // The dialog is shown before the click handlers are attached. The views already exist in
        // alertLayout, so lookups work either way.
        final AlertDialog dialog = alert.create();
        dialog.show();
        TextView tvgallery = alertLayout.findViewById(R.id.tvgallery);
        TextView tvselfie = alertLayout.findViewById(R.id.tvselfie);

        tvgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent("Sticker_Custom_Image_Chosen", bundlecustom);
                startChooseImageIntentForResult();
                dialog.dismiss();
            }
        });

        tvselfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent("Sticker_Custom_Camera_Chosen", bundlecustom);
                Intent intent = new Intent();
                // The module activity is named by a string rather than a class reference. Its
                // class only has to exist at run time, once the module is installed.
                intent.setClassName(getActivity(), "main.wowTalkies.com.customstickers.LivePreviewActivity");
                startActivityForResult(intent, 801);
                dialog.dismiss();
                // Null checks are needed because these controls exist only in the create layout.
                // With the pager layout as root they were never looked up.
                if (createStickersLayout != null) {
                    createStickersLayout.setEnabled(false);
                }

                if (createStickersButton != null) {
                    createStickersButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Each of the three blocks is skipped when its model exists and its LiveData already has an
     * active observer, so repeated calls do not stack callbacks. ViewModelProvider(this) returns
     * the same fragment-scoped StickersViewModel each time, and observers bound to
     * getViewLifecycleOwner are removed when the view is destroyed.
     */
    public void attachObservors() {
        if (mCustomStickerListModel == null || !mCustomStickerListModel.getmAllCustomStickerPacks().hasActiveObservers()) {
            mCustomStickerListModel = new ViewModelProvider(this).get(StickersViewModel.class);

            customStickerPacklistobserver = new Observer<List<String>>() {
                @Override
                public void onChanged(@Nullable List<String> customPacks) {

                    String mTAG = "CustomPacks Changed " + customPacks;

                    try {
                        // "Recent" is prepended only when "showRecentStickers" holds any value.
                        // The contains check stops a second copy on repeated deliveries, since the
                        // list from LiveData is changed in place.
                        if (customPacks != null && customPacks.size() > 0) {
                            SharedPreferences pref1 = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                            String value = pref1.getString("showRecentStickers", null);

                            if (value != null) {
                                if (!customPacks.contains("Recent")) {
                                    customPacks.add(0, "Recent");
                                }
                            }
                        }
                    } catch (Exception e) {
                        String message = "Exception with add recent to packs " + e;
                    }

                    // Stored even when null or empty. The refresh dialog reads whatever list came
                    // last.
                    mPacknames = customPacks;
                    try {
                        // Nothing is built until the user has chosen stickers. Before that the
                        // create screen stays as it is.
                        if (getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).getBoolean("stickerschosen", false)) {
                            if (customPacks != null && customPacks.size() > 0) {

                                customPacksList = customPacks;

                                // First non-empty list: build the tab UI. A later list only
                                // refreshes the existing adapter.
                                if (mCustomAdapter == null) {
                                    // After first processing is complete, building the tabs also
                                    // queues generation of any stickers still ungenerated.
                                    if (preferences.getBoolean("customStickersFirstProcessComplete", false)) {
                                        triggerUngeneratedStickers();
                                    }

                                    // The holder is cleared first so that a new pager layout never
                                    // sits beside an older one.
                                    if (customstickgenView == null) {
                                        if (getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE)
                                                .getBoolean("stickerschosen", false)) {
                                            removeViews();
                                        }
                                        inflateViews(801);
                                    }
                                    // findViewById searches the whole tree, so the pager is found
                                    // whether it belongs to the root itself or to the pager layout
                                    // added inside stickersHolder.
                                    if (customPager == null) {
                                        customPager = rootView.findViewById(R.id.pagercustomstickerpacks);
                                    }
                                    if (customstickerstitle == null) {
                                        customstickerstitle = rootView.findViewById(R.id.customstickerstitle);
                                    }
                                    if (smoothprogressbar == null) {
                                        smoothprogressbar = rootView.findViewById(R.id.smoothprogressbar);
                                        smoothprogressbar.setVisibility(View.GONE);
                                    }

                                    if (textviewprogressbar == null) {
                                        textviewprogressbar = rootView.findViewById(R.id.textviewprogressbar);
                                        textviewprogressbar.setVisibility(View.GONE);
                                    }

                                    // The refresh button starts hidden. It appears now only when
                                    // "customStickersFirstProcessComplete" is already true;
                                    // otherwise the process-flag observer reveals it later.
                                    if (fabrefresh == null) {
                                        fabrefresh = rootView.findViewById(R.id.fabrefresh);
                                        fabrefresh.hide();
                                        setFabrefresh(fabrefresh);

                                        if (preferences.getBoolean("customStickersFirstProcessComplete", false)) {
                                            fabrefresh.show();
                                        }
                                    }

                                    if (preferences == null) {
                                        preferences = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                                    }
                                    currentCount = preferences.getInt("stickerVersion", 0);
                                    // The child fragment manager nests the page fragments under
                                    // this fragment, so they live and die with it.
                                    mCustomAdapter = new CustomStickersTabAdapter(getChildFragmentManager(), customPacksList, String.valueOf(currentCount));

                                    // Remembered so the refresh branch can skip lists of the same
                                    // length. For example 3 packs followed by another 3 packs
                                    // changes nothing.
                                    prevPacksize = customPacksList.size();
                                    customPager.setVisibility(View.VISIBLE);
                                    customPager.setAdapter(mCustomAdapter);
                                    // The indicator is bound after setAdapter, because it reads
                                    // its pages from the pager's adapter.
                                    customstickerstitle.setViewPager(customPager);
                                    customstickerstitle.setVisibility(View.VISIBLE);
                                    smoothprogressbar.setVisibility(View.GONE);
                                    textviewprogressbar.setVisibility(View.GONE);
                                    // Persisted so that the next onCreateView inflates the pager
                                    // layout directly instead of the create screen.
                                    preferences.edit().putBoolean("customStickersAvailable", true).apply();

                                    // The pack count rides only on this event and is removed right
                                    // after.
                                    bundlecustom.putInt("NumberofPack", prevPacksize);
                                    mFirebaseAnalytics.logEvent("Sticker_Custom_UI_Tabs_Created", bundlecustom);
                                    bundlecustom.remove("NumberofPack");
                                } else {
                                    // Refresh path: the button comes back if it was hidden once
                                    // first processing is complete, and progress views are hidden.
                                    if (fabrefresh.isOrWillBeHidden() && preferences.getBoolean("customStickersFirstProcessComplete", false)) {
                                        fabrefresh.show();
                                    }

                                    if (smoothprogressbar != null) {
                                        smoothprogressbar.setVisibility(View.GONE);
                                    }

                                    if (textviewprogressbar != null) {
                                        textviewprogressbar.setVisibility(View.GONE);
                                    }

                                    // Only the length is compared. For example, going from 3 to 4
                                    // packs replaces the adapter's list and calls
                                    // notifyDataSetChanged, and getItemPosition then decides which
                                    // pages to rebuild.
                                    if (customPacksList.size() == prevPacksize) {
                                        return;
                                    }
                                    prevPacksize = customPacksList.size();

                                    mCustomAdapter.packNames = customPacksList;
                                    mCustomAdapter.notifyDataSetChanged();
                                    bundlecustom.putInt("NumberofPack", prevPacksize);
                                    mFirebaseAnalytics.logEvent("Sticker_Custom_UI_Tabs_Refresh", bundlecustom);
                                    bundlecustom.remove("NumberofPack");
                                }
                            }
                        }
                    } catch (Exception e) {
                        String message = "Exception with data on change " + e;
                    }

                }
            };

            mCustomStickerListModel.getmAllCustomStickerPacks().observe(getViewLifecycleOwner(), customStickerPacklistobserver);
        }

        // Second observer, on the packs that still hold ungenerated stickers. It shares the same
        // ViewModel instance.
        if (munGenCustomStickerListModel == null || !munGenCustomStickerListModel.getmUnGenCustomStickerPacks().hasActiveObservers()) {
            munGenCustomStickerListModel = new ViewModelProvider(this).get(StickersViewModel.class);
            unGencustomStickerPacklistobserver = new Observer<List<String>>() {
                @Override
                public void onChanged(@Nullable List<String> customPacks) {

                    String mTAG = "CustomPacks Changed munGenCustomStickerListModel " + customPacks;

                    // While the flag is true, every page reports POSITION_NONE during the notify
                    // call, so all pages are rebuilt with the card. Resetting it afterwards makes
                    // later refreshes compare pack names again. changedData limits this to once.
                    if (preferences.getBoolean("customStickersFirstProcessComplete", false)) {
                        if (customPacks.size() > 0) {
                            if (!changedData && mCustomAdapter != null) {
                                mCustomAdapter.setShowGenerateCard(true);
                                mCustomAdapter.notifyDataSetChanged();
                                mCustomAdapter.setShowGenerateCard(false);
                                changedData = true;
                            }
                        }
                    }

                    // An empty list of ungenerated packs records that generation is done. This
                    // runs whether or not first processing has completed.
                    if (customPacks.size() == 0) {
                        preferences.edit().putBoolean("customStickersFullyGenerated", true).apply();
                    }
                }
            };

            munGenCustomStickerListModel.getmUnGenCustomStickerPacks().observe(getViewLifecycleOwner(), unGencustomStickerPacklistobserver);
        }

        if (mStickerProcessFlagModel == null || !mStickerProcessFlagModel.getCustomStickerProcessFlagLiveData().hasActiveObservers()) {

            mStickerProcessFlagModel = new ViewModelProvider(this).get(StickersViewModel.class);

            // Only the first row's firstParseComplete is read. The hidden-button check means
            // generation is triggered here at most once per view, since the button stays shown
            // afterwards.
            mStickerProcessFlagObserver = new Observer<List<CustomStickerProcessFlag>>() {
                @Override
                public void onChanged(@Nullable List<CustomStickerProcessFlag> flagList) {
                    String mTAG = "CustomStickerProcessFlags onChanged " + flagList;
                    if (flagList != null && flagList.size() > 0) {
                        if (flagList.get(0).getFirstParseComplete()) {
                            if (fabrefresh != null && fabrefresh.isOrWillBeHidden()) {
                                triggerUngeneratedStickers();
                                fabrefresh.show();
                            }
                        }
                    }
                }
            };

            mStickerProcessFlagModel.getCustomStickerProcessFlagLiveData().observe(getViewLifecycleOwner(), mStickerProcessFlagObserver);
        }
    }

    /**
     * Inflates a fresh pager layout. If stickersHolder is missing, it is taken from rootView, and
     * the create layout is inflated as a root first when none exists. The pager layout is then
     * added to the holder.
     */
    private void inflateViews(int resultcode) {
        customstickgenView = getLayoutInflater().inflate(R.layout.custom_stickers_list, container, false);

        if (stickersHolder == null) {
            if (rootView == null) {
                rootView = getLayoutInflater().inflate(R.layout.fragment_custom_stickers, container, false);

            }
            stickersHolder = (LinearLayout) rootView.findViewById(R.id.linlaycuststickersholder);
        }

        if (rootView != null && stickersHolder != null) {
            stickersHolder.addView(customstickgenView);
        } else {
            Toast.makeText(getActivity(), "We couldn't complete the request. Please try again later", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Removes every child of the holder, including any earlier pager layout. It does nothing when
     * the create layout was never inflated.
     */
    private void removeViews() {
        if (stickersHolder != null) {
            stickersHolder.removeAllViews();
        }
    }

    /**
     * The refresh dialog offers three choices. All regenerates every pack. This pack opens a
     * second list dialog of pack names. Cancel closes the dialog.
     */
    private void setFabrefresh(FloatingActionButton fabRefresh) {
        fabRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent("Sticker_Custom_Refresh_Requested", bundlecustom);

                builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Dialog));
                builder.setTitle(R.string.regenerate_stickers);
                builder.setMessage(R.string.regenerate_options);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.regenerate_all, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFirebaseAnalytics.logEvent("Sticker_Custom_Refresh_All_Req", bundlecustom);

                        // The pack name is ignored when the first argument is true, so "All" is
                        // only a placeholder.
                        resetGeneratedStickers(true, "All");
                    }
                });

                builder.setNegativeButton(R.string.regenerate_this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFirebaseAnalytics.logEvent("Sticker_Custom_Refresh_Pck_Req", bundlecustom);

                        // Reassigns the shared builder field to the pack-list dialog. The outer
                        // dialog has already been created by then.
                        builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Dialog));

                        builder.setCancelable(true);

                        String[] packArray;

                        // "Recent" is left out of the regeneration choices, so the index the user
                        // picks maps into packArray without it.
                        if (mPacknames.contains("Recent")) {
                            List<String> nonRecList = new ArrayList<String>();
                            for (Object item : mPacknames) {
                                if (((String) item).equals("Recent")) {
                                    continue;
                                }

                                nonRecList.add((String) item);
                            }

                            packArray = nonRecList.toArray(new String[0]);
                        } else {
                            packArray = mPacknames.toArray(new String[0]);
                        }

                        builder.setTitle(R.string.regenerate_list)
                                .setItems(packArray, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // The index from the list dialog selects the pack
                                            // name, which is passed on as the single pack to
                                            // reset.
                                            resetGeneratedStickers(false, Arrays.asList(packArray).get(which));

                                            bundlecustom.putString("Packname", Arrays.asList(packArray).get(which));
                                            mFirebaseAnalytics.logEvent("Sticker_Custom_Refresh_Pck_Req", bundlecustom);
                                            bundlecustom.remove("Packname");
                                        } catch (Exception e) {
                                            String message = " exception with locating section " + e;
                                        }
                                    }
                                });
                        builder.create().show();
                    }
                });

                builder.setNeutralButton(R.string.regenerate_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customStickersDialog.dismiss();
                        mFirebaseAnalytics.logEvent("Sticker_Custom_Refresh_Cancelled", bundlecustom);
                    }
                });

                // create() makes customStickersDialog for the Cancel handler, and show() displays
                // a dialog built by the same builder.
                customStickersDialog = builder.create();
                builder.show();
            }
        });
    }

    /**
     * Installs SplitCompat on the activity so the module's activities can be reached, then starts
     * the regeneration flow. Any failure ends in a toast.
     */
    private void resetGeneratedStickers(boolean forallpacks, String packname) {
        try {
            SplitCompat.install(getActivity());
            prepandLaunchLivePreview(forallpacks, packname);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "We couldn't regenerate your stickers. Please try again later", Toast.LENGTH_SHORT).show();
            String message = "Exception with splitinstall helper " + e;
        }
    }

    /**
     * Handles the picker, the module activities (801 and 8081), the install confirmation (261) and
     * a regeneration result (810), in that order. A single call can pass through more than one
     * block.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // A null URI means nothing usable was picked, so nothing further happens for this result.
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == Activity.RESULT_OK) {
            imageUri = resultIntent.getData();
            if (imageUri == null) {

                return;
            }

            try {
                // Class.forName throws when the module class is absent. That exception is caught
                // here and the launch is skipped.
                Intent cameraIntent = new Intent(getActivity().getApplicationContext(), Class.forName("main.wowTalkies.com.customstickers.StaticImageProcessing"));
                cameraIntent.putExtra("imageUri", imageUri.toString());
                startActivityForResult(cameraIntent, 8081);
            } catch (Exception e) {
                String message = "onActivityResult  exception with activity launch " + e;
            }
        }


        // Result of the Play Core confirmation dialog. Acceptance hides the create controls while
        // the download goes on, and cancellation re-enables the download button.
        if (requestCode == 261) {
            if (resultCode == Activity.RESULT_OK) {
                if (createStickersButton.isEnabled()) {
                    createStickersButton.setEnabled(false);
                    createStickersButton.setVisibility(View.GONE);
                    createStickersLayout.setEnabled(false);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                btdownloadCustomModule.setEnabled(true);
                createStickersButton.isEnabled();
            }
        }

        // With stickers chosen, a missing adapter means the tabs must be built from scratch. An
        // existing adapter is only notified, after a possible re-run of generation.
        if (getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).getBoolean("stickerschosen", false)) {
            if (mCustomAdapter == null) {

                removeViews();

                inflateViews(resultCode);

                attachObservors();

            } else {
                if (requestCode == 810 || requestCode == 8081) {
                    if (preferences.getString("regenStickRequest", null) != null && preferences.getString("regenStickRequest", null).equals("Cancelled")) {
                        try {
                            // commit writes synchronously, so "Reset" is stored before the job is
                            // queued.
                            preferences.edit().putString("regenStickRequest", "Reset").commit();
                            Constraints constraints = new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build();
                            Data.Builder data = new Data.Builder();
                            data.putString("FaceChoice", "3");
                            data.putString("ChoiceFlag", "3");
                            data.putString("ColorShadeValue", "100");
                            OneTimeWorkRequest workRequest =
                                    new OneTimeWorkRequest.Builder(CreateStickersJobWorker.class)
                                            .setInputData(data.build())
                                            .addTag("CustomStickersCreate")
                                            .setConstraints(constraints)
                                            .build();

                            // KEEP leaves an existing pending or running job with this name in
                            // place, so this request is dropped when one is queued already.
                            WorkManager.getInstance().enqueueUniqueWork("CustomStickersCreate", ExistingWorkPolicy.KEEP, workRequest);
                            if (preferences == null)
                                preferences = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                        } catch (Exception e) {
                            String message = "Exception with sticker recreate " + e;
                        }
                    }
                }

                mCustomAdapter.notifyDataSetChanged();
            }
        } else {

            // Without chosen stickers, returning from either module activity re-enables the create
            // controls that the selfie path disabled.
            if (requestCode == 801 || requestCode == 8081) {
                if (createStickersButton != null && !createStickersButton.isEnabled()) {
                    createStickersButton.setEnabled(true);
                    createStickersButton.setVisibility(View.VISIBLE);
                    createStickersLayout.setEnabled(true);
                }
            }
        }
    }

    /**
     * Cancels any earlier timer, registers the session listener once, and asks for the
     * "CustomStickers" module. On success onInstallStarted receives the session id; on failure the
     * dialog closes, the listener is dropped and the download button is re-enabled.
     */
    public void initiateInstallRequest() {
        cancelTimer();
        // Unregistering first stops the same listener from being registered twice across repeated
        // requests.
        if (listener != null) {
            splitInstallManager.unregisterListener(listener);
        }

        splitInstallManager.registerListener(listener);

        request = SplitInstallRequest
                .newBuilder()
                .addModule("CustomStickers")
                .build();

        splitInstallManager.startInstall(request).addOnSuccessListener(sessionId -> onInstallStarted(sessionId)).addOnFailureListener(exception -> {
            try {
                Toast.makeText(getActivity(), "We had an issue downloading Custom stickers, Please try again later." + String.valueOf(exception), Toast.LENGTH_LONG).show();
                if (alertdialog != null)
                    alertdialog.dismiss();
                if (listener != null) {
                    splitInstallManager.unregisterListener(listener);
                    listener = null;
                }
                btdownloadCustomModule.setEnabled(true);
            } catch (Exception e) {
                btdownloadCustomModule.setEnabled(true);
            }
        });
    }

    /**
     * Last status code seen by handleSessionState. The install timer's onFinish reads it.
     */
    private int installstateforCheck = 0;

    /**
     * Maps each session status to status text, a stored "StickerInstalledState" value and
     * controls. FAILED, CANCELED and INSTALLED unregister the listener. DOWNLOADING and INSTALLED
     * stop the timer, so onFinish does nothing after them.
     */
    private void handleSessionState(SplitInstallSessionState state) {
        installstateforCheck = state.status();

        switch (state.status()) {
            case SplitInstallSessionStatus.UNKNOWN:

                preferences.edit().putString("StickerInstalledState", "Unknown").apply();
                break;
            case SplitInstallSessionStatus.PENDING:
                textdownloadstatus.setText("Status - Download Pending");
                textdownloadstatus.setVisibility(View.VISIBLE);
                // Counts PENDING updates since the last create click.
                trycounter++;
                preferences.edit().putString("StickerInstalledState", "Pending").apply();

                try {

                    Toast.makeText(getActivity(), "Module download pending ", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    String message = " Exception with initiating Install " + e;
                }

                break;
            case SplitInstallSessionStatus.DOWNLOADING:
                textdownloadstatus.setVisibility(View.VISIBLE);
                cancelTimer();
                try {
                    // Float division never throws, so a zero total does not reach the catch. For
                    // example, 2,500,000 of 10,000,000 bytes gives 25.0 and the text "Status - 25
                    // downloaded".
                    float totalBytes = state.totalBytesToDownload();
                    float progress = state.bytesDownloaded();
                    float progresspercent = (progress / totalBytes) * 100;

                    textdownloadstatus.setText(String.format("Status - %1$d downloaded", (int) progresspercent));
                } catch (Exception e) {
                    String message = "Exception with text for download percet " + e;
                }

                // initiateCount is never reset within an instance, so only the first DOWNLOADING
                // update shows the dialog.
                if (alertdialog != null) {
                    if (initiateCount == 0)
                        alertdialog.show();
                }
                initiateCount++;

                // The create controls are hidden while the module downloads, and INSTALLED
                // re-enables them.
                if (createStickersButton.isEnabled()) {
                    createStickersButton.setEnabled(false);
                    createStickersButton.setVisibility(View.GONE);
                    createStickersLayout.setEnabled(false);
                }
                break;

            // The dialog stays open with a new title until INSTALLED dismisses it.
            case SplitInstallSessionStatus.DOWNLOADED:
                textdownloadstatus.setText("Status - Downloaded");
                textdownloadstatus.setVisibility(View.VISIBLE);
                preferences.edit().putString("StickerInstalledState", "Downloaded").apply();

                mFirebaseAnalytics.logEvent("Sticker_Custom_Create_Downloaded", bundlecustom);

                if (alertdialog != null) {
                    alertdialog.setTitle("Almost done...");
                }
                break;

            case SplitInstallSessionStatus.INSTALLING:
                textdownloadstatus.setText("Status - Installing");
                textdownloadstatus.setVisibility(View.VISIBLE);


                break;

            // Finishes the install: records "Installed", re-enables create, and makes the module
            // loadable. It then notifies if the app is in the background or opens
            // LivePreviewActivity if not, and finally drops the listener and timer.
            case SplitInstallSessionStatus.INSTALLED:


                textdownloadstatus.setText("Status - Installed");
                textdownloadstatus.setVisibility(View.VISIBLE);
                mFirebaseAnalytics.logEvent("Sticker_Custom_Create_Installed", bundlecustom);

                preferences.edit().putString("StickerInstalledState", "Installed").apply();
                if (alertdialog != null) {
                    alertdialog.dismiss();
                    alertdialog = null;
                }

                try {
                    createStickersButton.setEnabled(true);
                    createStickersButton.setVisibility(View.VISIBLE);
                    createStickersLayout.setEnabled(true);

                    try {
                        // updateAppInfo is called only on Android O and later, and its failure
                        // does not stop the rest of this case.
                        if (BuildCompat.isAtLeastO()) {
                            SplitInstallHelper.updateAppInfo(getContext());
                        }
                    } catch (Exception e) {
                        String ted = "Error with SplitInstall update Info " + e;
                    }

                    // Installing SplitCompat on the application context lets the next lines
                    // resolve module classes by name.
                    SplitCompat.install(getActivity().getApplicationContext());
                    if (!Foreground.get().isForeground()) {
                        Intent activityintent = new Intent(getActivity(), NewNavwowTBaseActivity.class);
                        Uri shareBody = Uri.parse("https://stickers.example/U0jjjclq6X");
                        activityintent.setData(shareBody);
                        // FLAG_ONE_SHOT makes the pending intent usable only once.
                        PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, activityintent, PendingIntent.FLAG_ONE_SHOT);
                        Uri notiticationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(getActivity(), "com.privibex.info")
                                .setSmallIcon(R.mipmap.ic_launcher_new)
                                .setContentIntent(contentIntent)
                                .setWhen(System.currentTimeMillis())
                                .setContentTitle("Create your stickers now!")
                                .setContentText("Personal stickers module is downloaded and ready to use. You are a hop away from creating awesome stickers with you!")
                                .setAutoCancel(true)
                                .setSound(notiticationSound)
                                .setStyle(new NotificationCompat.BigPictureStyle().
                                        bigPicture(((BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.customstickercollage)).getBitmap()))
                                .setContentIntent(contentIntent);
                        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        // Posting under the same id replaces an earlier notification of this kind
                        // instead of adding another.
                        notificationManager.notify(205, nBuilder.build());
                    } else {
                        Intent intent = new Intent(getActivity().getApplicationContext(), Class.forName("main.wowTalkies.com.customstickers.LivePreviewActivity"));
                        startActivityForResult(intent, 801);
                        mFirebaseAnalytics.logEvent("Sticker_Custom_CreatActivityLaun", bundlecustom);
                    }

                    if (listener != null) {
                        splitInstallManager.unregisterListener(listener);
                        listener = null;
                    }

                    cancelTimer();

                } catch (Exception e) {
                    try {
                        mFirebaseAnalytics.logEvent("Sticker_Custom_Create_Exception", bundlecustom);

                        Toast.makeText(getActivity(), "We seem to have hit an issue. Please try again later" + e, Toast.LENGTH_LONG).show();
                    } catch (Exception error) {
                        String message = "Error with Toast  " + error;
                    }
                    String message = "Error with Module launch " + e;
                }

                break;

            // If the first block throws, the break skips the analytics event and leaves the
            // listener registered.
            case SplitInstallSessionStatus.FAILED:
                try {
                    textdownloadstatus.setText("Status - Failed");
                    textdownloadstatus.setVisibility(View.VISIBLE);
                    btdownloadCustomModule.setEnabled(true);
                    preferences.edit().putString("StickerInstalledState", "Failed").apply();
                } catch (Exception e) {
                    String message = "Exception with session failed " + e;
                    break;
                }
                try {
                    btdownloadCustomModule.setEnabled(true);
                    // The Play Core error code is attached only to this event and removed
                    // afterwards.
                    bundlecustom.putInt("errorcode", state.errorCode());
                    mFirebaseAnalytics.logEvent("Sticker_Custom_Create_Now_Failed", bundlecustom);
                    bundlecustom.remove("errorcode");

                    if (listener != null) {
                        splitInstallManager.unregisterListener(listener);
                        listener = null;
                    }
                } catch (Exception e) {
                }
                break;


            // Cancellation resets the UI for another try: the download button is enabled, the
            // listener unregistered and the dialog discarded.
            case SplitInstallSessionStatus.CANCELED:
                textdownloadstatus.setText("Status - Canceled");
                textdownloadstatus.setVisibility(View.VISIBLE);
                btdownloadCustomModule.setEnabled(true);
                preferences.edit().putString("StickerInstalledState", "Canceled").apply();
                if (listener != null) {
                    splitInstallManager.unregisterListener(listener);
                    listener = null;
                }

                if (alertdialog != null) {
                    alertdialog.dismiss();
                    alertdialog = null;
                }
                break;

            // The user must confirm the download. The answer comes back under request code 261,
            // which onActivityResult handles; if the dialog cannot start, the download button is
            // enabled again.
            case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                mFirebaseAnalytics.logEvent("Sticker_Custom_Create_PermReq", bundlecustom);
                preferences.edit().putString("StickerInstalledState", "UserConfirm").apply();
                try {
                    splitInstallManager.startConfirmationDialogForResult(state, getActivity(), 261);
                } catch (Exception e) {
                    mFirebaseAnalytics.logEvent("Sticker_Custom_Perm_Exception", bundlecustom);
                    btdownloadCustomModule.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Counts DOWNLOADING updates for this instance. handleSessionState is the only place that
     * changes it.
     */
    private int initiateCount = 0;

    /**
     * Stores the session id and starts a 7000 ms countdown with 1000 ms ticks that do nothing. On
     * finish it either opens the store listing or, if the state is still null or "Unknown",
     * reports the install as failed and cancels the session.
     */
    public void onInstallStarted(Integer sID) {
        mySessionId = sID;
        installTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Decided by the last raw status code handleSessionState recorded. A status that
                // reached DOWNLOADING or INSTALLED would already have cancelled this timer.
                if (installstateforCheck == 1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.priviBex.main"));
                    intent.setPackage("com.android.vending");//The Google Play package name
                    startActivity(intent);
                } else {
                    // A null or "Unknown" state after seven seconds counts as failure. The status
                    // text, the enabled download button, the "Failed" state and the analytics
                    // event all follow from that.
                    if (preferences.getString("StickerInstalledState", null) == null || preferences.getString("StickerInstalledState", null).equals("Unknown")) {
                        try {

                            Toast.makeText(getActivity(), "We had an issue downloading the module. Please try again later", Toast.LENGTH_SHORT).show();
                            textdownloadstatus.setText("Status - Could not Initiate");
                            textdownloadstatus.setVisibility(View.VISIBLE);

                            btdownloadCustomModule.setEnabled(true);
                            preferences.edit().putString("StickerInstalledState", "Failed").apply();

                            bundlecustom.putInt("errorcode", 7009);
                            mFirebaseAnalytics.logEvent("Sticker_Custom_Create_Now_Failed", bundlecustom);

                            bundlecustom.remove("errorcode");
                            // Uses the static session id, which holds the latest session started
                            // by any instance.
                            splitInstallManager.cancelInstall(mySessionId);

                        } catch (Exception e) {
                            String tag = " Exception with initiating Install " + e;
                        }
                    }
                }
            }
        };

        installTimer.start();

        try {
            Toast.makeText(getActivity(), "Initiating install ", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            String message = " Exception with initiating Install " + e;
        }
    }

    /**
     * Does nothing when no timer was started. The timer object is kept, so later calls cancel it
     * again without effect.
     */
    public void cancelTimer() {
        if (installTimer != null) {
            installTimer.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Releases analytics, the pager's adapter, the install listener and manager, and the timer.
     * Everything sits in one try, so a failure partway skips the remaining steps.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            mFirebaseAnalytics = null;

            if (customPager != null) {
                customPager.setAdapter(null);
                customPager = null;
            }

            if (mCustomAdapter != null) {
                mCustomAdapter = null;
            }

            // The listener is removed before the manager is set to null, because the unregister
            // call needs the manager.
            if (listener != null) {
                splitInstallManager.unregisterListener(listener);
                listener = null;
            }

            splitInstallManager = null;

            cancelTimer();
        } catch (Exception e) {
            String message = " Exception with onDestroy" + e;
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();

            // Clearing the Glide request frees the collage load tied to the old anchor view.
            if (customStickerAnchor != null) {
                Glide.with(this).clear(customStickerAnchor);
            }
            if (createStickersLayout != null) {
                createStickersLayout.setOnClickListener(null);
            }

            // These belong to the destroyed view; the next view builds its own.
            mCustomAdapter = null;
            customPager = null;
            // With this null, the pack observer on the next view clears stickersHolder and adds a
            // new pager layout again.
            customstickgenView = null;
            customstickerstitle = null;
            smoothprogressbar = null;
            textviewprogressbar = null;
            fabrefresh = null;
            stickersHolder = null;
        } catch (Exception e) {

        }
    }

    // Callback with the request to read external storage.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request code 1 is handled. It is the code startChooseImageIntentForResult uses for
        // the storage permission.
        String tag = "permission granted " + requestCode + " " + grantResults;
        switch (requestCode) {
            case PICK_FROM_GALLERY:
                // An empty results array, as when the request was interrupted, counts as a denial
                // and shows the snackbar.
                if (grantResults.length > 0
                        && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE);
                } else {
                    Snackbar.make(rootView, "We will need access to your Gallery to process your photo for the stickers ", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void installCustomStickersModule() {
        //custom dialog
        if (builder == null) {
            // The builder and dialog are made once and reused on later downloads.
            builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
            builder.setTitle("Downloading Personal Stickers");
            builder.setView(R.layout.module_download_inprogress);

            builder.setCancelable(true);

        }
        if (alertdialog == null) {
            alertdialog = builder.create();
        }

        // The listener must exist before initiateInstallRequest registers it. The lambda sends
        // every session update to handleSessionState.
        if (listener == null) {
            listener = state -> handleSessionState(state);
        }

        initiateInstallRequest();
    }

    /**
     * Runs on the IO scheduler. It queries the ungenerated stickers and returns early when there
     * are none or tabs were never built. Otherwise it queues the unique "CustomStickersCreate"
     * job, which needs a network connection, and records "customStickersGenerateRun". The
     * "Success" result and any error are ignored.
     */
    public void triggerUngeneratedStickers() {
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> customStickerPacks = new ArrayList<>();
                customStickerPacks.add("Success");

                if (database == null) {
                    database = AppDatabase.getDatabase(getActivity());
                }

                // The ungenerated-sticker query may run twice here, once for the null check and
                // once for the size.
                if (database.customstickerDao().getnotgeneratedcustomStickers() == null || database.customstickerDao().getnotgeneratedcustomStickers().size() == 0 || !preferences.getBoolean("customStickersAvailable", false)) {
                    return customStickerPacks;
                }

                try {

                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build();
                    Data.Builder data = new Data.Builder();
                    data.putString("FaceChoice", "3");
                    data.putString("ChoiceFlag", "3");
                    data.putString("ColorShadeValue", "100");
                    boolean SCCreate = preferences.getBoolean("customStickersAvailable", false);
                    OneTimeWorkRequest workRequest =
                            new OneTimeWorkRequest.Builder(CreateStickersJobWorker.class)
                                    .setInputData(data.build())
                                    .addTag("CustomStickersCreate")
                                    .setConstraints(constraints)
                                    .build();

                    // KEEP means repeated calls while a job with this name is queued or running
                    // add no second job.
                    WorkManager.getInstance().enqueueUniqueWork("CustomStickersCreate", ExistingWorkPolicy.KEEP, workRequest);
                    if (preferences == null)
                        preferences = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);

                    // commit blocks, which is acceptable here because this code runs on the IO
                    // thread.
                    preferences.edit().putBoolean("customStickersGenerateRun", true).commit();
                } catch (Exception e) {
                    String message = "Exception with service launch " + e;
                }

                return customStickerPacks;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onSuccess(List<String> customStickerPacks) {

                    }
                });
    }

    /**
     * Starts regeneration. It marks the request "Initiated", reopens the photo-or-selfie dialog
     * and raises the stored sticker version. It then clears the generated flag on all stickers or
     * on one pack's stickers off the main thread, and afterwards refreshes the adapter with the
     * new version.
     */
    public void prepandLaunchLivePreview(boolean forall, String packName) {
        try {

            if (preferences == null) {
                preferences = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
            }
            preferences.edit().putString("regenStickRequest", "Initiated").commit();
            chooseImageorSelfie();

            // Example: stored version 3 and a first regeneration in this instance give 3 + 1 = 4.
            // A second regeneration adds 2 to 4, giving 6.
            stickerVersion++;
            currentCount = preferences.getInt("stickerVersion", 0);
            currentCount += stickerVersion;
            preferences.edit().putInt("stickerVersion", currentCount).commit();

            Single.fromCallable(new Callable<List<String>>() {
                @Override
                public List<String> call() {
                    List<String> customStickerPacks = new ArrayList<>();
                    customStickerPacks.add("Success");

                    if (database == null) {
                        database = AppDatabase.getDatabase(getActivity());
                    }
                    List<CustomSticker> customStickersList = null;

                    // The all-packs path updates every stored sticker. The other path updates only
                    // the stickers whose pack name matches packName.
                    if (forall) {
                        for (CustomSticker customStickerupd : database.customstickerDao().customStickersList()) {
                            customStickerupd.setGenerated(false);
                            String viewName = customStickerupd.getCustStickerName();
                            database.customstickerDao().updcustomSticker(customStickerupd);
                        }
                    } else {

                        customStickersList = database.customstickerDao().getcustomStickersList(packName);
                        for (CustomSticker customStickerupd : customStickersList) {
                            customStickerupd.setGenerated(false);
                            String viewName = customStickerupd.getCustStickerName();
                            database.customstickerDao().updcustomSticker(customStickerupd);
                        }
                    }

                    return customStickerPacks;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onError(Throwable error) {
                        }

                        // Runs on the main thread after the database updates. Without an adapter
                        // there are no tabs, so nothing is refreshed.
                        @Override
                        public void onSuccess(List<String> customStickerPacks) {
                            try {
                                if (mCustomAdapter != null) {
                                    mCustomAdapter.setRefreshFlag();
                                    mCustomAdapter.notifyDataSetChanged();
                                    if (preferences == null) {
                                        preferences = getActivity().getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);
                                    }
                                    currentCount = preferences.getInt("stickerVersion", 0);
                                    // The new version string is set after the notify call, so
                                    // pages created after it receive the updated version.
                                    mCustomAdapter.setStickerVersion(String.valueOf(currentCount));
                                }
                            } catch (Exception e) {
                                String message = "Cut sticker srvice launch error " + e;
                            }
                        }
                    });

        } catch (Exception e) {
            Toast.makeText(getContext(), "We had an issue trying to regenerate the stickers. Please try later", Toast.LENGTH_LONG).show();
        }
    }

    private Observer<List<String>> unGencustomStickerPacklistobserver;

    /**
     * FragmentStatePagerAdapter with one page per pack name. getItemPosition decides whether an
     * existing page survives a notifyDataSetChanged.
     */
    public static class CustomStickersTabAdapter extends FragmentStatePagerAdapter {

        private final String TAG = "CustStickAdapter";

        /**
         * The pack names shown as tabs.
         */
        public List<String> packNames;

        private Boolean refreshFlag = false;

        /**
         * Passed to each new page, so pages built after a regeneration use the newer version.
         */
        private String stickerVersion = "0";

        /**
         * While true, every page reports POSITION_NONE, and new pages are created with the
         * generate card.
         */
        private Boolean showGenerateCard = false;

        /**
         * Set when getItem fails. getItemPosition then forces POSITION_NONE once per failure, and
         * forceRefreshCount caps this at two forced rebuilds.
         */
        private Boolean forceRefresh = false;

        private int forceRefreshCount = 0;


        /**
         * Keeps a reference to the caller's list, so changes to that list show up here directly.
         */
        public CustomStickersTabAdapter(FragmentManager fm, List<String> packNames, String stickerVersion) {
            super(fm);

            this.packNames = packNames;
            this.stickerVersion = stickerVersion;
        }

        @Override
        public int getCount() {
            return packNames.size();
        }

        @Override
        public Fragment getItem(int position) {

            try {
                // On failure it returns null after setting the force-refresh state and calling
                // notifyDataSetChanged from inside getItem.
                return CustomStickersViewPagerFragment.newInstance(packNames.get(position), this.stickerVersion, position, showGenerateCard);
            } catch (Exception e) {
                forceRefresh = true;
                forceRefreshCount = 0;
                notifyDataSetChanged();
                String ted = " Exception with ViewPagerFragment new instance " + e;
            }
            return null;
        }

        public void setShowGenerateCard(Boolean showGenerateCard) {
            this.showGenerateCard = showGenerateCard;
        }

        public void setRefreshFlag() {
            refreshFlag = true;
        }

        public void setStickerVersion(String stickerVersion) {
            this.stickerVersion = stickerVersion;
        }

        /**
         * Checked in order: a pending forced refresh, then the generate-card flag, then whether
         * the page's stored name still matches the name at its stored position. Example: a page at
         * index 1 named "Faces" stays when the list is [Recent, Faces]. It is rebuilt when the
         * list becomes [Recent, Party, Faces].
         */
        @Override
        public int getItemPosition(Object obj) {
            try {
                if (forceRefresh && forceRefreshCount < 2) {
                    forceRefresh = false;
                    forceRefreshCount++;
                    return POSITION_NONE;
                } else {

                    if (showGenerateCard) {
                        return POSITION_NONE;
                    } else {
                        // A page whose index is past the end of a shorter list throws here, and so
                        // does an object that is not a CustomStickersViewPagerFragment. Either way
                        // the catch leads to POSITION_NONE.
                        if (packNames.get(((CustomStickersViewPagerFragment) obj).getPosition()).equals(((CustomStickersViewPagerFragment) obj).getName())) {
                            return POSITION_UNCHANGED;
                        } else {

                            return POSITION_NONE;
                        }
                    }
                }
            } catch (Exception e) {
                String message = "Exception with position processing " + e;
            }

            return POSITION_NONE;

        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The tab title is the pack name at that index, including "Recent" when it was
            // prepended.
            return packNames.get(position);
        }
    }
}
