/*
 * Abstract panel owning a view, whose subclasses attach it to a root and answer back presses.
 */
package flat;

import android.view.*;

public abstract class InputPanel {
    public View view;

    public abstract void attach(View root);

    public abstract boolean handleBack();
}
