/*
 * Holds the attributes of one english_stickers_holder row for an Epoxy list and manages their
 * lifecycle around EnglishStickersModel. Each chained setter calls onMutation before writing a
 * field of the base model and returns this, so a controller can build the model in one expression.
 * After addTo records the model, handlePreBind and handlePostBind check that its state has not
 * changed, and the bind, unbind and visibility hooks forward to the optional listeners kept here.
 * equals and hashCode decide whether Epoxy sees the row as changed: text fields count by value,
 * and listeners, options and the grey flag count by presence only.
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
import com.bumptech.glide.request.RequestOptions;

public class EnglishStickersModel_ extends EnglishStickersModel
    implements GeneratedModel<EnglishStickersModel.Holder>, EnglishStickersModelBuilder {
  /**
   * Optional callback run in handlePostBind after each bind; null means none, and reset clears it.
   */
  private OnModelBoundListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run in unbind after the base unbind has finished.
   */
  private OnModelUnboundListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback told of each visibility state change before the base handler runs.
   */
  private OnModelVisibilityStateChangedListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional callback given the visible percentages and pixel sizes before the base handler runs.
   */
  private OnModelVisibilityChangedListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Adding first and then registering with debug validation stores the state that the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public EnglishStickersModel_ clickListener(View.OnClickListener clickListener) {
    // onMutation comes before the write so Epoxy's debug validation can reject a change to a model
    // already added to a controller; each attribute and listener setter in this class keeps this
    // order.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public EnglishStickersModel_ clickListener(
      @Nullable
      OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder> clickListener) {
    onMutation();
    // A null listener clears the field; otherwise the wrapper adapts the model-aware callback to a
    // plain View.OnClickListener, so one field serves both overloads.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Accessor names differ from the base fields: myGlideOptionsDownSample reads glideOptions,
   * tvheader reads headerText and bgcolor reads bgColor.
   */
  public RequestOptions myGlideOptionsDownSample() {
    return glideOptions;
  }

  @Override
  public EnglishStickersModel_ myGlideOptionsDownSample(RequestOptions glideOptions) {
    onMutation();
    this.glideOptions = glideOptions;
    return this;
  }

  public String stickerUrl() {
    return stickerUrl;
  }

  @Override
  public EnglishStickersModel_ stickerUrl(String stickerUrl) {
    onMutation();
    this.stickerUrl = stickerUrl;
    return this;
  }

  public String tvheader() {
    return headerText;
  }

  @Override
  public EnglishStickersModel_ tvheader(String headerText) {
    onMutation();
    this.headerText = headerText;
    return this;
  }

  /**
   * Boxed, so it can be null, which reset restores and which equals treats as different from any
   * non-null value, including false.
   */
  public Boolean greyFlag() {
    return greyFlag;
  }

  @Override
  public EnglishStickersModel_ greyFlag(Boolean greyFlag) {
    onMutation();
    this.greyFlag = greyFlag;
    return this;
  }

  /**
   * bgColor and width reset to 0 and take no part in equals or hashCode, so changing only them
   * does not alter either result here.
   */
  public int bgcolor() {
    return bgColor;
  }

  @Override
  public EnglishStickersModel_ bgcolor(int bgColor) {
    onMutation();
    this.bgColor = bgColor;
    return this;
  }

  public int width() {
    return width;
  }

  @Override
  public EnglishStickersModel_ width(int width) {
    onMutation();
    this.width = width;
    return this;
  }

  public String chatsTeaserText() {
    return chatsTeaserText;
  }

  @Override
  public EnglishStickersModel_ chatsTeaserText(String chatsTeaserText) {
    onMutation();
    this.chatsTeaserText = chatsTeaserText;
    return this;
  }

  public String chatsTeaserUrl() {
    return chatsTeaserUrl;
  }

  @Override
  public EnglishStickersModel_ chatsTeaserUrl(String chatsTeaserUrl) {
    onMutation();
    this.chatsTeaserUrl = chatsTeaserUrl;
    return this;
  }

  public View.OnClickListener chatsHelpListener() {
    return chatsHelpListener;
  }

  @Override
  public EnglishStickersModel_ chatsHelpListener(View.OnClickListener chatsHelpListener) {
    onMutation();
    this.chatsHelpListener = chatsHelpListener;
    return this;
  }

  @Override
  public EnglishStickersModel_ chatsHelpListener(
      @Nullable
      OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder> chatsHelpListener) {
    onMutation();
    // Same null handling and wrapping as the clickListener overload above.
    if (chatsHelpListener == null) {
      this.chatsHelpListener = null;
    } else {
      this.chatsHelpListener = new WrappedEpoxyModelClickListener<>(chatsHelpListener);
    }
    return this;
  }

  @Override
  public EnglishStickersModel.Holder createNewHolder() {
    // Returns a fresh, unbound holder each time Epoxy needs a new view for this model.
    return new EnglishStickersModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used when layout() has not set a different resource.
    return com.priviBex.main.R.layout.english_stickers_holder;
  }

  @Override
  public EnglishStickersModel_ onBind(
      OnModelBoundListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelBoundListener) {
    // Listener setters also call onMutation because listener presence is part of equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public EnglishStickersModel_ onUnbind(
      OnModelUnboundListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public EnglishStickersModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public EnglishStickersModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public EnglishStickersModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // These delegating overrides only narrow the return type to EnglishStickersModel_ so a chain
    // keeps access to the attribute setters; the state change happens in the base.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EnglishStickersModel_ id(@Nullable CharSequence key) {
    // Each id overload hands its keys to the base, which turns them into the model's single long
    // id.
    super.id(key);
    return this;
  }

  @Override
  public EnglishStickersModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EnglishStickersModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EnglishStickersModel_ id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public EnglishStickersModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EnglishStickersModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EnglishStickersModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EnglishStickersModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EnglishStickersModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * The base handles hide, show and show(false); the model stays in the list with its visibility
   * flag changed.
   */
  @Override
  public EnglishStickersModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EnglishStickersModel.Holder object,
      final int position) {
    // Runs before the bind and fails with this message if the model's hash differs from the value
    // stored when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EnglishStickersModel.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that changes a hashed
    // attribute is caught with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      EnglishStickersModel.Holder object) {
    // The registered listener is told first, then the base handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EnglishStickersModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void unbind(EnglishStickersModel.Holder object) {
    // Unlike the visibility hooks, the base runs first here, so the listener sees the holder after
    // the base unbind.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EnglishStickersModel_ reset() {
    // Clears every listener and attribute kept here to its default, null or 0 for the ints, before
    // the base resets its own state; returns this so building can continue.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.clickListener = null;
    this.glideOptions = null;
    this.stickerUrl = null;
    this.headerText = null;
    this.greyFlag = null;
    this.bgColor = 0;
    this.width = 0;
    this.chatsTeaserText = null;
    this.chatsTeaserUrl = null;
    this.chatsHelpListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EnglishStickersModel_)) return false;
    if (!super.equals(o)) return false;
    EnglishStickersModel_ that = (EnglishStickersModel_) o;
    // Listeners, options and the grey flag are compared by presence only; bgcolor and width are not compared.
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
    if ((glideOptions == null) != (that.glideOptions == null)) {
      return false;
    }
    // Strings use value equality, and two nulls count as equal.
    if (stickerUrl != null ? !stickerUrl.equals(that.stickerUrl) : that.stickerUrl != null) {
      return false;
    }
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) {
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Presence-only fields add 1 or 0, so replacing one click listener with another leaves the
    // hash unchanged while setting or clearing it changes it; bgColor and width are left out to
    // match equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (glideOptions != null ? 1 : 0);
    result = 31 * result + (stickerUrl != null ? stickerUrl.hashCode() : 0);
    result = 31 * result + (headerText != null ? headerText.hashCode() : 0);
    result = 31 * result + (greyFlag != null ? 1 : 0);
    result = 31 * result + (chatsTeaserText != null ? chatsTeaserText.hashCode() : 0);
    result = 31 * result + (chatsTeaserUrl != null ? chatsTeaserUrl.hashCode() : 0);
    result = 31 * result + (chatsHelpListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the accessor names, so glideOptions prints as myGlideOptionsDownSample, and the
    // base description is appended after the closing brace.
    return "EnglishStickersModel_{"
        + "clickListener=" + clickListener
        + ", myGlideOptionsDownSample=" + glideOptions
        + ", stickerUrl=" + stickerUrl
        + ", tvheader=" + headerText
        + ", greyFlag=" + greyFlag
        + ", bgcolor=" + bgColor
        + ", width=" + width
        + ", chatsTeaserText=" + chatsTeaserText
        + ", chatsTeaserUrl=" + chatsTeaserUrl
        + ", chatsHelpListener=" + chatsHelpListener
        + "}"
        + super.toString();
  }
}
