/*
 * Declares the chainable setters used to configure an EnglishStickersModel row. Every method
 * returns the builder, so calls can be strung together. The listener methods take types bound to
 * EnglishStickersModel_ and its Holder. The attribute setters take values of the same types as the
 * fields bind reads, while the id, layout and span methods configure the row within the list.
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

public interface EnglishStickersModelBuilder {
    /**
     * Combines a string key with a number into one id; the varargs forms below accept several keys
     * or several numbers.
     */
    EnglishStickersModelBuilder id(@Nullable CharSequence s, long l);
    EnglishStickersModelBuilder id(@Nullable CharSequence s, @Nullable CharSequence... others);
    EnglishStickersModelBuilder id(@Nullable Number... numbers);
    EnglishStickersModelBuilder myGlideOptionsDownSample(RequestOptions glideOptions);
    EnglishStickersModelBuilder stickerUrl(String stickerUrl);
    EnglishStickersModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Lifecycle listeners receive the concrete EnglishStickersModel_ and its Holder, not the
     * abstract model.
     */
    EnglishStickersModelBuilder onBind(
            OnModelBoundListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelBoundListener);
    EnglishStickersModelBuilder onUnbind(
            OnModelUnboundListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelUnboundListener);
    EnglishStickersModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelVisibilityStateChangedListener);
    EnglishStickersModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<EnglishStickersModel_, EnglishStickersModel.Holder> onModelVisibilityChangedListener);
    /** A stable id value used in the Adapter for diffing and determining equality of models. */
    EnglishStickersModelBuilder id(long id);

    /** A stable id value used in the Adapter for diffing and determining equality of models. */
    EnglishStickersModelBuilder id(long id1, long id2);

    /** A stable id value used in the Adapter for diffing and determining equality of models. */
    EnglishStickersModelBuilder id(@Nullable CharSequence key);

    /**
     * Two overloads: a plain View.OnClickListener, which may be null, or an OnModelClickListener
     * that is also given the model.
     */
    EnglishStickersModelBuilder clickListener(@Nullable View.OnClickListener clickListener);
    EnglishStickersModelBuilder clickListener(
          OnModelClickListener<EnglishStickersModel_ , EnglishStickersModel.Holder> clickListener);

    /**
     * Boxed Boolean, so null is a legal value; bind checks for null before unboxing.
     */
    EnglishStickersModelBuilder greyFlag(Boolean greyFlag);

    EnglishStickersModelBuilder bgcolor(int bgcolor);


    EnglishStickersModelBuilder width(int width);


    EnglishStickersModelBuilder tvheader(String headertext);

    EnglishStickersModelBuilder chatsTeaserText(String chatsteasertext);
    EnglishStickersModelBuilder chatsTeaserUrl(String chatsteaserurl);

    /**
     * Same two overload shapes as clickListener, used for the teaser link's listener.
     */
    EnglishStickersModelBuilder chatsHelpListener(
            OnModelClickListener<EnglishStickersModel_ , EnglishStickersModel.Holder> chatsHelpListener);
    EnglishStickersModelBuilder chatsHelpListener(@Nullable View.OnClickListener chatsHelpListener);

    /**
     * Null lets the row fall back to its default span size.
     */
    EnglishStickersModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);


}
