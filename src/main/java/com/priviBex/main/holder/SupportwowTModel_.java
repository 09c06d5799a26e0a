/*
 * Implements the Epoxy model for the supportwowt layout on top of SupportwowTModel, adding
 * chainable setters, optional bound, unbound and visibility listeners, and the equality rules
 * Epoxy uses when diffing. Each setter calls onMutation before writing, so Epoxy can reject a
 * change to a model it already holds. addTo records the model's state so that the pre-bind and
 * post-bind checks can detect later edits. During a bind, handlePreBind runs that check first, the
 * holder is then bound, and handlePostBind fires the bound listener and checks again. The unbind
 * and visibility callbacks pass through to the matching listener whenever one is set.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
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
 * Implements GeneratedModel so Epoxy calls the pre-bind and post-bind hooks below, and
 * SupportwowTModelBuilder so callers can chain setters through the builder type.
 */
public class SupportwowTModel_ extends SupportwowTModel
    implements GeneratedModel<SupportwowTModel.Holder>, SupportwowTModelBuilder {
  /**
   * The four listener fields live only in this class, and null means no callback. equals and
   * hashCode look only at whether each one is set.
   */
  private OnModelBoundListener<SupportwowTModel_, SupportwowTModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SupportwowTModel_, SupportwowTModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SupportwowTModel_, SupportwowTModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SupportwowTModel_, SupportwowTModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public SupportwowTModel.Holder createNewHolder() {
    return new SupportwowTModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the current hash so a later bind can tell whether the model
    // changed after being added. super.addTo runs first to perform the add itself.
    addWithDebugValidation(controller);
  }

  @Override
  public SupportwowTModel_ showRating(@Nullable Boolean showRating) {
    // onMutation runs before the field changes, so a change to a model already added to a
    // controller is rejected before it takes effect.
    onMutation();
    this.showRating = showRating;
    return this;
  }

  @Nullable
  public Boolean showRating() {
    return showRating;
  }

  @Override
  public SupportwowTModel_ onBind(
      OnModelBoundListener<SupportwowTModel_, SupportwowTModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public SupportwowTModel_ onUnbind(
      OnModelUnboundListener<SupportwowTModel_, SupportwowTModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public SupportwowTModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SupportwowTModel_, SupportwowTModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public SupportwowTModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SupportwowTModel_, SupportwowTModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SupportwowTModel_ clickListener(@Nullable OnModelClickListener<SupportwowTModel_, SupportwowTModel.Holder> clickListener) {
    onMutation();
    // A model-aware listener is wrapped into a plain View.OnClickListener so that both overloads
    // share the single clickListener field. Passing null clears the field instead of wrapping
    // null.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SupportwowTModel_ clickListener(@Nullable View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public SupportwowTModel_ id(long id) {
    // The id, layout, span and visibility overrides only narrow the return type to this class, so
    // chained calls keep access to setters such as showRating. All of that state stays in the
    // parent.
    super.id(id);
    return this;
  }

  @Override
  public SupportwowTModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SupportwowTModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SupportwowTModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SupportwowTModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SupportwowTModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SupportwowTModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SupportwowTModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SupportwowTModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SupportwowTModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SupportwowTModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void handlePostBind(final SupportwowTModel.Holder object, int position) {
    // Runs after the holder's views have been filled, so the listener sees the bound views. The
    // check that follows catches a bind or a listener that edited the model, by comparing against
    // the hash recorded in addTo.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final SupportwowTModel.Holder object,
      final int position) {
    // Fails if any hashed field changed after addTo. For example, calling showRating(true) on a
    // model already added to the controller trips this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.supportwowt;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SupportwowTModel.Holder object) {
    // The registered listener is notified first, and then the parent's own visibility handling
    // runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SupportwowTModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void unbind(SupportwowTModel.Holder object) {
    // The parent's unbind runs before the listener is told, which is the reverse of the order used
    // by the visibility callbacks.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SupportwowTModel_ reset() {
    // Clears every field that these setters write, then lets the parent reset its own state,
    // leaving the model as if newly built.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListener = null;
    showRating = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SupportwowTModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SupportwowTModel_ that = (SupportwowTModel_) o;
    // Listeners count only by presence. Two models with different non-null bound listeners are
    // equal, so a fresh lambda on each rebuild does not trigger a rebind, while adding or removing
    // a listener does.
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
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    // showRating is compared by value, with null handled on either side, so null and Boolean.FALSE
    // are unequal.
    if (showRating != null ? !showRating.equals(that.showRating) : that.showRating != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, with each listener adding 1 when set. For example, with a parent hash of 7
    // and only the bound listener set, this step gives 31*7+1 = 218.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (showRating != null ? showRating.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only clickListener and showRating are printed from this class, and the parent's text is
    // appended after the closing brace.
    return "SupportwowTModel_{" +
        "clickListener=" + clickListener +
        ", showRating=" + showRating +
        "}" + super.toString();
  }
}
