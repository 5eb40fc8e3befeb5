/*
 * Carries one URL string to each OpenUrlListener.
 */
package flat;

public class OpenUrlEvent extends Event<OpenUrlListener> {
    public OpenUrlEvent(String url) {
        super(url);
    }

    @Override
    public void dispatch(OpenUrlListener listener) {
        listener.onOpenUrl((String) args[0]);
    }
}
