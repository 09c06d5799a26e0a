/*
 * Binds one premium-item card: a headline and two text fields, an image loaded through Glide, and
 * a set of action views whose visibility and click handlers follow the hasToken, postPurchaseFlow,
 * possiblyMinting, enableARAvatar and changetoGrey flags. The Epoxy attributes are set on the
 * model, bind copies them into the Holder's views, and Holder.bindView must have looked up every
 * view first. Because holders are reused, both branches of bind set the visibility of every action
 * view, the image click handler and the card background, so no earlier item's state carries over.
 */
package com.priviBex.main.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.homefeeds_premiumitems_buy)
public abstract class HomeFeedsPremiumItems extends EpoxyModelWithHolder<HomeFeedsPremiumItems.Holder> {
    @EpoxyAttribute
    public String headlineText;
    @EpoxyAttribute
    public String imageUrl;
    @EpoxyAttribute
    public String textView3Text;
    @EpoxyAttribute
    public String textView4Text, layoutType;
    /**
     * possiblyMinting and enableARAvatar handle null explicitly in bind; hasToken, and
     * postPurchaseFlow when hasToken is true, are unboxed directly and must be set.
     */
    @EpoxyAttribute
    public Boolean hasToken, postPurchaseFlow, possiblyMinting, enableARAvatar;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener arAvatarClickListener, txClickListener, buttonClickListener, marketplaceClickListener, addToWalletClickListener, addToInfoClickListener;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public RequestOptions glideOptions;
    /**
     * Read only when hasToken is false; colorToChange is then used as the card background.
     */
    @EpoxyAttribute
    public Boolean changetoGrey;
    @EpoxyAttribute
    public int colorToChange;

    /**
     * One FitCenter instance is shared by the bitmap transform and the animated WebP wrapper, so
     * both scale the image the same way.
     */
    public Transformation<Bitmap> fitCenterTransform = new FitCenter();

    @Override
    public void bind(Holder holder) {
        holder.headlineView.setText(headlineText);
        holder.textView3.setText(textView3Text);
        holder.textView4.setText(textView4Text);

        // Shows the progress placeholder, then a thumbnail at 30% of the full size, then the full
        // image, fit-centred for both static bitmaps and animated WebP and requested at the
        // highest priority.
        Glide.with(holder.imageView).load(imageUrl)
                .thumbnail(0.3f)
                .optionalTransform(fitCenterTransform)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenterTransform))
                .placeholder(R.drawable.progress_animation)
                .priority(Priority.IMMEDIATE)
                .into(holder.imageView);

        // With a token the button view is swapped for the collectible view, and both that view and
        // the image call buttonClickListener.
        if (hasToken) {
            holder.buttonView.setVisibility(View.GONE);
            holder.collectibleView.setVisibility(View.VISIBLE);
            holder.collectibleView.setOnClickListener(buttonClickListener);
            holder.imageView.setOnClickListener(buttonClickListener);

            if (postPurchaseFlow) {
                holder.marketplaceView.setVisibility(View.VISIBLE);
                holder.marketplaceView.setOnClickListener(marketplaceClickListener);
                holder.txDetailsView.setVisibility(View.VISIBLE);
                holder.txDetailsView.setOnClickListener(txClickListener);
            } else {
                holder.marketplaceView.setVisibility(View.GONE);
                holder.txDetailsView.setVisibility(View.GONE);
            }
            // A null possiblyMinting is treated like true, so the wallet and info actions appear
            // only once it is explicitly false.
            if (possiblyMinting == null || possiblyMinting) {
                holder.addToWalletView.setVisibility(View.GONE);
                holder.addToInfoView.setVisibility(View.GONE);
            } else {
                holder.addToWalletView.setVisibility(View.VISIBLE);
                holder.addToWalletView.setOnClickListener(addToWalletClickListener);
                holder.addToInfoView.setVisibility(View.VISIBLE);
                holder.addToInfoView.setOnClickListener(addToInfoClickListener);
            }

            // Unlike possiblyMinting, a null enableARAvatar hides the AR view.
            if (enableARAvatar != null && enableARAvatar) {
                holder.arAvatarView.setVisibility(View.VISIBLE);
                holder.arAvatarView.setOnClickListener(arAvatarClickListener);
            } else {
                holder.arAvatarView.setVisibility(View.GONE);
            }
        } else {
            holder.addToWalletView.setVisibility(View.GONE);
            holder.addToInfoView.setVisibility(View.GONE);
            holder.buttonView.setVisibility(View.VISIBLE);
            holder.buttonView.setOnClickListener(buttonClickListener);
            holder.collectibleView.setVisibility(View.GONE);
            holder.marketplaceView.setVisibility(View.GONE);
            holder.txDetailsView.setVisibility(View.GONE);
            holder.arAvatarView.setVisibility(View.GONE);
            // Clearing the image listener matters because a recycled holder may still carry the
            // one set in the token branch.
            holder.imageView.setOnClickListener(null);

            // The early return keeps the grey background from being overwritten by the white
            // default below.
            if (changetoGrey != null && changetoGrey) {
                holder.bgLayout.setBackgroundColor(colorToChange);
                return;
            }
        }

        holder.bgLayout.setBackgroundColor(0xFFFFFFFF); //white;
    }

    public static class Holder extends EpoxyHolder {
        public TextView headlineView, textView3, textView4, buttonView, collectibleView, marketplaceView, arAvatarView, txDetailsView, addToWalletView, addToInfoView;
        public ConstraintLayout bgLayout;
        public ImageView imageView;

        @Override
        public void bindView(View itemView) {
            // Looks up each view once per inflated item; bind uses them without null checks, so
            // each id must exist in the layout in use.
            this.headlineView = itemView.findViewById(R.id.textViewheadline);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.textView3 = itemView.findViewById(R.id.textView3);
            this.textView4 = itemView.findViewById(R.id.textView4);
            this.buttonView = itemView.findViewById(R.id.tvbutton);
            this.collectibleView = itemView.findViewById(R.id.tvviewcollectible);
            this.marketplaceView = itemView.findViewById(R.id.tvmarketplace);
            this.arAvatarView = itemView.findViewById(R.id.tvviewasaravatar);
            this.txDetailsView = itemView.findViewById(R.id.tvviewatxdetails);
            this.bgLayout = itemView.findViewById(R.id.bglayout);
            this.addToWalletView = itemView.findViewById(R.id.tvaddtowallet);
            this.addToInfoView = itemView.findViewById(R.id.tvaddtoinfo);
        }
    }
}
