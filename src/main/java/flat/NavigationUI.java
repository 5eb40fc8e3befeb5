/*
 * Reports whether a destination or any graph above it has an id in the set. A null destination
 * gives false.
 */
package flat;

import androidx.navigation.*;

import java.util.*;

public class NavigationUI {
    public static boolean matchDestinations(NavDestination destination, Set<Integer> ids) {
        for (NavDestination current = destination; current != null; current = current.getParent()) {
            if (ids.contains(current.getId())) {
                return true;
            }
        }
        return false;
    }
}
