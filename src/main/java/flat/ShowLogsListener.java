/*
 * Opens MainActivity's data-logs screen from the running program's activity through a deep link.
 * The link builds a new task stack, so back navigation follows the nav graph.
 */
package flat;

import android.os.*;
import android.view.*;

import androidx.navigation.*;

import com.af.tunems.R;
import com.af.tunems.activity.*;

import java.util.*;

public class ShowLogsListener implements View.OnClickListener {
    public TunerStudioActivity activity;
    public Map<LogFile, List<String>> logs;

    public ShowLogsListener(TunerStudioActivity activity, Map<LogFile, List<String>> logs) {
        this.activity = activity;
        this.logs = logs;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        // The project of the first log key is used. The map must not be empty, or next throws
        // NoSuchElementException. project_name is the argument the logs screen reads, as FilesTest
        // also shows.
        args.putString("project_name", logs.keySet().iterator().next().project.name);
        new NavDeepLinkBuilder(activity)
                .setComponentName(MainActivity.class)
                .setGraph(R.xml.nav_graph)
                .setDestination(R.id.nav_datalogs)
                .setArguments(args)
                .createTaskStackBuilder()
                .startActivities();
    }
}
