/*
 * Keeps the list of project folders found under the home folder's TunerStudioProjects directory
 * and tells the rest of the app what changed. load rescans that folder, swaps in a new list and
 * posts ProjectAddedEvent or ProjectRemovedEvent for each difference. It compares with
 * List.contains, so whatever Project.equals decides counts as the same project. As a LogWatcher
 * listener it records each new log as unread under its project name, then posts LogAddedEvent;
 * UnreadLogs keeps those names until markRead clears them. The constructor loads once, so the list
 * is filled before any caller reads it.
 */
package flat;

import com.af.tunems.*;

import java.io.*;
import java.util.*;

public class ProjectManager implements LogWatcher.Listener {
    public App app;
    public final UnreadLogs unreadLogs = new UnreadLogs();
    /**
     * load replaces this list as a whole rather than changing it in place, and the field is
     * volatile, so findProject can iterate it without the lock that load holds.
     */
    public volatile List<Project> projects = new ArrayList<>();

    public static class UnreadLogs {
        /**
         * Keyed by project name, not by Project object. Each LinkedHashSet keeps logs in arrival
         * order and holds a name only once.
         */
        public final Map<String, Set<String>> names = new HashMap<>();

        /**
         * Returns a copy so the caller can iterate after the lock is released while add keeps
         * writing. The result is empty when the project has no unread entry.
         */
        public synchronized Iterable<String> getLogNames(Project project) {
            return new ArrayList<>(names.getOrDefault(project.name, Collections.emptySet()));
        }

        /**
         * Drops the project's whole set at once; the next add starts a new one.
         */
        public synchronized void markRead(Project project) {
            names.remove(project.name);
        }

        public synchronized void add(Project project, String logName) {
            // The set is created on the first unread log for a project.
            names.computeIfAbsent(project.name, name -> new LinkedHashSet<>()).add(logName);
        }
    }

    public ProjectManager(App app) {
        this.app = app;
        load();
    }

    public File getProjectsDir() {
        return new File(app.getHomeDir(), "TunerStudioProjects");
    }

    /**
     * Linear, case-sensitive search over the current snapshot; returns null when no name matches.
     */
    public Project findProject(String name) {
        for (Project project : projects) {
            if (project.name.equals(name)) {
                return project;
            }
        }
        return null;
    }

    /**
     * Synchronized so two reloads cannot interleave and post a wrong set of differences.
     */
    public synchronized void load() {
        List<Project> found = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which is treated as no
        // projects; plain files are skipped.
        File[] dirs = getProjectsDir().listFiles(File::isDirectory);
        for (File dir : dirs != null ? dirs : new File[0]) {
            found.add(new Project(dir));
        }
        List<Project> old = projects;
        // Published before any event is posted, so listeners that read projects already see the
        // new list.
        projects = found;
        // Example: old [A, B] and found [B, C] post an added event for C here and a removed event
        // for A below.
        for (Project project : found) {
            if (!old.contains(project)) {
                app.eventDispatcher.post(new ProjectAddedEvent(project));
            }
        }
        for (Project project : old) {
            if (!found.contains(project)) {
                app.eventDispatcher.post(new ProjectRemovedEvent(project));
            }
        }
    }

    @Override
    public void onLogAdded(LogFile log) {
        // Recorded before the event is posted, so a LogAddedEvent listener already finds the name
        // in getLogNames.
        unreadLogs.add(log.project, log.name);
        app.eventDispatcher.post(new LogAddedEvent(log.project, log.name));
    }
}
