/*
 * Finds data logs that appeared since its last look. The constructor records every existing log.
 * Each check reloads the projects, reports each new log to the manager and posts a single
 * NewLogsEvent.
 */
package flat;

import java.util.*;

/** The data logs written since it was made or last looked, keyed by each project's first one. */
public class LogWatcher {
    public interface Listener {
        void onLogAdded(LogFile log);
    }

    public ProjectManager listener;
    public final Set<DataLog> known = new HashSet<>();

    public LogWatcher(ProjectManager manager) {
        listener = manager;
        for (Project project : manager.projects) {
            known.addAll(project.getLogs());
        }
    }

    public synchronized void check() {
        listener.load();
        Map<LogFile, List<String>> logs = new LinkedHashMap<>();
        for (Project project : listener.projects) {
            List<String> added = new ArrayList<>();
            for (DataLog log : project.getLogs()) {
                // add returns false for a log already known, so each log is reported once.
                if (known.add(log)) {
                    added.add(log.name);
                    listener.onLogAdded(new LogFile(project, log.name));
                }
            }
            if (!added.isEmpty()) {
                // New logs x and y in one project give the key LogFile(project, x) mapped to [x,
                // y].
                logs.put(new LogFile(project, added.get(0)), added);
            }
        }
        if (!logs.isEmpty()) {
            listener.app.eventDispatcher.post(new NewLogsEvent(logs));
        }
    }
}
