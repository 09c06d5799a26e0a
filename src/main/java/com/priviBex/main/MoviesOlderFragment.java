/*
 * Shows older movies from the local database as a swipeable pager, with "Ad" placeholder entries
 * inserted into the list, and opens on a movie named in shared preferences. onCreateView calls
 * loadOlderDbfromLocal, which reads the list on a worker thread, waits for it, builds the adapter,
 * pager and indicator through setUPPages, and then observes the view model so newer lists replace
 * the pages. While the fragment is resumed, a broadcast receiver rebuilds or refreshes the pager
 * on "MoviesUpdated" and closes the timing interval on "FireBaseEventTrigger". Each page change
 * closes the current interval in logFireBaseEvent, logs its seconds to Firebase Analytics under
 * the name that setFESection built, and adds them to a per-movie total. onStop passes those totals
 * to TimeSpentLoggerService and starts a new map. The static page count is written both here and
 * by the nested adapter, which also clears a static refresh flag on the base activity.
 */
package com.priviBex.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.viewpagerindicator.CirclePageIndicator;
import com.priviBex.main.background.TimeSpentLoggerService;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesOlderDbLocal;
import com.priviBex.main.model.MoviesViewModel;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class MoviesOlderFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String TAG = "MoviesOlderFrag";
    /**
     * Root view inflated in onCreateView; setUPPages and the receiver find the pager and indicator
     * inside it, so both need it set first.
     */
    public View moviesolderfrag;
    /**
     * Replaced as a whole by the database thread and by the view model observer, and changed in
     * place by addAdstoScanResult. The adapter is built with this same list object, so it sees
     * in-place insertions made later.
     */
    public List<MoviesOlderDbLocal> olderMovies;
    private ViewPager mPager;
    /**
     * Static, so it is shared by every instance.
     */
    private static int moviesolderpagercount;
    private CirclePageIndicator circleIndicator;
    private OnFragmentInteractionListener mListener;
    private Thread becallForOlderList;
    /**
     * Scratch values for setupcurrentItem's scan, reset to 0 each time the scan runs.
     */
    private int iterator;
    private int deeplinkposition;
    private Subscription getMoviesSubsription;
    private MoviesViewModel mOlderListModel;
    private Observer<List<MoviesOlderDbLocal>> olderlistobserver;
    private MoviesOlderAdapter mAdapter;
    private FutureTarget<File> future;
    /**
     * Name of the movie on the current page, set by setFESection; the value "Ad" keeps placeholder
     * pages out of the time totals and the share link.
     */
    private String mMovieTimeSpent;
    /**
     * Movie name mapped to total seconds viewed since the last onStop, which hands this map off
     * and replaces it with a new one.
     */
    private HashMap<String, Long> mTimeSpentMap = new HashMap<>();
    /**
     * tStartMovies is when the current viewing interval began, in milliseconds; 0 means no
     * interval is open, so the next logFireBaseEvent logs nothing and only starts a new interval.
     */
    private long tStartMovies, tEndMovies, tDiff;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Used both as the analytics event name and as its "Section" value: "L03_" followed by the
     * cleaned movie name.
     */
    private String ActiveSectionMovies;
    /**
     * One receiver serves both actions registered in onResume; a broadcast with no extras is
     * ignored entirely.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle intentData = intent.getExtras();
            if (intentData != null) {
                try {
                    if (intent.getAction().equals("FireBaseEventTrigger")) {
                        String fireBaseEventTrigger = intentData.getString("FireBaseEventTriggerPosition");
                        // The interval is closed and logged, then tStartMovies is set to 0, so
                        // time from here until the next page change or onStart is not counted.
                        if (fireBaseEventTrigger.equals("0") || fireBaseEventTrigger.equals("1")) {
                            if (mPager != null) {
                                logFireBaseEvent(mPager.getCurrentItem());
                            }
                            tStartMovies = 0;
                        }
                    }
                } catch (Exception e) {

                }
            }
            if (intentData != null) {
                try {
                    // "FireBaseEventTrigger" broadcasts carry no "Older" extra, so for them a
                    // reload depends only on the stored subsection.
                    String sectionReload = intentData.getString("Older");
                    SharedPreferences mainSharedPrefPlayerActivity = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                    String previousSubSection = "";
                    if (mainSharedPrefPlayerActivity.getString("Subsection", null) != null) {
                        previousSubSection = mainSharedPrefPlayerActivity.getString("Subsection", null);
                    }
                    // A reload happens when the broadcast's "Older" extra is "Yes" or the stored
                    // subsection is "Older". A missing extra does not count as "Yes".
                    if ("Yes".equals(sectionReload) || previousSubSection.equals("Older")) {
                        // With an adapter in place, the count is updated, the pages are refreshed
                        // and the linked movie is selected again; without one, the adapter and
                        // pager are built, but no indicator is bound and no page listener is
                        // added.
                        if (mAdapter != null) {
                            moviesolderpagercount = olderMovies.size();
                            mAdapter.notifyDataSetChanged();
                            setupcurrentItem();

                        } else {
                            moviesolderpagercount = olderMovies.size();
                            mAdapter = new MoviesOlderAdapter(getChildFragmentManager(), olderMovies);
                            mPager = (ViewPager) moviesolderfrag.findViewById(R.id.pagermoviesolder);
                            mPager.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                } catch (Exception e) {
                    // Any failure while reloading, including an olderMovies that is not yet
                    // loaded, ends up here.
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                    Bundle bundle = AppHelper.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "MoviesOlderFragment");
                    bundle.putString("ExceptionMessage", " " +e);
                    firebaseAnalytics.logEvent("Exception", bundle);
                    // On failure, this logs the exception and then broadcasts "MoviesUpdated"
                    // asking for an Older reload with reason "Exception", unless this broadcast
                    // was itself such a re-send.
                    Intent intent1 = new Intent("MoviesUpdated");
                    intent1.putExtra("Now", "No");
                    intent1.putExtra("Recent", "No");
                    intent1.putExtra("Older", "Yes");
                    intent1.putExtra("Reason", "Exception");
                    if (!"Exception".equals(intent.getStringExtra("Reason"))) {
                        getActivity().sendBroadcast(intent1);
                    }
                }
            }
        }
    };

    public MoviesOlderFragment() {
        // Required empty public constructor
    }

    /**
     * Indexes the movie on the pager's current page under the given link; the image URL is built
     * from that entry's anchor. Failures are logged and do not propagate.
     */
    private void indexMovie(String sMovieURL) {
        try {
            Indexable newsArticle = new Indexable.Builder()
                    .setName(olderMovies.get(mPager.getCurrentItem()).getMovie())
                    .setUrl(sMovieURL)
                    .setImage("https://img.youtube.com/vi/" + olderMovies.get(mPager.getCurrentItem()).getAnchor() + "/hqdefault.jpg")
                    .setDescription("Follow the latest on " + olderMovies.get(mPager.getCurrentItem()).getMovie())
                    .build();
            FirebaseAppIndex.getInstance().update(newsArticle);
            FirebaseUserActions.getInstance().start(Actions.newView(olderMovies.get(mPager.getCurrentItem()).getMovie(), sMovieURL));
        } catch (Exception e) {
            AppHelper.logException("Ignoring exception in indexMovie ", e);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MoviesOlderFragment.
     */
    public static MoviesOlderFragment newInstance(String param1, String param2) {
        MoviesOlderFragment fragment = new MoviesOlderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: the ads are inserted before the count is taken, so the count includes them,
     * and the indicator is bound only after the pager has its adapter. The linked movie is
     * selected before setFESection, so the section name matches the page shown. The page listener
     * is added last, so the first jump to the linked page logs no event.
     */
    private void setUPPages() {
        addAdstoScanResult();
        moviesolderpagercount = olderMovies.size();
        mAdapter = new MoviesOlderAdapter(getChildFragmentManager(), olderMovies);
        mPager = (ViewPager) moviesolderfrag.findViewById(R.id.pagermoviesolder);
        mPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        circleIndicator = (CirclePageIndicator) moviesolderfrag.findViewById(R.id.circlesolder);
        circleIndicator.setViewPager(mPager);
        setupcurrentItem();
        setFESection();
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                logFireBaseEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Works only when both "Section" and "Position" are stored. The list, ads included, is scanned
     * for an entry whose name equals "Position", and that index is selected. For example, a match
     * at index 5 gives iterator 5 and page 5; with no match, page 0 is selected. Any exception is
     * logged.
     */
    private void setupcurrentItem() {
        SharedPreferences mainSharedPrefPlayerActivity = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        try {
            if ((mainSharedPrefPlayerActivity.getString("Section", null) != null) && (mainSharedPrefPlayerActivity.getString("Position", null) != null)) {
                iterator = 0;
                deeplinkposition = 0;
                for (MoviesOlderDbLocal move : olderMovies) {
                    if (mainSharedPrefPlayerActivity.getString("Position", null).equals(move.getMovie())) {
                        deeplinkposition = iterator;
                        break;
                    }
                    iterator++;
                }
                mPager.setCurrentItem(deeplinkposition);
                circleIndicator.setCurrentItem(deeplinkposition);
            }
        } catch (Exception e) {
            AppHelper.logException(" exception with setcurrentitem ", e);
        }
    }

    /**
     * Inserts an "Ad" entry at indices 3, 7, 11 and so on up to 31, so every fourth page is an ad,
     * with at most 8 ads. Each size check sees the list as grown by the inserts before it. For 10
     * movies: 10≥4 inserts at 3 (11), 11≥8 inserts at 7 (12), 12≥12 inserts at 11 (13), and 13<16
     * stops, giving 13 entries. Running it again adds nothing, because each slot already holds
     * "Ad".
     */
    public void addAdstoScanResult() {
        try {
            if (olderMovies.size() >= 4) {
                if (!olderMovies.get(3).getMovie().equals("Ad")) {
                    // The placeholder has only its name set; the pager uses "Ad" to tell it apart.
                    MoviesOlderDbLocal movies = new MoviesOlderDbLocal();
                    movies.setMovie("Ad");
                    olderMovies.add(3, movies);
                }
            }

            if (olderMovies.size() >= 8) {
                if (!olderMovies.get(7).getMovie().equals("Ad")) {
                    MoviesOlderDbLocal movies = new MoviesOlderDbLocal();
                    movies.setMovie("Ad");
                    olderMovies.add(7, movies);
                }
            }
            if (olderMovies.size() >= 12) {
                if (!olderMovies.get(11).getMovie().equals("Ad")) {
                    MoviesOlderDbLocal movies = new MoviesOlderDbLocal();
                    movies.setMovie("Ad");
                    olderMovies.add(11, movies);
                }
            }
            if (olderMovies.size() >= 16) {
                if (!olderMovies.get(15).getMovie().equals("Ad")) {
                    MoviesOlderDbLocal movies = new MoviesOlderDbLocal();
                    movies.setMovie("Ad");
                    olderMovies.add(15, movies);
                }
            }
            if (olderMovies.size() >= 20) {
                if (!olderMovies.get(19).getMovie().equals("Ad")) {
                    MoviesOlderDbLocal movies = new MoviesOlderDbLocal();
                    movies.setMovie("Ad");
                    olderMovies.add(19, movies);
                }
            }
            if (olderMovies.size() >= 24) {
                if (!olderMovies.get(23).getMovie().equals("Ad")) {
                    MoviesOlderDbLocal movies = new MoviesOlderDbLocal();
                    movies.setMovie("Ad");
                    olderMovies.add(23, movies);
                }
            }
            if (olderMovies.size() >= 28) {
                if (!olderMovies.get(27).getMovie().equals("Ad")) {
                    MoviesOlderDbLocal movies = new MoviesOlderDbLocal();
                    movies.setMovie("Ad");
                    olderMovies.add(27, movies);
                }
            }
            if (olderMovies.size() >= 32) {
                if (!olderMovies.get(31).getMovie().equals("Ad")) {
                    MoviesOlderDbLocal movies = new MoviesOlderDbLocal();
                    movies.setMovie("Ad");
                    olderMovies.add(31, movies);
                }
            }
        } catch (Exception e) {
            // An entry with no name throws at its check, and any remaining ad slots are skipped.
            AppHelper.logException("Ignoring exception in addads ", e);
        }
    }

    /**
     * Runs on the calling thread and blocks there until the query returns. It returns the list
     * size, ads included, or 0 if the list is null. The observer is tied to the view lifecycle, so
     * it stops when the view is destroyed.
     */
    public int loadOlderDbfromLocal() {
        becallForOlderList = new Thread(new Runnable() {
            @Override
            public void run() {
                olderMovies = AppDatabase.getDatabase(getActivity()).moviesolderdbDao().getMoviesOlderOnlyNames();
            }
        });
        becallForOlderList.start();
        try {
            // The join blocks the caller until the query has finished, so olderMovies is set
            // before setUPPages runs here and before the return value is read below.
            becallForOlderList.join();
            setUPPages();
        } catch (Exception e) {
            AppHelper.logException("Error becallForPriority", e);
        }
        // The view model is scoped to this fragment, so it is created again along with the
        // fragment.
        mOlderListModel = new ViewModelProvider(this).get(MoviesViewModel.class);
        olderlistobserver = new Observer<List<MoviesOlderDbLocal>>() {
            @Override
            public void onChanged(@Nullable List<MoviesOlderDbLocal> moviesOlderDbRemotes) {
                // An empty list is ignored and the current pages stay.
                if (moviesOlderDbRemotes.size() != 0) {
                    olderMovies = moviesOlderDbRemotes;
                    addAdstoScanResult();
                    // Before the pager exists, the new list is stored but nothing is shown.
                    if (mAdapter != null) {
                        // Only a change in size triggers a refresh and a new selection; a list of
                        // the same size is stored in the adapter without calling
                        // notifyDataSetChanged.
                        if (mAdapter.movies.size() != olderMovies.size()) {
                            mAdapter.movies = olderMovies;
                            moviesolderpagercount = mAdapter.movies.size();
                            mAdapter.notifyDataSetChanged();
                            // A linked movie stored before the list arrived is shown now.
                            setupcurrentItem();
                            setFESection();
                        } else {
                            mAdapter.movies = olderMovies;
                        }
                    }

                }

            }
        };
        mOlderListModel.getMoviesOlderList().observe(getViewLifecycleOwner(), olderlistobserver);

        int returnObject = 0;


        if (olderMovies != null) {
            returnObject = olderMovies.size();

        }
        return returnObject;
    }

    /**
     * Builds a share object for the current page's movie. The link parameters Section, Subsection
     * and Position are the same keys that setupcurrentItem reads back, so opening the link can
     * land on this movie. Ad pages are skipped.
     */
    public void logFireBaseAppIndexuserAction(int position) {
        if (mPager != null) {
            if (!mMovieTimeSpent.equals("Ad")) {
                BranchUniversalObject buo = new BranchUniversalObject()
                        .setCanonicalIdentifier(AppHelper.newBuilder("movies/")
                                .append(olderMovies.get(mPager.getCurrentItem()).getMovie()).toString())
                        .setTitle(olderMovies.get(mPager.getCurrentItem()).getMovie() + getResources().getString(R.string.branchtitle))
                        .setContentDescription(AppHelper.newBuilder("Follow the latest on ")
                                .append(olderMovies.get(mPager.getCurrentItem()).getMovie())
                                .toString())
                        .setContentImageUrl((AppHelper.newBuilder("https://img.youtube.com/vi/")
                                .append(olderMovies.get(mPager.getCurrentItem()).getAnchor())
                                .append("/hqdefault.jpg")
                                .toString()))
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

                LinkProperties linkProperties = new LinkProperties()
                        .setChannel("moviesshare")
                        .addControlParameter("Section", "Movies")
                        .addControlParameter("Subsection", "Older")
                        .addControlParameter("Position", olderMovies.get(mPager.getCurrentItem()).getMovie())
                        .setFeature("sharing");
                String mMoviePosition = olderMovies.get(mPager.getCurrentItem()).getMovie();

                String mMovieTitle = olderMovies.get(mPager.getCurrentItem()).getMovie() + getResources().getString(R.string.branchtitle);
                // indexMovie reads the pager's current item when the link arrives, so it only runs
                // if that is still the requested page.
                final int requestedItem = mPager.getCurrentItem();
                buo.generateShortUrl(getActivity(), linkProperties, new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        if (mPager != null && mPager.getCurrentItem() == requestedItem) {
                            indexMovie(url);
                        }
                    }
                });
            }

        }

    }


    /**
     * Closes the interval for the page being left, because ActiveSectionMovies and mMovieTimeSpent
     * still name that page until setFESection runs at the end. For example, a start of 10000 ms
     * and an end of 25500 ms give tDiff = 15, since integer division drops the 500 ms. The
     * position argument is not read.
     */
    public void logFireBaseEvent(int position) {
        try {
            tEndMovies = System.currentTimeMillis();
            if (tStartMovies > 0) {
                // If the end time is equal to or before the start time, nothing is logged, but a
                // new interval still begins.
                if (tStartMovies < tEndMovies) {
                    tDiff = (tEndMovies - tStartMovies) / 1000;
                    Bundle bundle = new Bundle();
                    bundle.putString("Section", ActiveSectionMovies);
                    bundle.putLong(FirebaseAnalytics.Param.VALUE, tDiff);
                    FirebaseAnalytics.getInstance(getActivity()).logEvent(ActiveSectionMovies, bundle);
                    if (!mMovieTimeSpent.equals("Ad")) {
                        // Adds to the movie's running total, or starts it at this interval's
                        // seconds.
                        if (mTimeSpentMap.containsKey(mMovieTimeSpent)) {
                            Long times = mTimeSpentMap.get(mMovieTimeSpent) + tDiff;
                            mTimeSpentMap.put(mMovieTimeSpent, times);
                        } else {
                            mTimeSpentMap.put(mMovieTimeSpent, tDiff);
                        }
                    }
                }
            }
            tStartMovies = System.currentTimeMillis();
            setFESection();
        } catch (Exception e) {
            AppHelper.logException(" Exception with Firebase event log Moviesconsolfrag : ", e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        moviesolderfrag = inflater.inflate(R.layout.fragment_older_movies, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The pager is built during view creation, so onCreateView returns a view that is already
        // filled.
        loadOlderDbfromLocal();
        return moviesolderfrag;
    }

    @Override
    public void onDestroy() {


        super.onDestroy();
        try {
            if (becallForOlderList != null) {
                becallForOlderList.interrupt();
            }
            future = null;
            // Removing the adapter releases the child page fragments before the pager reference is
            // cleared.
            if (mPager != null) {
                mPager.setAdapter(null);
                mPager = null;
            }
        } catch (Exception e) {


        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is active only between onResume and onPause, which unregisters it.
        getActivity().registerReceiver(receiver,
                new IntentFilter("MoviesUpdated"));
        getActivity().registerReceiver(receiver,
                new IntentFilter("FireBaseEventTrigger"));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts timing the page that is visible when the fragment becomes visible.
        tStartMovies = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (mPager != null) {
                // The open interval is logged before the map is sent, so it is included in the
                // totals. Replacing the map afterwards stops later additions from reaching the map
                // already handed off.
                logFireBaseEvent(mPager.getCurrentItem());
            }
            tStartMovies = 0;
            TimeSpentLoggerService.enqueueWork(getActivity(), "MoviesOlder", mTimeSpentMap);
            mTimeSpentMap = new HashMap<>();
        } catch (Exception e) {

            AppHelper.logException("Exception with MoviesOlder onStop ", e);
        }

    }

    /**
     * For example, "Movie 2-Night" becomes "Movie_2-Night" after the spaces are replaced,
     * "Movie_-Night" after the digits are removed, and "Movie__Night" after the hyphens, giving
     * "L03_Movie__Night". This does nothing until mPager is set.
     */
    public void setFESection() {
        try {
            if (mPager != null) {
                String movieWOSpaces = olderMovies.get(mPager.getCurrentItem()).getMovie().replaceAll(" ", "_").replaceAll("[0-9]", "").replaceAll("-", "_");
                ActiveSectionMovies = "L03_" + movieWOSpaces;
                mMovieTimeSpent = olderMovies.get(mPager.getCurrentItem()).getMovie();
            }
        } catch (Exception e) {
            AppHelper.logException("Exception with setFESection", e);
        }
    }

    /**
     * Static, so it holds no reference to the outer fragment.
     */
    public static class MoviesOlderAdapter extends FragmentStatePagerAdapter {

        public List<MoviesOlderDbLocal> movies;

        public MoviesOlderAdapter(FragmentManager fm, List<MoviesOlderDbLocal> moviesnames) {

            super(fm);
            this.movies = moviesnames;
        }

        /**
         * Because notifyDataSetChanged asks getCount again, clearing the flag before that call is
         * what stops the refresh from repeating.
         */
        @Override
        public int getCount() {
            // The flag is static and shared with the base activity. Clearing it here means one
            // request refreshes the pages once.
            if (PriviBexBaseActivity.notifyolderchildadapters) {
                PriviBexBaseActivity.notifyolderchildadapters = false;
                moviesolderpagercount = movies.size();
                notifyDataSetChanged();
            }
            // The page count comes from this adapter's own list. Every list swap must be followed
            // by notifyDataSetChanged.
            return movies.size();
        }

        /**
         * Reporting every page as no longer present makes notifyDataSetChanged rebuild all pages,
         * so changed entries and inserted ads show up.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {

            // Each page gets its index, the "Older" section, the movie name and the entry itself;
            // Ad entries pass through the same way.
            return MoviesCommonPagerFragment.newInstance(position, "Older", movies.get(position).getMovie(), null, null, movies.get(position));
        }
    }

    /**
     * Implemented by a hosting activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
