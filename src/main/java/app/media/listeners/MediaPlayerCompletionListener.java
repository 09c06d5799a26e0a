/*
 * Shared completion listener that stops, resets and releases the player once playback ends, so a
 * player it is attached to cannot be reused after its first completion.
 */
package app.media.listeners;

import android.media.MediaPlayer;

public final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final MediaPlayerCompletionListener INSTANCE = new MediaPlayerCompletionListener();

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
