/*
 * Shows a popup menu as soon as it is built and tells its listener, passing itself, when the menu
 * is dismissed.
 */
package flat;

import androidx.appcompat.widget.PopupMenu;

public class InputPopup implements PopupMenu.OnDismissListener {
    public interface Listener {
        void onPopupClosed(InputPopup popup);
    }

    public PopupMenu menu;
    public Listener listener;

    public InputPopup(PopupMenu menu, Listener listener) {
        this.menu = menu;
        this.listener = listener;
        // The dismiss listener is set before show, so no dismiss is missed.
        menu.setOnDismissListener(this);
        menu.show();
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        listener.onPopupClosed(this);
    }
}
