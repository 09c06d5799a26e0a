/*
 * Lets the user pick a starting image, either a background for a sticker or a fan collage
 * template, depending on the "SetBackground" extra. The mode sets the toolbar title, the prompt
 * text and which fixed list of image URLs is built. The list, the screen width from the "width"
 * extra and the mode go to FanCollageListAdapter, which shows them in a two-column grid and
 * launches the editor on tap. The adapter labels items by position, so the order of the URLs here
 * must match its captions.
 */
package com.priviBex.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FanCollageActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private FanCollageListAdapter fanCollageListAdapter;
    private List<String> mCollageListURLs;
    private TextView textcollageorbg;

    /**
     * Holds the raw "SetBackground" extra, which may be null.
     */
    private String getFlowType;

    /**
     * Stays false unless the extra is exactly "Yes".
     */
    private Boolean backGroundFlow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_collage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        textcollageorbg = (TextView) findViewById(R.id.textcollageorbg);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        getFlowType = getIntent().getStringExtra("SetBackground");

        // The null check comes first so equals is never called on a missing extra; any other
        // value, such as "yes", selects collage mode.
        if(getFlowType!=null && getFlowType.equals("Yes")){
            backGroundFlow = true;
        }

        if(actionBar!=null){

            // The prompt text is set only inside the action bar check, so it keeps its layout
            // default when there is no action bar.
            if(backGroundFlow){
                actionBar.setTitle("Choose background");
                textcollageorbg.setText("Choose a background for your sticker");
            }else{
                actionBar.setTitle("Build your Fan Collage");
                textcollageorbg.setText("Choose the image you would like to build your fan collage with");
            }

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // On a new instance the list is null, so it is always built here.
        if (mCollageListURLs==null || mCollageListURLs.size() ==0) {
            mCollageListURLs = new ArrayList<>();

            // Ten backgrounds, the first one bundled as an app asset and the rest remote; index 0
            // is captioned "Blank" by the adapter.
            if(backGroundFlow){

                //backgrounds for stickers

                mCollageListURLs.add("file:///android_asset/whitebg.png");
                mCollageListURLs.add("https://media.example/public/background/bluepaperbg.png");
                mCollageListURLs.add("https://media.example/public/background/Birthday1.png");
                mCollageListURLs.add("https://media.example/public/background/greetings.png");
                mCollageListURLs.add("https://media.example/public/background/bglights-min.jpg");
                mCollageListURLs.add("https://media.example/public/background/paper.png");
                mCollageListURLs.add("https://media.example/public/background/background.png");
                mCollageListURLs.add("https://media.example/public/background/photo.png");
                mCollageListURLs.add("https://media.example/public/background/IndianGreeting.png");
                mCollageListURLs.add("https://media.example/public/background/love.png");

            }else{

                //fan collage stickers

                mCollageListURLs.add("https://media.example/public/stickers/fancollage/SKfancollage1.png");
                mCollageListURLs.add("https://media.example/public/stickers/fancollage/SKfancollage2.png");
                mCollageListURLs.add("https://media.example/public/stickers/fancollage/vijayfancollage1.png");
                mCollageListURLs.add("https://media.example/public/stickers/fancollage/vijayfancollage2.png");
                mCollageListURLs.add("https://media.example/public/stickers/fancollage/ajithfancollage1.png");
                mCollageListURLs.add("https://media.example/public/stickers/fancollage/ajithfancollage2.png");
                mCollageListURLs.add("https://media.example/public/stickers/fancollage/ssfancollage1.png");
                mCollageListURLs.add("https://media.example/public/stickers/fancollage/ssfancollage2.png");

            }

        }

        // Defaults to 0 when absent, which gives zero-sized tiles; for a width of 1080 each tile
        // is 540 by 540.
        int widthOfScreen = getIntent().getIntExtra("width",0);

        mLayoutManager = new GridLayoutManager(FanCollageActivity.this,2,GridLayoutManager.VERTICAL,false);
        fanCollageListAdapter = new FanCollageListAdapter(mCollageListURLs,FanCollageActivity.this, widthOfScreen,backGroundFlow);
        mRecyclerView = (RecyclerView) findViewById(R.id.fancollage_recycler_view);
        // The list does not change after this point, so a fixed size is declared.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(fanCollageListAdapter);

    }

    /**
     * The toolbar up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
