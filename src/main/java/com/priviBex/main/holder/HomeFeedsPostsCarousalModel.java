/*
 * Epoxy model for one feed post row. bind fills in the post text, a relative time taken from the
 * post id, an optional event label, a Reminder or Booking button, and an image loaded by Glide
 * from S3 or from an alternate URL. bind also stores a target URL in the layout's tag, and the
 * click listener reads that tag back to choose where to go: WebViewActivity for Twitter,
 * ImageFullscreenActivity for images in the S3 bucket folder, the YouTube standalone player for
 * YouTube links, and a Custom Tab for any other URL containing "http". feedItem supplies all the
 * data, and context launches every screen.
 */
package com.priviBex.main.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.R;
import com.priviBex.main.WebViewActivity;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.MyFeedsLocal;

@EpoxyModelClass(layout =R.layout.homefeeds_posts)
public abstract class HomeFeedsPostsCarousalModel extends EpoxyModelWithHolder<HomeFeedsPostsCarousalModel.Holder> {

    /**
     * bind reads feedItem without a null check, so it must be set before the model is bound.
     */
    @EpoxyAttribute
    public MyFeedsLocal feedItem;
    /**
     * DoNotHash leaves context out of equals and hashCode, so a different Context instance alone
     * does not trigger a rebind. It starts every intent, and the YouTube branch casts it to
     * Activity.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public Context context;



    /**
     * Caches the row's views once per inflated layout, so bind does not repeat the findViewById
     * lookups.
     */
    public static class Holder extends EpoxyHolder {

        public   RelativeLayout carouselLayout;
        public  ImageView postImage;
        public TextView postTimeText ;
        public Button actionButton;
        public TextView externalUrlText;
        public TextView postText;


        @Override
        public void bindView(View itemView) {
            carouselLayout=(RelativeLayout)itemView.findViewById(R.id.rellay1evt);
            postTimeText =(TextView)itemView.findViewById(R.id.posttimeevt) ;
            actionButton =(Button)itemView.findViewById(R.id.bookorremindevt);
            postText =(TextView)itemView.findViewById(R.id.postevt);
            postImage=(ImageView)itemView.findViewById(R.id.imagepostevt);
            externalUrlText = (TextView)itemView.findViewById(R.id.externalurlpost);
            // carouselLayout is assigned a second time here, so bind's tag and click listener use
            // the view with id reallay2evt.
            carouselLayout=(RelativeLayout)itemView.findViewById(R.id.reallay2evt);

        }

    }

    /**
     * Loads imageUrl into destView at a fixed size. A width or height of 0 falls back to the
     * view's layout params. The image is fitted with CenterInside, then given 10-pixel rounded
     * corners, and a thumbnail at 10% size shows while the full image loads.
     */
    private void setImageConfig(String imageUrl,ImageView destView,int width, int height,RequestOptions options) {
        if ( width == 0 )
            width = destView.getLayoutParams().width;

        if( height == 0 )
            height = destView.getLayoutParams().height;

        RequestOptions test = new RequestOptions()
                .override(width,height)
                .transforms(new CenterInside(),new RoundedCorners(10))
                .downsample(DownsampleStrategy.CENTER_INSIDE);
        Glide.with(destView).load(imageUrl).apply(test).thumbnail(0.1f).into(destView);
    }




    @SuppressLint("ResourceAsColor")
    @Override
    public void bind(Holder holder) {


        feedItem.getPosttext();
        holder.postText.setText(feedItem.getPosttext());
        holder.actionButton.setTag(feedItem.getPostid());

        //handle time of the post
        CharSequence postCreateTime= DateUtils.getRelativeTimeSpanString (Long.parseLong(feedItem.getPostid().substring(0,13)), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);

        // postCreateTime parses the first 13 characters of the post id as epoch milliseconds. The
        // id must therefore start with at least 13 digits, or substring or parseLong throws. The
        // span is measured in minutes and abbreviated, for example "5 min. ago".
        holder.postTimeText.setText(postCreateTime);
        // The default image URL is built from the S3 bucket folder, the asset path and ".jpg". It
        // is replaced below when multipleurlflag holds a URL.
        String  imageUrl = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/" + feedItem.getAssetURL() +".jpg";
        // The button is hidden first, so only a Reminder or Booking event type shows it. A null or
        // other event type leaves it hidden even on a recycled holder.
        holder.actionButton.setVisibility(View.GONE);
        // Both branches set visibility explicitly, because a recycled holder keeps whatever
        // visibility the previous post left.
        if(feedItem.getEvent()!=null) {
            holder.externalUrlText.setText(feedItem.getEvent());
            holder.externalUrlText.setVisibility(View.VISIBLE);
        }
        else {
            holder.externalUrlText.setVisibility(View.GONE);
        }
        if(feedItem.getEventtype()!=null) {
            if (feedItem.getEventtype().equals("Reminder")) {
                //handle action button
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(R.string.bookorremind_remind);
            } else if (feedItem.getEventtype().equals("Booking")) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(R.string.bookorremind_book);
            } else
                holder.actionButton.setVisibility(View.GONE);
        }
        // Any multipleurlflag value other than null or "No" is taken as the image URL itself.
        if(feedItem.getMultipleurlflag()!=null&&!feedItem.getMultipleurlflag().equals("No") ){
            imageUrl = feedItem.getMultipleurlflag();
        }

