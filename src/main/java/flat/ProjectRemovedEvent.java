/*
 * Carries a removed project to each ProjectRemovedListener; ProjectManager.load posts it when a
 * project folder disappears.
 */
package flat;

public class ProjectRemovedEvent extends Event<ProjectRemovedListener> {
    public ProjectRemovedEvent(Project project) {
        super(project);
    }

    @Override
    public void dispatch(ProjectRemovedListener listener) {
        listener.onProjectRemoved((Project) args[0]);
    }
}
