/*
 * Hosts a vertical gallery for the title and URL list passed in the launching intent. It shows the
 * title in the action bar and in a header view, and hands the URLs to GalleryImageAdapter with
 * this activity as its context. The up arrow acts as back, and onDestroy detaches the adapter from
 * the list.
 */
package com.priviBex.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GalleryViewsActivity extends AppCompatActivity {

    public GalleryImageAdapter adapter ;
    public RecyclerView recyclerView ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers_grid);
        // set the toolbar to display it
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // fetch the data that was sent in this intent
        Intent intent = getIntent();
        String title = " " ;
        ArrayList<String> urls = new ArrayList<>() ;
        // The defaults apply only when no intent is present; a missing "Title" or "Urls" extra
        // yields null instead.
        if (intent != null) {
            title = intent.getStringExtra("Title");
            urls =  intent.getStringArrayListExtra("Urls");
        }
        if(supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(title);
        }
        TextView titletv = findViewById(R.id.tvcollectibleheader) ;
        titletv.setText(title);

        // The adapter casts its context to an Activity, so this activity itself is passed rather
        // than its application context.
        adapter = new GalleryImageAdapter(urls ,this , Glide.with(GalleryViewsActivity.this)) ;
        recyclerView =  findViewById(R.id.listcontent) ;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // disable nested scrolling on the recyclerview
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(recyclerView !=null) {
            // The adapter is detached from the list before both references are cleared.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if(adapter !=null) {
            adapter = null ;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press;
        // other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
