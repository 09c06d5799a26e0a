package com.priviBex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Click handler that opens FiltersImagesActivity for Fan posters, finding the class by name at
 * runtime.
 */
public class StarRecycleViewAdapter$StarRecycleViewHolder$1$1 implements View.OnClickListener{

    public final StarRecycleViewAdapter.StarRecycleViewHolder holder;

    public StarRecycleViewAdapter$StarRecycleViewHolder$1$1(StarRecycleViewAdapter.StarRecycleViewHolder holder1){
        holder=holder1;
    }

    @Override
    public void onClick(View v) {
        Intent filterIntent = null;
        try {
            filterIntent = new Intent(holder.adapter.context, Class.forName("com.priviBex.filtereffects.FiltersImagesActivity"));
            holder.adapter.context.startActivity(filterIntent);
            holder.mFirebaseAnalytics.logEvent("Star_Screen_Posters_Clicked", new Bundle());
        }catch (Exception ae){
            // ClassNotFoundException is detected from the exception text. Only in that case is the
            // launch tried once more. A second failure, or any other error, shows a short snackbar
            // with the error and stops.
            if(ae.toString().contains("ClassNotFoundException")) {
                // The module may have just been installed, so try once more
                try {
                    filterIntent = new Intent(holder.adapter.context, Class.forName("com.priviBex.filtereffects.FiltersImagesActivity"));
                    holder.adapter.context.startActivity(filterIntent);
                    holder.mFirebaseAnalytics.logEvent("Star_Screen_Posters_Clicked", new Bundle());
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
