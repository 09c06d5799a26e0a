/*
 * Chained builder methods for the conversation row model: id overloads, layout, lifecycle
 * listeners, span size and the row's message and click listener. Each method returns the builder
 * so calls can be joined into one expression.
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
import com.priviBex.main.data.FriendlyMessage;

public interface ChatsItemsHomeModelBuilder {
    /**
     * The id overloads set the model's Epoxy id from strings, longs or numbers.
     */
    ChatsItemsHomeModelBuilder id(@Nullable CharSequence key);

    ChatsItemsHomeModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    ChatsItemsHomeModelBuilder id(long id);

    ChatsItemsHomeModelBuilder id(long id1, long id2);

    ChatsItemsHomeModelBuilder id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1);

    ChatsItemsHomeModelBuilder id(@Nullable Number... arg0);

    ChatsItemsHomeModelBuilder layout(@LayoutRes int arg0);

    /**
     * The lifecycle listeners receive the concrete model and its holder.
     */
    ChatsItemsHomeModelBuilder onBind(
            OnModelBoundListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> arg0);

    ChatsItemsHomeModelBuilder onUnbind(
            OnModelUnboundListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> arg0);

    ChatsItemsHomeModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> arg0);

    ChatsItemsHomeModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> arg0);

    ChatsItemsHomeModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0);

    /**
     * Sets the message whose name, text and photo the row shows.
     */
    ChatsItemsHomeModelBuilder friendlyMessage(FriendlyMessage friendlyMessage);

    /**
     * The two chatOnclickListener overloads take a plain view listener or a model-aware listener.
     */
    ChatsItemsHomeModelBuilder chatOnclickListener(View.OnClickListener chatOnclickListener);

    ChatsItemsHomeModelBuilder chatOnclickListener(
            OnModelClickListener<ChatsItemsHomeModel_, ChatsItemsHomeModel.Holder> chatOnclickListener);
}
