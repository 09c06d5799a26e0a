/*
 * Sets the screen layout with its toolbar as the action bar, then reads a title, a movie, a
 * section and a serializable map from the starting intent and gets an analytics instance. Nothing
 * here uses these values yet.
 */
package com.priviBex.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class ExpandedEventsandPostsActivity extends AppCompatActivity {

    private String TAG = "ExpandedEvents&Posts";

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expanded_eventsand_posts);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        Intent intent = getIntent();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        String title = intent.getStringExtra("Title");
        String movie = intent.getStringExtra("Movie");
        String section = intent.getStringExtra("Section");
        // Returns null when the extra is absent and throws ClassCastException when it holds a type
        // other than HashMap.
        HashMap hashmapTotal= (HashMap) intent.getSerializableExtra("Map");

    }



}
