/*
 * Concrete Epoxy model that holds a UnifiedNativeAd and up to four optional listeners (bound,
 * unbound, visibility-state, visibility) on top of AdMobNativeInFeed. It is configured through the
 * chaining methods of AdMobNativeInFeedBuilder, and each of them returns this. Each setter that
 * stores state calls onMutation() before writing, so Epoxy can catch a change made once the model
 * has been added to a controller. handlePreBind and handlePostBind then compare the current
 * hashCode with the value saved in addTo. Because equals and hashCode look only at whether each
 * field is null, swapping one non-null ad or listener for another counts as no change.
 */
package com.priviBex.main.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.priviBex.main.R;

public class AdMobNativeInFeed_ extends AdMobNativeInFeed implements GeneratedModel<AdMobNativeInFeed.Holder>, AdMobNativeInFeedBuilder {
    /**
     * Each listener slot stays null until its setter is called, and null means the matching
     * callback is skipped; reset() puts all four back to null.
     */
    private OnModelBoundListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public AdMobNativeInFeed.Holder createNewHolder() {
        return new AdMobNativeInFeed.Holder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The order matters: the base addTo runs first, then addWithDebugValidation records the
        // controller and the current hashCode that later validateStateHasNotChangedSinceAdded
        // calls compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdMobNativeInFeed_)) return false;
        // The superclass check runs only after the type test, so the cast below cannot fail.
        if (!super.equals(o)) return false;
        AdMobNativeInFeed_ that = (AdMobNativeInFeed_) o;
        // Listeners and the ad are compared only by whether they are null, not by identity: two
        // models with different non-null bound listeners are still equal here.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((unifiedNativeAd == null) != (that.unifiedNativeAd == null)) return false;
        return true;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // This layout is used unless layout(int) sets another resource.
        return R.layout.admobnativemedium;
    }

    @Override
    public void handlePostBind(final AdMobNativeInFeed.Holder object, int position) {
        OnModelBoundListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener runs before the validation below, so a listener that changes this model
            // through a setter fails with the "during the bind call" message.
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final AdMobNativeInFeed.Holder object, final int position) {
        // This runs before the view is bound and fails if any hashed field changed after addTo,
        // for example when mUnifiedNativeAd went from null to set.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 for non-null and 0 for null. With super hash H, only the bound listener
        // and the ad set gives ((((31H+1)·31+0)·31+0)·31+0)·31+1, so replacing one non-null ad
        // with another leaves the hash unchanged.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (unifiedNativeAd != null ? 1 : 0);
        return result;
    }

    /**
     * Like the id, layout, show and spanSizeOverride overrides below, this only narrows the return
     * type to AdMobNativeInFeed_ so calls can keep chaining.
     */
    @Override
    public AdMobNativeInFeed_ hide() {
        super.hide();
        return this;
    }

    @Override
    public AdMobNativeInFeed_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AdMobNativeInFeed_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AdMobNativeInFeed_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AdMobNativeInFeed_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AdMobNativeInFeed_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AdMobNativeInFeed_ id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public AdMobNativeInFeed_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Read-only accessor; unlike the setter it does not call onMutation, so it is allowed after
     * the model has been added.
     */
    public UnifiedNativeAd mUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    @Override
    public AdMobNativeInFeed_ mUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        // onMutation must come before the write so that a change after addTo is rejected or staged
        // before the field actually changes.
        onMutation();
        this.unifiedNativeAd = unifiedNativeAd;
        return this;
    }

    @Override
    public AdMobNativeInFeed_ onBind(OnModelBoundListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public AdMobNativeInFeed_ onUnbind(OnModelUnboundListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public AdMobNativeInFeed_ onVisibilityChanged(OnModelVisibilityChangedListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AdMobNativeInFeed.Holder holder) {
        OnModelVisibilityChangedListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public AdMobNativeInFeed_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AdMobNativeInFeed.Holder holder) {
        OnModelVisibilityStateChangedListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public AdMobNativeInFeed_ reset() {
        // Every listener and the ad are cleared before the base reset, so a reset model hashes as
        // if nothing were set.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        unifiedNativeAd = null;
        super.reset();
        return this;
    }

    @Override
    public AdMobNativeInFeed_ show() {
        super.show();
        return this;
    }

    @Override
    public AdMobNativeInFeed_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AdMobNativeInFeed_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // Only the ad appears in the text; listeners are left out, and the base model's
        // description is appended after the closing brace.
        return "AdMobNativeInFeed_{"
                + "mUnifiedNativeAd=" + unifiedNativeAd
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(AdMobNativeInFeed.Holder holder) {
        // The base unbind runs before the listener, so the listener sees the holder after the
        // model has released it.
        super.unbind(holder);
        OnModelUnboundListener<AdMobNativeInFeed_, AdMobNativeInFeed.Holder> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }
}
