/*
 * Declares the chainable setter contract for ChatsHomewowTBuddyInvokerModel_, covering the Epoxy
 * id and layout, lifecycle listeners, chats display data and click handlers. Each method returns
 * the builder so calls can be chained. Every click listener is offered in two forms: a plain
 * View.OnClickListener, or a model-aware OnModelClickListener typed on the model and its holder.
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

import java.util.List;
import java.util.Map;

public interface ChatsHomewowTBuddyInvokerModelBuilder {
  /**
   * The id overloads each give the model a stable identity that Epoxy uses to match models across
   * list updates. They differ only in how the key is built, from numbers, char sequences or longs.
   */
  ChatsHomewowTBuddyInvokerModelBuilder id(@Nullable Number... ids);

  ChatsHomewowTBuddyInvokerModelBuilder id(@Nullable CharSequence key);

  ChatsHomewowTBuddyInvokerModelBuilder id(long id);

  ChatsHomewowTBuddyInvokerModelBuilder id(long id1, long id2);

  ChatsHomewowTBuddyInvokerModelBuilder id(@Nullable CharSequence key, long id);

  ChatsHomewowTBuddyInvokerModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  ChatsHomewowTBuddyInvokerModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Typed on the concrete model and its Holder, so a listener receives the exact model instance
   * and its views.
   */
  ChatsHomewowTBuddyInvokerModelBuilder onBind(
      OnModelBoundListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> listener);

  ChatsHomewowTBuddyInvokerModelBuilder onUnbind(
      OnModelUnboundListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> listener);

  ChatsHomewowTBuddyInvokerModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> listener);

  ChatsHomewowTBuddyInvokerModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> listener);

  ChatsHomewowTBuddyInvokerModelBuilder headerChats(String headerChats);

  /**
   * Takes a list of string-keyed maps with string values. What the keys are is not set by this
   * interface.
   */
  ChatsHomewowTBuddyInvokerModelBuilder listofDialogs(List<Map<String, String>> listofDialogs);

  ChatsHomewowTBuddyInvokerModelBuilder nameAppend(String nameAppend);

  ChatsHomewowTBuddyInvokerModelBuilder addNameClickListener(View.OnClickListener addNameClickListener);

  /**
   * The model-aware form of the listener, typed on the concrete model and its holder so the
   * callback can see which model was clicked.
   */
  ChatsHomewowTBuddyInvokerModelBuilder addNameClickListener(
      OnModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> addNameClickListener);

  ChatsHomewowTBuddyInvokerModelBuilder wowTBuddyClickListener(View.OnClickListener wowTBuddyClickListener);

  ChatsHomewowTBuddyInvokerModelBuilder wowTBuddyClickListener(
      OnModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder> wowTBuddyClickListener);

  ChatsHomewowTBuddyInvokerModelBuilder chatsListModels(List<ChatsItemsHomeModel_> chatsListModels);

  ChatsHomewowTBuddyInvokerModelBuilder chatsTeaserText(String chatsTeaserText);

  ChatsHomewowTBuddyInvokerModelBuilder chatsTeaserUrl(String chatsTeaserUrl);

  ChatsHomewowTBuddyInvokerModelBuilder mAvatarsList(Map<String, String> mAvatarsList);

  /**
   * Stores the given Context on the model through the builder chain.
   */
  ChatsHomewowTBuddyInvokerModelBuilder context(Context context);

  /**
   * Lets the model set its own span count in a grid layout. A null callback is allowed.
   */
  ChatsHomewowTBuddyInvokerModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
