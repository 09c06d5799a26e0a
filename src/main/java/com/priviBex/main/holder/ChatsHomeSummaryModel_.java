/*
 * Wraps ChatsHomeSummaryModel as a chainable Epoxy model that holds the chats summary data (list
 * of item models, header, teaser text and URL) and the click listeners bound into its holder. Each
 * setter first calls onMutation so Epoxy can catch changes made after the model was added to a
 * controller, then stores the value and returns this. During binding, handlePreBind and
 * handlePostBind compare the current state with the state recorded at add time, and the optional
 * lifecycle listeners are called around the base class's own bind, unbind and visibility work.
 * equals and hashCode decide when Epoxy treats two models as showing the same content.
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

public class ChatsHomeSummaryModel_ extends ChatsHomeSummaryModel
    implements GeneratedModel<ChatsHomeSummaryModel.Holder>, ChatsHomeSummaryModelBuilder {
  /**
   * Optional lifecycle callbacks. They are only checked for null in equals and hashCode, so
   * replacing one non-null listener with another does not count as a content change.
   */
  private OnModelBoundListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public ChatsHomeSummaryModel.Holder createNewHolder() {
    return new ChatsHomeSummaryModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already registered when its state is recorded for the
    // later change checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public ChatsHomeSummaryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ id(@Nullable Number... idNumbers) {
    super.id(idNumbers);
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ onBind(
      OnModelBoundListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> listener) {
    // Must come before the assignment so that a change made after the model was added to a
    // controller is caught, not just silently stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ onUnbind(
      OnModelUnboundListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ chatsListModels(List<ChatsItemsHomeModel_> chatsListModels) {
    onMutation();
    this.chatsListModels = chatsListModels;
    return this;
  }

  /**
   * Returns the stored list reference itself, so changing that list from outside also changes what
   * this model compares and binds.
   */
  public List<ChatsItemsHomeModel_> chatsListModels() {
    return this.chatsListModels;
  }

  @Override
  public ChatsHomeSummaryModel_ gotoclickListener(View.OnClickListener gotoclickListener) {
    onMutation();
    this.gotoclickListener = gotoclickListener;
    return this;
  }

  public View.OnClickListener gotoclickListener() {
    return this.gotoclickListener;
  }

  @Override
  public ChatsHomeSummaryModel_ gotoclickListener(
      OnModelClickListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> gotoclickListener) {
    onMutation();
    // A null argument clears the listener instead of wrapping null, so the holder gets no click
    // handler rather than a wrapper with nothing inside it.
    if (gotoclickListener == null) {
      this.gotoclickListener = null;
    } else {
      // The wrapper turns a model-aware click callback into a plain View.OnClickListener stored in
      // the same field, so a later call to either overload replaces the earlier value.
      this.gotoclickListener = new WrappedEpoxyModelClickListener<>(gotoclickListener);
    }
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ headerChats(String headerChats) {
    onMutation();
    this.headerChats = headerChats;
    return this;
  }

  public String headerChats() {
    return this.headerChats;
  }

  @Override
  public ChatsHomeSummaryModel_ chatsTeaserText(String chatsTeaserText) {
    onMutation();
    this.chatsTeaserText = chatsTeaserText;
    return this;
  }

  public String chatsTeaserText() {
    return this.chatsTeaserText;
  }

  @Override
  public ChatsHomeSummaryModel_ chatsTeaserUrl(String chatsTeaserUrl) {
    onMutation();
    this.chatsTeaserUrl = chatsTeaserUrl;
    return this;
  }

  public String chatsTeaserUrl() {
    return this.chatsTeaserUrl;
  }

  @Override
  public ChatsHomeSummaryModel_ chatsHelpListener(View.OnClickListener chatsHelpListener) {
    onMutation();
    this.chatsHelpListener = chatsHelpListener;
    return this;
  }

  public View.OnClickListener chatsHelpListener() {
    return this.chatsHelpListener;
  }

  @Override
  public ChatsHomeSummaryModel_ chatsHelpListener(
      OnModelClickListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> chatsHelpListener) {
    onMutation();
    if (chatsHelpListener == null) {
      this.chatsHelpListener = null;
    } else {
      this.chatsHelpListener = new WrappedEpoxyModelClickListener<>(chatsHelpListener);
    }
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChatsHomeSummaryModel.Holder object,
      final int position) {
    // Fails with this message if any field was changed between addTo and binding, which happens
    // when the model is mutated after the controller has built its list.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final ChatsHomeSummaryModel.Holder object, int position) {
    // The bound listener runs before the second state check, so a listener that mutates the model
    // is also reported by this check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ChatsHomeSummaryModel.Holder object) {
    // The base class unbinds first, and the unbound listener is called afterwards with the same
    // holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatsHomeSummaryModel.Holder object) {
    // Here the user listener runs before the base class handler, which is the reverse of the order
    // used in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatsHomeSummaryModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatsHomeSummaryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatsHomeSummaryModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    // The instanceof test rejects other model types, and super.equals then compares the base model
    // state before the fields here are checked.
    if (!(o instanceof ChatsHomeSummaryModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatsHomeSummaryModel_ that = (ChatsHomeSummaryModel_) o;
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
    // Lists and strings are compared by value. Listeners in the checks below are compared only by
    // whether they are set.
    if (chatsListModels != null ? !chatsListModels.equals(that.chatsListModels) : that.chatsListModels != null) {
      return false;
    }
    if ((gotoclickListener == null) != (that.gotoclickListener == null)) {
      return false;
    }
    if (headerChats != null ? !headerChats.equals(that.headerChats) : that.headerChats != null) {
      return false;
    }
    if (chatsTeaserText != null ? !chatsTeaserText.equals(that.chatsTeaserText) : that.chatsTeaserText != null) {
      return false;
    }
    if (chatsTeaserUrl != null ? !chatsTeaserUrl.equals(that.chatsTeaserUrl) : that.chatsTeaserUrl != null) {
      return false;
    }
    if ((chatsHelpListener == null) != (that.chatsHelpListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 0 or 1, which keeps this consistent with equals. For example, if
    // only the bound listener is set and the base hash is h, result becomes 31h+1 here, and each
    // later step multiplies by 31 again.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (chatsListModels != null ? chatsListModels.hashCode() : 0);
    result = 31 * result + (gotoclickListener != null ? 1 : 0);
    result = 31 * result + (headerChats != null ? headerChats.hashCode() : 0);
    result = 31 * result + (chatsTeaserText != null ? chatsTeaserText.hashCode() : 0);
    result = 31 * result + (chatsTeaserUrl != null ? chatsTeaserUrl.hashCode() : 0);
    result = 31 * result + (chatsHelpListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle listeners are left out. The click listeners are printed through their own
    // toString.
    return "ChatsHomeSummaryModel_{" +
        "chatsListModels=" + chatsListModels +
        ", gotoclickListener=" + gotoclickListener +
        ", headerChats=" + headerChats +
        ", chatsTeaserText=" + chatsTeaserText +
        ", chatsTeaserUrl=" + chatsTeaserUrl +
        ", chatsHelpListener=" + chatsHelpListener +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The layout used when layout(int) has not been called to override it.
    return R.layout.homefeeds_chats_overview;
  }

  @Override
  public ChatsHomeSummaryModel_ reset() {
    // Every field set by this class is cleared before super.reset, so a reused instance keeps no
    // old listeners, list or text.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    chatsListModels = null;
    gotoclickListener = null;
    headerChats = null;
    chatsTeaserText = null;
    chatsTeaserUrl = null;
    chatsHelpListener = null;
    super.reset();
    return this;
  }
}
