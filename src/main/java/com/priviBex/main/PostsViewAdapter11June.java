/*
 * Feeds a ListView of posts from a list of PostAssets, drawing each item as a content row (plain
 * or image post, YouTube video post, or external link) or as a native ad row, chosen from its
 * content type. getView inflates a new row or reuses a recycled one, keeps its child views in a
 * PostViewHolder stored as the row's tag, and then binds the name, profile picture, relative post
 * time, a book-or-remind button, a share button and a media area that depends on the type. Video
 * thumbnails load through ThumbnailListener, which fills mLoaders with one loader per thumbnail
 * view so a recycled row can switch videos without initializing again. Every ad row draws from the
 * single nativeAdCards instance, which loadFBads loads, and its callbacks write into whatever the
 * adapter-wide holder field points to when they fire.
 */
package com.priviBex.main;

import DalreBex.model.ReactsPost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.PostAssets;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostsViewAdapter11June extends BaseAdapter {
    /**
     * Backing list, kept by reference from the constructor; positions stored in row tags and
     * listeners index into it when clicked, so changing the list without notifying the adapter
     * makes them reach other items.
     */
    public List<PostAssets> postassetslist;
    /**
     * Set by the constructor but overwritten with R.layout.postsview whenever a content row is
     * inflated, so the constructor value never reaches inflate here.
     */
    public int layoutid;
    /**
     * Holder of the row most recently handled by getView; the listener set in loadFBads reads this
     * field when its callbacks fire, so it may by then belong to another row.
     */
    public PostViewHolder holder;
    public PostReactions postreactionsbground;


    public File file;

    public CognitoCachingCredentialsProvider credentialsProvider;
    public AmazonS3 s3;
    public TransferUtility transferUtility;
    /**
     * Position of the content row most recently bound by getView.
     */
    public int dialogposition;
    public TextView priorreacttvholder;
    public ImageView priorreactivholder;
    public AdRequest request;
    public AdSize adsize;
    public NativeExpressAdView adView;
    public ViewGroup parentthis;
    /**
     * Overwritten on each content-row bind with that row's celeb id and then used to build
     * profilePicurl, so both fields only reflect the latest bind.
     */
    public String celebName;
    public String profilePicurl;
    private ReactsPost rp;
    private Context context;
    /**
     * width is the display width in pixels; height is derived from screen density in the
     * constructor.
     */
    public int width, height;
    private String url = "https://in.bookmyshow.com/chennai";
    private String TAG = "PostsAdapter";
    private int birthyear = 0;
    private int birthmonth = 0;
    private int birthday = 0;
    private int genderadmobvalue = 0;
    private String callfrom;
    private ThumbnailListener thumbnailListener;
    /* Used for caching thumbnail loaders */
    private Map mLoaders;
    /**
     * One NativeAd shared by every ad row in the list.
     */
    private NativeAd nativeAdCards;


    /**
     * Precondition: context must be an Activity, because it is cast here for the window manager
     * and later for the layout inflater, the YouTube player intent and error dialogs; any other
     * Context throws ClassCastException.
     */
    public PostsViewAdapter11June(Context context, int layoutid, List<PostAssets> postassetslist, String callfrom) {

        this.postassetslist = postassetslist;
        this.context = context;
        this.layoutid = layoutid;
        this.callfrom = callfrom;
        mLoaders = new HashMap();
        // A single listener serves every thumbnail view and tells them apart by the view handed to
        // its callbacks.
        thumbnailListener = new ThumbnailListener();
        // Created here but not loaded; loading starts only when an ad row is bound and calls
        // loadFBads.
        nativeAdCards = new NativeAd(context, "YOUR_APP_ID_YOUR_PLACEMENT_ID");


        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(realDisplayMetrics);
        width = realDisplayMetrics.widthPixels;
        int densityDpi = realDisplayMetrics.densityDpi;
        // Integer arithmetic divides and truncates before multiplying, so 480 dpi gives 3 * 300 =
        // 900, 320 dpi gives 600, and any density below 160 gives 0.
        height = densityDpi / 160 * 300 ;
    }

    /**
     * These static accessors let the anonymous listeners and ThumbnailListener reach private
     * fields through the adapter instance passed in.
     */
    public static Context getContext(PostsViewAdapter11June adapter) {
        return adapter.context;
    }

    public static String getUrl(PostsViewAdapter11June adapter) {
        return adapter.url;
    }

    public static String getLogTag(PostsViewAdapter11June adapter) {
        return adapter.TAG;
    }

    public static NativeAd getNativeAdCards(PostsViewAdapter11June adapter) {
        return adapter.nativeAdCards;
    }

    public static Map getLoaders(PostsViewAdapter11June adapter) {
        return adapter.mLoaders;
    }


    /**
     * Attaches a listener to the single shared nativeAdCards instance and loads it. Every ad row shares
     * that one NativeAd, and each call replaces the listener on it. The callbacks write into the
     * adapter-wide `holder` as it stands when they fire, not into the row that called this.
     */
    private void loadFBads() {

        //Google analytics data send code
        final FirebaseAnalytics adAnalytics;
        //Obtain the FirebaseAnalytics instance.
        adAnalytics = FirebaseAnalytics.getInstance(context);
        // The same Bundle is reused by all callbacks; each sets the same creative_slot key before
        // logging, so no leftover keys from another event are sent.
        final Bundle adBundle = new Bundle();
        // setAdListener replaces any listener set by an earlier call, so only the most recent one
        // receives callbacks.
        nativeAdCards.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                adError.getErrorMessage();
                // A failed load is logged as ad_error and the ad container of the current holder
                // is hidden.
                adBundle.putString("creative_slot", " FB_Posts_Adapter ");
                adAnalytics.logEvent("ad_error", adBundle);
                holder.nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (holder.nativeAdLayout != null) {
                    // Renders the shared ad into a fixed-height template; removeAllViews first
                    // keeps exactly one ad view in the container.
                    View nativeAdView = NativeAdView.render(context, getNativeAdCards(PostsViewAdapter11June.this), NativeAdView.Type.HEIGHT_300);
                    holder.nativeAdLayout.removeAllViews();
                    holder.nativeAdLayout.addView(nativeAdView);
                    holder.nativeAdLayout.setVisibility(View.VISIBLE);
                    adBundle.putString("creative_slot", " FB_Posts_Adapter ");
                    adAnalytics.logEvent("ad_loaded_custom", adBundle);
                } else {
                    adBundle.putString("creative_slot", " FB_Posts_Adapter ");
                    adAnalytics.logEvent("ad_error", adBundle);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                adBundle.putString("creative_slot", " FB_Posts_Adapter ");
                adAnalytics.logEvent("ad_clicked_custom", adBundle);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                adBundle.putString("creative_slot", " FB_Posts_Adapter ");
                adAnalytics.logEvent("ad_impression_custom", adBundle);
            }
        });
        // loadAd returns at once; the listener callbacks above run later, when the load ends.
        nativeAdCards.loadAd();
    }

    @Override
    public int getViewTypeCount() {
        // Six types keep every value returned by getItemViewType, 0, 1, 2 and 5, inside the range
        // 0 to 5 that ListView requires; 3 and 4 are never returned.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Exact, case-sensitive matches on content type: "Ad" gives 1, "video" gives 2, "External"
        // gives 5, and null or anything else, such as "Event", gives 0, so event posts use the
        // plain/image row.
        int type = 0;
        if (postassetslist.get(position).getContentType() != null) {
            if (postassetslist.get(position).getContentType().equals("Ad")) {
                type = 1;
            }
            if (postassetslist.get(position).getContentType().equals("video")) {
                type = 2;
            }
            if (postassetslist.get(position).getContentType().equals("External")) {
                type = 5;
            }
        }
        return type;
    }


    @Override
    public int getCount() {
        return postassetslist.size();
    }

    @Override
    public Object getItem(int position) {
        return postassetslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    private void setUpReactDialogs(final ViewGroup parent, final View convertView, int position) {
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Cleared so that holder is always set again here, either from fresh inflation or from the
        // recycled view's tag.
        holder = null;
        final int ivTpeCalculated = getItemViewType(position);
        if (convertView == null) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Cases 0 and 2 have no break and fall through into case 5, so all three content types
            // inflate postsview and share one setup that then branches on the type.
            switch (ivTpeCalculated) {
                case 0:
                    layoutid = R.layout.postsview;
                case 2:
                    layoutid = R.layout.postsview;
                case 5:
                    layoutid = R.layout.postsview;
                    holder = new PostViewHolder();
                    rowView = inflater.inflate(layoutid, parent, false);

                    holder.postText = (TextView) rowView.findViewById(R.id.post);
                    if (ivTpeCalculated == 0) {
                        // Image rows reveal the image view hidden in the shared layout.
                        holder.imagePost = (ImageView) rowView.findViewById(R.id.imagepost);
                        holder.imagePost.setVisibility(View.VISIBLE);
                    } else if (ivTpeCalculated == 2) {
                        holder.thumbnail = (YouTubeThumbnailView) rowView.findViewById(R.id.thumbnail);
                        holder.thumbnail.setVisibility(View.VISIBLE);
                        // The tag must hold the video id before initialize, since
                        // ThumbnailListener.onInitializationSuccess reads the id from this tag.
                        holder.thumbnail.setTag(postassetslist.get(position).getAssetURL());
                        // Initialization is asynchronous; the loader arrives later in
                        // ThumbnailListener and is stored in mLoaders under this view.
                        holder.thumbnail.initialize(context.getApplicationContext().getString(R.string.you_tube_key), thumbnailListener);

                        holder.videoIcon = (ImageView) rowView.findViewById(R.id.videoicon);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else if (ivTpeCalculated == 5) {
                        holder.externalUrlThumbnail = (ImageView) rowView.findViewById(R.id.externalurlthumbnail);
                        holder.externalUrlTitle = (TextView) rowView.findViewById(R.id.externalurltitle);
                        holder.externalUrlLayout = (LinearLayout) rowView.findViewById(R.id.layoutexternalurl);
                        holder.externalUrlLayout.setVisibility(View.VISIBLE);
                    }

                    holder.share = (ImageButton) rowView.findViewById(R.id.share);
                    holder.postTime = (TextView) rowView.findViewById(R.id.posttime);
                    holder.bookOrRemind = (Button) rowView.findViewById(R.id.bookorremind);
                    holder.profilePic = (ImageView) rowView.findViewById(R.id.profilepic);
                    holder.celebName = (TextView) rowView.findViewById(R.id.celebname);

                    // Storing the holder as the tag lets a later getView that receives this row as
                    // convertView skip the findViewById lookups.
                    rowView.setTag(holder);
                    break;
                case 1:
                    holder = new PostViewHolder();
                    // Ad rows use their own layout, and their holder fills only nativeAdLayout.
                    rowView = inflater.inflate(R.layout.postsnativelarge, parent, false);
                    holder.nativeAdLayout = (LinearLayout) rowView.findViewById(R.id.native_ad_listview);
                    // An exception thrown while starting the load hides the ad container; failures
                    // reported later go to the listener's onError instead.
                    try {
                        loadFBads();
                    } catch (Exception e) {
                        AppHelper.logError(" Error with load ads ", e);
                        holder.nativeAdLayout.setVisibility(View.GONE);
                    }
                    rowView.setTag(holder);
                    break;
            }

        } else {
            // ListView only passes back a convertView of the same view type, so the tag holds a
            // holder with the fields that type filled.
            switch (ivTpeCalculated) {
                case 1:
                    holder = (PostViewHolder) convertView.getTag();
                    // A recycled ad row renders the shared native ad, once loaded, into its emptied
                    // container and re-registers the listener.
                    holder.nativeAdLayout = (LinearLayout) convertView.findViewById(R.id.native_ad_listview);
                    // Renders right away only if the shared ad has already loaded; otherwise the
                    // container keeps what it had until onAdLoaded fires for the new load.
                    if (holder.nativeAdLayout != null && nativeAdCards.isAdLoaded()) {
                        View nativeAdView = NativeAdView.render(context, nativeAdCards, NativeAdView.Type.HEIGHT_300);
                        holder.nativeAdLayout.removeAllViews();
                        holder.nativeAdLayout.addView(nativeAdView);
                    }
                    // Each recycled ad bind registers the listener again and requests another
                    // load.
                    loadFBads();
                    break;
                case 0:
                    holder = (PostViewHolder) convertView.getTag();
                    break;
                case 2:
                    holder = (PostViewHolder) convertView.getTag();
                    // A loader exists only after initialization succeeded; while it is pending,
                    // updating the tag is enough because onInitializationSuccess will read it, for
                    // example after a fast scroll.
                    YouTubeThumbnailLoader thumbnailLoader = (YouTubeThumbnailLoader) mLoaders.get(holder.thumbnail);
                    if (thumbnailLoader == null) {
                        holder.thumbnail.setTag(postassetslist.get(position).getAssetURL());
                    } else {
                        // With a loader in hand, setVideo switches the recycled thumbnail straight
                        // to the new video.
                        thumbnailLoader.setVideo(postassetslist.get(position).getAssetURL());
                    }
                    break;
                case 5:
                    holder = (PostViewHolder) convertView.getTag();
                    break;
            }
        }


        // bind data to the view elements
        if (ivTpeCalculated == 0 || ivTpeCalculated == 2 || ivTpeCalculated == 5) {
            holder.postText.setText(postassetslist.get(position)
                    .getPosttext());
            holder.celebName.setText(postassetslist.get(position).getCelebid());
            celebName = postassetslist.get(position)
                    .getCelebid();


            // Profile pictures are fetched from the S3 base address plus the bucket folder and a
            // profilepics folder, combined with the celeb id and profile.jpg by
            // AppHelper.buildUrl.
            StringBuilder profilePicurlSB = new StringBuilder("https://s3.amazonaws.com/")
                    .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD)
                    .append("/profilepics/");
            profilePicurl = AppHelper.buildUrl(profilePicurlSB, celebName, "profile.jpg");
            // thumbnail(0.1f) shows a tenth-size version of the image while the full one loads.
            Glide.with(holder.profilePic).load(profilePicurl).fitCenter().thumbnail(0.1f).into(holder.profilePic);

            postassetslist.get(position).getSelectFlag();

            // holder.position is copied into holderPosition below, and the image click handler
            // reads that copy.
            holder.position = position;
            dialogposition = position;

            long currentime = System.currentTimeMillis();
            // The first 13 characters of the post id are parsed as epoch milliseconds and shown
            // relative to now with one-minute resolution; ids shorter than 13 characters throw
            // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
            holder.postTime
                    .setText(DateUtils.getRelativeTimeSpanString(Long
                            .parseLong(postassetslist.get(position).getPostid()
                                    .substring(0, 13)), currentime, 60000L,
                            DateUtils.FORMAT_ABBREV_RELATIVE));


            // The position goes into the button's tag so the click handler indexes the list with
            // the row's current bind, not a position captured earlier.
            holder.bookOrRemind.setTag(position);
            // Only "Event" items, which are drawn as type 0 rows, can show the book-or-remind
            // button.
            if ("Event".equals(postassetslist.get(position).getContentType())) {
                if (postassetslist.get(position).getEventype() == null) {
                    holder.bookOrRemind.setVisibility(View.GONE);
                    // An Event row without an event type shows no book or remind button.
                } else {
                    // An event type of exactly "Booking" gets the book label; any other non-null
                    // event type gets the remind label.
                    if (postassetslist.get(position).getEventype().equals("Booking")) {
                        holder.bookOrRemind.setText(R.string.bookorremind_book);
                    } else {
                        holder.bookOrRemind.setText(R.string.bookorremind_remind);
                    }
                    holder.bookOrRemind.setVisibility(View.VISIBLE);
                    // The listener is replaced on every bind, so a recycled button never keeps a
                    // handler from its previous item.
                    holder.bookOrRemind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // v is the button itself, and findViewById on a view returns that view
                            // when its id matches, so this reads the button's own label.
                            TextView bookorremind_dialog_remind = (TextView) v.findViewById(R.id.bookorremind);
                            int pos = (int) v.getTag();
                            // The action is chosen by comparing the displayed label with these two
                            // literals, so a label text matching neither does nothing on click.
                            if (bookorremind_dialog_remind.getText().equals("Book Now")) {
                                Intent webintent = new Intent(getContext(PostsViewAdapter11June.this), WebViewActivity.class);
                                // Booking opens WebViewActivity with the adapter's fixed url
                                // field, the same for every event.
                                webintent.putExtra("url", getUrl(PostsViewAdapter11June.this));
                                getContext(PostsViewAdapter11June.this).startActivity(webintent);
                            } else if (bookorremind_dialog_remind.getText().equals("Reminder")) {
                                Calendar cal = Calendar.getInstance();
                                // The event timestamp is parsed as epoch milliseconds; the end
                                // time adds 1,800,000 ms, so an event starting at t ends 30
                                // minutes later at t + 1,800,000.
                                Long fillerbuffertime = Long.parseLong(postassetslist.get(pos).getEventtimestamp());
                                Long vallong = Long.valueOf(1800000);
                                cal.setTimeInMillis(fillerbuffertime);
                                Calendar endtime = Calendar.getInstance();
                                endtime.setTimeInMillis(fillerbuffertime + vallong);
                                // ACTION_INSERT on Events.CONTENT_URI opens the calendar app's
                                // new-event screen filled with these extras, so the user still
                                // confirms the entry.
                                Intent intent = new Intent(Intent.ACTION_INSERT)
                                        .setData(CalendarContract.Events.CONTENT_URI)
                                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.getTimeInMillis())
                                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endtime.getTimeInMillis())
                                        .putExtra(CalendarContract.Events.TITLE, "priviBex - " + postassetslist.get(pos).getEvent())
                                        .putExtra(CalendarContract.Events.DESCRIPTION, postassetslist.get(pos).getPosttext())
                                        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
                                getContext(PostsViewAdapter11June.this).startActivity(intent);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                    });
                }
            } else {
                // Rows that are not events hide the button, which a recycled row may have shown
                // for an earlier event item.
                holder.bookOrRemind.setVisibility(View.GONE);
            }

            // As with the book button, the share handler reads its position from the tag at click
            // time.
            holder.share.setTag(position);

            rowView.setTag(holder);

            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = (int) v.getTag();
                    // The shared link object is built from the item: post id as canonical
                    // identifier and metadata, celeb id plus a string resource as title, post text
                    // as description, and the post's S3 jpg as image.
                    BranchUniversalObject buo = new BranchUniversalObject()
                            .setCanonicalIdentifier(postassetslist.get(pos).getPostid())
                            .setTitle(postassetslist.get(pos).getCelebid() + getContext(PostsViewAdapter11June.this)
                                    .getResources().getString(R.string.branchpostsshare))
                            .setContentDescription(postassetslist.get(pos)
                                    .getPosttext())
                            .setContentImageUrl(new StringBuilder("https://s3.amazonaws.com/")
                                    .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/")
                                    .append(postassetslist.get(pos).getAssetURL()).append(".jpg").toString())
                            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                            .addContentMetadata("postid", postassetslist.get(pos).getPostid());
                    LinkProperties shortUrl = new LinkProperties().setChannel("facebook").setFeature("sharing");
                    // The short link is created asynchronously; on error the callback does
                    // nothing, so no share sheet appears.
                    buo.generateShortUrl(getContext(PostsViewAdapter11June.this), shortUrl, new Branch.BranchLinkCreateListener() {
                        @Override
                        public void onLinkCreate(String url, BranchError error) {
                            if (error == null) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                // The shared text is the celeb id, the share string resource and
                                // the generated link, joined with no separator added.
                                shareIntent.putExtra(Intent.EXTRA_TEXT, postassetslist.get(pos).getCelebid() + getContext(PostsViewAdapter11June.this)
                                        .getResources().getString(R.string.branchpostsshare) + url);
                                shareIntent.setType("text/plain");
                                getContext(PostsViewAdapter11June.this).startActivity(Intent.createChooser(shareIntent, getContext(PostsViewAdapter11June.this)
                                        .getResources().getText(R.string.title_share)));

                                //Log the share event to Firebase Analytics
                                final FirebaseAnalytics analyticsShare;
                                Bundle bundleShare = new Bundle();
                                //Obtain the FirebaseAnalytics instance.
                                analyticsShare = FirebaseAnalytics.getInstance(getContext(PostsViewAdapter11June.this));
                                // The share is logged to Firebase with the celeb id as
                                // content_type, and the same id is stored as a user property.
                                bundleShare.putString("content_type", postassetslist.get(pos).getCelebid());
                                bundleShare.putString("Channel", "Unknown");
                                analyticsShare.logEvent("share", bundleShare);
                                analyticsShare.setUserProperty("Shared", postassetslist.get(pos).getCelebid());
                            }
                        }
                    });
                }
            });

            this.request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();


            if (ivTpeCalculated != 1) {
                // An asset URL of "NA" means the post has no media, so the image view is hidden.
                if (postassetslist.get(position).getAssetURL().equals("NA")) {
                    holder.imagePost.setVisibility(View.GONE);
                } else {
                    // The image address is the S3 base, the bucket folder, a slash, the asset id
                    // and ".jpg"; asset id p1 ends in /p1.jpg.
                    final String contentImageUrl = new StringBuilder("https://s3.amazonaws.com/")
                            .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/")
                            .append(postassetslist.get(position).getAssetURL()).append(".jpg").toString();
                    final String finalReferneCommId = postassetslist.get(position).getAssetURL();
                    final Uri contentPath = Uri.parse(contentImageUrl);

                    // These values are read from the views at bind time, so the click handler
                    // passes on the texts as they were displayed.
                    final String posttextpos = holder.postText.getText().toString();
                    final int holderPosition = holder.position;
                    final String celebNameText = holder.celebName.getText().toString();
                    final String postTimeText = holder.postTime.getText().toString();

                    switch (ivTpeCalculated) {

                        case 0:
                            // Glide loads the post image into the row's image view asynchronously.
                            Glide.with(context).load(contentPath).into(holder.imagePost);
                            holder.imagePost.setVisibility(View.VISIBLE);
                            holder.imagePost.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent;

                                    if ("video".equals(postassetslist.get(holderPosition).getContentType())) {
                                        intent = new Intent(getContext(PostsViewAdapter11June.this), YoutubeplayerFragment.class);
                                    } else {
                                        // A null or "No" multiple-url flag opens the single image
                                        // fullscreen, "Yes" opens the multi-image view by asset
                                        // id, and any other value returns without starting
                                        // anything.
                                        if (postassetslist.get(holderPosition).getMultipleurlflag() == null) {
                                            intent = new Intent(getContext(PostsViewAdapter11June.this), ImageFullscreenActivity.class);
                                            intent.putExtra("url", contentImageUrl);
                                            intent.putExtra("text", posttextpos);
                                        } else if (postassetslist.get(holderPosition).getMultipleurlflag().equals("Yes")) {
                                            intent = new Intent(getContext(PostsViewAdapter11June.this), PostDetailMultipleView.class);
                                            intent.putExtra("assetid", finalReferneCommId);
                                            intent.putExtra("posttext", posttextpos);
                                            intent.putExtra("celebid", celebNameText);
                                            intent.putExtra("posttime", postTimeText);
                                        } else if (postassetslist.get(holderPosition).getMultipleurlflag().equals("No")) {
                                            intent = new Intent(getContext(PostsViewAdapter11June.this), ImageFullscreenActivity.class);
                                            intent.putExtra("url", contentImageUrl);
                                            intent.putExtra("text", posttextpos);
                                        } else {
                                            return;
                                        }
                                    }
                                    getContext(PostsViewAdapter11June.this).startActivity(intent);
                                }
                            });
                            break;
                        case 2:
                            // The tag is refreshed on each bind because the click handler takes
                            // the video id from the view's tag.
                            holder.thumbnail.setVisibility(View.VISIBLE);
                            holder.thumbnail.setTag(postassetslist.get(position).getAssetURL());
                            holder.videoIcon.setVisibility(View.VISIBLE);
                            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The standalone player starts at 0 ms with autoplay on and
                                    // lightbox mode off.
                                    Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) getContext(PostsViewAdapter11June.this),
                                            getContext(PostsViewAdapter11June.this).getString(R.string.you_tube_key), view.getTag().toString(), 0, true, false);
                                    getContext(PostsViewAdapter11June.this).startActivity(intent);
                                }
                            });
                            break;
                        case 5:
                            holder.externalUrlLayout.setVisibility(View.VISIBLE);
                            // For External rows the multiple-url flag carries the thumbnail image
                            // address, getEvent supplies the title and the asset URL is the link
                            // opened on click; a null flag hides the thumbnail.
                            if (postassetslist.get(position).getMultipleurlflag() != null) {
                                holder.externalUrlThumbnail.setVisibility(View.VISIBLE);
                                Glide.with(holder.externalUrlThumbnail).load(finalReferneCommId).fitCenter().thumbnail(0.1f).into(holder.externalUrlThumbnail);
                                // This second load targets the same view, and Glide replaces the
                                // earlier request on a target with the newer one.
                                Glide.with(context).load(postassetslist.get(position).getMultipleurlflag()).into(holder.externalUrlThumbnail);
                            } else {
                                holder.externalUrlThumbnail.setVisibility(View.GONE);
                            }
                            holder.externalUrlTitle.setText(postassetslist.get(position).getEvent());
                            holder.externalUrlLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getLogTag(PostsViewAdapter11June.this);
                                    Intent webintent = new Intent(getContext(PostsViewAdapter11June.this), WebViewActivity.class);
                                    // This handler uses the position captured at bind time, not a
                                    // tag, so it opens the link of the item this row showed when
                                    // bound.
                                    webintent.putExtra("url", postassetslist.get(position).getAssetURL());
                                    getContext(PostsViewAdapter11June.this).startActivity(webintent);
                                }
                            });

                    }
                }
            } else {
                // ad rows never reach this block; the video location is parsed but not used
                Uri.parse(new StringBuilder("https://s3.amazonaws.com/")
                        .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/transcoded/videos/")
                        .append(postassetslist.get(position).getAssetURL()).append(".mp4").toString());
            }

        }
        // Ad rows skip all binding above and are returned as set up in the inflate or recycle
        // step.
        return rowView;
    }

    /**
     * Bridges YouTube thumbnail initialization to the adapter: each successful initialization
     * stores the view's loader in mLoaders and loads the video id held in the view's tag, and a
     * recoverable failure shows the library's error dialog over the adapter's Activity.
     */
    public final class ThumbnailListener implements YouTubeThumbnailView.OnInitializedListener,
            YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        private ThumbnailListener() {
        }

        @Override
        public void onInitializationSuccess(
                YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
            // Keyed by the view so that getView's recycled video path can find this loader and
            // call setVideo directly.
            mLoaders.put(view, loader);
            // The video id comes from the tag that getView set before calling initialize.
            loader.setVideo((String) view.getTag());
        }

        @Override
        public void onInitializationFailure(
                YouTubeThumbnailView view, YouTubeInitializationResult errorReason) {
            // Only errors the user can fix get a dialog, shown with request code 1; other failures
            // leave the thumbnail blank.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog((Activity) getContext(PostsViewAdapter11June.this), 1).show();
                String message = " errorReason.isUserRecoverableError " + errorReason;
            }
        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        }

        @Override
        public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
        }
    }

    /**
     * Child views of one row, kept as the row's tag; content rows fill the common fields plus one
     * media group for their type, ad rows fill only nativeAdLayout, and the rest stay null.
     */
    static public class PostViewHolder {
        public TextView postText;
        public ImageView profilePic;
        public TextView celebName;
        public ImageButton share;
        public int position;
        public TextView postTime;
        public Button bookOrRemind;
        public ImageView imagePost;
        public YouTubeThumbnailView thumbnail;
        public ImageView videoIcon;
        public ImageView externalUrlThumbnail;
        public TextView externalUrlTitle;
        public LinearLayout externalUrlLayout;
        public LinearLayout nativeAdLayout;
    }

}
