/*
 * Declares the chainable setter contract for a poster-theme Epoxy model: each method stores one
 * value and returns the builder, so a caller can set ids, layout, lifecycle listeners and content
 * in one expression. Content comes in six numbered slots. Each slot carries a source name, a
 * poster image URL, a source URL, a poster name and two click handlers. Shared fields sit
 * alongside them: a context, a content type, Glide options, a headline, detail text, and a height
 * and width. Listener types are parameterised on PosterThemeTransferModel_ and
 * PosterThemeTransferModel.Holder, so every lifecycle and model-aware click callback receives that
 * model and its holder.
 */
package com.priviBex.main.holder;

import android.content.Context;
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
 * A builder interface to generate {@link PosterThemeTransferModel} models.
 */
public interface PosterThemeTransferModelBuilder {
  /**
   * Epoxy combines the key and the number into one long id, which it uses to tell models apart
   * when diffing list updates, so distinct items need distinct pairs.
   */
  PosterThemeTransferModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Hashes the key together with every further key into one id, so a composite such as a section
   * name plus an item name can identify the model; the annotations allow null entries.
   */
  PosterThemeTransferModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeyValues);

  PosterThemeTransferModelBuilder id(long id);

  /**
   * The string is hashed into the long id, so equal strings give equal ids and therefore the same
   * identity when lists are diffed.
   */
  PosterThemeTransferModelBuilder id(@Nullable CharSequence id);

  PosterThemeTransferModelBuilder id(long id1, long id2);

  /**
   * The varargs form folds all given numbers into one id, for when identity depends on several
   * numeric keys.
   */
  PosterThemeTransferModelBuilder id(@Nullable Number... ids);

  /**
   * @param layoutRes Layout resource value.
   */
  PosterThemeTransferModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Called after the model has been bound to its holder, giving the caller a hook with both model
   * and holder; onUnbind is the matching hook when the view is unbound.
   */
  PosterThemeTransferModelBuilder onBind(OnModelBoundListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> listener);

  PosterThemeTransferModelBuilder onUnbind(OnModelUnboundListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> listener);

  /**
   * Receives visibility state transitions such as visible, focused or invisible; these fire only
   * when Epoxy visibility tracking is attached to the RecyclerView.
   */
  PosterThemeTransferModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> listener);

  /**
   * Receives measurements of how much of the view is on screen, under the same tracking
   * requirement as the state callback above.
   */
  PosterThemeTransferModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> listener);

  PosterThemeTransferModelBuilder mContext(Context mContext);

  PosterThemeTransferModelBuilder mContentType(String mContentType);

  /**
   * Lets a grid layout ask the model for its span count; passing null keeps the model's default
   * span size.
   */
  PosterThemeTransferModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  PosterThemeTransferModelBuilder myGlideOptionsDownSampleCollage(RequestOptions myGlideOptionsDownSampleCollage);

  PosterThemeTransferModelBuilder headlinePoster(String headlinePoster);

  PosterThemeTransferModelBuilder detailedtext(String detailedtext);

  /**
   * Height and width are plain ints with no unit enforced here, so callers and the model's binding
   * code must agree on what unit they are in.
   */
  PosterThemeTransferModelBuilder mHeight(int mHeight);

  PosterThemeTransferModelBuilder mWidth(int mWidth);

  /**
   * Plain form: the handler sees only the clicked view.
   */
  PosterThemeTransferModelBuilder searchclickListener(View.OnClickListener searchclickListener);

  /**
   * Model-aware form: the callback also receives the bound model, the parent view, the clicked
   * view and the adapter position, so one listener instance can serve every item.
   */
  PosterThemeTransferModelBuilder searchclickListener(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> searchclickListener);

  /**
   * Start of slot 1 of six. Slots 1 through 6 each repeat the same six values in the same order:
   * source name, image URL, source URL, source click, poster click and poster name.
   */
  PosterThemeTransferModelBuilder tvsourcename1(String tvsourcename1);

  PosterThemeTransferModelBuilder posterImageView1Url(String posterImageView1Url);

  PosterThemeTransferModelBuilder sourceurl1(String sourceurl1);

  /**
   * Each slot has two separate click handlers, source and poster, and each has both a plain and a
   * model-aware overload.
   */
  PosterThemeTransferModelBuilder sourceclickListener1(View.OnClickListener sourceclickListener1);

  PosterThemeTransferModelBuilder sourceclickListener1(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> sourceclickListener1);

  PosterThemeTransferModelBuilder posterclickListener1(View.OnClickListener posterclickListener1);

  PosterThemeTransferModelBuilder posterclickListener1(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> posterclickListener1);

  PosterThemeTransferModelBuilder tvpostername1(String tvpostername1);

  /**
   * Slot 2 begins here and mirrors slot 1 field for field.
   */
  PosterThemeTransferModelBuilder tvsourcename2(String tvsourcename2);

  PosterThemeTransferModelBuilder posterImageView2Url(String posterImageView2Url);

  PosterThemeTransferModelBuilder sourceurl2(String sourceurl2);

  PosterThemeTransferModelBuilder sourceclickListener2(View.OnClickListener sourceclickListener2);

  PosterThemeTransferModelBuilder sourceclickListener2(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> sourceclickListener2);

  PosterThemeTransferModelBuilder posterclickListener2(View.OnClickListener posterclickListener2);

  PosterThemeTransferModelBuilder posterclickListener2(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> posterclickListener2);

  PosterThemeTransferModelBuilder tvpostername2(String tvpostername2);

  PosterThemeTransferModelBuilder tvsourcename3(String tvsourcename3);

  PosterThemeTransferModelBuilder posterImageView3Url(String posterImageView3Url);

  PosterThemeTransferModelBuilder sourceurl3(String sourceurl3);

  PosterThemeTransferModelBuilder sourceclickListener3(View.OnClickListener sourceclickListener3);

  PosterThemeTransferModelBuilder sourceclickListener3(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> sourceclickListener3);

  PosterThemeTransferModelBuilder posterclickListener3(View.OnClickListener posterclickListener3);

  PosterThemeTransferModelBuilder posterclickListener3(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> posterclickListener3);

  PosterThemeTransferModelBuilder tvpostername3(String tvpostername3);

  PosterThemeTransferModelBuilder tvsourcename4(String tvsourcename4);

  PosterThemeTransferModelBuilder posterImageView4Url(String posterImageView4Url);

  PosterThemeTransferModelBuilder sourceurl4(String sourceurl4);

  PosterThemeTransferModelBuilder sourceclickListener4(View.OnClickListener sourceclickListener4);

  PosterThemeTransferModelBuilder sourceclickListener4(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> sourceclickListener4);

  PosterThemeTransferModelBuilder posterclickListener4(View.OnClickListener posterclickListener4);

  PosterThemeTransferModelBuilder posterclickListener4(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> posterclickListener4);

  PosterThemeTransferModelBuilder tvpostername4(String tvpostername4);

  PosterThemeTransferModelBuilder tvsourcename5(String tvsourcename5);

  PosterThemeTransferModelBuilder posterImageView5Url(String posterImageView5Url);

  PosterThemeTransferModelBuilder sourceurl5(String sourceurl5);

  PosterThemeTransferModelBuilder sourceclickListener5(View.OnClickListener sourceclickListener5);

  PosterThemeTransferModelBuilder sourceclickListener5(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> sourceclickListener5);

  PosterThemeTransferModelBuilder posterclickListener5(View.OnClickListener posterclickListener5);

  PosterThemeTransferModelBuilder posterclickListener5(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> posterclickListener5);

  PosterThemeTransferModelBuilder tvpostername5(String tvpostername5);

  /**
   * Slot 6 is the last; this interface has no setters for a seventh slot.
   */
  PosterThemeTransferModelBuilder tvsourcename6(String tvsourcename6);

  PosterThemeTransferModelBuilder posterImageView6Url(String posterImageView6Url);

  PosterThemeTransferModelBuilder sourceurl6(String sourceurl6);

  PosterThemeTransferModelBuilder sourceclickListener6(View.OnClickListener sourceclickListener6);

  PosterThemeTransferModelBuilder sourceclickListener6(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> sourceclickListener6);

  PosterThemeTransferModelBuilder posterclickListener6(View.OnClickListener posterclickListener6);

  PosterThemeTransferModelBuilder posterclickListener6(
      OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder> posterclickListener6);

  /**
   * Final setter; like every other method it returns the builder type, so a chain can end here.
   */
  PosterThemeTransferModelBuilder tvpostername6(String tvpostername6);
}
