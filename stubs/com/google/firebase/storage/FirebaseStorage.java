// Stand-in for Firebase Storage (not served here): the bucket is a folder of local files,
// <app files dir>/standins-storage/<bucket> (bucket: the string google_storage_bucket); its download URLs are file:// URIs, which Glide loads.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final String bucket;
    final File root;

    private FirebaseStorage(String bucket, File root) {
        this.bucket = bucket;
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        Context context = context();
        int id = context.getResources().getIdentifier("google_storage_bucket", "string", context.getPackageName());
        String bucket = id != 0 ? context.getString(id) : "default";
        File root = new File(context.getFilesDir(), "standins-storage/" + bucket);
        if (instance == null || !instance.root.equals(root)) {
            instance = new FirebaseStorage(bucket, root);
        }
        return instance;
    }

    /** The running app (each Robolectric test has its own); FirebaseApp's context otherwise. */
    static Context context() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (ReflectiveOperationException e) {
            // not on Android's ActivityThread: FirebaseApp's context below
        }
        return FirebaseApp.getInstance().getApplicationContext();
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /** Takes a gs://bucket/path URL or a download URL of this bucket. */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        if ("gs".equals(uri.getScheme()) && bucket.equals(uri.getAuthority())) {
            return getReference(uri.getPath() == null ? "" : uri.getPath());
        }
        String prefix = Uri.fromFile(root).toString() + "/";
        if (url.startsWith(prefix)) {
            return getReference(Uri.decode(url.substring(prefix.length())));
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed: " + url);
    }
}
