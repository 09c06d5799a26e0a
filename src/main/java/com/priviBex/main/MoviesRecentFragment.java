/*
 * Shows the locally stored list of recent movies as a swipeable pager with a dot indicator, mixing
 * in placeholder "Ad" entries, and logs how long each page is viewed. On view creation,
 * loadRecentDbfromLocal reads the names from the app database on a joined worker thread.
 * setUPPages then builds the adapter and restores a linked position from shared preferences, and a
 * ViewModel observer later swaps in fresh lists. Page changes, onStop and a "FireBaseEventTrigger"
 * broadcast each close a timing interval, which is sent to Firebase Analytics and summed per
 * movie; onStop hands those totals to TimeSpentLoggerService. A "MoviesUpdated" broadcast rebuilds
 * or refreshes the pager, and share links for the current movie are made through Branch and then
 * indexed with Firebase App Indexing.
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
import com.priviBex.main.data.MoviesRecentDbLocal;
import com.priviBex.main.model.MoviesViewModel;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * recentMovies is the one list that the adapter, the linked-position search, the analytics name
 * and the share link all index by the pager's current item, so each of them works on the list
 * after placeholders are inserted.
 */
public class MoviesRecentFragment extends Fragment {

    private MoviesRecentAdapter mAdapter;
    private ViewPager mPager;
    /**
     * Static, so it is shared across instances and with the static adapter class, which also
     * writes it; every writer sets it to the current list size.
     */
    private static int moviesrecentpagercount;
    /**
     * tStartMovies is when the current page began to be viewed, and 0 means no interval is open;
     * tDiff holds whole seconds.
     */
    private long tStartMovies, tEndMovies,tDiff;
    private CirclePageIndicator circleIndicator;
    /**
     * Analytics event name for the page showing, set by setFESection.
     */
    private String ActiveSectionMovies;
    private FirebaseAnalytics mFirebaseAnalytics;
    public View moviesrecentfrag;
    private MoviesViewModel mRecentListModel;
    private Observer<List<MoviesRecentDbLocal>> recentlistobserver;
    private Subscription getMoviesSubsription;
    private int iterator,deeplinkposition;
    private String TAG = "Mrecentfrag";
    /**
     * Movie name of the page showing, used as the mTimeSpentMap key; "Ad" pages are not timed.
     */
    private String mMovieTimeSpent;
    /**
     * Seconds viewed per movie name, summed across page changes until onStop hands it off and
     * replaces it.
     */
    private HashMap<String, Long> mTimeSpentMap = new HashMap<>();
    private FutureTarget<File> future;
    private Thread becallForRecentList;
    public List<MoviesRecentDbLocal> recentMovies;

    public MoviesRecentFragment() {
        // Required empty public constructor
    }

    public static MoviesRecentFragment newInstance(String section,String subsection) {
        MoviesRecentFragment fragment = new MoviesRecentFragment();
        return fragment;
    }

