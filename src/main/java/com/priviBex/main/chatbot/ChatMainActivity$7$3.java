/*
 * Click handler for the image in a chat message. For a non-null image URL that does not contain
 * ".gif", it opens ImageFullscreenActivity with the URL, a "Fromchat" extra of "Yes" and empty
 * text. It then logs a full-screen tap analytics event. Taps on GIFs or on messages without an
 * image do nothing.
 */
package com.priviBex.main.chatbot;

import android.content.Intent;
import android.view.View;

import app.common.util.helper.AppHelper;

import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.data.FriendlyMessage;

public class ChatMainActivity$7$3 implements View.OnClickListener {
    public final ChatMainActivity$7 this$1;
    public final FriendlyMessage val$message;

    public ChatMainActivity$7$3(ChatMainActivity$7 chatMainActivity$7, FriendlyMessage friendlyMessage) {
        this.this$1 = chatMainActivity$7;
        this.val$message = friendlyMessage;
    }

    @Override
    public void onClick(View v) {
        // This is a substring test, so a URL with ".gif" anywhere in it, for example inside a
        // query parameter, is also skipped.
        if (this.val$message.getImageUrl() != null && !this.val$message.getImageUrl().contains(".gif")) {
            Intent intent = new Intent(this.this$1.this$0, ImageFullscreenActivity.class);
            intent.putExtra("url", this.val$message.getImageUrl());
            intent.putExtra("Fromchat", "Yes");
            intent.putExtra("text", "");
            this.this$1.this$0.startActivity(intent);
            AppHelper.logEvent(ChatMainActivity.getAppContext(this.this$1.this$0), "Chats_Main_Image_FullScreen_Tap");
        }
    }
}
