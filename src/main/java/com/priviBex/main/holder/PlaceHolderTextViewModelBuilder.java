package com.priviBex.main.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link PlaceHolderTextViewModel_} instances.
 */
public interface PlaceHolderTextViewModelBuilder {
  /**
   * Every id overload identifies the model for diffing. Two models in one controller should not
   * share an id.
   */
  PlaceHolderTextViewModelBuilder id(long id);

  PlaceHolderTextViewModelBuilder id(long id1, long id2);

  PlaceHolderTextViewModelBuilder id(@Nullable CharSequence key);

  PlaceHolderTextViewModelBuilder id(@Nullable CharSequence key, long id);

  PlaceHolderTextViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  /**
   * Varargs form. Each given number contributes to the id.
   */
  PlaceHolderTextViewModelBuilder id(@Nullable Number... key);

  /**
   * @param layoutRes R.layout for this item
   */
  PlaceHolderTextViewModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Set a listener to be called every time an item is bound.
   *
   * @param binder {@link PlaceHolderTextViewModel_}
   */
  PlaceHolderTextViewModelBuilder onBind(OnModelBoundListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> binder);

  /**
   * Set a listener to be called every time an item is unbound.
   *
   * @param unbinder {@link PlaceHolderTextViewModel_}
   */
  PlaceHolderTextViewModelBuilder onUnbind(OnModelUnboundListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> unbinder);

  /**
   * Set a listener to be called every time an item becomes visible on the screen.
   *
   * @param visibilityChangedListener {@link PlaceHolderTextViewModel_}
   */
  PlaceHolderTextViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> visibilityChangedListener);

  /**
   * Set a listener to be called every time an item's visibility state changes.
   *
   * @param visibilityStateChangedListener {@link PlaceHolderTextViewModel_}
   */
  PlaceHolderTextViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlaceHolderTextViewModel_, PlaceHolderTextViewModel.Holder> visibilityStateChangedListener);

  /**
   * Text shown in the placeholder view. Null displays as empty text.
   */
  PlaceHolderTextViewModelBuilder placeholderText(String placeholderText);

  /**
   * Lets this item take a span count other than the default in a grid layout. Null keeps the
   * default span.
   */
  PlaceHolderTextViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
