// Stand-in for the YouTube Android Player API (a jar Google ships outside Maven; the YouTube app is a
// host program): loads a video's thumbnail image into its view with Glide.
package com.google.android.youtube.player;

import com.bumptech.glide.Glide;

public class YouTubeThumbnailLoader {
    public enum ErrorReason {
        NETWORK_ERROR
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    private final YouTubeThumbnailView view;
    private boolean released;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(String videoId) {
        if (released) {
            throw new IllegalStateException("This loader has been released");
        }
        Glide.with(view).load("https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg").into(view);
    }

    public void release() {
        released = true;
    }
}
