package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Click handler that opens the filter-effects screen by class name, so this module holds no
 * compile-time reference to that activity.
 */
public class HomeFeedsController$118 implements View.OnClickListener {
    public final HomeFeedsController controller;
    public final String posterUrl;
    public final String posterText;
    public final String bgCropper;


    public HomeFeedsController$118(HomeFeedsController controller, String posterUrl, String posterText, String bgCropper) {
        this.controller = controller;
        this.posterUrl = posterUrl;
        this.posterText = posterText;
        this.bgCropper = bgCropper;

    }

    @Override
    public void onClick(View view) {
        try {

            Class<?> activityClass = Class.forName("com.priviBex.filtereffects.FilterEffectsMainActivity");
            Intent intent = new Intent(this.controller.context, activityClass);
            intent.putExtra("posterURL", this.posterUrl);
            intent.putExtra("posterText", this.posterText);
            intent.putExtra("bgCropper", this.bgCropper);
            this.controller.context.startActivity(intent);

            Bundle params = new Bundle();
            // Logged only after startActivity returned without throwing. The event carries an
            // empty bundle.
            this.controller.mFirebaseAnalytics.logEvent("HomeFeed_Poster_Chosen", params);
        } catch (Exception e) {
            // The module class may not be available yet; try the launch once more.
            if(e.toString().contains("ClassNotFoundException")){
                try {
                    Class<?> activityClass = Class.forName("com.priviBex.filtereffects.FilterEffectsMainActivity");
                    Intent intent = new Intent(this.controller.context, activityClass);
                    intent.putExtra("posterURL", this.posterUrl);
                    intent.putExtra("posterText", this.posterText);
                    intent.putExtra("bgCropper", this.bgCropper);
                    this.controller.context.startActivity(intent);
                    Bundle params = new Bundle();
                    this.controller.mFirebaseAnalytics.logEvent("HomeFeed_Poster_Chosen", params);
                }
                catch (Exception  e1) {
                    // The cast requires the controller's context to be an Activity. Otherwise the
                    // cast throws from inside the catch block.
                    Snackbar.make(((Activity) this.controller.context).findViewById(android.R.id.content), "We had an issue launching the module " + e1, Snackbar.LENGTH_LONG).show();
                }
            }
            else{
                Snackbar.make(((Activity) this.controller.context).findViewById(android.R.id.content), "We had an issue launching the module "+e, Snackbar.LENGTH_LONG).show();
            }
        }
    }

}
