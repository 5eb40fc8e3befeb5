package flat;

import java.util.*;

/**
 * Orders projects by name ignoring case, so alpha comes before Beta.
 */
public class ProjectComparator {
    public static final Comparator<Project> INSTANCE = (a, b) -> a.name.compareToIgnoreCase(b.name);
}
