/*
 * Runs background tasks on one worker thread and reports their ends on the main thread. add
 * records the task in tasks, posts it to changes, and then runs execute on the executor. The
 * outcome comes back through the main-thread handler to finish, which removes the task, sets its
 * flags, calls onFinished, posts changes again and notifies a live BaseActivity. tasks is shared
 * between threads and is always guarded by its own lock.
 */
package flat;

import android.app.*;
import android.content.*;
import android.os.*;
import android.util.*;

import androidx.lifecycle.*;

import com.af.tunems.*;

import java.util.*;
import java.util.concurrent.*;

/** Runs tasks one at a time, in order; the activity given with a task hears of its end. */
public class TaskRunner {
    public App app;
    /**
     * Tasks added and not yet finished; every access synchronizes on this list.
     */
    public final List<BackgroundTask> tasks = new ArrayList<>();
    /**
     * setValue must run on the main thread, so add must be called there, and finish is posted
     * there too.
     */
    public final MutableLiveData<BackgroundTask> changes = new MutableLiveData<>();
    /**
     * A single thread gives strict order: a task starts only after the previous task's execute has
     * returned.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TaskRunner(App app) {
        this.app = app;
    }

    public void run(Context context, BackgroundTask task) {
        // A context that is not an Activity, such as the application, is passed on as null, so no
        // activity is notified.
        add(context instanceof Activity ? (Activity) context : null, task);
    }

    public void add(Activity activity, BackgroundTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        changes.setValue(task);
        executor.execute(() -> {
            boolean success = false;
            try {
                task.execute(app);
                success = true;
            } catch (Throwable e) {
                task.error = e;
                task.details = Log.getStackTraceString(e);
            }
            final boolean result = success;
            // Posted so that flag writes, callbacks and LiveData updates all happen on the main
            // thread.
            handler.post(() -> finish(activity, task, result));
        });
    }

    void finish(Activity activity, BackgroundTask task, boolean success) {
        synchronized (tasks) {
            // Removed first, so getTasks and the test helper drain no longer see the task once
            // listeners hear it ended.
            tasks.remove(task);
        }
        task.success = success;
        task.finished = true;
        task.onFinished(success);
        changes.setValue(task);
        // Null, a destroyed activity or an activity that is not a BaseActivity gets no callback.
        if (activity instanceof BaseActivity && !activity.isDestroyed()) {
            ((BaseActivity) activity).onTaskFinished(task, success);
        }
    }

    /**
     * Returns a copy built under the lock, so callers iterate it without holding the lock;
     * subclasses of type match as well.
     */
    public Collection<BackgroundTask> getTasks(Class<? extends BackgroundTask> type) {
        List<BackgroundTask> result = new ArrayList<>();
        synchronized (tasks) {
            for (BackgroundTask task : tasks) {
                if (type.isInstance(task)) {
                    result.add(task);
                }
            }
        }
        return result;
    }
}
