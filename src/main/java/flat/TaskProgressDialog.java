/*
 * Progress dialog that lists background tasks with their state. It observes TaskRunner.changes,
 * which TaskRunner sets when a task is added and again when it ends. On each change it rebuilds
 * the whole text, one line per task, and dismisses itself once every listed task has finished.
 */
package flat;

import android.app.*;
import android.os.*;

import androidx.appcompat.app.AlertDialog;

import com.af.tunems.*;

import java.util.*;

/** Lists its tasks until all have finished; recreated without them, it closes. */
public class TaskProgressDialog extends BaseDialog {
    /**
     * Starts as an empty list, so it never holds null.
     */
    public List<? extends BackgroundTask> tasks = Collections.emptyList();

    public static TaskProgressDialog newInstance(int titleRes, List<? extends BackgroundTask> tasks) {
        TaskProgressDialog dialog = new TaskProgressDialog();
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        dialog.setArguments(args);
        dialog.tasks = tasks;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty message at build time makes the dialog include a message view, which the
        // observer fills in later.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(requireArguments().getInt("title")).setMessage("").create();
        ((App) requireContext().getApplicationContext()).taskRunner.changes.observe(this, changed -> {
            StringBuilder lines = new StringBuilder();
            boolean done = true;
            for (BackgroundTask task : tasks) {
                // A check mark means success, a cross means failure and an ellipsis means still
                // running. Three tasks where one succeeded, one failed and one runs give lines
                // starting with those three marks, and the dialog stays open.
                lines.append(task.finished ? (task.success ? "\u2713 " : "\u2717 ") : "\u2026 ").append(task.title).append('\n');
                done &= task.finished;
            }
            dialog.setMessage(lines);
            if (done) {
                // Allows state loss because a change can arrive after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
        return dialog;
    }
}
