/*
 * Represents one post card inside the home feed carousels. It adds chained setters and optional
 * listener hooks on top of HomeFeedsPostsCarousalModel, filling that class's feedItem and context
 * fields. A controller configures the card through the setters and then calls addTo. Epoxy then
 * calls handlePreBind, the card's bind, handlePostBind and finally unbind, with the visibility
 * callbacks in between as the card scrolls. Any stored listener is called at its matching point.
 * equals and hashCode let Epoxy's diffing decide whether a card needs rebinding, so what they
 * compare controls when the view refreshes.
 */
package com.priviBex.main.holder;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.priviBex.main.R;
import com.priviBex.main.data.MyFeedsLocal;

public class HomeFeedsPostsCarousalModel_ extends HomeFeedsPostsCarousalModel implements GeneratedModel<HomeFeedsPostsCarousalModel.Holder>, HomeFeedsPostsCarousalModelBuilder {
  /**
   * These listener slots start null and are only called when set. reset clears all four of them.
   */
  private OnModelBoundListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public HomeFeedsPostsCarousalModel_ evtcontext(Context context) {
    // onMutation lets Epoxy reject changes once the model has been added to a controller. Set
    // every field before addTo.
    onMutation();
    this.context = context;
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ postasset(MyFeedsLocal postasset) {
    onMutation();
    this.feedItem = postasset;
    return this;
  }

  /**
   * This getter has the setter's name but takes no argument. It returns the stored feed entry,
   * which is null until set or after reset.
   */
  public MyFeedsLocal postasset() {
    return feedItem;
  }

  public Context evtcontext() {
    return context;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time. The validateStateHasNotChangedSinceAdded checks
    // during binding compare against this record.
    addWithDebugValidation(controller);
  }

  @Override
  public HomeFeedsPostsCarousalModel.Holder createNewHolder() {
    // Epoxy calls this for each new view it creates for the card's layout.
    return new HomeFeedsPostsCarousalModel.Holder();
  }

  @Override
  public void handlePostBind(final HomeFeedsPostsCarousalModel.Holder object, final int position) {
    // The bound listener runs after the card's own bind and receives the adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    // The check comes after the listener, so a listener that changes the model, for example by
    // calling postasset, is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewObject,
      final HomeFeedsPostsCarousalModel.Holder object, final int position) {
    // Runs before binding, so a change made after addTo but before display is reported together
    // with its position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeFeedsPostsCarousalModel_ onBind(
      OnModelBoundListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> listener) {
    // Setting a listener also counts as a mutation, so listeners must be attached before the model
    // is added as well.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ onUnbind(
      OnModelUnboundListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsPostsCarousalModel_, HomeFeedsPostsCarousalModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ id(long id) {
    // Each id overload hands off to EpoxyModel and returns this as the subclass type. That keeps
    // postasset and evtcontext reachable in a chain.
    super.id(id);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ show() {
    // show, show(boolean) and hide only narrow the return type for chaining.
    super.show();
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HomeFeedsPostsCarousalModel.Holder object) {
    // The caller's listener fires before the parent's handler, so it sees the new visibility state
    // first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeFeedsPostsCarousalModel.Holder holder) {
    // The percentages and pixel sizes are passed to the listener in a different order from this
    // method's parameters.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void unbind(HomeFeedsPostsCarousalModel.Holder holder) {
    super.unbind(holder);
    // The unbind listener runs after the parent's unbind logic. This is the reverse of the order
    // used in the visibility callbacks.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // This layout is used unless layout(int) picks another one.
    return R.layout.homefeeds_posts;
  }

  @Override
  public HomeFeedsPostsCarousalModel_ reset() {
    // Clears every field this class sets, then lets EpoxyModel reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    feedItem = null;
    context = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HomeFeedsPostsCarousalModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeFeedsPostsCarousalModel_ that = (HomeFeedsPostsCarousalModel_) o;
    // Listeners are compared only by whether each one is set. Replacing one listener instance with
    // another does not mark the card changed, but going from none to one does.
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
    // The feed entry is the only field compared by value, so the card rebinds when
    // MyFeedsLocal.equals reports a difference or exactly one side is null.
    if (feedItem != null ? !feedItem.equals(that.feedItem) : that.feedItem != null) {
      return false;
    }
    // The context, like the listeners, counts only by whether it is present.
    if ((context == null) != (that.context == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in each field with a multiplier of 31, in the same order as equals. For example, with
    // all four listeners null, no feed entry and a context set, the result is 31^6 times the
    // parent hash plus 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (feedItem != null ? feedItem.hashCode() : 0);
    result = 31 * result + (context == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Prints feedItem under the setter name postasset and context as evtcontext, followed by the
    // parent's description.
    return new StringBuilder("HomeFeedsPostsCarousalModel_{postasset=").append(feedItem)
        .append(", evtcontext=").append(context)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
