/*
 * Panel with an editable line whose text goes to the program. Any editor action, such as the
 * keyboard's done key, sends the whole text through jvmContext, clears the field and asks the
 * controller to close text input. Back closes the same way without sending anything.
 */
package flat;

import android.view.*;
import android.widget.*;

import com.af.tunems.R;
import com.af.tunems.jvm.*;

public class TextInputPanel extends InputPanel {
    public TextComponentController controller;
    public JvmContext jvmContext;
    public EditText text;

    public TextInputPanel(TextComponentController controller, JvmContext jvmContext) {
        this.controller = controller;
        this.jvmContext = jvmContext;
    }

    @Override
    public void attach(View root) {
        view = text = root.findViewById(R.id.text_input_panel);
        text.setOnEditorActionListener((v, actionId, event) -> {
            jvmContext.sendText(text.getText().toString());
            // Cleared so the next opening starts empty.
            text.setText("");
            controller.closeTextInput();
            return true;
        });
    }

    @Override
    public boolean handleBack() {
        controller.closeTextInput();
        return true;
    }
}
