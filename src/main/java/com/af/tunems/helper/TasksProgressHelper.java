/*
 * Shows the progress bar while the task runner holds a task of any listed class, and checks again
 * on every task change while the lifecycle is active.
 */
package com.af.tunems.helper;

import android.view.*;

import androidx.lifecycle.*;

import com.af.tunems.*;
import com.google.android.material.progressindicator.*;

import flat.*;

import java.util.*;

public class TasksProgressHelper {
    /**
     * A mutable list seeded with BackgroundTask; callers may add classes to it.
     */
    public final Collection<Class<? extends BackgroundTask>> taskClasses = new ArrayList<>(Collections.singletonList(BackgroundTask.class));

    public TasksProgressHelper(App app, Lifecycle lifecycle, LinearProgressIndicator progressBar) {
        app.taskRunner.changes.observe(() -> lifecycle, task -> {
            boolean busy = false;
            for (Class<? extends BackgroundTask> type : taskClasses) {
                // The OR means one busy class is enough to show the bar; an empty list keeps it
                // hidden.
                busy |= !app.taskRunner.getTasks(type).isEmpty();
            }
            progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        });
    }
}
