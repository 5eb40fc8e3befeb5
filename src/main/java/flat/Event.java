/*
 * Keeps the constructor arguments in order, and subclasses unpack them by position in dispatch.
 */
package flat;

public abstract class Event<L> {
    public Object[] args;

    public Event(Object... args) {
        this.args = args;
    }

    public abstract void dispatch(L listener);
}
