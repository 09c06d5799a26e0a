/*
 * Shows the home feed in an Epoxy list driven by HomeFeedViewModel, whose TreeMap of feeds is
 * pushed to a HomeFeedsController. The first non-empty update creates the controller and attaches
 * its adapter. Later updates keep the reader's scroll position unless scrollToFlag asks for the
 * top, which happens when a smaller numeric first key arrives or setAnchorFlag is called. Native
 * ads from AdsViewModel go both to the controller and into the feeds. The fragment also runs a
 * gallery flow: a granted permission opens the image picker, and the picked image's URI is sent to
 * an image processing activity.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.holder.HomeFeedsController;
import com.priviBex.main.holder.StickersController;
import com.priviBex.main.model.AdsViewModel;
import com.priviBex.main.model.HomeFeedViewModel;

import java.util.HashMap;
import java.util.TreeMap;

public class HomeScreenFragmentNew extends Fragment {

    private final static String mCustomString = "Personalize";
    private final static String mTamilString = "Ready to use";
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 1002;
    /**
     * Request code for the gallery permission, matched in onRequestPermissionsResult.
     */
    private static final int PICK_FROM_GALLERY = 1;
    private final String TAG = "HomeScreenNew";

    public HomeFeedsController homeFeedsController;
    private EpoxyRecyclerView homeScreenRV;
    private ProgressBar progressBarHomeScreen;
    /**
     * Layout manager state, saved just before new feed data is applied and restored afterwards.
     */
    private Parcelable recylerViewState;
    private StickersController stickersController;
    private Observer<TreeMap<String, HomeFeeds>> mHomeFeedsObserver;
    private HomeFeedViewModel mHomeFeedViewModel;
    /**
     * Latest map delivered by the feed observer.
     */
    private TreeMap<String, HomeFeeds> mHomeFeedsCached;
    private LinearLayoutManager mLayoutManager;
    private Boolean adLoadedFlag = false;
    private Uri imageUri;
    private Observer<HashMap<String, UnifiedNativeAd>> mAdsViewObserver;
    private AdsViewModel mAdsViewModel;
    public int currentKey = 0;
    /**
     * Smallest first key seen so far; starting at 999 means the first numeric key below 999 sets
     * scrollToFlag.
     */
    public int minKey = 999;
    /**
     * When true, the next feed update scrolls to the top instead of restoring the saved position,
     * and the flag is then cleared.
     */
    public Boolean scrollToFlag = false;
    /**
     * Kept here so it can be handed to a controller that is created after it is set.
     */
    private HomeFeedsController.PSforDayReqListener pSforDayReqListener;

    public HomeScreenFragmentNew() {
    }

    public HomeScreenFragmentNew(HomeFeedsController.PSforDayReqListener pSforDayReqListener) {
        this.pSforDayReqListener = pSforDayReqListener;
    }

    public void homeFeedsObservor() {
        // Builds the feed observer, which is registered in onCreateView and again in onStart if
        // the live data has lost all observers.
        mHomeFeedsObserver = new Observer<TreeMap<String, HomeFeeds>>() {
            @Override
            public void onChanged(@Nullable TreeMap<String, HomeFeeds> homeFeedsp) {
                // cache the latest home feeds
                mHomeFeedsCached = homeFeedsp;
                String format = "onChanged mHomeFeedViewModel " + homeFeedsp.keySet();
                // the first key is parsed as an int, so keys above the int range are not supported
                try {
                    // Example: with first keys "20", then "19", then "20" again, 20 < 999 and 19 <
                    // 20 each set the flag and lower minKey, while the third update leaves both
                    // alone.
                    if (homeFeedsp.firstEntry() != null && homeFeedsp.firstEntry().getKey() != null) {
                        currentKey = Integer.parseInt(homeFeedsp.firstEntry().getKey());
                        if (currentKey < minKey) {
                            scrollToFlag = true;
                            minKey = currentKey;
                        }
                    }
                } catch (Exception ex1) {
                    // A non-numeric first key throws during parsing; currentKey and minKey then
                    // keep their old values and no scroll is forced.
                    format = "Exception with get keys " + ex1 + " :" + homeFeedsp.firstEntry().getKey() + ":";
                }
                // the first load sets up the controller, later loads keep or reset the scroll position
                if (homeFeedsp.size() > 0 && homeFeedsController == null) {
                    // Reached only for a non-empty map while no controller exists; an empty map
                    // before then goes to the else branch, where the null check skips setData.
                    homeFeedsController = new HomeFeedsController(getActivity(), mHomeFeedViewModel, HomeScreenFragmentNew.this);
                    homeFeedsController.setListener(pSforDayReqListener);
                    homeScreenRV.setAdapter(homeFeedsController.getAdapter());
                    homeFeedsController.setData(homeFeedsp);
                    // scroll to the beginning on the first page load
                    try {
                        homeScreenRV.scrollToPosition(0);
                    } catch (Exception ex2) {
                        AppHelper.logException(" ", ex2);
                    }
                    // The top scroll is already done, so the flag is cleared to keep the next
                    // update from jumping again.
                    scrollToFlag = false;
                } else {
                    // The state is saved before setData and restored after it, so rebuilding the
                    // models keeps the reader's place in the list.
                    final Parcelable currentpos = homeScreenRV.getLayoutManager().onSaveInstanceState();
                    recylerViewState = currentpos;
                    // The listener may have been cleared in onDestroy or never set, so it is
                    // reattached here.
                    if (homeFeedsController != null && homeFeedsController.getListener() == null )
                    {
                        homeFeedsController.setListener(pSforDayReqListener);
                    }
                    if (homeFeedsController != null)
                        homeFeedsController.setData(homeFeedsp);

                    // reset to previous scroll position if the scroll flag is not on
                    String format1 = " scrolltoflag " + scrollToFlag;
                    if (!scrollToFlag) {
                        homeScreenRV.getLayoutManager().onRestoreInstanceState(recylerViewState);
                    } else {
                        homeScreenRV.scrollToPosition(0);
                        scrollToFlag = false;
                    }
                }
                // Hidden after every delivery, empty or not.
                progressBarHomeScreen.setVisibility(View.GONE);

            }
        };
    }

    // get the selected image from the gallery and launch the customisation activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for the 8081 request started below fall outside this check.
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == Activity.RESULT_OK) {
            //obtain the uri of the selected image
            imageUri = data.getData();
            if (imageUri == null) return;
            // The processing activity is looked up by class name at run time; if it cannot be
            // found, the exception is logged and nothing starts.
            try {
                //launch the image processing activity
                Intent intent = new Intent(this.getActivity().getApplicationContext(), Class.forName("main.wowTalkies.com.customstickers.StaticImageProcessing"));
                intent.putExtra("imageUri", imageUri.toString());
                String format = "onActivityResult imageURI " + imageUri;
                startActivityForResult(intent, 8081);
            } catch (Exception ex) {
                AppHelper.logException("onActivityResult  exception with activity launch ", ex);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the controller, view models, cached
        // feeds and scroll keys survive while only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundleSavedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_home_screen, container, false);
        //initialise object for RecyclerView and its adapter
        homeScreenRV = (EpoxyRecyclerView) view.findViewById(R.id.recyclerviewhomescreen);
        progressBarHomeScreen = (ProgressBar) view.findViewById(R.id.progressBarHomeScreen);
        progressBarHomeScreen.setVisibility(View.VISIBLE);
        // Returning false from requestChildRectangleOnScreen stops the list from scrolling by
        // itself when a child gains focus or asks to be shown.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                // prevent auto scroll to focused children
                return false;
            }
        };
        homeScreenRV.setLayoutManager(mLayoutManager);
        // On a rebuilt view of the retained instance, the existing controller's adapter is
        // reattached at once instead of waiting for the next feed update.
        if (homeFeedsController != null) {
            homeScreenRV.setAdapter(homeFeedsController.getAdapter());
        }
        // True only on the first view creation; later views reuse the same view model and
        // observer.
        if (mHomeFeedViewModel == null) {
            mHomeFeedViewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);
            homeFeedsObservor();
            String format = "HomeFeeds view model observed " + mHomeFeedViewModel;
        }
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again here on the next onCreateView.
        mHomeFeedViewModel.getHomeFeeds().observe(getViewLifecycleOwner(), mHomeFeedsObserver);

        // ads view model should be setup if this fragment is loaded for the first time.
        if (mAdsViewModel == null || !mAdsViewModel.getAdMobNative().hasActiveObservers()) {
            // After a view rebuild, the old observer tied to the destroyed view no longer counts
            // as active, so the view model is fetched again from this fragment's store and a fresh
            // observer is registered.
            mAdsViewModel = new ViewModelProvider(this).get(AdsViewModel.class);
            // setup the observer that listens to the ads live data
            mAdsViewObserver = new Observer<HashMap<String, UnifiedNativeAd>>() {
                @Override
                public void onChanged(@Nullable HashMap<String, UnifiedNativeAd> ads) {
                    // The controller gets the full map whenever it exists; the feeds get it only
                    // when it holds an entry under "Ad".
                    if (homeFeedsController != null) {
                        homeFeedsController.setUnifiedNativeAds(ads);
                    }
                    // add the ads to the home feeds
                    if (mHomeFeedViewModel != null && ads.get("Ad") != null) {
                        mHomeFeedViewModel.addAdstoFeeds(ads);
                    }
                }
            };
            mAdsViewModel.getAdMobNative().observe(getViewLifecycleOwner(), mAdsViewObserver);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (homeScreenRV != null) {
                homeScreenRV.setAdapter(null);
            }
            // Ends the controller's billing connection and drops its purchase listener, handler
            // and request listener, so the released controller holds none of them.
            if (homeFeedsController != null) {
                try {
                    if (homeFeedsController.billingClient != null) {
                        homeFeedsController.billingClient.endConnection();
                        homeFeedsController.billingClient = null;
                    }
                    if (homeFeedsController.purchasesUpdatedListener != null) {
                        homeFeedsController.purchasesUpdatedListener = null;
                    }
                    homeFeedsController.handler = null;
                } catch (Exception ex3) {
                    String reason = " Exception in ondestroy " + ex3;
                }
                homeFeedsController.setListener(null);
            }
            homeFeedsController = null;
            mLayoutManager = null;
        } catch (Exception ex) {
            AppHelper.logException("Exception with  ", ex);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // handle the result of the gallery permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        String message = "";

        String format = "permission granted " + requestCode + " " + grantResults;

        if (requestCode == PICK_FROM_GALLERY) {
            // An empty grantResults, as when the request is interrupted, is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                // The picked image comes back in onActivityResult under REQUEST_CHOOSE_IMAGE.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE);
            } else {
                message = "We will need access to your Gallery to process your photo for the stickers ";
                Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (homeScreenRV != null) {
            homeScreenRV.getWidth();
        }

        // observe the home feeds again if no observer is registered
        if (!mHomeFeedViewModel.getHomeFeeds().hasObservers()) {
            // Reached when the feed live data has no observers at all; it relies on onCreateView
            // having already created mHomeFeedViewModel, and registers a rebuilt observer with the
            // current view lifecycle.
            mHomeFeedViewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);
            homeFeedsObservor();
            mHomeFeedViewModel.getHomeFeeds().observe(getViewLifecycleOwner(), mHomeFeedsObserver);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Forces a jump to the top now and again on the next feed update, which then clears the flag.
     */
    public void setAnchorFlag() {
        scrollToFlag = true;
        try {
            if (homeScreenRV != null) {
                homeScreenRV.scrollToPosition(0);
            }
        } catch (Exception ex2) {
            AppHelper.logException(" ", ex2);
        }
    }

    /**
     * Stores the listener for a controller created later, and passes it on now only to an existing
     * controller that has none.
     */
    public void setpSforDayReqListener(HomeFeedsController.PSforDayReqListener pSforDayReqListener) {
        this.pSforDayReqListener = pSforDayReqListener;
        if (homeFeedsController != null && homeFeedsController.getListener() == null )
        {
            homeFeedsController.setListener(pSforDayReqListener);
        }
    }

}
