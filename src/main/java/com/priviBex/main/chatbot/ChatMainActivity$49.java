/*
 * Handles the end of a Firebase Storage upload made for a chat message. On success it writes a
 * custom "groupid" metadata entry, taken from the activity's groupId, onto the uploaded file. It
 * then asks for the file's download URL and hands that task to a ChatMainActivity$49$1 listener,
 * which sends the message once the URL arrives. A failed upload does nothing, and any exception
 * thrown while handling the result is logged.
 */
package com.priviBex.main.chatbot;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.common.util.helper.AppHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.UploadTask;

public class ChatMainActivity$49 implements OnCompleteListener<UploadTask.TaskSnapshot> {
    public final ChatMainActivity this$0;
    public final String val$text;

    public ChatMainActivity$49(ChatMainActivity chatMainActivity, String str) {
        this.this$0 = chatMainActivity;
        this.val$text = str;
    }

    @Override
    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
        try {
            if (task.isSuccessful()) {
                // Tag the uploaded file with the group id, then fetch its download URL
                task.getResult().getMetadata().getReference().updateMetadata(new StorageMetadata.Builder().setCustomMetadata("groupid", this.this$0.groupId).build());
                // The metadata update and the URL request are started separately, so the URL task
                // does not wait for the metadata write to finish.
                Task<Uri> downloadUriTask = task.getResult().getMetadata().getReference().getDownloadUrl();
                ChatMainActivity$49$1 downloadListener = new ChatMainActivity$49$1(this);
                ChatMainActivity.setDownloadListener(this.this$0, downloadListener);
                downloadUriTask.addOnCompleteListener(downloadListener);
            }
        } catch (Exception e) {
            AppHelper.logError("Error processing storage response ", e);
        }
    }
}
