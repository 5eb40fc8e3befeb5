/*
 * Carries a JVM exit code, boxed in args, and its throwable to each JvmExitListener.
 */
package flat;

public class JvmExitEvent extends Event<JvmExitListener> {
    public JvmExitEvent(int code, Throwable error) {
        super(code, error);
    }

    @Override
    public void dispatch(JvmExitListener listener) {
        listener.onJvmExit((int) args[0], (Throwable) args[1]);
    }
}
