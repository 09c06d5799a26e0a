/*
 * Chainable setter contract for the premium support card model. Each method stores one value and
 * returns this builder, so ids, layout, lifecycle listeners, the three texts and the two click
 * handlers can be set in one expression.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link PremiumSupportModel} models.
 */
public interface PremiumSupportModelBuilder {
  PremiumSupportModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * The key and any further keys are hashed together into the model id that Epoxy uses to match
   * models between list updates.
   */
  PremiumSupportModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeyValues);

  PremiumSupportModelBuilder id(long id);

  PremiumSupportModelBuilder id(@Nullable CharSequence id);

  PremiumSupportModelBuilder id(long id1, long id2);

  PremiumSupportModelBuilder id(@Nullable Number... ids);

  /**
   * @param layoutRes Layout resource value.
   */
  PremiumSupportModelBuilder layout(@LayoutRes int layoutRes);

  PremiumSupportModelBuilder onBind(OnModelBoundListener<PremiumSupportModel_, PremiumSupportModel.Holder> listener);

  PremiumSupportModelBuilder onUnbind(OnModelUnboundListener<PremiumSupportModel_, PremiumSupportModel.Holder> listener);

  PremiumSupportModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PremiumSupportModel_, PremiumSupportModel.Holder> listener);

  PremiumSupportModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PremiumSupportModel_, PremiumSupportModel.Holder> listener);

  /**
   * Passing null keeps the model's default span size in a grid.
   */
  PremiumSupportModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  PremiumSupportModelBuilder headerText(String headerText);

  PremiumSupportModelBuilder howToText(String howToText);

  /**
   * The plain form only sees the clicked view; the model-aware overload below also gets the model,
   * the parent view and the adapter position.
   */
  PremiumSupportModelBuilder clickListener(View.OnClickListener clickListener);

  PremiumSupportModelBuilder clickListener(OnModelClickListener<PremiumSupportModel_, PremiumSupportModel.Holder> clickListener);

  PremiumSupportModelBuilder mailToText(String mailToText);

  /**
   * This listener is separate from clickListener; the model attaches it to its third text view,
   * the one showing mailToText.
   */
  PremiumSupportModelBuilder errorclickListener(View.OnClickListener errorclickListener);

  PremiumSupportModelBuilder errorclickListener(OnModelClickListener<PremiumSupportModel_, PremiumSupportModel.Holder> errorclickListener);
}
