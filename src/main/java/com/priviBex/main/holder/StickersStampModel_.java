/*
 * Configures and binds a sticker stamp row for Epoxy, storing each setter's value in a field
 * inherited from StickersStampModel. Every setter first calls onMutation, so Epoxy can reject a
 * change made once the model is in a controller. On the bind path, handlePreBind and
 * handlePostBind check that the model has not changed since it was added. The optional bound,
 * unbound and visibility listeners run alongside the base model's own bind and visibility code.
 * equals and hashCode decide whether Epoxy rebinds a row: they compare the URL and stamp type by
 * value, but compare listeners, options and the drawable only by whether they are set.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bumptech.glide.request.RequestOptions;
import com.priviBex.main.R;

public class StickersStampModel_ extends StickersStampModel
        implements GeneratedModel<StickersStampModel.Holder>, StickersStampModelBuilder {
    /**
     * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. Each is null until it is set, and each is cleared by reset.
     */
    private OnModelBoundListener<StickersStampModel_, StickersStampModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<StickersStampModel_, StickersStampModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<StickersStampModel_, StickersStampModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<StickersStampModel_, StickersStampModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public StickersStampModel.Holder createNewHolder() {
        return new StickersStampModel.Holder();
    }

    /**
     * After adding itself, the model registers with debug validation, which records its state so
     * that later checks can spot a change made after adding.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Plain getters that pair with the setters below and return the stored fields without calling
     * onMutation.
     */
    public RequestOptions myGlideOptionsDownSample() {
        return glideOptions;
    }

    public CircularProgressDrawable cpd() {
        return loadingDrawable;
    }

    public String stickerUrl() {
        return imageUrl;
    }

    public View.OnClickListener carousalclickListener() {
        return clickListener;
    }

    @Override
    public StickersStampModel_ myGlideOptionsDownSample(RequestOptions glideOptions) {
        // onMutation must run before the write, so an illegal change is reported before the field
        // is changed.
        onMutation();
        this.glideOptions = glideOptions;
        return this;
    }

    @Override
    public StickersStampModel_ cpd(CircularProgressDrawable cpd) {
        onMutation();
        this.loadingDrawable = cpd;
        return this;
    }

    @Override
    public StickersStampModel_ stickerUrl(String stickerUrl) {
        onMutation();
        this.imageUrl = stickerUrl;
        return this;
    }

    @Override
    public StickersStampModel_ carousalclickListener(View.OnClickListener carousalclickListener) {
        onMutation();
        this.clickListener = carousalclickListener;
        return this;
    }

    /**
     * Accepts a listener that receives the model and holder as well as the view.
     */
    @Override
    public StickersStampModel_ carousalclickListener(OnModelClickListener<StickersStampModel_, StickersStampModel.Holder> carousalclickListener) {
        onMutation();
        if (carousalclickListener == null) {
            this.clickListener = null;
        } else {
            // The wrapper turns the model-aware listener into a plain View.OnClickListener stored
            // in clickListener, so bind code sees only one listener type. A null argument clears
            // the listener instead.
            this.clickListener = new WrappedEpoxyModelClickListener<>(carousalclickListener);
        }
        return this;
    }

    public String arFlag() {
        return stampType;
    }

    @Override
    public StickersStampModel_ arFlag(String arFlag) {
        onMutation();
        this.stampType = arFlag;
        return this;
    }

    /**
     * Runs before the view is bound. It fails if the model's state differs from what was recorded
     * when it was added to the controller.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final StickersStampModel.Holder dataBindingHolder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The user listener runs first with this model as its source. The base model's handling runs
     * after it.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StickersStampModel.Holder dataBindingHolder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StickersStampModel.Holder dataBindingHolder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    /**
     * The bound listener runs after the view is bound. The check afterwards catches a listener or
     * bind that changed the model during binding.
     */
    @Override
    public void handlePostBind(final StickersStampModel.Holder holder, final int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The base model unbinds first, so the unbound listener sees a holder that is already
     * released.
     */
    @Override
    public void unbind(StickersStampModel.Holder holder) {
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    /**
     * Each id, layout, show, hide and span override only delegates to the base model. It is
     * overridden so that a chain keeps the concrete StickersStampModel_ type.
     */
    @Override
    public StickersStampModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StickersStampModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StickersStampModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StickersStampModel_ id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public StickersStampModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public StickersStampModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StickersStampModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public StickersStampModel_ show() {
        super.show();
        return this;
    }

    @Override
    public StickersStampModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StickersStampModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public StickersStampModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Setting a listener counts as a mutation, like the data setters, because equals and hashCode
     * depend on whether it is null.
     */
    @Override
    public StickersStampModel_ onBind(OnModelBoundListener<StickersStampModel_, StickersStampModel.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public StickersStampModel_ onUnbind(OnModelUnboundListener<StickersStampModel_, StickersStampModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public StickersStampModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StickersStampModel_, StickersStampModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public StickersStampModel_ onVisibilityChanged(OnModelVisibilityChangedListener<StickersStampModel_, StickersStampModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Clears every field this model adds, then lets the base model clear its own state, so a reset
     * model is empty.
     */
    @Override
    public StickersStampModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.glideOptions = null;
        this.loadingDrawable = null;
        this.imageUrl = null;
        this.clickListener = null;
        this.stampType = null;
        super.reset();
        return this;
    }

    /**
     * Used when layout() has not been called. layout() replaces it for this model.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.stickers_stamp_carousal;
    }

    /**
     * Listeners, Glide options, the drawable and clickListener count only as set or unset. For
     * example, two rows with the same URL and stamp type but different non-null click listeners
     * are equal, so replacing a listener does not trigger a rebind.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StickersStampModel_)) return false;
        // Checks the base model state, such as id and layout, before comparing any fields of this
        // subclass.
        if (!super.equals(o)) return false;
        StickersStampModel_ that = (StickersStampModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((glideOptions == null) != (that.glideOptions == null)) return false;
        if ((loadingDrawable == null) != (that.loadingDrawable == null)) return false;
        // Only the image URL and stamp type are compared by value. A null value equals only
        // another null.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        if (stampType != null ? !stampType.equals(that.stampType) : that.stampType != null)
            return false;
        return true;
    }

    /**
     * Follows equals, so equal models hash alike. Each set-or-unset field adds 1 or 0 before the
     * multiply by 31. The URL and stamp type add their string hash, or 0 when null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (glideOptions != null ? 1 : 0);
        result = 31 * result + (loadingDrawable != null ? 1 : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (stampType != null ? stampType.hashCode() : 0);
        return result;
    }

    /**
     * Prints the fields under their setter names rather than their field names, followed by the
     * base model's description.
     */
    @Override
    public String toString() {
        return "StickersStampModel_{" +
                "myGlideOptionsDownSample=" + glideOptions +
                ", cpd=" + loadingDrawable +
                ", stickerUrl=" + imageUrl +
                ", carousalclickListener=" + clickListener +
                ", arFlag=" + stampType +
                "}" + super.toString();
    }
}
