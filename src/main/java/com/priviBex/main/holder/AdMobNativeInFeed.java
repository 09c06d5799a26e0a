/*
 * bindView finds the views once per holder and registers them with the native ad view as its
 * headline, body and call-to-action assets. bind then fills in the ad's text and attaches the ad
 * to the view.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.priviBex.main.R;

/**
 * One native ad row in a feed: the ad's headline, body and call to action inside its native ad
 * view.
 */
@EpoxyModelClass(layout = R.layout.admobnativemedium)
public abstract class AdMobNativeInFeed extends EpoxyModelWithHolder<AdMobNativeInFeed.Holder> {

    /**
     * Left out of the model's equals and hashCode, so two models that hold different ad objects
     * still compare equal when diffed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public UnifiedNativeAd unifiedNativeAd;

    @Override
    public void bind(Holder holder) {
        holder.headline.setText(unifiedNativeAd.getHeadline());
        holder.body.setText(unifiedNativeAd.getBody());
        holder.callToAction.setText(unifiedNativeAd.getCallToAction());
        // Runs after the text is filled in, and ties the ad to this view so clicks and impressions
        // are reported for it.
        holder.adView.setNativeAd(unifiedNativeAd);
    }

    public static class Holder extends EpoxyHolder {
        private UnifiedNativeAdView adView;
        private TextView headline;
        private TextView body;
        private Button callToAction;

        @Override
        protected void bindView(View itemView) {
            adView = itemView.findViewById(R.id.unifiednativeadview);
            headline = itemView.findViewById(R.id.ad_headline);
            body = itemView.findViewById(R.id.ad_body);
            callToAction = itemView.findViewById(R.id.ad_call_to_action);
            // Registering the asset views tells the ad view which child shows which part of the
            // ad.
            adView.setHeadlineView(headline);
            adView.setBodyView(body);
            adView.setCallToActionView(callToAction);
        }
    }
}
