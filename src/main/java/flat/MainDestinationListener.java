/*
 * On every navigation change, asks the activity to hide the install snackbar, regardless of the
 * destination or its arguments.
 */
package flat;

import android.os.*;

import androidx.navigation.*;

import com.af.tunems.activity.*;

/** The install snackbar belongs to the TunerStudio screen. */
public class MainDestinationListener implements NavController.OnDestinationChangedListener {
    public MainActivity activity;

    public MainDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        activity.showInstallSnackbar(false);
    }
}
