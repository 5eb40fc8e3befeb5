/*
 * Returns a task that has already succeeded.
 */
package flat;

import android.app.*;

/** Stand-in for Play Core's review manager; the review flow itself is the Play Store's, so it ends at once. */
public class ReviewClient {
    public ReviewService service;

    public ReviewClient(ReviewService service) {
        this.service = service;
    }

    public PlayTask<Void> launchReviewFlow(Activity activity, Object reviewInfo) {
        PlayTask<Void> task = new PlayTask<>();
        task.setResult(null);
        return task;
    }
}
