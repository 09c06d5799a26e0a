/*
 * Shows image URLs as square tiles in a grid, each with a caption chosen by its position, and tags
 * every tile with its URL and position. A tap reads those tags back and opens an editor. In
 * background mode it starts an activity loaded by class name with sticker-pack extras. In collage
 * mode it starts FanCollageEditActivity. Each launch logs an analytics event with the position and
 * URL. The holder is an inner class, so it reads the adapter's width, mode, context and analytics
 * fields directly.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class FanCollageListAdapter extends RecyclerView.Adapter<FanCollageListAdapter.CollageListHolder> {


    /**
     * Screen width in pixels; each tile takes half of it for the two-column grid.
     */
    private int width;

    public class CollageListHolder extends RecyclerView.ViewHolder{

        private ImageView stickersview;

        private TextView collageitemtext;

        public CollageListHolder(@NonNull View itemView) {
            super(itemView);

            // Stores the analytics instance on the adapter field; each new holder reassigns it
            // from the application context.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextstickers.getApplicationContext());

            stickersview = (ImageView) itemView.findViewById(R.id.collageitemview);
            collageitemtext  = (TextView) itemView.findViewById(R.id.collageitemtext);

            try{
                stickersview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The mode is read at click time from the adapter field, which is fixed at
                        // construction.
                        if(backGroundFlow){
                            try{
                                // The editor activity is looked up by class name at run time. If
                                // it cannot be loaded, the exception is caught and logged, and
                                // nothing starts.
                                Intent intent = new Intent(contextstickers, Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity"));
                                intent.putExtra("StickerPack","Background Stickers");
                                intent.putExtra("StickerName","bgsticker");
                                // The position tag is the Integer set during bind, so it arrives
                                // as decimal text, such as "3".
                                intent.putExtra("position",v.getTag(R.id.collageposition).toString());
                                intent.putExtra("url",v.getTag(R.id.collageurl).toString());
                                ((Activity)contextstickers).startActivity(intent);
                                Bundle bundle = new Bundle();
                                bundle.putString("Position",v.getTag(R.id.collageposition).toString());
                                bundle.putString("Url",v.getTag(R.id.collageurl).toString());
                                mFirebaseAnalytics.logEvent("Sticker_Maker_Launched",bundle);

                            }catch (Exception e){
                               String message = "Exception with ImageEditor "+e;
                               AppHelper.logError(message,e);
                            }

                        }else{
                            Intent intent = new Intent(contextstickers,FanCollageEditActivity.class);
                            intent.putExtra("url",v.getTag(R.id.collageurl).toString());
                            intent.putExtra("position",v.getTag(R.id.collageposition).toString());
                            intent.putExtra("Fan Collage","Yes");
                            contextstickers.startActivity(intent);
                            Bundle bundle = new Bundle();
                            bundle.putString("Position",v.getTag(R.id.collageposition).toString());
                            bundle.putString("Url",v.getTag(R.id.collageurl).toString());
                            mFirebaseAnalytics.logEvent("Sticker_FanCollage_Launched",bundle);

                        }


                    }
                });
            }catch (Exception e){
                String message = "Exception with full view stickers "+e;
            }

            // Integer division gives square tiles, for example 1080 gives 540 and 1081 also gives
            // 540.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/2,width/2);

            stickersview.setLayoutParams(layoutParams);


        }

    }

    private Boolean backGroundFlow;
    private List<String> mCollageListURLs;
    private Context contextstickers;
    private String TAG = "CollageListAdapt";

    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public FanCollageListAdapter(List<String> mCollagelistURLs,Context contextstickers,int width,Boolean backGroundFlow){

        this.mCollageListURLs = mCollagelistURLs;
        this.contextstickers = contextstickers;
        this.width = width;
        this.backGroundFlow = backGroundFlow;
    }


    @NonNull
    @Override
    public CollageListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemview = null;

        try{
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            itemview = layoutInflater.inflate(R.layout.fancollageitem,viewGroup,false);
        }catch (Exception e){
            AppHelper.logError(" Exception in layout inflation ",e);
        }

        return new FanCollageListAdapter.CollageListHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull CollageListHolder holder, int i) {

        // Captions are keyed by position and must follow the URL order built in
        // FanCollageActivity. A position without a case keeps the caption from the holder's
        // previous bind.
        if(backGroundFlow){
            switch (i){
                case 2:holder.collageitemtext.setText("Birthday");break;
                case 5:holder.collageitemtext.setText("Pattern"); break;
                case 1:holder.collageitemtext.setText("Blue");break;
                case 3:
                // Positions 3 and 8 share the "Greetings" caption.
                case 8:holder.collageitemtext.setText("Greetings");break;
                case 0:holder.collageitemtext.setText("Blank");break;
                case 7:holder.collageitemtext.setText("Image on white background");break;
                case 6:holder.collageitemtext.setText("Image as background");break;
                case 9:holder.collageitemtext.setText("Love");break;
                case 4:holder.collageitemtext.setText("Lights");break;
            }
        }else{
            switch (i){
                case 0:holder.collageitemtext.setText("SK 1");break;
                case 1:holder.collageitemtext.setText("SK 2");break;
                case 2:holder.collageitemtext.setText("Vijay 1");break;
                case 3:holder.collageitemtext.setText("Vijay 2");break;
                case 4:holder.collageitemtext.setText("Ajith 1");break;
                case 5:holder.collageitemtext.setText("Ajith 2");break;
                case 6:holder.collageitemtext.setText("Rajini 1");break;
                case 7:holder.collageitemtext.setText("Rajini 2");break;
            }
        }


        // Fits the image within 250 by 250, skips the memory cache, shows a half-size thumbnail
        // first and shows the progress animation until it loads.
        Glide.with(holder.stickersview).load(mCollageListURLs.get(i)).fitCenter().override(250,250).skipMemoryCache(true).thumbnail(0.5f).placeholder(R.drawable.progress_animation).into(holder.stickersview);
        // The click listener reads these tags, so a tap always uses the item currently bound to
        // the holder.
        holder.stickersview.setTag(R.id.collageurl,mCollageListURLs.get(i));
        holder.stickersview.setTag(R.id.collageposition,i);
    }

    @Override
    public int getItemCount() {
        return this.mCollageListURLs.size();
    }


}
