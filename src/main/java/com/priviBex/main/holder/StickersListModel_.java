/*
 * Concrete Epoxy model for a sticker pack row, extending the abstract row model with fluent
 * setters, lifecycle listener hooks and value-based equality. Callers chain setters, each of which
 * calls onMutation first, then add the model to an EpoxyController; addTo records the model's
 * state at that moment. On binding, handlePreBind checks the state is unchanged, the parent bind
 * fills the views, and handlePostBind runs the bound listener and checks again. equals and
 * hashCode decide when Epoxy rebinds a row, so every attribute appears in both, either by value or
 * by presence.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.common.util.helper.AppHelper;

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

public class StickersListModel_ extends StickersListModel
        implements GeneratedModel<StickersListModel.Holder>, StickersListModelBuilder {
    /**
     * Optional hooks set by onBind, onUnbind, onVisibilityStateChanged and onVisibilityChanged;
     * each is null until set and is nulled again by reset.
     */
    private OnModelBoundListener<StickersListModel_, StickersListModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<StickersListModel_, StickersListModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<StickersListModel_, StickersListModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<StickersListModel_, StickersListModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Epoxy calls this to make a holder for a new view; the holder's view fields stay empty until
     * Epoxy passes it the view through bindView.
     */
    @Override
    public StickersListModel.Holder createNewHolder() {
        return new StickersListModel.Holder();
    }

    /**
     * super.addTo puts the model into the controller first, then addWithDebugValidation stores the
     * model's state so the later validate calls can tell whether it changed after adding.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Each id, layout, show and hide override only delegates to the base model and returns this
     * typed as StickersListModel_, so a chain keeps access to this class's setters.
     */
    @Override
    public StickersListModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StickersListModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StickersListModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StickersListModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StickersListModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public StickersListModel_ id(@Nullable Number ... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StickersListModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public StickersListModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StickersListModel_ show() {
        super.show();
        return this;
    }

    @Override
    public StickersListModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Wraps the model click listener so it can be set as a view click listener.
     */
    public StickersListModel_ clickListener(
            OnModelClickListener<StickersListModel_, Holder> clickListener) {
        // onMutation comes before the write so Epoxy can reject a change to a model that was
        // already added to a controller.
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // The wrapper is a View.OnClickListener, which lets bind set it straight onto views;
            // it forwards each click to the given model listener.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public StickersListModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        // Stored as given; a null listener makes bind clear the click listener on the collage
        // image and the row.
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Getters return the stored field unchanged, and their names match the setters rather than the
     * fields.
     */
    public View.OnClickListener clickListener() {
        return clickListener;
    }

    public StickersListModel_ headertext(String headertext) {
        onMutation();
        this.headerText = headertext;
        return this;
    }

    public String headertext() {
        return headerText;
    }

    public StickersListModel_ collageUrl(String collageUrl) {
        onMutation();
        this.collageUrl = collageUrl;
        return this;
    }

    public String collageUrl() {
        return collageUrl;
    }

    public StickersListModel_ downloadnumber(String downloadnumber) {
        onMutation();
        this.downloadNumber = downloadnumber;
        return this;
    }

    public String downloadnumber() {
        return downloadNumber;
    }

    public StickersListModel_ stickerscount(String stickerscount) {
        onMutation();
        this.stickersCount = stickerscount;
        return this;
    }

    public String stickerscount() {
        return stickersCount;
    }

    /**
     * Accepts null, but bind then throws when it unboxes the value, so a non-null value must be
     * set before the model is bound.
     */
    public StickersListModel_ downloadaction(Boolean downloadaction) {
        onMutation();
        this.downloadAction = downloadaction;
        return this;
    }

    public Boolean downloadaction() {
        return downloadAction;
    }

    public StickersListModel_ fullpackname(String fullpackname) {
        onMutation();
        this.fullPackName = fullpackname;
        return this;
    }

    public String fullpackname() {
        return fullPackName;
    }

    /**
     * The only setter for glideOptions, which bind passes to Glide for the collage load.
     */
    public StickersListModel_ myGlideOptionsDownSampleCollage(RequestOptions myGlideOptionsDownSampleCollage) {
        onMutation();
        this.glideOptions = myGlideOptionsDownSampleCollage;
        return this;
    }

    public RequestOptions myGlideOptionsDownSampleCollage() {
        return glideOptions;
    }

    @Override
    public StickersListModel_ onBind(
            OnModelBoundListener<StickersListModel_, StickersListModel.Holder> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public StickersListModel_ onUnbind(
            OnModelUnboundListener<StickersListModel_, StickersListModel.Holder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public StickersListModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<StickersListModel_, StickersListModel.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public StickersListModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<StickersListModel_, StickersListModel.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public StickersListModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, StickersListModel.Holder object, int position) {
        // Throws if the model's state differs from when it was added, for example after a setter
        // was called following addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(StickersListModel.Holder object, int position) {
        // The listener is read into a local and null-checked so an unset hook is skipped; it runs
        // before the check below, so a listener that changes the model is also caught.
        OnModelBoundListener<StickersListModel_, StickersListModel.Holder> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(StickersListModel.Holder object) {
        // The base unbind runs before the unbound listener.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StickersListModel.Holder object) {
        // The listener sees the new state before the base model handles it; onVisibilityChanged
        // keeps the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, StickersListModel.Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Returns the model to its unset state: all attributes and hooks become null, then super.reset
     * clears the base model state; downloadAction must be set again before the model is bound.
     */
    @Override
    public StickersListModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        headerText = null;
        collageUrl = null;
        downloadNumber = null;
        stickersCount = null;
        downloadAction = null;
        fullPackName = null;
        glideOptions = null;
        clickListener = null;
        super.reset();
        return this;
    }

    /**
     * Prints each attribute under its setter name, e.g. headertext Cats and downloadaction true
     * give StickersListModel_{headertext=Cats, ..., downloadaction=true, ...}, followed by the
     * base model's string.
     */
    public String toString() {
        return AppHelper.newBuilder("StickersListModel_{headertext=").append(headerText)
                .append(", collageUrl=").append(collageUrl)
                .append(", downloadnumber=").append(downloadNumber)
                .append(", stickerscount=").append(stickersCount)
                .append(", downloadaction=").append(downloadAction)
                .append(", fullpackname=").append(fullPackName)
                .append(", myGlideOptionsDownSampleCollage=").append(glideOptions)
                .append(", clickListener=").append(clickListener)
                .append("}").append(super.toString()).toString();
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Same layout as the class annotation, used when no layout is set through layout().
        return R.layout.stickerlistlayout;
    }

    @Override
    public int hashCode() {
        // Starting from super.hashCode folds in the base model's own state before these fields.
        int result = super.hashCode();
        // Each step is result = 31 * result + x. Listeners and DoNotHash fields add only 1 or 0,
        // so two models that differ only by clickListener hash equal.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // A null string adds 0 and a set one adds its String hash, e.g. headerText "a" adds 97, so
        // result becomes 31 * result + 97.
        result = 31 * result + (headerText != null ? headerText.hashCode() : 0);
        result = 31 * result + (collageUrl != null ? collageUrl.hashCode() : 0);
        result = 31 * result + (downloadNumber != null ? downloadNumber.hashCode() : 0);
        result = 31 * result + (stickersCount != null ? stickersCount.hashCode() : 0);
        // A Boolean hashes to 1231 for true and 1237 for false, so flipping downloadAction changes
        // the hash and the row is rebound.
        result = 31 * result + (downloadAction != null ? downloadAction.hashCode() : 0);
        result = 31 * result + (fullPackName != null ? fullPackName.hashCode() : 0);
        result = 31 * result + (glideOptions != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Mirrors hashCode, or equal models could hash differently. The options and listeners only
        // need to agree on being null or not; the other fields are compared by value.
        if (!(o instanceof StickersListModel_)) {
            return false;
        }
        // super.equals compares the base model state first, so two rows with different ids are
        // unequal whatever their attributes.
        if (!super.equals(o)) {
            return false;
        }

        StickersListModel_ that = (StickersListModel_) o;

        // Two models with different bound listeners still count as equal here as long as both have
        // one.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe value compare: both null is equal and one null is not, e.g. headerText null
        // against "Packs" returns false.
        if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) {
            return false;
        }
        if (collageUrl != null ? !collageUrl.equals(that.collageUrl) : that.collageUrl != null) {
            return false;
        }
        if (downloadNumber != null ? !downloadNumber.equals(that.downloadNumber) : that.downloadNumber != null) {
            return false;
        }
        if (stickersCount != null ? !stickersCount.equals(that.stickersCount) : that.stickersCount != null) {
            return false;
        }
        if (downloadAction != null ? !downloadAction.equals(that.downloadAction) : that.downloadAction != null) {
            return false;
        }
        if (fullPackName != null ? !fullPackName.equals(that.fullPackName) : that.fullPackName != null) {
            return false;
        }
        // Presence only, matching the DoNotHash attributes in the parent class.
        if ((glideOptions == null) != (that.glideOptions == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }

        return true;
    }
}
