/*
 * Receives a project and the name of a log added to it.
 */
package flat;

public interface LogAddedListener {
    void onLogAdded(Project project, String logName);
}