        //****Set the post image depending on the content type ******
        if (feedItem.getContentType()!=null&&feedItem.getContentType() .equals("External")) {
            //Display external
            if (feedItem.getMultipleurlflag()!=null&&!feedItem.getMultipleurlflag().equals("No")) {
                // Here imageUrl already equals multipleurlflag. When the asset URL is null the tag
                // falls back to an empty string, and the click handler ignores that because it
                // lacks "http".
                setImageConfig(feedItem.getMultipleurlflag(), holder.postImage, 200, 300, null);

                holder.postImage.setVisibility(View.VISIBLE);
                holder.carouselLayout.setTag(feedItem.getAssetURL() != null ? feedItem.getAssetURL() : "");
            }
            else {
                setImageConfig(imageUrl, holder.postImage, 200, 300, null);
                holder.postImage.setVisibility(View.VISIBLE);

                // An asset URL containing "http" becomes the click target. Otherwise the displayed
                // image URL does, and when that is the S3 URL the click opens the full-screen
                // viewer.
                if(feedItem.getAssetURL()!=null&&feedItem.getAssetURL().contains("http"))
                    holder.carouselLayout.setTag(feedItem.getAssetURL());
                else
                    holder.carouselLayout.setTag(imageUrl);

            }

        } else {

            //****Default behaviour is to display the stored image ******
            setImageConfig(imageUrl, holder.postImage, 200, 300, null);
            holder.postImage.setVisibility(View.VISIBLE);
            // Uses the same tag rule as the External branch without a multiple URL.
            if(feedItem.getAssetURL()!=null&&feedItem.getAssetURL().contains("http"))
                holder.carouselLayout.setTag(feedItem.getAssetURL());
            else
                holder.carouselLayout.setTag(imageUrl);

        }

        // The tag is read at click time, so the click follows whatever the latest bind stored. A
        // tag without "http" makes the click do nothing.
        holder.carouselLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = v.getTag().toString();
                Intent intent;
                String intent_text;
                if (url.contains("http")) {
                    Bundle b = new Bundle();
                    b.putString("content_type", feedItem.getPosttext() + " Url is " + url);

                    // The checks run in order, so a URL matching several patterns takes the first
                    // match: Twitter, then the S3 bucket, then YouTube, then everything else.
                    if (url.contains("//twitter.com")) {
                        intent = new Intent(context, WebViewActivity.class);
                        intent_text = "url";
                    } else if (url.contains("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD)) {
                        intent = new Intent(context, ImageFullscreenActivity.class);
                        intent_text = "text";
                        // The viewer receives the image URL under "url". url is then reassigned,
                        // so the shared putExtra below sends the post text under "text".
                        intent.putExtra("url", url);
                        url = feedItem.getPosttext();
                    } else if (url.contains("https://www.youtube.com/watch?v=") || url.contains("https://youtu.be/")) {
                        String videoPrefix = url.contains("https://www.youtube.com/watch?v=") ? "https://www.youtube.com/watch?v=" : "https://youtu.be/";
                        String videoId = url.replace(videoPrefix, "").split("[&?#]")[0];
                        // context must be an Activity here. The player starts at 0 ms with
                        // autoplay on and lightbox mode off.
                        Intent ytIntent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.you_tube_key), videoId, 0, true, false);
                        context.startActivity(ytIntent);
                        return;
                    } else {
                        // Any other http URL opens in a Custom Tab with its title shown, a toolbar
                        // in the primary color, and slide animations on entry and exit.
                        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                        customTabsIntent.setShowTitle(true);

                        //colorInt is hexadecimal integer representation of the desired color
                        customTabsIntent.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
                        customTabsIntent.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        customTabsIntent.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        CustomTabsIntent excustomTabsIntent = customTabsIntent.build();
                        excustomTabsIntent.launchUrl(context, Uri.parse(url));
                        return;
                    }

                    // Only the Twitter and S3 branches reach this point, and each of them has set
                    // both intent and intent_text.
                    intent.putExtra(intent_text, url);
                    context.startActivity(intent);
                }
            }
        });



        feedItem.getPosttext();





    }
}
