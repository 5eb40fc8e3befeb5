/*
 * Carries a text-component notice, a method code plus the component's left, top, width and height,
 * and hands them to each TextComponentListener in that order.
 */
package flat;

public class TextComponentEvent extends Event<TextComponentListener> {
    public TextComponentEvent(int method, int left, int top, int width, int height) {
        super(method, left, top, width, height);
    }

    @Override
    public void dispatch(TextComponentListener listener) {
        listener.onTextComponentEvent((int) args[0], (int) args[1], (int) args[2], (int) args[3], (int) args[4]);
    }
}
