/*
 * Binds a special-block header row: it shows or hides the headline and loads the banner image with
 * Glide into views its holder looks up once.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.homefeeds_specialblock_header)
public abstract class HomeFeedsSpecialBlockHeader extends EpoxyModelWithHolder<HomeFeedsSpecialBlockHeader.Holder> {

  @EpoxyAttribute
  public String headline;
  @EpoxyAttribute
  public String imageUrl;


  @Override
  public void bind(Holder holder) {

    // Only null or exactly one space hides the headline; an empty string keeps the view visible
    // with no text.
    if (headline != null && !headline.equals(" ")) {
      Holder.getHeadlineView(holder).setText(headline);
      Holder.getHeadlineView(holder).setVisibility(View.VISIBLE);
    } else
      Holder.getHeadlineView(holder).setVisibility(View.GONE);


    // Shows the placeholder, then a thumbnail at 30% of the target size, then the full image
    // fitted with centerInside, at immediate priority.
    Glide.with(Holder.getBannerView(holder))
        .load(imageUrl)
        .centerInside()
        .thumbnail(0.3f)
        .placeholder(R.drawable.progress_animation)
        .priority(Priority.IMMEDIATE)
        .into(Holder.getBannerView(holder));

  }

  public static class Holder extends EpoxyHolder {
    private TextView headlinesplblock;
    private ImageView specialblockheadbanner;


    public static TextView getHeadlineView(Holder holder) {
      return holder.headlinesplblock;
    }

    public static ImageView getBannerView(Holder holder) {
      return holder.specialblockheadbanner;
    }

    /**
     * Both ids must exist in the item layout, otherwise the static getters return null and bind
     * fails.
     */
    @Override
    public void bindView(View itemView) {
        headlinesplblock = itemView.findViewById(R.id.headlinesplblock);
        specialblockheadbanner = itemView.findViewById(R.id.specialblockheadbanner);
    }
  }

}
