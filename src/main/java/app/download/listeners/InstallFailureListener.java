package app.download.listeners;

import com.google.android.play.core.tasks.OnFailureListener;
import com.priviBex.main.StarRecycleViewAdapter;
import com.priviBex.main.StarRecycleViewAdapter$StarRecycleViewHolder$1;

/**
 * When the install request fails, the adapter's listener is unregistered so that it receives no
 * more session state updates.
 */
public final class InstallFailureListener implements OnFailureListener {
    public final StarRecycleViewAdapter$StarRecycleViewHolder$1 holder;

    public InstallFailureListener(StarRecycleViewAdapter$StarRecycleViewHolder$1 holder) {
        this.holder = holder;
    }

    @Override
    public final void onFailure(Exception error) {
        StarRecycleViewAdapter adapter = holder.this$1.this$0;
        adapter.splitInstallManager.unregisterListener(adapter.listener);
    }
}
