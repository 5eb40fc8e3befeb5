/*
 * Background task that copies a project's folder to a new name in the projects directory. It then
 * reloads the manager so the copy is listed.
 */
package flat;

import androidx.documentfile.provider.*;

import com.af.tunems.*;
import com.af.tunems.R;

import java.io.*;

public class ProjectCopyTask extends BackgroundTask {
    public Project project;
    public String name;

    public ProjectCopyTask(App app, Project project, String name) {
        super(app, R.string.task_project_copy);
        this.project = project;
        this.name = name;
    }

    @Override
    public void execute(App app) throws Exception {
        File dir = new File(app.projectManager.getProjectsDir(), name);
        // An existing name fails before anything is written.
        if (dir.exists()) {
            throw new IOException(app.getString(R.string.project_exists, name));
        }
        PickedFile.copy(app, DocumentFile.fromFile(project.dir), dir);
        app.projectManager.load();
    }
}
