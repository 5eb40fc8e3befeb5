/*
 * Starts a ProjectImportTask for a picked document, unzipping it while folder is false. The folder
 * subclass sets the flag so a folder tree is copied instead.
 */
package flat;

import com.af.tunems.activity.*;
import com.af.tunems.fragment.*;

public class ImportArchiveCallback implements ActivityResultHelper.DocumentCallback {
    public ProjectsFragment fragment;
    public boolean folder;

    public ImportArchiveCallback(ProjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(PickedFile file) {
        ProjectsFragment.runTask(fragment, new ProjectImportTask(fragment.getApp(), file, folder));
    }

    @Override
    public void onCancel() {
    }
}
