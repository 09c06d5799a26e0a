/*
 * Adapter for a horizontal row of review cards. It reads two lists at the same index: reviewsList
 * gives each card's image URL, rating, title and link through the "Image", "Rating", "Title" and
 * "Url" keys, and listreviewers gives the source name. A tap opens the link in a Custom Tab when
 * it contains "http", and otherwise treats the value as a YouTube video id for the standalone
 * player.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;
import java.util.Map;

public class ReviewsCardAdapter extends RecyclerView.Adapter<ReviewsCardAdapter.ReviewsCardViewHolder> {
    /**
     * Index i of reviewsList and listreviewers describe the same card. listreviewers must be at
     * least as long as reviewsList, because the count comes from reviewsList alone.
     */
    private List<Map<String, String>> reviewsList;
    private List<String> listreviewers;
    private Context reviewscardctx;

    public ReviewsCardAdapter(List<Map<String, String>> reviewsList,List<String> listreviewers, Context ctx) {
        this.reviewsList = reviewsList;
        this.reviewscardctx=ctx;
        this.listreviewers=listreviewers;
    }

    @NonNull
    @Override
    public ReviewsCardAdapter.ReviewsCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.reviewcards, viewGroup, false);
        return new  ReviewsCardAdapter.ReviewsCardViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Only reviewsList sets the count, so an empty list shows no cards.
        return reviewsList.size();
    }

    /**
     * Builds the Custom Tab with the app's primary colour as toolbar and slide animations for
     * entry and exit, then opens the URL through the stored context.
     */
    public void launchCustomTabs(String url) {
        final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        intentBuilder.setToolbarColor(reviewscardctx.getResources().getColor(R.color.colorPrimary));
        intentBuilder.setStartAnimations(reviewscardctx, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        intentBuilder.setExitAnimations(reviewscardctx, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(reviewscardctx, Uri.parse(url));
    }

    @Override
    public void onBindViewHolder(ReviewsCardAdapter.ReviewsCardViewHolder reviewsCardViewHolder, int i) {
        // Glide fetches the "Image" URL asynchronously into the card's image view, scoped to the
        // adapter's context.
        Glide.with(reviewscardctx)
                .load(reviewsList.get(i).get("Image"))
                .into(reviewsCardViewHolder.externalreviewcardurl1);
        reviewsCardViewHolder.externalreviewcardsource1.setText(listreviewers.get(i));
        reviewsCardViewHolder.externalreviewcardscore1.setText(reviewsList.get(i).get("Rating"));
        reviewsCardViewHolder.externalreviewcardurltitle1.setText(reviewsList.get(i).get("Title"));

        // The position is stored as a tag and read back at click time. Each bind replaces the
        // listener, so a recycled card always opens the review it currently shows.
        reviewsCardViewHolder.layoutreviewcard.setTag(i);
        reviewsCardViewHolder.layoutreviewcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View input) {
                int position=(int)input.getTag();
                if (reviewsList.get(position).get("Url").contains("http")) {
                    launchCustomTabs(reviewsList.get(position).get("Url"));
                } else {
                    // The context is cast to Activity, so this branch needs an Activity context.
                    // The arguments start playback at 0 ms with autoplay and lightbox mode on.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) reviewscardctx,
                            reviewscardctx.getString(R.string.you_tube_key),
                            reviewsList.get(position).get("Url"), 0, true, true);
                    reviewscardctx.startActivity(intent);
                }
            }
        });
    }

    public  class ReviewsCardViewHolder extends RecyclerView.ViewHolder {
        private ImageView externalreviewcardurl1;
        private TextView externalreviewcardsource1;
        private TextView externalreviewcardscore1;
        private TextView externalreviewcardurltitle1;
        private LinearLayout layoutreviewcard;

        public ReviewsCardViewHolder(View view) {
            super(view);
            externalreviewcardurl1=(ImageView)view.findViewById(R.id.externalreviewcardurl1);
            externalreviewcardsource1=(TextView) view.findViewById(R.id.externalreviewcardsource1);
            externalreviewcardscore1=(TextView) view.findViewById(R.id.externalreviewcardscore1);
            externalreviewcardurltitle1=(TextView) view.findViewById(R.id.externalreviewcardurltitle1);
            layoutreviewcard=(LinearLayout)view.findViewById(R.id.layoutreviewcard);
        }
    }
}
