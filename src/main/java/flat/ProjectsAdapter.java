/*
 * Shows each project as a row with its name and log count, in the order of the list it was given.
 * Taps on a row, long presses and taps on the row's menu button go to the three ItemListener
 * fields.
 */
package flat;

import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;

import com.af.tunems.R;

import java.util.*;

public class ProjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemListener {
        void onItem(View view, Project project);
    }

    public FragmentActivity activity;
    /**
     * Held by reference, not copied; when the caller changes the list, RecyclerView must still be
     * told through notify calls.
     */
    public List<Project> projects;
    /**
     * All three listeners must be set before rows are bound and tapped, since the lambdas call
     * them without a null check.
     */
    public ItemListener clickListener;
    public ItemListener longClickListener;
    public ItemListener menuListener;

    public ProjectsAdapter(FragmentActivity activity, List<Project> projects) {
        this.activity = activity;
        this.projects = projects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; rows cache
        // no view lookups.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_project, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Project project = projects.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.project_name)).setText(project.name + "\n" + activity.getString(R.string.fragment_projects_logs_quantity, project.getLogCount()));
        // Listeners are attached again on every bind because a recycled row now shows a different
        // project.
        view.setOnClickListener(v -> clickListener.onItem(v, project));
        view.setOnLongClickListener(v -> {
            longClickListener.onItem(v, project);
            // Returning true consumes the long press, so the click listener does not fire as well.
            return true;
        });
        view.findViewById(R.id.project_menu).setOnClickListener(v -> menuListener.onItem(v, project));
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }
}
