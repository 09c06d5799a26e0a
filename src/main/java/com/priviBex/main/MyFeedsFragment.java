/*
 * Shows a scrolling feed of posts in a RecyclerView, with ad placeholder rows inserted among the
 * posts. Posts are read from the static feedslist. buildAssetsWithAds turns them into the static
 * assetswithads row list and then calls setupListView, which installs an adapter and swaps the
 * progress bar for the list. onCreateView chooses between two paths: it sets up a BECallsforFeeds
 * load when feedslist is null or empty, and otherwise shows the posts already held. While the
 * fragment is resumed, a "FeedsUpdated" broadcast rebuilds the rows, and onDestroy clears both
 * static lists so the next instance takes the loading path.
 */
package com.priviBex.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.service.autofill.Dataset;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.background.BECallsforFeeds;
import com.priviBex.main.data.PostAssets;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import priviBex.backend.model.FeedrequestIdsItem;
import priviBex.backend.model.FeedresponsePostsListItem;

public class MyFeedsFragment extends Fragment {


    /**
     * Static, so it is shared by every instance of the fragment. A null or empty value sends
     * onCreateView down the loading path. This class only reads it, apart from clearing it in
     * onDestroy.
     */
    public static List<FeedresponsePostsListItem> feedslist;
    /**
     * Rows handed to the adapter, with posts and "Ad" placeholders interleaved. Each
     * buildAssetsWithAds call replaces it with a new list.
     */
    public static List<PostAssets> assetswithads;
    /**
     * Each post's celebid is looked up in this text with String.contains. A match means the row
     * gets follow flag "N".
     */
    public static String holdercelebids;
    public Uri imageUri;
    /**
     * Only whether this is null is checked. A non-null value marks every row as reacted by the
     * user, not just some of them.
     */
    public Dataset datasetreacts;
    private int listcount;
    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private Subscription getFeedsSubsription;

    private List<FeedrequestIdsItem> listids;

    private PostAssets postassets;

    private int visibleThreshold=5;
    private boolean loading = true;
    private boolean endoflist = false;
    /**
     * While false, setupListView builds and installs a new adapter. When true, it only refreshes
     * the existing one.
     */
    private boolean appendlistview = false;
    private int previousTotal=0;
    private int currentPage = 0;
    private final int maxresultinlist=20;
    private String holderpostid;

    private  String celebids;
    private  String TAG="MyFeedsFrag";
    private FirebaseAnalytics mFirebaseAnalytics;

    public AmazonS3 s3;
    public TransferUtility transferUtility;


