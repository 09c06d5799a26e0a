/*
 * A card that holds a nested EpoxyRecyclerView of news-feed models and two text links that share
 * one click listener. bind passes the model list to the inner recycler and sets the listener on
 * both links. Holder.bindView looks up the views that bind then uses.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.priviBex.main.R;

import java.util.List;

@EpoxyModelClass(layout = R.layout.newsfeedsaggregated)
public abstract class NewsFeedsAggregatedModel extends EpoxyModelWithHolder<NewsFeedsAggregatedModel.Holder> {
    /**
     * DoNotHash leaves this listener out of equals and hashCode, so giving the model a new
     * listener instance alone does not make Epoxy treat it as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener viewallListener;

    @EpoxyAttribute
    public List<NewsFeedsModel_> newsFeeds;

    @Override
    public void bind(Holder holder) {
        // The list goes to the inner recycler as it is; its own models decide what each row shows.
        holder.newsFeedsRecycler.setModels(newsFeeds);
        holder.viewAllText.setOnClickListener(viewallListener);
        holder.goToFeedsText.setOnClickListener(viewallListener);
    }

    public static class Holder extends EpoxyHolder {
        public EpoxyRecyclerView newsFeedsRecycler;
        public TextView viewAllText;
        public TextView goToFeedsText;


        @Override
        public void bindView(View itemview) {
            viewAllText = itemview.findViewById(R.id.tvviewall);
            TextView headerText = itemview.findViewById(R.id.tvstickersheadercar);
            newsFeedsRecycler = itemview.findViewById(R.id.newsfeedsaggregated);
            goToFeedsText = itemview.findViewById(R.id.tvgotofeeds);
        }
    }
}
