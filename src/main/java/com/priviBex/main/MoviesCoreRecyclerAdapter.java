/*
 * Renders one movie's detail screen as a single RecyclerView whose rows are sections of a MoviesDb
 * record. getItemViewType maps each position through sequenceMap, and in "Now" mode also through
 * sectionNames, to a view type. onCreateViewHolder inflates and tags that type's layout, the
 * holder caches its child views, and onBindViewHolder hands the holder to a setUp method. That
 * method reads the matching map, trims long sections using stored priorities, and either attaches
 * a nested adapter or hides the row. Taps open YouTube, Custom Tabs, a gallery or expanded lists,
 * and raise stored priorities through PriorityViewModel.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.internal.LinkedTreeMap;
import com.priviBex.main.background.EngagementLoggerService;
import com.priviBex.main.data.MoviesDb;
import com.priviBex.main.data.MoviesRecommendedPriority;
import com.priviBex.main.data.PostAssets;
import com.priviBex.main.model.PriorityViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;

/*
 Adapter that shows the sections of a movie (anchor, events, posts, play, asks, reviews, promos,
 booking, buy, offers, others, songs, watch and multiple images) as view types of one RecyclerView.
 Sections with more than 5 items are reduced to 5 using the stored section priorities and get a "more" button.
 */
public class MoviesCoreRecyclerAdapter extends RecyclerView.Adapter<MoviesCoreRecyclerAdapter.MoviesCoreHolder> {


    //1. Variables
    private final String TAG = "MoviesCoreAdapt";
    /**
     * Every setUp method reads one section map from this record, such as getEvent, getPost or
     * getReviews. A null map hides that section's row. getMovie supplies the name used for
     * priority lookups, analytics events and expanded-screen extras.
     */
    public MoviesDb moviesDb; // This is to load all the keys and values for the movie
    private final int mMaxitems = 5;
    /**
     * Full, untrimmed events list, rebuilt by setUpEvents on each bind. It is a field rather than
     * a local, so the events more-button listener reads it only when tapped and sends whatever
     * list the latest events bind produced.
     */
    private List eventslisttemp;
    /**
     * May be null. In that case getmMrpforSection returns null for every section, and each section
     * falls back to showing its first items in map order.
     */
    private List<MoviesRecommendedPriority> moviessectionpriority; // This list will contain all the priorities for the sections
    /**
     * Shared scratch value: each setUp method overwrites it through getmMrpforSection. After a
     * bind it holds the priority of the last section bound, not the priority of any particular
     * row.
     */
    public MoviesRecommendedPriority currentPriority;
    /**
     * Holds the row loaded in logPrioritySongsBooking between the load and the update call; it is
     * reassigned on every tap.
     */
    private MoviesRecommendedPriority mMrpriority; // This is to update the priority
    /**
     * Must be non-null, since several methods call mode.equals. The value "Now" switches type
     * resolution to section names, the Others layout to the split variant and binding to
     * setUpOthersNow. Any other value makes sequenceMap values the view types directly.
     */
    public String mode;

    /**
     * Set to true by setUpAsks when the text of the asks payload contains "Goal"; nothing in this
     * adapter sets it back to false.
     */
    private Boolean trackShareFlag = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    private int mClickcounter = 0;

    /**
     * Shared Glide options instance. setImageConfig and the booking and songs setups call
     * fitCenter, downsample or override on it just before their loads. setImageConfigWithoutPBD
     * replaces the field with a new instance, so later callers work on whichever instance the
     * field then holds.
     */
    private RequestOptions myGlideOptionsDownSample;
    /**
     * One spinner drawable, used as the placeholder for every anchor image load. It is nulled in
     * onDetachedFromRecyclerView; after that, anchor loads run without starting it.
     */
    private CircularProgressDrawable cpd;
    /**
     * Label computed in setUpOthersNow: the section name without its "Others " prefix, possibly
     * replaced by a localized title before it is shown.
     */
    private String substringsectionName;
    /**
     * Keyed by the values stored in sequenceMap. Only consulted in "Now" mode, where a non-null
     * map makes checkSectionRecco decide each row's type from the section name.
     */
    public Map<Integer,String> sectionNames; // Depending upon the mode and the movie we have to frame the appropriate views
    /**
     * Adapter positions from 0 to size minus one are looked up as keys, because getItemCount
     * returns its size. In "Now" mode each value is a key into sectionNames; in other modes the
     * value itself is returned as the view type.
     */
    public Map<Integer,Integer> sequenceMap; // This map will hold the order in which the adapter has to be initalised and displayed
    /**
     * Must be a FragmentActivity, because the constructor casts it to one. processOnClick also
     * casts it to Activity for the YouTube intent.
     */
    public Context context;
    /**
     * Obtained from an activity-scoped ViewModelProvider, so other components of the same activity
     * get the same instance. Here it only loads and updates section priorities.
     */
    private PriorityViewModel moviesViewModelforPriority;
    /**
     * Only touched in onDetachedFromRecyclerView, where it is unsubscribed if still active.
     */
    private Subscription loadTweetsSubscription;

    /**********ADS Mechanism************/

    private NativeAd moviesnativeAd;
    /**
     * Grey background used only when rendering the small ad; the large ad is rendered with default
     * attributes.
     */
    private NativeAdViewAttributes viewAttributes;
    /**
     * Filled in by the small ad's onAdLoaded callback and cleared to null in
     * onDetachedFromRecyclerView.
     */
    public View smallAdView;
    /**
     * True only after the small ad has rendered and its container has been made visible. False
     * after an error, or when the load finished after the adapter was detached.
     */
    private Boolean smalladloaded = false; // This is to track the ad
    private Boolean largeadloaded = false; // This is to track the ad

    /**
     * Second, independent native ad request; its rendered view goes straight into the large feed
     * container.
     */
    private NativeAd moviesnativeAdlarge;
    public View largeAdView;
    private String moviesection;
    private LinearLayoutManager linearLayoutManagerTweets;

    // Generic ViewTypes

    public int eventsViewType = 1;
    /**
     * These numbers are repeated as literal case labels in onCreateViewHolder, the holder
     * constructor, onBindViewHolder and onViewRecycled. Outside "Now" mode, sequenceMap values
     * must use them as well. Changing a field here without changing those cases breaks the
     * mapping. The anchor row uses type 0 and has no field.
     */
    public int adFeedSmallViewType = 2;
    public int playViewType = 3;
    public int postsViewType = 4;
    public int adFeedLargeViewType = 5;
    public int asksViewType = 6;
    public int reviewsViewType = 7;
    public int promosViewType = 8;
    public int bookingViewType = 9;
    public int buyViewType = 10;
    public int memesViewType = 11;
    public int offersViewType = 12;
    public int othersViewType = 13;
    public int songsViewType = 14;
    public int watchViewType = 15;
    public int multipleImagesViewType = 16;
    public int twitterViewType = 17;


