/*
 * Declares the chainable setters that HomeFeedsSpecialBlockHeader_ implements, each returning the
 * builder so a header model can be set up in one chain before it goes to an EpoxyController. The
 * listener setters take Epoxy listener types tied to that model and its Holder, and the two
 * content setters carry the headline text and the banner image URL.
 */
package com.priviBex.main.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to ensure that the generated Model has all of the setter methods that the
 * original class does.
 */
public interface HomeFeedsSpecialBlockHeaderBuilder {
  HomeFeedsSpecialBlockHeaderBuilder onBind(
      OnModelBoundListener<HomeFeedsSpecialBlockHeader_, HomeFeedsSpecialBlockHeader.Holder> listener);

  HomeFeedsSpecialBlockHeaderBuilder onUnbind(
      OnModelUnboundListener<HomeFeedsSpecialBlockHeader_, HomeFeedsSpecialBlockHeader.Holder> listener);

  HomeFeedsSpecialBlockHeaderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsSpecialBlockHeader_, HomeFeedsSpecialBlockHeader.Holder> listener);

  HomeFeedsSpecialBlockHeaderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsSpecialBlockHeader_, HomeFeedsSpecialBlockHeader.Holder> listener);

  /** @param layoutRes The layout resource ID to be inflated for the given model. */
  HomeFeedsSpecialBlockHeaderBuilder layout(@LayoutRes int layoutRes);

  HomeFeedsSpecialBlockHeaderBuilder headline(String headline);

  /**
   * In HomeFeedsSpecialBlockHeader_ this value is stored in the inherited imageUrl field, not in a
   * field named after the setter.
   */
  HomeFeedsSpecialBlockHeaderBuilder bannerheaderUrl(String bannerheaderUrl);

  /**
   * Every id overload ends in the model's one long id used for list diffing; the text and
   * multi-value forms are reduced to that long by EpoxyModel.
   */
  HomeFeedsSpecialBlockHeaderBuilder id(@Nullable CharSequence id);

  HomeFeedsSpecialBlockHeaderBuilder id(@Nullable CharSequence key, long id);

  HomeFeedsSpecialBlockHeaderBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  HomeFeedsSpecialBlockHeaderBuilder id(long id);

  HomeFeedsSpecialBlockHeaderBuilder id(long id1, long id2);

  HomeFeedsSpecialBlockHeaderBuilder id(@Nullable Number... idNumbers);

  HomeFeedsSpecialBlockHeaderBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
