package com.priviBex.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

/**
 * Started as an activity by the posts adapters for video posts: hands the YouTube video id of the
 * "url" extra to the YouTube player and closes.
 */
public class YoutubeplayerFragment extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra("url");
        if (videoId != null) {
            startActivity(YouTubeStandalonePlayer.createVideoIntent(this, getString(R.string.you_tube_key), videoId, 0, true, false));
        }
        finish();
    }
}
