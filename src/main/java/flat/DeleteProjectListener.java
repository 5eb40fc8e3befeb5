/*
 * Confirm-button handler that deletes the project's folder through StreamUtils.delete, then
 * reloads the project manager so the list reflects the deletion.
 */
package flat;

import android.content.*;

import com.af.tunems.fragment.*;

public class DeleteProjectListener implements DialogInterface.OnClickListener {
    public ProjectsFragment fragment;
    public Project project;

    public DeleteProjectListener(ProjectsFragment fragment, Project project) {
        this.fragment = fragment;
        this.project = project;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StreamUtils.delete(project.dir);
        fragment.getProjectManager().load();
    }
}
