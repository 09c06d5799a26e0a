/*
 * Declares the chained setters a controller uses to build a HomeFeedsPersonStickDay_ card; each
 * returns the builder so calls can be strung together in one expression.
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

public interface HomeFeedsPersonStickDayBuilder {
    HomeFeedsPersonStickDayBuilder myGlideOptionsDownSamplePersonalDay(RequestOptions options);
    HomeFeedsPersonStickDayBuilder imageViewUrl(String stringUrl);
    HomeFeedsPersonStickDayBuilder textViewheadline(String text);
    HomeFeedsPersonStickDayBuilder textView3text(String text);
    HomeFeedsPersonStickDayBuilder textView4text(String text);
    HomeFeedsPersonStickDayBuilder layouttype(String layouttype);
    HomeFeedsPersonStickDayBuilder tvbuttonclickListener(View.OnClickListener listener);
    /**
     * This overload takes a callback that receives the clicked model, its holder, the clicked view
     * and the position, typed to HomeFeedsPersonStickDay_ and its Holder.
     */
    HomeFeedsPersonStickDayBuilder tvbuttonclickListener(
            OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder> listener);
    /**
     * The id overloads accept strings, numbers or pairs, so a caller can key a card by whatever it
     * already has; Epoxy reduces each to one long id.
     */
    HomeFeedsPersonStickDayBuilder id(@Nullable CharSequence key);
    HomeFeedsPersonStickDayBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
    HomeFeedsPersonStickDayBuilder id(@Nullable CharSequence key, long secondaryKey);
    HomeFeedsPersonStickDayBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    HomeFeedsPersonStickDayBuilder id(@Nullable Number... key);
    HomeFeedsPersonStickDayBuilder id(long id);
    HomeFeedsPersonStickDayBuilder id(long id1, long id2);
    /**
     * Replaces the layout given in the model's annotation.
     */
    HomeFeedsPersonStickDayBuilder layout(@LayoutRes int layoutRes);
    /**
     * Lifecycle listeners are typed to HomeFeedsPersonStickDay_ and its Holder, so each callback
     * gets the concrete model and its looked-up views.
     */
    HomeFeedsPersonStickDayBuilder onBind(OnModelBoundListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder> listener);
    HomeFeedsPersonStickDayBuilder onUnbind(OnModelUnboundListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder> listener);
    HomeFeedsPersonStickDayBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder> listener);
    HomeFeedsPersonStickDayBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder> listener);
}
