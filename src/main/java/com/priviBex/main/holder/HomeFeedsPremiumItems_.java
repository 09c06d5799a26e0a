/*
 * Adds chaining setters, state checks and lifecycle callbacks to the HomeFeedsPremiumItems row
 * model, which a controller builds, adds and binds through Epoxy. Every setter calls onMutation
 * before writing a field of the parent and returns this, so a caller chains calls and then hands
 * the model over with addTo. addTo records the model's state, and handlePreBind and handlePostBind
 * later verify that state, so equals and hashCode must cover the same fields. The bound listener
 * runs after bind, the unbound listener after the parent's unbind, and the two visibility
 * listeners just before the parent's own visibility handling.
 */
package com.priviBex.main.holder;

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
import com.bumptech.glide.request.RequestOptions;
import com.priviBex.main.R;

public class HomeFeedsPremiumItems_ extends HomeFeedsPremiumItems
    implements GeneratedModel<HomeFeedsPremiumItems.Holder>, HomeFeedsPremiumItemsBuilder {
  /**
   * Optional caller callbacks set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged; each stays null until set and reset clears it again.
   */
  private OnModelBoundListener<HomeFeedsPremiumItems_, Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeFeedsPremiumItems_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HomeFeedsPremiumItems_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HomeFeedsPremiumItems_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public HomeFeedsPremiumItems.Holder createNewHolder() {
    return new HomeFeedsPremiumItems.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller first; addWithDebugValidation then snapshots its
    // state so the pre-bind and post-bind checks have a baseline, which means any setter called
    // after this line can trip those checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public HomeFeedsPremiumItems_ changetoGrey(Boolean changetoGrey) {
    // onMutation comes before the write in every setter so Epoxy can detect a change made to a
    // model that has already been added.
    onMutation();
    this.changetoGrey = changetoGrey;
    return this;
  }

  public Boolean changetoGrey() {
    return this.changetoGrey;
  }

  /**
   * The public name colortoChange maps onto the parent field colorToChange; it is a primitive int,
   * so reset sets it to 0 rather than null.
   */
  public int colortoChange() {
    return colorToChange;
  }

  @Override
  public HomeFeedsPremiumItems_ colortoChange(int colortoChange) {
    onMutation();
    this.colorToChange = colortoChange;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ enableARAvatar(Boolean enableARAvatar) {
    onMutation();
    this.enableARAvatar = enableARAvatar;
    return this;
  }

  public Boolean enableARAvatar() {
    return this.enableARAvatar;
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-circuits, and the parent's equality is checked before any field declared for
    // this model.
    if (o == this) return true;
    if (!(o instanceof HomeFeedsPremiumItems_)) return false;
    if (!super.equals(o)) return false;
    HomeFeedsPremiumItems_ that = (HomeFeedsPremiumItems_) o;
    // Callbacks are compared only by whether each is set, never by identity: two models with equal
    // data but different non-null listeners are equal, so swapping one callback for another does
    // not count as a change when models are diffed.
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
    // Data fields use null-safe value equality: both null counts as equal, exactly one null does
    // not.
    if (headlineText != null ? !headlineText.equals(that.headlineText) : that.headlineText != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (textView3Text != null ? !textView3Text.equals(that.textView3Text) : that.textView3Text != null) {
      return false;
    }
    if (textView4Text != null ? !textView4Text.equals(that.textView4Text) : that.textView4Text != null) {
      return false;
    }
    if (layoutType != null ? !layoutType.equals(that.layoutType) : that.layoutType != null) {
      return false;
    }
    if (hasToken != null ? !hasToken.equals(that.hasToken) : that.hasToken != null) {
      return false;
    }
    if (postPurchaseFlow != null ? !postPurchaseFlow.equals(that.postPurchaseFlow) : that.postPurchaseFlow != null) {
      return false;
    }
    if (possiblyMinting != null ? !possiblyMinting.equals(that.possiblyMinting) : that.possiblyMinting != null) {
      return false;
    }
    if (enableARAvatar != null ? !enableARAvatar.equals(that.enableARAvatar) : that.enableARAvatar != null) {
      return false;
    }
    // Click listeners and glideOptions follow the same set-or-unset rule as the callbacks above.
    if ((arAvatarClickListener == null) != (that.arAvatarClickListener == null)) {
      return false;
    }
    if ((txClickListener == null) != (that.txClickListener == null)) {
      return false;
    }
    if ((buttonClickListener == null) != (that.buttonClickListener == null)) {
      return false;
    }
    if ((marketplaceClickListener == null) != (that.marketplaceClickListener == null)) {
      return false;
    }
    if ((addToWalletClickListener == null) != (that.addToWalletClickListener == null)) {
      return false;
    }
    if ((addToInfoClickListener == null) != (that.addToInfoClickListener == null)) {
      return false;
    }
    if ((glideOptions == null) != (that.glideOptions == null)) {
      return false;
    }
    if (changetoGrey != null ? !changetoGrey.equals(that.changetoGrey) : that.changetoGrey != null) {
      return false;
    }
    // colorToChange is a primitive int, so it is compared directly.
    if (colorToChange != that.colorToChange) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Layout used unless another one was supplied through layout(int).
    return R.layout.homefeeds_premiumitems_buy;
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound listener runs before the check on the next line, so a listener that changes the
    // model is reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final Holder object, final int position) {
    // Fails if any setter changed the model between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeFeedsPremiumItems_ hasToken(Boolean hasToken) {
    onMutation();
    this.hasToken = hasToken;
    return this;
  }

  public Boolean hasToken() {
    return this.hasToken;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field: each callback, click listener and glideOptions adds 1 when
    // set and 0 when null, and each data field adds its own hash. Every step multiplies by 31
    // before adding; since colorToChange is added last, two models that differ only in it, say 5
    // versus 6, get hashes that differ by exactly 1.
    int result = super.hashCode();
    // Because only presence counts here, replacing one non-null listener with another after addTo
    // leaves the hash unchanged and goes unnoticed by the bind-time state checks.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (headlineText != null ? headlineText.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (textView3Text != null ? textView3Text.hashCode() : 0);
    result = 31 * result + (textView4Text != null ? textView4Text.hashCode() : 0);
    result = 31 * result + (layoutType != null ? layoutType.hashCode() : 0);
    result = 31 * result + (postPurchaseFlow != null ? postPurchaseFlow.hashCode() : 0);
    result = 31 * result + (hasToken != null ? hasToken.hashCode() : 0);
    result = 31 * result + (possiblyMinting != null ? possiblyMinting.hashCode() : 0);
    result = 31 * result + (enableARAvatar != null ? enableARAvatar.hashCode() : 0);
    result = 31 * result + (arAvatarClickListener != null ? 1 : 0);
    result = 31 * result + (txClickListener != null ? 1 : 0);
    result = 31 * result + (buttonClickListener != null ? 1 : 0);
    result = 31 * result + (marketplaceClickListener != null ? 1 : 0);
    result = 31 * result + (addToWalletClickListener != null ? 1 : 0);
    result = 31 * result + (addToInfoClickListener != null ? 1 : 0);
    result = 31 * result + (glideOptions != null ? 1 : 0);
    result = 31 * result + (changetoGrey != null ? changetoGrey.hashCode() : 0);
    result = 31 * result + colorToChange;
    return result;
  }

  /**
   * hide, show, the id overloads, layout and spanSizeOverride all defer to the parent and only
   * narrow the return type, so chained calls keep this class's setters in reach.
   */
  @Override
  public HomeFeedsPremiumItems_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload passes its arguments unchanged to the parent, which derives the model id from
   * them.
   */
  @Override
  public HomeFeedsPremiumItems_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ imageViewUrl(String imageViewUrl) {
    // Writes the parent field imageUrl; toString prints it under the public name imageViewUrl.
    onMutation();
    this.imageUrl = imageViewUrl;
    return this;
  }

  public String imageViewUrl() {
    return this.imageUrl;
  }

  @Override
  public HomeFeedsPremiumItems_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ layouttype(String layouttype) {
    // Writes layoutType; the setter and getter keep the all-lowercase spelling layouttype.
    onMutation();
    this.layoutType = layouttype;
    return this;
  }

  public String layouttype() {
    return this.layoutType;
  }

  @Override
  public HomeFeedsPremiumItems_ myGlideOptionsDownSamplePersonalDay(RequestOptions myGlideOptionsDownSamplePersonalDay) {
    // Stored in glideOptions, which equals and hashCode compare by presence only, so two different
    // RequestOptions objects make no difference to equality.
    onMutation();
    this.glideOptions = myGlideOptionsDownSamplePersonalDay;
    return this;
  }

  public RequestOptions myGlideOptionsDownSamplePersonalDay() {
    return this.glideOptions;
  }

  @Override
  public HomeFeedsPremiumItems_ onBind(
      OnModelBoundListener<HomeFeedsPremiumItems_, Holder> listener) {
    // Registering a callback is itself a mutation, so like any setter it must happen before addTo.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ onUnbind(
      OnModelUnboundListener<HomeFeedsPremiumItems_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsPremiumItems_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    // The caller's listener sees the event before the parent handles it.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public HomeFeedsPremiumItems_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsPremiumItems_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // Same order as onVisibilityChanged: the listener runs first, then the parent.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public HomeFeedsPremiumItems_ possiblyMinting(Boolean possiblyMinting) {
    onMutation();
    this.possiblyMinting = possiblyMinting;
    return this;
  }

  public Boolean possiblyMinting() {
    return this.possiblyMinting;
  }

  @Override
  public HomeFeedsPremiumItems_ postPurchaseFlow(Boolean postPurchaseFlow) {
    onMutation();
    this.postPurchaseFlow = postPurchaseFlow;
    return this;
  }

  public Boolean postPurchaseFlow() {
    return this.postPurchaseFlow;
  }

  @Override
  public HomeFeedsPremiumItems_ reset() {
    // Callbacks and object fields go back to null and colorToChange to 0; the parent's reset runs
    // last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.headlineText = null;
    this.imageUrl = null;
    this.textView3Text = null;
    this.textView4Text = null;
    this.layoutType = null;
    this.hasToken = null;
    this.postPurchaseFlow = null;
    this.possiblyMinting = null;
    this.enableARAvatar = null;
    this.arAvatarClickListener = null;
    this.txClickListener = null;
    this.buttonClickListener = null;
    this.marketplaceClickListener = null;
    this.addToWalletClickListener = null;
    this.addToInfoClickListener = null;
    this.glideOptions = null;
    this.changetoGrey = null;
    this.colorToChange = 0;
    super.reset();
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ textView3text(String textView3text) {
    onMutation();
    this.textView3Text = textView3text;
    return this;
  }

  public String textView3text() {
    return this.textView3Text;
  }

  @Override
  public HomeFeedsPremiumItems_ textView4text(String textView4text) {
    onMutation();
    this.textView4Text = textView4text;
    return this;
  }

  public String textView4text() {
    return this.textView4Text;
  }

  @Override
  public HomeFeedsPremiumItems_ textViewheadline(String textViewheadline) {
    onMutation();
    this.headlineText = textViewheadline;
    return this;
  }

  public String textViewheadline() {
    return this.headlineText;
  }

  @Override
  public String toString() {
    // Each field is printed under its setter name rather than its field name, followed by the
    // parent's toString.
    return "HomeFeedsPremiumItems_{"
        + "textViewheadline=" + headlineText
        + ", imageViewUrl=" + imageUrl
        + ", textView3text=" + textView3Text
        + ", textView4text=" + textView4Text
        + ", layouttype=" + layoutType
        + ", postPurchaseFlow=" + postPurchaseFlow
        + ", hasToken=" + hasToken
        + ", possiblyMinting=" + possiblyMinting
        + ", enableARAvatar=" + enableARAvatar
        + ", tvARAvatarclickListener=" + arAvatarClickListener
        + ", tvTxclickListener=" + txClickListener
        + ", tvbuttonclickListener=" + buttonClickListener
        + ", tvmarketplaceclickListener=" + marketplaceClickListener
        + ", tvaddtoWalletclickListener=" + addToWalletClickListener
        + ", tvinfoclickListener=" + addToInfoClickListener
        + ", myGlideOptionsDownSamplePersonalDay=" + glideOptions
        + ", changetoGrey=" + changetoGrey
        + ", colortoChange=" + colorToChange
        + "}"
        + super.toString();
  }

  public View.OnClickListener tvARAvatarclickListener() {
    return this.arAvatarClickListener;
  }

  @Override
  public HomeFeedsPremiumItems_ tvARAvatarclickListener(View.OnClickListener tvARAvatarclickListener) {
    onMutation();
    this.arAvatarClickListener = tvARAvatarclickListener;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ tvARAvatarclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, Holder> tvARAvatarclickListener) {
    onMutation();
    // Wraps a model-aware click callback so it fits the same View.OnClickListener field as the
    // plain overload; null clears the field instead of being wrapped. Either overload overwrites
    // what the other stored, and the four other click listener pairs below follow this same
    // wrap-or-clear pattern.
    if (tvARAvatarclickListener == null) {
      this.arAvatarClickListener = null;
    } else {
      this.arAvatarClickListener = new WrappedEpoxyModelClickListener<>(tvARAvatarclickListener);
    }
    return this;
  }

  public View.OnClickListener tvTxclickListener() {
    return this.txClickListener;
  }

  @Override
  public HomeFeedsPremiumItems_ tvTxclickListener(View.OnClickListener tvTxclickListener) {
    onMutation();
    this.txClickListener = tvTxclickListener;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ tvTxclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, Holder> tvTxclickListener) {
    onMutation();
    if (tvTxclickListener == null) {
      this.txClickListener = null;
    } else {
      this.txClickListener = new WrappedEpoxyModelClickListener<>(tvTxclickListener);
    }
    return this;
  }

  public View.OnClickListener tvaddtoWalletclickListener() {
    return this.addToWalletClickListener;
  }

  @Override
  public HomeFeedsPremiumItems_ tvaddtoWalletclickListener(View.OnClickListener tvaddtoWalletclickListener) {
    onMutation();
    this.addToWalletClickListener = tvaddtoWalletclickListener;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ tvaddtoWalletclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, Holder> tvaddtoWalletclickListener) {
    onMutation();
    if (tvaddtoWalletclickListener == null) {
      this.addToWalletClickListener = null;
    } else {
      this.addToWalletClickListener = new WrappedEpoxyModelClickListener<>(tvaddtoWalletclickListener);
    }
    return this;
  }

  public View.OnClickListener tvbuttonclickListener() {
    return this.buttonClickListener;
  }

  @Override
  public HomeFeedsPremiumItems_ tvbuttonclickListener(View.OnClickListener tvbuttonclickListener) {
    onMutation();
    this.buttonClickListener = tvbuttonclickListener;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ tvbuttonclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, Holder> tvbuttonclickListener) {
    onMutation();
    if (tvbuttonclickListener == null) {
      this.buttonClickListener = null;
    } else {
      this.buttonClickListener = new WrappedEpoxyModelClickListener<>(tvbuttonclickListener);
    }
    return this;
  }

  /**
   * Backed by the field addToInfoClickListener even though the public name says info.
   */
  public View.OnClickListener tvinfoclickListener() {
    return this.addToInfoClickListener;
  }

  @Override
  public HomeFeedsPremiumItems_ tvinfoclickListener(View.OnClickListener tvinfoclickListener) {
    onMutation();
    this.addToInfoClickListener = tvinfoclickListener;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ tvinfoclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, Holder> tvinfoclickListener) {
    onMutation();
    if (tvinfoclickListener == null) {
      this.addToInfoClickListener = null;
    } else {
      this.addToInfoClickListener = new WrappedEpoxyModelClickListener<>(tvinfoclickListener);
    }
    return this;
  }

  public View.OnClickListener tvmarketplaceclickListener() {
    return this.marketplaceClickListener;
  }

  @Override
  public HomeFeedsPremiumItems_ tvmarketplaceclickListener(
      View.OnClickListener tvmarketplaceclickListener) {
    onMutation();
    this.marketplaceClickListener = tvmarketplaceclickListener;
    return this;
  }

  @Override
  public HomeFeedsPremiumItems_ tvmarketplaceclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, Holder> tvmarketplaceclickListener) {
    onMutation();
    if (tvmarketplaceclickListener == null) {
      this.marketplaceClickListener = null;
    } else {
      this.marketplaceClickListener = new WrappedEpoxyModelClickListener<>(tvmarketplaceclickListener);
    }
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The parent unbinds first, so the unbound listener runs only after the parent's unbind has
    // finished.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }
}
