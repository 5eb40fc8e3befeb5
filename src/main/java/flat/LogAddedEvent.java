/*
 * Carries a project and the name of a log added to it to each LogAddedListener.
 */
package flat;

public class LogAddedEvent extends Event<LogAddedListener> {
    public LogAddedEvent(Project project, String logName) {
        super(project, logName);
    }

    @Override
    public void dispatch(LogAddedListener listener) {
        listener.onLogAdded((Project) args[0], (String) args[1]);
    }
}
