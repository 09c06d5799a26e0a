/*
 * Holds the data and listeners for the home feed's chats block as an Epoxy model, inflating
 * homefeeds_chats_wowtbuddy and creating the holder type declared on the parent class. Callers
 * fill it through chained setters that each return this, and every field setter calls onMutation()
 * first so changes made after the model was added to a controller can be caught. handlePreBind and
 * handlePostBind check the model's state around binding, and the optional bound, unbound and
 * visibility listeners stored here run from the matching lifecycle hooks. equals and hashCode
 * compare data fields by value but listeners and context only by whether they are set, which
 * decides when Epoxy sees the model as changed.
 */
package com.priviBex.main.holder;

import android.content.Context;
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

import java.util.List;
import java.util.Map;

public class ChatsHomewowTBuddyInvokerModel_ extends ChatsHomewowTBuddyInvokerModel
    implements GeneratedModel<ChatsHomewowTBuddyInvokerModel.Holder>,
    ChatsHomewowTBuddyInvokerModelBuilder {
  /**
   * Optional callback run after each bind with this model, its holder and the adapter position;
   * null means nothing is called.
   */
  private OnModelBoundListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run from unbind, after the parent's unbind has finished.
   */
  private OnModelUnboundListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback passed the integer visibility state each time Epoxy reports a state change
   * for this model.
   */
  private OnModelVisibilityStateChangedListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional callback passed the visible percentages and pixel sizes each time Epoxy reports a
   * visibility change.
   */
  private OnModelVisibilityChangedListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ChatsHomewowTBuddyInvokerModel_() {
    super();
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel.Holder createNewHolder() {
    return new ChatsHomewowTBuddyInvokerModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.homefeeds_chats_wowtbuddy;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ChatsHomewowTBuddyInvokerModel.Holder object,
      int position) {
    // Compares the current state with the state recorded when the model was added, and raises the
    // given message if a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ChatsHomewowTBuddyInvokerModel.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that mutates the model during
    // bind is reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first; addWithDebugValidation then records its state, which the
    // checks in handlePreBind and handlePostBind compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ chatsListModels(List<ChatsItemsHomeModel_> chatItems) {
    // onMutation runs before the write so a model already in a controller is flagged before its
    // state changes. The list is kept as passed, so editing it later changes this model's equals
    // and hashCode result.
    onMutation();
    this.chatItems = chatItems;
    return this;
  }

  public List<ChatsItemsHomeModel_> chatsListModels() {
    return this.chatItems;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ context(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public Context context() {
    return this.context;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ wowTBuddyClickListener(OnModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> buttonClickListener) {
    onMutation();
    if (buttonClickListener == null) {
      this.buttonClickListener = null;
    } else {
      this.buttonClickListener = new WrappedEpoxyModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder>(buttonClickListener);
    }
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ wowTBuddyClickListener(
      View.OnClickListener buttonClickListener) {
    onMutation();
    // Writes the same field as the overload above, so whichever overload is called last decides
    // the listener.
    this.buttonClickListener = buttonClickListener;
    return this;
  }

  public View.OnClickListener wowTBuddyClickListener() {
    return this.buttonClickListener;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ headerChats(String headline) {
    onMutation();
    this.headline = headline;
    return this;
  }

  public String headerChats() {
    return this.headline;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ listofDialogs(List<Map<String, String>> messages) {
    onMutation();
    this.messages = messages;
    return this;
  }

  public List<Map<String, String>> listofDialogs() {
    return this.messages;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ mAvatarsList(Map<String, String> avatarUrls) {
    onMutation();
    this.avatarUrls = avatarUrls;
    return this;
  }

  public Map<String, String> mAvatarsList() {
    return this.avatarUrls;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ addNameClickListener(
      OnModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> addNameClickListener) {
    onMutation();
    // Same null handling as the other model-aware click setter: null clears the field, anything
    // else is wrapped.
    if (addNameClickListener == null) {
      this.addNameClickListener = null;
    } else {
      this.addNameClickListener = new WrappedEpoxyModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder>(addNameClickListener);
    }
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ addNameClickListener(
      View.OnClickListener addNameClickListener) {
    onMutation();
    this.addNameClickListener = addNameClickListener;
    return this;
  }

  public View.OnClickListener addNameClickListener() {
    return this.addNameClickListener;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ nameAppend(String nameSuffix) {
    onMutation();
    this.nameSuffix = nameSuffix;
    return this;
  }

  public String nameAppend() {
    return this.nameSuffix;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ chatsTeaserText(String titleText) {
    onMutation();
    this.titleText = titleText;
    return this;
  }

  public String chatsTeaserText() {
    return this.titleText;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ chatsTeaserUrl(String subtitleText) {
    onMutation();
    this.subtitleText = subtitleText;
    return this;
  }

  public String chatsTeaserUrl() {
    return this.subtitleText;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ onBind(
      OnModelBoundListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> listener) {
    // Only the presence of this listener affects equals and hashCode, so replacing one listener
    // with another does not make the model differ.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ onUnbind(
      OnModelUnboundListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Delegates to the parent and returns this typed as the subclass so calls can chain; unlike
    // the field setters it does not call onMutation here.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(ChatsHomewowTBuddyInvokerModel.Holder holder) {
    // The parent's unbind runs before the unbind listener, so the listener sees the holder after
    // the parent has released it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatsHomewowTBuddyInvokerModel.Holder object) {
    // The listener is notified before the parent's own visibility handling runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ChatsHomewowTBuddyInvokerModel.Holder object) {
    // As with onVisibilityChanged, the listener runs before the parent's handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ id(long id) {
    // Each id overload passes its arguments to the parent and returns this typed as the subclass
    // for chaining.
    super.id(id);
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatsHomewowTBuddyInvokerModel_ reset() {
    // Clears every listener and data field of this class to null before the parent resets its own
    // state, leaving the model as if newly built.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    chatItems = null;
    context = null;
    buttonClickListener = null;
    headline = null;
    messages = null;
    avatarUrls = null;
    addNameClickListener = null;
    nameSuffix = null;
    titleText = null;
    subtitleText = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChatsHomewowTBuddyInvokerModel_)) return false;
    // The parent's equals is checked first, so differences in its state make the models unequal
    // before any field here is compared.
    if (!super.equals(o)) return false;
    ChatsHomewowTBuddyInvokerModel_ that = (ChatsHomewowTBuddyInvokerModel_) o;
    // Listeners are compared only by whether they are set: two models with different non-null
    // listeners still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Data fields are compared by value with equals, and two nulls count as equal.
    if (chatItems != null ? !chatItems.equals(that.chatItems) : that.chatItems != null) return false;
    // context is compared only by presence, like the listeners.
    if ((context == null) != (that.context == null)) return false;
    if ((buttonClickListener == null) != (that.buttonClickListener == null)) return false;
    if (headline != null ? !headline.equals(that.headline) : that.headline != null) return false;
    if (messages != null ? !messages.equals(that.messages) : that.messages != null) return false;
    if (avatarUrls != null ? !avatarUrls.equals(that.avatarUrls) : that.avatarUrls != null) return false;
    if ((addNameClickListener == null) != (that.addNameClickListener == null)) return false;
    if (nameSuffix != null ? !nameSuffix.equals(that.nameSuffix) : that.nameSuffix != null) return false;
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) return false;
    if (subtitleText != null ? !subtitleText.equals(that.subtitleText) : that.subtitleText != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same field order and the same presence-versus-value split as equals, so equal
    // models get equal hashes.
    int result = super.hashCode();
    // A presence-only field adds 1 when set and 0 when null; with a parent hash h and only the
    // bound listener set, this step gives 31*h + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (chatItems != null ? chatItems.hashCode() : 0);
    result = 31 * result + (context != null ? 1 : 0);
    result = 31 * result + (buttonClickListener != null ? 1 : 0);
    result = 31 * result + (headline != null ? headline.hashCode() : 0);
    result = 31 * result + (messages != null ? messages.hashCode() : 0);
    result = 31 * result + (avatarUrls != null ? avatarUrls.hashCode() : 0);
    result = 31 * result + (addNameClickListener != null ? 1 : 0);
    result = 31 * result + (nameSuffix != null ? nameSuffix.hashCode() : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (subtitleText != null ? subtitleText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields under their setter names but leaves out the four lifecycle listeners,
    // then appends the parent's string.
    return "ChatsHomewowTBuddyInvokerModel_{"
        + "chatsListModels=" + chatItems
        + ", context=" + context
        + ", wowTBuddyClickListener=" + buttonClickListener
        + ", headerChats=" + headline
        + ", listofDialogs=" + messages
        + ", mAvatarsList=" + avatarUrls
        + ", addNameClickListener=" + addNameClickListener
        + ", nameAppend=" + nameSuffix
        + ", chatsTeaserText=" + titleText
        + ", chatsTeaserUrl=" + subtitleText
        + "}"
        + super.toString();
  }
}
