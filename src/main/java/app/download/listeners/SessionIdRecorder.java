/*
 * Copies the session id delivered on success into slot 0 of an array shared with other listeners.
 */
package app.download.listeners;

import com.google.android.play.core.tasks.OnSuccessListener;

public final class SessionIdRecorder implements OnSuccessListener<Integer> {
    /**
     * Must have at least one slot, or the write throws ArrayIndexOutOfBoundsException.
     */
    public final int[] sessionIdHolder;

    public SessionIdRecorder(int[] sessionIdHolder) {
        this.sessionIdHolder = sessionIdHolder;
    }

    @Override
    public final void onSuccess(Integer result) {
        // A null result throws NullPointerException when unboxed.
        this.sessionIdHolder[0] = result;
    }
}
