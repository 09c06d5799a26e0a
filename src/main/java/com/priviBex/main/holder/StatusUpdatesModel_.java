/*
 * Holds the data for one status-updates feed row as an Epoxy model, adding fluent setters,
 * listener hooks and value-based equality on top of StatusUpdatesModel. Each setter calls
 * onMutation before writing a field and returns this, so calls chain while the model is built and
 * changes made after it is added to a controller can be caught. addTo records the model's state,
 * and handlePreBind and handlePostBind later check that state is unchanged. equals and hashCode
 * compare text, URLs and sizes by value but compare listeners, the Context, filesdir, Glide
 * options and analytics only by whether they are null.
 */
package com.priviBex.main.holder;

import android.content.Context;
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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.R;

/**
 * Epoxy generated model for {@link StatusUpdatesModel}.
 */
public class StatusUpdatesModel_ extends StatusUpdatesModel
    implements GeneratedModel<StatusUpdatesModel.Holder>, StatusUpdatesModelBuilder {
  /**
   * Optional callback run in handlePostBind after the base model binds. Set through onBind and
   * cleared by reset; equals and hashCode look only at whether it is null.
   */
  private OnModelBoundListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback run in unbind after the base model has unbound the holder.
   */
  private OnModelUnboundListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Optional callback that receives visibility state changes before the base model handles them.
   */
  private OnModelVisibilityStateChangedListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Optional callback that receives visible size and percentage changes before the base model
   * handles them.
   */
  private OnModelVisibilityChangedListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first so the model is registered with the controller before
    // addWithDebugValidation records its state for the later checks in handlePreBind and
    // handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Layout used when no other layout was set through layout(int).
    return R.layout.homefeeds_status_updates;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final StatusUpdatesModel.Holder object,
      final int position) {
    // Compares the current state with the state recorded in addTo, so a setter called after adding
    // but before binding is reported with this message and the row position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final StatusUpdatesModel.Holder object, final int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // also reported by the validation call that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StatusUpdatesModel.Holder createNewHolder() {
    // Each call creates a fresh holder; Epoxy fills its views from the inflated layout before bind
    // uses it.
    return new StatusUpdatesModel.Holder();
  }

  @Override
  public StatusUpdatesModel_ id(long id) {
    // Each id overload passes its arguments to the EpoxyModel version and returns this typed as
    // StatusUpdatesModel_, so chained calls keep access to the setters declared here.
    super.id(id);
    return this;
  }

  @Override
  public StatusUpdatesModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StatusUpdatesModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StatusUpdatesModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public StatusUpdatesModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public StatusUpdatesModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StatusUpdatesModel_ layout(@LayoutRes int layoutRes) {
    // Overrides the default from getDefaultLayout for this model only; the base class decides what
    // happens if it is called after the model is added.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StatusUpdatesModel_ onBind(
      OnModelBoundListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener) {
    // onMutation comes before the assignment because listener nullness is part of equals and
    // hashCode, so setting or clearing a listener changes the model's identity for diffing.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StatusUpdatesModel_ onUnbind(
      OnModelUnboundListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StatusUpdatesModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StatusUpdatesModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StatusUpdatesModel.Holder object) {
    // The user listener sees the raw visibility numbers first, then the base model gets the same
    // values in the same argument order.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, StatusUpdatesModel.Holder object) {
    // Same order as onVisibilityChanged: listener first, then the base model.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public StatusUpdatesModel_ headline(String headlineText) {
    // This setter and those after it follow one pattern: onMutation, then assign the protected
    // field declared in StatusUpdatesModel, then return this. A null argument is stored as is, and
    // equals treats two null values as equal.
    onMutation();
    this.headline = headlineText;
    return this;
  }

  public String headline() {
    return this.headline;
  }

  @Override
  public StatusUpdatesModel_ statusImageView1Url(String image1Url) {
    onMutation();
    this.statusImageView1Url = image1Url;
    return this;
  }

  public String statusImageView1Url() {
    return this.statusImageView1Url;
  }

  @Override
  public StatusUpdatesModel_ statusImageView2Url(String image2Url) {
    onMutation();
    this.statusImageView2Url = image2Url;
    return this;
  }

  public String statusImageView2Url() {
    return this.statusImageView2Url;
  }

  @Override
  public StatusUpdatesModel_ statusImageView3Url(String image3Url) {
    onMutation();
    this.statusImageView3Url = image3Url;
    return this;
  }

  public String statusImageView3Url() {
    return this.statusImageView3Url;
  }

  @Override
  public StatusUpdatesModel_ text1(String text1) {
    onMutation();
    this.text1 = text1;
    return this;
  }

  public String text1() {
    return this.text1;
  }

  @Override
  public StatusUpdatesModel_ text2(String text2) {
    onMutation();
    this.text2 = text2;
    return this;
  }

  public String text2() {
    return this.text2;
  }

  @Override
  public StatusUpdatesModel_ text3(String text3) {
    onMutation();
    this.text3 = text3;
    return this;
  }

  public String text3() {
    return this.text3;
  }

  @Override
  public StatusUpdatesModel_ mContentType(String mContentType) {
    onMutation();
    this.mContentType = mContentType;
    return this;
  }

  public String mContentType() {
    return this.mContentType;
  }

  @Override
  public StatusUpdatesModel_ mStatusName(String mStatusName) {
    onMutation();
    this.mStatusName = mStatusName;
    return this;
  }

  public String mStatusName() {
    return this.mStatusName;
  }

  @Override
  public StatusUpdatesModel_ mWidth(int mWidth) {
    onMutation();
    this.mWidth = mWidth;
    return this;
  }

  public int mWidth() {
    return this.mWidth;
  }

  @Override
  public StatusUpdatesModel_ mHeight(int mHeight) {
    onMutation();
    this.mHeight = mHeight;
    return this;
  }

  public int mHeight() {
    return this.mHeight;
  }

  @Override
  public StatusUpdatesModel_ intentContext(Context intentContext) {
    onMutation();
    this.intentContext = intentContext;
    return this;
  }

  public Context intentContext() {
    return this.intentContext;
  }

  @Override
  public StatusUpdatesModel_ filesdir(String filesdir) {
    onMutation();
    this.filesdir = filesdir;
    return this;
  }

  public String filesdir() {
    return this.filesdir;
  }

  @Override
  public StatusUpdatesModel_ myGlideOptionsDownSampleCollage(
      RequestOptions myGlideOptionsDownSampleCollage) {
    // The Glide options are compared only by nullness, so changing options without changing
    // anything else leaves the model equal to the previous one.
    onMutation();
    this.myGlideOptionsDownSampleCollage = myGlideOptionsDownSampleCollage;
    return this;
  }

  public RequestOptions myGlideOptionsDownSampleCollage() {
    return this.myGlideOptionsDownSampleCollage;
  }

  @Override
  public StatusUpdatesModel_ statusclickListener1(View.OnClickListener statusclickListener1) {
    onMutation();
    this.statusclickListener1 = statusclickListener1;
    return this;
  }

  public View.OnClickListener statusclickListener1() {
    return this.statusclickListener1;
  }

  @Override
  public StatusUpdatesModel_ statusclickListener2(View.OnClickListener statusclickListener2) {
    onMutation();
    this.statusclickListener2 = statusclickListener2;
    return this;
  }

  public View.OnClickListener statusclickListener2() {
    return this.statusclickListener2;
  }

  @Override
  public StatusUpdatesModel_ statusclickListener3(View.OnClickListener statusclickListener3) {
    onMutation();
    this.statusclickListener3 = statusclickListener3;
    return this;
  }

  public View.OnClickListener statusclickListener3() {
    return this.statusclickListener3;
  }

  @Override
  public StatusUpdatesModel_ statuslongclickListener1(
      View.OnLongClickListener statuslongclickListener1) {
    onMutation();
    this.statuslongclickListener1 = statuslongclickListener1;
    return this;
  }

  public View.OnLongClickListener statuslongclickListener1() {
    return this.statuslongclickListener1;
  }

  @Override
  public StatusUpdatesModel_ statuslongclickListener2(
      View.OnLongClickListener statuslongclickListener2) {
    onMutation();
    this.statuslongclickListener2 = statuslongclickListener2;
    return this;
  }

  public View.OnLongClickListener statuslongclickListener2() {
    return this.statuslongclickListener2;
  }

  @Override
  public StatusUpdatesModel_ statuslongclickListener3(
      View.OnLongClickListener statuslongclickListener3) {
    onMutation();
    this.statuslongclickListener3 = statuslongclickListener3;
    return this;
  }

  public View.OnLongClickListener statuslongclickListener3() {
    return this.statuslongclickListener3;
  }

  @Override
  public StatusUpdatesModel_ mFirebaseAnalytics(FirebaseAnalytics mFirebaseAnalytics) {
    onMutation();
    this.mFirebaseAnalytics = mFirebaseAnalytics;
    return this;
  }

  public FirebaseAnalytics mFirebaseAnalytics() {
    return this.mFirebaseAnalytics;
  }

  @Override
  public StatusUpdatesModel_ addNameclickListener(View.OnClickListener addNameclickListener) {
    onMutation();
    this.addNameclickListener = addNameclickListener;
    return this;
  }

  public View.OnClickListener addNameclickListener() {
    return this.addNameclickListener;
  }

  @Override
  public StatusUpdatesModel_ clearNameclickListener(View.OnClickListener clearNameclickListener) {
    onMutation();
    this.clearNameclickListener = clearNameclickListener;
    return this;
  }

  public View.OnClickListener clearNameclickListener() {
    return this.clearNameclickListener;
  }

  @Override
  public StatusUpdatesModel_ statusclickListener1(
      OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> statusclickListener1) {
    onMutation();
    // A null model listener clears the field rather than wrapping null, so nullness-based equality
    // sees the listener as removed.
    if (statusclickListener1 == null) {
      this.statusclickListener1 = null;
    } else {
      // The wrapper turns the model-aware listener into a View.OnClickListener that can be stored
      // in the same field as a plain listener.
      this.statusclickListener1 = new WrappedEpoxyModelClickListener<>(statusclickListener1);
    }
    return this;
  }

  @Override
  public StatusUpdatesModel_ statusclickListener2(
      OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> statusclickListener2) {
    onMutation();
    if (statusclickListener2 == null) {
      this.statusclickListener2 = null;
    } else {
      this.statusclickListener2 = new WrappedEpoxyModelClickListener<>(statusclickListener2);
    }
    return this;
  }

  @Override
  public StatusUpdatesModel_ statusclickListener3(
      OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> statusclickListener3) {
    onMutation();
    if (statusclickListener3 == null) {
      this.statusclickListener3 = null;
    } else {
      this.statusclickListener3 = new WrappedEpoxyModelClickListener<>(statusclickListener3);
    }
    return this;
  }

  @Override
  public StatusUpdatesModel_ statuslongclickListener1(
      OnModelLongClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> statuslongclickListener1) {
    onMutation();
    if (statuslongclickListener1 == null) {
      this.statuslongclickListener1 = null;
    } else {
      // The same wrapper class also adapts a long-click listener to View.OnLongClickListener,
      // which is the type of this field.
      this.statuslongclickListener1 = new WrappedEpoxyModelClickListener<>(statuslongclickListener1);
    }
    return this;
  }

  @Override
  public StatusUpdatesModel_ statuslongclickListener2(
      OnModelLongClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> statuslongclickListener2) {
    onMutation();
    if (statuslongclickListener2 == null) {
      this.statuslongclickListener2 = null;
    } else {
      this.statuslongclickListener2 = new WrappedEpoxyModelClickListener<>(statuslongclickListener2);
    }
    return this;
  }

  @Override
  public StatusUpdatesModel_ statuslongclickListener3(
      OnModelLongClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> statuslongclickListener3) {
    onMutation();
    if (statuslongclickListener3 == null) {
      this.statuslongclickListener3 = null;
    } else {
      this.statuslongclickListener3 = new WrappedEpoxyModelClickListener<>(statuslongclickListener3);
    }
    return this;
  }

  @Override
  public StatusUpdatesModel_ addNameclickListener(
      OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> addNameclickListener) {
    onMutation();
    if (addNameclickListener == null) {
      this.addNameclickListener = null;
    } else {
      // Same null-or-wrap rule as the status click listeners.
      this.addNameclickListener = new WrappedEpoxyModelClickListener<>(addNameclickListener);
    }
    return this;
  }

  @Override
  public StatusUpdatesModel_ clearNameclickListener(
      OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> clearNameclickListener) {
    onMutation();
    if (clearNameclickListener == null) {
      this.clearNameclickListener = null;
    } else {
      this.clearNameclickListener = new WrappedEpoxyModelClickListener<>(clearNameclickListener);
    }
    return this;
  }

  @Override
  public StatusUpdatesModel_ show() {
    // show, hide and show(boolean) change visibility through the base model and return this for
    // chaining.
    super.show();
    return this;
  }

  @Override
  public StatusUpdatesModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StatusUpdatesModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StatusUpdatesModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Passing null is allowed by the annotation; the base model decides the span size in that
    // case.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public StatusUpdatesModel_ reset() {
    // Every field this class or its base model sets through a setter goes back to null, or to 0
    // for the ints, before super.reset clears the state held by EpoxyModel itself, so a reset
    // model compares equal to a newly created one.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.headline = null;
    this.statusImageView1Url = null;
    this.statusImageView2Url = null;
    this.statusImageView3Url = null;
    this.text1 = null;
    this.text2 = null;
    this.text3 = null;
    this.mContentType = null;
    this.mStatusName = null;
    this.mWidth = 0;
    this.mHeight = 0;
    this.intentContext = null;
    this.filesdir = null;
    this.myGlideOptionsDownSampleCollage = null;
    this.statusclickListener1 = null;
    this.statusclickListener2 = null;
    this.statusclickListener3 = null;
    this.statuslongclickListener1 = null;
    this.statuslongclickListener2 = null;
    this.statuslongclickListener3 = null;
    this.mFirebaseAnalytics = null;
    this.addNameclickListener = null;
    this.clearNameclickListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(StatusUpdatesModel.Holder object) {
    // Unbind runs in the reverse order of bind: the base model releases the holder first, then the
    // unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    // Lists every bindable field and then appends the base model's own toString after the closing
    // brace, so the id and layout still appear in logs. Listeners and the Context print through
    // their own toString.
    return "StatusUpdatesModel_{"
        + "headline=" + headline
        + ", statusImageView1Url=" + statusImageView1Url
        + ", statusImageView2Url=" + statusImageView2Url
        + ", statusImageView3Url=" + statusImageView3Url
        + ", text1=" + text1
        + ", text2=" + text2
        + ", text3=" + text3
        + ", mContentType=" + mContentType
        + ", mStatusName=" + mStatusName
        + ", mWidth=" + mWidth
        + ", mHeight=" + mHeight
        + ", intentContext=" + intentContext
        + ", filesdir=" + filesdir
        + ", myGlideOptionsDownSampleCollage=" + myGlideOptionsDownSampleCollage
        + ", statusclickListener1=" + statusclickListener1
        + ", statusclickListener2=" + statusclickListener2
        + ", statusclickListener3=" + statusclickListener3
        + ", statuslongclickListener1=" + statuslongclickListener1
        + ", statuslongclickListener2=" + statuslongclickListener2
        + ", statuslongclickListener3=" + statuslongclickListener3
        + ", mFirebaseAnalytics=" + mFirebaseAnalytics
        + ", addNameclickListener=" + addNameclickListener
        + ", clearNameclickListener=" + clearNameclickListener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    // Identity and type checks come first; super.equals then compares the state held by EpoxyModel
    // before the fields of this class are compared.
    if (this == o) {
      return true;
    }
    if (!(o instanceof StatusUpdatesModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StatusUpdatesModel_ that = (StatusUpdatesModel_) o;
    // Listener fields count only by presence, so two models with different non-null bound
    // listeners are still equal.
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
    // Null-safe string comparison: two nulls are equal, and null against a non-null value is
    // unequal.
    if (headline != null ? !headline.equals(that.headline) : that.headline != null) {
      return false;
    }
    if (statusImageView1Url != null ? !statusImageView1Url.equals(that.statusImageView1Url) : that.statusImageView1Url != null) {
      return false;
    }
    if (statusImageView2Url != null ? !statusImageView2Url.equals(that.statusImageView2Url) : that.statusImageView2Url != null) {
      return false;
    }
    if (statusImageView3Url != null ? !statusImageView3Url.equals(that.statusImageView3Url) : that.statusImageView3Url != null) {
      return false;
    }
    if (text1 != null ? !text1.equals(that.text1) : that.text1 != null) {
      return false;
    }
    if (text2 != null ? !text2.equals(that.text2) : that.text2 != null) {
      return false;
    }
    if (text3 != null ? !text3.equals(that.text3) : that.text3 != null) {
      return false;
    }
    if (mContentType != null ? !mContentType.equals(that.mContentType) : that.mContentType != null) {
      return false;
    }
    if (mStatusName != null ? !mStatusName.equals(that.mStatusName) : that.mStatusName != null) {
      return false;
    }
    // Sizes must match exactly, so a row whose width changes from 0 to 120 is treated as changed.
    if (mWidth != that.mWidth) {
      return false;
    }
    if (mHeight != that.mHeight) {
      return false;
    }
    // From here on each field is checked only for null against non-null, which matches the 1-or-0
    // terms these fields add in hashCode.
    if ((intentContext == null) != (that.intentContext == null)) {
      return false;
    }
    if ((filesdir == null) != (that.filesdir == null)) {
      return false;
    }
    if ((myGlideOptionsDownSampleCollage == null) != (that.myGlideOptionsDownSampleCollage == null)) {
      return false;
    }
    if ((statusclickListener1 == null) != (that.statusclickListener1 == null)) {
      return false;
    }
    if ((statusclickListener2 == null) != (that.statusclickListener2 == null)) {
      return false;
    }
    if ((statusclickListener3 == null) != (that.statusclickListener3 == null)) {
      return false;
    }
    if ((statuslongclickListener1 == null) != (that.statuslongclickListener1 == null)) {
      return false;
    }
    if ((statuslongclickListener2 == null) != (that.statuslongclickListener2 == null)) {
      return false;
    }
    if ((statuslongclickListener3 == null) != (that.statuslongclickListener3 == null)) {
      return false;
    }
    if ((mFirebaseAnalytics == null) != (that.mFirebaseAnalytics == null)) {
      return false;
    }
    if ((addNameclickListener == null) != (that.addNameclickListener == null)) {
      return false;
    }
    if ((clearNameclickListener == null) != (that.clearNameclickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier fold, starting from the base model's hash, and int overflow
    // simply wraps. Each nullness-only field adds 1 or 0, so equal models always produce equal
    // hashes.
    int result = super.hashCode();
    // Example: if the running result is 10, a set bound listener makes it 31 * 10 + 1 = 311, and
    // no listener makes it 310.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (headline != null ? headline.hashCode() : 0);
    result = 31 * result + (statusImageView1Url != null ? statusImageView1Url.hashCode() : 0);
    result = 31 * result + (statusImageView2Url != null ? statusImageView2Url.hashCode() : 0);
    result = 31 * result + (statusImageView3Url != null ? statusImageView3Url.hashCode() : 0);
    result = 31 * result + (text1 != null ? text1.hashCode() : 0);
    result = 31 * result + (text2 != null ? text2.hashCode() : 0);
    result = 31 * result + (text3 != null ? text3.hashCode() : 0);
    result = 31 * result + (mContentType != null ? mContentType.hashCode() : 0);
    result = 31 * result + (mStatusName != null ? mStatusName.hashCode() : 0);
    // The width value is added as is, so width 0 and width 31 give hashes that differ by 31 at
    // this step before the later multiplications.
    result = 31 * result + mWidth;
    result = 31 * result + mHeight;
    // A present Context adds 1 whatever instance it is, which keeps this step consistent with
    // equals, where only nullness is checked.
    result = 31 * result + (intentContext != null ? 1 : 0);
    result = 31 * result + (filesdir != null ? 1 : 0);
    result = 31 * result + (myGlideOptionsDownSampleCollage != null ? 1 : 0);
    result = 31 * result + (statusclickListener1 != null ? 1 : 0);
    result = 31 * result + (statusclickListener2 != null ? 1 : 0);
    result = 31 * result + (statusclickListener3 != null ? 1 : 0);
    result = 31 * result + (statuslongclickListener1 != null ? 1 : 0);
    result = 31 * result + (statuslongclickListener2 != null ? 1 : 0);
    result = 31 * result + (statuslongclickListener3 != null ? 1 : 0);
    result = 31 * result + (mFirebaseAnalytics != null ? 1 : 0);
    result = 31 * result + (addNameclickListener != null ? 1 : 0);
    result = 31 * result + (clearNameclickListener != null ? 1 : 0);
    // The result depends only on fields that equals also checks, so any two models that equals
    // treats as equal produce the same hash.
    return result;
  }
}
