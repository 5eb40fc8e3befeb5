/*
 * Callback for ProjectRemovedEvent, called with the project whose folder is gone.
 */
package flat;

public interface ProjectRemovedListener {
    void onProjectRemoved(Project project);
}
