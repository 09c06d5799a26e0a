/*
 * Extends HomeFeedsPersonStickDay with fluent getters and setters for its headline, image URL, two
 * texts, layout type, button click listener and Glide options, plus optional bound, unbound and
 * visibility listeners. Every setter calls onMutation before writing and returns this, so calls
 * can be chained while Epoxy can refuse changes to a model already in a controller. Bind and
 * visibility callbacks first notify the stored listener, if any, and then pass on to the
 * superclass or to Epoxy's state check. equals and hashCode compare the string fields by value but
 * compare listeners and RequestOptions only by whether they are set, and Epoxy's diffing sees
 * these results when it decides whether to rebind a row.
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
import com.priviBex.main.R;

public class HomeFeedsPersonStickDay_ extends HomeFeedsPersonStickDay
    implements GeneratedModel<HomeFeedsPersonStickDay.Holder>, HomeFeedsPersonStickDayBuilder {
  /**
   * Each listener slot starts null, is filled only through its matching on... setter, and is
   * cleared again by reset.
   */
  private OnModelBoundListener<HomeFeedsPersonStickDay_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeFeedsPersonStickDay_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HomeFeedsPersonStickDay_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HomeFeedsPersonStickDay_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // Runs before the holder is filled. Epoxy fails here if the model's state no longer matches
    // what it had when it was added, for example after a setter was called following addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model makes
    // that check fail for this position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    // The listener is notified before the superclass handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // Same order as the state callback: the listener first, then the superclass with the same four
    // measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void unbind(Holder object) {
    // The order is reversed from binding: the superclass unbind finishes before the unbound
    // listener is notified.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeFeedsPersonStickDay_ onBind(
      OnModelBoundListener<HomeFeedsPersonStickDay_, Holder> listener) {
    // onMutation precedes the write in every setter. If Epoxy rejects the change, the field keeps
    // its old value.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ onUnbind(
      OnModelUnboundListener<HomeFeedsPersonStickDay_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsPersonStickDay_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsPersonStickDay_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay.Holder createNewHolder() {
    // Each call returns a fresh Holder with no views yet. Epoxy fills it from the inflated layout.
    return new Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // This layout is used unless layout(int) has set another.
    return R.layout.homefeeds_personalsticks_day;
  }

  @Override
  public HomeFeedsPersonStickDay_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Getters return the raw field, which is null until its setter or reset has run.
   */
  public String textViewheadline() {
    return headlineText;
  }

  @Override
  public HomeFeedsPersonStickDay_ textViewheadline(String headlineText) {
    onMutation();
    this.headlineText = headlineText;
    return this;
  }


  public String imageViewUrl() {
    return imageUrl;
  }

  @Override
  public HomeFeedsPersonStickDay_ imageViewUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }


  public String textView3text() {
    return text3;
  }

  @Override
  public HomeFeedsPersonStickDay_ textView3text(String text3) {
    onMutation();
    this.text3 = text3;
    return this;
  }


  public String textView4text() {
    return text4;
  }

  @Override
  public HomeFeedsPersonStickDay_ textView4text(String text4) {
    onMutation();
    this.text4 = text4;
    return this;
  }


  public String layouttype() {
    return layoutType;
  }

  @Override
  public HomeFeedsPersonStickDay_ layouttype(String layoutType) {
    onMutation();
    this.layoutType = layoutType;
    return this;
  }

  public View.OnClickListener tvbuttonclickListener() {
    return buttonClickListener;
  }

  @Override
  public HomeFeedsPersonStickDay_ tvbuttonclickListener(
      OnModelClickListener<HomeFeedsPersonStickDay_, Holder> listener) {
    onMutation();
    // Null clears the listener. Otherwise the model-aware listener is wrapped into a
    // View.OnClickListener stored in buttonClickListener. This overload and the plain one below
    // write the same field, so the last call wins.
    if (listener == null) {
      buttonClickListener = null;
    } else {
      buttonClickListener = new WrappedEpoxyModelClickListener<HomeFeedsPersonStickDay_, Holder>(listener);
    }
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ tvbuttonclickListener(View.OnClickListener buttonClickListener) {
    onMutation();
    // A plain View.OnClickListener replaces any wrapped listener set by the other overload.
    this.buttonClickListener = buttonClickListener;
    return this;
  }

  public RequestOptions myGlideOptionsDownSamplePersonalDay() {
    return glideOptionsDownSample;
  }

  @Override
  public HomeFeedsPersonStickDay_ myGlideOptionsDownSamplePersonalDay(
      RequestOptions glideOptionsDownSample) {
    onMutation();
    this.glideOptionsDownSample = glideOptionsDownSample;
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ id(long id) {
    // Every id overload defers to EpoxyModel and only narrows the return type, so chained calls
    // keep this class.
    super.id(id);
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model first, and Epoxy's debug checks for that addition run afterwards.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public HomeFeedsPersonStickDay_ reset() {
    // Every attribute and listener is cleared so the instance can be filled again. super.reset
    // then resets the base model state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    headlineText = null;
    imageUrl = null;
    text3 = null;
    text4 = null;
    layoutType = null;
    buttonClickListener = null;
    glideOptionsDownSample = null;
    super.reset();
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeFeedsPersonStickDay_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HomeFeedsPersonStickDay_)) {
      return false;
    }
    // super.equals covers base model state such as id and layout before the field checks.
    if (!super.equals(o)) {
      return false;
    }
    HomeFeedsPersonStickDay_ that = (HomeFeedsPersonStickDay_) o;
    // Listeners count only by presence. Two models holding different non-null listeners are equal,
    // so swapping one listener for another does not by itself make Epoxy rebind.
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
    // Null-safe comparison: two nulls match, but null against "a" does not.
    if (headlineText != null ? !headlineText.equals(that.headlineText) : that.headlineText != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (text3 != null ? !text3.equals(that.text3) : that.text3 != null) {
      return false;
    }
    if (text4 != null ? !text4.equals(that.text4) : that.text4 != null) {
      return false;
    }
    if (layoutType != null ? !layoutType.equals(that.layoutType) : that.layoutType != null) {
      return false;
    }
    if ((buttonClickListener == null) != (that.buttonClickListener == null)) {
      return false;
    }
    // Like the click listener, the Glide options are compared only by presence.
    return (glideOptionsDownSample == null) == (that.glideOptionsDownSample == null);
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal models hash alike. Presence-only fields add 1 when set and 0
    // when not, strings add their hashCode, and each step first multiplies the running result by
    // 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (headlineText != null ? headlineText.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (text3 != null ? text3.hashCode() : 0);
    result = 31 * result + (text4 != null ? text4.hashCode() : 0);
    result = 31 * result + (layoutType != null ? layoutType.hashCode() : 0);
    result = 31 * result + (buttonClickListener != null ? 1 : 0);
    result = 31 * result + (glideOptionsDownSample != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listener and options fields print through their own toString, and the base model's string is
    // appended at the end.
    return "HomeFeedsPersonStickDay_{" +
        "textViewheadline=" + headlineText +
        ", imageViewUrl=" + imageUrl +
        ", textView3text=" + text3 +
        ", textView4text=" + text4 +
        ", layouttype=" + layoutType +
        ", tvbuttonclickListener=" + buttonClickListener +
        ", myGlideOptionsDownSamplePersonalDay=" + glideOptionsDownSample +
        "}" + super.toString();
  }
}
