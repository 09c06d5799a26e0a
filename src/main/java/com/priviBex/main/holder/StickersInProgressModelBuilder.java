package com.priviBex.main.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface StickersInProgressModelBuilder {
  StickersInProgressModelBuilder onBind(OnModelBoundListener<StickersInProgressModel_, StickersInProgressModel.Holder> listener);

  StickersInProgressModelBuilder onUnbind(OnModelUnboundListener<StickersInProgressModel_, StickersInProgressModel.Holder> listener);

  StickersInProgressModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StickersInProgressModel_, StickersInProgressModel.Holder> listener);

  StickersInProgressModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StickersInProgressModel_, StickersInProgressModel.Holder> listener);

  StickersInProgressModelBuilder id(long id);

  StickersInProgressModelBuilder id(@Nullable Number... ids);

  StickersInProgressModelBuilder id(long id1, long id2);

  StickersInProgressModelBuilder id(@Nullable CharSequence key);

  StickersInProgressModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  StickersInProgressModelBuilder id(@Nullable CharSequence key, long id);

  StickersInProgressModelBuilder layout(@LayoutRes int layoutRes);

  StickersInProgressModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
