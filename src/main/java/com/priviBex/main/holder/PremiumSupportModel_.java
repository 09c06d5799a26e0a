/*
 * Describes one Epoxy list item that shows a header, a how-to text and a mail-to text, with a
 * normal and an error click listener, using the stickerinstructionslayout layout by default. Each
 * setter returns this so calls can be chained, and each one first calls onMutation so Epoxy can
 * report changes made after the model was added to a controller. addTo records the model's state,
 * and the pre-bind and post-bind hooks later check it against that record. Equality and hashing
 * look only at whether each listener is set, not at which listener it is, so a new lambda alone
 * does not cause a rebind.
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
 * Adds chainable setters, Epoxy hooks and value equality to PremiumSupportModel; the text and
 * click fields it reads and writes are declared in that parent class.
 */
public class PremiumSupportModel_ extends PremiumSupportModel
    implements GeneratedModel<PremiumSupportModel.Holder>, PremiumSupportModelBuilder {
  /**
   * Optional callbacks for the bind, unbind and visibility events; each stays null until set and
   * is cleared by reset.
   */
  private OnModelBoundListener<PremiumSupportModel_, PremiumSupportModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PremiumSupportModel_, PremiumSupportModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PremiumSupportModel_, PremiumSupportModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PremiumSupportModel_, PremiumSupportModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public PremiumSupportModel.Holder createNewHolder() {
    return new PremiumSupportModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent addTo runs first, so the model is registered before addWithDebugValidation
    // records its state for the later validation checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public View.OnClickListener clickListener() {
    return this.clickListener;
  }

  @Override
  public PremiumSupportModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public PremiumSupportModel_ clickListener(
      OnModelClickListener<PremiumSupportModel_, PremiumSupportModel.Holder> clickListener) {
    onMutation();
    // A null model-aware listener clears the field; any other listener is wrapped so it fits the
    // View.OnClickListener field and can be given this model and its holder on a click.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {return true;}
    if (!(o instanceof PremiumSupportModel_)) {return false;}
    if (!super.equals(o)) {return false;}
    PremiumSupportModel_ that = (PremiumSupportModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (
        that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (
        that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (
        that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (
        that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((errorclickListener == null) != (that.errorclickListener == null)) {
      return false;
    }
    // A null headerText equals only another null; otherwise String.equals decides, and howToText
    // and mailToText below follow the same rule.
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) {
      return false;
    }
    if (howToText != null ? !howToText.equals(that.howToText) : that.howToText != null) {
      return false;
    }
    if (mailToText != null ? !mailToText.equals(that.mailToText) : that.mailToText != null) {
      return false;
    }
    return true;
  }

  public View.OnClickListener errorclickListener() {
    return this.errorclickListener;
  }

  @Override
  public PremiumSupportModel_ errorclickListener(View.OnClickListener errorclickListener) {
    onMutation();
    this.errorclickListener = errorclickListener;
    return this;
  }

  @Override
  public PremiumSupportModel_ errorclickListener(
      OnModelClickListener<PremiumSupportModel_, PremiumSupportModel.Holder> errorclickListener) {
    onMutation();
    if (errorclickListener == null) {
      this.errorclickListener = null;
    } else {
      this.errorclickListener = new WrappedEpoxyModelClickListener<>(errorclickListener);
    }
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.stickerinstructionslayout;
  }

  @Override
  public void handlePostBind(final PremiumSupportModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PremiumSupportModel.Holder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (errorclickListener != null ? 1 : 0);
    result = 31 * result + (headerText != null ? headerText.hashCode() : 0);
    result = 31 * result + (howToText != null ? howToText.hashCode() : 0);
    result = 31 * result + (mailToText != null ? mailToText.hashCode() : 0);
    return result;
  }

  @Override
  public PremiumSupportModel_ headerText(String headerText) {
    onMutation();
    this.headerText = headerText;
    return this;
  }

  public String headerText() {
    return this.headerText;
  }

  @Override
  public PremiumSupportModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PremiumSupportModel_ howToText(String howToText) {
    onMutation();
    this.howToText = howToText;
    return this;
  }

  public String howToText() {
    return this.howToText;
  }

  @Override
  public PremiumSupportModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PremiumSupportModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PremiumSupportModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PremiumSupportModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PremiumSupportModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PremiumSupportModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PremiumSupportModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PremiumSupportModel_ mailToText(String mailToText) {
    onMutation();
    this.mailToText = mailToText;
    return this;
  }

  public String mailToText() {
    return this.mailToText;
  }

  @Override
  public PremiumSupportModel_ onBind(
      OnModelBoundListener<PremiumSupportModel_, PremiumSupportModel.Holder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public PremiumSupportModel_ onUnbind(
      OnModelUnboundListener<PremiumSupportModel_, PremiumSupportModel.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public PremiumSupportModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PremiumSupportModel_, PremiumSupportModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PremiumSupportModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PremiumSupportModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PremiumSupportModel_, PremiumSupportModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PremiumSupportModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PremiumSupportModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    clickListener = null;
    errorclickListener = null;
    headerText = null;
    howToText = null;
    mailToText = null;
    super.reset();
    return this;
  }

  @Override
  public PremiumSupportModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PremiumSupportModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PremiumSupportModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    return "PremiumSupportModel_{"
        + "clickListener=" + clickListener
        + ", errorclickListener=" + errorclickListener
        + ", headerText=" + headerText
        + ", howToText=" + howToText
        + ", mailToText=" + mailToText
        + "}" + super.toString();
  }

  @Override
  public void unbind(PremiumSupportModel.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }
}
