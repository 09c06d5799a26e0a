package app.media.listeners;

import android.media.MediaPlayer;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public static final MediaPlayerErrorListener INSTANCE = new MediaPlayerErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        // Returning true marks the error handled, so OnCompletionListener is not called
        // afterwards.
        return true;
    }
}
