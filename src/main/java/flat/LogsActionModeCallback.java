/*
 * Drives multi-select on the logs list: toggle changes the adapter's selection and the count in
 * the title, and any action item deletes the selected logs. Deletion removes each file and its
 * entries in logs and unread, posts a LogRemovedEvent, tells the listener, and then ends the mode,
 * which clears the selection.
 */
package flat;

import android.content.*;
import android.view.*;

import com.af.tunems.*;
import com.af.tunems.R;

import java.util.*;

public class LogsActionModeCallback implements ActionMode.Callback {
    public interface Listener {
        void onLogsChanged();
    }

    public Context context;
    public Project project;
    public LogsAdapter adapter;
    public List<DataLog> logs;
    public List<DataLog> unread;
    public Listener listener;
    public ActionMode mode;

    public LogsActionModeCallback(Context context, Project project, LogsAdapter adapter, List<DataLog> logs, List<DataLog> unread) {
        this.context = context;
        this.project = project;
        this.adapter = adapter;
        this.logs = logs;
        this.unread = unread;
    }

    public void toggle(DataLog log) {
        // remove returns false when the log was not selected, so the log is added instead. mode
        // must already be set.
        if (!adapter.selected.remove(log)) {
            adapter.selected.add(log);
        }
        mode.setTitle(String.valueOf(adapter.selected.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.mode = mode;
        mode.getMenuInflater().inflate(R.menu.logs_action, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means nothing in the menu changes after creation.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        for (DataLog log : adapter.selected) {
            log.file.delete();
            logs.remove(log);
            unread.remove(log);
            ((App) context.getApplicationContext()).eventDispatcher.post(new LogRemovedEvent(project, log.name));
        }
        listener.onLogsChanged();
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing mode tells the click listeners that selection mode is over.
        this.mode = null;
        adapter.selected.clear();
        adapter.notifyDataSetChanged();
    }
}
