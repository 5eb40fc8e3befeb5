/*
 * Receives the scale factor, for example 1.5 for a setting of 150, when the surface size changes.
 */
package flat;

public interface DisplayChangedListener {
    void onDisplayChanged(float scale);
}
