/*
 * Shows one randomly chosen movie from a list inside a card built from the topmovieshome layout.
 * Epoxy creates the Holder, whose bindView looks up the views, and then calls bind. bind fills in
 * the headline and the chosen movie's name, and loads that movie's thumbnail with Glide. The same
 * viewAllListener is attached to both the view-all text and the banner area.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.priviBex.main.R;
import com.priviBex.main.data.MoviesNowDbLocal;

import java.util.List;
import java.util.Random;

@EpoxyModelClass(layout = R.layout.topmovieshome)
public abstract class TopMoviesModel extends EpoxyModelWithHolder<TopMoviesModel.Holder> {

    private final String TAG = "TopMoviesModel";

    @EpoxyAttribute
    public String headline;

    /**
     * Must be non-null and non-empty before bind runs, because the random pick is drawn from its
     * size.
     */
    @EpoxyAttribute
    public List<MoviesNowDbLocal> mTopMovies;
    /**
     * DoNotHash leaves this listener out of equals and hashCode, so a new listener instance on
     * each rebuild does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener viewAllListener;

    @Override
    public void bind(Holder holder) {

        // nextInt(size) gives 0 to size-1, for example 0 to 4 for five movies, and it throws when
        // the size is zero. A new pick on every bind means a rebound card can show a different
        // movie.
        int randomPostion= new Random().nextInt(mTopMovies.size());

        holder.getHeadline(holder).setText(headline);
        holder.getTvViewAll(holder).setOnClickListener(viewAllListener);
        holder.getMovieName(holder).setText(mTopMovies.get(randomPostion).getMovie());
        holder.getMovieBannerLayout(holder).setOnClickListener(viewAllListener);


        // The image address is this fixed prefix, followed by the chosen movie's anchor, followed
        // by a fixed file name.
        String baseimageurl="https://img.youtube.com/vi/";

        // Glide first shows a thumbnail at 30% of full size, center-crops the image and then
        // rounds its corners with radius 30. The placeholder is shown until the image arrives.
        Glide.with(holder.getMovieBanner(holder))
                .load(baseimageurl+mTopMovies.get(randomPostion).getAnchor()+"/hqdefault.jpg")
                .thumbnail(0.3f)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(30))
                )
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.progress_animation)
                .into(holder.getMovieBanner(holder));

    }

    public static class Holder extends EpoxyHolder {
        private TextView headline, tvviewall, moviename;
        private ImageView movieBanner;
        private RelativeLayout moviebannerlayout;

        public static TextView getHeadline(Holder holder) {
            return holder.headline;
        }

        public static TextView getTvViewAll(Holder holder) {
            return holder.tvviewall;
        }

        public static TextView getMovieName(Holder holder) {
            return holder.moviename;
        }

        public static RelativeLayout getMovieBannerLayout(Holder holder) {
            return holder.moviebannerlayout;
        }

        public static ImageView getMovieBanner(Holder holder) {
            return holder.movieBanner;
        }


        /**
         * The static getters return null until this method has stored the looked-up views.
         */
        @Override
        public void bindView(View itemView) {
            headline = itemView.findViewById(R.id.headline);
            tvviewall = itemView.findViewById(R.id.tvviewall);
            moviename = itemView.findViewById(R.id.moviename);
            movieBanner = itemView.findViewById(R.id.moviebanner);
            moviebannerlayout = itemView.findViewById(R.id.moviebannerlayout);

        }
    }
}
