/*
 * Runs an image search from a typed query and shows up to nine results in a fixed grid of image
 * slots, each with a source label. A tap with at least three characters shows the progress bar,
 * sets searchRequested and asks ImageSearchModel for results. Those arrive through the LiveData
 * observer, which hides the progress bar and passes non-empty lists to addsearchImagestoView. That
 * method fills slots in order through setImageTexttoView and empties the rest through clearSlot,
 * using Glide options built once in inflateResultViews. A "FromCropper" extra switches the screen
 * into a cropper mode that changes the title, the hint text and the extra passed to
 * FilterEffectsMainActivity.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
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
import com.priviBex.main.model.ChatsViewModel;
import com.priviBex.main.model.ImageSearchModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchWebImages extends AppCompatActivity {
    private final String TAG = "SearchWebImages";

    private static final int REQUEST_CONTACTS = 2245;

    private int prevContactsSize = 0;


    private WeakReference<SearchWebImages> weakActivity = new WeakReference<>(this);
    private RecyclerView contactsRecyclerView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set true when a search is sent and reset whenever a non-empty result list is handled.
     * addsearchImagestoView uses it to decide whether a short list gets the "broader search term"
     * snackbar.
     */
    private Boolean searchRequested = false;
    private ImageSearchModel imgModel;
    private TextView searchAction;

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

    private EditText searchImages;

    private ProgressBar progressBarSearchImages;

    private ChatsViewModel mChatViewModel;
    {
        new Handler();
    }
    private List<ContactsSyncer> mContactsList;
    private ContactsAdapter mContactsAdapter;

    private int width=0;
    private int height=0;
    /**
     * Cropper mode is fixed in onCreate from the launching intent and read later for the hint text
     * and for the extra added when an image is chosen.
     */
    private Boolean cropperFlow = false;
    /**
     * Rendered through Html.fromHtml, so the font tag colours the action bar title rather than
     * showing as text.
     */
    private String activityName = "<font color='#1d184a'>Search posters</font>";



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Lets this activity reach code and resources from installed app splits; it runs here so
        // the context is ready before onCreate inflates the layout.
        SplitCompat.installActivity(this);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_search_images);

        // Only the exact string "Yes" turns on cropper mode; a missing extra or any other value
        // keeps the poster search title and behaviour. This must run before inflateResultViews,
        // which reads cropperFlow to pick the hint text.
        if(getIntent()!=null && getIntent().getStringExtra("FromCropper")!=null && getIntent().getStringExtra("FromCropper").equals("Yes") ){
            cropperFlow = true;
            activityName = "<font color='#1d184a'>Search images</font>";
        }


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
            actionBar.setTitle(Html.fromHtml(activityName));
            actionBar.setHomeAsUpIndicator(com.priviBex.main.R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        searchImages = (EditText)findViewById(R.id.searchImages);
        imgModel = new ViewModelProvider(this).get(ImageSearchModel.class);

        searchAction =(TextView) findViewById(R.id.searchAction);

        progressBarSearchImages = (ProgressBar) findViewById(R.id.progressBarSearchImages);

        inflateResultViews();

        mFirebaseAnalytics.logEvent("Search_Screen_Google", new Bundle());

        searchAction.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Input needs at least three characters; anything shorter shows the snackbar and
                // sends no search.
                if(searchImages.getText()!=null && searchImages.getText().length()>=3){
                    if(imgModel!=null){

                        if(progressBarSearchImages!=null){
                            // Stays visible until the observer receives a value; there is no other
                            // path here that hides it.
                            progressBarSearchImages.setVisibility(View.VISIBLE);
                        }
                        searchRequested = true;

                        // Results are not returned here; they are delivered to the observer
                        // registered at the end of onCreate.
                        imgModel.getImagesSearch(searchImages.getText().toString());


                        Bundle bundle = new Bundle();
                        bundle.putString("Search_Term", searchImages.getText().toString());
                        mFirebaseAnalytics.logEvent("Search_Term_Google", bundle);
                    }
                }
                else{
                    Snackbar.make(findViewById(android.R.id.content), "Please enter atleast 3 characters of what you would like to search for " , Snackbar.LENGTH_LONG).show();
                }

            }
        });



        // An empty or null list only hides the progress bar, so the grid keeps whatever it showed
        // before.
        Observer<List<Result>> observer = new Observer<List<Result>>() {
            @Override
            public void onChanged(@Nullable List<Result> results) {
                Log.d(TAG,"Call back from search " + results);
                if(progressBarSearchImages!=null){
                    progressBarSearchImages.setVisibility(View.GONE);
                }
                if(results!=null && results.size()>0){
                    addsearchImagestoView(results);
                }

            }
        };

        // Observing with the activity as owner ties delivery to its lifecycle, so results are only
        // pushed while the screen is at least started.
        imgModel.getSearchResultLive().observe(this, observer);



    }


    /**
     * Looks up all grid views once and builds the shared Glide options; it must run before any
     * result is shown, because setImageTexttoView applies myGlideOptionsDownSamplePosters without
     * a null check.
     */
    private void inflateResultViews(){
        posterImageView1 = (ImageView)findViewById(R.id.posterImageView1);

        posterImageView2 = (ImageView)findViewById(R.id.posterImageView2);

        posterImageView3 = (ImageView)findViewById(R.id.posterImageView3);

        posterImageView4 = (ImageView)findViewById(R.id.posterImageView4);

        posterImageView5 = (ImageView)findViewById(R.id.posterImageView5);

        posterImageView6 = (ImageView)findViewById(R.id.posterImageView6);

        posterImageView7 = (ImageView)findViewById(R.id.posterImageView7);

        posterImageView8 = (ImageView)findViewById(R.id.posterImageView8);

        posterImageView9 = (ImageView)findViewById(R.id.posterImageView9);

        tvsourcename1 = (TextView)findViewById(R.id.tvsourcename1);

        tvsourcename2 = (TextView)findViewById(R.id.tvsourcename2);

        tvsourcename3 = (TextView)findViewById(R.id.tvsourcename3);
        tvsourcename4 = (TextView)findViewById(R.id.tvsourcename4);
        tvsourcename5 = (TextView)findViewById(R.id.tvsourcename5);
        tvsourcename6 = (TextView)findViewById(R.id.tvsourcename6);
        tvsourcename7 = (TextView)findViewById(R.id.tvsourcename7);
        tvsourcename8 = (TextView)findViewById(R.id.tvsourcename8);
        tvsourcename9 = (TextView)findViewById(R.id.tvsourcename9);

        linlayoutstatusupds = (LinearLayout) findViewById(R.id.linlayoutstatusupds);
        linlayoutstatusupds2 = (LinearLayout) findViewById(R.id.linlayoutstatusupds2);
        linlayoutstatusupds3 = (LinearLayout) findViewById(R.id.linlayoutstatusupds3);

        tvuseSearchImages = (TextView) findViewById(R.id.tvuseSearchImages) ;

        if(cropperFlow){

            tvuseSearchImages.setText("The auto-crop works best with simple backgrounds. For best results, choose an image with a person & clear background");
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
         width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;


        // Each image is decoded at a third of the screen width and a quarter of its height, then
        // centre-cropped and given 50-pixel rounded corners. For example, a 1080 by 2340 display
        // gives an override of 360 by 585.
        myGlideOptionsDownSamplePosters =new RequestOptions()

                .override(width/3, height/4)
                .transform(new CenterCrop(), new RoundedCorners(50));
    }

    private RequestOptions myGlideOptionsDownSamplePosters ;

    /**
     * Fills one slot: starts the Glide load, stores the URL on the image view under a resource-id
     * key, and wires both taps. Callers pass the display link as both label and link.
     */
    private void setImageTexttoView(ImageView poster, String url, TextView sourceName, String sourceLabel, String sourceLink){
        Glide.with(poster)
                .load(url)

                .apply(myGlideOptionsDownSamplePosters)
                .thumbnail(0.3f)
                .placeholder(com.priviBex.main.R.drawable.progress_animation)
                .priority(Priority.IMMEDIATE)
                .into(poster);
        // The click handler reads the URL back from this tag rather than capturing it, so
        // clearSlot can disable a stale slot by nulling the tag.
        poster.setTag(com.priviBex.main.R.id.stickersviewstag,url);
        poster.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v.getTag(com.priviBex.main.R.id.stickersviewstag)!=null){
                    Intent intent = new Intent(SearchWebImages.this,FilterEffectsMainActivity.class);

                    intent.putExtra("posterURL",v.getTag(com.priviBex.main.R.id.stickersviewstag).toString());
                    if(cropperFlow){
                        // Only added in cropper mode; otherwise FilterEffectsMainActivity receives
                        // just the poster URL.
                        intent.putExtra("bgCropper","Yes");
                    }
                    startActivity(intent);

                    mFirebaseAnalytics.logEvent("Search_Poster_Chosen", new Bundle());
                }
                else{
                    Snackbar.make(findViewById(android.R.id.content), "Something went wrong. Please try again" , Snackbar.LENGTH_LONG).show();
                }

            }
        });
        sourceName.setText(sourceLabel);
        sourceName.setTag(sourceLink);
        sourceName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v.getTag()!=null){
                    launchCustomTabs("https://"+v.getTag().toString());

                }




            }
        });
    }

    /**
     * Resets a slot left over from an earlier, longer result list. Clearing the Glide request
     * cancels any pending load so a late image cannot land in an emptied slot, and removing tags
     * and listeners makes taps on it do nothing.
     */
    private void clearSlot(ImageView poster, TextView sourceName){
        Glide.with(poster).clear(poster);
        poster.setImageDrawable(null);
        poster.setTag(com.priviBex.main.R.id.stickersviewstag, null);
        poster.setOnClickListener(null);
        sourceName.setText("");
        sourceName.setTag(null);
        sourceName.setOnClickListener(null);
    }

    /**
     * Opens the page in a Custom Tab with the app's primary colour and slide animations. Any
     * exception, such as a failed launch, is logged and nothing is shown to the user.
     */
    public void launchCustomTabs(String uriString){
        try {
            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setToolbarColor(getResources().getColor(com.priviBex.main.R.color.colorPrimary));
            customTabsIntent.setStartAnimations(this,android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            customTabsIntent.setExitAnimations(this,android.R.anim.slide_in_left,android.R.anim.slide_out_right);

            CustomTabsIntent custTabIntent = customTabsIntent.build();
            custTabIntent.launchUrl(this,Uri.parse(uriString));
        } catch (Exception e) {
            Log.d(TAG," Exception with customtabs " + e);
        }

    }

    /**
     * Callers pass a list with at least one element. At most nine results are used, in list order,
     * one per slot.
     */
    private void addsearchImagestoView(List<Result> images ){

        // A list of one or two results after a tap is rejected with a snackbar and the grid is
        // left unchanged. When searchRequested is already false, as when the observer receives a
        // value without a new tap, a short list is still shown.
        if(images.size()<3 && searchRequested){
            searchRequested = false;
            Snackbar.make(findViewById(android.R.id.content), "We did not get relevant results, please try a broader search term " , Snackbar.LENGTH_LONG).show();

            Log.d(TAG, "returning  "+ images.size() +" : "+searchRequested);
            return;
        }
        searchRequested = false;


        linlayoutstatusupds.setVisibility(View.VISIBLE);
        tvuseSearchImages.setVisibility(View.VISIBLE);
        // Row visibility follows the count: 5 results hide rows two and three, 6 show row two
        // only, and 7 or more show both rows.
        linlayoutstatusupds2.setVisibility(images.size()>5 ? View.VISIBLE : View.GONE);
        linlayoutstatusupds3.setVisibility(images.size()>6 ? View.VISIBLE : View.GONE);
        ImageView[] posters = {posterImageView1, posterImageView2, posterImageView3, posterImageView4, posterImageView5, posterImageView6, posterImageView7, posterImageView8, posterImageView9};
        TextView[] sourceNames = {tvsourcename1, tvsourcename2, tvsourcename3, tvsourcename4, tvsourcename5, tvsourcename6, tvsourcename7, tvsourcename8, tvsourcename9};
        // Clears every slot the new list will not fill. With 4 results, i starts at 4 and slots
        // five through nine are emptied; with 9 or more the loop does not run.
        for(int i = Math.min(images.size(), 9); i < 9; i++){
            clearSlot(posters[i], sourceNames[i]);
        }

        int imageIndex = 0;
        for(Result image: images){

            // Maps the running index to its fixed slot, since the slots are separate fields rather
            // than an indexed collection.
            switch (imageIndex) {
                case 0:
                    setImageTexttoView(posterImageView1,image.getLink(),tvsourcename1,image.getDisplayLink(),image.getDisplayLink());
                    break;
                case 1:
                    setImageTexttoView(posterImageView2,image.getLink(),tvsourcename2,image.getDisplayLink(),image.getDisplayLink());

                    break;
                case 2:
                    setImageTexttoView(posterImageView3,image.getLink(),tvsourcename3,image.getDisplayLink(),image.getDisplayLink());
                    break;
                case 3:
                    setImageTexttoView(posterImageView4,image.getLink(),tvsourcename4,image.getDisplayLink(),image.getDisplayLink());
                    break;
                case 4 :
                    setImageTexttoView(posterImageView5,image.getLink(),tvsourcename5,image.getDisplayLink(),image.getDisplayLink());
                    break;

                case 5 :
                    setImageTexttoView(posterImageView6,image.getLink(),tvsourcename6,image.getDisplayLink(),image.getDisplayLink());
                    break;
                case 6 :
                    setImageTexttoView(posterImageView7,image.getLink(),tvsourcename7,image.getDisplayLink(),image.getDisplayLink());
                    break;
                case 7 :
                    setImageTexttoView(posterImageView8,image.getLink(),tvsourcename8,image.getDisplayLink(),image.getDisplayLink());
                    break;
                case 8 :
                    setImageTexttoView(posterImageView9,image.getLink(),tvsourcename9,image.getDisplayLink(),image.getDisplayLink());
                    break;

            }
            imageIndex++;
            // Stops after the ninth slot, so results beyond nine are ignored.
            if(imageIndex>8){
                break;
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like the back button, returning to whatever screen launched this
            // one.
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
