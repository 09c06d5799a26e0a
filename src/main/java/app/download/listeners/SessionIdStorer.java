/*
 * Writes a successful request's session id into slot 0 of a shared array, letting listeners
 * compare later updates against it.
 */
package app.download.listeners;

import com.google.android.play.core.tasks.OnSuccessListener;

public final class SessionIdStorer implements OnSuccessListener<Integer> {
    public final int[] sessionIdHolder;

    public SessionIdStorer(int[] sessionIdHolder) {
        this.sessionIdHolder = sessionIdHolder;
    }

    @Override
    public final void onSuccess(Integer result) {
        // Overwrites any earlier id held in that slot.
        this.sessionIdHolder[0] = result;
    }
}
