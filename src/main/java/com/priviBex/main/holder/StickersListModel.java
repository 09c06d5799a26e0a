/*
 * Describes one row of a sticker pack list for Epoxy. Epoxy builds a Holder and calls its bindView
 * once per created view to cache the child views, then calls bind on each rebind to copy the
 * model's attributes into them. bind sets the header and count texts, starts a Glide load of the
 * collage image into the cached ImageView, shows or hides the download action, and puts the same
 * click listener on the collage image and on the row layout.
 */
package com.priviBex.main.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.priviBex.main.R;

/**
 * Epoxy generates StickersListModel_ from this abstract class; fields marked EpoxyAttribute get
 * fluent setters there and, unless marked DoNotHash, count by value in its equals and hashCode.
 */
@EpoxyModelClass(layout = R.layout.stickerlistlayout)
public abstract class StickersListModel extends EpoxyModelWithHolder<StickersListModel.Holder> {

    @EpoxyAttribute
    public String headerText, collageUrl;


    /**
     * Count texts take part in equals/hashCode by value. A new count text alone,
     * e.g. "10" becoming "12", makes Epoxy rebind the row.
     */
    @EpoxyAttribute
    public String downloadNumber, stickersCount;

    /**
     * Must be non-null when bound: bind unboxes it in a ternary, so null throws a
     * NullPointerException.
     */
    @EpoxyAttribute
    public Boolean downloadAction;


    @EpoxyAttribute
    public String fullPackName;


    /**
     * Options and listener are compared only by presence, so swapping in a new instance does
     * not trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public RequestOptions glideOptions;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener clickListener;


    @Override
    public void bind(Holder holder) {

        Holder.getHeaderView(holder).setText(headerText);

        // Glide.with on the view ties the request to that view's lifecycle, and loading into the
        // same ImageView replaces any load a recycled row still had running, so an old collage
        // does not land in a new row.
        Glide.with(Holder.getCollageImage(holder))
                .load(collageUrl)
                .apply((glideOptions))
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, which tells Glide the event is not consumed, so
                    // the target still shows the loaded image or the failure state as usual.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .placeholder(R.drawable.progress_animation)
                .priority(Priority.IMMEDIATE)
                .into(Holder.getCollageImage(holder));

        // The collage image gets the same listener as the row, so a tap on either fires the same
        // action; a null listener clears one left from a previous bind.
        Holder.getCollageImage(holder).setOnClickListener(clickListener);

        Holder.getDownloadNumberView(holder).setText(downloadNumber);
        // Visibility is set on every bind and no branch hides these views, so an empty or null
        // count text still leaves the view shown.
        Holder.getDownloadNumberView(holder).setVisibility(View.VISIBLE);


        Holder.getStickersCountView(holder).setText(stickersCount);
        Holder.getStickersCountView(holder).setVisibility(View.VISIBLE);


        // True shows the download action; false removes it from layout with GONE rather than
        // leaving blank space.
        Holder.getDownloadActionView(holder).setVisibility(downloadAction?View.VISIBLE:View.GONE);


        Holder.getStickersLayout(holder).setOnClickListener(clickListener);


    }

    /**
     * Caches the row's child views so bind does not search the view tree again; the static getters
     * read those fields for bind.
     */
    public static class Holder extends EpoxyHolder {

        private RelativeLayout rellaystickersview;

        private TextView tvstickersheader;
        private TextView tvdownloadsnumber;
        private TextView tvcountstickers;
        private TextView tvdownloadaction;


        private ImageView stickerscollageimage;

        private Carousel stickerscollage;




        public static TextView getHeaderView(Holder holder) {
            return holder.tvstickersheader;
        }
        public static ImageView getCollageImage(Holder holder) {
            return holder.stickerscollageimage;
        }

        public static TextView getDownloadNumberView(Holder holder) {
            return holder.tvdownloadsnumber;
        }

        public static TextView getStickersCountView(Holder holder) {
            return holder.tvcountstickers;
        }

        public static TextView getDownloadActionView(Holder holder) {
            return holder.tvdownloadaction;
        }


        public static RelativeLayout getStickersLayout(Holder holder) {
            return holder.rellaystickersview;
        }



        /**
         * Epoxy calls this once when it creates the row view; each id must exist in the model's
         * layout, or its field stays null and bind fails when it uses it.
         */
        @Override
        public void bindView(View itemView) {

            tvstickersheader = (TextView) itemView.findViewById(R.id.tvstickersheader);
            tvdownloadsnumber = (TextView) itemView.findViewById(R.id.tvdownloadsnumber);
            tvcountstickers = (TextView) itemView.findViewById(R.id.tvcountstickers);
            tvdownloadaction = (TextView) itemView.findViewById(R.id.tvdownloadaction);
            rellaystickersview = (RelativeLayout) itemView.findViewById(R.id.rellaystickersview);
            stickerscollageimage = (ImageView) itemView.findViewById(R.id.stickerscollageimage);

        }
    }

}
