/*
 * A long press enters selection mode if it is not active and then toggles the log. The mode starts
 * first so that toggle can set its title.
 */
package flat;

import com.af.tunems.fragment.*;

public class LogLongClickListener implements LogsAdapter.ItemListener {
    public LogsFragment fragment;

    public LogLongClickListener(LogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem(DataLog log) {
        if (fragment.actionModeCallback.mode == null) {
            fragment.getHostActivity().startActionMode(fragment.actionModeCallback);
        }
        fragment.actionModeCallback.toggle(log);
    }
}
