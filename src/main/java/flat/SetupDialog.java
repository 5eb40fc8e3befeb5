/*
 * Builds the progress dialog for a setup run by passing title and tasks to TaskProgressDialog.
 */
package flat;

import java.util.*;

public class SetupDialog {
    public static BaseDialog newInstance(int titleRes, ArrayList<BackgroundTask> tasks) {
        return TaskProgressDialog.newInstance(titleRes, tasks);
    }
}
