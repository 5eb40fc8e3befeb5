/*
 * Continuation run after the program has stopped. It hands the stored task to the app's TaskRunner
 * together with the context, so an Activity context hears when the task ends.
 */
package flat;

import android.content.*;

import com.af.tunems.fragment.*;

public class StopJvmListener implements Runnable {
    public SettingsFragment fragment;
    public Context context;
    public BackgroundTask task;

    public StopJvmListener(SettingsFragment fragment, Context context, BackgroundTask task) {
        this.fragment = fragment;
        this.context = context;
        this.task = task;
    }

    @Override
    public void run() {
        fragment.getAppInstance().taskRunner.run(context, task);
    }
}
