package com.priviBex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Same retry flow as the Fan posters handler, but for Star image stickers. It adds FromCropper=Yes
 * and logs its own event.
 */
public class StarRecycleViewAdapter$StarRecycleViewHolder$1$2 implements View.OnClickListener{

    public final StarRecycleViewAdapter.StarRecycleViewHolder holder;

    public StarRecycleViewAdapter$StarRecycleViewHolder$1$2(StarRecycleViewAdapter.StarRecycleViewHolder holder1){
        holder=holder1;
    }

    @Override
    public void onClick(View v) {
        Intent filterIntent = null;
        try {
            filterIntent = new Intent(holder.adapter.context, Class.forName("com.priviBex.filtereffects.FiltersImagesActivity"));
            // The extra is set on both attempts, so the retry launches the same intent as the
            // first try.
            filterIntent.putExtra("FromCropper", "Yes");
            holder.adapter.context.startActivity(filterIntent);
            holder.mFirebaseAnalytics.logEvent("Star_Screen_Star_Im_Stickers_Clicked", new Bundle());
        }catch (Exception ae){
            // Only a class-lookup failure, matched by the exception text, gets one more try. Other
            // errors go straight to the snackbar.
            if(ae.toString().contains("ClassNotFoundException")) {
                // The module may have just been installed, so try once more
                try {
                    filterIntent = new Intent(holder.adapter.context, Class.forName("com.priviBex.filtereffects.FiltersImagesActivity"));
                    filterIntent.putExtra("FromCropper", "Yes");
                    holder.adapter.context.startActivity(filterIntent);
                    holder.mFirebaseAnalytics.logEvent("Star_Screen_Star_Im_Stickers_Clicked", new Bundle());
                }catch (Exception ae2){
                    Snackbar.make(((Activity) holder.adapter.context).findViewById(android.R.id.content), "We had an issue launching the module "+ae2,
                            Snackbar.LENGTH_SHORT).show();
                    String tag = holder.adapter.logTag;
                    String message = "Exception with activity launch " + ae;
                }
            }else{
                Snackbar.make(((Activity) holder.adapter.context).findViewById(android.R.id.content), "We had an issue launching the module "+ae,
                        Snackbar.LENGTH_SHORT).show();
                String tag = holder.adapter.logTag;
                String message = "Exception with activity launch " + ae;

            }
        }
    }
}
