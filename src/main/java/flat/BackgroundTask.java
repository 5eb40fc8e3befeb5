/*
 * Base for work run with the app: subclasses put the work in execute and may override onFinished.
 * The default message is the task_done string formatted with the title. finished is volatile, so a
 * value written on one thread is seen on another.
 */
package flat;

import android.content.*;

import com.af.tunems.*;

public abstract class BackgroundTask {
    public boolean showResult = true;
    public String title;
    public String details;
    public String message;
    public Throwable error;
    public volatile boolean finished;
    public boolean success;

    public BackgroundTask(Context context, int titleRes) {
        title = context.getString(titleRes);
        message = context.getString(com.af.tunems.R.string.task_done, title);
    }

    public abstract void execute(App app) throws Exception;

    /** Runs on the main thread once the task has finished. */
    public void onFinished(boolean success) {
    }

    public String getMessage(boolean success) {
        // On failure this shows the error's message, or the error's own string form when it has no
        // message.
        return success ? message : String.valueOf(error.getMessage() != null ? error.getMessage() : error);
    }
}
