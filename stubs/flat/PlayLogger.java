/*
 * Logs both levels under the given tag.
 */
package flat;

import android.util.*;

/** Stand-in for Play Core's logger. */
public class PlayLogger {
    public String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
