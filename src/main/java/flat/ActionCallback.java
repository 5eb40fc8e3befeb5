/*
 * Which role an instance plays depends on its constructor: the activity form reacts to a
 * confirmation, and the controller form turns popup menu items into Ctrl shortcuts for the
 * program. Each instance uses only the field its constructor set.
 */
package flat;

import android.view.*;

import androidx.appcompat.widget.PopupMenu;

import com.af.tunems.R;
import com.af.tunems.activity.*;

/** Ends the app after the exit, or sends a text menu action to the program. */
public class ActionCallback implements ConfirmDialogs.Callback, PopupMenu.OnMenuItemClickListener {
    public MainActivity activity;
    public TextComponentController controller;

    public ActionCallback(MainActivity activity) {
        this.activity = activity;
    }

    public ActionCallback(TextComponentController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfirmed() {
        activity.finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Copy maps to Ctrl+C, paste to Ctrl+V and any other item to Ctrl+A.
        int key = id == R.id.menu_copy ? KeyEvent.KEYCODE_C : id == R.id.menu_paste ? KeyEvent.KEYCODE_V : KeyEvent.KEYCODE_A;
        controller.jvmContext.sendKey(key, KeyEvent.META_CTRL_ON);
        return true;
    }
}
