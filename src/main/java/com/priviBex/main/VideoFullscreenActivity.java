package com.priviBex.main;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video whose address comes in the "URI" extra full screen, with the standard controls.
 */
public class VideoFullscreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fullscreen);
        VideoView videoView = findViewById(R.id.fullscreenvideo);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("URI")));
        videoView.start();
    }
}
