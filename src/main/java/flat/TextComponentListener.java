/*
 * Receives a text-component method code and the component's bounds.
 */
package flat;

public interface TextComponentListener {
    void onTextComponentEvent(int method, int left, int top, int width, int height);
}
