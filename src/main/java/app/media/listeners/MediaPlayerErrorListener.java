package app.media.listeners;

import android.media.MediaPlayer;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public static final MediaPlayerErrorListener INSTANCE = new MediaPlayerErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
            // stop() is not valid in the error state; reset() below still applies.
        }
        mediaPlayer.reset();
        mediaPlayer.release();
        // Returning true marks the error handled, so OnCompletionListener is not called
        // afterwards.
        return true;
    }
}
