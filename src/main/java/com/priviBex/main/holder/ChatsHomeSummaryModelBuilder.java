/*
 * Declares the chained calls for configuring a ChatsHomeSummaryModel_, and each returns the
 * builder so calls can be strung together before the model is added to a controller. The id,
 * layout, span and callback methods set Epoxy's own model state. The remaining methods set the
 * attributes that ChatsHomeSummaryModel reads in bind.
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

import java.util.List;

public interface ChatsHomeSummaryModelBuilder {
  /**
   * The id overloads are alternative ways to form the model's stable identity from numbers,
   * strings or a mix of both. The key parameters may be null.
   */
  ChatsHomeSummaryModelBuilder id(long id);

  ChatsHomeSummaryModelBuilder id(long id1, long id2);

  ChatsHomeSummaryModelBuilder id(@Nullable CharSequence key);

  ChatsHomeSummaryModelBuilder id(@Nullable CharSequence key, long id);

  ChatsHomeSummaryModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  ChatsHomeSummaryModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the layout resource that the model class annotation would otherwise supply.
   */
  ChatsHomeSummaryModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * These callbacks are optional. Each receives the concrete model and its holder when it is
   * bound, unbound or changes visibility.
   */
  ChatsHomeSummaryModelBuilder onBind(
      OnModelBoundListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> onModelBoundListener);

  ChatsHomeSummaryModelBuilder onUnbind(
      OnModelUnboundListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> onModelUnboundListener);

  ChatsHomeSummaryModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> onModelVisibilityStateChangedListener);

  ChatsHomeSummaryModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> onModelVisibilityChangedListener);

  ChatsHomeSummaryModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The nested list is shown in the order of this list.
   */
  ChatsHomeSummaryModelBuilder chatsListModels(List<ChatsItemsHomeModel_> chatsListModels);

  ChatsHomeSummaryModelBuilder headerChats(String headerChats);

  ChatsHomeSummaryModelBuilder chatsTeaserText(String chatsTeaserText);

  /**
   * Together with chatsTeaserText, this decides whether the teaser shows: both must be non-null.
   */
  ChatsHomeSummaryModelBuilder chatsTeaserUrl(String chatsTeaserUrl);

  ChatsHomeSummaryModelBuilder chatsHelpListener(View.OnClickListener chatsHelpListener);

  /**
   * An alternative to the View.OnClickListener overload for the same attribute, taking a listener
   * that is also given the model and holder.
   */
  ChatsHomeSummaryModelBuilder chatsHelpListener(
      OnModelClickListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> chatsHelpListener);

  ChatsHomeSummaryModelBuilder gotoclickListener(View.OnClickListener gotoclickListener);

  ChatsHomeSummaryModelBuilder gotoclickListener(
      OnModelClickListener<ChatsHomeSummaryModel_, ChatsHomeSummaryModel.Holder> gotoclickListener);
}
