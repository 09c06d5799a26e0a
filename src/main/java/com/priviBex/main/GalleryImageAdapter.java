/*
 * Shows a vertical list of gallery images, one per URL string, loading each through Glide at
 * screen width and a fixed 1500 px height. Below the image at positions 3, 6, 9 and so on it
 * inserts a Facebook Audience Network native ad. Each holder owns at most one ad through boundAd:
 * onBindViewHolder and onViewRecycled both call releaseAd first, and the ad listener checks
 * boundAd before touching any view, so a callback from an ad that has since been released is
 * ignored. The context must be an Activity, since binding casts it to read the display width.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.GalleryImageHolder> {

    /**
     * Most recently created ad, replaced on each ad bind; the listener works on its own captured
     * reference, and each holder tracks its ad in boundAd.
     */
    private NativeAd gallerynativeAd;
    private Context contextgallery;
    private ArrayList<String> imageUrlsList;
    /**
     * Used here only to clear the image of a recycled holder.
     */
    private RequestManager glide;
    private String TAG = "GalleryImageAdapter";
    /**
     * Shared render settings for every ad, created once with a light grey (245, 245, 245)
     * background.
     */
    private NativeAdViewAttributes viewAttributes;

    public GalleryImageAdapter(ArrayList<String> imageUrlsList , Context ctxp , RequestManager glidep) {
        this.imageUrlsList = imageUrlsList;
        this.contextgallery = ctxp;
        this.glide = glidep;
        // Set the background color for the native ad view attributes
        viewAttributes = new NativeAdViewAttributes().setBackgroundColor(Color.rgb(245, 245, 245));
    }

    // Inner class for viewholder for RecyclerView
    public class GalleryImageHolder extends RecyclerView.ViewHolder {
        private ImageView stickersview ;
        private ImageButton sharesticker ;
        // container for the native ad
        private NativeAdLayout native_ad_movie_feed_large_stickers;
        /**
         * View rendered from boundAd, or null while no ad is shown.
         */
        private View adView = null;
        // native ad currently bound to this holder
        private NativeAd boundAd = null;
        public GalleryImageHolder(View gallery_holder_view) {
            super(gallery_holder_view);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextgallery.getApplicationContext());
            stickersview = itemView.findViewById(R.id.stickersview);
            // show the gallery tiles at full height as they are not in a grid
            ViewGroup.LayoutParams params = stickersview.getLayoutParams();
            // The height is in pixels and matches the 1500 passed as the load height in
            // onBindViewHolder.
            params.height = 1500;
            stickersview.setLayoutParams(params);
            sharesticker = itemView.findViewById(R.id.sharesticker);
            // hide the share button and its text
            sharesticker.setVisibility(View.GONE);
            TextView sharetext = itemView.findViewById(R.id.sharestext);
            sharetext.setVisibility(View.GONE);
            native_ad_movie_feed_large_stickers = itemView.findViewById(R.id.native_ad_movie_feed_large_stickers);
        }
    }

    /**
     * Returns a holder to its no-ad state: destroys its ad, drops the rendered view, empties the
     * container and hides it. Clearing boundAd here is what makes pending callbacks from the old
     * ad fail their identity check.
     */
    private void releaseAd(GalleryImageHolder holder) {
        if (holder.boundAd != null) {
            holder.boundAd.destroy();
            holder.boundAd = null;
        }
        holder.adView = null;
        holder.native_ad_movie_feed_large_stickers.removeAllViews();
        holder.native_ad_movie_feed_large_stickers.setVisibility(View.GONE);
    }

    /**
     * Loads url into imageView, where 0 for either size means the view's layout parameter is used
     * instead; for example, width 0 and height 1500 take the width from the layout parameters.
     * fitCenter keeps the aspect ratio within the requested box, a thumbnail at 30 percent size
     * shows first, and the progress drawable shows until either image arrives.
     */
    private void setImageConfig(String url , ImageView imageView, int requestWidth, int requestHeight) {

        // Override config
        if (requestWidth == 0) {
            requestWidth = imageView.getLayoutParams().width;
        }

        if (requestHeight == 0) {
            requestHeight = imageView.getLayoutParams().height;
        }

        Glide.with(imageView)
                .load(url)
                .override(requestWidth , requestHeight)
                .fitCenter()
                .thumbnail(0.3f)
                .placeholder(R.drawable.progress_animation)
                .into(imageView);
    }

    @Override
    public GalleryImageAdapter.GalleryImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout for a single gallery image
        View view = null;
        try {
             view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickerslayout , parent , false);
        } catch (Exception ex) {
            AppHelper.logException(" Exception in layout inflation " , ex);
        }
        return new GalleryImageHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryImageHolder holder, int position) {
        // a full url contains http, otherwise the entry is a relative path on the file store
        String imageurltoload = "";
        // For example, "abc.jpg" becomes the fixed base URL followed by "abc.jpg", while any entry
        // containing "http" anywhere is loaded as is.
        if(imageUrlsList.get(position).contains("http")) {
            imageurltoload= imageUrlsList.get(position) ;
        } else {
            imageurltoload="https://cdn.example/images/"+imageUrlsList.get(position) ;
        }
        // get screen width to limit the size of the loaded image
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) contextgallery).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        setImageConfig(imageurltoload , holder.stickersview , width, 1500 );
        // Runs on every bind, so an ad left over from this holder's previous position is destroyed
        // before a new one may be requested.
        releaseAd(holder);
        // every third position (except the first) also loads a native ad
        if (position != 0 && position % 3 == 0) {
            // Example: positions 0, 1 and 2 show only the image, position 3 also loads an ad, and
            // so do 6 and 9.
            try {
                gallerynativeAd = new NativeAd(contextgallery,"YOUR_NATIVE_AD_PLACEMENT_ID");
                final NativeAd loadingAd = gallerynativeAd;
                // Bound before loading so the callbacks below can tell whether this holder still
                // belongs to this ad.
                holder.boundAd = loadingAd;
                gallerynativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load , hence hide the ad container
                        if (holder.boundAd != loadingAd) {
                            // The holder was rebound or recycled before the callback arrived, so
                            // its container now belongs to a newer state and is left alone.
                            return;
                        }
                        holder.native_ad_movie_feed_large_stickers.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Render a native ad view and add it into the ad container
                        if (holder.boundAd != loadingAd) {
                            return;
                        }
                        // Renders the 300-high template; a null result leaves the container
                        // hidden.
                        holder.adView = NativeAdView.render(contextgallery, loadingAd , NativeAdView.Type.HEIGHT_300 , viewAttributes);
                        if(holder.adView!=null) {
                            holder.native_ad_movie_feed_large_stickers.addView(holder.adView);
                            holder.native_ad_movie_feed_large_stickers.setVisibility(View.VISIBLE);
                        } else {
                            holder.native_ad_movie_feed_large_stickers.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }) ;
                gallerynativeAd.loadAd();

            } catch (Exception ex) {
                // A failure while creating or starting the ad is logged, and the row keeps only
                // its image.
                AppHelper.logException(" Exception on ad load " , ex);
            }
        }

    }

    @Override
    public int getItemCount() {
        return imageUrlsList.size();
    }

    public FirebaseAnalytics mFirebaseAnalytics ;

    @Override
    public void onViewRecycled(GalleryImageHolder holder) {
        try {
            releaseAd(holder);
            // clear the image of a recycled view at an ad position
            if(holder.stickersview != null) {
                // Same position rule as the ad insertion in onBindViewHolder, read from the
                // holder's current layout position.
                if (holder.getLayoutPosition() != 0 && holder.getLayoutPosition() % 3 == 0) {
                    glide.clear(holder.stickersview);
                }
            }
        } catch (Exception ex) {
        }

    }
}
