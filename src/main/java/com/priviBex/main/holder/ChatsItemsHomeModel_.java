/*
 * Wraps ChatsItemsHomeModel so a controller can build a friend-list row from a FriendlyMessage and
 * a click listener, then bind it to a Holder inflated from item_friend. Setters record the
 * message, the row click listener and four optional lifecycle listeners. handlePreBind and
 * handlePostBind check that none of that state changed after the model was added. The bind, unbind
 * and visibility hooks pass each event to its listener when one is set. equals and hashCode
 * compare the message by value but every listener only by whether it is null, which decides when
 * two versions of the row count as the same.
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
import com.priviBex.main.data.FriendlyMessage;

/**
 * Builder-style model over ChatsItemsHomeModel. Each setter calls onMutation() before
 * writing and returns this, so calls can be chained while the model is still being built.
 */
public class ChatsItemsHomeModel_ extends ChatsItemsHomeModel
    implements GeneratedModel<ChatsItemsHomeModel.Holder>, ChatsItemsHomeModelBuilder {
  /**
   * Optional callback fired from handlePostBind after the holder is bound; null means no callback.
   * Like the other three listener fields, it counts toward equals and hashCode only by being set
   * or unset.
   */
  private OnModelBoundListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Fired from unbind only after the parent's unbind has run.
   */
  private OnModelUnboundListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Fired from onVisibilityStateChanged before the parent's handler; null means no callback.
   */
  private OnModelVisibilityStateChangedListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Fired from onVisibilityChanged with both percentages and both pixel sizes, before the parent's
   * handler.
   */
  private OnModelVisibilityChangedListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Runs after the parent's addTo, so the validation sees the model as already added to the
    // controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ChatsItemsHomeModel.Holder createNewHolder() {
    return new ChatsItemsHomeModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final ChatsItemsHomeModel.Holder object, final int position) {
    // Compares the current state with the state recorded when the model was added; the message
    // names the add-to-bind window so the failing phase is clear.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChatsItemsHomeModel.Holder object, int position) {
    // The bound listener runs before the second validation, so a listener that mutates the model
    // is caught by the check just below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatsItemsHomeModel_ onBind(
      OnModelBoundListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ onUnbind(
      OnModelUnboundListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChatsItemsHomeModel.Holder object) {
    // Parent unbinding happens first, so the listener sees the holder after the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatsItemsHomeModel.Holder object) {
    // Here the listener runs before the parent's handler, the opposite order from unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged( visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatsItemsHomeModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged( percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatsItemsHomeModel_ friendlyMessage(FriendlyMessage friendlyMessage) {
    onMutation();
    // Stored by reference; equals and hashCode later use FriendlyMessage's own equals and
    // hashCode, so its value decides whether the row changed.
    this.friendlyMessage = friendlyMessage;
    return this;
  }

  public FriendlyMessage friendlyMessage() {
    return this.friendlyMessage;
  }

  @Override
  public ChatsItemsHomeModel_ chatOnclickListener(View.OnClickListener chatOnclickListener) {
    onMutation();
    this.chatOnclickListener = chatOnclickListener;
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ chatOnclickListener(
      OnModelClickListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> chatOnclickListener) {
    onMutation();
    // Null clears the field; otherwise the model-aware listener is wrapped into a
    // View.OnClickListener, so both overloads share the one chatOnclickListener field.
    if (chatOnclickListener == null) {
      this.chatOnclickListener = null;
    } else {
      this.chatOnclickListener = new WrappedEpoxyModelClickListener<>(chatOnclickListener);
    }
    return this;
  }

  public View.OnClickListener chatOnclickListener() {
    return this.chatOnclickListener;
  }

  @Override
  public ChatsItemsHomeModel_ id(long id) {
    // Each id overload only delegates and returns this, keeping the chain typed as
    // ChatsItemsHomeModel_ rather than the parent type.
    super.id(id);
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Layout used when no layout call has set one.
    return R.layout.item_friend;
  }

  @Override
  public ChatsItemsHomeModel_ reset() {
    // Every field this class adds is cleared before the parent reset, so a reused model carries no
    // listener or message from its last use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    friendlyMessage = null;
    chatOnclickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatsItemsHomeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // An instanceof test, not an exact class test, so a subclass instance can compare equal when
    // the parent state and every field agree.
    if (!(o instanceof ChatsItemsHomeModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatsItemsHomeModel_ that = (ChatsItemsHomeModel_) o;
    // Listeners are compared only by null-ness: two rows holding different non-null listener
    // instances still compare equal, so replacing a listener alone does not mark the row as
    // changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The message is the only field compared by value; both null counts as a match.
    if (friendlyMessage != null ? !friendlyMessage.equals(that.friendlyMessage) : that.friendlyMessage != null) {
      return false;
    }
    if ((chatOnclickListener == null) != (that.chatOnclickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals. For example, with only the bound
    // listener set and no message, the six steps give the parent hash times 887503681 plus
    // 28629151, which is 31 to the sixth and fifth powers, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (friendlyMessage != null ? friendlyMessage.hashCode() : 0);
    result = 31 * result + (chatOnclickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the message and the row click listener before the parent's text; the four
    // lifecycle listeners are left out.
    return "ChatsItemsHomeModel_{"
        + "friendlyMessage=" + friendlyMessage
        + ", chatOnclickListener=" + chatOnclickListener
        + "}"
        + super.toString();
  }
}
