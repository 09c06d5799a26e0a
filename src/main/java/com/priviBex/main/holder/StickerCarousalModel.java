/*
 * Renders one row of an Epoxy list: a header, a horizontal carousel of sticker items, optional
 * download and count labels, a download action, a "view all" link and an optional label picked by
 * a flag. The generated model subclass fills the annotated fields. Epoxy calls Holder.bindView
 * once for each inflated row to look up its child views, and then calls bind each time this model
 * is shown in that row. bind copies the fields onto those cached views.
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

@EpoxyModelClass(layout = R.layout.stickercarousallayout)
public abstract class StickerCarousalModel extends EpoxyModelWithHolder<StickerCarousalModel.Holder> {

    @EpoxyAttribute
    public String headertext;
    /**
     * DoNotHash keeps this field out of Epoxy's equals and hashCode, so a change to only this
     * field does not make the diff rebind the row; a change to any other text or flag does.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public List<StickersStampModel_> stickerStampModels = new ArrayList<>();
    @EpoxyAttribute
    public String downloadnumber;
    @EpoxyAttribute
    public String stickerscount;
    @EpoxyAttribute
    public Boolean downloadaction;
    @EpoxyAttribute
    public String fullpackname;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener clickListener;
    @EpoxyAttribute
    public String arFlag;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener viewallListener;

    /**
     * Writes the fields onto the views cached by Holder.bindView. The same clickListener goes to
     * both the carousel and the surrounding container, so a tap on either one runs it.
     */
    @Override
    public void bind(Holder holder) {
        Holder.getStickersHeaderView(holder).setText(headertext);
        Holder.getStickersCollage(holder).setModels(stickerStampModels);
        Holder.getStickersCollage(holder).setOnClickListener(clickListener);
        // Only a value of exactly one space hides the label. Null and "" are not treated as empty:
        // they reach setText, and the label stays visible but blank.
        if (downloadnumber != null && downloadnumber.equals(" ")) {
            Holder.getDownloadsNumberView(holder).setVisibility(View.GONE);
        } else {
            Holder.getDownloadsNumberView(holder).setText(downloadnumber);
            Holder.getDownloadsNumberView(holder).setVisibility(View.VISIBLE);
        }
        // Same rule as the download number: " " hides the count, and any other value, null
        // included, shows it.
        if (stickerscount != null && stickerscount.equals(" ")) {
            Holder.getCountStickersView(holder).setVisibility(View.GONE);
        } else {
            Holder.getCountStickersView(holder).setText(stickerscount);
            Holder.getCountStickersView(holder).setVisibility(View.VISIBLE);
        }
        // The Boolean is unboxed here, so it must be set before bind runs; a null value throws
        // NullPointerException.
        if (downloadaction) {
            Holder.getDownloadActionView(holder).setVisibility(View.VISIBLE);
        } else {
            Holder.getDownloadActionView(holder).setVisibility(View.GONE);
        }
        Holder.getStickersViewContainer(holder).setOnClickListener(clickListener);

        // viewallListener is DoNotHash, so replacing only the listener does not mark the row as
        // changed.
        Holder.getViewAllView(holder).setOnClickListener(viewallListener);

        // Null hides the label, and each of the two known values sets its string resource and
        // shows the label. Any other value changes neither text nor visibility, so the label keeps
        // whatever the recycled view last showed.
        if (arFlag == null) {
            Holder.getSarFeaturesView(holder).setVisibility(View.GONE);

        } else if (arFlag.equals("ArAvatars")) {
            Holder.getSarFeaturesView(holder).setText(R.string.tvarheaderavatar);
            Holder.getSarFeaturesView(holder).setVisibility(View.VISIBLE);
        } else if(arFlag.equals("FaceFilters")){
            Holder.getSarFeaturesView(holder).setText(R.string.tvarheaderfilter);
            Holder.getSarFeaturesView(holder).setVisibility(View.VISIBLE);

        }

    }

    /**
     * Caches the row's child views so bind does not search the hierarchy on every call. The static
     * getters return these fields and give null until bindView has run.
     */
    public static class Holder extends EpoxyHolder {
        private TextView tvstickersheadercar;
        private Carousel stickerscollage;
        private TextView tvdownloadsnumbercar;
        private TextView tvcountstickerscar;
        private TextView tvdownloadactioncar;

        private TextView tvviewall;

        public static TextView getStickersHeaderView(Holder holder) {
            return holder.tvstickersheadercar;
        }

        public static Carousel getStickersCollage(Holder holder) {
            return holder.stickerscollage;
        }

        public static TextView getDownloadsNumberView(Holder holder) {
            return holder.tvdownloadsnumbercar;
        }


        public static TextView getCountStickersView(Holder holder) {
            return holder.tvcountstickerscar;
        }

        public static TextView getDownloadActionView(Holder holder) {
            return holder.tvdownloadactioncar;
        }

        public static RelativeLayout getStickersViewContainer(Holder holder) {
            return holder.rellaystickersviewcar;
        }

        private RelativeLayout rellaystickersviewcar;
        private TextView tvsarfeaturesexplained;


        public static TextView getViewAllView(Holder holder){
            return holder.tvviewall;
        }
        public static TextView getSarFeaturesView(Holder holder) {
            return holder.tvsarfeaturesexplained;
        }

        /**
         * Runs before any bind on this holder. Each lookup expects the layout to contain that id.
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
            // Fixed size tells the RecyclerView that its own size does not depend on its items.
            // With 2.5, items are sized so two fit fully and half of a third shows, e.g. about 400
            // px each when 1000 px are available.
            stickerscollage.setHasFixedSize(true);
            stickerscollage.setNumViewsToShowOnScreen(2.5f);

            tvviewall = itemView.findViewById(R.id.tvviewall);
        }
    }
}
