package app.download.listeners;

import com.google.android.play.core.tasks.OnFailureListener;
import com.priviBex.main.StarRecycleViewAdapter;
import com.priviBex.main.StarRecycleViewAdapter$StarRecycleViewHolder$1;

public final class SplitInstallFailureListener implements OnFailureListener {
    public final StarRecycleViewAdapter$StarRecycleViewHolder$1 holder;

    public SplitInstallFailureListener(StarRecycleViewAdapter$StarRecycleViewHolder$1 holder) {
        this.holder = holder;
    }

    @Override
    public final void onFailure(Exception exc) {
        StarRecycleViewAdapter starRecycleViewAdapter = this.holder.this$1.this$0;
        // Unregisters the adapter's listener on failure, so no further session updates reach it.
        starRecycleViewAdapter.splitInstallManager.unregisterListener(starRecycleViewAdapter.listener);
    }
}
