/*
 * Binds one news post from a PostAssets to a row of the newsfeedview layout. Epoxy first calls
 * Holder.bindView, which looks up the row's views by id, and bind then reaches those views through
 * Holder's static getters. bind fills the publisher, title and description text and attaches
 * feedsclickListener to the row container. It then picks one of three image modes: a multi-image
 * grid when the post has image URLs, a single image when tag3 holds an http link, and otherwise a
 * YouTube thumbnail with a video icon. Glide loads every image with a progress placeholder.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.priviBex.main.R;
import com.priviBex.main.data.PostAssets;

@EpoxyModelClass(layout = R.layout.newsfeedview)
public abstract class NewsFeedsModel extends EpoxyModelWithHolder<NewsFeedsModel.Holder> {
 /**
  * Must be set before binding, because bind reads it without a null check.
  */
 @EpoxyAttribute
 public PostAssets mPostAssets;
    /**
     * With DoNotHash, only whether this listener is null counts in equals and the hash, so
     * replacing it alone does not mark the row as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener feedsclickListener;

  @Override
  public void bind(Holder holder) {
   // Publisher text comes from celebid, the title from posttext and the description from tag1.
   Holder.getPublisher(holder).setText(mPostAssets.getCelebid());
   Holder.getNewstitle(holder).setText(mPostAssets.getPosttext());
   Holder.getNewsdescription(holder).setText(mPostAssets.getTag1());
      // A null feedsclickListener removes any click handler left on the container.
      Holder.getRellaynewsfeed(holder).setOnClickListener(feedsclickListener);

   String celebid=mPostAssets.getCelebid();
    // A non-empty image list selects the multi-image layout. It reads entries 0, 1 and 2; a small
    // tile whose entry is missing shows the placeholder.
    if(mPostAssets.getImageurls()!=null&& mPostAssets.getImageurls().size()!=0){
        // Every branch sets the visibility of each image view, so a recycled row that last showed
        // another mode does not keep its old views visible.
        Holder.getVideoiconfeeds(holder).setVisibility(View.GONE);
        Holder.getImagenews(holder).setVisibility(View.GONE);
        Holder.getMultipleimageslinlayout(holder).setVisibility(View.VISIBLE);
        // The large tile is loaded at 300 by 400 pixels and center-cropped, with a 30% size
        // thumbnail shown while the full image loads.
        Glide.with(Holder.getMultipleimagelargeanchor(holder))
                .load(mPostAssets.getImageurls().get(0))
                .override(300, 400).centerCrop().thumbnail(0.3f).placeholder(R.drawable.progress_animation)
                .into(Holder.getMultipleimagelargeanchor(holder));

        // Example: with two URLs, the large tile gets entry 0, image1 gets entry 1, and image2
        // loads null and keeps the placeholder.
        Glide.with(Holder.getImage2(holder))
                .load(mPostAssets.getImageurls().size() > 2 ? mPostAssets.getImageurls().get(2) : null)
                .override(150, 150).centerCrop().thumbnail(0.3f).placeholder(R.drawable.progress_animation)
                .into(Holder.getImage2(holder));

        Glide.with(Holder.getImage1(holder))
                .load(mPostAssets.getImageurls().size() > 1 ? mPostAssets.getImageurls().get(1) : null)
                .override(150, 150).centerCrop().thumbnail(0.3f).placeholder(R.drawable.progress_animation)
                .into(Holder.getImage1(holder));
        if(mPostAssets.getImageurls().size()<=2){
            mPostAssets.getImageurls().size();
        }
    }else{
        Holder.getMultipleimageslinlayout(holder).setVisibility(View.GONE);
        // Any tag3 that contains "http" is loaded straight as an image URL, and the video icon is
        // hidden.
        if(mPostAssets.getTag3()!=null&&mPostAssets.getTag3().contains("http")){

            Holder.getImagenews(holder).setVisibility(View.VISIBLE);
            Glide.with(Holder.getImagenews(holder)).load(mPostAssets.getTag3())
                    .override(500, 300).centerCrop().thumbnail(0.3f).placeholder(R.drawable.progress_animation)
                    .into(Holder.getImagenews(holder));

            Holder.getVideoiconfeeds(holder).setVisibility(View.GONE);
        }else{
            // Otherwise tag3 is put into the YouTube thumbnail URL as a video id and the video
            // icon is shown over it; a null tag3 becomes the text "null" in that URL.
            Holder.getImagenews(holder).setVisibility(View.VISIBLE);
            Holder.getVideoiconfeeds(holder).setVisibility(View.VISIBLE);
            Glide.with(Holder.getImagenews(holder)).load("https://img.youtube.com/vi/"+mPostAssets.getTag3()+"/hqdefault.jpg")
                    .override(0, 300).centerCrop().thumbnail(0.3f).placeholder(R.drawable.progress_animation).into(Holder.getImagenews(holder));

        }
    }
  }

  /**
   * Holds the row's view references. They stay null until bindView runs, so bind depends on that
   * call coming first.
   */
  public static  class Holder extends EpoxyHolder{

    private TextView publisher;
  private TextView newstime;
  private ImageView videoiconfeeds;
  private TextView newstitle;
  private ImageView imagenews;
  private TextView newsdescription;
   private LinearLayout multipleimageslinlayin;
   private LinearLayout multipleimageslinlayout;
    public static TextView getPublisher(Holder holder) {
        return holder.publisher;
    }

    public static TextView getNewstitle(Holder holder) {
        return holder.newstitle;
    }

    public static TextView getNewsdescription(Holder holder) {
        return holder.newsdescription;
    }

    public static RelativeLayout getRellaynewsfeed(Holder holder) {
        return holder.rellaynewsfeed;
    }

    private RelativeLayout rellaynewsfeed;

    public static LinearLayout getMultipleimageslinlayout(Holder holder) {
        return holder.multipleimageslinlayout;
    }

    public static ImageView getImagenews(Holder holder) {
        return holder.imagenews;
    }

    public static ImageView getVideoiconfeeds(Holder holder) {
        return holder.videoiconfeeds;
    }

    private YouTubeThumbnailView thumbnailnews;
    public static ImageView getMultipleimagelargeanchor(Holder holder) {
        return holder.multipleimagelargeanchor;
    }

    public static ImageView getImage2(Holder holder) {
        return holder.image2;
    }

    public static ImageView getImage1(Holder holder) {
        return holder.image1;
    }

    private ImageView multipleimagelargeanchor;
    private  ImageView image1;
    private  ImageView image2;
@Override
public void bindView(final View itemView) {
            // newsfeedview must contain each id looked up here, since a missing id leaves its
            // field null and bind uses these views without checks.
            publisher = (TextView) itemView.findViewById(R.id.publisher);
            newstime = (TextView) itemView.findViewById(R.id.newstime);
            newstitle = (TextView) itemView.findViewById(R.id.newstitle);
            imagenews = (ImageView) itemView.findViewById(R.id.imagenews);
            videoiconfeeds = (ImageView) itemView.findViewById(R.id.videoiconfeeds);
            newsdescription = (TextView) itemView.findViewById(R.id.newsdescription);
            rellaynewsfeed = (RelativeLayout) itemView.findViewById(R.id.rellaynewsfeed);
            multipleimageslinlayout = (LinearLayout) itemView.findViewById(R.id.multipleimageslinlayout);
            multipleimageslinlayin = (LinearLayout) itemView.findViewById(R.id.multipleimageslinlayin);
            multipleimagelargeanchor = (ImageView) itemView.findViewById(R.id.multipleimagelargeanchor);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
            image2 = (ImageView) itemView.findViewById(R.id.image2);



  }

  }
}
