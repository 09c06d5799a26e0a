/*
 * Declares the chained setters that configure one post card for the home feed carousels, and
 * HomeFeedsPostsCarousalModel_ implements them. Each method returns the builder, so a card can be
 * set up in one expression before it is added to an Epoxy controller.
 */
package com.priviBex.main.holder;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.priviBex.main.data.MyFeedsLocal;

/**
 * A builder interface to generate {@link HomeFeedsPostsCarousalModel} models.
 */
public interface HomeFeedsPostsCarousalModelBuilder {

    /**
     * Sets the feed entry the card shows. The implementing model stores it in feedItem and
     * compares it by value, so passing a different entry makes the card rebind.
     */
    HomeFeedsPostsCarousalModelBuilder postasset(MyFeedsLocal postasset);

    /**
     * Supplies the Context the card keeps. Equality only checks whether a context is set, so
     * swapping one context for another does not mark the card changed.
     */
    HomeFeedsPostsCarousalModelBuilder evtcontext(Context context);

    /**
     * Epoxy uses this id to match the card across rebuilds of the list. The other id overloads are
     * different ways of building the same id.
     */
    HomeFeedsPostsCarousalModelBuilder id(long id);

    HomeFeedsPostsCarousalModelBuilder id(long id1, long id2);

    HomeFeedsPostsCarousalModelBuilder id(@Nullable CharSequence key);

    HomeFeedsPostsCarousalModelBuilder id(@Nullable CharSequence key, long id2);

    HomeFeedsPostsCarousalModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    HomeFeedsPostsCarousalModelBuilder id(@Nullable Number... ids);

    HomeFeedsPostsCarousalModelBuilder layout(@LayoutRes int layoutRes);

    HomeFeedsPostsCarousalModelBuilder onBind(OnModelBoundListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> listener);

    HomeFeedsPostsCarousalModelBuilder onUnbind(OnModelUnboundListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> listener);

    HomeFeedsPostsCarousalModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> listener);

    HomeFeedsPostsCarousalModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> listener);

    HomeFeedsPostsCarousalModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
