/*
 * Epoxy model for a news-feed item, built on NewsFeedsModel and tied by default to the
 * newsfeedview layout, with chainable setters for its PostAssets data, click listener, ids and
 * lifecycle callbacks. Each setter that writes state calls onMutation first and returns this so
 * calls can chain. addTo records the model with the controller, and handlePreBind and
 * handlePostBind then check that its state has not changed since, a check that depends on hashCode
 * covering every field. Unbind and visibility events reach both the base model and any listener
 * registered here, and reset clears every field this class adds.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.priviBex.main.R;
import com.priviBex.main.data.PostAssets;

public class NewsFeedsModel_ extends NewsFeedsModel implements GeneratedModel<NewsFeedsModel.Holder>, NewsFeedsModelBuilder {
  /**
   * Optional callback run from handlePostBind after each bind; null means none. Only whether it is
   * set, not which listener it is, counts in equals and hashCode.
   */
  private OnModelBoundListener<NewsFeedsModel_, NewsFeedsModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NewsFeedsModel_, NewsFeedsModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<NewsFeedsModel_, NewsFeedsModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<NewsFeedsModel_, NewsFeedsModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so Epoxy can capture the model's state as added; handlePreBind and
    // handlePostBind later compare against it and report changes made after this point.
    addWithDebugValidation(controller);
  }

  @Override
  public NewsFeedsModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void unbind(Holder object) {
    // The base unbind runs first, so the listener only sees the holder once the base model has
    // finished its own unbinding.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePostBind(final Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Checked after the listener runs, so a listener that changes the model during bind is
    // reported as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, int position) {
    // Catches a setter called between addTo and binding, before any view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // In both visibility callbacks the registered listener is told before the base model's own
    // handling runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  @Override
  public NewsFeedsModel_ onBind(OnModelBoundListener<NewsFeedsModel_, Holder> listener) {
    // onMutation runs before the assignment so Epoxy can reject the change when the model may no
    // longer be modified.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  @Override
  public NewsFeedsModel_ onUnbind(
      OnModelUnboundListener<NewsFeedsModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Register a listener that will be called when the model's visibility state changes.
   *
   * @param listener
   */
  @Override
  public NewsFeedsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewsFeedsModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Register a listener that will be called when the model's visibility changes.
   *
   * @param listener
   */
  @Override
  public NewsFeedsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NewsFeedsModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NewsFeedsModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewsFeedsModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public NewsFeedsModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public NewsFeedsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewsFeedsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NewsFeedsModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewsFeedsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NewsFeedsModel_ spanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Replaces the post data shown by this item; unlike the listeners, it is compared with its own
   * equals and hashed by value.
   */
  @Override
  public NewsFeedsModel_ mPostAssets(PostAssets mPostAssets) {
    this.onMutation();
    this.mPostAssets = mPostAssets;
    return this;
  }

  /**
   * Plain getter with no onMutation call, so reading is allowed at any time.
   */
  public PostAssets mPostAssets() {
    return this.mPostAssets;
  }

  @Override
  public NewsFeedsModel_ feedsclickListener(
      OnModelClickListener<NewsFeedsModel_, Holder> clickListener) {
    onMutation();
    // Null clears the listener. Otherwise the callback is wrapped in a View.OnClickListener that
    // hands it this model together with the clicked view.
    if (clickListener == null) {
      this.feedsclickListener = null;
    } else {
      this.feedsclickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public NewsFeedsModel_ feedsclickListener(View.OnClickListener clickListener) {
    onMutation();
    // Stored unwrapped, so this listener gets only the view, not the model.
    this.feedsclickListener = clickListener;
    return this;
  }

  public View.OnClickListener feedsclickListener() {
    return this.feedsclickListener;
  }

  @Override
  public NewsFeedsModel_ reset() {
    // Clears every field of this class before super.reset, so a reused model carries no old data
    // or callbacks.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mPostAssets = null;
    feedsclickListener = null;
    super.reset();
    return this;
  }

  @Override
  public NewsFeedsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewsFeedsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewsFeedsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used when no layout is set through layout(int).
    return R.layout.newsfeedview;
  }

  @Override
  public String toString() {
    return "NewsFeedsModel_{" +
        "mPostAssets=" + mPostAssets +
        ", feedsclickListener=" + feedsclickListener +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NewsFeedsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NewsFeedsModel_ that = (NewsFeedsModel_) o;
    // Listeners are compared by presence only, so two models holding different non-null listeners
    // count as equal and swapping one lambda for another does not by itself make Epoxy see a
    // change.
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
    if (mPostAssets != null ? !mPostAssets.equals(that.mPostAssets) : that.mPostAssets != null) {
      return false;
    }
    if ((feedsclickListener == null) != (that.feedsclickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals. For example, with base hash h,
    // only the bound listener set and mPostAssets and feedsclickListener null, the result is
    // 31^6*h + 31^5, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mPostAssets != null ? mPostAssets.hashCode() : 0);
    result = 31 * result + (feedsclickListener != null ? 1 : 0);
    return result;
  }
}
