/*
 * Binds one sticker-pack row in an Epoxy list: a header, a horizontal carousel of sticker items,
 * download and count labels, a download action and an optional label chosen by a flag.
 * Holder.bindView looks up and configures the child views once per inflated row. bind then runs
 * for each model shown in that row and pushes the annotated fields onto those views. Listener and
 * list fields are DoNotHash, so only the text and flag fields decide whether Epoxy's diff sees a
 * change.
 */
package com.priviBex.main.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.priviBex.main.R;

import java.util.ArrayList;
import java.util.List;

@EpoxyModelClass(layout = R.layout.stickercarousallayoutold)
public abstract class StickerCarousalModelOld extends EpoxyModelWithHolder<StickerCarousalModelOld.Holder> {

    @EpoxyAttribute public String headertext;
    /**
     * Kept out of equals and hashCode, so a new list with equal other fields does not trigger a
     * rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public List<StickersStampModel_> stickerStampModels = new  ArrayList<>() ;
    @EpoxyAttribute public String downloadnumber;
    @EpoxyAttribute public String stickerscount;
    @EpoxyAttribute public Boolean downloadaction;
    @EpoxyAttribute public String fullpackname;
    /**
     * Not hashed, so swapping only the listener leaves the model equal to its previous copy.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)  public View.OnClickListener clickListener;
    @EpoxyAttribute public String arFlag;

    /**
     * Runs on every display of this model in a possibly recycled row. Each label is set explicitly
     * rather than relying on its previous state, except in the final flag check.
     */
    @Override
    public void bind(Holder holder) {
        Holder.getStickersHeaderView(holder).setText(headertext);
        Holder.getStickersCollage(holder).setModels(stickerStampModels);
        Holder.getStickersCollage(holder).setOnClickListener(clickListener);
        // A single space is the hide marker. Null and "" both go to setText, so the label shows
        // blank text.
        if(downloadnumber!=null&& downloadnumber.equals(" "))
        {
            Holder.getDownloadsNumberView(holder).setVisibility(View.GONE);
        }
        else
        {
            Holder.getDownloadsNumberView(holder).setText(downloadnumber);
            Holder.getDownloadsNumberView(holder).setVisibility(View.VISIBLE);
        }
        if(stickerscount!=null && stickerscount.equals(" "))
        {
            Holder.getCountStickersView(holder).setVisibility(View.GONE);
        }
        else
        {
            Holder.getCountStickersView(holder).setText(stickerscount);
            Holder.getCountStickersView(holder).setVisibility(View.VISIBLE);
        }
        // Unboxes the Boolean, so it must be non-null here or a NullPointerException is thrown.
        if(downloadaction)
        {
            Holder.getDownloadActionView(holder).setVisibility(View.VISIBLE);
        }
        else
        {
            Holder.getDownloadActionView(holder).setVisibility(View.GONE);
        }
        Holder.getStickersViewContainer(holder).setOnClickListener(clickListener);
        // Null hides the label. "ArAvatars" and "FaceFilters" each set their string resource and
        // show it. Any other value touches neither text nor visibility.
        if(arFlag==null)
        {
            Holder.getSarFeaturesView(holder).setVisibility(View.GONE);

        }
        else if(arFlag.equals("ArAvatars"))
        {
            Holder.getSarFeaturesView(holder).setText(R.string.tvarheaderavatar);
            Holder.getSarFeaturesView(holder).setVisibility(View.VISIBLE);
        }
        else if(arFlag.equals("FaceFilters"))
        {
            Holder.getSarFeaturesView(holder).setText(R.string.tvarheaderfilter);
            Holder.getSarFeaturesView(holder).setVisibility(View.VISIBLE);

        }


    }

    /**
     * Keeps references to the row's child views. The static accessors return these fields, which
     * stay null until bindView has run.
     */
    public static class Holder extends EpoxyHolder {
        private TextView tvstickersheadercar;
        private Carousel stickerscollage;
        private TextView tvdownloadsnumbercar;
        private TextView tvcountstickerscar;
        private TextView tvdownloadactioncar;

        public static TextView getStickersHeaderView(Holder holder){
            return holder.tvstickersheadercar;
        }
        public static Carousel getStickersCollage(Holder holder){
            return holder.stickerscollage;
        }
        public static TextView getDownloadsNumberView(Holder holder){
            return holder.tvdownloadsnumbercar;
        }


        public static TextView getCountStickersView(Holder holder){
            return holder.tvcountstickerscar;
        }
        public static TextView getDownloadActionView(Holder holder){
            return holder.tvdownloadactioncar;
        }
        public static RelativeLayout getStickersViewContainer(Holder holder){
            return holder.rellaystickersviewcar;
        }

        private RelativeLayout rellaystickersviewcar;
        private TextView tvsarfeaturesexplained;

        public static TextView getSarFeaturesView(Holder holder){
            return holder.tvsarfeaturesexplained;
        }

        /**
         * Runs once when Epoxy creates the holder for an inflated row, before bind. Every id
         * looked up must exist in the layout.
         */
        @Override
        public void bindView(View itemView) {
            tvstickersheadercar = itemView.findViewById(R.id.tvstickersheadercar);
            tvstickersheadercar.setBackgroundColor(Color.WHITE);
            stickerscollage = itemView.findViewById(R.id.stickerscollage);
            tvdownloadsnumbercar = itemView.findViewById(R.id.tvdownloadsnumbercar);
            tvcountstickerscar = itemView.findViewById(R.id.tvcountstickerscar);
            tvdownloadactioncar = itemView.findViewById(R.id.tvdownloadactioncar);
            rellaystickersviewcar = itemView.findViewById(R.id.rellaystickersviewcar);
            tvsarfeaturesexplained = itemView.findViewById(R.id.tvsarfeaturesexplained);
            // Fixed size means the carousel's own size does not depend on its items. 2.5 sizes
            // each item to about two-fifths of the available width, e.g. roughly 400 px of 1000
            // px.
            stickerscollage.setHasFixedSize(true);
            stickerscollage.setNumViewsToShowOnScreen(2.5f);

        }
    }
}
