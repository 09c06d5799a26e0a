/*
 * Download-URL callback for an image message row. On success it applies the activity's image
 * layout parameters to the holder's image view. Glide then loads the URL into that view, showing
 * the animated progress drawable until the image arrives. On failure the view is left as it was.
 */
package com.priviBex.main.chatbot;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.priviBex.main.R;

public class ChatMainActivity$7$2 implements OnCompleteListener<Uri> {
    public final ChatMainActivity.MessageViewHolder val$holder;
    public final ChatMainActivity$7 this$1;

    public ChatMainActivity$7$2(ChatMainActivity$7 chatMainActivity$7, ChatMainActivity.MessageViewHolder messageViewHolder) {
        this.this$1 = chatMainActivity$7;
        this.val$holder = messageViewHolder;
    }

    @Override
    public void onComplete(@NonNull Task<Uri> task) {
        if (task.isSuccessful()) {
            String downloadUrl = ((Uri) task.getResult()).toString();
            this.val$holder.messageImageView.setLayoutParams(ChatMainActivity.getImageLayoutParams(this.this$1.this$0));
            Glide.with(this.val$holder.messageImageView.getContext()).load(downloadUrl).placeholder((int) R.drawable.progress_animation).into(this.val$holder.messageImageView);
            return;
        }
        task.getException();
    }
}
