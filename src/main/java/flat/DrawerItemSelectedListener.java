/*
 * Navigates to the destination whose id matches the chosen drawer item.
 */
package flat;

import android.view.*;

import androidx.customview.widget.*;
import androidx.navigation.*;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.*;

public class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    public NavController navController;
    public NavigationView navigationView;

    public DrawerItemSelectedListener(NavController navController, NavigationView navigationView) {
        this.navController = navController;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean handled = NavigationUI.onNavDestinationSelected(item, navController);
        ViewParent parent = navigationView.getParent();
        // The drawer closes only when navigation succeeded and the view's parent can be closed.
        if (handled && parent instanceof Openable) {
            ((Openable) parent).close();
        }
        // Returning false leaves the item unselected in the NavigationView.
        return handled;
    }
}
