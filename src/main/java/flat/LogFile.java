/*
 * Pairs a project with a log name; with no equals, map keys match by identity.
 */
package flat;

public class LogFile {
    public Project project;
    public String name;

    public LogFile(Project project, String name) {
        this.project = project;
        this.name = name;
    }
}