    private PostsViewRecViewAdapter adpaterpostsview;
    /**
     * Registered in onResume and unregistered in onPause, so updates only arrive while the
     * fragment is resumed. The rebuild already installs a fresh adapter through setupListView. Any
     * exception, such as a null adapter, is swallowed and leaves the current list unchanged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                buildAssetsWithAds();
                adpaterpostsview.notifyDataSetChanged();
            }catch(Exception e){
            }
        }};
    public MyFeedsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_my_feeds, container, false);
        // These views must exist before setupListView runs, because it touches both of them
        // unconditionally.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerviewfeed);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Being offline only produces a toast. The code still goes on to pick a loading path
        // below.
        if(!CheckConnectivity.isNetworkConnected(getActivity())){
            Toast.makeText(getActivity(),R.string.network_unavailable,Toast.LENGTH_SHORT).show();
        }




        // No feed is held yet. The listener builds and shows the rows on "Success". For any other
        // flag it shows an error toast, but only if the fragment still has an activity.
        if(feedslist==null) {
            BECallsforFeeds beCallsforFeeds = new BECallsforFeeds(getActivity().getApplicationContext());
            beCallsforFeeds.setListener(new BECallsforFeeds.BECallsforFeedsListener() {
                @Override
                public void onDataLoaded(String returnflag) {
                    if(returnflag.equals("Success")){
                        buildAssetsWithAds();
                    }else if(getActivity()!=null){
                        Toast.makeText(getActivity(), R.string.unknownerror, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }else if(feedslist.isEmpty()){
            // An empty held list is handled the same way as a null one.
            BECallsforFeeds beCallsforFeeds = new BECallsforFeeds(getActivity().getApplicationContext());
            beCallsforFeeds.setListener(new BECallsforFeeds.BECallsforFeedsListener() {
                @Override
                public void onDataLoaded(String returnflag) {
                    if(returnflag.equals("Success")){
                        buildAssetsWithAds();
                    }else if(getActivity()!=null){
                        Toast.makeText(getActivity(), R.string.unknownerror, Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }else{
            // Posts are already held, so rows are rebuilt only if they are absent. When a rebuild
            // happens here, setupListView runs once inside buildAssetsWithAds and again on the
            // next line.
            if(assetswithads==null|| assetswithads.isEmpty()) {
                buildAssetsWithAds();
            }
            setupListView();

        }
        return view;
    }

    /**
     * Rebuilds assetswithads from feedslist and then shows the list. Posts with a null celebid are
     * skipped. An empty or null feedslist yields an empty row list and still calls
     * setupListView.
     */
    public void buildAssetsWithAds() {
        try{

            assetswithads = new ArrayList<PostAssets>();
            // adding is always the current size of assetswithads, so each add call appends to the
            // end. For example, feed posts 0 to 3 give the rows post0, Ad, post1, post2, post3,
            // Ad. Posts skipped for a null celebid still advance i, so ad placement follows feed
            // index, not row count.
            int adding=0;
            if(feedslist!=null &&!feedslist.isEmpty()) {
                for (int i = 0; i < feedslist.size(); i++) {
                    if (feedslist.get(i).getCelebid() != null) {
                        PostAssets postAssets = new PostAssets();
                        postAssets.setCelebid(feedslist.get(i).getCelebid());
                        postAssets.setPostid(feedslist.get(i).getPostid());
                        postAssets.setPosttext(feedslist.get(i).getPosttext());


                        postAssets.setAssetURL(feedslist.get(i).getAssetURL());
                        postAssets.setMultipleurlflag(feedslist.get(i).getMultipleurlflag());
                        postAssets.setEventype(feedslist.get(i).getEventtype());
                         // Example: if holdercelebids contains the post's celebid, the row gets
                         // "N". Any other post gets "ReccoFeeds".
                         if(holdercelebids.contains(feedslist.get(i).getCelebid())){
                            postAssets.setFollowflagrequired("N");
                         }else{
                             postAssets.setFollowflagrequired("ReccoFeeds");
                         }


                        String txtreact;
                        // Example: with datasetreacts set and a total of "12", the row shows "You
                        // & 12" with select flag "Y". With datasetreacts null and no total, it
                        // shows "0" with flag "N".
                        if (datasetreacts == null) {
                            //////User hasn't reacted anything on this post so set the count only
                            if (feedslist.get(i).getTotalReacts() != null) {
                                postAssets.setTotalReacts(feedslist.get(i).getTotalReacts());

                            } else {
                                postAssets.setTotalReacts("0");
                            }
                            postAssets.setSelectFlag("N");
                        } else {
                            //User has reacted on this post
                            if (feedslist.get(i).getTotalReacts() != null) {
                                txtreact = "You & " + feedslist.get(i).getTotalReacts();
                            } else {
                                txtreact = "You reacted";
                            }
                            postAssets.setTotalReacts(txtreact);
                            postAssets.setSelectFlag("Y");
                        }
                        // Every rebuild resets the chosen reaction to "0".
                        postAssets.setWhichReact("0");
                        postAssets.setEvent(feedslist.get(i).getEvent());
                        postAssets.setEventtimestamp(feedslist.get(i).getEventtimestamp());
                        //////Type of content
                        postAssets.setContentType(feedslist.get(i).getContentType());
                        assetswithads.add(adding, postAssets);
                        // Insert an ad placeholder after every post whose index is a multiple of three
                        if (i % 3 == 0) {
                            PostAssets ad = new PostAssets();
                            ad.setContentType("Ad");
                            adding++;
                            assetswithads.add(adding,ad);
                        }
                        adding++;

                    }
                }
            }
            // Also reached for an empty feed, so the progress bar is hidden either way.
            setupListView();
        }catch(Exception e){
            // If this is reached, setupListView is skipped, so the progress bar stays visible.
            AppHelper.logException("Exception in  setup listview", e);
        }

    }

    /**
     * Needs the views from onCreateView and a non-null assetswithads. The new adapter gets a
     * subList view of at most the first 19 rows. For example, 30 rows give 19 shown and 5 rows
     * give 5.
     */
    public void setupListView(){
        if(!appendlistview) {
            adpaterpostsview= new PostsViewRecViewAdapter(getActivity(), R.layout.postsview, assetswithads.subList(0,Math.min(19, assetswithads.size())), "Feeds",Glide.with(this));
            LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adpaterpostsview);
        }else{

            // When appending, the rows are assumed to be already in the adapter's list, so only a
            // refresh is requested.
            adpaterpostsview.notifyDataSetChanged();
        }
        // The progress bar is hidden on both paths, even when there are no rows.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Does nothing while mListener is null. onDetach sets it back to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and set to null in onDestroy.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter and clears both static lists, so a fragment created later finds
        // feedslist null and loads again. Exceptions here are ignored.
        super.onDestroy();
        mFirebaseAnalytics=null;
        try {
            if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
            if(adpaterpostsview!=null){
                adpaterpostsview=null;
            }
            if(assetswithads!=null){
                assetswithads=null;
            }
            if(feedslist!=null){
                feedslist=null;
            }
        }catch (Exception e){}
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here until onPause, broadcasts with the action "FeedsUpdated" reach the receiver.
        getActivity().registerReceiver(receiver, new IntentFilter("FeedsUpdated"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume. Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Callback that a host implements to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
