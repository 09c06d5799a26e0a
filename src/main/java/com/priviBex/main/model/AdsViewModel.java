/*
 * Each ad source follows the same pattern: a load method creates the ad object and attaches a
 * listener, and the listener sets a loaded flag on success or drops the object on failure. The
 * getter hands out the object only while that flag is true. Native ads start loading in the
 * constructor and reach observers through adMobNative, while the banner and FB loads run only when
 * a caller asks. The Ad Manager banner is counted as it is shown and replaced after MAX_GADS_SHOWN
 * shows. onCleared destroys the FB ad and the native ads.
 */
package com.priviBex.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.common.util.helper.AppHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;

/**
 * Loads the ads the feeds show: AdMob native ads for the home feed and the sticker list (published
 * as "Ad", "Ad1" and "Ad2"), a Facebook native ad, an AdMob banner and an Ad Manager banner for the
 * movie pages. An ad that did not load reads as null, and the callers then show their own content.
 */
public class AdsViewModel extends AndroidViewModel {

    private static final String NATIVE_AD_UNIT_ID = "YOUR_ADMOB_NATIVE_UNIT_ID";
    private static final String BANNER_AD_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String AD_MANAGER_UNIT_ID = "YOUR_AD_MANAGER_UNIT_ID";
    private static final String FB_PLACEMENT_ID = "YOUR_FB_PLACEMENT_ID";
    /** An Ad Manager banner is shown this many times before a fresh one is loaded. */
    private static final int MAX_GADS_SHOWN = 3;

    /**
     * Starts true. loadFBAd sets it false and it returns to true only when that load errors or
     * throws, so it reads false while a load is pending or after one has succeeded.
     */
    public boolean requestadLoad = true;
    public NativeAd nativeFBAdLarge;
    public InterstitialAd mInterstitialAd;
    public AdView mAdView;
    public AdRequest adRequest;

    private final MutableLiveData<HashMap<String, UnifiedNativeAd>> adMobNative = new MutableLiveData<>();
    /**
     * Working map that the loader callback adds to; observers get copies of it, never this map
     * itself.
     */
    private final HashMap<String, UnifiedNativeAd> nativeAds = new HashMap<>();
    /**
     * Each flag is written by its own ad's listener and read by the matching getter.
     */
    private boolean fbAdLoaded = false, adMobAdLoaded = false, gAdLoaded = false;
    private PublisherAdView mPublisherAdView;
    /**
     * Shows of the current Ad Manager banner since it was created; reset at each new load.
     */
    private int gAdsShownCount = 0;

    public AdsViewModel(@NonNull Application application) {
        super(application);
        loadNativeAds();
    }

    /** The native ads loaded so far, keyed "Ad", "Ad1" and "Ad2" in the order they arrive. */
    public MutableLiveData<HashMap<String, UnifiedNativeAd>> getAdMobNative() {
        return adMobNative;
    }

    private void loadNativeAds() {
        try {
            AdLoader adLoader = new AdLoader.Builder(getApplication(), NATIVE_AD_UNIT_ID)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Keys follow the map's size when an ad arrives: the first ad gets
                            // "Ad", the second "Ad1" and the third "Ad2".
                            String key = nativeAds.size() == 0 ? "Ad" : "Ad" + nativeAds.size();
                            nativeAds.put(key, unifiedNativeAd);
                            // A new HashMap is published each time, so an observer holds a
                            // snapshot that later arrivals do not change; the ad objects inside it
                            // are shared, not copied.
                            adMobNative.setValue(new HashMap<>(nativeAds));
                        }
                    }).build();
            // Asks for up to three ads in one request, and each arrives through the callback
            // above.
            adLoader.loadAds(new AdRequest.Builder().build(), 3);
        } catch (Exception e) {
            AppHelper.logException("Exception with native ads load ", e);
        }
    }

    public void loadFBAd() {
        requestadLoad = false;
        try {
            nativeFBAdLarge = new NativeAd(getApplication(), FB_PLACEMENT_ID);
            nativeFBAdLarge.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    fbAdLoaded = false;
                    // Lets a later call request the FB ad again.
                    requestadLoad = true;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    fbAdLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            nativeFBAdLarge.loadAd();
        } catch (Exception e) {
            requestadLoad = true;
            AppHelper.logException("Exception with FB ad load ", e);
        }
    }

    public NativeAd getFBNativeAdLarge() {
        // The ad object exists as soon as loadFBAd runs, but callers get it only after onAdLoaded.
        return fbAdLoaded ? nativeFBAdLarge : null;
    }

    public void loadAdMobads() {
        // A non-null view means a load is pending or has succeeded, so a second call does nothing.
        // A failure nulls the view, so the next call retries.
        if (mAdView != null) {
            return;
        }
        try {
            mAdView = new AdView(getApplication());
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adMobAdLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adMobAdLoaded = false;
                    // Dropping the view lets the next loadAdMobads call build a fresh one.
                    mAdView = null;
                }
            });
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            mAdView = null;
            AppHelper.logException("Exception with AdMob load ", e);
        }
    }

    public AdView getAdMobAd() {
        return adMobAdLoaded ? mAdView : null;
    }

    public void loadGoogleAdManager() {
        // Returns early only while a load is pending. Once the banner has loaded, a call builds a
        // replacement, and with no view at all it loads the first one.
        if (mPublisherAdView != null && !gAdLoaded) {
            return;
        }
        try {
            // The flag is cleared first, so getGAdview returns null while the replacement loads.
            gAdLoaded = false;
            gAdsShownCount = 0;
            mPublisherAdView = new PublisherAdView(getApplication());
            mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            mPublisherAdView.setAdUnitId(AD_MANAGER_UNIT_ID);
            mPublisherAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    gAdLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    gAdLoaded = false;
                    mPublisherAdView = null;
                }
            });
            mPublisherAdView.loadAd(new PublisherAdRequest.Builder().build());
        } catch (Exception e) {
            mPublisherAdView = null;
            AppHelper.logException("Exception with Ad Manager load ", e);
        }
    }

    public PublisherAdView getGAdview() {
        return gAdLoaded ? mPublisherAdView : null;
    }

    /** Counts a shown Ad Manager banner; after MAX_GADS_SHOWN shows the next one is loaded. */
    public void addGAdsshowncount() {
        gAdsShownCount++;
        // Example: with MAX_GADS_SHOWN at 3, the third call reaches loadGoogleAdManager. If that
        // banner had loaded, a new view is built and the count starts again from 0.
        if (gAdsShownCount >= MAX_GADS_SHOWN) {
            loadGoogleAdManager();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The FB ad exists only if loadFBAd has run.
        if (nativeFBAdLarge != null) {
            nativeFBAdLarge.destroy();
        }
        for (UnifiedNativeAd ad : nativeAds.values()) {
            ad.destroy();
        }
    }
}
