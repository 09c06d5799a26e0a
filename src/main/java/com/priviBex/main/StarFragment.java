/*
 * Shows a two-column grid of feature tiles, each built from a title and an image URI held in an
 * insertion-ordered map. onCreate fills that map and reads the screen width, and the AR tiles are
 * added only when a cached preference or a live ARCore query reports support. onCreateView then
 * builds the adapter from the map, the width and the AR maps. It also subscribes to the view
 * model's filter and avatar LiveData, which push each non-empty map into the adapter. onCreate
 * must run before onCreateView, because the adapter copies the tile map and width at construction.
 */
package com.priviBex.main;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.google.ar.core.ArCoreApk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.model.ARFeaturesModel;

import java.util.LinkedHashMap;
import java.util.List;

public class StarFragment extends Fragment {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Screen width in pixels, set in onCreate and handed to the adapter; for example 1080 on a
     * 1080x2340 display.
     */
    private int width;
    private int height;
    private final String TAG = "StarFragment";
    private View stargridviews;
    private RecyclerView recyclerView;
    /**
     * Both AR maps stay null until the matching LiveData delivers, so the adapter may be
     * constructed with nulls and receive real data later through its setters.
     */
    public LinkedHashMap<String,List<ARFilterDetails>> arFiltersMapAR;
    public LinkedHashMap<String,List<ARFilterDetails>> arAvatarsMapAR;
    private ProgressBar progressBar;

    private StarRecycleViewAdapter crAdapater;
    private GridLayoutManager gridLayoutManager;
    /**
     * Keys are tile titles and values are image URI strings. LinkedHashMap keeps tiles in the
     * order they are put in onCreate, and re-putting a title replaces its image but keeps its
     * position.
     */
    private LinkedHashMap<String,String> starItemsList = new LinkedHashMap<>();

    private OnFragmentInteractionListener mListener;

    public StarFragment() {
    }

    /**
     * Returns null before onCreateView and after onDestroy, which is why both observers check it
     * before forwarding data.
     */
    public static StarRecycleViewAdapter getAdapter(StarFragment execFragment){
         return execFragment.crAdapater;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements the interface; otherwise it
        // stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(String whichanimationName);
    }


