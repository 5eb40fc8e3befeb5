/*
 * A project is a directory whose DataLogs folder holds its logs, and each call lists that folder
 * afresh. Equality by name lets projects found on separate loads match in sets and maps.
 */
package flat;

import java.io.*;
import java.util.*;

/** Its data logs are the files in DataLogs. Equal by name. */
public class Project {
    public File dir;
    public String name;

    public Project(File dir) {
        this.dir = dir;
        name = dir.getName();
    }

    public File getLogsDir() {
        return new File(dir, "DataLogs");
    }

    public List<DataLog> getLogs() {
        List<DataLog> logs = new ArrayList<>();
        File[] files = getLogsDir().listFiles(File::isFile);
        // listFiles gives null when DataLogs is missing, which yields an empty list.
        for (File file : files != null ? files : new File[0]) {
            logs.add(new DataLog(file));
        }
        return logs;
    }

    public DataLog getLog(String name) {
        File file = new File(getLogsDir(), name);
        // Returns null when the name is missing or is not a plain file.
        return file.isFile() ? new DataLog(file) : null;
    }

    public int getLogCount() {
        return getLogs().size();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Project && ((Project) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
