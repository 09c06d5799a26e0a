/*
 * Epoxy model for the homefeeds_personal_stickers layout: a heading plus up to three sticker
 * packs, each a label above a Carousel of StickersStampModel_ items. Holder.bindView looks up the
 * views by id, and bind then shows each pack only when its list has items.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.priviBex.main.R;

import java.util.ArrayList;
import java.util.List;

@EpoxyModelClass(layout = R.layout.homefeeds_personal_stickers)
public abstract class PersonalStickersOViewModel extends EpoxyModelWithHolder<PersonalStickersOViewModel.Holder> {

    @EpoxyAttribute
    public String tvpersonalstickershf;

    @EpoxyAttribute
    public String tvpersonalpack1;

    /**
     * Starts as an empty list, which bind treats like null, so the first pack stays hidden until
     * models are supplied.
     */
    @EpoxyAttribute
    public List<StickersStampModel_> comedystickerStampModels = new ArrayList<>();

    @EpoxyAttribute
    public List<StickersStampModel_> herostickerStampModels = new ArrayList<>();

    @EpoxyAttribute
    public List<StickersStampModel_> chatstickerStampModels = new ArrayList<>();

    @EpoxyAttribute
    public String tvpersonalpack2;

    @EpoxyAttribute
    public String tvpersonalpack3;



    @Override
    public void bind(Holder holder) {

        // The heading is set on every bind, whatever the pack lists hold.
        holder.s.setText(tvpersonalstickershf);
        // A null or empty list hides both the label and the carousel. For example, if only
        // herostickerStampModels is empty, the first and third packs show and the second is gone.
        if (comedystickerStampModels != null && comedystickerStampModels.size() > 0) {
            holder.s1.setVisibility(View.VISIBLE);
            holder.comedyCaro.setVisibility(View.VISIBLE);
            // The label text is set only when the pack is shown.
            holder.s1.setText(tvpersonalpack1);
            holder.comedyCaro.setModels(comedystickerStampModels);

        } else {
            holder.s1.setVisibility(View.GONE);
            holder.comedyCaro.setVisibility(View.GONE);

        }

        if (herostickerStampModels != null && herostickerStampModels.size() > 0) {
            holder.s2.setVisibility(View.VISIBLE);
            holder.herosCaro.setVisibility(View.VISIBLE);
            holder.s2.setText(tvpersonalpack2);
            holder.herosCaro.setModels( herostickerStampModels);

        } else {
            holder.s2.setVisibility(View.GONE);
            holder.herosCaro.setVisibility(View.GONE);

        }


        // The third pack pairs chatstickerStampModels with tvpersonalpack3 and the s3 and s3Caro
        // views.
        if (chatstickerStampModels != null && chatstickerStampModels.size() > 0) {
            holder.s3.setVisibility(View.VISIBLE);
            holder.s3Caro.setVisibility(View.VISIBLE);
            holder.s3.setText(tvpersonalpack3);
            holder.s3Caro.setModels( chatstickerStampModels);

        } else {
            holder.s3.setVisibility(View.GONE);
            holder.s3Caro.setVisibility(View.GONE);



        }

    }

    public static class Holder extends EpoxyHolder {
        /**
         * s holds the heading; s1, s2 and s3 are the labels of the first, second and third packs,
         * matching comedyCaro, herosCaro and s3Caro.
         */
        public TextView s, s1, s2, s3;
        public Carousel    comedyCaro, herosCaro, s3Caro;



        @Override
        public void bindView(View view) {
            // Each field is read from the item's inflated view by its id in the layout.
            s = view.findViewById(R.id.tvpersonalstickershf);
            s1 = view.findViewById(R.id.tvpersonalpack1);
            comedyCaro = view.findViewById(R.id.comedystickershf);
            s2 = view.findViewById(R.id.tvpersonalpack2);
            herosCaro = view.findViewById(R.id.heroestickershf);
            s3 = view.findViewById(R.id.tvpersonalpack3);
            s3Caro = view.findViewById(R.id.pack3stickershf);

        }
    }
}
