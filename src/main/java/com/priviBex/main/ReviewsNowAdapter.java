/*
 * Vertical list of movies. Each row shows the movie name and a nested horizontal RecyclerView of
 * ReviewsCardAdapter cards. Both lists come from that movie's reviews map: its values become the
 * card data and its keys become the reviewer names.
 */
package com.priviBex.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priviBex.main.data.MoviesNowDbLocal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReviewsNowAdapter extends RecyclerView.Adapter<ReviewsNowAdapter.ReviewsNowViewHolder> {
    private List<MoviesNowDbLocal> bookMoviesList;
    private Context reviewsnowctx;

    public ReviewsNowAdapter(List<MoviesNowDbLocal> bookMoviesList, Context reviewsnowctx) {
        this.bookMoviesList = bookMoviesList;
        this.reviewsnowctx = reviewsnowctx;
    }

    @NonNull
    @Override
    public ReviewsNowAdapter.ReviewsNowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.reviewsnowlist, viewGroup, false);
        return new ReviewsNowAdapter.ReviewsNowViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return bookMoviesList.size();
    }

    @Override
    public void onBindViewHolder(ReviewsNowViewHolder holder, final int position) {
        holder.reviewslisttv.setText(bookMoviesList.get(position).getMovie());
        // With null reviews the nested list's adapter is cleared, so no cards from a previous
        // bind remain.
        if (bookMoviesList.get(position).getReviews() != null) {
            // values() and keySet() of the same map iterate in matching order, so index i of the
            // two lists pairs a reviewer name with that reviewer's review map.
            holder.list = new ArrayList<>(bookMoviesList.get(position).getReviews().values());
            holder.listreviewers = new ArrayList<>(bookMoviesList.get(position).getReviews().keySet());
            holder.adpaterreviews = new ReviewsCardAdapter(holder.list,holder.listreviewers, reviewsnowctx);
            // Reuses the holder's one layout manager on every bind rather than creating a new one.
            holder.listreviewsnow.setLayoutManager(holder.mLayoutManager);
            holder.listreviewsnow.setAdapter(holder.adpaterreviews);
        } else {
            holder.listreviewsnow.setAdapter(null);
        }
    }

    public void setlistener(ReviewsNowViewHolder holder, MoviesNowDbLocal movieslocal) {
    }

    public class ReviewsNowViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView listreviewsnow;
        private TextView reviewslisttv;
        private List<Map<String, String>> list;
        private List<String> listreviewers;
        private ReviewsCardAdapter adpaterreviews;
        private RecyclerView.LayoutManager mLayoutManager;

        /**
         * The constructor pre-fills the nested list from the first movie's reviews. The list is
         * non-empty whenever RecyclerView asks for a holder. onBindViewHolder replaces these
         * fields for the movie actually bound.
         */
        public ReviewsNowViewHolder(View view) {
            super(view);
            reviewslisttv = (TextView) view.findViewById(R.id.reviewslisttv);
            listreviewsnow = (RecyclerView) view.findViewById(R.id.listreviewsnow);
            if (bookMoviesList.get(0).getReviews() != null) {
                list = new ArrayList<>(bookMoviesList.get(0).getReviews().values());
                listreviewers = new ArrayList<>(bookMoviesList.get(0).getReviews().keySet());
                adpaterreviews = new ReviewsCardAdapter(list, listreviewers,reviewsnowctx);
            }
            // Created per holder, because a LayoutManager can be attached to only one RecyclerView
            // at a time.
            mLayoutManager = new LinearLayoutManager(reviewsnowctx, LinearLayoutManager.HORIZONTAL, false);
        }
    }

}
