/*
 * Receives new logs grouped by project, keyed by each group's first log.
 */
package flat;

import java.util.*;

public interface NewLogsListener {
    void onNewLogs(Map<LogFile, List<String>> logs);
}
