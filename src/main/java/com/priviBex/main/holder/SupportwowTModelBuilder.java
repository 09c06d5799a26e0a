/*
 * Declares the chained setters for a support row whose bind shows share and status actions and an
 * optional review action. Each setter returns the builder, so configuration can be written as one
 * chain before adding the model to a controller. The listener setters are typed with
 * SupportwowTModel_ and SupportwowTModel.Holder, so callbacks receive the concrete model and its
 * three text views. showRating decides whether the review view appears, and a single click
 * listener serves every visible view.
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

public interface SupportwowTModelBuilder {
    SupportwowTModelBuilder id(long id);

    SupportwowTModelBuilder id(long id, long id2);

    SupportwowTModelBuilder id(@Nullable CharSequence key);

    SupportwowTModelBuilder id(@Nullable CharSequence key, long id2);

    SupportwowTModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * Combines several numbers into one row id, for example a list position and a section number.
     */
    SupportwowTModelBuilder id(@Nullable Number... ids);

    SupportwowTModelBuilder layout(@LayoutRes int layoutRes);

    SupportwowTModelBuilder onBind(OnModelBoundListener<SupportwowTModel_, SupportwowTModel.Holder> arg);

    SupportwowTModelBuilder onUnbind(OnModelUnboundListener<SupportwowTModel_, SupportwowTModel.Holder> arg);

    SupportwowTModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SupportwowTModel_, SupportwowTModel.Holder> arg);

    SupportwowTModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SupportwowTModel_, SupportwowTModel.Holder> arg);

    /**
     * Only Boolean.TRUE shows the review view. Both null and false hide it.
     */
    SupportwowTModelBuilder showRating(Boolean showRating);

    /**
     * Both overloads set the one listener shared by all three text views, so a handler must tell
     * clicks apart by view.
     */
    SupportwowTModelBuilder clickListener(View.OnClickListener clickListener);

    SupportwowTModelBuilder clickListener(
            OnModelClickListener<SupportwowTModel_, SupportwowTModel.Holder> clickListener);

    /**
     * Lets a grid layout give this row a span size other than the default.
     */
    SupportwowTModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
