/*
 * Carries a newly added project to each ProjectAddedListener.
 */
package flat;

public class ProjectAddedEvent extends Event<ProjectAddedListener> {
    public ProjectAddedEvent(Project project) {
        super(project);
    }

    @Override
    public void dispatch(ProjectAddedListener listener) {
        listener.onProjectAdded((Project) args[0]);
    }
}
