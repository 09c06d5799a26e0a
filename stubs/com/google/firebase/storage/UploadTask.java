// Stand-in for Firebase Storage (not served here): the upload of a file into the local bucket,
// a Task of its snapshot.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * putFile settles this Task before returning it, so every listener sees a finished upload. Unlike
 * the SDK's UploadTask, it cannot be paused, resumed or cancelled, and it reports no progress or
 * byte counts.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    UploadTask() {
    }

    public class TaskSnapshot {
        private final StorageMetadata metadata;

        TaskSnapshot(StorageMetadata metadata) {
            this.metadata = metadata;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }

        public StorageReference getStorage() {
            return metadata.getReference();
        }
    }

    private Task<TaskSnapshot> task() {
        return source.getTask();
    }

    @Override
    public boolean isComplete() {
        return task().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task().isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task().isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return task().getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return task().getResult(type);
    }

    @Override
    public Exception getException() {
        return task().getException();
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task().addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task().addOnCompleteListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(Activity activity, OnCompleteListener<TaskSnapshot> listener) {
        task().addOnCompleteListener(activity, listener);
        return this;
    }
}
