/*
 * Handles the outcome of a review-info request: on success the returned ReviewInfo launches the
 * in-app review flow over the activity, and on failure the app's store listing is opened instead
 * through an ACTION_VIEW intent with a market: URI.
 */
package app.download.listeners;

import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.priviBex.main.NewNavwowTBaseActivity;

import java.util.Objects;

public final class ReviewFlowCompleteListener implements OnCompleteListener {
    public final NewNavwowTBaseActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowCompleteListener(NewNavwowTBaseActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        Objects.requireNonNull(this.activity);
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The flow's own result gets the shared no-op listener, so nothing further runs when
            // the review UI closes.
            this.reviewManager.launchReviewFlow(this.activity, reviewInfo).addOnCompleteListener(EmptyTaskCompleteListener.INSTANCE);
        } else {
            this.activity.startActivity(
                    new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.priviBex.main")));
            task.getException().getMessage();
        }
    }
}
