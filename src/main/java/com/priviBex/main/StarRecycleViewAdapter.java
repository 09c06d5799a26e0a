/*
 * Shows a grid of feature tiles, each an image loaded with Glide plus a caption, and turns a tap
 * on a tile into the matching action. The constructor splits one name-to-image map into two
 * index-aligned lists. Binding writes each tile's name into its tag, and the one click listener
 * set in each holder switches on that tag. Depending on the tag it starts an activity, hands off
 * to the host activity, starts Google sign-in, or starts an on-demand install of the filtereffects
 * module. Clicks share adapter state: the two AR maps, a preferences flag marking the module
 * installed, the install manager, its listener and one download snackbar.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import app.download.listeners.InstallFailureListener;
import app.download.listeners.SessionIdRecorder;
import app.download.listeners.SessionIdStorer;
import app.download.listeners.SplitInstallFailureListener;
import app.download.listeners.SplitInstallListener;
import app.download.listeners.SplitInstallStateListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.priviBex.main.background.Wrapper;
import com.priviBex.main.data.ARFilterDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StarRecycleViewAdapter extends RecyclerView.Adapter<StarRecycleViewAdapter.StarRecycleViewHolder> {



    /**
     * Built from starData.keySet() while starImagesList is built from starData.values() of the
     * same map. onBindViewHolder pairs them by index, so tile order and pairing follow that map's
     * iteration order.
     */
    public List<String> starNamesList;
    public List<String> starImagesList;
    public Context context;
    /**
     * Read only at click time, when the matching AR tile passes the current map as an intent
     * extra; the setters below swap them without rebinding any view.
     */
    public LinkedHashMap<String,List<ARFilterDetails>> arAvatarsMapAR,arFiltersMapAR;
    public int screenWidth;

    /**
     * Holds the "FilterModuleInstalled" flag, which the "Star image stickers" and "Fan posters"
     * tiles read and set to "Yes" once the install manager reports the module as present.
     */
    public SharedPreferences statusNamesharedPrefs;
    private RequestOptions myGlideOptionsDownSample;

    /**
     * Reassigned each time a module install starts from a tile click, and registered with
     * splitInstallManager just before that install starts.
     */
    public SplitInstallStateUpdatedListener listener;
    public SplitInstallManager splitInstallManager;

    /**
     * One indefinite snackbar shared by both module-install tiles; while it is showing, isShown()
     * stops a second tap from starting another install request.
     */
    public Snackbar downloadSnackBar;

    public long totalBytesToDownload=0,bytesDownloaded=0;


    /**
     * Callback taking a pack name; the "Personalized stickers" tile calls a method of this name on
     * the hosting activity.
     */
    public interface OnItemSelected{
        void OnItemSelected(String packName);
    }

    public String logTag="StarRecycleViewAdapter";




    /**
     * context must be an Activity, because the snackbar setup below casts it and looks up
     * android.R.id.content, and the click handlers cast it again.
     */
    public StarRecycleViewAdapter(Context context, Map<String,String> starData, LinkedHashMap<String,List<ARFilterDetails>> arFiltersMapAR, LinkedHashMap<String,List<ARFilterDetails>> arAvatarsMapAR, int screenWidth){
        this.context=context;
        this.starNamesList=new ArrayList<>(starData.keySet());
        this.starImagesList=new ArrayList<>(starData.values());
        this.arFiltersMapAR=arFiltersMapAR;
        this.arAvatarsMapAR=arAvatarsMapAR;
        this.screenWidth=screenWidth;

        // Private preferences file shared with any other code that opens the same name; only the
        // FilterModuleInstalled key is used here.
        this.statusNamesharedPrefs =context.getSharedPreferences("com.wowt.CustomStatusName", Context.MODE_PRIVATE);
        this.splitInstallManager = SplitInstallManagerFactory.create(context);
        // LENGTH_INDEFINITE keeps the "Downloading..." bar up until code elsewhere dismisses it,
        // and it is anchored to the activity's root content view.
        downloadSnackBar = Snackbar.make(((Activity)context).findViewById(android.R.id.content), "Downloading...",
                Snackbar.LENGTH_INDEFINITE);
        // Changing message text color
        downloadSnackBar.setBackgroundTint(context.getColor(android.R.color.white));
        downloadSnackBar.setTextColor(context.getColor(android.R.color.black));
        // The action text colour is set even though no action is added here.
        downloadSnackBar.setActionTextColor(context.getColor(R.color.colorPrimary));

        // Each tile image is decoded into at most a 150 by 250 pixel box. CENTER_INSIDE keeps the
        // aspect ratio inside that box, and the progress drawable shows until the load finishes.
        this.myGlideOptionsDownSample = new RequestOptions()
                .override(150, 250)
                .placeholder(R.drawable.progress_animation)
                .downsample(DownsampleStrategy.CENTER_INSIDE);

    }


    @Override
    public int getItemCount() {
        // Counts tiles from the names list; the image list has the same size since both come from
        // one map.
        return starNamesList.size();
    }

    @Override
    public StarRecycleViewAdapter.StarRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View mView = null;
        try {
            // attachToRoot is false because RecyclerView attaches the item view itself; a failure
            // is reported through AppHelper and mView stays null.
            mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.star_items, parent, false);
        }catch (Exception ae){
            AppHelper.buildMessage(" Exception in layout inflation ", ae);
        }
        StarRecycleViewHolder mViewHolder = new StarRecycleViewHolder ( mView );

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StarRecycleViewAdapter.StarRecycleViewHolder holder, final int position) {

        // Glide.with(view) ties the request to that view's lifecycle, and into() clears any
        // earlier load on a recycled holder, so a reused tile never shows the previous tile's
        // image.
        Glide.with(holder.staritemimage)
                .load(starImagesList.get(position))
                .apply(myGlideOptionsDownSample)
                .into(holder.staritemimage);

        // The tag is the only link between a tile and its action: the click listener switches on
        // this exact string, so a name that matches no case label makes the tile do nothing.
        holder.staritemlinlay.setTag(starNamesList.get(position));

        holder.staritemheader.setText(starNamesList.get(position));



    }

    /**
     * Only swaps the reference; nothing is rebound because the maps are not displayed, and the
     * next "Face filters" tap sends the new map.
     */
    public void setarFilters(LinkedHashMap<String,List<ARFilterDetails>> arFilters){
        arFiltersMapAR=arFilters;
    }

    /**
     * Same as setarFilters, for the map sent by the "AR avatars" tile.
     */
    public void setarAvatars(LinkedHashMap<String,List<ARFilterDetails>> arAvatars){
        arAvatarsMapAR=arAvatars;

    }

    /**
     * Inner class, so it reads the adapter's context, screenWidth, maps and install state
     * directly. Its click listener is created once per holder and still works after rebinding,
     * because it reads the tag at click time.
     */
    public class StarRecycleViewHolder extends RecyclerView.ViewHolder {

        private ImageView staritemimage;
        private TextView staritemheader;
        private LinearLayout staritemlinlay;

        public FirebaseAnalytics mFirebaseAnalytics;
        /**
         * Exposes the enclosing adapter to the static nested click listeners, which cannot reach
         * it as an inner class can.
         */
        public final StarRecycleViewAdapter adapter = StarRecycleViewAdapter.this;




        public StarRecycleViewHolder(View itemView) {
            super ( itemView );

            // getInstance returns the shared analytics instance for the app, so each holder holds
            // the same object.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

            staritemimage=itemView.findViewById(R.id.staritemimage);
            staritemheader=itemView.findViewById(R.id.staritemheader);
            staritemlinlay=itemView.findViewById(R.id.staritemlinlay);

            // Each tile is half the screen wide and two thirds of the screen width tall. For
            // example, screenWidth 1080 gives 540 by 720 (1080/1.5 = 720.0, cast to int). With
            // 1081, the width is 540 by integer division and the height is 720.67, truncated to
            // 720.
            staritemlinlay.setLayoutParams(new RelativeLayout.LayoutParams
                    (screenWidth/2,(int) (screenWidth/(1.5))));

            staritemlinlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag is null until the first bind, so a tap before that does nothing.
                    if(v!=null && v.getTag()!=null) {

                        // String switch compares with equals(), so case and spacing must match the
                        // names in starData exactly.
                        switch (v.getTag().toString()) {
                            case "AR avatars":


                                try {
                                    Intent avataryIntent = null;
                                    // The activity is loaded by name at runtime, so this class has
                                    // no compile-time link to it. If the class cannot be found,
                                    // the catch below reports it and shows a snackbar instead.
                                    avataryIntent = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                    avataryIntent.putExtra("AvatarDetails",new Wrapper(arAvatarsMapAR));
                                    // REORDER_TO_FRONT brings an existing instance of the activity
                                    // to the top of the task instead of stacking a new one.
                                    avataryIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(avataryIntent);

                                    // Logged only after startActivity returns without throwing, so
                                    // failed launches are not counted.
                                    mFirebaseAnalytics.logEvent("Star_Screen_AR_Avatars_Clicked", new Bundle());

                                } catch (Exception ae) {
                                    String message = "Exception with onCLick " + ae;
                                    AppHelper.logException(message, ae);
                                    Snackbar.make(((Activity) context).findViewById(android.R.id.content), "We couldn't launch AR. Please try again later", Snackbar.LENGTH_LONG).show();
                                }
                                break;

                            case "Face filters":

                                try {
                                    // Same runtime loading as the avatar tile, but sends the
                                    // face-filter map under "FaceFilterValues".
                                    Class clsProTipHomeActivity = Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity");
                                    Intent facefilterIntent = null;
                                    facefilterIntent = new Intent(context, clsProTipHomeActivity);
                                    facefilterIntent.putExtra("FaceFilterValues",new Wrapper(arFiltersMapAR));
                                    facefilterIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(facefilterIntent);

                                    mFirebaseAnalytics.logEvent("Star_Screen_Face_Filters_Clicked", new Bundle());

                                } catch (Exception ae) {
                                    String message = "Exception with onCLick " + ae;
                                    AppHelper.logException(message, ae);
                                    Snackbar.make(((Activity) context).findViewById(android.R.id.content), "We couldn't launch AR. Please try again later", Snackbar.LENGTH_LONG).show();
                                }

                                break;

                            case "Personalized stickers":

                                ((NewNavwowTBaseActivity)context).OnItemSelected("Personalized stickers");

                                Bundle bundle = new Bundle();

                                mFirebaseAnalytics.logEvent("Star_Screen_Personal_Sticker", bundle);

                                break;

                            case "Sticker maker":

                                // Opens the collage screen with the screen width and a
                                // "SetBackground" extra of "Yes"; the "Fan collage" tile opens the
                                // same activity without that extra.
                                Intent pocIntent=new Intent(context, FanCollageActivity.class);
                                pocIntent.putExtra("width", screenWidth);
                                pocIntent.putExtra("SetBackground","Yes");
                                context.startActivity(pocIntent);

                                Bundle bundle1 = new Bundle();

                                mFirebaseAnalytics.logEvent("Star_Screen_Sticker_Maker_Clicked", bundle1);

                                break;

                            case "Premium collectibles":

                                // Only a signed-in, non-anonymous user opens PremiumItems. A null
                                // user or an anonymous one is sent to Google sign-in instead, and
                                // nothing here reopens PremiumItems afterwards.
                                if(FirebaseAuth.getInstance().getCurrentUser()!=null &&
                                        !FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {


                                    Intent premIntent = new Intent(context, PremiumItems.class);
                                    premIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(premIntent);

                                }   else {
                                    signInUserBeforePremium();
                                }

                                break;

                            case "Star image stickers":


                                try {

                                    // Syncs the flag with reality: when the preference is missing
                                    // or not "Yes" but the install manager already lists
                                    // filtereffects, it writes "Yes". commit() writes
                                    // synchronously, so the check just below sees the new value.
                                    if ((statusNamesharedPrefs.getString("FilterModuleInstalled", null) == null ||
                                            !statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) &&
                                            splitInstallManager.getInstalledModules().contains("filtereffects")) {

                                        statusNamesharedPrefs.edit().putString("FilterModuleInstalled", "Yes").commit();

                                    }

                                    // Launches the filter activity only when the flag is "Yes";
                                    // otherwise the module is requested. "FromCropper" is the one
                                    // extra that separates this launch from the "Fan posters" one.
                                    if (statusNamesharedPrefs.getString("FilterModuleInstalled", null) != null &&
                                            statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) {


                                        Intent filterIntent = null;
                                        filterIntent = new Intent(context, Class.forName("com.priviBex.filtereffects.FiltersImagesActivity"));
                                        filterIntent.putExtra("FromCropper", "Yes");
                                        context.startActivity(filterIntent);

                                        mFirebaseAnalytics.logEvent("Star_Screen_Star_Im_Stickers_Clicked", new Bundle());

                                    } else {

                                        // The snackbar doubles as a busy flag: while it is
                                        // visible, further taps start no new install.
                                        if (!downloadSnackBar.isShown()) {
                                            downloadSnackBar.show();

                                            SplitInstallRequest request
                                                    = SplitInstallRequest
                                                    .newBuilder()
                                                    // You can download multiple on demand
                                                    // modules per request
                                                    .addModule("filtereffects")
                                                    .build();

                                            // Holds the session id once the install has started
                                            final int[] mySessionId = {0};
                                            // The one-element array lets this listener and the
                                            // success callback share a session id that is set
                                            // later. It stays 0 until startInstall succeeds.
                                            listener = new SplitInstallListener(StarRecycleViewHolder.this, mySessionId);

                                            // Registered before startInstall, so state updates for
                                            // the new session can reach it.
                                            splitInstallManager.registerListener(listener);

                                            // startInstall returns a Task: on success
                                            // SessionIdRecorder gets the array to fill in, and on
                                            // failure InstallFailureListener gets this holder.
                                            splitInstallManager.startInstall(request)
                                                    .addOnSuccessListener(new SessionIdRecorder(mySessionId))
                                                    .addOnFailureListener(new InstallFailureListener(StarRecycleViewHolder.this));
                                        }

                                    }
                                }catch(Exception ae){
                                    String tag = logTag;
                                    String message = "Exception with activity launch " + ae;
                                }

                                break;

                            case "Fan collage":

                                // Same collage activity as "Sticker maker", with only the width
                                // extra.
                                Intent fanCollage=new Intent(context, FanCollageActivity.class);
                                fanCollage.putExtra("width", screenWidth);
                                context.startActivity(fanCollage);

                                Bundle bundle3 = new Bundle();

                                mFirebaseAnalytics.logEvent("Star_Screen_Sticker_FanCollage_Clicked", bundle3);


                                break;

                            case "Fan posters":



                                try {
                                    // Same flag sync and launch-or-install flow as "Star image
                                    // stickers". It sends no "FromCropper" extra, logs a different
                                    // event and uses a separate set of install callback classes.
                                    if ((statusNamesharedPrefs.getString("FilterModuleInstalled", null) == null ||
                                            !statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) &&
                                            splitInstallManager.getInstalledModules().contains("filtereffects")) {

                                        statusNamesharedPrefs.edit().putString("FilterModuleInstalled", "Yes").commit();

                                    }

                                    if (statusNamesharedPrefs.getString("FilterModuleInstalled", null) != null &&
                                            statusNamesharedPrefs.getString("FilterModuleInstalled", null).equals("Yes")) {


                                        Intent filterIntent = null;
                                        filterIntent = new Intent(context, Class.forName("com.priviBex.filtereffects.FiltersImagesActivity"));
                                        context.startActivity(filterIntent);

                                        mFirebaseAnalytics.logEvent("Star_Screen_Posters_Clicked", new Bundle());

                                    } else {

                                        if (!downloadSnackBar.isShown()) {
                                            downloadSnackBar.show();

                                            SplitInstallRequest request
                                                    = SplitInstallRequest
                                                    .newBuilder()
                                                    // You can download multiple on demand
                                                    // modules per request
                                                    .addModule("filtereffects")
                                                    .build();

                                            // Holds the session id once the install has started
                                            final int[] mySessionId = {0};
                                            // The listener field is reassigned here as well, so it
                                            // always refers to whichever install a tile started
                                            // last.
                                            listener = new SplitInstallStateListener(StarRecycleViewHolder.this, mySessionId);

                                            splitInstallManager.registerListener(listener);

                                            splitInstallManager.startInstall(request)
                                                    .addOnSuccessListener(new SessionIdStorer(mySessionId))
                                                    .addOnFailureListener(new SplitInstallFailureListener(StarRecycleViewHolder.this));
                                        }

                                    }
                                }catch(Exception ae){
                                    String tag = logTag;
                                    String message = "Exception with activity launch " + ae;
                                }

                                break;

                            case "Crosswords":

                                // Plain launch with no extras.
                                Intent intent2 = new Intent(context, CrossWordsGridActivity.class);
                                context.startActivity(intent2);

                                Bundle bundle5 = new Bundle();

                                mFirebaseAnalytics.logEvent("Star_Screen_CrossWords_Clicked", bundle5);

                                break;



                        }
                    }
                }
            });

        }

        /**
         * Starts Google sign-in: the options ask for an ID token for the app's web client ID plus
         * the email. The result comes back to the hosting activity's onActivityResult under
         * RC_SIGN_IN_PREMIUM, because startActivityForResult is called on that activity.
         */
        private void signInUserBeforePremium(){




            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);

            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            ((Activity)context).startActivityForResult(signInIntent, RC_SIGN_IN_PREMIUM);



        }
    }


    /**
     * Request code sent with the premium sign-in intent; the activity that gets the result uses it
     * to tell this sign-in apart from its other requests.
     */
    private final int RC_SIGN_IN_PREMIUM=9006;

    /**
     * Click listener that opens the filter activity without extras and logs the posters event. If
     * the first attempt throws an exception whose text names ClassNotFoundException, it makes one
     * more attempt; any other failure shows the exception text in a short snackbar.
     */
    public static class OpenFanPosters implements View.OnClickListener{

        public final StarRecycleViewAdapter.StarRecycleViewHolder holder;

        public OpenFanPosters(StarRecycleViewAdapter.StarRecycleViewHolder holder1){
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
                // An exception's toString() starts with its class name, so this matches the
                // ClassNotFoundException that Class.forName throws when the class is absent.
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

    /**
     * Same launch-and-retry flow as OpenFanPosters, but adds the "FromCropper" extra and logs the
     * star image stickers event, matching the "Star image stickers" tile.
     */
    public static class OpenStarImageStickers implements View.OnClickListener{

        public final StarRecycleViewAdapter.StarRecycleViewHolder holder;

        public OpenStarImageStickers(StarRecycleViewAdapter.StarRecycleViewHolder holder1){
            holder=holder1;
        }

        @Override
        public void onClick(View v) {
            Intent filterIntent = null;
            try {
                filterIntent = new Intent(holder.adapter.context, Class.forName("com.priviBex.filtereffects.FiltersImagesActivity"));
                filterIntent.putExtra("FromCropper", "Yes");
                holder.adapter.context.startActivity(filterIntent);
                holder.mFirebaseAnalytics.logEvent("Star_Screen_Star_Im_Stickers_Clicked", new Bundle());
            }catch (Exception ae){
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
}
