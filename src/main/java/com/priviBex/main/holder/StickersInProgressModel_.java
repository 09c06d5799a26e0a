package com.priviBex.main.holder;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.priviBex.main.R;

/**
 * Model over StickersInProgressModel, written by hand in the form Epoxy's processor would generate
 * (no annotation processor runs in this build), with only the members the controllers use.
 */
public class StickersInProgressModel_ extends StickersInProgressModel
    implements GeneratedModel<StickersInProgressModel.Holder> {

  @Override
  public StickersInProgressModel.Holder createNewHolder() {
    return new StickersInProgressModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, StickersInProgressModel.Holder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final StickersInProgressModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.stickersinprogress;
  }
}
