/*
 * Binds one personal-sticks feed card: three text views, a Glide-loaded image and a single button
 * chosen by layoutType. Epoxy inflates homefeeds_personalsticks_day, Holder.bindView looks up the
 * views once, and bind fills them from the public attributes each time the card is shown.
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
import com.bumptech.glide.request.RequestOptions;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.homefeeds_personalsticks_day)
public abstract class HomeFeedsPersonStickDay extends EpoxyModelWithHolder<HomeFeedsPersonStickDay.Holder> {

    @EpoxyAttribute public String imageUrl;
    @EpoxyAttribute public String headlineText;
    @EpoxyAttribute public String text3;
    @EpoxyAttribute public String text4;
    @EpoxyAttribute public String layoutType;
    /**
     * DoNotHash keeps the listener and the options out of the model's hash, so a new instance on
     * each build does not count as a change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener buttonClickListener;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public RequestOptions glideOptionsDownSample;



    @Override
    public void bind(Holder holder) {

        holder.headlineView.setText(headlineText);

        holder.text3View.setText(text3);

        holder.text4View.setText(text4);

        // Glide first shows the progress placeholder, then a thumbnail at 0.3 of the full size,
        // then the full image, at IMMEDIATE priority.
        Glide.with(holder.imageView).load(imageUrl).apply(glideOptionsDownSample).thumbnail(0.3f).placeholder(R.drawable.progress_animation).
                priority(Priority.IMMEDIATE).into(holder.imageView);

        // Crosswords entries use their own button; all others use the default one.
        if (layoutType!=null &&  layoutType.equals("CrossWords")) {
            // Both buttons' visibility is set on every bind because Epoxy reuses holders; a button
            // hidden for one card would otherwise stay hidden for the next.
            holder.crosswordsButtonView.setVisibility(View.VISIBLE);
            holder.buttonView.setVisibility(View.GONE);
            holder.crosswordsButtonView.setOnClickListener(buttonClickListener);
        }
        else{
            // A null layoutType or any other value, including a different case of CrossWords,
            // shows the default button.
            holder.buttonView.setVisibility(View.VISIBLE);
            holder.crosswordsButtonView.setVisibility(View.GONE);
            holder.buttonView.setOnClickListener(buttonClickListener);
        }

    }

    public static class Holder extends EpoxyHolder {
        public ImageView imageView;
        public TextView headlineView;
        public TextView text3View;
        public TextView text4View;
        public TextView crosswordsButtonView;
        public TextView buttonView;


        @Override
        public void bindView(View itemView) {
            // Lookups run once per holder; both button views are cast to TextView, so those ids
            // must be TextViews or subclasses in the layout.
            headlineView = (TextView) itemView.findViewById(R.id.textViewheadline);
            imageView  = (ImageView) itemView.findViewById(R.id.imageView);
            text3View = (TextView) itemView.findViewById(R.id.textView3);
            text4View = (TextView) itemView.findViewById(R.id.textView4);
            buttonView = (TextView) itemView.findViewById(R.id.tvbutton);
            crosswordsButtonView =(TextView) itemView.findViewById(R.id.tvbuttoncrosswords);
        }
    }

}
