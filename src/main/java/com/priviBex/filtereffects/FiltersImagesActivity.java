/*
 * Lets the user pick an image from a grid of up to nine slots, then opens
 * FilterEffectsMainActivity with the chosen image URL. onCreate reads the "FromCropper" extra into
 * cropperFlow, binds the views and Glide options through inflateResultViews, and fills six slots
 * from HomeFeedViewModel: background-crop feeds in the crop flow, poster feeds otherwise. The
 * search button sends the typed term to ImageSearchModel. Its LiveData results come back through
 * an observer that hides the progress bar and refills up to nine slots through
 * addsearchImagestoView. Every slot is filled by setImageTexttoView, which loads the image, stores
 * its URL as a view tag and wires the taps.
 */
package com.priviBex.filtereffects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.api.services.customsearch.v1.model.Result;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.chatbot.ContactsAdapter;
import com.priviBex.main.data.ContactsSyncer;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.model.ChatsViewModel;
import com.priviBex.main.model.HomeFeedViewModel;
import com.priviBex.main.model.ImageSearchModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class FiltersImagesActivity extends AppCompatActivity {


    private final String TAG = "FiltersImages";
    private WeakReference<FiltersImagesActivity> weakActivity = new WeakReference<>(FiltersImagesActivity.this);

    /**
     * Built in inflateResultViews from the screen size and applied to every poster load, so
     * inflateResultViews must run before any fill method.
     */
    private RequestOptions myGlideOptionsDownSamplePosters;


    private FirebaseAnalytics mFirebaseAnalytics;
    private Handler handler = new Handler();

    private static final int REQUEST_CONTACTS = 2245;
    private RecyclerView contactsRecyclerView;
    private List<ContactsSyncer> mContactsList;
    private ContactsAdapter mContactsAdapter;
    private int prevContactsSize = 0;
    /**
     * Assigned at the end of onCreate; the search click handler checks it for null before using
     * it.
     */
    private ChatsViewModel mChatViewModel;
    private HomeFeeds mHomeFeeds;
    private ImageSearchModel imgModel;

    /**
     * Screen pixel size read in inflateResultViews and used only to size the Glide decode target.
     */
    private int width, height;


    private EditText searchImages;
    private HomeFeedViewModel homeFeedViewModel;
    private TextView searchAction;
    private ProgressBar progressBarSearchImages;

    private ImageView posterImageView1;
    private ImageView posterImageView2;
    private ImageView posterImageView3;
    private ImageView posterImageView4;
    private ImageView posterImageView5;
    private ImageView posterImageView6;
    private ImageView posterImageView7;
    private ImageView posterImageView8;
    private ImageView posterImageView9;

    private TextView tvsourcename1;
    private TextView tvsourcename2;
    private TextView tvsourcename3;
    private TextView tvsourcename4;
    private TextView tvsourcename5;
    private TextView tvsourcename6;
    private TextView tvsourcename7;
    private TextView tvsourcename8;
    private TextView tvsourcename9;

    private LinearLayout linlayoutstatusupds;
    private LinearLayout linlayoutstatusupds2;
    private LinearLayout linlayoutstatusupds3;

    private TextView tvuseSearchImages;


    /**
     * HTML markup turned into the coloured action bar title by Html.fromHtml in onCreate.
     */
    private String activityName = "<font color='#1d184a'>Choose an Image</font>";
    /**
     * Set true just before a search request and reset by every fill method; it decides whether a
     * short result list is rejected with a snackbar.
     */
    private Boolean searchRequested = false;
    /**
     * True only when the launching intent carries FromCropper=Yes. It chooses the feed, the hint
     * text and whether bgCropper is passed on.
     */
    private Boolean cropperFlow = false;

    /**
     * Shows rows one and two plus the hint text, then fills slots one to six from the six
     * background-crop maps. Each inner map supplies PosterURL, Source and SourceURL. Row three is
     * not touched here.
     */
    private void addBgCropstoView(HomeFeeds mHomeFeeds) {
        searchRequested = false;
        linlayoutstatusupds.setVisibility(View.VISIBLE);
        tvuseSearchImages.setVisibility(View.VISIBLE);
        linlayoutstatusupds2.setVisibility(View.VISIBLE);

        // Only the feed and its first map are checked for null before all six maps are read.
        if (mHomeFeeds != null && mHomeFeeds.getBgCrop01() != null) {
            // Every key writes to the same slot, so a map with several keys leaves the slot
            // holding the entry visited last in the map's iteration order.
            for (String key : mHomeFeeds.getBgCrop01().keySet()) {
                setImageTexttoView(posterImageView1, mHomeFeeds.getBgCrop01().get(key).get("PosterURL"), tvsourcename1, mHomeFeeds.getBgCrop01().get(key).get("Source"), mHomeFeeds.getBgCrop01().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getBgCrop02().keySet()) {
                setImageTexttoView(posterImageView2, mHomeFeeds.getBgCrop02().get(key).get("PosterURL"), tvsourcename2, mHomeFeeds.getBgCrop02().get(key).get("Source"), mHomeFeeds.getBgCrop02().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getBgCrop03().keySet()) {
                setImageTexttoView(posterImageView3, mHomeFeeds.getBgCrop03().get(key).get("PosterURL"), tvsourcename3, mHomeFeeds.getBgCrop03().get(key).get("Source"), mHomeFeeds.getBgCrop03().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getBgCrop04().keySet()) {
                setImageTexttoView(posterImageView4, mHomeFeeds.getBgCrop04().get(key).get("PosterURL"), tvsourcename4, mHomeFeeds.getBgCrop04().get(key).get("Source"), mHomeFeeds.getBgCrop04().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getBgCrop05().keySet()) {
                setImageTexttoView(posterImageView5, mHomeFeeds.getBgCrop05().get(key).get("PosterURL"), tvsourcename5, mHomeFeeds.getBgCrop05().get(key).get("Source"), mHomeFeeds.getBgCrop05().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getBgCrop06().keySet()) {
                setImageTexttoView(posterImageView6, mHomeFeeds.getBgCrop06().get(key).get("PosterURL"), tvsourcename6, mHomeFeeds.getBgCrop06().get(key).get("Source"), mHomeFeeds.getBgCrop06().get(key).get("SourceURL"));
            }

        }


    }

    /**
     * Same layout and filling as addBgCropstoView, but it reads the six poster maps used outside
     * the crop flow.
     */
    private void addImagestoView(HomeFeeds mHomeFeeds) {
        searchRequested = false;
        linlayoutstatusupds.setVisibility(View.VISIBLE);
        tvuseSearchImages.setVisibility(View.VISIBLE);
        linlayoutstatusupds2.setVisibility(View.VISIBLE);

        // Nothing is loaded when the feed or its first poster map is null. The rows are still made
        // visible, so the slots keep whatever they showed before.
        if (mHomeFeeds != null && mHomeFeeds.getPos01() != null) {
            for (String key : mHomeFeeds.getPos01().keySet()) {
                setImageTexttoView(posterImageView1, mHomeFeeds.getPos01().get(key).get("PosterURL"), tvsourcename1, mHomeFeeds.getPos01().get(key).get("Source"), mHomeFeeds.getPos01().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getPos02().keySet()) {
                setImageTexttoView(posterImageView2, mHomeFeeds.getPos02().get(key).get("PosterURL"), tvsourcename2, mHomeFeeds.getPos02().get(key).get("Source"), mHomeFeeds.getPos02().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getPos03().keySet()) {
                setImageTexttoView(posterImageView3, mHomeFeeds.getPos03().get(key).get("PosterURL"), tvsourcename3, mHomeFeeds.getPos03().get(key).get("Source"), mHomeFeeds.getPos03().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getPos04().keySet()) {
                setImageTexttoView(posterImageView4, mHomeFeeds.getPos04().get(key).get("PosterURL"), tvsourcename4, mHomeFeeds.getPos04().get(key).get("Source"), mHomeFeeds.getPos04().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getPos05().keySet()) {
                setImageTexttoView(posterImageView5, mHomeFeeds.getPos05().get(key).get("PosterURL"), tvsourcename5, mHomeFeeds.getPos05().get(key).get("Source"), mHomeFeeds.getPos05().get(key).get("SourceURL"));
            }
            for (String key : mHomeFeeds.getPos06().keySet()) {
                setImageTexttoView(posterImageView6, mHomeFeeds.getPos06().get(key).get("PosterURL"), tvsourcename6, mHomeFeeds.getPos06().get(key).get("Source"), mHomeFeeds.getPos06().get(key).get("SourceURL"));
            }

        }


    }

    /**
     * Fills the grid from custom-search results in list order, one result per slot, with a maximum
     * of nine.
     */
    private void addsearchImagestoView(List<Result> lstResults) {
        // A requested search with fewer than three results leaves the grid unchanged. For example,
        // two results show the snackbar and return early. When searchRequested is already false, a
        // short list is displayed instead.
        if (lstResults.size() < 3 && searchRequested) {
            searchRequested = false;
            Snackbar.make(this.findViewById(android.R.id.content), "We did not get relevant results, please try a broader search term ", Snackbar.LENGTH_LONG).show();
            return;
        }

        // Cleared so that a later delivery of the same list is not treated as a fresh request.
        searchRequested = false;
        linlayoutstatusupds.setVisibility(View.VISIBLE);
        tvuseSearchImages.setVisibility(View.VISIBLE);
        // The first row is always shown. The second row appears above five results and the third
        // above six, so 6 results show rows 1 and 2 and 7 results show all three. Slots past the
        // end of the list are cleared.
        linlayoutstatusupds2.setVisibility(lstResults.size() > 5 ? View.VISIBLE : View.GONE);
        linlayoutstatusupds3.setVisibility(lstResults.size() > 6 ? View.VISIBLE : View.GONE);
        // Index i in both arrays is slot i+1, which lets the clearing loop work by position.
        ImageView[] posterImageViews = {posterImageView1, posterImageView2, posterImageView3, posterImageView4, posterImageView5, posterImageView6, posterImageView7, posterImageView8, posterImageView9};
        TextView[] tvsourcenames = {tvsourcename1, tvsourcename2, tvsourcename3, tvsourcename4, tvsourcename5, tvsourcename6, tvsourcename7, tvsourcename8, tvsourcename9};
        // Clears every slot past the result count. With four results, i runs from 4 to 8 and
        // empties slots five to nine. Glide's clear cancels any pending load so an older request
        // cannot repaint the slot. Removing the tag and listeners makes an empty slot do nothing
        // when tapped.
        for (int i = Math.min(lstResults.size(), 9); i < 9; i++) {
            Glide.with(posterImageViews[i]).clear(posterImageViews[i]);
            posterImageViews[i].setImageDrawable(null);
            posterImageViews[i].setTag(com.priviBex.main.R.id.stickersviewstag, null);
            posterImageViews[i].setOnClickListener(null);
            tvsourcenames[i].setText("");
            tvsourcenames[i].setTag(null);
            tvsourcenames[i].setOnClickListener(null);
        }

        // Fill at most the nine result slots
        int ctr = 0;
        for (Result singleResult : lstResults) {
            if (ctr > 8) {
                break;
            }

            switch (ctr) {
                case 0:
                    setImageTexttoView(posterImageView1, singleResult.getLink(), tvsourcename1, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;
                case 1:
                    setImageTexttoView(posterImageView2, singleResult.getLink(), tvsourcename2, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;
                case 2:
                    setImageTexttoView(posterImageView3, singleResult.getLink(), tvsourcename3, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;
                case 3:
                    setImageTexttoView(posterImageView4, singleResult.getLink(), tvsourcename4, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;
                case 4:
                    setImageTexttoView(posterImageView5, singleResult.getLink(), tvsourcename5, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;
                case 5:
                    setImageTexttoView(posterImageView6, singleResult.getLink(), tvsourcename6, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;
                case 6:
                    setImageTexttoView(posterImageView7, singleResult.getLink(), tvsourcename7, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;
                case 7:
                    setImageTexttoView(posterImageView8, singleResult.getLink(), tvsourcename8, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;
                case 8:
                    setImageTexttoView(posterImageView9, singleResult.getLink(), tvsourcename9, singleResult.getDisplayLink(), singleResult.getDisplayLink());
                    break;

            }
            ctr++;

        }


    }

    /**
     * Binds the nine image slots, nine source labels, three row layouts and the hint text. It must
     * follow setContentView and the cropperFlow check in onCreate, because it reads the flag and
     * builds the shared Glide options.
     */
    private void inflateResultViews() {

        posterImageView1 = findViewById(R.id.posterImageView1);
        posterImageView2 = findViewById(R.id.posterImageView2);
        posterImageView3 = findViewById(R.id.posterImageView3);
        posterImageView4 = findViewById(R.id.posterImageView4);
        posterImageView5 = findViewById(R.id.posterImageView5);
        posterImageView6 = findViewById(R.id.posterImageView6);
        posterImageView7 = findViewById(R.id.posterImageView7);
        posterImageView8 = findViewById(R.id.posterImageView8);
        posterImageView9 = findViewById(R.id.posterImageView9);

        tvsourcename1 = findViewById(R.id.tvsourcename1);
        tvsourcename2 = findViewById(R.id.tvsourcename2);
        tvsourcename3 = findViewById(R.id.tvsourcename3);
        tvsourcename4 = findViewById(R.id.tvsourcename4);
        tvsourcename5 = findViewById(R.id.tvsourcename5);
        tvsourcename6 = findViewById(R.id.tvsourcename6);
        tvsourcename7 = findViewById(R.id.tvsourcename7);
        tvsourcename8 = findViewById(R.id.tvsourcename8);
        tvsourcename9 = findViewById(R.id.tvsourcename9);

        linlayoutstatusupds = findViewById(R.id.linlayoutstatusupds);
        linlayoutstatusupds2 = findViewById(R.id.linlayoutstatusupds2);
        linlayoutstatusupds3 = findViewById(R.id.linlayoutstatusupds3);
        tvuseSearchImages = findViewById(R.id.tvuseSearchImages);

        if (cropperFlow) {
            tvuseSearchImages.setText("The auto-crop works best with simple backgrounds. For best results, choose an image with a person & clear background");
        }

        DisplayMetrics metrics;
        metrics = new DisplayMetrics();
        // Reads the full display size in pixels through the window manager.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;


        // Each poster is decoded at a third of the screen width and a quarter of its height. A
        // 1080x2340 screen gives 360x585, which is then centre-cropped and given 50px rounded
        // corners.
        RequestOptions RequestOptionsPosters = new RequestOptions().override(width / 3, height / 4);
        myGlideOptionsDownSamplePosters = RequestOptionsPosters.transform(new CenterCrop(), new RoundedCorners(50));

    }


    /**
     * Loads one image into a slot, shows the placeholder animation until it arrives, and requests
     * a 30%-size thumbnail first at immediate priority. It then wires the image tap to open the
     * editor and the label tap to open the source page.
     */
    private void setImageTexttoView(ImageView posterImageView, String posterURL, TextView tvsourcename, String source, String sourceURL) {

        Glide.with(posterImageView).load(posterURL).apply(myGlideOptionsDownSamplePosters).thumbnail(.3f).placeholder(com.priviBex.main.R.drawable.progress_animation).priority(Priority.IMMEDIATE).into(posterImageView);
        // The click handler reads the URL back from this tag, not from the parameter, so clearing
        // the tag elsewhere changes what a tap does.
        posterImageView.setTag(com.priviBex.main.R.id.stickersviewstag, posterURL);
        posterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is null when posterURL was null, for example when a feed entry has no
                // PosterURL. That case shows the error snackbar instead of starting the editor.
                if (v.getTag(com.priviBex.main.R.id.stickersviewstag) != null) {
                    Intent intentMainAct = new Intent(FiltersImagesActivity.this, FilterEffectsMainActivity.class);
                    intentMainAct.putExtra("posterURL", v.getTag(com.priviBex.main.R.id.stickersviewstag).toString());
                    if (cropperFlow) {
                        // Tells the editor screen to run its background-crop path. The extra is
                        // absent outside the crop flow.
                        intentMainAct.putExtra("bgCropper", "Yes");
                    }
                    startActivity(intentMainAct);
                    mFirebaseAnalytics.logEvent("Search_Poster_Chosen", new Bundle());
                } else {
                    Snackbar.make(FiltersImagesActivity.this.findViewById(android.R.id.content), "Something went wrong. Please try again", Snackbar.LENGTH_LONG).show();
                }


            }
        });

        tvsourcename.setText(source);
        tvsourcename.setTag(sourceURL);
        tvsourcename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    launchCustomTabs("https://" + v.getTag().toString());
                }
            }
        });


    }

    /**
     * SplitCompat.installActivity runs right after the base context is attached so this activity
     * can reach code and resources delivered by an on-demand feature module.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SplitCompat.installActivity(this);
    }

    /**
     * Opens the link in a Chrome custom tab with the primary colour toolbar and slide animations.
     * Any exception is swallowed, so a failed launch leaves the user on this screen with no
     * message.
     */
    public void launchCustomTabs(String link) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(com.priviBex.main.R.color.colorPrimary));
            builder.setStartAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(link));
        } catch (Exception e) {
            // Custom tabs could not be launched; ignore
        }
    }





    /**
     * The order matters: the content view comes first, then the cropper flag, action bar, view
     * binding, the initial feed and the search wiring. The image search model and its observer
     * come last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_search_images);

        // Only the exact string "Yes" turns on the crop flow; any other value or a missing extra
        // leaves it off.
        if (this.getIntent() != null && this.getIntent().getStringExtra("FromCropper") != null && this.getIntent().getStringExtra("FromCropper").equals("Yes")) {
            cropperFlow = true;
        }
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
            actionBar.setTitle(Html.fromHtml(activityName));
            actionBar.setHomeAsUpIndicator(com.priviBex.main.R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }


        searchImages = findViewById(R.id.searchImages);
        homeFeedViewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);
        searchAction = findViewById(R.id.searchAction);
        progressBarSearchImages = findViewById(R.id.progressBarSearchImages);


        inflateResultViews();

        mFirebaseAnalytics.logEvent("Filters_Image_Activity", new Bundle());

        // The feed is read synchronously from the view model. A null result is handled by the null
        // checks inside the fill methods.
        if (cropperFlow) {
            mHomeFeeds = homeFeedViewModel.getBgCrops();
            addBgCropstoView(mHomeFeeds);
        } else {
            mHomeFeeds = homeFeedViewModel.getPosters();
            addImagestoView(mHomeFeeds);
        }


        searchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button needs at least three characters. It does nothing until the image search
                // model exists, which is assigned at the end of onCreate.
                if (searchImages.getText() != null && searchImages.getText().length() >= 3) {
                    if (imgModel != null) {
                        if (progressBarSearchImages != null) {
                            progressBarSearchImages.setVisibility(View.VISIBLE);
                        }
                        // Set before the request so that a short result list arriving for this
                        // search triggers the snackbar.
                        searchRequested = true;
                        imgModel.getImagesSearch(searchImages.getText().toString());
                        // The search term is logged to analytics as a parameter of the search
                        // event.
                        Bundle params = new Bundle();
                        params.putString("Search_Term", searchImages.getText().toString());
                        mFirebaseAnalytics.logEvent("Search_Term_Google", params);
                    }


                } else {
                    Snackbar.make(FiltersImagesActivity.this.findViewById(android.R.id.content), "Please enter atleast 3 characters of what you would like to search for ", Snackbar.LENGTH_LONG).show();
                }

            }
        });




        // Runs on every LiveData delivery. The progress bar is hidden even when the list is null
        // or empty, and those cases leave the grid unchanged without a message.
        final Observer<List<Result>> getImagesObserver = new Observer<List<Result>>() {
            @Override
            public void onChanged(@Nullable final List<Result> lstResults) {
                if (progressBarSearchImages != null) {
                    progressBarSearchImages.setVisibility(View.GONE);
                }

                if (lstResults != null && lstResults.size() > 0) {
                    addsearchImagestoView(lstResults);
                }
            }
        };


        // The model comes from this activity's ViewModelProvider, and observing with the activity
        // as owner means results arrive only while it is started and the observer is removed on
        // destroy.
        imgModel = new ViewModelProvider(this).get(ImageSearchModel.class);
        imgModel.getSearchResultLive().observe(this, getImagesObserver);


    }


    /**
     * The action bar home arrow behaves like the back button; other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
