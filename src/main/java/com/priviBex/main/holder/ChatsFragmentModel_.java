/*
 * Adds chained setters, equality, hashing and callback dispatch on top of ChatsFragmentModel so an
 * Epoxy controller can build, compare and bind this model. Each attribute setter calls onMutation
 * before writing its field. addTo registers the model with debug validation, so handlePreBind and
 * handlePostBind can detect a model that changed after it was added or while it was being bound.
 * equals and hashCode drive Epoxy's diffing: String attributes count by value, while listeners,
 * Glide options and the fragment manager count only by whether they are null. Bind, unbind and
 * visibility events are passed on to the optional callbacks held in the four listener fields.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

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
import com.bumptech.glide.request.RequestOptions;
import com.priviBex.main.R;

/**
 * Implements ChatsFragmentModelBuilder, so every setter returns this concrete type and calls can
 * be chained without casts.
 */
public class ChatsFragmentModel_ extends ChatsFragmentModel
    implements GeneratedModel<ChatsFragmentModel.Holder>, ChatsFragmentModelBuilder {
  /**
   * These four optional callbacks are set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. equals and hashCode look only at whether each one is null, and reset
   * clears all four.
   */
  private OnModelBoundListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public ChatsFragmentModel.Holder createNewHolder() {
    return new ChatsFragmentModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first. addWithDebugValidation then keeps the state the model
    // had when it was added, which validateStateHasNotChangedSinceAdded compares against at bind
    // time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public int bgcolor(  ) {
    return this.bgcolor;
  }

  @Override
  public ChatsFragmentModel_ bgcolor(int bgcolor) {
    // onMutation runs before the write so that Epoxy can flag a change to a model that is already
    // in a controller. Every setter in this class keeps that order.
    onMutation();
    this.bgcolor = bgcolor;
    return this;
  }

  public View.OnClickListener chatsHelpListener(  ) {
    return this.chatsHelpListener;
  }

  @Override
  public ChatsFragmentModel_ chatsHelpListener(View.OnClickListener chatsHelpListener) {
    onMutation();
    this.chatsHelpListener = chatsHelpListener;
    return this;
  }

  /**
   * This model-aware overload stores into the same field as the View.OnClickListener overload, so
   * whichever is called last wins. A non-null listener is wrapped so the view can call it with the
   * model and holder, and null clears the field.
   */
  @Override
  public ChatsFragmentModel_ chatsHelpListener(
      OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> chatsHelpListener) {
    onMutation();
    if (chatsHelpListener == null) {
      this.chatsHelpListener = null;
    } else {
      this.chatsHelpListener = new WrappedEpoxyModelClickListener<>(chatsHelpListener);
    }
    return this;
  }

  @Override
  public ChatsFragmentModel_ chatsTeaserText(String chatsTeaserText) {
    onMutation();
    this.chatsTeaserText = chatsTeaserText;
    return this;
  }

  public String chatsTeaserText(  ) {
    return this.chatsTeaserText;
  }

  @Override
  public ChatsFragmentModel_ chatsTeaserUrl(String chatsTeaserUrl) {
    onMutation();
    this.chatsTeaserUrl = chatsTeaserUrl;
    return this;
  }

  public String chatsTeaserUrl(  ) {
    return this.chatsTeaserUrl;
  }

  public View.OnClickListener clickListener(  ) {
    return this.clickListener;
  }

  @Override
  public ChatsFragmentModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ChatsFragmentModel_ clickListener(
      OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChatsFragmentModel_)) {
      return false;
    }
    // super.equals compares Epoxy's own base state, such as the id, before any attribute is
    // checked.
    if (!super.equals(o)) return false;
    ChatsFragmentModel_ that = (ChatsFragmentModel_) o;
    // Fields compared only by nullness count as equal whenever both are set. Replacing one
    // listener instance with another therefore leaves the models equal, and Epoxy sees no change
    // to rebind.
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
    if ((myGlideOptionsDownSample == null) != (that.myGlideOptionsDownSample == null)) {
      return false;
    }
    // The String attributes stickerUrl, tvheader, chatsTeaserText and chatsTeaserUrl compare by
    // value, with two nulls counting as equal.
    if (stickerUrl != null ? !stickerUrl.equals(that.stickerUrl) : that.stickerUrl != null) {
      return false;
    }
    if (tvheader != null ? !tvheader.equals(that.tvheader) : that.tvheader != null) {
      return false;
    }
    if ((greyFlag == null) != (that.greyFlag == null)) {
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
    if ((fragmentManager == null) != (that.fragmentManager == null)) {
      return false;
    }
    if ((signInListener == null) != (that.signInListener == null)) {
      return false;
    }
    return true;
  }

  public FragmentManager fragmentManager(  ) {
    return this.fragmentManager;
  }

  @Override
  public ChatsFragmentModel_ fragmentManager(FragmentManager fragmentManager) {
    onMutation();
    this.fragmentManager = fragmentManager;
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // This layout is used unless layout() was called with a different resource.
    return R.layout.chats_fragment_holder;
  }

  @Override
  public ChatsFragmentModel_ greyFlag(Boolean greyFlag) {
    onMutation();
    this.greyFlag = greyFlag;
    return this;
  }

  public Boolean greyFlag(  ) {
    return this.greyFlag;
  }

  @Override
  public void handlePostBind(final ChatsFragmentModel.Holder object, int position) {
    // The bound callback runs before the check, so a callback that modifies the model is caught by
    // validateStateHasNotChangedSinceAdded.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChatsFragmentModel.Holder object,
      final int position) {
    // This runs before binding. Any setter called after addTo changes the state recorded at add
    // time and fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // The hash starts from Epoxy's base hash h and folds in each field with multiplier 31. A null
    // field adds 0, a set listener-type field adds 1, and a String adds its own hash. Example: if
    // only the bound callback is set, the first step gives 31*h + 1, and each later null field
    // just multiplies by 31, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (myGlideOptionsDownSample != null ? 1 : 0);
    result = 31 * result + (stickerUrl != null ? stickerUrl.hashCode() : 0);
    result = 31 * result + (tvheader != null ? tvheader.hashCode() : 0);
    result = 31 * result + (greyFlag != null ? 1 : 0);
    result = 31 * result + (chatsTeaserText != null ? chatsTeaserText.hashCode() : 0);
    result = 31 * result + (chatsTeaserUrl != null ? chatsTeaserUrl.hashCode() : 0);
    result = 31 * result + (chatsHelpListener != null ? 1 : 0);
    result = 31 * result + (fragmentManager != null ? 1 : 0);
    result = 31 * result + (signInListener != null ? 1 : 0);
    return result;
  }

  @Override
  public ChatsFragmentModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload hands the value to EpoxyModel, which derives the identity, and returns this
   * type so the chain stays typed.
   */
  @Override
  public ChatsFragmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatsFragmentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatsFragmentModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatsFragmentModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChatsFragmentModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChatsFragmentModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatsFragmentModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public RequestOptions myGlideOptionsDownSample(  ) {
    return this.myGlideOptionsDownSample;
  }

  @Override
  public ChatsFragmentModel_ myGlideOptionsDownSample(RequestOptions requestOptions) {
    onMutation();
    this.myGlideOptionsDownSample = requestOptions;
    return this;
  }

  @Override
  public ChatsFragmentModel_ onBind(
      OnModelBoundListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> onModelBoundListener) {
    // Storing a callback counts as a mutation, so it must also happen before the model is added to
    // a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ChatsFragmentModel_ onUnbind(
      OnModelUnboundListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ChatsFragmentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatsFragmentModel.Holder object) {
    // The stored callback sees the visibility values first, then the superclass handler runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatsFragmentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatsFragmentModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatsFragmentModel_ reset() {
    // Every attribute goes back to null or 0, and then super.reset resets the base model. This way
    // a reused instance keeps nothing from its last configuration.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.clickListener = null;
    this.myGlideOptionsDownSample = null;
    this.stickerUrl = null;
    this.tvheader = null;
    this.greyFlag = null;
    this.bgcolor = 0;
    this.width = 0;
    this.chatsTeaserText = null;
    this.chatsTeaserUrl = null;
    this.chatsHelpListener = null;
    this.fragmentManager = null;
    this.signInListener = null;
    super.reset();
    return this;
  }

  @Override
  public ChatsFragmentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatsFragmentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public View.OnClickListener signInListener(  ) {
    return this.signInListener;
  }

  @Override
  public ChatsFragmentModel_ signInListener(View.OnClickListener signInListener) {
    onMutation();
    this.signInListener = signInListener;
    return this;
  }

  @Override
  public ChatsFragmentModel_ signInListener(
      OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> signInListener) {
    onMutation();
    // Same wrapping rule as the other model-aware click setters: null clears signInListener,
    // otherwise the listener is wrapped into a View.OnClickListener.
    if (signInListener == null) {
      this.signInListener = null;
    } else {
      this.signInListener = new WrappedEpoxyModelClickListener<>(signInListener);
    }
    return this;
  }

  @Override
  public ChatsFragmentModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ChatsFragmentModel_ stickerUrl(String stickerUrl) {
    onMutation();
    this.stickerUrl = stickerUrl;
    return this;
  }

  public String stickerUrl(  ) {
    return this.stickerUrl;
  }

  @Override
  public String toString() {
    // Prints the attribute fields but not the four callback fields, then appends the superclass
    // text.
    return "ChatsFragmentModel_{"
        + "clickListener=" + clickListener
        + ", myGlideOptionsDownSample=" + myGlideOptionsDownSample
        + ", stickerUrl=" + stickerUrl
        + ", tvheader=" + tvheader
        + ", greyFlag=" + greyFlag
        + ", bgcolor=" + bgcolor
        + ", width=" + width
        + ", chatsTeaserText=" + chatsTeaserText
        + ", chatsTeaserUrl=" + chatsTeaserUrl
        + ", chatsHelpListener=" + chatsHelpListener
        + ", fragmentManager=" + fragmentManager
        + ", signInListener=" + signInListener
        + "}"
        + super.toString();
  }

  @Override
  public ChatsFragmentModel_ tvheader(String tvheader) {
    onMutation();
    this.tvheader = tvheader;
    return this;
  }

  public String tvheader(  ) {
    return this.tvheader;
  }

  @Override
  public void unbind(ChatsFragmentModel.Holder object) {
    // The superclass unbind runs first, and only afterwards the unbound callback, if one was set.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public int width(  ) {
    return this.width;
  }

  @Override
  public ChatsFragmentModel_ width(int width) {
    onMutation();
    this.width = width;
    return this;
  }
}
