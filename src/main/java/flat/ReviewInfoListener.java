/*
 * Second step of the review flow. Once the review-info request completes, it launches the review
 * with that info and chains ReviewDoneListener. When the request failed, it calls
 * ReviewDoneListener at once, so the start goes on without a review.
 */
package flat;

import com.af.tunems.activity.*;

public class ReviewInfoListener implements PlayTask.OnCompleteListener {
    public ReviewClient client;
    public MainActivity activity;
    public ReviewDoneListener done;
    public PlayTask<?> request;

    public ReviewInfoListener(ReviewClient client, MainActivity activity, ReviewDoneListener done, PlayTask<?> request) {
        this.client = client;
        this.activity = activity;
        this.done = done;
        this.request = request;
    }

    @Override
    public void onComplete(PlayTask<?> task) {
        if (request.isSuccessful()) {
            client.launchReviewFlow(activity, request.getResult()).addOnCompleteListener(done);
        } else {
            done.onComplete(request);
        }
    }
}
