/*
 * Shows three movie tabs (Now, Recent, Older) in a ViewPager joined to a TabLayout, and picks the
 * starting tab from a "Subsection" string in shared preferences. That choice is applied again on
 * resume and whenever a "MoviesUpdated" broadcast arrives. Each page change broadcasts
 * "FireBaseEventTrigger" with the position and logs a Firebase Analytics event with the seconds
 * spent in the active section; onStart opens that timer and onStop logs and closes it. The
 * receiver is registered in onResume and unregistered in onPause, so those two calls must stay
 * paired. The pager adapter keeps one child fragment per tab in fields that onDestroy clears.
 */
package com.priviBex.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.util.helper.AppHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MoviesConsolidatedFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String TAG = "MoviesConsol";

    private MoviesPagerAdapter mMoviesPagerAdapter;
    private ViewPager mViewPagerMovies;
    private SharedPreferences preferences;
    private MoviesNowFragment nowFragment;
    private MoviesRecentFragment recentFragment;
    private MoviesOlderFragment olderFragment;

    /**
     * Fallback tab titles, replaced in onCreateView by string resources; getPageTitle reads these
     * fields, so tabs and pager titles come from the same strings.
     */
    private String mNowString = "Now";
    private String mRecentString = "Recent";
    private String mOlderString = "Older";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * tStart is the millisecond start of the current timing window; 0 means no window is open, and
     * then logFireBaseEvent logs nothing.
     */
    private long tStart, tEnd, tDiff;
    /**
     * Event name and "Section" value for analytics, set only by setFESection from the pager's
     * current position; it stays null until that first runs.
     */
    private String ActiveSection;

    public MoviesConsolidatedFragment() {
        // Required empty public constructor
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_movies_consolidated, container, false);

        mNowString = getActivity().getResources().getString(R.string.tab_now);
        mRecentString = getActivity().getResources().getString(R.string.tab_recent);
        mOlderString = getActivity().getResources().getString(R.string.tab_older);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tablayoutconsolidatemovies);

        tabLayout.addTab(tabLayout.newTab().setText(mNowString), 0);
        tabLayout.addTab(tabLayout.newTab().setText(mRecentString), 1);
        tabLayout.addTab(tabLayout.newTab().setText(mOlderString), 2);

        preferences = getActivity().getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);

        mMoviesPagerAdapter = new MoviesPagerAdapter(getChildFragmentManager());
        mViewPagerMovies = (ViewPager) rootView.findViewById(R.id.pagermoviesconsolidated);
        mViewPagerMovies.setAdapter(mMoviesPagerAdapter);
        // A limit of 3 with only 3 pages keeps every page within reach of the current one, so the
        // ViewPager never tears down any of the three child fragments while swiping.
        mViewPagerMovies.setOffscreenPageLimit(3);

        // Runs before setupWithViewPager and setFESection so the stored subsection picks the first
        // tab and ActiveSection matches it; setFESection still runs when no subsection is stored.
        setupcurrentItem();

        tabLayout.setupWithViewPager(mViewPagerMovies);

        setFESection();

        mViewPagerMovies.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // logFireBaseEvent below still sees the ActiveSection of the page being left, so
                // the elapsed time is charged to that page before setFESection switches to the new
                // one.
                if (i == 1) {
                    Intent mIntent = new Intent("FireBaseEventTrigger");
                    mIntent.putExtra("FireBaseEventTriggerPosition", "1");
                    getActivity().sendBroadcast(mIntent);
                }
                if (i == 2){
                    Intent mIntent = new Intent("FireBaseEventTrigger");
                    mIntent.putExtra("FireBaseEventTriggerPosition", "2");
                    getActivity().sendBroadcast(mIntent);
                }
                if (i == 0) {
                    Intent mIntent = new Intent("FireBaseEventTrigger");
                    mIntent.putExtra("FireBaseEventTriggerPosition", "0");
                    getActivity().sendBroadcast(mIntent);
                }
                logFireBaseEvent(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references so the pager, the adapter and the cached child fragments do not outlive
        // the fragment; setAdapter(null) detaches the pager from the adapter first.
        try {
            mFirebaseAnalytics = null;
            if (mViewPagerMovies != null) {
                mViewPagerMovies.setAdapter(null);
                mViewPagerMovies = null;
            }
            if (mMoviesPagerAdapter != null) {
                mMoviesPagerAdapter = null;
            }
            if(nowFragment != null) {
                nowFragment = null;
            }
            if(recentFragment != null) {
                recentFragment = null;
            }
            if(olderFragment != null) {
                olderFragment = null;
            }
        }
        catch (Exception e) {
            AppHelper.logException(" Unregister Receiver exception ", e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Reads the preference again so that a subsection changed while this fragment was paused
        // is shown on return.
        setupcurrentItem();
        getActivity().registerReceiver(receiver, new IntentFilter(
                "MoviesUpdated"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the timing window that logFireBaseEvent measures.
        tStart = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (mViewPagerMovies != null) {
                // Logs the time spent on the visible tab when the fragment stops. logFireBaseEvent
                // restarts the timer, so the reset to 0 below closes the window and time spent
                // stopped is not counted until onStart.
                int position = mViewPagerMovies.getCurrentItem();
                logFireBaseEvent(position);
            }
        tStart = 0;
        }
        catch (Exception e) {

        }
    }

    /**
     * Maps pager position 0, 1 or 2 to its section name; any other position leaves the previous
     * name in place.
     */
    public void setFESection(){
        if (mViewPagerMovies != null) {
            switch (mViewPagerMovies.getCurrentItem()) {
                case 0: ActiveSection  = "L02_Now";
                    break;
                case 1: ActiveSection = "L02_Recent";
                    break;
                case 2: ActiveSection = "L02_Older";
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * Selects tab 0, 1 or 2 for a stored "Subsection" of "Now", "Recent" or "Older". An unknown
     * value leaves the tab unchanged but still refreshes ActiveSection, and a missing key does
     * nothing. Preferences are opened here only if onCreateView has not set them.
     */
    private void setupcurrentItem(){


        if(preferences==null){
            preferences = getActivity().getSharedPreferences("MyPreferences",Context.MODE_MULTI_PROCESS);
        }
        if(preferences.getString("Subsection",null) !=null){
            String subSection = preferences.getString("Subsection",null);
            switch(subSection){
                case "Now":
                    mViewPagerMovies.setCurrentItem(0);
                    // Selects at once, then posts the same selection and an adapter refresh to run
                    // later from the view's queue, after layout work already pending on the pager.
                    mViewPagerMovies.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPagerMovies.setCurrentItem(0);
                            mMoviesPagerAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case "Recent":
                    mViewPagerMovies.setCurrentItem(1);
                    mViewPagerMovies.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPagerMovies.setCurrentItem(1);
                            mMoviesPagerAdapter.notifyDataSetChanged();
                        }
                    });
                    break;

                case "Older":
                    mViewPagerMovies.setCurrentItem(2);
                    mViewPagerMovies.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPagerMovies.setCurrentItem(2);
                            mMoviesPagerAdapter.notifyDataSetChanged();
                        }
                    });
                    break;

            }
            // setCurrentItem updates the current position synchronously, so the section name read
            // here already reflects the new tab.
            setFESection();
        }
    }

    /**
     * Expects "Now", "Recent" and "Older" extras holding "Yes" for each tab whose data changed. If
     * one of them is missing, equals throws on null; the catch below logs it and skips the rest of
     * the handling.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String mNoww = extras.getString("Now");
                String mRecentt = extras.getString("Recent");
                String mOldd = extras.getString("Older");
                String reason = extras.getString("Reason");
                try {
                    if (mNoww.equals("Yes") || mRecentt.equals("Yes") || mOldd.equals("Yes")) {
                        if (mMoviesPagerAdapter != null) {
                            if (mNoww.equals("Yes")) {
                                // Raises a static flag on PriviBexBaseActivity for each changed
                                // tab; nothing here clears those flags.
                                PriviBexBaseActivity.notifynowchildadapters = true;
                            }

                            if (mRecentt.equals("Yes")) {
                                PriviBexBaseActivity.notifyrecentchildadapters = true;
                            }
                            if (mOldd.equals("Yes")) {
                                PriviBexBaseActivity.notifyolderchildadapters = true;
                            }

                            // A null reason or any reason other than "Exception" reapplies the
                            // stored subsection; with "Exception" only the flags are set. The
                            // getActivity check skips this step after the fragment is detached.
                            if (reason == null) {
                                if (getActivity() != null) {
                                    setupcurrentItem();
                                }
                            } else if (!reason.equals("Exception")) {
                                if (getActivity() != null) {
                                    setupcurrentItem();
                                }
                            }
                        }
                    }

                }
                catch (Exception e) {
                    AppHelper.logException("Exception processing broadcast receiver ", e);
                }
            }

        }
    };

    /**
     * Fixed three-page adapter whose pages are the outer fragment's cached child fragments.
     */
    public class MoviesPagerAdapter extends FragmentStatePagerAdapter
    {

        public MoviesPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Creates each tab's fragment once and returns the same instance on later calls; any
         * position outside 0–2 falls back to the Now fragment.
         */
        @Override
        public Fragment getItem(int position)
        {
            Fragment f = null;

            switch (position)
            {
                case 0:
                    if(nowFragment == null) {
                        nowFragment = new MoviesNowFragment();
                    }
                    f = nowFragment;
                    break;
                case 1:
                    if(recentFragment == null) {
                        recentFragment = new MoviesRecentFragment();
                    }
                    f = recentFragment;
                    break;
                case 2:
                    if(olderFragment == null) {
                        olderFragment = new MoviesOlderFragment();
                    }
                    f = olderFragment;
                    break;
                default:
                    if(nowFragment == null) {
                        nowFragment = new MoviesNowFragment();
                    }
                    f = nowFragment;
                    break;
            }

            return f;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Stays null for positions outside 0–2.
            String title=null;

            switch (position)
            {
                case 0:
                    title = mNowString;
                    break;
                case 1:
                    title = mRecentString;
                    break;
                case 2:
                    title = mOlderString;
                    break;
            }

            return title;
        }

        @Override
        public int getCount()
        {
            return 3;
        }

    }

    /**
     * Measures whole seconds since tStart and logs them under ActiveSection. For example, tStart
     * 10,000 and tEnd 75,500 give (65,500)/1000 = 65, since integer division drops the fraction.
     * Nothing is logged when tStart is 0 or not earlier than now. The timer then restarts and
     * ActiveSection follows the current page. Exceptions, such as a null activity after detach,
     * are caught and logged.
     */
    public void logFireBaseEvent(int position) {
        try {
            tEnd = System.currentTimeMillis();
            if (tStart > 0 && tStart < tEnd) {
                tDiff = (tEnd - tStart) / 1000l;
                Bundle bundle = new Bundle();
                bundle.putString("Section", ActiveSection);
                bundle.putLong("value", tDiff);
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity().getApplicationContext());
                mFirebaseAnalytics.logEvent(ActiveSection, bundle);

            }
            tStart = System.currentTimeMillis();
            setFESection();
        }
        catch (Exception e) {
            AppHelper.logException(" Exception with Firebase event log Moviesconsolfrag : ", e);
        }
    }
}
