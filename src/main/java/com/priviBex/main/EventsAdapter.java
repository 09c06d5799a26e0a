/*
 * Shows a RecyclerView list of posts, each row with a profile picture, the poster's id as the
 * name, the text, a relative post time, a main image and, for some event types, a book or remind
 * button. onBindViewHolder fills each row and attaches a tap handler that routes the image's tag
 * URL to an in-app web view, a fullscreen image screen or a Custom Tab. The same tap raises a
 * section priority stored through PriorityViewModel. The adapter's list, context, orientation and
 * view model are shared through static accessors that take the adapter, which the inner holder and
 * listeners use.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.MoviesRecommendedPriority;
import com.priviBex.main.data.PostAssets;
import com.priviBex.main.model.PriorityViewModel;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventsAdapter
        extends RecyclerView.Adapter<EventsAdapter.EventsViewHolder> {

    private final String TAG = "EventsAdapter";

    private List<PostAssets> listpostassets;
    private PostAssets postasset;
    private Context evtcontext;
    /**
     * Starts at zero and is not read or changed anywhere in this file.
     */
    private int mClickcounter=0;
    private RequestOptions myGlideOptionsDownSample;
    private String orientation=" ";
    private PriorityViewModel moviesViewModelforPriority;
    private MoviesRecommendedPriority mMrp;
    /**
     * Together with section, picks the priority record that an image tap loads and updates.
     */
    public String moviename ;
    public String section ;
    /**
     * Reassigned by every new view holder from the adapter context; both click handlers log to it.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    private String url = "https://in.bookmyshow.com/chennai";



    /**
     * Finds the row's child views once when the holder is created. A "vertical" orientation
     * stretches the image, text and top layout to full width and lets the button wrap its text.
     */
    public class EventsViewHolder extends RecyclerView.ViewHolder{

        private TextView celebNameevt, postevt,postTimeevt,externalurlpost;
        private ImageView profilePicevt,imagepostevt;
        private RelativeLayout reallay2evt;
        private Button bookremindevt;

        public EventsViewHolder(@NonNull View itemView) {
            super(itemView);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getEvtcontext(EventsAdapter.this));
            profilePicevt = itemView.findViewById(R.id.profilepicevt);

            RelativeLayout rellay1 = itemView.findViewById(R.id.rellay1evt);
            celebNameevt = itemView.findViewById(R.id.celebnameevt);
            postTimeevt = itemView.findViewById(R.id.posttimeevt);
            bookremindevt = itemView.findViewById(R.id.bookorremindevt);
            postevt = itemView.findViewById(R.id.postevt);

            imagepostevt = itemView.findViewById(R.id.imagepostevt);
            externalurlpost = itemView.findViewById(R.id.externalurlpost);
            reallay2evt = itemView.findViewById(R.id.reallay2evt);

            // Only the five-argument constructor sets orientation; the others leave the
            // single-space default, so no resizing happens for them.
            if(getOrientation(EventsAdapter.this).equals("vertical")){
                imagepostevt.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                postevt.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                rellay1.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                bookremindevt.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

            }

        }
    }

    public EventsAdapter(List<PostAssets> listpostassets,Context evtcontext){
        this.listpostassets = listpostassets;
        this.evtcontext = evtcontext;
    }

    /**
     * Only this constructor creates the priority view model. It casts the context to
     * FragmentActivity, so any other context type throws ClassCastException here. With the other
     * constructors the view model stays null, and the priority step in the image tap throws into
     * its catch and changes nothing.
     */
    public EventsAdapter(List<PostAssets> listpostassets,Context evtcontext,String moviename,String section){
        this.listpostassets = listpostassets;
        this.evtcontext = evtcontext;
        this.moviename =moviename;
        this.section = section;
        moviesViewModelforPriority = new ViewModelProvider((FragmentActivity) evtcontext).get(PriorityViewModel.class);

    }

    public EventsAdapter(List<PostAssets> listpostassets,Context evtcontext,String moviename,String section,String orientation){
        this.listpostassets = listpostassets;
        this.evtcontext = evtcontext;
        this.moviename =moviename;
        this.section = section;
        this.orientation = orientation;
    }

    /**
     * Loads url into the view with Glide, fitted inside the target box with corners rounded by 10
     * pixels. A target of 0 falls back to the view's layout-params size. thumbnail(0.1f) shows a
     * one-tenth-size load first, and the options are kept in the shared field.
     */
    private void setImageConfig(String url, ImageView imageViewName, int targetWidth, int targetHeight) {

        targetWidth = (targetWidth == 0?imageViewName.getLayoutParams().width:targetWidth);
        targetHeight = (targetHeight == 0?imageViewName.getLayoutParams().height:targetHeight);
        myGlideOptionsDownSample = new RequestOptions().override(targetWidth,targetHeight).transforms(new CenterInside(),new
                RoundedCorners(10)).downsample(DownsampleStrategy.CENTER_INSIDE);

        Glide.with(imageViewName).load(url).apply(myGlideOptionsDownSample).thumbnail(0.1f).into(imageViewName);
    }

    @Override
    public int getItemCount() {
        return listpostassets.size();

    }

    @Override
    public void onBindViewHolder(@NonNull final EventsViewHolder holder, final int position) {
        // This field is overwritten on every bind, so the image click handler reads the local
        // copy taken here instead.
        postasset = listpostassets.get(position);
        // Captured as final so the click listener below keeps this row's post.
        final PostAssets boundasset = postasset;

        String imgurl1 = "https://" + "s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/"+ "profilepics/"+ postasset.getCelebid() +"profile.jpg";
        setImageConfig(imgurl1,holder.profilePicevt,30,30);
        //getting the celeb name
        holder.celebNameevt.setText(postasset.getCelebid());

        //getting the post name
        holder.postevt.setText(postasset.getPosttext());

        // The button's tag holds the post id, which the button listener reads back from the view.
        holder.bookremindevt.setTag(postasset.getPostid());

        // The first 13 characters of the post id are read as epoch milliseconds. An id shorter
        // than 13 characters throws StringIndexOutOfBoundsException, and non-digit characters
        // throw NumberFormatException.
        long postedatms=Long.parseLong(postasset.getPostid().substring(0,13));
        // Rounds to minutes and prints an abbreviated relative span from the post time to now.
        holder.postTimeevt.setText(DateUtils.getRelativeTimeSpanString(postedatms, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,          DateUtils.FORMAT_ABBREV_RELATIVE));

        //loading the image again from the amazon s3
        String imgurl2 = "https://" + "s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/"+postasset.getAssetURL()+ ".jpg";

        // Hidden first because recycled rows may still show the button; only the Reminder and
        // Booking branches below make it visible again.
        holder.bookremindevt.setVisibility(View.GONE);

            // The event text is shown only when set. The check after it runs second, so a post
            // with an event timestamp hides the text even when it is present.
            if (postasset.getEvent() != null) {
                holder.externalurlpost.setText(postasset.getEvent());
                holder.externalurlpost.setVisibility(View.VISIBLE);
            } else {
                holder.externalurlpost.setVisibility(View.GONE);
            }

            if (postasset.getEventtimestamp() != null) {
                holder.externalurlpost.setVisibility(View.GONE);
            }

            if (postasset.getEventype() != null) {

                if (postasset.getEventype().equals("Reminder")) {
                    holder.bookremindevt.setVisibility(View.VISIBLE);
                    holder.bookremindevt.setText(R.string.bookorremind_remind);
                    // The listener is attached only for these two event types, so a visible button
                    // always has a handler from the current or an earlier bind.
                    setlistener(holder,postasset);
                } else {

                    if (postasset.getEventype().equals("Booking")) {
                        holder.bookremindevt.setVisibility(View.VISIBLE);
                        holder.bookremindevt.setText(R.string.bookorremind_book);
                        setlistener(holder,postasset);
                    } else {holder.bookremindevt.setVisibility(View.GONE);}
                }

            }

        // An External post that has a multipleurlflag other than "No" loads that value as the image
        // and tags the tap target with its asset URL. Every other post loads and tags the bucket JPEG.
        if (!(postasset.getContentType().equals("External")) || postasset.getMultipleurlflag() == null || postasset.getMultipleurlflag().equals("No")) {
            setImageConfig(imgurl2, holder.imagepostevt, 200, 300);

            holder.imagepostevt.setVisibility(View.VISIBLE);
            holder.reallay2evt.setTag(imgurl2);

        } else {
            setImageConfig(postasset.getMultipleurlflag(), holder.imagepostevt, 200, 300);

            holder.imagepostevt.setVisibility(View.VISIBLE);
            holder.reallay2evt.setTag(postasset.getAssetURL() != null ? postasset.getAssetURL() : "");

        }
        // The click reads the tag rather than the bound URL, so it follows whichever branch above
        // set it. An empty tag or one without "http" skips navigation and analytics, but the
        // priority update still runs.
        holder.reallay2evt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = v.getTag().toString();

                if(url.contains("http")){
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,boundasset.getPosttext()+" Url is "+url);

                    mFirebaseAnalytics.logEvent("ClickedOn_ExternalContentURL",bundle);

                    // Checked in order: twitter links open in WebViewActivity, links under the
                    // app's S3 folder open fullscreen with the post text, and anything else opens
                    // in a Custom Tab.
                    if (url.contains("//twitter.com")) {
                        Intent webinput = new Intent(getEvtcontext(EventsAdapter.this), WebViewActivity.class);
                        webinput.putExtra("url", url);
                        getEvtcontext(EventsAdapter.this).startActivity(webinput);

                    } else {
                        if (url.contains("https://" + "s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD)) {
                            Intent imgintent = new Intent(getEvtcontext(EventsAdapter.this), ImageFullscreenActivity.class);
                            imgintent.putExtra("url", url);
                            imgintent.putExtra("text", boundasset.getPosttext());
                            getEvtcontext(EventsAdapter.this).startActivity(imgintent);
                        } else {

                            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                            customTabsIntent.setToolbarColor(getEvtcontext(EventsAdapter.this).getResources().getColor(R.color.colorPrimary));
                            customTabsIntent.setStartAnimations(getEvtcontext(EventsAdapter.this), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            customTabsIntent.setExitAnimations(getEvtcontext(EventsAdapter.this), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            CustomTabsIntent cusIntent = customTabsIntent.build();
                            cusIntent.launchUrl(getEvtcontext(EventsAdapter.this), Uri.parse(url));

                        }


                    }
                }

                try {
                    /**
                     * Incrementing the priority for Clicks
                     */

                    setMrp(EventsAdapter.this, moviesViewModelforPriority.loadMoviesSectionPriority(moviename, section));
                    // Example: with priority 40, the tapped post id is stored once as "90". The
                    // completion test passes once the map holds more than 60% of the list's ids.
                    // With 3 of 5 nothing changes. With 4 of 5 the priority becomes 190.
                    int priority = getMrp(EventsAdapter.this).getPriority();
                    // Only priorities below 100 change. Once the completion bonus lifts a
                    // non-negative priority past 100, later taps on this section stop here.
                    if (priority < 100) {
                        priority = priority + 50;
                        //setting for the post viewed in the MRP.
                        if (getMrp(EventsAdapter.this).getNextlevlpriority() == null) {
                            Map<String, String> npmap = new LinkedHashMap();
                            // Keys are post ids, so each post is counted once. Repeated taps on
                            // the same post neither add an entry nor change its stored value.
                            npmap.put(getListpostassets(EventsAdapter.this).get(position).getPostid(), priority + "");
                            getMrp(EventsAdapter.this).setNextlevlpriority(npmap);

                        } else {
                            if (!getMrp(EventsAdapter.this).getNextlevlpriority().containsKey(getListpostassets(EventsAdapter.this).get(position).getPostid())) {

                                getMrp(EventsAdapter.this).getNextlevlpriority().put(getListpostassets(EventsAdapter.this).get(position).getPostid(), priority + "");

                            }

                        }

                        //if all the posts of the section is viewed then changing the priority to finished consdering.
                        if ((double) getMrp(EventsAdapter.this).getNextlevlpriority().size() / getListpostassets(EventsAdapter.this).size() > 0.60)
                            getMrp(EventsAdapter.this).setPriority(priority + 100);

                        // Runs after every counted tap. The priority field itself changes only
                        // when the threshold is met; otherwise only the map grows.
                        getMoviesViewModelforPriority(EventsAdapter.this).updateMoviesPriority(getMrp(EventsAdapter.this));
                    }
                }catch(Exception e){
                    String errorMessage = "Exception with mMRP data " + e+" for section "+section+" for movie"+moviename;

                }
            }

        });


    }

    /**
     * Static accessors like this take the adapter explicitly and return its field. The inner
     * holder and listeners call them with EventsAdapter.this.
     */
    public static Context getEvtcontext(EventsAdapter eventsAdapter) {
        return eventsAdapter.evtcontext;
    }

    public static String getOrientation(EventsAdapter eventsAdapter) {
        return eventsAdapter.orientation;
    }

    @NonNull
    @Override
    public EventsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.eventsview,parent,false);

        return new EventsViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull EventsViewHolder holder) {
        // Stops pending Glide loads for both images so a reused holder does not receive an image
        // meant for an earlier row.
        Glide.with(holder.imagepostevt).clear(holder.imagepostevt);
        Glide.with(holder.profilePicevt).clear(holder.profilePicevt);
    }

    /**
     * Callback that takes movie, section, title and time strings; setListener stores one instance
     * in the public listener field.
     */
    public interface OnCallTriggerListener {
        void onClicked(String movie, String section, String title, String time);
    }
    public OnCallTriggerListener listener;
    public void setListener(OnCallTriggerListener click) {
        listener = click;
    }

    public static PostAssets getPostasset(EventsAdapter eventsAdapter) {
        return eventsAdapter.postasset;
    }

    /**
     * Both branches depend on the button's visible text matching these literals exactly, so the
     * labels set in onBindViewHolder decide which branch, if any, runs.
     */
    public void setlistener( final EventsViewHolder holder, final PostAssets asset){

        holder.bookremindevt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextView tx = view.findViewById(R.id.bookorremindevt);
                String timestmp = (String)view.getTag();

                if (tx.getText().equals("Book Now")) {
                    Bundle bundle = new Bundle();
                    Intent twitintent1 =
                            new Intent(getEvtcontext(EventsAdapter.this), WebViewActivity.class);
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE," BookNow Adapter ");
                    mFirebaseAnalytics.logEvent("BookNow",bundle);
                    // Book Now always opens the fixed url field in WebViewActivity, whatever post
                    // was tapped.
                    twitintent1.putExtra("url", getUrl(EventsAdapter.this));
                    getEvtcontext(EventsAdapter.this).startActivity(twitintent1);

                }
                else if (tx.getText().equals("Reminder")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,asset.getPosttext());

                    mFirebaseAnalytics.logEvent("Reminder",bundle);

                    Calendar calendar = Calendar.getInstance();
                    // The event timestamp must be a decimal millisecond string; null or
                    // non-numeric input throws NumberFormatException.
                    Long startTime =Long.parseLong(asset.getEventtimestamp());
                    calendar.setTimeInMillis(startTime);
                    // 3600000/2 is 1800000 ms, so every calendar entry lasts 30 minutes.
                    Long endTime = startTime + 3600000/2;
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis(endTime);


                    String eventtext = asset.getPosttext();
                    // Longer titles keep 29 characters plus "...". A 40-character text becomes a
                    // 32-character title, while the full text goes in the description.
                    if(eventtext.length()>30){

                        eventtext = eventtext.substring(0,30-1).concat("...");
                    }


                    // ACTION_INSERT on the Events URI opens the calendar app's new-event screen
                    // pre-filled with these extras, and the user confirms it there. AVAILABILITY 0
                    // is CalendarContract's busy value.
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis())
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar2.getTimeInMillis())
                            .putExtra(CalendarContract.Events.TITLE, eventtext)
                            .putExtra(CalendarContract.Events.DESCRIPTION, asset.getPosttext())
                            .putExtra(CalendarContract.Events.AVAILABILITY, 0);
                    getEvtcontext(EventsAdapter.this).startActivity(intent);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

            }
        });
    }

    public static String getUrl(EventsAdapter eventsAdapter) {
        return eventsAdapter.url;
    }

    public static MoviesRecommendedPriority getMrp(EventsAdapter eventsAdapter) {
        return eventsAdapter.mMrp;
    }

    /**
     * Stores the record on the adapter and returns it, so a later getMrp on the same adapter sees
     * it.
     */
    public static MoviesRecommendedPriority setMrp(EventsAdapter eventsAdapter, MoviesRecommendedPriority mMrp) {
        eventsAdapter.mMrp = mMrp;
        return mMrp;
    }

    public static PriorityViewModel getMoviesViewModelforPriority(EventsAdapter eventsAdapter) {
        return eventsAdapter.moviesViewModelforPriority;
    }

    public static List<PostAssets> getListpostassets(EventsAdapter eventsAdapter) {
        return eventsAdapter.listpostassets;
    }
}
