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
 * Builder for {@link StickerCarousalModelOld} whose methods can be chained to set its properties.
 */
public interface StickerCarousalModelOldBuilder {
  /**
   * Add a listener that will be called when this model is bound to a view.
   *
   * @param listener Model.
   * @return ModelBuilder for chaining methods.
   * @see EpoxyModel#onBind(OnModelBoundListener)
   */
  StickerCarousalModelOldBuilder onBind(
      OnModelBoundListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> listener);

  /**
   * Add a listener that will be called when this model is unbound from a view.
   *
   * @param listener Model.
   * @return ModelBuilder for chaining methods.
   * @see EpoxyModel#onUnbind(OnModelUnboundListener)
   */
  StickerCarousalModelOldBuilder onUnbind(
      OnModelUnboundListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> listener);

  /**
   * Add a listener that will be called when the visibility state of a model's view changes.
   *
   * @param listener Model.
   * @return ModelBuilder for chaining methods.
   * @see EpoxyModel#onVisibilityStateChanged(OnModelVisibilityStateChangedListener)
   */
  StickerCarousalModelOldBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> listener);

  /**
   * Add a listener that will be called when the visibility of a model's view changes, namely when
   * percentVisibleHeight or percentVisibleWidth changes.
   *
   * @param listener Model.
   * @return ModelBuilder for chaining methods.
   * @see EpoxyModel#onVisibilityChanged(OnModelVisibilityChangedListener)
   */
  StickerCarousalModelOldBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> listener);

  /**
   * Ids must be stable and unique among the row models so the diff can match rows across updates.
   */
  StickerCarousalModelOldBuilder id(long id);

  StickerCarousalModelOldBuilder id(long id, long id2);

  StickerCarousalModelOldBuilder id(@Nullable CharSequence id);

  StickerCarousalModelOldBuilder id(@Nullable CharSequence id, long id2);

  /**
   * Combines several string keys into one id.
   */
  StickerCarousalModelOldBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  /**
   * Combines several numbers into one id.
   */
  StickerCarousalModelOldBuilder id(@Nullable Number... ids);

  /**
   * Replaces the layout used for this row; it must hold every view id that the Holder looks up.
   */
  StickerCarousalModelOldBuilder layout(@LayoutRes int layoutRes);

  StickerCarousalModelOldBuilder headertext(String headerText);

  /**
   * Passed straight to the carousel on bind; a change to only this list does not rebind the row.
   */
  StickerCarousalModelOldBuilder stickerStampModels(
      List<StickersStampModel_> stickerStampModels);

  /**
   * Pass " " to hide the downloads label.
   */
  StickerCarousalModelOldBuilder downloadnumber(String downloadNumber);

  /**
   * Pass " " to hide the sticker-count label.
   */
  StickerCarousalModelOldBuilder stickerscount(String stickersCount);

  /**
   * Must not be null; bind unboxes it.
   */
  StickerCarousalModelOldBuilder downloadaction(Boolean downloadAction);

  StickerCarousalModelOldBuilder fullpackname(String fullPackName);

  StickerCarousalModelOldBuilder clickListener(
      View.OnClickListener clickListener);

  /**
   * This form gives the handler the model, the holder, the clicked view and the position.
   */
  StickerCarousalModelOldBuilder clickListener(
      OnModelClickListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> clickListener);

  /**
   * "ArAvatars" or "FaceFilters" picks the AR label text; null hides the label.
   */
  StickerCarousalModelOldBuilder arFlag(String arFlag);

  /**
   * Override the span size lookup that provides a span size for this model when it's in a
   * GridLayoutManager. See {@link EpoxyModel#getSpanSize(int, int, int)} for details on how this
   * works.
   *
   * @see EpoxyModel#spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback)
   */
  StickerCarousalModelOldBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