    /**
     * Returns true only if ARCore reports support at the moment of the call. During a transient
     * state this call returns false, and the scheduled re-check can only persist "Yes" for a later
     * onCreate.
     */
    public Boolean  checkArAvailability(){
        Boolean arenabled = Boolean.FALSE;
        try{
            if(getActivity()!=null){
            ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(getActivity());
            if (availability.isTransient()) {
                // Re-query at 5Hz while compatibility is checked in the background.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkArAvailability();
                    }
                }, 200);
            }
            if (availability.isSupported()) {
                SharedPreferences sharedPreferences =
                        getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                // commit writes synchronously, so the cached "Yes" is in place before the fragment
                // is created again.
                sharedPreferences.edit().putString("ArSupported","Yes").commit();
                arenabled = true;
            }
        }
        }catch (Exception e){
            // Any exception during the query is logged and the method returns false, so the AR
            // tiles are omitted.
            AppHelper.logException("Exception with AR Check ",e);
        }

        return arenabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri.parse("R.drawable.facefilter.jpg");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Local drawables are passed as android.resource URI strings so they share the string form
        // of the remote image URLs.
        starItemsList.put("Premium collectibles", getUriToDrawable(getActivity(),R.drawable.premiumicon).toString());
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // The || short-circuits, so once "Yes" is cached the ARCore query is skipped entirely.
        if((sharedPreferences.getString("ArSupported",null)!=null && sharedPreferences.getString("ArSupported",null).equals("Yes"))||
                 checkArAvailability()) {

            starItemsList.put("AR avatars", getUriToDrawable(getActivity(), R.drawable.aravatar).toString());
            starItemsList.put("Face filters", getUriToDrawable(getActivity(), R.drawable.facefilter).toString());
        }

        // The remaining tiles point at remote images and are always added, after the optional AR
        // tiles.
        starItemsList.put("Personalized stickers","https://storage.example/appimages/personalstickerstall.png?alt=media&token=YOUR_STORAGE_TOKEN");

        starItemsList.put("Sticker maker","https://storage.example/appimages/stickermakericon.png?alt=media&token=YOUR_STORAGE_TOKEN");
        starItemsList.put("Fan posters","https://storage.example/public/background/bglights-min.jpg");
        starItemsList.put("Star image stickers","https://storage.example/appimages/bgremoval.png?alt=media&token=YOUR_STORAGE_TOKEN");
        starItemsList.put("Fan collage","https://storage.example/appimages/fancollage1.jpg?alt=media&token=YOUR_STORAGE_TOKEN");
        starItemsList.put("Crosswords","https://storage.example/appimages/crosswords.png?alt=media&token=YOUR_STORAGE_TOKEN");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    public final Uri getUriToDrawable(@NonNull Context context, @AnyRes int drawableId) {
        Uri imageUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getResources().getResourcePackageName(drawableId)
        + '/' + context.getResources().getResourceTypeName(drawableId)
        + '/' + context.getResources().getResourceEntryName(drawableId) );
        return imageUri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        stargridviews = inflater.inflate(R.layout.fragment_cross_words, container, false);
        recyclerView = stargridviews.findViewById(R.id.recyclerviewcrossword);
        progressBar = stargridviews.findViewById(R.id.progressBarCWordScreen);
        // The bar is shown and hidden within this same synchronous method, before any frame is
        // drawn.
        progressBar.setVisibility(View.VISIBLE);
        // The adapter receives the tile map and width built in onCreate, plus whatever AR maps
        // exist at this moment.
        crAdapater = new StarRecycleViewAdapter(getContext(),starItemsList,arFiltersMapAR,arAvatarsMapAR,width);
        // Two columns with vertical scrolling and no reverse layout.
        gridLayoutManager  = new GridLayoutManager(getContext(), 2,GridLayoutManager.VERTICAL,false);
        recyclerView.setAdapter(crAdapater);
        recyclerView.setLayoutManager(gridLayoutManager);
        progressBar.setVisibility(View.GONE);
        ARFeaturesModel model =
                new ViewModelProvider(this).get(ARFeaturesModel.class);
        // Create the observer which updates the UI.
        final Observer<LinkedHashMap<String, List<ARFilterDetails>>> starPageFiltersObserver =
                new Observer<LinkedHashMap<String, List<ARFilterDetails>>>() {
                    @Override
                    public void onChanged(@Nullable LinkedHashMap<String, List<ARFilterDetails>> filtersmap) {
                        // The field is replaced even by null or empty values, but only a non-empty
                        // map reaches the adapter.
                        arFiltersMapAR=filtersmap;
                        if(getAdapter(StarFragment.this)!=null && arFiltersMapAR!=null && arFiltersMapAR.size()>0) {
                            getAdapter(StarFragment.this).setarFilters(arFiltersMapAR);
                        }
                    }
                };
        // Observe the LiveData, passing in this fragment's view lifecycle as the LifecycleOwner and the observer.
        model.getArFilters().observe(getViewLifecycleOwner(), starPageFiltersObserver);

        final Observer<LinkedHashMap<String, List<ARFilterDetails>>> starPageAvatarsObserver =
                new Observer<LinkedHashMap<String, List<ARFilterDetails>>>() {
                    @Override
                    public void onChanged(@Nullable LinkedHashMap<String, List<ARFilterDetails>> avatarsmap) {
                        arAvatarsMapAR=avatarsmap;
                        if(getAdapter(StarFragment.this)!=null && arAvatarsMapAR!=null && arAvatarsMapAR.size()>0) {
                            getAdapter(StarFragment.this).setarAvatars(arAvatarsMapAR);
                        }
                        arAvatarsMapAR.size();
                    }
                };
        model.getArAvatars().observe(getViewLifecycleOwner(),starPageAvatarsObserver);
        return stargridviews;
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter and dropping these references lets the adapter and layout manager
        // be released with the fragment.
        super.onDestroy();
        mFirebaseAnalytics = null;
        try {
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
            progressBar = null;
            crAdapater = null;
            gridLayoutManager = null;

        }catch (Exception e){

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps a detached fragment from holding onto its former activity.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
