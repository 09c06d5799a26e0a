/*
 * Handles state updates for one install session, ignoring updates whose session id differs from
 * slot 0 of a shared array. A failure dismisses the progress snackbar, shows an error message and
 * unregisters the adapter's listener. Installation dismisses the snackbar, offers an Open action
 * and also unregisters. While downloading, the adapter's byte counts are refreshed and the
 * snackbar text shows the percentage. Other statuses are ignored.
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

/** Follows the module install session and reports its progress in the adapter's snackbar. */
public final class SplitInstallListener implements SplitInstallStateUpdatedListener {
    public final StarRecycleViewAdapter.StarRecycleViewHolder holder;
    /**
     * One-slot array filled by a success listener once the session id is known; until then its
     * initial value decides which updates pass.
     */
    public final int[] sessionId;

    public SplitInstallListener(StarRecycleViewAdapter.StarRecycleViewHolder holder, int[] sessionId) {
        this.holder = holder;
        this.sessionId = sessionId;
    }

    @Override
    public final void onStateUpdate(SplitInstallSessionState state) {
        // Several sessions may report to the same manager, so only the matching session is acted
        // on.
        if (state.sessionId() == sessionId[0]) {
            StarRecycleViewAdapter adapter = holder.adapter;
            if (state.status() == SplitInstallSessionStatus.FAILED) {
                Snackbar downloadSnackBar = adapter.downloadSnackBar;
                if (downloadSnackBar != null) {
                    downloadSnackBar.dismiss();
                }
                AppHelper.showSnackbar((Activity) adapter.context, android.R.id.content,
                        "We had an issue downloading the module. Please try again later", Snackbar.LENGTH_LONG);
                // Unregistering after the error ends further updates to adapter.listener for this
                // install.
                adapter.splitInstallManager.unregisterListener(adapter.listener);
            } else if (state.sessionId() == sessionId[0]) {
                int status = state.status();
                // Statuses other than downloading, installed and failed fall through with no
                // effect.
                if (status != SplitInstallSessionStatus.DOWNLOADING) {
                    if (status == SplitInstallSessionStatus.INSTALLED) {
                        Snackbar downloadSnackBar = adapter.downloadSnackBar;
                        if (downloadSnackBar != null) {
                            downloadSnackBar.dismiss();
                        }
                        Snackbar.make(((Activity) adapter.context).findViewById(android.R.id.content),
                                "Download complete, you can use posters & star stickers now!", Snackbar.LENGTH_LONG)
                                .setBackgroundTint(adapter.context.getColor(android.R.color.white))
                                .setTextColor(adapter.context.getColor(android.R.color.black))
                                .setActionTextColor(adapter.context.getColor(R.color.colorPrimary))
                                .setAction("Open", new StarRecycleViewAdapter.OpenStarImageStickers(holder)).show();
                        adapter.splitInstallManager.unregisterListener(adapter.listener);
                    }
                } else {
                    // The byte counts are stored on the adapter even when no snackbar is shown.
                    adapter.totalBytesToDownload = state.totalBytesToDownload();
                    adapter.bytesDownloaded = state.bytesDownloaded();
                    Snackbar downloadSnackBar = adapter.downloadSnackBar;
                    // Both counts must be positive, which rules out division by zero and a 0%
                    // message before bytes arrive.
                    if (downloadSnackBar != null && adapter.bytesDownloaded > 0L && adapter.totalBytesToDownload > 0L) {
                        StringBuilder builder = AppHelper.newStringBuilder("Downloading - ");
                        // For 2,500,000 of 10,000,000 bytes this gives 25.0, shown as "Downloading
                        // - 25.00% "; the decimal separator follows the default locale.
                        double percent = adapter.bytesDownloaded * 100.0 / adapter.totalBytesToDownload;
                        downloadSnackBar.setText(builder.append(String.format("%.2f", percent)).append("% ").toString());
                    }
                }
            }
        }
    }
}
