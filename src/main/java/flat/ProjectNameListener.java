/*
 * Handles the positive button of the project-name dialog by reading the trimmed text and either
 * renaming the project folder in place or queueing a ProjectCopyTask. The argument order of the
 * public constructors decides which of the two it does.
 */
package flat;

import android.content.*;
import android.widget.*;

import com.af.tunems.fragment.*;

import java.io.*;

/** Renames the project, or, built with the project first, copies it to the typed name. */
public class ProjectNameListener implements DialogInterface.OnClickListener {
    public ProjectsFragment fragment;
    public Project project;
    public EditText editor;
    public boolean copy;

    /**
     * Editor before project selects the rename.
     */
    public ProjectNameListener(ProjectsFragment fragment, EditText editor, Project project) {
        this(fragment, project, editor, false);
    }

    /**
     * Project before editor selects the copy.
     */
    public ProjectNameListener(ProjectsFragment fragment, Project project, EditText editor) {
        this(fragment, project, editor, true);
    }

    ProjectNameListener(ProjectsFragment fragment, Project project, EditText editor, boolean copy) {
        this.fragment = fragment;
        this.project = project;
        this.editor = editor;
        this.copy = copy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed so surrounding spaces never become part of a folder name.
        String name = editor.getText().toString().trim();
        if (copy) {
            // The copy runs as a background task through the fragment, and the name is passed on
            // as typed, without the empty check the rename branch makes.
            ProjectsFragment.runTask(fragment, new ProjectCopyTask(fragment.getApp(), project, name));
        } else if (!name.isEmpty() && project.dir.renameTo(new File(project.dir.getParentFile(), name))) {
            // The reload posts the removed and added events that update the list.
            fragment.getProjectManager().load();
        }
    }
}
