/*
 * Opens the project_add popup menu anchored at the tapped view; the chosen item is handled by the
 * fragment itself.
 */
package flat;

import android.view.*;
import android.widget.PopupMenu;

import com.af.tunems.R;
import com.af.tunems.fragment.*;

public class AddProjectClickListener implements View.OnClickListener {
    public ProjectsFragment fragment;

    public AddProjectClickListener(ProjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A new menu is built on each click, so nothing carries over between taps.
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.project_add);
        menu.setOnMenuItemClickListener(fragment);
        menu.show();
    }
}
