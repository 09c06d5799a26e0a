// Stand-in for the YouTube Android Player API (a jar Google ships outside Maven; the YouTube app is a
// host program): the video intent opens the video's watch page.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
                                           boolean autoplay, boolean lightboxMode) {
        if (videoId == null) {
            throw new NullPointerException("The videoId cannot be null");
        }
        Uri.Builder uri = Uri.parse("https://www.youtube.com/watch").buildUpon().appendQueryParameter("v", videoId);
        if (timeMillis > 0) {
            uri.appendQueryParameter("t", timeMillis / 1000 + "s");
        }
        return new Intent(Intent.ACTION_VIEW, uri.build()).putExtra("autoplay", autoplay).putExtra("lightbox_mode", lightboxMode);
    }
}
