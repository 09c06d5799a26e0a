/*
 * Click handler that builds a YouTube standalone player intent and starts it from the activity. It
 * passes val$url as the video and authorizes with the app's key string resource. It starts at 0 ms
 * with autoplay on and lightbox mode off.
 */
package com.priviBex.main.chatbot;

import android.content.Intent;
import android.view.View;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.priviBex.main.R;

public class ChatMainActivity$7$1 implements View.OnClickListener {
    public final ChatMainActivity$7 this$1;
    public final String val$url;

    public ChatMainActivity$7$1(ChatMainActivity$7 chatMainActivity$7, String str) {
        this.this$1 = chatMainActivity$7;
        this.val$url = str;
    }

    @Override
    public void onClick(View v) {
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(this.this$1.this$0, this.this$1.this$0.getString(R.string.you_tube_key), this.val$url, 0, true, false);
        this.this$1.this$0.startActivity(intent);
    }
}
