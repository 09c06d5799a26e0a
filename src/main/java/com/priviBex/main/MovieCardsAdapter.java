/*
 * Binds a list of link cards for a movie section into a RecyclerView: each row shows an image, a
 * source label, an optional rating and a title, taken from two lists indexed the same way (row
 * maps and a label list). In the "Asks" section, a row with a Goal also reads a share count from
 * Firebase Realtime Database and shows progress toward that goal. Tapping a card notifies an
 * optional listener and opens its Url in a puzzle download screen, an in-app web view, a Custom
 * Tab, the app's own movie screen or the YouTube player. It then raises the section's stored
 * priority through a shared ViewModel and logs an analytics event.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.priviBex.main.data.MoviesRecommendedPriority;
import com.priviBex.main.model.PriorityViewModel;
import com.priviBex.main.puzzles.HttpDownloadActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MovieCardsAdapter extends RecyclerView.Adapter<MovieCardsAdapter.MoviesCardViewHolder> {
    private String TAG = "MovieCards";
    /**
     * Row data; each map may carry Image, Title, Rating, Url and Goal keys, and this list's size
     * alone decides the item count.
     */
    private List<Map<String, String>> reviewsList;
    /**
     * Labels that match reviewsList by index, used as source text, listener argument, priority map
     * key and movie name for in-app links, so this list needs at least as many entries as
     * reviewsList.
     */
    private List<String> listreviewers;
    private Context reviewscardctx;
    /**
     * Rebuilt on every setImageConfig call, so it only ever holds the options of the latest image
     * loaded.
     */
    private RequestOptions myGlideOptionsDownSample;
    private PriorityViewModel moviesViewModelforPriority;

    /**
     * Caches the card's views; the goal panel views (rellaygoal and its three texts) are filled
     * only for Asks rows.
     */
    public class MoviesCardViewHolder extends RecyclerView.ViewHolder {
        private ImageView externalpromourl1;
        private TextView externalpromosource1;
        private TextView externalpromoscore1;
        private TextView externalpromourltitle1;
        private LinearLayout layoutpromourl1;
        private TextView tvgoalstext;
        private TextView tvgoalvalue;
        private TextView tvactualvalue;
        private RelativeLayout rellaygoal;
        public MoviesCardViewHolder(View v) {
            super(v);
            externalpromourl1 =(ImageView) v.findViewById(R.id.externalpromourl1);
            externalpromosource1 = (TextView) v.findViewById(R.id.externalpromosource1);
            externalpromoscore1 = (TextView) v.findViewById(R.id.externalpromoscore1);;
            externalpromourltitle1 =(TextView) v.findViewById(R.id.externalpromourltitle1);
            layoutpromourl1 =(LinearLayout) v.findViewById(R.id.layoutpromourl1);
            rellaygoal = v.findViewById(R.id.rellaygoal);
            tvgoalstext = v.findViewById(R.id.tvgoalstext);
            tvgoalvalue = v.findViewById(R.id.tvgoalvalue);
            tvactualvalue = v.findViewById(R.id.tvactualvalue);
            // Runs once per created holder, not once per adapter, so each new row defines its own
            // Custom Tabs connection callback.
            preWarmCustomTabs();
        }
    }

    /**
     * Loads the image URL with Glide at the given size; a width or height of 0 falls back to the
     * view's layout params, e.g. (0, 250) uses the layout width and 250 high. RGB_565 decoding
     * uses half the memory per pixel of ARGB_8888, and a 10% thumbnail shows first while the full
     * image loads.
     */
    private void setImageConfig(String string,ImageView imagetoload,int imagewidth,int imageheight){
        if (imagewidth==0){
            imagewidth = imagetoload.getLayoutParams().width;
        }
        if (imageheight==0){
            imageheight = imagetoload.getLayoutParams().height;
        }
        myGlideOptionsDownSample = new RequestOptions()
                .override(imagewidth,imageheight)
                .format(DecodeFormat.PREFER_RGB_565).transforms(new CenterCrop(),new RoundedCorners(10)).downsample(DownsampleStrategy.CENTER_INSIDE);


                Glide.with(imagetoload)
                        .load(string)
                        .apply(myGlideOptionsDownSample)
                        .thumbnail(0.1f)
                        .into(imagetoload);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built before its data arrives shows no rows
        // instead of failing.
        return reviewsList != null ? reviewsList.size() :0;
    }

    /**
     * Set from the Custom Tabs service callback in preWarmCustomTabs; the click handler uses the
     * session only when it is not null.
     */
    public CustomTabsClient mCustomTabsClient;
    public CustomTabsSession mCustomTabsSession;
    private MoviesRecommendedPriority mMrp;
    private FirebaseAnalytics mFirebaseAnalytics;
    public String moviename;
    public String section;

    /**
     * The context must be a FragmentActivity, since it is the owner passed to ViewModelProvider;
     * the PriorityViewModel is therefore shared with other code scoped to the same activity.
     */
    public MovieCardsAdapter(List<Map<String, String>> reviewsList,List<String> listreviewers, Context reviewcardctx,String mMovieName,String mSection) {
        this.reviewsList = reviewsList;
        this.reviewscardctx = reviewcardctx;
        this.listreviewers = listreviewers;
        this.moviename = mMovieName;
        this.section = mSection;
        this.moviesViewModelforPriority = new ViewModelProvider((FragmentActivity) reviewscardctx).get(PriorityViewModel.class);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(reviewscardctx);
    }

    /**
     * Leaves moviename, section, the ViewModel and analytics unset; with section null,
     * onBindViewHolder skips the goal block entirely.
     */
    public MovieCardsAdapter(List<Map<String, String>> reviewsList,List<String> listreviewers, Context reviewcardctx) {
        this.reviewsList = reviewsList;
        this.reviewscardctx = reviewcardctx;
        this.listreviewers = listreviewers;
    }

    private int mClickcounter = 0;
    @Override
    public void onBindViewHolder(@NonNull MovieCardsAdapter.MoviesCardViewHolder holder, int position) {
        try {

            // Only an Asks row with a Goal fetches data; any other row in a non-null section hides
            // the panel, so a recycled view does not keep a previous goal.
            if (section != null) {
                if (section.equals("Asks") && reviewsList.get(position).get("Goal") != null) {

                    final String b = String.format("Shares - Requested : %s ", reviewsList.get(position).get("Goal"));
                    // The share count is read once from goals/movies/<moviename>/SHARE rather than
                    // watched, so the card shows the value as of bind time.
                    String s = String.format("goals/movies/%s/SHARE", moviename);
                    DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference().child(s);
                    dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // The read completes asynchronously; if the holder has since been
                            // rebound to another row, writing here would show this goal on the
                            // wrong card, so the result is dropped.
                            if (holder.getAdapterPosition() != position) return;

                            String s2 = String.format("Received : %s ", dataSnapshot.getValue());

                            holder.tvgoalvalue.setText(b);
                            holder.tvactualvalue.setText(s2);
                            if (reviewsList.get(position).get("Goal") != null && dataSnapshot.getValue() != null) {
                                // Example: Goal "200" and a received value of 150 give 150/200*100
                                // = 75, shown as 75% plus the pending text. Only a value strictly
                                // above the goal shows the reached text, so exactly 200 shows
                                // 100%. Non-numeric values throw here and leave the status text
                                // unchanged.
                                try {
                                    Double dGoal = Double.parseDouble(reviewsList.get(position).get("Goal"));
                                    Double dActual = Double.parseDouble(dataSnapshot.getValue().toString());
                                    if (dActual > dGoal) {
                                        String goalreached = reviewscardctx.getResources().getString(R.string.goalreached);
                                        holder.tvgoalstext.setText(goalreached);
                                    } else {
                                        Double percentreached = (dActual / dGoal) * 100;
                                        String goalpending = percentreached.intValue() + "% " + reviewscardctx.getResources().getString(R.string.goalpending);
                                        holder.tvgoalstext.setText(goalpending);
                                    }
                                } catch (Exception e) {
                                }

                            }

                            // Shown even when the goal or the received value is missing, with only
                            // the two value lines set.
                            holder.rellaygoal.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            if (holder.getAdapterPosition() != position) return;
                            // A failed or denied read hides the panel for this row.
                            holder.rellaygoal.setVisibility(View.GONE);
                        }


                    });
                } else {
                    holder.rellaygoal.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            AppHelper.combine("Exception with Asksgoals ",e);
        }

        // Passes a fixed 250x250 size, so the layout-param fallback in setImageConfig is not used
        // here.
        setImageConfig(reviewsList.get(position).get("Image"),holder.externalpromourl1,250,250);
        holder.externalpromosource1.setText(listreviewers.get(position));
        // The score view's visibility is set on both branches, so a recycled row never keeps an
        // old score.
        if ( reviewsList.get(position).get("Rating") != null) {
            holder.externalpromoscore1.setText(reviewsList.get(position).get("Rating"));
            holder.externalpromoscore1.setVisibility(View.VISIBLE);
        } else {
            holder.externalpromoscore1.setVisibility(View.GONE);
        }
        holder.externalpromourltitle1.setText(reviewsList.get(position).get("Title"));
        // The click handler reads the row from this tag, which is reset on every bind.
        holder.layoutpromourl1.setTag(position);
        holder.layoutpromourl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int i = (int) v.getTag();
                if (listener != null) {
                    // Arguments are passed as Url, section, label and the row index as text, in
                    // that order.
                    listener.onClicked(reviewsList.get(i).get("Url"), section, listreviewers.get(i), String.valueOf(i));
                }

                // Checks run in order: any Url containing http takes the web branch first, so .puz
                // and twitter links are matched only if they also contain http. A privibex movie
                // link comes next, and anything else is handed to YouTube as a video id.
                if (reviewsList.get(i).get("Url").contains("http")) {

                    if (reviewsList.get(i).get("Url").contains(".puz")) {
                        Intent intent = new Intent(reviewscardctx, HttpDownloadActivity.class);
                        intent.putExtra("puzurl", reviewsList.get(i).get("Url"));
                        reviewscardctx.startActivity(intent);
                    } else {
                        String url = reviewsList.get(i).get("Url");
                        if (url.contains("//twitter.com")) {
                            Intent intent = new Intent(reviewscardctx,WebViewActivity.class);
                            intent.putExtra("url",url);
                            reviewscardctx.startActivity(intent);
                        } else {
                            // When the session exists the Custom Tab is tied to it and its
                            // warmed-up connection; otherwise a plain builder is used.
                            CustomTabsIntent.Builder intentBuilder;
                            // if CustomTabsSession is used
                            if (mCustomTabsSession != null) {
                                intentBuilder = new CustomTabsIntent.Builder(mCustomTabsSession);
                            } else {
                                intentBuilder = new CustomTabsIntent.Builder();
                            }

                            intentBuilder.setToolbarColor(reviewscardctx.getResources().getColor(R.color.colorPrimary));
                            intentBuilder.setStartAnimations(reviewscardctx, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            intentBuilder.setExitAnimations(reviewscardctx, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                            CustomTabsIntent customTabsIntent = intentBuilder.build();
                            customTabsIntent.launchUrl(reviewscardctx, Uri.parse(url));
                        }
                    }
                } else if (reviewsList.get(i).get("Url").contains("privibex://movies/")) {
                    // Brings an existing instance to the front instead of stacking a new one, and
                    // passes the label as the movie Name to show.
                    Intent it_repeat = new Intent(reviewscardctx, NewNavwowTBaseActivity.class);
                    it_repeat.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    it_repeat.setAction("ShowMovie");
                    it_repeat.putExtra("Now", "No");
                    it_repeat.putExtra("Recent", "No");
                    it_repeat.putExtra("Older", "No");
                    it_repeat.putExtra("Name", listreviewers.get(i));
                    reviewscardctx.startActivity(it_repeat);

                    // commit writes synchronously, so Section, Subsection, Position and Name are
                    // stored before the handler goes on; Subsection is looked up in a static
                    // mapping keyed by the label.
                    SharedPreferences prefs = reviewscardctx.getSharedPreferences("MyPreferences", reviewscardctx.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Section", "Movies");
                    editor.putString("Subsection", PriviBexBaseActivity.moviessubsectionmapping.get(listreviewers.get(i)));
                    editor.putString("Position", listreviewers.get(i));
                    editor.putString("Name", listreviewers.get(i));
                    editor.commit();
                } else {
                    try {
                        // The context is cast to Activity; any exception while building or
                        // starting the intent shows the install message instead.
                        Intent it_repeat = YouTubeStandalonePlayer.createVideoIntent((Activity) reviewscardctx, reviewscardctx.getString(R.string.you_tube_key),
                                reviewsList.get(i).get("Url"), 0, true, true);
                        reviewscardctx.startActivity(it_repeat);
                    } catch (Exception e) {
                        Toast.makeText(reviewscardctx," Please install YouTube on your mobile to play this video ",Toast.LENGTH_LONG).show();
                    }
                }
                // Raises the priority only while it is below 100: the value gains 50, and the
                // label is recorded in the next-level map if new. Once recorded labels exceed 60%
                // of all labels, priority becomes the raised value plus 100. Example: priority 40,
                // 5 labels, 4 recorded after this click: 4/5 = 0.8 > 0.6, so priority becomes
                // 40+50+100 = 190. With 3 of 5 (exactly 0.6) only the map changes, and the +50
                // value is stored only as that map entry.
                try {
                    mMrp = moviesViewModelforPriority.loadMoviesSectionPriority(moviename,section);
                    int priority = mMrp.getPriority();
                    if (priority<100){
                        priority = priority+50;
                        if (mMrp.getNextlevlpriority() == null) {
                            LinkedHashMap<String, String> hmap = new LinkedHashMap<>();
                            hmap.put(listreviewers.get(i), "" + priority);
                            mMrp.setNextlevlpriority(hmap);
                        }
                        if (!mMrp.getNextlevlpriority().containsKey(listreviewers.get(i))) {
                            mMrp.getNextlevlpriority().put(listreviewers.get(i), "" + priority);
                        }
                        if (((double) mMrp.getNextlevlpriority().size() / (double) listreviewers.size()) > 0.6) {
                            mMrp.setPriority(priority + 100);
                        }
                        // Saved through the ViewModel whether or not the priority itself changed,
                        // so a newly recorded label is kept.
                        moviesViewModelforPriority.updateMoviesPriority(mMrp);
                    }
                }catch (Exception e){
                    String s = "Exception with mMRP data "+ e + " for section "+section + " for movie"+moviename;
                }

                try
                {
                    // The clicked Url is logged as the content type parameter of the event.
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, reviewsList.get(i).get("Url"));
                    mFirebaseAnalytics.logEvent("ClickedOn_ExternalContentURL",params);
                }catch (Exception e){}


            }

        });


    }

    @NonNull
    @Override
    public MoviesCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_promos, parent, false);
        MoviesCardViewHolder vh = new MoviesCardViewHolder(view);
        return vh;
    }

    @Override
    public void onViewRecycled(@NonNull MoviesCardViewHolder holder) {
        try {
            // Cancels any pending load and clears the image, so a recycled view does not show the
            // old picture or receive a late result.
            Glide.with(holder.externalpromourl1).clear(holder.externalpromourl1);
        }catch (Exception e){

        }
    }
    /**
     * Defines a service callback that, on connection, stores the client, warms up the browser and
     * opens a session for later Custom Tabs launches; the session lives in adapter fields and so
     * is shared by all rows.
     */
    public void preWarmCustomTabs() {
        CustomTabsServiceConnection customTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                mCustomTabsClient = client;
                mCustomTabsClient.warmup(0L);
                mCustomTabsSession = mCustomTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

    }

    /**
     * Callback for card taps, invoked before the adapter's own Url handling.
     */
    public interface OnCallTriggerListener {
        public void onClicked(String reviewUrl, String reviewername, String reviewerscore, String movieName);
    }
    public OnCallTriggerListener listener;

    /**
     * Replaces any earlier listener; passing null turns the callback off, since the click handler
     * checks for null.
     */
    public void setListener(OnCallTriggerListener listenerToCall){
        listener = listenerToCall;
    }
}
