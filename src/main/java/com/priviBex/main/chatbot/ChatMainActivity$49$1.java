/*
 * Callback for a storage download-URL task that the upload listener in ChatMainActivity$49
 * attaches. When the task succeeds, it reads the activity and the captured message text through
 * this$1. It then sends a chat message with ChatMainActivity.sendMessage, passing that text and
 * the resolved URL string. A failed task leaves nothing sent.
 */
package com.priviBex.main.chatbot;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.priviBex.main.data.FriendlyMessage;

public class ChatMainActivity$49$1 implements OnCompleteListener<Uri> {
    public final ChatMainActivity$49 this$1;

    public ChatMainActivity$49$1(ChatMainActivity$49 chatMainActivity$49) {
        this.this$1 = chatMainActivity$49;
    }

    @Override
    public void onComplete(@NonNull Task<Uri> task) {
        if (task.isSuccessful()) {
            FriendlyMessage tempMessage = new FriendlyMessage(null, ChatMainActivity.getSenderName(this.this$1.this$0), ChatMainActivity.getSenderId(this.this$1.this$0), ((Uri) task.getResult()).toString());
            ChatMainActivity chatMainActivity = this.this$1.this$0;
            String str = this.this$1.val$text;
            ChatMainActivity.sendMessage(chatMainActivity, str, null, ((Uri) task.getResult()).toString(), null);
        }
    }
}
