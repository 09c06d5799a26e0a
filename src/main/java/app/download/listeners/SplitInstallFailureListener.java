/*
 * Runs when the task it is attached to fails: it unregisters the listener stored in the adapter
 * from splitInstallManager so no further state updates arrive, and dismisses the adapter's
 * download snackbar if one is showing.
 */
package app.download.listeners;

import com.google.android.play.core.tasks.OnFailureListener;
import com.priviBex.main.StarRecycleViewAdapter;

public final class SplitInstallFailureListener implements OnFailureListener {
    public final StarRecycleViewAdapter.StarRecycleViewHolder holder;

    public SplitInstallFailureListener(StarRecycleViewAdapter.StarRecycleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFailure(Exception exc) {
        StarRecycleViewAdapter starRecycleViewAdapter = this.holder.adapter;
        starRecycleViewAdapter.splitInstallManager.unregisterListener(starRecycleViewAdapter.listener);
        if (starRecycleViewAdapter.downloadSnackBar != null) {
            starRecycleViewAdapter.downloadSnackBar.dismiss();
        }
    }
}
