/*
 * When the watched view loses focus, dismisses the controller's keyboard text field if it is still
 * shown. Gaining focus does nothing.
 */
package flat;

import android.view.*;

public class KeyboardFocusListener implements View.OnFocusChangeListener {
    public TextComponentController controller;

    public KeyboardFocusListener(TextComponentController controller) {
        this.controller = controller;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && controller.keyboardEditText.isShown()) {
            controller.keyboardEditText.dismiss();
        }
    }
}
