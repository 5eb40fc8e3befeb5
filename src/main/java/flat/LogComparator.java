/*
 * If a changed at 200 and b at 100, the comparison is negative, so a sorts first.
 */
package flat;

import java.util.*;

/** Newest first. */
public class LogComparator {
    public static final Comparator<DataLog> INSTANCE = (a, b) -> Long.compare(b.file.lastModified(), a.file.lastModified());
}
