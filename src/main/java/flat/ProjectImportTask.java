/*
 * Background task that brings a picked zip or folder in as a new project named after it. It
 * removes a partial import on IO failure and reloads the project list once the copy has been
 * tried.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

import java.io.*;

public class ProjectImportTask extends BackgroundTask {
    public PickedFile file;
    public boolean folder;

    public ProjectImportTask(App app, PickedFile file, boolean folder) {
        super(app, R.string.task_project_import);
        this.file = file;
        this.folder = folder;
    }

    @Override
    public void execute(App app) throws Exception {
        // Only a trailing .zip is removed: car.zip gives car, and car.zip.zip gives car.zip.
        String name = file.getName().replaceFirst("\\.zip$", "");
        File dir = new File(app.projectManager.getProjectsDir(), name);
        if (dir.exists()) {
            throw new IOException(app.getString(R.string.project_exists, name));
        }
        try {
            if ((folder ? file.copyTree(dir) : StreamUtils.unzip(file.open(), dir)) == 0) {
                throw new IOException(app.getString(R.string.project_empty));
            }
        } catch (IOException e) {
            // The name was free before the try, so this deletes only what the import wrote.
            StreamUtils.delete(dir);
            throw e;
        } finally {
            app.projectManager.load();
        }
    }
}
