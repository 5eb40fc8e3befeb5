/*
 * Receives a JVM exit code and the throwable passed with it.
 */
package flat;

public interface JvmExitListener {
    void onJvmExit(int code, Throwable error);
}
