/*
 * Adds listener hooks, chainable setters and debug checks to StickerInstructionsModel. Each setter
 * first calls onMutation, which lets Epoxy reject changes to a model that is already added to a
 * controller. The setter then stores the value and returns this so calls can chain. During
 * binding, handlePreBind and handlePostBind compare the model's state with the state recorded when
 * it was added. The bound, unbound and visibility listeners fire around the superclass callbacks,
 * and equals and hashCode cover the superclass state plus only whether each listener is set.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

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
import com.priviBex.main.R;

/**
 * Model over StickerInstructionsModel, written by hand in the form Epoxy's processor would generate
 * (no annotation processor runs in this build).
 */
public class StickerInstructionsModel_ extends StickerInstructionsModel
    implements GeneratedModel<StickerInstructionsModel.Holder>, StickerInstructionsModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two onVisibility setters; null means
   * no callback.
   */
  private OnModelBoundListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public StickerInstructionsModel.Holder createNewHolder() {
    return new StickerInstructionsModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at this point so the later bind checks can detect changes made
    // after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, StickerInstructionsModel.Holder object,
      int position) {
    // Throws with this message if the model's hash differs from the one recorded in addTo, which
    // catches edits made between building the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final StickerInstructionsModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs after the bind itself. The check that follows catches changes that
      // either of them made to the model.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StickerInstructionsModel_ onBind(
      OnModelBoundListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener) {
    // onMutation runs before the field write, so a model that is already added is rejected before
    // it changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(StickerInstructionsModel.Holder object) {
    // The listener runs only after the superclass has finished its unbind.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public StickerInstructionsModel_ onUnbind(
      OnModelUnboundListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final StickerInstructionsModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Unlike unbind, this listener fires before the superclass handler.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public StickerInstructionsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final StickerInstructionsModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public StickerInstructionsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StickerInstructionsModel_ clickListener(
      final OnModelClickListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      super.clickListener = null;
    }
    else {
      // Wraps the typed listener into the plain View.OnClickListener type that the superclass
      // field holds; the wrapper passes this model and its holder on to the listener.
      super.clickListener = new WrappedEpoxyModelClickListener(clickListener);
    }
    return this;
  }

  @Override
  public StickerInstructionsModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // This overload stores the listener as given, without wrapping.
    super.clickListener = clickListener;
    return this;
  }

  @Override
  public StickerInstructionsModel_ errorclickListener(
      final OnModelClickListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> errorClickListener) {
    onMutation();
    if (errorClickListener == null) {
      super.errorClickListener = null;
    }
    else {
      // Same wrapping as in clickListener, but the result is stored in errorClickListener.
      super.errorClickListener = new WrappedEpoxyModelClickListener(errorClickListener);
    }
    return this;
  }

  @Override
  public StickerInstructionsModel_ errorclickListener(View.OnClickListener errorClickListener) {
    onMutation();
    super.errorClickListener = errorClickListener;
    return this;
  }

  @Override
  public StickerInstructionsModel_ id(long id) {
    // Each id overload delegates to EpoxyModel and returns this typed as
    // StickerInstructionsModel_, so a chain of calls keeps the subclass type.
    super.id(id);
    return this;
  }

  @Override
  public StickerInstructionsModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StickerInstructionsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StickerInstructionsModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StickerInstructionsModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StickerInstructionsModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StickerInstructionsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StickerInstructionsModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout used when layout() is not called on the model.
    return R.layout.stickerinstructionslayout;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test rejects null and other model types before the cast.
    if (!(o instanceof StickerInstructionsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StickerInstructionsModel_ that = (StickerInstructionsModel_) o;
    // Listeners are compared only by whether they are set. A rebuilt model with a new listener
    // instance of the same kind therefore still counts as equal and does not force a rebind.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((clickListener == null) != (that.clickListener == null))) {
      return false;
    }
    if (((errorClickListener == null) != (that.errorClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, to match equals. Example: starting from super.hashCode() h with
    // only clickListener set, the four unset listeners give 31^4*h. clickListener then gives
    // 31^5*h+1, and the unset errorClickListener makes the result 31^6*h+31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (errorClickListener != null ? 1 : 0);
    return result;
  }
}
