/*
 * Follows one split-install session for a star list item and reflects it in the adapter's shared
 * snackbar: download progress rewrites the snackbar text, failure swaps it for an error message,
 * and installation swaps it for a completion message with an Open action. On failure and on
 * installation the listener stored in the adapter is unregistered from splitInstallManager, ending
 * updates. The holder's adapter carries all shared state: context, snackbar, byte counts, manager
 * and listener.
 */
package app.download.listeners;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.priviBex.main.R;
import com.priviBex.main.StarRecycleViewAdapter;
import app.common.util.helper.AppHelper;

import java.util.Objects;

public final class SplitInstallStateListener implements SplitInstallStateUpdatedListener {
    public final StarRecycleViewAdapter.StarRecycleViewHolder holder;
    /**
     * Single-element holder for the session id; sessionIds[0] is read on every update, so an id
     * written into the array after construction is still seen.
     */
    public final int[] sessionIds;

    public SplitInstallStateListener(StarRecycleViewAdapter.StarRecycleViewHolder holder,
                                     int[] sessionIds) {
        this.holder = holder;
        this.sessionIds = sessionIds;
    }

    @Override
    public final void onStateUpdate(SplitInstallSessionState splitInstallSessionState) {
        Objects.requireNonNull(this.holder);
        // Updates for any other session are ignored.
        if (splitInstallSessionState.sessionId() == sessionIds[0]) {
            if (splitInstallSessionState.status() == SplitInstallSessionStatus.FAILED) {
                Snackbar snackbar = this.holder.adapter.downloadSnackBar;
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                // The adapter's context must be an Activity, since it is cast before the snackbar
                // is shown over its content view.
                AppHelper.showSnackbar((Activity) this.holder.adapter.context, android.R.id.content,
                        "We had an issue downloading the module. Please try again later", Snackbar.LENGTH_LONG);
                this.holder.adapter.splitInstallManager.unregisterListener(this.holder.adapter.listener);
            } else if (splitInstallSessionState.sessionId() == sessionIds[0]) {
                int status = splitInstallSessionState.status();
                if (status != SplitInstallSessionStatus.DOWNLOADING) {
                    // Statuses other than DOWNLOADING, INSTALLED and FAILED change nothing.
                    if (status == SplitInstallSessionStatus.INSTALLED) {
                        Snackbar finishedSnackbar = this.holder.adapter.downloadSnackBar;
                        if (finishedSnackbar != null) {
                            finishedSnackbar.dismiss();
                        }
                        Snackbar.make(((Activity) this.holder.adapter.context).findViewById(android.R.id.content),
                                "Download complete, you can use posters & star stickers now!", Snackbar.LENGTH_LONG)
                                .setBackgroundTint(this.holder.adapter.context.getColor(android.R.color.white))
                                .setTextColor(this.holder.adapter.context.getColor(android.R.color.black)).setActionTextColor(
                                        this.holder.adapter.context.getColor(R.color.colorPrimary))
                                .setAction("Open", new StarRecycleViewAdapter.OpenFanPosters(this.holder)).show();
                        StarRecycleViewAdapter starRecycleViewAdapter = this.holder.adapter;
                        starRecycleViewAdapter.splitInstallManager.unregisterListener(starRecycleViewAdapter.listener);
                        return;
                    }
                    return;
                }
                // Byte counts are copied into the adapter before the guard, so it holds the latest
                // totals even when the text is not rewritten.
                this.holder.adapter.totalBytesToDownload = splitInstallSessionState.totalBytesToDownload();
                this.holder.adapter.bytesDownloaded = splitInstallSessionState.bytesDownloaded();
                StarRecycleViewAdapter adapter = this.holder.adapter;
                Snackbar progressSnackbar = adapter.downloadSnackBar;
                // Both counts must be positive, which avoids dividing by zero before the total is
                // known. Example: 2,500,000 of 10,000,000 bytes gives "Downloading - 25.00% ".
                if (progressSnackbar != null && adapter.bytesDownloaded > 0 && adapter.totalBytesToDownload > 0) {
                    StringBuilder builder = AppHelper.newStringBuilder("Downloading - ");
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    progressSnackbar.setText(builder.append(String.format("%.2f", (adapter.bytesDownloaded * 100.0d) / adapter.totalBytesToDownload)).append("% ").toString());
                }
            }
        }
    }
}
