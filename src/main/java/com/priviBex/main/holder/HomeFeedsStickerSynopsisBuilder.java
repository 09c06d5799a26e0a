/*
 * Lists the chainable setters a HomeFeedsStickerSynopsis_ model exposes: header text, four
 * stickers each with an image URL, pack name and click listener, a view-all listener, the sticker
 * size, and Epoxy's id, layout, span and lifecycle-listener setters. Every setter returns the
 * builder, so one model can be configured in a single chain before it is added to a controller.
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
 * A builder interface to ensure that the generated Model has all of the setter methods that the
 * original class does.
 */
public interface HomeFeedsStickerSynopsisBuilder {
  HomeFeedsStickerSynopsisBuilder onBind(
      OnModelBoundListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> listener);

  HomeFeedsStickerSynopsisBuilder onUnbind(
      OnModelUnboundListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> listener);

  HomeFeedsStickerSynopsisBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> listener);

  HomeFeedsStickerSynopsisBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> listener);

  /** @param layoutRes The layout resource ID to be inflated for the given model. */
  HomeFeedsStickerSynopsisBuilder layout(@LayoutRes int layoutRes);

  HomeFeedsStickerSynopsisBuilder headerText(String headerText);

  /**
   * Plain View click listener, attached to the view-all text as it is.
   */
  HomeFeedsStickerSynopsisBuilder viewallListener(View.OnClickListener viewallListener);

  /**
   * Model-aware variant: Epoxy's OnModelClickListener is also given the model, its Holder, the
   * clicked view and the adapter position.
   */
  HomeFeedsStickerSynopsisBuilder viewallListener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> viewallListener);

  /**
   * One of four parallel slots; slot N's URL, name and listener all bind to the Nth sticker view,
   * so filling them out of step mixes the packs up.
   */
  HomeFeedsStickerSynopsisBuilder stickerUrl1(String stickerUrl1);

  HomeFeedsStickerSynopsisBuilder packName1(String packName1);

  HomeFeedsStickerSynopsisBuilder sticker1Listener(View.OnClickListener sticker1Listener);

  HomeFeedsStickerSynopsisBuilder sticker1Listener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> sticker1Listener);

  HomeFeedsStickerSynopsisBuilder stickerUrl2(String stickerUrl2);

  HomeFeedsStickerSynopsisBuilder packName2(String packName2);

  HomeFeedsStickerSynopsisBuilder sticker2Listener(View.OnClickListener sticker2Listener);

  HomeFeedsStickerSynopsisBuilder sticker2Listener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> sticker2Listener);

  HomeFeedsStickerSynopsisBuilder stickerUrl3(String stickerUrl3);

  HomeFeedsStickerSynopsisBuilder packName3(String packName3);

  HomeFeedsStickerSynopsisBuilder sticker3Listener(View.OnClickListener sticker3Listener);

  HomeFeedsStickerSynopsisBuilder sticker3Listener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> sticker3Listener);

  HomeFeedsStickerSynopsisBuilder stickerUrl4(String stickerUrl4);

  HomeFeedsStickerSynopsisBuilder packName4(String packName4);

  HomeFeedsStickerSynopsisBuilder sticker4Listener(View.OnClickListener sticker4Listener);

  HomeFeedsStickerSynopsisBuilder sticker4Listener(
      OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder> sticker4Listener);

  /**
   * Width in pixels, applied to all four sticker images alike; there is no per-sticker size.
   */
  HomeFeedsStickerSynopsisBuilder mWidth(int mWidth);

  /**
   * Height pairs with mWidth; e.g. mWidth(200) and mHeight(200) makes each of the four images 200
   * by 200 pixels.
   */
  HomeFeedsStickerSynopsisBuilder mHeight(int mHeight);

  /**
   * Each id overload sets the model's single long id used in diffing; the text and multi-value
   * forms are hashed down to that long by EpoxyModel.
   */
  HomeFeedsStickerSynopsisBuilder id(@Nullable CharSequence id);

  HomeFeedsStickerSynopsisBuilder id(@Nullable CharSequence key, long id);

  HomeFeedsStickerSynopsisBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  HomeFeedsStickerSynopsisBuilder id(long id);

  HomeFeedsStickerSynopsisBuilder id(long id1, long id2);

  HomeFeedsStickerSynopsisBuilder id(@Nullable Number... idNumbers);

  /**
   * With a grid layout, the callback decides how many spans this block takes.
   */
  HomeFeedsStickerSynopsisBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
