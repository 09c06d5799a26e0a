/*
 * Epoxy model for the top-movies row on layout topmovieshome, holding a headline, a view-all click
 * listener and the movie list that TopMoviesModel binds into its Holder. Each fluent setter calls
 * onMutation before writing, so changes are checked against the rules Epoxy enforces once the
 * model is in a controller. equals and hashCode compare the headline and the list by value but
 * every listener only by whether it is set, which decides when Epoxy treats the row as changed and
 * rebinds it. Bind, unbind and visibility events go to the superclass and to any optional listener
 * set through onBind, onUnbind, onVisibilityStateChanged or onVisibilityChanged.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.priviBex.main.R;
import com.priviBex.main.data.MoviesNowDbLocal;

import java.util.List;

public class TopMoviesModel_ extends TopMoviesModel implements GeneratedModel<TopMoviesModel.Holder>, TopMoviesModelBuilder {
  /**
   * Runs in handlePostBind after every bind; in equals and hashCode only whether it is null
   * counts, never which listener it is.
   */
  private OnModelBoundListener<TopMoviesModel_, TopMoviesModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TopMoviesModel_, TopMoviesModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TopMoviesModel_, TopMoviesModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TopMoviesModel_, TopMoviesModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public TopMoviesModel.Holder createNewHolder() {
    // Holder instance Epoxy binds to the inflated layout; one is made per view, not per model.
    return new TopMoviesModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state on addition so handlePreBind and handlePostBind can detect later
    // changes to it.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({  "unchecked"}) 
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if ( !(o instanceof TopMoviesModel_)) return false;
    if (!super.equals(o)) return false;
    TopMoviesModel_ that = (TopMoviesModel_) o;
    // Listeners are compared by presence only: two models with different non-null listeners are
    // equal, so a new lambda on each build does not by itself cause a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe value comparison, where a null headline equals only a null headline.
    if (headline != null ? !headline.equals(that.headline) : that.headline != null) {
      return false;
    }
    if ((viewAllListener == null) != (that.viewAllListener == null)) {
      return false;
    }
    // Compared with List.equals, element by element, so the outcome also depends on
    // MoviesNowDbLocal's own equals.
    if (mTopMovies != null ? !mTopMovies.equals(that.mTopMovies) : that.mTopMovies != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching the presence-only check in equals; with only the bound
    // listener set, this step gives 31 * super.hashCode() + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (headline != null ? headline.hashCode() : 0);
    result = 31 * result + (viewAllListener != null ? 1 : 0);
    result = 31 * result + (mTopMovies != null ? mTopMovies.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TopMoviesModel_{" +
        "headline=" + headline +
        ", viewAllListener=" + viewAllListener +
        ", mTopMovies=" + mTopMovies +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Layout used unless layout(int) has set another one.
    return R.layout.topmovieshome;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TopMoviesModel.Holder object,
      final int position) {
    // Throws if fields changed between addTo and this bind, using the state recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TopMoviesModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second check, so a listener that changes the model
      // makes that check throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TopMoviesModel_ headline(String headline) {
    // onMutation comes before the write, so a model already added to a controller is rejected
    // before its field changes.
    onMutation();
    this.headline = headline;
    return this;
  }

  public String headline() {
    return headline;
  }

  @Override
  public TopMoviesModel_ viewAllListener(OnModelClickListener<TopMoviesModel_, TopMoviesModel.Holder> viewAllListener) {
    onMutation();
    // Wrapping lets the click deliver this model and its holder to the callback; passing null
    // clears any listener.
    if (viewAllListener == null) {
      this.viewAllListener = null;
    } else {
      this.viewAllListener = new WrappedEpoxyModelClickListener<>(viewAllListener);
    }
    return this;
  }

  @Override
  public TopMoviesModel_ viewAllListener(View.OnClickListener viewAllListener) {
    onMutation();
    // A plain View.OnClickListener is stored directly and replaces a wrapped one set earlier.
    this.viewAllListener = viewAllListener;
    return this;
  }

  public View.OnClickListener viewAllListener() {
    return viewAllListener;
  }

  @Override
  public TopMoviesModel_ mTopMovies(List<MoviesNowDbLocal> topMovies) {
    onMutation();
    // Keeps the caller's list reference, so later changes to that list show up in equals and
    // hashCode.
    this.mTopMovies = topMovies;
    return this;
  }

  public List<MoviesNowDbLocal> mTopMovies() {
    return mTopMovies;
  }

  @Override
  public TopMoviesModel_ id(long id) {
    // Each id, layout, show, hide and span overload delegates to EpoxyModel and returns this so
    // calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public TopMoviesModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopMoviesModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopMoviesModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TopMoviesModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TopMoviesModel_ id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public TopMoviesModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TopMoviesModel_ onBind(
      OnModelBoundListener<TopMoviesModel_, TopMoviesModel.Holder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    // Setting a listener is a mutation too and changes equals when it switches between null and
    // non-null.
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public TopMoviesModel_ onUnbind(
      OnModelUnboundListener<TopMoviesModel_, TopMoviesModel.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public TopMoviesModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopMoviesModel_, TopMoviesModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public TopMoviesModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TopMoviesModel_, TopMoviesModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(TopMoviesModel.Holder object) {
    // The superclass unbind runs first; the unbound listener then sees the holder after that work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TopMoviesModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Here the listener runs before the superclass handler, the reverse of the order in unbind.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TopMoviesModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TopMoviesModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TopMoviesModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TopMoviesModel_ reset() {
    // Every field is nulled before super.reset, so a reused model keeps no data or listeners from
    // its last use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    headline = null;
    viewAllListener = null;
    mTopMovies = null;
    super.reset();
    return this;
  }

  @Override
  public TopMoviesModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TopMoviesModel_ show(boolean show) {
    super.show(show);
    return this;
  }
}
