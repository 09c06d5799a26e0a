/*
 * Play Core completion listener bound to an activity; when the task completes it only checks that
 * the activity reference is non-null and leaves the task itself unread.
 */
package app.download.listeners;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.priviBex.main.NewNavwowTBaseActivity;

import java.util.Objects;

public final class ActivityCompleteListener implements OnCompleteListener {
    public final NewNavwowTBaseActivity activity;

    public ActivityCompleteListener(NewNavwowTBaseActivity newNavwowTBaseActivity) {
        this.activity = newNavwowTBaseActivity;
    }

    @Override
    public final void onComplete(Task task) {
        // A null activity given to the constructor throws NullPointerException here, whatever the
        // task outcome.
        Objects.requireNonNull(this.activity);
    }
}
