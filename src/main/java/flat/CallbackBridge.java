/*
 * One class adapts three unrelated callbacks. Each constructor sets only the field its callback
 * needs, so an instance serves only the role its constructor chose.
 */
package flat;

import android.view.*;

import androidx.annotation.*;

import com.af.tunems.fragment.*;
import com.google.android.material.tabs.*;

public class CallbackBridge implements TabLayoutMediator.TabConfigurationStrategy, ProjectsAdapter.ItemListener,
        LogsActionModeCallback.Listener {
    public TitledPagerAdapter adapter;
    public ProjectsFragment projectsFragment;
    public LogsFragment logsFragment;

    public CallbackBridge(TitledPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public CallbackBridge(ProjectsFragment fragment) {
        projectsFragment = fragment;
    }

    public CallbackBridge(LogsFragment fragment) {
        logsFragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Tab titles come from the pager adapter's titles list by position, so the list needs one
        // entry per page.
        tab.setText(adapter.titles.get(position));
    }

    @Override
    public void onItem(View view, Project project) {
        projectsFragment.showProjectLogs(project);
    }

    @Override
    public void onLogsChanged() {
        logsFragment.updateSubtitle();
        // The empty view appears only when the log list has no entries.
        logsFragment.emptyView.setVisibility(logsFragment.logs.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
