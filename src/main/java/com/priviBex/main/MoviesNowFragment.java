/*
 * Shows the "Now" movie list as a swipeable pager of MoviesCommonPagerFragment pages, with "Ad"
 * placeholder entries inserted at every fourth slot. onCreateView reads the list from the local
 * database on a worker thread that the main thread joins, then builds the adapter, pager and dot
 * indicator, and observes MoviesViewModel so later lists replace the adapter's list. A broadcast
 * receiver, registered from onResume to onPause, rebuilds or repositions the pager on
 * "MoviesUpdated" and flushes time tracking on "FireBaseEventTrigger". Time spent on each page is
 * logged to Firebase Analytics on every page change, summed per movie, and handed to
 * TimeSpentLoggerService in onStop.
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
import com.priviBex.main.background.PerformBECalls;
import com.priviBex.main.background.TimeSpentLoggerService;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MoviesNowDbLocal;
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
 * The lifecycle callbacks, the receiver, the view model observer and the page listener all run on
 * the main thread and share movies, mAdapter and mPager; only the database read runs elsewhere,
 * and the main thread waits for it.
 */
public class MoviesNowFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Seconds spent per movie name, summed across page visits by logFireBaseEvent. onStop hands
     * this map to the logger service and then starts a fresh one, so the handed-off map is not
     * written to again here.
     */
    private HashMap<String,Long> mTimeSpentMap=new HashMap<>();

    private OnFragmentInteractionListener mListener;

    public View moviesnowfrag;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ViewPager mPager;
    /**
     * Static, so the count is shared by every instance.
     */
    private static int moviesnowpagercount;
    private MoviesViewModel mNowListModel;
    private Observer<List<MoviesNowDbLocal>> nowlistobserver;
    /**
     * Shared by reference with mAdapter.movies after setUPPages, so inserting ads into it changes
     * the adapter's count too.
     */
    public List<MoviesNowDbLocal> movies;
    private MoviesNowAdapter mAdapter;
    /**
     * Worker that fills movies from the database; it is joined right after start and interrupted
     * in onDestroy.
     */
    private Thread becallForNowList;
    private Subscription getMoviesSubsription;
    private CirclePageIndicator circleIndicator;
    /**
     * Firebase event name for the page currently shown, built by setFESection, for example
     * "L03_Ad" on an ad slot.
     */
    private String ActiveSectionMovies;
    private int deeplinkposition;
    private int iterator;
    /**
     * tStartMovies is the time the current page interval began, in milliseconds; 0 means timing is
     * paused. tDiff is the last interval in whole seconds.
     */
    private long tStartMovies,tEndMovies,tDiff;
    private String TAG="MoviesNowFrag";
    /**
     * Short link of the last indexed movie; onStop ends the App Indexing view action with it, and
     * it stays empty until indexMovie runs.
     */
    private String Branchurl="";
    private FutureTarget<File> future;
    /**
     * When set through setNotifyDsetOnScroll, the next page selection refreshes the pager count
     * and adapter and clears the flag.
     */
    private Boolean notifydsetonScroll=false;
    /**
     * Name of the movie on the current page, or "Ad" on an ad slot; it keys mTimeSpentMap and
     * stays null until setFESection first succeeds.
     */
    private String mMovieTimeSpent;

    public MoviesNowFragment(){
    }

    /**
     * Arguments go into the fragment's Bundle so they survive the framework recreating the
     * fragment with the no-argument constructor.
     */
    public static MoviesNowFragment newInstance(String param1, String param2) {
        MoviesNowFragment fragment = new MoviesNowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        moviesnowfrag = inflater.inflate(R.layout.fragment_movies_now, container, false);
        // Kept in a field so the receiver can reach it through getFirebaseAnalytics.
        mFirebaseAnalytics =FirebaseAnalytics.getInstance( getActivity());
        // Runs after inflation because setUPPages looks up the pager and indicator inside
        // moviesnowfrag. It blocks the main thread until the database read completes.
        loadNowDbfromLocal();
        return moviesnowfrag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Forwards the URI to the host activity, if one is listening.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the loader thread and releases the pager. Any exception here, for
            // example with no activity attached, is swallowed so teardown continues.
            if (becallForNowList != null) {               becallForNowList.interrupt();            }
            if (mPager != null) {  mPager.setAdapter(null);   mPager = null;            }
            if (mAdapter != null) {               mAdapter = null;          }
            future = null;
        }catch (Exception e)
        {
        }
    }
    @Override
    public void onDetach() {
        // Dropping the listener here keeps the fragment from holding the activity after it is
        // detached.
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        // Must pair with onResume: unregistering a receiver that is not registered throws
        // IllegalArgumentException, and one call removes both filters added there.
        super.onPause();
        getActivity().unregisterReceiver( receivernow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver handles both actions. Its registration is removed in onPause.
        getActivity().registerReceiver( receivernow, new IntentFilter("MoviesUpdated"));
        getActivity().registerReceiver( receivernow, new IntentFilter("FireBaseEventTrigger"));
    }

    @Override
    public void onStart() {
        super.onStart();
        tStartMovies= System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
       try{
            if (mPager != null) {
                logFireBaseEvent(mPager.getCurrentItem());
                if (movies != null && movies.size() > 0) {
                    // Ends the view action that indexMovie started for the same movie name;
                    // Branchurl is whatever link was last indexed, or empty.
                    FirebaseUserActions.getInstance().end(Actions.newView(movies.get(mPager.getCurrentItem()).getMovie(), Branchurl));
                }
            }
            // logFireBaseEvent just restarted the timer, so it is zeroed here to keep background
            // time uncounted until onStart sets it again.
            tStartMovies=0;
            TimeSpentLoggerService.enqueueWork(getActivity(), "MoviesNow", mTimeSpentMap);
            mTimeSpentMap=new HashMap<>();
        }catch (Exception e)
        {
            AppHelper.reportError("Exception with MoviesNow onStop ",e);
        }
    }
    /**
     * Static, so it holds no reference to the fragment; each page is built from its own movies
     * list. FragmentStatePagerAdapter destroys page fragments that move off-screen and keeps their
     * saved state.
     */
    public static class MoviesNowAdapter extends FragmentStatePagerAdapter{
        public List<MoviesNowDbLocal> movies;

        public MoviesNowAdapter(FragmentManager supportFragmentManager, List<MoviesNowDbLocal> movies) {
            super(supportFragmentManager);
            this.movies=movies;
        }

        @Override
        public int getCount() {
            // The shared flag is consumed once, here, so the first adapter to ask for the count
            // does the refresh. The count comes from this adapter's own list. Any change to the
            // list size must be followed by notifyDataSetChanged, or ViewPager throws because the
            // count changed without a notify.
            if(PriviBexBaseActivity.notifynowchildadapters){
                PriviBexBaseActivity.notifynowchildadapters=false;
                notifyDataSetChanged();
            }
            return movies!=null?movies.size():0;
        }

        @Override
        public Fragment getItem(int position) {
            MoviesCommonPagerFragment fragment=null;
            try{
                // The last two arguments are passed as null for this list. If building the page
                // fails, for example because position is past the end of a list that shrank, the
                // adapter notifies and returns null.
                fragment=MoviesCommonPagerFragment.newInstance(position, "Now", movies.get(position).getMovie(),movies.get(position),null,null);
                return fragment;}
            catch (Exception e){
                notifyDataSetChanged();
                String exceptionmsg=" Exception with MoviesCommonPagerFragment new instance "+ e;
                return null;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes each notifyDataSetChanged destroy and rebuild all
            // live pages, so a changed list shows up even at the same positions.
            return POSITION_NONE;
        }
    }


    private void setUPPages()
    {
        // Ads are inserted first so the stored count, the adapter and the indicator all see the
        // final list length.
        addAdstoScanResult();
            moviesnowpagercount =movies.size();
            // The child fragment manager is used because the pages are fragments nested inside
            // this one.
            mAdapter=new MoviesNowAdapter(getChildFragmentManager(),movies);
            mPager=moviesnowfrag.findViewById(R.id.pagermoviesnow);
            mPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            circleIndicator=moviesnowfrag.findViewById(R.id.circles);
            // The indicator is bound only after the pager has its adapter, since it reads the page
            // count from it.
            circleIndicator.setViewPager(mPager);
            // The jump to a stored movie happens before the listener below is added, so it does
            // not log a page event; setFESection then names the page actually shown.
            setupcurrentItem();
            setFESection();
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                      }
                @Override
                public void onPageSelected(int pos) {
                    // The flag is cleared only after both steps succeed; an exception leaves it
                    // set for the next page selection.
                    try{ if(notifydsetonScroll){
                        setMoviesNowPagerCount(movies.size());
                        mAdapter.notifyDataSetChanged();
                        notifydsetonScroll=false;} }
                    catch (Exception e){String exceptionmsg=TAG + " Glide caching exception " + e;}
                    // The interval is charged to the page named by the previous setFESection call;
                    // logFireBaseEvent then calls setFESection, which moves the names to the newly
                    // selected page.
                    logFireBaseEvent(pos);
                }
                @Override
                public void onPageScrollStateChanged(int state) {   }
            });
       }


    /**
     * Inserts an "Ad" entry at indexes 3, 7, 11 and so on up to 31, checked in ascending order
     * against the size as it grows. With 10 movies: insert at 3 (size 11), at 7 (12), at 11 (13),
     * and size 13 stops at 16, giving 3 ads in 13 entries. A second run finds "Ad" at 3, 7 and 11
     * and adds nothing. The list is changed in place, so an adapter sharing it must be notified.
     * Any exception is reported, and inserts already made stay.
     */
    public void addAdstoScanResult()
    {
        try
        {

            if((movies.size()>=4)&&!movies.get(3).getMovie().equals("Ad")){
                MoviesNowDbLocal ad=new MoviesNowDbLocal();
                ad.setMovie("Ad");
                movies.add(3,ad);
            }
            if((movies.size()>=8)&&!movies.get(7).getMovie().equals("Ad")){
                MoviesNowDbLocal ad=new MoviesNowDbLocal();
                ad.setMovie("Ad");
                movies.add(7,ad);
            }
            if((movies.size()>=12)&&!movies.get(11).getMovie().equals("Ad")) {
                MoviesNowDbLocal ad = new MoviesNowDbLocal();
                ad.setMovie("Ad");
                movies.add(11,ad);
            }

            if((movies.size()>=16)&&!movies.get(15).getMovie().equals("Ad")) {
                MoviesNowDbLocal ad = new MoviesNowDbLocal();
                ad.setMovie("Ad");
                movies.add(15,ad);
            }
            if((movies.size()>=20)&&!movies.get(19).getMovie().equals("Ad")) {
                MoviesNowDbLocal ad = new MoviesNowDbLocal();
                ad.setMovie("Ad");
                movies.add(19,ad);
            }
            if((movies.size()>=24)&&!movies.get(23).getMovie().equals("Ad")) {
                MoviesNowDbLocal ad = new MoviesNowDbLocal();
                ad.setMovie("Ad");
                movies.add(23,ad);
            }
            if((movies.size()>=28)&&!movies.get(27).getMovie().equals("Ad")) {
                MoviesNowDbLocal ad = new MoviesNowDbLocal();
                ad.setMovie("Ad");
                movies.add(27,ad);
            }

            if((movies.size()>=32)&&!movies.get(31).getMovie().equals("Ad")) {
                MoviesNowDbLocal ad = new MoviesNowDbLocal();
                ad.setMovie("Ad");
                movies.add(31,ad);
            }

        }

        catch (Exception e)
        {
            AppHelper.reportError("Ignoring exception in addtoscanresult ",e);
        }
    }

    public void setUpLiveDataforMoviesDb()
    {

    }

    /**
     * The database is read only on the first call, while movies is still null. join blocks the
     * caller until the worker thread has loaded the list. The pages are then set up on the
     * caller's thread, on every call, so a new view's pager gets its adapter too, and the returned
     * count reflects the load. An empty result also starts PerformBECalls to fetch the data from
     * the backend.
     */
    public int loadNowDbfromLocal() {

        if (movies == null) {                    // loading from the local db in a separate thread and setting up the pages with that data
            becallForNowList = new Thread(new Runnable() {
                @Override
                public void run() {
                    final AppDatabase db = AppDatabase.getDatabase(getActivity());
                    movies = db.moviesnowdbDao().getMoviesnowOnlyNames();                    // fetching from the database
                    // Runs on the worker thread, so the backend request is set off before join
                    // returns.
                    if (movies == null || movies.size() == 0) {
                        new PerformBECalls(getActivity());
                    }
                }});
            becallForNowList.start();
            // An interruption while waiting is reported and setup continues with whatever movies
            // holds.
            try{becallForNowList.join();}catch (Exception e){
                    AppHelper.reportError("Error becallForPriority",e); }
        }
        triggerSetUpPages(this);                  // UI TASKS AFTER SETTING UP THE DATA

        mNowListModel = new ViewModelProvider(this).get(MoviesViewModel.class);                     // keeps the adapter in sync with the view model's list
        nowlistobserver = new Observer<List<MoviesNowDbLocal>>() {
            @Override
            public void onChanged(@Nullable final List<MoviesNowDbLocal> ent) {
                // An empty list is ignored, so the pages keep showing the previous data.
                if (ent.size() != 0) {
                    movies = ent;
                    // Ads are added before the size check, so both lists are compared with ads
                    // included. For example, an adapter with 13 entries and a new list of 10
                    // movies, which grows to 13, take the equal-size branch.
                    addAdstoScanResult();
                    if (getMoviesAdapter( MoviesNowFragment.this) != null ) {
                        if (getPager(MoviesNowFragment.this) != null) {
                            // A different size needs notifyDataSetChanged to keep ViewPager's
                            // count in step. With an equal size only the reference is swapped and
                            // no notify is sent, so pages already built keep what they show.
                            if (getMoviesAdapter(MoviesNowFragment.this).movies.size() != movies.size()) {
                                getMoviesAdapter(MoviesNowFragment.this).movies= movies;
                                setMoviesNowPagerCount(getMoviesAdapter(MoviesNowFragment.this).movies.size());
                                getMoviesAdapter(MoviesNowFragment.this).notifyDataSetChanged();
                                // A linked movie stored before the list arrived is shown now.
                                setupcurrentItem();
                                setFESection();

                            } else {
                                getMoviesAdapter(MoviesNowFragment.this).movies= movies;
                            }
                        }
                    }
                }
            }
        };
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed, and each
        // new view registers its own.
        mNowListModel.getMoviesNowList().observe(getViewLifecycleOwner(), nowlistobserver);
        // The count includes inserted ads and is 0 when the load produced no list.
        return movies!=null?movies.size():0;
    }

    /**
     * Only the presence of "Section" is checked; "Position" must hold a movie name, which is
     * matched against entry names and takes the first hit. If "Position" is "X" at index 5, the
     * pager and indicator both move to 5. With no match, deeplinkposition stays 0 and the first
     * page is shown. The preferences are left unchanged, so every later call jumps again.
     */
    private void setupcurrentItem(){

        SharedPreferences sharedPref =  getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        try
        {
            if((sharedPref.getString("Section", null) != null) && (sharedPref.getString("Position", null) != null))
            {

                iterator=0;
                deeplinkposition=0;
                for (MoviesNowDbLocal movie:movies)
                {
                    if(sharedPref.getString("Position",null).equals(movie.getMovie()))
                    {
                        deeplinkposition=iterator;
                        break;
                    }
                    iterator++;
                }

                mPager.setCurrentItem(deeplinkposition);
                circleIndicator.setCurrentItem(deeplinkposition);
            }
        }
        catch (Exception e)
        {
            AppHelper.reportError(" exception with setcurrentitem ",e);
        }

    }


    public void logFireBaseAppIndexuserAction(int Position)
    {
        // Ad slots, where mMovieTimeSpent is "Ad", get no link. Every value below is taken from
        // the pager's current item, not from the Position argument.
        if(mPager!=null && !mMovieTimeSpent.equals("Ad")) {

            BranchUniversalObject branchUniversalObject = new BranchUniversalObject().setCanonicalIdentifier(new StringBuilder().append("movies/").append(movies.get(mPager.getCurrentItem()).getMovie()).toString())
                                                                                .setTitle(movies.get(mPager.getCurrentItem()).getMovie() + getResources().getString(R.string.branchtitle)).setContentDescription(new StringBuilder().append("Follow the latest on ").append(movies.get(mPager.getCurrentItem()).getMovie()).toString())
                                                                                .setContentImageUrl(new StringBuilder().append("https://img.youtube.com/vi/").append(movies.get(mPager.getCurrentItem()).getAnchor()).append("/hqdefault.jpg").toString())
                                                                                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            // The control parameters use the keys that setupcurrentItem reads from preferences,
            // with Section "Movies", Subsection "Now", and Position carrying the movie name.
            LinkProperties linkProperties = new LinkProperties().setChannel( "moviesshare").addControlParameter("Section", "Movies").addControlParameter("Subsection", "Now")
                                                                .addControlParameter("Position", movies.get(mPager.getCurrentItem()).getMovie()).setFeature("sharing");
            String title = movies.get(mPager.getCurrentItem()).getMovie();
            String imageUrl = getResources().getString(R.string.branchtitle);
            // The short link is created asynchronously. The callback indexes the current page only
            // if that is still the page the link was requested for.
            final int requestedItem = mPager.getCurrentItem();
            branchUniversalObject.generateShortUrl(getActivity(), linkProperties, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url,BranchError error) {
                    if (mPager != null && mPager.getCurrentItem() == requestedItem) {
                        callIndexMovie(MoviesNowFragment.this,url);
                    }

                }
            });
        }
    }
    /**
     * Called from the short-link callback. It stores the link for the view action that onStop
     * ends, publishes an Indexable for the current movie with its YouTube thumbnail, and starts
     * that view action. Failures are reported and ignored.
     */
    private void indexMovie(String url)
    {
        try
        {
            Branchurl = url;
            Indexable movie = new Indexable.Builder().setName(movies.get(mPager.getCurrentItem()).getMovie()).setUrl(url).setImage(new StringBuilder().append("https://img.youtube.com/vi/").append(movies.get(mPager.getCurrentItem()).getAnchor()).append("/hqdefault.jpg").toString()).setDescription(new StringBuilder().append("Follow the latest on ").append(movies.get(mPager.getCurrentItem()).getMovie()).toString()).build();
            FirebaseAppIndex.getInstance().update(movie);
            FirebaseUserActions.getInstance().start(Actions.newView(movies.get(mPager.getCurrentItem()).getMovie(), url));
        }
        catch (Exception e)
        {
            AppHelper.reportError("Ignoring exception in index ",e);
        }
    }
    /**
     * Position is not used; the names come from the last setFESection call.
     */
    public void logFireBaseEvent(int Position)
    {
        try {
            tEndMovies= System.currentTimeMillis();
            // A zero start, meaning paused, or a clock that has not moved skips logging. The timer
            // is still restarted at the end, so after the receiver pauses it, the next page change
            // resumes timing without logging the paused stretch.
            if((tStartMovies>0)&&(tStartMovies<tEndMovies)) {
                // Integer division keeps whole seconds: a start of 10000 and an end of 12750 give
                // 2.
                tDiff = (tEndMovies - tStartMovies)/1000;
                Bundle bundle = new Bundle();
                bundle.putString("Section", ActiveSectionMovies);
                bundle.putLong("value",tDiff);
                FirebaseAnalytics mFirebaseAnalytics =FirebaseAnalytics.getInstance( getActivity());
                mFirebaseAnalytics.logEvent(ActiveSectionMovies, bundle);
                // Ad slots are logged to Analytics but left out of the per-movie map. Visits of 2
                // and then 3 seconds to the same movie leave 5 in the map.
                if(!mMovieTimeSpent.equals("Ad")){
                if(mTimeSpentMap.containsKey(mMovieTimeSpent)){
                    Long spentTime=mTimeSpentMap.get(mMovieTimeSpent);
                    spentTime=spentTime+tDiff;
                    mTimeSpentMap.put(mMovieTimeSpent,spentTime);
                }else {
                    mTimeSpentMap.put(mMovieTimeSpent,tDiff);
                }}
            }
            tStartMovies= System.currentTimeMillis();
            setFESection();
        }
        catch (Exception e)
        {
            AppHelper.reportError(" Exception with Firebase event log Moviesconsolfrag : ",e);
        }
    }
    private BroadcastReceiver receivernow=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras=intent.getExtras();
            try{
                if(extras!=null  ){
                    // A single receiver serves both actions. A "FireBaseEventTrigger" with
                    // position "1" or "2" flushes the time spent on the current page and then
                    // stops the timer.
                    if((intent.getAction().equals("FireBaseEventTrigger")))
                    {
                     // A missing position extra throws here; the first catch swallows it and the
                     // "MoviesUpdated" handling below still runs.
                     if(extras.getString("FireBaseEventTriggerPosition").equals("1") || extras.getString("FireBaseEventTriggerPosition").equals("2"))
                        {
                              if(getPager(MoviesNowFragment.this)!=null) {
                                  logFireBaseEvent(getPager( MoviesNowFragment.this).getCurrentItem());
                            }

                                tStartMovies= 0;
                        }
                    }
                }
            }catch (Exception e)
            {
                // ignored
            }
            // A separate try, so a failure in the trigger handling above does not stop this part.
            try{
                if(extras!=null){
                    if((intent.getAction().equals("MoviesUpdated"))) {
                        String yesNow=extras.getString("Now");
                        SharedPreferences sharedpref=getActivity().getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
                        String ActiveSubSection=(sharedpref.getString("Subsection",null)!=null)? sharedpref.getString("Subsection",null):"";
                        // Continues when the broadcast says Now="Yes" or the stored subsection is
                        // "Now"; Now="No" with subsection "Recent" returns here. A missing "Now"
                        // extra throws and falls into the catch below.
                        if(!yesNow.equals("Yes") && !ActiveSubSection.equals("Now")){
                            return;
                        }
                        // With an adapter already present, only the jump to a stored movie is
                        // repeated. Otherwise the adapter and pager binding are rebuilt directly
                        // from movies, without inserting ads, binding the indicator or adding the
                        // page listener.
                        if( getMoviesAdapter( MoviesNowFragment.this)!=null){
                            triggerSetupCurrentItem(MoviesNowFragment.this);
                        }
                    else  {
                            setMoviesNowPagerCount(movies.size());
                            setMoviesAdapter( MoviesNowFragment.this, new MoviesNowAdapter(MoviesNowFragment.this.getChildFragmentManager(), movies) );
                            setPager( MoviesNowFragment.this, moviesnowfrag.findViewById(R.id.pagermoviesnow));
                            getPager( MoviesNowFragment.this).setAdapter( getMoviesAdapter( MoviesNowFragment.this));
                            getMoviesAdapter( MoviesNowFragment.this).notifyDataSetChanged();
                        }
                    }
                }
            }catch (Exception e)
            {
                // Any failure is logged as an "Exception" event and "MoviesUpdated" is re-sent
                // with Now="Yes", unless this broadcast was itself such a re-send. This receiver
                // handles that broadcast again and retries the setup once.
                setFirebaseAnalytics( MoviesNowFragment.this,FirebaseAnalytics.getInstance( getActivity()));
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,"MoviesNowFragment");
                bundle.putString("ExceptionMessage", " "+e);
                getFirebaseAnalytics( MoviesNowFragment.this).logEvent("Exception",bundle);
                Intent intent1=new Intent("MoviesUpdated");
                intent1.putExtra("Now","Yes");
                intent1.putExtra("Recent","No");
                intent1.putExtra("Older","No");
                intent1.putExtra("Reason","Exception");
                if(!"Exception".equals(intent.getStringExtra("Reason"))){
                    getActivity().sendBroadcast(intent1);
                }
            }
       }};
    /**
     * Builds the event name from the current movie: spaces and hyphens become underscores, and
     * digits are dropped. "Movie 2-Part" becomes "Movie_-Part" and then "L03_Movie__Part". Other
     * punctuation passes through unchanged.
     */
    public void setFESection()
    {
     try
        {
            if(mPager!=null){
            ActiveSectionMovies=new StringBuilder().append("L03_").append(movies.get(mPager.getCurrentItem()).getMovie().replaceAll(" ","_").replaceAll("[0-9]","").replaceAll("-","_")).toString();
            mMovieTimeSpent=movies.get(mPager.getCurrentItem()).getMovie();
            }
        }
        catch (Exception e)
        {
            AppHelper.reportError("Ignoring exception in setFESection ",e);
        }
    }
    // returns true when every section of the new data matches the item currently shown
    public boolean checksectionsparity(MoviesNowDbLocal newdata, MoviesNowAdapter frag){
        // Each field counts as matching when both sides are null or both are equal, and as
        // differing when exactly one side is null. The first check assigns dispatch, and every
        // later one can only raise it to true.
        boolean dispatch=false;

        // The comparison is against the adapter's entry at this fragment's current pager item.
        // Equal Others but different Asks set dispatch to true, so false is returned.
        if(newdata.getOthers()!=null && frag.movies.get(mPager.getCurrentItem()).getOthers()!=null  )
        {
            dispatch=newdata.getOthers().equals(frag.movies.get(mPager.getCurrentItem()).getOthers())?false:true;
        }
        else
        if( newdata.getOthers() == null && frag.movies.get(mPager.getCurrentItem()).getOthers() != null){ dispatch=true;}
        else
        if( newdata.getOthers() != null && frag.movies.get(mPager.getCurrentItem()).getOthers() == null){ dispatch=true;}
        if( newdata.getAsks() != null && frag.movies.get(mPager.getCurrentItem()).getAsks() != null)
        { dispatch=newdata.getAsks().equals(frag.movies.get(mPager.getCurrentItem()).getAsks())?dispatch:true; }
        else
        if(newdata.getAsks() == null && frag.movies.get(mPager.getCurrentItem()).getAsks() != null){ dispatch=true;}
        else
        if( newdata.getAsks() != null && frag.movies.get(mPager.getCurrentItem()).getAsks() == null){ dispatch=true;}
        if( newdata.getAnchor() != null && frag.movies.get(mPager.getCurrentItem()).getAnchor() != null)
        { dispatch=newdata.getAnchor().equals(frag.movies.get(mPager.getCurrentItem()).getAnchor())?dispatch:true; }
        else
        if(newdata.getAnchor() == null&& frag.movies.get(mPager.getCurrentItem()).getAnchor() != null) { dispatch=true;}
        else
        if(newdata.getAnchor() != null &&  frag.movies.get(mPager.getCurrentItem()).getAnchor() == null) { dispatch=true;}
        if( newdata.getBooking() != null && frag.movies.get(mPager.getCurrentItem()).getBooking() != null){ dispatch=newdata.getBooking().equals(frag.movies.get(mPager.getCurrentItem()).getBooking())?dispatch:true; }
        else
        if(newdata.getBooking()==null&& frag.movies.get(mPager.getCurrentItem()).getBooking() != null) { dispatch=true;}
        else if(newdata.getBooking() != null &&  frag.movies.get(mPager.getCurrentItem()).getBooking()==null){dispatch=true;}
        if( newdata.getBuy() != null && frag.movies.get(mPager.getCurrentItem()).getBuy() != null)
        { dispatch=newdata.getBuy().equals(frag.movies.get(mPager.getCurrentItem()).getBuy())?dispatch:true;}
        else
        if(newdata.getBuy() == null && frag.movies.get(mPager.getCurrentItem()).getBuy() != null) { dispatch=true;}
        else
        if(newdata.getBuy() != null &&  frag.movies.get(mPager.getCurrentItem()).getBuy() == null) { dispatch=true;}
        if( newdata.getEvent() != null && frag.movies.get(mPager.getCurrentItem()).getEvent() != null)
        { dispatch=newdata.getEvent().equals(frag.movies.get(mPager.getCurrentItem()).getEvent())?dispatch:true;}
        else
        if(newdata.getEvent() == null && frag.movies.get(mPager.getCurrentItem()).getEvent() != null) { dispatch=true;}
        else
        if(newdata.getEvent() != null &&  frag.movies.get(mPager.getCurrentItem()).getEvent() == null) { dispatch=true;}
        if( newdata.getMultipleImages() != null && frag.movies.get(mPager.getCurrentItem()).getMultipleImages() != null)
        { dispatch=newdata.getMultipleImages().equals(frag.movies.get(mPager.getCurrentItem()).getMultipleImages())?dispatch:true;}
        else
        if(newdata.getMultipleImages() == null && frag.movies.get(mPager.getCurrentItem()).getMultipleImages() != null) { dispatch=true; }
        else
        if(newdata.getMultipleImages() != null &&  frag.movies.get(mPager.getCurrentItem()).getMultipleImages() == null) {dispatch=true;}
        if(newdata.getOffers()!= null && frag.movies.get(mPager.getCurrentItem()).getOffers() != null)
        { dispatch=newdata.getOffers().equals(frag.movies.get(mPager.getCurrentItem()).getOffers())?dispatch:true;}
        else
        if(newdata.getOffers()== null && frag.movies.get(mPager.getCurrentItem()).getOffers() != null) { dispatch=true;}
        else
        if(newdata.getOffers() != null &&  frag.movies.get(mPager.getCurrentItem()).getOffers() == null) { dispatch=true;}
        if(newdata.getPlay() != null && frag.movies.get(mPager.getCurrentItem()).getPlay() != null)
        { dispatch=newdata.getPlay().equals(frag.movies.get(mPager.getCurrentItem()).getPlay())?dispatch:true;}
        else
        if(newdata.getPlay()== null && frag.movies.get(mPager.getCurrentItem()).getPlay() != null) { dispatch=true;}
        else
        if(newdata.getPlay() != null &&  frag.movies.get(mPager.getCurrentItem()).getPlay() == null) { dispatch=true;}
        if( newdata.getPost() != null && frag.movies.get(mPager.getCurrentItem()).getPost() != null)
        { dispatch=newdata.getPost().equals(frag.movies.get(mPager.getCurrentItem()).getPost())?dispatch:true; }
        else
        if(newdata.getPost() == null && frag.movies.get(mPager.getCurrentItem()).getPost() != null){ dispatch=true;}
        else
        if(newdata.getPost() != null &&  frag.movies.get(mPager.getCurrentItem()).getPost() == null){ dispatch=true;}
        if( newdata.getPromos() != null && frag.movies.get(mPager.getCurrentItem()).getPromos()!= null)
        { dispatch=newdata.getPromos().equals(frag.movies.get(mPager.getCurrentItem()).getPromos())?dispatch:true;}
        else
        if(newdata.getPromos() == null && frag.movies.get(mPager.getCurrentItem()).getPromos() != null) { dispatch=true;}
        else
        if(newdata.getPromos() != null &&  frag.movies.get(mPager.getCurrentItem()).getPromos() == null) { dispatch=true;}
        if(newdata.getReviews() != null && frag.movies.get(mPager.getCurrentItem()).getReviews() != null)
        { dispatch=newdata.getReviews().equals(frag.movies.get(mPager.getCurrentItem()).getReviews())?dispatch:true;}
        else
        if(newdata.getReviews() == null && frag.movies.get(mPager.getCurrentItem()).getReviews() != null) { dispatch=true;}
        else
        if(newdata.getReviews() != null &&  frag.movies.get(mPager.getCurrentItem()).getReviews() == null) { dispatch=true;}
        if(newdata.getSongs() != null && frag.movies.get(mPager.getCurrentItem()).getSongs() != null)
        { dispatch=newdata.getSongs().equals(frag.movies.get(mPager.getCurrentItem()).getSongs())?dispatch:true;}
        else
        if(newdata.getSongs() == null && frag.movies.get(mPager.getCurrentItem()).getSongs() != null){ dispatch=true;}
        else
        if(newdata.getSongs() != null &&  frag.movies.get(mPager.getCurrentItem()).getSongs() == null){ dispatch=true;}
        if( newdata.getWatch() != null && frag.movies.get(mPager.getCurrentItem()).getWatch() != null)
        { dispatch=newdata.getWatch().equals(frag.movies.get(mPager.getCurrentItem()).getWatch())?dispatch:true;}
        else
        if(newdata.getWatch() == null && frag.movies.get(mPager.getCurrentItem()).getWatch() != null) { dispatch=true;}
        else
        if(newdata.getWatch() != null &&  frag.movies.get(mPager.getCurrentItem()).getWatch() == null) { dispatch=true;}
        return !dispatch;
    }

    /**
     * These static helpers take the fragment explicitly; the receiver and the observer call them
     * with MoviesNowFragment.this.
     */
    public static void callIndexMovie(MoviesNowFragment frag,String url)
    {
        frag.indexMovie(url);
    }

    public static FirebaseAnalytics getFirebaseAnalytics(MoviesNowFragment frag)
    {
        return frag.mFirebaseAnalytics;
    }
    /**
     * The setters here return the value just assigned.
     */
    public static Boolean setNotifyDsetOnScroll(MoviesNowFragment frag,Boolean value)
    {
        return frag.notifydsetonScroll=value;
    }
    /**
     * Static, so the count reflects whichever instance set it last.
     */
    public static int getMoviesNowPagerCount()
    {
        return moviesnowpagercount;
    }
    public static Boolean getNotifyDsetOnScroll(MoviesNowFragment frag)
    {
        return frag.notifydsetonScroll;
    }
    public static int setMoviesNowPagerCount(int mcount)
    {
        return moviesnowpagercount=mcount;
    }


    public void handlePagerScrollforIntertitialAd(int position)
    {
    }

    /**
     * Needs the view inflated and movies loaded, since setUPPages reads both.
     */
    public static void triggerSetUpPages( final MoviesNowFragment frag)
    {
        frag.setUPPages();
    }

    public static MoviesNowAdapter getMoviesAdapter( final MoviesNowFragment frag)
    {
        return frag.mAdapter;
    }

    public static MoviesNowAdapter setMoviesAdapter( final MoviesNowFragment frag , MoviesNowAdapter adapter)
    {
        return frag.mAdapter=adapter;
    }

    public static ViewPager getPager( final MoviesNowFragment frag)
    {
        return frag.mPager;
    }
    public static ViewPager setPager( final MoviesNowFragment frag , ViewPager viewpager)
    {
        return frag.mPager=viewpager;
    }
    /**
     * Re-reads the stored deep-link preferences and moves the pager and indicator to the matching
     * movie.
     */
    public static void triggerSetupCurrentItem(MoviesNowFragment frag)
    {
        frag.setupcurrentItem();
    }

    public static FirebaseAnalytics setFirebaseAnalytics( final MoviesNowFragment frag, final FirebaseAnalytics firebaseanalytics){return frag.mFirebaseAnalytics=firebaseanalytics;}

    /**
     * Setting 0 pauses timing; any other value starts a new interval from that time.
     */
    public static long setTStartMovies(MoviesNowFragment frag,long currenttime){return frag.tStartMovies=currenttime;}
    public static String getLogTag(MoviesNowFragment frag){return frag.TAG;}
 }
