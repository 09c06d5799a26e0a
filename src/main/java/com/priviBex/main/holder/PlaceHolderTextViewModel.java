/*
 * Fills a single TextView with placeholderText: the Holder finds R.id.tvmessage once in bindView,
 * and bind writes the current text into that view each time the model is bound.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.textviewplaceholder)
public abstract class PlaceHolderTextViewModel extends EpoxyModelWithHolder<PlaceHolderTextViewModel.Holder> {
    @EpoxyAttribute
    public String placeholderText;

    @Override
    public void bind(Holder holder) {
        // A null placeholderText shows empty text, because TextView.setText treats null as an
        // empty string.
        Holder.getMessageView(holder).setText(placeholderText);
    }

    public static class Holder extends EpoxyHolder{

        private TextView tvmessage;

        public static TextView getMessageView(Holder holder) {
            return holder.tvmessage;
        }

        @Override
        public void bindView(View itemView){
            tvmessage=((TextView) itemView.findViewById(R.id.tvmessage));
        }
}
}
