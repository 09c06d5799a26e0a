/*
 * Binds one image tile of a sticker stamp carousel. bind chooses a Glide load by stampType: null
 * loads a local file, and three named types load a URL with their own size, layout params or
 * options, while any other type loads nothing. Image loading runs inside a try block whose
 * exceptions are logged, and the click listener is set after it in every case.
 */
package com.priviBex.main.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.stickers_stamp_carousal)
public abstract class StickersStampModel extends EpoxyModelWithHolder<StickersStampModel.Holder> {

    private String TAG="StickerStampModel";

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public CircularProgressDrawable loadingDrawable;

    @EpoxyAttribute
    public String imageUrl;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener clickListener;

    @EpoxyAttribute
    public String stampType;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public RequestOptions glideOptions;


    /**
     * LinearLayout.LayoutParams sizes are in pixels, here 150 wide by 500 tall; each model
     * instance owns its own pair, which bind puts on the image view for the avatar types.
     */
    public LinearLayout.LayoutParams portraitLayoutParams=new LinearLayout.LayoutParams(150,500);

    public LinearLayout.LayoutParams centeredLayoutParams=new LinearLayout.LayoutParams(250,400);


    @Override
    public void bind(Holder holder) {


        try {

            // No stamp type means the image is a local file
            if (stampType==null) {


                Glide.with(Holder.getStickersStamp(holder))
                        .load("file://" + imageUrl)
                        .override(150, 150)
                        .thumbnail(0.3f)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.progress_animation)
                        .into(Holder.getStickersStamp(holder));


            } else if (stampType.equals("ArAvatars")) {


                Holder.getStickersStamp(holder).setLayoutParams(portraitLayoutParams);


                // override(150, 500) decodes at the same size as portraitLayoutParams, and
                // fitCenter scales the image to fit inside that box without cropping.
                Glide.with(Holder.getStickersStamp(holder))
                        .load(imageUrl)
                        .override(150, 500)
                        .fitCenter()
                        .thumbnail(0.3f)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.progress_animation)
                        .into(Holder.getStickersStamp(holder));


            } else if (stampType.equals("FaceFilters")) {

                // Size and scaling come from glideOptions here, unlike the local file and
                // ArAvatars branches.
                Glide.with(Holder.getStickersStamp(holder))
                        .load(imageUrl)
                        .apply(glideOptions)
                        .thumbnail(0.3f)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.progress_animation)
                        .into(Holder.getStickersStamp(holder));


            }
            else if (stampType.equals("MyArAvatars")) {


                // Gravity CENTER centers the view within a LinearLayout parent; it is set on the
                // field before the params go onto the view.
                centeredLayoutParams.gravity=Gravity.CENTER;


                Holder.getStickersStamp(holder).setLayoutParams(centeredLayoutParams);


                Glide.with(Holder.getStickersStamp(holder))
                        .load(imageUrl)
                        .apply(glideOptions)
                        .thumbnail(0.3f)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.progress_animation)
                        .into(Holder.getStickersStamp(holder));

            }
        }
        catch (Exception e) {
            // A failed load setup is logged and bind goes on, so the click listener below is still
            // set.
            AppHelper.logException("Exception with image load into stamps carousal ",e);
        }

        Holder.getStickersStamp(holder).setOnClickListener(clickListener);

    }

    public static class Holder extends EpoxyHolder {

        private ImageView stickersstamp;



        public static ImageView getStickersStamp(Holder holder) {
            return holder.stickersstamp;
        }

        @Override
        public void bindView(View itemView) {

            // Epoxy calls this once per created view; the id must exist in stickers_stamp_carousal
            // or the field stays null.
            stickersstamp = (ImageView) itemView.findViewById(R.id.stickersstamp);

        }
    }

}
