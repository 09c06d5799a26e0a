/*
 * Lists the chainable setters of the sticker list row model, which StickersListModel_ implements
 * so each call returns the builder for the next one. Apart from the id, layout and listener hooks,
 * each setter writes one attribute field of the model.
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

public interface StickersListModelBuilder {

    StickersListModelBuilder id(@Nullable CharSequence key);

    StickersListModelBuilder id(long id);

    StickersListModelBuilder id(long id1, long id2);

    StickersListModelBuilder id(@Nullable CharSequence key, long id1);

    /**
     * The id overloads all end in the base Epoxy model's id methods, which fold the given keys or
     * numbers into one long id used to match rows across updates.
     */
    StickersListModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);

    StickersListModelBuilder id(@Nullable Number... ids);

    StickersListModelBuilder layout(@LayoutRes int layoutRes);

    StickersListModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * This overload takes a listener that also receives the model and holder; the implementation
     * wraps it into a plain view click listener.
     */
    StickersListModelBuilder clickListener(
            OnModelClickListener<StickersListModel_, StickersListModel.Holder> clickListener);

    StickersListModelBuilder headertext(String headertext);

    StickersListModelBuilder collageUrl(String collageUrl);

    StickersListModelBuilder downloadnumber(String downloadnumber);

    StickersListModelBuilder stickerscount(String stickerscount);

    StickersListModelBuilder downloadaction(Boolean downloadaction);

    StickersListModelBuilder fullpackname(String fullpackname);

    /**
     * Sets the Glide options field that bind applies to the collage image load.
     */
    StickersListModelBuilder myGlideOptionsDownSampleCollage(RequestOptions myGlideOptionsDownSampleCollage);

    /**
     * Bound and unbound listeners run after the model's bind and unbind; visibility listeners run
     * before the base model's visibility handling.
     */
    StickersListModelBuilder onBind(
            OnModelBoundListener<StickersListModel_, StickersListModel.Holder> onModelBoundListener);

    StickersListModelBuilder onUnbind(
            OnModelUnboundListener<StickersListModel_, StickersListModel.Holder> onModelUnboundListener);

    StickersListModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<StickersListModel_, StickersListModel.Holder> onModelVisibilityStateChangedListener);

    StickersListModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<StickersListModel_, StickersListModel.Holder> onModelVisibilityChangedListener);

    StickersListModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
