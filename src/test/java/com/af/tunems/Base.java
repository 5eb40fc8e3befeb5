/*
 * Shared Robolectric setup for the app's UI tests. It starts activities and keeps their
 * controllers so stop can end them after each test. idle runs the main looper, drain waits for
 * TaskRunner, and the dialog helpers read the latest shown dialog. It also builds fixtures on
 * disk: a fake install whose empty jar names a sleeping main class, and project folders with log
 * files.
 */
package com.af.tunems;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.af.tunems.activity.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;
import java.util.jar.*;

import flat.*;
import jat.*;

@RunWith(RobolectricTestRunner.class)
public abstract class Base {
    /**
     * The application Robolectric created for this test, with its projectManager and taskRunner.
     */
    public final App app = (App) RuntimeEnvironment.getApplication();
    public final List<ActivityController<?>> activities = new ArrayList<>();

    /**
     * Main class of the fake program jar; it sleeps forever, so the program keeps running until it
     * is stopped.
     */
    public static class Program {
        public static void main(String[] args) throws InterruptedException {
            Thread.sleep(Long.MAX_VALUE);
        }
    }

    /** Ends the test's activities, which a theme change would otherwise recreate later. */
    @After
    public void stop() {
        // The program is stopped before the activities are taken down.
        JatLib.stop();
        for (ActivityController<?> activity : activities) {
            activity.pause().stop().destroy();
        }
    }

    public <A extends Activity> ActivityController<A> start(Class<A> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        // Runs posted main-looper work so the activity has settled before the test touches it.
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the task queue is empty. */
    public void drain() throws InterruptedException {
        // Waits at most 500 rounds of 10 ms, about five seconds, so a stuck task cannot hang the
        // test. Each idle lets posted finish calls run, and those calls are what empty tasks.
        for (int i = 0; i < 500 && !app.taskRunner.tasks.isEmpty(); i++) {
            idle();
            Thread.sleep(10);
        }
        // One more idle runs main-thread work queued by the last finish.
        idle();
    }

    public static AlertDialog dialog() {
        // The most recently shown dialog that is still showing; get throws NoSuchElementException
        // when none is.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((a, b) -> b).get();
    }

    public static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    public static String title() {
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    public static TextView field() {
        // First child of the dialog's custom view area, where the name prompts hold their text
        // field.
        return (TextView) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    public MainActivity main(boolean agreed) {
        // Stored before the start, so MainActivity reads the flag when it is created.
        app.settings.preferences.edit().putBoolean("agreement", agreed).commit();
        return start(MainActivity.class, null).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T open(int destination, Bundle args) {
        MainActivity activity = main(true);
        activity.navController.navigate(destination, args);
        idle();
        // Goes down two levels: first the activity's nav host fragment, then the fragment that
        // host shows now.
        return (T) activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void writeJar(OutputStream out) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Program.class.getName());
        // Only the manifest is written, since Program itself is found on the test classpath.
        new JarOutputStream(out, manifest).close();
    }

    public void install() throws Exception {
        JreInstaller.getDir(app).mkdirs();
        // Creates the marker file and jar that make up the fake install.
        new File(JreInstaller.getDir(app), "release").createNewFile();
        TsmsInstaller.getDir(app).mkdirs();
        writeJar(new FileOutputStream(TsmsInstaller.getJar(app)));
    }

    public File project(String name, String log) throws Exception {
        // Path name/DataLogs under the projects folder; a second call with the same name adds
        // another log to the same project.
        File logs = new File(app.projectManager.getProjectsDir(), name + "/DataLogs");
        logs.mkdirs();
        new File(logs, log).createNewFile();
        // Returns the project folder, the parent of DataLogs.
        return logs.getParentFile();
    }
}
