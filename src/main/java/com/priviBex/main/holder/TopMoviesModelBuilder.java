/*
 * Declares the chainable setters for building TopMoviesModel instances. Each method sets one
 * attribute, listener or Epoxy option and returns the builder so that calls can be chained. The
 * attribute setters match the annotated fields of TopMoviesModel, and the listener types are bound
 * to TopMoviesModel_ and its Holder.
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
import com.priviBex.main.data.MoviesNowDbLocal;

import java.util.List;

public interface TopMoviesModelBuilder {

  TopMoviesModelBuilder id(long id);

  TopMoviesModelBuilder id(long id1, long id2);

  TopMoviesModelBuilder id(@Nullable CharSequence key);

  TopMoviesModelBuilder id(@Nullable CharSequence key, long id);

  TopMoviesModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  TopMoviesModelBuilder id(@Nullable Number... ids);

  TopMoviesModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Sets the list that bind draws its random movie from, so the list should not be empty.
   */
  TopMoviesModelBuilder mTopMovies(List<MoviesNowDbLocal> topMovies);

  TopMoviesModelBuilder onBind(OnModelBoundListener<TopMoviesModel_, TopMoviesModel.Holder> listener);

  TopMoviesModelBuilder onUnbind(OnModelUnboundListener<TopMoviesModel_, TopMoviesModel.Holder> listener);

  TopMoviesModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopMoviesModel_, TopMoviesModel.Holder> listener);

  TopMoviesModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopMoviesModel_, TopMoviesModel.Holder> listener);

  TopMoviesModelBuilder headline(String headline);

  /**
   * Takes a model-aware listener that also receives the model and holder, as an alternative to the
   * plain View.OnClickListener overload below.
   */
  TopMoviesModelBuilder viewAllListener(OnModelClickListener<TopMoviesModel_, TopMoviesModel.Holder> listener);

  TopMoviesModelBuilder viewAllListener(View.OnClickListener viewAllListener);

  TopMoviesModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
