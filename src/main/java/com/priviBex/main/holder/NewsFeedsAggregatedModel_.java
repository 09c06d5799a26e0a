/*
 * Extends NewsFeedsAggregatedModel with chained setters, optional lifecycle listeners and the
 * equality Epoxy uses to decide whether a row must rebind. Each setter calls onMutation before it
 * writes a field. The state is then checked before and after binding, so the model must not change
 * from the time addTo runs until binding ends. Bind, unbind and visibility callbacks from Epoxy
 * are passed on to whichever listeners are stored. reset clears the fields of this class before
 * the parent's reset. The row uses the newsfeedsaggregated layout and the nested
 * NewsFeedsAggregatedModel.Holder.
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

import java.util.List;

public class NewsFeedsAggregatedModel_ extends NewsFeedsAggregatedModel
    implements GeneratedModel<NewsFeedsAggregatedModel.Holder>, NewsFeedsAggregatedModelBuilder {
  /**
   * Each listener field stays null until its setter is called, and a null field means that
   * callback is skipped.
   */
  private OnModelBoundListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public NewsFeedsAggregatedModel.Holder createNewHolder() {
    return new NewsFeedsAggregatedModel.Holder();
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // When debug validation is on, this records the model's state at the time it is added, so
    // handlePreBind and handlePostBind can detect a later change.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NewsFeedsAggregatedModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NewsFeedsAggregatedModel_ that = (NewsFeedsAggregatedModel_) o;
    // Listeners count only as present or absent. Swapping one non-null listener for another keeps
    // two models equal, so a fresh listener built on each controller pass does not force a rebind
    // by itself.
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
    // newsFeeds is compared by content through List.equals, so a change in any child model makes
    // the row unequal, and two null lists are equal; viewallListener, like the lifecycle
    // listeners, counts only by null-ness.
    if (newsFeeds != null ? !newsFeeds.equals(that.newsFeeds) : that.newsFeeds != null) {
      return false;
    }
    if ((viewallListener == null) != (that.viewallListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.newsfeedsaggregated;
  }

  @Override
  public void handlePostBind(final NewsFeedsAggregatedModel.Holder object, int position) {
    // The bound listener runs before the check below, so a listener that changes the model during
    // bind is caught right after it returns.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final NewsFeedsAggregatedModel.Holder object, final int position) {
    // Fails if the state differs from what was recorded in addTo, which catches a change made
    // after the model was added but before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal models hash alike: each listener adds 1 if it is set and 0 if
    // not. Example: with super.hashCode() of 5, no listeners and a null newsFeeds, every step
    // multiplies by 31 and adds 0, giving 5 × 31^6, which wraps within int range.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (newsFeeds != null ? newsFeeds.hashCode() : 0);
    result = 31 * result + (viewallListener != null ? 1 : 0);
    return result;
  }

  @Override
  public NewsFeedsAggregatedModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each id, layout, show, hide and span overload passes the call to the parent and returns this,
   * so chained calls keep the narrower type.
   */
  @Override
  public NewsFeedsAggregatedModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ id(@Nullable CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ newsFeeds(List<NewsFeedsModel_> newsFeeds) {
    // onMutation runs before the write so the mutation check sees the model before it changes; the
    // list reference is stored as given, and null is accepted.
    onMutation();
    this.newsFeeds = newsFeeds;
    return this;
  }

  public List<NewsFeedsModel_> newsFeeds() {
    return this.newsFeeds;
  }

  @Override
  public NewsFeedsAggregatedModel_ onBind(
      OnModelBoundListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ onUnbind(
      OnModelUnboundListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NewsFeedsAggregatedModel.Holder object) {
    // The stored listener is told before the parent's own visibility handling runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NewsFeedsAggregatedModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NewsFeedsAggregatedModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NewsFeedsAggregatedModel_ reset() {
    // The fields of this class are cleared before the parent resets its own, leaving the model
    // like a newly built one.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.newsFeeds = null;
    this.viewallListener = null;
    super.reset();
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    // Shows newsFeeds and viewallListener and then appends the parent's text; the lifecycle
    // listeners are left out.
    return "NewsFeedsAggregatedModel_{"
        + "newsFeeds=" + newsFeeds
        + ", viewallListener=" + viewallListener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(NewsFeedsAggregatedModel.Holder object) {
    // The parent unbinds the holder first, and only then is the unbound listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public View.OnClickListener viewallListener() {
    return this.viewallListener;
  }

  @Override
  public NewsFeedsAggregatedModel_ viewallListener(View.OnClickListener viewallListener) {
    onMutation();
    this.viewallListener = viewallListener;
    return this;
  }

  @Override
  public NewsFeedsAggregatedModel_ viewallListener(
      OnModelClickListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> viewallListener) {
    onMutation();
    // A null listener clears the field. Otherwise the listener is wrapped in
    // WrappedEpoxyModelClickListener so it can serve as a View.OnClickListener, and because equals
    // tests only null-ness, the new wrapper instance never affects equality.
    if (viewallListener == null) {
      this.viewallListener = null;
    } else {
      this.viewallListener = new WrappedEpoxyModelClickListener<>(viewallListener);
    }
    return this;
  }
}
