/*
 * Sets the app-wide night mode through AppCompatDelegate; started activities may be recreated to
 * apply it.
 */
package flat;

import androidx.appcompat.app.*;

public class ThemeHelper {
    public static void applyNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
