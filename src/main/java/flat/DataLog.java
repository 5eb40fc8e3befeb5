/*
 * Log file entry whose equality and hash use only the file, so two entries for the same path match
 * in sets and lists.
 */
package flat;

import java.io.*;

public class DataLog {
    public File file;
    public String name;

    public DataLog(File file) {
        this.file = file;
        name = file.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataLog && ((DataLog) other).file.equals(file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
