/*
 * Shared no-op completion listener for Play Core tasks whose outcome is ignored, such as the
 * launched review flow in ReviewFlowCompleteListener.
 */
package app.download.listeners;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class EmptyTaskCompleteListener implements OnCompleteListener {
    public static final EmptyTaskCompleteListener INSTANCE = new EmptyTaskCompleteListener();

    @Override
    public final void onComplete(Task task) {
    }
}