    /**
     * Must run after recentMovies is loaded and moviesrecentfrag inflated. Placeholders go in
     * first so that the adapter, the page count and the linked-position search all see the same
     * indexes. The indicator is bound after the adapter is set, then the stored item is selected
     * and the section name computed for the page showing.
     */
    private void setUPPages() {
        addAdstoScanResult();
        moviesrecentpagercount = recentMovies.size();
        mAdapter = new MoviesRecentFragment.MoviesRecentAdapter(getChildFragmentManager(), recentMovies);
        mPager = moviesrecentfrag.findViewById(R.id.pagermoviesrecent);
        mPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        circleIndicator = moviesrecentfrag.findViewById(R.id.circlesrecent);
        circleIndicator.setViewPager(mPager);
        setupcurrentItem();
        setFESection();
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // By this point the pager already reports the new page, but ActiveSectionMovies and
            // mMovieTimeSpent still hold the old one, so the interval is logged against the page
            // just left before setFESection moves them on.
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
     * Selects the page whose movie name equals the stored "Position", but only when both "Section"
     * and "Position" are stored, whatever their values. The loop counts entries up to the first
     * match; with no match deeplinkposition stays 0 and the first page shows. For example, a
     * stored name that sits at index 4 after placeholders gives page 4. A null list or pager
     * throws and is only logged.
     */
    private void setupcurrentItem()
    {
        final SharedPreferences sharedpref = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        try {
            if (sharedpref.getString("Section",null) != null && sharedpref.getString("Position",null) != null ) {
                iterator = 0;
                deeplinkposition = 0;
                for (MoviesRecentDbLocal container : recentMovies) {
                    if (sharedpref.getString("Position", null).equals(container.getMovie())) {
                        deeplinkposition = iterator;
                        break;
                    } else {
                        iterator = iterator + 1;
                    }
                }
                mPager.setCurrentItem(deeplinkposition);
                circleIndicator.setCurrentItem(deeplinkposition);
            }
        }
        catch (Exception e)
        {
            AppHelper.logError(" exception with setcurrentitem ", e);
        }
    }


    /**
     * Inserts an "Ad" placeholder at indexes 3, 7, 11 and so on up to 31. Each insert happens only
     * when the list already has more entries than that index and the slot is not already "Ad".
     * Checks run in ascending order on the growing list; for example, 7 movies become m0-m2, Ad,
     * m3-m5, Ad, m6, for 9 entries. Running it again on that list adds nothing. The list is
     * changed in place, so the adapter sharing it sees the inserts.
     */
    public void addAdstoScanResult()
    {
           try{
               if (recentMovies.size() >= 4 && !recentMovies.get(3).getMovie().equals("Ad")) {
                   MoviesRecentDbLocal data = new MoviesRecentDbLocal();
                   data.setMovie("Ad");
                   recentMovies.add(3,data);
               }
               if (recentMovies.size() >= 8 && !recentMovies.get(7).getMovie().equals("Ad")) {
                   MoviesRecentDbLocal data = new MoviesRecentDbLocal();
                   data.setMovie("Ad");
                   recentMovies.add(7,data);
               }
               if (recentMovies.size() >= 12 && !recentMovies.get(11).getMovie().equals("Ad")) {
                   MoviesRecentDbLocal data = new MoviesRecentDbLocal();
                   data.setMovie("Ad");
                   recentMovies.add(11,data);
               }
               if (recentMovies.size() >= 16 && !recentMovies.get(15).getMovie().equals("Ad")) {
                   MoviesRecentDbLocal data = new MoviesRecentDbLocal();
                   data.setMovie("Ad");
                   recentMovies.add(15,data);
               }
               if (recentMovies.size() >= 20 && !recentMovies.get(19).getMovie().equals("Ad")) {
                   MoviesRecentDbLocal data = new MoviesRecentDbLocal();
                   data.setMovie("Ad");
                   recentMovies.add(19,data);
               }
               if (recentMovies.size() >= 24 && !recentMovies.get(23).getMovie().equals("Ad")) {
                   MoviesRecentDbLocal data = new MoviesRecentDbLocal();
                   data.setMovie("Ad");
                   recentMovies.add(23,data);
               }
               if (recentMovies.size() >= 28 && !recentMovies.get(27).getMovie().equals("Ad")) {
                   MoviesRecentDbLocal data = new MoviesRecentDbLocal();
                   data.setMovie("Ad");
                   recentMovies.add(27,data);
               }
               if (recentMovies.size() >= 32 && !recentMovies.get(31).getMovie().equals("Ad")) {
                   MoviesRecentDbLocal data = new MoviesRecentDbLocal();
                   data.setMovie("Ad");
                   recentMovies.add(31,data);
               }

           }catch (Exception e)
           {
               // A null list, a null movie name or a failed insert ends the pass here, keeping any
               // inserts already made.
               AppHelper.logError("Ignoring exception in addads ",e);
           }

    }

    /**
     * The query runs on a new thread, but the caller waits on join. A failure in the query wait or
     * in setUPPages is logged, and the observer is still registered. Returns the list size
     * including placeholders, or 0 when the query left the list null.
     */
    public int loadRecentDbfromLocal()
    {  becallForRecentList = new Thread(new Runnable() {
        public void run() {
            recentMovies = (AppDatabase.getDatabase(getActivity()).moviesrecentdbDao().getMoviesRecentOnlyNames());
        }

    });
        becallForRecentList.start();
        try{
            // join makes this method wait for the query. That way recentMovies is set before
            // setUPPages runs here and inserts ads, and before its size is returned below.
            becallForRecentList.join();
            setUPPages();
        }catch (Exception e)
        {AppHelper.logError("Error becallForPriority",e);
        }


        // Scoped to this fragment through ViewModelProvider(this).
        mRecentListModel = new ViewModelProvider(this).get(MoviesViewModel.class);

        // Empty emissions are ignored so a blank list never clears the pager. A new list gets
        // placeholders. If its padded size differs from the adapter's, the adapter is repointed
        // and notified, and POSITION_NONE rebuilds every page. With an equal size only the backing
        // list is swapped, with no notify. Without an adapter, only recentMovies changes.
        recentlistobserver = new Observer<List<MoviesRecentDbLocal>>() {
            @Override
            public void onChanged(@Nullable final List<MoviesRecentDbLocal> containers) {
                if (containers.size()!= 0)
                {
                    recentMovies = containers;
                    addAdstoScanResult();
                if (mAdapter != null ) {
                    if (mAdapter.movies.size() != recentMovies.size())
                    {
                        mAdapter.movies = recentMovies;
                        moviesrecentpagercount = mAdapter.movies.size();
                        mAdapter.notifyDataSetChanged();
                        // A linked movie stored before the list arrived is shown now.
                        setupcurrentItem();
                        setFESection();
                    }
                    else{
                        mAdapter.movies = recentMovies;
                    }
                }
            }
            }
        };
        // Observe the LiveData with the view's lifecycle owner.
        mRecentListModel.getMoviesRecentList().observe(getViewLifecycleOwner(), recentlistobserver);
        if (recentMovies != null)
        {
            return recentMovies.size();
        }
        else
        {
            return 0;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root must be stored before loadRecentDbfromLocal, because setUPPages finds the pager
        // and indicator inside it.
        moviesrecentfrag = inflater.inflate(R.layout.fragment_recent_movies, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        loadRecentDbfromLocal();
            return moviesrecentfrag;
    }


    /**
     * Interrupting only sets the worker's flag. Detaching the adapter and nulling mPager makes the
     * link listener, the trigger handler and setFESection skip their pager work afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            if (becallForRecentList != null)
            {
                becallForRecentList.interrupt();
            }
            future = null;
            if (mPager != null) {
                mPager.setAdapter(null);
                mPager = null;
            }
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Holds the list by reference, so changes made to the fragment's list show in getCount without
     * a copy.
     */
    public static class MoviesRecentAdapter extends FragmentStatePagerAdapter{

        public List<MoviesRecentDbLocal> movies;

        public MoviesRecentAdapter(FragmentManager fm, List<MoviesRecentDbLocal> movies) {
            super(fm);
            this.movies = movies;
        }

        @Override
        public int getCount() {
            // The base activity's static flag is cleared before notifyDataSetChanged, because that
            // notify makes the pager call getCount again and would otherwise loop.
            if (PriviBexBaseActivity.notifyrecentchildadapters)
            {   PriviBexBaseActivity.notifyrecentchildadapters = false;
                moviesrecentpagercount = movies.size();
                notifyDataSetChanged();
            }
            return movies.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its index, the fixed "Recent" label, the entry's name and the entry
            // itself; placeholder entries take this path too, with name "Ad".
            return MoviesCommonPagerFragment.newInstance(position,"Recent", movies.get(position).getMovie(),null,movies.get(position),null);
        }

        @Override
        public int getItemPosition(Object object) {

            // Every notify drops and recreates all page fragments, so a shifted or swapped list
            // never leaves a page showing an old entry.
            return POSITION_NONE;

        }


    }

    /**
     * The two actions are handled in separate try blocks, so an error in the first does not skip
     * the second; an intent without extras is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    // This one receiver handles both actions. onResume registers it under two
                    // filters, and onPause unregisters it once.
                    if (intent.getAction().equals("FireBaseEventTrigger")) {
                        String PageFragment = bundle.getString("FireBaseEventTriggerPosition");
                        // For page value "0" or "2", the open interval is logged and then closed.
                        // With tStartMovies at 0, the next logFireBaseEvent only reopens timing
                        // without logging.
                        if (PageFragment.equals("0") || PageFragment.equals("2") ) {
                            if (mPager != null) {
                                logFireBaseEvent(mPager.getCurrentItem());
                            }
                            tStartMovies = 0;
                        }
                    }
                } catch (Exception e) {
                }
            }
            try {
                if (bundle != null) {
                    // Acts when the "Recent" extra is "Yes" or the stored subsection is "Recent".
                    // If the "Recent" extra is absent, the comparison throws and the catch below
                    // runs.
                    if (intent.getAction().equals("MoviesUpdated") ) {
                        String isrecent = bundle.getString("Recent");
                        final SharedPreferences sharedpref = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        String subsection = "";
                        if (sharedpref.getString("Subsection", null) != null) {
                            subsection = sharedpref.getString("Subsection", null);
                        }
                        if (isrecent.equals("Yes") || subsection.equals("Recent")) {
                            // With an adapter, the list is re-notified and the stored item
                            // re-selected. Otherwise the pager is built here, without the
                            // placeholder pass, indicator binding or page listener that setUPPages
                            // adds.
                            if (mAdapter != null) {
                                moviesrecentpagercount = recentMovies.size();
                                mAdapter.notifyDataSetChanged();
                                setupcurrentItem();
                            } else {
                                moviesrecentpagercount = recentMovies.size();
                                mAdapter = new MoviesRecentAdapter(getChildFragmentManager(),recentMovies);
                                mPager = moviesrecentfrag.findViewById(R.id.pagermoviesrecent);
                                mPager.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            } catch (Exception e)
            {
                // The failure is sent as an analytics "Exception" event carrying the message.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                Bundle firebaseparams = AppHelper.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "MoviesRecentFragment");
                firebaseparams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onReceive Exception : "+e.getMessage());
                mFirebaseAnalytics.logEvent("Exception", firebaseparams);
                // After a failure, a refresh limited to the recent list is requested, unless this
                // broadcast was itself such a request.
                Intent movieRefreshIntent = new Intent("MoviesUpdated");
                movieRefreshIntent.putExtra("Now", "No");
                movieRefreshIntent.putExtra("Recent", "Yes");
                movieRefreshIntent.putExtra("Older", "No");
                movieRefreshIntent.putExtra("Reason", "Exception");
                // Because the follow-up is marked "Exception", a follow-up that fails again sends
                // nothing, so one failure leads to at most one extra broadcast.
                if (!"Exception".equals(intent.getStringExtra("Reason"))) {
                    getActivity().sendBroadcast(movieRefreshIntent);
                }
            }
        }
    };

    /**
     * onAttach keeps the host context as this listener only when it implements the interface, and
     * onButtonPressed forwards URIs to it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Indexes the current page's movie under the given link and starts a view action for it. The
     * entry's anchor forms a YouTube thumbnail address. The current item is read at call time; the
     * link listener has already checked it is the page the link was made for. Errors are only
     * logged.
     */
    private void indexMovie(String url) {
        try {
            Indexable movieToIndex = new Indexable.Builder()
                    .setName(recentMovies.get(mPager.getCurrentItem()).getMovie())
                    .setUrl(url)
                    .setImage("https://img.youtube.com/vi/"+recentMovies.get(mPager.getCurrentItem()).getAnchor()+"/hqdefault.jpg")
                    .setDescription("Follow the latest on " + recentMovies.get(mPager.getCurrentItem()).getMovie())
                    .build();
            FirebaseAppIndex.getInstance().update(movieToIndex);
            FirebaseUserActions.getInstance().start(Actions.newView(recentMovies.get(mPager.getCurrentItem()).getMovie(), url));
        } catch (Exception e) {
            AppHelper.logError("Ignoring exception in indexMovie ", e);
        }
    }

    /**
     * Skipped when there is no pager or the current page is a placeholder; mMovieTimeSpent must
     * already be set by setFESection. The link's control parameters use the same names, Section,
     * Subsection and Position, that setupcurrentItem looks up in preferences, with Position set to
     * the movie name.
     */
    public void logFireBaseAppIndexuserAction(int position) {
        if ((mPager != null) && (!(mMovieTimeSpent.equals("Ad")))) {
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setCanonicalIdentifier("movies/" + recentMovies.get(mPager.getCurrentItem()).getMovie())
                    .setTitle(recentMovies.get(mPager.getCurrentItem()).getMovie() + getResources().getString(R.string.branchtitle))
                    .setContentDescription("Follow the latest on " + recentMovies.get(mPager.getCurrentItem()).getMovie())
                    .setContentImageUrl("https://img.youtube.com/vi/" + recentMovies.get(mPager.getCurrentItem()).getAnchor() + "/hqdefault.jpg")
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

            LinkProperties linkProperties = new LinkProperties()
                    .setChannel("moviesshare")
                    .addControlParameter("Section", "Movies")
                    .addControlParameter("Subsection", "Recent")
                    .addControlParameter("Position", recentMovies.get(mPager.getCurrentItem()).getMovie())
                    .setFeature("sharing");

            // Link creation finishes later, so the page is captured now. A link that arrives after
            // a swipe, or after onDestroy nulls mPager, is not indexed.
            final int requestedItem = mPager.getCurrentItem();
            branchUniversalObject.generateShortUrl(getActivity(), linkProperties,
                    new Branch.BranchLinkCreateListener() {
                        @Override
                        public void onLinkCreate(String url, BranchError error) {
                            if (mPager != null && mPager.getCurrentItem() == requestedItem) {
                                indexMovie(url);
                            }
                        }
                    });
        }
    }

    /**
     * Closes the interval begun at tStartMovies and opens a new one. Only a positive start that is
     * earlier than now is logged, with milliseconds divided by 1000 and truncated; for example,
     * start 10,000 and end 14,900 give 4 seconds. The event name and the map key are those of the
     * page that was showing, since setFESection runs only afterwards.
     */
    public void logFireBaseEvent(int position)
    {
        try {
            tEndMovies = System.currentTimeMillis();
            if ( (tStartMovies > 0) && tStartMovies < tEndMovies ) {
                tDiff = (tEndMovies - tStartMovies) / 1000;
                Bundle params = new Bundle();
                params.putString("Section", ActiveSectionMovies);
                params.putLong("value", tDiff);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                mFirebaseAnalytics.logEvent(ActiveSectionMovies, params);
                if (!(mMovieTimeSpent.equals("Ad"))) {
                    // Totals add up across visits, so 4 and then 7 seconds on the same movie store
                    // 11.
                    if (mTimeSpentMap.containsKey(mMovieTimeSpent)) {
                        long val = (mTimeSpentMap.get(mMovieTimeSpent)) + tDiff;
                        mTimeSpentMap.put(mMovieTimeSpent, val);
                    } else {
                        mTimeSpentMap.put(mMovieTimeSpent, tDiff);
                    }
                }
            }
            tStartMovies = System.currentTimeMillis();
            setFESection();
        } catch (Exception e) {
            AppHelper.logError(" Exception with Firebase event log Moviesconsolfrag : ",e);
        }
    }





    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(receiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed on each pause, so broadcasts are handled only
        // while the fragment is resumed.
        getActivity().registerReceiver(receiver, new IntentFilter("MoviesUpdated"));
        getActivity().registerReceiver(receiver, new IntentFilter("FireBaseEventTrigger"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens a timing interval each time the fragment becomes visible.
        tStartMovies = System.currentTimeMillis();

    }

    /**
     * Logs the page showing, then zeroes the start so nothing is timed until onStart. The totals
     * go to the logger service, and a new map replaces them, so this fragment never changes the
     * map it handed over.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPager != null) {
            logFireBaseEvent(mPager.getCurrentItem());
        }
        tStartMovies = 0;
        TimeSpentLoggerService.enqueueWork(getActivity(), "MoviesRecent", mTimeSpentMap);
        mTimeSpentMap = new HashMap<>();
    }

    /**
     * Builds the event name from the current movie name after the fixed prefix L03_. In order,
     * spaces become underscores, digits are removed and hyphens become underscores; for example,
     * "Spider-Man 3" gives "Spider_Man_". The raw name is also kept as the time-spent key. Nothing
     * happens without a pager, and an out-of-range or null entry is logged, leaving both values
     * unchanged.
     */
    public void setFESection()
    { try {
        if (mPager != null) {
            ActiveSectionMovies = "L03_" +recentMovies.get(mPager.getCurrentItem()).getMovie().replaceAll(" ", "_").replaceAll("[0-9]", "").replaceAll("-", "_");
            mMovieTimeSpent = recentMovies.get(mPager.getCurrentItem()).getMovie();
        }
    }
    catch (Exception e)
    {
        AppHelper.logError("Ignoring exception in setFESection ",e);
    }

    }


}
