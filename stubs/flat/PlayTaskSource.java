/*
 * Owns one task.
 */
package flat;

/** Stand-in for Play Core's task completion source. */
public class PlayTaskSource<T> {
    public final PlayTask<T> task = new PlayTask<>();
}
