package com.priviBex.main.chatbot;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.priviBex.main.R;

/**
 * Plays the wowTBuddy video whose YouTube id comes in the "link_id" extra, from the start, with
 * autoplay on and lightbox mode off, then steps out of the way.
 */
public class wowTBuddyVideoPlayer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(YouTubeStandalonePlayer.createVideoIntent(this, getString(R.string.you_tube_key), getIntent().getStringExtra("link_id"), 0, true, false));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
