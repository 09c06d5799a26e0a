/*
 * Binds the sticker instructions row: Holder.bindView looks up the two text views once per view,
 * and bind attaches click listeners to them through Holder's static getters. Both listener fields
 * are marked DoNotHash, so swapping in a new listener instance alone does not count as a change to
 * the model.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.stickerinstructionslayout)
public abstract class StickerInstructionsModel extends EpoxyModelWithHolder<StickerInstructionsModel.Holder> {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener clickListener;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener errorClickListener;

    // The error text uses the error click listener when set, otherwise the general click listener.
    @Override
    public void bind(Holder holder) {
        Holder.getTvStickerInstructions(holder).setOnClickListener(clickListener);
        Holder.getTvErrorInstructions(holder).setOnClickListener(
                errorClickListener != null ? errorClickListener : clickListener);
    }

    public static class Holder extends EpoxyHolder {
        private TextView tvstickerinstructions;
        private TextView tverrorinstructions;

        public static TextView getTvStickerInstructions(Holder holder) {
            return  holder.tvstickerinstructions;
        }

        public static TextView getTvErrorInstructions(Holder holder) {
            return  holder.tverrorinstructions;
        }

        @Override
        public void bindView(View view) {
            // Both ids must exist in the inflated layout, since bind calls setOnClickListener on
            // each result without a null check.
            tvstickerinstructions = (TextView) view.findViewById(R.id.tvstickerinstructions);
            tverrorinstructions = (TextView) view.findViewById(R.id.tverrorinstructions);
        }
    }
}
