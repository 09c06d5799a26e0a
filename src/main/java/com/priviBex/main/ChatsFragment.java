/*
 * Shows a chats section built from home-feed data. The fragment gets a HomeFeedViewModel in
 * onCreateView, and in onStart binds an observer to its home-feeds LiveData for the view
 * lifecycle. On each update the observer walks the TreeMap for the first entry of type "005". It
 * copies that entry's headline and teaser fields into the fragment, then rebuilds the Epoxy list:
 * with ChatsModelBuilder when there are no messages or no signed-in non-anonymous user, otherwise
 * with ChatsSummaryModelBuilder fed one clickable row per message. The static accessors and nested
 * click listeners let those builders read the fragment's private state and open ChatHome,
 * SignInActivity or the YouTube player, all relying on the analytics instance set in onCreate.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.util.helper.AppHelper;
import app.download.listeners.ChatsModelBuilder;
import app.download.listeners.ChatsSummaryModelBuilder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.OnModelClickListener;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.priviBex.main.chatbot.ChatHome;
import com.priviBex.main.chatbot.ChatMainActivity;
import com.priviBex.main.chatbot.SignInActivity;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.FriendlyMessage;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.holder.ChatsFragmentModel;
import com.priviBex.main.holder.ChatsFragmentModel_;
import com.priviBex.main.holder.ChatsHomeSummaryModel;
import com.priviBex.main.holder.ChatsHomeSummaryModel_;
import com.priviBex.main.holder.ChatsItemsHomeModel;
import com.priviBex.main.holder.ChatsItemsHomeModel_;
import com.priviBex.main.model.HomeFeedViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChatsFragment extends Fragment {

    private final String TAG = ChatsFragment.class.getSimpleName();
    private View chatviews;
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinkedHashMap<String, String> starItemsList = new LinkedHashMap<>();
    private StarRecycleViewAdapter crAdapater;
    /**
     * Screen size in pixels, read in onCreate, used to size the Glide request options.
     */
    private int width;
    private int height;
    private EpoxyRecyclerView epoxyrviewchats;
    private HomeFeedViewModel mHomeFeedViewModel;
    private LinearLayoutManager mLinLayoutManager;
    /**
     * Once set from a feed headline or the default text, the observer never changes it again; only
     * setHeaderTextChats can replace it.
     */
    private String headerTextChats = null;
    private String chatsTeaserText = null;
    private String chatsTeaserUrl = null;
    private OnFragmentInteractionListener mListener;
    private RequestOptions myGlideOptionsDownSample;
    /**
     * Chat id to display name, filled for every message on each update and read by the row click
     * listener; entries are added or overwritten but never removed.
     */
    private Map<String, String> chatidNameMapping = new HashMap<>();
    /**
     * Chat id to photo URL, kept in step with chatidNameMapping for the same ids.
     */
    private Map<String, String> chatidNPhotoURLMapping = new HashMap<>();
    /**
     * Source of Epoxy model ids; it keeps growing across updates, so a first update with 3
     * messages yields ChatsHome0 to ChatsHome2 and the next yields ChatsHome3 onward.
     */
    private int runningIdsforChat = 0;

    private int bgColorWhite;

    private ProgressBar progressBar;

    public LinkedHashMap<String, List<ARFilterDetails>> arAvatarsMapAR;
    public LinkedHashMap<String, List<ARFilterDetails>> arFiltersMapAR;

    /**
     * Created by homeFeedsObservor and registered in onStart; holds no reference to the LiveData
     * itself.
     */
    private Observer<TreeMap<String, HomeFeeds>> mHomeFeedsObserver;

    public ChatsFragment() {
        // Required empty public constructor
    }

    /**
     * Only builds the observer; registration happens in onStart, so calling this alone shows
     * nothing.
     */
    public void homeFeedsObservor () {
        mHomeFeedsObserver =  new Observer<TreeMap<String, HomeFeeds>>() {

            @Override
            public void onChanged(@Nullable final TreeMap<String, HomeFeeds> myTreeMapHomeFeeds) {
                try {
                    // TreeMap iterates in ascending key order, so the chosen entry is the type
                    // "005" entry with the smallest key. A null map throws here and is caught at
                    // the end.
                    Iterator it = myTreeMapHomeFeeds.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, HomeFeeds> pair = (Map.Entry)it.next();
                        if( pair.getValue() != null && pair.getValue().getmType() != null && pair.getValue().getmType().equals("005")) {

                            // The headline is taken only while none is set, so later updates with
                            // a new headline leave the first one in place.
                            if (headerTextChats == null &&  pair.getValue().getmStatusHeadline() != null) {
                                headerTextChats = pair.getValue().getmStatusHeadline();
                            }

                            // Falls back to the default text when the entry has no headline, so
                            // the header is never null after a matching entry.
                            if (headerTextChats == null) {
                                headerTextChats =  "priviBex Chat";
                            }
                            // Teaser text and URL are only replaced by non-null values, so an
                            // entry lacking them keeps the previous update's values.
                            if (pair.getValue().getTeaserText() != null) {
                                chatsTeaserText = pair.getValue().getTeaserText();
                            }
                            if (pair.getValue().getTeaserUrl() != null) {
                                chatsTeaserUrl = pair.getValue().getTeaserUrl();
                            }

                            // Short-circuit order matters: the message list is checked before the
                            // user, and getCurrentUser is null-checked before isAnonymous is
                            // called.
                            if (pair.getValue().getmFriendlyMessageList() == null || pair.getValue().getmFriendlyMessageList().size() == 0 ||
                                    FirebaseAuth.getInstance().getCurrentUser() == null ||  FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                                epoxyrviewchats.buildModelsWith(new ChatsModelBuilder(ChatsFragment.this));
                            } else {

                                List<FriendlyMessage> mFriendlyMessageList = pair.getValue().getmFriendlyMessageList();
                                final List<ChatsItemsHomeModel_> chatsItemsHome = new ArrayList<>();

                                // Logged once per update that builds message rows, not once per
                                // message.
                                mFirebaseAnalytics.logEvent("Chats_FeedsHomeChatMessage_Shown", new Bundle());

                                for (FriendlyMessage friendlyMessage : mFriendlyMessageList) {
                                    // Messages named wowTBuddy get a fixed chat title instead of
                                    // the raw name.
                                    if (friendlyMessage.getName() != null && friendlyMessage.getName().equals("wowTBuddy")) {
                                        chatidNameMapping.put(friendlyMessage.getId(), "Your chats with wowTBuddy");
                                    } else {
                                        chatidNameMapping.put(friendlyMessage.getId(), friendlyMessage.getName());
                                    }
                                    chatidNPhotoURLMapping.put(friendlyMessage.getId(), friendlyMessage.getPhotoUrl());

                                    String name = friendlyMessage.getName();

                                    // The listener captures nothing from this loop; it resolves
                                    // the chat from the clicked view's tag and the two mappings at
                                    // click time, so it sees entries added by later updates.
                                    final ChatsItemsHomeModel_ chatsItemsModel = new ChatsItemsHomeModel_().id("ChatsHome" + runningIdsforChat++).chatOnclickListener(new OnModelClickListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder>() {
                                        @Override
                                        public void onClick(ChatsItemsHomeModel_ model, ChatsItemsHomeModel.Holder parentView, View clickedView, int position) {
                                            AppHelper.newStringBuilder( " tag is ").append(clickedView.getTag()).toString(); //tag is the chatid
                                            Intent intent = new Intent(getActivity(), ChatMainActivity.class);
                                            intent.putExtra("chatid", clickedView.getTag().toString());
                                            intent.putExtra("chatName", chatidNameMapping.get(clickedView.getTag().toString()));
                                            intent.putExtra("profURL", chatidNPhotoURLMapping.get(clickedView.getTag().toString()));
                                            // Started through the activity, so this needs the
                                            // fragment to still be attached.
                                            getActivity().startActivity(intent);

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics,"Chats_FeedsHomeChatMessage_Clicked");

                                        }
                                    }).friendlyMessage(friendlyMessage);
                                    // Rows keep the order of the message list.
                                    chatsItemsHome.add(chatsItemsModel);
                                }

                                // The summary builder receives the full row list built above;
                                // ChatsModelBuilder receives only the fragment.
                                epoxyrviewchats.buildModelsWith(new ChatsSummaryModelBuilder(ChatsFragment.this, chatsItemsHome));

                            }

                            // Made visible after either builder, so the list shows even in the
                            // signed-out or empty case.
                            epoxyrviewchats.setVisibility(View.VISIBLE);

                            // only the first chats feed entry is shown
                            break;
                        }
                    }
                }catch (Exception e) {
                    // Any failure, including a null map or a failed cast, is logged and that
                    // update is dropped without changing the visible list.
                    AppHelper.logException("Exception with get keys ",e);
                }
            }
        };
    }

    /**
     * These static accessors expose private fields to the model builders and click listeners; each
     * takes the fragment explicitly.
     */
    public static String getHeaderTextChats(ChatsFragment chatsFragment) {
        return chatsFragment.headerTextChats;
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static String setHeaderTextChats(ChatsFragment chatsFragment, String headerTextChats) {
        chatsFragment.headerTextChats = headerTextChats;
        return headerTextChats;
    }

    public static int getWidth(ChatsFragment chatsFragment) {
        return chatsFragment.width;
    }

    public static String setChatsTeaserText(ChatsFragment chatsFragment, String chatsTeaserText) {
        chatsFragment.chatsTeaserText = chatsTeaserText;
        return chatsTeaserText;
    }

    public static String getChatsTeaserUrl(ChatsFragment chatsFragment) {
        return chatsFragment.chatsTeaserUrl;
    }

    public static String setChatsTeaserUrl(ChatsFragment chatsFragment, String chatsTeaserUrl) {
        chatsFragment.chatsTeaserUrl = chatsTeaserUrl;
        return chatsTeaserUrl;
    }

    public static EpoxyRecyclerView getEpoxyrviewchats(ChatsFragment chatsFragment) {
        return chatsFragment.epoxyrviewchats;
    }

    public static FirebaseAnalytics getFirebaseAnalytics(ChatsFragment chatsFragment) {
        return chatsFragment.mFirebaseAnalytics;
    }

    public static Map  getChatidNameMapping(ChatsFragment chatsFragment) {
        return chatsFragment.chatidNameMapping;
    }

    public static Map  getChatidNPhotoURLMapping(ChatsFragment chatsFragment) {
        return chatsFragment.chatidNPhotoURLMapping;
    }

    public static int  getRunningIdsforChat(ChatsFragment chatsFragment) {
        return chatsFragment.runningIdsforChat;
    }

    /**
     * Returns the value before incrementing, matching the id scheme used inside the observer.
     */
    public static int  getAndIncrementRunningIdsforChat(ChatsFragment chatsFragment) {
        return chatsFragment.runningIdsforChat++;
    }

    public static RequestOptions getMyGlideOptionsDownSample(ChatsFragment chatsFragment) {
        return chatsFragment.myGlideOptionsDownSample;
    }

    public static int  getBgColorWhite(ChatsFragment chatsFragment) {
        return chatsFragment.bgColorWhite;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null when the host does not implement the interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is available in onCreate, so the analytics instance and display metrics can
        // be read here.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // Built once per instance; on a 1080 by 1920 screen it requests images at 1080 by 1920,
        // fitted to center and then rounded with a 50 pixel corner radius.
        if (myGlideOptionsDownSample == null) {
            myGlideOptionsDownSample = new RequestOptions().override(width,height);
            myGlideOptionsDownSample = myGlideOptionsDownSample.transform(new FitCenter(),
                    new RoundedCorners(50));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        chatviews = inflater.inflate(R.layout.fragment_chats_tabs, container, false);

        // Epoxy view that the observer fills; it must exist before the observer first fires, which
        // onStart guarantees by registering after the view exists.
        epoxyrviewchats = chatviews.findViewById(R.id.epoxyrviewchats);

        progressBar = chatviews.findViewById(R.id.progressBarCWordScreen);
        // Shown and hidden within this same call, so it is not visible while feed data loads.
        progressBar.setVisibility(View.VISIBLE);

        // onCreateView can run again when the view is rebuilt; the guard keeps the existing
        // ViewModel and observer.
        if (mHomeFeedViewModel == null) {
            mHomeFeedViewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);
            homeFeedsObservor();
        }

        progressBar.setVisibility(View.GONE);

        return chatviews;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Listeners that read analytics after this point get null.
        mFirebaseAnalytics = null;
        try {
            progressBar = null;
            crAdapater = null;
        } catch (Exception e) {}
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requires onCreateView to have run, so that mHomeFeedViewModel is set. The observer is
        // bound to the view lifecycle and registered only if none is registered, which avoids a second
        // observer.
        if (!mHomeFeedViewModel.getHomeFeeds().hasObservers()) {
            // With the same owner, ViewModelProvider returns the existing ViewModel; a fresh
            // observer is built so it is not the one attached to an earlier view.
            mHomeFeedViewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);
            homeFeedsObservor();
            // Binding to the view lifecycle removes the observer when the view is destroyed, which
            // lets the next onStart register again.
            mHomeFeedViewModel.getHomeFeeds().observe(getViewLifecycleOwner(), mHomeFeedsObserver);
        }
    }


    /**
     * Hosts implementing this are stored in onAttach and released in onDetach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String uri);
    }

    /**
     * Click on the entry row's sign-up item: opens ChatHome and logs the click. fragment is the
     * fragment, so it must still be attached to an activity.
     */
    public static class OpenChatHomeFromEntry implements OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> {
        /**
         * The listener holds the fragment so it can reach its activity and analytics at click
         * time.
         */
        public final ChatsFragment fragment;

        public OpenChatHomeFromEntry(ChatsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(ChatsFragmentModel_ model, ChatsFragmentModel.Holder parentView,
                            View clickedView,
                            int position) {
            Intent intent = new Intent(fragment.getActivity(), ChatHome.class);
            fragment.getActivity().startActivity(intent);
            AppHelper.logAnalyticsEvent(ChatsFragment.getFirebaseAnalytics(fragment), "Chats_FeedsHomeNewSignup_Clicked");
        }
    }

    /**
     * Opens SignInActivity with ShowSignIn set to Yes; it starts through the fragment rather than
     * its activity and logs no analytics event.
     */
    public static class OpenSignIn implements OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> {
        public final ChatsFragment fragment;

        public OpenSignIn(ChatsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(ChatsFragmentModel_ model, ChatsFragmentModel.Holder parentView,
                            View clickedView,
                            int position) {
            Intent i1 = new Intent (fragment.getActivity(), SignInActivity.class);
            i1.putExtra("ShowSignIn","Yes");
            fragment.startActivity(i1);
        }
    }

    /**
     * Plays the feed teaser in the standalone YouTube player, using chatsTeaserUrl as the video
     * id, starting at 0 with autoplay in full-screen mode.
     */
    public static class PlayTeaserFromEntry implements OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> {
        public final ChatsFragment fragment;

        public PlayTeaserFromEntry(ChatsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(ChatsFragmentModel_ model, ChatsFragmentModel.Holder parentView,
                            View clickedView,
                            int position) {
            try {
                String apiKey = fragment.getActivity().getString(R.string.you_tube_key);
                String videoId = ChatsFragment.getChatsTeaserUrl(fragment);
                boolean autoplay = true;
                boolean lightboxMode = false;
                Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                        fragment.getActivity(), apiKey, videoId, 0, autoplay, lightboxMode);
                fragment.getActivity().startActivity(intent);

            } catch (Exception e) {
                Toast.makeText(fragment.getActivity(), " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same action as OpenChatHomeFromEntry but for the summary row's model type, logged under a
     * different event name.
     */
    public static class OpenChatHomeFromSummary implements OnModelClickListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> {
        public final ChatsFragment fragment;


        public OpenChatHomeFromSummary(ChatsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(ChatsHomeSummaryModel_ model, ChatsHomeSummaryModel.Holder parentView,
                            View clickedView,
                            int position) {
            Intent intent = new Intent(fragment.getActivity(), ChatHome.class);
            fragment.getActivity().startActivity(intent);
            AppHelper.logAnalyticsEvent(ChatsFragment.getFirebaseAnalytics(fragment),"Chats_HomeChatMessage_Clicked");

        }
    }

    /**
     * Same teaser playback as PlayTeaserFromEntry, wired to the summary row's model type.
     */
    public static class PlayTeaserFromSummary implements OnModelClickListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> {
        public final ChatsFragment fragment;

        public PlayTeaserFromSummary(ChatsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(ChatsHomeSummaryModel_ model, ChatsHomeSummaryModel.Holder parentView,
                            View clickedView,
                            int position) {
            try {
                String apiKey = fragment.getActivity().getString(R.string.you_tube_key);
                String videoId = ChatsFragment.getChatsTeaserUrl(fragment);
                boolean autoplay = true;
                boolean lightboxMode = false;
                Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                        fragment.getActivity(), apiKey, videoId, 0, autoplay, lightboxMode);
                fragment.getActivity().startActivity(intent);

            } catch (Exception e) {
                Toast.makeText(fragment.getActivity(), " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
            }
        }
    }
}
