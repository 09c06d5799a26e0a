/*
 * Declares a fluent builder contract for configuring an Epoxy model that shows a
 * StickerCarousalCustom view. Every method returns the builder, so layout settings, padding,
 * identity, lifecycle listeners and child models can be chained in one expression.
 */
package com.priviBex.main.holder;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

public interface StickerCarousalCustomModelBuilder {
    StickerCarousalCustomModelBuilder hasFixedSize(boolean hasFixedSize);

    /**
     * The float type allows a fractional count, such as 1.5, rather than only whole items.
     */
    StickerCarousalCustomModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    StickerCarousalCustomModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    /**
     * Padding can be given three ways: as a Padding object, as a plain dp value, or as a dimension
     * resource id. The annotations on the int overloads mark which unit each argument carries.
     */
    StickerCarousalCustomModelBuilder padding(@Nullable StickerCarousalCustom.Padding padding);

    StickerCarousalCustomModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int arg);

    StickerCarousalCustomModelBuilder paddingRes(@DimenRes int arg);

    /**
     * The id overloads accept longs, char sequences, or mixes of them, so callers can build the
     * Epoxy model id from whatever key identifies this carousel.
     */
    StickerCarousalCustomModelBuilder id(long p0);

    StickerCarousalCustomModelBuilder id(long p0, long p1);

    StickerCarousalCustomModelBuilder id(@Nullable CharSequence p0);

    StickerCarousalCustomModelBuilder id(@Nullable CharSequence p0, long p1);

    StickerCarousalCustomModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    StickerCarousalCustomModelBuilder id(@Nullable Number... p0);

    /**
     * Each listener receives both the model and the StickerCarousalCustom view it is attached to.
     */
    StickerCarousalCustomModelBuilder onBind(OnModelBoundListener<StickerCarousalCustomModel_, StickerCarousalCustom> p0);

    StickerCarousalCustomModelBuilder onUnbind(OnModelUnboundListener<StickerCarousalCustomModel_, StickerCarousalCustom> p0);

    StickerCarousalCustomModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StickerCarousalCustomModel_, StickerCarousalCustom> p0);

    StickerCarousalCustomModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StickerCarousalCustomModel_, StickerCarousalCustom> p0);

    StickerCarousalCustomModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

    /**
     * The list accepts any EpoxyModel subtype, so one carousel can hold differing item models. The
     * parameter is marked non-null.
     */
    StickerCarousalCustomModelBuilder models(@NonNull List<? extends EpoxyModel<?>> p0);
}
