/*
 * Adds a chainable builder on top of PlaceHolderTextViewModel: each setter returns this, and each
 * setter that writes a field of this class first calls onMutation so Epoxy can detect changes made
 * after the model was added to a controller. It holds the placeholder text and up to four optional
 * listeners; the bind, unbind and visibility callbacks call the matching listener when one is set
 * and still run the superclass logic. equals and hashCode, which Epoxy diffing relies on, count
 * the listeners only as set or unset and compare the text by value. reset clears these fields and
 * then the superclass state.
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
import com.priviBex.main.R;

public class PlaceHolderTextViewModel_ extends PlaceHolderTextViewModel
    implements GeneratedModel<PlaceHolderTextViewModel.Holder>, PlaceHolderTextViewModelBuilder {
  /**
   * Each listener stays null until its setter is called. Because equals and hashCode test only
   * whether it is null, replacing one non-null listener with another does not make two models
   * differ.
   */
  private OnModelBoundListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Register this model in the controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo puts the model into the controller; addWithDebugValidation then lets Epoxy note
    // the model's state at that moment, which the checks in handlePreBind and handlePostBind
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PlaceHolderTextViewModel.Holder createNewHolder() {
    // Epoxy calls this whenever it needs a new holder for a freshly created view of this model
    // type.
    return new Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used as the layout unless layout(int) was given another resource.
    return R.layout.textviewplaceholder;
  }

  /**
   * Each id overload passes its arguments to the superclass unchanged and returns this typed as
   * the subclass, so a chain can go on to placeholderText or a listener setter.
   */
  @Override
  public PlaceHolderTextViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ onBind(OnModelBoundListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> listener) {
    // onMutation runs before the field changes so Epoxy can throw if the model is altered after
    // being added; the other listener setters and placeholderText follow the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ onUnbind(OnModelUnboundListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ placeholderText(String placeholderText) {
    // Null is accepted; equals treats two null texts as equal and hashCode maps null to 0.
    onMutation();
    this.placeholderText = placeholderText;
    return this;
  }

  public String placeholderText() {
    return placeholderText;
  }

  @Override
  public PlaceHolderTextViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PlaceHolderTextViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final PlaceHolderTextViewModel.Holder holder, final int position) {
    // Fails when the model's state no longer matches what was noted in addTo; position is passed
    // along for the error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PlaceHolderTextViewModel.Holder holder, int position) {
    // Called once binding is done; the bound listener gets this model, the holder and the
    // position, and the check after it also catches changes made by that listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final PlaceHolderTextViewModel.Holder holder) {
    // The listener sees the new state before the superclass handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final PlaceHolderTextViewModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void unbind(final PlaceHolderTextViewModel.Holder holder) {
    // The order is the reverse of binding: the superclass unbind finishes before the listener is
    // told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PlaceHolderTextViewModel_)) return false;
    if (!super.equals(o)) return false;
    PlaceHolderTextViewModel_ that = (PlaceHolderTextViewModel_) o;
    // Example: a model with onBind set never equals one without it, but two models with different
    // onBind listeners and the same text are equal, given the superclass check passes.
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
    if (placeholderText != null ? !placeholderText.equals(that.placeholderText) : that.placeholderText != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 1 or 0 after a multiply by 31, and int overflow wraps. With
    // superclass hash h, only onBind set and null text, the steps give 31h+1, 961h+31, 29791h+961,
    // 923521h+29791, then 28629151h+923521.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (placeholderText != null ? placeholderText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the text is printed from this class; the superclass string follows the closing brace.
    return "PlaceHolderTextViewModel_{" +
        "placeholderText=" + placeholderText +
        "}" + super.toString();
  }

  @Override
  public PlaceHolderTextViewModel_ reset() {
    // All four listeners and the text are cleared before super.reset so none of this class's state
    // survives, and this is returned for chaining.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    placeholderText = null;
    super.reset();
    return this;
  }
}
