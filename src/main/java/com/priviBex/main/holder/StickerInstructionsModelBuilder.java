/*
 * Declares the chainable setters for configuring a StickerInstructionsModel row, each returning
 * the builder so calls can be strung together in a controller. It covers identity, layout, the two
 * click listeners, lifecycle and visibility hooks, and span sizing.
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

public interface StickerInstructionsModelBuilder {
   /**
    * The id overloads accept numbers, strings or a mix of both as the row's identity.
    */
   StickerInstructionsModelBuilder id(long id);

   StickerInstructionsModelBuilder id(long id1, long id2);

   StickerInstructionsModelBuilder id(@Nullable CharSequence key);

   StickerInstructionsModelBuilder id(@Nullable CharSequence key, long id);

   StickerInstructionsModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

   StickerInstructionsModelBuilder id(@Nullable Number... ids);

   StickerInstructionsModelBuilder layout(@LayoutRes int layoutRes);

   StickerInstructionsModelBuilder clickListener(View.OnClickListener clickListener);

   /**
    * Each click listener comes in a plain View form and in a form whose callback is typed with the
    * model and its holder.
    */
   StickerInstructionsModelBuilder clickListener(OnModelClickListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener);

   StickerInstructionsModelBuilder errorclickListener(View.OnClickListener errorClickListener);

   StickerInstructionsModelBuilder errorclickListener(OnModelClickListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener);

   /**
    * Bound, unbound and visibility hooks take listeners typed with the model and its holder,
    * letting callers react to lifecycle events without subclassing the model.
    */
   StickerInstructionsModelBuilder onBind(OnModelBoundListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener);

   StickerInstructionsModelBuilder onUnbind(OnModelUnboundListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener);

   StickerInstructionsModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener);

   StickerInstructionsModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StickerInstructionsModel_, StickerInstructionsModel.Holder> listener);

   StickerInstructionsModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
