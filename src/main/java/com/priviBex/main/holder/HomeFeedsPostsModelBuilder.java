/*
 * Declares chained setters for a feed section model based on HomeFeedsPostsModel. They cover the
 * headline text, the two carousel card lists, the view-all click handler, and Epoxy's id, layout,
 * lifecycle listener and span hooks. Each call returns the builder, so a section can be configured
 * in one expression before it is added to a controller.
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
 * A builder interface to generate {@link HomeFeedsPostsModel} models.
 */
public interface HomeFeedsPostsModelBuilder {

    HomeFeedsPostsModelBuilder headlineText(String headlineText);

    /**
     * carousal1 fills the first row. Its list is always passed to the first carousel on bind.
     */
    HomeFeedsPostsModelBuilder carousal1(List<HomeFeedsPostsCarousalModel_> carousal1Models);

    /**
     * carousal2 may be null or empty, in which case the second row is hidden.
     */
    HomeFeedsPostsModelBuilder carousal2(List<HomeFeedsPostsCarousalModel_> carousal2Models);

    /**
     * Pass a plain view listener when the handler only needs the clicked view.
     */
    HomeFeedsPostsModelBuilder onClickListenerViewall(View.OnClickListener viewAllClickListener);

    /**
     * This overload takes a listener that receives the model and its holder along with the click,
     * instead of only the clicked view.
     */
    HomeFeedsPostsModelBuilder onClickListenerViewall(OnModelClickListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> viewAllClickListener);

    HomeFeedsPostsModelBuilder id(long id);

    HomeFeedsPostsModelBuilder id(long id1, long id2);

    HomeFeedsPostsModelBuilder id(@Nullable CharSequence key);

    HomeFeedsPostsModelBuilder id(@Nullable CharSequence key, long id2);

    HomeFeedsPostsModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    HomeFeedsPostsModelBuilder id(@Nullable Number... ids);

    HomeFeedsPostsModelBuilder layout(@LayoutRes int layoutRes);

    HomeFeedsPostsModelBuilder onBind(OnModelBoundListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> listener);

    HomeFeedsPostsModelBuilder onUnbind(OnModelUnboundListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> listener);

    HomeFeedsPostsModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> listener);

    HomeFeedsPostsModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HomeFeedsPostsModel_, HomeFeedsPostsModel.Holder> listener);

    /**
     * Lets a grid layout give the whole section a custom span count.
     */
    HomeFeedsPostsModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
