/*
 * Binds data logs to two-line rows: the name, bold while unread, then the size and modified time,
 * with selected rows shown as activated. Taps and long presses go to clickListener and
 * longClickListener, which must be set before a row is touched.
 */
package flat;

import android.content.*;
import android.graphics.*;
import android.text.format.Formatter;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import java.text.DateFormat;
import java.util.*;

public class LogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemListener {
        void onItem(DataLog log);
    }

    public Context context;
    public List<DataLog> logs;
    public List<DataLog> unread;
    public final Set<DataLog> selected = new HashSet<>();
    public ItemListener clickListener;
    public ItemListener longClickListener;

    public LogsAdapter(Context context, List<DataLog> logs, List<DataLog> unread) {
        this.context = context;
        this.logs = logs;
        this.unread = unread;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataLog log = logs.get(position);
        View view = holder.itemView;
        TextView name = view.findViewById(android.R.id.text1);
        name.setText(log.name);
        // unread and selected are looked up on each bind, so notifyDataSetChanged is needed after
        // they change.
        name.setTypeface(null, unread.contains(log) ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) view.findViewById(android.R.id.text2)).setText(Formatter.formatFileSize(context, log.file.length())
                + "  " + DateFormat.getDateTimeInstance().format(new Date(log.file.lastModified())));
        view.setActivated(selected.contains(log));
        // The listeners are set on every bind because a recycled view shows another log.
        view.setOnClickListener(v -> clickListener.onItem(log));
        view.setOnLongClickListener(v -> {
            longClickListener.onItem(log);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }
}
