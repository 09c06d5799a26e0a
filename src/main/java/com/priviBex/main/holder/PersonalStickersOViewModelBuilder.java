/*
 * Chainable setter contract for a PersonalStickersOViewModel: every method returns the builder, so
 * ids, layout, callbacks and the model's text and sticker-list attributes can be set in one
 * expression.
 */
package com.priviBex.main.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

public interface PersonalStickersOViewModelBuilder {
  /**
   * The id overloads all identify the model, from a string key, several keys, a key with a number,
   * or one or more numbers.
   */
  PersonalStickersOViewModelBuilder id(@Nullable CharSequence key);

  PersonalStickersOViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  PersonalStickersOViewModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  PersonalStickersOViewModelBuilder id(long id);

  PersonalStickersOViewModelBuilder id(long id1, long id2);

  PersonalStickersOViewModelBuilder id(@Nullable Number... ids);

  /**
   * Overrides the layout named in the model class annotation.
   */
  PersonalStickersOViewModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The lifecycle listeners are typed on PersonalStickersOViewModel_ and its Holder, so callbacks
   * receive the concrete model and its cached views.
   */
  PersonalStickersOViewModelBuilder onBind(
      OnModelBoundListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> listener);

  PersonalStickersOViewModelBuilder onUnbind(
      OnModelUnboundListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> listener);

  PersonalStickersOViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> listener);

  PersonalStickersOViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> listener);

  PersonalStickersOViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Heading text, shown on every bind.
   */
  PersonalStickersOViewModelBuilder tvpersonalstickershf(String tvpersonalstickershf);

  /**
   * The pack label setters take text that bind shows only when the matching sticker list is
   * non-empty.
   */
  PersonalStickersOViewModelBuilder tvpersonalpack1(String tvpersonalpack1);

  /**
   * Each list feeds one pack's carousel. Passing null or an empty list hides that pack's label and
   * carousel.
   */
  PersonalStickersOViewModelBuilder comedystickerStampModels(List<StickersStampModel_> comedystickerStampModels);

  PersonalStickersOViewModelBuilder herostickerStampModels(List<StickersStampModel_> herostickerStampModels);

  PersonalStickersOViewModelBuilder chatstickerStampModels(List<StickersStampModel_> chatstickerStampModels);

  PersonalStickersOViewModelBuilder tvpersonalpack2(String tvpersonalpack2);

  PersonalStickersOViewModelBuilder tvpersonalpack3(String tvpersonalpack3);

}
