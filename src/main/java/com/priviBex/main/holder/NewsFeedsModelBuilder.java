/*
 * Lists the chained setters that callers use to configure a NewsFeedsModel_ row: ids, layout,
 * lifecycle and visibility listeners, span size, the post data and the row's click listener. Each
 * method returns the builder, so calls can be chained.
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
import com.priviBex.main.data.PostAssets;

public interface NewsFeedsModelBuilder {

    /**
     * The id overloads give the row a stable identity built from numbers, text, or both.
     */
    NewsFeedsModelBuilder id(long id);

    NewsFeedsModelBuilder id(long id1, long id2);

    NewsFeedsModelBuilder id(@Nullable CharSequence key);

    NewsFeedsModelBuilder id(@Nullable CharSequence key, long id);

    NewsFeedsModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    NewsFeedsModelBuilder id(@Nullable Number... ids);

    NewsFeedsModelBuilder layout(@LayoutRes int layoutRes);

    NewsFeedsModelBuilder onBind(OnModelBoundListener<NewsFeedsModel_, NewsFeedsModel.Holder> listener);

    NewsFeedsModelBuilder onUnbind(OnModelUnboundListener<NewsFeedsModel_, NewsFeedsModel.Holder> listener);

    NewsFeedsModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewsFeedsModel_, NewsFeedsModel.Holder> listener);

    NewsFeedsModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NewsFeedsModel_, NewsFeedsModel.Holder> listener);


    NewsFeedsModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    NewsFeedsModelBuilder mPostAssets(PostAssets postAssets);

    /**
     * The OnModelClickListener form is given the model and holder on each click, while the
     * View.OnClickListener form is used as is.
     */
    NewsFeedsModelBuilder feedsclickListener(OnModelClickListener<NewsFeedsModel_, NewsFeedsModel.Holder> clickListener);

    NewsFeedsModelBuilder feedsclickListener(View.OnClickListener clickListener);

}
