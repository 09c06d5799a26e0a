package com.priviBex.main.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A builder interface to generate Epoxy models from {@link AdMobNativeInFeed}.
 */
public interface AdMobNativeInFeedBuilder {

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param id an id for this model
     */
    AdMobNativeInFeedBuilder id(long id);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param key  An object to take a stable integer ID from.
     * @param uuid a long combined with the key
     */
    AdMobNativeInFeedBuilder id(@Nullable CharSequence key, long uuid);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param id1 First part of a unique identifier
     * @param id2 Second part of a unique identifier
     */
    AdMobNativeInFeedBuilder id(long id1, long id2);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param key       An object to take a stable integer ID from.
     * @param otherKeys further keys combined with the first one
     */
    AdMobNativeInFeedBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param keys numbers combined into the id
     */
    AdMobNativeInFeedBuilder id(@Nullable Number... keys);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param key An object to take a stable integer ID from.
     */
    AdMobNativeInFeedBuilder id(@Nullable CharSequence key);

    /**
     * Layout Resource for the model.
     *
     * @param layoutRes to be set for this view
     */
    AdMobNativeInFeedBuilder layout(@LayoutRes int layoutRes);

    /**
     * Sets the callback that decides the span size of this model.
     *
     * @param callback to be set for this model
     */
    AdMobNativeInFeedBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Listener that will be called when the number of
     * pixels of this view that are visible changes.
     */
    AdMobNativeInFeedBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener);

    /**
     * Listener that will be called when the visibility of the view changes,
     * either going from gone to visible, visible to gone, etc.
     */
    AdMobNativeInFeedBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener);

    /**
     * UnifiedNativeAd shown by this model.
     *
     * @param unifiedNativeAd for set
     */
    AdMobNativeInFeedBuilder mUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd);

    /**
     * Register a listener callback to be invoked when this model is bound to a view.
     *
     * @param listener the listener to call
     */
    AdMobNativeInFeedBuilder onBind(OnModelBoundListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener);

    /**
     * Register a listener callback to be invoked when this model is unbound from a view.
     *
     * @param listener the listener to call
     */
    AdMobNativeInFeedBuilder onUnbind(OnModelUnboundListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener);

}
