/*
 * Switches which input panel is visible and tracks the one open popup. Only one panel shows at a
 * time, because showPanel hides the previous panel before it shows the next. closeTextInput
 * dismisses the keyboard field and returns to defaultPanel. The fields are public and filled from
 * outside, and keyboardEditText and defaultPanel must be set before closeTextInput is called.
 */
package flat;

import android.app.*;
import android.view.*;

import com.af.tunems.jvm.*;
import com.af.tunems.view.*;

public class TextComponentController {
    public Activity activity;
    public JvmContext jvmContext;
    public KeyboardEditText keyboardEditText;
    public InputPanel currentPanel;
    public TextInputPanel textInputPanel;
    public DefaultPanel defaultPanel;
    public View popupAnchor;
    public InputPopup popup;

    public TextComponentController(Activity activity, JvmContext jvmContext) {
        this.activity = activity;
        this.jvmContext = jvmContext;
    }

    public void showPanel(InputPanel panel) {
        if (currentPanel != null) {
            currentPanel.view.setVisibility(View.GONE);
        }
        (currentPanel = panel).view.setVisibility(View.VISIBLE);
    }

    public void closeTextInput() {
        keyboardEditText.dismiss();
        showPanel(defaultPanel);
    }

    public void dismissPopup() {
        // The field is cleared before the dismiss, so a repeat call, even one made during the
        // dismissal, finds null and does nothing.
        InputPopup shown = popup;
        popup = null;
        if (shown != null) {
            shown.menu.dismiss();
        }
    }
}
