package com.priviBex.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

/**
 * Shows one image ("url") full screen with its text ("text"). "hideShare" = "Yes" hides the share
 * button and "SmallShare" = "Yes" shows it small; "Fromchat" names the opening screen in the share
 * event. Local files are shared as the image itself, web images as their link.
 */
public class ImageFullscreenActivity extends AppCompatActivity {

    private String url;
    private String text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_fullscreen);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        text = intent.getStringExtra("text");

        ImageView imageView = findViewById(R.id.fullscreenimage);
        Glide.with(this).load(url).into(imageView);
        TextView textView = findViewById(R.id.fullscreentext);
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }

        Button share = findViewById(R.id.fullscreenshare);
        if ("Yes".equals(intent.getStringExtra("hideShare"))) {
            share.setVisibility(View.GONE);
        } else if ("Yes".equals(intent.getStringExtra("SmallShare"))) {
            share.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        final String from = intent.getStringExtra("Fromchat");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("Source", from == null ? "Feeds" : from);
                FirebaseAnalytics.getInstance(ImageFullscreenActivity.this).logEvent("Share_Image_Fullscreen", bundle);
                shareImage();
            }
        });
    }

    private void shareImage() {
        Intent send = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, (text == null || text.isEmpty()) ? url : text + " " + url);
        } else {
            if ("file".equals(uri.getScheme())) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(uri.getPath()));
            }
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            if (text != null && !text.isEmpty()) {
                send.putExtra(Intent.EXTRA_TEXT, text);
            }
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(send, getString(R.string.title_share)));
    }
}
