/*
 * Carries the new scale factor to DisplayChangedListener instances; dispatch unboxes it from args.
 */
package flat;

public class DisplayChangedEvent extends Event<DisplayChangedListener> {
    public DisplayChangedEvent(float scale) {
        super(scale);
    }

    @Override
    public void dispatch(DisplayChangedListener listener) {
        listener.onDisplayChanged((float) args[0]);
    }
}
