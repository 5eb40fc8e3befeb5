/*
 * Receives the document picker's answer for a project export. A picked file starts a
 * ProjectExportTask through the fragment, and a cancel does nothing.
 */
package flat;

import com.af.tunems.activity.*;
import com.af.tunems.fragment.*;

public class ExportProjectCallback implements ActivityResultHelper.DocumentCallback {
    public ProjectsFragment fragment;
    public Project project;

    public ExportProjectCallback(ProjectsFragment fragment, Project project) {
        this.fragment = fragment;
        this.project = project;
    }

    @Override
    public void onResult(PickedFile file) {
        ProjectsFragment.runTask(fragment, new ProjectExportTask(fragment.getApp(), project, file));
    }

    @Override
    public void onCancel() {
    }
}
