/*
 * Sends all text typed into the keyboard field to the JVM context and then empties the field.
 */
package flat;

import android.text.*;

public class KeyboardListener implements TextWatcher {
    public TextComponentController controller;

    public KeyboardListener(TextComponentController controller) {
        this.controller = controller;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // clear fires afterTextChanged again with empty text, and this check ends that round.
        if (text.length() > 0) {
            controller.jvmContext.sendText(text.toString());
            text.clear();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
