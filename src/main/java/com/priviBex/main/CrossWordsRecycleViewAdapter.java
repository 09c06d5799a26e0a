/*
 * Binds crossword entries to grid cells. Each cell loads a circular profile image from a URL built
 * out of the entry's getCelebname value, shows the puzzle name, and shows either a play button or
 * a coming-soon label depending on availability. Tapping play starts HttpDownloadActivity with the
 * entry's puzzle URL, except in an instant app, where only a toast is shown. The fragment's
 * observer passes the list in by reference, and onViewRecycled clears Glide work on recycled image
 * views.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.CrossWordsLocal;
import com.priviBex.main.puzzles.HttpDownloadActivity;

import io.branch.referral.Branch;

import java.util.List;

public class CrossWordsRecycleViewAdapter extends RecyclerView.Adapter<CrossWordsRecycleViewAdapter.CrossWordsRecycleViewHolder> {
    public List<CrossWordsLocal> crossWordsList;
    public Context context;
    /**
     * Built once in the constructor and shared by every bind. The image is cropped to a circle,
     * sized to 200x200 and downsampled with CENTER_INSIDE, so the decoded bitmap is no larger than
     * it needs to be.
     */
    private RequestOptions myGlideOptionsDownSample;
    public String tag = "CrossWordsRecycleViewAdapter";

    public CrossWordsRecycleViewAdapter(Context context, List<CrossWordsLocal> trivia) {
        this.context = context;

        this.crossWordsList = trivia;

        myGlideOptionsDownSample = new RequestOptions()
                .circleCrop()
                .override(200, 200).
                        downsample(DownsampleStrategy.CENTER_INSIDE);


    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list passed to the constructor makes this throw.
        return crossWordsList.size();
    }

    @Override
    public void onBindViewHolder(CrossWordsRecycleViewHolder holder, int position) {


        // The getCelebname value is appended directly before profile.jpg with no separator, so a
        // name of abc gives a path ending in profilepics/abcprofile.jpg.
        holder.profilePicurl = new StringBuilder().append("https://storage.example" +
                "/public/profilepics/").append(crossWordsList
                .get(position).getCelebname()).append("profile.jpg")
                .toString();

        // Glide.with on the view ties the request to that view's lifecycle, and loading into the
        // same view replaces any earlier request on it.
        Glide.with(holder.profilepicxword).load(holder.profilePicurl)
                .apply(myGlideOptionsDownSample)
                .into(holder.profilepicxword);
        holder.xwordname.setText(crossWordsList.get(position).getPuzzlename());

        // if puzzles are available, send them
        if (crossWordsList.get(position).getAvailable().equals("Y")) {
            // Only the exact string Y takes this branch; any other value, such as y or N, hides
            // play and shows the coming-soon label.
            holder.playbutton.setVisibility(View.VISIBLE);
            holder.puzzcomingsoon.setVisibility(View.GONE);

            // The listener is set again on every bind, replacing the one a recycled holder
            // carried, and it captures the position as it was at bind time.
            holder.playbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int posit=position;

                    // A tagged view always opens the first puzzle
                    if((CrossWordsChoiceAdapter.CrossWordsViewHolder) view.getTag()!=null)
                    {
                        posit=0;
                    }

                    // In an instant app no download activity is launched; a long toast is shown
                    // instead.
                    if (Branch.isInstantApp(context)) {

                        Toast.makeText(context, R.string.instantappcrossword, Toast.LENGTH_LONG).show();

                    } else {

                        Intent intent = new Intent(context.getApplicationContext(), HttpDownloadActivity.class);
                        // The puzzle URL of the chosen entry travels under the puzurl extra, which
                        // HttpDownloadActivity reads.
                        intent.putExtra("puzurl", crossWordsList.get(posit).getPuzurl());

                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.playbutton.setVisibility(View.GONE);
            holder.puzzcomingsoon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public CrossWordsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;

        try {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.crosswordsgrid, parent, false);
        } catch (Exception e) {
            AppHelper.logError(" Exception in layout inflation ", e);
        }

        return new CrossWordsRecycleViewHolder(v);
    }


    @Override
    public void onViewRecycled(CrossWordsRecycleViewHolder holder) {
        // Clearing cancels any pending load and frees the image held for the recycled row, so the
        // row does not briefly show the previous entry's picture. Exceptions here are discarded.
        try {
                Glide.with(holder.profilepicxword)
                    .clear(holder.profilepicxword);
        } catch (Exception e) {
        }

    }

    /**
     * An inner, non-static class, so the constructor can use the adapter's context to get the
     * FirebaseAnalytics instance.
     */
    public class CrossWordsRecycleViewHolder extends RecyclerView.ViewHolder {

        private ImageView profilepicxword;
        private Button playbutton;
        private TextView xwordname;
        public FirebaseAnalytics mFirebaseAnalytics;
        private TextView puzzcomingsoon;
        private String profilePicurl;

        public CrossWordsRecycleViewHolder(View itemView) {

            super(itemView);

            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            xwordname = (TextView) itemView.findViewById(R.id.xwordname);

            profilepicxword = (ImageView) itemView.findViewById(R.id.profilepicxword);
            playbutton = (Button) itemView.findViewById(R.id.puzzplay);

            puzzcomingsoon = (TextView) itemView.findViewById(R.id.puzzcomingsoon);

        }
    }

}
