/*
 * Shows the AR entry screen and launches one of two AR activities from it. On view creation it
 * logs an analytics event, binds the two launch tiles, the review link and the details text, and
 * then asks ARCore whether the device supports AR. Supported devices get the tiles shown and wired
 * up. Other devices get them hidden and a message explaining why. The launch targets are looked up
 * by class name at runtime, and the filter and avatar maps they need arrive from a fragment-scoped
 * view model. The review link opens a rating dialog that logs the score and records in shared
 * preferences that the user rated.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.ar.core.ArCoreApk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.background.Wrapper;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.model.ARFeaturesModel;

import java.util.LinkedHashMap;
import java.util.List;

public class ArFeaturesFragment extends Fragment {

    private View arFragView;
    private final String TAG = "ArFeaturesFragment";
    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences preferences;

    private RelativeLayout tvaravatar;
    private TextView textViewavatar;
    private TextView textViewavatar2;
    private RelativeLayout tvarfacefilters;
    private TextView tvreview;
    private TextView tvardetails;
    /**
     * Each map is null until its observer first fires, and the click handlers refuse to launch
     * while it is null.
     */
    private LinkedHashMap<String, List<ARFilterDetails>> arFiltersMapAR, arAvatarsMapAR;
    /**
     * These are resolved by name at runtime, so they stay null when the lookup throws; each click
     * handler retries the lookup while its field is still null.
     */
    private Class classarFilters, classarAvatars;

    public @Override
    View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        arFragView = inflater.inflate(R.layout.fragment_ar_features, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("AR_Features_Checked", new Bundle());

        tvaravatar = (RelativeLayout) arFragView.findViewById(R.id.tvaravatar);
        tvarfacefilters = (RelativeLayout) arFragView.findViewById(R.id.tvarfacefilters);
        tvreview = (TextView) arFragView.findViewById(R.id.tvreview);
        tvardetails = (TextView) arFragView.findViewById(R.id.tvardetails);
        // This call must come after the findViewById calls, because both of its branches change
        // these views' visibility or text.
        checkArAvailability();

        // A failed lookup is ignored here, and the matching click handler tries again later.
        try{
            classarAvatars = Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity");
            classarFilters = Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity");
        }catch (Exception e){
            String error = "Exception with class launch " + e;
        }

        return arFragView;
    }

    /**
     * While the answer is transient and the fragment is added, this re-polls every 200 ms, i.e. 5
     * times a second. A transient state is not a supported one, so each poll also runs the
     * unsupported branch: it hides the entries and logs the not-supported event until a final
     * answer arrives.
     */
    public void checkArAvailability() {
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(getActivity());
        if (availability.isTransient()) {
            // Re-query at 5Hz while compatibility is checked in the background.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The isAdded check ends the retry chain once the fragment is detached,
                    // because each poll uses its activity and views.
                    if (isAdded())
                        checkArAvailability();
                }
            }, 200);
        }

        // A supported answer is not transient, so no retry is scheduled on this path and the
        // listeners are wired here.
        if (availability.isSupported()) {
            mFirebaseAnalytics.logEvent("AR_Features_Supported", new Bundle());
            tvaravatar.setVisibility(View.VISIBLE);
            tvarfacefilters.setVisibility(View.VISIBLE);
            tvreview.setVisibility(View.VISIBLE);
            handleViewsEnablement();
        }else {
            mFirebaseAnalytics.logEvent("AR_Features_NOT_Supported", new Bundle());
            // Unsupported or unknown.
            tvaravatar.setVisibility(View.INVISIBLE);
            tvarfacefilters.setVisibility(View.INVISIBLE);
            tvreview.setVisibility(View.INVISIBLE);
            tvardetails.setText("Your device does not support Augmented Reality features currently. To enable these features we need Augmented Reality support on the device");
        }
    }

    /**
     * This is called only from the supported branch, so on other devices the maps are never
     * collected and the tiles get no click listeners.
     */
    private void handleViewsEnablement(){
        final SpannableString s = new SpannableString(
                "The Augmented Reality features are in Beta. Please try these features and leave us your feedback to help us improve. \n\n" +
                        "We require camera access (for the AR experience) and storage access (for saving any photos you may snap)");
        // Linkify only makes clickable the web URLs that appear in the message text.
        Linkify.addLinks(s, Linkify.WEB_URLS);
        tvardetails.setText(s);

        tvaravatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile is disabled during the launch to ignore repeated taps, and every path
                // below enables it again.
                tvaravatar.setEnabled(false);
                try {
                    // The avatars map is null until the view model first delivers it, so a tap
                    // that comes too early only shows a snackbar and logs an issue event.
                    if (arAvatarsMapAR == null) {
                        Snackbar.make(getActivity().findViewById(android.R.id.content), "We couldn't launch AR. Please try again later", Snackbar.LENGTH_LONG).show();
                        tvaravatar.setEnabled(true);
                        mFirebaseAnalytics.logEvent("AR_Features_Avatar_Issue", new Bundle());
                        return;
                    }

                    try {
                        // The lookup is retried here in case it failed in onCreateView.
                        if (classarAvatars == null) {
                            Class arStickersActivity = Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity");
                            classarAvatars = arStickersActivity;
                        }
                    }catch (Exception e){
                        tvaravatar.setEnabled(true);
                        Snackbar.make(getActivity().findViewById(android.R.id.content), "We couldn't launch AR. Please try again later", Snackbar.LENGTH_LONG).show();
                        String error = "Exception with class launch "+e;
                    }

                    Intent intent = new Intent(getActivity(), classarAvatars);
                    intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                    // If the target activity already has an instance in the task, it is brought to
                    // the front rather than started again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    tvaravatar.setEnabled(true);
                    Glide.get(getActivity()).clearMemory();
                    mFirebaseAnalytics.logEvent("AR_Features_Avatar_Clicked", new Bundle());
                } catch (Exception e) {
                    String error = "Error with AR features launch " + e;
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "We had an issue launching AR. Please try again later", Snackbar.LENGTH_LONG).show();
                    tvaravatar.setEnabled(true);
                }
            }
        });

        tvarfacefilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvarfacefilters.setEnabled(false);
                try {
                    // This follows the same guard and launch steps as the avatar tile, using the
                    // filters map and the FaceFilterValues extra.
                    if (arFiltersMapAR == null) {
                       tvarfacefilters.setEnabled(true);
                       Snackbar.make(getActivity().findViewById(android.R.id.content), "We couldn't launch AR. Please try again later", Snackbar.LENGTH_LONG).show();
                       mFirebaseAnalytics.logEvent("AR_Features_Ffilter_Issue", new Bundle());
                       return;
                    }

                    try {
                        if (classarFilters == null) {
                            Class arFaceFiltersActivity = Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity");
                            classarFilters = arFaceFiltersActivity;
                        }
                    }catch (Exception e){
                        tvarfacefilters.setEnabled(true);
                        Snackbar.make(getActivity().findViewById(android.R.id.content), "We couldn't launch AR. Please try again later", Snackbar.LENGTH_LONG).show();
                        String error = "Exception with class launch "+e;
                    }

                    Intent intent = new Intent(getActivity(), classarFilters);
                    intent.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    tvarfacefilters.setEnabled(true);
                    Glide.get(getActivity()).clearMemory();
                    mFirebaseAnalytics.logEvent("AR_Features_Ffilter_Clicked", new Bundle());
                } catch (Exception e) {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "We had an issue launching AR. Please try again later", Snackbar.LENGTH_LONG).show();
                    tvarfacefilters.setEnabled(true);
                    String error = "Error with AR features launch "+e;
                }
            }
        });


        tvreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAppRating(mFirebaseAnalytics);
            }
        });

        // The view model is scoped to this fragment, and both observers use this fragment's view
        // lifecycle, so they are removed when this view goes away.
        ARFeaturesModel adManagerModel = new ViewModelProvider(this).get(ARFeaturesModel.class);
        Observer<LinkedHashMap<String, List<ARFilterDetails>>> filtersListObserver = new Observer<LinkedHashMap<String, List<ARFilterDetails>>>() {
            @Override
            public void onChanged(@Nullable final LinkedHashMap<String, List<ARFilterDetails>> arFiltersMap) {
                // Each delivery replaces the held reference, so a click uses whatever map arrived
                // last.
                arFiltersMapAR = arFiltersMap;
            }
        };
        adManagerModel.getArFilters().observe(getViewLifecycleOwner(), filtersListObserver);

        Observer<LinkedHashMap<String, List<ARFilterDetails>>> avatarsListObserver = new Observer<LinkedHashMap<String, List<ARFilterDetails>>>() {
            @Override
            public void onChanged(@Nullable final LinkedHashMap<String, List<ARFilterDetails>> arAvatarsMap) {
                arAvatarsMapAR = arAvatarsMap;
                arAvatarsMap.size();
            }
        };
        adManagerModel.getArAvatars().observe(getViewLifecycleOwner(), avatarsListObserver);
    }

    /**
     * The listeners built here all log through the analytics instance passed in.
     */
    private void  handleAppRating(final FirebaseAnalytics firebaseAnalytics){

        new RatingDialog.Builder(getActivity())
                .threshold(4)
                .title("How would you rate the AR Features?")
                .formHint("Please share any feedback you have. This will help us improve.")
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float starValue, boolean thresholdCleared) {
                        // Stars are cast to int, so 4.5 stars logs AR_Rating_4, and anything
                        // outside 1 to 5, such as 0, logs the unknown event.
                        switch ((int) starValue) {
                            case 1:
                                firebaseAnalytics.logEvent("AR_Rating_1", new Bundle());
                                break;
                            case 2:
                                firebaseAnalytics.logEvent("AR_Rating_2", new Bundle());
                                break;
                            case 3:
                                firebaseAnalytics.logEvent("AR_Rating_3", new Bundle());
                                break;
                            case 4:
                                firebaseAnalytics.logEvent("AR_Rating_4", new Bundle());
                                break;
                            case 5:
                                firebaseAnalytics.logEvent("AR_Rating_5", new Bundle());
                                break;
                            default:
                                firebaseAnalytics.logEvent("AR_Rating_Unknown", new Bundle());
                                break;
                        }

                        // Preferences are loaded on first use, and the rated flag is set to Yes
                        // for every star value, not only high ones.
                        if(preferences == null){
                            preferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        }
                        SharedPreferences.Editor ed = preferences.edit();
                        ed.putString("RatedApp", "Yes");
                        ed.apply();
                    }
                })
                .onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {
                    @Override
                    public void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {
                        // This listener runs when the rating clears the threshold of 4 set above.
                        // The rating dialog is closed before the follow-up prompt is shown.
                        ratingDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppThemeNoActionBar));
                        builder.setTitle("Awesome!");
                        builder.setMessage("Would you like to leave a review for us on the Play store?");
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        firebaseAnalytics.logEvent("AR_Rating_PlayStore_Yes", new Bundle());
                                        dialog.dismiss();
                                        // The market scheme URI opens the store listing for this
                                        // package only if an installed app handles that scheme;
                                        // otherwise startActivity throws
                                        // ActivityNotFoundException.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priviBex.main"));
                                        getActivity().startActivity(intent);
                                    }
                                });

                        builder.setNegativeButton(
                                "Not now",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        firebaseAnalytics.logEvent("AR_Rating_PlayStore_No", new Bundle());
                                        ratingDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }).onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
            @Override
            public void onFormSubmitted(String feedback) {
                // The free-text feedback is logged as the Feedback parameter of one event, and any
                // exception thrown while logging is ignored.
                try {
                    Bundle params = new Bundle();
                    params.putString("Feedback", feedback);
                    firebaseAnalytics.logEvent("Support_Rating_Text", params);
                }catch (Exception e){}
            }
        }).build().show();
    }

}
