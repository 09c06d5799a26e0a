/*
 * Shows a sticker collage row. bind paints the container background, sets the header, and shows or
 * hides a teaser link. It then loads the collage image from stickerUrl with Glide into a 500 by
 * 250 box and attaches the click listener. The nested Holder looks up its four views once in
 * bindView and bind reads them on every bind, so bindView must have run on the holder first.
 */
package com.priviBex.main.holder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.english_stickers_holder)
public  abstract class EnglishStickersModel extends EpoxyModelWithHolder<EnglishStickersModel.Holder> {


    /**
     * Fields marked DoNotHash are left out of the model's hash, so changing only them does not
     * make the row count as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public RequestOptions glideOptions;

    /**
     * stickerUrl and headerText are hashed, so a new URL or header makes the row count as changed.
     */
    @EpoxyAttribute public String stickerUrl;
    @EpoxyAttribute public String headerText;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public Boolean greyFlag;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public int bgColor;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public int width;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public View.OnClickListener clickListener;


    @EpoxyAttribute public String chatsTeaserText;
    @EpoxyAttribute public String chatsTeaserUrl;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public View.OnClickListener chatsHelpListener;


    @Override
    public void bind(Holder holder) {
        // greyFlag is still unboxed here when set, though it no longer changes the background
        if (greyFlag != null) greyFlag.booleanValue();
        holder.linlaylargeblockstickers.setBackgroundColor(bgColor);

        holder.tvinstructionsheader.setText(headerText);



        // The teaser appears only when both text and URL are set; if either is null the view is
        // GONE and no listener is assigned to it.
        if (chatsTeaserUrl != null && chatsTeaserText != null)
        {
            holder.tvchatsteaser.setVisibility(View.VISIBLE);
            holder.tvchatsteaser.setText(chatsTeaserText);

            holder.tvchatsteaser.setOnClickListener(chatsHelpListener);

        }
        else
            holder.tvchatsteaser.setVisibility(View.GONE);


        // Glide is tied to the ImageView, and the placeholder animation shows until the image
        // arrives; override with FIT_CENTER downsampling decodes the image no larger than 500 by
        // 250 with its aspect ratio kept.
        Glide.with(holder.englishstickerscollage)
                .load(Uri.parse(stickerUrl))
                .override(500, 250)
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    // Returning false from both callbacks leaves Glide to put the error or loaded
                    // drawable on the view itself.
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
                .downsample(DownsampleStrategy.FIT_CENTER)
                .into(holder.englishstickerscollage);



        // A null clickListener leaves the collage with no click handler.
        holder.englishstickerscollage.setOnClickListener(clickListener);
    }




    public static class Holder extends EpoxyHolder {

        private ImageView englishstickerscollage;

        private TextView tvinstructionsheader;

        private LinearLayout linlaylargeblockstickers;

        private TextView tvchatsteaser;

        @Override
        public void bindView(View itemView) {
            // Casts must match the view types in english_stickers_holder, or binding fails with a
            // ClassCastException.
            englishstickerscollage = (ImageView) itemView.findViewById(R.id.englishstickerscollage);
            tvinstructionsheader = (TextView) itemView.findViewById(R.id.tvinstructionsheader);
            linlaylargeblockstickers = (LinearLayout) itemView.findViewById(R.id.linlaylargeblockstickers);
            tvchatsteaser = (TextView) itemView.findViewById(R.id.tvchatsteaser);



        }
    }
}
