/*
 * Handles a tap on a log row. In selection mode it toggles the row; otherwise it offers apps to
 * view the log as text.
 */
package flat;

import android.content.*;

import androidx.core.content.*;

import com.af.tunems.fragment.*;

public class LogClickListener implements LogsAdapter.ItemListener {
    public LogsFragment fragment;

    public LogClickListener(LogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem(DataLog log) {
        if (fragment.actionModeCallback.mode != null) {
            fragment.actionModeCallback.toggle(log);
            return;
        }
        Context context = fragment.requireContext();
        // FileProvider needs a provider under this authority, and the grant flag lets the chosen
        // app read the file.
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", log.file), "text/plain")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(Intent.createChooser(view, log.name));
    }
}
