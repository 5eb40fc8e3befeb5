/*
 * Turns a snackbar click into an install request on the activity, with no dialog and no custom
 * URIs.
 */
package flat;

import android.view.*;

import com.af.tunems.activity.*;

/** The snackbar's Install: mode 1 installs the prepacked JRE, 2 downloads TunerStudio, 3 both. */
public class InstallActionListener implements View.OnClickListener {
    public MainActivity activity;
    public int mode;

    public InstallActionListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Each mode bit picks one part. Mode 2 gives JRE NONE and TS DOWNLOAD, and mode 3 gives
        // PREPACKED and DOWNLOAD.
        InstallChoiceDialog.install(activity, null,
                (mode & 1) != 0 ? InstallChoiceDialog.JreMode.PREPACKED : InstallChoiceDialog.JreMode.NONE, null,
                (mode & 2) != 0 ? InstallChoiceDialog.TsMode.DOWNLOAD : InstallChoiceDialog.TsMode.NONE, null);
    }
}
