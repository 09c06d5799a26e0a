/*
 * Declares the setters used to configure a StatusUpdatesModel row, each returning the builder so
 * calls can be chained. The attribute setters mirror the model's public fields, and the id
 * overloads give the row a stable identity for diffing. The remaining methods attach bind, unbind,
 * visibility and span-size callbacks.
 */
package com.priviBex.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

public interface StatusUpdatesModelBuilder {
    /**
     * Each overload combines its keys or numbers into the row's id; rows in the same list need
     * distinct ids for diffing to tell them apart.
     */
    StatusUpdatesModelBuilder id(@Nullable CharSequence key);

    StatusUpdatesModelBuilder id(long id);

    StatusUpdatesModelBuilder id(long id1, long id2);

    StatusUpdatesModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    StatusUpdatesModelBuilder id(@Nullable CharSequence key, long id);

    StatusUpdatesModelBuilder id(@Nullable Number... ids);

    StatusUpdatesModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Must be an Activity, because the share path casts it.
     */
    StatusUpdatesModelBuilder intentContext(Context context);

    StatusUpdatesModelBuilder filesdir(String filesDir);

    StatusUpdatesModelBuilder headline(String headlineText);

    StatusUpdatesModelBuilder statusImageView1Url(String image1Url);

    StatusUpdatesModelBuilder statusImageView2Url(String image2Url);

    StatusUpdatesModelBuilder statusImageView3Url(String image3Url);

    /**
     * Pixel sizes applied to all three images for the content types that bind handles.
     */
    StatusUpdatesModelBuilder mHeight(int height);

    StatusUpdatesModelBuilder mWidth(int width);

    StatusUpdatesModelBuilder text1(String text1);

    StatusUpdatesModelBuilder text2(String text2);

    StatusUpdatesModelBuilder text3(String text3);

    /**
     * bind recognises Songs, Status, StickEdits and CardEdits; any other value skips the
     * type-specific sizing, hints and button setup.
     */
    StatusUpdatesModelBuilder mContentType(String contentType);

    StatusUpdatesModelBuilder mStatusName(String statusName);

    StatusUpdatesModelBuilder myGlideOptionsDownSampleCollage(RequestOptions myGlideOptionsDownSampleCollage);

    /**
     * Each click setter comes in two forms: a plain View.OnClickListener, or an
     * OnModelClickListener that also receives the model and its holder.
     */
    StatusUpdatesModelBuilder statusclickListener1(OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder statusclickListener1(View.OnClickListener listener);

    StatusUpdatesModelBuilder statusclickListener2(OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder statusclickListener2(View.OnClickListener listener);

    StatusUpdatesModelBuilder statusclickListener3(OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder statusclickListener3(View.OnClickListener listener);

    StatusUpdatesModelBuilder statuslongclickListener1(OnModelLongClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder statuslongclickListener1(View.OnLongClickListener listener);

    StatusUpdatesModelBuilder statuslongclickListener2(OnModelLongClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder statuslongclickListener2(View.OnLongClickListener listener);

    StatusUpdatesModelBuilder statuslongclickListener3(OnModelLongClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder statuslongclickListener3(View.OnLongClickListener listener);

    StatusUpdatesModelBuilder addNameclickListener(OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder addNameclickListener(View.OnClickListener listener);

    StatusUpdatesModelBuilder clearNameclickListener(OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder clearNameclickListener(View.OnClickListener listener);

    StatusUpdatesModelBuilder mFirebaseAnalytics(FirebaseAnalytics mFirebaseAnalytics);

    /**
     * Callbacks run when this model is bound to or unbound from a view.
     */
    StatusUpdatesModelBuilder onBind(OnModelBoundListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder onUnbind(OnModelUnboundListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    StatusUpdatesModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StatusUpdatesModel_, StatusUpdatesModel.Holder> listener);

    /**
     * Lets the row span a chosen number of columns when the list uses a grid.
     */
    StatusUpdatesModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
