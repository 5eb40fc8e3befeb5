/*
 * Robolectric tests that drive the projects, logs, settings and about screens through their
 * fragments and dialogs, then check both the UI and the files on disk. Each test builds fixtures
 * with the Base helpers and triggers actions as a user or a picker result would. drain waits for
 * background tasks to end before the asserts.
 */
package com.af.tunems;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.view.*;

import androidx.activity.result.*;
import androidx.appcompat.app.*;
import androidx.preference.*;
import androidx.viewpager2.widget.*;

import com.af.tunems.fragment.*;
import com.google.android.material.tabs.*;

import org.junit.*;

import java.io.*;
import java.util.zip.*;

import flat.*;
import jat.*;

public class FilesTest extends Base {
    /**
     * Joins names with a trailing semicolon: A then b gives A;b;, and no projects give an empty
     * string.
     */
    String names(ProjectsFragment fragment) {
        StringBuilder names = new StringBuilder();
        for (Project project : fragment.projects) {
            names.append(project.name).append(';');
        }
        return names.toString();
    }

    static void pick(Activity activity, File file) {
        ((BaseActivity) activity).resultHelper.onActivityResult(new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file))));
    }

    @Test
    public void projectListIsSortedAndFollowsEvents() throws Exception {
        ProjectsFragment fragment = open(R.id.nav_projects, null);
        assertTrue(fragment.emptyView.isShown());
        project("b", "1.msl");
        project("A", "1.msl");
        app.projectManager.load();
        // load posts ProjectAddedEvent for both folders, and idle lets the fragment update its
        // list and hide the empty view.
        idle();
        assertEquals("A;b;", names(fragment));
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }

    @Test
    public void importsArchiveAndFolderWhileProgressShowsAndRefusesBadArchive() throws Exception {
        ProjectsFragment fragment = open(R.id.nav_projects, null);
        File folder = new File(app.getCacheDir(), "Car/DataLogs");
        folder.mkdirs();
        new File(folder, "1.msl").createNewFile();
        File archive = new File(app.getCacheDir(), "Van.zip");
        // Zips Car's contents, so the archive holds DataLogs/1.msl with no top folder; the import
        // then names the project Van after the archive.
        StreamUtils.zip(folder.getParentFile(), new FileOutputStream(archive));
        new ImportArchiveCallback(fragment).onResult(PickedFile.fromUri(app, Uri.fromFile(archive)));
        new ImportFolderCallback(fragment).onResult(PickedFile.fromUri(app, Uri.fromFile(folder.getParentFile())));
        View progress = fragment.requireView().findViewById(R.id.progressbar);
        // Progress stays visible while both imports are queued, and drain then runs them to the
        // end.
        assertEquals(View.VISIBLE, progress.getVisibility());
        drain();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Car;Van;", names(fragment));
        assertEquals(1, app.projectManager.findProject("Van").getLogCount());
        // Importing a folder as an archive fails. The error dialog's title is checked, and no
        // DataLogs project may be left behind.
        new ImportArchiveCallback(fragment).onResult(PickedFile.fromUri(app, Uri.fromFile(folder)));
        drain();
        assertEquals("Importing a project", title());
        assertFalse(new File(app.projectManager.getProjectsDir(), "DataLogs").exists());
    }

    @Test
    public void rowActionsDuplicateRenameDeleteExportAndViewLogs() throws Exception {
        project("Car", "1.msl");
        project("Car (1)", "1.msl");
        ProjectsFragment fragment = open(R.id.nav_projects, null);
        Bundle car = new Bundle();
        car.putString("prj_name", "Car");
        // Duplicate offers the first free suffix: Car (1) already exists, so the field proposes
        // Car (2).
        fragment.onResult("duplicate", car);
        assertEquals("Car (2)", field().getText().toString());
        press(BUTTON_POSITIVE);
        drain();
        // Rename acts on the original Car after the copy has finished.
        fragment.onResult("rename", car);
        field().setText("Bus");
        press(BUTTON_POSITIVE);
        // Rename runs at once on the main thread, so no drain is needed before this check.
        assertEquals("Bus;Car (1);Car (2);", names(fragment));
        car.putString("prj_name", "Bus");
        fragment.onResult("delete", car);
        // Confirms the delete; the list then updates without a drain.
        press(BUTTON_POSITIVE);
        assertEquals("Car (1);Car (2);", names(fragment));
        car.putString("prj_name", "Car (1)");
        fragment.onResult("export", car);
        File zip = new File(app.getCacheDir(), "out.zip");
        // The export target is picked, then the zip is written as a task.
        pick(fragment.requireActivity(), zip);
        drain();
        // Entry names are relative to the project folder.
        assertNotNull(new ZipFile(zip).getEntry("DataLogs/1.msl"));
        fragment.onResult("view_logs", car);
        idle();
        assertEquals(R.id.nav_datalogs, fragment.getHostActivity().navController.getCurrentDestination().getId());
    }

    @Test
    public void logsAreSortedUnreadMarkedThenReadAndDeletedTogether() throws Exception {
        File old = new File(project("Car", "old.msl"), "DataLogs/old.msl");
        // Moves old.msl a minute into the past, so new.msl sorts first.
        old.setLastModified(old.lastModified() - 60000);
        project("Car", "new.msl");
        app.projectManager.load();
        Project car = app.projectManager.findProject("Car");
        // Marks new.msl unread before the logs screen opens.
        app.projectManager.unreadLogs.add(car, "new.msl");
        Bundle args = new Bundle();
        args.putString("project_name", "Car");
        LogsFragment fragment = open(R.id.nav_datalogs, args);
        assertEquals("new.msl", fragment.logs.get(0).name);
        assertEquals(fragment.logs.get(0), fragment.logNames.get(0));
        // Opening the screen has marked Car's logs read.
        assertFalse(app.projectManager.unreadLogs.getLogNames(car).iterator().hasNext());
        assertEquals("2 logs", fragment.getHostActivity().getSupportActionBar().getSubtitle());
        // Selects old.msl with a long press, and the action mode item then deletes it.
        fragment.logsAdapter.longClickListener.onItem(fragment.logs.get(1));
        fragment.actionModeCallback.onActionItemClicked(fragment.actionModeCallback.mode, null);
        assertFalse(old.exists());
        assertEquals("1 logs", fragment.getHostActivity().getSupportActionBar().getSubtitle());
        // An unknown project shows the empty view instead of failing.
        args.putString("project_name", "Gone");
        fragment = open(R.id.nav_datalogs, args);
        assertTrue(fragment.emptyView.isShown());
    }

    @Test
    public void settingsShowSummariesApplyTheThemeAndOpenNestedScreens() {
        SettingsFragment fragment = open(R.id.nav_settings, null);
        // Default summaries for scale and theme.
        assertEquals("1.5x", fragment.findPreference("scale_factor").getSummary());
        assertEquals("System", fragment.findPreference("theme").getSummary());
        idle();
        ((ListPreference) fragment.findPreference("theme")).setValue("2");
        assertEquals("Dark", fragment.findPreference("theme").getSummary());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        fragment = open(R.id.nav_settings, null);
        fragment.findPreference("tunerstudio").performClick();
        idle();
        // The nested screen opens with its preference key as root.
        assertEquals("tunerstudio", fragment.getParentFragmentManager().getPrimaryNavigationFragment()
                .requireArguments().getString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT));
    }

    @Test
    public void exportsTheHomeFolder() throws Exception {
        project("Car", "1.msl");
        SettingsFragment fragment = open(R.id.nav_settings, null);
        fragment.findPreference("exporttshome").performClick();
        File zip = new File(app.getCacheDir(), "home.zip");
        pick(fragment.requireActivity(), zip);
        drain();
        // Entries start from the home folder's children, so paths begin with TunerStudioProjects.
        assertNotNull(new ZipFile(zip).getEntry("TunerStudioProjects/Car/DataLogs/1.msl"));
    }

    @Test
    public void removalNeedsTheComponentAndStopsTheProgramFirst() throws Exception {
        SettingsFragment fragment = open(R.id.nav_settings, null);
        fragment.findPreference("removejre").performClick();
        // Without a JRE installed, removal shows an error instead of a confirmation.
        assertEquals("Error", title());
        install();
        // Starts the program, so the removal must stop it before deleting.
        app.jvmRunner.context.start();
        fragment.findPreference("removets").performClick();
        press(BUTTON_POSITIVE);
        // Polls up to 100 times and drains each round, since stopping the program and deleting run
        // off the main thread.
        for (int i = 0; i < 100 && TsmsInstaller.isTsmsInstalled(app); i++) {
            Thread.sleep(10);
            drain();
        }
        assertFalse(JatLib.isRunning() || TsmsInstaller.isTsmsInstalled(app));
    }

    @Test
    public void aboutShowsTabsAndLicensePagesWithoutMissingSections() {
        AboutFragment fragment = open(R.id.nav_about, null);
        // The fourth tab is the licenses page.
        assertEquals("Licenses", ((TabLayout) fragment.requireView().findViewById(R.id.about_tab_layout)).getTabAt(3).getText());
        ((ViewPager2) fragment.requireView().findViewById(R.id.about_view_pager)).setCurrentItem(3, false);
        idle();
        ((LicensesListFragment) fragment.getChildFragmentManager().getFragments().get(1)).onListItemClick(null, null, 0, 0);
        idle();
        Activity activity = fragment.requireActivity();
        assertEquals("AndroidX", ((BaseActivity) activity).getSupportActionBar().getTitle());
        // The license text view stays hidden for this entry.
        assertEquals(View.GONE, activity.findViewById(R.id.license_text).getVisibility());
    }
}
