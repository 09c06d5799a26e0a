/*
 * Shows a language-specific list of sticker packs in a RecyclerView driven by an Epoxy
 * StickersController, fed by LiveData from StickersViewModel, with a native ad row added once
 * AdsViewModel delivers an ad. onCreateView calls attachObservors and then
 * performCheckforNotInstalled; both observe with getViewLifecycleOwner, so they can only run once
 * the view exists. The sticker observer builds the controller from the first list of three or more
 * packs and afterwards rebuilds only when the size changes. That path and the ad observer share
 * localstickerPacksLists, adLoadedFlag and prevCount. A separate observer queues one WorkManager
 * download job for each pack name reported as not installed.
 */
package com.priviBex.main;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.OnModelBuildFinishedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.background.StickerSyncWorker;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.holder.StickersController;
import com.priviBex.main.model.AdsViewModel;
import com.priviBex.main.model.StickersViewModel;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;

import java.util.HashMap;
import java.util.List;

public class CollectiblesFragment  extends Fragment {

    private String TAG = CollectiblesFragment.class.getSimpleName();
    private List<StickerPacksList> mListInstalled;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the same list object as the last accepted sticker emission, and the ad observer
     * appends its Ad row to it. The ad observer only touches it once stickersController exists,
     * which is also when this field is first assigned.
     */
    private List<StickerPacksList> localstickerPacksLists;
    private StickersViewModel stickersViewModel;
    private Observer<List<StickerPacksList>> stickerPackObserver;
    private Observer<List<String>> stickernotlistobserver;
    private StickerPacksList splinstructions;
    private StickersController stickersController;
    public String Uid = null;
    private LinearLayoutManager mLayoutManager;
    public ImageView mcollageView;
    private StickersViewModel mStickerListModel;
    /**
     * Counts every pack name handed to WorkManager across all emissions; once it passes 10 the
     * not-installed observer removes itself.
     */
    private int downloadtriggercount = 0 ;
    private List<StickerPacksList> mListModified;
    /**
     * Default used when no arguments were set; onCreate overwrites it from the PackLanguage
     * argument.
     */
    private String mPackLanguage = "English";
    private RequestOptions myGlideOptionsDownSample;
    /**
     * List size at the last controller build, including any appended Ad row; emissions of the same
     * size are skipped.
     */
    private int prevCount = 0;
    /**
     * Spinner used as the Glide placeholder, kept in a field so onDestroyView can stop it.
     */
    public CircularProgressDrawable cpd;
    private AdsViewModel mAdsViewModel;
    private Observer<HashMap<String,UnifiedNativeAd>> mAdsViewObserver;
    /**
     * Set once the Ad row has been appended. After that, ad updates only swap the ad, and sticker
     * rebuilds append the row again themselves.
     */
    private Boolean adLoadedFlag = false;
    public BranchUniversalObject branchmovieObject;
    public static final int ADD_PACK = 200;
    private RecyclerView recyclerliststickers;
    private ProgressBar progressBar;
    /**
     * Stores the language under PackLanguage in the arguments, where onCreate reads it back; the
     * framework restores arguments when it re-creates the fragment, which a constructor parameter
     * would not survive.
     */
    public static CollectiblesFragment newInstance(String PackLanguage) {
        CollectiblesFragment fragment = new CollectiblesFragment();
        Bundle args = new Bundle();
        args.putString("PackLanguage",PackLanguage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads mFileName into the view through Glide at the given size. A zero width or height falls
     * back to the view's layout params, and a MATCH_PARENT width becomes the display width in
     * pixels; for example, width 0 with match_parent on a 1080-pixel display gives 1080. Needs an
     * attached activity for the metrics and the spinner.
     */
    private void setImageConfig(String mFileName,ImageView mProfilePic,int width,int height) {

        int widthConstraint = width;
        int heightConstraint = height;
        if ( widthConstraint == 0 ) {
            widthConstraint = mProfilePic.getLayoutParams().width;
            if ( widthConstraint == ViewGroup.LayoutParams.MATCH_PARENT) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                widthConstraint = metrics.widthPixels;
            }

        }
        if ( heightConstraint == 0 ) {
            heightConstraint = mProfilePic.getLayoutParams().height;

        }

        // A new spinner replaces any earlier one in cpd; it is started here and shown until Glide
        // delivers the image.
        cpd = new CircularProgressDrawable(getActivity());
        cpd.setStrokeWidth(10f);
        cpd.setCenterRadius(50f);
        cpd.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.windowBackgroundPrim));
        cpd.start();

