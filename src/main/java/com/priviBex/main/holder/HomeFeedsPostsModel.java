/*
 * Lays out one home feed section: a headline, up to two horizontal carousels of post cards and a
 * view-all link. bind copies the model's attributes into the views that Holder.bindView looked up
 * in the homefeeds_posts_2rows layout, so bindView must run before bind. The second carousel
 * appears only when it has cards.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.priviBex.main.R;

import java.util.List;

@EpoxyModelClass(layout = R.layout.homefeeds_posts_2rows)
public abstract class HomeFeedsPostsModel extends EpoxyModelWithHolder<HomeFeedsPostsModel.Holder> {

    @EpoxyAttribute
    public String headlineText;

    @EpoxyAttribute
    public List<HomeFeedsPostsCarousalModel_> carousal1Models;

    @EpoxyAttribute
    public List<HomeFeedsPostsCarousalModel_> carousal2Models;

    /**
     * With DoNotHash, only whether a listener is set counts toward diffing. A new listener object
     * on each build therefore does not force a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) public View.OnClickListener viewAllClickListener;

    @Override
    public void bind(Holder holder) {
        holder.headlineView.setText(headlineText);
        // The first carousel always receives its list, even when that list is empty.
        holder.carousal1View.setModels(carousal1Models);
        // A null or empty second list hides the row with GONE so it takes no space. For example,
        // size 0 hides the row, while size 3 sets the models and shows the row.
        if(carousal2Models!=null && carousal2Models.size()>0) {
            holder.carousal2View.setModels(carousal2Models);
            holder.carousal2View.setVisibility(View.VISIBLE);
        }else{
            holder.carousal2View.setVisibility(View.GONE);
        }
        holder.viewAllView.setOnClickListener(viewAllClickListener);
    }

    public static class Holder extends EpoxyHolder {
        public TextView headlineView;
        public Carousel carousal1View;
        public Carousel carousal2View;
        public TextView viewAllView;
        @Override
        public void bindView(View itemView) {
            // The views are looked up once per created view and reused by every later bind.
            headlineView = (TextView) itemView.findViewById(R.id.headlinefeeds);
            carousal1View = (Carousel) itemView.findViewById(R.id.feedscarousal1);
            carousal2View = (Carousel) itemView.findViewById(R.id.feedscarousal2);
            viewAllView = (TextView) itemView.findViewById(R.id.tvviewall);
        }
    }
}
