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

import java.util.List;

/**
 * Builder for {@link StickerCarousalModel} whose methods can be chained to set its properties.
 */
public interface StickerCarousalModelBuilder {
  /**
   * Add a listener that will be called when this model is bound to a view.
   *
   * @param listener Model.
   * @return ModelBuilder for chaining methods.
   * @see EpoxyModel#onBind(OnModelBoundListener)
   */
  StickerCarousalModelBuilder onBind(
      OnModelBoundListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener);

  /**
   * Add a listener that will be called when this model is unbound from a view.
   *
   * @param listener Model.
   * @return ModelBuilder for chaining methods.
   * @see EpoxyModel#onUnbind(OnModelUnboundListener)
   */
  StickerCarousalModelBuilder onUnbind(
      OnModelUnboundListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener);

  /**
   * Add a listener that will be called when the visibility state of a model's view changes.
   *
   * @param listener Model.
   * @return ModelBuilder for chaining methods.
   * @see EpoxyModel#onVisibilityStateChanged(OnModelVisibilityStateChangedListener)
   */
  StickerCarousalModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener);

  /**
   * Add a listener that will be called when the visibility of a model's view changes, namely when
   * percentVisibleHeight or percentVisibleWidth changes.
   *
   * @param listener Model.
   * @return ModelBuilder for chaining methods.
   * @see EpoxyModel#onVisibilityChanged(OnModelVisibilityChangedListener)
   */
  StickerCarousalModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener);

  /**
   * Ids must be stable and unique among the row models so the diff can match rows across updates.
   */
  StickerCarousalModelBuilder id(long id);

  StickerCarousalModelBuilder id(long id, long id2);

  StickerCarousalModelBuilder id(@Nullable CharSequence id);

  StickerCarousalModelBuilder id(@Nullable CharSequence id, long id2);

  /**
   * Combines several string keys into one id, for example a section name plus a pack name.
   */
  StickerCarousalModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  /**
   * Combines several numbers into one id.
   */
  StickerCarousalModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the layout used to inflate this row; it must contain every view id that the Holder
   * looks up.
   */
  StickerCarousalModelBuilder layout(@LayoutRes int layoutRes);

  StickerCarousalModelBuilder headertext(String headerText);

  /**
   * These stamp models go straight into the carousel on bind; a change to only this list does not
   * rebind the row.
   */
  StickerCarousalModelBuilder stickerStampModels(
      List<StickersStampModel_> stickerStampModels);

  /**
   * Pass " " to hide the downloads label.
   */
  StickerCarousalModelBuilder downloadnumber(String downloadNumber);

  /**
   * Pass " " to hide the sticker-count label.
   */
  StickerCarousalModelBuilder stickerscount(String stickersCount);

  /**
   * Must not be null; bind unboxes it.
   */
  StickerCarousalModelBuilder downloadaction(Boolean downloadAction);

  StickerCarousalModelBuilder fullpackname(String fullPackName);

  StickerCarousalModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * This form gives the handler the model, the holder, the clicked view and the position, not just
   * the view.
   */
  StickerCarousalModelBuilder clickListener(
      OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder> clickListener);

  /**
   * "ArAvatars" or "FaceFilters" shows the matching AR label; null hides it.
   */
  StickerCarousalModelBuilder arFlag(String arFlag);

  /**
   * Handles taps on the view-all link only; taps on the pack go to clickListener.
   */
  StickerCarousalModelBuilder viewallListener(View.OnClickListener viewAllListener);

  StickerCarousalModelBuilder viewallListener(
      OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder> viewAllListener);

  /**
   * Override the span size lookup that provides a span size for this model when it's in a
   * GridLayoutManager. See {@link EpoxyModel#getSpanSize(int, int, int)} for details on how this
   * works.
   *
   * @see EpoxyModel#spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback)
   */
  StickerCarousalModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
