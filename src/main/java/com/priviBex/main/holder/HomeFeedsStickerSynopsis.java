/*
 * Shows a feed block of four sticker packs under a header, each with an image, a name label and
 * its own click listener, plus a view-all action. bind copies the attributes into the views found
 * by Holder.bindView, gives every sticker image the same mWidth by mHeight size, and loads each
 * image URL with Glide. Any exception during either step is logged through AppHelper.logError and
 * swallowed, leaving the remaining views of that pass untouched.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.homefeeds_stickers_synopsis)
public abstract class HomeFeedsStickerSynopsis extends EpoxyModelWithHolder<HomeFeedsStickerSynopsis.Holder> {
    @EpoxyAttribute public String headerText;
    /**
     * DoNotHash keeps listeners out of the model's hash and equality, so a new listener instance
     * on each rebuild does not by itself make Epoxy rebind the item.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)  public View.OnClickListener viewallListener;
    @EpoxyAttribute public String stickerUrl1;
    @EpoxyAttribute public String packName1;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)  public View.OnClickListener sticker1Listener;
    @EpoxyAttribute public String stickerUrl2;
    @EpoxyAttribute public String packName2;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public View.OnClickListener sticker2Listener;
    @EpoxyAttribute public String stickerUrl3;
    @EpoxyAttribute public String packName3;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public View.OnClickListener sticker3Listener;
    @EpoxyAttribute public String stickerUrl4;
    @EpoxyAttribute public String packName4;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public View.OnClickListener sticker4Listener;
    /**
     * Raw pixel sizes written straight into LayoutParams, so LayoutParams.MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) are also accepted here.
     */
    @EpoxyAttribute public int mWidth;
    @EpoxyAttribute public int mHeight;



    @Override
    public void bind(HomeFeedsStickerSynopsis.Holder holder) {
        if (holder != null) {
            try {

                // If a view lookup failed in bindView the field is null and its first use here
                // throws, so every step after it is skipped for this bind.
                holder.headerView.setText(headerText);
                holder.viewAllView.setOnClickListener(viewallListener);

                holder.packName1View.setText(packName1);
                holder.packName2View.setText(packName2);
                holder.packName3View.setText(packName3);
                holder.packName4View.setText(packName4);
                // Sizes are set before the Glide loads below; a view that has no LayoutParams yet
                // is skipped and keeps whatever size layout gives it.
                if (holder.sticker1View.getLayoutParams() != null) {
                    holder.sticker1View.getLayoutParams().width = mWidth;
                    holder.sticker1View.getLayoutParams().height = mHeight;
                }
                if (holder.sticker2View.getLayoutParams() != null) {
                    holder.sticker2View.getLayoutParams().width = mWidth;
                    holder.sticker2View.getLayoutParams().height = mHeight;

                }
                if (holder.sticker3View.getLayoutParams() != null) {
                    holder.sticker3View.getLayoutParams().width = mWidth;
                    holder.sticker3View.getLayoutParams().height = mHeight;
                }
                if (holder.sticker4View.getLayoutParams() != null) {
                    holder.sticker4View.getLayoutParams().width = mWidth;
                    holder.sticker4View.getLayoutParams().height = mHeight;
                }

                // fitCenter scales the image to fit inside the view; thumbnail(0.2f) first shows a
                // copy requested at a fifth of the target size, e.g. 40x40 for a 200x200 view, and
                // the progress_animation placeholder shows until a load completes.
                Glide.with(holder.sticker1View).load(stickerUrl1).fitCenter().thumbnail(0.2f).placeholder(R.drawable.progress_animation).downsample(DownsampleStrategy.FIT_CENTER).into(holder.sticker1View);
                Glide.with(holder.sticker2View).load(stickerUrl2).fitCenter().thumbnail(0.2f).placeholder(R.drawable.progress_animation).downsample(DownsampleStrategy.FIT_CENTER).into(holder.sticker2View);
                Glide.with(holder.sticker3View).load(stickerUrl3).fitCenter().thumbnail(0.2f).placeholder(R.drawable.progress_animation).downsample(DownsampleStrategy.FIT_CENTER).into(holder.sticker3View);
                Glide.with(holder.sticker4View).load(stickerUrl4).fitCenter().thumbnail(0.2f).placeholder(R.drawable.progress_animation).downsample(DownsampleStrategy.FIT_CENTER).into(holder.sticker4View);


                // Listeners are assigned on every bind, so a recycled view does not keep an
                // earlier model's click handler, provided bind gets this far.
                holder.sticker1View.setOnClickListener(sticker1Listener);
                holder.sticker2View.setOnClickListener(sticker2Listener);
                holder.sticker3View.setOnClickListener(sticker3Listener);
                holder.sticker4View.setOnClickListener(sticker4Listener);

            } catch (Exception ex) {
                AppHelper.logError(" Exception with stickers ", ex);

            }

        }

    }


    /**
     * Holds the ten views the model writes to, looked up once per item view rather than on every
     * bind.
     */
    public static class Holder extends EpoxyHolder {
        public TextView headerView;
        public TextView viewAllView;
        public ImageView sticker1View;
        public TextView packName1View;
        public ImageView sticker2View;
        public TextView packName2View;
        public ImageView sticker3View;
        public TextView packName3View;
        public ImageView sticker4View;
        public TextView packName4View;
        @Override
        public void bindView(View itemView) {
            try {
            // The casts expect these IDs to be a TextView or ImageView in the layout; a failed
            // cast ends the lookup and leaves every later field null.
            headerView = (TextView) itemView.findViewById(R.id.tvstickersheadercar);
            viewAllView = (TextView) itemView.findViewById(R.id.tvviewall);
                sticker1View = (ImageView) itemView.findViewById(R.id.sticker1);
                sticker2View = (ImageView) itemView.findViewById(R.id.sticker2);
                sticker3View = (ImageView) itemView.findViewById(R.id.sticker3);
                sticker4View = (ImageView) itemView.findViewById(R.id.sticker4);
                packName1View = (TextView) itemView.findViewById(R.id.stickertext1);
                packName2View = (TextView) itemView.findViewById(R.id.stickertext2);
                packName3View = (TextView) itemView.findViewById(R.id.stickertext3);
                packName4View = (TextView) itemView.findViewById(R.id.stickertext4);
            } catch (Exception ex) {
                AppHelper.logError(" Exception with stickers ", ex);
            }
        }

    }
}