    //2. Constructors
    public MoviesCoreRecyclerAdapter(Context context, MoviesDb moviesDb, Map<Integer, String> sectionsArrayList, String mode, Map<Integer, Integer> sequenceMap, List<MoviesRecommendedPriority> lmrpmovieprior) {
        this.context = context;
        this.mode = mode;
        this.moviesDb = moviesDb;
        this.sectionNames = sectionsArrayList;
        this.sequenceMap = sequenceMap;
        this.moviessectionpriority = lmrpmovieprior;
        this.viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.rgb(245, 245, 245));
        // Throws ClassCastException if context is not a FragmentActivity. Scoping to the activity
        // keeps the view model alive across that activity's configuration changes.
        moviesViewModelforPriority = new ViewModelProvider((FragmentActivity) context).get(PriorityViewModel.class);
        // Base options fit the image inside its target and decode it at reduced size with the same
        // strategy, so large posters are not decoded at full resolution.
        myGlideOptionsDownSample = new RequestOptions()
                .centerInside()
                .downsample(DownsampleStrategy.CENTER_INSIDE);
        // Uses the application context so the analytics instance is not tied to the activity
        // passed in.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        // Spinner shown as the anchor placeholder: a 10 pixel stroke on an 80 pixel radius,
        // cycling through three theme colours.
        cpd = new CircularProgressDrawable(context);
        cpd.setStrokeWidth(10f);
        cpd.setCenterRadius(80f);
        cpd.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark)
                , context.getResources().getColor(R.color.colorPrimary)
                , context.getResources().getColor(R.color.windowBackgroundPrim));
    }

    /*
    Maps the section name at the given position to its view type.
    Positions 1 and 4 are reserved for the small and large ad feeds.
     */
    private int checkSectionRecco(int position) {
        // If it is 1 = adFeedSmallViewType and it is 4 = adfeedlargeviewtype
        if (position == 1) {
            // Positions 1 and 4 get ad types before sequenceMap is consulted. When sectionNames is
            // set, whatever section sequenceMap lists for those two positions is never shown in
            // "Now" mode.
            return adFeedSmallViewType;
        } else if (position == 4) {
            return adFeedLargeViewType;
        } else {
            // Two-step lookup. For example, position 2 with sequenceMap {2: 7} and sectionNames
            // {7: "Reviews"} yields "Reviews", which returns reviewsViewType 7.
            String sections = sectionNames.get(sequenceMap.get(position));
            if (sections.equals("Anchor")) {
                // The anchor row has type 0. The final else also returns 0, so an unrecognised
                // section name is drawn with the anchor layout.
                return 0;
            }else if (sections.equals("Events")) {
                    return eventsViewType;
            }else if (sections.equals("Play")) {
                        return playViewType;
            }else if (sections.equals("Posts")) {
                        return postsViewType;
            }else if (sections.equals("Asks")) {
                        return asksViewType;
            }else if (sections.equals("Reviews")) {
                        return reviewsViewType;
            }else if (sections.equals("Promos")) {
                        return promosViewType;
            } else if (sections.equals("Booking")) {
                        return bookingViewType;
            }else if (sections.equals("Buy")) {
                        return buyViewType;
            }else if (sections.equals("Memes")) {
                        return memesViewType;
            }else if (sections.equals("Offers")) {
                        return offersViewType;
            }else if (sections.contains("Others")) {
                        return othersViewType;
            }else if (sections.equals("Songs")) {
                        return songsViewType;
            }else if (sections.equals("Watch")) {
                        return watchViewType;
            }else if (sections.equals("MultipleImages")) {
                        return multipleImagesViewType;
            }else if (sections.equals("Twitter")) {
                        return twitterViewType;
            } else {
                return 0;
            }
        }
    }

    /**
     * Used outside "Now" mode, or when sectionNames is null, where the sequenceMap value is the
     * view type itself. For example, {0: 0, 1: 7, 2: 9} gives an anchor row, a reviews row and a
     * booking row.
     */
    private int checkSectionDefault(int position) {
        int sections = 0;
        try {
            // Unboxing a missing entry throws. The catch leaves sections at 0, so that row falls
            // back to the anchor layout.
            sections = sequenceMap.get(position);
        } catch (Exception e) {
            String checksection = " Exception with sequenceMap positions " +
                    "" + sequenceMap + " for position " + position + " for movie " + moviesDb;
        }

        return sections;
    }

    // Returns the stored priority of this movie for the given section, else null
    private MoviesRecommendedPriority getmMrpforSection(String section) {
        // Reset first so that a match found for a previous section cannot be returned when this
        // section has no entry.
        currentPriority = null;
        if (moviessectionpriority != null) {
            for (MoviesRecommendedPriority priority : moviessectionpriority) {
                // Both the movie name and the exact section name must match; the first matching
                // entry wins and the loop stops there.
                if (priority.getMovie().equals(moviesDb.getMovie()) && priority.getSection().equals(section)) {
                    currentPriority = priority;
                    break;
                }
            }
        }
        // When no entry matches both this movie and the section, currentPriority stays null.
        return currentPriority;
    }

    /**
     * Queues the engagement map, together with the movie name, on EngagementLoggerService. The
     * booking and songs listeners build the map as the section name pointing to a built map that
     * labels the tapped target as "Clicked".
     */
    private void logEngagement(HashMap<String, HashMap<String, String>> engagementMap, String section) {
        EngagementLoggerService.enqueueWork(context, moviesDb.getMovie(), engagementMap);
    }

    // Function to init and handle ad
    private void setUpInFeedsAdsSmall(final RelativeLayout nativeAdContainer, final NativeAdLayout nativeAdLayout) {
        String placementID = "YOUR_FB_PLACEMENT_ID";
        // Created with the application context, so the ad object does not hold a reference to the
        // activity.
        moviesnativeAd = new NativeAd(context.getApplicationContext(), placementID);
        // One Bundle is shared by every callback of this request. Each callback that logs a slot
        // writes "creative_slot" again first, so a later event does not carry the error text an
        // earlier onError appended.
        final Bundle logtypedata = new Bundle();
        logtypedata.putString("creative_slot", " FB_Movies_In_feed_small ");
        // Logged before the listener is attached and loading starts, so each request is counted
        // even if starting the load throws.
        mFirebaseAnalytics.logEvent("FB_InFeed_ad_Requested", logtypedata);
        // Any exception while attaching the listener or starting the load is swallowed, leaving
        // the ad container hidden.
        try {
            moviesnativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The container stays hidden: the holder constructor set it GONE, and only
                    // onAdLoaded shows it.
                    smalladloaded = false;
                    String placement = " FB_Movies_In_feed_small " + adError;
                    logtypedata.putString("creative_slot", placement);
                    mFirebaseAnalytics.logEvent("FB_InFeed_ad_error", logtypedata);
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    mFirebaseAnalytics.logEvent("ad_loaded_custom", logtypedata); // This is for FirebaseLevel
                    // onDetachedFromRecyclerView nulls moviesnativeAd, so a load that completes
                    // after detach hides the container instead of rendering into a discarded row.
                    if (context == null || moviesnativeAd == null) {
                        smalladloaded = false;
                        nativeAdContainer.setVisibility(View.GONE);
                        return;
                    }
                    // Renders the standard 300-height template with the grey attributes and adds
                    // it to the NativeAdLayout before revealing the container, so the container is
                    // shown only once it has content.
                    smallAdView = NativeAdView.render(context.getApplicationContext(), moviesnativeAd
                            , NativeAdView.Type.HEIGHT_300, viewAttributes);

                    nativeAdLayout.addView(smallAdView);

                    nativeAdContainer.setVisibility(View.VISIBLE);
                    smalladloaded = true;

                }

                @Override
                public void onAdClicked(Ad ad) {
                    String placement = " FB_Movies_In_feed_small ";
                    logtypedata.putString("creative_slot", placement);
                    mFirebaseAnalytics.logEvent("FB_InFeed_ad_clicked", logtypedata);
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    String placement = " FB_Movies_In_feed_small ";
                    logtypedata.putString("creative_slot", placement);
                    mFirebaseAnalytics.logEvent("FB_InFeed_ad_shown", logtypedata);
                    // Ad impression logged callback
                }

            });
            // Loading is asynchronous: this call returns at once and the listener above receives
            // the result. ALL selects full media caching for the request.
            moviesnativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        } catch (Exception e) {
        }
    }

    // Function to init and handle ad
    private void setUpInFeedsAdsLarge(final RelativeLayout nativeAdContainer) {
        String placementID = "YOUR_FB_PLACEMENT_ID";
        moviesnativeAdlarge = new NativeAd(context.getApplicationContext(), placementID);
        // Unlike the small ad, this Bundle starts empty. ad_loaded_custom is therefore logged with
        // no "creative_slot" unless an earlier callback of this request already set one.
        final Bundle logtypedata = new Bundle();

        // Failures while attaching the listener or starting the load are swallowed, and the large
        // container stays hidden.
        try {
            moviesnativeAdlarge.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    largeadloaded = false;
                    String placement = " FB_Movies_Now ";
                    logtypedata.putString("creative_slot", placement);
                    mFirebaseAnalytics.logEvent("ad_error", logtypedata);
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    mFirebaseAnalytics.logEvent("ad_loaded_custom", logtypedata); // This is for FirebaseLevel
                    // Same post-detach guard as the small ad, keyed on moviesnativeAdlarge, which
                    // onDetachedFromRecyclerView sets to null.
                    if (context == null || moviesnativeAdlarge == null) {
                        largeadloaded = false;
                        nativeAdContainer.setVisibility(View.GONE);
                        return;
                    }
                    // Rendered with default attributes and added straight to the RelativeLayout
                    // container; the large slot has no NativeAdLayout wrapper.
                    largeAdView = NativeAdView.render(context.getApplicationContext(), moviesnativeAdlarge
                            , NativeAdView.Type.HEIGHT_300);
                    nativeAdContainer.addView(largeAdView);

                    nativeAdContainer.setVisibility(View.VISIBLE);
                    largeadloaded = true;

                }

                @Override
                public void onAdClicked(Ad ad) {
                    String placement = " FB_Movies_Now ";
                    logtypedata.putString("creative_slot", placement);
                    mFirebaseAnalytics.logEvent("ad_clicked_custom", logtypedata);
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    String placement = " FB_Movies_Now ";
                    logtypedata.putString("creative_slot", placement);
                    mFirebaseAnalytics.logEvent("ad_impression_custom", logtypedata);

                    // Ad impression logged callback
                }

            });
            moviesnativeAdlarge.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        } catch (Exception e) {
        }

    }


    /**
     * The first argument is used as the movie name for the lookup. The stored priority grows by
     * the given amount only while it is below 100. For example, stored 80 plus 50 becomes 130, and
     * later taps leave it at 130. The stored value can therefore reach anything below 100 plus the
     * increment.
     */
    public void logPrioritySongsBooking(String celebName, String section, int priority) {
        String movieName = celebName;
        try {
            // If no row comes back, getPriority throws and the catch leaves storage untouched, so
            // a tap does not fail because a priority row is missing.
            mMrpriority = moviesViewModelforPriority.loadMoviesSectionPriority(movieName, section);
            int priorityStored = mMrpriority.getPriority();
            // Update the priority only if it is < 100
            if (priorityStored < 100) {
                priorityStored = priorityStored + priority;
                mMrpriority.setPriority(priorityStored);
                // The loaded row object is changed in place and handed back whole to the view
                // model's update method.
                moviesViewModelforPriority.updateMoviesPriority(mMrpriority);
            }

        } catch (Exception e) {
            String exception = "Exception with mMRP data " + e + " for section " + section + " for movie" + movieName;
        }
    }

    /**
     * Opens the URL in a Custom Tab with the primary toolbar colour and the same slide animations
     * on entry and exit.
     */
    public void launchCustomTabs(String url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
            builder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            // Uri.parse throws on a null URL, and launchUrl fails when no app can handle the link.
            // Both cases end in the catch, and nothing opens.
            builder.build().launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            String exception = " Exception with customtabs " + e;
        }
    }


    /*************************************************************************************/

    @NonNull
    @Override
    public MoviesCoreRecyclerAdapter.MoviesCoreHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int mItemViewType) {
        LayoutInflater layoutInflater;
        // Only branches that call setTag attach a name to the view. Ad rows, the multiple images
        // row and the fallback layout stay untagged, so processOnClick ignores taps on them.
        String viewName = "DummyView";
        View v = null;

        // Cases use the numeric values of the view type fields; a type with no case here inflates
        // the fallback dummy layout.
        switch (mItemViewType) {
            case 0:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_anchor_view, viewGroup, false);
                viewName = "Anchor";
                v.setTag(viewName);
                break;
            case 1:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_events_view, viewGroup, false);
                viewName = "Events";
                v.setTag(viewName);
                break;
            case 2:
                layoutInflater = LayoutInflater.from(viewGroup.getContext());
                v = layoutInflater.inflate(R.layout.snippet_ad_feeds, viewGroup, false);
                break;
            case 3:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_play_view, viewGroup, false);
                viewName = "Play";
                v.setTag(viewName);
                break;
            case 4:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_posts_view, viewGroup, false);
                viewName = "Posts";
                v.setTag(viewName);
                break;
            case 5:
                layoutInflater = LayoutInflater.from(viewGroup.getContext());
                v = layoutInflater.inflate(R.layout.snippet_ad_large_feeds, viewGroup, false);
                break;
            case 6:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_asks_view, viewGroup, false);
                viewName = "Asks";
                v.setTag(viewName);
                break;
            case 7:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_reviews_view, viewGroup, false);
                viewName = "Reviews";
                v.setTag(viewName);
                break;
            case 8:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_promos_view, viewGroup, false);
                viewName = "Promos";
                v.setTag(viewName);
                break;
            case 9:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_booking_view, viewGroup, false);
                viewName = "Booking";
                v.setTag(viewName);
                break;
            case 10:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_buy_view, viewGroup, false);
                viewName = "Buy";
                v.setTag(viewName);
                break;
            case 12:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_offers_view, viewGroup, false);
                viewName = "Offers";
                v.setTag(viewName);
                break;
            case 13:
                // Must agree with the holder constructor and onBindViewHolder, which make the same
                // mode test. A "Now" row holds one Others sub-section with its own title and more
                // button. In other modes the row holds a container that setUpOthers fills with one
                // block per key.
                if(mode.equals("Now")) {
                    v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_others_priority_split, viewGroup, false);
                    viewName = "Others";
                } else {
                    v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_others_view, viewGroup, false);
                    viewName = "Others";
                }
                v.setTag(viewName);
                break;
            case 14:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_songs_view, viewGroup, false);
                viewName = "Songs";
                v.setTag(viewName);
                break;
            case 15:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_watch_view, viewGroup, false);
                viewName = "Watch";
                v.setTag(viewName);
                break;
            case 16:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_shell_linlay_container, null, false);
                break;
            case 17:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_twitter_view, viewGroup, false);
                viewName = "Twitter";
                v.setTag(viewName);
                break;
            default:
                layoutInflater = LayoutInflater.from(viewGroup.getContext());
                v = layoutInflater.inflate(R.layout.dummyview, viewGroup, false);
        }
        // The holder receives the view type, so its constructor looks up only that layout's child
        // views.
        final MoviesCoreHolder holder = new MoviesCoreHolder(v, mItemViewType);
        // Whole-row click listener, set once per holder. It reads the adapter position at tap time
        // rather than at creation, because one holder is rebound to different positions over time.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the item was removed or the data changed before the next
                // layout pass, so the tap is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    processOnClick(view, position);
                }
            }
        });
        return holder;
    }

    public void processOnClick(View view, int position) {
        String currentTag;
        String clickedon;
        // Dispatch is by the tag set in onCreateViewHolder; untagged rows return here.
        if(view.getTag() != null) {
            currentTag = view.getTag().toString();
        } else {
            return;
        }
        // Only the anchor tag has a case; taps on rows with any other tag fall through the switch
        // and do nothing here.
        switch (currentTag) {
            case "Anchor":
                clickedon = "ClickedOn_Anchor";
                // An anchor without "://" is treated as a YouTube video id and played. A URL
                // anchor is a poster image, so only the analytics event below fires.
                if (!(moviesDb.getAnchor().contains("://"))) {
                    try {
                        // Plays from 0 ms with autoplay and lightbox mode on; the cast requires an
                        // Activity context.
                        Intent youtubeIntent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.you_tube_key), moviesDb.getAnchor(), 0, true, true);
                        context.startActivity(youtubeIntent);
                    } catch (Exception e) {
                        // Creating or starting the intent fails when the YouTube app is missing,
                        // so the user is told to install it instead of the app crashing.
                        Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
                    }

                }
                // Logged for both kinds of anchor, after any playback attempt.
                Bundle clickParams = new Bundle();
                clickParams.putString("content_type", clickedon);
                mFirebaseAnalytics.logEvent("select_content", clickParams);
                break;
        }
    }

    private void setImageConfig(String imageurl, ImageView imageholder, int width, int height) {
        // A width or height of 0 means the size is taken from the ImageView's layout params; the
        // only caller here passes 400 by 300.
        if (width == 0) width = imageholder.getLayoutParams().width;
        if (height == 0) height = imageholder.getLayoutParams().height;

        // Sets fit centre and the target size on the shared options field just before applying it
        // to this load.
        myGlideOptionsDownSample.fitCenter().override(width, height);
        // thumbnail(0.1f) first shows a tenth-size version of the same image while the full one
        // loads.
        Glide.with(imageholder).
                load(imageurl).
                apply(myGlideOptionsDownSample).
                thumbnail(0.1f).
                into(imageholder);

    }

    private void setImageConfigWithoutPBD(String imageurl, ImageView imageholder, int width, int height) {
        if (width == 0) width = imageholder.getLayoutParams().width;
        if (height == 0) height = imageholder.getLayoutParams().height;

        // Starts the shared spinner so the placeholder animates. After detach cpd is null, and the
        // load goes ahead without starting it.
        if (cpd != null) {
            cpd.start();
        }

        // Replaces the shared options field with a new instance sized to the target, using centre
        // crop. Setups that run later, such as booking and songs, then work on this instance
        // instead of the one built in the constructor.
        myGlideOptionsDownSample = new RequestOptions()
                .override(width, height)
                .centerCrop()
                .downsample(DownsampleStrategy.CENTER_INSIDE);

        // The spinner serves as the placeholder, and a fifth-size thumbnail is requested before
        // the full image.
        Glide.with(imageholder).
                load(imageurl).
                apply(myGlideOptionsDownSample).
                placeholder(cpd).
                thumbnail(0.2f).
                into(imageholder);

    }

    @Override
    public void onBindViewHolder(@NonNull MoviesCoreHolder moviesCoreHolder, int position) {
        // Dispatches on the holder's view type, which is the type getItemViewType chose for this
        // position. Types with no case here, such as the two ad rows, keep what their holder
        // constructor set; for the ad containers that is hidden.
        switch (moviesCoreHolder.getItemViewType()) {
            case 0:
                setUpAnchor(moviesCoreHolder, position);
                break;
            case 1:
                setUpEvents(moviesCoreHolder, position);
                break;
            case 3:
                setUpPlay(moviesCoreHolder, position);
                break;
            case 4:
                setUpPosts(moviesCoreHolder, position);
                break;
            case 6:
                setUpAsks(moviesCoreHolder, position);
                break;
            case 7:
                setUpReviews(moviesCoreHolder, position);
                break;
            case 8:
                setUpPromos(moviesCoreHolder, position);
                break;
            case 9:
                setUpBooking(moviesCoreHolder, position);
                break;
            case 10:
                setUpBuy(moviesCoreHolder, position);
                break;
            case 12:
                setUpOffers(moviesCoreHolder, position);
                break;
            case 13:
                // Mirrors the mode test in onCreateViewHolder, so the split layout's views exist
                // when setUpOthersNow runs.
                if(mode.equals("Now")) {
                    setUpOthersNow(moviesCoreHolder, position);
                } else {
                    setUpOthers(moviesCoreHolder, position);
                }
                break;
            case 14:
                setUpSongs(moviesCoreHolder, position);
                break;
            case 15:
                setUpWatch(moviesCoreHolder, position);
                break;
            case 16:
                setUpMultipleImages(moviesCoreHolder, position);
                break;
            default:

        }
    }



    @Override
    public int getItemCount() {
        // One row per sequenceMap entry, so sequenceMap must be non-null whenever the RecyclerView
        // asks for the count.
        return sequenceMap.size();
    }

    // This function will set the view type for us
    @Override
    public int getItemViewType(int position) {
        // Resolution order: "Now" mode with sectionNames uses section names and the fixed ad
        // positions. "Now" mode without sectionNames and without sequenceMap gives the anchor
        // type. Every other case uses sequenceMap values directly.
        if (mode.equals("Now")) {
            if (sectionNames != null) {
                return checkSectionRecco(position);
            } else if (sequenceMap == null) {
                return 0;
            } else {
                return checkSectionDefault(position);
            }

        } else {
            return checkSectionDefault(position);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MoviesCoreHolder moviesCoreHolder) {

    }
    /****************************Holder - Views * Inner Class*****************************************************/

    public class MoviesCoreHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder is built for one view type, and its constructor assigns only that type's
         * fields. Every other field stays null, so the accessors below return null when asked for
         * another type's view.
         */
        private MovieCardsAdapter adapterasks;
        private MovieCardsAdapter adapterbuy;
        private MovieCardsAdapter adapteroffers;
        private MovieCardsAdapter adapterplay;
        private MovieCardsAdapter adapterpromos;
        private MovieCardsAdapter adapterreviews;
        private MovieCardsAdapter adapterwatch;
        /**
         * Nested adapters are stored on the holder so that onViewRecycled can drop them when the
         * row is recycled.
         */
        private EventsAdapter adpaterevent;
        private EventsAdapter adpaterpost;
        private RecyclerView memesrecylview;
        private NativeAdLayout nativeAdLayout;
        private RelativeLayout reltweetslv;
        // Variable for twitter
        private RecyclerView tweetsview;
        /**
         * Field initialisers run when the holder is created, so this starts as the anchor of the
         * adapter's moviesDb. setUpAnchor reads it to build the video thumbnail, and its poster
         * branch overwrites it with the movie name.
         */
        private String tempyoutubestring = moviesDb.getAnchor();

        private ImageView sdvanchor;

        private ImageView videoicon;
        private RecyclerView lvevent;

        private RecyclerView asksrecylview;
        private RelativeLayout askslayoutview;

        private RelativeLayout nativeadmoviefeed;

        private RelativeLayout nativeadmoviefeedlarge;

        private RecyclerView playrecylview;
        private RecyclerView listpostfeed;
        private TextView anchorText;
        private RelativeLayout reviews;
        private TextView mTViewMorereviews;
        private RecyclerView reviewsrecylview;
        private RecyclerView promorecylview;
        private RelativeLayout rellayoutpromo;
        private TextView mTextViewPromosMore;

        private RelativeLayout bookings;
        private ImageView ivbms;
        private ImageView ivjut;
        private ImageView ivtn;
        private RecyclerView buyrecylview;
        private RelativeLayout buy;
        private TextView mMoreEvents;
        private TextView mMorePosts;
        private RelativeLayout relpostlv;

        private RelativeLayout relevntlv;
        private RecyclerView offersrecylview;
        private RelativeLayout offers;
        private TextView tvotherspriormore;
        private TextView tvotherspriorsplit;
        private RecyclerView otherspriorsplitrecylview;
        private LinearLayout commonlinothersfragmultiple;
        private RelativeLayout rellayothersfragmultiple;
        private TextView mTViewPlayMore;
        private RelativeLayout play;
        // Variables for Songs - Gaana and Saavn Icons
        private ImageView ivsaavn;
        private ImageView ivgaana;
        private RelativeLayout songs;

        // Variables for Watch - Recyclerview and Parent Relativelayout
        private RecyclerView watchrecylview;
        private RelativeLayout watchnow;

        // Variables for MultipleImages
        private LinearLayout linlayoutMultipleImagesholder;
        private RelativeLayout multipleimages;

        /**
         * Looks up child views by id for the given type only. The ids must exist in the layout
         * onCreateViewHolder inflated for that type; otherwise the field is null.
         */
        public MoviesCoreHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 0:
                    anchorText = (TextView) itemView.findViewById(R.id.tvanchor);
                    sdvanchor = (ImageView) itemView.findViewById(R.id.moviesanchor);
                    videoicon = (ImageView) itemView.findViewById(R.id.videoicon);
                    break;
                case 1:
                    lvevent = (RecyclerView) itemView.findViewById(R.id.listeventfeed);
                    mMoreEvents = (TextView) itemView.findViewById(R.id.tveventsmore);
                    relevntlv = (RelativeLayout) itemView.findViewById(R.id.relevntlv);
                    break;
                case 2:
                    nativeadmoviefeed = (RelativeLayout) itemView.findViewById(R.id.native_ad_movie_feed);
                    // Ad rows start hidden, and only a successful ad load makes them visible, so a
                    // failed or never-started ad leaves no blank space.
                    nativeadmoviefeed.setVisibility(View.GONE);
                    break;
                case 3:
                    playrecylview = (RecyclerView) itemView.findViewById(R.id.playrecylview);
                    mTViewPlayMore = (TextView) itemView.findViewById(R.id.tvplaymore);
                    play = (RelativeLayout) itemView.findViewById(R.id.play);
                    break;
                case 4:
                    listpostfeed = (RecyclerView) itemView.findViewById(R.id.listpostfeed);
                    mMorePosts = (TextView) itemView.findViewById(R.id.tvpostsmore);
                    relpostlv = (RelativeLayout) itemView.findViewById(R.id.relpostlv);
                    break;
                case 5:
                    nativeadmoviefeedlarge = (RelativeLayout) itemView.findViewById(R.id.native_ad_movie_feed_large);
                    nativeadmoviefeedlarge.setVisibility(View.GONE);
                    break;
                case 6:
                    asksrecylview = (RecyclerView) itemView.findViewById(R.id.asksrecylview);
                    askslayoutview = (RelativeLayout) itemView.findViewById(R.id.asks);
                    break;
                case 7:
                    mTViewMorereviews = (TextView) itemView.findViewById(R.id.tvreviewsmore);
                    reviewsrecylview = (RecyclerView) itemView.findViewById(R.id.reviewsrecylview);
                    reviews = (RelativeLayout) itemView.findViewById(R.id.reviews);
                    break;
                case 8:
                    promorecylview = (RecyclerView) itemView.findViewById(R.id.promorecylview);
                    mTextViewPromosMore = (TextView) itemView.findViewById(R.id.tvpromomore);
                    rellayoutpromo = (RelativeLayout) itemView.findViewById(R.id.rellayoutpromo);
                    break;
                case 9:
                    ivbms = (ImageView) itemView.findViewById(R.id.ivbms);
                    ivjut = (ImageView) itemView.findViewById(R.id.ivjut);
                    ivtn = (ImageView) itemView.findViewById(R.id.ivtn);
                    bookings = (RelativeLayout) itemView.findViewById(R.id.bookings);
                    break;
                case 10:
                    buyrecylview = (RecyclerView) itemView.findViewById(R.id.buyrecylview);
                    buy = (RelativeLayout) itemView.findViewById(R.id.buy);
                    break;
                case 12:
                    offersrecylview = (RecyclerView) itemView.findViewById(R.id.offersrecylview);
                    offers = (RelativeLayout) itemView.findViewById(R.id.offers);
                    break;
                case 13:
                    // Must match the layout chosen by the same test in onCreateViewHolder, because
                    // the two Others layouts use different ids.
                    if(mode.equals("Now")) {
                        otherspriorsplitrecylview = (RecyclerView) itemView.findViewById(R.id.otherspriorsplitrecylview);
                        tvotherspriorsplit = (TextView) itemView.findViewById(R.id.tvotherspriorsplit);
                        tvotherspriormore = (TextView) itemView.findViewById(R.id.tvotherspriormore);
                    } else {
                        commonlinothersfragmultiple = (LinearLayout) itemView.findViewById(R.id.commonlinothersfragmultiple);
                        rellayothersfragmultiple = (RelativeLayout) itemView.findViewById(R.id.rellayothersfragmultiple);
                    }
                    break;
                case 14:
                    // Variables for Songs - Gaana and Saavn Icons
                    ivsaavn = (ImageView) itemView.findViewById(R.id.ivsaavn);
                    ivgaana = (ImageView) itemView.findViewById(R.id.ivgaana);
                    songs = (RelativeLayout) itemView.findViewById(R.id.songs);
                    break;
                case 15:
                    watchrecylview = (RecyclerView) itemView.findViewById(R.id.watchrecylview);
                    watchnow = (RelativeLayout) itemView.findViewById(R.id.watchnow);
                    break;
                case 16:
                    linlayoutMultipleImagesholder = (LinearLayout) itemView.findViewById(R.id.linlaycommonmoviesholder);
                    multipleimages = (RelativeLayout) itemView.findViewById(R.id.multipleimages);
                    break;
            }
        }

        /**
         * The static accessors take the holder explicitly and are called from the outer adapter as
         * MoviesCoreHolder.getX(holder). Each returns one cached field, or null when the holder
         * was built for a different type.
         */
        public static TextView getPlayMore(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.mTViewPlayMore;
        }

        public static RecyclerView getEventsRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.lvevent;
        }

        public static RelativeLayout getEventsLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.relevntlv;
        }

        public static EventsAdapter getEventsAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adpaterevent;
        }

        public static MovieCardsAdapter getPlayAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adapterplay;
        }

        /**
         * Setters store the value and return it, so a caller can assign and use the adapter in one
         * expression. Passing null clears the slot during recycling.
         */
        public static EventsAdapter setEventsAdapter(MoviesCoreHolder moviesCoreHolder, EventsAdapter eventadapter){
            moviesCoreHolder.adpaterevent = eventadapter;
            return eventadapter;
        }

        public static MovieCardsAdapter setPlayAdapter(MoviesCoreHolder moviesCoreHolder, MovieCardsAdapter adapterplay){
            moviesCoreHolder.adapterplay = adapterplay;
            return adapterplay;
        }

        public static MovieCardsAdapter getBuyAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adapterbuy;
        }

        public static RecyclerView getPlayRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.playrecylview;
        }

        public static MovieCardsAdapter setBuyAdapter(MoviesCoreHolder moviesCoreHolder, MovieCardsAdapter adapterbuy){
            moviesCoreHolder.adapterbuy = adapterbuy;
            return adapterbuy;
        }

        public static RelativeLayout getPlayLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.play;
        }

        public static TextView getPostsMore(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.mMorePosts;
        }

        public static EventsAdapter getPostsAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adpaterpost;
        }

        public static EventsAdapter setPostsAdapter(MoviesCoreHolder moviesCoreHolder, EventsAdapter postadapter){
            moviesCoreHolder.adpaterpost = postadapter;
            return postadapter;
        }

        public static RecyclerView getPostsRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.listpostfeed;
        }

        public static RelativeLayout getPostsLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.relpostlv;
        }

        public static ImageView getAnchorImage(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.sdvanchor;
        }

        public static MovieCardsAdapter getAsksAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adapterasks;
        }

        public static MovieCardsAdapter setAsksAdapter(MoviesCoreHolder moviesCoreHolder, MovieCardsAdapter asksadapter){
            moviesCoreHolder.adapterasks = asksadapter;
            return asksadapter;
        }

        public static RecyclerView getAsksRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.asksrecylview;
        }

        public static RelativeLayout getAsksLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.askslayoutview;
        }

        public static TextView getReviewsMore(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.mTViewMorereviews;
        }

        public static ImageView getVideoIcon(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.videoicon;
        }

        public static MovieCardsAdapter getReviewsAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adapterreviews;
        }

        public static MovieCardsAdapter setReviewsAdapter(MoviesCoreHolder moviesCoreHolder, MovieCardsAdapter asksadapter){
            moviesCoreHolder.adapterreviews = asksadapter;
            return asksadapter;
        }

        public static RecyclerView getReviewsRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.reviewsrecylview;
        }

        public static RelativeLayout getReviewsLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.reviews;
        }

        public static TextView getPromosMore(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.mTextViewPromosMore;
        }

        public static MovieCardsAdapter getPromosAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adapterpromos;
        }

        public static MovieCardsAdapter setPromosAdapter(MoviesCoreHolder moviesCoreHolder, MovieCardsAdapter asksadapter){
            moviesCoreHolder.adapterpromos = asksadapter;
            return asksadapter;
        }

        public static RecyclerView getPromosRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.promorecylview;
        }

        public static RelativeLayout getPromosLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.rellayoutpromo;
        }

        public static ImageView getBmsImage(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.ivbms;
        }

        public static ImageView getJutImage(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.ivjut;
        }

        public static ImageView getTnImage(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.ivtn;
        }

        public static TextView getEventsMore(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.mMoreEvents;
        }

        public static RelativeLayout getBookingsLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.bookings;
        }

        public static RelativeLayout getBuyLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.buy;
        }

        public static MovieCardsAdapter getOffersAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adapteroffers;
        }

        public static MovieCardsAdapter setOffersAdapter(MoviesCoreHolder moviesCoreHolder, MovieCardsAdapter adapteroffers){
            moviesCoreHolder.adapteroffers = adapteroffers;
            return adapteroffers;
        }

        public static RecyclerView getOffersRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.offersrecylview;
        }

        public static RelativeLayout getOffersLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.offers;
        }

        public static TextView getOthersPriorMore(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.tvotherspriormore;
        }

        public static TextView getOthersPriorSplit(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.tvotherspriorsplit;
        }

        public static RecyclerView getOthersPriorSplitRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.otherspriorsplitrecylview;
        }

        public static LinearLayout getOthersLinearLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.commonlinothersfragmultiple;
        }

        public static RelativeLayout getOthersLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.rellayothersfragmultiple;
        }

        public static ImageView getGaanaImage(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.ivgaana;
        }

        public static ImageView getSaavnImage(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.ivsaavn;
        }

        public static RelativeLayout getSongsLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.songs;
        }

        public static MovieCardsAdapter getWatchAdapter(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.adapterwatch;
        }

        public static MovieCardsAdapter setWatchAdapter(MoviesCoreHolder moviesCoreHolder, MovieCardsAdapter adapterwatch){
            moviesCoreHolder.adapterwatch = adapterwatch;
            return adapterwatch;
        }

        public static RecyclerView getWatchRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.watchrecylview;
        }

        public static RelativeLayout getWatchLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.watchnow;
        }

        public static TextView getAnchorText(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.anchorText;
        }

        public static LinearLayout getMultipleImagesHolder(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.linlayoutMultipleImagesholder;
        }

        /**
         * Returns the id used for the anchor thumbnail. It is set first from the anchor and
         * rewritten by setUpAnchor for poster anchors.
         */
        public static String getYoutubeString(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.tempyoutubestring;
        }

        public static RelativeLayout getMultipleImagesLayout(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.multipleimages;
        }

        public static RecyclerView getBuyRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.buyrecylview;
        }

        public static RecyclerView getTweetsRecycler(MoviesCoreHolder moviesCoreHolder){
            return moviesCoreHolder.tweetsview;
        }

        public static String setYoutubeString(MoviesCoreHolder moviesCoreHolder, String youtubeString){
            moviesCoreHolder.tempyoutubestring = youtubeString;
            return youtubeString;
        }
    }

    /* Region 1 - Anchor
    A youtube id shows its thumbnail with a play icon and the text "Trailer",
    an image URL shows the poster with the text "Poster".
       */
    private void setUpAnchor(MoviesCoreHolder moviesCoreHolder, int position) {
        // Same "://" test as processOnClick, so the image shown and the tap behaviour agree on
        // whether the anchor is a video or a poster.
        if (!(moviesDb.getAnchor().contains("://"))) {

            MoviesCoreHolder.getAnchorText(moviesCoreHolder).setText("Trailer");
            // Builds a YouTube thumbnail address from the holder's id and loads it at 400 by 300
            // with the spinner as placeholder.
            setImageConfigWithoutPBD("https://img.youtube.com/vi/" + MoviesCoreHolder.getYoutubeString(moviesCoreHolder) + "/hqdefault.jpg", MoviesCoreHolder.getAnchorImage(moviesCoreHolder), 400, 300);

            // Loads the bundled play icon into the overlay view, which is made visible just below.
            Glide.with(MoviesCoreHolder.getVideoIcon(moviesCoreHolder)).
                    load(R.drawable.play).
                    thumbnail(0.2f).
                    into(MoviesCoreHolder.getVideoIcon(moviesCoreHolder));

            MoviesCoreHolder.getVideoIcon(moviesCoreHolder).setVisibility(View.VISIBLE);
        } else {

            // The poster branch overwrites the holder's id with the movie name; the image itself
            // comes from the anchor URL.
            MoviesCoreHolder.setYoutubeString(moviesCoreHolder, moviesDb.getMovie());
            // Poster anchors are not playable, so the play icon is hidden.
            MoviesCoreHolder.getVideoIcon(moviesCoreHolder).setVisibility(View.GONE);
            MoviesCoreHolder.getAnchorText(moviesCoreHolder).setText("Poster");
            setImageConfigWithoutPBD(moviesDb.getAnchor(), MoviesCoreHolder.getAnchorImage(moviesCoreHolder), 400, 300);

        }

        // If the anchor position is 0 then hide the anchor text
        // else display the text

        if (position == 0) {
            MoviesCoreHolder.getAnchorText(moviesCoreHolder).setVisibility(View.GONE);
        } else {
            // Only anchor rows below the top get the splash background colour together with the
            // visible label.
            moviesCoreHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.splash_background));
            MoviesCoreHolder.getAnchorText(moviesCoreHolder).setVisibility(View.VISIBLE);
        }
    }

    /* Region 2 - Events
    1. Load every event into eventslisttemp
    2. If there are more than 5 events and the section has a next level priority,
       show the events with priority < 50 first and fill up to 5 with the others
    3. else show the first 5 events
    4. The more button opens all events in the expanded section
     */
    private void setUpEvents(MoviesCoreHolder moviesCoreHolder, int position) {

        // Trimming by priority needs both flags: more than five events, and a non-empty next-level
        // priority map for the "Events" section.
        Boolean nextLevelPriorityExists = false;
        Boolean expandedFlag = false;
        try {
            // A null events map skips to the else branch below, which hides the row.
            if ((moviesDb.getEvent() != null)) {
                List<PostAssets> eventsList = new ArrayList<>();
                eventslisttemp = new ArrayList<>();
                List<PostAssets> priorityEventsList = new ArrayList<>();
                // Maps a running counter, as a string, to the index in eventslisttemp of each
                // event whose stored priority is 50 or more. Those events can then be appended
                // later if fewer than five wanted events remain.
                HashMap<String, String> listRemove = new HashMap<>();
                if (moviesDb.getEvent() != null) {
                    if (moviesDb.getEvent().size() > 5) {
                        expandedFlag = true; // We have more than 5 items so expand the section
                    }
                }


                // Looks up the stored Events priority for this movie; the result also overwrites
                // the shared currentPriority field.
                currentPriority = getmMrpforSection("Events");
                // If the current priority is not null
                if (currentPriority != null) {
                    if (currentPriority.getNextlevlpriority() != null) {
                        if (!currentPriority.getNextlevlpriority().isEmpty()) {
                            nextLevelPriorityExists = true;
                        }
                    }

                }


                Map<String, Map<String, String>> celebimgSet = moviesDb.getEvent();
                // position1 is the next insert index in the priority list, position11 is the next
                // listRemove key, and temp is the current event's index in the full list.
                int position1 = 0;
                int position11 = 0;
                int temp = 0;
                for (Map<String, String> eventsdatamap : celebimgSet.values()) {

                    PostAssets postassets = new PostAssets();
                    // celebid, postid, posttext and assetURL must all be present. A missing one
                    // throws on toString, and the outer catch ends the bind before any adapter is
                    // attached.
                    postassets.setCelebid(eventsdatamap.get("celebid").toString());
                    postassets.setPostid(eventsdatamap.get("postid").toString());
                    postassets.setPosttext(eventsdatamap.get("posttext").toString());
                    postassets.setAssetURL(eventsdatamap.get("assetURL").toString());
                    postassets.setFollowflagrequired("N");
                    postassets.setTotalReacts("0");
                    postassets.setSelectFlag("N");
                    postassets.setWhichReact("0");
                    postassets.setSelectFlag("Y");
                    if (eventsdatamap.get("eventType") != null) {
                        postassets.setEventype(eventsdatamap.get("eventType").toString());
                    }
                    if (eventsdatamap.get("event") != null) {
                        postassets.setEvent(eventsdatamap.get("event").toString());
                    }
                    if (eventsdatamap.get("eventTime") != null) {
                        postassets.setEventtimestamp(eventsdatamap.get("eventTime").toString());
                    }
                    // Marks these cards as events for EventsAdapter; setUpPosts builds the same
                    // objects with "External" instead.
                    postassets.setContentType("Event");
                    // Example: six events p1 to p6 with next-level priorities {p3: "70"}. p1, p2,
                    // p4, p5 and p6 go into the priority list, and p3 is recorded as listRemove
                    // {"0": "2"}. p3 still goes into the full list below.
                    if (expandedFlag && nextLevelPriorityExists) {

                        // An event with no entry in the priority map counts as wanted and goes
                        // straight into the priority list.
                        if (currentPriority.getNextlevlpriority().get(eventsdatamap.get("postid").toString()) != null) {
                            if (Integer.parseInt(currentPriority.getNextlevlpriority().get(eventsdatamap.get("postid").toString())) < 50) {
                                priorityEventsList.add(position1, postassets);
                                position1++;
                            }
                            // Keep the position of the lower priority event to fill up later
                            else {
                                listRemove.put(position11 + "", temp + "");
                                position11++;
                            }
                        } else {
                            priorityEventsList.add(position1, postassets);
                            position1++;
                        }
                    }
                    eventslisttemp.add(temp, postassets);
                    temp = temp + 1;
                }

                // Repeats the loop's test, so the priority list and listRemove are only read when
                // the loop filled them.
                if (expandedFlag && nextLevelPriorityExists) {
                    // If the priority list size is greater than 5 then reduce the priorityeventslist to 5

                    if (priorityEventsList.size() > 5) {
                        // More than five wanted events are cut to the first five in map iteration
                        // order.
                        eventsList = priorityEventsList.subList(0, 5);
                    } else if (priorityEventsList.size() < 5) {
                        // Add the lower priority events in order until the list has 5 items
                        if (priorityEventsList.size() < eventslisttemp.size()) {
                            // Example: six events with p1 and p2 stored at "80" leave four wanted
                            // events. The loop appends one recorded lower-priority event from the
                            // full list and stops as soon as the list reaches five.
                            Boolean keymatchFound = false;
                            for (String key : listRemove.keySet()) {
                                priorityEventsList.add(priorityEventsList.size(), (PostAssets) eventslisttemp.get(Integer.parseInt(listRemove.get(key))));
                                if (priorityEventsList.size() == 5) {
                                    keymatchFound = true;
                                    break;
                                }

                            }
                            if (keymatchFound) {
                                eventsList = priorityEventsList; // Assign the values with the 5 values required
                            }
                        }

                    } else {
                        // Exactly five wanted events are shown as they are.
                        eventsList = priorityEventsList;
                    }

                } else {
                    // This means we just take the eventlistTemp items
                    if (eventslisttemp.size() > 5) {
                        // Without usable priorities, the first five events in map order are shown;
                        // subList returns a view backed by eventslisttemp.
                        eventsList = eventslisttemp.subList(0, 5);
                    } else {
                        eventsList = eventslisttemp;
                    }

                }

                // The more button is shown only when some events are hidden
                Boolean displayMoreFlag = false;
                // Example: seven events shown as five gives 7 > 5, so the more button appears.
                // Five or fewer events never show it.
                if (eventslisttemp.size() > eventsList.size()) {
                    displayMoreFlag = true;
                }
                if (displayMoreFlag) {
                    MoviesCoreHolder.getEventsMore(moviesCoreHolder).setVisibility(View.VISIBLE);
                    // The listener checks this tag, so a tap opens the expanded list only while
                    // the button still carries the "Events" tag.
                    MoviesCoreHolder.getEventsMore(moviesCoreHolder).setTag("Events");
                    MoviesCoreHolder.getEventsMore(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getTag() != null) {
                                if (view.getTag().equals("Events")) {
                                    Intent expandSectionIntent = new Intent(context, ExpandedListCardsActivity.class);
                                    expandSectionIntent.putExtra("Movie", moviesDb.getMovie());
                                    expandSectionIntent.putExtra("Section", "Events");
                                    String titleString = moviesDb.getMovie() + " events";
                                    expandSectionIntent.putExtra("Title", titleString);
                                    // The full list, not the trimmed one, goes to
                                    // ExpandedListCardsActivity. As a Serializable extra, it can
                                    // only be marshalled if PostAssets is serializable too.
                                    expandSectionIntent.putExtra("Map", (Serializable) eventslisttemp);
                                    context.startActivity(expandSectionIntent);
                                }
                            }
                        }
                    });
                } else {
                    MoviesCoreHolder.getEventsMore(moviesCoreHolder).setVisibility(View.GONE);
                }
                // A new EventsAdapter is created on every bind and kept on the holder, so
                // onViewRecycled can detach it again.
                MoviesCoreHolder.setEventsAdapter(moviesCoreHolder, new EventsAdapter(eventsList, context, moviesDb.getMovie(), "Events"));
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                MoviesCoreHolder.getEventsRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
                MoviesCoreHolder.getEventsRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getEventsAdapter(moviesCoreHolder));
            } else {
                if (MoviesCoreHolder.getEventsLayout(moviesCoreHolder) != null) {
                    MoviesCoreHolder.getEventsLayout(moviesCoreHolder).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            String exception = " Exception is " + e;
        }

    }

    /* Region 3 - Asks  */
    private void setUpAsks(MoviesCoreHolder moviesCoreHolder, int position) {
        if (moviesDb.getAsks() != null) {
            // Searches the string form of all ask maps together, so "Goal" anywhere in any key or
            // value of any ask sets the flag.
            if (moviesDb.getAsks().values().toString().contains("Goal")) {
                trackShareFlag = true;
            }

            // Values and keys are copied from the same map in the same iteration order, so index i
            // in both lists describes one ask. All asks are shown, with no cap of five.
            List<Map<String, String>> asks = new ArrayList(moviesDb.getAsks().values());
            List<String> keysAsks = new ArrayList(moviesDb.getAsks().keySet());
            MoviesCoreHolder.setAsksAdapter(moviesCoreHolder, new MovieCardsAdapter(asks, keysAsks, context, moviesDb.getMovie(), "Asks"));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            MoviesCoreHolder.getAsksRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getAsksRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getAsksAdapter(moviesCoreHolder));
            // Nested scrolling is turned off so the inner vertical list does not take scroll
            // gestures from the outer RecyclerView.
            MoviesCoreHolder.getAsksRecycler(moviesCoreHolder).setNestedScrollingEnabled(false);
        } else {
            if (MoviesCoreHolder.getAsksLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getAsksLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }

    private void setUpPlay(MoviesCoreHolder moviesCoreHolder, int position) {
        if (moviesDb.getPlay() != null) {
            Boolean playExpandedFlag = false; // This will be the flag to indicate if we need a expanded play section
            // setUpPrioritiesKeyValue fills and returns this PriorityObj, and sets its expand flag
            // when the play map has more than five entries.
            PriorityObj priorityObj = new PriorityObj();
            priorityObj.setmPrioritySection("Play");
            currentPriority = getmMrpforSection("Play");
            // Trims the play map to the items to show, using this movie's Play priority entry.
            priorityObj = setUpPrioritiesKeyValue(currentPriority, moviesDb.getPlay(), priorityObj);
            if (priorityObj != null) {
                playExpandedFlag = priorityObj.getmExpandFlag();
            }
            if (playExpandedFlag) {
                MoviesCoreHolder.getPlayMore(moviesCoreHolder).setVisibility(View.VISIBLE);
                MoviesCoreHolder.getPlayMore(moviesCoreHolder).setTag("Play");
                MoviesCoreHolder.getPlayMore(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null) {
                            if (view.getTag().equals("Play")) {
                                Intent expandSectionIntent = new Intent(context, ExpandedListCardsActivity.class);
                                expandSectionIntent.putExtra("Movie", moviesDb.getMovie());
                                expandSectionIntent.putExtra("Section", "Play");
                                expandSectionIntent.putExtra("Title", "Solve CrossWords");
                                // The cast requires the play map to be Gson's LinkedTreeMap, which
                                // Gson produces for untyped JSON objects and which is
                                // Serializable. The whole map is sent, not the trimmed list.
                                expandSectionIntent.putExtra("Map", (LinkedTreeMap) moviesDb.getPlay());
                                context.startActivity(expandSectionIntent);
                            }
                        }
                    }
                });
            } else {
                MoviesCoreHolder.getPlayMore(moviesCoreHolder).setVisibility(View.GONE);
            }
            // The adapter gets the trimmed, index-aligned key and value lists from the
            // PriorityObj.
            MoviesCoreHolder.setPlayAdapter(moviesCoreHolder, new MovieCardsAdapter(priorityObj.getLvalues(), priorityObj.getLkeys(), context, moviesDb.getMovie(), "Play"));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            MoviesCoreHolder.getPlayRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getPlayRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getPlayAdapter(moviesCoreHolder));
            MoviesCoreHolder.getPlayRecycler(moviesCoreHolder).setNestedScrollingEnabled(false);
        } else {
            if (MoviesCoreHolder.getPlayLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getPlayLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same selection as setUpEvents, applied to the posts map with content type "External" and an
     * optional multiple-URL flag, but the full list lives in a local rather than a field.
     */
    private void setUpPosts(final MoviesCoreHolder moviesCoreHolder, int position) {
        if (moviesDb.getPost() != null) {

            // Holds every post in map order. The more-button listener below captures this local,
            // so each button sends the list from its own bind.
            List<PostAssets> eventsList = new ArrayList<>();
            List<PostAssets> finallist = new ArrayList<>();
            List<PostAssets> priorityPostList = new ArrayList<>();

            int position1 = 0;
            int position11 = 0;
            int temp = 0;

            HashMap<String, String> listRemove = new HashMap<>();

            Boolean nextLevelPriorityExists = false;
            Boolean expandedFlag = false;
            // Whether posts are expanded depends on the size of the posts map.
            if (moviesDb.getPost() != null) {
                if (moviesDb.getPost().size() > 5) {
                    expandedFlag = true;
                }
            }

            // Looks up the stored Posts priority for this movie; the result also overwrites the
            // shared currentPriority field.
            currentPriority = getmMrpforSection("Posts");

            // If the current priority is not null
            if (currentPriority != null) {
                if (currentPriority.getNextlevlpriority() != null) {
                    if (!currentPriority.getNextlevlpriority().isEmpty()) {
                        nextLevelPriorityExists = true;
                    }
                }

            }

            Map<String, Map<String, String>> celebimgSet = moviesDb.getPost();


            for (Map<String, String> eventsdatamap : celebimgSet.values()) {

                PostAssets postassets = new PostAssets();
                postassets.setCelebid(eventsdatamap.get("celebid").toString());
                postassets.setPostid(eventsdatamap.get("postid").toString());
                postassets.setPosttext(eventsdatamap.get("posttext").toString());
                postassets.setAssetURL(eventsdatamap.get("assetURL").toString());
                postassets.setFollowflagrequired("N");
                postassets.setTotalReacts("0");
                postassets.setSelectFlag("N");
                postassets.setWhichReact("0");
                postassets.setSelectFlag("Y");
                if (eventsdatamap.get("eventType") != null) {
                    postassets.setEventype(eventsdatamap.get("eventType").toString());
                }
                if (eventsdatamap.get("event") != null) {
                    postassets.setEvent(eventsdatamap.get("event").toString());
                }
                if (eventsdatamap.get("eventTime") != null) {
                    postassets.setEventtimestamp(eventsdatamap.get("eventTime").toString());
                }
                postassets.setContentType("External");
                if (eventsdatamap.get("multipleurlflag") != null) {
                    postassets.setMultipleurlflag(eventsdatamap.get("multipleurlflag").toString());
                }


                // All the postasset details is set
                // Now start processing the priority and the created set of list

                if (expandedFlag && nextLevelPriorityExists) {
                    // A post missing from the priority map counts as wanted. A post stored at 50
                    // or more is recorded by its full-list index so it can fill gaps later.
                    if (currentPriority.getNextlevlpriority().get(eventsdatamap.get("postid").toString()) != null) {
                        if (Integer.parseInt(currentPriority.getNextlevlpriority().get(eventsdatamap.get("postid").toString())) < 50) {
                            priorityPostList.add(position1, postassets);
                            position1++;
                        } else {
                            listRemove.put(position11 + "", temp + "");
                            position11++;
                        }
                    } else {
                        priorityPostList.add(position1, postassets);
                        position1++;
                    }
                }
                eventsList.add(temp, postassets);
                temp = temp + 1;

            }

            if (expandedFlag && nextLevelPriorityExists) {
                // If the priority list size is greater than 5 then reduce the priority list to 5

                if (priorityPostList.size() > 5) {
                    // More than five wanted posts are cut to the first five.
                    finallist = priorityPostList.subList(0, 5);
                } else if (priorityPostList.size() < 5) {
                    // Add the lower priority posts in order until the list has 5 items
                    if (priorityPostList.size() < eventsList.size()) {
                        Boolean keymatchFound = false;
                        for (String key : listRemove.keySet()) {
                            // Appends recorded lower-priority posts from the full list until the
                            // shown list reaches five, then stops.
                            priorityPostList.add(priorityPostList.size(), eventsList.get(Integer.parseInt(listRemove.get(key))));
                            if (priorityPostList.size() == 5) {
                                keymatchFound = true;
                                break;
                            }

                        }
                        if (keymatchFound) {
                            finallist = priorityPostList; // Assign the values with the 5 values required
                        }
                    }

                } else {
                    // Exactly five wanted posts are shown unchanged.
                    finallist = priorityPostList;
                }

            } else {
                if (eventsList.size() > 5) {
                    // Without usable priorities, the first five posts in map order are shown.
                    finallist = eventsList.subList(0, 5);
                } else {
                    finallist = eventsList;
                }

            }

            // The more button is shown only when some posts are hidden
            Boolean displayMoreFlag = false;
            // Compares against the full list, so the button appears only when some posts are left
            // out.
            if (eventsList.size() > finallist.size()) {
                displayMoreFlag = true;
            }
            if (displayMoreFlag) {
                MoviesCoreHolder.getPostsMore(moviesCoreHolder).setVisibility(View.VISIBLE);
                MoviesCoreHolder.getPostsMore(moviesCoreHolder).setTag("Posts");
                MoviesCoreHolder.getPostsMore(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null) {
                            if (view.getTag().equals("Posts")) {
                                final Intent expandSectionIntent = new Intent(context, ExpandedListCardsActivity.class);
                                expandSectionIntent.putExtra("Movie", moviesDb.getMovie());
                                expandSectionIntent.putExtra("Section", "Posts");
                                String titleString = moviesDb.getMovie() + " posts";
                                expandSectionIntent.putExtra("Title", titleString);
                                expandSectionIntent.putExtra("Map", (Serializable) eventsList);
                                context.startActivity(expandSectionIntent);
                            }
                        }
                    }
                });
            } else {
                MoviesCoreHolder.getPostsMore(moviesCoreHolder).setVisibility(View.GONE);
            }

            // Horizontal EventsAdapter list, recreated on each bind and kept on the holder for
            // onViewRecycled.
            MoviesCoreHolder.setPostsAdapter(moviesCoreHolder, new EventsAdapter(finallist, context, moviesDb.getMovie(), "Posts"));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            MoviesCoreHolder.getPostsRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getPostsRecycler(moviesCoreHolder).setItemAnimator(new DefaultItemAnimator());
            MoviesCoreHolder.getPostsRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getPostsAdapter(moviesCoreHolder));

        } else {
            if (MoviesCoreHolder.getPostsLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getPostsLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }


    private void setUpReviews(MoviesCoreHolder moviesCoreHolder, int position) {
        if (moviesDb.getReviews() != null) {
            Boolean reviewsExpandedFlag = false; // This will be the flag to indicate if we need a expanded reviews section
            PriorityObj priorityObj = new PriorityObj();
            priorityObj.setmPrioritySection("Reviews");
            // This method requires the current priority and the payload as well as a priority object
            currentPriority = getmMrpforSection("Reviews");
            priorityObj = setUpPrioritiesKeyValue(currentPriority, moviesDb.getReviews(), priorityObj);
            // A true expand flag means the reviews map had more than five entries, so the more
            // button appears.
            if (priorityObj != null) {
                reviewsExpandedFlag = priorityObj.getmExpandFlag();
            }
            if (reviewsExpandedFlag) {
                MoviesCoreHolder.getReviewsMore(moviesCoreHolder).setVisibility(View.VISIBLE);
                MoviesCoreHolder.getReviewsMore(moviesCoreHolder).setTag("Reviews");
                MoviesCoreHolder.getReviewsMore(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null) {
                            if (view.getTag().equals("Reviews")) {
                                // Failures while building or starting the expanded screen, such as
                                // the LinkedTreeMap cast, are caught so the tap does not crash the
                                // list.
                                try {
                                    final Intent expandSectionIntent = new Intent(context, ExpandedListCardsActivity.class);
                                    expandSectionIntent.putExtra("Movie", moviesDb.getMovie());
                                    expandSectionIntent.putExtra("Section", "Reviews");
                                    String titleString = moviesDb.getMovie() + " reviews";
                                    expandSectionIntent.putExtra("Title", titleString);
                                    // The whole reviews map goes to the expanded screen, not the
                                    // trimmed lists shown here.
                                    expandSectionIntent.putExtra("Map", (LinkedTreeMap) moviesDb.getReviews());
                                    context.startActivity(expandSectionIntent);
                                } catch (Exception e) {
                                    String exception = "Exception with reviews onClick " + e;
                                }

                            }
                        }
                    }
                });
            } else {
                MoviesCoreHolder.getReviewsMore(moviesCoreHolder).setVisibility(View.GONE);
            }

            MoviesCoreHolder.setReviewsAdapter(moviesCoreHolder, new MovieCardsAdapter(priorityObj.getLvalues(), priorityObj.getLkeys(), context, moviesDb.getMovie(), "Reviews"));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            MoviesCoreHolder.getReviewsRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getReviewsRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getReviewsAdapter(moviesCoreHolder));
            MoviesCoreHolder.getReviewsRecycler(moviesCoreHolder).setNestedScrollingEnabled(false);
            // Asks the layout manager to prefetch five rows when this nested list scrolls into
            // view, matching the usual five-card trim.
            layoutManager.setInitialPrefetchItemCount(5);
        } else {
            if (MoviesCoreHolder.getReviewsLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getReviewsLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }

    private void setUpPromos(MoviesCoreHolder moviesCoreHolder, int position) {
        if (moviesDb.getPromos() != null) {
            Boolean promosExpandedFlag = false; // This will be the flag to indicate if we need a expanded promos section
            PriorityObj priorityObj = new PriorityObj();
            priorityObj.setmPrioritySection("Promos");
            // This method requires the current priority and the payload as well as a priority object
            currentPriority = getmMrpforSection("Promos");
            // Trims the promos map to the items to show, using this movie's Promos priority entry.
            priorityObj = setUpPrioritiesKeyValue(currentPriority, moviesDb.getPromos(), priorityObj);
            if (priorityObj != null) {
                promosExpandedFlag = priorityObj.getmExpandFlag();
            }
            if (promosExpandedFlag) {
                MoviesCoreHolder.getPromosMore(moviesCoreHolder).setVisibility(View.VISIBLE);
                // Unlike the other more buttons, this one is given no tag, and its listener checks
                // none.
                MoviesCoreHolder.getPromosMore(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Intent expandSectionIntent = new Intent(context, ExpandedListCardsActivity.class);
                        expandSectionIntent.putExtra("Movie", moviesDb.getMovie());
                        expandSectionIntent.putExtra("Section", "Promos");
                        String titleString = moviesDb.getMovie() + " promos";
                        expandSectionIntent.putExtra("Title", titleString);
                        // Sends the whole promos map; the cast requires Gson's LinkedTreeMap.
                        expandSectionIntent.putExtra("Map", (LinkedTreeMap) moviesDb.getPromos());
                        context.startActivity(expandSectionIntent);
                    }
                });
            } else {
                MoviesCoreHolder.getPromosMore(moviesCoreHolder).setVisibility(View.GONE);
            }

            MoviesCoreHolder.setPromosAdapter(moviesCoreHolder, new MovieCardsAdapter(priorityObj.getLvalues(), priorityObj.getLkeys(), context, moviesDb.getMovie(), "Promos"));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            MoviesCoreHolder.getPromosRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getPromosRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getPromosAdapter(moviesCoreHolder));
            MoviesCoreHolder.getPromosRecycler(moviesCoreHolder).setNestedScrollingEnabled(false);

        } else {
            if (MoviesCoreHolder.getPromosLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getPromosLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }


    /* Region Booking */
    private void setUpBooking(MoviesCoreHolder moviesCoreHolder, int position) {

        if (moviesDb.getBooking() != null) {

            // Each of the three booking keys is handled on its own: its logo and tap handler are
            // set only when that key has a URL.
            if (moviesDb.getBooking().get("Bookmyshow") != null) {
                // Sets AT_MOST downsampling, fit centre and a 350 by 150 override on the shared
                // options just before this load. The next two logos apply the shared options
                // without setting sizes of their own.
                myGlideOptionsDownSample
                        .downsample(DownsampleStrategy.AT_MOST)
                        .fitCenter().override(350, 150);

                Glide.with(MoviesCoreHolder.getBmsImage(moviesCoreHolder)).load(R.drawable.bmslogo).apply(myGlideOptionsDownSample).thumbnail(0.5f).into(MoviesCoreHolder.getBmsImage(moviesCoreHolder));

                MoviesCoreHolder.getBmsImage(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Tap order: raise the stored Booking priority by 50, queue the
                            // engagement record, log a BookNow analytics event, then open the URL.
                            // An exception at any step skips the steps after it.
                            logPrioritySongsBooking(moviesDb.getMovie(), "Booking", 50);
                            // The singleton map is copied into a HashMap because logEngagement
                            // takes that type.
                            logEngagement(new HashMap<>(Collections.singletonMap("Booking", AppHelper.buildMap("BookMyShow", "Clicked"))), "Booking");
                            Bundle params = new Bundle();
                            params.putString("content_type", moviesDb.getMovie() + " BookMyShow ");
                            mFirebaseAnalytics.logEvent("BookNow", params);
                            launchCustomTabs(moviesDb.getBooking().get("Bookmyshow"));
                        } catch (Exception e) {

                        }

                    }
                });
            }

            // Same tap sequence as the first booking key, with its own label and URL key.
            if (moviesDb.getBooking().get("Justtickets") != null) {
                Glide.with(MoviesCoreHolder.getJutImage(moviesCoreHolder)).load(R.drawable.jutlogo).apply(myGlideOptionsDownSample).thumbnail(0.5f).into(MoviesCoreHolder.getJutImage(moviesCoreHolder));
                MoviesCoreHolder.getJutImage(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            logPrioritySongsBooking(moviesDb.getMovie(), "Booking", 50);
                            logEngagement(new HashMap<>(Collections.singletonMap("Booking", AppHelper.buildMap("JustTickets", "Clicked"))), "Booking");
                            Bundle params = new Bundle();
                            params.putString("content_type", moviesDb.getMovie() + " JustTickets");
                            mFirebaseAnalytics.logEvent("BookNow", params);
                            launchCustomTabs(moviesDb.getBooking().get("Justtickets"));
                        } catch (Exception e) {

                        }

                    }
                });
            }

            // Third booking key. The three handlers differ only in the label logged and the URL
            // key read.
            if (moviesDb.getBooking().get("Ticketnew") != null) {
                Glide.with(MoviesCoreHolder.getTnImage(moviesCoreHolder)).load(R.drawable.tnlogo).apply(myGlideOptionsDownSample).thumbnail(0.5f).into(MoviesCoreHolder.getTnImage(moviesCoreHolder));
                MoviesCoreHolder.getTnImage(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            logPrioritySongsBooking(moviesDb.getMovie(), "Booking", 50);
                            logEngagement(new HashMap<>(Collections.singletonMap("Booking", AppHelper.buildMap("TicketNew", "Clicked"))), "Booking");
                            Bundle params = new Bundle();
                            params.putString("content_type", moviesDb.getMovie() + " TicketNew ");
                            mFirebaseAnalytics.logEvent("BookNow", params);
                            launchCustomTabs(moviesDb.getBooking().get("Ticketnew"));
                        } catch (Exception e) {

                        }

                    }
                });
            }
        } else {
            if (MoviesCoreHolder.getBookingsLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getBookingsLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }

    /* Region 10 - Buy */
    private void setUpBuy(MoviesCoreHolder moviesCoreHolder, int position) {
        if (moviesDb.getBuy() != null) {
            // All buy items are shown in map order, with index-aligned key and value lists; buy
            // has no priority trimming and no more button.
            List<Map<String, String>> buy = new ArrayList(moviesDb.getBuy().values());
            List<String> keysBuy = new ArrayList(moviesDb.getBuy().keySet());
            MoviesCoreHolder.setBuyAdapter(moviesCoreHolder, new MovieCardsAdapter(buy, keysBuy, context, moviesDb.getMovie(), "Buy"));

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            MoviesCoreHolder.getBuyRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getBuyRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getBuyAdapter(moviesCoreHolder));
            MoviesCoreHolder.getBuyRecycler(moviesCoreHolder).setNestedScrollingEnabled(false);
        } else {
            if (MoviesCoreHolder.getBuyLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getBuyLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }

    /*Region 12 Offers */
    private void setUpOffers(MoviesCoreHolder moviesCoreHolder, int position) {
        if (moviesDb.getOffers() != null) {

            // Offers are shown in full, like buy, with keys and values aligned by index.
            List<Map<String, String>> offers = new ArrayList(moviesDb.getOffers().values());
            List<String> keysOffers = new ArrayList(moviesDb.getOffers().keySet());
            MoviesCoreHolder.setOffersAdapter(moviesCoreHolder, new MovieCardsAdapter(offers, keysOffers, context, moviesDb.getMovie(), "Offers"));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            MoviesCoreHolder.getOffersRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getOffersRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getOffersAdapter(moviesCoreHolder));
            MoviesCoreHolder.getOffersRecycler(moviesCoreHolder).setNestedScrollingEnabled(false);
        } else {
            if (MoviesCoreHolder.getOffersLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getOffersLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }

    /* Region 13 Others
      Every key of the others payload gets its own inflated block with a title and a recycler view
      */
    private void setUpOthers(MoviesCoreHolder moviesCoreHolder, int position) {
        // Used outside "Now" mode, where one row holds every others sub-section, each rendered as
        // its own inflated block.
        if (moviesDb.getOthers() != null) {
            Iterator<String> iterator = moviesDb.getOthers().keySet().iterator();

            if (MoviesCoreHolder.getOthersLinearLayout(moviesCoreHolder) != null) {
                // Clears the blocks from an earlier bind of this holder; without this, a rebind
                // would append a second copy of every block.
                MoviesCoreHolder.getOthersLinearLayout(moviesCoreHolder).removeAllViews();
            }

            while (iterator.hasNext()) {
                String key = iterator.next();
                LayoutInflater commonothersinflater = LayoutInflater.from(context);
                PriorityObj priorityObj = new PriorityObj();
                priorityObj.setmPrioritySection("Others");
                // The lookup returns the same "Others" entry for every key, so all sub-sections
                // are matched against one shared priority map.
                currentPriority = getmMrpforSection("Others");
                // Each sub-section's map is trimmed separately; these blocks show no more button.
                priorityObj = setUpPrioritiesKeyValue(currentPriority, moviesDb.getOthers().get(key), priorityObj);

                try {
                    // Inflated without a parent and added to the holder's container only after its
                    // list is wired.
                    View commonoutmultipleothers = commonothersinflater.inflate(R.layout.fragment_others_loop_content, null, false);
                    // The sub-section key is passed as the section argument of MovieCardsAdapter.
                    MovieCardsAdapter moviesCelebsadapterothers = new MovieCardsAdapter(priorityObj.getLvalues(), priorityObj.getLkeys(), context, moviesDb.getMovie(), key);
                    LinearLayoutManager layoutManagernew = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                    TextView tvkeyothers = commonoutmultipleothers.findViewById(R.id.tvothers);
                    tvkeyothers.setText(key); // Set the key values such as boxoffice, memereviews etc
                    tvkeyothers.setVisibility(View.VISIBLE); // Set the visibility

                    RecyclerView listothersrelatedmoviesfeed = commonoutmultipleothers.findViewById(R.id.listothersfeed);

                    listothersrelatedmoviesfeed.setLayoutManager(layoutManagernew);
                    listothersrelatedmoviesfeed.setAdapter(moviesCelebsadapterothers);
                    listothersrelatedmoviesfeed.setNestedScrollingEnabled(false);

                    // A failure for one key is caught inside the loop, so the remaining
                    // sub-sections still render.
                    MoviesCoreHolder.getOthersLinearLayout(moviesCoreHolder).addView(commonoutmultipleothers);

                } catch (Exception e) {
                    String exception = " exception is " + e;
                }
            }
        } else {
            if (MoviesCoreHolder.getOthersLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getOthersLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Used in "Now" mode, where each others sub-section is its own row. The row's section name,
     * for example "Others Box Office", selects both the priority entry and the payload.
     */
    private void setUpOthersNow(MoviesCoreHolder moviesCoreHolder, int position) {
        try {
            // Same two-step lookup as checkSectionRecco. substring(7) then turns "Others Box
            // Office" into "Box Office". A name shorter than seven characters throws into the
            // catch and leaves the row unbound.
            String tempSectionName = sectionNames.get(sequenceMap.get(position));
            // Section names start with "Others "
            substringsectionName = tempSectionName.substring(7);

            Boolean othersExpandedFlag = false; // This will be the flag to indicate if we need a expanded others section
            PriorityObj priorityObj = new PriorityObj();
            priorityObj.setmPrioritySection(tempSectionName);
            // This method requires the current priority and the payload as well as a priority object
            currentPriority = getmMrpforSection(tempSectionName);
            // The priority entry is keyed by the full name, while the payload is looked up in the
            // others map by the stripped name.
            priorityObj = setUpPrioritiesKeyValue(currentPriority, moviesDb.getOthers().get(substringsectionName), priorityObj);
            if (priorityObj != null) {
                othersExpandedFlag = priorityObj.getmExpandFlag();
            }
            if (othersExpandedFlag) {
                MoviesCoreHolder.getOthersPriorMore(moviesCoreHolder).setVisibility(View.VISIBLE);
                // The tag stores the untranslated sub-section key, set before the translation
                // below. The listener can therefore find the map by it after the label text
                // changes.
                MoviesCoreHolder.getOthersPriorMore(moviesCoreHolder).setTag(substringsectionName);
                MoviesCoreHolder.getOthersPriorMore(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null) {
                            final Intent expandSectionIntent = new Intent(context, ExpandedListCardsActivity.class);
                            expandSectionIntent.putExtra("Movie", moviesDb.getMovie());
                            expandSectionIntent.putExtra("Section", view.getTag().toString());
                            String titleString = moviesDb.getMovie() + " " + view.getTag().toString();
                            expandSectionIntent.putExtra("Title", titleString);
                            // The expanded screen gets that sub-section's map, which must be a
                            // Gson LinkedTreeMap for the cast.
                            expandSectionIntent.putExtra("Map", (LinkedTreeMap) moviesDb.getOthers().get(view.getTag().toString()));
                            context.startActivity(expandSectionIntent);
                        }
                    }
                });
            } else {
                MoviesCoreHolder.getOthersPriorMore(moviesCoreHolder).setVisibility(View.GONE);
            }

            // Translate the section title when the device language is Tamil
            if (Locale.getDefault().getDisplayLanguage().equals("\u0ba4\u0bae\u0bbf\u0bb4\u0bcd")) {
                // Known English sub-section names are swapped for string resources. Any other name
                // is looked up in the memes map and replaced by its value when one exists.
                switch (substringsectionName) {
                    case "Sneak Peek":
                        substringsectionName = context.getResources().getString(R.string.sneakpeek);
                        break;
                    case "Trailer Review":
                        substringsectionName = context.getResources().getString(R.string.trailerreview);
                        break;
                    case "Audio JukeBox":
                        substringsectionName = context.getResources().getString(R.string.jukebox);
                        break;
                    case "Video Songs":
                        substringsectionName = context.getResources().getString(R.string.videosong);
                        break;
                    case "Lyrical Video":
                        substringsectionName = context.getResources().getString(R.string.lyricalvideo);
                        break;
                    case "Press Meet":
                        substringsectionName = context.getResources().getString(R.string.pressmeet);
                        break;
                    case "Meme Review":
                        substringsectionName = context.getResources().getString(R.string.memereview);
                        break;
                    case "Box Office":
                        substringsectionName = context.getResources().getString(R.string.boxoffice);
                        break;
                    case "News":
                        substringsectionName = context.getResources().getString(R.string.news);
                        break;
                    default:
                        // Unknown names stay unchanged when there is no memes map or no entry for
                        // them.
                        if (moviesDb.getMemes() != null) {
                            if (moviesDb.getMemes().get(substringsectionName) != null) {
                                substringsectionName = moviesDb.getMemes().get(substringsectionName);
                            }
                        }
                }
            }

            // Shows the possibly translated label; the payload lookup above already used the
            // stripped key.
            MoviesCoreHolder.getOthersPriorSplit(moviesCoreHolder).setText(substringsectionName);

            // The cards adapter is kept in the holder's reviews slot and given the full section
            // name, the same name used for the priority lookup.
            MoviesCoreHolder.setReviewsAdapter(moviesCoreHolder, new MovieCardsAdapter(priorityObj.getLvalues(), priorityObj.getLkeys(), context, moviesDb.getMovie(), tempSectionName));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            MoviesCoreHolder.getOthersPriorSplitRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getOthersPriorSplitRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getReviewsAdapter(moviesCoreHolder));
            MoviesCoreHolder.getOthersPriorSplitRecycler(moviesCoreHolder).setNestedScrollingEnabled(false);
            layoutManager.setInitialPrefetchItemCount(5);
        } catch (Exception e) {
            String exception = "Exception with others section " + e;
        }

    }

    // Holds the keys and values to show for a section and whether the section can be expanded
    public class PriorityObj {
        /**
         * lkeys and lvalues are parallel: index i of each describes the same entry, as built by
         * updateAdapterKeysValues.
         */
        public List<String> lkeys;
        public List<Map<String, String>> lvalues;
        /**
         * Boxed and null until set. setUpPrioritiesKeyValue sets it on every return path, so
         * callers reading it afterwards get true or false.
         */
        public Boolean mExpandFlag;
        public String mPrioritySection;

        public List<String> getLkeys() {
            return lkeys;
        }

        public List<Map<String, String>> getLvalues() {
            return lvalues;
        }

        public Boolean getmExpandFlag() {
            return mExpandFlag;
        }

        public String getmPrioritySection() {
            return mPrioritySection;
        }

        public void setLkeys(List<String> lkeys) {
            this.lkeys = lkeys;
        }

        public void setLvalues(List<Map<String, String>> lvalues) {
            this.lvalues = lvalues;
        }

        public void setmExpandFlag(Boolean mExpandFlag) {
            this.mExpandFlag = mExpandFlag;
        }

        public void setmPrioritySection(String mPrioritySection) {
            this.mPrioritySection = mPrioritySection;
        }
    }

    // Picks at most 5 items of the payload, preferring items whose next level priority is < 50
    private PriorityObj setUpPrioritiesKeyValue(MoviesRecommendedPriority currentPriority, Map<String, Map<String, String>> payload, PriorityObj
            psectionobj) {
        PriorityObj childCatpriorobj;
        // LinkedHashMap keeps insertion order, so chosen items appear in payload order and any
        // lower-priority fills come last.
        LinkedHashMap pasetategoryitems = new LinkedHashMap();
        // Keys whose stored next-level priority is 50 or more, in payload order, kept for filling.
        List<String> removeItems = new ArrayList<>();
        Boolean expandFlag = false;

        // Five or fewer entries skip all selection: the whole payload is shown and the expand flag
        // stays false.
        if (payload.size() > 5) {

            expandFlag = true;
            // With no priority row, a null priority map or an empty one, the result is the first
            // five entries in payload order.
            if (currentPriority == null) {
                for (String key : payload.keySet()) {
                    pasetategoryitems.put(key, payload.get(key));
                    if (pasetategoryitems.size() >= 5) {
                        break;
                    }
                }
            } else {
                if (((currentPriority.getNextlevlpriority()) == null)) {

                    for (String key : payload.keySet()) {
                        pasetategoryitems.put(key, payload.get(key));
                        if (pasetategoryitems.size() >= 5) {
                            break;
                        }
                    }
                } else {
                    if (currentPriority.getNextlevlpriority().isEmpty()) {

                        for (String key : payload.keySet()) {
                            pasetategoryitems.put(key, payload.get(key));
                            if (pasetategoryitems.size() >= 5) {
                                break;
                            }
                        }
                    } else {
                        // With a priority map, every key below 50 or absent from the map is kept,
                        // with no cap. For example, seven entries with only k2 at "60" keep the
                        // other six and show all six.
                        for (String key : payload.keySet()) {
                            if (currentPriority.getNextlevlpriority().get(key) != null) {
                                // Stored priorities are numeric strings compared against 50.
                                if (Integer.parseInt(currentPriority.getNextlevlpriority().get(key)) < 50) {
                                    pasetategoryitems.put(key, payload.get(key));
                                } else {
                                    removeItems.add(key);
                                }
                            } else {
                                pasetategoryitems.put(key, payload.get(key));
                            }

                        }
                        // Fill example: six entries with k1 "70", k2 "90" and k3 "55" keep k4, k5
                        // and k6. k1 and k2 are then appended from removeItems in order, giving
                        // k4, k5, k6, k1, k2.
                        if (pasetategoryitems.size() < 5) {
                            int itemselement = 0;
                            while (pasetategoryitems.size() < 5) {
                                pasetategoryitems.put(removeItems.get(itemselement), payload.get(removeItems.get(itemselement)));
                                itemselement = itemselement + 1;
                            }
                        }
                    }
                }
            }
            // The expand flag is true for any payload over five entries, whichever branch chose
            // the items.
            childCatpriorobj = updateAdapterKeysValues(pasetategoryitems, psectionobj);
            childCatpriorobj.setmExpandFlag(expandFlag);
        } else {
            childCatpriorobj = updateAdapterKeysValues(payload, psectionobj);
            childCatpriorobj.setmExpandFlag(expandFlag);
        }
        return childCatpriorobj;
    }

    private PriorityObj updateAdapterKeysValues(Map<String, Map<String, String>> payload, PriorityObj psectionobj) {

        List<String> lkeys;
        PriorityObj childCatpriorobj;
        List<Map<String, String>> lvalues;
        // Copies values and keys from the same map, so the two lists line up by index. For a
        // LinkedHashMap from selection, that order is the selection order.
        lvalues = new ArrayList(payload.values());
        lkeys = new ArrayList(payload.keySet());
        psectionobj.setLkeys(lkeys);
        psectionobj.setLvalues(lvalues);
        // Changes and returns the caller's object rather than a new one, so the PriorityObj a
        // setup creates is the one it reads back.
        childCatpriorobj = psectionobj;
        return childCatpriorobj;
    }

    /*Region Songs  */
    private void setUpSongs(MoviesCoreHolder moviesCoreHolder, int position) {
        // Each of the two song keys gets its logo and tap handler only when it has a URL; there is
        // no list and no trimming.
        if (moviesDb.getSongs() != null) {
            Map<String, String> songs = new HashMap<>();
            if (moviesDb.getSongs().get("Gaana") != null) {
                // Sets AT_MOST downsampling, fit centre and a 150 by 150 override on the shared
                // options before the first logo. The second logo applies the same shared options.
                myGlideOptionsDownSample.downsample(DownsampleStrategy.AT_MOST).
                        fitCenter().override(150, 150);

                Glide.with(MoviesCoreHolder.getGaanaImage((moviesCoreHolder))).load(R.drawable.gaana).apply(myGlideOptionsDownSample).thumbnail(0.5f).into(MoviesCoreHolder.getGaanaImage(moviesCoreHolder));

                MoviesCoreHolder.getGaanaImage(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tap order: raise the stored Songs priority by 50, queue the engagement
                        // record, log a Songs analytics event, then open the link in a Custom Tab.
                        logPrioritySongsBooking(moviesDb.getMovie(), "Songs", 50);
                        logEngagement(new HashMap<>(Collections.singletonMap("Songs", AppHelper.buildMap("Gaana", "Clicked"))), "Songs");
                        Bundle params = new Bundle();
                        params.putString("content_type", moviesDb.getMovie() + " Gaana ");
                        mFirebaseAnalytics.logEvent("Songs", params);
                        launchCustomTabs(moviesDb.getSongs().get("Gaana"));
                    }
                });
            }
            // Second song key, handled the same way as the first with its own label and URL key.
            if (moviesDb.getSongs().get("Saavn") != null) {
                Glide.with(MoviesCoreHolder.getSaavnImage(moviesCoreHolder)).load(R.drawable.saavn).apply(myGlideOptionsDownSample).thumbnail(0.5f).into(MoviesCoreHolder.getSaavnImage(moviesCoreHolder));
                MoviesCoreHolder.getSaavnImage(moviesCoreHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logPrioritySongsBooking(moviesDb.getMovie(), "Songs", 50);
                        logEngagement(new HashMap<>(Collections.singletonMap("Songs", AppHelper.buildMap("Saavn", "Clicked"))), "Songs");
                        Bundle params = new Bundle();
                        params.putString("content_type", moviesDb.getMovie() + " Saavn ");
                        mFirebaseAnalytics.logEvent("Songs", params);
                        launchCustomTabs(moviesDb.getSongs().get("Saavn"));
                    }
                });
            }
        } else {
            if (MoviesCoreHolder.getSongsLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getSongsLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }

    /*Region Watch  */
    private void setUpWatch(MoviesCoreHolder moviesCoreHolder, int position) {
        if (moviesDb.getWatch() != null) {
            // All watch entries are shown, with keys and values aligned by index, and there is no
            // trimming or more button.
            List<Map<String, String>> watch = new ArrayList<>(moviesDb.getWatch().values());
            List<String> keysWatch = new ArrayList(moviesDb.getWatch().keySet());
            MoviesCoreHolder.setWatchAdapter(moviesCoreHolder, new MovieCardsAdapter(watch, keysWatch, context, moviesDb.getMovie(), "Watch"));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            MoviesCoreHolder.getWatchRecycler(moviesCoreHolder).setLayoutManager(layoutManager);
            MoviesCoreHolder.getWatchRecycler(moviesCoreHolder).setAdapter(MoviesCoreHolder.getWatchAdapter(moviesCoreHolder));
            MoviesCoreHolder.getWatchRecycler(moviesCoreHolder).setNestedScrollingEnabled(false);
        } else {
            if (MoviesCoreHolder.getWatchLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getWatchLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }

    /*******************Region Multiple Images********************************************/

    private void setUpMultipleImages(MoviesCoreHolder moviesCoreHolder, int position) {
        // Each key of the images map becomes one collage block inside the holder's container.
        if (moviesDb.getMultipleImages() != null) {
            if (MoviesCoreHolder.getMultipleImagesHolder(moviesCoreHolder) != null) {
                // Clears blocks from an earlier bind, so rebinding does not duplicate them.
                MoviesCoreHolder.getMultipleImagesHolder(moviesCoreHolder).removeAllViews();
            }

            for (final String key3 : moviesDb.getMultipleImages().keySet()) {
                // Each key is wrapped in its own try, so one bad entry skips only its own block.
                try {
                    LayoutInflater multipleimages = LayoutInflater.from(context);
                    View viewMultipleImages = multipleimages.inflate(R.layout.snippet_multiple_images, null, false);
                    // The collage image opens the gallery with all the images of this key
                    final ImageView ivMutipleCollageImage = (ImageView) viewMultipleImages.findViewById(R.id.multipleimagescollage);
                    // The map's "Collage" entry is a file name appended to a fixed base address
                    // and loaded at 400 by 300.
                    setImageConfig("https://media.example/public/" + moviesDb.getMultipleImages().get(key3).get("Collage"), ivMutipleCollageImage, 400, 300);

                    TextView tvMultipleImagesHeader = (TextView) viewMultipleImages.findViewById(R.id.tvmultipleimagessection);
                    // The block is titled with the key, which is also used as the gallery title.
                    tvMultipleImagesHeader.setText(key3);
                    // Every value in the key's map, the collage entry included, is sent to the
                    // gallery.
                    ArrayList<String> urls = new ArrayList<>(moviesDb.getMultipleImages().get(key3).values());
                    RelativeLayout multipleimages1 = (RelativeLayout) viewMultipleImages.findViewById(R.id.multipleimages);
                    // Only the inner layout found by id is added to the holder's container.
                    MoviesCoreHolder.getMultipleImagesHolder(moviesCoreHolder).addView(multipleimages1);

                    ivMutipleCollageImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent viewImages = new Intent(context, GalleryViewsActivity.class);
                            viewImages.putExtra("Title", key3);
                            viewImages.putStringArrayListExtra("Urls", urls);
                            context.startActivity(viewImages);
                            // Raises the stored MultipleImages priority by 100 after starting the
                            // gallery. Because the update only applies below 100, a row already at
                            // 100 or more stays unchanged.
                            logPrioritySongsBooking(moviesDb.getMovie(), "MultipleImages", 100);
                        }
                    });
                } catch (Exception c) {
                    String exception = " Exception with setUpMultipleImages " + c;
                }
            }
        } else {
            if (MoviesCoreHolder.getMultipleImagesLayout(moviesCoreHolder) != null) {
                MoviesCoreHolder.getMultipleImagesLayout(moviesCoreHolder).setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onViewRecycled(@NonNull MoviesCoreHolder moviesCoreHolder) {
        // Any exception, such as a null view returned by an accessor, is swallowed so recycling
        // always completes.
        try {
            // Releases what each type's bind attached: nested adapters are detached and dropped,
            // and pending Glide requests are cleared for the image rows.
            switch (moviesCoreHolder.getItemViewType()) {
                case 0:
                    Glide.with(MoviesCoreHolder.getAnchorImage(moviesCoreHolder)).clear(MoviesCoreHolder.getAnchorImage(moviesCoreHolder));
                    break;
                case 1:
                    MoviesCoreHolder.getEventsRecycler(moviesCoreHolder).setAdapter(null);
                    MoviesCoreHolder.setEventsAdapter(moviesCoreHolder, null);
                    break;
                case 3:
                    MoviesCoreHolder.getPlayRecycler(moviesCoreHolder).setAdapter(null);
                    MoviesCoreHolder.setPlayAdapter(moviesCoreHolder, null);
                    break;
                case 4:
                    MoviesCoreHolder.getPostsRecycler(moviesCoreHolder).setAdapter(null);
                    MoviesCoreHolder.setPostsAdapter(moviesCoreHolder, null);
                    break;
                case 6:
                    MoviesCoreHolder.getAsksRecycler(moviesCoreHolder).setAdapter(null);
                    MoviesCoreHolder.setAsksAdapter(moviesCoreHolder, null);
                    break;
                case 7:
                    MoviesCoreHolder.setReviewsAdapter(moviesCoreHolder, null);
                    MoviesCoreHolder.getReviewsRecycler(moviesCoreHolder).setAdapter(null);
                    break;
                case 8:
                    MoviesCoreHolder.getPromosRecycler(moviesCoreHolder).setAdapter(null);
                    MoviesCoreHolder.setPromosAdapter(moviesCoreHolder, null);
                    break;
                case 9:
                    Glide.with(MoviesCoreHolder.getBmsImage(moviesCoreHolder)).clear(MoviesCoreHolder.getBmsImage(moviesCoreHolder));
                    Glide.with(MoviesCoreHolder.getJutImage(moviesCoreHolder)).clear(MoviesCoreHolder.getJutImage(moviesCoreHolder));
                    Glide.with(MoviesCoreHolder.getTnImage(moviesCoreHolder)).clear(MoviesCoreHolder.getTnImage(moviesCoreHolder));
                    break;
                case 10:
                    MoviesCoreHolder.getBuyRecycler(moviesCoreHolder).setAdapter(null);
                    MoviesCoreHolder.setBuyAdapter(moviesCoreHolder, null);
                    break;
                case 12:
                    MoviesCoreHolder.getOffersRecycler(moviesCoreHolder).setAdapter(null);
                    MoviesCoreHolder.setOffersAdapter(moviesCoreHolder, null);
                    break;
                case 13:
                    // Both checks are needed because an others holder has either the container or
                    // the split list, depending on mode.
                    if (MoviesCoreHolder.getOthersLinearLayout(moviesCoreHolder) != null) {
                        MoviesCoreHolder.getOthersLinearLayout(moviesCoreHolder).removeAllViews();
                    }
                    if (MoviesCoreHolder.getOthersPriorSplitRecycler(moviesCoreHolder) != null) {
                        MoviesCoreHolder.getOthersPriorSplitRecycler(moviesCoreHolder).setAdapter(null);
                    }
                    break;
                case 15:
                    MoviesCoreHolder.getWatchRecycler(moviesCoreHolder).setAdapter(null);
                    MoviesCoreHolder.setWatchAdapter(moviesCoreHolder, null);
                    break;
                case 14:
                    Glide.with(MoviesCoreHolder.getSaavnImage(moviesCoreHolder)).clear(MoviesCoreHolder.getSaavnImage(moviesCoreHolder));
                    Glide.with(MoviesCoreHolder.getGaanaImage(moviesCoreHolder)).clear(MoviesCoreHolder.getGaanaImage(moviesCoreHolder));
                    break;
                case 16:
                    Glide.with(MoviesCoreHolder.getMultipleImagesHolder(moviesCoreHolder)).clear(MoviesCoreHolder.getMultipleImagesHolder(moviesCoreHolder));
                    break;
                case 17:
                    MoviesCoreHolder.getTweetsRecycler(moviesCoreHolder).setAdapter(null);
                    break;
                default:
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        try {

            // Listeners are detached before the ad references are dropped, so the ad objects no
            // longer call back into this adapter or the views its callbacks captured.
            if (moviesnativeAd != null) {
                moviesnativeAd.setAdListener(null);
            }
            moviesnativeAd = null;

            smallAdView = null;
            largeAdView = null;
            if (moviesnativeAdlarge != null) {
                moviesnativeAdlarge.setAdListener(null);
            }
            moviesnativeAdlarge = null;

            // Unsubscribes only when the subscription is still active.
            if (loadTweetsSubscription != null) {
                if (!loadTweetsSubscription.isUnsubscribed()) {
                    loadTweetsSubscription.unsubscribe();
                }
            }

            // With cpd null, setImageConfigWithoutPBD skips starting the spinner for any later
            // anchor load.
            cpd = null;
        } catch (Exception e) {
            String exception = " onDetachedFromRecyclerView exception " + e;
        }
    }
}
