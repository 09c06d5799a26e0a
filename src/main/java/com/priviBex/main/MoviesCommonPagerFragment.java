/*
 * Builds one page of a movie pager. Each page shows either a full-page ad or one movie's sections,
 * chosen by the movie name and the section tag "Now", "Recent" or "Older" passed to newInstance.
 * For a movie page, onCreateView turns the passed or locally stored row into a MoviesDb, inflates
 * the page and wires the share and section-jump buttons. It then works out which section goes at
 * which list position and hands those maps, with the movie, to MoviesCoreRecyclerAdapter. Only
 * "Now" pages consult recommended section priorities; "Recent" and "Older" pages use the default
 * order. Visible list positions flow through a ThrottleTrackingBus into markSectionsViewed and
 * clicks land in mEngagedWith, and onStop saves both; the setUp helpers each inflate one kind of
 * section, and the static accessors expose private state to listeners and other classes.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.internal.LinkedTreeMap;
import com.priviBex.main.background.EngagementLoggerService;
import com.priviBex.main.background.RxUtil;
import com.priviBex.main.background.ThrottleTrackingBus;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesDb;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.data.MoviesOlderDbLocal;
import com.priviBex.main.data.MoviesRecentDbLocal;
import com.priviBex.main.data.MoviesRecommendedPriority;
import com.priviBex.main.data.MoviesdbOlder;
import com.priviBex.main.data.MoviesdbRecent;
import com.priviBex.main.data.PostAssets;
import com.priviBex.main.model.AdsViewModel;
import com.priviBex.main.model.PriorityViewModel;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rx.Subscription;

/**
 * A simple {@link Fragment} subclass.
 * <p>
 * Use the {@link MoviesCommonPagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MoviesCommonPagerFragment extends Fragment {
    /**
     * Bundle keys for the pager position and the section tag; onCreate reads them back with the
     * same keys, so renaming one side alone loses the value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final String TAG = "MoviesCommonPager";
    /**
     * Item count above which a list section is cut down and gets a "more" link; the cut itself is
     * written as 5 in setUpEvents, setUpPosts and setUpPrioritiesKeyValue, so changing this value
     * moves only the threshold, not the size of the slice.
     */
    private final int mMaxitems = 5;
    private RecyclerView asksrecylview;
    private MovieCardsAdapter adapterasks;
    private RecyclerView reviewsrecylview;
    private MovieCardsAdapter adapterreviews;
    private RecyclerView promorecylview;
    private MovieCardsAdapter adapterpromos;
    private RecyclerView playrecylview;
    private MovieCardsAdapter adapterplay;
    private RecyclerView listpostfeed;
    private EventsAdapter adpaterpost;
    /**
     * Containers for the small and large in-feed native ads, filled by the ad listeners once an ad
     * loads.
     */
    private RelativeLayout nativeadmoviefeed;
    private RelativeLayout nativeadmoviefeedlarge;
    private RecyclerView reccycommonmoviesholder;
    private RecyclerView lvevent;
    private RecyclerView watchrecylview;
    private RecyclerView buyrecylview;
    private RecyclerView offersrecylview;
    private RecyclerView tweetsview;
    private RecyclerView memesrecylview;
    private EventsAdapter adpaterevent;
    private MovieCardsAdapter adapterwatch;
    private MovieCardsAdapter adapterbuy;
    private MovieCardsAdapter adapteroffers;
    private ImageView ivbms;
    private ImageView ivjut;
    private ImageView ivtn;
    private ImageView ivgaana;
    private ImageView ivsaavn;
    /**
     * Pager position from the arguments; onCreateView preloads a native ad for positions 1, 5, 9
     * up to 33, and the scroll listener creates a tracking bus on demand only at position 0.
     */
    private int mPos;
    /**
     * Section tag, one of "Now", "Recent" or "Older"; it picks the process method and which
     * serialized row type the arguments hold, and it is appended to ad analytics event names.
     */
    private String mSection;
    /**
     * Becomes true once setUpAsks finds "Goal" in the asks data; the share listener then also logs
     * a Branch SHARE event for the movie's canonical URL.
     */
    private Boolean trackShareFlag = Boolean.FALSE;
    public LinearLayoutManager layoutManager;
    private LinearLayout linlayoutholder;
    /**
     * Small in-feed native ad, rendered into nativeadmoviefeed when it loads and dropped through
     * clearMoviesNativeAd on error or when the fragment has left its activity.
     */
    private NativeAd moviesnativeAd;
    private NativeAd moviesnativeAdlarge;
    public NativeAd nativeAdnow;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    /**
     * Row objects for the three section tags, set from the arguments in onCreate or by the local
     * database loaders; the process method for the page's tag reads only its own one.
     */
    private MoviesNowDbLocal mndbLocal;
    private MoviesOlderDbLocal molderdbLocal;
    private MoviesRecentDbLocal mrecentdbLocal;
    private MoviesDb movie;
    private MoviesdbRecent movierecent;
    private MoviesdbOlder movieolder;
    /**
     * Lookup key for the local database loaders; it starts as the name passed to newInstance, and
     * sundryCommonRoutines later replaces it with the loaded title or its Tamil name, which
     * happens after the loaders have run.
     */
    private String mMoviename;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String thumbnailUrl = "";
    private ImageView sdvanchor;
    private String tempyoutubestring;
    /**
     * Click log keyed by section, or by "section : n" for repeat clicks, each value mapping an
     * item or provider to where it led; onStop hands it to EngagementLoggerService and starts a
     * fresh map.
     */
    public HashMap<String, HashMap<String, String>> mEngagedWith = new HashMap<>();
    public boolean adrequestswitch = true;
    /**
     * Activity-scoped holder of the native, Ad Manager and AdMob ads that all pages share.
     */
    private AdsViewModel mAdsViewModel;
    private AdView mAdView;
    private PublisherAdView mPublisherAdView;
    private View MIview;
    private View webviewad;
    /**
     * Reset to 0 by sundryCommonRoutines; setUpAnchor hides the trailer title only when it is 1.
     */
    private int mCurrentPosition;
    private WebView wv;
    private ImageView icon;
    private Button action;
    private TextView title;
    private TextView description;
    private RatingBar ratingBar;
    private FrameLayout content;
    /**
     * Container in the full-page ad layout; setUpFullPageAd finds it and setUpDirectAds fills it,
     * dropping the reference when the web ad fails.
     */
    private LinearLayout nativeAdContainer;
    private NativeAdLayout nativeAdLayout;
    private View adViewLayout;
    private View adViewLayoutLarge;
    private NativeAdViewAttributes viewAttributes;
    /**
     * Progress animation shown while an interstitial opens; it is stopped when a direct web ad
     * takes its place and again in onDestroyView.
     */
    private AnimationDrawable frameAnimation;
    private View adfrag;
    private ImageView img;
    private View adView;
    /**
     * Display slot to section title for the go-to-section dialog; as a TreeMap its ascending keys
     * set the order of the dialog entries, for example slot 1 before slot 5 before slot 99.
     */
    private Map<Integer, String> sectionsInMovie;
    /**
     * Section title to its position in the main RecyclerView, counted from 0, so a pick in the
     * dialog can be turned into a scroll target.
     */
    private Map<String, Integer> sectionsPositioncrossref;
    private LinearLayout commonlinothersfragmultiple;
    private View adMobLayout;
    /**
     * Shared by all click handlers to make repeat keys in mEngagedWith unique; it is
     * post-incremented, so a repeat key carries the counter's value from before the increment.
     */
    private int mClickcounter = 0;
    /**
     * Worker threads for the blocking local database reads; onDestroyView interrupts any that were
     * created.
     */
    private Thread becallForPriority;
    private Thread becallForNowMovie;
    private Thread becallForRecentMovie;
    private Thread becallForOlderMovie;
    /**
     * Rx subscriptions released in onDestroy when still active.
     */
    private Subscription getMoviesSubsription;
    private Subscription getTweetsSubscription;
    /**
     * Recommended section priorities for the current movie from PriorityViewModel; both build
     * paths pass the field to MoviesCoreRecyclerAdapter.
     */
    public List<MoviesRecommendedPriority> recommendedPriorities;
    public MoviesCoreRecyclerAdapter coreRecyclerAdapter;
    private ImageView multipleimagescollage;
    private RelativeLayout offers;
    private RelativeLayout bookings;
    private RelativeLayout buy;
    private RelativeLayout reviews;
    private RelativeLayout songs;
    private RelativeLayout releventlayout;
    private RelativeLayout rellayoutwatchnow;
    private LinearLayout rellayoutpromo;
    private RelativeLayout asks;
    private RelativeLayout play;
    private NestedScrollView nestedscrollermoviescore;
    private RelativeLayout memes;
    private String safeurl = "";
    private FloatingActionButton fabshare;
    private View miLayout;
    /**
     * Share payload built by setUpBranchLinks; the share listener also reads its title and
     * canonical URL for analytics.
     */
    public BranchUniversalObject branchmovieObject;
    private LinkProperties linkProperties;
    private ShareSheetStyle shareSheetStyle;
    /**
     * Layout params shared by the setUp helpers when they append a section; sundryCommonRoutines
     * builds them with a 25 pixel bottom margin, so those helpers must run after it.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * Priority to section name, including the pseudo-sections "AdSmall" at 599 and "AdLarge" at
     * 699; filled only by buildUIwithRecommendations and read by markSectionsViewed.
     */
    private Map<Integer, String> priorityMap;
    private FloatingActionButton fabsectionlist;
    /**
     * One scroller reused for every section jump; its target position is set just before each
     * startSmoothScroll call.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private View twitterView;
    private View tweetLayout;
    private Map<String, Map<String, String>> tempmaptweets;
    private RelativeLayout relpostlv;
    private TextView tvposts;
    private TextView moviesheadline;
    private ScrollView svFbad;
    private RelativeLayout reltweetslv;
    /**
     * List position to priority, the bridge that markSectionsViewed uses to turn a visible
     * position into a section name through priorityMap.
     */
    public Map<Integer, Integer> sectionIndexToPriority;
    private Map.Entry<String, String> pr;
    /**
     * Channel from scroll events to markSectionsViewed; created in setUserVisibleHint or lazily by
     * the scroll listener, and unsubscribed in onStop.
     */
    private ThrottleTrackingBus trackingBus;
    /**
     * Root view of a movie page, inflated by the process methods; the section list and both
     * buttons are looked up inside it, and onCreateView returns it.
     */
    private View ytfrag;
    private View ytcommonfrag;
    private FrameLayout ytframe;
    private Bundle bundleScroll;
    private Branch.BranchLinkShareListener branchShareListener;
    /**
     * Names of sections seen on screen; being a set, a section scrolled past many times is
     * recorded once.
     */
    private Set<String> sectionViewedSet = new HashSet<>();

    public MoviesCommonPagerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MoviesCommonPagerFragment.
     */
    public static MoviesCommonPagerFragment newInstance(int pos, String sec,String mv, MoviesNowDbLocal mn,MoviesRecentDbLocal mr,MoviesOlderDbLocal mo) {
        MoviesCommonPagerFragment fragment = new MoviesCommonPagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, pos);
        args.putString(ARG_PARAM2, sec);
        args.putString("MovieName", mv);
        // A row is stored only when its type matches the section, and a "Now" row also needs a
        // non-null anchor; without a stored row the process method loads the movie from the local
        // database by name. sec must not be null, since equals is called on it.
        if(sec.equals("Now") && mn != null && mn.getAnchor() !=null)
            args.putSerializable("MoviesObject", mn);
        if(sec.equals("Recent") && mr !=null)
            args.putSerializable("MoviesObject", mr);
        if(sec.equals("Older") && mo !=null)
            args.putSerializable("MoviesObject", mo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, because ad callbacks, exceptionProcess and click
        // handlers all log through this instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        bundleScroll =new Bundle();
        // Without arguments mSection stays null, and the switch on it in onCreateView then throws,
        // which its catch passes to exceptionProcess.
        if (getArguments() != null) {
            mPos = getArguments().getInt(ARG_PARAM1);
            mSection = getArguments().getString(ARG_PARAM2);
            mMoviename = getArguments().getString("MovieName");
            // For arguments built by newInstance, each cast matches the type stored under the same
            // section tag, so the serialized object is read as the class it was written as.
            if(mSection.equals("Now") && getArguments().getSerializable("MoviesObject") != null)
                mndbLocal = (MoviesNowDbLocal)getArguments().getSerializable("MoviesObject");
            if(mSection.equals("Recent") && getArguments().getSerializable("MoviesObject") != null)
                mrecentdbLocal = (MoviesRecentDbLocal)getArguments().getSerializable("MoviesObject");
            if(mSection.equals("Older") && getArguments().getSerializable("MoviesObject") != null)
                molderdbLocal = (MoviesOlderDbLocal)getArguments().getSerializable("MoviesObject");
        }
    }

    private void addViewToLayout(LinearLayout targetLinLayout, View layoutViewToAdd, RelativeLayout.LayoutParams relparam, String sectiondebug) {
        // Exceptions from addView, such as adding a view that already has a parent, are caught
        // here so one failing section does not stop the caller from adding the rest.
        try {
            targetLinLayout.addView(layoutViewToAdd, relparam);
        } catch (Exception e)
        {
            String exceptionmsg = "Exception in layout add " + e + " for section " + sectiondebug;
        }
    }

    /**
     * Places a section at the next list position while keeping positions 1 and 4 for ads, and
     * returns the next free position, so callers subtract 1 to get the section's own position.
     * Example: ctr 0 stores 0→p and returns 1; a call with ctr 1 stores 1→2 for the small ad, then
     * 2→p, and returns 3; a call with ctr 4 stores 4→5 for the large ad, then 5→p, and returns 6.
     */
    private int addtoSequenceMap(int ctr, int sectionPriority, Map<Integer,Integer> fragsectionmap)
    {

        if(ctr ==1) {
            fragsectionmap.put(1, 2); // position 1 is reserved for the small ad
            ctr++;
        }
        if(ctr ==4) {
            fragsectionmap.put(4, 5); // position 4 is reserved for the large ad
            ctr++;
        }
        fragsectionmap.put(ctr, sectionPriority); // puts section priority at position key
        ctr++;
        return ctr;
    }

    /**
     * Lays out a "Now" movie in the order given by recommendedPriorities. For each record of this
     * movie it stores priority→section in priorityMap and position→priority in
     * sectionIndexToPriority, and for sections the movie actually has it adds a dialog title and a
     * title→position entry. If no record names this movie it falls back to the default layout.
     */
    private void buildUIwithRecommendations(String moviename, LinearLayout linlayoutholder, MoviesDb movie, LayoutInflater inflater, ViewGroup container) {

        // Slots for "Others:" sub-sections start at 15 and rise by one each, so in the dialog they
        // sort after the slots 1 to 12 and before Watch at 99 and tweets at 399.
        int othersIndex = 15;
        // Set to 1 once any record matches the movie; still 0 after the loop means no
        // recommendation applies.
        int foundmovie = 0;
        // Next position in the main list; after each matching record it is moved past the ad
        // positions 1 and 4.
        int fragindexcounter = 0;
        priorityMap = new TreeMap<Integer,String>();
        sectionIndexToPriority = new TreeMap<Integer,Integer>();
        sectionsInMovie = new TreeMap<Integer,String>();
        sectionsPositioncrossref = new TreeMap<String,Integer>(); // sections and their position in the recyclerview, starting from 0

        for (MoviesRecommendedPriority curr : recommendedPriorities) {
            // Records for other movies are skipped, so priorityMap gets only this movie's
            // priorities plus the two ad entries.
            if (curr.getMovie().equals(moviename)) {
                if(curr.getSection().contains("Others:"))
                {
                    // Strips the seven-character "Others:" prefix, so "Others:News" becomes
                    // "News", the key looked up in the movie's others map.
                    String onlyothersec = curr.getSection().substring(7);
                    // An Others sub-section counts only when the movie has it; an absent one takes
                    // no list position and no dialog entry.
                    if(movie.getOthers().keySet().contains(onlyothersec)) {
                        // priorityMap is keyed by priority, so a later record with the same
                        // priority replaces the earlier section name.
                        priorityMap.put(curr.getPriority(), curr.getSection());
                        sectionIndexToPriority.put(fragindexcounter, curr.getPriority());
                        String othersectioninenglish = onlyothersec;
                        // Titles are translated only when the default locale's display language is
                        // Tamil; otherwise the English sub-section name is the title.
                        if (Locale.getDefault().getDisplayLanguage().equals("தமிழ்")) { // localized section titles

                            switch (onlyothersec) {

                                case "Meme Review":
                                    othersectioninenglish = getResources().getString(R.string.memereview);
                                    break;
                                case "Trailer Review":
                                    othersectioninenglish = getResources().getString(R.string.trailerreview);
                                    break;
                                case "Video Songs":
                                    othersectioninenglish = getResources().getString(R.string.videosong);
                                    break;
                                case "Lyrical Video":
                                    othersectioninenglish = getResources().getString(R.string.lyricalvideo);
                                    break;
                                case "Box Office":
                                    othersectioninenglish = getResources().getString(R.string.boxoffice);
                                    break;
                                case "News":
                                    othersectioninenglish = getResources().getString(R.string.news);
                                    break;
                                case "Press Meet":
                                    othersectioninenglish = getResources().getString(R.string.pressmeet);
                                    break;
                                case "Audio JukeBox":
                                    othersectioninenglish = getResources().getString(R.string.jukebox);
                                    break;

                                case "Sneak Peek":
                                    othersectioninenglish = getResources().getString(R.string.sneakpeek);
                                    break;

                                // Names outside the list are looked up in the movie's memes map,
                                // which holds translations keyed by the English name; with no
                                // match the English name stays.
                                default:
                                    if (movie.getMemes() != null && movie.getMemes().get(onlyothersec) != null)
                                        othersectioninenglish = movie.getMemes().get(onlyothersec);
                            }
                        }
                        // The title also keys the position map, so two sub-sections with the same
                        // title keep only the later position.
                        sectionsInMovie.put(othersIndex, othersectioninenglish);
                        sectionsPositioncrossref.put(othersectioninenglish, fragindexcounter);
                        fragindexcounter += 1;
                        othersIndex += 1;
                    }
                }
                else {
                    // Non-Others records take a list position whether or not the movie has that
                    // section, keeping positions in step with priorityMap, which lists every
                    // record; only sections present in the movie get a dialog title.
                    priorityMap.put(curr.getPriority(), curr.getSection()); // priority (key) and section name
                    sectionIndexToPriority.put(fragindexcounter, curr.getPriority());// position (key) and priority, used when marking sections as viewed
                    // Slot numbers below set the dialog order: trailer 1, booking 2, songs 3, asks
                    // 4, reviews 5, promos 6, events 7, posts 8, buy 9, posters 10, offers 11,
                    // play 12, then Watch 99 and tweets 399.
                    switch (curr.getSection()) {
                        case "Offers":
                            if(movie.getOffers() != null) {
                                sectionsInMovie.put(11, getResources().getString(R.string.tvoffers));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvoffers), fragindexcounter);
                            }
                            break;
                        case "Promos":
                            if(movie.getPromos() !=null) {
                                sectionsInMovie.put(6, getResources().getString(R.string.tvpromos));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvpromos), fragindexcounter);
                            }
                            break;
                        case "Reviews":
                            if(movie.getReviews() != null) {
                                sectionsInMovie.put(5, getResources().getString(R.string.tvreviews));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvreviews), fragindexcounter);
                            }
                            break;
                        case "MultipleImages":
                            if(movie.getMultipleImages() != null) {
                                sectionsInMovie.put(10, getResources().getString(R.string.posters));
                                sectionsPositioncrossref.put(getResources().getString(R.string.posters), fragindexcounter);
                            }
                            break;
                        case "Buy":
                            if(movie.getBuy() != null) {
                                sectionsInMovie.put(9, getResources().getString(R.string.tvbuy));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvbuy), fragindexcounter);
                            }
                            break;
                        case "Asks":
                            if(movie.getAsks()!= null) {
                                sectionsInMovie.put(4, getResources().getString(R.string.tvasks));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvasks), fragindexcounter);
                            }
                            break;
                        case "Play":
                            if(movie.getPlay() != null) {
                                sectionsInMovie.put(12, getResources().getString(R.string.tvplay));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvplay), fragindexcounter);
                            }
                            break;
                        case "Posts":
                            if(movie.getPost()!= null) {
                                sectionsInMovie.put(8, getResources().getString(R.string.tvposts));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvposts), fragindexcounter);
                            }
                            break;
                        case "Songs":
                            if(movie.getSongs() !=null) {
                                sectionsInMovie.put(3, getResources().getString(R.string.tvsongs));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvsongs), fragindexcounter);
                            }
                            break;
                        case "Watch":
                            if(movie.getWatch() != null) {
                                sectionsInMovie.put(99, getResources().getString(R.string.tvwatchnow));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvwatchnow), fragindexcounter);
                            }
                            break;
                        case "Twitter":
                            if(movie.getTwitterhash() != null) {
                                sectionsInMovie.put(399, getResources().getString(R.string.top_tweets));
                                sectionsPositioncrossref.put(getResources().getString(R.string.top_tweets), fragindexcounter);
                            }
                            break;
                        case "Booking":
                            if(movie.getBooking() != null) {
                                sectionsInMovie.put(2, getResources().getString(R.string.tvbooknow));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvbooknow), fragindexcounter);
                            }
                            break;
                        case "Anchor":
                            if(movie.getAnchor() != null) {
                                sectionsInMovie.put(1, getResources().getString(R.string.trailer));
                                sectionsPositioncrossref.put(getResources().getString(R.string.trailer), fragindexcounter);
                            }
                            break;
                        case "Events":
                            if(movie.getEvent() != null) {
                                sectionsInMovie.put(7, getResources().getString(R.string.tvevents));
                                sectionsPositioncrossref.put(getResources().getString(R.string.tvevents), fragindexcounter);
                            }
                            break;

                        // An unknown section name still uses up a list position through the
                        // increment below but gets no dialog entry.
                        default:
                            break;
                    }
                    fragindexcounter += 1;

                }
                // Checked after every matching record, so each ad position is filled as soon as
                // the counter reaches it. Example with four plain records: the first takes 0, the
                // small ad 1, the next two 2 and 3, the large ad 4, and the fourth record 5.
                if(fragindexcounter==1) { // ad is placed at first position
                    priorityMap.put(599, "AdSmall");
                    sectionIndexToPriority.put(fragindexcounter,599);
                    fragindexcounter++;
                }
                if(fragindexcounter==4) { // ad is placed at fourth position
                    priorityMap.put(699, "AdLarge");
                    sectionIndexToPriority.put(fragindexcounter,699);
                    fragindexcounter++;
                }

                foundmovie = 1;

            }
        }
        // Fallback for a priority list that has entries but none for this movie; the default
        // builder rebuilds sectionIndexToPriority and both dialog maps.
        if(foundmovie == 0){
            defaultUIwithoutRecommendations(moviename, linlayoutholder,  movie, inflater, container);
            return;
        }

        // ytfrag must already be inflated by the process method, since the main list is looked up
        // inside it.
        reccycommonmoviesholder = ytfrag.findViewById(R.id.reccycommonmoviesholder);
        // The adapter gets the movie together with the priority and position maps built above.
        coreRecyclerAdapter = new MoviesCoreRecyclerAdapter(getActivity(),movie,priorityMap,mSection,sectionIndexToPriority,recommendedPriorities);
        // Returning false from requestChildRectangleOnScreen stops the list from scrolling by
        // itself to bring a focused child into view, so it moves only when the user scrolls or a
        // section jump runs.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false)
        {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        };
        // Used by the go-to-section dialog; snapping to start puts the chosen section's top edge
        // at the top of the list.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override public int getVerticalSnapPreference() { return -1; // snap to start
            }
        };
        reccycommonmoviesholder.setLayoutManager(layoutManager);
        reccycommonmoviesholder.setAdapter(coreRecyclerAdapter);

        reccycommonmoviesholder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For the page at position 0 a bus is created here on the first scroll if none
                // exists yet; other pages depend on setUserVisibleHint having created one.
                if(getTrackingBus(MoviesCommonPagerFragment.this)==null &&  getPos(MoviesCommonPagerFragment.this) ==0) {
                    MoviesCommonPagerFragment fragment = MoviesCommonPagerFragment.this;
                    setTrackingBus(fragment, new ThrottleTrackingBus(visibleState -> fragment.markSectionsViewed(visibleState), RxUtil.logError()));
                }
                if(getTrackingBus(MoviesCommonPagerFragment.this)!= null) {
                    int firstCompletelyVisible;
                    // findFirstCompletelyVisibleItemPosition returns a negative value when no row
                    // is fully on screen, as with a row taller than the list. Example: if row 3
                    // fills the whole screen, both fully visible lookups fail and the range
                    // becomes 3 to 3 from the partly visible lookups.
                    if ((layoutManager).findFirstCompletelyVisibleItemPosition() < 0) {
                        // no view is completely visible though at least one view is visible
                        firstCompletelyVisible = (layoutManager).findFirstVisibleItemPosition();
                    } else {
                        firstCompletelyVisible = (layoutManager).findFirstCompletelyVisibleItemPosition();
                    }
                    int lastCompletelyVisible;
                    if ((layoutManager).findLastCompletelyVisibleItemPosition() < 0) {
                        lastCompletelyVisible = (layoutManager).findLastVisibleItemPosition();
                    } else {
                        lastCompletelyVisible = (layoutManager).findLastCompletelyVisibleItemPosition();
                    }
                    ThrottleTrackingBus.VisibleState visibleState = new ThrottleTrackingBus.VisibleState(firstCompletelyVisible, lastCompletelyVisible);

                    // A range is posted on every scroll callback; markSectionsViewed receives
                    // ranges only through the bus.
                    getTrackingBus(MoviesCommonPagerFragment.this).postViewEvent(visibleState);
                }
            }
        });

    }

    // Falls back to the default section order when no recommended priorities are found
    private void defaultUIwithoutRecommendations(String moviename, LinearLayout linlayoutholder, MoviesDb movie, LayoutInflater inflater, ViewGroup container)  {

        // Places every section the movie has in a set order: trailer, booking, songs, asks,
        // reviews, promos, watch, posts, buy, posters, offers, play, others, events, tweets. Each
        // goes through addtoSequenceMap, so positions 1 and 4 stay free for ads; priorityMap is
        // not built here and the adapter gets null in its place.
        int fragindexcounter = 0;
        sectionIndexToPriority = new TreeMap<Integer,Integer>();
        sectionsInMovie = new TreeMap<Integer,String>();
        sectionsPositioncrossref = new TreeMap<String,Integer>();

        // The trailer, when present, takes position 0 with priority 0; the call returns 1, so the
        // next section meets the small ad position.
        if(movie.getAnchor() != null) {
            sectionsInMovie.put(0, getResources().getString(R.string.trailer));
            sectionsPositioncrossref.put(getResources().getString(R.string.trailer), 0);
            fragindexcounter = addtoSequenceMap(0, 0, sectionIndexToPriority);
        }

        // Example with trailer, booking and songs: trailer 0, small ad 1, booking 2 (the call
        // returns 3, so its position is 3 minus 1), songs 3; a following asks section finds the
        // large ad at 4 and lands at 5. Without a trailer, booking takes position 0.
        if(movie.getBooking() != null) {
            sectionsInMovie.put(2, getResources().getString(R.string.tvbooknow));
            // The priorities passed below are set per section and none is 2 or 5, the values
            // stored for the reserved ad positions, so an ad entry never shares a priority with a
            // section.
            fragindexcounter = addtoSequenceMap(fragindexcounter, 9,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvbooknow), fragindexcounter - 1);
        }

        if(movie.getSongs() !=null) {
            sectionsInMovie.put(3, getResources().getString(R.string.tvsongs));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 14,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvsongs), fragindexcounter - 1);
        }

        if(movie.getAsks()!= null) {
            sectionsInMovie.put(4, getResources().getString(R.string.tvasks));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 6,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvasks), fragindexcounter - 1);
        }

        if(movie.getReviews() != null) {
            sectionsInMovie.put(5, getResources().getString(R.string.tvreviews));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 7,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvreviews), fragindexcounter - 1);
        }

        if(movie.getPromos() !=null) {
            sectionsInMovie.put(6, getResources().getString(R.string.tvpromos));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 8,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvpromos), fragindexcounter - 1);
        }

        if(movie.getWatch() != null) {
            // The watch slot here is 7, not 99 as on the recommendation path, so the dialog lists
            // it right after promos.
            sectionsInMovie.put(7, getResources().getString(R.string.tvwatchnow));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 15,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvwatchnow), fragindexcounter - 1);
        }

        if(movie.getPost()!= null) {
            sectionsInMovie.put(8, getResources().getString(R.string.tvposts));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 4,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvposts), fragindexcounter - 1);
        }

        if(movie.getBuy() != null) {
            sectionsInMovie.put(9, getResources().getString(R.string.tvbuy));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 10,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvbuy), fragindexcounter - 1);
        }

        if(movie.getMultipleImages() != null) {
            sectionsInMovie.put(10, getResources().getString(R.string.posters));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 16,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.posters), fragindexcounter - 1);
        }

        if(movie.getOffers() != null) {
            sectionsInMovie.put(11, getResources().getString(R.string.tvoffers));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 12,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvoffers), fragindexcounter - 1);
        }

        if(movie.getPlay() != null) {
            sectionsInMovie.put(12, getResources().getString(R.string.tvplay));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 3,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvplay), fragindexcounter - 1);
        }

        // All Others sub-sections share one list position and one dialog entry on this path.
        if(movie.getOthers() != null) {
            sectionsInMovie.put(13, getResources().getString(R.string.others));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 13,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.others), fragindexcounter - 1);
        }

        if(movie.getEvent()!= null) {
            sectionsInMovie.put(14, getResources().getString(R.string.tvevents));
            fragindexcounter = addtoSequenceMap(fragindexcounter, 1,sectionIndexToPriority);
            sectionsPositioncrossref.put(getResources().getString(R.string.tvevents), fragindexcounter - 1);
        }

        // Tweets use dialog slot 16; slot 15 stays empty on this path.
        if(movie.getTwitterhash() !=null) {
            fragindexcounter = addtoSequenceMap(fragindexcounter, 17,sectionIndexToPriority);

            sectionsInMovie.put(16, getResources().getString(R.string.tvtweets));

            sectionsPositioncrossref.put(getResources().getString(R.string.tvtweets), fragindexcounter - 1);
        }

        // Same list setup as the recommendation path, except that no scroll listener is attached
        // here, so scrolling on this path posts nothing to the tracking bus.
        reccycommonmoviesholder = ytfrag.findViewById(R.id.reccycommonmoviesholder);
        coreRecyclerAdapter = new MoviesCoreRecyclerAdapter(getActivity(),movie,null,mSection, sectionIndexToPriority,recommendedPriorities);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false)
        {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        };
        reccycommonmoviesholder.setLayoutManager(layoutManager);
        reccycommonmoviesholder.setAdapter(coreRecyclerAdapter);

        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override public int getVerticalSnapPreference() { return -1; // snap to start
            }
        };

    }

    /**
     * Copies every content field of the "Now" row into the given MoviesDb by setter; mndbLocal
     * must be non-null, which processNow checks, while inside the loader thread a missing row
     * throws into that thread's catch.
     */
    private void convertMoviesObject(MoviesDb mmovie) {
        mmovie.setMovie(mndbLocal.getMovie());
        mmovie.setAnchor(mndbLocal.getAnchor());
        mmovie.setBooking(mndbLocal.getBooking());
        mmovie.setPromos(mndbLocal.getPromos());
        mmovie.setReviews(mndbLocal.getReviews());
        mmovie.setSongs(mndbLocal.getSongs());
        mmovie.setTwitterhash(mndbLocal.getTwitterhash());
        mmovie.setWatch(mndbLocal.getWatch());
        mmovie.setEvent(mndbLocal.getEvent());
        mmovie.setPost(mndbLocal.getPost());
        mmovie.setTimeofchange(mndbLocal.getTimeofchange());
        mmovie.setAsks(mndbLocal.getAsks());
        mmovie.setMultipleImages(mndbLocal.getMultipleImages());
        mmovie.setBuy(mndbLocal.getBuy());
        mmovie.setMemes(mndbLocal.getMemes());

        mmovie.setOffers(mndbLocal.getOffers());
        mmovie.setPlay(mndbLocal.getPlay());
        mmovie.setOthers(mndbLocal.getOthers());
    }

    /**
     * Same field copy for an "Older" row; molderdbLocal must be set.
     */
    private void convertOlderMoviesObject(MoviesDb mmovie) {
        mmovie.setMovie(molderdbLocal.getMovie());
        mmovie.setAnchor(molderdbLocal.getAnchor());
        mmovie.setBooking(molderdbLocal.getBooking());
        mmovie.setPromos(molderdbLocal.getPromos());
        mmovie.setReviews(molderdbLocal.getReviews());
        mmovie.setSongs(molderdbLocal.getSongs());
        mmovie.setTwitterhash(molderdbLocal.getTwitterhash());
        mmovie.setWatch(molderdbLocal.getWatch());
        mmovie.setEvent(molderdbLocal.getEvent());
        mmovie.setPost(molderdbLocal.getPost());
        mmovie.setTimeofchange(molderdbLocal.getTimeofchange());
        mmovie.setAsks(molderdbLocal.getAsks());
        mmovie.setMultipleImages(molderdbLocal.getMultipleImages());
        mmovie.setBuy(molderdbLocal.getBuy());
        mmovie.setMemes(molderdbLocal.getMemes());

        mmovie.setOffers(molderdbLocal.getOffers());
        mmovie.setPlay(molderdbLocal.getPlay());
        mmovie.setOthers(molderdbLocal.getOthers());
    }

    /**
     * Same field copy for a "Recent" row; mrecentdbLocal must be set.
     */
    private void convertRecentMoviesObject(MoviesDb mmovie) {
        mmovie.setMovie(mrecentdbLocal.getMovie());
        mmovie.setAnchor(mrecentdbLocal.getAnchor());
        mmovie.setBooking(mrecentdbLocal.getBooking());
        mmovie.setPromos(mrecentdbLocal.getPromos());
        mmovie.setReviews(mrecentdbLocal.getReviews());
        mmovie.setSongs(mrecentdbLocal.getSongs());
        mmovie.setTwitterhash(mrecentdbLocal.getTwitterhash());
        mmovie.setWatch(mrecentdbLocal.getWatch());
        mmovie.setEvent(mrecentdbLocal.getEvent());
        mmovie.setPost(mrecentdbLocal.getPost());
        mmovie.setTimeofchange(mrecentdbLocal.getTimeofchange());
        mmovie.setAsks(mrecentdbLocal.getAsks());
        mmovie.setMultipleImages(mrecentdbLocal.getMultipleImages());
        mmovie.setBuy(mrecentdbLocal.getBuy());
        mmovie.setMemes(mrecentdbLocal.getMemes());

        mmovie.setOffers(mrecentdbLocal.getOffers());
        mmovie.setPlay(mrecentdbLocal.getPlay());
        mmovie.setOthers(mrecentdbLocal.getOthers());
    }

    /**
     * Static accessors give listeners and other classes the fragment's analytics instance, ad
     * containers and ads.
     */
    public static FirebaseAnalytics getFirebaseAnalytics(MoviesCommonPagerFragment f) {
        return f.mFirebaseAnalytics;
    }

    public static RelativeLayout getNativeAdFeed(MoviesCommonPagerFragment f) {
       return f.nativeadmoviefeed;
    }

    public static NativeAd getMoviesNativeAd(MoviesCommonPagerFragment f) {
        return f.moviesnativeAd;
    }

    /**
     * Drops the small in-feed ad reference; its listener calls this on load errors and when the ad
     * arrives after the fragment has left its activity. It always returns null.
     */
    public static NativeAd clearMoviesNativeAd(MoviesCommonPagerFragment f,NativeAd nad) {
        f.moviesnativeAd = null;
        return null;
    }

    public static RelativeLayout getNativeAdFeedLarge(MoviesCommonPagerFragment f) {
        return f.nativeadmoviefeedlarge;
    }

    public static NativeAd getMoviesNativeAdLarge(MoviesCommonPagerFragment f) {
        return f.moviesnativeAdlarge;
    }

    /**
     * Drops the large in-feed ad reference in the same two cases; it always returns null.
     */
    public static NativeAd clearMoviesNativeAdLarge(MoviesCommonPagerFragment f, NativeAd nad) {
        f.moviesnativeAdlarge = null;
        return null;
    }

    /**
     * Logs the exception to Firebase Analytics under the event "Exception", adding the item name
     * and message to the caller's bundle, which is changed in place.
     */
    private void exceptionProcess(Exception e, Bundle bundle) {
        String exceptionmsg = " exception is " + e;
        String content = "MoviesCommonPager";
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, content);
        bundle.putString("ExceptionMessage", " " + e);
        mFirebaseAnalytics.logEvent(
                "Exception", bundle);

        // Matched on the exception's text, so ArrayIndexOutOfBoundsException and
        // StringIndexOutOfBoundsException match too. It then broadcasts "MoviesUpdated" with Now
        // "Yes" and Reason "Exception"; getActivity() is used directly, so the fragment must still
        // be attached.
        if(e.toString().contains("IndexOutOfBoundsException"))
        {
            Intent intent = new Intent("MoviesUpdated");
            intent.putExtra("Now","Yes");
            intent.putExtra("Recent","No");
            intent.putExtra("Older","No");
            intent.putExtra("Reason","Exception");
            getActivity().sendBroadcast(intent);
        }
    }

    // Records the sections that were fully shown on screen, skipping ads and the anchor
    public void markSectionsViewed(ThrottleTrackingBus.VisibleState visibleState)
    {
        // Both ends must be non-negative; a range holding -1, as from an empty list, is ignored.
        // Example: range 0 to 2 over Anchor, AdSmall and Reviews records only Reviews. priorityMap
        // and sectionIndexToPriority must be non-null and hold every position in the range.
        if(visibleState.getfirstCompletelyVisible() >=0 && visibleState.getlastCompletelyVisible() >=0) {
            for (int i = visibleState.getfirstCompletelyVisible(); i <= visibleState.getlastCompletelyVisible(); i++) {
                if (!((priorityMap.get(sectionIndexToPriority.get(i))).
                        equals("AdSmall")) && !(priorityMap.get(sectionIndexToPriority.get(i))).
                        equals("AdLarge") &&  !(priorityMap.get(sectionIndexToPriority.get(i))).
                        equals("Anchor"))
                    sectionViewedSet.add(priorityMap.get(sectionIndexToPriority.get(i)));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Scoped to the activity, so every page of the pager shares one AdsViewModel and the ads
        // it has already loaded.
        mAdsViewModel = new ViewModelProvider(getActivity()).get(AdsViewModel.class);

        viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));

        // Preloads a native ad on every fourth page starting at 1 (1, 5, 9 up to 33), so a page at
        // 6 or 37 starts no load, and only while the view model allows requests.
        if(mAdsViewModel.requestadLoad) {
            if (mPos == 1 || mPos == 5 || mPos == 9 || mPos == 13 || mPos == 17 || mPos == 21 || mPos == 25 || mPos == 29 || mPos == 33) {
                mAdsViewModel.loadFBAd();
            }
        }

        FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();

        // Reset before building so that, if building fails before inflation or the tag matches no
        // case, the method returns null and the page has no view.
        ytfrag =null;
        try {
            switch (mSection) {
                case "Now":
                    // A movie name of "Ad" marks a pager slot that shows an ad instead of a movie.
                    if (mMoviename.equals("Ad")) {
                        view = setUpFullPageAd(inflater,  container,  bundle);
                        return view;
                    }
                    processNow(inflater, container, bundle);
                    break;
                case "Recent":
                    if (mMoviename.equals("Ad")) {
                        view = setUpFullPageAd(inflater,  container,  bundle);
                        return view;
                    }
                    processRecent(inflater, container, bundle);
                    break;
                case "Older":
                    if (mMoviename.equals("Ad")) {
                        view = setUpFullPageAd(inflater,  container,  bundle);
                        return view;
                    }
                    processOlder(inflater, container, bundle);
                    break;
            }

        } catch (Exception e) {
            // Failures while building are logged through exceptionProcess; whatever ytfrag holds
            // at that point is returned.
            exceptionProcess(e, bundle);
        }

        return ytfrag;
    }

    /**
     * Requests a native ad for the large in-feed slot; the listener renders it at 300 height into
     * nativeadmoviefeedlarge and shows that view, or clears and hides it if the fragment has no
     * activity by then. All callbacks write into the caller's bundle, so it keeps the
     * creative_slot key afterwards.
     */
    private void setUpInFeedsAdsLarge(Bundle bundle) {
        moviesnativeAdlarge = new NativeAd(getActivity().getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        moviesnativeAdlarge.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                MoviesCommonPagerFragment.clearMoviesNativeAdLarge(MoviesCommonPagerFragment.this, null);
                bundle.putString("creative_slot", " FB_Movies_Now ");
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ad_error", bundle);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ad_loaded_custom", bundle);
                if(getActivity() !=null) {
                    getNativeAdFeedLarge(MoviesCommonPagerFragment.this).addView(NativeAdView.render(getActivity().getApplicationContext(), MoviesCommonPagerFragment.getMoviesNativeAdLarge(MoviesCommonPagerFragment.this), NativeAdView.Type.HEIGHT_300));
                    getNativeAdFeedLarge(MoviesCommonPagerFragment.this).setVisibility(View.VISIBLE);
                }else
                {
                    MoviesCommonPagerFragment.clearMoviesNativeAdLarge(MoviesCommonPagerFragment.this,null);
                    getNativeAdFeedLarge(MoviesCommonPagerFragment.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                bundle.putString("creative_slot", " FB_Movies_Now ");
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ad_clicked_custom", bundle);

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                bundle.putString("creative_slot", " FB_Movies_Now ");
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ad_impression_custom", bundle);
            }
        });

        // Starts the asynchronous load; the outcome arrives in the listener set above.
        moviesnativeAdlarge.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Mirror of setUpInFeedsAdsLarge for the small slot, rendering into nativeadmoviefeed.
     */
    private void setUpInFeedsAdsSmall(Bundle bundle) {
        moviesnativeAd = new NativeAd(getActivity().getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        moviesnativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                MoviesCommonPagerFragment.clearMoviesNativeAd(MoviesCommonPagerFragment.this, null);
                bundle.putString("creative_slot", " FB_Movies_Now ");
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ad_error", bundle);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ad_loaded_custom", bundle);
                if(getActivity() !=null) {
                    getNativeAdFeed(MoviesCommonPagerFragment.this).addView(NativeAdView.render(getActivity().getApplicationContext(), MoviesCommonPagerFragment.getMoviesNativeAd(MoviesCommonPagerFragment.this), NativeAdView.Type.HEIGHT_300));
                    getNativeAdFeed(MoviesCommonPagerFragment.this).setVisibility(View.VISIBLE);
                }else
                {
                    MoviesCommonPagerFragment.clearMoviesNativeAd(MoviesCommonPagerFragment.this,null);
                    getNativeAdFeed(MoviesCommonPagerFragment.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                bundle.putString("creative_slot", " FB_Movies_Now ");
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ad_clicked_custom", bundle);

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                bundle.putString("creative_slot", " FB_Movies_Now ");
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ad_impression_custom", bundle);
            }
        });

        moviesnativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Prepares the Branch object, link properties and share sheet that the share button reads
     * through the static getters, so this must run before the button can be tapped. The content
     * image is the YouTube thumbnail for the anchor value.
     */
    private void setUpBranchLinks(MoviesDb movie){
        branchmovieObject = new BranchUniversalObject()
                .setCanonicalIdentifier("movies/"+ movie.getMovie())
                .setCanonicalUrl("movies/"+ movie.getMovie())
                .setTitle(movie.getMovie() + getResources().getString(R.string.branchtitle))
                .setContentDescription(getResources().getString(R.string.branchdescription) + movie.getMovie() )
                .setContentImageUrl( "https://img.youtube.com/vi/"+movie.getAnchor()+"/hqdefault.jpg")
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        // Each link carries Section "Movies", Subsection "Now" and the movie title as Position;
        // the channel set here is replaced with the picked one in the share listener.
        linkProperties = new LinkProperties()
                .setChannel("moviesshare")
                .addControlParameter("Section", "Movies")
                .addControlParameter("Subsection","Now")
                .addControlParameter("Position",movie.getMovie())
                .setFeature("sharing");

        String sharemessage = "Check out " + movie.getMovie() +getResources().getString(R.string.branchtitle);
        String instruction = "The latest on " + movie.getMovie();
        String savestr = "Save "+ movie.getMovie() +" url";
        String copyadded = "Added "+ movie.getMovie() +" url to clipboard";

        // Share texts are built from the movie title; five preferred channels are added in order,
        // and the copy and more-options entries use built-in system icons.
        shareSheetStyle = new ShareSheetStyle(getActivity().getApplicationContext(), sharemessage, instruction)
                .setCopyUrlStyle(getResources().getDrawable(android.R.drawable.ic_menu_send), savestr, copyadded)
                .setMoreOptionStyle(getResources().getDrawable(android.R.drawable.ic_menu_search), "More options")
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER);

    }

    /**
     * Shows every buy entry, with no five-item cap and no "more" link; keys and values go into
     * parallel lists in the map's iteration order.
     */
    private void setUpBuy(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container) {

        if (movie.getBuy() != null) {
            View buyview = inflater.inflate(R.layout.snippet_buy_view, container, false);
            buyrecylview = buyview.findViewById(R.id.buyrecylview);

            addViewToLayout(linearLayout, buyview, params, "Buy");
            ArrayList<Map<String, String>> links = new ArrayList<>(movie.getBuy().values());
            ArrayList<String> keys = new ArrayList<String>(movie.getBuy().keySet());

            adapterbuy = new MovieCardsAdapter(links,keys, getActivity(), movie.getMovie(), "Buy");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            buyrecylview.setLayoutManager(layoutManager);
            buyrecylview.setAdapter(adapterbuy);
            // Nested scrolling is turned off so this inner vertical list does not scroll by itself
            // inside the outer scrolling list.
            buyrecylview.setNestedScrollingEnabled(false);
        }

    }

    /**
     * Fallback ad that loads a hosted HTML page in a WebView and puts it into nativeAdContainer,
     * which setUpFullPageAd must have found first. JavaScript is enabled and mixed content allowed
     * so the page's scripts and non-HTTPS resources can load. On any failure the web view,
     * container and animation references are dropped, so a later call finds nativeAdContainer
     * null.
     */
    private void setUpDirectAds(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        try {
            webviewad = inflater.inflate(R.layout.largeadwebview, container, false);
            wv = webviewad.findViewById(R.id.webViewbookurl);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setLoadsImagesAutomatically(true);
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            wv.loadUrl("https://assets.example/public/ads/Ad.html");
            wv.setVisibility(View.VISIBLE);
            if(nativeAdContainer != null)
                nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(webviewad);
            // The progress animation from an interstitial attempt stops once the web ad takes its
            // place.
            if(frameAnimation !=null)
                frameAnimation.stop();
            img = null;
            bundle.putString("creative_slot", "S3CustomAd");
            mFirebaseAnalytics.logEvent("AdShown" + mSection + "S3CustomAd", bundle);
        } catch (Exception e) {
            webviewad = null;
            nativeAdContainer = null;
            if(frameAnimation !=null)
                frameAnimation.stop();
            frameAnimation = null;
            wv = null;
            String exceptionmsg = " Exception in setUpDirectAds " + e;
        }
    }

    /* Event view logic:
       limit events to five; lower priority events fill the list first, and if fewer than five
       are available, higher priority events fill up the remaining places.
     */
    private void setUpEvents(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container, MoviesRecommendedPriority recommend) {

        // Builds the horizontal events row. Every event becomes a PostAssets with content type
        // "Event"; celebid, postid, posttext and assetURL must be present, because a missing one
        // throws and the catch below leaves the section added but without a list adapter.
        try {
            if (movie.getEvent() != null) {
                final View eventfrag = inflater.inflate(R.layout.snippet_events_view, container, false);
                lvevent = eventfrag.findViewById(R.id.listeventfeed);
                TextView tv = eventfrag.findViewById(R.id.tveventsmore);
                addViewToLayout(linearLayout, eventfrag, params, "Events");
                Boolean eventscntgreaterthanmax = false;
                Boolean prioritizedfiveheader = false;
                int priority50plusIndex = 0;
                int priorityLessthan50Index = 0;
                List<PostAssets> tmppostedevents = new ArrayList<>();
                List<PostAssets> postedevents = new ArrayList<>();
                List<PostAssets> lowpriortypostedevents = new ArrayList<>();
                Map<String, String> locationEventIndexlookup = new HashMap<>();
                // More than mMaxitems events, that is 6 or more, turns on the cut to five.
                if (movie.getEvent() != null && movie.getEvent().size() > mMaxitems) {
                    eventscntgreaterthanmax = true;
                }


                // Per-item priorities from the recommendation record, keyed by postid; a null or
                // empty map turns priority ordering off.
                if (recommend != null && recommend.getNextlevlpriority() != null && !recommend.getNextlevlpriority().isEmpty()) {
                    prioritizedfiveheader = true;
                }

                for (Map<String, String> nlentry : movie.getEvent().values()) { // retain all events in the event adapter
                    PostAssets eventobj = new PostAssets();
                    eventobj.setCelebid(nlentry.get("celebid").toString());
                    String postidString = nlentry.get("postid").toString();
                    eventobj.setPostid(postidString);
                    String posttextString = nlentry.get("posttext").toString();
                    eventobj.setPosttext(posttextString);
                    eventobj.setAssetURL(nlentry.get("assetURL").toString());
                    eventobj.setFollowflagrequired("N");
                    eventobj.setTotalReacts("0");
                    eventobj.setSelectFlag("N");
                    eventobj.setWhichReact("0");
                    eventobj.setSelectFlag("Y");
                    if (nlentry.get("eventType") != null)
                        eventobj.setEventype(nlentry.get("eventType").toString());
                    if (nlentry.get("event") != null)
                        eventobj.setEvent(nlentry.get("event").toString());
                    if (nlentry.get("eventTime") != null)
                        eventobj.setEventtimestamp(nlentry.get("eventTime").toString());
                    eventobj.setContentType("Event");
                    // Events are split by priority only when there are more than five of them and
                    // priorities exist. An event whose priority is missing or below 50 goes to the
                    // low list. One with 50 or more is noted in the lookup, to be used only if the
                    // low list comes up short.
                    if (eventscntgreaterthanmax && prioritizedfiveheader) {
                        // A priority that is not a number makes parseInt throw, which ends the
                        // whole section build in the catch below.
                        if (recommend.getNextlevlpriority().get(nlentry.get("postid").toString()) != null && Integer.parseInt(recommend.getNextlevlpriority().get(nlentry.get("postid").toString())) >= 50) {
                            // postedevents.size() is read before this event is appended further
                            // down, so it equals the event's own index in the full list.
                            locationEventIndexlookup.put("" + priority50plusIndex, "" + postedevents.size()); // key is the high priority counter, value is the index in the full list
                            priority50plusIndex++;
                        } else {
                            // Adding at the running counter is the same as appending, since the
                            // counter always equals the low list's size.
                            lowpriortypostedevents.add(priorityLessthan50Index, eventobj);
                            priorityLessthan50Index++;
                        }
                    }

                    // Every event is appended to the full list whatever its priority, so the
                    // "more" page receives all of them.
                    postedevents.add(postedevents.size(), eventobj);


                }

                // Example with 8 events, 3 of them under 50: the low list holds 3, the lookup adds
                // high-priority events until five are shown, and the "more" link appears since 8
                // exceed 5. With 7 events under 50 the first five of them are shown.
                if (prioritizedfiveheader && eventscntgreaterthanmax) {
                    if (lowpriortypostedevents.size() > 5) {
                        tmppostedevents = lowpriortypostedevents.subList(0, 5);

                    }

                    if (lowpriortypostedevents.size() < 5 && (lowpriortypostedevents.size() < postedevents.size())) {
                        // The lookup is a HashMap, so high-priority events are taken in its
                        // iteration order, which is not guaranteed to be the order they were
                        // found.
                        for (String entry : locationEventIndexlookup.keySet()) {
                            lowpriortypostedevents.add(lowpriortypostedevents.size(), postedevents.get(Integer.parseInt(locationEventIndexlookup.get(entry))));
                            if (lowpriortypostedevents.size() == 5) {
                                tmppostedevents = lowpriortypostedevents;
                                break;
                            }

                        }
                    }
                    if (lowpriortypostedevents.size() > 5) {
                        tmppostedevents = lowpriortypostedevents.subList(0, 5);
                    }
                }
                else if (postedevents.size() > 5) {
                    // Without item priorities, or when the cut applies without them, the first
                    // five events in map order are shown; subList is a view over postedevents,
                    // which is not changed afterwards.
                    tmppostedevents = postedevents.subList(0, 5);
                } else {
                    tmppostedevents = postedevents;
                }
                if (postedevents.size() > tmppostedevents.size()) { // more events exist than are shown
                    tv.setVisibility(View.VISIBLE);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(getActivity(), ExpandedListCardsActivity.class);
                            i.putExtra("Movie", movie.getMovie());
                            i.putExtra("Section", "Events");
                            i.putExtra("Title", movie.getMovie() + " events");
                            // The whole list goes to the expanded page, not only the five shown;
                            // ArrayList is Serializable, and the extra can be written only if
                            // PostAssets is too.
                            i.putExtra("Map", (Serializable) postedevents);
                            startActivity(i);
                        }
                    });
                } else {
                    tv.setVisibility(View.GONE);
                }
                adpaterevent = new EventsAdapter(tmppostedevents, getActivity(), movie.getMovie(), "Events");
                // Events scroll sideways, unlike the vertical card sections.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                lvevent.setLayoutManager(layoutManager);
                lvevent.setItemAnimator(new DefaultItemAnimator());
                lvevent.setAdapter(adpaterevent);


            }

        } catch (Exception e) {
            String exceptionmsg = " Exception is " + e;
        }
    }


    /**
     * Wires the share button found in ytfrag, so it must run after the page is inflated and after
     * setUpBranchLinks.
     */
    public void setUpFabShare(){
        fabshare = ytfrag.findViewById(R.id.fabshare);
        fabshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             // In an instant app a toast is shown instead of the share sheet.
             if(Branch.isInstantApp(getActivity())) {
                 Toast.makeText(getContext(), R.string.shareInstantNA, Toast.LENGTH_LONG).show();
             }else {
                 // A new listener is stored on every tap and then handed to showShareSheet through
                 // the getter.
                 setBranchShareListener(MoviesCommonPagerFragment.this, new Branch.BranchLinkShareListener() {
                     @Override
                     public void onShareLinkDialogLaunched() {

                     }

                     @Override
                     public void onShareLinkDialogDismissed() {

                     }

                     @Override
                     public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                     }

                     // On a channel pick, logs "share" and "Share_Movie" events, stores the movie
                     // title as the user property "Shared", logs a Branch SHARE event when
                     // trackShareFlag is set, and writes the channel into the link properties.
                     @Override
                     public void onChannelSelected(String channelName) {
                         Bundle bundle = new Bundle();
                         bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, branchmovieObject.getTitle());
                         bundle.putString("Channel", channelName);
                         getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("share", bundle);

                         getFirebaseAnalytics(MoviesCommonPagerFragment.this)
                                 .setUserProperty("Shared", branchmovieObject.getTitle());
                         getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("Share_Movie", bundle);
                         if(getTrackShareFlag(MoviesCommonPagerFragment.this)){
                             new BranchEvent(branchmovieObject.getCanonicalUrl()+"/SHARE").logEvent(getActivity());
                         }

                         getLinkProperties(MoviesCommonPagerFragment.this).setChannel(channelName);

                     }
                 });

                 branchmovieObject.showShareSheet(getActivity(), getLinkProperties(MoviesCommonPagerFragment.this), getShareSheetStyle(MoviesCommonPagerFragment.this), getBranchShareListener(MoviesCommonPagerFragment.this));
             }

            }
        });
    }

    /**
     * Shows the section button; a tap opens a dialog listing the sectionsInMovie titles in
     * ascending slot order, and a pick looks up its position in sectionsPositioncrossref and
     * smooth-scrolls the main list there.
     */
    private void setUpFabSectionList(){
        fabsectionlist = ytfrag.findViewById(R.id.fabsections);
        fabsectionlist.setVisibility(View.VISIBLE);
        fabsectionlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder d = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                        R.style.Theme_AppCompat_Dialog));
                // Example: slots {1: Trailer, 5: Reviews, 99: Watch} give the items Trailer,
                // Reviews, Watch, and picking index 1 scrolls to the position stored for Reviews.
                String[] s = (String[]) getSectionsInMovie(MoviesCommonPagerFragment.this).values().toArray(new String[0]);

                d.setTitle(getResources().getString(R.string.go_to_section)).setItems(s, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // A title with no stored position yields a null Integer whose unboxing
                            // throws, which the catch absorbs, so the tap does nothing. Both maps
                            // come from the last build and must be non-null when the dialog opens.
                            getSmoothScroller(MoviesCommonPagerFragment.this).setTargetPosition((Integer) getSectionsPositionCrossref(MoviesCommonPagerFragment.this).get(Arrays.asList(s).get(i)));
                            getRecyclerView(MoviesCommonPagerFragment.this).getLayoutManager().startSmoothScroll(getSmoothScroller(MoviesCommonPagerFragment.this));
                        } catch (Exception e) {
                            String exceptionmsg = " exception with locating section " + e;
                        }
                    }
                });


                AlertDialog dialog = d.create();
                dialog.show();

                // analytics event for use of the section index
                getFirebaseAnalytics(MoviesCommonPagerFragment.this).logEvent("ClickedOn_SectionIndex", new Bundle());
            }
        });
    }

    /**
     * Builds a full-page ad in this order of preference: a large native ad already held by
     * AdsViewModel, then its Ad Manager view, then an interstitial, then an AdMob banner, and last
     * the hosted web ad. Each shown choice logs an "AdShown" event with the section and source in
     * its name.
     */
    private View setUpFullPageAd(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with no parent; the fragment framework attaches the view that onCreateView
        // returns.
        adfrag = inflater.inflate(R.layout.largeadfbnetwork, null, false);
        nativeAdContainer = adfrag.findViewById(R.id.native_ad_container);
        svFbad = adfrag.findViewById(R.id.scrollViewfbad);
        // The native-ad scroll view stays hidden unless the native ad branch below makes it
        // visible.
        svFbad.setVisibility(View.GONE);
        Bundle adBundle = new Bundle();
        adBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "AdRequest");
        mFirebaseAnalytics.logEvent("AdRequested" + mSection, bundle);

        if (mAdsViewModel.getFBNativeAdLarge() != null) {

            // Rendered at 400 height with the light grey background attributes set in
            // onCreateView.
            adView = NativeAdView.render(getActivity(), mAdsViewModel.getFBNativeAdLarge(), NativeAdView.Type.HEIGHT_400, viewAttributes);
            nativeAdLayout = adfrag.findViewById(R.id.FBnative_ad_container);

            nativeAdLayout.addView(adView);
            nativeAdLayout.setVisibility(View.VISIBLE);

            svFbad.setVisibility(View.VISIBLE);
            adBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "FBAd");
            mFirebaseAnalytics
                    .logEvent("AdShown" + mSection + "FBAd", bundle);

        } else if (mAdsViewModel.getGAdview() != null) {
            try {
                if(nativeAdContainer!= null)
                    nativeAdContainer.removeAllViews();
                // A view can have only one parent, so the shared ad view is detached from the page
                // that showed it last before being added here; removeAllViews empties that old
                // parent completely.
                if(mAdsViewModel.getGAdview().getParent()!=null)
                    ((ViewGroup)mAdsViewModel.getGAdview().getParent()).removeAllViews();
                nativeAdContainer.addView(mAdsViewModel.getGAdview());
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Counts this showing of the shared Ad Manager view in the view model.
                mAdsViewModel.addGAdsshowncount();
                adBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "GAdManager");
                mFirebaseAnalytics
                        .logEvent("AdShown" + mSection + "GAdManager", bundle);

            }catch(Exception e)
            {
                // If attaching fails, a new Ad Manager load is requested and the web ad is shown
                // in its place.
                mAdsViewModel.loadGoogleAdManager();
                String exceptionmsg = "Exception with GAdView addition " + e;

                setUpDirectAds(inflater, container,bundle);
            }
        } else {

            // Neither shared ad is ready, so an AdMob load is started before checking what can be
            // shown now.
            mAdsViewModel.loadAdMobads();

            if (mInterstitialAd != null) {

                // While the interstitial opens, a frame animation runs in place of the hidden
                // container.
                img = adfrag.findViewById(R.id.adprogressanimation);
                frameAnimation = (AnimationDrawable) img.getBackground();
                frameAnimation.start();
                img.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.GONE);
                mInterstitialAd.show();
                mInterstitialAd.setImmersiveMode(true);
            } else if ((mAdView = mAdsViewModel.getAdMobAd()) == null) {

                // With no AdMob banner either, an Ad Manager load is requested and the web ad is
                // shown.
                mAdsViewModel.loadGoogleAdManager();

                setUpDirectAds(inflater, container,bundle);

            } else {
                try {
                    if(nativeAdContainer!= null)
                        nativeAdContainer.removeAllViews();
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    nativeAdContainer.addView(mAdView);
                    adBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "AdMob");
                    mFirebaseAnalytics
                            .logEvent("AdShown" + mSection + "Admob", bundle);

                }catch(Exception e)
                {
                    String exceptionmsg = " AdsViewModel Exception is " + e;
                    setUpDirectAds(inflater, container,bundle);
                }

            }
        }

        return adfrag;

    }

    /**
     * Reads the "Now" row for this page's name on a worker thread and then joins it, so the caller
     * waits until the copy into movie is done while the database work runs off the calling thread.
     * If no row exists, the copy throws inside the thread and movie stays empty.
     */
    public void loadNowMoviefromLocal(MoviesDb movie) {

        becallForNowMovie = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mndbLocal = AppDatabase.getDatabase(getActivity()).moviesnowdbDao().getMovienow(getMovieName(MoviesCommonPagerFragment.this));
                    convertMoviesObject(movie);

                } catch (Exception e) {
                    String exceptionmsg = " loadNowMoviefromLocal exception is  " + e;
                }
            }
        });
        becallForNowMovie.start();

        try {
            becallForNowMovie.join();
        } catch (Exception e) {
            String exceptionmsg = "Error becallForPriority" + e;
        }

    }

    /**
     * Opens a URL in a Custom Tab with the app's primary colour on the toolbar and slide
     * animations. A null or unusable URL, for example from a missing booking key, ends in the
     * catch and nothing opens.
     */
    public void launchCustomTabs(String tempurl){

        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getContext().getResources().getColor(R.color.colorPrimary));
            builder.setStartAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(getContext(), Uri.parse(tempurl));
        } catch (Exception e){
            String exceptionmsg = " Exception with customtabs " +e;
        }
    }

    /**
     * Order matters: the row is copied first, the layout is inflated before sundryCommonRoutines
     * looks up its buttons, and the priorities are fetched with the loaded title before the list
     * is built.
     */
    private void processNow(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        movie = new MoviesDb();
        if (mndbLocal != null) {
            convertMoviesObject(movie); // when fragment is initialized from pager
        }

        ytfrag = inflater.inflate(R.layout.fragment_movies_common_pager, container, false);
        // A copied row without an anchor, or no row at all, triggers the blocking load from the
        // local database by name.
        if (movie.getAnchor() == null) { // not passed in from the pager, load from the local db
            loadNowMoviefromLocal(movie);
        }

        sundryCommonRoutines(inflater, container, movie);

        PriorityViewModel viewModel = new ViewModelProvider(getActivity()).get(PriorityViewModel.class);

        // Priorities are looked up by the movie's stored title, not by mMoviename, which may
        // already hold the Tamil name.
        recommendedPriorities = viewModel.loadMoviesSectionPriority(movie.getMovie());

        if (recommendedPriorities == null || recommendedPriorities.isEmpty()){
            defaultUIwithoutRecommendations(mMoviename,linlayoutholder, movie,inflater, container);
        } else
        {
            buildUIwithRecommendations(movie.getMovie(),linlayoutholder, movie,inflater, container  );
        }

    }

    /**
     * Same steps as processNow for an "Older" row, but always with the default order and no
     * recommendations.
     */
    private void processOlder(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        movie = new MoviesDb();
        if (molderdbLocal != null) {
            convertOlderMoviesObject(movie); // when fragment is initialized from pager
        }

        ytfrag = inflater.inflate(R.layout.fragment_movies_common_pager, container, false);
        if (movie.getAnchor() == null) { // not passed in from the pager, load from the local db
            loadOlderMoviefromLocal(movie);
        }

        sundryCommonRoutines(inflater, container, movie);
        defaultUIwithoutRecommendations(movie.getMovie(),linlayoutholder, movie,inflater, container);

    }

    /**
     * Same steps as processNow for a "Recent" row, again always with the default order.
     */
    private void processRecent( LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        movie = new MoviesDb();
        if (mrecentdbLocal != null) {
            convertRecentMoviesObject(movie); // when fragment is initialized from pager
        }

        ytfrag = inflater.inflate(R.layout.fragment_movies_common_pager, container, false);
        if (movie.getAnchor() == null) { // not passed in from the pager, load from the local db
            loadRecentMoviefromLocal(movie);
        }

        sundryCommonRoutines(inflater, container, movie);
        defaultUIwithoutRecommendations(movie.getMovie(),linlayoutholder, movie,inflater, container);

    }

    /**
     * Shows up to five promo cards picked by setUpPrioritiesKeyValue; when the section has more
     * than five, the "more" link opens the full promos map.
     */
    private void setUpPromos(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container, MoviesRecommendedPriority curr  ) {

        if (movie.getPromos() != null) {

            final View promofrag = inflater.inflate(R.layout.snippet_promos_view, container, false);
            promorecylview = promofrag.findViewById(R.id.promorecylview);
            TextView tv = promofrag.findViewById(R.id.tvpromomore);
            addViewToLayout(linearLayout, promofrag, params, "Promos");

            PriorityObj prioritypromos = new PriorityObj(); // holds keys, values and the expand flag
            prioritypromos.setmPrioritySection("Promos");
            prioritypromos = setUpPrioritiesKeyValue(curr,movie.getPromos(),prioritypromos);


            if (prioritypromos.getmExpandFlag()) {
                tv.setVisibility(View.VISIBLE);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(getActivity(), ExpandedListCardsActivity.class);
                        i.putExtra("Movie", movie.getMovie());
                        i.putExtra("Section", "Promos");
                        i.putExtra("Title", movie.getMovie() + " promos");
                        // The cast requires the promos map to be a Gson LinkedTreeMap; any other
                        // map type throws ClassCastException when the link is tapped.
                        i.putExtra("Map", (LinkedTreeMap) movie.getPromos());
                        startActivity(i);

                    }
                });
            } else {
                tv.setVisibility(View.GONE);
            }

            adapterpromos = new MovieCardsAdapter(prioritypromos.getLvalues(),prioritypromos.getLkeys(), getActivity(), movie.getMovie(), "Promos");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            promorecylview.setLayoutManager(layoutManager);
            promorecylview.setAdapter(adapterpromos);
            promorecylview.setNestedScrollingEnabled(false);


        }
    }

    /**
     * Adds one OthersMoviesFragment per sub-section key into the same container, in the others
     * map's key order. Earlier OthersMoviesFragment children are removed in the same transaction,
     * so a rebuild does not stack a second copy of each.
     */
    private void setUpOthers(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container, MoviesRecommendedPriority curr) {

        if (movie.getOthers() != null) {
            final View othersfrag = inflater.inflate(R.layout.snippet_others_view, container, false);

            commonlinothersfragmultiple = othersfrag.findViewById(R.id.commonlinothersfragmultiple);
            addViewToLayout(linearLayout, othersfrag, params, "Others");
            Iterator<String> iterator = movie.getOthers().keySet().iterator();
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if(fm.getFragments().size() > 0) {
                for (Fragment curr1 : fm.getFragments()) {
                    if(curr1 != null && curr1 instanceof OthersMoviesFragment)
                        ft.remove(curr1);
                }
            }
            while (iterator.hasNext()) {
                String sectionmidentifier = iterator.next();
                PriorityObj prioritysurvey = new PriorityObj(); // holds keys, values and the expand flag
                prioritysurvey.setmPrioritySection("Others");
                // Each key's inner map is cut by the same priority rules as promos before it is
                // passed to its child fragment.
                prioritysurvey = setUpPrioritiesKeyValue(curr, movie.getOthers().get(sectionmidentifier),prioritysurvey);

                ft.add(R.id.commonlinothersfragmultiple, OthersMoviesFragment.newInstance(sectionmidentifier, (Serializable) prioritysurvey.getLvalues(), (Serializable) prioritysurvey.getLkeys(),movie.getMovie()));
            }
            // commit schedules the transaction; the child fragments appear when the fragment
            // manager runs it, not when this method returns.
            ft.commit();

        }
    }

    /**
     * Play cards are picked like promos; the "more" page uses the title "Solve CrossWords" rather
     * than the movie name.
     */
    private void setUpPlay(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container,  MoviesRecommendedPriority curr) {

        if (movie.getPlay() != null) {

            final View playfrag = inflater.inflate(R.layout.snippet_play_view, container, false);
            playrecylview = playfrag.findViewById(R.id.playrecylview);
            addViewToLayout(linearLayout, playfrag, params, "Play");
            TextView tv = playfrag.findViewById(R.id.tvplaymore);

            PriorityObj priosurvey = new PriorityObj(); // holds keys, values and the expand flag
            priosurvey.setmPrioritySection("Play");
            priosurvey = setUpPrioritiesKeyValue(curr,movie.getPlay(),priosurvey);

            if (priosurvey.getmExpandFlag()) {
                tv.setVisibility(View.VISIBLE);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(getActivity(), ExpandedListCardsActivity.class);
                        i.putExtra("Movie", movie.getMovie());
                        i.putExtra("Section", "Play");
                        i.putExtra("Title", "Solve CrossWords");
                        i.putExtra("Map", (LinkedTreeMap) movie.getPlay());
                        startActivity(i);

                    }
                });


            } else {
                tv.setVisibility(View.GONE);
            }

            adapterplay = new MovieCardsAdapter(priosurvey.getLvalues(),priosurvey.getLkeys(), getActivity(), movie.getMovie(), "Play");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            playrecylview.setLayoutManager(layoutManager);
            playrecylview.setAdapter(adapterplay);
            playrecylview.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Same selection rules as setUpEvents, with content type "External" and an optional
     * multipleurlflag. The section view is appended only after its list is set up, and a missing
     * required field throws out of this method, since it has no catch.
     */
    private void setUpPosts(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container, MoviesRecommendedPriority curr) {

        if (movie.getPost() != null) {
            final View postfrag = inflater.inflate(R.layout.snippet_posts_view, container, false);
            listpostfeed = postfrag.findViewById(R.id.listpostfeed);
            TextView tv = postfrag.findViewById(R.id.tvpostsmore);
            Boolean eventscntgreaterthanmax = false;
            Boolean prioritizedfiveheader = false;
            int priority50plusIndex = 0;
            int priorityLessthan50Index = 0;
            List<PostAssets> tmppostedevents = new ArrayList<>();
            List<PostAssets> postedevents = new ArrayList<>();
            List<PostAssets> lowpriortypostedevents = new ArrayList<>();
            Map<String, String> locationEventIndexlookup = new HashMap<>();
            if (movie.getPost() != null && movie.getPost().size() > mMaxitems) {
                eventscntgreaterthanmax = true;
            }
            if (curr != null && curr.getNextlevlpriority() != null && !curr.getNextlevlpriority().isEmpty()) {
                prioritizedfiveheader = true;
            }

            for (Map<String, String> nlentry : movie.getPost().values()) { // retain all posts in the adapter
                PostAssets eventobj = new PostAssets();
                eventobj.setCelebid(nlentry.get("celebid").toString());
                String postidString = nlentry.get("postid").toString();
                eventobj.setPostid(postidString);
                String posttextString = nlentry.get("posttext").toString();
                eventobj.setPosttext(posttextString);
                eventobj.setAssetURL(nlentry.get("assetURL").toString());
                eventobj.setFollowflagrequired("N");
                eventobj.setTotalReacts("0");
                eventobj.setSelectFlag("N");
                eventobj.setWhichReact("0");
                eventobj.setSelectFlag("Y");
                if (nlentry.get("eventType") != null)
                    eventobj.setEventype(nlentry.get("eventType").toString());
                if (nlentry.get("event") != null)
                    eventobj.setEvent(nlentry.get("event").toString());
                if (nlentry.get("eventTime") != null)
                    eventobj.setEventtimestamp(nlentry.get("eventTime").toString());

                eventobj.setContentType("External");
                if (null != nlentry.get("multipleurlflag")) {
                    eventobj.setMultipleurlflag(nlentry.get("multipleurlflag").toString());
                }

                if (eventscntgreaterthanmax && prioritizedfiveheader) {
                    if (curr.getNextlevlpriority().get(nlentry.get("postid").toString()) != null && Integer.parseInt(curr.getNextlevlpriority().get(nlentry.get("postid").toString())) >= 50) {
                        // Recorded before the append below, so the stored size is this post's
                        // index in postedevents.
                        locationEventIndexlookup.put("" + priority50plusIndex, "" + postedevents.size()); // key is the high priority counter, value is the index in the full list
                        priority50plusIndex++;
                    } else {
                        lowpriortypostedevents.add(priorityLessthan50Index, eventobj);
                        priorityLessthan50Index++;
                    }
                }

                postedevents.add(postedevents.size(), eventobj);

            }

            if (prioritizedfiveheader && eventscntgreaterthanmax) {


                if (lowpriortypostedevents.size() > 5) {
                    tmppostedevents = lowpriortypostedevents.subList(0, 5);
                }

                if (lowpriortypostedevents.size() < 5 && (lowpriortypostedevents.size() < postedevents.size())) {
                    for (String entry : locationEventIndexlookup.keySet()) {
                        // Takes high-priority posts in HashMap iteration order until the shown
                        // list reaches five.
                        lowpriortypostedevents.add(lowpriortypostedevents.size(), postedevents.get(Integer.parseInt(locationEventIndexlookup.get(entry))));
                        if (lowpriortypostedevents.size() == 5) {
                            tmppostedevents = lowpriortypostedevents;
                            break;
                        }

                    }
                }

                if (lowpriortypostedevents.size() > 5) {
                    tmppostedevents = lowpriortypostedevents.subList(0, 5);
                }
            } else if (postedevents.size() > 5) {
                tmppostedevents = postedevents.subList(0, 5);
            } else {
                tmppostedevents = postedevents;
            }

            if (postedevents.size() > tmppostedevents.size()) { // more posts exist than are shown
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), ExpandedListCardsActivity.class);
                        i.putExtra("Movie", movie.getMovie());
                        i.putExtra("Section", "Posts");
                        i.putExtra("Title", movie.getMovie() + " posts");
                        // The full post list goes to the expanded page, not only the five shown.
                        i.putExtra("Map", (Serializable) postedevents);
                        startActivity(i);
                    }
                });
            } else {
                tv.setVisibility(View.GONE);
            }
            adpaterpost = new EventsAdapter(tmppostedevents, getActivity(), movie.getMovie(), "Posts");
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listpostfeed.setLayoutManager(layoutManager1);
            listpostfeed.setItemAnimator(new DefaultItemAnimator());
            listpostfeed.setAdapter(adpaterpost);
            addViewToLayout(linearLayout, postfrag, params, "Posts");

        }

    }

    // Picks at most five items of a section: items with priority below 50 first, then higher priority ones
    private PriorityObj setUpPrioritiesKeyValue(MoviesRecommendedPriority recommend, Map<String,Map<String,String>> movie, PriorityObj prios) {

        // LinkedHashMap keeps insertion order, so the adapter lists follow the order in which
        // items are picked below.
        Map<String,Map<String,String>> tmp = new LinkedHashMap<>();
        List<String> scndlevlprio = new ArrayList<String>();
        int fillIndex = 0;
        boolean expandflag = false;
        // Five or fewer items are all shown and expandflag stays false; more than five sets it,
        // which makes the caller show a "more" link.
        if ( movie.size() > mMaxitems) {
            if(recommend == null) {
                // the selection is not passed on to the adapter lists on this path
                Iterator<String> it = movie.keySet().iterator();
                while (it.hasNext() && tmp.size() < 5) {
                    String key = it.next();
                    tmp.put(key, movie.get(key));
                }
            }  else {
                if(recommend.getNextlevlpriority() == null || recommend.getNextlevlpriority().isEmpty()){
                    Iterator<String> it = movie.keySet().iterator();
                    while (it.hasNext() && tmp.size() < 5) {
                        String key = it.next();
                        tmp.put(key, movie.get(key)); // just take the first five records
                    }
                } else
                {
                    // Every key needs a numeric priority; a missing one makes parseInt(null) throw
                    // NumberFormatException. All items under 50 are kept, so more than five result
                    // when more than five are under 50. Example: a 10, b 60, c 20, d 70, e 30, f
                    // 80, g 5 keep a, c, e, g, and the loop below adds b, giving five.
                    for (String key : movie.keySet()) {
                        if(Integer.parseInt(recommend.getNextlevlpriority().get(key)) < 50) {
                            tmp.put(key, movie.get(key));
                        } else
                            scndlevlprio.add(key);
                    }

                    // Tops up from the items at 50 or more in key order, only while fewer than
                    // five were kept.
                    while (tmp.size() < 5) { // fill up with the higher priority items
                        tmp.put(scndlevlprio.get(fillIndex), movie.get(scndlevlprio.get(fillIndex)));
                        fillIndex++;
                    }

                }
                prios = updateAdapterKeysValues(tmp, prios);

            }
            expandflag = true;
        }
        else {
            prios = updateAdapterKeysValues(movie, prios);
        }

        prios.setmExpandFlag(expandflag);
        return prios;
    }

    /**
     * Copies the map into parallel key and value lists in its iteration order, so index i of each
     * list belongs to the same entry.
     */
    private PriorityObj updateAdapterKeysValues(Map<String,Map<String,String>> tmp, PriorityObj prios) {
        ArrayList<Map<String,String>> links = new ArrayList<Map<String,String>>(tmp.values());
        ArrayList<String> keys = new ArrayList<String>(tmp.keySet());
        prios.setLkeys(keys);
        prios.setLvalues(links);
        return prios;
    }

    /**
     * Reviews use the same five-item selection and "more" link as promos.
     */
    private void setUpReviews(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container, MoviesRecommendedPriority curr) {

        if (movie.getReviews() != null) {

            final View reviewfrag = inflater.inflate(R.layout.snippet_reviews_view, container, false);
            TextView tv = reviewfrag.findViewById(R.id.tvreviewsmore);
            addViewToLayout(linearLayout, reviewfrag, params, "Reviews");
            reviewsrecylview = reviewfrag.findViewById(R.id.reviewsrecylview);

            PriorityObj prioritysurvey = new PriorityObj(); // holds keys, values and the expand flag
            prioritysurvey.setmPrioritySection("Reviews");

            prioritysurvey = setUpPrioritiesKeyValue(curr,movie.getReviews(),prioritysurvey);
            if(prioritysurvey.getmExpandFlag())
            {
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), ExpandedListCardsActivity.class);
                        i.putExtra("Movie",movie.getMovie());
                        i.putExtra("Section","Reviews");
                        i.putExtra("Title",movie.getMovie() + " reviews");
                        i.putExtra("Map",(LinkedTreeMap) movie.getReviews());
                        startActivity(i);
                    }});
            } else {
                tv.setVisibility(View.GONE);
            }



            adapterreviews = new MovieCardsAdapter(prioritysurvey.getLvalues(),prioritysurvey.getLkeys(), getActivity(), movie.getMovie(),"Reviews");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            reviewsrecylview.setLayoutManager(layoutManager);
            reviewsrecylview.setAdapter(adapterreviews);
            reviewsrecylview.setNestedScrollingEnabled(false);


        }
    }

    /**
     * Shows every ask, with no cap; any "Goal" text in the ask data turns on Branch share event
     * logging for this page.
     */
    private void setUpAsks(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container) {

        if (movie.getAsks() != null) {
            final View askfrag = inflater.inflate(R.layout.snippet_asks_view, container, false);
            asksrecylview = askfrag.findViewById(R.id.asksrecylview);
            // The check runs on the string form of the whole values collection, so "Goal" anywhere
            // in any key or value of any ask matches.
            if(movie.getAsks().values().toString().contains("Goal")) {
                trackShareFlag = true;
            }

            ArrayList<Map<String, String>> links = new ArrayList<>(movie.getAsks().values());
            ArrayList<String> keys = new ArrayList<String>(movie.getAsks().keySet());
            adapterasks = new MovieCardsAdapter(links,keys, getActivity(), movie.getMovie(),"Asks");

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            asksrecylview.setLayoutManager(layoutManager);
            asksrecylview.setAdapter(adapterasks);
            asksrecylview.setNestedScrollingEnabled(false);

            addViewToLayout(linearLayout, askfrag, params, "Asks");
        }
    }

    /**
     * Each of the three provider icons records a click, logs a "BookNow" analytics event and opens
     * that provider's URL from the booking map in a Custom Tab.
     */
    private void setUpBooking(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container) {

        if (movie.getBooking()!= null) {
            final View bookfrag = inflater.inflate(R.layout.snippet_booking_view, container, false);

            addViewToLayout(linearLayout, bookfrag, params, "Booking");
            ivbms = bookfrag.findViewById(R.id.ivbms);
            ivjut = bookfrag.findViewById(R.id.ivjut);
            ivtn =  bookfrag.findViewById(R.id.ivtn);

            ivbms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String keyposition = "Booking";
                    try {

                        HashMap<String, String> gotonextscr = new HashMap<String, String>();
                        gotonextscr.put("BookMyShow", "Clicked");
                        // The first booking click is stored under "Booking"; later ones get
                        // "Booking : n" from the shared counter. Example with the counter at 0:
                        // three clicks give "Booking", "Booking : 0" and "Booking : 1". Any
                        // failure in the handler is swallowed.
                        if(mEngagedWith.containsKey("Booking")) {
                            keyposition = "Booking" + " : " + mClickcounter++;
                        }
                        mEngagedWith.put(keyposition, gotonextscr);
                        Bundle tbundle = new Bundle();
                        tbundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, movie.getMovie() + " BookMyShow ");
                        mFirebaseAnalytics.logEvent("BookNow", tbundle);
                        // Each icon reads its own key from the booking map; a missing key gives
                        // null, which launchCustomTabs absorbs.
                        launchCustomTabs(movie.getBooking().get("Bookmyshow"));
                    }catch(Exception e) {
                    }

                }
            });

            ivjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String keyposition = "Booking";
                    try {
                        HashMap<String, String> gotonextscr = new HashMap<>();
                        gotonextscr.put("JustTickets", "Clicked");
                        if(mEngagedWith.containsKey("Booking")) {
                            keyposition = "Booking" + " : " + mClickcounter++;
                        }
                        mEngagedWith.put(keyposition, gotonextscr);
                        Bundle tbundle = new Bundle();
                        tbundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, movie.getMovie() + " JustTickets");
                        mFirebaseAnalytics.logEvent("BookNow", tbundle);
                        launchCustomTabs(movie.getBooking().get("Justtickets"));
                    }catch(Exception e) {
                    }
                }
            });

            ivtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String keyposition = "Booking";
                    try {
                        HashMap<String, String> gotonextscr = new HashMap<>();
                        gotonextscr.put("TicketNew", "Clicked");
                        if(mEngagedWith.containsKey("Booking")) {
                            keyposition = "Booking" + " : " + mClickcounter++;
                        }

                        mEngagedWith.put(keyposition, gotonextscr);
                        Bundle tbundle = new Bundle();
                        tbundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, movie.getMovie() + " TicketNew ");
                        mFirebaseAnalytics.logEvent("BookNow", tbundle);
                        launchCustomTabs(movie.getBooking().get("Ticketnew"));
                    }catch(Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Two provider icons that open song URLs from the songs map in a Custom Tab and log an
     * analytics event named after the section.
     */
    private void setUpSongs(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container) {

        if (movie.getSongs()!= null) {
            String currsongslinksection = "Songs";
            final View songfrag = inflater.inflate(R.layout.snippet_songs_view, container, false);
            addViewToLayout(linearLayout, songfrag, params, "Songs");
            ivgaana = songfrag.findViewById(R.id.ivgaana);
            ivgaana.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put("Gaana", "Clicked");
                    String keyposition = "";
                    // Same key scheme as booking: "Songs" first, then "Songs : n" from the shared
                    // counter.
                    if(mEngagedWith.containsKey(currsongslinksection)) {
                        keyposition = currsongslinksection + " : " + mClickcounter++;
                    }
                    else
                        keyposition = currsongslinksection;

                    mEngagedWith.put(keyposition, gotonextscr);
                    Bundle tbundle = new Bundle();
                    tbundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, movie.getMovie() + " Gaana ");
                    mFirebaseAnalytics.logEvent(currsongslinksection, tbundle);
                    launchCustomTabs(movie.getSongs().get("Gaana"));
                }
            });

            ivsaavn = songfrag.findViewById(R.id.ivsaavn);
            ivsaavn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put("Saavn", "Clicked");
                    if(mEngagedWith.containsKey(currsongslinksection)) {
                        mClickcounter++;
                    }

                    Bundle tbundle = new Bundle();
                    tbundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, movie.getMovie() + " Saavn ");
                    mFirebaseAnalytics.logEvent(currsongslinksection, tbundle);
                    launchCustomTabs(movie.getSongs().get("Saavn"));
                }
            });
        }

    }

    /**
     * Adds the trailer or poster at the head of the page and tags the image with the anchor value,
     * which the click handler set in onResume reads to pick the YouTube player or a Custom Tab.
     */
    private void setUpAnchor (LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container ) {

        if (movie.getAnchor() != null) {

            final View anchorfrag = inflater.inflate(R.layout.snippet_anchor_view, container, false);

            TextView tv = anchorfrag.findViewById(R.id.tvanchor);
            sdvanchor = anchorfrag.findViewById(R.id.moviesanchor);
            ImageView videoIcon = anchorfrag.findViewById(R.id.videoicon);
            sdvanchor.setTag(movie.getAnchor());

            // An anchor without "://" is taken as a YouTube video id and shown by its hqdefault
            // thumbnail with a play icon; anything else is loaded as a poster image, and the movie
            // title takes the place of the video string.
            if (!movie.getAnchor().contains("://")) { // anchor is a youtube video id
                tempyoutubestring = movie.getAnchor();
                tv.setText("Trailer");
                setImageConfig("https://img.youtube.com/vi/" + tempyoutubestring + "/hqdefault.jpg", sdvanchor, 400, 200);
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                tempyoutubestring = movie.getMovie();
                videoIcon.setVisibility(View.GONE);
                tv.setText("Poster");
                setImageConfig(movie.getAnchor(), sdvanchor, 400, 200);

            }

            // sundryCommonRoutines sets mCurrentPosition to 0 beforehand, so on that path the
            // title shows on the splash background colour.
            if (mCurrentPosition == 1)
                tv.setVisibility(View.GONE);
            else {
                anchorfrag.setBackgroundColor(getResources().getColor(R.color.splash_background));

                tv.setVisibility(View.VISIBLE);
            }


            addViewToLayout(linearLayout, anchorfrag, params, "Anchor");
        }

    }

    /**
     * Binds the first collage views found in an existing view; every key binds the same views
     * again, so with several keys the last key's collage and title remain.
     */
    private void lazyLoadMultipleImages(MoviesDb movie, View view) {

        if (movie.getMultipleImages() != null) {
            for (String mitem : movie.getMultipleImages().keySet()) {
                try {
                    multipleimagescollage = view.findViewById(R.id.multipleimagescollage);
                    // The collage image path is the "Collage" entry of the key's inner map,
                    // appended to the assets base URL.
                    String thumbnailurl = "https://assets.example/public/" + (String) ((Map) movie.getMultipleImages().get(mitem)).get("Collage");
                    setImageConfig(thumbnailurl, multipleimagescollage, 400, 200);

                    TextView tv = view.findViewById(R.id.tvmultipleimagessection);
                    tv.setText(mitem);
                    // The gallery receives every value of the inner map, the collage entry
                    // included.
                    final ArrayList<String> imgcollection = new ArrayList<>(movie.getMultipleImages().get(mitem).values());
                    final String key = mitem;
                    multipleimagescollage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            Intent i = new Intent(getActivity(), GalleryViewsActivity.class);
                            i.putExtra("Title", key);
                            i.putStringArrayListExtra("Urls", imgcollection);
                            startActivity(i);
                        }
                    });
                }catch(Exception e) {
                    String exceptionmsg = " Exception with setUpMultipleImages " + e;
                }
            }
        }

    }

    /**
     * Inflates a collage layout for each key into miLayout and binds it the same way; afterwards
     * miLayout holds the last key's layout.
     */
    private void setUpMultipleImages(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container) {

        if (movie.getMultipleImages() != null) {
            for (String mitem : movie.getMultipleImages().keySet()) {
                try {
                    miLayout = inflater.inflate(R.layout.snippet_multiple_images, container, false);

                    multipleimagescollage = miLayout.findViewById(R.id.multipleimagescollage);
                    String thumbnailurl = "https://assets.example/public/" + (String) ((Map) movie.getMultipleImages().get(mitem)).get("Collage");
                    setImageConfig(thumbnailurl, multipleimagescollage, 400, 200);

                    TextView tv = miLayout.findViewById(R.id.tvmultipleimagessection);
                    tv.setText(mitem);
                    final ArrayList<String> imgcollection = new ArrayList<>(movie.getMultipleImages().get(mitem).values());
                    final String key = mitem;
                    multipleimagescollage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(getActivity(), GalleryViewsActivity.class);
                            i.putExtra("Title", key);
                            i.putStringArrayListExtra("Urls", imgcollection);
                            startActivity(i);
                        }
                    });
                }catch(Exception e) {
                    String exceptionmsg = " Exception with setUpMultipleImages " + e;
                }
            }
        }

    }

    /**
     * Offers show every entry, as buy does, with no cap or "more" link.
     */
    private void setUpOffers(LinearLayout linearLayout, MoviesDb movie, LayoutInflater inflater, ViewGroup container) {

        if (movie.getOffers() != null) {
            final View offersfrag = inflater.inflate(R.layout.snippet_offers_view, container, false);
            offersrecylview = offersfrag.findViewById(R.id.offersrecylview);
            addViewToLayout(linearLayout, offersfrag, params, "Offers");
            ArrayList<Map<String, String>> links = new ArrayList<>(movie.getOffers().values());
            ArrayList<String> keys = new ArrayList<String>(movie.getOffers().keySet());

            adapteroffers = new MovieCardsAdapter(links,keys, getActivity(), movie.getMovie(), "Offers");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            offersrecylview.setLayoutManager(layoutManager);
            offersrecylview.setAdapter(adapteroffers);
            offersrecylview.setNestedScrollingEnabled(false);

        }

    }

    /**
     * Runs after the page is inflated and the movie is loaded: it prepares sharing, resets
     * mCurrentPosition, builds the shared layout params, wires both buttons in ytfrag and sets the
     * headline.
     */
    private void sundryCommonRoutines(LayoutInflater inflater, ViewGroup container, MoviesDb movie) {
        setUpBranchLinks(movie);

        mCurrentPosition = 0;

        // layout margins params
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // LayoutParams margins are in pixels, so this is 25 px on every screen density.
        params.bottomMargin = 25;
        setUpFabShare();
        setUpFabSectionList();

        moviesheadline = ytfrag.findViewById(R.id.moviename);


        if (movie != null) {
            moviesheadline.setText(movie.getMovie());
            mMoviename = movie.getMovie();
            // On a Tamil locale with a "TamilName" entry in the memes map, the headline and
            // mMoviename use that name instead of the title.
            if(Locale.getDefault().getDisplayLanguage().equals("தமிழ்")
                    && movie.getMemes() != null && movie.getMemes().get("TamilName") != null) {
                moviesheadline.setText((CharSequence) movie.getMemes().get("TamilName"));
                mMoviename = movie.getMemes().get("TamilName");
            }

        }

    }

    private void setImageConfig(String tempstring, ImageView view, int dimenX, int dimenY) {

        // A zero width or height falls back to the view's layout size; every caller in this file
        // passes 400 by 200. Glide.with(this) ties the request to the fragment's lifecycle, and
        // thumbnail(0.3f) first shows a copy at 30 percent of the size.
        int targetWidth = 0, targetHeight = 0;

        if (dimenX == 0) {

            targetWidth = view.getLayoutParams().width;

        } else

            targetWidth = dimenX;


        if (dimenY == 0) {

            targetHeight = view.getLayoutParams().height;

        } else

            targetHeight = dimenY;


        Glide.with(this)
                .load(tempstring).override(targetWidth, targetHeight).fitCenter().thumbnail(0.3f)
                .into(view);

    }

    /**
     * Reads the "Older" row by name on a worker thread, copies it field by field into movie and
     * joins, so the caller continues only after the copy; with no row found, movie stays empty.
     */
    public void loadOlderMoviefromLocal(MoviesDb movie) {
        becallForOlderMovie = new Thread(new Runnable() {
            @Override
            public void run() {
                molderdbLocal = AppDatabase.getDatabase(getActivity()).moviesolderdbDao().getMovieOlder(getMovieName(MoviesCommonPagerFragment.this));
                if (molderdbLocal != null) {
                    movie.setMovie(molderdbLocal.getMovie());
                    movie.setAnchor(molderdbLocal.getAnchor());
                    movie.setBooking(molderdbLocal.getBooking());
                    movie.setPromos(molderdbLocal.getPromos());
                    movie.setReviews(molderdbLocal.getReviews());
                    movie.setSongs(molderdbLocal.getSongs());
                    movie.setTwitterhash(molderdbLocal.getTwitterhash());
                    movie.setWatch(molderdbLocal.getWatch());
                    movie.setEvent(molderdbLocal.getEvent());
                    movie.setPost(molderdbLocal.getPost());
                    movie.setTimeofchange(molderdbLocal.getTimeofchange());
                    movie.setAsks(molderdbLocal.getAsks());
                    movie.setMultipleImages(molderdbLocal.getMultipleImages());
                    movie.setBuy(molderdbLocal.getBuy());
                    movie.setMemes(molderdbLocal.getMemes());
                    movie.setOffers(molderdbLocal.getOffers());
                    movie.setPlay(molderdbLocal.getPlay());
                    movie.setOthers(molderdbLocal.getOthers());
                } else {
                    getMovieName(MoviesCommonPagerFragment.this);
                }
            }
        });
        becallForOlderMovie.start();

        try {
            becallForOlderMovie.join();
        } catch (Exception e) {
            String exceptionmsg = "Error becallForPriority" + e;
        }

    }

    /**
     * Same pattern for a "Recent" row; a missing row makes the copy throw, the catch inside the
     * thread absorbs it, and movie stays empty.
     */
    public void loadRecentMoviefromLocal(MoviesDb movie) {
        becallForRecentMovie = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mrecentdbLocal = AppDatabase.getDatabase(getActivity()).moviesrecentdbDao().getMovieRecent(getMovieName(MoviesCommonPagerFragment.this));
                    movie.setMovie(mrecentdbLocal.getMovie());
                    movie.setAnchor(mrecentdbLocal.getAnchor());
                    movie.setBooking(mrecentdbLocal.getBooking());
                    movie.setPromos(mrecentdbLocal.getPromos());
                    movie.setReviews(mrecentdbLocal.getReviews());
                    movie.setSongs(mrecentdbLocal.getSongs());
                    movie.setTwitterhash(mrecentdbLocal.getTwitterhash());
                    movie.setWatch(mrecentdbLocal.getWatch());
                    movie.setEvent(mrecentdbLocal.getEvent());
                    movie.setPost(mrecentdbLocal.getPost());
                    movie.setTimeofchange(mrecentdbLocal.getTimeofchange());
                    movie.setAsks(mrecentdbLocal.getAsks());
                    movie.setMultipleImages(mrecentdbLocal.getMultipleImages());
                    movie.setBuy(mrecentdbLocal.getBuy());
                    movie.setMemes(mrecentdbLocal.getMemes());
                    movie.setOffers(mrecentdbLocal.getOffers());
                    movie.setPlay(mrecentdbLocal.getPlay());
                    movie.setOthers(mrecentdbLocal.getOthers());

                } catch (Exception e) {
                    String exceptionmsg = " Exception processing movie exception is " + e;
                }
            }
        });
        becallForRecentMovie.start();

        try {
            becallForRecentMovie.join();
        } catch (Exception e) {
            String exceptionmsg = "Error becallForPriority" + e;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a view_item event when the page is visible; then the anchor click handler and the
        // click listeners of every card adapter that exists are set again, replacing earlier ones.
        if (isVisible()) {
            Bundle bundle = new Bundle();
            String content = "MoviesNowPagerFragment";
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, content);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onCreateView Start ");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }

        if(sdvanchor != null )
            sdvanchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            HashMap<String, String> gotonextscr = new HashMap<String, String>();
            gotonextscr.put("Section", getTempYoutubeString(MoviesCommonPagerFragment.this));
            String keyposition = "";
            // Same "Anchor" then "Anchor : n" key scheme as the booking icons; the stored value is
            // the video id, or the title for a poster.
            if(mEngagedWith.containsKey("Anchor")) {
                keyposition = "Anchor" + " : " + mClickcounter++;
            }
            else
                keyposition = "Anchor";
            mEngagedWith.put(keyposition, gotonextscr);
            // The tag set in setUpAnchor decides: a video id opens the YouTube standalone player
            // with the key from resources, at 0 ms with autoplay and lightbox mode on, and a URL
            // opens in a Custom Tab. getContext() is cast to Activity, so the fragment must be
            // attached to one.
            if (!view.getTag().toString().contains("://")) {
                Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) getContext(), (getContext().getString(R.string.you_tube_key)), getTempYoutubeString(MoviesCommonPagerFragment.this), 0, true, true);
                getContext().startActivity(intent);
            } else {
                launchCustomTabs(view.getTag().toString());
            }
            }
            });

            // Adapter clicks are stored under the key the adapter supplies, mapping the item value
            // to its destination; a second click with the same key overwrites the first.
            if(adpaterevent != null)
            adpaterevent.setListener(new EventsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String secname, String keyposition, String value, String destination) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put(value, destination);
                    mEngagedWith.put(keyposition, gotonextscr);
                }
            });
            if(adpaterpost != null )
                adpaterpost.setListener(new EventsAdapter.OnCallTriggerListener() {
                    @Override
                    public void onClicked(String secname, String keyposition, String value, String destination) {
                        HashMap<String, String> gotonextscr = new HashMap<String, String>();
                        gotonextscr.put(value, destination);
                        mEngagedWith.put(keyposition, gotonextscr);
                    }
                });

            if(adapterwatch != null )
            adapterwatch.setListener(new MovieCardsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String secname, String keyposition, String value, String destination) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put(value, destination);
                    mEngagedWith.put(keyposition, gotonextscr);
                }
            });
            if(adapterreviews != null )
            adapterreviews.setListener(new MovieCardsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String secname, String keyposition, String value, String destination) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put(value, destination);
                    mEngagedWith.put(keyposition, gotonextscr);
                }
            });
            if(adapterasks != null )
            adapterasks.setListener(new MovieCardsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String secname, String keyposition, String value, String destination) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put(value, destination);
                    mEngagedWith.put(keyposition, gotonextscr);
                }
            });
            if(adapterbuy != null )
            adapterbuy.setListener(new MovieCardsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String secname, String keyposition, String value, String destination) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put(value, destination);
                    mEngagedWith.put(keyposition, gotonextscr);
                }
            });
            if(adapteroffers != null )
            adapteroffers.setListener(new MovieCardsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String secname, String keyposition, String value, String destination) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put(value, destination);
                    mEngagedWith.put(keyposition, gotonextscr);
                }
            });
            if(adapterplay != null )
            adapterplay.setListener(new MovieCardsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String secname, String keyposition, String value, String destination) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put(value, destination);
                    mEngagedWith.put(keyposition, gotonextscr);
                }
            });
            if(adapterpromos != null )
            adapterpromos.setListener(new MovieCardsAdapter.OnCallTriggerListener() {
                @Override
                public void onClicked(String secname, String keyposition, String value, String destination) {
                    HashMap<String, String> gotonextscr = new HashMap<String, String>();
                    gotonextscr.put(value, destination);
                    mEngagedWith.put(keyposition, gotonextscr);
                }
            });

        }

    @Override
    public void onDestroy() {
        // Releases any Rx subscriptions that are still active before the fragment is destroyed.
        if(getMoviesSubsription != null)
        if(!getMoviesSubsription.isUnsubscribed())
            getMoviesSubsription.unsubscribe();
        if(getTweetsSubscription != null )
        if(!getTweetsSubscription.isUnsubscribed())
            getTweetsSubscription.unsubscribe();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Drops references to the view hierarchy, adapters and ads so the fragment instance, which
        // can outlive its view, does not hold them. Everything runs in one try, so an exception
        // stops the remaining clean-up but super.onDestroyView is still called.
        try {
            if ( reccycommonmoviesholder != null )
            {
                // Detaching the adapter lets the RecyclerView release its child views before the
                // reference is dropped.
                reccycommonmoviesholder.setAdapter(null);
                reccycommonmoviesholder = null;
            }
            if (coreRecyclerAdapter != null)
                coreRecyclerAdapter = null;

            if(fabshare != null)
                fabshare = null;

            if(layoutManager != null)
                layoutManager = null;

            try { // clear glide requests to avoid memory leaks
                if (sdvanchor != null) {
                    // Cancels any pending Glide load into the anchor image.
                    Glide.with(this).clear(sdvanchor);
                    sdvanchor = null;
                }
            } catch (Exception e)
            {
                String ex = " Glide clear excpetion " + e;
            }

            if (adpaterevent != null)
                adpaterevent = null;

            if (lvevent != null)
                lvevent = null;

            if (adapterplay != null)
                adapterplay = null;

            if (playrecylview != null)
                playrecylview = null;

            if (adpaterpost != null)
                adpaterpost = null;

            if (listpostfeed != null)
                listpostfeed = null;

            if (moviesnativeAd != null)
                moviesnativeAd = null;
            if (moviesnativeAdlarge != null)
                moviesnativeAdlarge = null;

            if (adapterasks != null)
                adapterasks = null;

            if (asksrecylview != null)
                asksrecylview = null;

            if (adapterreviews != null)
                adapterreviews = null;

            if (adapterreviews != null)
                adapterreviews = null;

            if (adapterpromos != null)
                adapterpromos = null;

            if (promorecylview != null)
                promorecylview = null;

            if (adapterbuy != null)
                adapterbuy = null;

            if (buyrecylview != null)
                buyrecylview = null;

            if (ivbms != null)
                ivbms = null;

            if (ivjut != null)
                ivjut = null;

            if (ivtn != null)
                ivtn = null;

            if (adapteroffers != null)
                adapteroffers = null;

            if (offersrecylview != null)
                offersrecylview = null;

            if(commonlinothersfragmultiple !=null)
                commonlinothersfragmultiple = null;

            if (ivgaana != null)
                ivgaana = null;

            if (ivsaavn != null)
                ivsaavn = null;

            if (miLayout != null)
                miLayout = null;

            if (multipleimagescollage != null)
                multipleimagescollage = null;

            if (adapterwatch != null)
                adapterwatch = null;

            if (watchrecylview != null)
                watchrecylview = null;

            if (tweetLayout != null)
                tweetLayout = null;

            if (tempmaptweets != null)
                tempmaptweets = null;

            if (tweetsview != null)
                tweetsview = null;

            if (mndbLocal != null)
                mndbLocal = null;

            if (movieolder != null)
                movieolder = null;

            if (movierecent != null)
                movieolder = null;

            if (movie != null)
                movie = null;

            if (nestedscrollermoviescore != null)
                nestedscrollermoviescore = null;

            if (MIview != null)
                MIview = null;
            if (twitterView != null)
                twitterView = null;

            // Once these are null, markSectionsViewed must not receive another range, since it
            // reads both maps without checks.
            priorityMap = null;
            sectionIndexToPriority = null;
            if (frameAnimation != null) {
                frameAnimation.stop();
                frameAnimation = null;
            }


            if (mAdsViewModel != null)
                mAdsViewModel = null;

            if (nativeAdLayout != null) {
                nativeAdLayout.removeAllViews();
                nativeAdLayout = null;
            }
            if(nativeAdContainer != null)
            nativeAdContainer.removeAllViews();
            if (mAdView != null)
                mAdView = null;

            mInterstitialAd = null;
            img = null;
            adRequest = null;
            moviesnativeAd = null;
            moviesnativeAdlarge = null;
            nativeAdnow = null;
            webviewad= null;
            nativeAdContainer = null;
            wv = null;
            if(action != null)
                action.setOnClickListener(null);
            action = null;
            icon = null;
            title = null;
            description = null;
            action = null;
            content = null;
            ratingBar = null;

            if(frameAnimation != null) {
                frameAnimation.stop();
                frameAnimation = null;
            }
            adfrag = null;

            svFbad = null;
            adMobLayout = null;
            // interrupt only sets the flag on the database threads; the loaders were already
            // joined while the view was built.
            if(becallForOlderMovie != null)
                becallForOlderMovie.interrupt();
            if(becallForPriority != null)
                becallForPriority.interrupt();
            if(becallForNowMovie != null)
                becallForNowMovie.interrupt();
            if(becallForRecentMovie != null)
                becallForRecentMovie.interrupt();

            branchShareListener = null;
            branchmovieObject= null;
            linkProperties = null;
            shareSheetStyle =  null;

        }catch (Exception e)
        {
            String exceptionmsg = " Exception with onDestroy " + e;

        }

        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // persist the sections viewed so far
        try{
            // The bus is unsubscribed first so no new ranges arrive while the viewed set is being
            // saved.
            if(trackingBus != null)
                trackingBus.unsubscribe();

            // sectionViewedSet is not emptied here, so each stop saves every section seen since
            // the fragment was created.
            if(sectionViewedSet != null && !sectionViewedSet.isEmpty()) {
                PriorityViewModel viewModel = new ViewModelProvider(getActivity()).get(PriorityViewModel.class);
                viewModel.updateMoviesPrioritylist(movie.getMovie(),sectionViewedSet);

            }
            // The engagement map goes to EngagementLoggerService and is replaced with a new one,
            // so the next stop sends only later clicks. Errors here, such as a null movie, are
            // swallowed.
            EngagementLoggerService.enqueueWork(getActivity(), movie.getMovie(), mEngagedWith);
            mEngagedWith = new HashMap<>();

        }catch (Exception e){

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible with a movie, a fresh bus feeding markSectionsViewed
        // replaces the field; onStop unsubscribes only the one stored at that time.
        if (isVisibleToUser && movie != null) {
            trackingBus = new ThrottleTrackingBus(this::markSectionsViewed, RxUtil.logError());
        }
    }

    // Holds the section name, its keys and values and whether the section can be expanded
    public class PriorityObj {

        /**
         * Filled by setUpPrioritiesKeyValue: lkeys and lvalues are parallel lists, and expandflag
         * is null until setmExpandFlag runs, so getmExpandFlag must not be unboxed before then.
         */
        public String prioritysection;
        public Boolean expandflag;
        public List<Map<String,String>> lvalues;
        public List<String> lkeys;

        public List<String> getLkeys() {
            return lkeys;
        }

        public List<Map<String,String>> getLvalues() {
            return lvalues;
        }

        public Boolean getmExpandFlag() {
            return expandflag;
        }

        public String getmPrioritySection() {
            return prioritysection;
        }

        public void setLkeys(List<String> lkeys) {
            this.lkeys = lkeys;
        }

        public void setLvalues(List<Map<String,String>> lvalues) {
            this.lvalues = lvalues;
        }

        public void setmExpandFlag(Boolean expandflag) {
            this.expandflag = expandflag;
        }

        public void setmPrioritySection(String mprioritysection) {
            this.prioritysection = mprioritysection;
        }
    }

    /**
     * Static accessors let the anonymous listeners read and replace the tracking bus, pager
     * position and movie name of a given fragment instance.
     */
    public static ThrottleTrackingBus getTrackingBus(MoviesCommonPagerFragment f)
    {
        return f.trackingBus;
    }
    /**
     * Returns the bus it stores, so a caller can assign and use it in one expression.
     */
    public static ThrottleTrackingBus setTrackingBus(MoviesCommonPagerFragment f, ThrottleTrackingBus trackbus)
    {
        f.trackingBus = trackbus;
        return trackbus;
    }
    public static int getPos(MoviesCommonPagerFragment f){
        return f.mPos;
    }

    public static String getMovieName(MoviesCommonPagerFragment f){
        return f.mMoviename;
    }
    /**
     * Row setters return their argument; each replaces the row that the matching convert or load
     * step reads from.
     */
    public static MoviesNowDbLocal setNowDbLocal(MoviesCommonPagerFragment f, MoviesNowDbLocal remdb ){
        f.mndbLocal = remdb;
       return remdb;
    }

    public static MoviesOlderDbLocal setOlderDbLocal(MoviesCommonPagerFragment f, MoviesOlderDbLocal remdb ){
        f.molderdbLocal = remdb;
        return remdb;
    }

    public static MoviesOlderDbLocal getOlderDbLocal(MoviesCommonPagerFragment f){
        return f.molderdbLocal;
    }
    public static MoviesRecentDbLocal setRecentDbLocal(MoviesCommonPagerFragment f, MoviesRecentDbLocal remdb ){
        f.mrecentdbLocal = remdb;
        return remdb;
    }

    public static MoviesRecentDbLocal getRecentDbLocal(MoviesCommonPagerFragment f){
        return f.mrecentdbLocal;
    }

    /**
     * Copies the current "Now" row into db; mndbLocal must be set first.
     */
    public static void convertNowMovie(MoviesCommonPagerFragment f, MoviesDb db){
        f.convertMoviesObject(db);
    }

    public static RecyclerView getRecyclerView(MoviesCommonPagerFragment f){
        return f.reccycommonmoviesholder;
    }
    public static ShareSheetStyle getShareSheetStyle(MoviesCommonPagerFragment f){
        return f.shareSheetStyle;
    }

    public static LinkProperties getLinkProperties(MoviesCommonPagerFragment f){
        return f.linkProperties;
    }

    public static Branch.BranchLinkShareListener getBranchShareListener(MoviesCommonPagerFragment f)
    {
        return f.branchShareListener;
    }

    public static Branch.BranchLinkShareListener setBranchShareListener(MoviesCommonPagerFragment f, Branch.BranchLinkShareListener shlistener) {
        f.branchShareListener = shlistener;
        return shlistener;
    }

    public static Boolean getTrackShareFlag(MoviesCommonPagerFragment f){
        return f.trackShareFlag;
    }

    public static String getTempYoutubeString(MoviesCommonPagerFragment f)
    {
        return f.tempyoutubestring;
    }

    public static RecyclerView.SmoothScroller getSmoothScroller(MoviesCommonPagerFragment f){
        return f.smoothScroller;
    }
    /**
     * Returns a raw Map, so callers cast the values they look up, as the section dialog does with
     * Integer.
     */
    public static Map getSectionsPositionCrossref(MoviesCommonPagerFragment f){
        return f.sectionsPositioncrossref;
    }


    public static Map getSectionsInMovie(MoviesCommonPagerFragment f){
        return f.sectionsInMovie;
    }

    public static int getClickCounter(MoviesCommonPagerFragment f)
    {
        return f.mClickcounter;
    }

    /**
     * Returns the value before the increment, matching the post-increment keys built by the click
     * handlers.
     */
    public static int incrementClickCounter(MoviesCommonPagerFragment f)
    {
        return f.mClickcounter++;
    }

}
