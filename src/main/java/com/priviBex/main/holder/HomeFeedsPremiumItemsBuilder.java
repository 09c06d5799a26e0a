/*
 * Declares the chainable setters a HomeFeedsPremiumItems model is configured through; each returns
 * the builder so calls can be strung together. Going by the parameter names, several setters are
 * named differently from the fields they fill: textViewheadline takes headlineText, imageViewUrl
 * takes imageUrl, and myGlideOptionsDownSamplePersonalDay takes glideOptions. Each of the six
 * click listeners can be given either as a plain View.OnClickListener or as an
 * OnModelClickListener that receives the model and the holder.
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
import com.bumptech.glide.request.RequestOptions;

/**
 * The listener overloads are typed on HomeFeedsPremiumItems_ and HomeFeedsPremiumItems.Holder, so
 * a model-aware callback gets the concrete model and the holder whose views were bound.
 */
public interface HomeFeedsPremiumItemsBuilder {
  /**
   * The id overloads give the model its identity for diffing; the numeric, text and mixed forms
   * are alternatives, and the text keys may be null.
   */
  HomeFeedsPremiumItemsBuilder id(long id);

  HomeFeedsPremiumItemsBuilder id(long id1, long id2);

  HomeFeedsPremiumItemsBuilder id(@Nullable CharSequence id);

  HomeFeedsPremiumItemsBuilder id(@Nullable CharSequence id, long id2);

  HomeFeedsPremiumItemsBuilder id(@Nullable CharSequence id, @Nullable CharSequence... otherIds);

  HomeFeedsPremiumItemsBuilder id(@Nullable Number... ids);

  /**
   * Lets the model choose its own span count in a grid layout.
   */
  HomeFeedsPremiumItemsBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  HomeFeedsPremiumItemsBuilder textViewheadline(String headlineText);

  HomeFeedsPremiumItemsBuilder imageViewUrl(String imageUrl);

  HomeFeedsPremiumItemsBuilder textView3text(String textView3Text);

  HomeFeedsPremiumItemsBuilder textView4text(String textView4Text);

  HomeFeedsPremiumItemsBuilder layouttype(String layouttype);

  /**
   * hasToken chooses between the button view and the collectible view set in bind and is unboxed
   * there, so it needs a non-null value; postPurchaseFlow is read only when hasToken is true.
   */
  HomeFeedsPremiumItemsBuilder hasToken(Boolean hasToken);

  HomeFeedsPremiumItemsBuilder postPurchaseFlow(Boolean postPurchaseFlow);

  /**
   * A null possiblyMinting hides the wallet and info actions, the same as true.
   */
  HomeFeedsPremiumItemsBuilder possiblyMinting(Boolean possiblyMinting);

  /**
   * Null or false keeps the AR avatar action hidden.
   */
  HomeFeedsPremiumItemsBuilder enableARAvatar(Boolean enableARAvatar);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvARAvatarclickListener(View.OnClickListener arAvatarClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvARAvatarclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> arAvatarClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvTxclickListener(View.OnClickListener txClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvTxclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> txClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvbuttonclickListener(View.OnClickListener buttonClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvbuttonclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> buttonClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvmarketplaceclickListener(
      View.OnClickListener marketplaceClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvmarketplaceclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> marketplaceClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvaddtoWalletclickListener(
      View.OnClickListener addToWalletClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvaddtoWalletclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> addToWalletClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvinfoclickListener(View.OnClickListener addToInfoClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder tvinfoclickListener(
      OnModelClickListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> addToInfoClickListener);

  /**
   * <p>
   * <i>This option is DoNotHash.</i>
   * </p>
   */
  HomeFeedsPremiumItemsBuilder myGlideOptionsDownSamplePersonalDay(RequestOptions glideOptions);

  /**
   * Takes effect only when hasToken is false; the card then uses colortoChange as its background
   * instead of white.
   */
  HomeFeedsPremiumItemsBuilder changetoGrey(Boolean changetoGrey);

  HomeFeedsPremiumItemsBuilder colortoChange(int colortoChange);

  /**
   * Replaces the default homefeeds_premiumitems_buy layout; the replacement must contain every id
   * the holder looks up.
   */
  HomeFeedsPremiumItemsBuilder layout(@LayoutRes int layoutRes);

  /**
   * Bind and unbind listeners receive the concrete model, so they can read its attributes without
   * casting.
   */
  HomeFeedsPremiumItemsBuilder onBind(
      OnModelBoundListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> onModelBoundListener);

  HomeFeedsPremiumItemsBuilder onUnbind(
      OnModelUnboundListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> onModelUnboundListener);

  /**
   * One visibility callback reports a visibility state value, the other the visible percentages
   * and pixel sizes.
   */
  HomeFeedsPremiumItemsBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> onModelVisibilityStateChangedListener);

  HomeFeedsPremiumItemsBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeFeedsPremiumItems_, HomeFeedsPremiumItems.Holder> onModelVisibilityChangedListener);
}
