/*
 * Shows a vertical list of cards for one section, chosen from the intent extras "Title", "Movie",
 * "Section" and "Map", with a large native ad placed above the list. Ad lifecycle callbacks log
 * analytics events through one shared bundle. onCreate builds exactly one of two adapters, and
 * onResume then attaches a click listener to it. Each click records the item id and position under
 * its section name, and onStop hands those records to EngagementLoggerService, then starts a fresh
 * map.
 */
package com.priviBex.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.background.EngagementLoggerService;
import com.priviBex.main.data.PostAssets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandedListCardsActivity extends AppCompatActivity {

    /**
     * Only one of these two adapters is built, depending on the section, so the other stays null
     * and onResume skips it.
     */
    private MovieCardsAdapter adapterreviews;
    private EventsAdapter adpaterevent;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String TAG = "ExpandedListCards";
    private String mMoviename;

    /**
     * Maps a section name to the id and position of a clicked card; a later click in the same
     * section overwrites the earlier entry.
     */
    private HashMap<String, HashMap<String, String>> mEngagedWith = new HashMap<>();


    /**
     * The container keeps its current state until the ad reports back: it is hidden on error, or
     * filled with a rendered view and shown once loaded.
     */
    private void setUpInFeedsAdsLarge(final Bundle mLastLevelBundle, final RelativeLayout mNativeAdContainer){
        final NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
                // Each callback writes the same "creative_slot" value, with surrounding spaces,
                // into the shared bundle before logging.
                mLastLevelBundle.putString("creative_slot", " FB_" + "Movies_Now"+" ");
                mFirebaseAnalytics.logEvent("ad_error",mLastLevelBundle);
                mNativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                mLastLevelBundle.putString("creative_slot", " FB_" + "Movies_Now"+" ");
                mFirebaseAnalytics.logEvent("ad_loaded_custom",mLastLevelBundle);
                // Renders native ads onto the view
                View nativeAdView = NativeAdView.render(getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_400);
                mNativeAdContainer.addView(nativeAdView);
                mNativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                mLastLevelBundle.putString("creative_slot", " FB_" + "Movies_Now"+" ");
                mFirebaseAnalytics.logEvent("ad_clicked_custom",mLastLevelBundle);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                mLastLevelBundle.putString("creative_slot", " FB_" + "Movies_Now"+" ");
                mFirebaseAnalytics.logEvent("ad_impression_custom",mLastLevelBundle);
            }
        });

        // Requests the ad with all of its media cached; the callbacks above run once the load
        // succeeds or fails.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup, such as a missing "Section" extra, is logged and leaves the
        // screen partly built.
        try{
            setContentView(R.layout.activity_expanded_list_cards);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();

            Intent intent  = getIntent();

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            String   titleText = intent.getStringExtra("Title");

            mMoviename =  intent.getStringExtra("Movie");

            String sectionName = intent.getStringExtra("Section");

            Map<String,Map<String,String>> mReviewsMap = new HashMap<>();

            List<PostAssets> mReviewsMapArray = new ArrayList<>();

            // "Events" and "Posts" send a list of posts under "Map". Every other section sends a
            // single map of card key to card fields. The section test before choosing the adapter
            // must match this one, or the adapter receives the empty default collection.
            if(sectionName.equals("Events") || sectionName.equals("Posts")){
                mReviewsMapArray = (List<PostAssets>)intent.getSerializableExtra("Map");
            }else{
                mReviewsMap = (Map<String,Map<String,String>>)intent.getSerializableExtra("Map");
            }

            // For "Events" and "Posts" the map stays the empty default, so both lists are empty.
            // Values and keys of one unchanged HashMap iterate in matching order, so index i in
            // both lists refers to the same card.
            ArrayList<Map<String,String>> batcheNames = new ArrayList<>(mReviewsMap.values());
            ArrayList<String> batchIDs = new ArrayList<>(mReviewsMap.keySet());

            if(actionBar!= null){
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setTitle(titleText);
            }

            Window window = getWindow();

            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

            RelativeLayout mNativeAdContainer = findViewById(R.id.native_ad_movie_feed_large);

            // One new bundle is shared by every ad callback for this screen.
            Bundle bundle = new Bundle();

            setUpInFeedsAdsLarge(bundle,mNativeAdContainer);

            TextView tvtitle = findViewById(R.id.tvreviews);

            tvtitle.setText(sectionName);

            RecyclerView card_recylcer_view = findViewById(R.id.reviewsrecylview);

            // This test mirrors the one used when reading "Map", so each adapter gets the
            // collection that was filled.
            if( !sectionName.equals("Events")  && !sectionName.equals("Posts")){
                adapterreviews = new MovieCardsAdapter(batcheNames, batchIDs, this, mMoviename, sectionName);
                card_recylcer_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                card_recylcer_view.setAdapter(adapterreviews);
            }else{
                // The final argument sets the adapter's layout to vertical.
                adpaterevent = new EventsAdapter(mReviewsMapArray, ExpandedListCardsActivity.this, mMoviename, sectionName, "vertical");
                card_recylcer_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                card_recylcer_view.setItemAnimator(new DefaultItemAnimator());
                card_recylcer_view.setAdapter(adpaterevent);
            }

            card_recylcer_view.setNestedScrollingEnabled(false);

        }catch (Exception e){
            AppHelper.logError(" Excpetion with ExpandedList",e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        // Listeners are attached here, after onCreate has built the adapter; the url argument is
        // not recorded.
        if(adpaterevent!=null){
            adpaterevent.setListener(new EventsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String url, String SectionName, String eventid, String adapterposition) {
                    HashMap <String, String> details = AppHelper.buildMap(eventid,adapterposition);
                    mEngagedWith.put(SectionName,details);
                }
            });

        }

        if(adapterreviews!=null){
            adapterreviews.setListener(new MovieCardsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String url, String SectionName, String batchid, String adapterposition) {
                    HashMap<String, String> details = AppHelper.buildMap(batchid,adapterposition);
                    mEngagedWith.put(SectionName,details);
                }
            });


        }

        super.onResume();
    }

    @Override
    public void onStop() {

        super.onStop();

        // An empty map is never enqueued. Replacing the map rather than clearing it keeps later
        // clicks out of the map already handed to the service.
        if(mEngagedWith!=null  && !mEngagedWith.isEmpty()){
            EngagementLoggerService.enqueueWork(this, mMoviename, mEngagedWith);
            mEngagedWith = new HashMap<>();
        }
    }

}
