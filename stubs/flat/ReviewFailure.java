/*
 * The source argument is ignored.
 */
package flat;

/** Stand-in for Play Core's review error; code -1 is "Play Store not found". */
public class ReviewFailure extends Exception {
    public int errorCode;

    public ReviewFailure(int errorCode, int source) {
        super("Review request failed: " + errorCode);
        this.errorCode = errorCode;
    }
}
