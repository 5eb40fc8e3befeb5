/*
 * Checks the drawer menu item whose id matches the current destination and unchecks all the
 * others. The view is held weakly so the listener doesn't keep it alive.
 */
package flat;

import android.os.*;
import android.view.*;

import androidx.navigation.*;

import com.google.android.material.navigation.*;

import java.lang.ref.*;

public class DrawerDestinationListener implements NavController.OnDestinationChangedListener {
    public WeakReference<NavigationView> viewReference;
    public NavController navController;

    public DrawerDestinationListener(WeakReference<NavigationView> viewReference, NavController navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationView view = viewReference.get();
        if (view == null) {
            // Once the view is gone, the listener removes itself from the controller.
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        // Only top-level items are visited; items inside submenus keep their checked state.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setChecked(destination.getId() == item.getItemId());
        }
    }
}
