/*
 * Hosts two sticker pages in a ViewPager linked to a TabLayout: page 0 is a CollectiblesFragment
 * for Tamil packs and page 1 a CustomStickersFragment. The nested pager adapter caches both child
 * fragments, so getItem hands back the same instances. setCurrentTab and setPagerPosition let
 * callers switch pages. When the view does not exist yet, setPagerPosition leaves a flag that
 * onCreateView uses to open page 1. onDestroyView unlinks and drops the views and adapter, so
 * until the view is rebuilt both setters either do nothing or only set the flag.
 */
package com.priviBex.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class CollectiblesMasterFragment extends Fragment {

    private CollectiblesPagerAdapter mCollectiblesPagerAdapter;

    private final String TAG = "CollectiblesMaste";
    private CollectiblesFragment cfmTamil, cfmEnglish;


    private TabLayout tablayoutconsolidatestickers;
    private ViewPager mViewPagerStickers;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Title for page 0 returned by getPageTitle; it is the label shown once setupWithViewPager
     * rebuilds the tabs.
     */
    private static final String mTamilString = "Ready to use";

    private static final String mCustomString = "Personalize";

    private static final String ARG_PARAM2 = "param2";
    /**
     * Set when setPagerPosition runs before the view exists; onCreateView consumes it once.
     */
    private Boolean defaulttoPersonal = false;



    public CollectiblesMasterFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps defaulttoPersonal across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_collectibles_master, container, false);

        tablayoutconsolidatestickers = (TabLayout) view.findViewById(R.id.tablayoutconsolidatecollectibles);

        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so these two
        // labels are replaced.
        tablayoutconsolidatestickers.addTab(tablayoutconsolidatestickers.newTab().setText("Ready to Use"), 0);
        tablayoutconsolidatestickers.addTab(tablayoutconsolidatestickers.newTab().setText(mCustomString), 1);

        // The adapter is created again after onDestroyView nulled it. The child fragment manager
        // ties the pages to this fragment.
        if ( mCollectiblesPagerAdapter == null )
            mCollectiblesPagerAdapter = new CollectiblesPagerAdapter(getChildFragmentManager());
        mViewPagerStickers = (ViewPager) view.findViewById(R.id.pagercollectiblesconsolidated);
        mViewPagerStickers.setAdapter(mCollectiblesPagerAdapter);
        tablayoutconsolidatestickers.setupWithViewPager(mViewPagerStickers);
        // Opens the second page whatever index setPagerPosition received, then clears the flag.
        if (defaulttoPersonal) {
            mViewPagerStickers.setCurrentItem(1);
            defaulttoPersonal = false;
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Unlinks the tabs before the pager drops its adapter, then clears the fields so the
            // setters see no view.
            if (tablayoutconsolidatestickers != null )
                tablayoutconsolidatestickers.setupWithViewPager(null);
            if (mViewPagerStickers != null )
                mViewPagerStickers.setAdapter(null);
            mViewPagerStickers = null;
            mCollectiblesPagerAdapter = null;
            tablayoutconsolidatestickers = null;
        }catch (Exception e) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Jumps the pager straight to page i; has no effect while the view is gone.
     */
    public void setCurrentTab(int i) {
        if ( mViewPagerStickers != null )
            mViewPagerStickers.setCurrentItem(i);
    }

    /**
     * Selects tab i in the TabLayout, which moves the linked pager. Without a view only the flag
     * is set, and the index itself is not kept.
     */
    public void setPagerPosition(int i ) {
        if ( tablayoutconsolidatestickers != null ) {
            TabLayout.Tab tab = tablayoutconsolidatestickers.getTabAt(i);
            tablayoutconsolidatestickers.selectTab(tab);
        }
        else {
            defaulttoPersonal = true;
        }
    }

    /**
     * Pager adapter for exactly two pages; getCount, getItem and getPageTitle must stay in step if
     * a page is added.
     */
    public static class CollectiblesPagerAdapter extends FragmentStatePagerAdapter {


        public CollectiblesFragment collectiblesFragment;
        public CustomStickersFragment customStickersFragment;

        public CollectiblesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates each page on first request and caches it in the public fields. Positions other
         * than 0 and 1 give null, and an exception triggers notifyDataSetChanged and returns null.
         */
        @Override
        public Fragment getItem(int position) {
            try {
                switch (position) {
                    case 0:
                        if (collectiblesFragment == null)
                            collectiblesFragment = CollectiblesFragment.newInstance("Tamil");
                        return collectiblesFragment;
                    case 1:
                        if ( customStickersFragment == null )
                            customStickersFragment = CustomStickersFragment.newInstance("Duh","DoobyDooo");
                        return customStickersFragment;
                    default:
                        return null;
                }
            } catch (Exception e) {
                notifyDataSetChanged();
                String ExceptionInfo = "Exception with fragments create " + e;
                return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return mTamilString;
                case 1:
                    return mCustomString;
                default:
                    return null;
            }
        }
    }
}
