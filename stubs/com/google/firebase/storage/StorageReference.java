// Stand-in for Firebase Storage (not served here): a file in the local bucket folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each operation runs on the calling thread and returns a Task that is already finished, where the
 * SDK works asynchronously. Failures come as a plain FirebaseException, not the SDK's
 * StorageException with its error code.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String s : pathString.split("/")) {
            if (!s.isEmpty()) {
                p.append(p.length() == 0 ? "" : "/").append(s);
            }
        }
        return new StorageReference(storage, p.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    File file() {
        return new File(storage.root, path);
    }

    /** Copies the content at uri into the bucket. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        try (InputStream in = FirebaseStorage.context().getContentResolver().openInputStream(uri)) {
            File f = file();
            f.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(f)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            task.source.setResult(task.new TaskSnapshot(new StorageMetadata(this, StorageMetadata.read(this))));
        } catch (Exception e) {
            task.source.setException(new FirebaseException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        if (!file().isFile()) {
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        }
        return Tasks.forResult(Uri.fromFile(file()));
    }

    public Task<Void> delete() {
        if (!file().isFile()) {
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        }
        file().delete();
        StorageMetadata.file(this).delete();
        return Tasks.forResult(null);
    }

    /** Merges the custom metadata into the object's stored metadata. */
    public Task<StorageMetadata> updateMetadata(StorageMetadata metadata) {
        if (!file().isFile()) {
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        }
        try {
            return Tasks.forResult(new StorageMetadata(this, StorageMetadata.write(this, metadata.custom)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket + "/" + path;
    }
}
