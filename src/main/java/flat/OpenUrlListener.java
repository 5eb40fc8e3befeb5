/*
 * Receives a URL to open.
 */
package flat;

public interface OpenUrlListener {
    void onOpenUrl(String url);
}
