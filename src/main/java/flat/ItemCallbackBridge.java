/*
 * Opens the project row menu under the tapped view and hands the chosen item to the fragment's
 * onResult.
 */
package flat;

import android.os.*;
import android.view.*;
import android.widget.PopupMenu;

import com.af.tunems.R;
import com.af.tunems.fragment.*;

/** A row's menu; each item's id name is the request key. */
public class ItemCallbackBridge implements ProjectsAdapter.ItemListener {
    public ProjectsFragment fragment;

    public ItemCallbackBridge(ProjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem(View view, Project project) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.project_row);
        menu.setOnMenuItemClickListener(item -> {
            Bundle result = new Bundle();
            result.putString("prj_name", project.name);
            // An item declared with the id copy arrives under the key copy.
            fragment.onResult(view.getResources().getResourceEntryName(item.getItemId()), result);
            // Returning true marks the click as handled.
            return true;
        });
        menu.show();
    }
}
