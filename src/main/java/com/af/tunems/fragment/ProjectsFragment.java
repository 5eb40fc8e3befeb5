/*
 * Main project list. It keeps a sorted local copy of the ProjectManager's projects and rebuilds it
 * on resume and on project added or removed events, while log added or removed events only redraw
 * the affected row. Per-project actions arrive in onResult as a request key plus a bundle naming
 * the project under "prj_name", and each key opens a screen, a document picker or a dialog.
 * Archive and folder imports start from the popup menu. A progress bar tracks import, export and
 * copy tasks while the view is alive.
 */
package com.af.tunems.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.af.tunems.R;
import com.af.tunems.activity.ActivityResultHelper;
import com.af.tunems.activity.MainActivity;
import com.af.tunems.helper.TasksProgressHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import flat.AddProjectClickListener;
import flat.BackgroundTask;
import flat.BaseFragment;
import flat.CallbackBridge;
import flat.CancelDialogListener;
import flat.DeclineDialogListener;
import flat.DeleteProjectListener;
import flat.ExportProjectCallback;
import flat.ImportArchiveCallback;
import flat.ImportFolderCallback;
import flat.ItemCallbackBridge;
import flat.LogAddedEvent;
import flat.LogAddedListener;
import flat.LogRemovedEvent;
import flat.LogRemovedListener;
import flat.Project;
import flat.ProjectAddedEvent;
import flat.ProjectAddedListener;
import flat.ProjectComparator;
import flat.ProjectCopyTask;
import flat.ProjectExportTask;
import flat.ProjectImportTask;
import flat.ProjectManager;
import flat.ProjectNameListener;
import flat.ProjectRemovedEvent;
import flat.ProjectRemovedListener;
import flat.ProjectsAdapter;
import flat.ResultBus;
import flat.TreeResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectsFragment
    extends BaseFragment<MainActivity>
    implements ProjectAddedListener, ProjectRemovedListener, LogAddedListener, LogRemovedListener,
        ResultBus.ResultListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Final list shared by reference with the adapter and kept sorted by ProjectComparator, so row
     * indexes refer to this list and not to the manager's.
     */
    public final List<Project> projects = new ArrayList<>();
    public ProjectsAdapter projectsAdapter;
    public TextView emptyView;
    public FloatingActionButton fab;

    /**
     * Runs the task on the app's task runner with the fragment's current context.
     */
    public static void runTask(ProjectsFragment fragment, BackgroundTask task) {
        fragment.getApp().taskRunner.run(fragment.getContext(), task);
    }

    public final ProjectManager getProjectManager() {
        return getApp().projectManager;
    }

    /**
     * Rebuilds only when the membership differs, tested by containsAll plus a size check. Local
     * [A,B] against manager [A,C] fails containsAll and rebuilds. Local [A,B,C] against manager
     * [A,B] passes containsAll but the sizes differ, so it rebuilds. Local [B,A] against [A,B] is
     * left alone. It needs projectsAdapter and emptyView, so it can only run after onCreateView.
     */
    public final void updateProjectList() {
        List<Project> newList = getProjectManager().projects;
        if (!projects.containsAll(newList) || projects.size() != newList.size()) {
            projects.clear();
            projects.addAll(getProjectManager().projects);
            Collections.sort(projects, ProjectComparator.INSTANCE);
            projectsAdapter.notifyDataSetChanged();
        }
        // The empty view is updated even when the list was not rebuilt.
        emptyView.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showProjectLogs(Project project) {
        Bundle bundle = new Bundle();
        // Uses the "project_name" key that LogsFragment reads back to find the project.
        bundle.putString("project_name", project.name);
        Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_datalogs, bundle, null);
    }

    @Override
    public void onLogAdded(Project project, String logName) {
        // indexOf returns -1 for a project missing from the local copy, for example one not yet
        // picked up by updateProjectList, and then no row is redrawn.
        int index = projects.indexOf(project);
        if (index != -1) {
            projectsAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_projects, container, false);
        emptyView = view.findViewById(R.id.no_projects_view);

        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new AddProjectClickListener(this));

        LinearProgressIndicator progressIndicator = view.findViewById(R.id.progressbar);
        TasksProgressHelper tasksProgressHelper = new TasksProgressHelper(getApp(), getLifecycle(), progressIndicator);
        // The task list is cleared before adding, so exactly these three task classes drive the
        // progress bar.
        tasksProgressHelper.taskClasses.clear();
        tasksProgressHelper.taskClasses.addAll(Arrays.asList(ProjectImportTask.class, ProjectExportTask.class, ProjectCopyTask.class));

        RecyclerView rv = view.findViewById(R.id.recyclerview);

        projectsAdapter = new ProjectsAdapter(getActivity(), projects);
        projectsAdapter.clickListener = new CallbackBridge(this);
        // A single bridge object handles both long clicks and the row menu.
        projectsAdapter.longClickListener = projectsAdapter.menuListener = new ItemCallbackBridge(this);
        rv.setAdapter(projectsAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), DividerItemDecoration.VERTICAL));
        rv.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());

        // Fills the list right away, now that the adapter and empty view exist.
        updateProjectList();

        return view;
    }

    @Override
    public void onResult(String requestKey, Bundle result) {
        String projectName = result.getString("prj_name");
        Project project = getProjectManager().findProject(projectName);
        switch (requestKey) {
            case "view_logs":
                showProjectLogs(project);
                break;
            case "export":
                // Suggests the project name with ".zip" appended, so "Engine" becomes
                // "Engine.zip".
                getResultHelper().createDocument(project.name + ".zip",
                        new ExportProjectCallback(this, project));
                break;
            case "rename":
                {
                    EditText editor = new EditText(getContext());
                    editor.setText(project.name);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
                    builder.setTitle(R.string.fragment_projects_project_edit_title);
                    builder.setMessage(R.string.fragment_projects_project_edit_message);
                    builder.setView(editor);
                    // For rename, ProjectNameListener receives (fragment, editor, project).
                    // Duplicate passes (fragment, project, editor), and that argument order
                    // selects a different constructor.
                    builder.setPositiveButton(android.R.string.ok, new ProjectNameListener(this, editor, project));
                    builder.setNegativeButton(android.R.string.cancel, CancelDialogListener.INSTANCE);
                    builder.show();
                    break;
                }
            case "duplicate":
                {
                    EditText editor = new EditText(getContext());
                    ProjectManager pm = getProjectManager();
                    String name = project.name;
                    // Suggest the first "name (n)" that no project uses yet
                    for (int i = 1; i < 100; i++) {
                        String newName = name + " (" + i + ")";
                        if (pm.findProject(newName) == null) {
                            name = newName;
                            break;
                        }
                    }
                    editor.setText(name);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
                    builder.setTitle(R.string.fragment_projects_project_duplicate_title);
                    builder.setMessage(R.string.fragment_projects_project_duplicate_message);
                    builder.setView(editor);
                    builder.setPositiveButton(android.R.string.ok, new ProjectNameListener(this, project, editor));
                    builder.setNegativeButton(android.R.string.cancel, CancelDialogListener.INSTANCE);
                    builder.show();
                    break;
                }
            case "delete":
                AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
                builder.setTitle(R.string.fragment_projects_project_delete_title);
                builder.setMessage(R.string.fragment_projects_project_delete_message);
                builder.setIcon(R.drawable.ic_warning_24dp);
                // Deletion only happens through the positive button. The negative button uses the
                // shared decline listener.
                builder.setPositiveButton(android.R.string.yes, new DeleteProjectListener(this, project));
                builder.setNegativeButton(android.R.string.no, DeclineDialogListener.INSTANCE);
                builder.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for all four project and log event types on each resume.
        getEventBus().register(ProjectAddedEvent.class, null, null, this);
        getEventBus().register(ProjectRemovedEvent.class, null, null, this);
        getEventBus().register(LogAddedEvent.class, null, null, this);
        getEventBus().register(LogRemovedEvent.class, null, null, this);
        // Catches changes made while the fragment was in the background.
        updateProjectList();
        // Clears the log-count subtitle that LogsFragment sets.
        getHostActivity().getSupportActionBar().setSubtitle("");
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_import_archive) {
            getResultHelper().openDocument("*/*", new ImportArchiveCallback(this));
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_import_folder) {
            ActivityResultHelper helper = getResultHelper();
            ImportFolderCallback callback = new ImportFolderCallback(this);
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // Clears any flags on the folder-picker intent.
            intent.setFlags(0);
            // The result callback is set before launching, so the picked tree is routed through
            // TreeResultHandler to the folder-import callback.
            helper.resultCallback = new TreeResultHandler(helper, callback);
            helper.launcher.launch(intent, null);
            return true;
        }

        // False leaves other popup items to other handlers.
        return false;
    }

    @Override
    public void onLogRemoved(Project project, String logName) {
        int index = projects.indexOf(project);
        if (index != -1) {
            projectsAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onProjectAdded(Project project) {
        // Runs a full membership check instead of inserting one row, so the list stays sorted.
        updateProjectList();
    }

    @Override
    public void onProjectRemoved(Project project) {
        updateProjectList();
    }
}
