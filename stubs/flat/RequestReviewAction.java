/*
 * The constructor ignores its arguments.
 */
package flat;

/** Stand-in for Play Core's review request, which only a Play Store connection runs. */
public class RequestReviewAction {
    public RequestReviewAction(ReviewService service, PlayTaskSource<?> source, PlayTaskSource<?> resultSource) {
    }
}
