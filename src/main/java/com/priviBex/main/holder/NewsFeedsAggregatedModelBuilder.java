/*
 * Declares the setters a controller uses to set up the news-feeds card: lifecycle callbacks, the
 * view-all click listener, the list of inner feed models, and the usual id, layout and span
 * options. Each method returns the builder, so calls can be chained.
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

/**
 * A builder interface for creating {@link NewsFeedsAggregatedModel}.
 */
public interface NewsFeedsAggregatedModelBuilder {

  NewsFeedsAggregatedModelBuilder onBind(OnModelBoundListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> listener);

  NewsFeedsAggregatedModelBuilder onUnbind(OnModelUnboundListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> listener);

  NewsFeedsAggregatedModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> listener);

  NewsFeedsAggregatedModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> listener);

  NewsFeedsAggregatedModelBuilder viewallListener(View.OnClickListener viewallListener);

  /**
   * Instead of a bare view, this callback is typed to receive the model class and its holder.
   */
  NewsFeedsAggregatedModelBuilder viewallListener(OnModelClickListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder> viewallListener);

  /**
   * NewsFeedsAggregatedModel.bind passes this list to the inner recycler's setModels.
   */
  NewsFeedsAggregatedModelBuilder newsFeeds(List<NewsFeedsModel_> newsFeeds);

  /**
   * The id overloads offer several ways to give the model its identity, from numbers, text keys or
   * a mix of the two.
   */
  NewsFeedsAggregatedModelBuilder id(long id);

  NewsFeedsAggregatedModelBuilder id(long id1, long id2);

  NewsFeedsAggregatedModelBuilder id(@Nullable CharSequence key);

  NewsFeedsAggregatedModelBuilder id(@Nullable CharSequence key1, long id2);

  NewsFeedsAggregatedModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  NewsFeedsAggregatedModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the model's default layout resource for this instance.
   */
  NewsFeedsAggregatedModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The callback lets a grid decide how many spans this item takes.
   */
  NewsFeedsAggregatedModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