        // thumbnail(0.1f) first shows a copy at a tenth of the target size, then the full load
        // replaces it.
        RequestBuilder<Drawable> result1 =  Glide.with(this).load(mFileName).override(widthConstraint,heightConstraint)
                .placeholder(cpd).centerCrop().thumbnail(0.1f);

        result1.into(mProfilePic);
    }

    public CollectiblesFragment() {
    // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null when the key is absent, so a bundle without PackLanguage
        // replaces the English default with null.
        try {
            if (getArguments() != null) {
                mPackLanguage = getArguments().getString("PackLanguage");
            }
        }
        catch(Exception e) {
            AppHelper.describeError("Exception with PackLanguage",e);
        }
        // A retained instance keeps fields such as stickersViewModel, adLoadedFlag and the
        // counters across configuration changes while the view is rebuilt.
        setRetainInstance(true);
        // Used by buyButtonGetProcess and cleared again in onDestroy.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_collectibles, container, false);
        progressBar = v.findViewById(R.id.progressBarStickersScreen);
        // The spinner stays visible until the first controller build hides it.
        progressBar.setVisibility(View.VISIBLE);
        recyclerliststickers = v.findViewById(R.id.recyclerviewstickers);
        // Both calls observe with getViewLifecycleOwner, so they must stay here, after the view
        // has been inflated.
        attachObservors();
        performCheckforNotInstalled();
        return v;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            mFirebaseAnalytics = null;
        }catch(Exception e) {
            AppHelper.describeError(" Exception with onDestroy",e);
        }

    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Detaching the adapter and nulling the controller makes the next sticker emission on
            // a new view take the first-build branch again.
            recyclerliststickers.setAdapter(null);
            stickersController = null;
            mLayoutManager = null;
            if (cpd != null) {
                cpd.stop();
                cpd = null;
            }
            // Cancels any Glide request still pending on the collage image.
            if ( mcollageView != null ) {
                Glide.with(this).clear(mcollageView);
            }
        }
        catch(Exception e) {
            AppHelper.describeError(" Exception with onDestroyView",e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // stickersViewModel was already set by attachObservors from onCreateView. Observers are
        // added again only if none are registered.
        if ( !stickersViewModel.getmStickerPackList().hasObservers() )
            attachObservors();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Gets StickersViewModel if needed, then creates a fresh sticker observer and registers it on
     * the view lifecycle. onStart calls it again only when the sticker list has no observers. The
     * ad observer is added only when the ad LiveData has no active observers.
     */
    public void attachObservors() {
        if ( stickersViewModel ==  null) {
            stickersViewModel = new ViewModelProvider(this).get(StickersViewModel.class);
        }
        splinstructions = new StickerPacksList("NA", "NA", "NA", "NA", "NA", "NA");
        stickerPackObserver = new Observer<List<StickerPacksList>>() {
            @Override
            public void onChanged(@Nullable List<StickerPacksList> stickerPacks) {
                // First build needs at least three packs and no controller yet. For example, a
                // first emission of two packs is ignored and the progress bar stays visible until
                // a later emission reaches three.
                if ((stickerPacks.size() >= 3 ) && (stickersController == null )) {
                    localstickerPacksLists = stickerPacks;
                    if ( stickersController == null)
                        stickersController = new StickersController(getActivity(), mPackLanguage, stickersViewModel);
                    recyclerliststickers.setAdapter(stickersController.getAdapter());
                    stickersController.addModelBuildListener(new OnModelBuildFinishedListener() {
                        @Override
                        public void onModelBuildFinished(@NonNull DiffResult result) {
                        }
                    });
                    stickersController.setData(stickerPacks);
                    prevCount = stickerPacks.size();
                    // Returning false from requestChildRectangleOnScreen stops the list from
                    // scrolling by itself when a child gains focus or asks to be shown.
                    mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                            return false;
                        }
                    };
                    recyclerliststickers.setLayoutManager(mLayoutManager);
                    recyclerliststickers.scrollToPosition(0);
                    progressBar.setVisibility(View.GONE);
                }

                else // List size changed since the last build
                    if ( (stickerPacks.size() != prevCount) && (stickerPacks.size() >= 12)) {
                        localstickerPacksLists = stickerPacks;
                        if ( adLoadedFlag )
                            localstickerPacksLists.add(new StickerPacksList("Ad",null,null,null,null,null));
                        stickersController.setData(localstickerPacksLists);
                        prevCount = stickerPacks.size();
                    }
            }
        };
        stickersViewModel.getmStickerPackList().observe(getViewLifecycleOwner(), stickerPackObserver);
        // Creates the ad model and observer on the first call, and again only when the ad LiveData
        // has no active observer.
        if ( mAdsViewModel ==  null || !mAdsViewModel.getAdMobNative().hasActiveObservers()) {
            mAdsViewModel = new ViewModelProvider(this).get(AdsViewModel.class);
            mAdsViewObserver = new Observer<HashMap<String,UnifiedNativeAd>>() {
                @Override
                public void onChanged(@Nullable HashMap<String, UnifiedNativeAd> adAdUnifiedNativeads_new) {
                    // Ads that arrive before the first sticker build are skipped by this callback,
                    // because there is no controller yet.
                    if ((stickersController != null)) {
                        if (adAdUnifiedNativeads_new.get("Ad") != null) {
                            stickersController.setUnifiedNativeAd(adAdUnifiedNativeads_new.get("Ad"));
                            // The Ad row is appended only once. The rebuild is skipped when the
                            // list is 10 or shorter: 9 packs plus the ad gives 10 and no rebuild,
                            // yet adLoadedFlag still becomes true.
                            if (!adLoadedFlag) {
                                localstickerPacksLists.add(new StickerPacksList("Ad",null,null,null,null,null));
                                if ( localstickerPacksLists.size() > 10 ) {
                                    stickersController.setData(localstickerPacksLists);
                                }
                                adLoadedFlag = true;
                            }
                        }
                    }
                }
            };


            mAdsViewModel.getAdMobNative().observe(getViewLifecycleOwner(), mAdsViewObserver);
        }
    }

    /**
     * Disables the button and relabels it to show the install is under way. Installed builds log a
     * Sticker_Download_Request analytics event, while instant apps show a toast and the install
     * prompt for the full app with request code 300.
     */
    public void buyButtonGetProcess(Button mBuyButton) {

        mBuyButton.setEnabled(false);
        mBuyButton.setText("Installing...");
        if ( !Branch.isInstantApp(getActivity())  ) {
            Bundle params = AppHelper.bundleOf("content", "tamilcinema");
            mFirebaseAnalytics.logEvent("Sticker_Download_Request", params);
        } else {
            Toast.makeText(getContext(), R.string.instantappsticker,Toast.LENGTH_LONG).show();
            Branch.showInstallPrompt(getActivity(),300,"https://links.example/install");

        }


    }

    /**
     * Observes pack names reported as not installed and queues a background sync job for each one,
     * on the view lifecycle.
     */
    public void performCheckforNotInstalled() {
        mStickerListModel = new ViewModelProvider(this).get(StickersViewModel.class);
        stickernotlistobserver = new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> stickerstobeInstalled) {
                // Empty lists and instant-app runs queue nothing.
                if (stickerstobeInstalled.size()>0 && !Branch.isInstantApp(getActivity()) ) {
                    for ( String PackName : stickerstobeInstalled ){
                        // Each job waits for a network connection and receives the pack name plus
                        // a NotInstalledList flag for StickerSyncWorker.
                        Constraints myConstraints = new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build();
                        Data.Builder notInstalledBuilder = new Data.Builder();
                        notInstalledBuilder.putString("NotInstalledList", "Yes");
                        notInstalledBuilder.putString("NotInstalledPackName", PackName);
                        OneTimeWorkRequest notinstalledPack =
                                new OneTimeWorkRequest.Builder(StickerSyncWorker.class)
                                        .setInputData(notInstalledBuilder.build())
                                        .addTag("StickerPackNotInstalled"+PackName)
                                        .setConstraints(myConstraints)
                                        .build();

                        // Work is unique per pack name with KEEP, so while work under that name is
                        // pending or running this request is dropped and repeat emissions do not
                        // stack downloads.
                        WorkManager.getInstance().enqueueUniqueWork(
                                AppHelper.concat("StickerPackNotInstalled", PackName),
                                ExistingWorkPolicy.KEEP,
                                notinstalledPack
                        );
                        // Counts every name offered, including those that KEEP dropped.
                        downloadtriggercount ++;
                    }
                    // Checked after each whole emission. Emissions of 4, 4 and 4 names reach 12,
                    // so the observer is removed after the third, by which point all 12 names have
                    // been offered.
                    if ( downloadtriggercount > 10 ) {
                        mStickerListModel.getPackNameforNotInstalled().removeObserver(stickernotlistobserver);
                    }
                }
            }
        };
        mStickerListModel.getPackNameforNotInstalled().observe(this.getViewLifecycleOwner(), stickernotlistobserver);
    }

    /**
     * Opens WebUrl in a Custom Tab with the primary-colour toolbar and slide animations on entry
     * and exit; needs an attached context.
     */
    public void launchCustomTabs(String WebUrl) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getContext().getResources().getColor(R.color.colorPrimary));
        builder.setStartAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        builder.setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getContext(),
                Uri.parse(WebUrl));
    }
}
