/*
 * Configures one home-feed entry that holds two lists of carousel models, a headline string and a
 * view-all click listener, on top of the fields and binding of HomeFeedsPostsModel. Each setter
 * calls onMutation() before writing and returns this, so calls can be chained while a controller
 * builds its models. addTo registers the model for debug validation, and the pre- and post-bind
 * hooks check that its state still matches what was registered. equals and hashCode decide when
 * the list diff treats the model as changed, and the optional bound, unbound and visibility
 * listeners are forwarded around the parent's own callbacks.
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

public class HomeFeedsPostsModel_ extends HomeFeedsPostsModel
    implements GeneratedModel<HomeFeedsPostsModel.Holder>, HomeFeedsPostsModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged; each stays null until set and is cleared again by reset.
   */
  private OnModelBoundListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public HomeFeedsPostsModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the state that validateStateHasNotChangedSinceAdded later compares against, so a
    // setter called after this point and before or during binding is reported with the messages in
    // the bind hooks.
    addWithDebugValidation(controller);
  }

  /**
   * Stores the list by reference, and the list takes part in equals and hashCode, so changing its
   * contents in place after adding changes this model's hash as well.
   */
  public HomeFeedsPostsModel_ carousal1(List<HomeFeedsPostsCarousalModel_> carousal1Models) {
    onMutation();
    this.carousal1Models = carousal1Models;
    return this;
  }

  public List<HomeFeedsPostsCarousalModel_> carousal1() {
    return this.carousal1Models;
  }

  /**
   * Same contract as carousal1, for the second carousel list.
   */
  public HomeFeedsPostsModel_ carousal2(List<HomeFeedsPostsCarousalModel_> carousal2Models) {
    onMutation();
    this.carousal2Models = carousal2Models;
    return this;
  }

  public List<HomeFeedsPostsCarousalModel_> carousal2() {
    return this.carousal2Models;
  }

  @Override
  public HomeFeedsPostsModel.Holder createNewHolder() {
    return new HomeFeedsPostsModel.Holder();
  }

  @Override
  public int getDefaultLayout() {
    // Used unless layout(int) sets another resource.
    return R.layout.homefeeds_posts_2rows;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomeFeedsPostsModel.Holder object,
      final int position) {
    // Fails when a setter ran between addTo and this bind, judged against the state registered in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeFeedsPostsModel.Holder object, final int position) {
    // The bound listener runs first, so the check that follows also catches any change the
    // listener makes to this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeFeedsPostsModel_)) return false;
    if (!super.equals(o)) return false;
    HomeFeedsPostsModel_ that = (HomeFeedsPostsModel_) o;
    // Listeners are compared only by whether they are null: two models whose listeners are
    // different non-null objects are equal, so replacing one listener with another does not by
    // itself make the diff rebind the view.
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
    // The carousel lists and the headline are compared by value; for example, two models with
    // equal lists and headline "Trending" but different non-null view-all listeners still compare
    // equal.
    if (carousal1Models != null ? !carousal1Models.equals(that.carousal1Models) : that.carousal1Models != null) {
      return false;
    }
    if (carousal2Models != null ? !carousal2Models.equals(that.carousal2Models) : that.carousal2Models != null) {
      return false;
    }
    if (headlineText != null ? !headlineText.equals(that.headlineText) : that.headlineText != null) {
      return false;
    }
    if ((viewAllClickListener == null) != (that.viewAllClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field: each listener adds 1 or 0 for presence, while the lists and
    // headline add their own hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (carousal1Models != null ? carousal1Models.hashCode() : 0);
    result = 31 * result + (carousal2Models != null ? carousal2Models.hashCode() : 0);
    result = 31 * result + (headlineText != null ? headlineText.hashCode() : 0);
    result = 31 * result + (viewAllClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeFeedsPostsModel_{"
        + "carousal1=" + carousal1Models
        + ", carousal2=" + carousal2Models
        + ", headlineText=" + headlineText
        + ", onClickListenerViewall=" + viewAllClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(HomeFeedsPostsModel.Holder object) {
    // The parent's unbind runs first, then the unbound listener receives the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeFeedsPostsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public HomeFeedsPostsModel_ headlineText(String headlineText) {
    onMutation();
    this.headlineText = headlineText;
    return this;
  }

  public String headlineText() {
    return this.headlineText;
  }

  /**
   * Wraps a model-aware listener so the view-all view receives an ordinary View.OnClickListener;
   * null clears the listener instead of being wrapped.
   */
  public HomeFeedsPostsModel_ onClickListenerViewall(
      OnModelClickListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> viewAllClickListener) {
    onMutation();
    if (viewAllClickListener == null) {
      this.viewAllClickListener = null;
    } else {
      this.viewAllClickListener = new WrappedEpoxyModelClickListener<>(viewAllClickListener);
    }
    return this;
  }

  /**
   * Returns whichever listener is stored, which is the wrapper when the model-aware overload was
   * used.
   */
  public View.OnClickListener onClickListenerViewall() {
    return this.viewAllClickListener;
  }

  public HomeFeedsPostsModel_ onClickListenerViewall(
      View.OnClickListener viewAllClickListener) {
    onMutation();
    this.viewAllClickListener = viewAllClickListener;
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ onBind(
      OnModelBoundListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> onModelBoundListener) {
    // Setting a listener counts as a mutation like any other attribute, since each listener's
    // nullness feeds equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ onUnbind(
      OnModelUnboundListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeFeedsPostsModel_ reset() {
    // Clears every attribute and listener this class sets before delegating to the parent's reset.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.carousal1Models = null;
    this.carousal2Models = null;
    this.headlineText = null;
    this.viewAllClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HomeFeedsPostsModel.Holder object) {
    // The caller's listener sees the new state before the parent's handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeFeedsPostsModel.Holder object) {
    // Same order as above: the caller's listener first, then the parent with the same percentages
    // and pixel sizes.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
