/*
 * Input panel whose view, when tapped, brings up the soft keyboard on the controller's hidden text
 * field.
 */
package flat;

import android.view.*;

import com.af.tunems.R;

public class DefaultPanel extends InputPanel {
    public TextComponentController controller;

    public DefaultPanel(TextComponentController controller) {
        this.controller = controller;
    }

    @Override
    public void attach(View root) {
        view = root.findViewById(R.id.default_panel);
        view.setOnClickListener(v -> controller.keyboardEditText.show());
    }

    @Override
    public boolean handleBack() {
        // Returning false leaves the back press for others to handle.
        return false;
    }
}
