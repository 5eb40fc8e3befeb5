/*
 * Confirmation handler that is also the background task it starts. onClick asks the fragment to
 * stop the program and then run this object. execute deletes the folder, rescans projects and
 * posts InstallStateEvent so views read again what is installed.
 */
package flat;

import android.content.*;

import com.af.tunems.*;
import com.af.tunems.fragment.*;

import java.io.*;

/** Stops the program, then deletes the folder as a task. */
public class RemoveListener extends BackgroundTask implements DialogInterface.OnClickListener {
    public SettingsFragment fragment;
    public Context context;
    public File dir;

    public RemoveListener(SettingsFragment fragment, Context context, int titleRes, File dir) {
        super(context, titleRes);
        this.fragment = fragment;
        this.context = context;
        this.dir = dir;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.stopJvmAndRun(context, this);
    }

    @Override
    public void execute(App app) {
        StreamUtils.delete(dir);
        // Rescanned because deleting the home folder also deletes every project in it.
        app.projectManager.load();
        app.eventDispatcher.post(new InstallStateEvent());
    }
}
