/*
 * Binds a row of three text views (share, status and review) to one shared click listener. The
 * share and status views always receive the listener. The review view is shown and wired only when
 * showRating is TRUE, and is set to GONE otherwise. Holder finds the three views once in bindView,
 * and bind reaches them through its static getters.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.supportwowt)
public abstract class SupportwowTModel extends EpoxyModelWithHolder<SupportwowTModel.Holder> {
    /**
     * DoNotHash leaves this listener out of equals and hashCode, so passing a new listener
     * instance does not by itself cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener clickListener;


    @EpoxyAttribute
    public Boolean showRating;


    @Override
    public void bind(Holder holder) {
        Holder.getShareText(holder).setOnClickListener(clickListener);
        Holder.getStatusText(holder).setOnClickListener(clickListener);


         // Boolean.TRUE.equals treats a null showRating like false, so an unset flag hides the
         // review view instead of throwing on unboxing.
         if (Boolean.TRUE.equals(showRating)) {
             Holder.getReviewText(holder).setVisibility(View.VISIBLE);
             Holder.getReviewText(holder).setOnClickListener(clickListener);
         } else {
             Holder.getReviewText(holder).setVisibility(View.GONE);
         }

    }



    public static class Holder extends EpoxyHolder {
        private TextView tvshare;
        private TextView tvstatus;
        private TextView tvreview;

        public static TextView getShareText(Holder holder) {
            return holder.tvshare;
        }

        public static TextView getStatusText(Holder holder) {
            return holder.tvstatus;
        }

        public static TextView getReviewText(Holder holder) {
            return holder.tvreview;
        }

        @Override
        public void bindView(View itemView) {

            // findViewById returns null for an id that is missing from the inflated layout, and
            // bind would then fail when it uses that view.
            tvshare = itemView.findViewById(R.id.tvshare);
            tvstatus = itemView.findViewById(R.id.tvstatus);
            tvreview = itemView.findViewById(R.id.tvreview);


        }
    }



}
