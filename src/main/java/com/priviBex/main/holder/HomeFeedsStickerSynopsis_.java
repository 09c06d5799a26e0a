/*
 * Holds the data for a home-feed card: a header, four sticker URLs with their pack names, a width
 * and height, and click listeners for "view all" and for each of the four stickers. Each setter
 * calls onMutation before it stores the value, then returns this so a controller can chain calls.
 * Four optional lifecycle callbacks run from unbind, handlePostBind and the two visibility
 * methods. equals and hashCode compare data fields by value but listeners only by whether they are
 * set. Epoxy's diffing and its check that the model was not changed after adding both rely on
 * these two methods.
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

/**
 * Implementing HomeFeedsStickerSynopsisBuilder lets callers set up the model through that
 * interface; the holder type and the data fields come from HomeFeedsStickerSynopsis.
 */
public class HomeFeedsStickerSynopsis_ extends HomeFeedsStickerSynopsis implements GeneratedModel<HomeFeedsStickerSynopsis.Holder>, HomeFeedsStickerSynopsisBuilder {
  /**
   * A null value means no callback; each of these four is set only by its matching on... setter
   * and is cleared by reset.
   */
  private OnModelBoundListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass registers the model with the controller first; addWithDebugValidation then
    // records the model's state at that moment, which the later onMutation and
    // validateStateHasNotChangedSinceAdded checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public HomeFeedsStickerSynopsis.Holder createNewHolder() {
    return new HomeFeedsStickerSynopsis.Holder();
  }

  @Override
  public HomeFeedsStickerSynopsis_ onBind(
      OnModelBoundListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> listener) {
    // onMutation runs before the field is written, so Epoxy can reject a change to a model already
    // added to a controller while the old state is still intact.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ onUnbind(
      OnModelUnboundListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeFeedsStickerSynopsis.Holder object) {
    // The superclass unbind runs first, so the unbound callback sees the holder after the model's
    // own teardown.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final HomeFeedsStickerSynopsis.Holder object, final int position) {
    // Compares the model's current state with the state recorded when it was added; a setter
    // called in between makes this check report the change at bind time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeFeedsStickerSynopsis.Holder object, int position) {
    // The bound callback runs after the model's own bind; the check that follows catches any
    // setter that the callback or bind called on this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeFeedsStickerSynopsis_ headerText(String headerText) {
    // Every data setter below follows the same order: onMutation, store the value, return this for
    // chaining.
    onMutation();
    this.headerText = headerText;
    return this;
  }

  /**
   * Getters read the field directly and, unlike the setters, do not call onMutation.
   */
  public String headerText() {
    return this.headerText;
  }

  @Override
  public HomeFeedsStickerSynopsis_ stickerUrl1(String stickerUrl1) {
    onMutation();
    this.stickerUrl1 = stickerUrl1;
    return this;
  }

  public String stickerUrl1() {
    return this.stickerUrl1;
  }

  @Override
  public HomeFeedsStickerSynopsis_ stickerUrl2(String stickerUrl2) {
    onMutation();
    this.stickerUrl2 = stickerUrl2;
    return this;
  }

  public String stickerUrl2() {
    return this.stickerUrl2;
  }

  @Override
  public HomeFeedsStickerSynopsis_ stickerUrl3(String stickerUrl3) {
    onMutation();
    this.stickerUrl3 = stickerUrl3;
    return this;
  }

  public String stickerUrl3() {
    return this.stickerUrl3;
  }

  @Override
  public HomeFeedsStickerSynopsis_ stickerUrl4(String stickerUrl4) {
    onMutation();
    this.stickerUrl4 = stickerUrl4;
    return this;
  }

  public String stickerUrl4() {
    return this.stickerUrl4;
  }

  @Override
  public HomeFeedsStickerSynopsis_ packName1(String packName1) {
    onMutation();
    this.packName1 = packName1;
    return this;
  }

  public String packName1() {
    return this.packName1;
  }

  @Override
  public HomeFeedsStickerSynopsis_ packName2(String packName2) {
    onMutation();
    this.packName2 = packName2;
    return this;
  }

  public String packName2() {
    return this.packName2;
  }

  @Override
  public HomeFeedsStickerSynopsis_ packName3(String packName3) {
    onMutation();
    this.packName3 = packName3;
    return this;
  }

  public String packName3() {
    return this.packName3;
  }

  @Override
  public HomeFeedsStickerSynopsis_ packName4(String packName4) {
    onMutation();
    this.packName4 = packName4;
    return this;
  }

  public String packName4() {
    return this.packName4;
  }

  @Override
  public HomeFeedsStickerSynopsis_ mWidth(int mWidth) {
    // mWidth and mHeight are plain ints, so an unset value reads 0, which is also what reset
    // restores.
    onMutation();
    this.mWidth = mWidth;
    return this;
  }

  public int mWidth() {
    return this.mWidth;
  }

  @Override
  public HomeFeedsStickerSynopsis_ mHeight(int mHeight) {
    onMutation();
    this.mHeight = mHeight;
    return this;
  }

  public int mHeight() {
    return this.mHeight;
  }

  @Override
  public HomeFeedsStickerSynopsis_ viewallListener(View.OnClickListener viewallListener) {
    onMutation();
    this.viewallListener = viewallListener;
    return this;
  }

  public View.OnClickListener viewallListener() {
    return this.viewallListener;
  }

  @Override
  public HomeFeedsStickerSynopsis_ viewallListener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> viewallListener) {
    // This overload takes a callback that receives the model and holder, and stores it as the
    // View.OnClickListener field by wrapping it.
    onMutation();
    // A null argument clears the field rather than wrapping null, so equals and hashCode still see
    // the listener as unset.
    if (viewallListener == null) {
      this.viewallListener = null;
    } else {
      this.viewallListener = new WrappedEpoxyModelClickListener<>(viewallListener);
    }
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ sticker1Listener(View.OnClickListener sticker1Listener) {
    // The plain View.OnClickListener form is stored as given; the OnModelClickListener overload
    // below writes to the same field, so whichever runs last wins.
    onMutation();
    this.sticker1Listener = sticker1Listener;
    return this;
  }

  public View.OnClickListener sticker1Listener() {
    return this.sticker1Listener;
  }

  @Override
  public HomeFeedsStickerSynopsis_ sticker1Listener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> sticker1Listener) {
    onMutation();
    if (sticker1Listener == null) {
      this.sticker1Listener = null;
    } else {
      this.sticker1Listener = new WrappedEpoxyModelClickListener<>(sticker1Listener);
    }
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ sticker2Listener(View.OnClickListener sticker2Listener) {
    onMutation();
    this.sticker2Listener = sticker2Listener;
    return this;
  }

  public View.OnClickListener sticker2Listener() {
    return this.sticker2Listener;
  }

  @Override
  public HomeFeedsStickerSynopsis_ sticker2Listener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> sticker2Listener) {
    onMutation();
    if (sticker2Listener == null) {
      this.sticker2Listener = null;
    } else {
      this.sticker2Listener = new WrappedEpoxyModelClickListener<>(sticker2Listener);
    }
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ sticker3Listener(View.OnClickListener sticker3Listener) {
    onMutation();
    this.sticker3Listener = sticker3Listener;
    return this;
  }

  public View.OnClickListener sticker3Listener() {
    return this.sticker3Listener;
  }

  @Override
  public HomeFeedsStickerSynopsis_ sticker3Listener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> sticker3Listener) {
    onMutation();
    if (sticker3Listener == null) {
      this.sticker3Listener = null;
    } else {
      this.sticker3Listener = new WrappedEpoxyModelClickListener<>(sticker3Listener);
    }
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ sticker4Listener(View.OnClickListener sticker4Listener) {
    onMutation();
    this.sticker4Listener = sticker4Listener;
    return this;
  }

  public View.OnClickListener sticker4Listener() {
    return this.sticker4Listener;
  }

  @Override
  public HomeFeedsStickerSynopsis_ sticker4Listener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> sticker4Listener) {
    onMutation();
    if (sticker4Listener == null) {
      this.sticker4Listener = null;
    } else {
      this.sticker4Listener = new WrappedEpoxyModelClickListener<>(sticker4Listener);
    }
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ id(long id) {
    // Each id, layout, span, show and hide override only calls the superclass and narrows the
    // return type, so a chain keeps access to the setters in this class.
    super.id(id);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ id(@Nullable CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ show() {
    // show and hide work through the superclass; the only addition here is returning this for
    // chaining.
    super.show();
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeFeedsStickerSynopsis_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Epoxy uses this layout unless layout(int) has set a different one.
    return R.layout.homefeeds_stickers_synopsis;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HomeFeedsStickerSynopsis.Holder object) {
    // The external callback runs before the superclass handling; the next method keeps the same
    // order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeFeedsStickerSynopsis.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof rejects models of other classes before the cast below can fail; super.equals then
    // compares the fields held by the base model.
    if (!(o instanceof HomeFeedsStickerSynopsis_)) return false;
    if (!super.equals(o)) return false;
    HomeFeedsStickerSynopsis_ that = (HomeFeedsStickerSynopsis_) o;
    // Listeners are compared only by whether each side is null, so two models with different
    // non-null listeners still count as equal and replacing a listener alone does not make Epoxy
    // rebind.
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
    // Null-safe string comparison: both null counts as equal, while one null and one set counts as
    // different.
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) {
      return false;
    }
    if (stickerUrl1 != null ? !stickerUrl1.equals(that.stickerUrl1) : that.stickerUrl1 != null) {
      return false;
    }
    if (stickerUrl2 != null ? !stickerUrl2.equals(that.stickerUrl2) : that.stickerUrl2 != null) {
      return false;
    }
    if (stickerUrl3 != null ? !stickerUrl3.equals(that.stickerUrl3) : that.stickerUrl3 != null) {
      return false;
    }
    if (stickerUrl4 != null ? !stickerUrl4.equals(that.stickerUrl4) : that.stickerUrl4 != null) {
      return false;
    }
    if (packName1 != null ? !packName1.equals(that.packName1) : that.packName1 != null) {
      return false;
    }
    if (packName2 != null ? !packName2.equals(that.packName2) : that.packName2 != null) {
      return false;
    }
    if (packName3 != null ? !packName3.equals(that.packName3) : that.packName3 != null) {
      return false;
    }
    if (packName4 != null ? !packName4.equals(that.packName4) : that.packName4 != null) {
      return false;
    }
    // Ints compare by value, so 0 on both sides is equal even when one side was never set.
    if (mWidth != that.mWidth) {
      return false;
    }
    if (mHeight != that.mHeight) {
      return false;
    }
    if ((viewallListener == null) != (that.viewallListener == null)) {
      return false;
    }
    if ((sticker1Listener == null) != (that.sticker1Listener == null)) {
      return false;
    }
    if ((sticker2Listener == null) != (that.sticker2Listener == null)) {
      return false;
    }
    if ((sticker3Listener == null) != (that.sticker3Listener == null)) {
      return false;
    }
    if ((sticker4Listener == null) != (that.sticker4Listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as result = 31 * result + value, in the same order and with the same
    // rules as equals, so equal models get equal hashes.
    int result = super.hashCode();
    // A listener adds 1 if set and 0 if not; starting from h, a set bound listener gives 31 * h +
    // 1, whatever object it is.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (headerText != null ? headerText.hashCode() : 0);
    result = 31 * result + (stickerUrl1 != null ? stickerUrl1.hashCode() : 0);
    result = 31 * result + (stickerUrl2 != null ? stickerUrl2.hashCode() : 0);
    result = 31 * result + (stickerUrl3 != null ? stickerUrl3.hashCode() : 0);
    result = 31 * result + (stickerUrl4 != null ? stickerUrl4.hashCode() : 0);
    result = 31 * result + (packName1 != null ? packName1.hashCode() : 0);
    result = 31 * result + (packName2 != null ? packName2.hashCode() : 0);
    result = 31 * result + (packName3 != null ? packName3.hashCode() : 0);
    result = 31 * result + (packName4 != null ? packName4.hashCode() : 0);
    // Ints are added as they are: with result r, mWidth 100 and mHeight 50 give 31 * (31 * r +
    // 100) + 50, wrapping on int overflow.
    result = 31 * result + mWidth;
    result = 31 * result + mHeight;
    result = 31 * result + (viewallListener != null ? 1 : 0);
    result = 31 * result + (sticker1Listener != null ? 1 : 0);
    result = 31 * result + (sticker2Listener != null ? 1 : 0);
    result = 31 * result + (sticker3Listener != null ? 1 : 0);
    result = 31 * result + (sticker4Listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle callbacks are left out, while the click listeners print through their own
    // toString; the superclass text is appended after the closing brace.
    return "HomeFeedsStickerSynopsis_{"
        + "headerText=" + headerText
        + ", stickerUrl1=" + stickerUrl1
        + ", stickerUrl2=" + stickerUrl2
        + ", stickerUrl3=" + stickerUrl3
        + ", stickerUrl4=" + stickerUrl4
        + ", packName1=" + packName1
        + ", packName2=" + packName2
        + ", packName3=" + packName3
        + ", packName4=" + packName4
        + ", mWidth=" + mWidth
        + ", mHeight=" + mHeight
        + ", viewallListener=" + viewallListener
        + ", sticker1Listener=" + sticker1Listener
        + ", sticker2Listener=" + sticker2Listener
        + ", sticker3Listener=" + sticker3Listener
        + ", sticker4Listener=" + sticker4Listener
        + "}"
        + super.toString();
  }

  @Override
  public HomeFeedsStickerSynopsis_ reset() {
    // All twenty fields here return to null or 0 before super.reset clears the base state, so the
    // model can be reused as if newly made.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.headerText = null;
    this.stickerUrl1 = null;
    this.stickerUrl2 = null;
    this.stickerUrl3 = null;
    this.stickerUrl4 = null;
    this.packName1 = null;
    this.packName2 = null;
    this.packName3 = null;
    this.packName4 = null;
    this.mWidth = 0;
    this.mHeight = 0;
    this.viewallListener = null;
    this.sticker1Listener = null;
    this.sticker2Listener = null;
    this.sticker3Listener = null;
    this.sticker4Listener = null;
    super.reset();
    return this;
  }
}
