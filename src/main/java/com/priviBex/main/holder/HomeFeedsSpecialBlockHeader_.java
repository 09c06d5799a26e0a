/*
 * Extends the special-block header model with chainable setters, optional bind, unbind and
 * visibility listeners, and value-based equality for Epoxy's diffing. A controller adds the model
 * through addTo, and Epoxy then binds it: handlePreBind checks the model is unchanged since it was
 * added, the parent binds the Holder, and handlePostBind fires the bound listener and checks
 * again. Each content or listener setter calls onMutation first so late changes are caught, and
 * the content setters store into fields inherited from HomeFeedsSpecialBlockHeader. Listeners
 * count toward equals and hashCode only by whether they are set, so swapping one listener for
 * another does not make the model differ.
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

public class HomeFeedsSpecialBlockHeader_ extends HomeFeedsSpecialBlockHeader
    implements GeneratedModel<HomeFeedsSpecialBlockHeader.Holder>, HomeFeedsSpecialBlockHeaderBuilder {
  /**
   * Each stored listener is invoked from its matching lifecycle override below, and reset clears
   * all four.
   */
  private OnModelBoundListener<HomeFeedsSpecialBlockHeader_, Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeFeedsSpecialBlockHeader_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HomeFeedsSpecialBlockHeader_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HomeFeedsSpecialBlockHeader_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public HomeFeedsSpecialBlockHeader.Holder createNewHolder() {
    // Gives Epoxy a fresh Holder for each new item view; the Holder type is the nested class of
    // the parent model.
    return new HomeFeedsSpecialBlockHeader.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent's addTo so the debug checks record the model's state as it stands when
    // added, which the later validate calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HomeFeedsSpecialBlockHeader.Holder object,
      int position) {
    // Fails binding if any attribute changed after addTo, for example a setter called on a model
    // the controller already holds.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(HomeFeedsSpecialBlockHeader.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that mutates the model is reported as a change made
    // during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ headline(String headline) {
    // Must come before the assignment so a change to an already-added model is caught before its
    // state is altered.
    onMutation();
    this.headline = headline;
    return this;
  }

  public String headline() {
    return headline;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ bannerheaderUrl(String bannerheaderUrl) {
    onMutation();
    // The banner URL lives in the inherited imageUrl field, which equals, hashCode and toString
    // all read.
    this.imageUrl = bannerheaderUrl;
    return this;
  }

  public String bannerheaderUrl() {
    return imageUrl;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ onBind(
      OnModelBoundListener<HomeFeedsSpecialBlockHeader_, HomeFeedsSpecialBlockHeader.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ onUnbind(
      OnModelUnboundListener<HomeFeedsSpecialBlockHeader_, HomeFeedsSpecialBlockHeader.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsSpecialBlockHeader_, HomeFeedsSpecialBlockHeader.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsSpecialBlockHeader_, HomeFeedsSpecialBlockHeader.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeFeedsSpecialBlockHeader.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The user listener sees the visibility values before the parent's own handling runs.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HomeFeedsSpecialBlockHeader.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ layout(@LayoutRes int layoutRes) {
    // Returns this subtype so a chain keeps access to the header-specific setters.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(HomeFeedsSpecialBlockHeader.Holder object) {
    // Parent unbind runs first and the listener is told afterwards, the reverse of the order in
    // the visibility overrides above.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeFeedsSpecialBlockHeader_ reset() {
    // Clears every attribute this class owns, the four listeners and both strings, then lets the
    // parent reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.headline = null;
    this.imageUrl = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeFeedsSpecialBlockHeader_)) return false;
    if (!super.equals(o)) return false;
    HomeFeedsSpecialBlockHeader_ that = (HomeFeedsSpecialBlockHeader_) o;
    // Compares listeners only by presence: two models whose bound listeners are different non-null
    // objects still count as equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe string comparison: both null is equal, only one null is not.
    if (headline != null ? !headline.equals(that.headline) : that.headline != null) return false;
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 0 or 1 before the next multiply; a set bound listener alone ends up
    // contributing 31^5 = 28629151 to the sum, with int overflow wrapping silently.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (headline != null ? headline.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The banner URL is printed under the bannerheaderUrl label although it is held in imageUrl.
    return "HomeFeedsSpecialBlockHeader_{"
        + "headline=" + headline
        + ", bannerheaderUrl=" + imageUrl
        + "}"
        + super.toString();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used only when layout() was never given a resource; a value passed to layout takes the place
    // of this one.
    return R.layout.homefeeds_specialblock_header;
  }
}
