package com.priviBex.main.holder;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.priviBex.main.R;

/**
 * Footer row shown while the sticker pack list is still short: an indeterminate progress bar.
 */
@EpoxyModelClass(layout = R.layout.stickersinprogress)
public abstract class StickersInProgressModel extends EpoxyModelWithHolder<StickersInProgressModel.Holder> {

    public static class Holder extends EpoxyHolder {
        @Override
        public void bindView(View itemView) {
        }
    }
}
