/*
 * Binds a list of PostAssets into a RecyclerView feed, with one of four row kinds chosen from each
 * item's content type: image posts, YouTube video posts, external-link posts and native ad slots.
 * getItemViewType maps the content type to a number, onCreateViewHolder inflates a layout for it,
 * and onBindViewHolder fills the holder's views. Binding loads images through the injected Glide
 * RequestManager and attaches click handlers that open a fullscreen image, a calendar insert, the
 * YouTube standalone player, a custom tab or a Branch share sheet. Video thumbnails go through
 * ThumbnailListener, which keeps one YouTubeThumbnailLoader per thumbnail view in mLoaders, and
 * all ad rows share a single NativeAd. onViewRecycled cancels Glide loads and drops per-holder
 * share objects, and the Context must be an Activity because the constructor and several handlers
 * cast it.
 */
package com.priviBex.main;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.AmazonS3;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.PostAssets;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostsViewRecViewAdapter extends RecyclerView.Adapter<PostsViewRecViewAdapter.PostsViewRecViewHolder> {
    public String celebName;
    public String profilePicurl;
    private Context context;
    public List<PostAssets> postassetslist;
    public int layoutid;
    /**
     * Page opened in WebViewActivity when the Book button of an Event post is tapped.
     */
    private String url = "https://in.bookmyshow.com/chennai";
    private String TAG = "PostsAdapter";
    private String youtubeURL;
    private int birthyear = 0, birthmonth = 0, birthday = 0, genderadmobvalue = 0;
    /**
     * Holds the position of the most recently bound data row; it is overwritten on every bind of a
     * non-ad row.
     */
    public int dialogposition;
    private String callfrom;
    public PostReactions postreactionsbground;
    public int width, height;
    /**
     * Progress spinner used as the Glide placeholder; a fresh one is built for each image or
     * external-link bind, so this field only refers to the latest.
     */
    private CircularProgressDrawable cpd;

    public File file;
    public AmazonS3 s3;
    public CognitoCachingCredentialsProvider credentialsProvider;

    private FirebaseAnalytics mFirebaseAnalytics;
    private Bundle bundle;
    private final RequestManager glide;

    /**
     * Base Glide options (center-inside fit, downsampled) from which the per-row option sets at
     * bind time are chained.
     */
    private RequestOptions myGlideOptionsDownSample;

    private ThumbnailListener thumbnailListener;
    /**
     * Maps each YouTubeThumbnailView to the loader it got on initialization; ThumbnailListener
     * writes it and onBindViewHolder reads it to reuse a loader for a recycled view.
     */
    private Map mLoaders;

    /* Native ADD */
    private NativeAd nativeAdCards;

    /**
     * Keeps the caller's list itself, not a copy; getItemCount and every bind read it directly.
     */
    public PostsViewRecViewAdapter(Context context, int layoutid, List<PostAssets> postassetslist, String callfrom, final RequestManager glide) {
        this.postassetslist = postassetslist;
        this.context = context;
        this.layoutid = layoutid;
        this.callfrom = callfrom;
        this.glide = glide;
        // Center-inside fitting with matching downsampling keeps decoded bitmaps no larger than
        // the target box.
        myGlideOptionsDownSample = new RequestOptions().centerInside().downsample(DownsampleStrategy.CENTER_INSIDE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        bundle = new Bundle();
        mLoaders = new HashMap();
        thumbnailListener = new ThumbnailListener();
        /*FB NAtive ADD */
        nativeAdCards = new NativeAd(context.getApplicationContext(), "YOUR_FB_NATIVE_PLACEMENT_ID");

        //Height for FB Native - 300dp
        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Full screen width in pixels, stored in the public width field.
        int screenWidth = displayMetrics.widthPixels;
        width = screenWidth;
        int densitydpi = displayMetrics.densityDpi;
        // Ad height in pixels: densityDpi divided by the 160 dpi baseline using integer division,
        // times 300; a 480 dpi screen gives 3 × 300 = 900.
        height = (densitydpi / DisplayMetrics.DENSITY_DEFAULT) * 300;


    }

    /**
     * Renders the shared NativeAd into the given holder's ad container. Because one NativeAd
     * object serves every ad row, each call sets a new listener in place of the previous one and
     * then calls loadAd again. Each callback logs a Firebase event tagged with the same
     * creative_slot value.
     */
    private void loadFBads(final PostsViewRecViewHolder holder) {

        final Bundle adbundle = new Bundle();

        nativeAdCards.setAdListener(new NativeAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
                adbundle.putString("creative_slot", " FB_Posts_Adapter ");
                mFirebaseAnalytics.logEvent("ad_impression_custom", adbundle);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
                adbundle.putString("creative_slot", " FB_Posts_Adapter ");
                mFirebaseAnalytics.logEvent("ad_error", adbundle);
                // A failed load collapses the ad row so it takes no space.
                holder.nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (holder.nativeAdLayout != null) {
                    // HEIGHT_300 selects the 300dp native template, the same size the
                    // constructor's height field is computed for.
                    View nativeAdView = NativeAdView.render(context.getApplicationContext(), nativeAdCards, NativeAdView.Type.HEIGHT_300);
                    holder.nativeAdLayout.addView(nativeAdView);
                    adbundle.putString("creative_slot", " FB_Posts_Adapter ");
                    mFirebaseAnalytics.logEvent("ad_loaded_custom", adbundle);
                    holder.nativeAdLayout.setVisibility(View.VISIBLE);

                } else {
                    adbundle.putString("creative_slot", " FB_Posts_Adapter ");
                    mFirebaseAnalytics.logEvent("ad_error", adbundle);
                    holder.nativeAdLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                adbundle.putString("creative_slot", " FB_Posts_Adapter ");
                mFirebaseAnalytics.logEvent("ad_clicked_custom", adbundle);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAdCards.loadAd();

    }

    /**
     * Loads a URL into the image view, resized to the given box; a zero width or height falls back
     * to the view's layout params, so width 0 with a 300px layout width gives override(300,
     * height).
     */
    private void setImageConfig(String urltoconvert, ImageView imageView, int width, int height) {
        if (width == 0) {
            width = imageView.getLayoutParams().width;
        }
        if (height == 0) {
            height = imageView.getLayoutParams().height;
        }
        RequestOptions myGlideOptionsCustomDS = myGlideOptionsDownSample
                .override(width, height)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .fitCenter();
        // thumbnail(0.1f) first shows a copy at 10% of the target size while the full image loads.
        glide.load(urltoconvert).apply(myGlideOptionsCustomDS).thumbnail(0.1f).into(imageView);
    }

    @Override
    public int getItemCount() {
        // Ad slots are entries in the list itself, so the count includes them.
        return postassetslist.size();
    }

    /**
     * Maps content type to view type with case-sensitive matches: "Ad" gives 1, "video" gives 2,
     * "External" gives 5; null and any other value, including "Event", give 0, so event posts use
     * the image-row layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (postassetslist.get(position).getContentType() != null) {
            if (postassetslist.get(position).getContentType().equals("Ad")) {
                return 1;
            } else if (postassetslist.get(position).getContentType().equals("video")) {
                return 2;
            } else if (postassetslist.get(position).getContentType().equals("External")) {
                return 5;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final PostsViewRecViewHolder holder, final int position) {
        // This switch does only the setup specific to each view type; the shared text, tags, share
        // sheet and media setup below follow for every non-ad row.
        switch (holder.getItemViewType()) {
            case 1:
                // Any exception thrown while starting the ad load hides the ad container instead
                // of propagating.
                try {
                    //Load native ads
                    loadFBads(holder);
                } catch (Exception e) {
                    //Hide Native Ad Layout
                    holder.nativeAdLayout.setVisibility(View.GONE);

                    String msg = " Error with load ads " + e;
                }
                break;
            case 2:
                try {
                    // A recycled thumbnail view already has a loader in mLoaders, so the new video
                    // id is applied at once; a view with no loader yet only stores the id in its
                    // tag for onInitializationSuccess to read.
                    YouTubeThumbnailLoader loader = (YouTubeThumbnailLoader) mLoaders.get(holder.thumbnail);
                    if (loader == null) {
                        holder.thumbnail.setTag(postassetslist.get(position).getAssetURL());
                    } else {
                        loader.setVideo(postassetslist.get(position).getAssetURL());
                    }
                } catch (Exception e) {
                    AppHelper.logError(" Exception with youtube load ", e);
                }
                break;
            case 5:
            // Case 5 reaches here by falling through; the check shows the image view for 0 and the
            // external-link block for 5.
            case 0:
                if (holder.getItemViewType() == 0) {
                    holder.postImage.setVisibility(View.VISIBLE);
                } else {
                    holder.externalUrlLayout.setVisibility(View.VISIBLE);
                }
        }

        // Everything below applies to image, external-link and video rows; ad rows stop after the
        // switch.
        if (holder.getItemViewType() == 0 || holder.getItemViewType() == 5 || holder.getItemViewType() == 2) {
            holder.postText.setText(postassetslist.get(position).getPosttext());
            // Only the editor id gets a display name here; other ids leave the name view
            // untouched.
            celebName = postassetslist.get(position).getCelebid();
            if (celebName != null) {
                if (celebName.equals("priviBexEditor")) {
                    holder.celebNameText.setText("Sample Editor");
                }
            }
            //If follow check, display follow button else hide it.
            if (!"N".equals(postassetslist.get(position).getFollowflagrequired())) {
                // Follow controls show for any flag other than "N", including null.
                holder.followLayout.setVisibility(View.VISIBLE);
            } else {
                holder.followLayout.setVisibility(View.GONE);
            }

            if (holder.reactCount != null) {
                // A count of "0" displays as blank rather than as a zero.
                if (postassetslist.get(position).getTotalReacts().equals("0")) {
                    holder.reactCount.setText("");
                } else {
                    holder.reactCount.setText(postassetslist.get(position).getTotalReacts());
                }
            }


            // A select flag of "Y" locks the react control; a null flag leaves its enabled state
            // as it was.
            if (postassetslist.get(position).getSelectFlag() != null) {
                if (postassetslist.get(position).getSelectFlag().equals("Y")) {
                    holder.reactButton.setEnabled(false);

                    holder.reactLayout.setClickable(false);
                    holder.reactLayout.setFocusable(false);
                } else {
                    holder.reactButton.setEnabled(true);
                    holder.reactLayout.setClickable(true);
                }
            }

            // holder.position is captured by the image click handler below, while the public
            // dialogposition only tracks the last bound row.
            holder.position = position;
            dialogposition = position;
            // The first 13 characters of the post id are read as epoch milliseconds and shown
            // relative to now, abbreviated at minute resolution; an id shorter than 13 characters,
            // or with non-digits there, throws out of the bind because this line is outside any
            // try.
            holder.postTime.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(postassetslist.get(position).getPostid().substring(0, 13)), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));

            // The button carries its row position in the tag, so the click handler reads the row
            // it is currently bound to rather than one captured at an earlier bind.
            holder.bookButton.setTag(position);
            try {
                if (postassetslist != null) {
                    if ("Event".equals(postassetslist.get(position).getContentType())) {
                        if (postassetslist.get(position).getEventype() == null) {
                            holder.bookButton.setVisibility(View.GONE);
                            // An Event with no event type only hides the book button. The tags,
                            // share setup and image loading below still run.
                        } else {
                            // An event type of "Booking" gives the book label; any other non-null
                            // type gives the remind label.
                            if (postassetslist.get(position).getEventype().equals("Booking")) {
                                holder.bookButton.setText(R.string.bookorremind_book);
                            } else {
                                holder.bookButton.setText(R.string.bookorremind_remind);
                            }
                            holder.bookButton.setVisibility(View.VISIBLE);
                            holder.bookButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView bookorremindtextview = v.findViewById(R.id.bookorremind);
                                    // The position from the tag set at bind time selects the item
                                    // whose timestamp and text feed the calendar entry.
                                    int positionbytag = (int) v.getTag();
                                    if (bookorremindtextview.getText().equals("Book Now")) {
                                        Intent webviewactivity = new Intent(context, WebViewActivity.class);
                                        webviewactivity.putExtra("url", url);
                                        context.startActivity(webviewactivity);

                                    } else if (bookorremindtextview.getText().equals("Reminder")) {
                                        Calendar beginTime = Calendar.getInstance();
                                        // The event timestamp must be a numeric millisecond
                                        // string; the entry lasts 30 minutes, since (1000 * 60) *
                                        // 30 = 1,800,000 ms is added for the end time.
                                        long eventtimestampvalue = Long.parseLong(postassetslist.get(positionbytag).getEventtimestamp());
                                        beginTime.setTimeInMillis(eventtimestampvalue);
                                        Calendar endTime = Calendar.getInstance();
                                        endTime.setTimeInMillis(eventtimestampvalue + (1000 * 60) * 30);
                                        Intent intent = new Intent(Intent.ACTION_INSERT);
                                        String title = "";
                                        // Titles longer than 30 characters are cut to their first
                                        // 29 plus "...", so a 40-character text becomes 32
                                        // characters, while a text of exactly 30 stays whole.
                                        if (postassetslist.get(positionbytag).getPosttext().length() > 30) {
                                            title = postassetslist.get(positionbytag).getPosttext().substring(0, 29).concat("...");
                                        } else {
                                            title = postassetslist.get(positionbytag).getPosttext();
                                        }
                                        // Calendar insert intent prefilled with begin and end
                                        // times, the title, the full post text as description and
                                        // busy availability; the user's calendar app completes the
                                        // insert.
                                        intent.setData(CalendarContract.Events.CONTENT_URI)
                                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                                                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                                                .putExtra(CalendarContract.Events.TITLE, title)
                                                .putExtra(CalendarContract.Events.DESCRIPTION, postassetslist.get(positionbytag).getPosttext())
                                                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
                                        context.startActivity(intent);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                }
                            });
                        }

                    } else {
                        holder.bookButton.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                AppHelper.logError("Exception with Posts ", e);
            }

            //Pass the position to the button view for accessing in the listener

            holder.reactButton.setTag(position);
            // These tags give the react, share and follow controls the row position their handlers
            // read.
            holder.reactLayout.setTag(position);
            holder.shareButton.setTag(position);
            holder.followCheckBox.setTag(position);

            //Branch share functionality
            holder.branchObject = new BranchUniversalObject()
                    .setCanonicalIdentifier(postassetslist.get(position).getPostid())
                    .setTitle(context.getResources().getString(R.string.app_name) + " - " + postassetslist.get(position).getPosttext())
                    .setContentDescription(postassetslist.get(position).getPosttext())
                    .setContentImageUrl(AppHelper.newBuilder("https://s3.amazonaws.com/").append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/").append(postassetslist.get(position).getAssetURL()).append(".jpg").toString())
                    .addContentMetadata("postid", postassetslist.get(position).getPostid());
            // Tags the share with the feedsshare channel and the post id as Position; together
            // with the universal object above, whose canonical id is the post id and whose image
            // is the post's S3 .jpg, these define the link the share sheet produces.
            holder.linkProperties = new LinkProperties()
                    .setChannel("feedsshare")
                    .addControlParameter("Section", "Feeds")
                    .addControlParameter("Subsection", "Feeds")
                    .addControlParameter("Position", postassetslist.get(position).getPostid())
                    .setFeature("sharing");
            String emailmsg = context.getResources().getString(R.string.app_name) + " - " + postassetslist.get(position).getPosttext();
            // The email subject is the app name, a dash and the post text; the empty string is the
            // message body.
            holder.shareSheetStyle = new ShareSheetStyle(context.getApplicationContext(), emailmsg, "");

            // Sets the copy-URL and more-options entries, then lists five preferred sharing
            // targets in a fixed order ahead of the other choices.
            holder.shareSheetStyle.setCopyUrlStyle(context.getResources().getDrawable(android.R.drawable.ic_menu_send), "Save url", "Added url to clipboard")
                    .setMoreOptionStyle(context.getResources().getDrawable(android.R.drawable.ic_menu_search), "More options")
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER);

            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = (int) view.getTag();
                    // In an instant app only a toast is shown, with no share sheet.
                    if (Branch.isInstantApp(context)) {
                        Toast.makeText(context, R.string.shareInstantNA, Toast.LENGTH_LONG).show();
                    } else {
                        // The listener is stored on the holder so onViewRecycled can drop it along
                        // with the other Branch objects.
                        holder.shareListener = new Branch.BranchLinkShareListener() {
                            @Override
                            public void onShareLinkDialogLaunched() {
                            }

                            @Override
                            public void onShareLinkDialogDismissed() {
                            }

                            @Override
                            public void onLinkShareResponse(String s, String s1, BranchError b) {
                            }

                            @Override
                            public void onChannelSelected(String channelName) {
                                // Choosing a channel logs two share events through the
                                // adapter-wide bundle and records the post's celeb id as the
                                // Shared user property.
                                mFirebaseAnalytics.logEvent("share", bundle);
                                mFirebaseAnalytics.setUserProperty("Shared", postassetslist.get(position).getCelebid());
                                mFirebaseAnalytics.logEvent("Share_Post", bundle);
                            }
                        };

                        // The Activity cast requires the adapter's context to be an Activity.
                        holder.branchObject.showShareSheet((Activity) context, holder.linkProperties, holder.shareSheetStyle, holder.shareListener);
                    }
                }
            });

            if (holder.reactButton.isEnabled()) {

            }
            if (holder.getItemViewType() != 1) {
                // An asset URL of "NA" marks a post without media, so the image view is hidden.
                if (postassetslist.get(position).getAssetURL().equals("NA")) {
                    holder.postImage.setVisibility(View.GONE);
                } else {
                    // The asset id becomes the S3 host, then the bucket folder, a slash, the id
                    // and .jpg; asset id abc ends in /abc.jpg under that folder.
                    String fullImageUrl = AppHelper.newBuilder("https://s3.amazonaws.com/").append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/").append(postassetslist.get(position).getAssetURL()).append(".jpg").toString();

                    String imagepostid = postassetslist.get(position).getAssetURL();
                    final String linktoimage = fullImageUrl;
                    Uri fullImageUriConverted = Uri.parse(fullImageUrl);
                    // Values are read from the views just filled so the click handler can use them
                    // without the list; celebnamestr is the displayed name, not the celeb id.
                    final String posttextstr = holder.postText.getText().toString();
                    final int finalposition = holder.position;
                    final String celebnamestr = holder.celebNameText.getText().toString();
                    final String posttime = holder.postTime.getText().toString();

                    //Load image using glide for image post.
                    if (holder.getItemViewType() == 0) {

                        // A new spinner is built for each bind and started now, so it animates
                        // while it serves as Glide's placeholder.
                        cpd = new CircularProgressDrawable(context);
                        cpd.setStrokeWidth(10f);
                        cpd.setCenterRadius(80f);
                        cpd.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark),
                                context.getResources().getColor(R.color.colorPrimary),
                                context.getResources().getColor(R.color.windowBackgroundPrim));
                        cpd.start();

                        // Feed images are center-cropped into a 400×300 target, with the spinner
                        // shown until the 10% thumbnail or the full image arrives.
                        RequestOptions myOptions = myGlideOptionsDownSample.centerCrop()
                                .override(400, 300)
                                .placeholder(cpd);
                        glide.load(fullImageUriConverted).apply(myOptions).thumbnail(0.1f).into(holder.postImage);
                        holder.postImage.setVisibility(View.VISIBLE);

                        holder.postImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent;
                                // Routing: a null or "No" multiple-url flag opens the single image
                                // fullscreen, "Yes" opens the multi-image detail with the asset id
                                // and the row's texts, and any other flag value does nothing.
                                if ("video".equals(postassetslist.get(finalposition).getContentType())) {
                                    intent = new Intent(context, YoutubeplayerFragment.class);
                                } else {
                                    if (postassetslist.get(finalposition).getMultipleurlflag() == null) {
                                        intent = new Intent(context, ImageFullscreenActivity.class);
                                        intent.putExtra("url", linktoimage);
                                        intent.putExtra("text", posttextstr);
                                    } else if (postassetslist.get(finalposition).getMultipleurlflag().equals("Yes")) {
                                        intent = new Intent(context, PostDetailMultipleView.class);
                                        intent.putExtra("assetid", imagepostid);
                                        //passing all the text and other required details to next page
                                        intent.putExtra("posttext", posttextstr);
                                        intent.putExtra("celebid", celebnamestr);
                                        intent.putExtra("posttime", posttime);
                                    } else if (postassetslist.get(finalposition).getMultipleurlflag().equals("No")) {
                                        intent = new Intent(context, ImageFullscreenActivity.class);
                                        intent.putExtra("url", linktoimage);
                                        intent.putExtra("text", posttextstr);
                                    } else {
                                        return;
                                    }
                                }

                                context.startActivity(intent);
                            }
                        });
                    } else if (holder.getItemViewType() == 2) {
                        // The tag is set again before initialize so onInitializationSuccess reads
                        // this row's video id; each such bind initializes again, and the listener
                        // releases any earlier loader for the view.
                        holder.thumbnail.setVisibility(View.VISIBLE);
                        // Initialize the thumbnail with the developer key and the listener
                        holder.thumbnail.setTag(postassetslist.get(position).getAssetURL());
                        holder.thumbnail.initialize(context.getApplicationContext().getString(R.string.you_tube_key), thumbnailListener);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The video id comes from the thumbnail's tag; the trailing
                                // arguments start playback at 0 ms with autoplay on and lightbox
                                // mode off.
                                Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                                        (Activity) context, context.getString(R.string.you_tube_key), view.getTag().toString(), 0, true, false);
                                context.startActivity(intent);
                            }
                        });
                    } else if (holder.getItemViewType() == 5) {
                        holder.externalUrlLayout.setVisibility(View.VISIBLE);
                        // For external rows the multiple-url flag field holds a poster image URL;
                        // without one the thumbnail is hidden.
                        if (postassetslist.get(position).getMultipleurlflag() != null) {

                            cpd = new CircularProgressDrawable(context);
                            cpd.setStrokeWidth(10f);
                            cpd.setCenterRadius(80f);
                            cpd.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark),
                                    context.getResources().getColor(R.color.colorPrimary),
                                    context.getResources().getColor(R.color.windowBackgroundPrim));
                            cpd.start();

                            // The poster is sized to 200×200, then center-cropped with corners
                            // rounded by a 10-pixel radius.
                            RequestOptions myOptionsDownSamplerPoster = myGlideOptionsDownSample
                                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                                    .override(200, 200)
                                    .transforms(new CenterCrop(), new RoundedCorners(10))
                                    .placeholder(cpd);

                            glide.load(postassetslist.get(position).getMultipleurlflag()).apply(myOptionsDownSamplerPoster).into(holder.externalUrlThumbnail);

                            holder.externalUrlThumbnail.setVisibility(View.VISIBLE);
                        } else {
                            holder.externalUrlThumbnail.setVisibility(View.GONE);
                        }
                        // The event field supplies the link title for external rows.
                        holder.externalUrlTitle.setText(postassetslist.get(position).getEvent());
                        holder.externalUrlLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The asset URL decides the target: watch links and short links
                                // play in the YouTube player, and anything else opens in a custom
                                // tab. The value is held in the adapter field youtubeURL, which
                                // all rows share.
                                youtubeURL = postassetslist.get(finalposition).getAssetURL();
                                if (youtubeURL != null) {
                                    if (youtubeURL.contains("https://www.youtube.com/watch?v=")) {
                                        // Strips the watch prefix, then cuts at the first & to
                                        // drop extra parameters: watch?v=abc123&t=10 yields
                                        // abc123.
                                        youtubeURL = youtubeURL.replace("https://www.youtube.com/watch?v=", "");
                                        if (youtubeURL.contains("&")) {
                                            youtubeURL = youtubeURL.substring(0, youtubeURL.indexOf("&"));
                                        }
                                        Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                                                (Activity) context, context.getString(R.string.you_tube_key), youtubeURL, 0, true, false);
                                        context.startActivity(intent);
                                    } else if (youtubeURL.contains("https://youtu.be/")) {
                                        // Short links drop the host prefix and any query:
                                        // youtu.be/abc123?t=5 yields abc123.
                                        youtubeURL = youtubeURL.replace("https://youtu.be/", "");
                                        if (youtubeURL.contains("?")) {
                                            youtubeURL = youtubeURL.substring(0, youtubeURL.indexOf("?"));
                                        }
                                        Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                                                (Activity) context, context.getString(R.string.you_tube_key), youtubeURL, 0, true, false);
                                        context.startActivity(intent);
                                    } else {
                                        // Open other links in a custom tab
                                        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                                        // The custom tab shows the page title, uses the primary
                                        // color for its toolbar and slides from the left on entry
                                        // and exit.
                                        intentBuilder.setShowTitle(true);
                                        intentBuilder.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
                                        intentBuilder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                        intentBuilder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                        CustomTabsIntent customTabsIntent = intentBuilder.build();
                                        customTabsIntent.launchUrl(context, Uri.parse(youtubeURL));
                                    }
                                } else {
                                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                                    intentBuilder.setShowTitle(true);
                                    intentBuilder.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
                                    intentBuilder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                    intentBuilder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                    CustomTabsIntent customTabsIntent = intentBuilder.build();
                                    customTabsIntent.launchUrl(context, Uri.parse(youtubeURL));
                                }
                            }
                        });
                    }

                }
            } else {
                String videourl = AppHelper.newBuilder("https://s3.amazonaws.com/").append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/transcoded/videos/").append(postassetslist.get(position).getAssetURL()).append(".mp4").toString();
                Uri videoURI = Uri.parse(videourl);
            }
        }
    }

    /**
     * Types 0, 5 and 2 share the post layout and type 1 uses the native-ad layout; getItemViewType
     * returns only these four values, so v is never left null. The shared layoutid field is
     * overwritten on each call.
     */
    @Override
    public PostsViewRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case 0:
            case 5:
                layoutid = R.layout.postsview;
                v = LayoutInflater.from(parent.getContext()).inflate(layoutid, parent, false);
                break;
            case 2: //Video content type based layout
                layoutid = R.layout.postsview;
                v = LayoutInflater.from(parent.getContext()).inflate(layoutid, parent, false);
                break;
            case 1: //FB Native Ad
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.postsnativelarge, parent, false);
                break;
        }


        // One holder class serves both layouts; lookups for ids absent from the inflated layout
        // leave those fields null.
        PostsViewRecViewHolder holder = new PostsViewRecViewHolder(v);

        return holder;
    }

    /**
     * Opens the PostReactions screen with no extras, so it carries no information about which post
     * was tapped.
     */
    public void react(View view) {
        Intent intent = new Intent(context, PostReactions.class);
        context.startActivity(intent);
    }

    /**
     * First cancels Glide loads into the profile picture; for image and external rows it also
     * cancels the post image load and drops the Branch share objects, so a reused holder starts
     * without them. Video and ad rows keep theirs until they are bound again.
     */
    @Override
    public void onViewRecycled(PostsViewRecViewHolder holder) {
        //Cancel any Glide or other disposable requests if view holder is being recycled.
        try {
            glide.clear(holder.profilePic);
            switch (holder.getItemViewType()) {
                case 0:
                case 5:
                    glide.clear(holder.postImage);
                    if (holder.shareListener != null) {
                        holder.shareListener = null;
                    }
                    if (holder.branchObject != null) {
                        holder.branchObject = null;
                    }
                    if (holder.linkProperties != null) {
                        holder.linkProperties = null;
                    }
                    if (holder.shareSheetStyle != null) {
                        holder.shareSheetStyle = null;
                    }
            }
        } catch (Exception e) {
            AppHelper.logError(" onViewRecycled exception ", e);
        }

    }


    /**
     * A single callback object passed to every thumbnail initialize call; it coordinates the rows
     * through mLoaders and each view's tag.
     */
    public final class ThumbnailListener implements YouTubeThumbnailView.OnInitializedListener,
            YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        private ThumbnailListener() {
        }

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
            try {
                // put returns the loader the view had before; releasing it when a different one
                // arrives keeps one live loader per view.
                YouTubeThumbnailLoader previous = (YouTubeThumbnailLoader) mLoaders.put(view, loader);
                if (previous != null && previous != loader) {
                    previous.release();
                }
                // The tag holds the video id set during bind.
                loader.setVideo((String) view.getTag());

            } catch (Exception e) {
                // Thumbnail could not be set; ignored
            }
        }

        @Override
        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult loader) {
            // Only user-recoverable failures show the YouTube error dialog, with request code 1;
            // other failures are ignored.
            if (loader.isUserRecoverableError()) {
                loader.getErrorDialog((Activity) context, 1).show();
            }
        }


        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {

        }

        @Override
        public void onThumbnailError(YouTubeThumbnailView view,YouTubeThumbnailLoader.ErrorReason errorReason) {
        }

    }

    /**
     * Holds view references looked up once per inflated layout, plus per-bind state: the row
     * position and the Branch objects for sharing, which onViewRecycled clears for image and
     * external rows.
     */
    public class PostsViewRecViewHolder extends RecyclerView.ViewHolder {
        public TextView postText, postTime;
        public LinearLayout reactLayout;
        public LinearLayout externalUrlLayout;
        public LinearLayout followLayout;
        public ImageButton shareButton;
        public ImageView postImage, reactButton, profilePic, externalUrlThumbnail, videoIcon;
        public YouTubeThumbnailView thumbnail;
        public CheckBox followCheckBox;
        /**
         * Row position recorded at bind; the image click handler reads it through a captured copy.
         */
        public int position;
        public TextView reactCount, celebNameText, externalUrlTitle;
        public Button bookButton;
        public LinearLayout nativeAdLayout;

        //Branch specific
        public Branch.BranchLinkShareListener shareListener;
        public BranchUniversalObject branchObject;
        public LinkProperties linkProperties;
        public ShareSheetStyle shareSheetStyle;

        public PostsViewRecViewHolder(View itemView) {
            super(itemView);
            postText = itemView.findViewById(R.id.post);
            postImage = itemView.findViewById(R.id.imagepost);
            externalUrlThumbnail = itemView.findViewById(R.id.externalurlthumbnail);
            externalUrlTitle = itemView.findViewById(R.id.externalurltitle);
            externalUrlLayout = itemView.findViewById(R.id.layoutexternalurl);
            reactLayout = itemView.findViewById(R.id.reactlinlayout);
            reactButton = itemView.findViewById(R.id.react);
            reactCount = itemView.findViewById(R.id.tviewreactabutton);
            shareButton = itemView.findViewById(R.id.share);
            postTime = itemView.findViewById(R.id.posttime);
            bookButton = itemView.findViewById(R.id.bookorremind);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            videoIcon = itemView.findViewById(R.id.videoicon);
            profilePic = itemView.findViewById(R.id.profilepic);
            followLayout = itemView.findViewById(R.id.linlayoutfollow);
            celebNameText = itemView.findViewById(R.id.celebname);
            followCheckBox = itemView.findViewById(R.id.followcheckboxfd);
            nativeAdLayout = itemView.findViewById(R.id.native_ad_listview);

        }

    }

}
