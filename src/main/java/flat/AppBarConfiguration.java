/*
 * Holds the top-level destination ids and the optional drawer layout that
 * ActionBarOnDestinationChangedListener reads.
 */
package flat;

import androidx.customview.widget.*;

import java.util.*;

public class AppBarConfiguration {
    public Set<Integer> mTopLevelDestinations;
    public Openable mOpenableLayout;

    /** The last two stand for navigation's fallback Up listener and a marker; the app passes null. */
    public AppBarConfiguration(Set<Integer> topLevelDestinations, Openable openableLayout, Object fallback, Object marker) {
        mTopLevelDestinations = topLevelDestinations;
        // The other two arguments are not stored.
        mOpenableLayout = openableLayout;
    }
}
