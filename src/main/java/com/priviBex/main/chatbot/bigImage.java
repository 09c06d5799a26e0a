/*
 * Inflates the full-screen layout and has Glide load the image at that URL into it, scaled to fit
 * inside the view, with an animated placeholder shown until it arrives.
 */
package com.priviBex.main.chatbot;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.priviBex.main.R;

/**
 * Shows one chat image full screen. The image comes in the "IMAGE_URL" extra.
 */
public class bigImage extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        // Only works after setContentView, because the id is looked up in the layout it inflated.
        ImageView bigImageView = (ImageView) findViewById(R.id.bigImageView);
        Glide.with(this)
                .load(getIntent().getStringExtra("IMAGE_URL"))
                .fitCenter()
                .placeholder(R.drawable.progress_animation)
                .into(bigImageView);
    }
}
