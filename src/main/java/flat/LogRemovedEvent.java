/*
 * Carries a project and the name of a log deleted from it to each LogRemovedListener.
 */
package flat;

public class LogRemovedEvent extends Event<LogRemovedListener> {
    public LogRemovedEvent(Project project, String logName) {
        super(project, logName);
    }

    @Override
    public void dispatch(LogRemovedListener listener) {
        listener.onLogRemoved((Project) args[0], (String) args[1]);
    }
}
