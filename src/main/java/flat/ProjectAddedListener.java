/*
 * Receives a project that was just added.
 */
package flat;

public interface ProjectAddedListener {
    void onProjectAdded(Project project);
}
