/*
 * Carries the map of new logs per project to each NewLogsListener, cast back unchecked in
 * dispatch.
 */
package flat;

import java.util.*;

public class NewLogsEvent extends Event<NewLogsListener> {
    public NewLogsEvent(Map<LogFile, List<String>> logs) {
        super(logs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatch(NewLogsListener listener) {
        listener.onNewLogs((Map<LogFile, List<String>>) args[0]);
    }
}
