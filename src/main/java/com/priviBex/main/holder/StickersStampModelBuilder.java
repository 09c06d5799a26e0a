/*
 * Declares the chained setters that configure one sticker stamp row before it is added to an Epoxy
 * controller. Each setter returns the builder, so calls can be chained, and StickersStampModel_
 * implements every one of them. Several setter names differ from the fields they fill:
 * myGlideOptionsDownSample sets glideOptions, cpd sets loadingDrawable, stickerUrl sets imageUrl,
 * carousalclickListener sets clickListener and arFlag sets stampType.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.bumptech.glide.request.RequestOptions;

public interface StickersStampModelBuilder {
    StickersStampModelBuilder id(long id);

    StickersStampModelBuilder id(long id, long id2);

    StickersStampModelBuilder id(@Nullable CharSequence key);

    StickersStampModelBuilder id(@Nullable CharSequence key, long id2);

    StickersStampModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * Builds the row's id from several numbers, so one id can combine, for example, a section
     * index and an item index.
     */
    StickersStampModelBuilder id(@Nullable Number... otherIds);

    StickersStampModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types name StickersStampModel_ and its Holder, so a callback receives the
     * concrete model and the bound views.
     */
    StickersStampModelBuilder onBind(OnModelBoundListener<StickersStampModel_, StickersStampModel.Holder> listener);

    StickersStampModelBuilder onUnbind(OnModelUnboundListener<StickersStampModel_, StickersStampModel.Holder> listener);

    StickersStampModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StickersStampModel_, StickersStampModel.Holder> listener);

    StickersStampModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StickersStampModel_, StickersStampModel.Holder> listener);

    StickersStampModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    StickersStampModelBuilder myGlideOptionsDownSample(RequestOptions glideOptions);

    StickersStampModelBuilder cpd(CircularProgressDrawable cpd);

    StickersStampModelBuilder stickerUrl(String stickerUrl);

    /**
     * Both overloads fill the same single click listener, so whichever is called last wins.
     */
    StickersStampModelBuilder carousalclickListener(View.OnClickListener carousalclickListener);

    StickersStampModelBuilder carousalclickListener(OnModelClickListener<StickersStampModel_, StickersStampModel.Holder> carousalclickListener);

    StickersStampModelBuilder arFlag(String arFlag);
}
