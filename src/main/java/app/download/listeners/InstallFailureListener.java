/*
 * Ends a module install request that failed by unregistering the adapter's state listener and
 * dismissing its download snackbar if one exists.
 */
package app.download.listeners;

import com.google.android.play.core.tasks.OnFailureListener;
import com.priviBex.main.StarRecycleViewAdapter;

public final class InstallFailureListener implements OnFailureListener {
    public final StarRecycleViewAdapter.StarRecycleViewHolder holder;

    public InstallFailureListener(StarRecycleViewAdapter.StarRecycleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFailure(Exception error) {
        StarRecycleViewAdapter adapter = holder.adapter;
        adapter.splitInstallManager.unregisterListener(adapter.listener);
        // The snackbar may not have been created yet, hence the null check.
        if (adapter.downloadSnackBar != null) {
            adapter.downloadSnackBar.dismiss();
        }
    }
}
