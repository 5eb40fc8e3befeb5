/*
 * Background task that zips a project's folder into the stream of the file the user picked for
 * export.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

public class ProjectExportTask extends BackgroundTask {
    public Project project;
    public PickedFile file;

    public ProjectExportTask(App app, Project project, PickedFile file) {
        super(app, R.string.task_project_export);
        this.project = project;
        this.file = file;
    }

    @Override
    public void execute(App app) throws Exception {
        StreamUtils.zip(project.dir, file.create());
    }
}
