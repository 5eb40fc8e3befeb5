/*
 * Lists the data logs of the project named by the "project_name" argument. onCreateView looks up
 * the project and wires the adapter, click listeners and action-mode callback, which all share the
 * same logs and logNames lists. onResume refills those lists from the project, marks its logs
 * read, sorts them and updates the title and subtitle. The options menu item starts a multi-choice
 * action mode that uses the shared callback.
 */
package com.af.tunems.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.af.tunems.R;
import com.af.tunems.activity.MainActivity;
import com.google.android.material.textview.MaterialTextView;

import flat.BaseFragment;
import flat.CallbackBridge;
import flat.DataLog;
import flat.LogClickListener;
import flat.LogComparator;
import flat.LogLongClickListener;
import flat.LogsActionModeCallback;
import flat.LogsAdapter;
import flat.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogsFragment extends BaseFragment<MainActivity> {

    /**
     * Can be null when no project matches the argument; onResume and updateSubtitle both check for
     * this.
     */
    public Project project;

    public LogsAdapter logsAdapter;
    /**
     * Final lists shared by reference with the adapter and the action-mode callback, so they are
     * cleared and refilled in place, never replaced.
     */
    public final List<DataLog> logs = new ArrayList<>();
    /**
     * Holds the DataLog looked up for each name the unread-log store reports for this project.
     */
    public final List<DataLog> logNames = new ArrayList<>();
    public RecyclerView recyclerView;
    public MaterialTextView emptyView;
    public LogsActionModeCallback actionModeCallback;

    /**
     * Replaces the title that onResume set from the argument with the project's own name. The
     * subtitle is the quantity string formatted with the log count, for example 3 for a project
     * holding three logs.
     */
    public final void updateSubtitle() {
        if (project == null) return;
        String subtitle = String.format(getString(R.string.fragment_projects_logs_quantity), project.getLogCount());
        getHostActivity().getSupportActionBar().setTitle(project.name);
        getHostActivity().getSupportActionBar().setSubtitle(subtitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        String projectName = requireArguments().getString("project_name");
        project = getApp().projectManager.findProject(projectName);

        View view = inflater.inflate(R.layout.fragment_logs, container, false);
        emptyView = view.findViewById(R.id.no_logs_view);

        logsAdapter = new LogsAdapter(getContext(), logs, logNames);
        logsAdapter.clickListener = new LogClickListener(this);
        logsAdapter.longClickListener = new LogLongClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(logsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());

        actionModeCallback = new LogsActionModeCallback(getContext(), project, logsAdapter, logs, logNames);
        actionModeCallback.listener = new CallbackBridge(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getHostActivity().getSupportActionBar().setTitle(requireArguments().getString("project_name"));
        // Cleared first so repeated resumes do not pile up duplicate entries.
        logs.clear();
        logNames.clear();
        if (project != null) {
            logs.addAll(project.getLogs());
            // The unread names are collected before markRead is called, so this visit still sees
            // which logs were unread.
            for (String name : getApp().projectManager.unreadLogs.getLogNames(project)) {
                logNames.add(project.getLog(name));
            }

            getApp().projectManager.unreadLogs.markRead(project);

            // Only logs is sorted; logNames keeps the order in which the unread names were
            // returned.
            Collections.sort(logs, LogComparator.INSTANCE);
            // Skipped when the project is null, but the empty view below is still updated, so a
            // missing project shows as an empty list.
            logsAdapter.notifyDataSetChanged();
        }
        updateSubtitle();
        emptyView.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_datalogs, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_multichoice) {
            getHostActivity().startActionMode(actionModeCallback);
            return true;
        }

        // Returning false lets other handlers process menu items this fragment does not own.
        return false;
    }

}
