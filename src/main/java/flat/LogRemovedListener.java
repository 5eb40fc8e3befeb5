/*
 * Receives a project and the name of a log deleted from it.
 */
package flat;

public interface LogRemovedListener {
    void onLogRemoved(Project project, String logName);
}
