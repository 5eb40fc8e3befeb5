/*
 * Builds the process-wide services once, when the application starts, and exposes them through the
 * static instance and public fields. Activities, fragments and view models therefore all reach the
 * same preferences, event dispatcher, task runner, JVM runner, project manager and billing source.
 * Night mode is applied last because it reads the settings created first.
 */
package com.af.tunems;

import android.app.*;

import com.af.tunems.billing.*;
import com.af.tunems.jvm.*;

import flat.*;

import java.io.*;

/** TunerStudio's own home folder (its projects) lives in files/home. */
public class App extends Application {
    public static App instance;

    public AppPreferences settings;
    public EventDispatcher eventDispatcher;
    public TaskRunner taskRunner;
    public JvmRunner jvmRunner;
    public ProjectManager projectManager;
    public BillingDataSource billing;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settings = new AppPreferences(this);
        eventDispatcher = new EventDispatcher();
        taskRunner = new TaskRunner(this);
        jvmRunner = new JvmRunner(this);
        projectManager = new ProjectManager(this);
        billing = new BillingDataSource();
        ThemeHelper.applyNightMode(settings.getNightMode());
    }

    public File getHomeDir() {
        return new File(getFilesDir(), "home");
    }
}
